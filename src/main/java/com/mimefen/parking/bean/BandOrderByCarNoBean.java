/*
 * Serializable order record holding order, parking, member, appointment, coupon and fee ids, along
 * with status flags, amounts and times. Every field except out is a String, so amounts and flags
 * arrive as text that callers must parse or compare as strings; the class does no conversion or
 * validation. With no declared serialVersionUID, the runtime derives one from the field layout, so
 * any field change makes older serialized instances unreadable.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

public class BandOrderByCarNoBean implements Serializable
{
    /**
     * The only primitive field: it reads 0 when never set, whereas every String field reads null.
     */
    private int out;
    /**
     * Equality is Object identity, since equals is not overridden, so two instances with the same
     * order id are still unequal.
     */
    private String u_parkingorders_id;
    private String u_parkings_id;
    private String b_member_id; //会员USER表ID
    private String u_parkingbespeak_id;//预约ID
    private String ordercode;//订单编号
    /**
     * Status and type are text, so tests need string comparison such as
     * "1".equals(getOrderstatus()), which also handles null; == on strings compares references.
     */
    private String orderstatus;//订单状态
    private String ordertype;//订单类型
    private String lockdown;//锁定状态
    /**
     * Set independently of intime and outtime; no setter writes to the other pair.
     */
    private String carentry;//入场时间
    private String carleave;//离场时间
    private String lockup;//解锁状态
    /**
     * Parse before doing arithmetic, e.g. Double.parseDouble("12.50") gives 12.5. A null value
     * throws NullPointerException and an empty one throws NumberFormatException, so check first.
     */
    private String ordertotal;//金额,订单总金额
    private String orderpay;//已支付金额,实际支付
    /**
     * Text "0" or "1", unlike the int isvalid in BeSpeakBean and Balance, so it needs a check such
     * as "1".equals(getIsvalid()).
     */
    private String isvalid;//0失效，1有效
    private String creater;//创建者
    private String modifier;//修改者
    /**
     * Dates are kept as received. Sorting them as strings matches time order only when every value
     * uses the same fixed-width format.
     */
    private String createdate;//创建日期
    private String modifydate;//修改日期
    private String memo;//摘要
    private String paydate;//支付时间
    private String u_parkingsvr_id;//停车场服务ID
    private String u_coupons_id;//优惠券ID
    /**
     * A text flag, so the same string-comparison rule as isvalid applies.
     */
    private String isinvoice;//是否开据发票
    private String u_pfee_id;//收费设置
    /**
     * Stored exactly as given, with no trimming or case change, so a lookup by plate must match
     * the stored text.
     */
    private String licenseplate;//车牌号码
    /**
     * intime, outtime and settletime are strings like the other times, so any duration must be
     * computed after parsing them with one agreed format.
     */
    private String intime;//入场时间
    private String outtime;//出场时间
    private String settletime;//结算时间
    /**
     * isoverpay, overpay and overpaydate use the same String storage as the rest; the class
     * neither parses nor checks them.
     */
    private String isoverpay;
    private String overpay;
    private String overpaydate;

    /**
     * Each getter and setter reads or writes only its own field, so setting one value never
     * changes another.
     */
    public int getOut()
    {
        return out;
    }

    public void setOut(int out)
    {
        this.out = out;
    }

    public String getU_parkingorders_id()
    {
        return u_parkingorders_id;
    }

    public void setU_parkingorders_id(String u_parkingorders_id)
    {
        this.u_parkingorders_id = u_parkingorders_id;
    }

    public String getU_parkings_id()
    {
        return u_parkings_id;
    }

    public void setU_parkings_id(String u_parkings_id)
    {
        this.u_parkings_id = u_parkings_id;
    }

    public String getB_member_id()
    {
        return b_member_id;
    }

    public void setB_member_id(String b_member_id)
    {
        this.b_member_id = b_member_id;
    }

    public String getU_parkingbespeak_id()
    {
        return u_parkingbespeak_id;
    }

    public void setU_parkingbespeak_id(String u_parkingbespeak_id)
    {
        this.u_parkingbespeak_id = u_parkingbespeak_id;
    }

    public String getOrdercode()
    {
        return ordercode;
    }

    public void setOrdercode(String ordercode)
    {
        this.ordercode = ordercode;
    }

    public String getOrderstatus()
    {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus)
    {
        this.orderstatus = orderstatus;
    }

    public String getOrdertype()
    {
        return ordertype;
    }

    public void setOrdertype(String ordertype)
    {
        this.ordertype = ordertype;
    }

    public String getLockdown()
    {
        return lockdown;
    }

    public void setLockdown(String lockdown)
    {
        this.lockdown = lockdown;
    }

    public String getCarentry()
    {
        return carentry;
    }

    public void setCarentry(String carentry)
    {
        this.carentry = carentry;
    }

    public String getCarleave()
    {
        return carleave;
    }

    public void setCarleave(String carleave)
    {
        this.carleave = carleave;
    }

    public String getLockup()
    {
        return lockup;
    }

    public void setLockup(String lockup)
    {
        this.lockup = lockup;
    }

    public String getOrdertotal()
    {
        return ordertotal;
    }

    public void setOrdertotal(String ordertotal)
    {
        this.ordertotal = ordertotal;
    }

    public String getOrderpay()
    {
        return orderpay;
    }

    public void setOrderpay(String orderpay)
    {
        this.orderpay = orderpay;
    }

    public String getIsvalid()
    {
        return isvalid;
    }

    public void setIsvalid(String isvalid)
    {
        this.isvalid = isvalid;
    }

    public String getCreater()
    {
        return creater;
    }

    public void setCreater(String creater)
    {
        this.creater = creater;
    }

    public String getModifier()
    {
        return modifier;
    }

    public void setModifier(String modifier)
    {
        this.modifier = modifier;
    }

    public String getCreatedate()
    {
        return createdate;
    }

    public void setCreatedate(String createdate)
    {
        this.createdate = createdate;
    }

    public String getModifydate()
    {
        return modifydate;
    }

    public void setModifydate(String modifydate)
    {
        this.modifydate = modifydate;
    }

    public String getMemo()
    {
        return memo;
    }

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    public String getPaydate()
    {
        return paydate;
    }

    public void setPaydate(String paydate)
    {
        this.paydate = paydate;
    }

    public String getU_parkingsvr_id()
    {
        return u_parkingsvr_id;
    }

    public void setU_parkingsvr_id(String u_parkingsvr_id)
    {
        this.u_parkingsvr_id = u_parkingsvr_id;
    }

    public String getU_coupons_id()
    {
        return u_coupons_id;
    }

    public void setU_coupons_id(String u_coupons_id)
    {
        this.u_coupons_id = u_coupons_id;
    }

    public String getIsinvoice()
    {
        return isinvoice;
    }

    public void setIsinvoice(String isinvoice)
    {
        this.isinvoice = isinvoice;
    }

    public String getU_pfee_id()
    {
        return u_pfee_id;
    }

    public void setU_pfee_id(String u_pfee_id)
    {
        this.u_pfee_id = u_pfee_id;
    }

    public String getLicenseplate()
    {
        return licenseplate;
    }

    public void setLicenseplate(String licenseplate)
    {
        this.licenseplate = licenseplate;
    }

    public String getIntime()
    {
        return intime;
    }

    public void setIntime(String intime)
    {
        this.intime = intime;
    }

    public String getOuttime()
    {
        return outtime;
    }

    public void setOuttime(String outtime)
    {
        this.outtime = outtime;
    }

    public String getSettletime()
    {
        return settletime;
    }

    public void setSettletime(String settletime)
    {
        this.settletime = settletime;
    }

    public String getIsoverpay()
    {
        return isoverpay;
    }

    public void setIsoverpay(String isoverpay)
    {
        this.isoverpay = isoverpay;
    }

    public String getOverpay()
    {
        return overpay;
    }

    public void setOverpay(String overpay)
    {
        this.overpay = overpay;
    }

    public String getOverpaydate()
    {
        return overpaydate;
    }

    public void setOverpaydate(String overpaydate)
    {
        this.overpaydate = overpaydate;
    }
}
