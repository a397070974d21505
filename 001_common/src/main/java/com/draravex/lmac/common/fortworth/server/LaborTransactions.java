/*
 * Builds fixed-layout text records for labor, work-accomplished and PIN-change transactions and
 * hands each one to the inherited post or postMultiple methods with the caller's Connection. Every
 * record starts with getHeader(timestamp, device, badge, transaction code, type letter). The body
 * fields follow, each passed to getString or getFillerString with an explicit width, and most
 * records end with getTrailer(deviceId, "FW"). Methods that take a correction badge post either
 * one record or a pair: a "900" record under the correction badge, then the labor record dated by
 * the original transaction date and time. Terms are concatenated in the exact order of the layout,
 * so reordering any one shifts every later field.
 */
package com.draravex.lmac.common.fortworth.server;

import com.draravex.lmac.common.Utilities;
import com.draravex.lmac.common.server.Badge;
import com.draravex.lmac.common.server.HostUtilities;

import java.sql.Connection;

/**
 * The methods keep no state of their own; each call builds its strings and posts them through the
 * HostUtilities methods it inherits.
 */
public class LaborTransactions extends HostUtilities 
{
	//----------------------------------
	// Labor transactions.
	//----------------------------------
	
	public void postCommonLabor
	(
		Connection connection,
		String badgeNumber, 
		String departmentSection, 
		String chargeNumber,
		String timestamp, 
		String deviceId) throws Exception 
	{
		// Posts a "005" record with the fixed text "COMMON-LABOR". The body widths 6+4+10+16+12+17
		// sum to 65, the same body width as every other record here that ends with getTrailer.
		post(connection, 
			getHeader(timestamp, deviceId, badgeNumber, "005", "E") + 
			getFillerString(' ', 6) + 
			getString(departmentSection, 4) + 
			getString(chargeNumber, 10) + 
			getFillerString(' ', 16) + 
			getString("COMMON-LABOR",  12) + 
			getFillerString(' ', 17) + 
			getTrailer(deviceId, "FW"));
	}
	
	/**
	 * Unlike most methods here, this record has no getTrailer. Its body widths sum to 107, and the
	 * device id appears again near the end.
	 */
	public void postPINLabor
	(
		Connection connection,
		String badgeNumber, 
		String chargeNumber, 
		String department,
		String taskCenter, 
		String misc, 
		String tv, 
		String ap, 
		String swbs, 
		String timestamp, 
		String deviceId
	) throws Exception {
		// The device id is cut two ways: the 6-width form goes into the header and the 8-width
		// form into the body, so each matches the width it is given.
		String dvcId6 = Utilities.trimPreambleFromDeviceId(deviceId, 6);
		String dvcId8 = Utilities.trimPreambleFromDeviceId(deviceId, 8);
		post(connection, 
			getHeader(timestamp, dvcId6, badgeNumber, "015", "E") + 
			getString(chargeNumber, 10) + 
			getString(department, 7) + 
			getString(taskCenter, 6) + 
			getString(misc, 8) +
			getString(tv, 2) +
			getString(ap, 4) + 
			getString(swbs, 4) + 
			getFillerString(' ', 24) + 
			getString(dvcId8, 8) + 
			getFillerString(' ', 34));		
	}
	
	/**
	 * The new PIN is stored first and the "006" record is posted only afterwards, so an exception
	 * from updatePIN means no record is posted.
	 */
	public void postPINChange(
		Connection connection,
		String badgeNumber, 
		String pin, 
		String timestamp, 
		String deviceId) throws Exception 
	{
		Badge badge = new Badge();
		badge.updatePIN(connection, badgeNumber,  pin);
		String dvcId6 = Utilities.trimPreambleFromDeviceId(deviceId, 6);
		String dvcId8 = Utilities.trimPreambleFromDeviceId(deviceId, 8);
		// The header uses type "V" rather than "E". Forty-nine blank units place the 4-wide PIN,
		// and as in postPINLabor there is no getTrailer.
		post(connection, 
			getHeader(timestamp, dvcId6, badgeNumber, "006", "V") + 
			getFillerString(' ', 49) +
			getString(pin, 4) + 
			getFillerString(' ', 10) +
			getString(dvcId8, 8) + 
			getFillerString(' ', 34));				
	}	
	
