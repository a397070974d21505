/*
 * Builds host F16 records for miscellaneous shop-floor transactions and posts each one through the
 * inherited postF16Record on the caller's connection. Each public method picks a transaction id,
 * class, source letter and site trailer code. It then lays out a body from padded fields, filler
 * and getTrailer, and passes a header from getHeader. The two clock corrections route through
 * postAttendanceRecord. No state is kept between calls; order matters only inside the terminal
 * assignment, which updates employee tids before posting two records.
 */
package com.draravex.lmac.transactions.labor.fortworth.server;

import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.Employee;
import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;

import org.apache.log4j.Logger;

/**
 * The <code>MiscTransactions </code> class represents the host implementation of the miscellaneous transactions specific
 * to Fort Worth.
 * <p>
 * It inherits from the <code>HostUtilities</code> class, in order to reuse some of its common functionality.
 */

public class MiscTransactions extends HostUtilities {
    
    /**
     * Shared by both clock corrections. The record goes out under the employee badge with the
     * caller's transaction id, while the header carries the supervisor badge and the fixed id 900.
     * Body widths 7+6+4+1+2+4+39+1+1 sum to 65 ahead of the trailer, as in every other body in
     * this class except the terminal assignment ones, so a width change must be offset elsewhere.
     */
    public void postAttendanceRecord (Connection conn, 
    									 String supervisorBadge, 
                                         String employeeBadge, 
                                         String transactionDate, 
                                         String transactionTime, 
                                         String transactionId, 
                                         String timestamp, 
                                         String deviceId, 
                                         String transactionName) throws Exception {

        postF16Record(conn, 
        		      timestamp,
        		      "F",
        		      deviceId, 
        		      transactionId, 
        		      employeeBadge, 
        		      "C003", 
        		      "MPT", 
        		      getHeader(timestamp, deviceId, supervisorBadge, "900", "E"),
        		      getString(employeeBadge, 7) + getString(transactionDate, 6) + getString(transactionTime, 4) + getFillerString(' ', 1) + 
        			  getFillerString(' ', 2) + getString(transactionId, 4) + getFillerString(' ', 39) + getString("A", 1) + getFillerString(' ', 1) + 
        			  getTrailer(deviceId, "FW"),
        			  transactionName);
    }
    
    /**
     * Unlike the order location methods, the site is matched by its leading letter and
     * case-sensitively, so "MA" maps to M/MA here. A null or unmatched site leaves a blank source
     * and a two-space trailer code. An empty site string throws StringIndexOutOfBoundsException at
     * charAt when the site argument is built.
     */
    public void postDelayCode (Connection conn, 
    						   String badgeNumber, 
    						   String delayCode, 
    						   String deviceId, 
    						   String timestamp, 
    						   String site, 
    						   String transactionID, 
    						   String transactionClass) throws Exception {
    	
    	String source = " ";
    	String siteCode = "  ";
    	
    	// map the site letter to its source code and trailer site code
    	if(site != null && site.startsWith("F")) {
    		source = "E";
    		siteCode = "FW";
    	} else if(site != null && site.startsWith("M")) {
    		source = "M";
    		siteCode = "MA";
    	} else if (site != null && site.startsWith("P")) {
    		source = "P";
    		siteCode = "PA";
    	}
    	
    	// Here the mapped source, not MPT, is passed as the source argument; the delay code takes
    	// 2 characters plus 63 of filler.
    	postF16Record(conn, 
    				  timestamp,
    				  site != null ? site.charAt(0) + "" : site,  
    				  deviceId, 
    				  transactionID, 
    				  badgeNumber, 
    				  transactionClass, 
    				  source, 
    				  getHeader(timestamp, deviceId, badgeNumber, transactionID, source),
    				  getString(delayCode, 2) + getFillerString(' ', 63) + getTrailer(deviceId, siteCode),
    				  "Delay Code");
    }

