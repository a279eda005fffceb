/*
 * Wraps the Facebook app-events logger. It logs named events with an optional Bundle, logs
 * purchases in a currency, and passes a push token to the SDK. The logger is built lazily on first
 * use.
 */
package com.pelvalin.vv.google.facebook

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.pelvalin.vv.VVApplication
import com.pelvalin.vv.google.EventData
import java.math.BigDecimal
import java.util.Currency

class FaceBook {
    private val logger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(VVApplication.getInstance())
    }

    fun registerToken(token: String) {
        AppEventsLogger.setPushNotificationsRegistrationId(token)
    }

    fun push(eventName: String, block: (() -> Bundle)? = null) {
        val bundle: Bundle? = block?.invoke()
        bundle?.also {
            // The sum is read and then removed, so it is not sent again as a parameter. getDouble
            // returns 0.0 when the key is absent. If any keys remain, they go with the event;
            // otherwise only the name and sum are logged.
            val valueSum = it.getDouble(EventData.param.FB_VALUE_TO_SUM)
            it.remove(EventData.param.FB_VALUE_TO_SUM)
            if (it.size() > 0) logger.logEvent(eventName, valueSum, it)
            else logger.logEvent(eventName, valueSum)
        } ?: logger.logEvent(eventName)
    }

    fun purchase(amount: Double, currency: String = "USD", params: Bundle? = null) {
        val currencyInstance: Currency = Currency.getInstance(currency)
        params?.also {
            // The amount goes through toString so BigDecimal gets the decimal text. For example,
            // 0.1 stays 0.1 instead of the double's binary expansion.
            logger.logPurchase(BigDecimal(amount.toString()), currencyInstance, it)
        } ?: logger.logPurchase(BigDecimal(amount.toString()), currencyInstance)
    }
}
