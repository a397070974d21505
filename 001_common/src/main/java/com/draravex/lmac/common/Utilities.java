/*
 * Static string helpers for fixed-width fields and input checks: character-class tests, padding to
 * an exact width, MM/DD, HHMM and five-digit date checks, device-id preamble trimming, and prox
 * number conversion between short, dotted facility.prox and combined integer forms. Every is* and
 * validate method returns false on null. The bounded checks build on isPositiveInteger.
 */
package com.draravex.lmac.common;

public class Utilities {
	
	public Utilities() {
		
	}
	
	
	/**
	 * The loop never runs for "", so an empty string passes; the same holds for isAlphaNumeric,
	 * isAlphaNumericOrSpecial and isPositiveInteger.
	 */
	public static boolean isAlpha(String string) {
		
		if(string != null) {
			
			for(int i=0; i<string.length(); i++) {
				
				if(!Character.isLetter(string.charAt(i))) {
					
					return false;
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Copies at most size characters without trimming and pads with blanks: ("AB", 4) → "AB  ",
	 * ("ABCDEF", 4) → "ABCD", null → four blanks.
	 */
	public static String getString(String in, int size) {
		
		String out = "";
		
		StringBuffer buffer = new StringBuffer(size);
	       
	    for(int i=0; i< size; i++) {
	    	
	    	if((in != null) && (i < in.length())) {
	    		
	    		buffer.append(in.charAt(i));
	    		
	    	} else {
	    		
	    		buffer.append(' ');	// pad with blank spaces
	    	}
	     }
	        
	     out = buffer.toString();
		
		return out;
	}
	
	public static String getFillerString(char fillChar, int size) {
		
		String out = "";
		
		StringBuffer buffer = new StringBuffer(size);
	       
	    for(int i=0; i< size; i++) {
	    	
	   		buffer.append(fillChar);	
	    	
	     }
	        
	     out = buffer.toString();
		
		return out;
	}
	
	
	public static boolean isAlphaNumeric(String string) {
		
		if(string != null) {
			
			for(int i=0; i<string.length(); i++) {
				
				if(!Character.isLetterOrDigit(string.charAt(i))) {
					
					return false;
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Both bounds are inclusive and checked before the characters, so with min 0 an empty string
	 * passes.
	 */
	public static boolean isAlphaNumeric(String data, int min, int max) {
		
		if(data != null) {
			
			if((data.length() <= max) && (data.length() >= min)) {
				
				if(isAlphaNumeric(data)) {
					
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Each character must be a letter, a digit or one listed in specialChars: ("AB-1", "-") →
	 * true, ("AB 1", "-") → false.
	 */
	public static boolean isAlphaNumericOrSpecial(String string, String specialChars) {
		
		if(string != null) {
			
			for(int i=0; i<string.length(); i++) {
				
				if(!Character.isLetterOrDigit(string.charAt(i)) && !Utilities.isSpecialChar(string.charAt(i), specialChars)) {
					
					return false;
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	public static boolean isSpecialChar(char c, String string) {
		
		if(string != null) {
			
			for(int i=0; i<string.length(); i++) {
				
				if(c == string.charAt(i)) {
					
					return true;
				}
			}
			
			return false;
		}
		
		return false;
	}
	
	/**
	 * Digits only, so signs and decimal points fail.
	 */
	public static boolean isPositiveInteger(String string) {
		
		if(string != null) {
			
			for(int i=0; i<string.length(); i++) {
				
				if(!Character.isDigit(string.charAt(i))) {
					
					return false;
				}
			}
			
			return true;
		}
		
		return false;
	}
	
	public static boolean isPositiveInteger(String string, int min, int max) {
		
		if(isPositiveInteger(string)) {
			try {
				// Digit strings too large for an int, such as "9999999999", throw here and end as
				// false.
				int value = Integer.parseInt(string);
			
				if((value >= min) && (value <= max)) {
					return true;
				}
			
			} catch(NumberFormatException ex) {
				
			}
			return false;
		}
		
		return false;
		
	}
	
	public static boolean validateYesNo(String data) {
		
		if(data != null) {
			
			if(data.length() == 1) {
				
				if(data.equalsIgnoreCase("Y") || data.equalsIgnoreCase("N")) {
					
					return true;
					
				}
			}
		}
		
		return false;
	}
	
	public static String rightJustifyZeroFill(String string, int size) {
		
		return Utilities.rightJustifyFill(string, size, '0');
		
	}
	
	public static String rightJustifyFill(String string, int size, char fill) {
		
		// pad the trimmed value with leading fill characters then return a size length string
		
		if(string == null) {
			string = "";
		}
		
		// Example: rightJustifyZeroFill(" 42 ", 5) trims to "42" and returns "00042"; "1234567"
		// with size 5 returns "34567".
		String str = string.trim();


		int len = str.length();
		

		if(len > size) {
			// string is longer than size, right most characters are returned
			
			return str.substring(len - size);
			
		} else if(len == size) {
			
			return str;
			
		} else {
			// length is less than size, buffer result with fill characters
			
			StringBuffer buffer = new StringBuffer(size);
		       
			for(int i=0; i< size; i++) {
				
				// With len 2 and size 5, positions 0 to 2 get fill and positions 3 and 4 copy
				// str[0] and str[1].
				if(i >= (size - len)) {
					
					buffer.append(str.charAt(i - (size - len)));
					
				} else {
					
					buffer.append(fill);
				}
			}
		        
		     String out = buffer.toString();
		     
		     return out;
		}
	}
	
	public static String leftJustifyBlankFill(String string, int size) {
		
		return Utilities.leftJustifyFill(string, size, ' ');
		
	}
	
	/**
	 * Example: (" AB ", 4) → "AB  "; ("ABCDEF", 4) → "CDEF", so a too-long value loses its leading
	 * characters even though the result is left-justified.
	 */
	public static String leftJustifyFill(String string, int size, char fill) {
		
		// pad the trimmed value with trailing fill characters then return a size length string
		
		if(string == null) {
			string = "";
		}
		
		String str = string.trim();

		
		int len = str.length();
		

		if(len > size) {
			// string is longer than size, right most characters are returned
			
			return str.substring(len - size);
			
		} else if(len == size) {
			
			return str;
			
		} else {
			// length is less than size, buffer result with fill characters
			
			StringBuffer buffer = new StringBuffer(size);
		       
			for(int i=0; i< size; i++) {
				
				if(i < len) {
					
					buffer.append(str.charAt(i));
					
				} else {
					
					buffer.append(fill);
				}
			}
		        
		     String out = buffer.toString();
		     
		     return out;
		}
	}
	
	public static boolean isJulianDate(String date) {
		
		boolean valid = false;
		
		// check format and length
		if(date != null) {
			
			if(date.length() == 5) {
				
				// The first two characters need only be digits; the last three must be 1 to 366,
				// so "08123" passes and "08000" and "08367" fail.
				if(Utilities.isPositiveInteger(date.substring(0, 2))) {
			
					if(Utilities.isPositiveInteger(date.substring(2), 1 , 366)) {
						
						valid = true;
					}
				}
			}
		}
		
		return valid;
	}
	
	public static boolean isTransactionDate(String date) {
		// date format MM/DD
		boolean valid = false;
		
		// check format and length
		if(date != null) {
			
			if(date.length() == 5) {
				
				if(date.charAt(2) == '/') {
					
					if(Utilities.isPositiveInteger(date.substring(0, 2), 1 , 12)) {
						
						if(Utilities.isPositiveInteger(date.substring(3), 1 , 31)) {
							// somewhat valid, get month and date and verify days per month
							
							try {
								
								int month = Integer.parseInt(date.substring(0, 2));
								int day = Integer.parseInt(date.substring(3));
								
								// No year is given, so February always allows 29: "02/29" passes,
								// "02/30" fails, and "04/31" fails in the 30-day branch.
								if(month == 2) { // February
									
									if( day <= 29 ) {
										valid = true;
									}
									
								} else if( (month == 4) || (month == 6) || (month == 9) || (month == 11) ) {
									
									if( day <= 30 ) {
										valid = true;
									}
									
								} else {
									valid = true;
								}
								
							} catch(NumberFormatException ex) {
								
							}
						}
					}
				}
			}
		}
		
		return valid;
	}
	
	public static boolean isTransactionTime(String time) {
		
		boolean valid = false;
		
		// check format and length
		if(time != null) {
			
			if(time.length() == 4) {
				
				// "0000" and "2359" pass; "2400" and "1260" fail.
				if(Utilities.isPositiveInteger(time.substring(0, 2), 0 , 23)) {
			
					if(Utilities.isPositiveInteger(time.substring(2), 0 , 59)) {
						
						valid = true;
					}
				}
			}
		}
		
		return valid;
	}
	
	
	public static String trimPreambleFromDeviceId(String data, int length) {
		
		String str = "";
		
		if(data != null) {
			
			// Any string of four or more characters loses its first four, whatever they are.
			if(data.length() < 4) {	// no preamble
				
				str = data;
				
			} else {
				
				str = data.substring(4);	// remove preamble
			}
		}
		
		// "WIN:" ids keep their rightmost characters and others their leftmost: ("WIN:ABCDEFGH",
		// 4) → "EFGH", ("XYZ:ABCDEFGH", 4) → "ABCD".
		if(str.length() > length) {
			// truncate
			
			if(data.startsWith("WIN:")) {
				str = str.substring(str.length() - length);	
			} else {
				str = str.substring(0, length);	
			}
		}
		
		// This padding also trims, so blanks at either end of str are dropped before refilling to
		// length.
		return Utilities.leftJustifyBlankFill(str, length);
		
	}
	
	public static boolean isLongProxNumber(String proxNumber)  throws Exception {
		try {
			
			if (proxNumber == null) {
				return false; 
			}
			
			if (proxNumber.trim().length() <= 0) {
				return false;
			}
			
			// The dot must follow at least one character and both sides must parse as int:
			// "66.1234" → true, ".1234" → false, "66.12.34" → false, and "-1.5" → true.
			if (proxNumber.indexOf(".") > 0) {
				
				String facilityCode = proxNumber.substring(0, proxNumber.indexOf("."));
				String shortProxNumber = proxNumber.substring(proxNumber.indexOf(".")+1, proxNumber.length());
				
				Integer.parseInt(facilityCode);
				Integer.parseInt(shortProxNumber);
				
				return true;
			} else {			
			   return false;
			}
		} catch (Exception e) {
			// Parse failures print a stack trace and return false, so no Exception leaves this
			// method despite its throws clause.
			e.printStackTrace();
			return false;
		}
	}
	
	public static String calculateLongProxNumber(String facilityCodeStr, String proxNumberStr)  throws Exception {
		String longProxStr = "";
		int calc_shift_number = 1048576; // 2^20
		int longProx = 0;
		int shortProx = 0;
		int facilityCode  = 0;
		
		// A null or blank input returns ""; a non-numeric one throws NumberFormatException to the
		// caller.
		if ( (facilityCodeStr == null) || (facilityCodeStr.trim().equals("")) || (proxNumberStr == null) || (proxNumberStr.trim().equals(""))) {
			;
		} else {
			shortProx = Integer.parseInt(proxNumberStr.trim());
			facilityCode = Integer.parseInt(facilityCodeStr.trim());
			
			// Exactly 1048576 is still combined; only larger values come back trimmed and
			// unchanged.
			if (shortProx > 1048576) {
				// short prox is not in the appropriate range 
				longProxStr = proxNumberStr.trim();
			} else {
				// Example: facility 66 with prox 1234 gives 66 × 1048576 + 1234 = 69207250. int
				// arithmetic wraps from facility 2048 upward.
				longProx = shortProx + (facilityCode * calc_shift_number);
				longProxStr = Integer.toString(longProx);
			}
		}
		return longProxStr;
	}
	
	public static String calculateLongProxNumber(String proxNumberStr)  throws Exception {
		String longProxStr = "";
		
		if ((proxNumberStr != null) && (!proxNumberStr.trim().equals(""))) {
			
			try {
				if (isLongProxNumber(proxNumberStr)) {
					int index = proxNumberStr.indexOf(".");
					longProxStr = calculateLongProxNumber(proxNumberStr.substring(0, index), proxNumberStr.substring(index+1, proxNumberStr.length()));
				} else {
					
					int proxNumber = Integer.parseInt(proxNumberStr.trim());
					
					if (proxNumber < 1048576) {
						String facilityCode = "";
						
						// default facility code depends on the prox number range
						if (proxNumber < 500000) {
							facilityCode = "66";
						} else {
							facilityCode = "1257";
						}
						
						longProxStr = calculateLongProxNumber(facilityCode, proxNumberStr);
					} else {
						longProxStr = proxNumberStr;				
					}
				}
			} catch (NumberFormatException nfex) {
				//if parseInt fails, it means the string is non numeric, so return the original string
				longProxStr = proxNumberStr;		
			}	
		}
		
		return longProxStr;
				
	}
	
	
	public static String getShortProxNumber(String proxNumberStr)  throws Exception {
		String shortProxStr = proxNumberStr;
		
		if ((proxNumberStr != null) && (!proxNumberStr.trim().equals("")) )  {
			// Only a valid dotted form is split ("66.1234" → "1234"); anything else, including
			// null, comes back as given.
			if (isLongProxNumber(proxNumberStr)) {
				
				try {
					int index = proxNumberStr.indexOf(".");
					shortProxStr =  proxNumberStr.substring(index+1, proxNumberStr.length());				
				} catch (NumberFormatException nfex) {
					
				}	
			}
		}
		
		return shortProxStr;
	}
}
