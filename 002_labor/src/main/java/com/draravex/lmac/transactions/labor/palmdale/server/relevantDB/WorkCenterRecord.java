/*
 * Plain holder for one fwc row that WorkCenter.getWorkCenter fills from its query; the status
 * keeps only the first character of the column.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

public class WorkCenterRecord
{
	protected String fwc_div_;
	protected String fwc_wctr_;
	protected String fwc_dept_;
	protected char   fwc_status_;

	public WorkCenterRecord()
	{
		setFwc_div(null);
		setFwc_wctr(null);
		setFwc_dept(null);
		// Stays blank when the row's fwc_status is null, since getWorkCenter then skips
		// setFwc_status.
		setFwc_status(' ');
	}

	public String getFwc_div()
	{
		return(fwc_div_);
	}
	public void setFwc_div(String _fwc_div)
	{
		fwc_div_ = _fwc_div;
	}

	public String getFwc_wctr()
	{
		return(fwc_wctr_);
	}
	public void setFwc_wctr(String _fwc_wctr)
	{
		fwc_wctr_ = _fwc_wctr;
	}

	public String getFwc_dept()
	{
		return(fwc_dept_);
	}
	public void setFwc_dept(String _fwc_dept)
	{
		fwc_dept_ = _fwc_dept;
	}

	public char getFwc_status()
	{
		return(fwc_status_);
	}
	public void setFwc_status(char _fwc_status)
	{
		fwc_status_ = _fwc_status;
	}
}
