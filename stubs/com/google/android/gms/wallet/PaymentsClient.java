// Stand-in for Google Pay (play-services-wallet, not served): no Google Pay here, so not ready and no payment, unless a test sets the hooks below.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {
    /** Test hook (the app never sets it): the answer of {@link #isReadyToPay}. */
    public static volatile boolean readyToPayForTest = false;
    /** Test hook (the app never sets it): when set, {@link #loadPaymentData} pays with this PaymentData JSON. */
    public static volatile String paymentDataJsonForTest = null;

    private final Wallet.WalletOptions options;

    PaymentsClient(Wallet.WalletOptions options) {
        this.options = options;
    }

    /**
     * The request is ignored, unlike Google Pay. The answer is only the test hook.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(readyToPayForTest);
    }

    /** Without the test hook the sheet is closed unpaid: the task fails with a CANCELED status. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        String json = paymentDataJsonForTest;
        if (json != null) {
            return Tasks.forResult(PaymentData.fromJson(json));
        }
        return Tasks.forException(new ApiException(Status.RESULT_CANCELED));
    }
}
