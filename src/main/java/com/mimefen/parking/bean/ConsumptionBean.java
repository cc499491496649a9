/*
 * Holds one account transaction record and turns two of its coded fields into display text.
 * getOrderTitle maps the ordertype argument onto a fixed label array, and for code 1 it also
 * prefixes a label chosen by the paytype field. getAmountOfMoney signs and colours realfee
 * according to the ordertype field. The remaining members store values through plain getters and
 * setters with no checks.
 */
package com.mimefen.parking.bean;

import android.text.Html;
import android.text.Spanned;

import java.io.Serializable;

public class ConsumptionBean implements Serializable {

    /**
     * Label table indexed by order code minus one. getOrderTitle wraps out-of-range codes with a
     * modulo, so with ten labels a code of 11 lands on index 0 again.
     */
    private String[] orderTypes = {"充值", "支付购车定金", "支付提车款", "购买汽车金融产品", "购买汽车保险", "支付增值服务", "支付顾问服务费", "停车预约费", "停车费","活动补贴"};

    /**
     * Label table indexed by paytype minus one. getOrderTitle reads it only when the order code is
     * 1.
     */
    private String[] paytypes = {"微信","支付宝","第三方"};

    public String[] getPaytypes() {
        return paytypes;
    }

    public String[] getOrderTypes() {
        return orderTypes;
    }

    /**
     * Both the argument and the paytype field must be at least 1, or this throws, even on the
     * branch that never uses paytype. For code 1 with paytype 2, the result is the second pay
     * label joined to the first order label; any other code gives its order label alone.
     */
    public String getOrderTitle(int orderType) {
        if (orderType < 1 || getPaytype() < 1) {
            throw new ArrayIndexOutOfBoundsException();
        }
        if (orderType == 1) {
            return getPaytypes()[(getPaytype() - 1) % getPaytypes().length] + getOrderTypes()[(orderType - 1) % orderTypes.length];
        } else {
            // Index wraps by the array length, so code 12 maps to index 1, the same label as code
            // 2.
            return getOrderTypes()[(orderType - 1) % orderTypes.length];
        }
    }

    /**
     * Reads the ordertype field, not an argument, so that field must be set before display. Code 1
     * gets a plus sign and one font colour, and every other code gets a minus sign and another
     * colour. String.valueOf keeps the double format, so a realfee of 10 shows as +10.0 or -10.0.
     */
    public Spanned getAmountOfMoney(){
        String text = String.valueOf(getRealfee());
        if (getOrdertype() == 1) {
            text = "+" + text;
            return Html.fromHtml("<font color='#EF1E1E'>" + text + "</font>");
        } else {
            text = "-" + text;
            return Html.fromHtml("<font color='#464E59'>" + text + "</font>");
        }
    }

    private int accounttype;
    private double amount;
    private String b_member_id;
    private String b_payinfo_id;
    private Object balance;
    private String createdate;
    private Object creater;
    private Object discount;
    private Object discountfee;
    private String djordercode;
    private int isvalid;
    private Object memo;
    private Object modifier;
    private Object modifydate;
    /**
     * Drives the sign and colour in getAmountOfMoney; its setter stores any value unchecked.
     */
    private int ordertype;
    private int paystatus;
    /**
     * One-based index into the pay labels. A value below 1 makes getOrderTitle throw for every
     * order code.
     */
    private int paytype;
    /**
     * The figure shown by getAmountOfMoney. The amount field is stored alongside it, but no method
     * here reads amount.
     */
    private double realfee;
    private int rownum_;
    private String thirdcode;
    private Object trancode;

    public int getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(int accounttype) {
        this.accounttype = accounttype;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getB_member_id() {
        return b_member_id;
    }

    public void setB_member_id(String b_member_id) {
        this.b_member_id = b_member_id;
    }

    public String getB_payinfo_id() {
        return b_payinfo_id;
    }

    public void setB_payinfo_id(String b_payinfo_id) {
        this.b_payinfo_id = b_payinfo_id;
    }

    public Object getBalance() {
        return balance;
    }

    public void setBalance(Object balance) {
        this.balance = balance;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public Object getCreater() {
        return creater;
    }

    public void setCreater(Object creater) {
        this.creater = creater;
    }

    public Object getDiscount() {
        return discount;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public Object getDiscountfee() {
        return discountfee;
    }

    public void setDiscountfee(Object discountfee) {
        this.discountfee = discountfee;
    }

    public String getDjordercode() {
        return djordercode;
    }

    public void setDjordercode(String djordercode) {
        this.djordercode = djordercode;
    }

    public int getIsvalid() {
        return isvalid;
    }

    public void setIsvalid(int isvalid) {
        this.isvalid = isvalid;
    }

    public Object getMemo() {
        return memo;
    }

    public void setMemo(Object memo) {
        this.memo = memo;
    }

    public Object getModifier() {
        return modifier;
    }

    public void setModifier(Object modifier) {
        this.modifier = modifier;
    }

    public Object getModifydate() {
        return modifydate;
    }

    public void setModifydate(Object modifydate) {
        this.modifydate = modifydate;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(int paystatus) {
        this.paystatus = paystatus;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public double getRealfee() {
        return realfee;
    }

    public void setRealfee(double realfee) {
        this.realfee = realfee;
    }

    public int getRownum_() {
        return rownum_;
    }

    public void setRownum_(int rownum_) {
        this.rownum_ = rownum_;
    }

    public String getThirdcode() {
        return thirdcode;
    }

    public void setThirdcode(String thirdcode) {
        this.thirdcode = thirdcode;
    }

    public Object getTrancode() {
        return trancode;
    }

    public void setTrancode(Object trancode) {
        this.trancode = trancode;
    }
}
