/*
 * Serializable holder of four string values, stored and returned unchanged, with no declared
 * serialVersionUID.
 */
package com.mimefen.parking.bean;

import java.io.Serializable;

public class CommonCodeBean implements Serializable
{
    private String paid;
    private String sluicecode;
    private String iotypes;
    /**
     * A String here but an int in BandOrderByCarNoBean, so values moved between them need
     * conversion, e.g. Integer.parseInt("1") gives 1.
     */
    private String out;

    public String getPaid()
    {
        return paid;
    }

    public void setPaid(String paid)
    {
        this.paid = paid;
    }

    public String getSluicecode()
    {
        return sluicecode;
    }

    public void setSluicecode(String sluicecode)
    {
        this.sluicecode = sluicecode;
    }

    public String getIotypes()
    {
        return iotypes;
    }

    public void setIotypes(String iotypes)
    {
        this.iotypes = iotypes;
    }

    public String getOut()
    {
        return out;
    }

    public void setOut(String out)
    {
        this.out = out;
    }
}
