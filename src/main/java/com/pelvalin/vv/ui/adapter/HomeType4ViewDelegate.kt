/*
 * Binds the type-4 new-user coupon row from the user JSON stored in AppUtils.userInfo. Each bind
 * parses that JSON, shows the discount percentage, and sets the claim button's text and enabled
 * state from isCollectNewUserCoupon. Clicking an unclaimed coupon opens the register screen when
 * user_id is zero. Otherwise it shows a loading dialog and asks GlobalCouponHandler for available
 * coupons. Exceptions thrown while binding are caught and printed, leaving the row as it was.
 */
package com.pelvalin.vv.ui.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.pelvalin.recycler.base.ItemViewDelegate
import com.pelvalin.recycler.base.ViewHolder
import com.pelvalin.vv.R
import com.pelvalin.vv.bean.Banner
import com.pelvalin.vv.bean.UserInfoBean
import com.pelvalin.vv.handle.GlobalCouponHandler
import com.pelvalin.vv.ui.activity.LoginRegisterActivity
import com.pelvalin.vv.ui.fragment.HomeNativeFragment
import com.pelvalin.vv.ui.widget.CustomProgressDialog
import com.pelvalin.vv.utils.AppUtils

/**
 * Description    :  优惠券类型
 */
class HomeType4ViewDelegate(private val mContext: Context, private val adapter: HomeNativeFragment.HomeAdapter) : ItemViewDelegate<Banner> {

    /**
     * Created once per delegate and reused for every bind.
     */
    private var mGson: Gson = Gson()

    override fun isForViewType(item: Banner, position: Int): Boolean {
        return item.type == 4
    }

    override fun convert(holder: ViewHolder, banner: Banner, position: Int) {
        Log.d("HomeNativeFragment", "type4")


        // With no config entries or no stored user info nothing is bound, so the views keep
        // whatever they last showed.
        if (banner.config.size > 0 && !TextUtils.isEmpty(AppUtils.userInfo)) {
            try {
                // The click listener captures this parsed copy, so it reflects the user info as of
                // the most recent bind.
                var mUserInfo = mGson.fromJson(AppUtils.userInfo, UserInfoBean::class.java)
                // Example: a discount of 20 is shown as "20% OFF".
                holder.setText(R.id.tv_discount, "${mUserInfo.newUserCouponDiscount}% OFF")
                if (1 == mUserInfo.isCollectNewUserCoupon) {//已领取
                    holder.setText(R.id.tv_get_coupon, mContext.getString(R.string.already_get_it))
                    // No listener is set in this branch; the disabled button ignores taps.
                    holder.getView<TextView>(R.id.tv_get_coupon).isEnabled = false
                } else {
                    holder.setText(R.id.tv_get_coupon, mContext.getString(R.string.get_it))
                    holder.getView<TextView>(R.id.tv_get_coupon).isEnabled = true
                    holder.setOnClickListener(R.id.tv_get_coupon, object : View.OnClickListener {
                        override fun onClick(p0: View?) {
                            // A user_id of zero is treated as not logged in, and the "name" extra
                            // asks the login screen to open on registration.
                            if (mUserInfo.user_id.toInt() == 0) {
                                val intent = Intent(mContext, LoginRegisterActivity::class.java)
                                intent.putExtra("name", "register")
                                mContext.startActivity(intent)
                            } else {
                                CustomProgressDialog.showLoading(
                                        mContext,
                                        mContext.resources.getString(R.string.loading),
                                        false
                                )
                                // The context is cast to Activity here, so this delegate must be
                                // built with an Activity context.
                                GlobalCouponHandler.instance.requestAvailableCoupons(5, mContext as Activity)
                            }
                        }

                    })
                }
            } catch (e: Exception) {
                // Failures such as malformed user JSON are only printed, so the row stays as it
                // was.
                e.printStackTrace()
            }
        }
    }

    override fun getItemViewLayoutId(): Int {
        return R.layout.home_banner_type4_item
    }

}
