/*
 * Shows the account balance and links to the top-up and no-password-payment screens. A balance
 * passed in the "balance" extra is shown at once. Without that extra, and on every resume,
 * loadBalance fetches the balance through Retrofit and rewrites both the label and the balance
 * field. That field is the string handed to the top-up screen. Leaving by the title bar's back
 * view or by the system back key sets RESULT_OK for the caller in both cases.
 */
package com.mimefen.parking.ui.sideslip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.Balance;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.AccountBalanceApi;
import com.mimefen.parking.widget.TitleBar;

public class BalanceActivity extends BaseActivity {
    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.rl_chongzhi)
    RelativeLayout rl_chongzhi;
    @BindView(R.id.rl_dont_password)
    RelativeLayout rl_dont_password;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    /**
     * Decimal string of the last known balance, taken from the launching extra or from
     * String.valueOf of the fetched amount; it stays null until one of them sets it.
     */
    private String balance;

    @Override
    public int getLayoutId() {
        return R.layout.activity_balance;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitleBar();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            loadBalance();
        } else {
            balance = bundle.getString("balance", "");
            // The extra must parse as a double: an empty or non-numeric value makes parseDouble
            // throw NumberFormatException.
            double v = Double.parseDouble(balance);
            // Example: "12.5" is shown as "¥: 12.50"; the format follows the default locale.
            tv_balance.setText("¥: " + String.format("%.2f", v));
        }
    }

    @OnClick({R.id.rl_chongzhi, R.id.rl_dont_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_chongzhi:
                Intent rechargeIntent = new Intent(context, TopUpRechargeActivity.class);
                Bundle bundle = new Bundle();
                // Passes the raw balance string on, and starts the top-up screen for a result with
                // request code 0.
                bundle.putString("balance", balance);
                rechargeIntent.putExtras(bundle);
                startActivityForResult(rechargeIntent, 0);
                break;
            case R.id.rl_dont_password:
                Intent dontPasswordIntent = new Intent(context, DontPwdActivity.class);
                startActivity(dontPasswordIntent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, such as after a top-up, so the label and balance
        // field pick up the server's current amount.
        loadBalance();
    }

    public void setupTitleBar() {

        tb_titlebar.setTitleText("我的余额");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finishWithResult();
            }
        });

    }

    @Override
    public void onBackPressed() {

        finishWithResult();
    }

    /**
     * Both the back view and the back key come through here, so the caller sees RESULT_OK however
     * the user leaves.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }


    public void loadBalance() {
        showLoadingDialog("正在加载...", true);

        AccountBalanceApi accountBalanceApi = RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(AccountBalanceApi.class);
        accountBalanceApi.getAccountBalance().enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Balance, Object>>(BalanceActivity.this) {
            @Override
            public void success(BaseBean<Balance, Object> data) {
                double surplusmoney = data.getData().getSurplusmoney();
                // Example: an amount of 8 is shown as "￥:8.00元", a different prefix and suffix
                // from the extra path above.
                tv_balance.setText(String.format("￥:%.2f元", surplusmoney));

                balance = String.valueOf(surplusmoney);
            }


            @Override
            public void onUnLogin() {
                // The session-expired case is handed to BaseActivity's unLogin.
                BalanceActivity.this.unLogin();
            }

            @Override
            public void requestEnd() {
                // Closes the dialog opened at the start of loadBalance once the request ends.
                dismissLoadingDialog();
            }
        });
    }
}
