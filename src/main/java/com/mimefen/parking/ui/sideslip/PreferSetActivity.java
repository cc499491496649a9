/*
 * Shows one switch that stores the Bluetooth lock-lowering preference, plus a back button that
 * closes the screen. The switch starts from the stored "spBleFalldown" value in the
 * "zw_park_service" preferences and writes every change straight back.
 */
package com.mimefen.parking.ui.sideslip;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.utilscode.util.PreferenceHelper;
import com.mimefen.parking.widget.TitleBar;

/**
 * 偏好设置：蓝牙落锁开关
 */
public class PreferSetActivity extends BaseActivity {

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.sw_ble_set)
    Switch sw_ble_set;
    private PreferenceHelper preferences;

    @Override
    public int getLayoutId() {
        return R.layout.activity_prefer_set;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();

        preferences = new PreferenceHelper("zw_park_service");

        // The map reads "spBleFalldown" (default true) before lowering a lock over Bluetooth.
        sw_ble_set.setChecked(preferences.getBoolean("spBleFalldown", true));

        // The listener is attached after setChecked, so setting the initial state is not saved as
        // if the user had changed it.
        sw_ble_set.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each toggle is saved at once, so the last position survives however the screen
                // is left.
                preferences.putBoolean("spBleFalldown", isChecked);
            }
        });
    }

    private void initTitleBar() {
        tb_titlebar.setTitleText("偏好设置");

        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