	/**
	 * A non-empty correctionBadge turns the call into a two-record correction; a null or empty one
	 * posts a single "005" record stamped with the current timestamp.
	 */
	public void postNonOILLabor(
		Connection connection,
		String badgeNumber, 
		String taskCenter, 
		String departmentSection, 
		String chargeNumber, 
		String prorateFlag, 
		String correctionBadge, 
		String transactionDate, 
		String transactionTime, 
		String timestamp, 
		String deviceId,
		String chrgFlag
	) throws Exception 
	{
		if (null != correctionBadge && correctionBadge.length() > 0) 
		{
			// The second record is dated by the original transaction, not by the current
			// timestamp: transactionDate and transactionTime are joined and "0000S" is appended
			// before the string reaches getHeader.
			String transTimestamp = transactionDate + transactionTime + "0000S";
			// Order matters. The "900" record, headed by correctionBadge, carries the original
			// badge, the date with its first two characters dropped (an eight-character date
			// becomes six, filling width 6), the time, and "E005", which names the corrected
			// transaction. The "005" record follows under the original badge with correctionBadge
			// in its body. transactionDate must be non-null and at least two characters long, or
			// substring throws before anything is posted.
			postMultiple(connection, new String[] 
			{ 
				getHeader(timestamp, deviceId, correctionBadge, "900", "E") + 
				getString(badgeNumber, 7) +
				getString(transactionDate.substring(2), 6) + 
				getString(transactionTime, 4) + 
				getFillerString(' ', 1) +
				getFillerString(' ', 2) + 
				getString("E005", 4) + 
				getFillerString(' ', 14) +
				getString(chrgFlag, 1) + 
				getFillerString(' ', 24) +
				getString("L", 1) + 
				getFillerString(' ', 1) + 
				getTrailer(deviceId, "FW"),
						
				getHeader(transTimestamp, deviceId, badgeNumber, "005", "E") + 
				getString(taskCenter, 6) + 
				getString(departmentSection, 4) + 
				getString(chargeNumber, 8) +
				getString(prorateFlag, 1) +
				getFillerString(' ', 11) + 
				getString(correctionBadge, 6) + 
				getFillerString(' ', 2) + 
				getString(chrgFlag, 1) + 
				getFillerString(' ', 26) +
				getTrailer(deviceId, "FW")
			});
		} 
		else 
		{
			// Same layout as the second correction record, but six blanks stand where
			// correctionBadge would go so later fields keep their positions; both bodies sum to
			// 65.
			post
			(connection, 
				getHeader(timestamp, deviceId, badgeNumber, "005", "E") + 
				getString(taskCenter, 6) + 
				getString(departmentSection, 4) + 
				getString(chargeNumber, 8) +
				getString(prorateFlag, 1) +
				getFillerString(' ', 11) + 
				getFillerString(' ', 6) + 
				getFillerString(' ', 2) + 
				getString(chrgFlag, 1) + 
				getFillerString(' ', 26) +
				getTrailer(deviceId, "FW")
			);
		}
	}
	
	/**
	 * Follows the postNonOILLabor pattern with code "007" and an extra 10-wide doc field. The
	 * filler after prorateFlag shrinks from 11 to 1 so the body still totals 65.
	 */
	public void postQARLabor(
		Connection connection,
		String badgeNumber, 
		String taskCenter, 
		String department, 
		String doc, 
		String chargeNumber, 
		String prorateFlag, 
		String correctionBadge, 
		String transactionDate, 
		String transactionTime, 
		String timestamp, 
		String deviceId,
		String chrgFlag
	) throws Exception 
	{
		if (null != correctionBadge && correctionBadge.length() > 0) 
		{
			String transTimestamp = transactionDate + transactionTime + "0000S";
			// The "900" record names the corrected transaction as "E007", matching the code of the
			// record posted after it.
			postMultiple(connection, new String[] 
			{ 
				getHeader(timestamp, deviceId, correctionBadge, "900", "E") + 
				getString(badgeNumber, 7) + 
				getString(transactionDate.substring(2), 6) + 
				getString(transactionTime, 4) + 
				getFillerString(' ', 1) +
				getFillerString(' ', 2) + 
				getString("E007", 4) + 
				getFillerString(' ', 14) +
				getString(chrgFlag, 1) + 
				getFillerString(' ', 24) +
				getString("L", 1) + 
				getFillerString(' ', 1) + 
				getTrailer(deviceId, "FW"),
						
				getHeader(transTimestamp, deviceId, badgeNumber, "007", "E") + 
				getString(taskCenter, 6) + 
				getString(department, 4) + 
				getString(doc, 10) + 
				getString(chargeNumber, 8) +
				getString(prorateFlag, 1) +
				getFillerString(' ', 1) + 
				getString(correctionBadge, 6) +
				getFillerString(' ', 2) + 
				getString(chrgFlag, 1) + 
				getFillerString(' ', 26) +
				getTrailer(deviceId, "FW")
			});
		} 
		else 
		{
			// Six blanks again take the place of correctionBadge, keeping chrgFlag at the same
			// position as in the correction form.
			post(connection,
				getHeader(timestamp, deviceId, badgeNumber, "007", "E") +  
				getString(taskCenter, 6) + 
				getString(department, 4) + 
				getString(doc, 10) + 
				getString(chargeNumber, 8) + 
				getString(prorateFlag, 1) + 
				getFillerString(' ', 1) + 
				getFillerString(' ', 6) + 
				getFillerString(' ', 2) + 
				getString(chrgFlag, 1) + 
				getFillerString(' ', 26)+ 
				getTrailer(deviceId, "FW")
			);
		}
	}
	
