/*
 * Stateless, clustered session bean behind the PortableToolTracking remote and local views, used
 * to move portable tools between badges. It validates a proximity badge, looks up a task center,
 * checks that a tool number exists, and posts the transfer through ToolingTransactions. Badge
 * checks and posts run inside a bean-managed UserTransaction begun from the session context, while
 * the two lookups run without one. Every failure is logged and turned into a failure record or a
 * false boolean.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.fortworth.server.PortableTool;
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

@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class PortableToolTracking implements PortableToolTrackingRemote, PortableToolTrackingLocal

{
	/**
	 * Container-injected; the source of the UserTransaction used by validateProxBadge and
	 * postTransaction.
	 */
	@Resource
	SessionContext sessionCtx = null;

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Validate the proximity card
	 * 
	 * @param proxNumber
	 * @param timeStamp
	 * @param terminalId
	 * @param siteCode
	 * @return
	 */
	@Override
	public ResultRecord validateProxBadge(@QueryParam("proxNumber") String proxNumber,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode)
	{
		UserTransaction ut = null;
		ResultRecord rr = null;
		try
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			Badge badge = new Badge();
			// Only the prox number is checked here: barcode and transaction class go to
			// Badge.validate as null.
			rr = badge.validate(proxNumber, null, null, timeStamp, terminalId, siteCode);
			ut.commit();
		}
		catch (Exception e)
		{
			log.error("PortableToolTracking ValidateBadge: " + e.toString());
			// Unlike PinLabor, any record validate returned is discarded on failure and replaced
			// by a fresh one carrying only the failure flag and message.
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
			// This TaskCenter is the fortworth server class, not the common one PinLabor uses.
			TaskCenter tc = new TaskCenter();
			result = tc.select(taskCenter);
		}
		catch (Exception e)
		{
			log.error("PortableToolTracking getTaskCenter: " + e.toString());
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}

	/**
	 * Validate the given portable tool number
	 * 
	 * @param portableToolNumber
	 * @param toolTypeFlag
	 * @return
	 */
	@Override
	public boolean validatePortableTool(@QueryParam("portableToolNumber") String portableToolNumber,
			String toolTypeFlag)
	{
		boolean success = false;
		try
		{
			PortableTool portableTool = new PortableTool();
			// No transaction here; an exception and a tool that does not exist both give false, so
			// the caller cannot tell them apart.
			success = portableTool.exists(portableToolNumber, toolTypeFlag);
		}
		catch (Exception se)
		{
			log.error("PortableToolTracking validatePortableTool: " + se.toString());
			success = false;
		}
		return success;
	}


	/**
	 * Post portable tool transactions
	 * Any exceptions will cause rollbacks
	 * 
	 * @param losingBadge
	 * @param gainingBadge
	 * @param location
	 * @param toolNumber
	 * @param timestamp
	 * @param terminalId
	 * @return
	 */
	@Override
	public boolean postTransaction(@QueryParam("losingBadge") String losingBadge,
			@QueryParam("gainingBadge") String gainingBadge,
			@QueryParam("location") String location,
			@QueryParam("toolNumber") String toolNumber,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId)
	{
		log.info("PortableToolTracking postTransaction: losingBadge= " + losingBadge 
			+ ", gainingBadge= " + gainingBadge
			+ ", location= " + location 
			+ ", toolNumber= " + toolNumber 
			+ ", timestamp= " + timestamp
			+ ", terminalId= " + terminalId);
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			conn = ConnectionManager.getConnection();
			ToolingTransactions toolingTransactions = new ToolingTransactions();
			// The fifth argument is always a single space; the rest pass through as received. The
			// connection was taken after begin, so this post runs inside the user transaction
			// span.
			toolingTransactions.postPortableToolTracking(conn, losingBadge, gainingBadge, location, toolNumber, " ", timestamp, terminalId);
			ut.commit();
			// True only after commit; every rollback path, including ut still null when
			// getUserTransaction fails, returns false.
			success = true;
		}
		catch (Exception e)
		{
			log.error("PortableToolTracking postTransaction: " + e.toString());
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
			// Returns the connection on every path, even when conn is still null because
			// getConnection was never reached.
			ConnectionManager.returnConnection(conn);
		}
		return success;
	}
}
