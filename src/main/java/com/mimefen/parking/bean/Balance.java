/*
 * Serializable snapshot of a member's fund record: ids, creation time, validity flag, score and
 * several amounts. Values are stored and returned without validation. The amounts mix int and
 * double types, which matters when combining them.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

public class Balance implements Serializable
{
    private String b_member_id;//：经理用户外键
    private String b_memberfund_id;
    private String createdate;//：创建时间
    /**
     * Given and locked amounts are ints and hold whole units only, while recharge and surplus are
     * doubles. Adding an int to a double yields a double, so 5 + 12.5 gives 17.5.
     */
    private int givemoney;//：赠送金额
    /**
     * Compared as an int here, while BandOrderByCarNoBean keeps the same kind of flag as a String,
     * so the checks differ: == 1 here versus "1".equals there.
     */
    private int isvalid;//：0失效，1有效
    private int lockmoney;//：冻结金额
    private int memberscore;//：积分
    private double rechargemoney;//：充值金额
    /**
     * Like every primitive field in this class, it reads 0 when never set.
     */
    private double surplusmoney;//：剩余金额

    public String getB_member_id()
    {
        return b_member_id;
    }

    public void setB_member_id(String b_member_id)
    {
        this.b_member_id = b_member_id;
    }

    public String getB_memberfund_id()
    {
        return b_memberfund_id;
    }

    public void setB_memberfund_id(String b_memberfund_id)
    {
        this.b_memberfund_id = b_memberfund_id;
    }

    public String getCreatedate()
    {
        return createdate;
    }

    public void setCreatedate(String createdate)
    {
        this.createdate = createdate;
    }

    public int getGivemoney()
    {
        return givemoney;
    }

    public void setGivemoney(int givemoney)
    {
        this.givemoney = givemoney;
    }

    public int getIsvalid()
    {
        return isvalid;
    }

    public void setIsvalid(int isvalid)
    {
        this.isvalid = isvalid;
    }

    public int getLockmoney()
    {
        return lockmoney;
    }

    public void setLockmoney(int lockmoney)
    {
        this.lockmoney = lockmoney;
    }

    public int getMemberscore()
    {
        return memberscore;
    }

    public void setMemberscore(int memberscore)
    {
        this.memberscore = memberscore;
    }

    public double getRechargemoney()
    {
        return rechargemoney;
    }

    public void setRechargemoney(double rechargemoney)
    {
        this.rechargemoney = rechargemoney;
    }

    public double getSurplusmoney()
    {
        return surplusmoney;
    }

    public void setSurplusmoney(double surplusmoney)
    {
        this.surplusmoney = surplusmoney;
    }
}
