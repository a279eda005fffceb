/*
 * Collects or edits a shipping address in a form whose fields change with the country id ucid,
 * then sends it through the injected presenter either as a saved address or as an order's address.
 * initView builds the country-specific province block with loadProvinceLayout. initData then
 * either fills the form from a ShippingAddress extra or, for a new address, loads state data and
 * starts a one-shot location fix that is reverse-geocoded to preselect the country. Presenter
 * callbacks decide whether the province is picked from a list or typed, and focus changes check
 * single fields as the user leaves them. On submit, checkAllParams copies fields into the shared
 * AddAddressRequest and the launch type from RESULT_FLAG decides how saveSuccess reports back.
 */
package com.pelvalin.vv.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvalin.base.framework.MApplication;
import com.pelvalin.vv.R;
import com.pelvalin.vv.VVApplication;
import com.pelvalin.vv.base.mvpbase.BaseStateMvpActivity;
import com.pelvalin.vv.bean.AddAddressRequest;
import com.pelvalin.vv.bean.AddAddressResponse;
import com.pelvalin.vv.bean.BaseResponse;
import com.pelvalin.vv.bean.PaymentResponse;
import com.pelvalin.vv.bean.ProvinceDataBean;
import com.pelvalin.vv.bean.Result;
import com.pelvalin.vv.bean.ReverseAddressResponse;
import com.pelvalin.vv.bean.ShippingAddress;
import com.pelvalin.vv.bean.event.ChooseAddressEvent;
import com.pelvalin.vv.bean.event.MessageEvent;
import com.pelvalin.vv.bean.event.OrderRefreshEvent;
import com.pelvalin.vv.di.component.ActivityModule;
import com.pelvalin.vv.google.Analytics;
import com.pelvalin.vv.google.EventData;
import com.pelvalin.vv.google.EventType;
import com.pelvalin.vv.mvp.contract.ShippingAddressContract;
import com.pelvalin.vv.mvp.presenter.ShippingAddressPresenter;
import com.pelvalin.vv.ui.dialog.SwitchDataDialog;
import com.pelvalin.vv.ui.widget.AutoEditTextView;
import com.pelvalin.vv.ui.widget.SwitchButton;
import com.pelvalin.vv.ui.widget.SwitchTextView;
import com.pelvalin.vv.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * Serves as the presenter's view through the contract callbacks below, and as the click and focus
 * listener for its own fields, including those of the province block inflated at runtime.
 */
public class ShippingAddressActivity extends BaseStateMvpActivity<ShippingAddressPresenter> implements View.OnClickListener, View.OnFocusChangeListener, ShippingAddressContract.View {

