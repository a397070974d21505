/*
 * Stateless bean with bean-managed transactions for a check-in that pairs a peoplsNumber with a
 * nurse badge. validateBadge wraps Badge.validate in a UserTransaction and returns a failure
 * ResultRecord on any exception. postTransaction borrows a pooled connection and calls
 * FirstAidTransactions.postCheckIn inside its own UserTransaction, reporting true only after
 * commit. Both methods catch and log exceptions instead of throwing them.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.fortworth.server.FirstAidTransactions;

import java.sql.Connection;

import javax.annotation.Resource;
import javax.ejb.LocalBean;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.transaction.UserTransaction;
import javax.ws.rs.QueryParam;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.Clustered;

@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class FirstAidCheckIn implements FirstAidCheckInRemote, FirstAidCheckInLocal{

	/**
	 * The container injects this context, and it supplies the UserTransaction used by both
	 * methods.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	/**
	 * Uses the same logger name as the other beans in this package, so all of their entries go to
	 * one log category.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	@Override
	public ResultRecord validateBadge(
			@QueryParam("proxNumber") String proxNumber, 
			@QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode){

		UserTransaction ut = null;
		ResultRecord rr = null;
		
		try{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			
			Badge badge = new Badge();
			
			rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, siteCode);
	
			ut.commit();
		
		}catch(Exception e){
			
			log.error("FirstAidCheckIn ValidateBadge: " + e.toString());
			// Replaces any earlier value so that a failed check still returns a record with
			// success false.
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try{ut.rollback();}catch(Exception ee){}
			
		}
		return rr;
	}
	
	@Override
	public boolean postTransaction(
			@QueryParam("peoplsNumber") String peoplsNumber, 
			@QueryParam("nurseBadgeNumber") String nurseBadgeNumber,
			@QueryParam("timeStamp") String timestamp, 
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode){
		
		log.info("FirstAidCheckIn postTransaction: peoplsNumber= " + peoplsNumber + 
				", nurseBadgeNumber= " + nurseBadgeNumber + 
				", timestamp= " + timestamp + 
				", terminalId= " + terminalId + 
				", siteCode= " + siteCode); 
		
		boolean success = false;
		FirstAidTransactions firstAidTransactions = new FirstAidTransactions();
		
		UserTransaction ut = null;
		Connection conn = null;
		
		try{
			ut = sessionCtx.getUserTransaction();
			ut.begin();

			conn = ConnectionManager.getConnection();
			
			// siteCode is only logged and is not passed on to postCheckIn.
			firstAidTransactions.postCheckIn(conn, peoplsNumber, nurseBadgeNumber, timestamp, terminalId);

			ut.commit();
			// success is set only after commit returns, so a failing commit is also reported as
			// false.
			success = true;
		
		}catch(Exception e){
			
			try{ut.rollback();}catch(Exception se){}
			log.error("FirstAidCheckIn postTransaction: " + e.toString());
			success = false;
			
		}finally{
			// The connection is returned whether the post committed or rolled back.
			ConnectionManager.returnConnection(conn);
			
		}
		return success;
	}
	
}