	public void postDrawing (Connection conn, 
							 String badgeNumber, 
							 String drawingNumber, 
							 String revisionNumber, 
							 String timestamp, 
							 String deviceId) throws Exception {

		// Always Fort Worth: site F, header source E, trailer FW, transaction 074 and an empty
		// class. The body is drawing 14 + revision 6 + filler 45.
		postF16Record(conn, 
					  timestamp,
					  "F",
					  deviceId,
					  "074",
					  badgeNumber,
					  "",
					  "MPT",
					  getHeader(timestamp, deviceId, badgeNumber, "074", "E"),
					  getString(drawingNumber, 14) + getString(revisionNumber, 6) + getFillerString(' ', 45) + getTrailer(deviceId, "FW"),
					  "Engineering Drawings");
	}

    /**
     * The site mapping compares the trimmed code whole and ignores case, so only "M"/"m" and
     * "P"/"p" change it; anything else, null included, stays E/FW. For example, " p " gives P/PA,
     * but the site argument sent is the raw first character, a space. The fixed return value is
     * reached only if posting does not throw.
     */
    public String postOrderLocation(Logger logger, 
		    						Connection conn, 
		    						String badgeNumber, 
		    						String taskCenter, 
		    						String department, 
		    						String ser, 
		    						String timestamp, 
		    						String deviceId, 
		    						String transactionId, 
		    						String chrgFlag, 
		    						String ntLoginId, 
		    						String siteCode, 
		    						String transactionClass) throws Exception {
    	
    	String source = "E";
    	String trailer = "FW";

    	if(siteCode != null) {
    		if(siteCode.trim().equalsIgnoreCase("M")) {
    			source = "M";
    			trailer = "MA";
    		} else if(siteCode.trim().equalsIgnoreCase("P")) {
    			source = "P";
    			trailer = "PA";
    		}
    	}
    	
    	// Task center 6, department 4, ser 8, filler 20, charge flag 1, login 8, filler 18: 65
    	// before the trailer.
    	String rcd = getString(taskCenter, 6) + 
			         getString(department, 4) + 
			         getString(ser, 8) + 
			         getFillerString(' ', 20) + 
			         getString(chrgFlag, 1) + 
			         getString(ntLoginId, 8) + 
			         getFillerString(' ', 18) + 
			         getTrailer(deviceId, trailer);

    	postF16Record(conn, 
    			      timestamp,
    			      siteCode != null ? siteCode.charAt(0) + "" : siteCode,   
    			      deviceId, 
    			      transactionId, 
    			      badgeNumber, 
    			      transactionClass, 
    			      "MPT", 
    			      getHeader(timestamp, deviceId, badgeNumber, transactionId, source), 
    			      rcd, 
    			      "OrderLocation");
		
    	return "TRANSACTION ACCEPTED";
   }

    /**
     * Builds exactly the same header and body as postOrderLocation and differs only in the
     * transaction name passed, so layout changes must be made in both.
     */
    public String postSAPOrderLocation(Connection conn, 
	    							   String badgeNumber, 
	    							   String taskCenter, 
	    							   String department, 
    			                       String ser, 
    			                       String timestamp, 
    			                       String deviceId, 
    			                       String transactionId, 
    			                       String chrgFlag, 
    			                       String ntLoginId, 
    			                       String siteCode, 
    			                       String transactionClass) throws Exception {
    	
    	String source = "E";
    	String trailer = "FW";

    	if(siteCode != null) {
    		if(siteCode.trim().equalsIgnoreCase("M")) {
    			source = "M";
    			trailer = "MA";
    		} else if(siteCode.trim().equalsIgnoreCase("P")) {
    			source = "P";
    			trailer = "PA";
    		}
    	}    	
    	
    	String rcd = getString(taskCenter, 6) + 
			         getString(department, 4) + 
			         getString(ser, 8) + 
			         getFillerString(' ', 20) + 
			         getString(chrgFlag, 1) + 
			         getString(ntLoginId, 8) + 
			         getFillerString(' ', 18) + 
			         getTrailer(deviceId, trailer);
    	
    	postF16Record(conn, 
    			      timestamp,
    			      siteCode != null ? siteCode.charAt(0) + "" : siteCode,  
    			      deviceId, 
    			      transactionId, 
    			      badgeNumber, 
    			      transactionClass, 
    			      "MPT", 
    			      getHeader(timestamp, deviceId, badgeNumber, transactionId, source), 
    			      rcd, 
    			      "SAP Order Locate");
		
		return "TRANSACTION ACCEPTED";
    }

