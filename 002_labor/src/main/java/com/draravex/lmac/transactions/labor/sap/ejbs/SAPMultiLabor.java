/*
 * Stateless bean that posts one labor entry to two places inside one bean-managed transaction:
 * LaborTransactions.postMultiLabor runs first, then StarsETGTransactions.postMultiLabor, and both
 * share one pooled connection. postLabor returns true only after commit succeeds. Any exception
 * leads to a rollback attempt and a false return. The connection is handed back to the pool on
 * every path.
 */
package com.draravex.lmac.transactions.labor.sap.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.services.BaseSAPServices;
import com.draravex.lmac.transactions.labor.fortworth.server.LaborTransactions;
import com.draravex.lmac.transactions.labor.fortworth.server.StarsETGTransactions;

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

/**
 * Session Bean implementation class SAPMultiLabor
 */
@Stateless
@LocalBean
@Clustered
@TransactionManagement( TransactionManagementType.BEAN )
public class SAPMultiLabor  extends BaseSAPServices implements SAPMultiLaborRemote,SAPMultiLaborLocal{

	/**
	 * Injected by the container; postLabor needs it to call getUserTransaction, which bean-managed
	 * transaction mode allows.
	 */
	@Resource
    SessionContext sessionCtx = null;
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");


	/*
	 * Function : postLabor
	 * Purpose : Posting Labor to STARS
	 */

		@Override
	public boolean postLabor(
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("badgeNumber") String badgeNumber,
			@QueryParam("starsNumber") String starsNumber,
			@QueryParam("chargeNumber") String chargeNumber,
			@QueryParam("workCenter") String workCenter,
			@QueryParam("costCenter") String costCenter,
			@QueryParam("miscData") String miscData,
			@QueryParam("site") String site
			)
	{
		log.info("SAPMultiLabor postTransaction: timestamp= " + timestamp + ", terminalId= " + terminalId + ", badgeNumber= " + badgeNumber
				+ ", starsNumber= " + starsNumber + ", chargeNumber= " + chargeNumber + ", workCenter= " + workCenter
				+ ", costCenter= " + costCenter + ", miscData= " + miscData + ", site= " + site);

		UserTransaction ut = null;
		Connection conn = null;
		boolean status = false;
		try
		{
			// The transaction begins before either post, and commit comes only after both posts
			// return, so a failure in the second post reaches the rollback before anything is
			// committed.
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			
			conn = ConnectionManager.getConnection();

			LaborTransactions laborTransactions =  new LaborTransactions();

			StarsETGTransactions starsETGTracations = new StarsETGTransactions();

			// The badge-number post runs first, and if it throws, the starsNumber post is skipped.
			// The two calls take their arguments in different orders.
			laborTransactions.postMultiLabor(conn,badgeNumber,workCenter,costCenter,chargeNumber,miscData,timestamp,terminalId,site);

			starsETGTracations.postMultiLabor(conn,starsNumber,timestamp,terminalId,chargeNumber,workCenter,costCenter,miscData,site);
			
			ut.commit();
			status = true;
		}
		catch (Exception e)
		{
			// Any exception, including from begin() or commit(), is logged and returns false
			// without being rethrown. When getUserTransaction() fails, ut is still null and the rollback
			// error is swallowed here.
			log.error("SAPMultiLabor postLabor failed", e);
			try {
				ut.rollback();
				status = false;
			} catch (Exception se) {
				status = false;
			}
		}
		finally
		{
			// Runs even when no connection was obtained, so conn may be null here.
			ConnectionManager.returnConnection(conn);
		}
		return status;
	}

}
