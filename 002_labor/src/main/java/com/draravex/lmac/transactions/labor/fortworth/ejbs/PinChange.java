/*
 * A stateless, clustered bean for changing a badge PIN. validateBadge checks a badge through
 * Badge.validate, and postTransaction stores a new PIN for a physical badge number at a site
 * through LaborTransactions. Both methods run in a bean-managed transaction begun and committed
 * via the injected SessionContext, and any exception rolls that transaction back.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.fortworth.server.LaborTransactions;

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
 * Bean-managed transactions leave begin, commit and rollback to this class's own code.
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN) 
public class PinChange implements PinChangeRemote, PinChangeLocal {

	@Resource
	SessionContext sessionCtx = null;
	
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	

	/**
	 * Unlike the tool beans, this passes barcodeNumber and transactionClass through to
	 * Badge.validate instead of nulls.
	 */
	@Override
	public ResultRecord validateBadge(			
			@QueryParam(value = "proxNumber") String proxNumber,
			@QueryParam(value = "barcodeNumber") String barcodeNumber,
			@QueryParam(value = "transactionClass") String transactionClass,
			@QueryParam(value = "timeStamp") String timeStamp,
			@QueryParam(value = "terminalId") String terminalId,
			@QueryParam(value = "siteCode") String siteCode) {

		UserTransaction ut = null;
		ResultRecord rr = new ResultRecord();
		Badge badge = new Badge();
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, siteCode);
			ut.commit();
		} catch (Exception e) {
			
			// On failure, the flag and message are set on whatever record rr holds. That is the
			// initial empty one if validate threw, or validate's own record with its message
			// overwritten if commit threw. The stack trace goes to standard error, not the log.
			e.printStackTrace();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try {
				ut.rollback();
			} catch (Exception ee) {
			}

		}
		return rr;

	}

	/**
	 * This returns true only after commit. LaborTransactions is constructed before the try, so a
	 * failure there escapes instead of returning false.
	 */
	@Override
	public boolean postTransaction(			
			@QueryParam(value = "physicalBadgeNumber") String physicalBadgeNumber,			
			@QueryParam(value = "siteCode") String siteCode,
			@QueryParam(value = "pin") String pin,
			@QueryParam(value = "timeStamp") String timestamp, 
			@QueryParam(value = "terminalId") String terminalId) {
		
		// the PIN itself is never written to the log
		log.info("PinChange postTransaction:" +				
				" physicalBadgeNumber= " + physicalBadgeNumber +
				", siteCode= " + siteCode +
				", pin= ****" + 
				", timestamp= " + timestamp + 
				", terminalId= " + terminalId);		
		
		
		boolean status = false;
		LaborTransactions laborTransactions = new LaborTransactions();
		UserTransaction ut = null;
		Connection conn = null;
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			conn = ConnectionManager.getConnection();
			laborTransactions.postPINChange(conn, physicalBadgeNumber, siteCode, pin, timestamp, terminalId);
			ut.commit();			
			status = true;

		} catch (Exception e) {
			status = false;
			log.error("PinChange postTransaction: " + e.toString());
			try {
				ut.rollback();
			} catch (Exception se) {

			}
		}
		finally {
				// The connection is returned on every path, and conn is null if getConnection was
				// never reached.
				ConnectionManager.returnConnection(conn);	
		}
		return status;
	}

}
