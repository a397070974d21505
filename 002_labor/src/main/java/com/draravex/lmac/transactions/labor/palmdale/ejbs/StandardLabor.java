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
 * The EJB of Palmdale standard labor transactions.
 *
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(value=TransactionManagementType.BEAN) 
public class StandardLabor implements StandardLaborRemote, StandardLaborLocal {
	
	@Resource
	SessionContext sessionCtx = null;        // EJB container instance
	Logger         log        = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	/**
	 * Validates the badge introduced by the user in the terminal.
	 * Returns the following messages:
	 *     SUCCESS
	 *     BADGE EXPIRED
	 *     BADGE NOT ASSIGNED
	 *     INVALID BADGE BARCODE FORMAT
	 *     SYSTEM ERROR, CONTACT SUPERVISOR
	 * 
	 * @param proxNumber Badge prox number
	 * @param barcodeNumber Badge number physically printed on the back in the card
	 * @param transactionClass Transaction class 'C'=charge and 'J'=live assignment
	 * @param timeStamp In the factory format YYYY:JJJ:HH:MM
	 * @param terminalId Terminal id in HEX format hostname + 0 + port
	 * @param siteCode 2 Digit station code, e.g., assembly=03
	 * @return ResultRecord with the empNumber, empDept, lstDept and message
	 */	
	@Override
	public ResultRecord validateBadge(  
			@QueryParam("proxNumber")          String proxNumber,
			@QueryParam("barcodeNumber")       String barcodeNumber,
			@QueryParam("transactionClass")    String transactionClass,
			@QueryParam("timeStamp")           String timeStamp,
			@QueryParam("terminalId")          String terminalId,
			@QueryParam("siteCode")            String siteCode
			) {
		
		ResultRecord rr = null;
		UserTransaction ut = null;
		
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			Badge b = new Badge();
			rr = b.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, siteCode);
			ut.commit();
		} catch (Exception e) {
			log.error("StandardLabor validateBadge: "+e.toString());
			rr=new ResultRecord();
			rr.setSuccess(false);
    		rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
    		try {ut.rollback();} catch (Exception ee) {}
		}		
		return rr;				
	}
	
	/**
	 * Validates that the department and section exist in the TALMEDRV table.
	 * 
	 * @param department 4-digit department from the chargenumber returned by the getChargeNumber or the home department if blank
	 * @return DepartmentRecord with the success flag and the message, the department is included to return blank if it does not exist in TALMEDRV 
	 */	
	@Override
	public DepartmentRecord getDepartment(@QueryParam("department") String department) {		
		Department d = new Department();
		DepartmentRecord result = null;			
		try {
			result = d.select(department);
		} catch (Exception e) {
			log.error("StandardLabor getDepartment: "+e.toString());
			result = new DepartmentRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR"); 
		}		
		return result;				
	}

	/**
	 * Read the tool order information specified by the user
	 * 
	 * @param OrderId Tool order number
	 * @return PalmdaleToolOrderRecord with tool order information and a flag of success or failure
	 */	
	@Override
	public PalmdaleToolOrderRecord getToolOrder(@QueryParam("OrderId") String OrderId) {
		ToolOrder toolOrder = new ToolOrder();
		PalmdaleToolOrderRecord record = null;
		try {
			record = toolOrder.select(OrderId);
		} catch (Exception e) {
			log.error("StandardLabor getToolOrder: "+e.toString());
			record = new PalmdaleToolOrderRecord();
			record.setSuccess(false);
			record.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return record;
	}
	
	/**
	 * Validates 10-digit work order or equivalent
	 * 
	 * @param workOrderNumber 10-digit work order or equivalent
	 * @return true or false depending if it exists or not in the TWIPWIP table
	 */	
	@Override
	public boolean validateWorkOrder(@QueryParam("workOrderNumber") String workOrderNumber) {
		boolean exists=false;
		try {
			WorkOrder w = new WorkOrder();
			exists = w.exists(workOrderNumber);
		} catch (Exception e) {
			log.error("StandardLabor validateWorkOrder: "+e.toString());
			exists=false;
		}		
		return exists;				
	}
	
	/**
	 * Validates the following charge numbers: SO(9)SO(9)T(8), SO(9)SO(8), SO(9)T(8), SO(9)WO(10), SO(9)M(3), L(8), ITD(3)
	 * 
	 * @param chargeNumber Charge number
	 * @return ChargeNumberRecord
	 */	
	@Override
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) {		
		ChargeNumber c = new ChargeNumber();
		ChargeNumberRecord result = null;			
		try {
			result = c.select(chargeNumber);			
			if (result!=null && result.getAbsenceFlag()!=null) {
				result.setSuccess(false);
				result.setMessage("INVALID WORK ORDER");
			}			
		} catch (Exception e) {
			log.error("StandardLabor getChargeNumber: "+e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR"); 
		}
		return result;				
	}

	/**
	 * Validates that the department of the chargenumber exists in the TALMECDP table
	 * 
	 * @param prefix Prefix extracted from the chargenumber to use in TALMECDP as ACDPU, SO, TD, ITD, ATD, X, L
	 * @param department Department code to use in TALMECDP extracted from the chargenumber
	 * @return return true or false depending if the department was found
	 */	
	@Override
	public boolean validateChargeDepartment(@QueryParam("prefix") String prefix, @QueryParam("department") String department) {
		boolean exists = false;		
		try {
			ChargeNumber c = new ChargeNumber();
			exists = c.validateChargeDepartment(prefix, department);
		} catch (Exception e) {
			log.error("StandardLabor validateChargeDepartment: "+e.toString());
			exists = false;
		}		
		return exists;				
	}
	
	/**
	 * Posts the labor hours to all the databases involved
	 * 
	 * @param isRelevantOrder Flag that is marked as true for the type of operation that is of type relevant order
	 * @param starsEtgDepartment STARS ETG department code
	 * @param department Home department of the employee
	 * @param chargeNumber Shop order (first 9 digits) plus tool order, or work order, plus tool order or equivalent
	 * @param operation Operation number
	 * @param cardCode Oracle Financials card code
	 * @param proxNumber Badge prox number
	 * @param physicalBadgeNumber Physical badge number
	 * @param peoplsNumber People Soft company plus employee number
	 * @param timestamp In the factory format YYMMDDHHMMSS
	 * @param terminalId Terminal id in HEX format hostname + 0 + port
	 * @param starsNumber STARS number is blank, _STA (Standard) or _TMN (Tool Maintenance) suffixes
	 * @return String with the success message, the department mismatch warning or an error message
	 */	
	@Override
	public String postTransaction(
			@QueryParam("isRelevantOrder")           boolean isRelevantOrder,
			@QueryParam("starsEtgDepartment")        String starsEtgDepartment,
			@QueryParam("department")                String department,
			@QueryParam("chargeNumber")              String chargeNumber,
			@QueryParam("operation")                 String operation,
			@QueryParam("cardCode")                  String cardCode,
			@QueryParam("proxNumber")                String proxNumber,
			@QueryParam("physicalBadgeNumber")       String physicalBadgeNumber,
			@QueryParam("peoplsNumber")              String peoplsNumber,
			@QueryParam("timeStamp")                 String timestamp, 
			@QueryParam("terminalId")                String terminalId,
			@QueryParam("starsNumber")               String starsNumber
			) {
		
		log.info("StandardLabor postTransaction: "+
				"isRelevantOrder= "+isRelevantOrder+", starsEtgDepartment= "+starsEtgDepartment+
				", department= "+department+", chargeNumber= "+chargeNumber+
				", operation= "+operation+", cardCode= "+cardCode+
				", proxNumber= "+proxNumber+", physicalBadgeNumber= "+physicalBadgeNumber+
				", peoplsNumber= "+peoplsNumber+", timestamp= "+timestamp+
				", terminalId= "+terminalId+", starsNumber= "+starsNumber);
		
		String response = "";

		
		UserTransaction ut = null;
		Connection conn = null;	
		String starsChargeNumber = "";
		String partNum = "";
		String orderSourceCode = "";				
		
		String starsEtgTaskCenter = Utilities.getString(department, 8).substring(4,6);
		
		// If the chargenumber is a relevant order, send the ITD/Shop order number to the RelevantDB db
		RelevantDBTransactions relevantDBTransactions = new RelevantDBTransactions();
		Badge b = new Badge();
		RelevantOperationData relOperationData = null;
		try {
			if (isRelevantOrder) {
				try {	
					try	{
						response	= relevantDBTransactions.postLabor(
										physicalBadgeNumber,
										chargeNumber,
										operation);
					} catch (Exception e) {
						response = null;
						e.printStackTrace();
					}
					
					if ( response == null ) {
			    		return "FAILED TO GET RESPONSE FROM SERVER";
			    	}
			    	
			    	if (response.charAt(0) == 'a') {
			    		partNum = response.substring(1,16);
			    		orderSourceCode = response.substring(16);
			    		starsChargeNumber = transformChargeNum(chargeNumber, operation, orderSourceCode);
		    			if((department == null) || (department.trim().length() == 0)) {
		    				department = "    ";
		    				starsEtgTaskCenter = "   ";
		    				relOperationData = relevantDBTransactions.getOperationDetails(
		    						starsChargeNumber.substring(2,starsChargeNumber.length()-3),
		    						starsChargeNumber.substring(starsChargeNumber.length()-3));
		    				
		    				if (relevantDBTransactions != null && !relOperationData.getSuccess()) {
				    			return (relOperationData.getMessage());
				    		}	
		    			 }
					} else if (response.charAt(0) == 'r'){
						return response.substring(1);
					} else {
			    		return "FAILED TO GET RESPONSE FROM SERVER";
					}
				} catch (Exception rpcExc) {
					rpcExc.printStackTrace();
					return ( "CONTACT SUPERV - DATA ACCESS ERROR" );
				}
				
			} else {
				starsChargeNumber = transformChargeNum(cardCode, chargeNumber, operation, "");
			}
				
			if (relOperationData != null) {
				department = relOperationData.getDepartment();
				starsEtgTaskCenter = relOperationData.getTaskCenter();
			}
			
			boolean deptMismatch = false;
			// Check for department mismatch
			if (department.length() >= 4) {
				// Compare the charge department with the employee's loan department
				String proxBadgeNumber = proxNumber;
				if(proxBadgeNumber != null && !"".equals(proxBadgeNumber)) {
					try {
						ResultRecord resultRec = b.validateBadgeByProxNumber(proxBadgeNumber);
						if (resultRec != null) {
							String empRecChargeDept = new StringBuilder().append(resultRec.getLoanDepartment()).append(resultRec.getLoanSection()).toString();
							try {
								if (!(empRecChargeDept.equals(department.substring(0,4)))) {
									deptMismatch = true;
								}
							} catch(Exception exp) { 
								deptMismatch = false;
							}
						}
					} catch(Exception exc) {}					
				}
			}
			
			// Charge the labor hours to the new transaction
			if (deptMismatch) { response = "WARNING: SO/OP AND HOME DEPT MISMATCH";}
			ut = sessionCtx.getUserTransaction();
	    	ut.begin(); // Begin transaction
	    	FortWorthTransactions fortWorthTransactions = new FortWorthTransactions();
			conn = ConnectionManager.getConnection();			
			
	    	String toolOrderNumber="";
	    	String shopOrderNumber="";  
	    	String workOrderNumber="";
	    	
	    	if (isRelevantOrder) {
				if (orderSourceCode.equalsIgnoreCase("T")) {
					toolOrderNumber=chargeNumber;
				} else { 
					shopOrderNumber=chargeNumber;
				}			
			} else {
				if (chargeNumber.startsWith("W")) {
					workOrderNumber = chargeNumber.substring(1);
				} else {
					ToolOrder toolOrder = new ToolOrder();
					toolOrderNumber = chargeNumber;
					PalmdaleToolOrderRecord record = toolOrder.select(toolOrderNumber);
					if (record!=null) {
						partNum = record.getPartNumber();
					}
				}				
			}
	    	
	    	// The department is left justified and blank filled to 8 characters
	    	fortWorthTransactions.postStandardLabor(
					conn, 
					peoplsNumber, 
					Utilities.leftJustifyBlankFill( department, 8), 
					toolOrderNumber, workOrderNumber, 
					cardCode,
					partNum,     
					shopOrderNumber, operation, 
					timestamp, 
					terminalId);
			
	    	// This method inserts a new record into STARS_ETG.ETG_WC_CONSOLIDATED
	    	StarsETGTransactions starsETGTransactions = new StarsETGTransactions();
			starsETGTransactions.postStandardLabor(
					conn,
					starsNumber,
					timestamp,
					terminalId,
					department, //Home department of the employee logged into the badge terminal
					starsChargeNumber,
					starsEtgTaskCenter //STARS ETG task center, positions 5 & 6 of department  
					);		
	    			    	
			ut.commit();
			// If department doesn't match, return warning, else TRANSACTION ACCEPTED
			if (!deptMismatch) {
				response = "TRANSACTION ACCEPTED";
			};
			
		} catch (Exception ex) {
			ex.printStackTrace(); 
			try {
				ut.rollback(); 
				response = "CONTACT SUPERV - DATA ACCESS ERROR";
				return response; 
			} catch (Exception e) {			
				response = "CONTACT SUPERV - DATA ACCESS ERROR";
				return response; 
			} 
		} finally {
			ConnectionManager.returnConnection(conn);
		}		

		return response;
	}
	
	/**
	 * Transform the charge number to STARS ETG format, used for all charge numbers that are not relevant orders
	 */	
	private String transformChargeNum(String cardCode, String chargeNum, String operation, String minorClass) {
		
		if (cardCode.equals("101")){
			chargeNum = "SO" +chargeNum +operation +minorClass;
		} else if (cardCode.equals("301")){
			chargeNum = "TS" +chargeNum +minorClass;
		}
		
		return chargeNum;
		
	}
	
	/**
	 * Transform the charge number to STARS ETG format, used for all charge numbers that are relevant orders
	 */	
	private String transformChargeNum(String chargeNum, String operation, String orderSourceCode) {
		
    	if (orderSourceCode.equalsIgnoreCase("T")) {
			return "TS" +chargeNum +operation;
		}
    	return "SO" +chargeNum +operation;
		
	}
}
