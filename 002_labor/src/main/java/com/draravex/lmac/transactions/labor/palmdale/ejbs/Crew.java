package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.palmdale.data.PalmdaleToolOrderRecord;
import com.draravex.lmac.transactions.labor.palmdale.server.PalmdaleTransactions;
import com.draravex.lmac.transactions.labor.palmdale.server.ToolOrder;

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

/*
 * Stateless bean exposing the crew RESTful web services:
 * 1: validates a badge number of the operator performing an operation.
 * 2: looks up a Tool Order Number.
 * 3: posts a crew transaction.
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(value = TransactionManagementType.BEAN)
public class Crew implements CrewRemote, CrewLocal {
	/**
	 * Injected by the container. With bean-managed transactions (see the class annotation),
	 * getUserTransaction is allowed on this context.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	/**
	 * The beans in this package log under the same category name, so their entries appear
	 * together.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client"); 
	
	/*
	 * This method validates a badge number of the operator performing an operation.
	 * Input parameters: 
	 *     proxNumber the Prox number that identifies the employee.
	 *     barcodeNumber the badge number or ID of the employee.
	 *     transactionClass defines the current transaction class this badge is requesting.
	 *     timeStamp, terminalId and siteCode are passed on to the badge validation.
	 * 	
	 * Output parameters:
	 *  rr The result of the operation, with a message and a success flag. On a data
	 *      access error the success flag is false.
	 */
	@Override
	public ResultRecord validateBadge(@QueryParam("proxNumber") 
		String proxNumber, @QueryParam("barcodeNumber") 
		String physicalBadgeNumber, @QueryParam("transactionClass") 
		String transactionClass, @QueryParam("timeStamp") 
		String timeStamp, @QueryParam("terminalId")
		String terminalId, @QueryParam("siteCode") String siteCode) {
		
		UserTransaction ut = null;
		// Created before the try so the catch always has a record to mark failed. If validate
		// returns but commit then throws, the caller gets validate's record with success forced to
		// false and the message replaced.
		ResultRecord rr = new ResultRecord();
		
		Badge badge = new Badge();
 
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();	
			
			rr = badge.validate(proxNumber, physicalBadgeNumber, 
					transactionClass, timeStamp, terminalId, siteCode);
				ut.commit();
		} catch (Exception e) {  
			try {
				// A failed rollback is ignored, so the caller still receives the data access error
				// message.
				ut.rollback();
			} catch (Exception ee) {}
			e.printStackTrace();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}  
		return rr;
	}
	
	
	/*
	 * This method looks up a Tool Order Number. 
	 * Input parameters: 
	 *     orderId is the Tool Order number.
	 *  
	 * Output parameters: 
	 *  palmdaleToolOrderRecord is the found order, or a record with success set to false
	 *      and a message when the order is not found or the data access fails.
	 */
	@Override
	public PalmdaleToolOrderRecord getToolOrder(@QueryParam("orderId") 
		String orderId) {
		
		ToolOrder toolOrder = new ToolOrder();
		PalmdaleToolOrderRecord palmdaleToolOrderRecord; 
		try {
			palmdaleToolOrderRecord = toolOrder.select(orderId);
			// A null from select means no matching order. Replacing it means this method never
			// returns null.
			if ( palmdaleToolOrderRecord == null ) {
				palmdaleToolOrderRecord = new PalmdaleToolOrderRecord();
				palmdaleToolOrderRecord.setSuccess(false);
				palmdaleToolOrderRecord.setMessage("TOOL ORDER NOT FOUND IN TABLE");
			}
		} catch (Exception e) { 
			log.error("Crew getToolOrder: " + e.toString());
			palmdaleToolOrderRecord = new PalmdaleToolOrderRecord();
			palmdaleToolOrderRecord.setSuccess(false);
			palmdaleToolOrderRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return palmdaleToolOrderRecord;
	}
  

	
	/*
	 * This method posts the Crew transaction. Input parameters:
	 *     partNumber is the part number to be sent for crew labor.
	 *     toolOrderNumber is the Tool Order number.
	 *     adaDetail is the ADA detail.
	 *     team is the team (Crew) number doing the job.
	 *     crewManNumber are the members of the crew.
	 *     statusCode is the status code of the transaction.
	 *     timestamp is the time stamp of the transaction.
	 *  
	 * Output parameters: 
	 * 	status returns true if the transaction was committed, false otherwise.
	 */
	@Override
	public boolean postTransaction(@QueryParam("partNumber") 
			String partNumber,
			@QueryParam("toolOrderNumber")
		    String toolOrderNumber,
			@QueryParam("adaDetail") 
		    String adaDetail,
		    @QueryParam("team") 
		    String team,
		    @QueryParam("crewManNumber") 
		    String crewManNumber,
		    @QueryParam("statusCode") 
		    String statusCode,
		    @QueryParam("timeStamp") 
		    String timestamp) {
		log.info("Crew postTransaction: partNumber= "+partNumber
				+", toolOrderNumber= "+toolOrderNumber
				+", adaDetail= "+adaDetail
				+", team= "+team
				+", crewManNumber= "+crewManNumber
				+", statusCode= "+statusCode
				+", timestamp= "+timestamp);

		boolean status = false;
		PalmdaleTransactions palmdaleTransactions = new PalmdaleTransactions();
    	UserTransaction ut = null;
    	Connection conn = null;

    	try {
    		ut = sessionCtx.getUserTransaction();
    		ut.begin();
    		// The connection is taken only after begin(). A failure here is caught and rolls back
    		// the started transaction.
    		conn = ConnectionManager.getConnection();
    		palmdaleTransactions.postCrew(conn,
    				partNumber,
    				toolOrderNumber,
    				adaDetail,
    				team,
    				crewManNumber,
    				statusCode,
    				timestamp); 
    		// Set the status to success
    		status = true;
    		// If commit throws, the catch resets status to false, so true is returned only after a
    		// successful commit.
    		ut.commit();
    	} catch (Exception e) {
    		e.printStackTrace();
    		try {
    			ut.rollback();
    			status = false;
    		} catch (Exception se) {
    			status = false;
    		}
    	} finally {
    		// Runs on every path, including when getConnection failed and conn is still null.
    		ConnectionManager.returnConnection(conn);
    	} 
        return status;	
	}

	
	
}
