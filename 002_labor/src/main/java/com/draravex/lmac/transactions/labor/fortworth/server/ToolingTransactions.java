/*
 * Builds host transaction records for tooling and labor events and posts them with postF16Record
 * or postF16MultipleRecords, both inherited from HostUtilities, over the caller's Connection. Each
 * method builds a header with getHeader and a body from fields sized by the width given to
 * getString, getRJZFString or getFillerString. Most bodies end with getTrailer. The method then
 * passes the header, the body, a transaction code and a tag string to the posting helper. The
 * three labor methods branch on correctionBadge: when it is non-empty they post two records in one
 * call, a 900 record under the correcting badge and then the labor record; otherwise they post
 * only the labor record.
 */
package com.draravex.lmac.transactions.labor.fortworth.server;

import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;

/**
 * Holds no fields of its own, so each method depends only on its arguments and the inherited
 * helpers, and one instance can serve any number of calls.
 */
public class ToolingTransactions extends HostUtilities {

	/**
	 * Posts one code 031 record under badgeNumber; the body widths add to 65 (7+4+1+1+4+48) before
	 * the trailer.
	 */
	public void postControlStationChange(Connection conn, String badgeNumber, String tool, String station,
			String rce, String pri, String ecd, String timestamp, String deviceId, String transactionClass) throws Exception {

		// RECORD 1: Control Station Change
		postF16Record(conn,
				timestamp, 
				"F", 
				deviceId, 
				"031", 
				badgeNumber, 
				transactionClass,
				"MPT", 
				getHeader(timestamp, deviceId, badgeNumber, "031", "E"),
				getString(tool, 7) 
					+ getString(station, 4) 
					+ getString(rce, 1) 
					+ getString(pri, 1)
					+ getString(ecd, 4) 
					+ getFillerString(' ', 48) 
					+ getTrailer(deviceId, "FW"),
					"ControlStationChange");	

	}

	/**
	 * Posts one code 033 record with an empty transaction class; the body widths 12+8+45 also add
	 * to 65 before the trailer.
	 */
	public void postLocationChange(Connection conn, String badgeNumber, String bin, String tool,
			String timestamp, String deviceId) throws Exception {

		// RECORD 1: Location Change
		postF16Record(conn,
				timestamp, 
				"F", 
				deviceId, 
				"033", 
				badgeNumber, 
				"",
				"MPT", 
				getHeader(timestamp, deviceId, badgeNumber, "033", "E"),
				getString(bin, 12) 
					+ getString(tool, 8) 
					+ getFillerString(' ', 45) 
					+ getTrailer(deviceId, "FW"),
					"ToolingLocationChange");

	}



	/**
	 * Charges labor with code 039. A null or empty correctionBadge takes the single-record branch;
	 * any other value posts the 900 and 039 records together, and that branch needs a non-null
	 * transactionDate of at least two characters for substring(2).
	 */
	public void postTOLabor(Connection conn, String badgeNumber, String tO, String pFlag, String department, String taskCenter,
			String correctionBadge, String transactionDate, String transactionTime, String timestamp, String deviceId, String transactionClass) throws Exception {

		// RECORD 1: Charge Labor Transfer Order/Work Order
		if (correctionBadge != null && correctionBadge.length() > 0) {
			// Header time for the 039 row: transactionDate, then transactionTime at width 4, then
			// the literal 0000S. The 039 record therefore carries the reported time of work, while
			// the 900 record keeps the posting timestamp.
			String transTimestamp = transactionDate + getString(transactionTime, 4) + "0000S";
			/******************* EPIC SIDE *******************************/
			postF16MultipleRecords(conn, new String[][] { 
					{ timestamp,
						"F",
						deviceId,
						"900",
						correctionBadge,
						transactionClass,
						"MPT",
						getHeader(timestamp, deviceId, correctionBadge, "900", "E"), 
							getString(badgeNumber, 7) 
							+ getString(transactionDate.substring(2), 6) 
							+ getString(transactionTime, 4)
							+ getFillerString(' ', 1) 
							+ getFillerString(' ',2) 
							+ getString("E039", 4) // Transfer Order Charging Transactions
							+ getFillerString(' ', 39) // FILLER
							+ getString("L", 1) 
							+ getFillerString(' ', 1) 
							+ getTrailer(deviceId, "FW"),  "ToolingTOLabor" },
					/******************* Mainframe Side **********************************/
					{ timestamp,
						"F",
						deviceId,
						"039",
						badgeNumber,
						transactionClass,
						"MPT",
						getHeader(transTimestamp, deviceId, badgeNumber, "039", "E"),
							getString(tO, 8) 
							+ getString(pFlag, 1) 
							+ getString(department, 7) 
							+ getString(taskCenter, 6) 
							+ getFillerString(' ', 8)    // OPERATION
							+ getString(correctionBadge, 6)
							+ getFillerString(' ', 29)
							+ getTrailer(deviceId, "FW"), "ToolingTOLabor"},
			});
		} else {
			// Without a correction, the correction-badge slot is blank filler of width 6, so the
			// body keeps the same 8+1+7+6+8+6+29 layout as the corrected 039 record.
			postF16Record(conn,
					timestamp, 
					"F", 
					deviceId, 
					"039", 
					badgeNumber, 
					transactionClass,
					"MPT", 
					getHeader(timestamp, deviceId, badgeNumber, "039", "E"),
					getString(tO, 8) 
						+ getString(pFlag, 1) 
						+ getString(department, 7) 
						+ getString(taskCenter, 6) 
						+ getFillerString(' ', 8)    // OPERATION
						+ getFillerString(' ', 6)    // CORRECTION BADGE NUMBER
						+ getFillerString(' ', 29)
						+ getTrailer(deviceId, "FW"),
						"ToolTOLabor");
		}

	}

