/*
 * Stateless, clustered session bean behind the QARFixComplete remote and local views. It validates
 * a badge, looks up a charge number with the same absence-account guard as PinLabor, and posts
 * through MiscTransactions.postQARFixComplete. Badge validation and the post each run in a
 * bean-managed UserTransaction; the charge lookup does not. Errors are logged and reported as a
 * failure record or a false result, never thrown.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.fortworth.server.MiscTransactions;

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
public class QARFixComplete implements QARFixCompleteRemote, QARFixCompleteLocal
{
	/**
	 * Container-injected session context that supplies the UserTransaction for validateBadge and
	 * postTransaction.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	@Override
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String barcodeNumber,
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
			// Prox and barcode numbers are both checked, but the transaction class is passed as
			// null.
			rr = badge.validate(proxNumber, barcodeNumber, null, timeStamp, terminalId, siteCode);
			ut.commit();
		}
		catch (Exception e)
		{
			log.error("QARFixComplete ValidateBadge: " + e.toString());
			// Any record validate returned is dropped on failure, so a commit error yields a fresh
			// record with only the failure flag and message.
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

	@Override
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber)
	{
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try
		{
			result = cn.select(chargeNumber);
			// A record whose absence flag equals "X" comes back with success false; a null from
			// select is returned unchanged.
			if (result != null && result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X"))
			{
				result.setSuccess(false);
				result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
			}
		}
		catch (Exception e)
		{
			log.error("QARFixComplete getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}

	@Override
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber,
			@QueryParam("qualityDocument") String qualityDocument,
			@QueryParam("serialNumber") String serialNumber,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId)
	{
		log.info("QARFixComplete postTransaction: peoplsNumber= " + peoplsNumber 
			+ ", qualityDocument= " + qualityDocument
			+ ", serialNumber= " + serialNumber 
			+ ", timestamp= " + timestamp
			+ ", terminalId= " + terminalId);
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			// The connection is obtained after begin and used for the single MiscTransactions post
			// inside the same transaction span.
			conn = ConnectionManager.getConnection();
			MiscTransactions miscTransactions = new MiscTransactions();
			miscTransactions.postQARFixComplete(conn, peoplsNumber, qualityDocument, serialNumber, timestamp, terminalId);
			ut.commit();
			// Reached only after commit returns, so true means the post was committed.
			success = true;
		}
		catch (Exception e)
		{
			log.error("QARFixComplete postTransaction: " + e.toString());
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
			// Always returns the connection, even when it was never obtained and conn is null.
			ConnectionManager.returnConnection(conn);
		}
		return success;
	}
}
