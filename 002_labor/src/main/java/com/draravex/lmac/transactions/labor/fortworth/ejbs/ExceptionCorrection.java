/*
 * Stateless bean with bean-managed transactions that records clock-in and clock-out corrections,
 * each carrying both a supervisor badge and an employee badge. validateBadge wraps Badge.validate
 * in a UserTransaction and converts any exception into a failure ResultRecord. Each correction
 * method uses one UserTransaction and one pooled connection to write a correction through
 * MiscTransactions and a clock record through StarsETGTransactions. It commits only after both
 * calls return. The two correction methods differ only in the MiscTransactions method they call
 * and the "I" or "O" flag passed to postClock.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.fortworth.server.MiscTransactions;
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

@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class ExceptionCorrection implements ExceptionCorrectionRemote, ExceptionCorrectionLocal{

	/**
	 * The container injects this context, and calling getUserTransaction on it requires the
	 * bean-managed transactions declared on the class.
	 */
	@Resource
	SessionContext sessionCtx = null;

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	@Override
	public ResultRecord validateBadge(
			@QueryParam("proxNumber") String proxNumber, 
			@QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode){

		UserTransaction ut = null;
		ResultRecord rr = null;

		try{
			ut = sessionCtx.getUserTransaction();
			ut.begin();

			Badge badge = new Badge();

			// Unlike the prox-only check in EngineeringDrawings, this call also forwards the
			// barcode and transaction class.
			rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, siteCode);

			ut.commit();

		}catch(Exception e){

			log.error("ExceptionCorrection ValidateBadge: " + e.toString());
			// A fresh record replaces whatever rr held, so a failed call still returns a non-null
			// result carrying the data-access message.
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try{
				ut.rollback();
			}catch(Exception ee){}

		}
		return rr;
	}



	@Override
	public boolean postClockInCorrection(
			@QueryParam("supervisorBadge") String supervisorBadge, 
			@QueryParam("employeeBadge") String employeeBadge,
			@QueryParam("transactionDate") String transactionDate,
			@QueryParam("transactionTime") String transactionTime,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("starsNumber") String starsNumber){

		log.info("ExceptionCorrection postClockInCorrection: supervisorBadge= " + supervisorBadge
				+ " employeeBadge= " + employeeBadge 
				+ " transactionDate= " + transactionDate 
				+ " transactionTime= " + transactionTime 
				+ " timestamp= " + timestamp 
				+ " terminalId= " + terminalId 
				+ " starsNumber= " + starsNumber);

		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;

		try{

			ut = sessionCtx.getUserTransaction();
			ut.begin();
			conn = ConnectionManager.getConnection();

			MiscTransactions miscTransactions = new MiscTransactions();

			StarsETGTransactions starsETGTransactons = new StarsETGTransactions();

			// substring(2) drops the first two characters of the date for this write only, so an
			// eight-character date becomes six characters. A null date throws here, which leads to
			// rollback and a false reply.
			miscTransactions.postClockInCorrection(conn, supervisorBadge, employeeBadge, 
					transactionDate.substring(2), transactionTime,  timestamp, terminalId);

			// The clock stamp is the full date, then the time, then five zero characters. With an
			// eight-character date and a four-character time, the stamp is 17 characters long.
			starsETGTransactons.postClock(conn, starsNumber, transactionDate+transactionTime+"00000", terminalId, "I");

			// Commit is reached only when both posts returned without exception, so a failure in
			// postClock skips it and goes to rollback.
			ut.commit();
			success = true;

		}catch(Exception e){

			success = false;
			log.error("ExceptionCorrection postClockInCorrection: " + e.toString());
			try{ut.rollback();}catch(Exception ee){}

		}finally{

			// The connection is handed back on every path, after either commit or rollback.
			ConnectionManager.returnConnection(conn);

		}

		return success;

	}

	@Override
	public boolean postClockOutCorrection(
			@QueryParam("supervisorBadge") String supervisorBadge, 
			@QueryParam("employeeBadge") String employeeBadge,
			@QueryParam("transactionDate") String transactionDate,
			@QueryParam("transactionTime") String transactionTime,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("starsNumber") String starsNumber){

		log.info("ExceptionCorrection postClockOutCorrection: supervisorBadge= " + supervisorBadge
				+ " employeeBadge= " + employeeBadge 
				+ " transactionDate= " + transactionDate 
				+ " transactionTime= " + transactionTime 
				+ " timestamp= " + timestamp 
				+ " terminalId= " + terminalId 
				+ " starsNumber= " + starsNumber);

		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;

		try{

			ut = sessionCtx.getUserTransaction();
			ut.begin();
			conn = ConnectionManager.getConnection();

			MiscTransactions miscTransactions = new MiscTransactions();
			
			StarsETGTransactions starsETGTransactons = new StarsETGTransactions();

			// Follows the same steps as postClockInCorrection, including the two-character cut of
			// the date, but calls the clock-out correction write.
			miscTransactions.postClockOutCorrection(conn, supervisorBadge, employeeBadge, 
					transactionDate.substring(2), transactionTime,  timestamp, terminalId);

			// Passes "O" where the clock-in method passes "I", and builds the stamp from the same
			// concatenation.
			starsETGTransactons.postClock(conn, starsNumber, transactionDate+transactionTime+"00000", terminalId, "O");

			ut.commit();
			success = true;

		}catch(Exception e){

			success = false;
			log.error("ExceptionCorrection postClockOutCorrection: " + e.toString());
			try{ut.rollback();}catch(Exception ee){}

		}finally{

			ConnectionManager.returnConnection(conn);

		}

		return success;

	}


}
