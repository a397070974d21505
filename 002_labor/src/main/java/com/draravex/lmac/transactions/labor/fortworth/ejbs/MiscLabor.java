/*
 * Serves miscellaneous-labor entries from shop-floor terminals as a clustered stateless bean with
 * bean-managed transactions. A terminal can validate a badge under the fixed class C002, look up a
 * department or a charge number, and post an entry. A post writes a labor record through
 * LaborTransactions and a matching record through StarsETGTransactions, both under one
 * UserTransaction and one pooled connection. Every method turns exceptions into a failure result
 * rather than throwing.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ETGUtilities;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.common.server.Department;
import com.draravex.lmac.transactions.labor.fortworth.server.LaborTransactions;
import com.draravex.lmac.transactions.labor.fortworth.server.StarsETGTransactions;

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

@Clustered
@Stateless
@LocalBean
@TransactionManagement(value = TransactionManagementType.BEAN)
public class MiscLabor implements MiscLaborRemote, MiscLaborLocal
{
	/**
	 * validateBadge and postTransaction take their UserTransaction from this context, while the
	 * two lookup methods start none.
	 */
	@Resource
	SessionContext sessionCtx = null;

	// C002 is the class code for miscellaneous Labor
	public static final String TRANSACTION_CLASS = "C002";
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * The caller cannot choose the transaction class here, because it is always C002. An error
	 * from begin, validate or commit yields a failure record instead.
	 */
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode)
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
			log.error("MiscLabor ValidateBadge: " + e.toString());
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
	 * Runs without a UserTransaction and passes back whatever Department.select returns, even
	 * null. Only an exception becomes the failure record.
	 */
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
			log.error("MiscLabor getDepartment: " + e.toString());
			deptRecord = new DepartmentRecord();
			deptRecord.setSuccess(false);
			deptRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return deptRecord;
	}

	/**
	 * A record whose absence flag is exactly "X" becomes a failure with the absence-account
	 * message. A null flag or any other value leaves the record as selected, and a null result is
	 * returned as null.
	 */
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber)
	{
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try
		{
			result = cn.select(chargeNumber);
			if (result != null)
				if (result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X"))
				{
					result.setSuccess(false);
					result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
				}
		}
		catch (Exception e)
		{
			log.error("MiscLabor + getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}

	/**
	 * Returns true only when both posts and the commit succeed. If either post throws, the commit
	 * is skipped, a rollback is tried and false is returned.
	 */
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("department") String department, @QueryParam("chargeNumber") String chargeNumber,
			@QueryParam("miscData") String miscData, @QueryParam("correctionBadge") String correctionBadge, @QueryParam("transactionDate") String transactionDate,
			@QueryParam("transactionTime") String transactionTime, @QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId,
			@QueryParam("charFlag") String charFlag, @QueryParam("starsNumber") String starsNumber, @QueryParam("site") String site)
	{
		log.info("MiscLabor postTransaction: peoplsNumber= " + peoplsNumber + ", department= " + department + ", chargeNumber= " + chargeNumber + ", miscData= " + miscData
				+ ", correctionBadge= " + correctionBadge + ", transactionDate= " + transactionDate + ", transactionTime= " + transactionTime + ", timestamp= " + timestamp
				+ ", terminalId= " + terminalId + ", charFlag= " + charFlag + ", starsNumber= " + starsNumber + ", site= " + site);
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			conn = ConnectionManager.getConnection();
			LaborTransactions laborTransactions = new LaborTransactions();
			StarsETGTransactions starsETGTransactons = new StarsETGTransactions();

			// The labor record receives the charge number and misc data as entered, each passed
			// through leftJustifyBlankFill with argument 10, together with the terminal timestamp.
			laborTransactions.postMiscLabor(conn, peoplsNumber, department, Utilities.leftJustifyBlankFill(chargeNumber, 10), Utilities.leftJustifyBlankFill(miscData, 10),
					correctionBadge, transactionDate, transactionTime, timestamp, terminalId, charFlag, TRANSACTION_CLASS, site);

			// chargeNumber is reassigned only after the labor post, so the labor record keeps the
			// entered value and only the ETG post sees the derived one.
			chargeNumber = ETGUtilities.getETGChargeNumber(site, department, miscData, chargeNumber, 41);

			// A correction posts with the entered transaction date and time instead of the timestamp
			if (correctionBadge != null && correctionBadge.length() > 0)
			{
				// Plain concatenation: a transactionDate of "D" and a transactionTime of "T" give
				// "DT0S". A null or empty correction badge leaves the terminal timestamp as it is.
				timestamp = transactionDate + transactionTime + "0S";
			}

			// The ETG record carries correctionBadge and starsNumber rather than peoplsNumber,
			// plus a site name mapped from the site code.
			starsETGTransactons.postMiscLabor(conn, correctionBadge, starsNumber, timestamp, terminalId, department, "2", chargeNumber, miscData, ETGUtilities.getETGSiteName(site));
			ut.commit();
			success = true;
		}
		catch (Exception e)
		{
			log.error("MiscLabor postTransaction: " + e.toString());
			success = false;
			try
			{
				ut.rollback();
				success = false;
			}
			catch (Exception ee)
			{
				success = false;
			}
		}
		finally
		{
			ConnectionManager.returnConnection(conn);
		}
		return success;
	}

}
