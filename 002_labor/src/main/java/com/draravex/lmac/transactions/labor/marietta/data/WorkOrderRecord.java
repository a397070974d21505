/*
 * Splits a work order string into major id, minor id, a four-character work order and an optional
 * four-character item. The layout is chosen by whether the first character is a digit or a letter.
 * validMinorClass then compares the parsed minor id with a labor string.
 */
package com.draravex.lmac.transactions.labor.marietta.data;

import java.io.Serializable;

public class WorkOrderRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	protected String workOrder_;
	protected String majorId_;
	protected String minorId_;
	protected String item_;

	public WorkOrderRecord()
	{
		setWorkOrder(null);
		setMajorId(null);
		setMinorId(null);
		setItem(null);
	}

	public static WorkOrderRecord convert( String woString )
	{
		WorkOrderRecord wo = null;

		// This substring runs before validation, so a null or a string shorter than two characters
		// throws instead of returning null.
		String prefix = woString.substring(0,2);
		int length = woString.length();

		if ( validFormat(woString) )
		{
			if ( Character.isDigit(prefix.charAt(0)) )
			{
				// must be a numeric workorder (i.e. length == 6,10,14 or 16)
				wo = new WorkOrderRecord();
				// Numeric layout: 1234567890 gives major 1, minor 2, work order 3456 and item
				// 7890, and characters past index 9 are not stored.
				wo.setMajorId( woString.substring(0,1) );
				wo.setMinorId( woString.substring(1,2) );
				wo.setWorkOrder( woString.substring(2,6) );
				if ( length >= 10 )
				{
					wo.setItem( woString.substring(6,10) );
				}
			}
			else
			{
				// must be an alphanumeric workorder (i.e. length == 8,12 or 18)
				wo = new WorkOrderRecord();
				// The alphabetic layout skips two leading characters, so AB1234567890 gives major
				// 1, minor 2, work order 3456 and item 7890.
				wo.setMajorId( woString.substring(2,3) );
				wo.setMinorId( woString.substring(3,4) );
				wo.setWorkOrder( woString.substring(4,8) );
				if ( length >= 12 )
				{
					wo.setItem( woString.substring(8,12) );
				}
			}
		}
		return wo;
	}

	public static boolean validFormat( String woString )
	{
		boolean valid = false;

		int length = woString.length();

		// An empty string throws at charAt(0), and a first character that is neither digit nor
		// letter is rejected at any length.
		if ( Character.isDigit( woString.charAt(0) ) && ( length == 6 || length == 10 || length == 14 || length == 16 ) )
		{
			valid = true;
		}
		else if ( Character.isLetter( woString.charAt(0) ) && (length == 8 || length == 12 || length ==18) )
		{
			valid = true;
		}
		return valid;
	}

	public boolean validMinorClass(String validLabor)
	{
		boolean valid = false;

		try {
			if ( validLabor != null )
			{
				valid = validLabor.startsWith("X");

				if ( !valid )
				{
					// A minor id of 3 selects index 4 of validLabor, which must be the character
					// 3. A non-numeric or null minor id, or a validLabor too short, ends in the
					// catch and yields false.
					int minorId = Integer.parseInt( getMinorId() );
					String checkDigit = validLabor.substring(minorId + 1, minorId + 2 );
					valid = checkDigit.equals( getMinorId() );
				}
			}
		}
		catch (Exception e) {}

		return valid;
	}

	public String getWorkOrder() {
		return workOrder_;
	}

	public void setWorkOrder(String _workOrder) {
		this.workOrder_ = _workOrder;
	}

	public String getMajorId() {
		return majorId_;
	}

	public void setMajorId(String _majorId) {
		this.majorId_ = _majorId;
	}

	public String getMinorId() {
		return minorId_;
	}

	public void setMinorId(String _minorId) {
		this.minorId_ = _minorId;
	}

	public String getItem() {
		return item_;
	}

	public void setItem(String _item) {
		this.item_ = _item;
	}


}
