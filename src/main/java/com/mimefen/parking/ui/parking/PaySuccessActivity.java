/*
 * Shows the payment-success screen; both its back arrow and its home button open MainActivity with
 * RESULT_CODE set to 1.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.widget.TitleBar;

public class PaySuccessActivity extends BaseActivity{

    @BindView(R.id.tb_titleBar)
    TitleBar titleBar;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitleText("支付成功");
        // The back arrow goes to the same place as the home button, so it never simply returns to
        // the previous screen.
        titleBar.getBackView().setOnClickListener(v -> navigationToMain());
    }

    @OnClick(R.id.returnToHomePage)
    public void onClick(View view) {
        navigationToMain();
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_pay_success;
    }
    @Override
    public void navigationToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("RESULT_CODE", 1);
        startActivity(intent);
    }
}
