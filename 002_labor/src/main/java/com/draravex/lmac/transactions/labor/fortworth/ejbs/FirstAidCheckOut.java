/*
 * Handles first-aid check-out as a clustered stateless session bean that manages its own
 * transactions. Each public method takes a UserTransaction from the injected session context,
 * begins it, and hands the work to Badge or FirstAidTransactions. It then commits, or on any
 * exception rolls back and reports failure instead of throwing. Apart from the injected context
 * and a logger, the bean holds no state between calls.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.fortworth.server.FirstAidTransactions;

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
public class FirstAidCheckOut implements FirstAidCheckOutRemote, FirstAidCheckOutLocal
{
	/**
	 * Injected by the container; with bean-managed transactions, both methods get their
	 * UserTransaction only from here.
	 */
	@Resource
	SessionContext sessionCtx = null;
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Returns whatever Badge.validate produces. Any exception, including one from begin or commit,
	 * is logged and replaced by a failure record that carries the supervisor message.
	 */
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String deviceId, @QueryParam("siteCode") String site)
	{
		UserTransaction ut = null;
		Badge badge = new Badge();
		ResultRecord rr = null;
		try
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timestamp, deviceId, site);
			ut.commit();
		}
		catch (Exception e)
		{
			log.error("FirstAidCheckOut validateBadge: " + e.toString());
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			// Rollback errors are swallowed, so the failure record is still returned even when no
			// transaction was ever started.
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
	 * Returns true only once commit succeeds. The finally block always hands the connection back,
	 * passing null if getConnection was never reached.
	 */
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("timeStamp") String timestamp, @QueryParam("deviceId") String deviceId)
	{
		log.info("FirstAidCheckOut postTransaction: peoplsNumber= " + peoplsNumber + ", timestamp= " + timestamp + ", deviceId= " + deviceId);
		FirstAidTransactions firstAidTransactions = new FirstAidTransactions();
		UserTransaction ut = null;
		Connection conn = null;
		boolean success = false;
		try
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			conn = ConnectionManager.getConnection();
			firstAidTransactions.postCheckOut(conn, peoplsNumber, timestamp, deviceId);
			ut.commit();
			success = true;
		}
		catch (Exception e)
		{
			try
			{
				ut.rollback();
			}
			catch (Exception se)
			{
			}
			log.error("FirstAidCheckOut postTransaction: " + e.toString());
			success = false;
		}
		finally
		{
			ConnectionManager.returnConnection(conn);
		}
		return success;
	}
}
