// Stands in for the Alipay SDK wrapper (see Pay): answers unpaid unless a test set Pay.setTestPaid(true).
package com.mimefen.parking.pay;

import android.app.Activity;
import android.text.TextUtils;

public class AliPay extends Pay {

    /** orderInfo: the signed order string from the server's prepay answer. */
    public void pay(Activity activity, String orderInfo) {
        answer(!TextUtils.isEmpty(orderInfo));
    }
}
