/*
 * Backs a Fort Worth tool control station change with two calls. One checks a badge under
 * transaction class C009. The other posts a change, passing a tool serial number, the new control
 * station and the rce, pri and ecd values to a tooling helper. Both calls run in a bean-managed
 * transaction taken from the session context, and both turn any exception into a failure result or
 * false.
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

/**
 * This class implements the Session EJB for Tool Control Station Change for Fort Worth
 *  
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class ToolControlStationChange implements ToolControlStationChangeRemote, ToolControlStationChangeLocal {	
	/**
	 * Injected by the container and used only to get the UserTransaction.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	/**
	 * Shared by badge validation and the posting helper, so both record class C009.
	 */
	public static final String TRANSACTION_CLASS = "C009";
	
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
			// The badge is validated against C009 inside its own transaction.
			rr = badge.validate(proxNumber, barcodeNumber, TRANSACTION_CLASS, timeStamp, terminalId, siteCode);
			ut.commit();
		} catch (Exception e) {
			log.error("ToolControlStationChange ValidateBadge: " + e.toString());
			// Any exception, including one from commit, yields success false with the generic data
			// access message.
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
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("serialNumber") String serialNumber, 
			@QueryParam("controlStation") String controlStation, @QueryParam("rce") String rce, @QueryParam("pri") String pri, 
			@QueryParam("ecd") String ecd, @QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId) {
		// All eight arguments are logged before any work starts, so failed posts can still be
		// traced.
		log.info("ToolControlStationChange postTransaction: peoplsNumber= " + peoplsNumber + ", serialNumber= " + serialNumber + ", controlStation= " + controlStation
				+ ", rce= " + rce + ", pri= " + pri + ", ecd= " + ecd + ", timestamp= " + timestamp + ", terminalId= " + terminalId);
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			conn = ConnectionManager.getConnection();
			ToolingTransactions toolingTransactions = new ToolingTransactions();
			// The connection, taken after begin, and the class constant are passed along with
			// every client value unchanged.
			toolingTransactions.postControlStationChange(conn, peoplsNumber, serialNumber, controlStation, rce, pri, ecd, timestamp, terminalId, TRANSACTION_CLASS);
			ut.commit();
			// Set only after commit completes. Any earlier exception leaves false.
			success = true;
		}
		catch (Exception e) {
			log.error("ToolControlStationChange postTransaction: " + e.toString());
			success = false;
			try {
				ut.rollback();
			}
			catch (Exception ee) {
				// too bad, nothing we can do
			}
		}
		finally {
			// Returns the connection on both success and failure paths.
			ConnectionManager.returnConnection(conn);
		}
		
		return success;
	}
}
