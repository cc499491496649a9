/*
 * Compound title bar that inflates its own layout into itself and hands the back view to callers
 * to wire up. It fills the title from a styled attribute at construction, or later through
 * setTitleText.
 */
package com.mimefen.parking.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimefen.parking.R;

/**
 * 标题栏: 左侧返回, 中间标题. 标题可在布局中用 app:titleText 设置.
 */
public class TitleBar extends RelativeLayout {

    private TextView tv_back;
    private TextView tv_title;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With attachToRoot set to true, the inflated views become children of this
        // RelativeLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widget_title_bar, this, true);
        tv_back = findViewById(R.id.tv_title_back);
        tv_title = findViewById(R.id.tv_title_text);
        // 布局中未设背景时使用主色
        if (getBackground() == null) {
            setBackgroundResource(R.color.colorPrimary);
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        // When the attribute is absent, getString returns null and the title stays empty. The
        // one-argument constructor passes null attrs, which obtainStyledAttributes accepts.
        tv_title.setText(a.getString(R.styleable.TitleBar_titleText));
        a.recycle();
    }

    public void setTitleText(String title) {
        tv_title.setText(title);
    }

    /**
     * 返回按钮, 点击事件由调用方设置
     */
    public View getBackView() {
        return tv_back;
    }
}
