/*
 * Validates a badge swipe inside a bean-managed transaction. It begins a UserTransaction, lets
 * Badge.validate build the ResultRecord, and commits. Any exception yields a failed record with a
 * fixed data-access message and a best-effort rollback.
 */
package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;

import javax.annotation.Resource;
import javax.ejb.LocalBean;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.transaction.UserTransaction;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.Clustered;

@Stateless
@LocalBean
@Clustered
@TransactionManagement(TransactionManagementType.BEAN)

public class PcLogin implements PcLoginRemote, PcLoginLocal {
	
	/**
	 * The container injects this context, and it supplies the UserTransaction that bean-managed
	 * demarcation needs.
	 */
	@Resource
	SessionContext sessionCtx = null;

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	
	/**
	 * If validate throws, rr is still the fresh record made here and is marked failed. If commit
	 * throws, rr is the record validate returned, and its success flag and message are
	 * overwritten.
	 */
	public ResultRecord validateBadge(String proxNumber,
			String physicalBadgeNumber, String transactionClass,
			String timeStamp, String terminalId, String siteCode) {

		UserTransaction ut = null;
		ResultRecord rr = new ResultRecord();
		Badge badge = new Badge();

		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			
			rr = badge.validate(proxNumber, physicalBadgeNumber, transactionClass, timeStamp, terminalId, siteCode);
		    ut.commit();
		} catch (Exception e) {
			e.printStackTrace();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			try {
				// If getUserTransaction failed, ut is still null at this point. The resulting
				// exception, like any other rollback failure, is swallowed, so the error record is
				// still returned.
				ut.rollback();
			} catch (Exception ee) {
				// DO NOTHING
			}
		}

		return rr;
	}

}