	/**
	 * Uses the same trimmed, case-insensitive site mapping as the order location methods, with the
	 * fixed id 028. Quantities go through getRJZFString instead of getString, and the widths
	 * 8+6+6+6+12+1+26 total 65.
	 */
	public void postStockReceipt(Connection conn, 
								 String badgeNumber, 
								 String ser, 
								 String room, 
								 String lQuantity, 
								 String rQuantity, 
						         String timestamp, 
						         String deviceId, 
						         String chrgFlag, 
						         String siteCode, 
						         String transactionClass) throws Exception {
		
    	String source = "E";
    	String trailer = "FW";

    	if(siteCode != null) {
    		if(siteCode.trim().equalsIgnoreCase("M")) {
    			source = "M";
    			trailer = "MA";
    		} else if(siteCode.trim().equalsIgnoreCase("P")) {
    			source = "P";
    			trailer = "PA";
    		}
    	}    	

		postF16Record(conn, 
					  timestamp,
					  siteCode != null ? siteCode.charAt(0) + "" : siteCode,  
					  deviceId,
					  "028",
					  badgeNumber,
					  transactionClass,
					  "MPT",
					  getHeader(timestamp, deviceId, badgeNumber, "028", source),
					  getString(ser, 8) + getString(room, 6) + getRJZFString(lQuantity, 6) + 
					  getRJZFString(rQuantity, 6) + getFillerString(' ', 12) + 
					  getString(chrgFlag, 1) + getFillerString(' ', 26) + getTrailer(deviceId, trailer),
					  "StockReceipt");
	}

	/**
	 * Posts an attendance record with id E001; postClockOutCorrection is identical except for
	 * E002.
	 */
	public void postClockInCorrection (Connection conn, 
									   String supervisorBadge, 
									   String employeeBadge, 
									   String transactionDate, 
									   String transactionTime, 
									   String timestamp, 
									   String deviceId) throws Exception {

		postAttendanceRecord(conn, 
							 supervisorBadge, 
							 employeeBadge, 
							 transactionDate, 
							 transactionTime, 
							 "E001", 
							 timestamp, 
							 deviceId, 
							 "ClockInCorrection");
	}
	
	public void postClockOutCorrection (Connection conn, 
									    String supervisorBadge, 
									    String employeeBadge, 
				                        String transactionDate, 
				                        String transactionTime, 
				                        String timestamp, 
				                        String deviceId) throws Exception {

		postAttendanceRecord(conn, 
							 supervisorBadge, 
							 employeeBadge, 
							 transactionDate, 
							 transactionTime, 
							 "E002", 
							 timestamp, 
							 deviceId, 
							 "ClockOutCorrection");
	}
	
	/**
	 * postQARInitialize shares this layout (document 8, serial 8, filler 49) and differs only in
	 * id 080 and its name, so the two must change together.
	 */
	public void postQARFixComplete (Connection conn, 
									   String badgeNumber, 
									   String qualityDocument, 
									   String serialNumber, 
									   String timestamp, 
									   String deviceId) throws Exception {

		postF16Record(conn, 
					  timestamp,
					  "F",  
					  deviceId,
					  "052",
					  badgeNumber,
					  "",
					  "MPT",
					  getHeader(timestamp, deviceId, badgeNumber, "052", "E"),
					  getString(qualityDocument, 8) + getString(serialNumber, 8) + 
					  getFillerString(' ', 49) + getTrailer(deviceId, "FW"),
					  "QARFixComplete");
	}
	
	public void postQARInitialize (Connection conn, 
								   String badgeNumber, 
								   String qualityDocument, 
								   String serialNumber, 
								   String timestamp, 
								   String deviceId) throws Exception {

		postF16Record(conn, 
					  timestamp,
					  "F", 
					  deviceId,
					  "080",
					  badgeNumber,
					  "",
					  "MPT",
					  getHeader(timestamp, deviceId, badgeNumber, "080", "E"),
					  getString(qualityDocument, 8) + getString(serialNumber, 8) + 
					  getFillerString(' ', 49) + getTrailer(deviceId, "FW"),
					  "QARInitial");
	}
	
