/*
 * Looks up the shipping address screen's views inside a root view and stores each in a field of
 * the activity. It also routes clicks on four views, the country row, the CPNG and CR switches and
 * the submit button, to the activity's single onClick. The constructors run on the UI thread once
 * the layout is in place, and unbind later clears the same fields and detaches the four listeners.
 * Each lookup uses ButterKnife's required-view helpers, so a missing view or a view of the wrong
 * type fails during binding instead of leaving a null field.
 */
package com.pelvalin.vv.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvalin.vv.R;
import com.pelvalin.vv.ui.widget.AutoEditTextView;
import com.pelvalin.vv.ui.widget.SwitchButton;
import com.pelvalin.vv.ui.widget.SwitchTextView;

public class ShippingAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private ShippingAddressActivity target;

  /**
   * Keeps the country row so unbind can remove the click listener attached to it.
   */
  private View view2131296856;

  /**
   * Keeps the CPNG switch for the same listener cleanup in unbind.
   */
  private View view2131297212;

  /**
   * Keeps the submit button for the same listener cleanup in unbind.
   */
  private View view2131296354;

  /**
   * Keeps the CR switch for the same listener cleanup in unbind.
   */
  private View view2131297213;

  @UiThread
  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole window. The
    // activity's content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShippingAddressActivity_ViewBinding(final ShippingAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a wrong type makes the lookup throw and stops binding partway. Fields
    // assigned before that point stay set.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", ScrollView.class);
    target.tlFirstName = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'tlFirstName'", TextInputLayout.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'etFirstName'", AutoEditTextView.class);
    // Clickable views are fetched as a plain View first and then cast, so the same reference can
    // be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.ll_country_container, "field 'llCountryContainer' and method 'onClick'");
    target.llCountryContainer = Utils.castView(view, R.id.ll_country_container, "field 'llCountryContainer'", LinearLayout.class);
    view2131296856 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before the main thread
    // has re-enabled clicks after the previous one, so a fast double tap reaches onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call this one onClick, which must tell them apart by the view
        // passed in, for example by its id.
        target.onClick(p0);
      }
    });
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'etLastName'", AutoEditTextView.class);
    target.tilLastName = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'tilLastName'", TextInputLayout.class);
    target.etPhoneName = Utils.findRequiredViewAsType(source, R.id.et_phone_name, "field 'etPhoneName'", AutoEditTextView.class);
    target.tilPhoneName = Utils.findRequiredViewAsType(source, R.id.til_phone_name, "field 'tilPhoneName'", TextInputLayout.class);
    target.flProvince = Utils.findRequiredViewAsType(source, R.id.fl_province, "field 'flProvince'", FrameLayout.class);
    target.etAddressOne = Utils.findRequiredViewAsType(source, R.id.et_address_one, "field 'etAddressOne'", AutoEditTextView.class);
    target.tilAddressOne = Utils.findRequiredViewAsType(source, R.id.til_address_one, "field 'tilAddressOne'", TextInputLayout.class);
    target.etHouseNo = Utils.findRequiredViewAsType(source, R.id.et_house_no, "field 'etHouseNo'", AutoEditTextView.class);
    target.tilHouseNo = Utils.findRequiredViewAsType(source, R.id.til_house_no, "field 'tilHouseNo'", TextInputLayout.class);
    target.etAddressTwo = Utils.findRequiredViewAsType(source, R.id.et_address_two, "field 'etAddressTwo'", AutoEditTextView.class);
    target.tilAddressTwo = Utils.findRequiredViewAsType(source, R.id.til_address_two, "field 'tilAddressTwo'", TextInputLayout.class);
    target.etCpnjPer = Utils.findRequiredViewAsType(source, R.id.et_cpnj_per, "field 'etCpnjPer'", AutoEditTextView.class);
    target.tilCpnjPer = Utils.findRequiredViewAsType(source, R.id.til_cpnj_per, "field 'tilCpnjPer'", TextInputLayout.class);
    target.llTcContainer = Utils.findRequiredViewAsType(source, R.id.ll_tc_container, "field 'llTcContainer'", LinearLayout.class);
    target.llCurpContainer = Utils.findRequiredViewAsType(source, R.id.ll_curp_container, "field 'llCurpContainer'", LinearLayout.class);
    target.switchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'switchDefault'", SwitchButton.class);
    // The CPNG switch gets the same shared onClick handler as the country row.
    view = Utils.findRequiredView(source, R.id.switch_cpng, "field 'switchCPNG' and method 'onClick'");
    target.switchCPNG = Utils.castView(view, R.id.switch_cpng, "field 'switchCPNG'", SwitchTextView.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etCurp = Utils.findRequiredViewAsType(source, R.id.et_curp, "field 'etCurp'", AutoEditTextView.class);
    target.tilCurp = Utils.findRequiredViewAsType(source, R.id.til_curp, "field 'tilCurp'", TextInputLayout.class);
    target.etTc = Utils.findRequiredViewAsType(source, R.id.et_tc, "field 'etTc'", AutoEditTextView.class);
    target.tilTc = Utils.findRequiredViewAsType(source, R.id.til_tc, "field 'tilTc'", TextInputLayout.class);
    // The submit button also goes through the shared onClick, with the same debouncing.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCpfContainer = Utils.findRequiredViewAsType(source, R.id.ll_cpf_container, "field 'llCpfContainer'", LinearLayout.class);
    target.llCrContainer = Utils.findRequiredViewAsType(source, R.id.cr_container, "field 'llCrContainer'", LinearLayout.class);
    // The CR switch is the fourth and last view wired to onClick.
    view = Utils.findRequiredView(source, R.id.switch_cr, "field 'switchCR' and method 'onClick'");
    target.switchCR = Utils.castView(view, R.id.switch_cr, "field 'switchCR'", SwitchTextView.class);
    view2131297213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tilCR = Utils.findRequiredViewAsType(source, R.id.til_cr_per, "field 'tilCR'", TextInputLayout.class);
    target.etCR = Utils.findRequiredViewAsType(source, R.id.et_cr, "field 'etCR'", AutoEditTextView.class);
    target.llDefaultContainer = Utils.findRequiredViewAsType(source, R.id.ll_default_container, "field 'llDefaultContainer'", LinearLayout.class);
    target.tvAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'tvAreaCode'", TextView.class);
    target.tvPhoneNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_phone_name_title, "field 'tvPhoneNameTitle'", TextView.class);
    target.tvPhoneNameError = Utils.findRequiredViewAsType(source, R.id.tv_phone_name_error, "field 'tvPhoneNameError'", TextView.class);
    // viewPhoneNameError is kept as a plain View, so no cast or type check is applied to it.
    target.viewPhoneNameError = Utils.findRequiredView(source, R.id.view_phone_name, "field 'viewPhoneNameError'");
  }

  /**
   * Marked CallSuper, so a subclass that overrides unbind must call this version or the fields and
   * listeners stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity.
    ShippingAddressActivity target = this.target;
    // A second call finds the target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the activity no longer holds references to the views after
    // unbind.
    target.svContainer = null;
    target.tlFirstName = null;
    target.etFirstName = null;
    target.llCountryContainer = null;
    target.tvCountry = null;
    target.etLastName = null;
    target.tilLastName = null;
    target.etPhoneName = null;
    target.tilPhoneName = null;
    target.flProvince = null;
    target.etAddressOne = null;
    target.tilAddressOne = null;
    target.etHouseNo = null;
    target.tilHouseNo = null;
    target.etAddressTwo = null;
    target.tilAddressTwo = null;
    target.etCpnjPer = null;
    target.tilCpnjPer = null;
    target.llTcContainer = null;
    target.llCurpContainer = null;
    target.switchDefault = null;
    target.switchCPNG = null;
    target.etCurp = null;
    target.tilCurp = null;
    target.etTc = null;
    target.tilTc = null;
    target.btnSubmit = null;
    target.llCpfContainer = null;
    target.llCrContainer = null;
    target.switchCR = null;
    target.tilCR = null;
    target.etCR = null;
    target.llDefaultContainer = null;
    target.tvAreaCode = null;
    target.tvPhoneNameTitle = null;
    target.tvPhoneNameError = null;
    target.viewPhoneNameError = null;

    // Each listener is an anonymous class that captures the target, so removing it drops that
    // reference before the stored view is cleared.
    view2131296856.setOnClickListener(null);
    view2131296856 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131297213.setOnClickListener(null);
    view2131297213 = null;
  }
}
