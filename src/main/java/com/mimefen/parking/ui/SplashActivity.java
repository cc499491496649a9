/*
 * Decides at app start whether to show a four-page introduction or go straight to MainActivity.
 * onCreate skips that decision when the starting intent's flags equal exactly LAUNCH_FLAGS.
 * Otherwise routeByFirstUse reads first_time_use from the zw_park_service preferences, where true
 * means the guide was finished. All guide pages are built up front and served by GuideAdapter in a
 * ViewPager, with NavigationalPoint bound to it to track the page. The button on the last page
 * writes the flag and then enters MainActivity.
 */
package com.mimefen.parking.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimefen.parking.R;
import com.mimefen.parking.common.AppManager;
import com.mimefen.parking.utilscode.util.DensityUtils;
import com.mimefen.parking.widget.NavigationalPoint;

import java.util.ArrayList;

public class SplashActivity extends Activity {
    /**
     * Compared with == in onCreate, so an intent with any extra or missing flag falls through to
     * the preference check.
     */
    private static final int LAUNCH_FLAGS = Intent.FLAG_ACTIVITY_NEW_TASK |
            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
            Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT;

    private ArrayList<View> views;
    /**
     * bootImages and bootTexts are paired by index. The loop runs over bootImages.length, so
     * bootTexts needs at least as many entries.
     */
    private int bootImages[] = new int[]{
            R.mipmap.boot_img_01,
            R.mipmap.boot_img_02,
            R.mipmap.boot_img_03,
            R.mipmap.boot_img_04,
    };
    private int bootTexts[] = new int[]{
            R.mipmap.boot_text_01,
            R.mipmap.boot_text_02,
            R.mipmap.boot_text_03,
            R.mipmap.boot_text_04
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (getIntent().getFlags() == LAUNCH_FLAGS) {
            enterMain();
            return;
        }
        routeByFirstUse();
    }

    /**
     * 根据用户是否首次使用启动应用
     */
    private void routeByFirstUse() {
        SharedPreferences preferences = getSharedPreferences("zw_park_service", Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install sees the guide.
        boolean guideCompleted = preferences.getBoolean("first_time_use", false);
        if (!guideCompleted) {
            showGuidePages();
        } else {
            enterMain();
        }
    }

    private void enterMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        // MainActivity is started before this activity is handed to AppManager.finishActivity.
        AppManager.getInstance().finishActivity(SplashActivity.this);
    }

    /**
     * 首次启动，显示介绍动画
     */
    private void showGuidePages() {
        ViewPager splashViewPager = findViewById(R.id.splashViewPager);
        NavigationalPoint navigationalPoint = findViewById(R.id.navigationalPoint);

        views = new ArrayList<>();
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // An inSampleSize of 1 decodes each image at its full resolution.
        options.inSampleSize = 1;
        for (int i = 0; i < bootImages.length; i++) {
            View item_splashviewpager = View.inflate(SplashActivity.this, R.layout.item_splashviewpager, null);
            ImageView boot_text = item_splashviewpager.findViewById(R.id.boot_text);
            ImageView boot_img = item_splashviewpager.findViewById(R.id.boot_img);
            Bitmap mapText = BitmapFactory.decodeResource(getResources(), bootTexts[i], options);
            Bitmap mapImg = BitmapFactory.decodeResource(getResources(), bootImages[i], options);
            boot_text.setImageBitmap(mapText);
            boot_img.setImageBitmap(mapImg);
            // Only the last page reveals the goToMain button and gives it a listener.
            if (i == bootImages.length - 1) {
                final TextView goToMain = item_splashviewpager.findViewById(R.id.goToMain);
                goToMain.setVisibility(View.VISIBLE);
                goToMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SharedPreferences preferences = getSharedPreferences("zw_park_service", MODE_PRIVATE);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so a later read in this process already sees true.
                        preferences.edit().putBoolean("first_time_use", true).apply(); // 添加用户是否第一次使用

                        enterMain();
                        // The button is disabled after the first tap so repeated taps do not start
                        // MainActivity again.
                        goToMain.setEnabled(false);
                    }
                });
            }
            views.add(item_splashviewpager);
        }

        splashViewPager.setVisibility(View.VISIBLE);
        splashViewPager.setAdapter(new GuideAdapter());

        navigationalPoint.setVisibility(View.VISIBLE);
        navigationalPoint.setBgColor(Color.rgb(215, 221, 229));
        navigationalPoint.setHighlightColor(getResources().getColor(R.color.colorPrimary));
        navigationalPoint.setSpacing(DensityUtils.dp2px(10.0F));
        navigationalPoint.setSize(DensityUtils.dp2px(9.0F));
        navigationalPoint.bindViewPager(splashViewPager);
    }

    /**
     * super.onBackPressed is not called, so this activity is not finished; it stays alive behind
     * the home screen.
     */
    @Override
    public void onBackPressed() {   // 点击返回按钮，系统后退，而不是后退当前页面
        // 实现Home键效果
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    /**
     * Serves the prebuilt page views. Each view is its own key, which is why isViewFromObject
     * compares by identity.
     */
    class GuideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same View instance is added when its page comes into range and removed in
            // destroyItem, so it never has two parents at once.
            container.addView(views.get(position));
            return views.get(position);
        }

        // 页面移出时从容器中删除对应的视图
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
