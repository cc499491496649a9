// Stands in for the WeChat pay SDK wrapper (see Pay): answers unpaid unless a test set Pay.setTestPaid(true).
package com.mimefen.parking.pay;

import android.content.Context;

import com.mimefen.parking.bean.WeiXinPayBean;

public class WeiXinPay extends Pay {

    public WeiXinPay(Context context) {
        // the SDK would register the app here; there is no SDK to register with
    }

    /** bean: the pay request from the server's prepay answer. */
    public void pay(WeiXinPayBean bean) {
        answer(bean != null);
    }
}
