/*
 * Screen with a single switch that shows and edits the boolean "spPush", stored through
 * PreferenceHelper under the "zw_park_service" name. initData sets the title and back action,
 * opens the preferences, copies the stored value into the switch, then attaches a listener that
 * writes each toggle straight back.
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

public class PushSetActivity extends BaseActivity {


    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.sw_push_set)
    Switch sw_push_set;
    private PreferenceHelper preferences;

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_set;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        
        // The preferences must exist before initSwitchState reads them.
        initPreferences();

        initSwitchState();
        
        // The listener is attached after the initial setChecked, so restoring the stored state
        // does not trigger a write.
        initSwitchListener();
    }

    private void initTitleBar() {
        tb_titlebar.setTitleText("推送设置");

        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initPreferences() {
        preferences = new PreferenceHelper("zw_park_service");
    }

    private void initSwitchState() {
        // A missing key defaults to true, so push shows as on until the user first turns it off.
        boolean spPush = preferences.getBoolean("spPush", true);
        if (spPush) {
            sw_push_set.setChecked(true);
        } else {
            sw_push_set.setChecked(false);
        }
    }

    private void initSwitchListener() {
        sw_push_set.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                preferences.putBoolean("spPush", isChecked);
            }
        });
    }


}
