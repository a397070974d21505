/*
 * Holds one order's iws, wsq and ism values as plain strings, filled through the setters by
 * Order.getOrder, and derives status answers from them. The constructor sets every field to null,
 * and each predicate treats null as false, so an unfilled record reads as not closed, not on hold
 * and not stopped. Values are stored exactly as set, including any surrounding blanks, so the
 * predicates trim them before testing.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

import org.apache.log4j.Logger;

/**
 *
 * iws, wsq and ism information for an order 
 *
 */
public class OrderRecord 
{
	// iws data
	protected String iws_div_;
	protected String iws_orderno_;
	protected String iws_itemno_;
	protected String iws_ordsrc_;
	protected String iws_ordsts_;
	
	protected String iws_ordacct_;
	protected String iws_qtyreq_;
	protected String iws_projno_;
	protected String iws_type_;
	
	// wsq data
	protected String wsq_stopoper_;
	protected String wsq_holdsts_;
	/**
	 * Set by getOrder from the column that the accessor named wsq_holdate reads.
	 */
	protected String wsq_holddte_;
	protected String wsq_holdresp_;
	protected String wsq_curop_;
	protected String wsq_curwctr_;
	protected String wsq_lastlabop_;
	protected String wsq_lastwctr_;
	protected String wsq_labordte_;
	protected String wsq_lastemp_;
	protected String wsq_expedite_;
	
	// ism data
	protected String ism_rtgprinted_;
	
	/**
	 * Per-instance logger, used only by isOrderClosed to report a status that cannot be parsed.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	
	/**
	 * Constructor 
	 */
	public OrderRecord(){
		// Every field starts null. getOrder overwrites each one when its join finds a row, and
		// returns null instead of this record when it does not.
		setIws_div(null);
		setIws_orderno(null);
		setIws_itemno(null);
		setIws_ordsrc(null);
		setIws_ordsts(null);
		
		setIws_ordacct(null);
		setIws_qtyreq(null);
		setIws_projno(null);
		setIws_type(null);
		
		setWsq_stopoper(null);
		setWsq_holdsts(null);
		setWsq_holddte(null);
		setWsq_holdresp(null);
		setWsq_curop(null);
		setWsq_curwctr(null);
		setWsq_lastlabop(null);
		setWsq_lastwctr(null);
		setWsq_labordte(null);
		setWsq_lastemp(null);		
		setWsq_expedite(null);
		
		setIsm_rtgprinted(null);
	}
	
	/**
	 * isOrderClosed()
	 * 
	 * iws_ordsts_ = 8 or 9 are closed
	 */
	public boolean isOrderClosed() {
		boolean closed = false;
		
		try {
			
			if( getIws_ordsts() != null ) {
				// Trimmed before parsing, so " 8 " and "08" both give 8 and count as closed; any
				// other number, such as 7, is open.
				int orderStatus = Integer.parseInt( getIws_ordsts().trim() );
				
				closed = 	orderStatus == 8 ||
							orderStatus == 9;
			}
		}
		catch( NumberFormatException ne ){
			log.error("OrderRecord isOrderClosed Number Format Exception: " + ne.toString() );
			closed = false;
		}
		
	    return( closed );
	}
	
	/**
	 * On hold when a non-blank hold status is set.
	 */
	public boolean isOrderOnHold() {
		boolean onHold = false;
		
		onHold = false;
		if( getWsq_holdsts() != null ) {
			
			// Any non-blank value means on hold, whatever it is; a status made only of spaces
			// counts as not on hold.
			onHold = ( getWsq_holdsts().trim().length() != 0 ) ? true : false;
		}
		else {
			
			onHold = false;
		}
		
	    return( onHold );
	}
	
	/**
	 * Routing printed and stop operation blank.
	 */
	public boolean isOrderStopped() {
		boolean stopped = false;
		
		stopped = false;
		// Both values must be non-null, so a null stop operation gives false even though a blank
		// one gives true.
		if( (getIsm_rtgprinted() != null) && 
			(getWsq_stopoper()   != null ) ){
			
			// For example, routing printed "Y" with stop operation "  " gives true, while the same
			// routing value with stop operation "0040" gives false.
			stopped = ( getIsm_rtgprinted().trim().length() != 0 ) && 
					  ( getWsq_stopoper().trim().length()   == 0 ) ? true : false;
		}
		
	    return( stopped );
	}
	
	/**
	 * Routing printed and stop operation at or before the given operation.
	 */
	public boolean isPriorOrderStopped( String operation ) {
		boolean stopped = false;
		
		try {
			if( (getIsm_rtgprinted() != null) && 
				(getWsq_stopoper()   != null ) ){
				
				// The comparison is lexicographic on the untrimmed stop operation, so values must
				// share width and padding. "0020" against "0030" sorts at or before and gives
				// true, while "020" against "0030" compares '2' with '0' and gives false.
				stopped = ( getIsm_rtgprinted().trim().length() != 0 ) && 
						  ( getWsq_stopoper().trim().length()   != 0 ) && 
						  ( getWsq_stopoper().compareTo(operation) <= 0) ? true : false;
			}
		}
		catch(Exception e ){
			stopped = false;
		}
	    return( stopped );
	}
	
	/**
	 * Operation iws_div_
	 */
	public String getIws_div(){
		return( iws_div_ );
	}
	public void setIws_div( String _iws_div ) {
		iws_div_ = _iws_div;
	}
	