	/**
	 * Same correction pattern with code "077". The body opens with six blanks instead of a task
	 * center, and miscData takes 10 units.
	 */
	public void postMiscLabor(
		Connection connection,
		String badgeNumber, 
		String department, 
		String chargeNumber, 
		String miscData, 
		String correctionBadge, 
		String transactionDate, 
		String transactionTime, 
		String timestamp, 
		String deviceId,
		String chrgFlag
	) throws Exception 
	{
		if (null != correctionBadge && correctionBadge.length() > 0) 
		{
			String transTimestamp = transactionDate + transactionTime + "0000S";
			// "E077" in the "900" record points at the "077" record that follows it.
			postMultiple(connection, new String[] 
			{ 
				getHeader(timestamp, deviceId, correctionBadge, "900", "E") +
				getString(badgeNumber, 7) +
				getString(transactionDate.substring(2), 6) + 
				getString(transactionTime, 4) + 
				getFillerString(' ', 1) +
				getFillerString(' ', 2) + 
				getString("E077", 4) + 
				getFillerString(' ', 14) +
				getString(chrgFlag, 1) + 
				getFillerString(' ', 24) +
				getString("L", 1) + 
				getFillerString(' ', 1) + 
				getTrailer(deviceId, "FW"),
						
				getHeader(transTimestamp, deviceId, badgeNumber, "077", "E") + 
				getFillerString(' ', 6) + 
				getString(department, 4) + 
				getString(chargeNumber, 10) + 
				getString(miscData, 10) +
				getString(correctionBadge, 6) + 
				getFillerString(' ', 2) + 
				getString(chrgFlag, 1) + 
				getFillerString(' ', 26) +
				getTrailer(deviceId, "FW")
			});
		} 
		else 
		{
			post(connection, 
				getHeader(timestamp, deviceId, badgeNumber, "077", "E") +
				getFillerString(' ', 6) + 
				getString(department, 4) + 
				getString(chargeNumber, 10) + 
				getString(miscData, 10) +
				getFillerString(' ', 6) + 
				getFillerString(' ', 2) + 
				getString(chrgFlag, 1) + 
				getFillerString(' ', 26) +
				getTrailer(deviceId, "FW")
			);
		}			
	}
	
