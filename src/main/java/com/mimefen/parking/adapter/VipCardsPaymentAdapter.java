package com.mimefen.parking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimefen.parking.R;
import com.mimefen.parking.bean.ParkVipCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists purchasable VIP cards. The chosen card (row 0 until a tap) is styled as selected, and a tap
 * reports the position to the listener and restyles every stored row.
 */
public class VipCardsPaymentAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList<ParkVipCardBean> items;
    public interface PaymentSelectListener {
        void onPositionSelected(int position);
    }

    /**
     * Holds every inflated row in creation order. The grid reuses rows for other cards, so a stored
     * view need not show the card at the same position.
     */
    private List<View> itemViews;
    private PaymentSelectListener listener;
    private int selectedPosition = 0;

    public VipCardsPaymentAdapter(
            Context context,
            ArrayList<ParkVipCardBean> items,
            PaymentSelectListener listener) {
        this.context   = context;
        this.items     = items;
        this.itemViews = new ArrayList<>();
        this.listener  = listener;
    }

    public TheViewHolder createHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout_width and layout_height attributes on the item layout's
        // root are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.activity_vip_choose_payment_item, null);
        itemViews.add(v);
        return new TheViewHolder(v);
    }

    public  void bindHolder(TheViewHolder holder, int position) {
        // getDays values 1 to 4 map to week, month, quarter and year labels. Any other value
        // passes null to the view.
        holder.getNameView().setText(getCardTitle(items.get(position).getDays()));
        // Double.toString always prints a decimal part, so an amount of 30 shows as "30.0".
        holder.getFeeView().setText(Double.toString(items.get(position).getAmount()));
        holder.getTimeView().setText(getMemberLabel(items.get(position).getDays()));
        // Each bind creates a fresh listener that captures the position it was bound for.
        holder.root.setOnClickListener(new ItemClickListener(position));
        // A recycled row may carry another card's look, so every bound row is restyled.
        setLook(holder.root, position == selectedPosition);
    }

    /**
     * The selected look: white texts on the selected background; otherwise primary-coloured texts
     * on the plain background.
     */
    private void setLook(View view, boolean selected) {
        view.findViewById(R.id.ll_choose_item).setBackgroundResource(selected
                ? R.drawable.activity_vip_monthly_payment_item_bg_selected : R.drawable.activity_vip_monthly_payment_item_bg);
        int color = context.getResources().getColor(selected ? R.color.white : R.color.colorPrimary);
        ((TextView) view.findViewById(R.id.tv_act_vip_payment_name)).setTextColor(color);
        ((TextView) view.findViewById(R.id.tv_act_vip_payment_fee)).setTextColor(color);
        ((TextView) view.findViewById(R.id.tv_money_symbol)).setTextColor(color);
        ((TextView) view.findViewById(R.id.tv_act_vip_payment_time)).setTextColor(color);
    }

    /**
     * Caches the three text views that bindHolder fills.
     */
    public class TheViewHolder extends RecyclerView.ViewHolder {
        public final View root;
        public final TextView nameView;
        public final TextView feeView;
        public final TextView timeView;
        public TheViewHolder(View itemView) {
            super(itemView);
            root     = itemView;
            nameView = itemView.findViewById(R.id.tv_act_vip_payment_name);
            feeView  = itemView.findViewById(R.id.tv_act_vip_payment_fee);
            timeView = itemView.findViewById(R.id.tv_act_vip_payment_time);
        }
        public TextView getNameView() {
            return nameView;
        }
        public TextView getFeeView() {
            return feeView;
        }
        public TextView getTimeView() {
            return timeView;
        }
    }

    /**
     * Throws IndexOutOfBoundsException if no view has been created for that position yet.
     */
    public View getItemView(int position) {
        return itemViews.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The argument is the card's getDays() code. Values 1 to 4 map to week, month,
     * quarter and year; anything else returns null.
     */
    private String getMemberLabel(int days){
        switch(days){
            case 1:
                return "周卡会员";
            case 2:
                return "月卡会员";
            case 3:
                return "季卡会员";
            case 4:
                return "年卡会员";
            default:
                return null;
        }
    }

    /**
     * Takes the same getDays() code as getMemberLabel and returns null for values outside 1 to 4.
     */
    private String getCardTitle(int days) {
        switch(days){
            case 1:
                return "周度VIP会员";
            case 2:
                return "月度VIP会员";
            case 3:
                return "季度VIP会员";
            case 4:
                return "年度VIP会员";
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {

            bindHolder((TheViewHolder)holder,position);
        }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
    }

    /**
     * Reports the position captured at bind time first, then sets the selected look on the tapped
     * view and the plain look on every other stored view.
     */
    public class ItemClickListener implements View.OnClickListener{
        int position;

        public ItemClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            listener.onPositionSelected(position);
            selectedPosition = position;
            for (View itemView : itemViews) {
                setLook(itemView, itemView == v);
            }
        }
    }

}
