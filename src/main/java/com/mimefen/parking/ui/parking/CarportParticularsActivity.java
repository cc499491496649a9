/*
 * Shows one free parking space and offers two actions: reserve it or lower its lock. The space and
 * station come as intent extras. Reserving is refused with a dialog when the station's isbespeak
 * flag is 0; otherwise AppointActivity opens with both extras. Lowering the lock asks for
 * confirmation first, then sends the space id to the fall-down request. On success it starts
 * MainActivity with RESULT_CODE 3.
 */
package com.mimefen.parking.ui.parking;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.base.BaseBean;
import com.mimefen.parking.bean.ParkSpaceBean;
import com.mimefen.parking.bean.StationBean;
import com.mimefen.parking.data.RemoteDataSourceByRetrofit;
import com.mimefen.parking.request_parameters.FallDownApi;
import com.mimefen.parking.ui.MainActivity;
import com.mimefen.parking.widget.ComfirmDialog;
import com.mimefen.parking.widget.TitleBar;

public class CarportParticularsActivity extends BaseActivity {
    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.btn_unlocking)
    Button btn_unlocking;
    @BindView(R.id.btn_immediately_appoint)
    Button btn_immediately_appoint;
    @BindView(R.id.tv_parkname)
    TextView tv_parkname;

    private ParkSpaceBean space;
    private StationBean station;

    @Override
    public int getLayoutId() {
        return R.layout.activity_carport_particulars;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Exceptions here are only printed, so space or station can stay null, and onViewClicked
        // reads both.
        try {
            space = (ParkSpaceBean) getIntent().getSerializableExtra("space");
            station = (StationBean) getIntent().getSerializableExtra("station");
            tb_titlebar.setTitleText(space.getParkingcode() + " 空闲中");
            tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CarportParticularsActivity.this.finish();
                }
            });
            // For example, a station name "A" with space code "12" gives "停车场：A12".
            tv_parkname.setText(String.format("停车场：%s%s", station.getParkingname(), space.getParkingcode()));
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @OnClick({R.id.btn_immediately_appoint, R.id.btn_unlocking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_immediately_appoint:
                // Only an isbespeak value of exactly 0 blocks the reservation; any other value
                // opens AppointActivity.
                if (station.getIsbespeak()==0){
                    new AlertDialog.Builder(this).setTitle("系统提示")
                            .setMessage("该停车场暂不支持预约")
                            .setPositiveButton("知道了", null).show();
                }else {
                    Intent intent = new Intent(context, AppointActivity.class);
                    intent.putExtra("space", space);
                    intent.putExtra("station", station);
                    startActivity(intent);
                }
                break;
            case R.id.btn_unlocking:
                //在车位空闲的情况下可直接落锁
                final ComfirmDialog dialog = new ComfirmDialog(context);
                dialog.show();
                dialog.setMessage("是否直接落锁");
                // The cancel view is relabelled; in this dialog onCancel is the path that lowers
                // the lock, while onConfirm only closes the dialog.
                dialog.setTextById(R.id.tv_cancel, "继续");
                dialog.setListener(new ComfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(View view) {
                        dialog.dismiss();

                    }

                    @Override
                    public void onCancel(View view) {
                        dialog.dismiss();
                        // The dialog shown here is dismissed by unlockParking's requestEnd.
                        showLoadingDialog("正在落锁...",false);
                        unlockParking();
                    }
                });
                break;
        }
    }



    /**
     * 升降器落下(FallDown)
     */
    public void unlockParking() {
        // Only the space id is sent; the other two arguments are empty strings.
        RemoteDataSourceByRetrofit.getInstance().getRetrofit().create(FallDownApi.class)
                .fallDown((space.getU_parkings_id()), "", "")
                .enqueue(new RemoteDataSourceByRetrofit.RemoteDataCallBack<BaseBean>(CarportParticularsActivity.this) {
                    @Override
                    public void success(BaseBean baseBean) {
                        //落锁成功后返回主界面
                        Intent intent = new Intent(CarportParticularsActivity.this, MainActivity.class);
                        // 03 is an octal int literal equal to 3.
                        intent.putExtra("RESULT_CODE", 03);
                        startActivity(intent);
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
}
