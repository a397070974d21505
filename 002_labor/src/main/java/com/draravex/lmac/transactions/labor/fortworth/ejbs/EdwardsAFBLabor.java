/*
 * Serves the Edwards AFB labor terminal as a stateless, clustered session bean. validateBadge
 * checks a prox or barcode badge inside a bean-managed transaction. The task-center, department
 * and charge-number lookups report failures through success and message fields instead of
 * exceptions. postTransaction writes a labor record and, for any work order other than P0000000, a
 * STARS ETG record on the same connection, then commits them together or rolls them back together.
 * Calls share only the session context, the transaction-class constant and the logger.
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
import com.draravex.lmac.transactions.labor.fortworth.server.LaborTransactions;
import com.draravex.lmac.transactions.labor.fortworth.server.StarsETGTransactions;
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
 * Bean-managed transactions let validateBadge and postTransaction control begin, commit and
 * rollback themselves.
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(value=TransactionManagementType.BEAN)
public class EdwardsAFBLabor implements EdwardsAFBLaborRemote, EdwardsAFBLaborLocal {

	@Resource
	SessionContext sessionCtx = null;
	/**
	 * Static here, so callers can read it without an instance; the value is the same one
	 * CommonLabor uses.
	 */
	public static final String TRANSACTION_CLASS="C002";
	
	/**
	 * Logs under the shared shop-floor client category, not under a class-based name.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Returns the validated record only after commit; if anything fails, a new failure record is
	 * returned instead.
	 */
	@Override
	public ResultRecord validateBadge(@QueryParam("proxNumber")String proxNumber,
									  @QueryParam("barcodeNumber") String barcodeNumber,
									  @QueryParam("timeStamp")String timeStamp,
									  @QueryParam("terminalId")String terminalId,
									  @QueryParam("siteCode")String siteCode) {

		UserTransaction ut = null;
		ResultRecord rr = null;
		try {
			ut = sessionCtx.getUserTransaction(); 
			ut.begin();
			
			Badge badge = new Badge();
			// Both badge forms are forwarded, and the badge class decides which one to use.
			rr = badge.validate(proxNumber,barcodeNumber,TRANSACTION_CLASS,timeStamp,terminalId,siteCode);

			ut.commit();
			
			return rr;
		} catch (Exception e) {
			// If getUserTransaction itself failed, ut is null and the rollback's exception is
			// swallowed here.
			try {
				ut.rollback(); 
			} catch (Exception ee) {}

			log.error("EdwardsAFBLabor ValidateBadge: "+e.toString());
			
			// A new record is built even when validate already returned one, so a failed commit
			// discards that result.
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			return rr;
		}
	}

	@Override
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter")String taskCenter) {

		TaskCenterRecord result = null;

		try {
			// TaskCenter is constructed inside the try, so an error while building it also
			// produces the failure record.
			TaskCenter tc = new TaskCenter();
			result = tc.select(taskCenter);
		} catch (Exception e) {
			log.error("EdwardsAFBLabor getTaskCenter: "+e.toString());
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		
		return result;
	}

	/**
	 * Unlike in CommonLabor, the Department object is created inside the try, so its construction
	 * errors are reported as well.
	 */
	@Override
	public DepartmentRecord getDepartment(@QueryParam("department")String department) {
		
		Department dept;
		DepartmentRecord deptRecord = null;

		try {
			dept = new Department();

			deptRecord = dept.select(department);
		} catch (Exception e) {
			log.error("EdwardsAFBLabor getDepartment: "+e.toString());
			deptRecord = new DepartmentRecord();
			deptRecord.setSuccess(false);
			deptRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}

		return deptRecord;
	}

	@Override
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber")String chargeNumber) {
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;

		try {
			// A null result passes through unchanged; only an absence flag of "X" turns a found
			// record into a failure.
			result = cn.select(chargeNumber);

			/* Can't allow an Absence account chosen by EdwardsAFBLabor */

			if (result != null && result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X") ) {
				result.setSuccess(false);
				result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
			}
		} catch (Exception e) {
			log.error("EdwardsAFBLabor getChargeNumber: "+e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}

		return result;
	}

	/**
	 * The STARS ETG post is skipped for work order P0000000, and a correction badge swaps the time
	 * stamp that the STARS post uses for one built from transactionDate and transactionTime.
	 */
	@Override
	public boolean postTransaction(@QueryParam("peoplsNumber")String peoplsNumber,
			 					   @QueryParam("taskCenter")String taskCenter,
			 					   @QueryParam("department")String department,
			 					   @QueryParam("woNumber")String woNumber,
			 					   @QueryParam("prorate")String prorate,
			 					   @QueryParam("correctionBadge")String correctionBadge,
			 					   @QueryParam("transactionDate")String transactionDate,
			 					   @QueryParam("transactionTime")String transactionTime,
			 					   @QueryParam("timeStamp")String timestamp,
			 					   @QueryParam("terminalId")String terminalId,
			 					   @QueryParam("starsNumber")String starsNumber,
			 					   @QueryParam("batch")String batch,
			 					   @QueryParam("qty")String qty) {
		
		// Logs all thirteen arguments before the transaction starts.
		log.info("EdwardsAFBLabor postTransaction: peoplsNumber= "+peoplsNumber+" taskCenter= "+taskCenter+
				" department= "+department+" woNumber= "+woNumber+" prorate= "+prorate+
				" correctionBadge= "+correctionBadge+" transactionDate= "+transactionDate+" transactionTime= "+transactionTime+
				" timestamp= "+timestamp+" terminalId= "+terminalId+" starsNumber= "+starsNumber+" batch= "+batch+" qty= "+qty);
		
		
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try {
			ut = sessionCtx.getUserTransaction(); 
			ut.begin();

			conn = ConnectionManager.getConnection();

			LaborTransactions laborTransactions = new LaborTransactions();
			StarsETGTransactions starsETGTransactons = new StarsETGTransactions();
			
			// The labor post always receives the caller's original timestamp; it runs before the
			// reassignment below.
			laborTransactions.postEdwardsAirForceLabor(conn,peoplsNumber,taskCenter,department,woNumber,prorate,correctionBadge,transactionDate,
					transactionTime,timestamp,terminalId,TRANSACTION_CLASS);

			/* Post to STARS ETG unless the work order is P0000000 */
			
			if (!woNumber.equals("P0000000")) {
				/* If correction badge used, create timestamp from transaction date and time */
				
				if (correctionBadge != null && correctionBadge.length() > 0) {
					// Builds the STARS time stamp by joining date, time and the suffix "0S", so
					// date "AB" and time "CD" give "ABCD0S". A null or empty correctionBadge keeps
					// the caller's timestamp. A null woNumber throws at the check above, which
					// leads to rollback and a false result.
					timestamp = transactionDate+transactionTime+"0S";
				}
				// The correction badge is passed on whether or not it is set, on the same
				// connection as the labor post.
				starsETGTransactons.postEdwardsAirForceLabor(conn,correctionBadge,starsNumber,timestamp,terminalId,
					                                     department,batch,qty,woNumber,taskCenter);

			}
						
			// Committing after both posts means a failure in the STARS post also undoes the labor
			// post.
			ut.commit();
			
			success = true;
		} catch (Exception e) {
			success = false;
			log.error("EdwardsAFBLabor postTransaction: "+e.toString());
			try {
				// Rollback errors are ignored, and the method still returns false.
				ut.rollback();
			} catch(Exception ee) {
				
			}
		} finally {
			// Returns the connection on every path, even when conn is still null.
			ConnectionManager.returnConnection(conn);
		}

		return success;
	}
}
