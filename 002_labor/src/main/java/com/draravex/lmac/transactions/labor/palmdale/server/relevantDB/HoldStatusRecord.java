/*
 * Holds the two columns of one fhc row as strings that start null; HoldStatus fills it and
 * isUpdatableHoldStatus reads it.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

public class HoldStatusRecord
{
	protected String fhc_Holdsts_;
	protected String fhc_Sosupdate_;

	public HoldStatusRecord()
	{
		setFhc_Holdsts(null);
		setFhc_Sosupdate(null);
	}

	public String getFhc_Holdsts()
	{
		return fhc_Holdsts_;
	}

	public void setFhc_Holdsts(String _fhc_Holdsts)
	{
		this.fhc_Holdsts_ = _fhc_Holdsts;
	}

	public String getFhc_Sosupdate()
	{
		return fhc_Sosupdate_;
	}

	public void setFhc_Sosupdate(String _fhc_Sosupdate)
	{
		this.fhc_Sosupdate_ = _fhc_Sosupdate;
	}
}
