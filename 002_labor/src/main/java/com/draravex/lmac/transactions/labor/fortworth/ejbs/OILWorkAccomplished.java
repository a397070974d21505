/*
 * Stateless bean with bean-managed transactions behind the OIL work-accomplished transaction. It
 * checks a scanned badge, looks up a task center and a charge number, and then posts the labor
 * record. Each method catches every exception, logs it, and returns a failure record or false with
 * a supervisor-contact message instead of throwing. validateBadge and postTransaction wrap their
 * work in a UserTransaction taken from the injected session context, while the two lookups run
 * without one.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.fortworth.server.LaborTransactions;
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
 * Session Bean implementation class OILWorkAccomplished
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class OILWorkAccomplished implements OILWorkAccomplishedRemote, OILWorkAccomplishedLocal {

	/**
	 * The container injects this context; because transaction management is BEAN, the
	 * UserTransaction must come from here.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	Logger log;

	/**
	 * Default constructor. 
	 */
	public OILWorkAccomplished() {
		log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	}

	/**
	 * Validate the scanned badge for the specified transaction class.
	 */
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) {
		UserTransaction ut = null;
		ResultRecord rr = null;
		try {
			// Begin and commit bracket the badge check so that data access inside Badge.validate
			// joins one transaction; any exception replaces whatever validate returned.
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			Badge badge = new Badge();
			rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, siteCode);
			ut.commit();
		}
		catch(Exception e) {
			log.error("OILWorkAccomplished ValidateBadge: " + e.toString());
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			// If getUserTransaction failed, ut is still null and rollback throws; the empty catch
			// absorbs this and any other rollback failure, so the error record is still returned.
			try {
				ut.rollback();
			}
			catch(Exception ee) { }
		}
		return rr;		 
	}
	
	/**
	 * Get the task center with the specified task center.
	 */
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter) {
		TaskCenterRecord result = null;
		try {
			TaskCenter tc = new TaskCenter();
			// A null from select goes back to the caller unchanged; only an exception produces the
			// error record.
			result = tc.select(taskCenter);
		}
		catch(Exception e) {
			log.error("OILWorkAccomplished getTaskCenter: " + e.toString());
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;	 
	}

	/**
	 * Get the charge number matching the specified charge number; absence accounts are rejected.
	 */
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) {
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try {
			result = cn.select(chargeNumber);
			// Only an exact, case-sensitive "X" marks an absence account; that record keeps its
			// looked-up fields but comes back with success false.
			if(result != null && result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X")) {
				result.setSuccess(false);
				result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
			}
		}
		catch(Exception e) {
			log.error("OILWorkAccomplished getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;	 
	}

	/**
	 * Post the OILWorkAccomplished transaction with the specified values.
	 */
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("foremanCode") String foremanCode, @QueryParam("taskCenter") String taskCenter, @QueryParam("department") String department, 
			@QueryParam("chargeNumber") String chargeNumber, @QueryParam("tvShipOperSuppCode") String tvShipOperSuppCode, @QueryParam("percentageComplete") String percentageComplete, @QueryParam("shift") String shift, 
			@QueryParam("loopFlag") String loopFlag, @QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId, @QueryParam("site") String site) {
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try {
			log.info("OILWorkAccomplished postTransaction: peoplsNumber= " + peoplsNumber + ", foremanCode= " + foremanCode +
					", taskCenter= " + taskCenter+ ", department= " + department + ", chargeNumber= " + chargeNumber +
					", tvShipOperSuppCode= " + tvShipOperSuppCode + ", percentageComplete= " + percentageComplete +
					", shift= " + shift + ", loopFlag= " + loopFlag + ", timestamp= " + timestamp + ", terminalId= " + terminalId +
					", site= " + site);
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			// The connection is taken after begin and handed back in the finally block on every
			// path, even when it is still null.
			conn = ConnectionManager.getConnection();
			LaborTransactions laborTransactions = new LaborTransactions();
			// The operation/support code gets one trailing space (a null becomes "null "), and
			// percentage complete goes through rightJustifyZeroFill with width 3; other values
			// pass unchanged.
			laborTransactions.postOILWorkAccomplished(conn, peoplsNumber, foremanCode, taskCenter, department,
					chargeNumber, tvShipOperSuppCode + " ", Utilities.rightJustifyZeroFill(percentageComplete, 3),
					shift, loopFlag, timestamp, terminalId, site);
			ut.commit();
			// success becomes true only after commit returns, so a commit failure reports false.
			success = true;
		}
		catch(Exception e) {
			log.error("OILWorkAccomplished postTransaction: " + e.toString());
			success = false;
			try {
				ut.rollback();
			}
			catch(Exception ee) {	}
		}
		finally {
			ConnectionManager.returnConnection(conn);
		}
		return success;
	}
}
