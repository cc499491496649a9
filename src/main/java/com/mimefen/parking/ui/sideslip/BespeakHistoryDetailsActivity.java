/*
 * Shows one booking's details and lets the user pay for or cancel it. initData reads the booking
 * id and status from the extras, attaches a BespeakPresenter and asks it to load the booking.
 * bindData, showStatus and the other public methods take a booking or a result and update views or
 * open screens; none of them is called from within this class. The screen's own taps go back to
 * the presenter: the unpaid status label calls pay, the cancel text calls requestCancel, and a
 * dialog button calls cancelBespeak.
 */
package com.mimefen.parking.ui.sideslip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mimefen.parking.BaseView;
import com.mimefen.parking.R;
import com.mimefen.parking.base.BaseActivity;
import com.mimefen.parking.bean.TripBean;
import com.mimefen.parking.data.TripManager;
import com.mimefen.parking.helper.ClickGuard;
import com.mimefen.parking.helper.DateUtil;
import com.mimefen.parking.helper.DateUtils;
import com.mimefen.parking.presenter.BespeakPresenter;
import com.mimefen.parking.ui.parking.BeSpeakSuccessActivity;
import com.mimefen.parking.ui.parking.PaymentActivity;
import com.mimefen.parking.utilscode.util.ToastUtils;
import com.mimefen.parking.widget.ComfirmDialog;
import com.mimefen.parking.widget.TitleBar;

/**
 * 预约历史订单详情
 */
public class BespeakHistoryDetailsActivity extends BaseActivity implements BaseView<BespeakPresenter> {