	/**
	 * The QAR number takes 7 characters, then 3 blanks, a 3-wide station and 52 blanks.
	 */
	public void postQARTracking (Connection conn, 
								 String badgeNumber, 
								 String qarNumber, 
								 String stationNumber, 
								 String timestamp, 
								 String deviceId) throws Exception {

		postF16Record(conn, 
					  timestamp,
					  "F", 
					  deviceId,
					  "054",
					  badgeNumber,
					  "",
					  "MPT",
					  getHeader(timestamp, deviceId, badgeNumber, "054", "E"),
					  getString(qarNumber, 7) + getFillerString(' ', 3) + 
					  getString(stationNumber, 3) + getFillerString(' ', 52) + getTrailer(deviceId, "FW"),
					  "QARTracking");
	}
	
	/**
	 * The source mapping differs from the other methods: a null site gives E, an upper-cased
	 * leading F gives E, M gives M, and any other value, empty included, falls to P. Its two
	 * bodies sum to 96 in width and carry no trailer.
	 */
	public void postAttendanceTerminalAssignment(Connection conn, 
												 String empProxNumber, 
												 String empLongProxNumber, 
												 String employeePeoplsNumber, 
												 String supervisorPeoplsNumber, 
												 String dateTimeStamp, 
												 String deviceId1, 
												 String siteId,
				                                 String empTid1, 
				                                 String empTid2, 
				                                 String empTid3, 
				                                 String deviceId2,
				                                 String newEmpTids) throws Exception {
		
		String source = "";

		if(siteId != null) {
			if(siteId.toUpperCase().startsWith("F")) {
				source = "E";
			} else if(siteId.toUpperCase().startsWith("M")) {
				source = "M";
			} else {
				source = "P";
			}
		} else {
			source = "E";
		}
		
		// Tids are updated first, and only when newEmpTids holds non-blank text; if that update
		// throws, neither record is posted.
		if(newEmpTids != null && newEmpTids.trim().length() != 0) {
			Employee emp = new Employee();
			emp.updateTids(empLongProxNumber,newEmpTids);
		}

		String siteCode = getString(siteId, 1);
		// This 6-wide trimmed id is used both in the headers and as the device argument of both
		// records, while deviceId2 is trimmed to 8 inside the bodies.
		String deviceId = getString(Utilities.trimPreambleFromDeviceId(deviceId1, 6), 6);
		// Each body carries the other party's people number. Body 1 holds the employee's number
		// and is posted under the supervisor's with id 089 and class C003; body 2 holds the
		// supervisor's and is posted under the employee's with 189 and C002.
		String F16RecordBody1 = getString(employeePeoplsNumber, 6) + getString(empTid1, 8) + getString(empTid2, 8) + getString(empTid3, 8) + getString(null, 24) + getString(Utilities.trimPreambleFromDeviceId(deviceId2, 8), 8) + getString(null, 34);
		String F16RecordBody2 = getString(supervisorPeoplsNumber, 6) + getString(empTid1, 8) + getString(empTid2, 8) + getString(empTid3, 8) + getString(null, 24) + getString(Utilities.trimPreambleFromDeviceId(deviceId2, 8), 8) + getString(null, 34);

		// one record for the supervisor, one for the employee
		postF16Record(conn, 
				      dateTimeStamp, 
				      siteCode != null ? siteCode.charAt(0) + "" : siteCode,  
				      deviceId, 
				      "089",  
				      supervisorPeoplsNumber, 
				      "C003", 
				      "MPT", 
				      getHeader(dateTimeStamp, deviceId, supervisorPeoplsNumber, "089", source),
				      F16RecordBody1,
				      "Attendance Terminal Assignment",
				      empProxNumber);
		
		// Runs after the supervisor post has returned, so if this call throws, the first record
		// has already been handed to postF16Record on the same connection.
		postF16Record(conn, 
				      dateTimeStamp, 
				      siteCode != null ? siteCode.charAt(0) + "" : siteCode,
				      deviceId,
				      "189", 
				      employeePeoplsNumber, 
				      "C002", 
				      "MPT", 
				      getHeader(dateTimeStamp, deviceId, employeePeoplsNumber, "189", source), 
				      F16RecordBody2, 
				      "Attendance Terminal Assignment",
				      empProxNumber);
	}
}
