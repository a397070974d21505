/*
 * Serves tooling work-order labor requests: it checks badges, looks up task centers, charge
 * numbers and departments, and posts a labor record plus, for most charge numbers, a set of STARS
 * transactions. The bean manages its own transactions, so badge validation and posting each begin
 * and commit a UserTransaction, while the three lookups run without one. Every method catches all
 * exceptions and turns them into a failed record carrying "CONTACT SUPERV - DATA ACCESS ERROR" or
 * a false return, so no exception reaches the caller. Clients validate and look up first, then
 * call postTransaction.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.common.server.Department;
import com.draravex.lmac.transactions.labor.fortworth.server.StarsETGTransactions;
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

/**
 * Bean-managed transaction management is what allows sessionCtx.getUserTransaction(); under
 * container-managed transactions that call is not permitted.
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(value=TransactionManagementType.BEAN)
public class ToolingWOAccount implements ToolingWOAccountRemote, ToolingWOAccountLocal {
	@Resource
	SessionContext sessionCtx = null;
	
	/**
	 * Class code handed to badge validation and to the work-order posting, tagging this work as
	 * that transaction class.
	 */
	public static final String TRANSACTION_CLASS = "C002";
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	  Validates the badge prox or barcode number within a user transaction
	*/
	@Override
	public ResultRecord validateBadge(
			@QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId, 
			@QueryParam("siteCode") String siteCode)  {
		// If getUserTransaction throws, ut is still null, and the rollback in the catch fails with
		// a NullPointerException that the inner catch swallows.
		UserTransaction ut = null;
		ResultRecord rr = null;
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			Badge badge = new Badge();
			rr = badge.validate(proxNumber,barcodeNumber,TRANSACTION_CLASS,timeStamp,terminalId,siteCode);
			ut.commit();
		} catch(Exception e) {
			log.error("ToolingWOAccount ValidateBadge: "+e.toString());
			// Any failure, including a failed commit, replaces whatever badge.validate returned,
			// so the caller gets this error record instead.
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try {ut.rollback();} catch(Exception ee) {}
		}
		return rr;
	}

	/**
	 * No UserTransaction is opened for this lookup, unlike validateBadge and postTransaction.
	 */
	@Override
	public TaskCenterRecord getTaskCenter(
			@QueryParam("taskCenter") String taskCenter) {
		TaskCenterRecord result = null;
		try {
			TaskCenter tc = new TaskCenter();
			result = tc.select(taskCenter);
		} catch (Exception e) {
			log.error("ToolingWOAccount getTaskCenter: "+e.toString());
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}

	/** 
	  Looks up the charge number and rejects absence accounts.
	*/
	@Override
	public ChargeNumberRecord getChargeNumber(
			@QueryParam("chargeNumber") String chargeNumber) {
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try {
			result =  cn.select(chargeNumber);
			// A null record from select is returned as is. A flag of exactly "X" keeps the record
			// but marks it failed with "CANNOT CHARGE TO ABSENCE ACCOUNT"; "x", "" or a null flag
			// leave it untouched.
			if (result!=null) {
				if (result.getAbsenceFlag()!=null) {
					if (result.getAbsenceFlag().equals("X")) {
						result.setSuccess(false);
						result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
					}
				}
			}
		} catch (Exception e) {
			log.error("ToolingWOAccount getChargeNumber: "+e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}

	@Override
	public DepartmentRecord getDepartment(
			@QueryParam("department") String department) {
		DepartmentRecord deptRecord = null;
		try {
			Department dept = new Department();
			deptRecord = dept.select(department);
		} catch (Exception e) {
			log.error("ToolingWOAccount getDepartment: "+e.toString());
			deptRecord = new DepartmentRecord();
			deptRecord.setSuccess(false);
			deptRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return deptRecord;
	}

	/** 
	  Posts the W/O labor record and, unless the charge number is P0000000,
	  the STARS E036-E046 transactions.
	*/
	@Override
	public boolean postTransaction(
			@QueryParam("peoplsNumber") String peoplsNumber, 
			@QueryParam("chargeNumber") String chargeNumber, 
			@QueryParam("serialNumber") String serialNumber, 
			@QueryParam("prorate") String prorate, 
			@QueryParam("chargeDept") String chargeDept, 
			@QueryParam("taskCenter") String taskCenter, 
			@QueryParam("correctionBadge") String correctionBadge, 
			@QueryParam("transactionDate") String transactionDate, 
			@QueryParam("transactionTime") String transactionTime,
			@QueryParam("timeStamp") String timestamp, 
			@QueryParam("terminalId") String terminalId,
			@QueryParam("starsNumber") String starsNumber, 
			@QueryParam("batch") String batch, 
			@QueryParam("qty") String qty) {
		
		// Logs every input before any work starts, so a posting that fails can still be traced
		// from the info log.
		log.info("ToolingWOAccount postTransaction: "+
			"peoplsNumber= "+peoplsNumber+", "+
			"chargeNumber= "+chargeNumber+", "+
			"serialNumber= "+serialNumber+", "+
			"prorate= "+prorate+", "+
			"chargeDept= "+chargeDept+", "+
			"taskCenter= "+taskCenter+", "+
			"correctionBadge= "+correctionBadge+", "+
			"transactionDate= "+transactionDate+", "+
			"transactionTime= "+transactionTime+", "+
			"timestamp= "+timestamp+", "+
			"terminalId= "+terminalId+", "+
			"starsNumber= "+starsNumber+", "+
			"batch= "+batch+", "+
			"qty= "+qty);

		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			// The connection is taken after ut.begin(), and this one conn is passed to both
			// postings below.
			conn = ConnectionManager.getConnection();
			ToolingTransactions toolingTransactions = new ToolingTransactions();
			StarsETGTransactions starsETGTransactions = new StarsETGTransactions();

			toolingTransactions.postWOLabor(conn,
					peoplsNumber, taskCenter, chargeDept, chargeNumber,
					serialNumber, prorate, correctionBadge, 
					transactionDate, transactionTime, timestamp, terminalId,
					TRANSACTION_CLASS);
			// When the charge number is null or exactly "P0000000", the STARS posting is skipped
			// and only the work-order labor record is written.
			if (chargeNumber != null) {
				if (!chargeNumber.equals("P0000000")) {
					// corrections use the transaction date and time as timestamp
					if (correctionBadge!=null) {
						// A non-empty correction badge replaces the caller's timestamp with one
						// built from the transaction date and time. For example, date ddd and time
						// ttt give "dddttt0S"; a null or empty badge keeps the original timestamp.
						if (correctionBadge.length()>0) {
							timestamp = transactionDate+transactionTime+"0S";
						}
					}
					// The final argument "LW" is a fixed code sent on every call from this bean.
					starsETGTransactions.postE036ThruE046(conn, correctionBadge,
						starsNumber, timestamp, terminalId, chargeDept,
						batch, qty, chargeNumber, serialNumber, 
						taskCenter, "LW");
				}
			}
			// success becomes true only after commit returns. If commit throws, success stays
			// false and a rollback is attempted.
			ut.commit();
			success = true;
		} catch (Exception e) {
			log.error("ToolingWOAccount postTransaction: "+e.toString());
			success = false;
			try {
				ut.rollback();
			} catch (Exception ee) {}
		} finally {
			// Runs on every path, including when getConnection was never reached and conn is still
			// null.
			ConnectionManager.returnConnection(conn);
		}
		return success;
	}
}
