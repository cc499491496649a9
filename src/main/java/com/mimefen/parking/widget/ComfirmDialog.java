/*
 * Confirmation dialog on top of BaseDialog. It supplies the layout id, registers itself as the
 * click listener for both buttons in initViews, and routes those clicks to one ConfirmListener.
 * Each text setter looks its view up in contentView on every call.
 */
package com.mimefen.parking.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseDialog;

/**
 * 确认对话框: 标题 (设置后显示)、消息和两个按钮.
 * tv_confirm 回调 onConfirm, tv_cancel 回调 onCancel; 未设置监听时点击即关闭.
 * Set the texts after show(): the views exist once the dialog is created.
 */
public class ComfirmDialog extends BaseDialog implements View.OnClickListener {

    private ConfirmListener listener;

    public ComfirmDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void initViews() {
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle: instead of the window title, it writes the layout's own title
        // view and makes it visible.
        TextView tv_title = contentView.findViewById(R.id.tv_dialog_title);
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        setTextById(R.id.tv_dialog_message, message);
    }

    /**
     * 设置对话框中指定控件的文字, e.g. R.id.tv_cancel
     */
    public void setTextById(int viewId, String text) {
        ((TextView) contentView.findViewById(viewId)).setText(text);
    }

    /**
     * Same as setTextById. A viewId missing from the layout gives a NullPointerException, and a
     * view that is not a TextView gives a ClassCastException.
     */
    public void setViewText(int viewId, String text) {
        setTextById(viewId, text);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setConfirmListener(ConfirmListener listener) {
        setListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, either button just dismisses. With a listener the dialog stays open,
        // so the listener must dismiss it itself.
        if (listener == null) {
            dismiss();
            return;
        }
        // Clicks from any other view id are ignored.
        switch (v.getId()) {
            case R.id.tv_confirm:
                listener.onConfirm(v);
                break;
            case R.id.tv_cancel:
                listener.onCancel(v);
                break;
        }
    }

    /**
     * Both callbacks receive the clicked button view, so one listener can tell the buttons apart
     * or read them.
     */
    public interface ConfirmListener {
        void onConfirm(View v);

        void onCancel(View v);
    }
}
