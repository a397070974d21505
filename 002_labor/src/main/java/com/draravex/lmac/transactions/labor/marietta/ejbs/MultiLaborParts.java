package com.draravex.lmac.transactions.labor.marietta.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.marietta.server.LaborTransactions;
import com.draravex.lmac.transactions.labor.marietta.server.ShopOrder;
import com.draravex.lmac.transactions.labor.marietta.server.StarsETGTransactions;
import com.draravex.lmac.transactions.labor.marietta.server.ToolOrder;
import com.draravex.lmac.transactions.labor.marietta.server.WorkOrder;

import java.sql.Connection;
import java.sql.SQLException;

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
@TransactionManagement(value = TransactionManagementType.BEAN)
public class MultiLaborParts implements MultiLaborPartsRemote, MultiLaborPartsLocal{
	@Resource SessionContext sessionCtx = null;
	
	public static final String TRANSACTION_CLASS = "C002";

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Validate Charge Department.
	 * Used to validate the charge department number entered at the
	 * terminal before labor transactions can be posted.
	 * @param department department number.
	 * @throws SQLException
	 */
	public boolean validateChargeDepartment(@QueryParam("prefix") String prefix, @QueryParam("department") String department) throws SQLException {
		ChargeNumber chargeNumber = new ChargeNumber();
		
		boolean exists = false;
		try {
			exists = chargeNumber.validateChargeDepartment(prefix, department);
		} catch (Exception e) {
			log.error("MultiLaborParts validateChargeDepartment: Error - ChargeDept: " + e.toString());
		}

		return exists;
	}

	/**
	 * Get charge number
	 * Get the charge number from the STARS database to verify that it 
	 * is a valid charge number.  Return a charge number record if 
	 * the charge number is valid.
	 * @param chargeNumber The charge number.
	 * @return charge number record.
	 */
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber){
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		// get the charge number record.
		try {
			result = cn.select(chargeNumber);
			if (result != null){
				// make sure that it isn't an absence charge number.
				if (result.getAbsenceFlag() != null &&
						result.getAbsenceFlag().equals("X")){
						// cannot charge to Absence account.  Display
						// "Perform ChargeNum entry again with new number"
						result.setSuccess(false);
						result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
				}
			}
		} catch (Exception e) {
			// last ditch effort, create a charge number record and
			// send error information to client.
			log.error("MultiLaborParts  get ChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}
	
	/**
	 * Check valid shop order.
	 * Validate that the shop order passed is in the STARS database.
	 * @param soString The shop order number.
	 * @throws SQLException if a data base error occurs.
	 */
	public boolean validShopOrder(@QueryParam("soString") String soString) throws SQLException{
		ShopOrder shopOrder = new ShopOrder();
		
		return shopOrder.validShopOrder(soString);
	}

	/**
	 * Check valid tool order
	 * Validate that the tool order passed is in the STARS database.
	 * @param toString The tool order
	 * @throws SQLException if a data base error occurs.
	 */
	public boolean validToolOrder(@QueryParam("toString") String toString) throws SQLException{
		ToolOrder toolOrder = new ToolOrder();
		return toolOrder.validToolOrder(toString);
	}

	/**
	 * Check valid work order
	 * Validate that the work order passed is in the STARS database.
	 * @param woString The work order number.
	 * @throws SQLException if a data base error occurs.
	 */
	public boolean validWorkOrder(@QueryParam("woString") String woString) throws SQLException{
		WorkOrder workOrder = new WorkOrder();

		return workOrder.validWorkOrder(woString);
	}
	/**
	 * Post multiple labor parts transaction.
	 * 
	 * @param terminalId terminal submitting this transaction
	 * @param starsNumber stars personnel number
	 * @param badgeNumber badge number
	 * @param opCode operation code 
	 * @param taskCenter task center
	 * @param department charged department
	 * @param laborCode charge number
	 * @param supplemental supplemental charge number
	 * @param sequence sequence number
	 * @param timeStamp transaction time stamp
	 * @return boolean success if posting worked correctly, false otherwise
	 */
	
	public boolean postTransaction(
			@QueryParam("terminalId") String terminalId,
			@QueryParam("starsNumber") String starsNumber,
			@QueryParam("badgeNumber")String badgeNumber,
			@QueryParam("opCode")String opCode,
			@QueryParam("taskCenter")String taskCenter,
			@QueryParam("department")String department,
			@QueryParam("laborCode")String laborCode, 
			@QueryParam("supplemental")String supplemental,
			@QueryParam("sequence") String sequence,
			@QueryParam("timeStamp") String timeStamp){
		
		log.info("MultiLaborParts postTransaction: terminalId= "+ terminalId + ", starsNumber= " + starsNumber + ", badgeNumber= " + badgeNumber + ", opCode= " + opCode + ", taskCenter= " + taskCenter + ", department= " + department + ", laborCode= " + laborCode + ", supplemental= " + supplemental + ", sequence= " + sequence + ", timeStamp= " + timeStamp);
		
		LaborTransactions laborTransactions = new LaborTransactions();
		StarsETGTransactions starsTransactions = new StarsETGTransactions();	
		String numberOfParts = "00001";
		boolean success = false;
        UserTransaction ut = null;
        Connection conn = null; // database connection 
        int length;
        
        try{
            ut = sessionCtx.getUserTransaction();
            ut.begin();

            // get a database connection   
            conn = ConnectionManager.getConnection();
            
        	// post the transaction in STARS
 			laborTransactions.postPartsQuantity(conn, terminalId, badgeNumber, opCode, 
 		    		taskCenter, department, laborCode, supplemental, sequence,
 		    		numberOfParts, timeStamp, TRANSACTION_CLASS);
 
 			//  Set up Labor Code and Charge Number for SAP
 			// construct charge number as follows:
 			// first 11 char of charge number = left justified value of laborCode
 			// second 2 char = spaces
 			// third 3 char = right justified zero filled value of opCode.
 			// fourth 2 char = spaces
 	    	
 			length = laborCode.length();
 			String chargeNumber = laborCode;
 			if((opCode.length() >= 2) && (length== 10|| length== 11)){
 				chargeNumber  = Utilities.leftJustifyBlankFill(laborCode, 11)+ "  " + Utilities.rightJustifyZeroFill(opCode,3)+"  ";
 			}

 			//	post multiple labor parts in SAP
			starsTransactions.postMultipleLaborPartsQuantity(conn, starsNumber, department, 
					numberOfParts, chargeNumber, supplemental, ""+ sequence, 
		    		taskCenter,timeStamp, terminalId);
			
 			// finally, commit everything.
			ut.commit();
			success = true;
        } catch (Exception se) {
        	log.error("MultiLaborParts postTransaction: " + se.toString());
        	success = false;
        	try{
        		ut.rollback();
        	} catch (Exception ee){};
        	
        } finally{
 			ConnectionManager.returnConnection(conn);
 		}

	        	
		return success;
	}	

}
