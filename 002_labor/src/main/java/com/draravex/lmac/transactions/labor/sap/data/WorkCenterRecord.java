/*
 * Serializable result of the getWorkCenter operation in SAPMultiLabor's local and remote views:
 * the work center with its cost center, overhead pool and site code, plus a success flag and a
 * message. It carries the same cost center fields as CostCenterRecord, with the work center added.
 */
package com.draravex.lmac.transactions.labor.sap.data;

import java.io.Serializable;

public class WorkCenterRecord implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String workCenter;
    public String costCenter;
    public String overheadPool;
    public String siteCode;
    public boolean success;
    public String message;

	/**
	 * Every string starts empty and success starts false, so a record that no lookup has filled
	 * reads as unsuccessful, with no null fields.
	 */
	public WorkCenterRecord()
	{
        setWorkCenter("");
        setCostCenter("");
        setOverheadPool("");
        setSiteCode("");
        setSuccess(false);
        setMessage("");
	}
	
    public String getWorkCenter() {
        return workCenter;
    }

    public void setWorkCenter(String workCenter) {
        this.workCenter = workCenter;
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