	/**
	 * Charges labor to an overhead account with code 043 and the same correction split as
	 * postTOLabor; here the 900 record carries E043.
	 */
	public void postOHAccountLabor(Connection conn, String badgeNumber, String taskCenter, String chargeDepartment, String accountNumber,
			String correctionBadge, String transactionDate, String transactionTime, String timestamp, String deviceId, String transactionClass) throws Exception {

		// RECORD 1: Charge Labor to Overhead Account
		if (correctionBadge != null && correctionBadge.length() > 0) {
			// Derived header time, built as in postTOLabor and used only by the 043 row.
			String transTimestamp = transactionDate + getString(transactionTime, 4) + "0000S";
			/******************* EPIC SIDE *******************************/
			postF16MultipleRecords(conn, new String[][] { 
					{ timestamp,
						"F",
						deviceId,
						"900",
						correctionBadge,
						transactionClass,
						"MPT",
						getHeader(timestamp, deviceId, correctionBadge, "900", "E"), 
							getString(badgeNumber, 7) 
							+ getString(transactionDate.substring(2), 6) 
							+ getString(transactionTime, 4)
							+ getFillerString(' ', 1) 
							+ getFillerString(' ',2) 
							+ getString("E043", 4) // Overhead Account Charging Transactions
							+ getFillerString(' ', 39) // FILLER
							+ getString("L", 1) 
							+ getFillerString(' ', 1) 
							+ getTrailer(deviceId, "FW"),  "ToolingOHLabor" },
					/******************* Mainframe Side **********************************/
					{ timestamp,
						"F",
						deviceId,
						"043",
						badgeNumber,
						transactionClass,
						"MPT",
						getHeader(transTimestamp, deviceId, badgeNumber, "043", "E"),
							getString(taskCenter, 6) 
							+ getString(chargeDepartment, 4) 
							+ getString(accountNumber, 8)
							+ getFillerString(' ', 12) 
							+ getString(correctionBadge, 6)
							+ getFillerString(' ', 29)
							+ getTrailer(deviceId, "FW"),  "ToolingOHLabor" },
			});
		} else {
			// Width-12 filler and a blank width-6 slot stand where the corrected record has its
			// filler and correctionBadge, so both bodies add to 6+4+8+12+6+29 = 65.
			postF16Record(conn,
					timestamp, 
					"F", 
					deviceId, 
					"043",
					badgeNumber, 
					transactionClass, 
					"MPT", 
					getHeader(timestamp, deviceId, badgeNumber, "043", "E"),
					getString(taskCenter, 6) 
						+ getString(chargeDepartment, 4) 
						+ getString(accountNumber, 8) 
						+ getFillerString(' ', 12) 
						+ getFillerString(' ', 6)
						+ getFillerString(' ', 29)
						+ getTrailer(deviceId, "FW"),
						"ToolingOHLabor");   	
		}

	}

