/*
 * Records a tool's move to a new bin for shop-floor terminals, as a stateless, clustered bean with
 * bean-managed transactions. validateBadge checks a badge by prox number alone, and
 * postTransaction writes the location change through ToolingTransactions on a pooled connection.
 * Both methods run inside a UserTransaction taken from the injected context, and each turns any
 * exception into a failed record or false.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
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
public class ToolingLocationChange implements ToolingLocationChangeRemote, ToolingLocationChangeLocal {

	/**
	 * Injected by the container; the source of the UserTransaction both methods begin and commit.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	@Override
	public ResultRecord validateBadge (
			@QueryParam("proxNumber") String proxNumber,
		    @QueryParam("timeStamp") String timeStamp,
		    @QueryParam("terminalId") String terminalId,
		    @QueryParam("siteCode") String siteCode) {
		
		UserTransaction ut = null; 
		ResultRecord rr = null;
		
		try {
			ut = sessionCtx.getUserTransaction(); 
		    ut.begin(); 
		    	    	    
	        	Badge badge = new Badge();
	        	// Barcode and transaction class are passed as null, so only the prox number,
	        	// timestamp, terminal and site reach the check.
	        	rr = badge.validate(proxNumber, null, null, timeStamp, 
	        			terminalId, siteCode);
		    
		    ut.commit();
		} 
		catch (Exception e) {	
			log.error("ToolingLocationChange ValidateBadge: " + e.toString());
			
			// Any failure, from begin through commit, is reported as one generic message with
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
	public boolean postTransaction (
			@QueryParam("peoplsNumber") String peoplsNumber,
			@QueryParam("bin") String bin,
			@QueryParam("toolNumber") String toolNumber,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId){
		
		// The request is logged before any work, so it is recorded even when posting fails.
		log.info("ToolingLocationChange postTransaction: " + 
					"peoplsNumber= " + peoplsNumber +
					", bin= " + bin +
					", toolNumber= " + toolNumber +
					", timestamp= " + timestamp + 
					", terminalId= " + terminalId);
		
		boolean success = false;
		UserTransaction ut = null; 
		Connection conn = null;
		
		try {
			// The transaction begins before the connection is taken; a failure before commit rolls
			// back.
			ut = sessionCtx.getUserTransaction(); 
		    ut.begin(); 
		    conn = ConnectionManager.getConnection();
		    
		    ToolingTransactions toolingTransactions = new ToolingTransactions();
		    toolingTransactions.postLocationChange(conn, peoplsNumber, bin, 
		    		toolNumber, timestamp, terminalId);
		    
		    ut.commit();
		    
		    // Set only after commit returns, so true means the location change is stored.
		    success = true;
		} 
		catch (Exception e) {    	
			// The failure is logged first; the rollback then runs and false is returned.
			log.error("ToolingLocationChange postTransaction: " + e.toString());
			success = false;

			try { ut.rollback(); } catch (Exception ee) { }
	    }
		finally {
			// Hands the connection back on every path, including when it was never obtained.
			ConnectionManager.returnConnection(conn);
		}
		
		return success;
	}		
}
