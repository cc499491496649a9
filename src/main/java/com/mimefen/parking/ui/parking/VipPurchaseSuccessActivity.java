/*
 * Shows the screen that follows a VIP card payment. The title bar's back view, the back key and
 * the check-my-cards button all finish it. The button also opens CardActivity with "pager" set to
 * 1. initData stores "from_status" in fromStatus, with STATUS_PURCHASED as the default, and then
 * sets up the title bar.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.ui.sideslip.CardActivity;
import com.mimefen.parking.widget.TitleBar;

public class VipPurchaseSuccessActivity extends BaseActivity {

    /**
     * Values for the "from_status" extra passed along the VIP payment screens. 1 is also the
     * default whenever the extra is absent.
     */
    public static final int STATUS_PURCHASED = 1;
    public static final int STATUS_RENEWED = 2;

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.btn_check_my_cards)
    Button btn_check_my_cards;

    private int fromStatus = STATUS_PURCHASED;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Read before setupViews runs. An intent without the extra keeps the STATUS_PURCHASED
        // default.
        fromStatus = getIntent().getIntExtra("from_status", STATUS_PURCHASED);
        setupViews();
    }

    private void setupViews() {
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

            tb_titlebar.setTitleText("VIP停车长租");

    }

    private void goBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_purchase_success;
    }

    @OnClick({R.id.btn_check_my_cards})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // 查看我的长租卡
            case R.id.btn_check_my_cards:
                goBack();
                // finish only schedules this activity to close, so CardActivity still starts, and
                // this screen is not left on the back stack beneath it.
                Intent intent = new Intent(this, CardActivity.class);
                intent.putExtra("pager", 1);
                startActivity(intent);
                return;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes here and still passes the key to the superclass, so the default back handling
        // runs as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
