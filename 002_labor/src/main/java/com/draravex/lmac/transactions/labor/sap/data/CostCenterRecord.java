/*
 * Serializable result of a cost center lookup: the cost center, overhead pool and site code, plus
 * a success flag and a message. Fields are public and also have getters and setters, so either
 * path reads the same value.
 */
package com.draravex.lmac.transactions.labor.sap.data;

import java.io.Serializable;

public class CostCenterRecord implements Serializable
{
	private static final long serialVersionUID = 1L;
	
    public String costCenter;
    public String overheadPool;
    public String siteCode;

	public boolean success;

    public String message;

	/**
	 * Every string starts empty rather than null and success starts false, so a record left
	 * unfilled reads as an unsuccessful lookup with no text.
	 */
	public CostCenterRecord()
	{
        setCostCenter("");
        setSuccess(false);
        setMessage("");
        setOverheadPool("");
        setSiteCode("");
	}
	
    public String getCostCenter() {
        return costCenter;
    }
 
    public void setCostCenter(String costCenter) {
        this.costCenter = costCenter;
    }
    public String getMessage() {
        return message;
    }
 
    public void setMessage(String message) {
        this.message = message;
    }

    public  void setOverheadPool(String overheadPool)
    {
        this.overheadPool = overheadPool;
    }

    public  String getOverheadPool()
    {
        return overheadPool;
    }

    public  void setSiteCode(String siteCode)
    {
        this.siteCode = siteCode;
    }

    public  String getSiteCode()
    {
        return siteCode;
    }

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
