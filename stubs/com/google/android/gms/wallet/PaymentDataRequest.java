// Stand-in for Google Pay (play-services-wallet, not served): the payment sheet request, kept as its JSON.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    private final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        if (json == null) {
            throw new NullPointerException("paymentDataRequestJson");
        }
        return new PaymentDataRequest(json);
    }

    public String toJson() {
        return json;
    }
}
