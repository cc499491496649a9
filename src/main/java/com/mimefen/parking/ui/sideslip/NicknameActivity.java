/*
 * Lets the user edit a nickname. The current value arrives in the "nickName" extra and is shown in
 * an editable field; on save, the trimmed text goes back to the caller under "nickname" with
 * RESULT_OK. A clear icon is shown only while the field has text.
 */
package com.mimefen.parking.ui.sideslip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.widget.TitleBar;

/**
 * Describe:编辑昵称
 */
public class NicknameActivity extends BaseActivity {

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.tv_save)
    TextView tv_save;//保存
    @BindView(R.id.et_nickname)
    EditText et_nickname;//昵称输入框
    @BindView(R.id.iv_clear)
    ImageView iv_clear;//清除文本

    @Override
    public int getLayoutId() {
        return R.layout.activity_nick_name;
    }

    @Override
    public void initData(Bundle bundle) {
        initTitleBar();
        // bindListeners runs before showCurrentNickname, so the text watcher sees the initial
        // setText and sets the clear icon to match it.
        bindListeners();
        showCurrentNickname();
    }

    private void showCurrentNickname() {
        String currentNickname = getIntent().getStringExtra("nickName");
        // The old nickname is also set as the hint, so it stays visible after the field is
        // cleared.
        et_nickname.setHint(currentNickname);
        et_nickname.setText(currentNickname);
        // Places the cursor after the last character.
        et_nickname.setSelection(et_nickname.getText().toString().length());
    }

    private void bindListeners() {
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
            }
        });
        et_nickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.toString().isEmpty()) {
                    iv_clear.setVisibility(View.GONE);
                } else {
                    iv_clear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initTitleBar() {
        tb_titlebar.setTitleText("编辑昵称");
    }

    @OnClick({R.id.tv_save, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                Intent intent = new Intent();
                // The reply key is lowercase "nickname", unlike the "nickName" request key.
                // Trimming may leave an empty string, which is returned as is.
                intent.putExtra("nickname",et_nickname.getText().toString().trim());
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            case R.id.iv_clear:
                // Setting empty text fires the watcher, which hides the clear icon.
                et_nickname.setText("");
                break;
        }
    }
}
