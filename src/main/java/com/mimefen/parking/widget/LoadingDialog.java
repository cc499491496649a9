/*
 * Modal loading dialog that can only be created through Builder. getDialog inflates the loading
 * layout, puts in the message when one was set, and applies the cancel rules.
 */
package com.mimefen.parking.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mimefen.parking.R;

/**
 * 加载中对话框, 通过 Builder 创建
 */
public class LoadingDialog extends Dialog {

    /**
     * Private, so Builder is the only way to get an instance; it uses the ConfirmDialog style.
     */
    private LoadingDialog(Context context) {
        super(context, R.style.ConfirmDialog);
    }

    public static class Builder {

        private Context context;
        private String message;
        /**
         * True by default, so the back key cancels unless setCancelable(false) is called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 提示文字, 为空时使用默认的 "加载中..."
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 是否可用返回键取消
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog getDialog() {
            // Each call builds a new dialog, so one Builder can produce several with the same
            // settings.
            LoadingDialog dialog = new LoadingDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
            // A null or empty message leaves the layout's own text in place.
            if (!TextUtils.isEmpty(message)) {
                ((TextView) view.findViewById(R.id.tv_loading_msg)).setText(message);
            }
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            // Touches outside never dismiss it, even when cancelable is true.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
