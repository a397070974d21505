/*
 * Holds the eleven won columns of one operation as strings, all null at construction, and derives
 * from them whether the operation is closed and its two quantities as whole numbers.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

public class OperationRecord
{
	protected String won_div_;
	protected String won_orderno_;
	protected String won_operno_;
	protected String won_opocid_;
	protected String won_wctr_;
	protected String won_pcoutqty_;
	protected String won_pcinqty_;
	protected String won_acpdte_;
	protected String won_acsdte_;
	protected String won_puserid_;
	protected String won_iuserid_;

	public OperationRecord()
	{
		setWon_div(null);
		setWon_orderno(null);
		setWon_operno(null);
		setWon_opocid(null);
		setWon_wctr(null);
		setWon_pcoutqty(null);
		setWon_pcinqty(null);
		setWon_acpdte(null);
		setWon_acsdte(null);
		setWon_puserid(null);
		setWon_iuserid(null);
	}

	/**
	 * True when won_opocid holds any non-blank text, so "X" counts as closed while null or all
	 * spaces count as open.
	 */
	public boolean isOperationClosed() {
		if ( won_opocid_ != null )
			return !(won_opocid_.trim().length() == 0);
		else
			return false;
	}

	/**
	 * Parses the stored text as a double and truncates toward zero, so "12.9" gives 12 and "-3.7"
	 * gives -3. Null gives 0, text that is not a number throws NumberFormatException, and values
	 * beyond the long range clamp to its limits.
	 */
	public long getPCOutQty() {
		if ( won_pcoutqty_ != null )
			return (long)Double.parseDouble(won_pcoutqty_);
		else
			return 0L;
	}

	/**
	 * Same conversion as getPCOutQty, applied to won_pcinqty.
	 */
	public long getPCInQty() {
		if ( won_pcinqty_ != null )
			return (long)Double.parseDouble(won_pcinqty_);
		else
			return 0L;
	}

	public String getWon_div()
	{
		return won_div_;
	}

	public void setWon_div(String _won_div)
	{
		this.won_div_ = _won_div;
	}

	public String getWon_orderno()
	{
		return won_orderno_;
	}

	public void setWon_orderno(String _won_orderno)
	{
		this.won_orderno_ = _won_orderno;
	}

	public String getWon_operno()
	{
		return won_operno_;
	}

	public void setWon_operno(String _won_operno)
	{
		this.won_operno_ = _won_operno;
	}

	public String getWon_opocid()
	{
		return won_opocid_;
	}

	public void setWon_opocid(String _won_opocid)
	{
		this.won_opocid_ = _won_opocid;
	}

	public String getWon_wctr()
	{
		return won_wctr_;
	}

	public void setWon_wctr(String _won_wctr)
	{
		this.won_wctr_ = _won_wctr;
	}

	public String getWon_pcoutqty()
	{
		return won_pcoutqty_;
	}

	public void setWon_pcoutqty(String _won_pcoutqty)
	{
		this.won_pcoutqty_ = _won_pcoutqty;
	}

	public String getWon_pcinqty()
	{
		return won_pcinqty_;
	}

	public void setWon_pcinqty(String _won_pcinqty)
	{
		this.won_pcinqty_ = _won_pcinqty;
	}

	public String getWon_acpdte()
	{
		return won_acpdte_;
	}

	public void setWon_acpdte(String _won_acpdte)
	{
		this.won_acpdte_ = _won_acpdte;
	}

	public String getWon_acsdte()
	{
		return won_acsdte_;
	}

	public void setWon_acsdte(String _won_acsdte)
	{
		this.won_acsdte_ = _won_acsdte;
	}

	public String getWon_puserid()
	{
		return won_puserid_;
	}

	public void setWon_puserid(String _won_puserid)
	{
		this.won_puserid_ = _won_puserid;
	}

	public String getWon_iuserid()
	{
		return won_iuserid_;
	}

	public void setWon_iuserid(String _won_iuserid)
	{
		this.won_iuserid_ = _won_iuserid;
	}
}
