/*
 * Lets the user edit their avatar, name and sex, and shows their phone number, starting from a
 * UserInfoBean passed in the launching intent and login data kept in preferences. Name and phone
 * are edited in child screens whose results come back through onActivityResult. Sex is picked in a
 * bottom popup. The avatar is captured or picked and cropped through TakePhoto; takeSuccess
 * uploads the file and keeps the returned URL in imageUrl. Save sends the member id, name, a sex
 * code and imageUrl, then finishes with RESULT_OK. Leaving through back compares the current
 * values with the originals and asks before dropping changes.
 */
package com.mimefen.parking.ui.sideslip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.LoginBean;
import com.mimefen.parking.bean.UserInfoBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.image.AvatarTransformation;
import com.mimefen.parking.request_parameters.PcUploadApi;
import com.mimefen.parking.request_parameters.UserInfoUpdateApi;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.utilscode.util.LogUtils;
import com.mimefen.parking.utilscode.util.PreferenceHelper;
import com.mimefen.parking.widget.TitleBar;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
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

/**
 * Implementing TakeResultListener receives the photo results, and implementing InvokeListener
 * routes TakePhoto calls through the permission check in invoke.
 */
public class EditUserInfoActivity extends BaseActivity implements TakePhoto.TakeResultListener,InvokeListener{

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.rl_sex)
    RelativeLayout rl_sex;
    @BindView(R.id.rl_phone)
    RelativeLayout rl_phone;
    @BindView(R.id.rl_name)
    RelativeLayout rl_name;
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Original values from the caller: the reference that confirmExit compares against, and the
     * fallback avatar URL for upload and save.
     */
    private UserInfoBean userInfo;
    /**
     * Passed to startActivityForResult; only the nickname and phone codes are matched in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_NICKNAME = 0x00;//昵称
    private static final int REQUEST_CODE_PHONE = 0x01;//手机
    private static final int REQUEST_CODE_PICK_CAMERA = 0x0a;//拍照
    private static final int REQUEST_CODE_PICK_ALBUM = 0x0b;//相册
    private static final int REQUEST_CODE_SEX = 0x0c;//性别
    private static final int REQUEST_CODE_HEAD = 0x0d;//头像

    private TakePhoto takePhoto;
    /**
     * Set only when a permission check answers WAIT, so onRequestPermissionsResult can resume that
     * pending TakePhoto call.
     */
    private InvokeParam invokeParam;
    /**
     * Current avatar URL: starts from userInfo, is replaced after a successful upload, is sent on
     * save and is compared on exit.
     */
    private String imageUrl;
    private PreferenceHelper spUtils;
    /**
     * Parsed from preferences in loadUserInfo; saveUserInfo takes the member id from it.
     */
    private LoginBean loginBean;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending capture state across activity recreation.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This call creates takePhoto, so the popup buttons can use the field directly later; it
        // also restores any saved state.
        getTakePhoto().onCreate(savedInstanceState);
        initTitleBar();
        loadUserInfo();
    }

    private void loadUserInfo() {
        // The code below dereferences userInfo with no null check, so the caller must supply the
        // "user_info" extra.
        userInfo = (UserInfoBean) getIntent().getSerializableExtra("user_info");

        spUtils = new PreferenceHelper("zw_park_service");
        // The stored "login_info" JSON string is turned back into a LoginBean with Gson.
        loginBean = new Gson().fromJson(spUtils.getString("login_info"), LoginBean.class);

        Glide.with(context).load(userInfo.getImgurl())
                .placeholder(R.drawable.img_head)
                .dontAnimate()
                .error(R.drawable.img_head)
                .transform(new AvatarTransformation(context))
                .into(iv_head);
        tv_name.setText(userInfo.getFullname() == null ? "" : userInfo.getFullname());
        // Sex code 1 shows as 男; every other code, including 0, shows as 女.
        tv_sex.setText(userInfo.getSex() == 1 ? "男" : "女");
        tv_phone.setText(userInfo.getMobile() == null ? "" : userInfo.getMobile());
        // A null URL becomes "", which isSameText later treats as equal to a null original.
        imageUrl = userInfo.getImgurl() == null ? "" : userInfo.getImgurl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    private void initTitleBar() {
        tb_titlebar.setTitleText("基本信息");

        // The title-bar back arrow takes the same change check as the hardware back key.
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
    }

    /**
     * Single click handler for the rows and the save button; the binding class attaches it to each
     * of these views.
     */
    @OnClick({R.id.rl_head, R.id.rl_name, R.id.rl_sex, R.id.rl_phone, R.id.tv_save})
    public void OnClickView(View v) {
        switch (v.getId()) {
            case R.id.rl_name:
                Intent intent = new Intent(context, NicknameActivity.class);
                // The current text goes to the child screen, and the edited value comes back under
                // the "nickname" extra.
                intent.putExtra("nickName", tv_name.getText().toString());
                startActivityForResult(intent, REQUEST_CODE_NICKNAME);
                break;
            case R.id.rl_sex:
                showSexPopup();
                break;
            case R.id.rl_phone:
                Intent phoneIntent = new Intent(context, RedactPhoneNumberActivity.class);
                phoneIntent.putExtra("phoneNumber", tv_phone.getText().toString());
                startActivityForResult(phoneIntent, REQUEST_CODE_PHONE);
                break;
            case R.id.rl_head:
                //弹出popWindow
                showHeaderPopup();
                break;
            case R.id.tv_save:
                saveUserInfo();
                break;
        }
    }

    /**
     * 弹出头像PopWindow
     */
    private void showHeaderPopup() {
        // Builds a full-width bottom popup with camera, album and cancel choices, and dims the
        // screen while it is shown.
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.popwindow_upload_header, null);
        TextView tv_camera = mView.findViewById(R.id.tv_camera);
        TextView tv_album = mView.findViewById(R.id.tv_album);
        TextView tv_cancel = mView.findViewById(R.id.tv_cancel);
        final PopupWindow mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);// 取得焦点
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));//背景半透明
        //设置 popupwindow的弹出与消失效果
        mPopupWindow.setAnimationStyle(R.style.PopwindowAnimStyle);
        mPopupWindow.update();
        mPopupWindow.showAtLocation(ll_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置layout在PopupWindow中显示的位置

        //设置popWindow消失时背景恢复白色
        setWindowAlpha(0.3f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        // 裁剪后图片的存放地址
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crop output is 200 by 200 with a 1:1 aspect, done by the library's own crop screen.
        builder.setOutputX(200).setOutputY(200);
        builder.setAspectX(1).setAspectY(1);
        builder.setWithOwnCrop(true);
        final CropOptions cropOptions = builder.create();

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 这个是裁剪指定大小的照片
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                mPopupWindow.dismiss();
            }
        });

        tv_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 这个是裁剪指定大小的照片
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                mPopupWindow.dismiss();
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first; only nickname and phone results are then applied
        // here, and only when RESULT_OK comes with data.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_NICKNAME:
                    if (data != null) {
                        tv_name.setText(data.getStringExtra("nickname"));
                    }
                    break;

                case REQUEST_CODE_PHONE:
                    if (data != null) {
                        tv_phone.setText(data.getStringExtra("phoneNumber"));
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void takeSuccess(TResult result) {
        // An empty path shows a retry toast and nothing is uploaded.
        String path = result.getImage().getOriginalPath();
        if (!TextUtils.isEmpty(path)) {
            LogUtils.log("originalPath = " + path);

            // 换图标
            File avatar = new File(path);

            // The local file name becomes the multipart file name of the upload.
            uploadAvatar(avatar, avatar.getName());
        } else {
            ToastUtils.show("返回图片出错请重试");
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type, then lets the library continue or refuse
        // the call saved in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission needed by the TakePhoto method about to run; WAIT means a request
        // is pending, so the call's parameters are kept for later.
        PermissionManager.TPermissionType type
                = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 获取TakePhoto实例
     */
    public TakePhoto getTakePhoto() {
        // Creates the instance lazily once; the proxy from TakePhotoInvocationHandler sends each
        // call through invoke before it reaches TakePhotoImpl.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
            // Images are compressed with the library's default settings.
            takePhoto.onEnableCompress(CompressConfig.ofDefaultConfig(), true); // 设置压缩参数
        }
        return takePhoto;
    }

    /**
     * 让内容区域变暗
     */
    private void setWindowAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window; 0.3 dims it and 1.0 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    public void showSexPopup() {
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = mInflater.inflate(R.layout.popwindow_sex, null);
        TextView tv_man = mView.findViewById(R.id.tv_man);
        TextView tv_woman = mView.findViewById(R.id.tv_woman);
        TextView tv_cancel = mView.findViewById(R.id.tv_cancel);
        final PopupWindow mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);// 取得焦点
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));//背景半透明

        //设置 popupwindow的弹出与消失效果
        mPopupWindow.setAnimationStyle(R.style.PopwindowAnimStyle);
        mPopupWindow.update();
        mPopupWindow.showAtLocation(ll_root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//设置layout在PopupWindow中显示的位置

        //设置popWindow消失时背景恢复白色
        setWindowAlpha(0.3f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

        // Only the label changes; saveUserInfo and confirmExit turn the text back into a code when
        // they need it.
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sex.setText("男");
                mPopupWindow.dismiss();
            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sex.setText("女");
                mPopupWindow.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    public void uploadAvatar(File avatar, String fileName) {
        showLoadingDialog("正在上传...", true);
        // The file is sent as an octet-stream part named "FileName".
        MediaType type = MediaType.parse("application/octet-stream");
        RequestBody body = RequestBody.create(type, avatar);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("FileName", fileName, body);

        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(PcUploadApi.class).uploadFile(filePart)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<String, Object>>(this) {
            @Override
            public void success(BaseBean<String, Object> result) {
                // When the reply has no URL, the original URL is kept if there is one, and
                // otherwise imageUrl stays as it was. For example, with data null and imgurl
                // "a.jpg", imageUrl becomes "a.jpg".
                if (result.getData() == null) {
                    if (userInfo.getImgurl() != null) {
                        imageUrl = userInfo.getImgurl();
                    }
                } else {
                    imageUrl = result.getData();
                }
                // Shows the new or fallback avatar in the header image.
                Glide.with((Activity) context).load(imageUrl)
                        .placeholder(R.drawable.img_head)
                        .error(R.drawable.img_head)
                        .dontAnimate()
                        .transform(new AvatarTransformation(context))
                        .into(iv_head);
            }

            @Override
            public void requestEnd() {
                // Closes the loading dialog opened at the start of the upload.
                dismissLoadingDialog();
            }
        });
    }

    public void saveUserInfo() {
        // Member id comes from the stored login data, not from userInfo.
        String memberId = loginBean.getBMemberId();
        String fullName = tv_name.getText().toString().trim();
        String sex = tv_sex.getText().toString().trim();
        int sexInt;
        // Maps 男 to 1 and 女 to 2; any other text is sent as 1.
        switch (sex) {
            case "男":
                sexInt = 1;
                break;
            case "女":
                sexInt = 2;
                break;
            default:
                sexInt = 1;//默认男
        }
        // An empty URL falls back to the original one, or to "" when there is none.
        if (imageUrl == null || imageUrl.isEmpty()) {
            imageUrl = userInfo.getImgurl() == null ? "" : userInfo.getImgurl();
        }

        showLoadingDialog("正在保存...", true);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(UserInfoUpdateApi.class)
                .updateUserInfo(memberId, fullName, sexInt, imageUrl)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(this) {
            @Override
            public void success(BaseBean result) {
                // RESULT_OK tells the caller that the profile was saved.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onUnLogin() {
                // A reply meaning the session is logged out is passed to unLogin.
                unLogin();
            }

            @Override
            public void requestEnd() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * With no original data there is nothing to compare, so the screen just closes.
     */
    private void confirmExit() {
        if (userInfo == null) {
            finish();
            return;
        }
        String fullName = tv_name.getText().toString().trim();
        String sex = tv_sex.getText().toString().trim();

        int sexInt;
        // Maps the label back to a code: 男 is 1, 女 is 2, anything else is 0.
        switch (sex) {
            case "男":
                sexInt = 1;
                break;
            case "女":
                sexInt = 2;
                break;
            default:
                sexInt = 0;
        }

        // Closes quietly only when avatar, name and sex all match the originals. For example, name
        // "A" changed to "B" opens the dialog, while a null original URL against "" still counts
        // as the same.
        if (isSameText(imageUrl, userInfo.getImgurl())
                && isSameText(fullName, userInfo.getFullname())
                && sexInt == userInfo.getSex()) {
            finish();
            return;
        } else {
            changedExitDialog();
        }
    }

    //比较两段文本，null 视为空字符串
    public boolean isSameText(String oldText, String newText) {
        if (oldText == null) {
            oldText = "";
        }
        if (newText == null) {
            newText = "";
        }
        return oldText.equals(newText);
    }

    private void changedExitDialog() {
        // 放弃 closes the screen and loses the edits; 取消 has no listener, so it only closes the
        // dialog and the user stays.
        new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("内容已更改，是否放弃")
                .setNegativeButton("放弃", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setPositiveButton("取消", null)
                .show();
    }

}