    /**
     * Intent extra holding the launch type; initView falls back to 2 when it is missing, and the
     * value decides the default-switch visibility, whether the country row reacts to taps, and the
     * path taken after a successful submit.
     */
    public static final String RESULT_FLAG = "result_flag";
    /**
     * Extra carrying the ShippingAddress to edit; initData reads it, and saveSuccess uses the same
     * key for the address it returns to the caller.
     */
    public static final String KEY_ADDRESS = "ADDRESS";
    /**
     * The start helpers use 100 as the request code, and saveSuccess passes it to setResult as the
     * result code, so callers must compare resultCode with 100 rather than RESULT_OK.
     */
    public static final int REQUEST_CODE = 100;
    /**
     * Both location permissions are requested together under request code 1, which
     * onRequestPermissionsResult checks.
     */
    private static String[] PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};


    /**
     * Filled by the Dagger subcomponent in initInjector; every server call of this screen goes
     * through it.
     */
    @Inject
    protected ShippingAddressPresenter mShippingAddressPresenter;
    @BindView(R.id.switch_default)
    SwitchButton switchDefault;
    @BindView(R.id.et_first_name)
    AutoEditTextView etFirstName;
    @BindView(R.id.til_first_name)
    TextInputLayout tlFirstName;
    @BindView(R.id.et_last_name)
    AutoEditTextView etLastName;
    @BindView(R.id.til_last_name)
    TextInputLayout tilLastName;
    @BindView(R.id.ll_country_container)
    LinearLayout llCountryContainer;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.til_house_no)
    TextInputLayout tilHouseNo;
    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R.id.et_house_no)
    AutoEditTextView etHouseNo;
    @BindView(R.id.et_address_one)
    AutoEditTextView etAddressOne;
    @BindView(R.id.til_address_one)
    TextInputLayout tilAddressOne;
    @BindView(R.id.et_address_two)
    AutoEditTextView etAddressTwo;
    @BindView(R.id.til_address_two)
    TextInputLayout tilAddressTwo;
    @BindView(R.id.sv_container)
    ScrollView svContainer;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_default_container)
    LinearLayout llDefaultContainer;
    @BindView(R.id.fl_province)
    FrameLayout flProvince;
    @BindView(R.id.et_phone_name)
    AutoEditTextView etPhoneName;
    @BindView(R.id.til_phone_name)
    TextInputLayout tilPhoneName;
    /**
     * The phone field reports errors through this title, the underline view and the error text
     * below instead of its TextInputLayout error.
     */
    @BindView(R.id.tv_phone_name_title)
    TextView tvPhoneNameTitle;
    @BindView(R.id.view_phone_name)
    View viewPhoneNameError;
    @BindView(R.id.tv_phone_name_error)
    TextView tvPhoneNameError;
    /**
     * One field for two tax codes: switchCPNG decides which one, and with it the minimum length
     * (11 when unselected, 14 when selected) used on blur and on submit.
     */
    @BindView(R.id.et_cpnj_per)
    AutoEditTextView etCpnjPer;
    @BindView(R.id.til_cpnj_per)
    TextInputLayout tilCpnjPer;
    @BindView(R.id.switch_cpng)
    SwitchTextView switchCPNG;
    /**
     * Must hold exactly 10 trimmed characters; switchCR only changes the error text and whether
     * tax code type 4 or 3 is sent.
     */
    @BindView(R.id.et_cr)
    AutoEditTextView etCR;
    @BindView(R.id.til_cr_per)
    TextInputLayout tilCR;
    @BindView(R.id.switch_cr)
    SwitchTextView switchCR;
    @BindView(R.id.et_curp)
    AutoEditTextView etCurp;
    @BindView(R.id.til_curp)
    TextInputLayout tilCurp;
    @BindView(R.id.et_tc)
    AutoEditTextView etTc;
    @BindView(R.id.til_tc)
    TextInputLayout tilTc;
    /**
     * getProvinceView shows at most one of these four tax-code containers, chosen by ucid.
     */
    @BindView(R.id.ll_cpf_container)
    LinearLayout llCpfContainer;
    @BindView(R.id.cr_container)
    LinearLayout llCrContainer;
    @BindView(R.id.ll_curp_container)
    LinearLayout llCurpContainer;
    @BindView(R.id.ll_tc_container)
    LinearLayout llTcContainer;

    /**
     * The views from here down to tilPostCode belong to the province block inflated by
     * getProvinceView, so they are new objects after each loadProvinceLayout call. tvProvince
     * shows either the placeholder R.string.province or a picked name, and its tag holds the
     * province id, -1 while nothing is picked.
     */
    private TextView tvProvince;
    /**
     * Non-null only while the server's province list is non-empty; taps on the state picker row
     * are ignored while it is null.
     */
    private ArrayList<ProvinceDataBean.ProvinceBean> mProvinceList;
    /**
     * Built from the edited address in initData, or created by checkCommonWord on the first submit
     * of a new address. Validation writes each field into it as the field passes, so after a
     * failed submit it holds the fields that passed before the failing one.
     */
    private AddAddressRequest request;
    private View provinceLine;
    private LinearLayout selectStateContainer;
    AutoEditTextView etProvince, etCity, etPostCode;
    TextInputLayout tilProvince, tilCity, tilPostCode;
    /**
     * Country id that selects the layout, the validation rules and the state data. It starts as
     * MApplication.ucid and is replaced by an edited address's country, a country from
     * SelectCountryActivity2, or a reverse-geocoded country.
     */
    private String ucid;
    /**
     * Non-null only while editing a passed-in address; onActivityResult clears it after a country
     * change so getStateDataSuccess no longer restores the old province.
     */
    private ShippingAddress address;
    private int type;
    /**
     * Set only once getLocation has permission and is about to request updates; onDestroy uses the
     * null check to know whether updates must be removed.
     */
    private LocationManager mManager;

    //注册监听
    private LocationListener mLocationListener = new LocationListener() {
        // Removes itself on the first fix, so each getLocation call leads to one reverse-geocode
        // request. The coordinates are joined as "lat,lng", e.g. 48.85 and 2.35 become
        // "48.85,2.35".
        @Override
        public void onLocationChanged(Location location) {
            Log.d("lym", "latitude = " + location.getLatitude() + "   longitude = " + location.getLongitude());
            mManager.removeUpdates(mLocationListener);
            mShippingAddressPresenter.reverseAddress(location.getLatitude() + "," + location.getLongitude(), ShippingAddressActivity.this);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {
            // Hides the loading view that getLocation showed, since no fix will come from a
            // disabled provider.
            stateLayout.showSuccessView();
        }
    };

    @Override
    protected ShippingAddressPresenter initInjector() {
        VVApplication.instance.getApiComponent().plus(new ActivityModule(this)).inject(this);
        return mShippingAddressPresenter;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initView() {
        // Must run first: every bound view used below is null until binding.
        ButterKnife.bind(this);
        setupTitle(getString(R.string.shipping_address));
        tvCountry.setText(AppUtils.INSTANCE.getUserCountry());

        // ucid has to be set before loadProvinceLayout, which switches on it and calls
        // ucid.equals.
        ucid = MApplication.ucid;
        loadProvinceLayout();
        // When the extra is missing the type falls back to 2 (TYPE_NOT_RESULT); types 5 and 6 hide
        // the default-address switch.
        type = getIntent().getIntExtra(RESULT_FLAG, 2);
        if (type == 5 || type == TYPE_FROM_ORDER_DETAIL) {
            llDefaultContainer.setVisibility(View.GONE);
        }
        if (type == TYPE_FROM_ORDER_DETAIL) {
            // Clearing the compound drawables removes the picker indicator from the country row,
            // and onClick ignores taps on that row for type 6, so the country stays fixed while an
            // order's address is edited.
            tvCountry.setCompoundDrawables(null, null, null, null);
        }
        etFirstName.setOnFocusChangeListener(this);
        etLastName.setOnFocusChangeListener(this);
        etPhoneName.setOnFocusChangeListener(this);
        etAddressOne.setOnFocusChangeListener(this);
        etHouseNo.setOnFocusChangeListener(this);
        etAddressTwo.setOnFocusChangeListener(this);
        etCpnjPer.setOnFocusChangeListener(this);
        etCR.setOnFocusChangeListener(this);
        // Gives each switch its two labels; unselected shows the first one, matching index 0 in
        // the dialogs opened from onClick.
        switchCPNG.setUpAndDownText(getString(ShippingAddressActivity.this, R.string.cpf_hint_per), getString(ShippingAddressActivity.this, R.string.cpnj_hint_com));
        switchCR.setUpAndDownText(getString(R.string.cr_national_id), getString(R.string.cr));
        etCurp.setOnFocusChangeListener(this);
        etTc.setOnFocusChangeListener(this);


        llCountryContainer.setOnClickListener(this);
        // Shows the form at once; getLocation may cover it with a loading view afterwards.
        stateLayout.showSuccessView();
    }

    @Override
    public void initData() {

        // No address extra means a new address: load states for the current ucid and try to detect
        // the country from the device location.
        if (getIntent().getParcelableExtra(KEY_ADDRESS) == null) {
            mShippingAddressPresenter.getStateData(ucid, this);
            getLocation();
        } else {
            address = getIntent().getParcelableExtra(KEY_ADDRESS);
            // Starting request from the saved address keeps every value the form does not edit
            // when the address is submitted again.
            request = AddAddressRequest.processAddAddressRequest(address);
            tvCountry.setText(address.getCountry_name());
            AddAddressRequest.AddAddressInfo addAddressInfo = request.getAddAddressInfo();
            // The saved address's country replaces the default ucid set in initView.
            ucid = addAddressInfo.getCountry();
            setText(etFirstName, addAddressInfo.getFirst_name());
            setText(etLastName, addAddressInfo.getLast_name());
            setText(etPhoneName, addAddressInfo.getPhone());
            // The phone title is shown as if the field had focus, since the field now holds text.
            tvPhoneNameTitle.setVisibility(View.VISIBLE);
            tilAddressOne.setHintEnabled(true);
            tilAddressOne.setHint(getString(R.string.address_one));
            setText(etAddressOne, addAddressInfo.getAddress_1());
            if (!TextUtils.isEmpty(addAddressInfo.getAddress_2())) {
                tilAddressTwo.setHintEnabled(true);
                tilAddressTwo.setHint(getString(R.string.address_two));
                setText(etAddressTwo, addAddressInfo.getAddress_2());
            } else {
                // An empty second line shows its hint inside the edit text and no floating label,
                // the same state onFocusChange sets when the field is left empty.
                tilAddressTwo.setHintEnabled(true);
                tilAddressTwo.setHint(null);
                etAddressTwo.setHint(R.string.address_hint_two);
            }

            setText(etHouseNo, addAddressInfo.getHouse_no());
            switchDefault.setChecked(request.getIs_default() == 1);
            // The province block is rebuilt for the address's country; etCity and etPostCode refer
            // to the new block only after this call, so they are filled after it.
            loadProvinceLayout();
            setText(etCity, addAddressInfo.getCity_text());

            // Restore the tax code field that matches the saved tax code type
            if (!TextUtils.isEmpty(addAddressInfo.getTax_code_type())) {
                // Codes 1 and 2 fill etCpnjPer and codes 3 and 4 fill etCR, with 2 and 4 also
                // toggling the matching switch; 5 fills etCurp and 6 fills etTc. These are the
                // codes checkAllParams writes on submit.
                switch (addAddressInfo.getTax_code_type()) {
                    case "1":
                        tilCpnjPer.setHintEnabled(true);
                        tilCpnjPer.setHint(getString(R.string.cpf_hint));
                        setText(etCpnjPer, addAddressInfo.getTax_code_value());
                        break;
                    case "2":
                        tilCpnjPer.setHintEnabled(true);
                        tilCpnjPer.setHint(getString(R.string.cpnj_hint));
                        switchCPNG.switchStatus();
                        setText(etCpnjPer, addAddressInfo.getTax_code_value());
                        break;
                    case "3":
                        setText(etCR, addAddressInfo.getTax_code_value());
                        etCR.setSingleLine(true);
                        break;
                    case "4":
                        switchCR.switchStatus();
                        setText(etCR, addAddressInfo.getTax_code_value());
                        etCR.setSingleLine(true);
                        break;
                    case "5":
                        tilCurp.setHintEnabled(true);
                        tilCurp.setHint(getString(R.string.tc_curp));
                        setText(etCurp, addAddressInfo.getTax_code_value());
                        etCurp.setSingleLine(true);
                        break;
                    case "6":
                        tilTc.setHintEnabled(true);
                        tilTc.setHint(getString(R.string.tc_kimlik));
                        setText(etTc, addAddressInfo.getTax_code_value());
                        etTc.setSingleLine(true);
                        break;
                }
            }
            setText(etPostCode, addAddressInfo.getZip());

            // Puts the cursor on the first field of the filled form.
            etFirstName.requestFocus();

            // State data is requested last; getStateDataSuccess reads address and request to
            // restore the saved province.
            mShippingAddressPresenter.getStateData(ucid, this);
        }
    }


    private void getLocation() {
        // On API 23 and above, if either permission is missing it asks for both and returns;
        // onRequestPermissionsResult calls this method again when the request is granted.
        if (Build.VERSION.SDK_INT >= 23 && (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(PERMISSIONS, 1);
            return;
        }
        //显示加载
        stateLayout.showLoadingViewAbove();
        // 1、获取位置管理器
        mManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // 2、获取位置提供器，GPS或是NetWork
        List<String> providers = mManager.getProviders(true);
        String provider;
        //如果是网络定位
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            Log.d("lym", "如果是网络定位");
            provider = LocationManager.NETWORK_PROVIDER;
        }
        //如果是GPS定位
        else if (providers.contains(LocationManager.GPS_PROVIDER)) {

            Log.d("lym", "如果是GPS定位");
            provider = LocationManager.GPS_PROVIDER;
        }
        //没有可用的位置提供器
        else {
            Log.d("lym", "没有可用的位置提供器");
            stateLayout.showSuccessView();
            return;
        }

        // 3 、监视地理位置变化，第二个和第三个参数尽可能的小
        mManager.requestLocationUpdates(provider, 0L, 0.0f, mLocationListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        // result stays true unless some entry of grantResults for request code 1 is not
        // PERMISSION_GRANTED; getLocation checks the permissions again before it touches the
        // location manager.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean result = true;
        if (requestCode == 1) {
            for (int i : grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                }
            }
        }
        if (result) {
            getLocation();
        }


    }

    @NotNull
    @Override
    public View getSuccessView() {
        // Supplies the layout that the base class's state layout shows as the success view; the
        // views bound in initView come from it.
        return LayoutInflater.from(this).inflate(R.layout.activity_shipping_address, null, false);
    }


    @Override
    public void onFocusChange(View view, boolean isFocus) {
        // Checks a field when it loses focus and moves its hint when it gains focus. A field left
        // empty has its error turned off instead of flagged, so empty required fields are caught
        // only by checkAllParams on submit. In each branch result true means invalid.
        switch (view.getId()) {
            case R.id.et_house_no:
                if (!isFocus) {
                    String houseNo = etHouseNo.getText().toString().trim();
                    // Empty text disables the error; non-empty text enables it here and
                    // verifyInput then sets its final state.
                    tilHouseNo.setErrorEnabled(!TextUtils.isEmpty(houseNo));
                    if (!TextUtils.isEmpty(houseNo)) {
                        String hint = getString(ShippingAddressActivity.this, R.string.house_no_error);
                        boolean result = TextUtils.isEmpty(houseNo) || houseNo.length() < 1;
                        // For 4119, the code reverseAddressSuccess sets for "pl", the house number
                        // must pass checkPolandHourseNo instead of the one-character length rule.
                        if (ucid.equals("4119")) {
                            hint = getString(ShippingAddressActivity.this, R.string.poland_house_no_prompt);
                            result = !checkPolandHourseNo();
                        }
                        verifyInput(tilHouseNo, etHouseNo, result, hint);
                    }
                }
                break;
            case R.id.et_address_one:
                tilAddressOne.setHintEnabled(true);
                if (!isFocus) {
                    String address = etAddressOne.getText().toString().trim();
                    tilAddressOne.setErrorEnabled(!TextUtils.isEmpty(address));
                    if (!TextUtils.isEmpty(address)) {
                        String hint = getString(ShippingAddressActivity.this, R.string.address_one_error);
                        // Line one needs at least 5 trimmed characters, e.g. "Main" (4) is flagged
                        // and "Main St" (7) passes.
                        boolean result = TextUtils.isEmpty(address) || address.length() < 5;
                        verifyInput(tilAddressOne, etAddressOne, result, hint);
                    } else {
                        // Left empty: the hint moves into the multi-line edit text and the
                        // floating label is cleared; on focus the label comes back and the field
                        // turns single-line.
                        etAddressOne.setSingleLine(false);
                        tilAddressOne.setHint(null);
                        etAddressOne.setHint(R.string.address_hint);
                    }
                } else {
                    etAddressOne.setHint(null);
                    etAddressOne.setSingleLine(true);
                    tilAddressOne.setHint(getString(ShippingAddressActivity.this, R.string.address_one));
                }
                break;
            case R.id.et_address_two:
                tilAddressTwo.setHintEnabled(true);
                if (!isFocus) {
                    // The second line is optional, so leaving it only swaps where its hint is
                    // shown and never raises an error.
                    if (!TextUtils.isEmpty(etAddressTwo.getText())) {
                        etAddressTwo.setSingleLine(false);
                        etAddressTwo.setHint(null);
                        tilAddressTwo.setHint(getString(R.string.address_hint_two));
                    } else {
                        etAddressTwo.setSingleLine(false);
                        etAddressTwo.setHint(R.string.address_hint_two);
                        tilAddressTwo.setHint(null);
                    }
                } else {
                    etAddressTwo.setHint(null);
                    etAddressTwo.setSingleLine(true);
                    tilAddressTwo.setHint(getString(ShippingAddressActivity.this, R.string.address_two));
                }
                break;
            case R.id.et_city:
                if (!isFocus) {
                    tilCity.setErrorEnabled(!TextUtils.isEmpty(etCity.getText()));
                    if (!TextUtils.isEmpty(etCity.getText())) {
                        String city = etCity.getText().toString().trim();
                        String hint = getString(ShippingAddressActivity.this, R.string.city_error);
                        // Cities need at least 3 trimmed characters; for 4119 checkPolandCity
                        // replaces this rule and adds a letters-only check.
                        boolean result = TextUtils.isEmpty(city) || city.length() < 3;
                        if (ucid.equals("4119")) {
                            hint = getString(ShippingAddressActivity.this, R.string.poland_city_prompt);
                            result = !checkPolandCity();
                        }
                        verifyInput(tilCity, etCity, result, hint);
                    }
                }
                break;
            case R.id.et_cpnj_per:
                if (!isFocus) {
                    String cpnjPer = etCpnjPer.getText().toString().trim();
                    tilCpnjPer.setErrorEnabled(!TextUtils.isEmpty(cpnjPer));
                    if (!TextUtils.isEmpty(cpnjPer)) {
                        String hint;
                        boolean result;
                        // Unselected switchCPNG means the 11-character code and selected means the
                        // 14-character code, the same minimums checkAllParams uses for ucid 3962.
                        if (!switchCPNG.isSelect()) {
                            hint = getString(ShippingAddressActivity.this, R.string.cpf_error);
                            result = TextUtils.isEmpty(cpnjPer) || cpnjPer.length() < 11;
                        } else {
                            hint = getString(ShippingAddressActivity.this, R.string.cpng_error);
                            result = TextUtils.isEmpty(cpnjPer) || cpnjPer.length() < 14;
                        }
                        verifyInput(tilCpnjPer, etCpnjPer, result, hint);
                    }
                }
                break;
            case R.id.et_first_name:
                if (!isFocus) {
                    tlFirstName.setErrorEnabled(!TextUtils.isEmpty(etFirstName.getText()));
                    if (!TextUtils.isEmpty(etFirstName.getText())) {
                        String firstName = etFirstName.getText().toString().trim();
                        String hint = getString(ShippingAddressActivity.this, R.string.first_name_error);
                        boolean result = TextUtils.isEmpty(firstName) || firstName.length() < 2;
                        verifyInput(tlFirstName, etFirstName, result, hint);
                    }
                }
                break;
            case R.id.et_cr:
                if (!isFocus) {
                    String cr = etCR.getText().toString().trim();
                    tilCR.setErrorEnabled(!TextUtils.isEmpty(cr));
                    if (!TextUtils.isEmpty(cr)) {
                        String hint = switchCR.isSelect() ? getString(ShippingAddressActivity.this, R.string.cr_error) : getString(ShippingAddressActivity.this, R.string.cr_national_id_error);
                        // Exactly 10 trimmed characters in both modes; only the error text follows
                        // switchCR.
                        boolean result = TextUtils.isEmpty(cr) || cr.length() != 10;
                        verifyInput(tilCR, etCR, result, hint);
                    } else {
                        etCR.setSingleLine(false);
                        tilCR.setHint(null);
                        etCR.setHint(R.string.cr_intro);
                    }
                } else {
                    // While focused, the intro hint is removed so it does not overlap typed text.
                    etCR.setHint(null);
                    etCR.setSingleLine(true);
                }
                break;
            case R.id.et_tc:
                tilTc.setHintEnabled(true);
                if (!isFocus) {
                    String tc = etTc.getText().toString().trim();
                    tilTc.setErrorEnabled(!TextUtils.isEmpty(tc));
                    if (!TextUtils.isEmpty(tc)) {
                        String hint = getString(ShippingAddressActivity.this, R.string.tc_number_error);
                        // Accepts 5 to 20 trimmed characters, e.g. 4 or 21 characters are flagged.
                        boolean result = TextUtils.isEmpty(tc) || tc.length() < 5 || tc.length() > 20;
                        verifyInput(tilTc, etTc, result, hint);
                    } else {
                        etTc.setSingleLine(false);
                        etTc.setHint(R.string.tc_kimlik_introduce);
                        tilTc.setHint(null);
                    }
                } else {
                    etTc.setHint(null);
                    etTc.setSingleLine(true);
                    tilTc.setHint(getString(ShippingAddressActivity.this, R.string.tc_kimlik));
                }
                break;
            case R.id.et_curp:
                tilCurp.setHintEnabled(true);
                if (!isFocus) {
                    String curp = etCurp.getText().toString().trim();
                    tilCurp.setErrorEnabled(!TextUtils.isEmpty(curp));
                    if (!TextUtils.isEmpty(curp)) {
                        String hint = getString(ShippingAddressActivity.this, R.string.curp_number_error);
                        // This blur check accepts 8 to 18 trimmed characters, while checkAllParams
                        // accepts 10 to 18 on submit.
                        boolean result = TextUtils.isEmpty(curp) || curp.length() < 8 || curp.length() > 18;
                        verifyInput(tilCurp, etCurp, result, hint);
                    } else {
                        etCurp.setSingleLine(false);
                        etCurp.setHint(R.string.curp_introduce);
                        tilCurp.setHint(null);
                    }
                } else {
                    etCurp.setSingleLine(true);
                    etCurp.setHint(null);
                    tilCurp.setHint(getString(ShippingAddressActivity.this, R.string.tc_curp));
                }
                break;
            case R.id.et_last_name:
                if (!isFocus) {
                    tilLastName.setErrorEnabled(!TextUtils.isEmpty(etLastName.getText()));
                    if (!TextUtils.isEmpty(etLastName.getText())) {
                        String lastName = etLastName.getText().toString().trim();
                        String hint = getString(ShippingAddressActivity.this, R.string.last_name_error);
                        boolean result = TextUtils.isEmpty(lastName) || lastName.length() < 2;
                        verifyInput(tilLastName, etLastName, result, hint);
                    }
                }
                break;
            case R.id.et_phone_name:
                if (!isFocus) {
                    // Leaving the field restores the inline hint and keeps the title visible only
                    // while text is present.
                    etPhoneName.setHint(getString(R.string.phone_number));
                    if (TextUtils.isEmpty(etPhoneName.getText())) {
                        tvPhoneNameTitle.setVisibility(View.INVISIBLE);
                    } else {
                        tvPhoneNameTitle.setVisibility(View.VISIBLE);
                    }
                    tilPhoneName.setErrorEnabled(!TextUtils.isEmpty(etPhoneName.getText()));

                    if (!TextUtils.isEmpty(etPhoneName.getText())) {
                        String phone = etPhoneName.getText().toString().trim();
                        String hint = getString(ShippingAddressActivity.this, R.string.phone_number_error);
                        // At least 6 trimmed characters by default; for 4119 exactly 9, e.g.
                        // "12345678" (8) is flagged.
                        boolean result = TextUtils.isEmpty(phone) || phone.length() < 6;
                        if (ucid.equals("4119")) {
                            hint = getString(ShippingAddressActivity.this, R.string.poland_phone_prompt);
                            result = TextUtils.isEmpty(phone) || phone.length() != 9;
                        }
                        tvPhoneNameError.setText(hint);
                        // Both outcomes set the underline, title colour and error visibility,
                        // because none of them are reset anywhere else.
                        if (result) {
                            viewPhoneNameError.setBackgroundColor(Color.parseColor("#F36563"));
                            tvPhoneNameTitle.setTextColor(Color.parseColor("#F36563"));
                            tvPhoneNameError.setVisibility(View.VISIBLE);
                        } else {
                            viewPhoneNameError.setBackgroundColor(getResources().getColor(R.color.sub_title_color));
                            tvPhoneNameTitle.setTextColor(getResources().getColor(R.color.sub_title_color));
                            tvPhoneNameError.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        viewPhoneNameError.setBackgroundColor(getResources().getColor(R.color.sub_title_color));
                        tvPhoneNameError.setVisibility(View.INVISIBLE);
                        tvPhoneNameTitle.setTextColor(getResources().getColor(R.color.sub_title_color));
                    }
                } else {
                    // A focused field gets a plain colour literal on its underline and loses its
                    // inline hint, since the title above already names the field.
                    viewPhoneNameError.setBackgroundColor(Color.parseColor("#000000"));
                    etPhoneName.setHint("");
                    tvPhoneNameTitle.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.et_post_code:
                if (!isFocus) {
                    tilPostCode.setErrorEnabled(!TextUtils.isEmpty(etPostCode.getText()));
                    if (!TextUtils.isEmpty(etPostCode.getText())) {
                        String postCode = etPostCode.getText().toString().trim();
                        String hint = getString(ShippingAddressActivity.this, R.string.post_code_error);
                        // Post codes need at least 2 trimmed characters for every country.
                        boolean result = TextUtils.isEmpty(postCode) || postCode.length() < 2;

                        verifyInput(tilPostCode, etPostCode, result, hint);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops location updates when getLocation started them, so the listener no longer fires
        // for this activity once it is destroyed.
        if (mManager != null) {
            mManager.removeUpdates(mLocationListener);
            mManager = null;
        }
        super.onDestroy();
    }

    /**
     * select_state_container is handled below but is not in the annotation, because it lives in
     * the province block inflated later; getProvinceView registers this listener on it directly.
     */
    @OnClick({R.id.ll_country_container, R.id.switch_cpng, R.id.switch_cr, R.id.btn_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_cr:
                // The right drawable is on while the dialog is open and is cleared by the dismiss
                // listener.
                switchCR.setRightDrawable(true);
                SwitchDataDialog crDialog = SwitchDataDialog.newInstance(new ArrayList<String>() {{
                    add(getString(R.string.cr_national_id));
                    add(getString(R.string.cr));
                }}, switchCR.isSelect() ? 1 : 0);
                crDialog.setOnDismissListener(() -> switchCR.setRightDrawable(false));
                crDialog.setWidthRatio(0.7f);
                crDialog.setOnSelectedListener(index -> {
                    if (index == 0) {
                        if (switchCR.isSelect()) switchCR.switchStatus();
                    } else {
                        if (!switchCR.isSelect()) switchCR.switchStatus();
                    }
                });
                crDialog.show(getSupportFragmentManager(), "CRDialog");
                break;
            case R.id.switch_cpng:
                switchCPNG.setRightDrawable(true);
                SwitchDataDialog dialog = SwitchDataDialog.newInstance(new ArrayList<String>() {{
                    add(getString(R.string.cpf_hint_per));
                    add(getString(R.string.cpnj_hint_com));
                }}, switchCPNG.isSelect() ? 1 : 0);
                dialog.setOnDismissListener(() -> switchCPNG.setRightDrawable(false));
                dialog.setWidthRatio(0.7f);
                dialog.setOnSelectedListener(index -> {
                    if (index == 0) {
                        if (switchCPNG.isSelect()) switchCPNG.switchStatus();
                        // The floating hint follows the chosen code type so it matches the length
                        // rule that will be checked.
                        tilCpnjPer.setHint(getString(R.string.cpf_hint));
                    } else {
                        if (!switchCPNG.isSelect()) switchCPNG.switchStatus();
                        tilCpnjPer.setHint(getString(R.string.cpnj_hint));
                    }
                });
                dialog.show(getSupportFragmentManager(), "CPFDialog");


                break;
            case R.id.ll_country_container:
                // For type 6 the country is fixed, so taps do nothing.
                if (type != TYPE_FROM_ORDER_DETAIL) {
                    Analytics.Event.push(EventType.Companion.getSELECT_COUNTRY(), null);
                    Bundle bundle = new Bundle();
                    // Falls back to the user's country when no country is shown; the picker's
                    // result comes back under request code 1 in onActivityResult.
                    bundle.putString("country", TextUtils.isEmpty(tvCountry.getText()) ? AppUtils.INSTANCE.getUserCountry() : tvCountry.getText().toString());
                    bundle.putBoolean("reload", false);
                    openActivityForResult(SelectCountryActivity2.class, bundle, 1);
                }
                break;
            case R.id.select_state_container:
                if (mProvinceList != null) {
                    Bundle provinceBundle = new Bundle();
                    provinceBundle.putParcelableArrayList("province_list", mProvinceList);
                    // Passes "" while the placeholder is shown, otherwise the current province
                    // name; the result comes back under request code 2.
                    provinceBundle.putString("province", tvProvince.getText().equals(getString(R.string.province)) ? "" : tvProvince.getText().toString());
                    openActivityForResult(SelectProvinceActivity.class, provinceBundle, 2);
                }
                break;
            case R.id.btn_submit:
                hideSoftKeyboard();
                // Gets the first invalid field, or null once every checked field has been copied
                // into request.
                AutoEditTextView errorView = checkAllParams();
                if (errorView == null) {
                    //所有项检验通过
                    stateLayout.showLoadingViewAbove();
                    // The second line is optional, so it is copied without any check.
                    request.getAddAddressInfo().setAddress_2(etAddressTwo.getText().toString());
                    // When the province is typed rather than picked, its text comes from
                    // etProvince; the picked case was already copied in checkCommonWord.
                    if (selectStateContainer.getVisibility() != View.VISIBLE) {
                        request.getAddAddressInfo().setProvince_text(etProvince.getText().toString());
                    }

                    if (switchDefault.isChecked()) {
                        Analytics.Event.push(EventType.Companion.getSET_DEFAULT(), null);
                    }
                    Analytics.Event.push(EventData.Companion.getEventType().getFILTER_ATTR(),
                            () -> {
                                EventData data = new EventData();
                                data.put(EventData.Companion.getParam().getEVENT_LABEL(), VVApplication.instance.getMUserName());
                                return data.done(true);
                            });

                    // An order's address goes to updateOrderAddress with the orderSn extra instead
                    // of being saved as a new address.
                    if (type == TYPE_FROM_ORDER_DETAIL) {
                        stateLayout.showSuccessView();
                        mShippingAddressPresenter.updateOrderAddress(request, getIntent().getStringExtra("orderSn"), ShippingAddressActivity.this);
                    } else {
                        mShippingAddressPresenter.saveAddress(request, this);
                    }
                } else {
                    // etProvince stands for an unpicked province list. Its layout is hidden in
                    // pick mode, so the picker text and its line are coloured instead and the view
                    // scrolls to them.
                    if (selectStateContainer.getVisibility() == View.VISIBLE && errorView == etProvince) {
                        tvProvince.setTextColor(getResources().getColor(R.color.text_downLine_error_Color));
                        provinceLine.setBackgroundColor(getResources().getColor(R.color.text_downLine_error_Color));
                        scrollToY(tvProvince);
                    } else {
                        // Clearing focus before requesting it runs onFocusChange's blur check even
                        // when the field already had focus, so its error is shown.
                        errorView.clearFocus();
                        scrollToY(errorView);
                        errorView.requestFocus();
                    }
                }
                break;
        }
    }

    private void scrollToY(View view) {
        // Scrolls the container by the vertical gap between the view and the country row in window
        // coordinates, e.g. a view at y=900 and the row at y=200 give scrollTo(0, 700).
        int[] mLoc = new int[2];
        view.getLocationInWindow(mLoc);
        int[] mLoc2 = new int[2];
        llCountryContainer.getLocationInWindow(mLoc2);
        svContainer.scrollTo(0, mLoc[1] - mLoc2[1]);
    }

    @Override
    public void getStateDataSuccess(BaseResponse<ProvinceDataBean> baseResponse) {
        tvCountry.requestFocus();
        // A non-empty list switches the province block to pick mode; a null or empty list switches
        // it to typed mode.
        List<ProvinceDataBean.ProvinceBean> provinces = baseResponse.getData().getProvince();

        if (provinces != null && provinces.size() > 0) {

            selectStateContainer.setVisibility(View.VISIBLE);
            tilProvince.setVisibility(View.GONE);

            if (address != null) {
                tvProvince.setText(request.getAddAddressInfo().getProvince_text());
                // Restores the saved name and id; Integer.parseInt throws if the saved province id
                // is not a whole number.
                tvProvince.setTag(Integer.parseInt(request.getAddAddressInfo().getProvince()));
            } else {
                tvProvince.setText(R.string.province);
                // Placeholder text plus tag -1 mark "nothing picked", which checkCommonWord
                // rejects by comparing against the placeholder string.
                tvProvince.setTag(-1);
            }

            // The cast requires the parsed list to be an ArrayList, since it is later passed on as
            // a parcelable array list.
            mProvinceList = (ArrayList<ProvinceDataBean.ProvinceBean>) provinces;
        } else {
            if (address != null) {
                // In typed mode the edited address's province text is restored into the plain
                // field.
                etProvince.setText(request.getAddAddressInfo().getProvince_text());
            }
            selectStateContainer.setVisibility(View.GONE);
            tilProvince.setVisibility(View.VISIBLE);

            mProvinceList = null;
        }
    }

    @Override
    public void getStateDataError(String msg) {
        // On failure the province falls back to typed mode so the user can still fill it in.
        stateLayout.showErrorView();
        selectStateContainer.setVisibility(View.GONE);
        tilProvince.setVisibility(View.VISIBLE);
    }

    @Override
    public void saveSuccess(BaseResponse<AddAddressResponse> addAddressResponse) {
        stateLayout.showSuccessView();
        // Types 1 and 5 return the saved address to the caller under REQUEST_CODE and post
        // enter_new_address; type 3 opens PlaceOrderActivity with the new id and country; type 4
        // posts a ChooseAddressEvent; any other type only posts enter_new_address. Every branch
        // ends in finish.
        if (type == TYPE_NEED_RESULT || type == 5) {
            // Built from request plus the displayed country name and the address id returned by
            // the server.
            ShippingAddress address = request.processShippingAddress(tvCountry.getText().toString(), addAddressResponse.getData().getAddressId());
            Intent intent = new Intent();
            intent.putExtra(KEY_ADDRESS, address);
            setResult(REQUEST_CODE, intent);
            EventBus.getDefault().post(new MessageEvent("enter_new_address"));
        } else if (type == TYPE_FROM_SHOP) {
            Intent intent = new Intent(this, PlaceOrderActivity.class);
            intent.putExtra("address_id", addAddressResponse.getData().getAddressId());
            intent.putExtra("country_id", request.getAddAddressInfo().getCountry());
            startActivity(intent);
        } else if (type == TYPE_FROM_PLACE_HOLDER) {
            EventBus.getDefault().post(new ChooseAddressEvent(addAddressResponse.getData().getAddressId(), ucid));
        } else {
            EventBus.getDefault().post(new MessageEvent("enter_new_address"));
        }
        finish();
    }

    @Override
    public void saveError(String msg) {
        // The form stays filled so the user can correct it and submit again.
        stateLayout.showSuccessView();
        showToast(msg);
    }


    @Override
    public void updateOrderAddressSuccess(PaymentResponse paymentResponse) {
        // A successful order update shows a toast, asks listeners to refresh the order, and closes
        // the screen.
        stateLayout.showSuccessView();
        showToast(getString(R.string.success_edit));
        EventBus.getDefault().post(new OrderRefreshEvent("Refresh_order_info"));
        finish();
    }

    @Override
    public void updateOrderAddressFailed(String failedMsg) {
        // Clears the loading state and keeps the form so the update can be retried.
        stateLayout.showSuccessView();
        showToast(failedMsg);
    }


    @Override
    public void reverseAddressSuccess(ReverseAddressResponse response) {
        // Only the first result is used, and only the country codes "fr" and "pl" change the form:
        // they set ucid to 4003 or 4119, rebuild the province block, reload states and prefill the
        // province and city text. Any other code is only logged.
        stateLayout.showSuccessView();
        if (response.getResults() != null) {
            if (response.getResults().size() > 0) {
                Result result = response.getResults().get(0);
                if ("fr".equals(result.getComponents().getCountry_code())) {
                    ucid = "4003";
                    tvCountry.setText(result.getComponents().getCountry());
                    // loadProvinceLayout has to run before the setText calls below, because it
                    // replaces etProvince and etCity with the new block's views.
                    loadProvinceLayout();
                    mShippingAddressPresenter.getStateData(ucid, this);
                    etProvince.setText(result.getComponents().getState());
                    etCity.setText(result.getComponents().getCity());
                } else if ("pl".equals(result.getComponents().getCountry_code())) {
                    ucid = "4119";
                    tvCountry.setText(result.getComponents().getCountry());
                    loadProvinceLayout();
                    mShippingAddressPresenter.getStateData(ucid, this);
                    etProvince.setText(result.getComponents().getState());
                    etCity.setText(result.getComponents().getCity());
                } else {
                    Log.e("lym", "code = " + result.getComponents().getCountry_code() + "  country = " + result.getComponents().getCountry() + "  province = " + result.getComponents().getState() + " city = " + result.getComponents().getCity());
                }
            }
        }

    }

    @Override
    public void reverseAddressFailed(String failedMsg) {
        // Shows the error and clears the loading view; the country shown in initView is kept.
        showToast(failedMsg);
        stateLayout.showSuccessView();
    }

    @Override
    public void onBackPressed() {
        // Sends an analytics event labelled with the displayed country before normal back
        // handling.
        Analytics.Event.push(EventData.Companion.getEventType().getFILTER_ATTR(), () -> {
            EventData data = new EventData();
            data.put(EventData.Companion.getParam().getEVENT_LABEL(), tvCountry.getText().toString());
            return data.done(true);
        });
        super.onBackPressed();
    }


    private AutoEditTextView checkAllParams() {
        // Common fields are checked first, then ucid-specific ones; countries without a case need
        // only the common fields. Each value is written into request as soon as it passes, so the
        // order of checks decides which field is reported.
        AutoEditTextView autoEditTextView = checkCommonWord();
        if (autoEditTextView != null) {
            return autoEditTextView;
        }

        switch (ucid) {
            case "4017":
                // Here the house number needs at least one trimmed character.
                if (checkEditTextIllegal(etHouseNo, 1)) {
                    return etHouseNo;
                }
                request.getAddAddressInfo().setHouse_no(etHouseNo.getText().toString());
                break;
            case "3962":
                String text = etCpnjPer.getText().toString().trim();
                if (switchCPNG.isSelect()) {
                    // These lengths are minimums, e.g. with switchCPNG selected 13 trimmed
                    // characters fail and 14 or more pass; the untrimmed text is stored.
                    if (text.length() >= 14) {
                        request.getAddAddressInfo().setTax_code_type("2");
                        request.getAddAddressInfo().setTax_code_value(etCpnjPer.getText().toString());
                    } else {
                        return etCpnjPer;
                    }
                } else {
                    if (text.length() >= 11) {
                        request.getAddAddressInfo().setTax_code_type("1");
                        request.getAddAddressInfo().setTax_code_value(etCpnjPer.getText().toString());
                    } else {
                        return etCpnjPer;
                    }
                }
                break;
            case "4099":
                if (checkEditTextIllegal(etHouseNo, 1)) {
                    return etHouseNo;
                }
                request.getAddAddressInfo().setHouse_no(etHouseNo.getText().toString());
                break;
            case "4132":
                // Exactly 10 trimmed characters; type 4 is stored when switchCR is selected and 3
                // when it is not.
                if (etCR.getText().toString().trim().length() == 10) {
                    request.getAddAddressInfo().setTax_code_type(switchCR.isSelect() ? "4" : "3");
                    request.getAddAddressInfo().setTax_code_value(etCR.getText().toString());
                } else {
                    return etCR;
                }

                break;
            case "4119":
                // Uses the untrimmed length, so the phone must be exactly 9 characters as typed.
                if (etPhoneName.length() != 9) {
                    return etPhoneName;
                }
                request.getAddAddressInfo().setPhone(etPhoneName.getText().toString());
                if (!checkPolandCity()) {
                    return etCity;
                }
                request.getAddAddressInfo().setCity_text(etCity.getText().toString());
                if (!checkPolandHourseNo()) {
                    return etHouseNo;
                }
                request.getAddAddressInfo().setHouse_no(etHouseNo.getText().toString());
                break;
            case "4087":
                String curp = etCurp.getText().toString().trim();
                // Accepts 10 to 18 trimmed characters and stores them as tax code type 5.
                if (curp.length() >= 10 && curp.length() <= 18) {
                    request.getAddAddressInfo().setTax_code_type("5");
                    request.getAddAddressInfo().setTax_code_value(etCurp.getText().toString());
                } else {
                    return etCurp;
                }
                break;

            case "4240":
                String tc = etTc.getText().toString().trim();
                // Accepts 5 to 20 trimmed characters and stores them as tax code type 6.
                if (tc.length() >= 5 && tc.length() <= 20) {
                    request.getAddAddressInfo().setTax_code_type("6");
                    request.getAddAddressInfo().setTax_code_value(etTc.getText().toString());
                } else {
                    return etTc;
                }
                break;
        }
        return null;
    }

    private AutoEditTextView checkCommonWord() {
        // A new address has no request until the first submit, so one is created here.
        if (request == null) {
            request = new AddAddressRequest(new AddAddressRequest.AddAddressInfo());
        }
        //检测所有公共填写项是否填好
        request.getAddAddressInfo().setCountry(ucid);
        // The default flag is sent as 1 when the switch is on and 0 otherwise.
        request.setIs_default(switchDefault.isChecked() ? 1 : 0);
        //名字
        if (checkEditTextIllegal(etFirstName, 2)) {
            return etFirstName;
        }
        request.getAddAddressInfo().setFirst_name(etFirstName.getText().toString());
        //姓
        if (checkEditTextIllegal(etLastName, 2)) {
            return etLastName;
        }
        request.getAddAddressInfo().setLast_name(etLastName.getText().toString());
        //手机号
        if (checkEditTextIllegal(etPhoneName, 6)) {
            return etPhoneName;
        }
        request.getAddAddressInfo().setPhone(etPhoneName.getText().toString());

        //省
        if (selectStateContainer.getVisibility() == View.VISIBLE) {
            if (tvProvince.getText().equals(getString(R.string.province))) {
                return etProvince;
            }
            request.getAddAddressInfo().setProvince(tvProvince.getTag() + "");
            request.getAddAddressInfo().setProvince_text(tvProvince.getText().toString());
        }
        //城市
        if (checkEditTextIllegal(etCity, 3)) {
            return etCity;
        }
        request.getAddAddressInfo().setCity_text(etCity.getText().toString());
        //邮政编码
        if (checkEditTextIllegal(etPostCode, 2)) {
            return etPostCode;
        }
        request.getAddAddressInfo().setZip(etPostCode.getText().toString());
        //地址一
        if (checkEditTextIllegal(etAddressOne, 5)) {
            return etAddressOne;
        }
        request.getAddAddressInfo().setAddress_1(etAddressOne.getText().toString());
        return null;
    }

    private boolean checkEditTextIllegal(AutoEditTextView editText, int length) {
        // True when the trimmed text is shorter than length, e.g. " A " with length 2 is illegal
        // because it trims to "A".
        return editText.getText().toString().trim().length() < length;
    }

    private void loadProvinceLayout() {
        // Swaps in a fresh province block for the current ucid; the area-code label is shown only
        // for 4119.
        flProvince.removeAllViews();
        flProvince.addView(getProvinceView());
        tvAreaCode.setVisibility(ucid.equals("4119") ? View.VISIBLE : View.GONE);
    }

    private View getProvinceView() {
        View view;
        // Picks a layout by ucid, and every branch sets all five container visibilities, so
        // switching countries carries nothing over. The house number field is shown only for 4017,
        // 4119 and 4099, and at most one tax-code container is shown.
        switch (ucid) {
            case "3962":
                view = LayoutInflater.from(this).inflate(R.layout.province_content_br_tr_mx, null, false);
                tilHouseNo.setVisibility(View.GONE);
                llTcContainer.setVisibility(View.GONE);
                llCrContainer.setVisibility(View.GONE);
                llCpfContainer.setVisibility(View.VISIBLE);
                llCurpContainer.setVisibility(View.GONE);

                break;
            case "4087":
                view = LayoutInflater.from(this).inflate(R.layout.province_content_br_tr_mx, null, false);
                tilHouseNo.setVisibility(View.GONE);
                llTcContainer.setVisibility(View.GONE);
                llCrContainer.setVisibility(View.GONE);
                llCpfContainer.setVisibility(View.GONE);
                llCurpContainer.setVisibility(View.VISIBLE);
                break;
            case "4240":
                view = LayoutInflater.from(this).inflate(R.layout.province_content_br_tr_mx, null, false);
                tilHouseNo.setVisibility(View.GONE);
                llTcContainer.setVisibility(View.VISIBLE);
                llCrContainer.setVisibility(View.GONE);
                llCpfContainer.setVisibility(View.GONE);
                llCurpContainer.setVisibility(View.GONE);
                break;
            case "4132":
                view = LayoutInflater.from(this).inflate(R.layout.province_content_br_tr_mx, null, false);
                tilHouseNo.setVisibility(View.GONE);
                llTcContainer.setVisibility(View.GONE);
                llCrContainer.setVisibility(View.VISIBLE);
                llCpfContainer.setVisibility(View.GONE);
                llCurpContainer.setVisibility(View.GONE);
                break;
            case "4017":
            case "4119":// 波兰
                view = LayoutInflater.from(this).inflate(R.layout.province_content_poland, null, false);
                tilHouseNo.setVisibility(View.VISIBLE);
                llTcContainer.setVisibility(View.GONE);
                llCrContainer.setVisibility(View.GONE);
                llCpfContainer.setVisibility(View.GONE);
                llCurpContainer.setVisibility(View.GONE);
                break;
            case "4143":
            case "4056":
            case "4485":
            case "4487":
            case "4492":
            case "4003":// 法国
            case "4004":
                view = LayoutInflater.from(this).inflate(R.layout.province_content_fr_it_spain_nl, null, false);
                tilHouseNo.setVisibility(View.GONE);
                llTcContainer.setVisibility(View.GONE);
                llCrContainer.setVisibility(View.GONE);
                llCpfContainer.setVisibility(View.GONE);
                llCurpContainer.setVisibility(View.GONE);
                break;
            case "4099":
                view = LayoutInflater.from(this).inflate(R.layout.province_content_fr_it_spain_nl, null, false);
                tilHouseNo.setVisibility(View.VISIBLE);
                llTcContainer.setVisibility(View.GONE);
                llCrContainer.setVisibility(View.GONE);
                llCpfContainer.setVisibility(View.GONE);
                llCurpContainer.setVisibility(View.GONE);
                break;
            default:
                view = LayoutInflater.from(this).inflate(R.layout.province_content_us, null, false);
                tilHouseNo.setVisibility(View.GONE);
                llTcContainer.setVisibility(View.GONE);
                llCrContainer.setVisibility(View.GONE);
                llCpfContainer.setVisibility(View.GONE);
                llCurpContainer.setVisibility(View.GONE);
                break;
        }
        // Each inflation creates new views, so the fields are re-read and the listeners registered
        // again; all province layouts must contain these ids.
        etProvince = view.findViewById(R.id.et_province);
        etCity = view.findViewById(R.id.et_city);
        etPostCode = view.findViewById(R.id.et_post_code);
        tilProvince = view.findViewById(R.id.til_province);
        tilCity = view.findViewById(R.id.til_city);
        tilPostCode = view.findViewById(R.id.til_post_code);
        tvProvince = view.findViewById(R.id.tv_province);
        selectStateContainer = view.findViewById(R.id.select_state_container);
        provinceLine = view.findViewById(R.id.province_line);
        selectStateContainer.setOnClickListener(this);
        etCity.setOnFocusChangeListener(this);
        etProvince.setOnFocusChangeListener(this);
        etPostCode.setOnFocusChangeListener(this);
        return view;
    }


    private void verifyInput(TextInputLayout textInputLayout, AutoEditTextView editText, boolean result, String error) {
        // result true means invalid: the error text is set, the underline gets the error colour,
        // and the error is enabled; false only disables the error.
        if (result) {
            textInputLayout.setError(error);
            editText.setDownLine(getResources().getColor(R.color.text_downLine_error_Color));
        }
        textInputLayout.setErrorEnabled(result);
    }


    private void setText(TextView tv, String text) {
        // Skipping null keeps the field's current text or hint when a saved value is absent.
        if (text == null) {
            return;
        }
        tv.setText(text);
    }

    private boolean checkPolandCity() {
        // Requires at least 3 characters, all in A-Z or a-z; e.g. "Lodz" passes, while any space,
        // digit or other letter fails.
        Pattern pattern = Pattern.compile("^[A-Za-z]+$");
        return etCity.length() >= 3 && pattern.matcher(etCity.getText().toString()).matches();
    }

    private boolean checkPolandHourseNo() {
        // Accepts 1 to 10 untrimmed characters that start with a digit, e.g. "12A" passes, while
        // "A12" and an 11-character value fail.
        if (etHouseNo.length() == 0) {
            return false;
        }
        String str = etHouseNo.getText().toString();
        return str.length() >= 1 && str.length() <= 10 && str.charAt(0) >= '0' && str.charAt(0) <= '9';
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the country picker: it takes the new name and ucid, rebuilds the
        // province block, drops the edited address so its province is not restored, and reloads
        // states.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                tvCountry.setText(data.getStringExtra("country"));
                // loadProvinceLayout calls ucid.equals, so the picker must return a non-null
                // "ucid" extra.
                ucid = data.getStringExtra("ucid");
                loadProvinceLayout();
                address = null;
                mShippingAddressPresenter.getStateData(ucid, this);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            if (data != null) {
                // Request code 2 is the province picker: the name and id go onto tvProvince, and
                // the error colours from a failed submit are reset.
                ProvinceDataBean.ProvinceBean bean = data.getParcelableExtra("province");
                tvProvince.setText(bean.getName());
                tvProvince.setTag(bean.getId());
                tvProvince.setTextColor(getResources().getColor(R.color.content_color));
                provinceLine.setBackgroundColor(getResources().getColor(R.color.gray_white));
            }
        }
    }

    @Override
    public void initEvent() {
    }

    /**
     * Launch types stored under RESULT_FLAG; initView, onClick and saveSuccess branch on them.
     */
    public static final int TYPE_NOT_RESULT = 2;//直接添加,不需要返回值
    public static final int TYPE_NEED_RESULT = 1;
    public static final int TYPE_NEED_RESULT_HIDE_DEFAULT = 5;
    public static final int TYPE_FROM_SHOP = 3;
    public static final int TYPE_FROM_PLACE_HOLDER = 4;
    /**
     * Type 6 sends the submit to updateOrderAddress and locks the country row.
     */
    public static final int TYPE_FROM_ORDER_DETAIL = 6;//订单详情进入


    /**
     * 添加地址
     */
    public static void start(Context context, int type) {
        // Adds no KEY_ADDRESS extra, so initData takes the new-address path with the given launch
        // type.
        Intent intent = new Intent(context, ShippingAddressActivity.class);
        intent.putExtra(RESULT_FLAG, type);
        context.startActivity(intent);
    }

    /**
     * 类型
     * 1-》返回数据
     * 5-》返回数据
     * 2-》编辑过(事件通知)
     * 3->购物车立即购买
     * 4->填写定单为空
     */
    public static void start(Activity context, ShippingAddress shippingAddress) {
        Intent intent = new Intent(context, ShippingAddressActivity.class);
        // Edits the given address as type 1, so saveSuccess hands the saved address back to the
        // calling activity under REQUEST_CODE.
        intent.putExtra(RESULT_FLAG, TYPE_NEED_RESULT);
        intent.putExtra(KEY_ADDRESS, shippingAddress);
        context.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void start(Activity context, ShippingAddress shippingAddress, int type) {
        // Same as the helper above, with a caller-chosen type that decides how the submit is
        // reported.
        Intent intent = new Intent(context, ShippingAddressActivity.class);
        intent.putExtra(RESULT_FLAG, type);
        intent.putExtra(KEY_ADDRESS, shippingAddress);
        context.startActivityForResult(intent, REQUEST_CODE);
    }


}
