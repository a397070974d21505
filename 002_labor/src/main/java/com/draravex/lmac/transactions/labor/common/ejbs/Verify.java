/*
 * Verifies an employee badge by delegating to Badge.verify and returns its ResultRecord from a
 * stateless, clustered bean; unlike TerminalAssignment, it begins no user transaction of its own.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;

import javax.annotation.Resource;
import javax.ejb.LocalBean;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.ws.rs.QueryParam;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.Clustered;

/**************/
/*	Verify	  */
/**************/

@Stateless
@Clustered
@LocalBean
@TransactionManagement(value=TransactionManagementType.BEAN)
public class Verify implements VerifyRemote, VerifyLocal {

	@Resource SessionContext sessionCtx = null;
	
	/**
	 * Uses the same logger category as TerminalAssignment, but holds it per instance.
	 */
	Logger log = Logger.getLogger(   "com.draravex.lmac.shop_floor_client" );

	/******************/
	/*	verifyEmployee  */
	/******************/
	public ResultRecord verifyEmployee(@QueryParam("proxNumber")String proxNumber,
			@QueryParam("timeStamp")String timestamp,
			@QueryParam("terminalId")String terminalId){
		
		// rr is reassigned on both the success path and the failure path, so this initial record
		// is never returned.
		ResultRecord rr = new ResultRecord();
		
		Badge badge = new Badge();
		try {
			// Any exception from Badge is turned into a fresh failure record with a fixed message,
			// so callers get a result rather than an exception.
			rr = badge.verify( proxNumber, timestamp, terminalId );
		}
		catch (Exception e) {
			log.error( "Verify verifyEmployee: " + e.toString() );
			// error... give an unrecoverable error
			rr = new ResultRecord(); 
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return rr;
	}
}