    @BindView(R.id.tb_titlebar)
    TitleBar tb_titlebar;
    @BindView(R.id.tv_appointment_money)
    TextView tv_appointment_money;
    @BindView(R.id.tv_appointment_time)
    TextView tv_appointment_time;
    @BindView(R.id.tv_cancel_indent)
    TextView tv_cancel_indent;
    @BindView(R.id.tv_bespeak_status)
    TextView tv_bespeak_status;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.tv_indent)
    TextView tv_indent;
    @BindView(R.id.ll_surplus_time)
    LinearLayout ll_surplus_time;
    @BindView(R.id.tv_surplus_time)
    TextView tv_surplus_time;
    @BindView(R.id.tv_park_name)
    TextView tv_park_name;
    @BindView(R.id.tv_location)
    TextView tv_location;

    private BespeakPresenter presenter;

    private TripBean.ParkingbespeakBean bean;
    /**
     * Uses the same status codes that showStatus switches on.
     */
    private int bespeakStatus;
    private String indentId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_bespeak_history_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitleBar();

        Bundle bundle = getIntent().getExtras();
        // getExtras must not be null here; the expected keys are the ones BeSpeackTripFragment
        // puts when a row is tapped.
        indentId = bundle.getString("indentId");

        bespeakStatus = bundle.getInt("bespeakstatus");

        presenter = new BespeakPresenter();
        presenter.attachView(this);
        // attachView comes first, so the view is already set on the presenter when the load
        // starts.
        presenter.loadBespeak(indentId);

    }

    @OnClick({R.id.tv_cancel_indent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel_indent:
                // A tap that comes too soon after the previous one returns early, so a burst of
                // taps sends one cancel request.
                if (ClickGuard.isRapidRepeat()) return;
                presenter.requestCancel();

                break;
        }
    }

    /**
     * Left empty; the presenter is created and attached in initData instead.
     */
    @Override
    public void setPresenter(BespeakPresenter presenter) {

    }


    public void setupTitleBar() {

        tb_titlebar.setTitleText("预约订单");
        tb_titlebar.getBackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }


    public void showStatus(final TripBean.ParkingbespeakBean bean) {
        // -1 and -2 mean cancelled, 0 unpaid, 1 booking in progress, 2 hides the status, cancel
        // and remaining-time views, and 3 booked with the remaining time shown; any other value
        // leaves the views as they are.
        switch (bean.getBespeakstatus()) {
            case -1:
            case -2:
                ll_surplus_time.setVisibility(View.GONE);
                tv_bespeak_status.setText("已取消");
                tv_cancel_indent.setVisibility(View.GONE);
                break;
            case 0:
                tv_bespeak_status.setText("您还未付款>");
                // Only in the unpaid state does tapping the status text start payment.
                tv_bespeak_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.pay();
                    }
                });
                ll_surplus_time.setVisibility(View.GONE);
                tv_cancel_indent.setVisibility(View.VISIBLE);
                break;
            case 1:
                tv_bespeak_status.setText("正在为您预约>");
                ll_surplus_time.setVisibility(View.GONE);
                tv_cancel_indent.setVisibility(View.VISIBLE);
                break;
            case 2:
                ll_surplus_time.setVisibility(View.GONE);
                tv_bespeak_status.setVisibility(View.GONE);
                tv_cancel_indent.setVisibility(View.GONE);
                break;
            case 3:
                ll_surplus_time.setVisibility(View.VISIBLE);
                tv_bespeak_status.setText("已预订");
                tv_cancel_indent.setVisibility(View.VISIBLE);
                break;

        }
    }

    public void bindData(TripBean.ParkingbespeakBean parkingbespeak) {
        bean = parkingbespeak;
        tv_indent.setText(parkingbespeak.getBespeakcode());
        tv_location.setText(parkingbespeak.getParkingcode());
        tv_appointment_money.setText("￥" + parkingbespeak.getBsamount());

        // A missing start time is shown as "-" instead of being parsed.
        if (parkingbespeak.getBsstart() != null) {
            String date = DateUtils.formatMillis(DateUtils.parseMillis(parkingbespeak.getBsstart()), "yyyy年MM月dd日 HH:mm");

            tv_appointment_time.setText(date);
        } else {
            tv_appointment_time.setText("-");
        }
        String bsamount = "￥" + parkingbespeak.getBsamount();
        tv_appointment_money.setText(bsamount);

        // createdate must be in the form yyyy-MM-dd HH:mm:ss, and it is shown in the same pattern
        // as the start time.
        String formatDate = DateUtil.formatDate(DateUtil.parseDate(parkingbespeak.getCreatedate(), "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日 HH:mm");
        tv_create_time.setText(formatDate);
        // The remaining-time text is shown as received; its row is visible only in status 3.
        tv_surplus_time.setText(parkingbespeak.getRemaining());
        tv_park_name.setText(parkingbespeak.getParkingname());
    }

    public void onCancelResult(Boolean isOk) {
        if (isOk) {
            ToastUtils.showMessage("取消成功");
            // After a successful cancellation the user is sent to the main screen by
            // BaseActivity's navigationToMain.
            navigationToMain();
        } else {
            ToastUtils.showMessage("取消失败");
        }
    }

    public void showCancelDialog() {
        final ComfirmDialog dialog = new ComfirmDialog(context);
        dialog.show();
        dialog.setMessage("是否确定取消订单？您的定金将不予返还，详情请咨询客服。");
        dialog.setTextById(R.id.tv_cancel, "确定");
        dialog.setListener(new ComfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm(View v) {
                // This button only closes the dialog and leaves the booking untouched.
                dialog.dismiss();

            }

            // The "cancel" button is relabelled "确定" above and confirms the cancellation
            @Override
            public void onCancel(View v) {
                dialog.dismiss();
                presenter.cancelBespeak();
            }
        });
    }

    public void showCannotCancelToast() {
        ToastUtils.showHint("当前无法取消，请稍后再试");
    }

    public void goToPayment(TripBean.ParkingbespeakBean parkingbespeak) {
        // A null booking is ignored, and no payment screen opens.
        if (parkingbespeak == null) return;
        Intent intent = new Intent(context, PaymentActivity.class);
        intent.putExtra("ORDER_ID", parkingbespeak.getU_parkingbespeak_id());
        intent.putExtra("ORDER_NUMBER", parkingbespeak.getBespeakcode());
        // The amount is passed as a string made by String.valueOf, not as a number.
        intent.putExtra("AMOUNT_OF_PAYMENT", String.valueOf(parkingbespeak.getBsamount()));
        intent.putExtra("WHAT_TO_PAY", 1);
        startActivity(intent);
    }

    public void onPaySuccess(TripBean.ParkingbespeakBean parkingbespeak) {
        ToastUtils.showMessage("支付成功");
        Intent intent = new Intent(this, BeSpeakSuccessActivity.class);
        intent.putExtra("appointBean", parkingbespeak);
        // The area comes from TripManager's current trip, not from the passed booking. The
        // coordinate extras are added only when a current trip with an area exists.
        TripBean trip = TripManager.getInstance().getTrip();
        TripBean.BespeakAreaBean bespeakArea = trip == null ? null : trip.getBespeakArea();

        if (bespeakArea != null) {

            intent.putExtra("lat", bespeakArea.getLat());
            intent.putExtra("lng", bespeakArea.getLng());

        }
        startActivity(intent);
    }
}