	/**
	 * Charges labor by work order with code 042 and the same correction split; in both branches
	 * loopFlag is the last body field, after 27 blanks.
	 */
	public void postWOLabor(Connection conn, String badgeNumber, String taskCenter, String department, String woNumber, String loe, String loopFlag,
			String correctionBadge, String transactionDate, String transactionTime, String timestamp, String deviceId, String transactionClass) throws Exception {

		// RECORD 1: Charge Labor by Work Order
		if (correctionBadge != null && correctionBadge.length() > 0) {
			// Derived header time for the 042 row, built as in postTOLabor.
			String transTimestamp = transactionDate + getString(transactionTime, 4) + "0000S";
			/******************* EPIC SIDE *******************************/
			postF16MultipleRecords(conn, new String[][] { 
					{ timestamp,
						"F",
						deviceId,
						"900",
						correctionBadge,
						transactionClass,
						"MPT",
						getHeader(timestamp, deviceId, correctionBadge, "900", "E"), 
							getString(badgeNumber, 7) 
							+ getString(transactionDate.substring(2), 6) 
							+ getString(transactionTime, 4)
							+ getFillerString(' ', 1) 
							+ getFillerString(' ',2) 
							+ getString("E042", 4) // Work Order Charging Transactions
							+ getFillerString(' ', 39) // FILLER
							+ getString("L", 1) 
							+ getFillerString(' ', 1) 
							+ getTrailer(deviceId, "FW"),  "ToolingWOAccount" },
					/******************* Mainframe Side **********************************/
					{ timestamp,
						"F",
						deviceId,
						"042",
						badgeNumber,
						transactionClass,
						"MPT",
						getHeader(transTimestamp, deviceId, badgeNumber, "042", "E"),
							getString(taskCenter, 6)
							+ getString(department, 4)
							+ getString(woNumber, 8)
							+ getString(loe, 7)
							+ getFillerString(' ', 5) // FILLER
							+ getString(correctionBadge, 6)
							+ getFillerString(' ', 27)
							+ getString(loopFlag, 1)
							+ getTrailer(deviceId, "FW"), "ToolingWOAccount" },
			});
		} else {
			// The body widths here add to 6+4+8+7+5+6+27+1 = 64 before the trailer, the same total
			// as the corrected 042 body.
			postF16Record(conn,
					timestamp, 
					"F", 
					deviceId, 
					"042",
					badgeNumber, 
					transactionClass, 
					"MPT", 
					getHeader(timestamp, deviceId, badgeNumber, "042", "E"),
					getString(taskCenter, 6) 
						+ getString(department, 4) 
						+ getString(woNumber, 8) 
						+ getString(loe, 7) 
						+ getFillerString(' ', 5) 
						+ getFillerString(' ', 6)
						+ getFillerString(' ', 27)
						+ getString(loopFlag, 1) 
						+ getTrailer(deviceId, "FW"),
						"ToolingWOAccount");   	
		}
	}

	/**
	 * Posts code 048 under the losing badge, with the gaining badge as the first body field; the
	 * widths 7+3+15+38+1+1 add to 65.
	 */
	public void postPortableToolTracking(Connection conn, String losingBadge, String gainingBadge,
			String losingLocation, String toolNumber, String loopFlag, String timestamp, String deviceId) throws Exception {

		// RECORD 1: Portable Tool Tracking
		postF16Record(conn,
				timestamp, 
				"F", 
				deviceId, 
				"048", 
				losingBadge, 
				"",
				"MPT", 
				getHeader(timestamp, deviceId, losingBadge, "048", "E"),
				getString(gainingBadge, 7) 
					+ getString(losingLocation, 3) 
					+ getString(toolNumber, 15) 
					+ getFillerString(' ', 38) 
					+ getString(loopFlag, 1) 
					+ getFillerString(' ', 1)
					+ getTrailer(deviceId, "FW"),
					"PortableToolTracking");

	}

