/*
 * Holds a tool order whose validity depends on length alone; convert keeps everything after the
 * first two characters as the serial and leaves every other field null.
 */
package com.draravex.lmac.transactions.labor.marietta.data;

import java.io.Serializable;

public class ToolOrderRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String serial_;
	protected String minorClass_;
	protected String majorClass_;
	protected String workOrder_;
	protected String item_;

	public ToolOrderRecord()
	{
		setSerial("");
		setMinorClass("");
		setMajorClass("");
		setWorkOrder("");
		setItem("");
		
		// These null calls override the empty strings set just before, so a new record starts with
		// all fields null.
		setSerial(null);
		setMinorClass(null);
		setMajorClass(null);
		setWorkOrder(null);
		setItem(null);
	}

	public static boolean validFormat( String order )
	{
		boolean valid = false;

		// Any eight-character string passes, whatever its characters; a null argument throws
		// NullPointerException instead of returning false.
		valid = order.length() == 8;

		return valid;
	}

	public static ToolOrderRecord convert( String toString )
	{
		ToolOrderRecord to = null;

		if ( ToolOrderRecord.validFormat(toString) ) {
			to = new ToolOrderRecord();
			// Drops the first two characters, so AB123456 gives the six-character serial 123456.
			to.setSerial( toString.substring(2) );
		}
		return to;
	}

	public String getSerial() {
		return serial_;
	}

	public void setSerial(String _serial) {
		this.serial_ = _serial;
	}

	public String getMinorClass() {
		return minorClass_;
	}

	public void setMinorClass(String _minorClass) {
		this.minorClass_ = _minorClass;
	}

	public String getMajorClass() {
		return majorClass_;
	}

	public void setMajorClass(String _majorClass) {
		this.majorClass_ = _majorClass;

	}

	public String getWorkOrder() {
		return workOrder_;
	}

	public void setWorkOrder(String _workOrder) {
		this.workOrder_ = _workOrder;
	}

	public String getItem() {
		return item_;
	}

	public void setItem(String _item) {
		this.item_ = _item;
	}

}
