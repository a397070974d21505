/*
 * Formats three kinds of labor message for a host system and records each one through the
 * inherited postF16Record: class 901 multiple employee, 902 non standard and 903 standard. Each
 * method fixes the same flag "P", CATS code C002 and function MPT. It builds a header with
 * getPalmdaleHeader from the time stamp, terminal and man number, then joins the positional
 * fields, each sized by getString. Header, body and a descriptive label then go to postF16Record
 * on the caller's connection. The caller owns the connection, and any exception from the helpers
 * propagates.
 */
package com.draravex.lmac.transactions.labor.palmdale.server;

import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;

public class FortWorthTransactions extends HostUtilities {
	public FortWorthTransactions()
	{
		
	}
	
	/**
	 * The body opens with seven literal spaces before the man number, so when getString keeps each
	 * stated width it totals 7+7+7+16+3+15+8+3+8 = 74 characters.
	 */
	public void postMultipleEmployeeLabor(
			Connection c,
			String manNumber, 
			String fwWorkOrderString, 
			String startDate, 
			String order,
			String partNumber,
			String operation,
			String dept,
			String shift,
			String timeStamp,
			String terminalId) throws Exception
	{		
		String F16 = "P";
		String transactionClass = "901";		
		String catsCode = "C002";
		String catsFunction = "MPT";
		String header = getPalmdaleHeader(timeStamp, terminalId, manNumber, transactionClass, F16);

		// Multiple Employee Labor (901) Message Format
		String msg =
			"       " + 
			getString(manNumber, 7) + 
			getString(order, 7) +
			getString(fwWorkOrderString, 16) +
			getString(startDate, 3) +
			getString(partNumber, 15) +
			getString(operation, 8) +
			getString(dept, 3) + 
			getString(shift, 8);  
			
		
		postF16Record(c, timeStamp, F16, terminalId, transactionClass, manNumber, catsCode, catsFunction, header, msg, "Multiple Employee Labor");
	}
	
	/**
	 * Unlike 901, the man number appears only in the header, not in the body, and the operation
	 * gets 3 characters instead of 8.
	 */
	public void postNonStandardLabor(
			Connection c,
			String manNumber,
			String roleCode,
			String jobCode,
			String jobCodeSubCode,
			String startDate, 
			String partNumber,
			String operation,
			String fwWorkOrderString, 
			String order,
			String shift,
			String timeStamp,
			String terminalId) throws Exception
	{
		String F16 = "P";
		String transactionClass = "902";		
		String catsCode = "C002";
		String catsFunction = "MPT";
		String header = getPalmdaleHeader(timeStamp, terminalId, manNumber, transactionClass, F16);

		// Non Standard Labor (902) Message Format
		String msg =
			getString(roleCode, 8) + 
			getString(jobCode, 1) +
			getString(jobCodeSubCode, 1) +
			getString(startDate, 3) +
			getString(partNumber, 15) +
			getString(order, 7) + 
			getString(fwWorkOrderString, 16) +
			getString(shift, 8) +
			getString(operation, 3);  
			
		
		postF16Record(c, timeStamp, F16, terminalId, transactionClass, manNumber, catsCode, catsFunction, header, msg, "Non Standard Labor");
	}
	
	/**
	 * The department fills the first 8 characters, and order and work order string come before the
	 * start date, an order that differs from the 902 layout.
	 */
	public void postStandardLabor(
			Connection c,
			String manNumber,
			String dept,
			String order, 
			String fwWorkOrderString, 
			String startDate, 
			String partNumber,
			String shift,
			String operation,
			String timeStamp,
			String terminalId) throws Exception
	{
		String F16 = "P";
		String transactionClass = "903";		
		String catsCode = "C002";
		String catsFunction = "MPT";
		String header = getPalmdaleHeader(timeStamp, terminalId, manNumber, transactionClass, F16);

		// Standard Labor (903) Message Format
		String msg =
			getString(dept, 8) + 
			getString(order, 7) +
			getString(fwWorkOrderString, 16) +
			getString(startDate, 3) +
			getString(partNumber, 15) +
			getString(shift, 8) +
			getString(operation, 3);  
			
		
		postF16Record(c, timeStamp, F16, terminalId, transactionClass, manNumber, catsCode, catsFunction, header, msg, "Standard Labor");
	}
	
}
