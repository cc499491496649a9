/*
 * Shows the real-name verification screen: it sets the title text and makes the title bar's back
 * view close the activity, and everything else comes from its layout.
 */
package com.mimefen.parking.ui.sideslip;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.widget.TitleBar;

/**
 * 实名认证
 */

public class BeingCertifiedActivity extends BaseActivity {
    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @Override
    public int getLayoutId() {
        return R.layout.activity_being_certified;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tb_titlebar.setTitleText("实名认证");

        // No result is set before finish, so a caller that started this screen for a result
        // receives RESULT_CANCELED.
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }
}
