/*
 * Implements the non-standard labor service behind both the local and the remote view: it checks
 * badges, looks up departments, tool orders, work orders, charge numbers and operation details,
 * and posts labor. Each method builds a fresh helper object, delegates to it, and turns any
 * exception into a logged failure result, either a record with success false and a
 * supervisor-contact message, false, or an empty string, instead of throwing. Both badge checks
 * and postTransaction run inside bean-managed user transactions taken from the injected
 * SessionContext. postTransaction borrows a pooled connection, posts a FortWorth transaction and
 * then a StarsETG transaction on it, and commits only after both return.
 */
package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.common.server.Department;
import com.draravex.lmac.transactions.labor.palmdale.data.PalmdaleToolOrderRecord;
import com.draravex.lmac.transactions.labor.palmdale.data.RelevantOperationData;
import com.draravex.lmac.transactions.labor.palmdale.server.FortWorthTransactions;
import com.draravex.lmac.transactions.labor.palmdale.server.StarsETGTransactions;
import com.draravex.lmac.transactions.labor.palmdale.server.ToolOrder;
import com.draravex.lmac.transactions.labor.palmdale.server.WorkOrder;
import com.draravex.lmac.transactions.labor.palmdale.server.relevantDB.RelevantDBTransactions;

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
 * Stateless, so no caller state survives between calls; BEAN transaction management means the
 * container starts no transaction itself, and only methods that call
 * sessionCtx.getUserTransaction() run in one.
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class NonStandardLabor implements NonStandardLaborRemote, NonStandardLaborLocal {

	/**
	 * Injected by the container; getUserTransaction() on it is allowed because transaction
	 * management is BEAN.
	 */
	@Resource
	SessionContext sessionCtx = null;
	
	/**
	 * Shared by all methods; most failures are logged with the method name and e.toString() only,
	 * without a stack trace.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	public NonStandardLabor() {
	}

	@Override
	public ResultRecord validateBadge(
			@QueryParam("proxNumber") String proxNumber, 
			@QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode) {
		// ut stays null if getUserTransaction itself fails; the rollback in the catch block then
		// throws, and the inner catch swallows that.
		UserTransaction ut = null;
		ResultRecord rr = null;
		
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			
			Badge badge = new Badge();
			// Badge.validate builds the result record; if it or the commit throws, that record is
			// replaced by the generic data-access failure.
			rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, siteCode);
	
			ut.commit();
		} catch (Exception e) {
			// Rollback comes first so the begun transaction is not left open; a failing rollback
			// is ignored so that the original error is the one reported.
			try {
				ut.rollback();
			} catch (Exception ee) {
				//nothing more to do.
			}
			log.error("NonStandardLabor ValidateBadge: " + e.toString());
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return rr;
	}
	
	@Override
	public DepartmentRecord getDepartment(@QueryParam("department") String department) {
		Department dept = new Department();
		DepartmentRecord result = null;
			try {
				// No transaction here; a null from select is returned as is, and only an exception
				// produces a fresh record marked unsuccessful.
				result = dept.select(department);
			} catch (Exception e) {
				log.error("NonStandardLabor getDepartment: " + e.toString());
				result = new DepartmentRecord();
				result.setSuccess(false);
				result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			}
			
			return result;		
	}

	@Override
	public PalmdaleToolOrderRecord getToolOrder(@QueryParam("OrderId") String OrderId) {
		
		PalmdaleToolOrderRecord record = null;
		ToolOrder toolOrder = new ToolOrder();

		try {
			// As in getDepartment, a null from select passes through unchanged and only an
			// exception is turned into a failure record.
			record = toolOrder.select(OrderId);
		} catch (Exception e) {
			log.error("NonStandardLabor getToolOrder: " + e.toString());
			record = new PalmdaleToolOrderRecord();
			record.setSuccess(false);
			record.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}

		return record;
	}	
	
	@Override
	public boolean validateWorkOrder(@QueryParam("workOrderNumber") String workOrderNumber) {
		boolean exists = false;
	
		try {
			WorkOrder workOrder =new WorkOrder();
			// Any exception counts as not existing, so a false result does not tell a missing work
			// order apart from a database failure.
			exists =workOrder.exists(workOrderNumber);
		} catch (Exception e) {
			log.error("NonStandardLabor validateWorkOrder: " + e.toString());
			exists = false;
		}

		return exists;
	}

	@Override
	public boolean validateChargeDepartment(@QueryParam("prefix") String prefix, @QueryParam("department") String department) {
		// Starts true but is always overwritten, either by the helper's answer or by false in the
		// catch block.
		boolean success = true;
		
		ChargeNumber cn = new ChargeNumber();
		try {
			success = cn.validateChargeDepartment(prefix, department);
		} catch (Exception e) {
			log.error("NonStandardLabor validateChargeDepartment: " + e.toString());
			success = false;
		}
		
		return success;
		
	}
	
	@Override
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) {
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try {
			result = cn.select(chargeNumber);
			// if successful, then must check more specifically what was found
			if (result != null) {
				
				// if the result indicates an absence, then result is an error
				if (result.getAbsenceFlag() != null) {
					// Only an exact, case-sensitive "X" marks the record failed; "x", any other
					// value or a null flag leaves the record as select built it, and a null result
					// from select is returned unchanged.
					if (result.getAbsenceFlag().equals("X")) {
						result.setSuccess(false);
						result.setMessage("INVALID WORK ORDER");
					}
				}
				
			}
		} catch (Exception e) {
			log.error("NonStandardLabor getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		
		return result;
		
	}
	
	@Override
	public RelevantOperationData getOperationDetails(@QueryParam("operationNumber") String orderNumber, String operationNumber) {

		RelevantOperationData data = null;
		
		try {
			RelevantDBTransactions relevantDBTransactions = new RelevantDBTransactions();
			// A null from the database helper becomes DATA NOT FOUND, which keeps it distinct from
			// the DATA ACCESS ERROR returned when an exception is thrown.
			data =relevantDBTransactions.getOperationDetails(orderNumber, operationNumber);
			if (data == null) {
				data = new RelevantOperationData();
				data.setSuccess(false);
				data.setMessage("DATA NOT FOUND");
			}
		} catch (Exception e) {
			log.error("NonStandardLabor getOperationDetails: " + e.toString());
			data = new RelevantOperationData();
			data.setSuccess(false);
			data.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return data;
	
	}	

	@Override
	public ResultRecord validateBadgeByProxNumber(@QueryParam("proxNumber") String proxNumber) {
		UserTransaction ut = null;
		ResultRecord record = null;
		Badge badge = new Badge();
		
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			// A null record means the prox number was not found; it is turned into BADGE NOT ON
			// MASTER FILE inside the transaction, before commit.
			record = badge.validateBadgeByProxNumber(proxNumber);
			
			if (record == null) {
				record = new ResultRecord();
				record.setSuccess(false);
				record.setMessage("BADGE NOT ON MASTER FILE");
			}
		
			ut.commit();
		} catch (Exception e) {
			try {
				ut.rollback();
			} catch (Exception ee) {
				//nothing more to do.
			}
			log.error("NonStandardLabor validateBadgeByProxNumber: " + e.toString());
			// If the lookup already produced a record, that same object is reused and its success
			// and message overwritten, so a commit failure after a found badge still reports DATA
			// ACCESS ERROR.
			if (record == null) {
				record = new ResultRecord();
			}
			record.setSuccess(false);
			record.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}	
			
		return record;
		
	}	
	
	@Override
	public String postRelevant(@QueryParam("physicalBadgeNumber") String physicalBadgeNumber, @QueryParam("chargeNumber") String chargeNumber, @QueryParam("operation") String operation) {
		
		log.info("NonStandardLabor postRelevant: physicalBadgeNumber= " + physicalBadgeNumber + ", chargeNumber= " + chargeNumber + ", operation= " + operation);
		
		String response = "";
		try {
			RelevantDBTransactions relevantDBTransactions = new RelevantDBTransactions();
			// The string from postLabor is returned untouched; on an exception the caller gets an
			// empty string instead.
			response = relevantDBTransactions.postLabor(physicalBadgeNumber, chargeNumber, operation);
			
		} catch (Exception e) {
			log.error("NonStandardLabor postRelevant: " + e.toString());
			response = "";
		}

		return response;
		
	}	

	@Override
	public boolean postTransaction(
		@QueryParam("isRelevantOrder") boolean isRelevantOrder,
		@QueryParam("orderSourceCode") String orderSourceCode,
		@QueryParam("chargeNumber") String chargeNumber,
		@QueryParam("partNumber") String partNumber,
		@QueryParam("badge") String badge,
		@QueryParam("deptCostCrew") String deptCostCrew,
		@QueryParam("loopIndicator") String loopIndicator,
		@QueryParam("cardCode") String cardCode,
		@QueryParam("operation") String operation,
		@QueryParam("timeStamp") String timestamp,
		@QueryParam("terminalId") String terminalId,
		@QueryParam("starsNumber") String starsNumber,
		@QueryParam("batch") String batch,
		@QueryParam("qty") String qty,
		@QueryParam("starsEtgDepartment") String starsEtgDepartment,
		@QueryParam("starsEtgTaskCenter") String starsEtgTaskCenter) {
		
		log.info("NonStandardLabor postTransaction: isRelevantOrder= " + isRelevantOrder + ", orderSourceCode= " + orderSourceCode + ", chargeNumber= " + chargeNumber + ", partNumber= " + partNumber + ", badge= " + badge + ", deptCostCrew= " + deptCostCrew + ", loopIndicator= " + loopIndicator + ", cardCode= " + cardCode + ", operation= " + operation + ", timestamp= " + timestamp + ", terminalId= " + terminalId + ", starsNumber= " + starsNumber + ", batch= " + batch + ", qty= " + qty + ", starsEtgDepartment= " + starsEtgDepartment + ", starsEtgTaskCenter= " + starsEtgTaskCenter );
		
		// Set true again after both posts and false in the catch block, so the result is false
		// exactly when some step in the try block threw.
		boolean returnValue = true;
		UserTransaction ut = null;
		Connection conn = null;

		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			// Taken after the transaction begins and handed to both posts; the finally block
			// returns it to ConnectionManager on every path, even when it is still null because an
			// earlier step failed.
			conn = ConnectionManager.getConnection();
			FortWorthTransactions fortWorthTransactions = new FortWorthTransactions();
			
			// partNum defaults to a single space and the three order numbers to empty strings; at
			// most one order number is filled below, chosen by the kind of charge number.
			String partNum = " ";
			String toolOrderNumber = "";
			String shopOrderNumber = "";
			String workOrderNumber = "";
			
			// For a relevant order, orderSourceCode "T" in either case means a tool order and
			// anything else a shop order; a null orderSourceCode throws and ends in the rollback
			// path.
			if (isRelevantOrder) {
				// determine the transaction type
				if (orderSourceCode.equalsIgnoreCase("T")) {
					toolOrderNumber = chargeNumber;
				} else {
					shopOrderNumber = chargeNumber;
				}
				
				partNum = partNumber;
				
			} else {
				
				// Otherwise a leading capital W marks a work order and is stripped, so "W12345"
				// becomes "12345"; any other charge number is treated as a tool order, and a null
				// one throws here.
				if (chargeNumber.startsWith("W")) {
					// this is a work order number (string without the leading W.
					workOrderNumber = chargeNumber.substring(1);
					
				} else {
					// tool order number
					toolOrderNumber = chargeNumber;
					
					// determine the part number, if possible
					ToolOrder toolOrder = new ToolOrder();
					// If select returns null, partNum stays a single space, but an exception from
					// select aborts the whole posting and rolls it back.
					PalmdaleToolOrderRecord record = toolOrder.select(toolOrderNumber);
					if (record != null) {
						partNum = record.getPartNumber();
					}
				}
			}
			
			log.error("NonStandardLabor: post FortWorth transaction ...");
			// The fourth argument is a single space on every call, and the order numbers are
			// passed as prepared above, empty where they do not apply.
			fortWorthTransactions.postNonStandardLabor(
				conn, 
				badge, 
				deptCostCrew,
				" ", 
				loopIndicator, 
				cardCode, 
				partNum, 
				operation, 
				workOrderNumber, 
				toolOrderNumber,
				shopOrderNumber,
				timestamp, 
				terminalId);
			
			// build the StarsETG charge number: "SO" prefix for shop orders, "TS" for tool orders
			StarsETGTransactions etg = new StarsETGTransactions();
			String starsChargeNumber = "";

			if (isRelevantOrder) {
				// Relevant orders use the three-argument form: chargeNumber "12345", operation
				// "010" and source "S" give "SO12345010".
				starsChargeNumber = transformChargeNum(chargeNumber, operation, orderSourceCode);
				
			} else {
				// Other orders let the card code choose the prefix with an empty minor class, and
				// the raw chargeNumber is used, so a work order keeps its W: card "101", "W12345"
				// and operation "020" give "SOW12345020".
				starsChargeNumber = transformChargeNum(cardCode, chargeNumber, operation, "");
			}
			
			log.error("NonStandardLabor: post StarsETG transaction ...");
			// A non-blank deptCostCrew keeps a supplied task center or derives one; a null or
			// blank deptCostCrew forces the task center to empty even when the caller supplied
			// one.
			if ((deptCostCrew != null) && (deptCostCrew.trim().length() > 0)) {
				// With no task center supplied, it becomes the two characters at zero-based
				// positions 4 and 5 of what Utilities.getString(deptCostCrew, 8) returns; for a
				// returned "12345678" that is "56".
				if ((starsEtgTaskCenter != null) && (starsEtgTaskCenter.trim().length() > 0)) {
					// we are good
					
				} else {
					// derive the task center from deptCostCrew
					starsEtgTaskCenter = Utilities.getString(deptCostCrew, 8).substring(4, 6);
				}
				
			} else {
				starsEtgTaskCenter = "";
			}
			
			// Posted after FortWorth on the same connection and before commit, so a failure here
			// goes through the same catch block and rollback as a FortWorth failure.
			etg.postNonStandardLabor(
				conn, 
				starsNumber, 
				timestamp,
				terminalId,
				deptCostCrew,
				batch,
				qty,
				starsChargeNumber,
				starsEtgTaskCenter);

			returnValue = true;
			
			ut.commit();
		} catch (Exception ex) {
			// Here the failure is printed as a stack trace instead of logged, and the caller gets
			// only false, with no message.
			ex.printStackTrace();
			returnValue = false;
			try {
				ut.rollback();
			} catch (Exception e) {
				// nothind else to do.
			}
		} finally {
			ConnectionManager.returnConnection(conn);
		}

		return returnValue;
	}
	
	/**
	 * Card code "101" gives "SO" + charge + operation + minor class, "301" gives "TS" + charge +
	 * minor class with no operation, and any other code returns the charge number unchanged, for
	 * example ("301", "A789", "010", "") gives "TSA789"; a null cardCode throws.
	 */
	private String transformChargeNum(String cardCode, String chargeNum, String operation, String minorClass) {
		if (cardCode.equals("101")) {	
			chargeNum = "SO" + chargeNum + operation + minorClass; // SO + Dept/Order/oper + minor class
		}
		else 
			if (cardCode.equals("301")) { 
				chargeNum = "TS" + chargeNum + minorClass;						        // TS + Tool + minor class
			}		
		
		return chargeNum;
	}		
	
	/**
	 * Here only orderSourceCode, compared case-insensitively, picks the prefix, and the operation
	 * is always appended, so ("A789", "010", "t") gives "TSA789010", unlike the card-code form.
	 */
	private String transformChargeNum(String chargeNum, String operation, String orderSourceCode) {
		if(orderSourceCode.equalsIgnoreCase("T")) {
			return "TS" + chargeNum + operation;
		}
		
		return "SO" + chargeNum + operation;
	}
}
