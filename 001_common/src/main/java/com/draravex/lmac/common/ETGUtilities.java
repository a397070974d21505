/*
 * Builds site-specific charge-number strings using the Utilities padding helpers: a site letter
 * maps to a two-letter name, and charge numbers gain prefixes or suffixes by transaction type,
 * length and site.
 */
package com.draravex.lmac.common;

public class ETGUtilities
extends Utilities {
	
	public ETGUtilities() {
		
	}
	
	/**
	 * A null or empty site throws inside the try and, like any unlisted letter, returns two
	 * blanks.
	 */
	public static String getETGSiteName(String site) {
		
		try {
			switch(site.charAt(0)) {
			
			case 'F':
				return "LW";
				
			case 'M':
				return "LB";
				
			case 'P':
				return "LD";
				
			default:
				break;
			}
			
		} catch(Exception ex) {
			
		}
		
		return "  ";
	}
	
	public static String getETGChargeNumber(String site, String chargeDept, String miscData, String chargeNumber, int transType) {
		
		String chargeNum = "";
		
		if(chargeNumber != null) {
			chargeNumber = chargeNumber.trim();
			
		} else {
			chargeNumber = "";
			
		}
		
		chargeNum = chargeNumber;
		
		if(site == null) {
			site = "";
		}
		
		if(chargeDept == null) {
			chargeDept = "";
		}
		
		if(miscData == null) {
			miscData = "";
		}
		
		if(transType == 41) {
			
			// 7 character charge numbers with a leading "L" only get the "RFS" prefix at site "M"
			if((chargeNum.length() == 7) && chargeNum.startsWith("L")) {
				
				if(site.equalsIgnoreCase("M")) {
					
					return "RFS" + chargeNum;
					
				} else {
					
					return chargeNum;
				}
				
			} else if(chargeNum.length() == 8) {
				
				if(chargeDept.startsWith("017")) {
					
					// Example: "AB123456" with department "017..." and misc "X9" gives "AB123456X9
					// ", 12 characters.
					chargeNum = chargeNum + leftJustifyBlankFill(miscData, 4);
					
				} else {
					
					chargeNum = chargeNum + "00";
				}
			}
		}
		
		// At site M, five characters get "T1000" ("12345" → "T100012345"); other lengths get "RFS"
		// unless transType is 41.
		if(site.equalsIgnoreCase("M")) {
			
			if(chargeNum.length() == 5) {
				
				return "T1000" + chargeNum;
				
			} else {
				
				if(transType != 41) {
					
					return "RFS" + chargeNum;
				}
			}
		}
		
		return chargeNum;
	}
	
}
