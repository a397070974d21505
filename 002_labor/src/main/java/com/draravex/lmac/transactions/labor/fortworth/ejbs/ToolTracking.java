/*
 * Serves tool-tracking requests from shop-floor terminals: badge validation, task-center lookup,
 * portable-tool lookup and posting of a tool movement. It runs as a stateless, clustered bean with
 * bean-managed transactions. Unlike the inspection bean, the caller supplies the transaction class
 * for the badge check. Badge validation and posting run inside a UserTransaction from the injected
 * context, while the two lookups do not. Every method converts exceptions into a failure record or
 * false.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.fortworth.server.PortableTool;
import com.draravex.lmac.transactions.labor.fortworth.server.TaskCenter;
import com.draravex.lmac.transactions.labor.fortworth.server.ToolingTransactions;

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
public class ToolTracking implements ToolTrackingRemote, ToolTrackingLocal {

	/**
	 * Injected by the container; provides the UserTransaction used by validateBadge and
	 * postTransaction.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	@Override
	public ResultRecord validateBadge (
			@QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String barcodeNumber,
		    @QueryParam("transactionClass") String transactionClass,
		    @QueryParam("timeStamp") String timeStamp,
		    @QueryParam("terminalId") String terminalId,
		    @QueryParam("siteCode") String siteCode) {
		
		UserTransaction ut = null; 
		ResultRecord rr = null;
		
		try {
			// The transaction covers only the validation; commit runs only if validate returns
			// normally.
			ut = sessionCtx.getUserTransaction(); 
		    ut.begin(); 
		    	    	    
	        	Badge badge = new Badge();
	        	// The caller's transactionClass is passed through unchanged, null included.
	        	rr = badge.validate(proxNumber, barcodeNumber, transactionClass, 
	        			timeStamp, terminalId, siteCode);
		    
		    ut.commit();
		} 
		catch (Exception e) {	
			log.error("ToolTracking ValidateBadge: " + e.toString());
			
			// Any failure, from begin through commit, is reported with one generic message and
			// success false.
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
	  		    		
			// Rollback errors are ignored so the failure record is still returned.
			try { ut.rollback(); } catch (Exception ee) { }
	    }
		
		return rr;
	} 	
	
	@Override
	public TaskCenterRecord getTaskCenter(
			@QueryParam("taskCenter") String taskCenter) {
		
		TaskCenterRecord result = null;
		
		try {
			TaskCenter tc = new TaskCenter();
			// No transaction; a null from select is returned unchanged.
			result = tc.select(taskCenter);
		} 
		catch (Exception e) {			
			log.error("ToolTracking getTaskCenter: " + e.toString());
			
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
	    }
		
		return result;
	}
	
	@Override
	public boolean validatePortableTool (
			@QueryParam("portableToolNumber") String portableToolNumber,
			String toolTypeFlag) {
		
		try {
			PortableTool portableTool = new PortableTool();
			// toolTypeFlag is passed to exists together with the tool number; any exception
			// returns false, so a missing tool and a failed lookup look the same.
			return portableTool.exists(portableToolNumber, toolTypeFlag);		
		} 
		catch (Exception se) {
			log.error("ToolTracking validatePortableTool: " + se.toString());
			return false;
		}
	}	
	
	@Override
	public boolean postTransaction (
			@QueryParam("peoplsNumber") String peoplsNumber,
			@QueryParam("intransit") String intransit,
			@QueryParam("toolNumber") String toolNumber,
			@QueryParam("taskCenter") String taskCenter,
			@QueryParam("location") String location,
			@QueryParam("timeStamp") String  timestamp,
			@QueryParam("terminalId") String terminalId) {
		
		// Inputs are logged up front; the catch below logs nothing, so this is the only record of
		// a failed post.
		log.info("ToolTracking postTransaction: " + 
					"peoplsNumber= " + peoplsNumber +
					", intransit= " + intransit +
					", toolNumber= " + toolNumber +
					", taskCenter= " + taskCenter +					
					", location= " + location + 
					", timestamp= " + timestamp +
					", terminalId= " + terminalId);
		
		boolean success = false;
		UserTransaction ut = null; 
		Connection conn = null;
		
		try {
			ut = sessionCtx.getUserTransaction(); 
		    // Begins before the connection is obtained; an exception before commit rolls back and
		    // yields false.
		    ut.begin(); 
		    conn = ConnectionManager.getConnection();
		    
		    ToolingTransactions toolingTransactions = new ToolingTransactions();
		    toolingTransactions.postToolTracking(conn, peoplsNumber, intransit, toolNumber, 
		    		taskCenter, location, timestamp, terminalId);
		    
		    ut.commit();
		    
		    // Reached only after commit, so true means the movement was stored.
		    success = true;
		} 
		catch (Exception e) {    	
			success = false;

			try { ut.rollback(); } catch (Exception ee) { }
	    }
		finally {
			// Returns the connection on every path, even when conn is still null.
			ConnectionManager.returnConnection(conn);
		}
		
		return success;
	} 			
}
