/*
 * Serializable record of one appointment: ids, code, status, amount and time strings. It only
 * stores and returns values, with no checks or conversions. With no declared serialVersionUID, the
 * runtime computes one from the class shape, so adding or renaming fields breaks reading instances
 * serialized before the change.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

public class AppointBean implements Serializable
{
    private String b_member_id;//会员ID
    private String bespeakcode;//预约编号
    /**
     * An unset status reads as 0, the int default, which cannot be told apart from a real status
     * of 0.
     */
    private int bespeakstatus;//预约状态
    /**
     * Stored as a double, so sums of amounts can carry binary rounding (0.1 + 0.2 gives
     * 0.30000000000000004); format to two decimals for display.
     */
    private double bsamount;//总金额
    /**
     * Start and end are plain strings, so comparing them or computing a duration requires parsing
     * them first.
     */
    private String bsend;//结束时间
    private String bsstart;//开始时间
    private String createdate;//创建日期
    private String u_parkingbespeak_id;//预约主键ID
    private String u_parkings_id;//停车点ID

    public String getB_member_id()
    {
        return b_member_id;
    }

    public void setB_member_id(String b_member_id)
    {
        this.b_member_id = b_member_id;
    }

    public String getBespeakcode()
    {
        return bespeakcode;
    }

    public void setBespeakcode(String bespeakcode)
    {
        this.bespeakcode = bespeakcode;
    }

    public int getBespeakstatus()
    {
        return bespeakstatus;
    }

    public void setBespeakstatus(int bespeakstatus)
    {
        this.bespeakstatus = bespeakstatus;
    }

    public double getBsamount()
    {
        return bsamount;
    }

    public void setBsamount(double bsamount)
    {
        this.bsamount = bsamount;
    }

    public String getBsend()
    {
        return bsend;
    }

    public void setBsend(String bsend)
    {
        this.bsend = bsend;
    }

    public String getBsstart()
    {
        return bsstart;
    }

    public void setBsstart(String bsstart)
    {
        this.bsstart = bsstart;
    }

    public String getCreatedate()
    {
        return createdate;
    }

    public void setCreatedate(String createdate)
    {
        this.createdate = createdate;
    }

    public String getU_parkingbespeak_id()
    {
        return u_parkingbespeak_id;
    }

    public void setU_parkingbespeak_id(String u_parkingbespeak_id)
    {
        this.u_parkingbespeak_id = u_parkingbespeak_id;
    }

    public String getU_parkings_id()
    {
        return u_parkings_id;
    }

    public void setU_parkings_id(String u_parkings_id)
    {
        this.u_parkings_id = u_parkings_id;
    }
}
