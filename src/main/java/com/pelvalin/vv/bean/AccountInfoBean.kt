package com.pelvalin.vv.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties, so all of them,
 * including helpUrl, must be parcelable, and none may be null. The JSON keys keep their mixed
 * casing through @SerializedName.
 */
@Parcelize
data class AccountInfoBean(
    @SerializedName("FaqUrl") val faqUrl: String,
    @SerializedName("HelpUrl") val helpUrl: HelpUrlBean,
    val TrackOrderUrl: String,
    val addressUrl: String,
    val background: String,
    val contactUrl: String,
    val couponsUrl: String,
    val liveChatUrl: String,
    val messageUrl: String,
    val orderUrl: String,
    val userName: String,
    @SerializedName("ContanctUrl") val contanctUrl: String
) : Parcelable
