/*
 * Runs a camera preview on a SurfaceView and decodes its frames as QR codes. The camera opens only
 * after the CAMERA permission is granted, then again on every resume, and is released on every
 * pause. The preview starts once both the camera and the surface exist, whichever comes second. A
 * decoded code clears scanning, and resumeScan, posted through handler, sets it again.
 */
package com.mimefen.parking.ui.zxing_module;

import android.Manifest;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import butterknife.BindView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.presenter.CaptureCodePresenter;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.TitleBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;

/**
 * QR scanner: camera preview frames are decoded with zxing, and the first code found is handed to
 * CaptureCodePresenter. Scanning stays paused until the presenter calls restartScanDelayed.
 */
public class CaptureActivity extends BaseActivity
        implements SurfaceHolder.Callback, Camera.PreviewCallback, BaseView<CaptureCodePresenter> {

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.preview_view)
    SurfaceView preview_view;

    private CaptureCodePresenter presenter;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Set once permission is granted, so onResume reopens the camera only after the user has
     * allowed it.
     */
    private boolean cameraGranted = false;
    private boolean scanning = true;
    /**
     * One reader is reused across frames, and the reset in finally clears its state after every
     * attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * Created on the main thread, so resumeScan runs there.
     */
    private final Handler handler = new Handler();
    private final Runnable resumeScan = new Runnable() {
        @Override
        public void run() {
            scanning = true;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tb_titlebar.setTitleText("扫一扫");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        preview_view.getHolder().addCallback(this);

        presenter = new CaptureCodePresenter();
        presenter.attachView(this);

        // The result arrives asynchronously; until then cameraGranted is false and onResume does
        // not open the camera.
        new RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                cameraGranted = true;
                openCamera();
            } else {
                ToastUtils.showShort("您没有授权相机权限，无法扫码");
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraGranted) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending resumeScan so it cannot run after the activity is destroyed.
        handler.removeCallbacks(resumeScan);
    }

    /**
     * 打开相机并接收预览帧
     */
    private void openCamera() {
        // Returns early when the camera is already open, since both the permission callback and
        // onResume call this.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Camera.open either throws, which is caught above, or returns null when the device has no
        // back-facing camera; in both cases the screen closes.
        if (camera == null) {
            ToastUtils.showShort("无法打开相机");
            finish();
            return;
        }
        camera.setPreviewCallback(this);
        // With no surface yet, surfaceCreated starts the preview later.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 竖屏显示
        camera.setDisplayOrientation(90);
        camera.startPreview();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared before stopping, so no frame reaches onPreviewFrame once the
            // camera is released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder stops openCamera from starting a preview on a destroyed surface.
        surfaceHolder = null;
    }

    /**
     * 解码预览帧（NV21，亮度取前 width*height 字节）
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!scanning || data == null) {
            return;
        }
        // The preview size is read for every frame so the luminance source matches the data's
        // layout; the crop is the full frame and there is no mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            // 识别到二维码后暂停扫描，由 presenter 决定何时继续
            scanning = false;
            // handleScanResult runs with scanning already false, so further frames are ignored
            // until restartScanDelayed is called.
            presenter.handleScanResult(result.getText());
        } catch (NotFoundException | ChecksumException | FormatException e) {
            // 这一帧没有可识别的二维码
        } finally {
            reader.reset();
        }
    }

    /**
     * 延时后继续扫描
     */
    public void restartScanDelayed(long delayMs) {
        // Removing any pending run first means only the latest call counts: calling with 1000 and
        // then 500 resumes scanning 500 ms after the second call.
        handler.removeCallbacks(resumeScan);
        handler.postDelayed(resumeScan, delayMs);
    }

    @Override
    public void setPresenter(CaptureCodePresenter presenter) {

    }
}
