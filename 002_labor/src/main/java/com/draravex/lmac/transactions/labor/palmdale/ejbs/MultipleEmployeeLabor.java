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

/*
 * Stateless bean exposing the multiple employee labor RESTful web services.
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(value = TransactionManagementType.BEAN)
public class MultipleEmployeeLabor implements MultipleEmployeeLaborRemote, MultipleEmployeeLaborLocal { 
	/**
	 * Injected by the container. With bean-managed transactions, getUserTransaction is allowed on
	 * this context.
	 */
	@Resource
	SessionContext sessionCtx = null;

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/*
	 * This method validates a badge number of the operator performing an operation. Input
	 * parameters: proxNumber the Prox number that identifies the employee. barcodeNumber the
	 * badge number or ID of the employee. transactionClass defines the current transaction
	 * class this badge is requesting. timeStamp, terminalId and siteCode are passed on to the
	 * badge validation.
	 * 
	 * Output parameters: rr The result of the operation, with a message and a success flag.
	 * On a data access error the success flag is false.
	 */
	@Override
	public ResultRecord validateBadge(@QueryParam("proxNumber") 
		String proxNumber, 
		@QueryParam("barcodeNumber") 
		String barcodeNumber, 
		@QueryParam("transactionClass") 
		String transactionClass, 
		@QueryParam("timeStamp") 
		String timeStamp, 
		@QueryParam("terminalId") 
		String terminalId, 
		@QueryParam("siteCode") 
		String siteCode) {

		UserTransaction ut = null;
		ResultRecord rr = null;

		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			Badge badge = new Badge();

			rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, siteCode);

			ut.commit();

		} catch (Exception e) {
			try {
				ut.rollback();
			} catch (Exception ee) {
			}

			log.error("MultipleEmployeeLabor ValidateBadge: " + e.toString());

			// On any failure a fresh record replaces whatever validate returned, so only
			// success=false and the message reach the caller.
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return rr;

	}

	/*
	 * This method provides the department data for a department code.
	 * 
	 * @QueryParam("department") is the department code.
	 * 
	 * @deptRecord DepartmentRecord is the data for the department provided by the department
	 * code.
	 */
	@Override
	public DepartmentRecord getDepartment(@QueryParam("department") 
		String department) {
		DepartmentRecord deptRecord = null;

		try {
			Department dept = new Department();
			// The result of select is returned as is, including null.
			deptRecord = dept.select(department);
		} catch (Exception e) {
			log.error("MultipleEmployeeLabor getDepartment: " + e.toString());

			deptRecord = new DepartmentRecord();
			deptRecord.setSuccess(false);
			deptRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return deptRecord;
	}

	/*
	 * This method tells if the charge number prefix belongs to the provided department.
	 * 
	 * @QueryParam("prefix") is the charge number prefix.
	 * 
	 * @QueryParam("department") is the department code.
	 * 
	 * @success is a boolean telling if the charge number belongs to the department.
	 */
	@Override
	public boolean validateChargeDepartment(@QueryParam("prefix") 
		String prefix, 
		@QueryParam("department") 
		String department) {

		// This initial true is always overwritten, either by the validator's answer or by false on
		// error.
		boolean success = true;
		ChargeNumber cn = new ChargeNumber();

		try {
			success = cn.validateChargeDepartment(prefix, department);
		} catch (Exception e) {
			log.error("MultipleEmployeeLabor validateChargeDepartment: " + e.toString());
			success = false;
		}
		return success;
	}
 
	// Looks up a tool order by its id.
	@Override
	public PalmdaleToolOrderRecord getToolOrder(@QueryParam("OrderId") 
	String OrderId) {
		ToolOrder toolOrder = new ToolOrder();
		// Initialize return object
		PalmdaleToolOrderRecord record = null;

		try {
			// A null from select is returned unchanged. Only an exception produces a failed
			// record.
			record = toolOrder.select(OrderId);
		} catch (Exception e) {
			log.error("MultipleEmployeeLabor  getToolOrder: " + e.toString());

			record = new PalmdaleToolOrderRecord();
			record.setSuccess(false);
			record.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return record;
	}

	/*
	 * This method validates a Work Order Number.
	 * Input parameters: workOrderNumber contains the work order number.
	 * Output parameters: exists is a boolean value indicating if the work order was verified.
	 */
	@Override
	public boolean validateWorkOrder(@QueryParam("workOrderNumber") 
		String workOrderNumber) {
		
		boolean exists = false;
		try {
			WorkOrder workOrder = new WorkOrder();
			exists = workOrder.exists(workOrderNumber);
						
		} catch (Exception e) {
			log.error("MultipleEmployeeLabor validateWorkOrder: " + e.toString());
			exists = false;
		}
		return exists;
	}
	
	/*
	 * This method looks up a Charge Number.
	 * Input parameters: chargeNumber contains the Charge Number to be validated.
	 * Output parameters: result returns a ChargeNumberRecord with the result data. A record
	 * with an absence flag, or a data access error, sets success to false with an
	 * explanatory message. 
	 */
	@Override
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") 
		String chargeNumber) {
		
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try {
			result = cn.select(chargeNumber);
			// A record with a non-null absence flag is still returned, but marked failed. A null
			// from select is returned unchanged.
			if(result!=null && result.getAbsenceFlag()!=null) {
				result.setSuccess(false);
				result.setMessage("INVALID WORK ORDER");
			}
		} catch (Exception e) {
			log.error("MultipleEmployeeLabor getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}

	

	/*
	 * This method posts the Labor transaction.
	 * Input parameters:
	 *     physicalBadgeNumber is the badge number of the operator.
	 *     chargeNumber is the charge number.
	 *     operation is the operation number.
	 *  
	 * Output parameters: 
	 * 	rsp is the string response regarding status of the operation,
	 *  or an empty string on error.
	 */
	@Override
	public String postRelevant(@QueryParam("physicalBadgeNumber") 
		String physicalBadgeNumber, 
		@QueryParam("chargeNumber") 
		String chargeNumber,
		String operation) {
		log.info("MultipleEmployeeLabor postRelevant: physicalBadgeNumber= " + physicalBadgeNumber
				+ ", chargeNumber= " + chargeNumber);

		UserTransaction ut = null;
		String rsp = "";
		try { 
			RelevantDBTransactions relevantDBTransactions = new RelevantDBTransactions();
			// The result of postLabor is returned as is. Any exception yields an empty string.
			rsp = relevantDBTransactions.postLabor(physicalBadgeNumber, chargeNumber, operation);
		} catch (Exception e) {
			log.error("MultipleEmployeeLabor postRelevant: " + e.toString());
			rsp = "";
		}
		return rsp;
	}

	/*
	 * This method looks up the details of an operation of an order.
	 * @QueryParam("orderNumber") is the Job Number.
	 * @QueryParam("operationNumber") is the Operation number.
	 * @data RelevantOperationData is the return
	 */
	@Override
	public RelevantOperationData getOperationDetails(@QueryParam("orderNumber") 
		String orderNumber, 
		@QueryParam("operationNumber") 
		String operationNumber) {
		RelevantOperationData data = null;

		try {
			RelevantDBTransactions relevantDBTransactions = new RelevantDBTransactions();
			data = relevantDBTransactions.getOperationDetails(orderNumber, operationNumber);

			// Never returns null: a missing operation becomes a failed record with DATA NOT FOUND.
			if (data == null) {
				data = new RelevantOperationData();
				data.setSuccess(false);
				data.setMessage("DATA NOT FOUND");
			}
		} catch (Exception e) {
			log.error("MultipleEmployeeLabor getOperationDetails: " + e.toString());

			data = new RelevantOperationData();
			data.setSuccess(false);
			data.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return data;
	}

    
	/*
	 * This method posts the multiple employee labor transaction to the Fort Worth and the
	 * Stars ETG transactions. isRelevantOrder selects how the charge number is split into
	 * tool order, shop order and work order.
	 * @return returnValue is true when the transaction was posted.
	 */
	@Override
	public boolean postTransaction(@QueryParam("isRelevantOrder") 
		boolean isRelevantOrder, 
		@QueryParam("partNum") 
		String partNum, 
		@QueryParam("orderSourceCode") 
		String orderSourceCode, 
		@QueryParam("peoplsNumber") 
		String peoplsNumber, 
		@QueryParam("chargeNumber") 
		String chargeNumber, 
		@QueryParam("operation") 
		String operation, 
		@QueryParam("cardCode") 
		String cardCode, 
		@QueryParam("deptCostCrew") 
		String deptCostCrew, 
		@QueryParam("timeStamp") 
		String timeStamp, 
		@QueryParam("terminalId") 
		String terminalId, 
		@QueryParam("starsNumber") 
		String starsNumber, 
		@QueryParam("starsEtgTaskCenter") 
		String starsEtgTaskCenter) {
		log.info("MultipleEmployeeLabor postTransaction: isRelevantOrder= " + isRelevantOrder + ", partNum= " + partNum
				+ ", orderSourceCode= " + orderSourceCode + ", peoplsNumber= " + peoplsNumber + ", chargeNumber= "
				+ chargeNumber + ", operation= " + operation + ", cardCode= " + cardCode + ", deptCostCrew= " + deptCostCrew + ", timeStamp= "
				+ timeStamp + ", terminalId= " + terminalId + ", starsNumber= " + starsNumber + ", starsEtgTaskCenter= "
				+ starsEtgTaskCenter);

		boolean returnValue = false;
		UserTransaction ut = null;
		Connection conn = null;
		String starsChargeNumber = "";

		FortWorthTransactions fortWorthTransactions = new FortWorthTransactions();
		StarsETGTransactions starsETGTransactions = new StarsETGTransactions();

		try {
			
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			// Both postings below share this connection. An exception from either one skips commit
			// and rolls back ut.
			conn = ConnectionManager.getConnection();

			if (isRelevantOrder) {
				// In this branch a single space marks an unused order field.
				String toolOrder = " ";
				String shopOrder = " ";

				// The check ignores case, so "T" or "t" fills the tool order and any other code
				// fills the shop order. A null orderSourceCode throws, which rolls back and
				// returns false.
				if (orderSourceCode.equalsIgnoreCase("T")) {
					toolOrder = chargeNumber;
				} else {
					shopOrder = chargeNumber;
				}

				fortWorthTransactions.postMultipleEmployeeLabor(conn, 
					peoplsNumber, 
					" ", 
					cardCode, 
					toolOrder, 
					partNum, 
					shopOrder, 
					operation, 
					deptCostCrew, 
					timeStamp, 
					terminalId);
				
				// For example, chargeNumber "12345" with operation "010" and code "T" gives
				// "TS12345010". Any other code gives "SO12345010".
				starsChargeNumber = transformChargeNum(chargeNumber, operation, orderSourceCode);
  
				starsETGTransactions.postMultLabor(conn, 
					starsNumber, 
					timeStamp, 
					terminalId, 
					Utilities.getString(deptCostCrew, 4), 
					starsChargeNumber, 
					starsEtgTaskCenter);
				returnValue = true;

			} else {
				ToolOrder order = new ToolOrder();
				// The partNum parameter is ignored here. It stays a single space unless the tool
				// order lookup succeeds.
				partNum = " "; 

				// The lookup uses the whole charge number, including a leading W.
				PalmdaleToolOrderRecord record = order.select(chargeNumber);
				if (record != null && record.getSuccess()) {
					partNum = record.getPartNumber();
				}
				
				// A charge number starting with "W" is a work order, otherwise a tool order
				String workOrder = chargeNumber.startsWith("W") ? chargeNumber.substring(1) : " ";
				// For example, "W12345" gives work order "12345" and tool order " ", while "T777"
				// gives work order " " and tool order "T777".
				String toolOrder = chargeNumber.startsWith("W") ? " " : chargeNumber;
				
			    fortWorthTransactions.postMultipleEmployeeLabor(conn, 
			    		peoplsNumber, 
			    		workOrder, 
			    		cardCode, 
			    		toolOrder, 
			    		partNum, 
			    		"", 
			    		"", 
			    		deptCostCrew, 
			    		timeStamp, 
			    		terminalId);
			    
				// Passes the operation as the type, with an empty minor class. For example, card
				// 101 with "W12345" and operation "010" gives "SOW12345010", and card 301 gives
				// "TSW12345". Any other card returns the charge number unchanged.
				starsChargeNumber = transformChargeNum(cardCode, chargeNumber, operation, "");
				
				// The task center is the characters at zero-based positions 4 and 5 of
				// Utilities.getString(deptCostCrew, 8). A shorter string throws
				// StringIndexOutOfBoundsException, which rolls back.
				starsETGTransactions.postMultLabor(conn, 
					starsNumber, 
					timeStamp, 
					terminalId, 
					Utilities.getString(deptCostCrew, 4), 
					starsChargeNumber,
					Utilities.getString(deptCostCrew, 8).substring(4, 6));
			} 

			returnValue = true;
			ut.commit(); 
			
		} catch (Exception ex) {
			log.error("MultipleEmployeeLabor postTransaction: " + ex.toString());
			returnValue = false;

			try {
				ut.rollback();
			} catch (Exception e) {
			}
		} finally {
			// Runs on every path, including when conn is still null.
			ConnectionManager.returnConnection(conn);
		}
		return returnValue;
	}

	/*
	 * This method builds the Stars charge number from the card code, the charge number,
	 * the operation number and the minor class.
	 * 
	 * @return chargeNumber ChargeNumber for the Stars Charge No field.
	 */
	private String transformChargeNum(String cardCode, String chargeNum, String type, String minorClass) {
		// The cardCode comparison is case-sensitive, and a null cardCode throws
		// NullPointerException. Card 301 drops the type. For example, card 101 with "123", type
		// "010" and minor class "A" gives "SO123010A", and card 301 gives "TS123A".
		if (cardCode.equals("101")) {
			chargeNum = "SO" + chargeNum + type + minorClass;
		} else if (cardCode.equals("301")) {
			chargeNum = "TS" + chargeNum + minorClass;
		}
		
		return chargeNum;
	}

	/*
	 * This method builds the Stars charge number from the charge number and the operation
	 * number, prefixed by the order source.
	 * 
	 * @return chargeNumber ChargeNumber for the Stars Charge No field.
	 */
	private String transformChargeNum(String chargeNum, String operation, String orderSourceCode) {
		// Unlike the four-argument form, this one always appends the operation and takes the
		// prefix from orderSourceCode, not from a card code.
		if (orderSourceCode.equalsIgnoreCase("T")) {
			return "TS" + chargeNum + operation;
		} else {
			return "SO" + chargeNum + operation;
		}
	}

}
