/*
 * Posts a PcStatus transaction that carries a hold status value. The badge, order and holdStatus
 * are logged and handed to RelevantDBTransactions.postPcStatus, and its reply string is returned;
 * any exception is logged and becomes an empty string.
 */
package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import com.draravex.lmac.transactions.labor.palmdale.server.relevantDB.RelevantDBTransactions;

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
 * With bean-managed transactions the container opens no transaction, and the method below begins
 * none.
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)

public class PcStatus implements PcStatusRemote, PcStatusLocal {

	@Resource
	SessionContext sessionCtx = null;

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Unlike PcIn and PcOut, the third argument is holdStatus rather than an operation, and it
	 * uses that same query name.
	 */
	public String postTransaction(
			@QueryParam("badgeNumber") String badgeNumber,
			@QueryParam("orderNumber") String orderNumber,
			@QueryParam("holdStatus") String holdStatus) {

		log.info("PcStatus postTransaction: badgeNumber= " + badgeNumber +
				", orderNumber= " + orderNumber + ", holdStatus= " + holdStatus);

		UserTransaction ut = null;
		String response = "";

		try {
			// A new helper per call means nothing held by it is shared across pooled bean
			// instances.
			RelevantDBTransactions relevantDBTransactions = new RelevantDBTransactions();
			response = relevantDBTransactions.postPcStatus(badgeNumber, orderNumber, holdStatus);
		}
		catch (Exception e) {
			log.error("PcStatus postTransaction: " + e.toString());
			// The caller gets an empty string and cannot see the exception, which survives only in
			// the log.
			response = "";
		}
		return response;
	}

}
