/*
 * Settings screen. On start it sets the title bar, shows the size of the app's external cache
 * folder, and on API 23 and later asks for a set of runtime permissions. Row clicks arrive through
 * onViewButton, which opens the preference or push settings screen, clears the cache and refreshes
 * the size label, or starts an update check. The update check passes this activity to AppUpdater
 * as its callback, so onResult can be called later and shows its toast through runOnUiThread.
 */
package com.mimefen.parking.ui.sideslip;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.helper.AppUpdater;
import com.mimefen.parking.helper.CacheUtils;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.TitleBar;

public class SetActivity extends BaseActivity implements AppUpdater.UpdateCallback {

    @BindView(R.id.ly_set)
    LinearLayout ly_set;
    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.ly_bind_account)
    LinearLayout ly_bind_account;
    @BindView(R.id.ly_share_friends)
    LinearLayout ly_share_friends;
    @BindView(R.id.ly_preference_text)
    LinearLayout ly_preference_text;
    @BindView(R.id.ly_push_text)
    LinearLayout ly_push_text;
    @BindView(R.id.ly_clean_storage)
    LinearLayout ly_clean_storage;
    @BindView(R.id.ly_help_review)
    LinearLayout ly_help_review;
    @BindView(R.id.ly_check_update)
    LinearLayout ly_check_update;
    @BindView(R.id.ly_about_us)
    LinearLayout ly_about_us;
    @BindView(R.id.tv_storage_size)
    TextView tv_storage_size;

    /**
     * Sets up the title bar, fills the cache size label, and then, on API 23 and later, raises the
     * permission prompt. The first two steps write to the bound fields tb_titlebar and
     * tv_storage_size.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        showStorageSize();
        requestStoragePermissions();
    }

    private void initTitleBar() {
        tb_titlebar.setTitleText("设置");
        // The back arrow finishes without setting a result, unlike TopUpRechargeActivity, which
        // sets RESULT_OK.
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The generated binding calls this for every one of the eight listed row ids, and the switch
     * picks the action by view id.
     */
    @OnClick({R.id.ly_bind_account, R.id.ly_check_update, R.id.ly_clean_storage,
            R.id.ly_help_review, R.id.ly_preference_text, R.id.ly_push_text, R.id.ly_share_friends,
            R.id.ly_about_us})
    public void onViewButton(View view) {
        switch (view.getId()) {
            case R.id.ly_preference_text:
                // 偏好设置
                startActivity(new Intent(this, PreferSetActivity.class));
                break;
            case R.id.ly_push_text:
                // 推送事件设置
                startActivity(new Intent(this, PushSetActivity.class));
                break;
            // The order is clear, then toast, then read the size again, so the label shows the
            // folder as it is after clearing.
            case R.id.ly_clean_storage:
                // 清除缓存
                clearCache();
                ToastUtils.showToast("缓存已清除");
                showStorageSize();
                break;
            // Each click makes a new AppUpdater and replaces the one stored before. The callback
            // is set before checkUpdate so that the result can reach onResult.
            case R.id.ly_check_update:
                // 版本更新
                updateChecker = new AppUpdater();
                updateChecker.setCallback(SetActivity.this);
                updateChecker.checkUpdate(context);
                break;
            default:
                break;
        }
    }

    /**
     * Holds the updater from the most recent check-update click. It is null until that row is
     * first clicked.
     */
    private AppUpdater updateChecker;

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Any exception while measuring leaves the label's previous text and shows a failure toast
     * instead of crashing the screen. Note that getExternalCacheDir can return null when shared
     * storage is unavailable.
     */
    private void showStorageSize() {
        try {
            String cacheSize = CacheUtils.getFolderSize(getApplicationContext().getExternalCacheDir());
            tv_storage_size.setText(cacheSize);
        } catch (Exception e) {
            ToastUtils.showToast("获取缓存数据失败");
            e.printStackTrace();
        }
    }

    private void clearCache() {
        CacheUtils.clearAllCache(getApplicationContext());
    }

    @Override
    public void onResult(int flag) {
        // Only AppUpdater.CODE_NO_UPDATE gets a response here. Every other flag is ignored.
        switch (flag) {
            // already on the latest version
            case AppUpdater.CODE_NO_UPDATE:
                // runOnUiThread posts the toast to the main thread, or runs it at once if the
                // caller is already there, so AppUpdater may call back from any thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("您已是最新版本");
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Request code sent with the permission request. onRequestPermissionsResult receives it back
     * as requestCode.
     */
    private static final int REQUEST_PERMISSION = 123;
    private static final String[] REQUEST_ALL_PERMISSION =
            {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS};

    /**
     * Below API 23 permissions are granted at install, so nothing is asked. On 23 and later the
     * whole array is requested each time initData runs, and the system prompts only for those not
     * yet granted.
     */
    private void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, REQUEST_ALL_PERMISSION, REQUEST_PERMISSION);
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /**
     * Layout inflated for this screen. Every id bound in SetActivity_ViewBinding must exist in it,
     * or the required-view lookups throw.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }
}
