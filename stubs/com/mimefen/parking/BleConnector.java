// Stands in for the Bluetooth link to a parking lock (com.mimefen.parking.BleConnector), a device
// that isn't here. It connects to nothing: startConnect() answers, on the main thread after a short
// wait, onConnected() and then onWriteSuccess() (the lower-lock command was taken) only while a test
// has said the lock answers (setLockAnswers(true)); otherwise onError(), as when no lock is in reach.
package com.mimefen.parking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BleConnector {
    private static volatile boolean lockAnswers;

    private final String macAddress;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BleCallback callback;

    public interface BleCallback {
        void onRssiRead(String rssi);

        void onConnected();

        void onError();

        void onWriteSuccess();
    }

    /** Test hook: whether a lock answers the next connects (default false). */
    public static void setLockAnswers(boolean answers) {
        lockAnswers = answers;
    }

    public BleConnector(Context context, String macAddress, BleCallback callback) {
        this.macAddress = macAddress;
        this.callback = callback;
    }

    /** Starts a connect to the lock at macAddress; a connect already under way starts over. */
    public void startConnect() {
        handler.removeCallbacksAndMessages(null);
        if (lockAnswers && macAddress != null && !macAddress.isEmpty()) {
            handler.postDelayed(() -> {
                if (callback != null) callback.onConnected();
                handler.postDelayed(() -> {
                    if (callback != null) callback.onWriteSuccess();
                }, 1000);
            }, 500);
        } else {
            handler.postDelayed(() -> {
                if (callback != null) callback.onError();
            }, 500);
        }
    }

    /** Calls off a connect under way: nothing more is reported for it. */
    public void stopConnect() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Drops the link; there is no link to a real lock, so this only ends what startConnect began. */
    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
    }

    public void clearCallback() {
        callback = null;
    }
}
