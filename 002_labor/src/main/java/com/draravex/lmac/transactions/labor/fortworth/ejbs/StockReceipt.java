/*
 * Backs a Fort Worth stock receipt client with four calls. They validate a badge under transaction
 * class C002, look up task centers and charge numbers, and post a receipt with its charge number,
 * stock room and two quantities. Badge validation and posting open and close their own
 * transactions through the session context, while the two lookups run without one. Each call
 * catches every exception, logs it and returns a failure record or false. Callers therefore always
 * get an outcome value rather than an exception.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.fortworth.server.MiscTransactions;
import com.draravex.lmac.transactions.labor.fortworth.server.TaskCenter;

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
 * This class implements the Session EJB for Stock Reciept for Fort Worth
 *  
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class StockReceipt implements StockReceiptRemote, StockReceiptLocal {	
	/**
	 * Injected by the container and used only to get the bean-managed UserTransaction.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	/**
	 * Passed to both badge validation and the posting helper, so both steps carry the same class
	 * for this kind of transaction.
	 */
	public static final String TRANSACTION_CLASS = "C002";
	
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	@Override
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) {
		UserTransaction ut = null;
		ResultRecord rr = null;

		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			Badge badge = new Badge();
			// The badge is checked against this bean's transaction class, C002.
			rr = badge.validate(proxNumber, barcodeNumber, TRANSACTION_CLASS, timeStamp, terminalId, siteCode);
			ut.commit();
		} catch (Exception e) {
			log.error("StockReceipt ValidateBadge: " + e.toString());
			// A failure from begin, validation or commit replaces any partial result with success
			// false and a generic data access message.
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try {
				ut.rollback();
			}
			catch (Exception ee) {
				// too bad, nothing we can do
			}
		}

		return rr;
	}

	@Override
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter) {
		TaskCenterRecord result = null;
		try {
			TaskCenter tc = new TaskCenter();
			// Whatever the select returns, including null, is passed through unchanged. Only an
			// exception produces a failure record.
			result = tc.select(taskCenter);		
		} catch (Exception e) {
			log.error("StockReceipt getTaskCenter: " + e.toString());
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}
	
	@Override
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) {
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try {
			result = cn.select(chargeNumber);
			// A record flagged "X" is refused as an absence account with success false. Any other
			// flag value, including "x" or null, leaves the record as selected. A null record
			// passes through as null.
			if (result != null && result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X")) {
				result.setSuccess(false);
				result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
			}
		} catch (Exception e) {
			log.error("StockReceipt getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}
	
	/**
	 * Quantities and flags arrive as unparsed strings and are handed on unchanged. Returns true
	 * only if the commit succeeds. Exceptions are logged, roll back and return false.
	 */
	@Override
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("chargeNumber") String chargeNumber, 
			@QueryParam("stockRoom") String stockRoom, @QueryParam("leftQuantity") String leftQuantity, @QueryParam("rightQuantity") String rightQuantity, 
			@QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId, @QueryParam("chrgFlag") String chrgFlag, 
			@QueryParam("site") String site) {
		// All nine arguments, including both raw quantity strings, are logged before any work
		// starts.
		log.info("StockReceipt postTransaction: peoplsNumber= " + peoplsNumber + ", chargeNumber= " + chargeNumber + ", stockRoom= " + stockRoom
				+ ", leftQuantity= " + leftQuantity + ", rightQuantity= " + rightQuantity + ", timestamp= " + timestamp + ", terminalId= " + terminalId
				+ ", chrgFlag= " + chrgFlag + ", site= " + site);
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			// The connection is taken only after the transaction has begun, and it is the same one
			// handed to the helper.
			conn = ConnectionManager.getConnection();
			MiscTransactions miscTransactions = new MiscTransactions();
			// The transaction class is added as the last argument, after site.
			miscTransactions.postStockReceipt(conn, peoplsNumber, chargeNumber, stockRoom, leftQuantity, rightQuantity, timestamp, terminalId, chrgFlag,
					site, TRANSACTION_CLASS);
			ut.commit();
			// Reached only if commit returns without throwing.
			success = true;
		}
		catch (Exception e) {
			log.error("StockReceipt postTransaction: " + e.toString());
			success = false;
			try {
				ut.rollback();
			}
			catch (Exception ee) {
				// too bad, nothing we can do
			}
		}
		finally {
			// Runs on every path, returning the connection even when posting or commit failed.
			ConnectionManager.returnConnection(conn);
		}
		
		return success;
	}
}
