// Stands in for TakePhoto's TakePhotoImpl (com.jph.takephoto.app): the camera through
// MediaStore.ACTION_IMAGE_CAPTURE (the photo is written to a cache file handed over through the app's
// FileProvider), the gallery through ACTION_PICK; the result is cropped here (no crop screen) into
// the caller's file and reported to TakeResultListener.takeSuccess / takeFail / takeCancel.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhotoImpl implements TakePhoto {
    private static final int RC_CAPTURE = 1001, RC_PICK = 1002;
    private static final String KEY_OUT = "takephoto_out", KEY_CROP = "takephoto_crop", KEY_CAPTURE = "takephoto_capture";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;
    private CropOptions cropOptions;
    private File captureFile;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null) return;
        outPutUri = savedInstanceState.getParcelable(KEY_OUT);
        cropOptions = (CropOptions) savedInstanceState.getSerializable(KEY_CROP);
        String capture = savedInstanceState.getString(KEY_CAPTURE);
        captureFile = capture == null ? null : new File(capture);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT, outPutUri);
        outState.putSerializable(KEY_CROP, cropOptions);
        outState.putString(KEY_CAPTURE, captureFile == null ? null : captureFile.getPath());
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        captureFile = new File(dir, "capture_" + System.currentTimeMillis() + ".jpg");
        Uri captureUri;
        try {
            captureUri = FileProvider.getUriForFile(activity, fileProviderAuthority(), captureFile);
        } catch (RuntimeException | PackageManager.NameNotFoundException e) {
            listener.takeFail(TResult.of(null), "无法保存照片");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        start(intent, RC_CAPTURE);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        this.outPutUri = outPutUri;
        this.cropOptions = options;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        start(intent, RC_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_CAPTURE && requestCode != RC_PICK) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        Uri source = requestCode == RC_CAPTURE ? Uri.fromFile(captureFile) : data == null ? null : data.getData();
        if (source == null || outPutUri == null) {
            listener.takeFail(TResult.of(null), "没有获取到图片");
            return;
        }
        try {
            crop(source, new File(outPutUri.getPath()));
        } catch (IOException | RuntimeException e) {
            listener.takeFail(TResult.of(null), "图片处理失败，请重试");
            return;
        } finally {
            if (requestCode == RC_CAPTURE) captureFile.delete();
        }
        // The path given as original is the file at outPutUri, already cropped, scaled and
        // compressed; the library keeps the compressed file apart under a path of its own.
        listener.takeSuccess(TResult.of(TImage.of(outPutUri.getPath())));
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(null), requestCode == RC_CAPTURE ? "没有可用的相机" : "没有可用的相册");
        }
    }

    /** The authority of the FileProvider the app declares in its manifest. */
    private String fileProviderAuthority() throws PackageManager.NameNotFoundException {
        // The authority is taken from the first FileProvider subclass the app's manifest declares,
        // whereas the library builds it from the package name followed by ".fileprovider".
        ProviderInfo[] providers = activity.getPackageManager()
                .getPackageInfo(activity.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        if (providers != null) {
            for (ProviderInfo provider : providers) {
                try {
                    if (FileProvider.class.isAssignableFrom(Class.forName(provider.name))) return provider.authority;
                } catch (ClassNotFoundException e) {
                    // not one of ours to load; look further
                }
            }
        }
        throw new PackageManager.NameNotFoundException("no FileProvider declared");
    }

    private InputStream open(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : activity.getContentResolver().openInputStream(uri);
    }

    /** Cuts the centred part of the asked aspect, scales it to the asked size and writes it as JPEG. */
    private void crop(Uri source, File out) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int width = bounds.outWidth, height = bounds.outHeight;
        if (width <= 0 || height <= 0) throw new IOException("not an image: " + source);
        int cropW = width, cropH = height;
        int aspectX = cropOptions == null ? 0 : cropOptions.getAspectX(), aspectY = cropOptions == null ? 0 : cropOptions.getAspectY();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) cropW = height * aspectX / aspectY;
            else cropH = width * aspectY / aspectX;
        }
        int outW = cropW, outH = cropH;
        int outputX = cropOptions == null ? 0 : cropOptions.getOutputX(), outputY = cropOptions == null ? 0 : cropOptions.getOutputY();
        if (outputX > 0 && outputY > 0) {
            if (aspectX > 0 && aspectY > 0) {
                outW = outputX;
                outH = outputY;
            } else if (cropW > outputX || cropH > outputY) {
                float scale = Math.min((float) outputX / cropW, (float) outputY / cropH);
                outW = Math.max(1, Math.round(cropW * scale));
                outH = Math.max(1, Math.round(cropH * scale));
            }
        }
        if (compressConfig != null && Math.max(outW, outH) > compressConfig.getMaxPixel()) {
            float scale = (float) compressConfig.getMaxPixel() / Math.max(outW, outH);
            outW = Math.max(1, Math.round(outW * scale));
            outH = Math.max(1, Math.round(outH * scale));
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (cropW / (decode.inSampleSize * 2) >= outW && cropH / (decode.inSampleSize * 2) >= outH) decode.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = open(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, decode);
        }
        if (bitmap == null) throw new IOException("cannot decode " + source);
        float sampled = (float) bitmap.getWidth() / width;
        int w = Math.max(1, Math.min(bitmap.getWidth(), Math.round(cropW * sampled)));
        int h = Math.max(1, Math.min(bitmap.getHeight(), Math.round(cropH * sampled)));
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, w, h);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, outW, outH, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (compressConfig != null && bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        if (out.getParentFile() != null) out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bytes.writeTo(os);
        }
    }
}
