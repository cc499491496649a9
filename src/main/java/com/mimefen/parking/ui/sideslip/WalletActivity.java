/*
 * Wallet screen: shows the account balance fetched from the remote account-balance API and routes
 * taps on its rows to other screens. The balance row opens BalanceActivity for a result, and an OK
 * result triggers a fresh balance load. The consumption and cards rows open their screens
 * directly, and the bank card and carrier rows show a toast. Nothing is set up or loaded unless
 * the user is logged in.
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
import com.mimefen.parking.config.Constants;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.AccountBalanceApi;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.TitleBar;

public class WalletActivity extends BaseActivity {

    /**
     * Holds the last fetched balance. It stays 0.0 until the first successful load and is passed
     * on to BalanceActivity.
     */
    private double balance;

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.rl_my_wallet)
    RelativeLayout rl_my_wallet;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.rl_consumption)
    RelativeLayout rl_consumption;
    @BindView(R.id.rl_carrieroperator)
    RelativeLayout rl_carrieroperator;
    @BindView(R.id.rl_bank_card)
    RelativeLayout rl_bank_card;

    @Override
    public void initData(Bundle savedInstanceState) {
        // When the user is not logged in this returns early, so the back button gets no listener
        // and no request is sent.
        if (!Constants.isLoggedIn(context)) return;
        initTitleBar();
        loadBalance();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any child screen that returns RESULT_OK causes a reload;
        // here only BalanceActivity is started for a result, with code 0.
        if (resultCode == RESULT_OK) {
            loadBalance();
        }
    }

    @OnClick({R.id.rl_bank_card, R.id.rl_carrieroperator, R.id.rl_consumption, R.id.rl_my_wallet, R.id.my_cards})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_my_wallet:
                Intent intent = new Intent(this,BalanceActivity.class);
                Bundle bundle = new Bundle();
                // String concatenation uses Double.toString, so 12.5 is passed as "12.5", not in
                // the two-decimal form shown on screen.
                bundle.putString("balance",""+balance);
                intent.putExtras(bundle);
                startActivityForResult(intent,0); //0:某个应用调用时，onActivityResult方法的requestCode
                break;
            case R.id.rl_bank_card:
                ToastUtils.show("敬请期待");
                break;
            case R.id.rl_carrieroperator:
                ToastUtils.show("敬请期待");
                break;
            case R.id.rl_consumption:
                startActivity(new Intent(this,ConsumptionActivity.class));
                break;
            case R.id.my_cards:
                startActivity(new Intent(this,CardActivity.class));
                break;
        }
    }

    private void initTitleBar() {
        tb_titlebar.setTitleText("我的钱包");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    public void loadBalance() {
        // The dialog is closed in requestEnd below.
        showLoadingDialog("正在加载...", true);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(AccountBalanceApi.class).getAccountBalance()
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<Balance, Object>>(this) {
                    @Override
                    public void success(BaseBean<Balance, Object> rootBean) {
                        balance = rootBean.getData().getSurplusmoney();
                        // Two decimals plus the yuan sign, so 12.5 is shown as "12.50元".
                        tv_balance.setText(String.format("%.2f元",balance));
                    }

                    @Override
                    public void onUnLogin() {
                        // A not-logged-in response is handed to the base activity's unLogin.
                        unLogin();
                    }

                    @Override
                    public void requestEnd() {
                        dismissLoadingDialog();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }
}