	/**
	 * Code 050 record keyed on losingBadge; transferQuantity goes in at width 3 through getString,
	 * while postToolInspection pads its quantities with getRJZFString.
	 */
	public void postPerishableToolLocationChange(Connection conn, String losingBadge, String gainingBadge,
			String losingLocation, String gainingLocation, String division, String toolNumber, String transferQuantity, String loopFlag, String timestamp, String deviceId) throws Exception {

		// RECORD 1: Perishable Tool Location Change
		postF16Record(conn,
				timestamp, 
				"F", 
				deviceId, 
				"050", 
				losingBadge, 
				"",
				"MPT", 
				getHeader(timestamp, deviceId, losingBadge, "050", "E"),
				getString(gainingBadge, 7) 
					+ getString(losingLocation, 3) 
					+ getString(gainingLocation, 3) 
					+ getString(division, 2)
					+ getString(toolNumber, 25)
					+ getString(transferQuantity, 3)
					+ getFillerString(' ', 20) 
					+ getString(loopFlag, 1) 
					+ getFillerString(' ', 1)
					+ getTrailer(deviceId, "FW"),
					"PerishableToolLocationChange");

	}


	/**
	 * Code 051 record. Its first seven positions are blank where postPerishableToolLocationChange
	 * puts the gaining badge. Up to the quantity, the remaining fields follow that method's
	 * layout.
	 */
	public void postPerishableToolSalvage(Connection conn, String badgeNumber, String losingLocation,
			String salvageLocation, String division, String toolNumber, String quantity, String timestamp, String deviceId) throws Exception {
		postF16Record(conn,
				timestamp, 
				"F", 
				deviceId, 
				"051", 
				badgeNumber, 
				"",
				"MPT", 
				getHeader(timestamp, deviceId, badgeNumber, "051", "E"),
				getFillerString(' ', 7) 
					+ getString(losingLocation, 3) 
					+ getString(salvageLocation, 3) 
					+ getString(division, 2)
					+ getString(toolNumber, 25)
					+ getString(quantity, 3)
					+ getFillerString(' ', 22)
					+ getTrailer(deviceId, "FW"),
					"PerishableToolSalvage");
	}

	public void postToolInspection(Connection conn, String badge, String taskCenter, String soirNumber,
			String partNumber, String time, String rejectDocumentNumber, String manufacturingArea, String jobType,
			String quantitySubmitted, String quantityRejected, String rejectAction, String[] discrepancyCodes, String timestamp, String deviceId, String transactionClass) throws Exception {
		// Code 049 record whose body ends in eleven blanks with no getTrailer call.
		// discrepancyCodes must hold at least five entries, or the indexing throws
		// ArrayIndexOutOfBoundsException.
		postF16Record(conn, 
				timestamp, 
				"F", 
				deviceId, 
				"049", 
				badge, 
				transactionClass,
				"MPT", 
				getHeader(timestamp, deviceId, badge, "049", "E"),
				getString(taskCenter, 6)
					+ getString(soirNumber, 10)
					+ getString(partNumber, 20)
					+ getFillerString(' ', 4)
					+ getRJZFString(time, 4)
					+ getString(rejectDocumentNumber, 7)
					+ getFillerString(' ', 1)
					+ getString(manufacturingArea, 6)
					+ getFillerString(' ', 10)
					+ getString(jobType, 2)
					+ getRJZFString(quantitySubmitted, 4)
					+ getRJZFString(quantityRejected, 4)
					+ getRJZFString(rejectAction, 3)
					+ getString(discrepancyCodes[0], 3)
					+ getString(discrepancyCodes[1], 3)
					+ getString(discrepancyCodes[2], 3)
					+ getString(discrepancyCodes[3], 3)
					+ getString(discrepancyCodes[4], 3)
					+ getFillerString(' ', 11),
					"ToolInpsection");

	}

	public void postToolTracking(Connection conn,
			String badgeNumber, String inTransitFlag, String tool, String taskCenter, String location, String timestamp, String deviceId) throws Exception {
		// Code 047 record with the transaction class fixed at C002 instead of taken from a
		// parameter; the body widths 1+7+6+11+40 add to 65.
		postF16Record(conn,
				timestamp, 
				"F", 
				deviceId, 
				"047", 
				badgeNumber, 
				"C002",
				"MPT", 
				getHeader(timestamp, deviceId, badgeNumber, "047", "E"),
				getString(inTransitFlag, 1) + getString(tool, 7) + getString(taskCenter, 6) + getString(location, 11) + getFillerString(' ', 40) + getTrailer(deviceId,"FW"),
				"ToolTracking");

	}
}
