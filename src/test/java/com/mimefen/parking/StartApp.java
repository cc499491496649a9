/*
 * Runnable entry point that executes its single test through JUnitCore, prints each failure's
 * trace, and exits with 0 on success and 1 otherwise. The test starts the splash screen and leaves
 * the guide pages when they show. It then follows the splash into MainActivity and prints every
 * visible text of both screens.
 */
package com.mimefen.parking;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (README): the backend stand-in on loopback, then the launcher activity in
 * Robolectric, through the guide pages of a first start, printing the texts of each screen reached.
 */
public class StartApp extends AppTestBase {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        SplashActivity splash = launch(SplashActivity.class);
        print(splash);
        ViewPager pages = splash.findViewById(R.id.splashViewPager);
        // When the pager is hidden, no guide is shown, and the splash screen must already have
        // started MainActivity for follow to succeed.
        if (pages.getVisibility() == View.VISIBLE) {
            leaveGuide(pages);
        }
        MainActivity main = follow(splash, MainActivity.class);
        // Three seconds of looper and real time let the home screen's asynchronous loading finish
        // before its texts are printed.
        idle(3000);
        print(main);
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
    }
}
