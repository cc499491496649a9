/*
 * Asks the server for the latest version and compares it to a fixed number; when it is higher, it
 * reports CODE_NEED_UPDATE and shows a dialog that can fetch the APK. The fetch first asks for
 * storage permission. It then either reuses a package whose path is saved under the "download_ok"
 * preference, or starts a Wi-Fi-only DownloadManager job. When that job finishes, its completion
 * broadcast saves the path and starts installation. installApk checks the unknown-sources install
 * permission on Android O and later, then launches the installer intent from buildInstallIntent.
 */
package com.mimefen.parking.helper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.VersionUpdateBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.provider.FileProvider;
import com.mimefen.parking.request_parameters.VersionUpdateApi;
import com.mimefen.parking.utilscode.util.AppUtils;
import com.mimefen.parking.utilscode.util.FileUtils;
import com.mimefen.parking.utilscode.util.PreferenceHelper;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.ComfirmDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

import io.reactivex.functions.Consumer;

public class AppUpdater {
    public static final int CODE_NEED_UPDATE = 101;
    public static final int CODE_NO_UPDATE = 102;
    /**
     * Set through setCallback before checkUpdate; each path that reports a result nulls it
     * afterwards, so a later check reports nothing unless it is set again.
     */
    private UpdateCallback callback = null;

    public interface UpdateCallback {
        void onResult(int errCode);
    }

    public void setCallback(UpdateCallback callback) {
        this.callback = callback;
    }

    public void checkUpdate(final Context context) {
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(VersionUpdateApi.class)
                .getVersionUpdate("1", "2")
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<VersionUpdateBean, Object>>(context) {
                    @Override
                    public void success(BaseBean<VersionUpdateBean, Object> t) {
                        // 去掉版本名中的点后按数字比较
                        String versionCode = t.getData().getVersionname().replace(".", "");
                        // Version "1.2.1" becomes "121", which is not above 12000, so the else
                        // branch runs. A name that fails to parse reaches the catch, where no
                        // callback fires and no dialog is shown.
                        try {
                            if (Integer.parseInt(versionCode) > 12000) {
                                if (callback != null) {
                                    callback.onResult(CODE_NEED_UPDATE);
                                }
                                callback = null;
                                showUpdateDialog(context, t.getData());
                            } else {// 无需更新，清除已保存的安装包路径
                                // Emptying the saved path makes the next update download afresh
                                // instead of reusing an older package (see the path check in
                                // showUpdateDialog).
                                new PreferenceHelper("zw_park_service").put("download_ok", "");
                                if (callback != null) {
                                    callback.onResult(CODE_NO_UPDATE);
                                }
                                callback = null;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onDataNotAvailable(BaseBean<VersionUpdateBean, Object> t) {
                        // A response without usable data is reported the same way as no update.
                        if (callback != null) {
                            callback.onResult(CODE_NO_UPDATE);
                        }
                        callback = null;
                    }
                });
    }

    private void showUpdateDialog(final Context context, final VersionUpdateBean bean) {
        final ComfirmDialog dialog = new ComfirmDialog(context);
        dialog.show();
        dialog.setTitle("");
        dialog.setMessage(String.format("", bean.getVersionname(), bean.getVersioninfo()));
        dialog.setTextById(R.id.tv_cancel, "");
        // Only onCancel starts the download flow; onConfirm just closes the dialog.
        dialog.setListener(new ComfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View view) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(final View view) {
                // The context must be a FragmentActivity, since RxPermissions is built from it.
                // The dialog is dismissed right after the request is made, without waiting for the
                // answer.
                new RxPermissions((FragmentActivity) context)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    String path = new PreferenceHelper("zw_park_service").getString("download_ok", "");
                                    // A saved package is reused only when its path ends with the
                                    // URL's last segment, slash included. For a URL ending
                                    // "/park.apk", a saved ".../Download/park.apk" is installed
                                    // directly, while an empty or differently named path starts a
                                    // new download.
                                    if (path.isEmpty() || !path.endsWith(bean.getAppurl().substring(bean.getAppurl().lastIndexOf("/")))) {
                                        startDownload(context, bean.getAppurl());
                                    } else {
                                        installApk(context, new File(path));
                                    }
                                } else {
                                    ToastUtils.show("没有权限，下载无法开始");
                                }
                            }
                        });
                dialog.dismiss();
            }
        });
    }

    private void startDownload(Context context, String downloadUrl) {
        ToastUtils.show("");

        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(downloadUrl);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);//设置在什么网络情况下进行下载
        request.setTitle(context.getString(R.string.app_name) + "正在下载新版本");
        request.setMimeType("application/vnd.android.package-archive");

        // 获取文件名
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        // Deleting a same-named file first keeps the download at exactly this path, which is the
        // path later saved and installed.
        final File downloadedFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (downloadedFile.exists()) {
            downloadedFile.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        final long downloadId = downloadManager.enqueue(request);

        // ACTION_DOWNLOAD_COMPLETE fires for every download, so the receiver matches this job's
        // id. It unregisters itself only when its own download completes.
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, Intent intent) {
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
                if (id == downloadId) {
                    // 保存下载好的包路径
                    new PreferenceHelper("zw_park_service").put("download_ok", downloadedFile.getPath());
                    context.unregisterReceiver(this);
                    installApk(context, downloadedFile);
                }
            }
        }, filter);
    }

    @SuppressLint("NewApi")
    public static void installApk(final Context context, final File file) {
        // A missing file returns silently, with no message.
        if (!FileUtils.isFileExists(file)) {
            return;
        }
        // 兼容8.0安装位置来源的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 先检查有没有未知来源应用安装的权限，没有就去申请
            boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
            if (hasInstallPermission) {
                context.startActivity(buildInstallIntent(file));
            } else {
                // Same FragmentActivity requirement as the download request; on denial the user is
                // sent to the unknown-sources settings screen to grant it by hand.
                new RxPermissions((FragmentActivity) context)
                        .request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    context.startActivity(buildInstallIntent(file));
                                } else {
                                    ToastUtils.show("没有权限，请手动安装");
                                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                    context.startActivity(intent);
                                }
                            }
                        });
            }
        } else {
            context.startActivity(buildInstallIntent(file));
        }
    }

    private static Intent buildInstallIntent(File file) {
        // A null file yields a null intent, though installApk only calls this after checking that
        // the file exists.
        if (file == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Below API 23 the type stays empty; from 23 it is looked up from the file's extension.
        String type = Build.VERSION.SDK_INT < 23
                ? ""
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {// 适配安卓7.0及以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(AppUtils.getApp(), "com.mimefen.parking.update.fileprovider", file);
            intent.setDataAndType(uri, type);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        // addFlags keeps the read-grant flag set above; NEW_TASK lets the intent start from a
        // non-Activity context such as the broadcast receiver's.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
