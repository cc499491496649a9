/*
 * Shows a success screen after a free reservation is paid, then leaves for MainActivity. Three
 * events each start MainActivity with an int 0 under RESULT_CODE: a one-second RxJava timer
 * started in initData, the title bar's back view and the hardware back key. onDestroy disposes the
 * timer so it does not fire after the screen is gone. The four text views are bound but are not
 * filled here.
 */
package com.mimefen.parking.ui.parking;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.widget.TitleBar;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BeSpeakSuccessActivity extends BaseActivity {
    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.tv_parkname)
    TextView tv_parkname;
    @BindView(R.id.tv_parkcode)
    TextView tv_parkcode;
    @BindView(R.id.tv_parkaddress)
    TextView tv_parkaddress;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Set in initData and disposed in onDestroy, so initData must have run before the activity is
     * destroyed.
     */
    private Disposable jumpTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_be_speak_success;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();

        //1秒后跳转到主界面
        jumpTimer = Observable.timer(1, TimeUnit.SECONDS)

                .subscribe(new Consumer<Long>() {

                    // Observable.timer emits once after the delay on RxJava's computation
                    // scheduler by default, so accept runs off the main thread.
                    @Override

                    public void accept(Long aLong) {

                        //在这里启动新的activity

                        Intent intent = new Intent(BeSpeakSuccessActivity.this, MainActivity.class);

                        // 00 is an octal int literal equal to 0.
                        intent.putExtra("RESULT_CODE", 00);

                        startActivity(intent);

                    }

                });


    }

    /**
     * initTitleBar
     */
    private void initTitleBar() {
        tb_titlebar.setTitleText("支付成功");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BeSpeakSuccessActivity.this, MainActivity.class);
                intent.putExtra("RESULT_CODE", 00);
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onKeyDown(
            int keyCode, KeyEvent event) {
        // The back key opens MainActivity instead of finishing and returns true to consume the
        // event; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(BeSpeakSuccessActivity.this, MainActivity.class);
            intent.putExtra("RESULT_CODE", 00);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The superclass runs first, then the pending jump is cancelled.
        super.onDestroy();
        // 界面已关闭时不再跳转
        jumpTimer.dispose();
    }
}
