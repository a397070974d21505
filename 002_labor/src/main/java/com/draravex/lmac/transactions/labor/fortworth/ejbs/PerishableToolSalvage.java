/*
 * A stateless, clustered session bean for salvaging perishable tools. It validates a proximity
 * badge, looks up a task center, checks that a tool exists, and posts the move of a tool quantity
 * from a losing location to a salvage location under peoplsNumber. Badge validation and posting
 * run in transactions that the bean begins and commits through the injected SessionContext, while
 * the two lookups use none. Any Exception is logged and turned into a failure record or false, so
 * callers receive a result instead of an exception.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.fortworth.server.PerishableTool;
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

/**
 * With bean-managed transactions the container begins nothing here; each transactional method
 * drives sessionCtx's UserTransaction itself.
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class PerishableToolSalvage implements PerishableToolSalvageRemote, PerishableToolSalvageLocal {

	/**
	 * The container injects this context, which supplies the UserTransaction used by
	 * validateProxBadge and postTransaction.
	 */
	@Resource
	SessionContext sessionCtx = null;

	/**
	 * The logger shares a fixed category name with the other beans in this package that use it, so
	 * its entries land in the same logger.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Null fills Badge.validate's second and third arguments, which PinChange fills with a barcode
	 * number and a transaction class.
	 */
	@Override
	public ResultRecord validateProxBadge(
			@QueryParam(value = "proxNumber") String proxNumber,
			@QueryParam(value = "timeStamp") String timeStamp,
			@QueryParam(value = "terminalId") String terminalId,
			@QueryParam(value = "siteCode") String siteCode) {
		
		UserTransaction ut = null;
		ResultRecord rr = null;
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			Badge badge = new Badge();
			rr = badge.validate(proxNumber, null, null, timeStamp, terminalId, siteCode);			
			ut.commit();

		} catch (Exception e) {
			// A failure anywhere in begin, validate or commit replaces the result with a new
			// record carrying success false and the supervisor message.
			log.error("PerishableToolSalvage ValidateBadge: " + e.toString());
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			// Rollback errors are ignored so the failure record still returns, including when ut
			// is null because getUserTransaction failed.
			try {
				ut.rollback();
			} catch (Exception ee) {
			}

		}
		return rr;
	}

	/**
	 * This runs with no transaction; on an error the caller gets a failure TaskCenterRecord, not
	 * null.
	 */
	@Override
	public TaskCenterRecord getTaskCenter(
			@QueryParam(value = "taskCenter") String taskCenter) {
		
 		TaskCenterRecord result = null;
		try {			
			TaskCenter tc = new TaskCenter();
			result = tc.select(taskCenter);

		} catch (Exception e) {
			log.error("PerishableToolSalvage getTaskCenter: " + e.toString());
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}

		return result;
	}

	/**
	 * False means either that the tool does not exist or that the lookup threw; the two cases are
	 * not told apart.
	 */
	@Override
	public boolean validatePerishableTool(
			@QueryParam(value = "divisionCode") String divisionCode,
			@QueryParam(value = "toolNumber") String toolNumber) {
		boolean result = false;
		try {			
			PerishableTool perishableTool = new PerishableTool();
			result = perishableTool.exists(divisionCode, toolNumber);

		} catch (Exception e) {
			log.error("PerishableToolSalvage validatePerishableTool: " + e.toString());
			result = false;
		}

		return result;
	}

	/**
	 * There are no badge parameters here; the move is recorded against peoplsNumber, and the
	 * values go to ToolingTransactions.postPerishableToolSalvage unchecked.
	 */
	@Override
	public boolean postTransaction(
			@QueryParam(value = "peoplsNumber") String peoplsNumber,
			@QueryParam(value = "losingLocation") String losingLocation,
			@QueryParam(value = "salvageLocation") String salvageLocation,
			@QueryParam(value = "divisionCode") String divisionCode,
			@QueryParam(value = "toolNumber") String toolNumber,
			@QueryParam(value = "quantity") String quantity,
			@QueryParam(value = "timeStamp") String timestamp, 
			@QueryParam(value = "terminalId") String terminalId) {

		// All eight inputs are logged up front, so a post that later fails still leaves its inputs
		// in the log.
		log.info("PerishableToolSalvage postTransaction:" 
					+ " peoplsNumber= " + peoplsNumber
					+ ", losingLocation= " + losingLocation
					+ ", salvageLocation= " + salvageLocation
					+ ", divisionCode= " + divisionCode
					+ ", toolNumber= " + toolNumber
					+ ", quantity= " + quantity
					+ ", timestamp= " + timestamp 
					+ ", terminalId= " + terminalId);

		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try {

			ut = sessionCtx.getUserTransaction();
			ut.begin();

			// The connection is obtained after begin, and the finally block returns it on every
			// path.
			conn = ConnectionManager.getConnection();
			ToolingTransactions toolingTransactions = new ToolingTransactions();

			toolingTransactions.postPerishableToolSalvage(conn,
					peoplsNumber, losingLocation, salvageLocation, divisionCode, toolNumber, quantity, timestamp, terminalId);

			ut.commit();
			// Setting the flag after commit means a commit failure is reported as false.
			success = true;

		} catch (Exception e) {
			log.error("PerishableToolSalvage postTransaction: " + e.toString());
			success = false;
			try {
				ut.rollback();
			} catch (Exception ee) {
			}
		} finally {
			// conn is still null here if the failure happened before getConnection ran.
			ConnectionManager.returnConnection(conn);
		}

		return success;
	}
	

}
