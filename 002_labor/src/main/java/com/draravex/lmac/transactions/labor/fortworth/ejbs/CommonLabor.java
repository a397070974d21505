/*
 * Implements the common-labor operations as a stateless, clustered session bean with local, remote
 * and no-interface views. The charge-number and department lookups wrap the data-access classes
 * and turn any exception into a failure record. Badge validation runs in a bean-managed
 * transaction. postTransaction writes a labor record and a STARS ETG record on one connection
 * inside one transaction, so both commit or both roll back.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.common.server.Department;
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
 * Because transactions are bean-managed, the container starts none, so validateProxBadge and
 * postTransaction begin and end their own through sessionCtx.
 */
@Stateless
@Clustered
@LocalBean
@TransactionManagement(value=TransactionManagementType.BEAN)
public class CommonLabor implements CommonLaborRemote, CommonLaborLocal {

	@Resource
	SessionContext sessionCtx = null;
	/**
	 * This transaction-class code is passed to badge validation and to the labor post;
	 * EdwardsAFBLabor uses the same value.
	 */
	public final String TRANSACTION_CLASS="C002";
	
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	@Override
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) {
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try {
			// A null from select is returned as null. A record whose absence flag is "X" keeps its
			// fields but is marked failed, so the terminal cannot charge time to it.
			result = cn.select(chargeNumber);

			/* Can't allow an Absence account chosen by CommonLabor */

			if (result != null && result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X") ) {
				result.setSuccess(false);
				result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
			}

		} catch (Exception e) {
			// Any lookup exception is replaced by a new failure record, so the caller gets a
			// message instead of an exception.
			log.error("CommonLabor getChargeNumber: "+e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}

		return result;
	}

	@Override
	public DepartmentRecord getDepartment(@QueryParam("department") String department) {
		Department dept = new Department();
		DepartmentRecord result = null;
		try {
			// Exceptions thrown here, but not from the Department constructor above, are turned
			// into the failure record below.
			result = dept.select(department);
		} catch (Exception e) {
			log.error("CommonLabor getDepartment: "+e.toString());
			result = new DepartmentRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}

		return result;
	}

	@Override
	public ResultRecord validateProxBadge(@QueryParam("proxNumber") String proxNumber,
										  @QueryParam("timeStamp") String timeStamp,
										  @QueryParam("terminalId")String terminalId,
										  @QueryParam("site")String siteCode) {
		UserTransaction ut = null;
		// Starting from a non-null record lets the catch block set the failure fields even when
		// validate throws before rr is reassigned.
		ResultRecord rr = new ResultRecord();
		Badge badge = new Badge();
		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();

			/* Only the prox number is given; no barcode */
			
			rr = badge.validate(proxNumber,null,TRANSACTION_CLASS,timeStamp,terminalId,siteCode);

			// If commit throws, rr still holds the record from validate, and the catch block
			// overwrites only its success flag and message.
			ut.commit();
		} catch (Exception e) {
			e.printStackTrace();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			
			try {
				// Rollback errors are swallowed so that the failure record is still returned.
				ut.rollback();
			} catch (Exception ee) {}
		}

		return rr;
	}

	@Override
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber,
								   @QueryParam("starsNumber") String starsNumber,
								   @QueryParam("department") String department, 
								   @QueryParam("chargeNumber") String chargeNumber,
								   @QueryParam("timeStamp") String timestamp,
								   @QueryParam("terminalId") String terminalId) {
		// Logs every argument before any work starts, so a failed post can be traced from the log.
		log.info("CommonLabor postTransaction: peoplsNumber= "+peoplsNumber+" starsNumber= "+starsNumber+
				" department= "+department+" chargeNumber= "+chargeNumber+" timestamp= "+timestamp+
				 " terminalId= "+terminalId);
		
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;
		try {
			ut = sessionCtx.getUserTransaction(); 
			ut.begin();

			// The connection is taken after begin so that both posts below run on it between begin
			// and commit.
			conn = ConnectionManager.getConnection();

			LaborTransactions laborTransactions = new LaborTransactions();
			StarsETGTransactions starsETGTransactions = new StarsETGTransactions();

			laborTransactions.postCommonLabor(conn,peoplsNumber,department,chargeNumber,timestamp,terminalId,TRANSACTION_CLASS);

			// The STARS ETG post uses the same connection, charge number and time stamp as the
			// labor post, and passes null and fixed literals in place of the remaining per-request
			// values.
			starsETGTransactions.postCommonLabor(conn,null,starsNumber,timestamp,terminalId,department,"2", "0",chargeNumber,"","LW");
						
			ut.commit();
			// success is set only after commit, so an exception from either post or from commit
			// returns false.
			success = true;
		} catch (Exception e) {
			log.error("CommonLabor postTransaction: "+e.toString());
			try {
				ut.rollback();
			} catch(Exception se) {
				log.error("CommonLabor postTransaction: "+se.toString());
			}
		} finally {
			// Runs on success and on failure, including the case where getConnection was never
			// reached and conn is still null.
			ConnectionManager.returnConnection(conn);
		}

		return success;
	}
}
