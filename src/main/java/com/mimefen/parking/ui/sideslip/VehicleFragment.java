/*
 * Builds the plate-entry form for binding a new vehicle or editing an existing one, and saves it
 * to the server. newInstance stores the vehicle type, operation and plate in the arguments, and
 * onCreate reads them back. onCreateView then sizes a LicensePlateInputView from the type and
 * wires a keyboard helper to its edit texts. The commit button validates the plate and posts it to
 * the add or edit path. On success the host activity gets result VehicleActivity.REQUEST_CODE and
 * is finished, which makes VehicleActivity reload.
 */
package com.mimefen.parking.ui.sideslip;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.LoginBean;
import com.mimefen.parking.common.AppManager;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.VehicleUpdateRequest;
import com.mimefen.parking.ui.LoginActivity;
import com.mimefen.parking.utilscode.util.PreferenceHelper;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.LicensePlateInputView;
import com.mimefen.parking.widget.LicensePlateKeyboardHelper;
import com.mimefen.parking.widget.LoadingDialog;

/** 绑定车辆或编辑车辆的Fragment */
public class VehicleFragment extends Fragment implements View.OnClickListener {

    /**
     * Filled from the arguments in onCreate. vehicleType also goes into the save request.
     */
    private int vehicleType;
    private String operation;
    private String plateNumber;
    protected LoadingDialog loadingDialog;
    /**
     * Assigned only in onCreateView, so hideKeyboard, showKeyboard, isInputComplete and onClick
     * depend on the view having been created.
     */
    private LicensePlateKeyboardHelper keyboardHelper;

    /**
     * 新建一个绑定车辆或编辑车辆的Fragment对象
     *
     * @param vehicleType 车辆类型，0 时车牌输入框为8位，否则为7位
     * @param operation 代表一个操作类型，Add是新增操作，Edit是编辑修改操作
     * @param plateNumber 车牌号
     */
    public static VehicleFragment newInstance(
            int vehicleType, String operation, String plateNumber) {
        // The values travel in the arguments bundle rather than in fields, so onCreate can restore
        // them after the fragment is recreated.
        Bundle bundle = new Bundle();
        bundle.putInt("VehicleType", vehicleType);
        bundle.putString("Operation", operation);
        bundle.putString("PlateNumber", plateNumber);
        VehicleFragment fragment = new VehicleFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments survive recreation, so they are read on every create.
        vehicleType = getArguments().getInt("VehicleType");
        operation = getArguments().getString("Operation");
        plateNumber = getArguments().getString("PlateNumber");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bind_vehicle, null);
        LinearLayout editLayout = rootView.findViewById(R.id.license_plate_edit_linearLayout);
        KeyboardView keyboardView = rootView.findViewById(R.id.my_keyboardView);
        Button commitButton = rootView.findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        int editTextCount;
        // Type 0 gives 8 input boxes, and 1 or any other value falls through to 7.
        switch (vehicleType) {
            case 0:
                editTextCount = 8;
                break;
            case 1:
            default:
                editTextCount = 7;
        }
        // The input view is built in code and added to the layout, so the box count can follow
        // vehicleType.
        LicensePlateInputView inputView = new LicensePlateInputView(getActivity());
        inputView.setEditTextCount(editTextCount);
        editLayout.addView(inputView);
        keyboardHelper = new LicensePlateKeyboardHelper(getActivity(), keyboardView, inputView.getEditTexts());
        // Any touch on the root brings the plate keyboard back. Returning false lets the touch
        // carry on to other handling.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardHelper.showKeyboard();
                return false;
            }
        });
        // Prefill happens only in Edit mode and only for a 7 or 8 character plate. Any other
        // length leaves the boxes empty.
        if (operation.equals(VehicleActivity.EDIT_OPERATION)
                && (plateNumber.length() == 7 || plateNumber.length() == 8)) {
            keyboardHelper.setPlateNumber(plateNumber);
        }
        return rootView;
    }

    public void hideKeyboard() {
        keyboardHelper.hideKeyboard();
    }

    public boolean isInputComplete() {
        return keyboardHelper.isInputComplete();
    }

    public void showKeyboard() {
        keyboardHelper.showKeyboard();
    }

    @Override
    public void onClick(View v) {
        // An invalid plate only shows a toast. A valid one picks the endpoint path from operation,
        // and any value other than Add or Edit sends nothing.
        switch (v.getId()) {
            case R.id.btn_commit:
                if (keyboardHelper.isPlateNumberValid()) {
                    // 再根据操作类型，执行相应的操作
                    switch (operation) {
                        case VehicleActivity.ADD_OPERATION:
                            saveVehicle("j/api/travelordermanag/saveBmemberCar", keyboardHelper.getPlateNumber());
                            break;
                        case VehicleActivity.EDIT_OPERATION:
                            saveVehicle("j/api/travelordermanag/editBmemberCar", keyboardHelper.getPlateNumber());
                            break;
                    }
                } else {
                    ToastUtils.showShort("请输入正确的车牌号");
                }
                break;
        }
    }

    /** 显示加载中对话框 */
    public void showLoadingDialog(String message, boolean cancelable) {
        // The previous dialog is dismissed first, so repeated calls never stack dialogs.
        dismissLoadingDialog();
        loadingDialog =
                new LoadingDialog.Builder(getActivity())
                        .setMessage(message)
                        .setCancelable(cancelable)
                        .getDialog();
        loadingDialog.show();
    }

    /** 取消加载中对话框 */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** 保存绑定或编辑车辆数据到服务器 */
    private void saveVehicle(final String path, String bMembercarsNum) {
        // The path chooses add or edit on the server. The member id is read from the same stored
        // login JSON that VehicleActivity uses.
        showLoadingDialog("正在保存...", true);
        PreferenceHelper helper = new PreferenceHelper("zw_park_service");
        LoginBean loginBean = new Gson().fromJson(helper.getString("login_info"), LoginBean.class);
        RemoteDataSourceByRetrofit.getInstance()
                .getRetrofit()
                .create(VehicleUpdateRequest.class)
                .addVehicleByPath(path, loginBean.getBMemberId(), bMembercarsNum, vehicleType)
                .enqueue(
                        new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(getActivity()) {
                            @Override
                            public void success(BaseBean data) {
                                // The toast text is chosen by comparing the path against the edit
                                // endpoint, so it matches the request that was actually sent.
                                if (path.equals("j/api/travelordermanag/editBmemberCar")) {
                                    ToastUtils.showShort("车辆信息已修改");
                                } else {
                                    ToastUtils.showShort("添加车辆成功");
                                }
                                // Result code 100 is what VehicleActivity.onActivityResult checks
                                // before it reloads, so it must be set before the host activity is
                                // finished.
                                getActivity().setResult(VehicleActivity.REQUEST_CODE);
                                AppManager.getInstance().finishActivity(getActivity());
                            }

                            @Override
                            public void onUnLogin() {
                                // When the login has expired, the login screen is opened and the
                                // hosting activity is closed.
                                Intent intent = new Intent(getActivity(), LoginActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }

                            @Override
                            public void requestEnd() {
                                dismissLoadingDialog();
                            }
                        });
    }
}
