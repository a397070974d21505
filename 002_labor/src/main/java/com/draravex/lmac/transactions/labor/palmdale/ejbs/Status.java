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

/**
 * The EJB of Palmdale status transactions.
 *
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(value=TransactionManagementType.BEAN) 
public class Status implements StatusRemote, StatusLocal {
	
	@Resource
	SessionContext sessionCtx = null;        // EJB container instance
	Logger         log        = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	/**
	 * Validates the badge introduced by the user in the terminal.
	 * Returns the following messages:
	 *     SUCCESS
	 *     BADGE EXPIRED
	 *     BADGE NOT ASSIGNED
	 *     INVALID BADGE BARCODE FORMAT
	 *     SYSTEM ERROR, CONTACT SUPERVISOR
	 * 
	 * @param proxNumber Prox number of the badge to process
	 * @param physicalBadgeNumber Physical badge number
	 * @param transactionClass Transaction class 'C'=charge and 'J'=live assignment
	 * @param timeStamp In the factory format YYYY:JJJ:HH:MM
	 * @param terminalId Terminal id in HEX format hostname + 0 + port
	 * @param siteCode Station code, e.g., assembly=03
	 * @return ResultRecord with the empNumber, empDept, lstDept, message and success flag
	 */	
	@Override
	public ResultRecord validateBadge(
			@QueryParam("proxNumber")          String proxNumber, 
			@QueryParam("barcodeNumber")       String physicalBadgeNumber, 
			@QueryParam("transactionClass")    String transactionClass, 
			@QueryParam("timeStamp")           String timeStamp, 
			@QueryParam("terminalId")          String terminalId,
			@QueryParam("siteCode")            String siteCode) {
		UserTransaction ut = null;
		ResultRecord rr = new ResultRecord();
		
		
		Badge b = new Badge();
		try {	 
			ut = sessionCtx.getUserTransaction();
			ut.begin(); // Begin transaction
						
			rr=b.validate(proxNumber, physicalBadgeNumber, transactionClass, timeStamp, terminalId, siteCode);
			ut.commit();
		} catch (Exception e) {
			e.printStackTrace();
    		rr.setSuccess(false);
    		rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
    		try {ut.rollback();} catch (Exception ee) {}
		}		
		return rr;
		
	}
	
	/**
	 * Validate the tool order information and return a palmdale tool order object
	 * 
	 * @param orderId Tool order number
	 * @return PalmdaleToolOrderRecord with the tool order information, or 'TOOL ORDER NOT FOUND IN TABLE' and the success flag off
	 */	
	@Override
	public PalmdaleToolOrderRecord getToolOrder(@QueryParam("orderId") String orderId) {
	
		ToolOrder toolOrder = new ToolOrder();
		PalmdaleToolOrderRecord palmdaleToolOrderRecord = null;
		try {
			palmdaleToolOrderRecord = toolOrder.select(orderId);
			if (palmdaleToolOrderRecord == null) {
				palmdaleToolOrderRecord = new PalmdaleToolOrderRecord();
				palmdaleToolOrderRecord.setSuccess(false);
				palmdaleToolOrderRecord.setMessage("TOOL ORDER NOT FOUND IN TABLE");
			}
		} catch (Exception e) {
			log.error("Status getToolOrder: "+e.toString());
			palmdaleToolOrderRecord = new PalmdaleToolOrderRecord();
			palmdaleToolOrderRecord.setSuccess(false);
			palmdaleToolOrderRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		    	
		return palmdaleToolOrderRecord;
		
	}
	
	/**
	 * Posts the status transaction
	 * 
	 * @param partNumber Part number
	 * @param toolOrderNumber Tool order number
	 * @param adaDetail Operator provides parts accountability data i.e. serial number
	 * @param team 2-digit team number
	 * @param crewManNumber Crew man number
	 * @param statusCode Status code 
	 * @param timestamp In the factory format YYMMDDHHMMSS
	 * @return boolean value to indicate the success or failure of the transaction
	 */	
	@Override
	public boolean postTransaction(
			@QueryParam("partNumber")                String partNumber,  
			@QueryParam("toolOrderNumber")           String toolOrderNumber, 
			@QueryParam("adaDetail")                 String adaDetail, 
			@QueryParam("team")                      String team, 
			@QueryParam("crewManNumber")             String crewManNumber,
			@QueryParam("statusCode")                String statusCode, 
			@QueryParam("timeStamp")                 String timestamp) {
		
		log.info("Status postTransaction: "+
				"partNumber= "+partNumber+", toolOrderNumber= "+toolOrderNumber+
				", adaDetail= "+adaDetail+", team= "+team+
				", crewManNumber= "+crewManNumber+", statusCode= "+statusCode+
				", timestamp= "+timestamp);
		
		boolean status=false;
		PalmdaleTransactions palmdaleTransactions = new PalmdaleTransactions();
		UserTransaction ut = null;
		Connection conn=null;
		
		
		
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin(); // Begin transaction
			
			conn = ConnectionManager.getConnection();
			palmdaleTransactions.postStatus(conn, partNumber, adaDetail, toolOrderNumber, crewManNumber, statusCode, timestamp);
			ut.commit();
		} catch (Exception e) {
			try {ut.rollback();} catch (Exception ee) {}
			log.error("Status postTransaction: "+e.toString());
			status=false;
			return status;
		} finally {
			ConnectionManager.returnConnection(conn);
		}		
		
		status=true;
		return status;
		
	}
}