	/**
	 * Code "010" carries no chrgFlag in either record. The "900" record fills that span with 39
	 * blanks (14+1+24 elsewhere), keeping its body at 65.
	 */
	public void postEdwardsAirForceLabor(
		Connection connection,
		String badgeNumber, 
		String taskCenter, 
		String departmentSection, 
		String workOrder, 
		String prorateFlag, 
		String correctionBadge, 
		String transactionDate, 
		String transactionTime, 
		String timestamp, 
		String deviceId
	)  throws Exception 
	{
		if (null != correctionBadge && correctionBadge.length() > 0) 
		{
			String transTimestamp = transactionDate + transactionTime + "0000S";
			postMultiple(connection, new String[] 
			{ 
				getHeader(timestamp, deviceId, correctionBadge, "900", "E") +  
				getString(badgeNumber, 7) + 
				getString(transactionDate.substring(2), 6) + 
				getString(transactionTime, 4) + 
				getFillerString(' ', 1) +
				getFillerString(' ', 2) + 
				getString("E010", 4) + 
				getFillerString(' ', 39) +
				getString("L", 1) + 
				getFillerString(' ', 1) + 
				getTrailer(deviceId, "FW"), 
				
				getHeader(transTimestamp, deviceId, badgeNumber, "010", "E") + 
				getString(taskCenter, 6) + 
				getString(departmentSection, 4) + 
				getString(workOrder, 8) + 
				getString(prorateFlag, 1) +
				getFillerString(' ', 11) + 
				getString(correctionBadge, 6) + 
				getFillerString(' ', 29) + 
				getTrailer(deviceId, "FW")
			});
		} 
		else 
		{
			// Six blanks replace correctionBadge and 29 blanks close the body, so this record
			// lines up with the correction form.
			post(connection,
				getHeader(timestamp, deviceId, badgeNumber, "010", "E") + 
				getString(taskCenter, 6) + 
				getString(departmentSection, 4) + 
				getString(workOrder, 8) + 
				getString(prorateFlag, 1) +
				getFillerString(' ', 11) + 
				getFillerString(' ', 6) + 
				getFillerString(' ', 29) + 
				getTrailer(deviceId, "FW")
			);
		}
	}
	
	/**
	 * Posts a single "011" record; this method has no correction branch.
	 */
	public void postWorkAccomplished(	
		Connection connection,
		String badgeNumber, 
		String taskCenter, 
		String serialNumber, 
		String from, 
		String thru, 
		String qrs, 
		String quantity, 
		String shift, 
		String timestamp, 
		String deviceId) throws Exception 
	{
		// Only quantity goes through getRJZFString rather than getString. The widths
		// 6+8+5+5+1+7+28+1+4 total 65.
		post(connection,
			getHeader(timestamp, deviceId, badgeNumber, "011", "E") + 
			getString(taskCenter, 6) + 
			getString(serialNumber, 8) +
			getString(from, 5) + 
			getString(thru, 5) + 
			getString(qrs, 1) +
			getRJZFString(quantity, 7) + 
			getFillerString(' ', 28) +
			getString(shift, 1)  +
			getFillerString(' ', 4)  +
			getTrailer(deviceId, "FW")
		);
	}
	
	/**
	 * Code "064" records start with a 3-wide foremanCode. The correction badge sits after chrgFlag
	 * and 7 blanks, and shift and loopFlag come near the end.
	 */
	public void postOILLabor(
		Connection connection,
		String badgeNumber, 
		String foremanCode, 
		String taskCenter, 
		String department, 
		String chargeNumber,
		String operation, 
		String shift, 
		String loopFlag, 
		String correctionBadge, 
		String transactionDate, 
		String transactionTime, 
		String timestamp, 
		String deviceId,
		String chrgFlag
	) 
		throws Exception 
	{
		if (null != correctionBadge && correctionBadge.length() > 0) 
		{
			String transTimestamp = transactionDate + transactionTime + "0000S";
			// "E064" in the "900" record refers to the "064" record that follows under the
			// original badge.
			postMultiple(connection, new String[] 
			{ 
				getHeader(timestamp, deviceId, correctionBadge, "900", "E") +
				getString(badgeNumber, 7) +
				getString(transactionDate.substring(2), 6) + 
				getString(transactionTime, 4) + 
				getFillerString(' ', 1) +
				getFillerString(' ', 2) + 
				getString("E064", 4) + 
				getFillerString(' ', 14) +
				getString(chrgFlag, 1) + 
				getFillerString(' ', 24) +
				getString("L", 1) + 
				getFillerString(' ', 1) + 
				getTrailer(deviceId, "FW"),
						
				getHeader(transTimestamp, deviceId, badgeNumber, "064", "E") + 
				getString(foremanCode, 3) + 
				getString(taskCenter, 6) + 
				getString(department, 4) + 
				getFillerString(' ', 1) + 
				getString(chargeNumber, 8) + 
				getString(operation, 14) + 
				getFillerString(' ', 2) + 
				getString(chrgFlag, 1) + 
				getFillerString(' ', 7) + 
				getString(correctionBadge, 6) + 
				getFillerString(' ', 8) + 
				getString(shift, 1) + 
				getFillerString(' ', 2) + 
				getString(loopFlag, 1) + 
				getFillerString(' ', 1) + 
				getTrailer(deviceId, "FW")
			});
		} 
		else 
		{
			// The six blanks between the 7- and 8-blank runs stand in for correctionBadge. Widths
			// 3+6+4+1+8+14+2+1+7+6+8+1+2+1+1 sum to 65.
			post(connection,  	
				getHeader(timestamp, deviceId, badgeNumber, "064", "E") + 
				getString(foremanCode, 3) + 
				getString(taskCenter, 6) + 
				getString(department, 4) + 
				getFillerString(' ', 1) + 
				getString(chargeNumber, 8) + 
				getString(operation, 14) + 
				getFillerString(' ', 2) + 
				getString(chrgFlag, 1) + 
				getFillerString(' ', 7) + 
				getFillerString(' ', 6) + 
				getFillerString(' ', 8) + 
				getString(shift, 1) + 
				getFillerString(' ', 2) + 
				getString(loopFlag, 1) + 
				getFillerString(' ', 1) + 
				getTrailer(deviceId, "FW")
			);
		}			
	}
	
