/*
 * Shows the rejected-verification screen with a title bar; its recertify button closes this screen
 * and opens CertificationActivity so the user can submit again, and the back view just closes it.
 */
package com.mimefen.parking.ui.sideslip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.widget.TitleBar;

public class CertificationNotPassActivity extends BaseActivity {
    @BindView(R.id.tb_titleBar)
    TitleBar tb_titleBar;

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_not_pass;
    }

    @OnClick(R.id.bn_recertification)
    public void onClick(View view) {
        // finish only marks this activity to close, so the following startActivity still runs, and
        // this screen stays off the back stack behind the new form.
        finish();
        startActivity(new Intent(this, CertificationActivity.class));
    }

    private void initTitleBar() {
        tb_titleBar.setTitleText("实名认证");
        tb_titleBar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
