/*
 * Serves a Fort Worth QAR tracking client through three calls: a badge check, a charge number
 * lookup and a posting step. Each call hands the data work to a helper object and turns any
 * exception into a failure result instead of passing it to the caller. The badge check and the
 * post each run in a transaction that the bean opens and closes itself through the session
 * context. The charge number lookup runs without one. No call depends on another having run first,
 * and the fields hold no per-call state.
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
 * This class implements the Session EJB for QAR Tracking for Fort Worth
 *  
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class QARTracking implements QARTrackingRemote, QARTrackingLocal {
	/**
	 * The container injects this. It is used only to get the UserTransaction, which bean-managed
	 * demarcation permits.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	/**
	 * The same logger name is used by every bean in this package shown here, so their messages end
	 * up together.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	@Override
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) {
		UserTransaction ut = null;
		ResultRecord rr = null;
		
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			Badge badge = new Badge();
			// Unlike the other beans here, this passes null where they pass a transaction class.
			rr = badge.validate(proxNumber, barcodeNumber, null, timeStamp, terminalId, siteCode);
			ut.commit();
		} catch (Exception e) {
			log.error("QARTracking ValidateBadge: " + e.toString());
			// Any failure, including one thrown by commit, discards a partial result. The caller
			// gets success false and a generic data access message.
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try {
				ut.rollback();
			}
			catch (Exception ee) {
				// too bad, nothing we can do
			}
		}
		
		return rr;
	}

	@Override
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) {
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try {
			result = cn.select(chargeNumber);
			// A record whose absence flag is "X" becomes a failure even though the account was
			// found. For example, a flag of "X" sets success false with the absence message, while
			// "x" passes because the compare is case-sensitive. A null record is returned as it
			// is.
			if (result != null && result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X")) {
				result.setSuccess(false);
				result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
			}
		} catch (Exception e) {
			log.error("QARTracking getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}
	
	@Override
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("qarNumber") String qarNumber, 
			@QueryParam("stationNumber") String stationNumber, @QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId) {
		// Every argument is logged before any work starts, so the request is traced even if
		// posting fails.
		log.info("QARTracking postTransaction: peoplsNumber= " + peoplsNumber + ", qarNumber= " + qarNumber + ", stationNumber= " + stationNumber
				+ ", timestamp= " + timestamp + ", terminalId= " + terminalId);
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			conn = ConnectionManager.getConnection();
			MiscTransactions miscTransactions = new MiscTransactions();
			miscTransactions.postQARTracking(conn, peoplsNumber, qarNumber, stationNumber, timestamp, terminalId);
			// True is set only once commit returns. An exception anywhere from begin through
			// commit leaves the result false.
			ut.commit();			
			success = true;
		}
		catch (Exception e) {
			log.error("QARTracking postTransaction: " + e.toString());
			success = false;
			try {
				ut.rollback();
			}
			catch (Exception ee) {
				// too bad, nothing we can do
			}
		}
		finally {
			// Runs on both success and failure, handing back whatever connection was obtained.
			ConnectionManager.returnConnection(conn);
		}
		
		return success;
	}
}