	/**
	 * Code "065" uses the "064" layout but puts the 3-wide percentageComplete where "064" has two
	 * blanks and chrgFlag, so the total stays 65.
	 */
	public void postOILWorkAccomplished(
		Connection connection,
		String badgeNumber, 
		String foremanCode, 
		String taskCenter, 
		String department, 
		String chargeNumber, 
		String operation,
		String percentageComplete, 
		String shift, 
		String loopFlag, 
		String timestamp, 
		String deviceId
	) 
		throws Exception 
	{
		post(connection,
			getHeader(timestamp, deviceId, badgeNumber, "065", "E")  + 
			getString(foremanCode, 3) + 
			getString(taskCenter, 6) + 
			getString(department, 4) + 
			getFillerString(' ', 1) + 
			getString(chargeNumber, 8) + 
			getString(operation, 14) + 
			getString(percentageComplete, 3) + 
			getFillerString(' ', 7) +
			getFillerString(' ', 6) + 
			getFillerString(' ', 8) + 
			getString(shift, 1) + 
			getFillerString(' ', 2) + 
			getString(loopFlag, 1) + 
			getFillerString(' ', 1) + 
			getTrailer(deviceId, "FW")
		);
	}
	
	/**
	 * Builds the same "064" record as the non-correction branch of postOILLabor and has no
	 * correction handling.
	 */
	public void postAOILLabor(
		Connection connection,
		String badgeNumber, 
		String foremanCode, 
		String taskCenter, 
		String department, 
		String chargeNumber, 
		String operation, 
		String shift, 
		String loopFlag, 
		String timestamp, 
		String deviceId,
		String chrgFlag
	) 
		throws Exception 
	{
		post(connection,  
			getHeader(timestamp, deviceId, badgeNumber, "064", "E") + 
			getString(foremanCode, 3) + 
			getString(taskCenter, 6) + 
			getString(department, 4) + 
			getFillerString(' ', 1) + 
			getString(chargeNumber, 8) + 
			getString(operation, 14) + 
			getFillerString(' ', 2) + 
			getString(chrgFlag, 1) + 
			getFillerString(' ', 7) + 
			getFillerString(' ', 6) + 
			getFillerString(' ', 8) + 
			getString(shift, 1) + 
			getFillerString(' ', 2) + 
			getString(loopFlag, 1) + 
			getFillerString(' ', 1) + 
			getTrailer(deviceId, "FW")
		);
	}
	
	/**
	 * Builds the same "065" record as postOILWorkAccomplished.
	 */
	public void postAOILWorkAccomplished(
		Connection connection,
		String badgeNumber, 
		String foremanCode, 
		String taskCenter, 
		String department, 
		String chargeNumber, 
		String operation,
		String percentageComplete, 
		String shift, 
		String loopFlag, 
		String timestamp, 
		String deviceId
	) 
		throws Exception 
	{
		post(connection, 
			getHeader(timestamp, deviceId, badgeNumber, "065", "E") + 
			getString(foremanCode, 3) + 
			getString(taskCenter, 6) + 
			getString(department, 4) + 
			getFillerString(' ', 1) + 
			getString(chargeNumber, 8) + 
			getString(operation, 14) + 
			getString(percentageComplete, 3) + 
			getFillerString(' ', 7) +
			getFillerString(' ', 6) + 
			getFillerString(' ', 8) + 
			getString(shift, 1) + 
			getFillerString(' ', 2) + 
			getString(loopFlag, 1) + 
			getFillerString(' ', 1) + 
			getTrailer(deviceId, "FW")
		);
	}
}
