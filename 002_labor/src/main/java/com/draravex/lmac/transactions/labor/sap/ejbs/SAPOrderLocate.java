/*
 * Serves order-location requests from labor terminals: it looks up a task center, checks an order,
 * and posts an order-location transaction. Each method catches any Exception and returns a failure
 * value instead of throwing. getTaskCenter and validateOrder only read, through TaskCenter and
 * ewiOrderDetails. postTransaction runs MiscTransactions.postSAPOrderLocation inside a
 * bean-managed UserTransaction on a pooled connection, and hands the connection back in finally.
 */
package com.draravex.lmac.transactions.labor.sap.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.services.BaseSAPServices;
import com.draravex.lmac.transactions.labor.fortworth.server.MiscTransactions;
import com.draravex.lmac.transactions.labor.fortworth.server.TaskCenter;
import com.draravex.lmac.transactions.labor.fortworth.server.ewiDB.ewiOrderDetails;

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
 * Bean-managed demarcation is what allows sessionCtx.getUserTransaction() in postTransaction;
 * under container management that call throws IllegalStateException.
 */
@Stateless
@LocalBean
@Clustered
@TransactionManagement(TransactionManagementType.BEAN)
//Default transaction handling is Container i.e. TransactionManagementType.CONTAINER
public class SAPOrderLocate extends BaseSAPServices implements SAPOrderLocateRemote,
		SAPOrderLocateLocal {

	/**
	 * Filled in by the container on injection, and the source of the only transaction boundary
	 * this class opens.
	 */
	@Resource SessionContext sessionCtx=null;	
	/**
	 * Passed unchanged as the final argument of postSAPOrderLocation; callers of postTransaction
	 * cannot choose it.
	 */
	public static final String TRANSACTION_CLASS = "C008";

	/**
	 * Uses the same logger category as SAPStdLabor, so both beans write to one log stream.
	 */
	Logger logger = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Returns whatever TaskCenter.select yields for the key. On an exception it instead builds a
	 * fresh record with success false and a supervisor message, so callers must check the success
	 * flag.
	 */
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter){
		TaskCenterRecord result = null;
		try{
			TaskCenter tc = new TaskCenter();
			result = tc.select(taskCenter);
		}catch (Exception e){
			logger.error(e);
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		
		return result;
	}
	
	public String validateOrder(@QueryParam("orderNumber") String orderNumber) {
			
		String response = "CONTACT SUPERV - POSTING ERROR";
		try {
			
			logger.debug("initiate EwiOrderDetails lookup for " + orderNumber);
			ewiOrderDetails eod = new ewiOrderDetails();
			// A true lookup result is reported as "OPEN OPERATIONS EXIST!", and false as "OK".
			if (eod.lookupOrder(orderNumber)){
				response = "OPEN OPERATIONS EXIST!";
			} else {
				response = "OK";
			}
			logger.debug("Lookup Result = " + response);
			
		} catch (Exception e) {
			logger.error(e);
			// A failed lookup gets the same text that postTransaction uses for posting failures.
			response = "CONTACT SUPERV - POSTING ERROR";
		}  

		return response;

	}

	@Override	
	public String postTransaction(@QueryParam("peoplsNumber") String peoplsNumber,
		@QueryParam("workCenter") String workCenter,
		@QueryParam("costCenter") String costCenter, 
		@QueryParam("chargeNumber") String chargeNumber,
		@QueryParam("timeStamp") String timestamp,
		@QueryParam("terminalId") String terminalId, 
		@QueryParam("transactionId") String transactionId, 
		@QueryParam("chrgFlag") String chrgFlag,
		@QueryParam("ntLoginId") String ntLoginId, 
		@QueryParam("site") String site) {


		// Every argument is logged at info level before any work, so rejected requests still leave
		// a trace.
		logger.info("SAPOrderLocate postTransaction: "
				+ "peoplsNumber= " + peoplsNumber 
				+ ", workCenter= " + workCenter 
				+ ", costCenter= " + costCenter 
				+ ", chargeNumber= " + chargeNumber 
				+ ", timestamp= " + timestamp 
				+ ", terminalId= " + terminalId
				+ ", transactionId= " + transactionId 
				+ ", chrgFlag= " + chrgFlag 
				+ ", ntLoginId= " + ntLoginId
				+ ", site= " + site); 

		String response = "CONTACT SUPERV - POSTING ERROR";

		UserTransaction ut = null;
		Connection conn=null;

		try {
			ut = sessionCtx.getUserTransaction();
			// The transaction begins before the connection is taken, so the connection is obtained
			// while the transaction is active.
			ut.begin();

			conn = ConnectionManager.getConnection();
			MiscTransactions miscTransactions = new MiscTransactions();
			// Only workCenter and costCenter are reshaped, to widths 6 and 4; all other values go
			// through as received.
			response = miscTransactions.postSAPOrderLocation(conn, peoplsNumber, 
					Utilities.leftJustifyBlankFill(workCenter, 6),
					Utilities.leftJustifyBlankFill(costCenter, 4),
					chargeNumber, timestamp, terminalId, transactionId, 
					chrgFlag, ntLoginId, site,TRANSACTION_CLASS);

			// response already holds the posting result here, so a commit that throws must not
			// leave it in place.
			ut.commit();

		} catch (Exception e) {
			e.printStackTrace();
			// Overwriting response ensures a failed commit reports the error text rather than the
			// posting result.
			response = "CONTACT SUPERV - POSTING ERROR";
			try{
				ut.rollback();
			}catch(Exception ee)
			{}
		} finally {
			// conn is still null here if begin or getConnection threw.
			ConnectionManager.returnConnection(conn);
		}

		return response;

	}

}
