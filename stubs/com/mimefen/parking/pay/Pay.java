// Stands in for the payment SDK wrappers (com.mimefen.parking.pay): the Alipay and WeChat pay SDKs
// can't be had here, so a payment made through them ALWAYS answers unpaid (payFail), unless a test
// itself has called Pay.setTestPaid(true): then an order that was handed over answers paySuccess.
// The answer comes on the main thread, as the SDKs' results do.
package com.mimefen.parking.pay;

import android.os.Handler;
import android.os.Looper;

public abstract class Pay {
    private static volatile boolean testPaid;
    private PayCallback payCallback;

    public enum PayStatus {
        paySuccess, payFail
    }

    public interface PayCallback {
        void payStatus(PayStatus payStatus);
    }

    /** Test hook: whether payments answer paid (default false: every payment answers unpaid). */
    public static void setTestPaid(boolean paid) {
        testPaid = paid;
    }

    public void setPayCallback(PayCallback payCallback) {
        this.payCallback = payCallback;
    }

    /** Answers the payment of an order; an order that is missing is never paid. */
    protected void answer(boolean orderGiven) {
        final PayStatus status = orderGiven && testPaid ? PayStatus.paySuccess : PayStatus.payFail;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (payCallback != null) payCallback.payStatus(status);
        });
    }
}
