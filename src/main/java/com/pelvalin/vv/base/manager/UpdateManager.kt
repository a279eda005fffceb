/*
 * Checks whether a newer app version exists and, if so, asks the user to update. check() asks
 * AppPresenter for the app config. Because this class is the presenter's view, the answer comes
 * back through onSucess or onError. onSucess compares the installed version name with the server's
 * Android version name using compareVersion, and shows a non-forced dialog when the installed one
 * is older. The dialog's update button opens the store listing through launchAppDetail. The
 * Context constructor must be used before check, since getString, launchAppDetail and onSucess
 * dereference mContext with !!.
 */
package com.pelvalin.vv.base.manager

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.KeyEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.pelvalin.vv.AppConfig
import com.pelvalin.vv.R
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.bean.Version
import com.pelvalin.vv.bean.VersionBean
import com.pelvalin.vv.google.Analytics
import com.pelvalin.vv.google.EventData
import com.pelvalin.vv.mvp.presenter.AppPresenter
import com.pelvalin.vv.presenter.IVVBaseView
import com.pelvalin.vv.utils.AppUtils
import com.pelvalin.vv.utils.L

/**
 * 版本更新的管理类
 *
 */

class UpdateManager : IVVBaseView {

    private var mContext: Context? = null
    private var TAG = UpdateManager::class.java.simpleName
    /**
     * The presenter gets this instance as its view, so its results arrive in onSucess and onError
     * below.
     */
    private val mAppPresenter = AppPresenter(this)

    private var ver: Version? = null

    private var version: VersionBean? = null

    constructor() {}

    constructor(context: Context) {
        this.mContext = context
    }

    fun check() {
        L.d(TAG, " Check...")
        mAppPresenter.getAppConfig()
    }

    /**
     * Throws a NullPointerException when the object was built with the no-argument constructor.
     */
    fun getString(resId: Int): String {
        return mContext!!.getString(resId)
    }

    private fun showUpdateDialog(isForce: Boolean) {
        L.d(TAG, "showUpdataDialog:$mContext")
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle(getString(R.string.installation).capitalize())
        builder.setMessage(getString(R.string.new_version_available_cotent))
        builder.setPositiveButton(getString(R.string.update).toUpperCase()) { dialog, which ->
            L.d(TAG, " Comfirm Button Click!!")
            Analytics.event.push(EventData.eventType.VERSION_UPDATE_SUBMIT)

            launchAppDetail(AppConfig.APPLICATION_ID, "com.android.vending")
        }

        // With isForce, the negative button exits the process instead of just closing; onSucess
        // only ever passes false.
        if (isForce) {
            builder.setNegativeButton(getString(R.string.exit).toUpperCase()) { dialog, which ->
                L.d(TAG, "Cancel Button Click!!")
                VVApplication.getInstance().exitProcess()
            }
        } else {
            builder.setNegativeButton(getString(R.string.later).toUpperCase()) { dialog, which ->
                Analytics.event.push(EventData.eventType.VERSION_UPDATE_LATER)
                L.d(TAG, "Cancel Button Click!!")
            }
        }

        val dialog = builder.create()
        // The dialog is built first but shown only when the context is an Activity that is neither
        // finishing nor destroyed; otherwise the method returns silently.
        val activity = mContext as? Activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        dialog.show()
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        //提交 文字
        positiveButton.setTextColor(Color.parseColor("#F36563"))

        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.setTextColor(Color.parseColor("#353535"))

        // In both cases, touches outside do not dismiss, and the key listener returns true for
        // Back on ACTION_DOWN, consuming it so Back cannot cancel the dialog.
        if (isForce) {
            // 禁用手机返回键
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnKeyListener { dialogInterface, i, keyEvent ->
                i == KeyEvent.KEYCODE_BACK && keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN
            }
        } else {
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnKeyListener { dialogInterface, i, keyEvent ->
                i == KeyEvent.KEYCODE_BACK && keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN
            }
        }

        L.d(TAG, "dialog.show()")
    }

    /**
     * 跳转到应用市场
     * @param appPkg 应用包名
     * @param marketPkg 市场包名
     */
    private fun launchAppDetail(appPkg: String, marketPkg: String) {
        // An empty package id leads to no navigation at all.
        if (appPkg.length == 0)
            return

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("market://details?id=$appPkg")
        intent.setPackage(marketPkg)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The store intent is used only if the market app is installed, can handle the intent, and
        // Play services reports SUCCESS; any other case falls through to the web URL.
        if (AppUtils.isPkgInstalled(mContext!!, marketPkg)) {
            if (intent.resolveActivity(mContext!!.packageManager) != null && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS) {
                mContext!!.startActivity(intent)
                return
            }
        }
        //没有应用市场，我们通过浏览器跳转到Google Play
        val intent2 = Intent(Intent.ACTION_VIEW)
        intent2.data = Uri.parse("https://play.google.com/store/apps/details?id=$appPkg")
        // If nothing handles the web URL either, the method ends without opening anything.
        if (intent2.resolveActivity(mContext!!.packageManager) != null) {//有浏览器
            mContext!!.startActivity(intent2)
        }
    }


    fun upgrade() {
    }

    override fun onError(code: Int, msg: String?, arg: Int) {

        L.d(TAG, "check version error...")
    }

    override fun onSucess(obj: Any?, i: Int) {

        L.d(TAG, " Update Version onSucess")

        // Throws ClassCastException if the presenter passes anything other than a VersionBean.
        // Missing version names default to "1.0.0", so when both are missing they compare equal
        // and no dialog appears.
        version = obj as VersionBean
        val currentVersionName = AppUtils.getVersionName(mContext!!) ?: "1.0.0"
        // Removes every "v", so "v1.2.3" becomes "1.2.3".
        val serviceVersionName = version?.data?.android?.replace("v", "") ?: "1.0.0"
        if (compareVersion(currentVersionName, serviceVersionName) < 0) {
            showUpdateDialog(false)
        }
    }

    /**
     * Returns 1, -1 or 0 by comparing dot-separated integer segments left to right. Any segment
     * that is not a number throws NumberFormatException.
     */
    fun compareVersion(version1: String, version2: String): Int {
        if (version1 == version2) {
            return 0
        }
        val ver1s = version1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val ver2s = version2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        var i = 0
        var diff = 0
        val minLen = Math.min(ver1s.size, ver2s.size)

        if (minLen > 0) {
            diff = Integer.parseInt(ver1s[i]) - Integer.parseInt(ver2s[i])
        }

        // After the loop, i is the index of the first differing segment, or minLen. For example,
        // "1.3.0" against "1.2.9" stops at i=1 with diff=1 and returns 1.
        while (i < minLen && diff == 0) {
            i++
            if (i < minLen) {
                diff = Integer.parseInt(ver1s[i]) - Integer.parseInt(ver2s[i])
            }
        }

        if (diff != 0) {
            return if (diff > 0) 1 else -1
        } else {
            for (j in i until ver1s.size) {
                if (Integer.parseInt(ver1s[j]) > 0) {
                    return 1
                }
            }
            for (j in i until ver2s.size) {
                if (Integer.parseInt(ver2s[j]) > 0) {
                    return -1
                }
            }
            return 0
        }
    }

}
