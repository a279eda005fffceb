/*
 * Shows a small dropdown menu with home and favourites entries, an account entry that can be
 * hidden, and a favourites count badge. The badge is filled once in the constructor from the login
 * state and a stored count, so it does not update while the window exists. Each entry logs an
 * analytics event, opens its screen and dismisses the popup. Favourites opens the login screen
 * instead when the user is not logged in.
 */
package com.pelvalin.vv.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvalin.vv.MainActivity;
import com.pelvalin.vv.R;
import com.pelvalin.vv.base.constant.Key;
import com.pelvalin.vv.google.Analytics;
import com.pelvalin.vv.google.EventData;
import com.pelvalin.vv.ui.activity.FavoriteActivity;
import com.pelvalin.vv.ui.activity.LoginRegisterActivity;
import com.pelvalin.vv.utils.AppUtils;
import com.pelvalin.vv.utils.SPUtils;

public class MenuPopupWindow extends PopupWindow implements View.OnClickListener {

    public OnSelectListener mListener;
    private View mMenuView;
    private Context mContext;
    private TextView loveCount;
    /**
     * Must be assigned before initView runs, because initView reads it to hide the account row.
     */
    private boolean showAccount;

    public MenuPopupWindow(Context context) {
        this(context, true);
    }

    public MenuPopupWindow(Context context, boolean showAccount) {
        super(context);
        mContext = context;
        this.showAccount = showAccount;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.pop_menu_layout, null);
        initView();


        this.setContentView(mMenuView);

        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setAnimationStyle(R.style.circleDialog);
        // Alpha is 0 in this colour int, so the background is transparent.
        ColorDrawable dw = new ColorDrawable(0xFFFFFF);
        this.setBackgroundDrawable(dw);

        this.showAccount = showAccount;


    }

    private void initView() {
        mMenuView.findViewById(R.id.cl_home).setOnClickListener(this);
        mMenuView.findViewById(R.id.cl_fav).setOnClickListener(this);
        mMenuView.findViewById(R.id.cl_account).setOnClickListener(this);

        loveCount = mMenuView.findViewById(R.id.tv_count2);

        // When the user is logged out, the badge is hidden whatever count is stored.
        if(AppUtils.INSTANCE.getLoginStatus()){
            changeLoveCount(SPUtils.INSTANCE.getInt(Key.INSTANCE.getLOVE_COUNT()));
        } else {
            changeLoveCount(0);
        }

        if (!showAccount) {
            mMenuView.findViewById(R.id.cl_account).setVisibility(View.GONE);
        }
    }


    /**
     * Values of 0 or less hide the badge, 5 shows "5", and anything above 99, such as 150, shows
     * "99+".
     */
    private void changeLoveCount(int count) {
        if (count > 0) {
            loveCount.setText(count > 99 ? "99+" : count + "");
            loveCount.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the badge's layout space, so the row does not shift when the count
            // drops to zero.
            loveCount.setVisibility(View.INVISIBLE);
        }

    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_home:
                // Passing null pushes the event without a parameter builder.
                Analytics.Event.push(EventData.Companion.getEventType().getFILTER_HOME(), null);
                MainActivity.Companion.launch(mContext, "tag_fragment_home_native");
                dismiss();
                break;
            case R.id.cl_fav:
                Analytics.Event.push(EventData.Companion.getEventType().getFILTER_FAVORITE(), null);
                // Login is checked again at tap time, so this can differ from the state used for
                // the badge.
                if(!AppUtils.INSTANCE.getLoginStatus()){
                    mContext.startActivity(new Intent(mContext, LoginRegisterActivity.class));
                }else{
                mContext.startActivity(new Intent(mContext, FavoriteActivity.class));
                }
                dismiss();
                break;
            case R.id.cl_account:
                Analytics.Event.push(EventData.Companion.getEventType().getGOODS_ACCOUNT(), null);
                MainActivity.Companion.launch(mContext, "tag_fragment_account");
                dismiss();
                break;
        }
    }

    public interface OnSelectListener {
        void onSelected(String type);
    }
}
