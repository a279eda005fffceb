/*
 * Builds the JSON bodies that Google Pay expects and the client that sends them. Both requests
 * start from baseRequest and share the card method from baseCardPaymentMethod. Only the payment
 * data request adds the gateway tokenization, the amount and the merchant name. Every helper
 * returns a new JSONObject, so the put chains of one request never alter another.
 */
package com.pelvalin.vv.wallet

import android.app.Activity
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.pelvalin.vv.BuildConfig
import org.json.JSONArray
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Google Pay requests (API version 2) of the checkout: cards tokenized for the Checkout.com
 * gateway.
 */
object PaymentsUtil {

    /**
     * The gateway name and the merchant id go together into the tokenization parameters of
     * getPaymentDataRequest.
     */
    private const val GATEWAY = "checkoutltd"
    private const val GATEWAY_MERCHANT_ID = "pk_YOUR_PUBLIC_KEY"
    private const val MERCHANT_NAME = "PelvaLin"
    /**
     * These card networks and auth methods are put into the card method of both requests.
     */
    private val SUPPORTED_NETWORKS = listOf("AMEX", "DISCOVER", "JCB", "MASTERCARD", "VISA")
    private val SUPPORTED_METHODS = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")

    fun createPaymentsClient(activity: Activity): PaymentsClient {
        // Debug builds use the Google Pay test environment, and any other build uses the
        // production one.
        val options = Wallet.WalletOptions.Builder()
                .setEnvironment(if (BuildConfig.DEBUG) WalletConstants.ENVIRONMENT_TEST else WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()
        return Wallet.getPaymentsClient(activity, options)
    }

    /**
     * Asks whether the user can pay with one of the supported cards.
     */
    fun getIsReadyToPayRequest(): JSONObject =
            baseRequest().put("allowedPaymentMethods", JSONArray().put(baseCardPaymentMethod()))

    /**
     * The payment sheet request for price (e.g. "12.50") in currencyCode.
     */
    fun getPaymentDataRequest(price: String, currencyCode: String): JSONObject {
        // Tokenization is added only here, so the is-ready-to-pay request sends the card method
        // without it.
        val cardPaymentMethod = baseCardPaymentMethod()
                .put("tokenizationSpecification", JSONObject()
                        .put("type", "PAYMENT_GATEWAY")
                        .put("parameters", JSONObject()
                                .put("gateway", GATEWAY)
                                .put("gatewayMerchantId", GATEWAY_MERCHANT_ID)))
        // The price string goes in unchanged and is marked FINAL, so the sheet shows it as the
        // exact total.
        return baseRequest()
                .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod))
                .put("transactionInfo", JSONObject()
                        .put("totalPrice", price)
                        .put("totalPriceStatus", "FINAL")
                        .put("currencyCode", currencyCode))
                .put("merchantInfo", JSONObject().put("merchantName", MERCHANT_NAME))
    }

    /**
     * Micros (millionths) as a decimal amount with two places, e.g. 12500000 gives "12.50".
     */
    fun microsToString(micros: Long): String =
            BigDecimal(micros).divide(BigDecimal(1000000)).setScale(2, RoundingMode.HALF_EVEN).toString()

    private fun baseRequest(): JSONObject = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    private fun baseCardPaymentMethod(): JSONObject = JSONObject()
            .put("type", "CARD")
            .put("parameters", JSONObject()
                    .put("allowedAuthMethods", JSONArray(SUPPORTED_METHODS))
                    .put("allowedCardNetworks", JSONArray(SUPPORTED_NETWORKS)))
}
