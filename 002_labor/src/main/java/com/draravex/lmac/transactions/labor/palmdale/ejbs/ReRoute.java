/*
 * Posts a reroute of an order operation with a department and a cost center. All five inputs are
 * logged, then passed in the same order to RelevantDBTransactions.postTxReroute, and its reply
 * string is returned.
 */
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
 * With bean-managed transactions no container transaction surrounds the post.
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)

public class ReRoute implements ReRouteRemote, ReRouteLocal{

	@Resource
	SessionContext sessionCtx = null;

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	public String postTransaction(
			@QueryParam("badgeNumber") String badgeNumber,
			@QueryParam("orderNumber") String orderNumber,
			@QueryParam("operation") String operation,
			@QueryParam("department") String department,
			@QueryParam("costCenter") String costCenter) {

		log.info("ReRoute postTransaction: badgeNumber= " + badgeNumber + 
				", orderNumber= " + orderNumber + ", operation= " + operation +
				", department= " + department + ", costCenter= " + costCenter);

		String response = "";

		try {
			RelevantDBTransactions relevantDBTransactions = new RelevantDBTransactions();
			// department and costCenter are both plain strings, so swapping them in this call
			// would still compile.
			response = relevantDBTransactions.postTxReroute(badgeNumber, orderNumber, operation, department, costCenter);
		}
		catch (Exception e) {
			log.error("ReRoute postTransaction: " + e.toString());
			// Unlike the other posting beans, a failure here returns this fixed message string
			// instead of an empty one.
			response = "rINFORMATION NOT AVAILABLE";
		}
		return response;
	}
}
