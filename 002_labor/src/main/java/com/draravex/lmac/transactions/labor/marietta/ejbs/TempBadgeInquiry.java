package com.draravex.lmac.transactions.labor.marietta.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TemporaryBadgeRecord;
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
@TransactionManagement(value = TransactionManagementType.BEAN)
public class TempBadgeInquiry implements TempBadgeInquiryRemote, TempBadgeInquiryLocal {
	@Resource SessionContext sessionCtx = null;
	public static final String TRANSACTION_CLASS = "C003";
	
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	/**
	 * Validate Supervisor Badge.
	 * Used to validate the badge number entered at the
	 * terminal before labor transactions can be posted.
	 * @param proxNumber proximity badge number.
	 * @return result record.
	 */
	public ResultRecord validateSupervisorBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("transactionClass") String transactionClass, @QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) {
		UserTransaction ut = null;
		ResultRecord rr = new ResultRecord();
		Badge badge = new Badge();
		
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();

			// validate the proximity badge or supervisor's MAD.
			rr = badge.validate(proxNumber, null, TRANSACTION_CLASS, timeStamp, terminalId, siteCode);
			ut.commit();  // commit changes made so far..

		} catch (Exception e){
			// last ditch effort to address data access exceptions.
			// don't know or care what the exception really was, just
			// send error information to client.
			e.printStackTrace();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try {ut.rollback();} catch (Exception ee){};

		}
		return rr;
	}
	
	/**
	 * Validate Physical Badge
	 * Validate that the physical badge number passed represents 
	 * a temporary badge in the database.
	 * @param physicalBadgeNumber the physical badge number.
	 */
	public ResultRecord validatePhysicalBadge(@QueryParam("physicalBadgeNumber") String physicalBadgeNumber) {
				
		Badge badge = new Badge();
		ResultRecord rr = new ResultRecord();
		
		try{
			rr = badge.validatePhysicalBadge(physicalBadgeNumber);			
		} catch (Exception e){
			// last ditch effort
			log.error("TempBadgeInquiry validatePhysicalBadge: " + e.toString());
			
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		} 
		
		return rr;
	}

	/**
	 * Get Temporary Badge by Prox Number.
	 * Used by the temporary badge inquiry screen to get a
	 * temporary badge number from the database.
	 * @param proxNumber proximity badge number.
	 * @return temporary badge.
	 */
	
	public TemporaryBadgeRecord getTemporaryBadgeByProx(@QueryParam("proxNumber") String proxNumber){
		
		Badge badge = new Badge();
		TemporaryBadgeRecord tempBadge = null;
		
		// get the temporary badge.
		try {
			tempBadge = badge.getTemporaryBadge(proxNumber, null, null);
		} catch (Exception e) {
			// last ditch effort, create a temporary badge and
			// send error information to client.
			log.error("TempBadgeInquiry getTemporaryBadgeByProx: " + e.toString());
			
			tempBadge = new TemporaryBadgeRecord();
			tempBadge.setSuccess(false);
			tempBadge.setMessage("CONTACT SUPERV.-TEMP BADGE ACCESS ERROR");
			return tempBadge;
		}
		
		// if this is the case, the badge wasn't in the database.
		if (tempBadge == null){
			tempBadge = new TemporaryBadgeRecord();
			tempBadge.setSuccess(false);
			tempBadge.setMessage("TEMPORARY BADGE NOT ON FILE");
		}
		return tempBadge;
	}
}
