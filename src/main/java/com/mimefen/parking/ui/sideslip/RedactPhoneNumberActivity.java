/*
 * Lets the user edit a phone number passed in the "phoneNumber" extra and hands the trimmed text
 * back to the caller. initData wires the back button and a text watcher before filling the field,
 * so the clear icon's visibility follows the text from the first setText on. Save returns the
 * value with RESULT_OK; back finishes without a result.
 */
package com.mimefen.parking.ui.sideslip;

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

public class RedactPhoneNumberActivity extends BaseActivity {

  @Override public int getLayoutId() {
    return R.layout.activity_redact_phone_number;
  }
  
  @OnClick({ R.id.tv_save, R.id.iv_clear })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_clear:
        // Emptying the field fires the watcher, which hides the clear icon.
        et_phone.setText("");
        break;
      case R.id.tv_save:
        Intent result = new Intent();
        // Only leading and trailing whitespace is removed; an empty field returns an empty string.
        result.putExtra("phoneNumber", et_phone.getText().toString().trim());
        setResult(RESULT_OK, result);
        finish();
        break;
    }
  }

  @BindView(R.id.tb_titlebar) TitleBar tb_titlebar;
  @BindView(R.id.iv_clear) ImageView iv_clear;
  @BindView(R.id.et_phone) EditText et_phone;
  @BindView(R.id.tv_save) TextView tv_save;

  @Override public void initData(Bundle savedInstanceState) {
    initTitle();
    initListener();
    initView();
  }

  private void initView() {
    String phoneNumber = getIntent().getStringExtra("phoneNumber");
    // A missing extra leaves both the hint and the text empty.
    et_phone.setHint(phoneNumber);
    et_phone.setText(phoneNumber);
    // Places the cursor after the last character.
    et_phone.setSelection(et_phone.getText().toString().length());
  }

  private void initListener() {
    tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Leaving this way never calls setResult, so the caller receives RESULT_CANCELED.
        finish();
      }
    });
    et_phone.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (charSequence.toString().isEmpty()) {
          iv_clear.setVisibility(View.GONE);
        } else {
          iv_clear.setVisibility(View.VISIBLE);
        }
      }

      @Override public void afterTextChanged(Editable editable) {

      }
    });
  }

  private void initTitle() {
    tb_titlebar.setTitleText("编辑手机号");
  }
}
