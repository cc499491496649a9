/*
 * Serializable appointment record carrying member, parking and order ids, code, status, amount,
 * cancel and time fields, plus parking name and code. Numeric fields are int or double and read 0
 * when unset; strings read null. There is no validation, no conversion and no equals override, and
 * with no declared serialVersionUID, changing fields breaks previously serialized instances.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

public class BeSpeakBean implements Serializable
{
    private String b_member_id; //创建者关联用户表
    private String bespeakcode; //预约编号
    /**
     * The same int type as AppointBean.bespeakstatus, so the two can be compared directly with ==.
     */
    private int bespeakstatus; //预约状态
    /**
     * A double, unlike BandOrderByCarNoBean's string totals. Mixing them requires parsing the
     * string side, e.g. Double.parseDouble("8.00") gives 8.0.
     */
    private double bsamount; //总金额
    /**
     * Kept as text; this class attaches no meaning to its contents.
     */
    private String bscancel;
    private String bsend; //结束时间
    private String bsstart; //开始时间
    private String createdate; //创建日期
    private String creater; //创建者
    /**
     * An int flag here, compared with == 1, whereas BandOrderByCarNoBean holds the same kind of
     * flag as a String.
     */
    private int isvalid; //0失效，1有效
    private String memo; //摘要
    private String modifier; //修改者
    private String modifydate; //修改日期
    /**
     * parkingcode and parkingname are independent strings; setting one never updates the other.
     */
    private String parkingcode;
    private String parkingname; //停车点名称
    private String pinkey;
    /**
     * An int, so a missing value reads 0. Java serialization records field names, so renaming it
     * breaks reading older serialized data.
     */
    private int rownum_;
    private String u_parkingbespeak_id; //自增长
    private String u_parkings_id; //停车点主键ID
    /**
     * Links the appointment to an order id held as a string; nothing here checks that the id
     * exists.
     */
    private String u_parkingorders_id; //停车点订单ID

    /**
     * Accessors are plain reads and writes of a single field, with no side effects.
     */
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

    public String getBscancel()
    {
        return bscancel;
    }

    public void setBscancel(String bscancel)
    {
        this.bscancel = bscancel;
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

    public String getCreater()
    {
        return creater;
    }

    public void setCreater(String creater)
    {
        this.creater = creater;
    }

    public int getIsvalid()
    {
        return isvalid;
    }

    public void setIsvalid(int isvalid)
    {
        this.isvalid = isvalid;
    }

    public String getMemo()
    {
        return memo;
    }

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    public String getModifier()
    {
        return modifier;
    }

    public void setModifier(String modifier)
    {
        this.modifier = modifier;
    }

    public String getModifydate()
    {
        return modifydate;
    }

    public void setModifydate(String modifydate)
    {
        this.modifydate = modifydate;
    }

    public String getParkingcode()
    {
        return parkingcode;
    }

    public void setParkingcode(String parkingcode)
    {
        this.parkingcode = parkingcode;
    }

    public String getParkingname()
    {
        return parkingname;
    }

    public void setParkingname(String parkingname)
    {
        this.parkingname = parkingname;
    }

    public String getPinkey()
    {
        return pinkey;
    }

    public void setPinkey(String pinkey)
    {
        this.pinkey = pinkey;
    }

    public int getRownum_()
    {
        return rownum_;
    }

    public void setRownum_(int rownum_)
    {
        this.rownum_ = rownum_;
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

    public String getU_parkingorders_id()
    {
        return u_parkingorders_id;
    }

    public void setU_parkingorders_id(String u_parkingorders_id)
    {
        this.u_parkingorders_id = u_parkingorders_id;
    }
}
