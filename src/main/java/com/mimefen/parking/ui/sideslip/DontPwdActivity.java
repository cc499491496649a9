/*
 * Shows a screen with a fixed title whose only behaviour is closing itself when the title bar's
 * back view is tapped; all other content comes from its layout.
 */
package com.mimefen.parking.ui.sideslip;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.widget.TitleBar;

/**
 * 免密码界面
 */
public class DontPwdActivity extends BaseActivity {


    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_layout_dont_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    /**
     * Needs tb_titlebar to be bound before it runs.
     */
    public void initTitleBar() {
        tb_titlebar.setTitleText("免密码");
        //设置返回按钮的监听
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DontPwdActivity.this.finish();
            }
        });
    }
}
