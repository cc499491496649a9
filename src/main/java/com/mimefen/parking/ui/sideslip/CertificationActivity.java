/*
 * Collects a user's name, ID number and front and back ID card photos, then submits them for
 * real-name verification. Tapping either photo area stores the matching ImageView in
 * currentImageView and opens a bottom popup with camera and album choices. TakePhoto captures or
 * picks the image, crops it to 300 by 300 and reports to takeSuccess, which uploads the file. The
 * string the server returns is stored as the front or back path, chosen by currentImageView, and
 * is loaded into that view. submit needs all four values, reads the member id from the stored
 * login JSON and finishes with RESULT_OK on success.
 */
package com.mimefen.parking.ui.sideslip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.LoginBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.PcUploadApi;
import com.mimefen.parking.request_parameters.IdCardUpdateApi;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.utilscode.util.LogUtils;
import com.mimefen.parking.utilscode.util.PreferenceHelper;
import com.mimefen.parking.widget.TitleBar;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CertificationActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_id_card)
    EditText et_id_card;
    @BindView(R.id.iv_id_card_one)
    ImageView iv_id_card_one;
    @BindView(R.id.iv_id_card_tow)
    ImageView iv_id_card_tow;
    @BindView(R.id.btn_commit)
    Button btn_commit;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.rl_id_card_one)
    RelativeLayout rl_id_card_one;
    @BindView(R.id.rl_id_card_tow)
    RelativeLayout rl_id_card_tow;

    /**
     * initData creates this through getTakePhoto; the popup's camera and album listeners then use
     * the field directly rather than the getter.
     */
    private TakePhoto takePhoto;
    /**
     * Keeps the TakePhoto call that invoke found waiting on a permission request, so
     * onRequestPermissionsResult can resume it once the user answers.
     */
    private InvokeParam invokeParam;
    /**
     * A new popup replaces this on each showUploadPopup call, and its cancel, camera and album
     * listeners dismiss whichever popup was stored last.
     */
    private PopupWindow popupWindow;
    /**
     * Set by onClick before the popup opens and read only when an upload returns, so it decides
     * which path field and which view get the result; tapping the other photo area before an
     * upload finishes sends that result to the new target.
     */
    private ImageView currentImageView = null;

    /**
     * Both hold the string returned by the upload service, not a local file path; submit refuses
     * to send while either is empty.
     */
    private String idCardOnePath;//身份证正面照
    private String idCardTwoPath;//身份证反面照

    /**
     * The saved state is forwarded to TakePhoto's own onCreate so the library can restore its
     * state along with the activity.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_certifiction;
    }

    public void initTitleBar() {
        tb_titlebar.setTitleText("实名认证");
        //设置返回按钮监听
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Both photo areas run the same flow and differ only in which ImageView becomes current, which
     * later routes the upload result.
     */
    @OnClick({R.id.rl_id_card_one, R.id.rl_id_card_tow, R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_id_card_one://身份证正面照
                currentImageView = iv_id_card_one;
                showUploadPopup();
                hideKeyboard();
                break;
            case R.id.rl_id_card_tow://身份证反面照
                currentImageView = iv_id_card_tow;
                showUploadPopup();
                hideKeyboard();
                break;
            case R.id.btn_commit://提交按钮
                submit();
                break;
        }
    }

    /**
     * 提交个人信息
     */
    private void submit() {
        // Both inputs are trimmed, so a field holding only spaces counts as empty in the check
        // below.
        String name = et_name.getText().toString().trim();
        String idCardNum = et_id_card.getText().toString().trim();
        if (TextUtils.isEmpty(name)
                || TextUtils.isEmpty(idCardNum)
                || TextUtils.isEmpty(idCardOnePath)
                || TextUtils.isEmpty(idCardTwoPath)) {
            ToastUtils.showShortToast("请完善信息后再提交");
        } else {
            // The member id sent with the request comes from the login JSON stored under
            // "login_info" in this preference file, parsed into LoginBean.
            PreferenceHelper preferenceHelper = new PreferenceHelper("zw_park_service");
            String loginInfo = preferenceHelper.getString("login_info");
            LoginBean loginBean = new Gson().fromJson(loginInfo, LoginBean.class);
            // The dialog opened here is closed in the callback's requestEnd, not in success.
            showLoadingDialog("正在提交...", true);
            RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(IdCardUpdateApi.class)
                    .updateIdCardInfo(loginBean.getBMemberId(), name, idCardNum, idCardOnePath, idCardTwoPath)
                    .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(CertificationActivity.this) {
                        @Override
                        public void success(BaseBean baseBean) {
                            ToastUtils.showShortToast("提交成功");
                            // RESULT_OK tells the activity that started this screen that the
                            // submission went through, before this screen closes.
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void requestEnd() {
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // The commit button's window token is used; any view in this window shares the same token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
         /*隐藏软键盘*/
        imm.hideSoftInputFromWindow(btn_commit.getWindowToken(), 0);
    }

    /**
     * TakePhotoInvocationHandler wraps TakePhotoImpl with this activity as InvokeListener, so each
     * TakePhoto call goes through invoke for a permission check first; the proxy is built once and
     * then reused.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    /**
     * 显示相机选项卡
     */
    private void showUploadPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);//通过LayoutInflater实例化布局
        View view = inflater.inflate(R.layout.popwindow_upload_header, null);
        TextView tv_camera = view.findViewById(R.id.tv_camera);
        TextView tv_album = view.findViewById(R.id.tv_album);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // The popup spans the full width and wraps its content height; focus plus the background
        // drawable set below let back or an outside touch dismiss it.
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);// 取得焦点
        ColorDrawable dw = new ColorDrawable(0xb0000000);// 设置背景
        popupWindow.setBackgroundDrawable(dw);
        //进入退出的动画
        popupWindow.setAnimationStyle(R.style.PopwindowAnimStyle);
        popupWindow.showAtLocation(ll_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        popupWindow.setAnimationStyle(R.style.PopwindowAnimStyle);
        popupWindow.showAtLocation(ll_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //设置背景透明度
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Dims the whole activity window to 70% opacity while the popup is open;
        // poponDismissListener sets it back to 1 on dismiss.
        layoutParams.alpha = 0.7f;
        getWindow().setAttributes(layoutParams);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new poponDismissListener());

        //拍照后照片的存放目录
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Uri imageUri = Uri.fromFile(file);
        //裁剪配置项，使用自带的裁剪界面
        CropOptions.Builder builder = new CropOptions.Builder();
        // The crop output is fixed at 300 by 300 pixels, and setWithOwnCrop selects TakePhoto's
        // built-in cropper instead of another app.
        builder.setOutputX(300).setOutputY(300);
        builder.setWithOwnCrop(true);
        CropOptions cropOptions = builder.create();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //拍摄照片后自动调用裁剪功能
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                popupWindow.dismiss();
            }
        });
        tv_album.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //从相册获取图片后自动调用裁剪功能
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        //上传图片
        String path = result.getImage().getOriginalPath();
        if (!TextUtils.isEmpty(path)) {
            LogUtils.log("originalPath = " + path);
            File file = new File(path);
            uploadImage(file, file.getName());
        } else {
            ToastUtils.showLongToast("返回图片出错请重试");
        }

    }

    /**
     * Failure and cancel do nothing, so any earlier picture and stored path for that side stay as
     * they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type
                = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes the call that invoke() kept while the permission request was pending.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Sets the opacity of the whole activity window; 1 is fully opaque, and showUploadPopup uses
     * 0.7 to dim it.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * 菜单弹窗关闭事件
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {
        /**
         * Undoes the 0.7 dimming applied in showUploadPopup whenever the popup closes, whether by
         * cancel, a choice or an outside touch.
         */
        @Override
        public void onDismiss() {
            setWindowAlpha(1f);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the camera, gallery and crop results only through this call; without it
        // takeSuccess would never run.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the file as a multipart part named FileName under its own file name; the response's
     * data string is kept as the image reference.
     */
    public void uploadImage(File file, String fileName) {
        showLoadingDialog("正在上传...", true);
        RequestBody requestFileBody = RequestBody.create(MediaType.parse("application/otcet-stream"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("FileName", fileName, requestFileBody);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(PcUploadApi.class)
                .uploadFile(filePart)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<String, Object>>(CertificationActivity.this) {
                    @Override
                    public void success(BaseBean<String, Object> response) {
                        // A null data field shows a failure toast and leaves both stored paths and
                        // views unchanged.
                        if (response.getData() != null) {
                            if (currentImageView != null) {
                                switch (currentImageView.getId()) {
                                    case R.id.iv_id_card_one://身份证正面
                                        idCardOnePath = response.getData().trim();
                                        break;
                                    case R.id.iv_id_card_tow://身份证反面
                                        idCardTwoPath = response.getData().trim();
                                        break;
                                }
                            }
                            // The same returned string is handed to Glide as the image source,
                            // with img_head shown while loading and on error.
                            Glide.with((Activity) CertificationActivity.this.context).load(response.getData())
                                    .placeholder(R.drawable.img_head)
                                    .error(R.drawable.img_head)
                                    .dontAnimate()
                                    .into(currentImageView);
                        } else {
                            Toast.makeText(CertificationActivity.this, "上传失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void requestEnd() {
                        dismissLoadingDialog();
                    }
                });
    }
}
