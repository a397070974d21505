package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import com.draravex.lmac.transactions.labor.palmdale.server.relevantDB.RelevantDBTransactions;

import javax.annotation.Resource;
import javax.ejb.LocalBean;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.ws.rs.QueryParam;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.Clustered;

/**
 * Transactions are bean-managed, but postTransaction never begins a UserTransaction.
 * RelevantDBTransactions runs without one started here.
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(value = TransactionManagementType.BEAN)
public class Inquiry implements InquiryRemote, InquiryLocal {

	@Resource
	SessionContext sessionCtx = null;

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/*
	 * Posts an inquiry for the given order.
	 * 
	 * @QueryParam("orderId") is the order number to be inquired
	 * 
	 * @response returns the inquiry response, or an empty string on error.
	 */
	@Override
	public String postTransaction(@QueryParam("orderId") 
		String orderId) {
		log.info("Inquiry postTransaction: orderId= " + orderId);

		// Any failure also yields an empty string, so callers cannot tell an error from an empty
		// response.
		String response = "";
 
		try {
			RelevantDBTransactions relevantDBTransactions = new RelevantDBTransactions();
			response = relevantDBTransactions.postInquiry(orderId);
		} catch (Exception e) {
			log.error("Inquiry postTransaction: " + e.toString());
			response = "";
		}
		return response;
	}
}
