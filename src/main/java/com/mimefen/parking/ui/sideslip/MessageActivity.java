/*
 * Shows the signed-in user's profile. It first fills the screen from JSON cached in the
 * "zw_park_service" preferences, then fetches fresh data from the server using the member id taken
 * from that cache, shows it, and caches it again under "user_info". The edit screen, the
 * certification screens and logout all start from here, and a RESULT_OK from a screen started for
 * a result triggers a fresh fetch. On leaving, the latest userInfo goes back to the caller with
 * RESULT_OK.
 */
package com.mimefen.parking.ui.sideslip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.mimefen.parking.request_parameters.CloseSessionApi;
import com.mimefen.parking.request_parameters.UserInfoRequest;
import com.mimefen.parking.utilscode.util.PreferenceHelper;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.TitleBar;

/**
 * 用户详细信息界面
 */
public class MessageActivity extends BaseActivity {
    private PreferenceHelper sharedCache;
    /**
     * Set only from the cached "user_info" JSON or from a successful fetch, so it stays null until
     * one of them supplies it; the edit screen and the caller both receive this value.
     */
    private UserInfoBean userInfo;//用户信息
    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.tv_phone_nnumber)
    TextView tv_phone_nnumber;//电话号码（带隐私）
    @BindView(R.id.iv_head)
    ImageView iv_head;//头像
    @BindView(R.id.tv_name)
    TextView tv_name;//名字、用户名
    @BindView(R.id.tv_sex)
    TextView tv_sex;//性别
    @BindView(R.id.tv_phone)
    TextView tv_phone;//电话
    @BindView(R.id.rl_logout)
    RelativeLayout rl_logout;//注销
    @BindView(R.id.im_attestation)
    ImageView im_attestation;//认证图标显示
    /**
     * Taken from whichever cache entry was found and sent as the only argument of the user-info
     * request.
     */
    private String memberId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initTitleBar();
        // Must run before requestUserInfo, because it sets memberId and sharedCache, and the
        // request and its success handler both use them.
        loadLocalUserInfo();
        requestUserInfo();
    }

    /**
     * 加载本地用户信息
     */
    private void loadLocalUserInfo() {
        try {
            sharedCache = new PreferenceHelper("zw_park_service");
            String user_info_json = sharedCache.getString("user_info");
            // Prefers the cached full profile and falls back to the login response only when that
            // is empty; the fallback branch leaves the certification icon as laid out.
            if (!TextUtils.isEmpty(user_info_json)) {
                Gson gson = new Gson();
                userInfo = gson.fromJson(user_info_json, UserInfoBean.class);
                memberId = userInfo.getB_member_id();
                showUserInfo(userInfo);
            } else {
                String login_info_json = sharedCache.getString("login_info");
                Gson gson = new Gson();
                LoginBean bean = gson.fromJson(login_info_json, LoginBean.class);
                memberId = bean.getBMemberId();
                if (TextUtils.isEmpty(bean.getFullname())) {
                    tv_name.setText("未设置");
                    // Masks the middle four digits, so "12345678901" becomes "123****8901"; text
                    // with no run of eleven digits is shown unchanged.
                    tv_phone_nnumber.setText(bean.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
                } else {
                    tv_name.setText(bean.getFullname());
                    tv_phone_nnumber.setText(bean.getFullname());
                }
                // Only 1 shows 男; any other value, 0 included, shows 女.
                tv_sex.setText(bean.getSex() == 1 ? "男" : "女");
                tv_phone.setText(bean.getMobile());
                Glide.with(context)
                        .load(bean.getImgurl())
                        .placeholder(R.drawable.img_head)
                        .dontAnimate()
                        .error(R.drawable.img_head)
                        .transform(new AvatarTransformation(context))
                        .into(iv_head);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void initTitleBar() {
        tb_titlebar.setTitleText("个人信息");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The title-bar back arrow and the system back key both go through
                // finishWithResult, so the caller always gets the current userInfo.
                finishWithResult();
            }
        });
    }

    /**
     * 点击事件处理
     */
    @OnClick({R.id.tv_bianji, R.id.rl_logout})
    public void OnClickView(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_bianji:
                // Request code 0. onActivityResult does not check the code, so any RESULT_OK
                // simply triggers a refetch.
                intent = new Intent(this, EditUserInfoActivity.class);
                // May be null if neither the cache nor a fetch has supplied a profile yet.
                intent.putExtra("user_info",userInfo);
                startActivityForResult(intent, 0);
                break;
            case R.id.rl_logout:
                logout();
                break;
        }

    }

    /**
     * 从服务器请求用户信息
     */
    public void requestUserInfo() {
        showLoadingDialog("正在加载...", true);
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(UserInfoRequest.class).getUserInformation(memberId)
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean<UserInfoBean, Object>>(this) {
            @Override
            public void success(BaseBean<UserInfoBean, Object> bean) {
                // Replaces both the screen and the "user_info" cache, so the next visit starts
                // from this copy; it relies on sharedCache having been set by loadLocalUserInfo.
                userInfo = bean.getData();
                showUserInfo(userInfo);
                sharedCache.putString("user_info", new Gson().toJson(userInfo));
            }

            @Override
            public void onUnLogin() {
                unLogin();
            }

            @Override
            public void requestEnd() {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 展示用户信息
     * @param bean 用户信息
     */
    private void showUserInfo(UserInfoBean bean) {
        try {
            Glide.with(context)
                    .load(bean.getImgurl())
                    .placeholder(R.drawable.img_head)
                    .dontAnimate()
                    .error(R.drawable.img_head)
                    .transform(new AvatarTransformation(context))
                    .into(iv_head);
            // Same display rules as the login-info fallback, applied to the full profile.
            if (TextUtils.isEmpty(bean.getFullname())) {
                tv_name.setText("未设置");
                tv_phone_nnumber.setText(bean.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            } else {
                tv_name.setText(bean.getFullname());
                tv_phone_nnumber.setText(bean.getFullname());
            }
            tv_sex.setText(bean.getSex() == 1 ? "男" : "女");
            tv_phone.setText(bean.getMobile());
            // getIsreal picks the certification icon and what a tap on it opens: 0 opens
            // CertificationActivity with request code 1, 1 shows certified, 2 opens
            // BeingCertifiedActivity and 3 opens CertificationNotPassActivity. Any other value
            // leaves the icon as it was.
            switch (bean.getIsreal()) {
                case 0:
                    im_attestation.setImageResource(R.drawable.icon_shiming);
                    im_attestation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MessageActivity.this, CertificationActivity.class);
                            // Only this launch uses startActivityForResult, so a RESULT_OK from
                            // certification refreshes the profile; the other two screens are
                            // started without a result.
                            startActivityForResult(intent, 1);
                        }
                    });
                    break;
                case 1:
                    im_attestation.setImageResource(R.mipmap.icon_yirenzheng);//已认证
                    im_attestation.setClickable(false);
                    break;
                case 2:
                    im_attestation.setImageResource(R.mipmap.icon_renzhengzhong);//认证中
                    im_attestation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MessageActivity.this, BeingCertifiedActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
                case 3:
                    im_attestation.setImageResource(R.mipmap.icon_chongxinrenzheng);//重新认证
                    im_attestation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MessageActivity.this, CertificationNotPassActivity.class);
                            startActivity(intent);
                        }
                    });
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the edit screen (0) and certification (1) lead here; a cancelled screen changes
        // nothing.
        if(resultCode == Activity.RESULT_OK){
            requestUserInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 注销操作
     */
    public void logout() {
        showLoadingDialog("正在注销...", true);
        // unLogin is reached only from success, after the toast, so a failed call leaves the local
        // login untouched.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(CloseSessionApi.class).closeSession()
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(this) {
            @Override
            public void success(BaseBean bean) {
                ToastUtils.show("注销成功");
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
        finishWithResult();
    }

    /**
     * Always reports RESULT_OK, even when nothing changed, with userInfo (possibly null) under
     * "user_info".
     */
    private void finishWithResult(){
        Intent intent = new Intent();
        intent.putExtra("user_info",userInfo);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
