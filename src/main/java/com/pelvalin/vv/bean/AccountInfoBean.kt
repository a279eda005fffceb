package com.pelvalin.vv.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties, so all of them,
 * including HelpUrl, must be parcelable, and none may be null.
 */
@Parcelize
data class AccountInfoBean(
    val FaqUrl: String,
    val HelpUrl: HelpUrlBean,
    val TrackOrderUrl: String,
    val addressUrl: String,
    val background: String,
    val contactUrl: String,
    val couponsUrl: String,
    val liveChatUrl: String,
    val messageUrl: String,
    val orderUrl: String,
    val userName: String,
    val ContanctUrl: String
) : Parcelable
