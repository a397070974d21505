/*
 * Writes labor to two queues: a STARS ETG message for the labor itself, then a matching CRIB
 * Master record. Each post method strips one leading W from the part number for the ETG body,
 * appends a positional body to getETGHeader and hands the result to post2 on LmStarsETGQueue. It
 * then calls postCribMaster with the unstripped part number as the serial number. postCribMaster
 * chooses its user fields from the batch code and posts to LmCribMasterQueue, on the same
 * caller-supplied connection and always after the ETG post.
 */
package com.draravex.lmac.transactions.labor.palmdale.server;

import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;

public class StarsETGTransactions extends HostUtilities
{
	/**
	 * Instance constant naming the ETG queue; the CRIB Master queue name is written inline
	 * instead.
	 */
	private final String STARS_ETG_QUEUE = "LmStarsETGQueue";
	
	public StarsETGTransactions()
	{
	}
	
	public void postStandardLabor(
			Connection c, 
			String manNumber,
			String hhmmss,
			String deviceId,
			String role,
			String partNumber,
			String operationCode) throws Exception
	{
		// strip a leading "W"
		String partNumWithoutLeadingCharacters = partNumber;
		// Only the first W is removed, so "WW123" becomes "W123"; a null part number passes on
		// unchanged.
		if(partNumber != null && partNumber.startsWith("W"))
		{
			partNumWithoutLeadingCharacters = partNumber.substring(1);
		}
		
		// For standard labor the batch code is fixed at 2 and the charge quantity at 00000.
		String starsETG =
			getETGHeader(manNumber, hhmmss) + 
			"1B2" +
			getString(deviceId, 6) + 
			" " + 
			getString(role, 4) +
			getString("2", 1) +
			"00000" +
			getString(partNumWithoutLeadingCharacters, 18) +
			getFillerString(' ', 27) + 
			getString(operationCode, 3) +
			getFillerString(' ', 21) + 
			getString("LD", 2);
		
		post2(c, starsETG, STARS_ETG_QUEUE);
		
		// post corresponding data in CRIB Master
		postCribMaster(c, manNumber, getString(role, 4), getString(operationCode, 3), getFillerString(' ', 8), "2", getString(partNumber, 18), getFillerString(' ', 6));
	}
	
	public void postNonStandardLabor(
			Connection c, 
			String manNumber,
			String hhmmss,
			String deviceId,
			String role,
			String batchCode,
			String chargeQuantity,
			String partNumber,
			String operationCode) throws Exception
	{
		// strip a leading "W"
		String partNumWithoutLeadingCharacters = partNumber;
		if(partNumber != null && partNumber.startsWith("W"))
		{
			partNumWithoutLeadingCharacters = partNumber.substring(1);
		}
		
		// The caller's batch code and a charge quantity formatted by getRJZFString replace the
		// fixed 2 and 00000 used by the standard and multiple labor methods.
		String starsETG =
			getETGHeader(manNumber, hhmmss) + 
			"1B2" +
			getString(deviceId, 6) + 
			" " + 
			getString(role, 4) +
			getString(batchCode, 1) +
			getRJZFString(chargeQuantity, 5) + 
			getString(partNumWithoutLeadingCharacters, 18) +
			getFillerString(' ', 27) + 
			getString(operationCode, 3) +
			getFillerString(' ', 21) + 
			getString("LD", 2);
		
		post2(c, starsETG, STARS_ETG_QUEUE);
		
		// post corresponding data in CRIB Master
		postCribMaster(c, manNumber, getString(role, 4), getString(operationCode, 3), getFillerString(' ', 8), batchCode, getString(partNumber, 18), getFillerString(' ', 6));
	}
	
	public void postMultLabor(
			Connection c, 
			String manNumber,
			String hhmmss,
			String deviceId,
			String role,
			String partNumber,
			String operationCode) throws Exception
	{
		// strip a leading "W"
		String partNumWithoutLeadingCharacters = partNumber;
		if(partNumber != null && partNumber.startsWith("W"))
		{
			partNumWithoutLeadingCharacters = partNumber.substring(1);
		}
		
		// Built exactly as in postStandardLabor.
		String starsETG =
			getETGHeader(manNumber, hhmmss) + 
			"1B2" +
			getString(deviceId, 6) + 
			" " + 
			getString(role, 4) +
			getString("2", 1) +
			"00000" +
			getString(partNumWithoutLeadingCharacters, 18) +
			getFillerString(' ', 27) + 
			getString(operationCode, 3) +
			getFillerString(' ', 21) + 
			getString("LD", 2);
		
		post2(c, starsETG, STARS_ETG_QUEUE);
		
		// post corresponding data in CRIB Master
		postCribMaster(c, manNumber, getString(role, 4), getString(operationCode, 3), getFillerString(' ', 8), "2", getString(partNumber, 18), getFillerString(' ', 6));
	}
	
	public void postCribMaster(
			Connection c,
			String manNumber,
			String role,
			String operationCode,
			String crewPosition,
			String batchCode,
			String serialNumber,
			String tvShipCode) throws Exception
	{
		// Batch code 1 ignores the serial number and fills the user fields with PRO; batchCode
		// must not be null because equals is called on it.
		if(batchCode.equals("1"))
		{
			String user2 = "PRO";
			String user3 = "PRO";
			
			// manNumber, "1", role, operationCode, user fields, filler
			String crmm = 
				getString(manNumber, 6) +
				"1" +
				getString(role, 4) +
				getString(operationCode, 3) +
				getString(user2, 8) +
				getString(user3, 6) +
				getString(user2, 18) +	
				getString("99", 11);
			
			post2(c, crmm, "LmCribMasterQueue");
		}
		else
		{
			// need to get last three digits of SO number
			String user2 = "";
			String user3 = " ";
			String user4 = "";
			try
			{
				if(serialNumber.startsWith("SO"))
				{
					// The trimmed length selects the last three characters before any trailing
					// padding: "SO12345678" gives user2 678 and user4 1234567.
					int len = serialNumber.trim().length();
					user2 = serialNumber.substring(len - 3, len);
					user4 = serialNumber.substring(2, 9);
				}
				else if(serialNumber.startsWith("TS"))
				{
					user2 = " ";
					user4 = serialNumber.substring(2, 8);
				}
				else
				{
					user2 = " ";
					user4 = serialNumber;
				}
			}
			catch(Exception e)
			{
				// A serial too short for the fixed substrings, such as "SO12", throws
				// StringIndexOutOfBoundsException, so the whole serial number is used as user4
				// instead.
				e.printStackTrace();
				user2 = " ";
				user3 = " ";
				user4 = serialNumber;
			}
			
			// manNumber, "1", role, operationCode, user fields, filler
			String crmm = 
				getString(manNumber, 6) +
				"1" +
				getString(role, 4) +
				getString(operationCode, 3) +
				getString(user2, 8) +
				getString(user3, 6) +
				getString(user4, 18) +	
				getString("99", 11);
			
			post2(c, crmm, "LmCribMasterQueue");
		}
	}
}
