/*
 * Records work-accomplished entries through a clustered stateless bean with bean-managed
 * transactions. It offers the same badge, task-center and charge-number checks as the labor bean,
 * plus its own posting. Badge validation and posting are wrapped in a UserTransaction from the
 * session context; the lookups are not. Failures are never thrown: they become null, false, or a
 * record with success false and a message.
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

@Stateless
@Clustered
@LocalBean
@TransactionManagement(value = TransactionManagementType.BEAN)
public class AOILWorkAccomplished implements AOILWorkAccomplishedRemote, AOILWorkAccomplishedLocal {

	@Resource
	SessionContext sessionCtx = null;
	
	/**
	 * Same class code as the labor bean; it is handed to Badge.validate and to
	 * postAOILWorkAccomplished.
	 */
	public final static String TRANSACTION_CLASS = "C002";

	/**
	 * Instance logger on the same category the labor bean uses, so entries from both land under
	 * one log4j category.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	@Override
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("timeStamp") String timeStamp,
							@QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) {
		UserTransaction ut = null;
		ResultRecord rr = null;
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			Badge badge = new Badge();
			// The commit runs only if validate returns normally; an exception skips it and leads
			// to rollback and a null result.
			rr = badge.validate(proxNumber,barcodeNumber,TRANSACTION_CLASS,timeStamp, terminalId, siteCode);
			ut.commit();
			return rr;
		} catch (Exception e) {
			// Swallows rollback errors, including the NullPointerException raised when ut was
			// never obtained.
			try {ut.rollback();} catch (Exception ee) {}
			log.error("AOILWorkAccomplished ValidateBadge: " + e.toString());
			return null;
		}		
	}

	@Override
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter) {
		TaskCenterRecord result = null;
		try {
			TaskCenter tc = new TaskCenter();
			result = tc.select(taskCenter);
		} catch (Exception e) {
			log.error("AOILWorkAccomplished getTaskCenter: " + e.toString());
			// On error the caller still gets a record, with success false and a contact-supervisor
			// message.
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
			// Only an absence flag equal to "X" rejects the charge; null results and null flags
			// pass through untouched.
			if (result != null) {
				if (result.getAbsenceFlag() != null) {
					if (result.getAbsenceFlag().equals("X")) {
						result.setSuccess(false);
						result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
					}
				}
			}
		} catch (Exception e) {
			log.error("AOILWorkAccomplished getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);	
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}

	@Override
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("foremanCode") String foremanCode, @QueryParam("taskCenter") String taskCenter,
								 @QueryParam("department") String department, @QueryParam("chargeNumber") String chargeNumber, @QueryParam("operation") String operation,
								 @QueryParam("percentageComplete") String percentageComplete, @QueryParam("shift") String shift, @QueryParam("loopFlag") String loopFlag,
								 @QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId, @QueryParam("site") String site) {
		log.info("AOILWorkAccomplished postTransaction: peoplsNumber= " + peoplsNumber + " foremanCode= " + foremanCode + " taskCenter= " + taskCenter + " department= " + department
								 + " chargeNumber= " + chargeNumber + " operation= " + operation + " percentageComplete= " + percentageComplete + " shift= " + shift + " loopFlag= " + loopFlag
								 + " timestamp= " + timestamp + " terminalId= " + terminalId + " site= " + site);
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try {
			ut = sessionCtx.getUserTransaction();
			// The transaction begins before the connection is borrowed, so a failure in
			// getConnection still goes through rollback.
			ut.begin();
			conn = ConnectionManager.getConnection();
			LaborTransactions laborTransactions = new LaborTransactions();
			// The operation is padded with six leading and four trailing spaces, so "12" becomes "
			// 12    "; a null operation is concatenated as the text "null". The percentage passes
			// through rightJustifyZeroFill with width 3 before posting.
			laborTransactions.postAOILWorkAccomplished(conn, peoplsNumber, foremanCode, taskCenter, department, chargeNumber, "      " + operation + "    ", 
															Utilities.rightJustifyZeroFill(percentageComplete, 3), shift, loopFlag, timestamp, terminalId, site, TRANSACTION_CLASS);
			// Set before commit, but a commit failure jumps to the catch, which resets it to
			// false, so true still means committed.
			success = true;
			ut.commit();
		} catch (Exception e) {
			success = false;
			try {ut.rollback();} catch (Exception ee) {}
			log.error("AOILWorkAccomplished postTransaction: " + e.toString());
		} finally {
			// Returns the connection on success and failure alike; conn is null if the failure
			// came before getConnection.
			ConnectionManager.returnConnection(conn);
		}
		return success;
	}

}
