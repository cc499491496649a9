/*
 * Builds a horizontal row of equal-width, single-character EditTexts whose count is set by
 * setEditTextCount. getEditTexts hands that array to whoever drives input, so the count must be
 * set before the array is passed on.
 */
package com.mimefen.parking.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.mimefen.parking.R;

/**
 * 车牌输入框：一排单字输入框，普通车牌7个，新能源车牌8个。
 * 输入由 LicensePlateKeyboardHelper 的车牌键盘完成。
 */
public class LicensePlateInputView extends LinearLayout {
    /**
     * Empty until setEditTextCount runs, so getEditTexts returns a zero-length array before then.
     */
    private EditText[] editTexts = new EditText[0];

    public LicensePlateInputView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * 设置输入框个数（7 普通车牌，8 新能源车牌），原有的输入框会被清除
     */
    public void setEditTextCount(int count) {
        removeAllViews();
        // A fresh array replaces the old one, so arrays handed out earlier keep pointing at the
        // removed views.
        editTexts = new EditText[count];
        int height = dp(44);
        int margin = dp(2);
        for (int i = 0; i < count; i++) {
            EditText editText = new EditText(getContext());
            editText.setBackgroundResource(R.drawable.bg_license_plate_box);
            editText.setGravity(Gravity.CENTER);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            editText.setPadding(0, 0, 0, 0);
            editText.setSingleLine(true);
            // Each box accepts at most one character.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // Width 0 with weight 1 splits the row's width equally among the boxes.
            LayoutParams params = new LayoutParams(0, height, 1f);
            params.setMargins(margin, margin, margin, margin);
            addView(editText, params);
            editTexts[i] = editText;
        }
    }

    public EditText[] getEditTexts() {
        return editTexts;
    }

    private int dp(int value) {
        // Converts dp to whole pixels by truncation. Example: dp(44) on a density-3 screen gives
        // 132 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
