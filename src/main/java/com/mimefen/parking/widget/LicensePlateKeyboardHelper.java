/*
 * Drives a set of single-character EditTexts from a KeyboardView instead of the system input
 * method. Focus or a touch on a box calls selectBox, which records currentIndex and swaps between
 * the province and letter keyboards. Keys from the KeyboardView then write into or clear the box
 * at currentIndex and move focus forward or back. The read side joins the boxes into one string
 * and checks it against PROVINCES and letter or digit patterns.
 */
package com.mimefen.parking.widget;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.mimefen.parking.R;

/**
 * 车牌键盘：把 KeyboardView 和车牌输入框连在一起。第一个输入框用省份简称键盘，其余用字母数字键盘；
 * 输入一个字符后自动跳到下一个输入框，删除空输入框时自动退回上一个。系统输入法不弹出。
 */
public class LicensePlateKeyboardHelper {
    /**
     * Accepted first characters; validation uses indexOf, so only membership matters, not order.
     */
    private static final String PROVINCES = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼";

    private KeyboardView keyboardView;
    private EditText[] editTexts;
    private Keyboard provinceKeyboard;
    private Keyboard letterKeyboard;
    /**
     * Index of the box that keys write into. Only selectBox changes it, and it starts at 0 to
     * match the province keyboard set in the constructor.
     */
    private int currentIndex = 0;

    public LicensePlateKeyboardHelper(Activity activity, KeyboardView keyboardView, EditText[] editTexts) {
        this.keyboardView = keyboardView;
        this.editTexts = editTexts;
        provinceKeyboard = new Keyboard(activity, R.xml.keyboard_province);
        letterKeyboard = new Keyboard(activity, R.xml.keyboard_letter);
        keyboardView.setKeyboard(provinceKeyboard);
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(actionListener);

        for (int i = 0; i < editTexts.length; i++) {
            final int index = i;
            EditText editText = editTexts[i];
            // 不弹出系统输入法，用车牌键盘输入
            editText.setShowSoftInputOnFocus(false);
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Keeps currentIndex and the keyboard layout in step when focus arrives by any
                    // route, not only by touch.
                    if (hasFocus) {
                        selectBox(index);
                    }
                }
            });
            // 点击输入框时显示车牌键盘，返回false让输入框照常获得焦点
            editText.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        selectBox(index);
                        showKeyboard();
                    }
                    return false;
                }
            });
        }
    }

    private KeyboardView.OnKeyboardActionListener actionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Any code other than delete and done is cast to a char and typed, so each key's
            // primary code must be its character's code. Example: code 65 types "A".
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                deleteChar();
            } else if (primaryCode == Keyboard.KEYCODE_DONE) {
                hideKeyboard();
            } else {
                inputChar(String.valueOf((char) primaryCode));
            }
        }

        // The remaining callbacks are intentionally empty; only onKey drives input.
        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };

    // 当前输入框写入字符，然后跳到下一个输入框
    private void inputChar(String text) {
        // setText replaces the box content, so a filled box is overwritten, not appended to.
        editTexts[currentIndex].setText(text);
        editTexts[currentIndex].setSelection(editTexts[currentIndex].length());
        // On the last box, focus stays put, so further keys keep overwriting that box.
        if (currentIndex < editTexts.length - 1) {
            int next = currentIndex + 1;
            editTexts[next].requestFocus();
            // Called even though the focus listener also calls selectBox, so currentIndex still
            // advances if requestFocus does not move focus.
            selectBox(next);
        }
    }

    // 当前输入框有字符则删除，否则退回上一个输入框并删除其字符
    private void deleteChar() {
        // Example: boxes 0 and 1 filled and the cursor in empty box 2; delete moves to box 1 and
        // clears it. Delete in an empty box 0 just clears it again.
        if (editTexts[currentIndex].length() == 0 && currentIndex > 0) {
            int previous = currentIndex - 1;
            editTexts[previous].requestFocus();
            selectBox(previous);
        }
        // Runs after the possible move, so when backing up it clears the previous box, not the
        // empty one.
        editTexts[currentIndex].setText("");
    }

    // 第一个输入框用省份键盘，其余用字母数字键盘
    private void selectBox(int index) {
        currentIndex = index;
        Keyboard keyboard = index == 0 ? provinceKeyboard : letterKeyboard;
        // Skips setKeyboard when the layout already matches, so moving between letter boxes does
        // not reset the KeyboardView.
        if (keyboardView.getKeyboard() != keyboard) {
            keyboardView.setKeyboard(keyboard);
        }
    }

    public void showKeyboard() {
        keyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * 焦点放到第一个空的输入框（都已输入时放到最后一个），不改变键盘的显示状态
     */
    public void requestInputFocus() {
        // Starts at the last box for the all-filled case. The array must not be empty, since the
        // index would then be -1.
        int index = editTexts.length - 1;
        for (int i = 0; i < editTexts.length; i++) {
            if (editTexts[i].length() == 0) {
                index = i;
                break;
            }
        }
        editTexts[index].requestFocus();
        selectBox(index);
    }

    /**
     * 所有输入框都已输入
     */
    public boolean isInputComplete() {
        for (EditText editText : editTexts) {
            if (editText.length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 车牌是否正确：输入完整，首位是省份简称，第二位是字母，其余是字母（不含I、O）或数字
     */
    public boolean isLicensePlateValid() {
        if (!isInputComplete()) {
            return false;
        }
        String plate = getLicensePlate();
        return PROVINCES.indexOf(plate.charAt(0)) >= 0
                && plate.substring(1, 2).matches("[A-Z]")
                && plate.substring(2).matches("[A-HJ-NP-Z0-9]+");
    }

    public boolean isPlateNumberValid() {
        return isLicensePlateValid();
    }

    public String getLicensePlate() {
        StringBuilder builder = new StringBuilder();
        for (EditText editText : editTexts) {
            // Box contents are joined in order; empty boxes add nothing, so an incomplete plate
            // comes out shorter, not padded.
            builder.append(editText.getText().toString());
        }
        return builder.toString();
    }

    public String getPlateNumber() {
        return getLicensePlate();
    }

    /**
     * 把车牌逐字填入输入框；车牌比输入框多时多出的字符不填，少时其余输入框清空
     */
    public void setPlateNumber(String plateNumber) {
        // plateNumber must not be null, and focus and currentIndex are not changed. Example: "AB"
        // in 7 boxes fills boxes 0 and 1 and clears the other five.
        for (int i = 0; i < editTexts.length; i++) {
            editTexts[i].setText(i < plateNumber.length() ? String.valueOf(plateNumber.charAt(i)) : "");
        }
    }
}
