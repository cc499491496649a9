/*
 * Routes a scanned QR string to the next screen or to a lock-down request. handleScanResult
 * URL-decodes the text and accepts it only if it contains the app's base URL or one of the two
 * other fixed hosts. It then routes by the "QRjump?" marker: payin opens the order details, payout
 * and paynoout open vehicle claiming, and any other accepted code is fetched as a URL to check
 * whether it is a parking-space code. That last path chains requestScanLock, confirmLock and,
 * after the user confirms, submitLock, each started from the previous step's callback. Every route
 * that ends without leaving the screen calls restartScanDelayed(1500L) so the camera scans again.
 */
package com.mimefen.parking.presenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mimefen.parking.AppConfig;
import com.mimefen.parking.BasePresenter;
import com.mimefen.parking.BaseView;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.CommonCodeBean;
import com.mimefen.parking.bean.ParkTripBean;
import com.mimefen.parking.bean.ParkingDetailsBean;
import com.mimefen.parking.bean.QRScanResultBean;
import com.mimefen.parking.bean.TempLicensePlateBean;
import com.mimefen.parking.bean.VehicleInfoBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.helper.AesCrypto;
import com.mimefen.parking.request_parameters.CarInParkingApi;
import com.mimefen.parking.request_parameters.FallDownApi;
import com.mimefen.parking.request_parameters.ScavengingPaymentRequest;
import com.mimefen.parking.request_parameters.UpsDetailsApi;
import com.mimefen.parking.request_parameters.UrlRequest;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.ui.sideslip.ClaimOrBindVehicleActivity;
import com.mimefen.parking.ui.sideslip.ParkingOrderHistoryDetailsActivity;
import com.mimefen.parking.ui.zxing_module.CaptureActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CaptureCodePresenter implements BasePresenter {
    /**
     * Set through setView or attachView. Every callback uses it as the Context for toasts, dialogs
     * and Intents, so it must be attached before handleScanResult runs.
     */
    private CaptureActivity view;

    @Override
    public void start() {

    }

    @Override
    public void setView(BaseView baseView) {
        // Passing a BaseView that is not a CaptureActivity throws ClassCastException here.
        attachView((CaptureActivity) baseView);
    }

    public void attachView(CaptureActivity captureActivity) {
        view = captureActivity;
    }

    public void handleScanResult(String result) {
        try {
            // Decoding comes first so that percent-escaped JSON after the marker, such as "%7B"
            // for "{", is readable before Gson parses it. A malformed escape throws
            // IllegalArgumentException, which the catch below turns into the unknown-code path.
            String codeString = URLDecoder.decode(result, "UTF-8");
            //判断二维码是否合法
            if ((codeString.contains(AppConfig.BASE_URL))
                    || codeString.contains("partner-parking.example")
                    || codeString.contains("parking-app.example")) {
                //解析字符串包含paid等数据并去查询该笔订单并跳转到订单详情
                if (codeString.contains("QRjump?payin=")) {
                    Gson gson = new Gson();
                    // Takes everything after the last occurrence of the marker, so
                    // "...QRjump?payin={\"paid\":\"7\"}" yields {"paid":"7"}. Text that is not a
                    // JSON object makes Gson throw JsonParseException. An empty remainder gives a
                    // null bean, and the getter call in openOrderDetails then throws
                    // NullPointerException before any request is queued. Both end in the catch.
                    String afterString = codeString.substring(codeString.lastIndexOf("QRjump?payin=") + "QRjump?payin=".length());
                    CommonCodeBean codeBean = gson.fromJson(afterString, CommonCodeBean.class);
                    openOrderDetails(codeBean);
                } else if (codeString.contains("QRjump?payout=")) {
                    Gson gson = new Gson();
                    String afterString = codeString.substring(codeString.lastIndexOf("QRjump?payout=") + "QRjump?payout=".length());
                    CommonCodeBean codeBean = gson.fromJson(afterString, CommonCodeBean.class);
                    // The payout and paynoout markers lead to the same request. Only the out value
                    // inside the parsed JSON tells the two apart on the server side.
                    openClaimVehicle(codeBean);
                } else if (codeString.contains("QRjump?paynoout=")) {
                    Gson gson = new Gson();
                    String afterString = codeString.substring(codeString.lastIndexOf("QRjump?paynoout=") + "QRjump?paynoout=".length());
                    CommonCodeBean codeBean = gson.fromJson(afterString, CommonCodeBean.class);

                    openClaimVehicle(codeBean);
                } else //是否存在二维码（扫码落锁安装的位置）
                {
                    // An accepted code with no QRjump marker is treated as a parking-space code,
                    // and the whole decoded string is requested as a URL.
                    requestScanLock(codeString);
                }
            } else {
                // Scanning resumes after 1.5 seconds while the toast shows, so a rejected code
                // does not leave the camera stopped.
                view.restartScanDelayed(1500L);
                Toast.makeText(view, "未知二维码", Toast.LENGTH_LONG).show();
            }

        } catch (UnsupportedEncodingException | IllegalArgumentException | JsonParseException | NullPointerException e) {
            // 无法解码的转义、格式不对或为空的数据都按未知二维码处理, 并继续扫码
            view.restartScanDelayed(1500L);
            // Unknown hosts and undecodable, malformed or empty payloads all get the same message,
            // so the user cannot tell them apart.
            Toast.makeText(view, "未知二维码", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    /**
     * Shows a cancellable loading dialog, then asks the server for the temporary plate data for
     * this paid, sluicecode and out triple. On success it hands everything to the claim/bind
     * screen.
     */
    private void openClaimVehicle(CommonCodeBean codeBean) {
        //查询该笔订单所充值的临时车牌信息
        view.showLoadingDialog("正在加载...", true);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(ScavengingPaymentRequest.class)
                .scavengingPayment(codeBean.getPaid(), codeBean.getSluicecode(), codeBean.getOut())
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<TempLicensePlateBean, VehicleInfoBean>>(view) {
                    @Override
                    public void success(BaseBean<TempLicensePlateBean, VehicleInfoBean> bean) {
                        Intent intent = new Intent(view, ClaimOrBindVehicleActivity.class);
                        intent.putExtra("paid", codeBean.getPaid());
                        // The list is serialized only when it has entries. With a null or empty
                        // list the receiving screen gets no LIST_JSON_STR extra at all.
                        if (bean.getList() != null && !bean.getList().isEmpty()) {
                            intent.putExtra("LIST_JSON_STR", new Gson().toJson(bean.getList()));
                        }
                        intent.putExtra("SLUICECODE", codeBean.getSluicecode());
                        // The plate bean travels as an object extra, so TempLicensePlateBean must
                        // be Serializable or Parcelable for this putExtra overload.
                        intent.putExtra("TEMP_LICENSE_PLATE", bean.getData());
                        intent.putExtra("OUT", codeBean.getOut());
                        view.startActivity(intent);
                        // Closing the scanner means Back from the claim screen does not return to
                        // the camera.
                        view.finish();
                    }

                    @Override
                    public void onUnLogin() {
                        view.unLogin();
                    }

                    @Override
                    public void requestEnd() {
                        // Closes the loading dialog opened at the start of openClaimVehicle.
                        view.dismissLoadingDialog();
                    }
                });
    }

    // 跳转订单详情（对应上面的二维码URL QRjump?payin=）
    private void openOrderDetails(CommonCodeBean codeBean) {

        // Opens no loading dialog and overrides no failure or no-data handler. Those outcomes fall
        // to RemoteDataCallBack's defaults, and this method does not restart the scanner for them.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(CarInParkingApi.class)
                .getCarInParkingNoCarNo(codeBean.getPaid(), codeBean.getSluicecode())
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<ParkTripBean, Object>>(view) {
                    @Override
                    public void success(BaseBean<ParkTripBean, Object> bean) {
                        Intent intent = new Intent(view, ParkingOrderHistoryDetailsActivity.class);
                        Bundle bundle = new Bundle();
                        // The order id from the response becomes the "indentId" extra, which is
                        // what the details screen loads by.
                        bundle.putString("indentId", bean.getData().getU_parkingorders_id());
                        bundle.putString("SLUICECODE", codeBean.getSluicecode());
                        intent.putExtras(bundle);
                        view.startActivity(intent);
                        view.finish();
                    }

                    @Override
                    public void onUnLogin() {
                        view.unLogin();
                    }
                });
    }

    //请求扫码落锁
    private void requestScanLock(String codeString) {
        // Sends a GET to the scanned URL itself. The response's data field carries an encrypted
        // string, not plain JSON.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(UrlRequest.class)
                .getByUrl(codeString)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<String, Object>>(view) {
                    @Override
                    public void success(BaseBean<String, Object> bean) {
                        String scanCode = bean.getData();
                        String decrypt;
                        try {
                            // Decrypts, then parses. Bad ciphertext, bad JSON or a null bean all
                            // throw inside this try and are reported as an unknown code.
                            decrypt = AesCrypto.decrypt(scanCode);
                            QRScanResultBean qrScanResultBean = new Gson().fromJson(decrypt, QRScanResultBean.class);
                            // type ：1：代表存在这个二维码，可以停车
                            if (qrScanResultBean.getType() != 1) {
                                // Only type 1 marks an existing code where parking is allowed. Any
                                // other type is rejected and scanning resumes.
                                Toast.makeText(view, "未知二维码", Toast.LENGTH_SHORT).show();
                                view.restartScanDelayed(1500L);
                            } else {
                                //存在此二维码才请求接口，确认是否落锁
                                view.showLoadingDialog("正在落锁...", true);
                                // The "正在落锁..." dialog shown just before this call is closed by
                                // confirmLock's requestEnd.
                                confirmLock(qrScanResultBean.getId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(view, "未知二维码", Toast.LENGTH_SHORT).show();
                            view.restartScanDelayed(1500L);
                        }

                    }

                    @Override
                    public void onDataNotAvailable(BaseBean<String, Object> bean) {
                        super.onDataNotAvailable(bean);
                        // Besides the base handling, the no-data and failure cases restart
                        // scanning. This callback has no onUnLogin override.
                        view.restartScanDelayed(1500L);
                    }

                    @Override
                    public void fail(String errorMessage) {
                        view.restartScanDelayed(1500L);
                    }

                    @Override
                    public void requestEnd() {
                        view.dismissLoadingDialog();
                    }
                });
    }


    // 查询车位详情并确认是否落锁
    private void confirmLock(String upsId) {
        // Fetches the space's details by id, with an empty second argument. It shows the
        // confirmation dialog whether or not the server returns data.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(UpsDetailsApi.class)
                .getUpsByUpsId(upsId, "")
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<ParkingDetailsBean, Object>>(view) {
                    // Both texts default to "" so the no-data path can still build the dialog,
                    // just with a blank name and fee.
                    private String parkingName = "";
                    private String feeMemo = "";

                    @Override
                    public void success(BaseBean<ParkingDetailsBean, Object> bean) {
                        // The fee memo is prefixed with "\n" before going into the HTML message.
                        feeMemo = "\n" + bean.getData().getFeememo();
                        parkingName = bean.getData().getParkingname();
                        showConfirmDialog();
                    }

                    @Override
                    public void onUnLogin() {
                        view.unLogin();
                    }

                    @Override
                    public void onDataNotAvailable(BaseBean<ParkingDetailsBean, Object> bean) {
                        super.onDataNotAvailable(bean);
                        // With no data the fields keep their "" defaults, so the user can still
                        // confirm a lock without seeing the fee.
                        showConfirmDialog();
                    }

                    @Override
                    public void requestEnd() {
                        view.dismissLoadingDialog();
                    }

                    private void showConfirmDialog() {
                        AlertDialog.Builder builder = new AlertDialog.Builder(view);
                        builder.setTitle("是否直接落锁");
                        // The name is shown in #333333 and "收费标准：" plus the fee memo in #999999.
                        // For example, name "A" and memo "B" give "A" followed by the grey "收费标准："
                        // line holding "B".
                        builder.setMessage(Html.fromHtml(String.format("<font color='#333333'>%s\n</font><font color='#999999'>收费标准：%s</font>", parkingName, feeMemo)));
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                // 提交落锁
                                view.showLoadingDialog("正在落锁...", true);
                                // The dialog opened just above is closed by submitLock's
                                // requestEnd.
                                submitLock(upsId);
                            }
                        });
                        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface di, int i) {
                                //否对话框取消就重新扫码
                                view.restartScanDelayed(1500L);
                            }
                        });
                        // Dismissing the dialog with Back or an outside tap also restarts
                        // scanning. Every exit except "是" returns to the camera.
                        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                view.restartScanDelayed(1500L);
                            }
                        });
                        builder.show();
                    }
                });
    }

    // 提交落锁
    private void submitLock(String upsId) {
        // Submits the lock for upsId, with two empty leading arguments. On success it opens
        // MainActivity with RESULT_CODE 3 and leaves the scanner activity open beneath it.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit()
                .create(FallDownApi.class)
                .fallDown("", "", upsId)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(view) {

                    @Override
                    public void success(BaseBean bean) {
                        Intent intent = new Intent(view, MainActivity.class);
                        intent.putExtra("RESULT_CODE", 3);
                        view.startActivity(intent);
                    }

                    @Override
                    public void onDataNotAvailable(BaseBean bean) {
                        // Scanning is restarted before the default no-data handling runs.
                        view.restartScanDelayed(1500L);
                        super.onDataNotAvailable(bean);
                    }

                    @Override
                    public void fail(String errorMessage) {
                        view.restartScanDelayed(1500L);
                    }

                    @Override
                    public void onUnLogin() {
                        // Here a logged-out response only resumes scanning, unlike the other
                        // requests, which call view.unLogin().
                        view.restartScanDelayed(1500L);
                    }

                    @Override
                    public void requestEnd() {
                        view.dismissLoadingDialog();
                    }
                });
    }

}
