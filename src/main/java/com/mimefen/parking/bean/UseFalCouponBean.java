/*
 * Read-only wrapper around an order's fees in the coupon query reply. The nested PorderBean holds
 * the total, paid and overtime amounts as doubles.
 */
package com.mimefen.parking.bean;

/**
 * 订单可用优惠券的查询结果 (getUsefalCoupons 的 data), porder 为订单的费用
 */
public class UseFalCouponBean {

    private PorderBean porder;

    public PorderBean getPorder() {
        return porder;
    }

    public static class PorderBean {
        // 总费用
        private double totalFee;
        // 实付
        private double actualPay;
        // 超时费用
        private double overtimeFee;

        public double getTotalFee() {
            return totalFee;
        }

        public double getActualPay() {
            return actualPay;
        }

        public double getOvertimeFee() {
            return overtimeFee;
        }
    }
}
