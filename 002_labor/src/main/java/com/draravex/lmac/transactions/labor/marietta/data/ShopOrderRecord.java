/*
 * Parses and holds a shop order reference such as RFA1234567: validFormat checks the character
 * layout and convert builds a record from a string that passes. convert fills only the model code,
 * the reference and, for eleven-character input, the split indicator. The part count and update
 * time stay null unless set through their setters.
 */
package com.draravex.lmac.transactions.labor.marietta.data;

import java.io.Serializable;

public class ShopOrderRecord
	implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected String shopOrderRef_;
	protected String splitIndicator_; 
	protected String modelCode_;
	protected String numberOfParts_;
	protected String lastUpdateTime_;
		
	public ShopOrderRecord()
	{
		setShopOrderRef("");
		setSplitIndicator("");
		setModelCode("");
		setNumberOfParts("");
		setLastUpdateTime("");
		
		// These assignments override the setter calls above, so a new record holds five nulls
		// rather than empty strings.
		shopOrderRef_ 	= null;
		splitIndicator_ = null;
		modelCode_ 		= null;
		numberOfParts_ 	= null;
		lastUpdateTime_	= null;
	}
	
	public static ShopOrderRecord convert(String soString)
	{
		ShopOrderRecord so = null;
		
		if ( validFormat(soString) )
		{
			so = new ShopOrderRecord();
			// Character 2 is the model code and characters 3 to 9 are the seven-character
			// reference; RFA1234567B gives A, 1234567 and split indicator B, while a ten-character
			// input leaves the split indicator null.
			so.setModelCode(soString.substring(2,3));
			so.setShopOrderRef( soString.substring(3,10) );
			if ( soString.length() == 11 )
			{
				so.setSplitIndicator( soString.substring(10,11) );
			}		
		}
		return so;
	}
	
	public static boolean validFormat(String soString)
	{
		boolean valid = false;
		
		if ( soString != null )
		{
			int length = soString.length();
			
			// Length is tested first so the charAt calls cannot run past the end. After that come
			// the literal RF and a letter, then a letter or digit at positions 3 and 6, and digits
			// at 4, 5, 7, 8 and 9.
			valid = length>=10
					&& soString.substring(0,2).equals("RF")
					&& Character.isLetter(soString.charAt(2))
					&& Character.isLetterOrDigit(soString.charAt(3))
					&& Character.isDigit(soString.charAt(4))
					&& Character.isDigit(soString.charAt(5))
					&& Character.isLetterOrDigit(soString.charAt(6))
					&& Character.isDigit(soString.charAt(7))
					&& Character.isDigit(soString.charAt(8))
					&& Character.isDigit(soString.charAt(9));
			
			// Only an eleven-character string has its last character checked, as a letter or
			// whitespace; longer strings pass on their first ten characters alone.
			if ( valid && length == 11 )
			{
				valid = Character.isLetter(soString.charAt(10))
						|| Character.isWhitespace(soString.charAt(10));
			}
		}		
		return valid;
	}

	public String getShopOrderRef() {
		return shopOrderRef_;
	}

	public void setShopOrderRef(String _shopOrderRef) {
		this.shopOrderRef_ = _shopOrderRef;
	}

	public String getSplitIndicator() {
		return splitIndicator_;
	}

	public void setSplitIndicator(String _splitIndicator) {
		this.splitIndicator_ = _splitIndicator;
	}

	public String getModelCode() {
		return modelCode_;
	}

	public void setModelCode(String _modelCode) {
		this.modelCode_ = _modelCode;
	}

	public String getNumberOfParts() {
		return numberOfParts_;
	}

	public void setNumberOfParts(String _numberOfParts) {
		this.numberOfParts_ = _numberOfParts;
	}

	public String getLastUpdateTime() {
		return lastUpdateTime_;
	}

	public void setLastUpdateTime(String _lastUpdateTime) {
		this.lastUpdateTime_ = _lastUpdateTime;
	}
		
}
