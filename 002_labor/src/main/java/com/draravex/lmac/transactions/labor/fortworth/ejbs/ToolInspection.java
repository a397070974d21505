/*
 * Serves tool-inspection requests from shop-floor terminals as a stateless, clustered session
 * bean, offered through local, remote and no-interface views, with each method also mapped to an
 * HTTP GET by its interfaces. Badge validation and posting run inside bean-managed
 * UserTransactions taken from the injected session context. The task-center, charge-number and
 * manufacturing-area lookups run without one. Every method catches all exceptions and turns them
 * into a failed record or false, so callers always get a value back. No method depends on another
 * having run first, and no state is kept between calls beyond the injected context and logger.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.fortworth.server.ManufacturingArea;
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
public class ToolInspection implements ToolInspectionRemote, ToolInspectionLocal {

	/**
	 * Injected by the container; with bean-managed transactions it supplies the UserTransaction
	 * that validateBadge and postTransaction begin, commit and roll back.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	/**
	 * Class code sent both to the badge check and to the posted inspection, so the caller never
	 * supplies one and both are tagged alike.
	 */
	public static final String TRANSACTION_CLASS = "C009";
	
	/**
	 * Logger name shared by the tool beans in this package; errors and posted inputs are written
	 * here.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	@Override
	public ResultRecord validateBadge (
			@QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String barcodeNumber,
		    @QueryParam("timeStamp") String timeStamp,
		    @QueryParam("terminalId") String terminalId,
		    @QueryParam("siteCode") String siteCode) {
		
		// Declared outside the try so the catch block can roll back the transaction begun below.
		UserTransaction ut = null; 
		ResultRecord rr = null;
		
		try {
			// The transaction spans only the badge validation; commit is reached only if validate
			// returns without throwing.
			ut = sessionCtx.getUserTransaction(); 
		    ut.begin(); 
		    	    	    
	        	Badge badge = new Badge();
	        	// Whatever record Badge.validate returns, including one marked unsuccessful, goes
	        	// back unchanged; only a thrown exception replaces it.
	        	rr = badge.validate(proxNumber, barcodeNumber, TRANSACTION_CLASS, 
	        			timeStamp, terminalId, siteCode);
		    
		    ut.commit();
		} 
		catch (Exception e) {	
			log.error("ToolInspection ValidateBadge: " + e.toString());
			
			// A failure from begin, validate or commit gives the same generic message with success
			// false.
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
	  		    		
			// Rollback errors are swallowed so the failure record is still returned; if
			// getUserTransaction itself failed, ut is null and that dereference is swallowed here
			// too.
			try { ut.rollback(); } catch (Exception ee) { }
	    }
		
		return rr;
	} 	
	
	@Override
	public TaskCenterRecord getTaskCenter(
			@QueryParam("taskCenter") String taskCenter) {
		
		TaskCenterRecord result = null;
		
		// Runs without a UserTransaction; a null from select is returned as is, and only an
		// exception yields the failure record.
		try {
			TaskCenter tc = new TaskCenter();
			result = tc.select(taskCenter);
		} 
		catch (Exception e) {			
			log.error("ToolInspection getTaskCenter: " + e.toString());
			
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
	    }
		
		return result;
	}

	@Override
	public ChargeNumberRecord getChargeNumber(
			@QueryParam("chargeNumber") String chargeNumber) {

		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		
		try {
			// If select returns null, the absence check below is skipped and null is returned to
			// the caller.
			result = cn.select(chargeNumber);
			
			// Absence accounts cannot be charged
			if (result != null && result.getAbsenceFlag() != null) {
				// Example: a record whose absence flag is "X" comes back with success false and
				// the absence message, while a flag of "Y" or null leaves the record as select
				// built it.
				if (result.getAbsenceFlag().equals("X")) {
					result.setSuccess(false);
					result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
				}
			}
		} 
		catch (Exception e) {		
			log.error("ToolInspection getChargeNumber: " + e.toString());
			
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
	    }
		
		return result;
	}
	
	@Override
	public boolean validateManufacturingArea (
			@QueryParam("manufacturingArea") String manufacturingArea) {
		// Any exception is logged and reported as false, so callers cannot tell an unknown area
		// from a failed lookup.
		try {
			ManufacturingArea manArea = new ManufacturingArea();
			return manArea.exists(manufacturingArea);		
		} 
		catch (Exception ex) {
			log.error("ToolInspection validateManufacturingArea: " + ex.toString());
			
			return false;
		}
	}	
	


	@Override
	public boolean postTransaction (
			@QueryParam("peoplsNumber") String peoplsNumber,
			@QueryParam("siteCode") String taskCenter,
			@QueryParam("soir") String soir,
			@QueryParam("partNumber") String partNumber,
			@QueryParam("totalTime") String totalTime,
			@QueryParam("rejectDoc") String rejectDoc,
			@QueryParam("manufacturingArea") String manufacturingArea,
			@QueryParam("jobType") String jobType,
			@QueryParam("quantitySubmitted") String quantitySubmitted,
			@QueryParam("quantityRejected") String quantityRejected,
			@QueryParam("rejActionCode") String rejActionCode,
			@QueryParam("d1") String discrepancyCodes1,
			@QueryParam("d2") String discrepancyCodes2,
			@QueryParam("d3") String discrepancyCodes3,
			@QueryParam("d4") String discrepancyCodes4,
			@QueryParam("d5") String discrepancyCodes5,
			@QueryParam("getTimestamp") String  getTimestamp,
			@QueryParam("terminalId") String terminalId) {
		
		// Every input is logged before posting; the catch below logs nothing, so this line is the
		// only trace of a failed post.
		log.info("ToolInspection postTransaction: " + 
					"peoplsNumber= " + peoplsNumber +
					", taskCenter= " + taskCenter +
					", soir= " + soir +
					", partNumber= " + partNumber +					
					", totalTime= " + totalTime + 
					", rejectDoc= " + rejectDoc +
					", manufacturingArea= " + manufacturingArea +
					", jobType= " + jobType +
					", quantitySubmitted= " + quantitySubmitted + 
					", quantityRejected= " + quantityRejected + 
					", rejActionCode= " + rejActionCode +
					", discrepancyCodes1= " + discrepancyCodes1 +
					", discrepancyCodes2= " + discrepancyCodes2 +
					", discrepancyCodes3= " + discrepancyCodes3 +
					", discrepancyCodes4= " + discrepancyCodes4 +
					", discrepancyCodes5= " + discrepancyCodes5 + 
					", getTimestamp= " + getTimestamp +
					", terminalId= " + terminalId);
		
		boolean success = false;
		UserTransaction ut = null; 
		Connection conn = null;
		
		try {
			// The transaction begins before the connection is taken and commits after the post, so
			// a failure anywhere in between rolls back and returns false.
			ut = sessionCtx.getUserTransaction(); 
		    ut.begin(); 
		    conn = ConnectionManager.getConnection();
		    
		    // The five discrepancy parameters fill a fixed five-slot array in d1 to d5 order; a
		    // parameter the request omits stays null in its slot.
		    String [] discrepancyCodes = new String[5];
		    discrepancyCodes[0] = discrepancyCodes1;
		    discrepancyCodes[1] = discrepancyCodes2;
		    discrepancyCodes[2] = discrepancyCodes3;
		    discrepancyCodes[3] = discrepancyCodes4;
		    discrepancyCodes[4] = discrepancyCodes5;
		    
		    ToolingTransactions toolingTransactions = new ToolingTransactions();
		    toolingTransactions.postToolInspection(conn, 
		    		peoplsNumber,
		    		taskCenter,
		    		soir,
		    		partNumber, // Part number
		    		totalTime, // Total time
		    		rejectDoc,
		    		manufacturingArea, // Manufacturing area
		    		jobType,
		    		quantitySubmitted, // Quantity Submitted
		    		quantityRejected, // Quantity Rejected
		    		rejActionCode, // Reject Action code
		    		discrepancyCodes, 
		    		getTimestamp,
		    		terminalId, 
		    		TRANSACTION_CLASS // Transaction Class code
		    	);
		    
		    ut.commit();
		    
		    // Set only after commit returns, so true means the inspection was committed.
		    success = true;
		} 
		catch (Exception e) {    	
			success = false;
			
			try { ut.rollback(); } catch (Exception ee) { }
	    }
		finally {
			// Runs on every path, including when getConnection failed and conn is still null.
			ConnectionManager.returnConnection(conn);
		}
		
		return success;
	} 		
}
