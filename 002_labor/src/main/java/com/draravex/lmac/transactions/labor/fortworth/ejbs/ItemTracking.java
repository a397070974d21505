package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.fortworth.server.ItemTransactions;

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
 * Bean-managed transactions: each call begins and ends its own UserTransaction from sessionCtx.
 */
@Clustered
@Stateless
@LocalBean
@TransactionManagement(value=TransactionManagementType.BEAN)
public class ItemTracking implements ItemTrackingRemote, ItemTrackingLocal {

	@Resource
	SessionContext sessionCtx = null;
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	/**
	 * Validates a badge inside a user transaction.
	 * @param proxNumber The prox number of the badge
	 * @param barcodeNumber The barcode number of the badge
	 * @param transactionClass The transaction class
	 * @param timestamp The time of the transaction
	 * @param terminalId The terminal or device that the action is occurring on
	 * @param siteCode The site code
	 * @return ResultRecord Return a result record object
	 */
	public ResultRecord validateBadge
			(
			@QueryParam("proxNumber")String proxNumber, 
			@QueryParam("barcodeNumber")String barcodeNumber,
			@QueryParam("transactionClass")String transactionClass,
			@QueryParam("timeStamp")String timestamp, 
			@QueryParam("terminalId")String terminalId,
			@QueryParam("siteCode") String siteCode
			)
	{
		UserTransaction ut = null;
		// The record is created up front so the catch block can mark it failed. If validate
		// returns and commit then throws, the validator's own record comes back with success false
		// and the data access message.
		ResultRecord rr = new ResultRecord();
		Badge badge = new Badge();
		try 
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			rr=badge.validate(proxNumber, barcodeNumber, transactionClass, timestamp, terminalId, siteCode);
			ut.commit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			// Rollback errors are swallowed. This includes the null ut left behind when
			// getUserTransaction failed.
			try {ut.rollback();} catch(Exception ee) {}
		}
		return rr;
	}
	
	/**
	 *
	 * @remarks Posts itemNumber, location and terminalId as an item transaction.
	 * @param peoplsNumber The sign-in badge number
	 * @param itemNumber Scanned barcode
	 * @param location Scanned barcode
	 * @param timestamp The time of the transaction
	 * @param terminalId Terminal or device that the action is occurring on
	 * @return Success boolean
	 *
	 */
	public boolean postTransaction(
			@QueryParam("peoplsNumber")String peoplsNumber,
			@QueryParam("itemNumber") String itemNumber, 
			@QueryParam("location") String location,
			@QueryParam("timeStamp") String timestamp, 
			@QueryParam("terminalId") String terminalId
			)
	{
		log.info("ItemTracking postTransaction: peoplsNumber= " + peoplsNumber + ", itemNumber= " + itemNumber + ", location= " + location + ", timestamp= " + timestamp + ", terminalId= " + terminalId);
		boolean status = false;
		UserTransaction ut = null;
		Connection conn = null;
		try 
		{
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			ItemTransactions itemTransactions= new ItemTransactions();
			// The connection is taken after begin. The finally block returns it even when it is
			// still null.
			conn = ConnectionManager.getConnection();
			// postItem takes its arguments in a different order from this method: item, terminal,
			// location, timestamp, then peoplsNumber.
			itemTransactions.postItem(conn, itemNumber, terminalId, location, timestamp, peoplsNumber);
			ut.commit();
			// Set only once commit has returned; every failure path leaves it false.
			status = true;
		} 
		catch (Exception e)
		{
			e.printStackTrace();

			try 
			{
				ut.rollback();
				status = false;
			}
			catch(Exception se) 
			{}
			status = false;
		}
		finally
		{
			ConnectionManager.returnConnection(conn);
		}
		return status;
	}
}
