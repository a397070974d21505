package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;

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
public class BadgeActivation implements BadgeActivationRemote, BadgeActivationLocal
{
	@Resource SessionContext sessionCtx = null;
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	/**
	 * The validateBadge method validates an input badge inside a user transaction.
	 * @param proxNumber - entered badge number or proximity card number
	 * @param barcodeNumber - activation badge, or badge number, or proximity card number
	 * @param transactionClass
	 * @param timeStamp
	 * @param terminalId - ID of the terminal performing the validation
	 * @param site
	 * 
	 * @returns
	 * The ResultRecord of the validation, or a failed one with a data access error message.
	 */
    @Override
    public ResultRecord validateBadge(@QueryParam("proxNumber")String proxNumber, @QueryParam("barcodeNumber")String barcodeNumber, @QueryParam("transactionClass")String transactionClass, @QueryParam("timeStamp")String timeStamp, @QueryParam("terminalId")String terminalId, @QueryParam("siteCode")String site)
    {
    	UserTransaction ut = null;
 		ResultRecord rr = new ResultRecord();
 		
 		try 
 		{
 			ut = sessionCtx.getUserTransaction();
 			ut.begin();
  		
    		Badge badge = new Badge();
    		rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, site);
    		ut.commit();
  		} 
  		catch (Exception e) 
  		{
  			log.error("BadgeActivation Error - ValidateBadge: "+e.toString());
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
	 * The validateBadgeByFlag method works like validateBadge, but passes the isPhysicalBadge flag on
	 * so that the validation of a physical badge and of a numeric badge can be told apart.
	 * 
	 * @param proxNumber - entered badge number or proximity card number
	 * @param barcodeNumber - activation badge, or badge number, or proximity card number
	 * @param transactionClass
	 * @param timeStamp
	 * @param terminalId - ID of the terminal performing the validation
	 * @param site
	 * @param isPhysicalBadge - indicates if the request is to validate the physical badge.
	 * 
	 * @returns
	 * The ResultRecord of the validation, or a failed one with a data access error message.
	 */
    @Override
    public ResultRecord validateBadgeByFlag(@QueryParam("proxNumber")String proxNumber, @QueryParam("barcodeNumber")String barcodeNumber, @QueryParam("transactionClass")String transactionClass, @QueryParam("timeStamp")String timeStamp, @QueryParam("terminalId")String terminalId, @QueryParam("siteCode")String site, @QueryParam("isPhysicalBadge")String isPhysicalBadge)
    {
    	UserTransaction ut = null;
 		ResultRecord rr = new ResultRecord();
 		
 		try 
 		{
 			ut = sessionCtx.getUserTransaction();
 			ut.begin();
  		
    		Badge badge = new Badge();
    		rr = badge.validateWithFlag(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, site, isPhysicalBadge);
    		ut.commit();
  		} 
  		catch (Exception e) 
  		{
  			log.error("BadgeActivation Error - ValidateBadge: "+e.toString());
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
	 * The validatePhysicalBadge method validates a physical badge number without a prox number
	 * or transaction class.
	 * @param physicalNumber - activation badge, or badge number, or proximity card number
	 * @param timeStamp
	 * @param terminalId - ID of the terminal performing the validation
	 * @param site
	 * 
	 * @returns
	 * The ResultRecord of the validation, or a failed one with a data access error message.
	 */
    @Override
	public ResultRecord validatePhysicalBadge(@QueryParam("physicalNumber")String physicalNumber, @QueryParam("timeStamp")String timeStamp, @QueryParam("terminalId")String terminalId, @QueryParam("site")String site)
	{
    	UserTransaction ut = null;
 		ResultRecord rr = new ResultRecord();
 		
 		try 
 		{
 			ut = sessionCtx.getUserTransaction();
 			ut.begin();
  		
    		Badge badge = new Badge();
    		rr = badge.validate(null, physicalNumber, null, timeStamp, terminalId, site);
    		ut.commit();
  		} 
  		catch (Exception e) 
  		{
  			log.error("BadgeActivation Error - ValidateBadge: "+e.toString());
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
     * The suspendBadge method suspends a badge inside a user transaction.
	 * 
     * @param proxNumber - proximity card number
	 * @param supervisorBadgeNumber
     * @param activationDate
     * @param timeStamp
     * @param deviceId
     * @param site
     * 
     * It returns the ResultRecord where success=true if it is successful and false if it is not
     */
    @Override
	public ResultRecord suspendBadge(@QueryParam("proxNumber")String proxNumber, @QueryParam("supervisorBadgeNumber")String supervisorBadgeNumber, @QueryParam("activationDate")String activationDate, @QueryParam("timeStamp")String timestamp, @QueryParam("deviceId") String deviceId, @QueryParam("site")String site)
    {       
    	log.info("BadgeActivation suspendBadge: proxNumber= " + proxNumber + " supervisorBadgeNumber= " + supervisorBadgeNumber + " activationDate= " + activationDate + " timestamp= " + timestamp + " deviceId= " + deviceId + " site= " + site);
    	
    	UserTransaction ut = null;
		ResultRecord rr = new ResultRecord();
		rr.setSuccess( false );
		
 		try
 		{
 			ut = sessionCtx.getUserTransaction();
 			ut.begin();
 			
    		Badge badge = new Badge();
    		rr = badge.suspendBadge(proxNumber, supervisorBadgeNumber, activationDate, timestamp, deviceId,site);
    		ut.commit();
  		} 
  		catch (Exception e) 
  		{
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try
			{
				ut.rollback();
			}
			catch( Exception ee) {}
  		}
 		
  		if (rr == null) 
  		{
  			rr = new ResultRecord();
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
     * The activateBadge method activates a badge inside a user transaction.
	 * 
     * @param proxNumber - proximity card number
	 * @param supervisorBadgeNumber
     * @param timeStamp
     * @param terminalId
     * @param site
     * 
     * It returns the ResultRecord where success=true if it is successful and false if it is not
     */
    @Override
	public ResultRecord activateBadge(@QueryParam("proxNumber")String proxNumber, @QueryParam("supervisorBadgeNumber")String supervisorBadgeNumber, @QueryParam("timeStamp")String timestamp, @QueryParam("terminalId") String terminalId, @QueryParam("site")String site)
	{
    	log.info("BadgeActivation activateBadge: proxNumber= " + proxNumber + " supervisorBadgeNumber= " + supervisorBadgeNumber + " timestamp= " + timestamp + " terminalId= " + terminalId + " site= " + site);
    	
    	UserTransaction ut = null;
		ResultRecord rr = new ResultRecord();
		rr.setSuccess( false );
		
		try
 		{
 			ut = sessionCtx.getUserTransaction();
 			ut.begin();
 			
			Badge badge = new Badge();
			rr = badge.activateBadge(proxNumber, supervisorBadgeNumber, timestamp, terminalId, site);
			ut.commit();
  		} 
		catch (Exception e) 
		{
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try
			{
				ut.rollback();
			}
			catch( Exception ee) {}
		}
		
		if (rr == null) 
  		{
  			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
        }
 		
		return rr;
		
	}
}
