/*
 * Carries an error code and its description as read by ErrorMessage.getErrorMessage, plus named
 * string constants for error codes that callers can pass in or compare against.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

public class ErrorMessageRecord
{
	protected String emc_errorcode_;
	protected String emc_descrip_;

	/**
	 * The codes are Strings, matching the parameter of getErrorMessage and the type of
	 * getEmc_errorcode, so comparisons must use equals rather than ==.
	 */
	public static final String RELX_NOT_AUTHORIZED = "400";
	public static final String RELX_ORDER_NOT_FOUND = "410";
	public static final String RELX_ORDER_CLOSED = "501";
	public static final String RELX_ORDER_STOPPED = "502";
	public static final String RELX_INVALID_HOLD_STATUS = "505";
	public static final String RELX_NON_ENTERABLE_HOLD_STATUS = "506";
	public static final String RELX_NOT_VALID_ON_STOPPED = "507";
	public static final String RELX_ORDER_STOP_PRIOR = "509";
	public static final String RELX_ORDER_NOT_STOPPED = "510";
	public static final String RELX_OPERATION_CLOSED = "515";
	public static final String RELX_INVALID_WORKCENTER = "520";
	public static final String RELX_WORKCENTER_INACTIVE = "521";
	public static final String RELX_PCED_IN = "530";
	public static final String RELX_PCED_OUT = "531";
	public static final String RELX_OPERATION_NOT_FOUND = "535";

	public static final String RELX_OPEN_INSPECTIONS = "545";

	public static final String RELX_WORKORDER_NOT_FOUND= "581";
	public static final String RELX_WORKORDER_CLOSED = "582";
	public static final String RELX_WORKORDER_NOT_LABOR = "583";
	public static final String RELX_INVALID_WO_DEPT = "585";

	/**
	 * Both fields start as null, so a record built here and never filled reads as a null code and
	 * a null description.
	 */
	public ErrorMessageRecord()
	{
		setEmc_errorcode(null);
		setEmc_descrip(null);
	}

	public String getEmc_errorcode()
	{
		return emc_errorcode_;
	}

	public void setEmc_errorcode(String _emc_errorcode)
	{
		this.emc_errorcode_ = _emc_errorcode;
	}

	public String getEmc_descrip()
	{
		return emc_descrip_;
	}

	public void setEmc_descrip(String _emc_descrip)
	{
		this.emc_descrip_ = _emc_descrip;
	}
}
