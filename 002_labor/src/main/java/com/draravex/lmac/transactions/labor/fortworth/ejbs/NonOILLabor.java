/*
 * Exposes shop-floor labor operations as a stateless, clustered session bean with both a remote
 * and a local view, and each view is also a JSON REST resource. The badge, task center, department
 * and charge number lookups hand off to server classes. If one of these throws inside its try
 * block, the method returns a failed record with a fixed supervisor message instead of throwing.
 * postTransaction writes the labor row and, unless the charge number is "P0000000", an ETG record.
 * It does both inside one bean-managed user transaction on one pooled connection. No per-call
 * state is kept in fields, because the container may give any pooled instance to any caller.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ETGUtilities;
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

@Stateless
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
@Clustered
public class NonOILLabor implements NonOILLaborRemote, NonOILLaborLocal
{
	/**
	 * Injected by the container. Transactions are bean-managed, so validateBadge and
	 * postTransaction take their UserTransaction from here and begin, commit and roll it back
	 * themselves.
	 */
	@Resource
	SessionContext sessionCtx = null;

	/**
	 * Passed as the transaction class to badge validation and to the labor post. OILLabor defines
	 * the same value.
	 */
	public static final String TRANSACTION_CLASS = "C002";

	/**
	 * OILLabor logs under the same name, so every message starts with the bean and method name to
	 * tell the two apart.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Badge.validate runs inside its own user transaction, and the commit happens only if it
	 * returns normally. On any exception the result becomes a failed ResultRecord with a generic
	 * data-access message, and a rollback is tried. An error from that rollback is dropped, so the
	 * failure record is still returned.
	 */
	@Override
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode)
	{
		UserTransaction ut = null;
		ResultRecord rr = null;
		try
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			Badge badge = new Badge();
			rr = badge.validate(proxNumber, barcodeNumber, TRANSACTION_CLASS, timeStamp, terminalId, siteCode);
			ut.commit();
		}
		catch (Exception e)
		{
			log.error("NonOILLabor ValidateBadge: " + e.toString());
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try
			{
				ut.rollback();
			}
			catch (Exception ee)
			{
			}
		}
		return rr;
	}

	/**
	 * A plain lookup with no user transaction. A null from select is returned unchanged; only an
	 * exception produces the failed record.
	 */
	@Override
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter)
	{
		TaskCenterRecord result = null;
		try
		{
			TaskCenter tc = new TaskCenter();
			result = tc.select(taskCenter);
		}
		catch (Exception e)
		{
			log.error("NonOILLabor getTaskCenter: " + e.toString());
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}

	/**
	 * Works like getTaskCenter, but for departments: no transaction, null passed through, and an
	 * exception becomes a failed record.
	 */
	@Override
	public DepartmentRecord getDepartment(@QueryParam("department") String department)
	{
		DepartmentRecord deptRecord = null;
		try
		{
			Department dept = new Department();
			deptRecord = dept.select(department);
		}
		catch (Exception e)
		{
			log.error("NonOILLabor getDepartment: " + e.toString());
			deptRecord = new DepartmentRecord();
			deptRecord.setSuccess(false);
			deptRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return deptRecord;
	}

	/**
	 * If the found record's absence flag equals "X", the record is kept but marked failed with a
	 * cannot-charge message. The caller still gets the other fields along with the reason. A null
	 * record or a null flag skips the check, and the nested ifs are what keep those cases from
	 * throwing.
	 */
	@Override
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber)
	{
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try
		{
			result = cn.select(chargeNumber);
			if (result != null)
				if (result.getAbsenceFlag() != null)
					if (result.getAbsenceFlag().equals("X"))
					{
						result.setSuccess(false);
						result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
					}
		}
		catch (Exception e)
		{
			log.error("NonOILLabor getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}

	/**
	 * Returns true only when both posts and the commit finish without an exception. Anything
	 * thrown is logged, followed by a rollback attempt and a false result, so the caller learns
	 * nothing about the cause. That includes a NullPointerException from a null chargeNumber.
	 */
	@Override
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("taskCenter") String taskCenter, @QueryParam("department") String department, @QueryParam("chargeNumber") String chargeNumber, @QueryParam("prorateFlag") String prorateFlag, @QueryParam("correctionBadge") String correctionBadge, @QueryParam("transactionDate") String transactionDate, @QueryParam("transactionTime") String transactionTime, @QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId, @QueryParam("chrgFlag") String chrgFlag, @QueryParam("batch") String batch, @QueryParam("qty") String qty, @QueryParam("starsNumber") String starsNumber, @QueryParam("site") String site)
	{
		// Every parameter is logged before any work starts, so failed calls can be traced from
		// their inputs.
		log.info("NonOILLabor postTransaction: peoplsNumber= " + peoplsNumber + ", taskCenter= " + taskCenter + ", department= " + department + ", chargeNumber= " + chargeNumber + ", prorateFlag= " + prorateFlag + ", correctionBadge= " + correctionBadge + ", transactionDate= " + transactionDate + ", transactionTime= " + transactionTime + ", timestamp= " + timestamp + ", terminalId= " + terminalId + ", chrgFlag= " + chrgFlag + ", batch= " + batch + ", qty= " + qty + ", starsNumber= " + starsNumber + ", site= " + site);
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			// The connection is taken after the transaction begins, and both posts below share it.
			conn = ConnectionManager.getConnection();
			LaborTransactions laborTransactions = new LaborTransactions();
			StarsETGTransactions starsETGTransactons = new StarsETGTransactions();
			laborTransactions.postNonOILLabor(conn, peoplsNumber, taskCenter, department, chargeNumber, prorateFlag, correctionBadge, transactionDate, transactionTime, timestamp, terminalId, chrgFlag, TRANSACTION_CLASS);
			// Example: chargeNumber "P0000000" skips this block and commits after the labor post
			// alone. Any other value also gets the ETG post.
			if (!chargeNumber.equals("P0000000"))
			{
				// The ETG post receives a charge number converted through ETGUtilities from the
				// site and the original number, not the raw one.
				String tmpChrgNum = ETGUtilities.getETGChargeNumber(site, "", "", chargeNumber, 44);
				// For a correction, meaning a non-empty correctionBadge, the timestamp is rebuilt
				// as transactionDate + transactionTime + "0S". This runs after postNonOILLabor, so
				// only the ETG post sees the rebuilt value.
				if (correctionBadge != null)
					if (correctionBadge.length() > 0)
						timestamp = transactionDate + transactionTime + "0S";
				starsETGTransactons.postCommonLabor(conn, correctionBadge, starsNumber, timestamp, terminalId, department, batch, qty, tmpChrgNum, taskCenter, ETGUtilities.getETGSiteName(site));
			}
			// Commit comes after both posts, so an exception from either one reaches the catch
			// before any commit and leads to a rollback call.
			ut.commit();
			success = true;
		}
		catch (Exception e)
		{
			log.error("NonOILLabor postTransaction: " + e.toString());
			success = false;
			try
			{
				ut.rollback();
			}
			catch (Exception ee)
			{
			}
		}
		finally
		{
			// Runs on success and on failure. conn is still null here if getConnection threw.
			ConnectionManager.returnConnection(conn);
		}
		return success;
	}
}
