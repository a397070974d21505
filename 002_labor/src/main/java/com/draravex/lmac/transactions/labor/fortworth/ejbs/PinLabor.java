/*
 * Stateless, clustered session bean behind PinLaborRemote and PinLaborLocal that checks a badge,
 * looks up charge number, task center and department records, and posts a labor entry together
 * with a STARS ETG entry. The lookups run without a transaction and turn any exception into a
 * record with success false. Badge checks and posts run inside a UserTransaction that the bean
 * begins and ends itself, since transaction management is BEAN. Callers see errors only as flags,
 * messages or a false result, never as exceptions.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.common.server.Department;
import com.draravex.lmac.transactions.labor.common.server.TaskCenter;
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

/**
 * Other functions related to LMACShopFloor. Implementations of Remote and Local interfaces
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class PinLabor implements PinLaborRemote, PinLaborLocal
{
	/**
	 * Container-injected, replacing the null initializer; it supplies the UserTransaction that
	 * validateBadge and postTransaction begin, commit and roll back.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Validate the proximity card and associated bar code
	 * 
	 * @param proxNumber
	 * @param barcodeNumber
	 * @param transactionClass
	 * @param timeStamp
	 * @param terminalId
	 * @param siteCode
	 * @return
	 */
	@Override
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode)
	{
		// Declared outside the try so the catch can roll back; if getUserTransaction fails, ut
		// stays null, rollback throws, and the empty inner catch absorbs that so the error record
		// is still returned.
		UserTransaction ut = null;
		// Created up front so the catch always has a record to mark: if validate throws, this
		// empty record carries the failure; if only commit throws, the record validate returned is
		// kept but set to failure with the data-access message.
		ResultRecord rr = new ResultRecord();
		Badge badge = new Badge();
		try
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, siteCode);
			ut.commit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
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
	 * Get the ChargeNumberRecord that matches the chargeNumber
	 * 
	 * @param chargeNumber
	 * @return
	 */
	@Override
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber)
	{
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try
		{
			result = cn.select(chargeNumber);
			// Absence-account guard: a found record whose absence flag is exactly "X" comes back
			// with success false and a message, so no labor is booked to it. A null from select is
			// returned as null, not as a failure record.
			if (result != null && result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X"))
			{
				result.setSuccess(false);
				result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
			}
		}
		catch (Exception e)
		{
			log.error("PinLabor getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}
	
	/**
	 * Get the TaskCenterRecord corresponding to taskCenter
	 * 
	 * @param taskCenter
	 * @return
	 */
	@Override
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter)
	{
		TaskCenterRecord result = null;
		try
		{
			// Runs outside any user transaction; whatever select returns, including null, goes
			// back unchanged, and only an exception produces a failure record.
			TaskCenter tc = new TaskCenter();
			result = tc.select(taskCenter);
		}
		catch (Exception e)
		{
			log.error("PinLabor getTaskCenter: " + e.toString());
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}
	/**
	 * Get the DepartmentRecord corresponding to department
	 * 
	 * @param department
	 * @return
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
			log.error("PinLabor getDepartment: " + e.toString());
			deptRecord = new DepartmentRecord();
			deptRecord.setSuccess(false);
			deptRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return deptRecord;
	}
	
	/**
	 * Post labor transactions and STARS ETG transactions in one user transaction
	 * Any exceptions will cause rollbacks of both
	 * 
	 * @param badgeNumber
	 * @param chargeNumber
	 * @param department
	 * @param taskCenter
	 * @param misc
	 * @param tv
	 * @param ap
	 * @param swbs
	 * @param timestamp
	 * @param deviceId
	 * @param starsNumber
	 * @return
	 */
	@Override
	public boolean postTransaction(@QueryParam("badgeNumber") String badgeNumber,
			@QueryParam("chargeNumber") String chargeNumber,
			@QueryParam("department") String department,
			@QueryParam("taskCenter") String taskCenter,
			@QueryParam("misc") String misc,
			@QueryParam("tv") String tv,
			@QueryParam("ap") String ap,
			@QueryParam("swbs") String swbs,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("deviceId") String deviceId,
			@QueryParam("starsNumber") String starsNumber)
	{
		// Every parameter is logged before any work, so a post that later fails still leaves its
		// request in the log.
		log.info("PinLabor postTransaction: badgeNumber= " + badgeNumber
				+", chargeNumber= " + chargeNumber
				+", department= " + department
				+", taskCenter= " + taskCenter
				+", misc= " + misc
				+", tv= " + tv
				+", ap= " + ap
				+", swbs= " + swbs
				+", timestamp= " + timestamp
				+", deviceId= " + deviceId
				+", starsNumber= " + starsNumber);
		boolean status = false;
		LaborTransactions laborTransactions = new LaborTransactions();
		StarsETGTransactions starsETGTransactions = new StarsETGTransactions();
		
		UserTransaction ut = null;
		Connection conn = null;
		try
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			// The connection is taken after begin and handed to both posting calls, so the labor
			// and STARS ETG writes happen within one begin/commit span; if either throws, the
			// catch rolls back and the method returns false.
			conn = ConnectionManager.getConnection();
			laborTransactions.postPINLabor(conn, badgeNumber, chargeNumber, department, taskCenter, misc, tv, ap, swbs, timestamp, deviceId);
			boolean dept017 = false;
			// Prefix test on the raw department: "017" and "0175" both qualify, a null department
			// does not.
			if (department != null && department.startsWith("017")) dept017 = true;
			else dept017 = false;
			/*
			 * For department 017, an 8 character charge number gets misc appended for ETG
			 */
			String etgChargeNumber = chargeNumber.trim();
			// Example: department "017" with charge number " 12345678 " trims to eight characters
			// and gets Utilities.leftJustifyFill(misc, 4, ' ') appended; a seven- or
			// nine-character number, or another department, goes to ETG trimmed only. The labor
			// post above received the charge number as passed. A null charge number throws at
			// trim, after the labor post, and ends in rollback.
			if (dept017 && etgChargeNumber.length() == 8)
				etgChargeNumber += Utilities.leftJustifyFill(misc, 4, ' ');
			starsETGTransactions.postPINLabor(conn, starsNumber, timestamp, deviceId, etgChargeNumber, department, taskCenter,
				misc, tv, ap, swbs);
			ut.commit();
			// Set only after commit returns, so true means both posts were committed.
			status = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			status = false;
			try
			{
				ut.rollback();
			}
			catch (Exception se)
			{
			}
		}
		finally
		{
			// Runs on every path, including when getConnection was never reached and conn is still
			// null.
			ConnectionManager.returnConnection(conn);
		}
		return status;
	}
}