	/**
	 * Operation iws_orderno_
	 */
	public String getIws_orderno(){
		return( iws_orderno_ );
	}
	public void setIws_orderno( String _iws_orderno ) {
		iws_orderno_ = _iws_orderno;
	}	
	
	/**
	 * Operation iws_itemno_
	 */
	public String getIws_itemno(){
		return( iws_itemno_ );
	}
	public void setIws_itemno( String _iws_itemno ) {
		iws_itemno_ = _iws_itemno;
	}	
	
	/**
	 * Operation iws_ordsrc_
	 */
	public String getIws_ordsrc(){
		return( iws_ordsrc_ );
	}
	public void setIws_ordsrc( String _iws_ordsrc ) {
		iws_ordsrc_ = _iws_ordsrc;
	}	
	
	/**
	 * Operation iws_ordsts_
	 */
	public String getIws_ordsts(){
		return( iws_ordsts_ );
	}
	public void setIws_ordsts( String _iws_ordsts ) {
		iws_ordsts_ = _iws_ordsts;
	}	
	
	/**
	 * Operation iws_ordacct_
	 */
	public String getIws_ordacct(){
		return( iws_ordacct_ );
	}
	public void setIws_ordacct( String _iws_ordacct ) {
		iws_ordacct_ = _iws_ordacct;
	}	
	
	/**
	 * Operation iws_qtyreq_
	 */
	public String getIws_qtyreq(){
		return( iws_qtyreq_ );
	}
	public void setIws_qtyreq( String _iws_qtyreq ) {
		iws_qtyreq_ = _iws_qtyreq;
	}	
	
	/**
	 * Operation iws_projno_
	 */
	public String getIws_projno(){
		return( iws_projno_ );
	}
	public void setIws_projno( String _iws_projno ) {
		iws_projno_ = _iws_projno;
	}	
	
	/**
	 * Operation iws_type_
	 */
	public String getIws_type(){
		return( iws_type_ );
	}
	public void setIws_type( String _iws_type ) {
		iws_type_ = _iws_type;
	}
	
	

	/**
	 * Operation wsq_stopoper
	 */
	public String getWsq_stopoper(){
		return( wsq_stopoper_ );
	}
	public void setWsq_stopoper( String _wsq_stopoper ) {
		wsq_stopoper_ = _wsq_stopoper;
	}
	
	/**
	 * Operation wsq_holdsts
	 */
	public String getWsq_holdsts(){
		return( wsq_holdsts_ );
	}
	public void setWsq_holdsts( String _wsq_holdsts ) {
		wsq_holdsts_ = _wsq_holdsts;
	}
	
	/**
	 * Operation wsq_holddte
	 */
	public String getWsq_holddte(){
		return( wsq_holddte_ );
	}
	public void setWsq_holddte( String _wsq_holddte ) {
		wsq_holddte_ = _wsq_holddte;
	}
	
	/**
	 * Operation wsq_holdresp
	 */
	public String getWsq_holdresp(){
		return( wsq_holdresp_ );
	}
	public void setWsq_holdresp( String _wsq_holdresp ) {
		wsq_holdresp_ = _wsq_holdresp;
	}
	
	/**
	 * Operation wsq_curop
	 */
	public String getWsq_curop(){
		return( wsq_curop_ );
	}
	public void setWsq_curop( String _wsq_curop ) {
		wsq_curop_ = _wsq_curop;
	}
	
	/**
	 * Operation wsq_curwctr
	 */
	public String getWsq_curwctr(){
		return( wsq_curwctr_ );
	}
	public void setWsq_curwctr( String _wsq_curwctr ) {
		wsq_curwctr_ = _wsq_curwctr;
	}
	
	/**
	 * Operation wsq_lastlabop
	 */
	public String getWsq_lastlabop(){
		return( wsq_lastlabop_ );
	}
	public void setWsq_lastlabop( String _wsq_lastlabop ) {
		wsq_lastlabop_ = _wsq_lastlabop;
	}
	
	/**
	 * Operation wsq_lastwctr
	 */
	public String getWsq_lastwctr(){
		return( wsq_lastwctr_ );
	}
	public void setWsq_lastwctr( String _wsq_lastwctr ) {
		wsq_lastwctr_ = _wsq_lastwctr;
	}
	
	/**
	 * Operation wsq_labordte
	 */
	public String getWsq_labordte(){
		return( wsq_labordte_ );
	}
	public void setWsq_labordte( String _wsq_labordte ) {
		wsq_labordte_ = _wsq_labordte;
	}
	
	/**
	 * Operation wsq_lastemp
	 */
	public String getWsq_lastemp(){
		return( wsq_lastemp_ );
	}
	public void setWsq_lastemp( String _wsq_lastemp ) {
		wsq_lastemp_ = _wsq_lastemp;
	}
	
	/**
	 * Operation wsq_expedite
	 */
	public String getWsq_expedite(){
		return( wsq_expedite_ );
	}
	public void setWsq_expedite( String _wsq_expedite ) {
		wsq_expedite_ = _wsq_expedite;
	}
	
	
	/**
	 * Operation ism_rtgprinted
	 */
	public String getIsm_rtgprinted(){
		return( ism_rtgprinted_ );
	}
	/**
	 * Only whether this value is non-blank after trimming matters to isOrderStopped and
	 * isPriorOrderStopped; its content is not inspected.
	 */
	public void setIsm_rtgprinted( String _ism_rtgprinted ) {
		ism_rtgprinted_ = _ism_rtgprinted;
	}	
}
