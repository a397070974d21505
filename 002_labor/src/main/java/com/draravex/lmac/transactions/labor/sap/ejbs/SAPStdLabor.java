/*
 * Posts labor bookings for shop orders, internal orders, WBS elements and QAR entries. All four
 * methods follow one pattern: begin a bean-managed UserTransaction, take a pooled connection, post
 * through LaborTransactions, then post a matching entry through StarsETGTransactions on the same
 * connection unless the charge number is "P0000000", and commit. Any exception skips the commit,
 * triggers a rollback and makes the method return false. True is returned only after a commit
 * succeeds, and the connection goes back to ConnectionManager in finally whatever the outcome.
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
 * Bean-managed transactions let each method fetch and drive its own UserTransaction from
 * sessionCtx.
 */
@Stateless
@LocalBean
@Clustered
@TransactionManagement(TransactionManagementType.BEAN)
//Default transaction handling is Container i.e. TransactionManagementType.CONTAINER
public class SAPStdLabor extends BaseSAPServices implements
		SAPStdLaborRemote, SAPStdLaborLocal {

	/**
	 * Injected session context, used only to obtain the UserTransaction.
	 */
	@Resource SessionContext sessionCtx=null;
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * badgeNumber and prorateFlag reach only the labor posting, while starsNumber, batchCode and
	 * qty reach only the STARS posting. For charge number "P0000000" those last three values are
	 * therefore never used.
	 */
	@Override	
	public boolean postShopOrderLabor(
		@QueryParam("timeStamp") String timestamp,
		@QueryParam("terminalId") String terminalId,
		@QueryParam("site") String site,
		@QueryParam("badgeNumber") String badgeNumber, 
		@QueryParam("starsNumber") String starsNumber, 
		@QueryParam("chargeNumber") String chargeNumber,
		@QueryParam("prorateFlag") String prorateFlag, 
		@QueryParam("workCenter") String workCenter,
		@QueryParam("costCenter") String costCenter, 
		@QueryParam("foremanCode") String foremanCode,
		@QueryParam("tvShipSuppCode") String tvShipSuppCode,
		@QueryParam("operationCode") String operationCode, 
		@QueryParam("QarNumber") String QarNumber,
		@QueryParam("batchCode") String batchCode,
		@QueryParam("qty") String qty) {


		log.info("SAPStdLabor postShopOrderLabor: timestamp= " 			+ timestamp 
				+ ", terminalId= " 		+ terminalId
				+ ", site= " 		+ site
				+ ", badgeNumber= " 		+ badgeNumber
				+ ", starsNumber= " 		+ starsNumber
				+ ", chargeNumber= " 		+ chargeNumber
				+ ", prorateFlag= " 		+ prorateFlag
				+ ", workCenter= " 			+ workCenter
				+ ", costCenter= " 			+ costCenter
				+ ", foremanCode= " 		+ foremanCode 
				+ ", tvShipSuppCode= " 		+ tvShipSuppCode
				+ ", operationCode= " 		+ operationCode
				+ ", QarNumber= " 			+ QarNumber
				+ ", batchCode= " 			+ batchCode
				+ ", qty= " 			+ qty);



		UserTransaction ut = null;
		Connection conn=null;
		// status stays false unless the line after commit is reached.
		boolean status = false;

		try {
			ut = sessionCtx.getUserTransaction();
			// The transaction is begun before getConnection, so both postings run on a connection
			// taken inside it.
			ut.begin();

			conn = ConnectionManager.getConnection();
			LaborTransactions laborTransactions = new LaborTransactions();
			StarsETGTransactions starsETGTracations = new StarsETGTransactions();
						
			// Runs before the charge-number test. A null chargeNumber therefore throws only after
			// this posting, which then gets rolled back, and the method returns false.
			laborTransactions.postShopOrderLabor(conn, 
					badgeNumber, 
					workCenter, 
					costCenter, 
					chargeNumber,
					prorateFlag,
					foremanCode,
					tvShipSuppCode,
					operationCode, 
					QarNumber,
					timestamp, 
					terminalId,
					site);


			// A charge number such as "P1234567" gets both postings, while "P0000000" gets only
			// the labor posting before commit.
			if (!chargeNumber.equals("P0000000")){//no STARS posting for charge number "P0000000"
				starsETGTracations.postShopOrderLabor(conn, 
						starsNumber,
						timestamp,
						terminalId,
						chargeNumber,
						workCenter,
						costCenter,
						foremanCode,
						tvShipSuppCode,
						operationCode,
						QarNumber,
						site,
						batchCode,
						qty);
			}


			// Both postings are covered by this single commit. An exception from either one skips
			// it.
			ut.commit();
			status = true;

		} catch (Exception e) {
			log.error("SAPStdLabor postShopOrderLabor failed", e);
			// If rollback itself throws, the result is still false, and the second exception is
			// logged separately.
			try{
				ut.rollback();
				status=false;
			}catch(Exception se)
			{
				log.error("SAPStdLabor postShopOrderLabor rollback failed", se);
				status=false;
			}
		} finally {
			// conn is still null if begin or getConnection failed.
			ConnectionManager.returnConnection(conn);
		}

		return status;

	}


	/**
	 * Same flow as postShopOrderLabor, but miscData, qarNumber and operation replace foremanCode,
	 * tvShipSuppCode and operationCode.
	 */
	@Override	public boolean postInternalOrderLabor(@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId, 
			@QueryParam("site") String site,
			@QueryParam("badgeNumber") String badgeNumber, 
			@QueryParam("starsNumber") String starsNumber,
			@QueryParam("chargeNumber") String chargeNumber,
			@QueryParam("workCenter") String workCenter,
			@QueryParam("costCenter") String costCenter, 
			@QueryParam("miscData") String miscData,
			@QueryParam("qarNumber") String qarNumber, 
			@QueryParam("operation") String operation,
			@QueryParam("prorateFlag") String prorateFlag,
			@QueryParam("batchCode") String batchCode,
			@QueryParam("qty") String qty) {


		log.info("SAPStdLabor postInternalOrderLabor: "
				+ "timestamp= " 		+ timestamp 
				+ ", terminalId= " 		+ terminalId 
				+ ", site= " + site
				+ ", badgeNumber= " 	+ badgeNumber
				+ ", starsNumber= " 	+ starsNumber
				+ ", chargeNumber= " 	+ chargeNumber 
				+ ", workCenter= " 		+ workCenter
				+ ", costCenter= " 		+ costCenter
				+ ", miscData= " 		+ miscData 
				+ ", qarNumber= " 		+ qarNumber
				+ ", operation= " 		+ operation
				+ ", prorateFlag= " 		+ prorateFlag
				+ ", batchCode= " 		+ batchCode
				+ ", qty= " 		+ qty);
			
		UserTransaction ut = null;
		Connection conn=null;
		boolean status = false;

		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();

			conn = ConnectionManager.getConnection();
			LaborTransactions laborTransactions = new LaborTransactions();
			StarsETGTransactions starsETGTracations = new StarsETGTransactions();
			
			// Argument order differs from the WBS call: miscData, qarNumber and operation come
			// before chargeNumber and prorateFlag.
			laborTransactions.postInternalOrderLabor(conn, 
					badgeNumber, 
					workCenter, 
					costCenter,
					miscData, 
					qarNumber,
					operation,
					chargeNumber,
					prorateFlag,
					timestamp, 
					terminalId, 
					site);


			
			if (!chargeNumber.equals("P0000000")){//no STARS posting for charge number "P0000000"

				starsETGTracations.postInternalOrderLabor(conn, 
						starsNumber, 
						timestamp, 
						terminalId, 
						chargeNumber, 
						workCenter, 
						costCenter,
						miscData, 
						qarNumber,
						operation,
						site,
						batchCode,
						qty);
			}


			// Only after this commit does status become true.
			ut.commit();
			status = true;

		} catch (Exception e) {
			// Unlike the other three methods, this one prints the failure to standard error
			// instead of the logger, and a rollback failure is dropped without a trace.
			e.printStackTrace();
			try{
				ut.rollback();
				status=false;
			}catch(Exception se)
			{
				status=false;
			}
		} finally {
			ConnectionManager.returnConnection(conn);
		}

		return status;

	}


	/**
	 * Books labor against a WBS element. prorateFlag reaches only the labor posting, and batchCode
	 * and qty only the STARS one.
	 */
	@Override	
	public boolean postWBSElementLabor(@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId, 
			@QueryParam("site") String site,
			@QueryParam("badgeNumber") String badgeNumber, 
			@QueryParam("starsNumber") String starsNumber,
			@QueryParam("chargeNumber") String chargeNumber, 
			@QueryParam("workCenter") String workCenter,
			@QueryParam("costCenter") String costCenter, 
			@QueryParam("miscData") String miscData,
			@QueryParam("qarNumber") String qarNumber, 
			@QueryParam("operation") String operation,
			@QueryParam("prorateFlag") String prorateFlag,
			@QueryParam("batchCode") String batchCode,
			@QueryParam("qty") String qty) {


		log.info("SAPStdLabor postWBSElementLabor: "
				+ "timestamp= " + timestamp
				+ ", terminalId= " + terminalId
				+ ", site= " + site + ", badgeNumber= " + badgeNumber
				+ ", starsNumber= " + starsNumber
				+ ", chargeNumber= " + chargeNumber
				+ ", workCenter= " + workCenter + ", costCenter= " + costCenter
				+ ", miscData= " + miscData + ", qarNumber= " + qarNumber
				+ ", operation= " + operation
				+ ", prorateFlag= " + prorateFlag
				+ ", batchCode= " + batchCode
				+ ", qty= " + qty
		);

		UserTransaction ut = null;
		Connection conn=null;
		boolean status = false;

		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			conn = ConnectionManager.getConnection();
			LaborTransactions laborTransactions = new LaborTransactions();
			StarsETGTransactions starsETGTracations = new StarsETGTransactions();
						
			// Note the capital L in postWBSELementLabor on LaborTransactions, versus
			// postWBSElementLabor on StarsETGTransactions.
			laborTransactions.postWBSELementLabor(conn, 
					badgeNumber, 
					workCenter, 
					costCenter,
					chargeNumber,
					prorateFlag,
					miscData, 
					qarNumber,
					operation,
					timestamp, 
					terminalId, 
					site);


			// A null chargeNumber throws here, after the labor posting, and the rollback path
			// returns false.
			if (!chargeNumber.equals("P0000000")){//no STARS posting for charge number "P0000000"
				starsETGTracations.postWBSElementLabor(conn, 
						starsNumber,
						timestamp,
						terminalId,
						chargeNumber,
						workCenter,
						costCenter,
						miscData,
						qarNumber,
						operation,
						site,
						batchCode,
						qty);
			}
			
			// Status flips to true only once this commit returns.
			ut.commit();
			status = true;

		} catch (Exception e) {
			log.error("SAPStdLabor postWBSElementLabor failed", e);
			try{
				ut.rollback();
				status=false;
			}catch(Exception se)
			{
				log.error("SAPStdLabor postWBSElementLabor rollback failed", se);
				status=false;
			}
		} finally {
			ConnectionManager.returnConnection(conn);
		}

		return status;

	}



	/**
	 * Despite its name, this posts through the same two WBS-element calls as postWBSElementLabor,
	 * with identical argument order. A QAR booking is therefore stored as a WBS-element booking,
	 * and only the log and error texts differ.
	 */
	@Override	public boolean postQarLabor(@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId, 
			@QueryParam("site") String site,
			@QueryParam("badgeNumber") String badgeNumber, 
			@QueryParam("starsNumber") String starsNumber,
			@QueryParam("chargeNumber") String chargeNumber, 
			@QueryParam("workCenter") String workCenter,
			@QueryParam("costCenter") String costCenter, 
			@QueryParam("miscData") String miscData,
			@QueryParam("qarNumber") String qarNumber, 
			@QueryParam("operation") String operation,
			@QueryParam("prorateFlag") String prorateFlag,
			@QueryParam("batchCode") String batchCode,
			@QueryParam("qty") String qty) {


		log.info("xxxSAPStdLabor postQarLabor: "
				+ "timestamp= " + timestamp
				+ ", terminalId= " + terminalId
				+ ", site= " + site + ", badgeNumber= " + badgeNumber
				+ ", starsNumber= " + starsNumber
				+ ", chargeNumber= " + chargeNumber
				+ ", workCenter= " + workCenter + ", costCenter= " + costCenter
				+ ", miscData= " + miscData + ", qarNumber= " + qarNumber
				+ ", operation= " + operation
				+ ", prorateFlag= " + prorateFlag
				+ ", batchCode= " + batchCode
				+ ", qty= " + qty
		);

		UserTransaction ut = null;
		Connection conn=null;
		boolean status = false;

		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			conn = ConnectionManager.getConnection();
			LaborTransactions laborTransactions = new LaborTransactions();
			StarsETGTransactions starsETGTracations = new StarsETGTransactions();

			// Identical to the call in postWBSElementLabor, so changing either method's posting
			// means changing both.
			laborTransactions.postWBSELementLabor(conn, 
					badgeNumber, 
					workCenter, 
					costCenter,
					chargeNumber,
					prorateFlag,
					miscData, 
					qarNumber,
					operation,
					timestamp, 
					terminalId, 
					site);


			// The same "P0000000" exclusion applies, so batchCode and qty are ignored for that
			// charge number.
			if (!chargeNumber.equals("P0000000")){//no STARS posting for charge number "P0000000"
				starsETGTracations.postWBSElementLabor(conn, 
						starsNumber,
						timestamp,
						terminalId,
						chargeNumber,
						workCenter,
						costCenter,
						miscData,
						qarNumber,
						operation,
						site,
						batchCode,

						qty);
			}

			ut.commit();
			status = true;

		} catch (Exception e) {
			log.error("SAPStdLabor postQarLabor failed", e);
			try{
				ut.rollback();
				status=false;
			}catch(Exception se)
			{
				log.error("SAPStdLabor postQarLabor rollback failed", se);
				status=false;
			}
		} finally {
			ConnectionManager.returnConnection(conn);
		}

		// Returns false after any exception, including one from commit or rollback, and true only
		// after a completed commit.
		return status;

	}





}
