/*
 * Stateless, clustered session bean that serves temporary badge requests by creating a fresh Badge
 * helper per call and turning its answers or failures into records the caller can show.
 * Transactions are bean-managed: validateBadge, issueTemporaryBadge and returnTemporaryBadge take
 * a UserTransaction from the injected SessionContext, commit after the helper returns and roll
 * back on any exception. The two employee-number lookups and getTemporaryBadge run without opening
 * one. Each method catches exceptions and replies with a record whose success flag is false and
 * whose message asks for a supervisor; all but getTemporaryBadge log the error first.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TemporaryBadgeRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;

import java.util.Vector;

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
* Restful web service for handling temporary badge transactions
* 
*/

@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class TemporaryBadge implements TemporaryBadgeRemote,TemporaryBadgeLocal {
	/**
	 * Injected by the container; it supplies the UserTransaction, which is available only because
	 * the bean declares bean-managed transactions.
	 */
	@Resource SessionContext sessionCtx = null;
	/**
	 * One logger shared by every method for request traces and caught errors.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * @return The result
	 */
	@Override
	public ResultRecord validateBadge( @QueryParam("proxNumber") String proxNumber,
                                       @QueryParam("barcodeNumber") String barcodeNumber,
                                       @QueryParam("transactionClass") String transactionClass,
                                       @QueryParam("timeStamp") String timeStamp,
                                       @QueryParam("terminalId") String terminalId,
                                       @QueryParam("site") String site)
		{
		// Declared outside the try so the catch block can roll back; it stays null if
		// getUserTransaction itself fails.
		UserTransaction ut = null;
		ResultRecord rr = new ResultRecord();
		try
			{
			ut = sessionCtx.getUserTransaction();
			// Begins the transaction before the helper runs, so work joined to this transaction
			// commits or rolls back as one.
			ut.begin();
			Badge badge = new Badge();
			// The helper's record replaces the default one, so if the commit then fails, the catch
			// block marks that same record as failed and overwrites its message.
			rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, site);
			ut.commit();
			}
		catch(Exception e)
			{
			log.error("TemporaryBadge validateBadge Error: " + e.toString());
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			// Rollback errors are swallowed, including the NullPointerException when ut was never
			// obtained, so the caller still gets the data access error record.
			try{ut.rollback();}catch(Exception ee){}
			}
		return rr;
		}

	/**Validates an employee badge number; with several results only the successful ones are returned
	 * @param badgeNumber The badge number
	 * @return The result
	 */
	@Override
	public ResultRecord[] validateEmployeeNumber(@QueryParam("badgeNumber") String badgeNumber,
                                                 @QueryParam("timeStamp") String timestamp)
		{
		Badge badge = new Badge();
		ResultRecord[] resultRecords = null;
		ResultRecord tempResultRecord = new ResultRecord();

        tempResultRecord.setSuccess(false);
        tempResultRecord.setMessage("RE-ENTER EMPLOYEE'S NUMBER");

		try
			{
			// Each element of the returned Vector is a ResultRecord; an exception here or in the
			// copy below yields a one-element array holding the data access error.
			Vector vector = badge.validateEmployeeNumber(badgeNumber,timestamp);
    		Vector vector2 = new Vector();
            // A single result is returned as is, even when unsuccessful, so the caller still sees
            // its message; with several, only successful ones survive, so 0 successes out of 3
            // give an empty array and 2 out of 3 give a two-element array.
            if(vector.size() == 1)
                vector2 = vector;
            else
                {
        		for(int x=0;x<vector.size();x++)
                    {
             		if (((ResultRecord)vector.get(x)).isSuccess())
                   		vector2.add(vector.get(x));
              		}
                }
            // Copies the Vector into an array for the JSON response, keeping the helper's order.
            resultRecords = new ResultRecord[vector2.size()];
            for(int i=0;i<vector2.size();i++)
                resultRecords[i] = (ResultRecord)vector2.get(i);
			}
		catch(Exception e)
			{
			log.error("TemporaryBadge validateEmployeeNumber error: " + e.toString());
			// The error path returns exactly one record.
			resultRecords = new ResultRecord[1];
	        tempResultRecord.setSuccess(false);
	        tempResultRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
	        resultRecords[0] = tempResultRecord;
			}
		return resultRecords;
		}
	
	/** If isPhysicalBadge is true, the badge number is validated as a physical badge number,
	 * otherwise as an LM badge number.
	 * @param badgeNumber The badge number
	 * @param isPhysicalBadge "true" to validate a physical badge number, anything else for an LM badge number
	 * @return The result
	 */
	@Override
	public ResultRecord[] validateEmployeeNumberByFlag(@QueryParam("badgeNumber") String badgeNumber,
			@QueryParam("timeStamp") String timestamp, @QueryParam("isPhysicalBadge") String isPhysicalBadge) {
		
		// Logs the raw flag, so a null isPhysicalBadge shows up in the log before the check below
		// fails.
		log.info("TemporaryBadge validateEmployeeNumber against Physical Badge = " + isPhysicalBadge);
		
		Badge badge = new Badge();
		ResultRecord[] resultRecords = null;
		ResultRecord tempResultRecord = new ResultRecord();

		tempResultRecord.setSuccess(false);
		tempResultRecord.setMessage("RE-ENTER EMPLOYEE'S NUMBER");

		try {
			Vector vector = null;
			// The comparison ignores case, so "TRUE" selects the physical path and any other text
			// the LM path; a null flag throws here and returns the data access error record.
			if (isPhysicalBadge.equalsIgnoreCase("true")) { 		//if physical badge, validate physical badge number
				vector = badge.validateEmployeeNumber(badgeNumber, timestamp);
			} else {												//if LM badge number, validate LM badge number
				vector = badge.validateEmployeeLMNumber(badgeNumber, timestamp);
			}
			
			
			Vector vector2 = new Vector();
			// Same filter as validateEmployeeNumber: a lone result passes unchanged, otherwise
			// only successful ones are kept.
			if (vector.size() == 1)
				vector2 = vector;
			else {
				for (int x = 0; x < vector.size(); x++) {
					if (((ResultRecord) vector.get(x)).isSuccess())
						vector2.add(vector.get(x));
				}
			}
			resultRecords = new ResultRecord[vector2.size()];
			for (int i = 0; i < vector2.size(); i++)
				resultRecords[i] = (ResultRecord) vector2.get(i);

		} catch (Exception e) {
			log.error("TemporaryBadge validateEmployeeNumber error: " + e.toString());
			resultRecords = new ResultRecord[1];
			tempResultRecord.setSuccess(false);
			tempResultRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			resultRecords[0] = tempResultRecord;
		}
		return resultRecords;
	}
		
	
	/**
	 * @return The result
	 */
	@Override
	public TemporaryBadgeRecord getTemporaryBadge(	@QueryParam("proxNumber") String proxNumber,
                                                    @QueryParam("physicalBadgeNumber") String physicalBadgeNumber,
                                                    @QueryParam("site") String site)
		{
		Badge badge = new Badge();
		TemporaryBadgeRecord tempbadge = new TemporaryBadgeRecord();
		try
		    {
    		// Runs outside any UserTransaction; a null answer from the helper is replaced by a
    		// failed record saying the badge is not temporary.
    		tempbadge = badge.getTemporaryBadge(proxNumber, physicalBadgeNumber, site);
    		if (tempbadge == null)
        		{
        		tempbadge = new TemporaryBadgeRecord();
        		tempbadge.setSuccess(false);
        	    tempbadge.setMessage("NOT A TEMPORARY BADGE");
        		}
    		}
		catch(Exception e)
    		{
            // If the helper threw, tempbadge is still the default record built above, so this
            // marks it as failed; nothing is logged on this path.
            tempbadge.setSuccess(false);
            tempbadge.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
    		}
		return tempbadge;
		}

	/**Issues a temporary badge
	 * 
	 * @return The result
	 */
	@Override
	public ResultRecord issueTemporaryBadge(@QueryParam("tempProxNumber") String tempProxNumber,
                                            @QueryParam("GuardProxNumber") String GuardProxNumber,
                                            @QueryParam("EmployeeProxNumber") String EmployeeProxNumber,
                                            @QueryParam("timeStamp") String timestamp,
                                            @QueryParam("terminalId") String terminalId,
                                            @QueryParam("site") String site)
		{
		// Logs every argument before any work, so each issue attempt is traced even if it later
		// fails.
		log.info("TemporaryBadge issueTemporaryBadge: tempProxNumber= " + tempProxNumber + 
				 " GuardProxNumber= " + GuardProxNumber + " EmployeeProxNumber= " + EmployeeProxNumber +
				 " timestamp= " + timestamp + " terminalId= " + terminalId + " site= " + site);
		
		UserTransaction ut = null;
        Badge badge = new Badge();
        ResultRecord rr = new ResultRecord();
        try
            {
            ut = sessionCtx.getUserTransaction();
            ut.begin();
            rr = badge.issueTemporaryBadge(tempProxNumber, GuardProxNumber,
                                           EmployeeProxNumber, timestamp,
                                           terminalId, site);
            ut.commit();
            }
        catch(Exception e)
            {
            log.error("TemporaryBadge issueTemporaryBadge: " + e.toString());
            // A fresh record is built rather than reusing rr, which may be null or hold the
            // helper's answer after a failed commit.
            rr = new ResultRecord();
            rr.setSuccess(false);
            rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
            try{ut.rollback();}catch(Exception ee){}
            }
		// Covers a helper that returned null without throwing, so the caller never receives a null
		// result.
		if (rr == null)
            {
            rr = new ResultRecord();
            rr.setSuccess(false);
            rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
            }
		return rr;
		}

	/**Returns a temporary badge
	 * 
	 * @return The result
	 */
	@Override
	public ResultRecord returnTemporaryBadge(@QueryParam("tempProxNumber") String tempProxNumber,
                                             @QueryParam("GuardProxNumber") String GuardProxNumber,
                                             @QueryParam("timeStamp") String timestamp,
                                             @QueryParam("terminalId") String terminalId,
                                             @QueryParam("site") String site)
		{
		log.info("TemporaryBadge returnTemporaryBadge: tempProxNumber= " + tempProxNumber +
				 " GuardProxNumber= " + GuardProxNumber + " timestamp= " + timestamp + " terminalId= " + terminalId + 
				 " site= " + site);
		
		// Follows the same begin, call, commit and rollback sequence as issueTemporaryBadge,
		// without an employee number.
		UserTransaction ut = null;
        Badge badge = new Badge();
        ResultRecord rr = new ResultRecord();
        try
            {
            ut = sessionCtx.getUserTransaction();
            ut.begin();
            rr = badge.returnTemporaryBadge(tempProxNumber, GuardProxNumber,
                                            timestamp, terminalId, site);
            ut.commit();
            }
        catch(Exception e)
            {
            log.error("TemporaryBadge returnTemporaryBadge: " + e.toString());
            rr = new ResultRecord();
            rr.setSuccess(false);
            rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
            try{ut.rollback();}catch(Exception ee){}
            }
		// Same null guard as in issueTemporaryBadge, giving the data access error record when the
		// helper returned nothing.
		if (rr == null)
            {
            rr = new ResultRecord();
            rr.setSuccess(false);
            rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
            }
		return rr;
		}
	}
