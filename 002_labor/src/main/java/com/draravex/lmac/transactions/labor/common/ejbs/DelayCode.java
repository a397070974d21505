/*
 * Validates a proximity badge and posts a delay code to two transaction systems, each call inside
 * its own bean-managed user transaction. Badge validation always uses transaction class C002.
 * Posting picks one of two sets of transaction classes by the site code and runs both posts on one
 * shared connection. Any exception rolls back the whole unit, so either both posts commit or the
 * method reports false.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.marietta.server.MiscTransactions;
import com.draravex.lmac.transactions.labor.marietta.server.StarsETGTransactions;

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
public class DelayCode implements DelayCodeRemote, DelayCodeLocal
{
  /**
   * The session context supplies the UserTransaction; bean-managed transactions require begin,
   * commit and rollback to be called explicitly.
   */
  @Resource SessionContext sessionCtx = null;
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	/**
	 * The same class value is sent to badge validation and to the first delay posting, so changing
	 * it affects both.
	 */
	private static final String TRANSACTION_CLASS = "C002";  // Transaction class used for the badge and the delay
	private static final String TRANSACTION_ID = "053";      // Transaction ID for a Delay
	
	/**
	 * This method validates the proximity badge.
	 * 
	 * @param proxNumber - entered badge number or proximity card number
	 * @param timeStamp
	 * @param terminalId - ID of the terminal performing the validation
	 * @param siteCode
	 * 
	 * @returns
	 * The ResultRecord of the validation, or a failed one with a data access error message.
	 */
    @Override
    public ResultRecord validateProxBadge(@QueryParam("proxNumber")String proxNumber, @QueryParam("timeStamp")String timeStamp, @QueryParam("terminalId")String terminalId, @QueryParam("site")String siteCode) 
    {
    	UserTransaction ut = null;
 		ResultRecord rr = new ResultRecord();
 		Badge badge = new Badge();
 		
 		try 
 		{
 			ut = sessionCtx.getUserTransaction();
 			ut.begin();
  		
    		// No barcode is passed, so only the prox number is checked, and always against class
    		// C002.
    		rr = badge.validate(proxNumber,null,TRANSACTION_CLASS,timeStamp,terminalId,siteCode);
    		ut.commit();
  		} 
  		catch (Exception e) 
  		{
  			e.printStackTrace();
  			// The ResultRecord created before the try is reused here, so a failure still returns a
  			// record with success false and a message for the terminal.
  			rr.setSuccess(false);
  			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try
			{
				ut.rollback();
			}
			catch( Exception ee) {}
  		}
 		
    	return rr;
    } 
    
    /**
     * This method posts the delay code transactions to Stars and People.
     * 
     * It has the following:
     * peoplsNumber
     * starsNumber
     * delayCode
     * terminalId
     * timestamp
     * site
     * 
     * It returns true if the transactions were posted.
     */
    @Override
	public boolean postTransaction(@QueryParam("peoplsNumber")String peoplsNumber, @QueryParam("starsNumber")String starsNumber, @QueryParam("delayCode")String delayCode, @QueryParam("terminalId")String terminalId, @QueryParam("timeStamp") String timestamp, @QueryParam("site")String site)
	{
    	log.info( "DelayCode postTransaction: peoplsNumber= "+peoplsNumber+" starsNumber= "+starsNumber+" delayCode= "+delayCode+" terminalId= "+terminalId+" timestamp= "+timestamp+" site= "+site);
    	
    	UserTransaction ut = null;
		Connection conn = null;
    	boolean status = false;
    	
    	try 
    	{
    		ut = sessionCtx.getUserTransaction();
 			ut.begin();

   		   	// One connection is shared by both posting calls so that they run inside the same user
   		   	// transaction.
   		   	conn = ConnectionManager.getConnection();
    		
    		// Only a site starting with "M" uses the marietta classes; a null or any other site,
    		// for example "F01", falls to the fortworth branch.
    		if (site != null && site.startsWith("M"))
    		{
           		MiscTransactions mt = new MiscTransactions();
           		StarsETGTransactions st = new StarsETGTransactions();

           		mt.postDelayCode(conn, peoplsNumber, delayCode, terminalId, timestamp, TRANSACTION_ID, TRANSACTION_CLASS);
        		// The argument order differs between branches: this call takes the timestamp and
        		// then the delay code and terminal, while the fortworth call takes the terminal
        		// before the delay code and adds the site.
        		st.postDelayCode(conn, starsNumber, timestamp, delayCode, terminalId);
    		}
    		else
    		{
        		com.draravex.lmac.transactions.labor.fortworth.server.MiscTransactions miscTransactions = new com.draravex.lmac.transactions.labor.fortworth.server.MiscTransactions();
        		com.draravex.lmac.transactions.labor.fortworth.server.StarsETGTransactions starsETGTransactions = new com.draravex.lmac.transactions.labor.fortworth.server.StarsETGTransactions();

        		miscTransactions.postDelayCode(conn, peoplsNumber, delayCode, terminalId, timestamp, site, TRANSACTION_ID, TRANSACTION_CLASS);
        		starsETGTransactions.postDelayCode(conn, starsNumber, timestamp, terminalId, delayCode, site );
    		}
    		// Status becomes true only after the commit succeeds; if the commit throws, the catch
    		// rolls back and the method returns false.
    		ut.commit();
    		status = true;
    	}
    	catch( Exception e)
    	{
    		try
   			{
    			ut.rollback();
   			}
   			catch( Exception ee) {}
    		// Rollback errors are swallowed so that the original failure is the one logged.
    		log.error("DelayCode postTransaction Error: Posting Delay Code: "+e.toString());
    		status = false;
    	}
    	finally
    	{
    		// Runs on success and on failure; conn is still null here if the failure happened
    		// before getConnection.
    		ConnectionManager.returnConnection(conn);
    	}
    	
    	return status;
   	}
}
