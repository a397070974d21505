/*
 * Posts first-aid check-in and check-out transactions through the inherited postF16Record, under
 * screen codes "003" and "004". Both methods build the same fixed-width body from the badge,
 * device and timestamp. Check-out puts seven blanks in the slot where check-in puts the nurse
 * badge. The caller owns the connection, and neither method closes it.
 */
package com.draravex.lmac.transactions.labor.fortworth.server;

import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;

import org.apache.log4j.Logger;

public class FirstAidTransactions extends HostUtilities {

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");;
	
	public void postCheckIn(Connection conn,
            				String badgeNumber,
            				String nurseBadgeNumber,
            				String timestamp,
            				String deviceId) throws Exception {

		postF16Record(conn,
				      timestamp,
				      "F",
				      deviceId,
				      "003",
				      badgeNumber,
				      "",
				      "MPT",
				      getHeader(timestamp, deviceId, badgeNumber, "003", "E"),
				      getFillerString(' ',3) +  // screen number
				      getString(nurseBadgeNumber, 7) +  // assign 7 characters for nurse badge number 
				      getFillerString(' ',53) +  // unused
				      " " +  // current screen
				      " " + // next screen
				      getTrailer(deviceId, "FW"),
				      "FirstAidCheckIn");
		
	}

	/**
	 * Check-out takes no nurse badge, and the "004" code replaces "003" in both the screen
	 * argument and the header.
	 */
	public void postCheckOut(Connection conn,
							 String badgeNumber,
							 String timestamp,
							 String deviceId) throws Exception {

		postF16Record(conn,
				      timestamp,
				      "F",
				      deviceId,
				      "004",
				      badgeNumber,
				      "",
				      "MPT",
				      getHeader(timestamp, deviceId, badgeNumber, "004", "E"),
				      getFillerString(' ',3) +  // screen number
				      getFillerString(' ', 7) +  // assign 7 characters for nurse badge number 
				      getFillerString(' ',53) +  // unused
				      " " +  // current screen
				      " " + // next screen
				      getTrailer(deviceId, "FW"),
				      "FirstAidCheckOut");
		
	}
}
