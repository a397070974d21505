/*
 * Stateless bean with bean-managed transactions for the order-location transaction, fixed to
 * transaction class C008. Clients validate a badge, look up a task center and a charge number, and
 * then post. For certain task-center and charge-flag combinations, posting first asks whether the
 * order still has open operations in SFM and refuses the post if it does. Every method turns
 * exceptions into a failure record or a supervisor-contact message string rather than throwing.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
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
 * Session Bean implementation class OrderLocation
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class OrderLocation implements OrderLocationRemote, OrderLocationLocal {

	@Resource
	SessionContext sessionCtx = null;

	/**
	 * Badge validation and the posting call both receive this value, so the two steps agree on one
	 * transaction class.
	 */
	public static final String TRANSACTION_CLASS = "C008";

	/**
	 * The logger is static, so all pooled instances share it on the shop-floor client category.
	 */
	private static Logger logger = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	public OrderLocation() { }

	/**
	 * This function validates the scanned badge for the Order Location transaction class.
	 * @param proxNumber
	 * @param barcodeNumber
	 * @param timeStamp
	 * @param terminalId
	 * @param siteCode
	 * @return		: ResultRecord 
	 */
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) {
		UserTransaction ut = null;
		ResultRecord rr = null;
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			Badge badge = new Badge();
			rr = badge.validate(proxNumber, barcodeNumber, TRANSACTION_CLASS, timeStamp, terminalId, siteCode);
			ut.commit();
		}
		catch(Exception e) {
			logger.error("OrderLocation ValidateBadge: " + e.toString());
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			// Rollback failures are swallowed, including the null ut left when getUserTransaction
			// fails, so the error record is still returned.
			try {
				ut.rollback();
			}
			catch(Exception ee) { }
		}
		return rr;		 

	}

	/**
	 * The getTaskCenter function returns the information for the specified task center.
	 * @param taskCenter
	 * @return       : TaskCenterRecord result
	 */
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter) {
		TaskCenterRecord result = null;
		try {
			TaskCenter tc = new TaskCenter();
			// Runs without a user transaction; a null from select is returned unchanged, and only
			// an exception yields the error record.
			result = tc.select(taskCenter);
		}
		catch(Exception e) {
			logger.error("OrderLocation getTaskCenter: " + e.toString());
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;	 
	}

	/**
	 * The getChargeNumber function returns the charge number information for the specified
	 * charge number; absence accounts are rejected.
	 * @param chargeNumber
	 * @return       : ChargeNumberRecord result
	 */
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) {
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try {
			result = cn.select(chargeNumber);
			// Only an exact "X" absence flag is rejected; the record keeps its other fields but
			// success becomes false.
			if(result != null && result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X")) {
				result.setSuccess(false);
				result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
			}
		}
		catch(Exception e) {
			logger.error("OrderLocation  getChargeNumber: " + e.getMessage());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;	 
	}

	/**
	 * This function posts the Order Location transaction with the request arguments.
	 * @param peoplsNumber
	 * @param taskCenter
	 * @param department
	 * @param chargeNumber
	 * @param timestamp
	 * @param terminalId
	 * @param transactionId
	 * @param chrgFlag
	 * @param ntLoginId
	 * @param site
	 * @return		: String
	 */
	public String postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("taskCenter") String taskCenter, @QueryParam("department") String department, @QueryParam("chargeNumber") String chargeNumber, @QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId, @QueryParam("transactionId") String transactionId, @QueryParam("chrgFlag") String chrgFlag, @QueryParam("ntLoginId") String ntLoginId, @QueryParam("site") String site) {

		logger.info("OrderLocation postTransaction: peoplsNumber= " + peoplsNumber + ", taskCenter= " + taskCenter + ", department= " + department +
				", chargeNumber= " + chargeNumber + ", timestamp= " + timestamp + ", terminalId= " + terminalId +
				", transactionId= " + transactionId + ", chrgFlag= " + chrgFlag + ", ntLoginId= " + ntLoginId + ", site= " + site);

		UserTransaction ut = null;
		// Preset to the posting-error text, which the catch also sets, so every path returns a
		// string.
		String response = "CONTACT SUPERV - POSTING ERROR";
		Connection conn = null;
		try {
			ewiOrderDetails ewiDetails = new ewiOrderDetails();
			ut = sessionCtx.getUserTransaction();
			// The connection is taken before any transaction begins and is returned in finally,
			// even on the early return below.
			conn = ConnectionManager.getConnection();
			MiscTransactions miscTransactions = new MiscTransactions();

			// Short-circuit evaluation runs the SFM lookup only when the trimmed task center is
			// 997, 998, D48 or MH1 and the trimmed flag is S, T or U, ignoring case. For example,
			// " d48 " with "t" reaches the lookup, while "D48" with "X" goes straight to posting.
			// A null task center or flag throws here and ends in the posting-error response.
			if((taskCenter.trim().equalsIgnoreCase("997") || taskCenter.trim().equalsIgnoreCase("998") || taskCenter.trim().equalsIgnoreCase("D48") || taskCenter.trim().equalsIgnoreCase("MH1")) && 
					(chrgFlag.trim().equalsIgnoreCase("S") || chrgFlag.trim().equalsIgnoreCase("T") || chrgFlag.trim().equalsIgnoreCase("U")) &&
					ewiDetails.operationsOpenForOrderInSFM(logger, chargeNumber)) {
				// Returns before begin, so no transaction is opened and nothing is posted.
				return "OPEN OPERATIONS EXIST IN SFM"; 
			}
			else {
				ut.begin();
				// The task center goes through leftJustifyBlankFill with width 6, and the string
				// returned by the posting call becomes the response.
				response = miscTransactions.postOrderLocation(logger, conn, peoplsNumber, Utilities.leftJustifyBlankFill(taskCenter, 6), 
						department, chargeNumber, timestamp, terminalId, transactionId, chrgFlag, ntLoginId, site, TRANSACTION_CLASS);
				// If commit throws, the catch replaces the posting call's response with the
				// posting-error text.
				ut.commit();
			}
		}
		catch(Exception e) {
			logger.error("OrderLocation postTransaction: " + e);
			response = "CONTACT SUPERV - POSTING ERROR";
			try {
				ut.rollback();
			}
			catch(Exception ee) { }
		}
		finally {
			ConnectionManager.returnConnection(conn);
		}    
		return response;
	}
}
