/*
 * Serves the initial QAR step as a stateless, clustered session bean, reachable through its local,
 * remote and no-interface views. validateBadge and postTransaction each open a bean-managed
 * UserTransaction, delegate to Badge or MiscTransactions, and commit. getChargeNumber reads
 * without a transaction. No method lets an exception escape: failures are logged and become a
 * failed ResultRecord or ChargeNumberRecord with a supervisor message, or false for the post.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.fortworth.server.MiscTransactions;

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
@TransactionManagement(value=TransactionManagementType.BEAN)
public class QARInitial implements QARInitialRemote, QARInitialLocal{
	/**
	 * Injected by the container. Its getUserTransaction() is what the methods call, which is
	 * allowed only because transactions are bean-managed.
	 */
	@Resource
	SessionContext sessionCtx = null;
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	public ResultRecord validateBadge(@QueryParam(value = "proxNumber")String proxNumber, 
												   @QueryParam(value = "barcodeNumber")String barcodeNumber, 
												   @QueryParam(value = "timeStamp")String timeStamp, 
												   @QueryParam(value = "terminalId")String terminalId,
												   @QueryParam(value = "siteCode")String siteCode){
		UserTransaction ut = null;
		ResultRecord rr = null;
		try{
			ut = sessionCtx.getUserTransaction();						
			ut.begin();								
			Badge badge = new Badge();							
			// The third argument, a transaction class, is null here, whereas QARLabor passes its
			// TRANSACTION_CLASS.
			rr = badge.validate( proxNumber, barcodeNumber, null, timeStamp, terminalId, siteCode);						
			ut.commit();
		}catch(Exception e){
			log.error("QARInitial ValidateBadge: " + e.toString());
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			// Rollback is attempted after any failure, including one from begin or commit. Its own
			// exception is swallowed, so the failure record built above is still returned.
			try{
				ut.rollback();
			}catch(Exception ee){
			}
		}		
		return rr;		
	}		
	
	public ChargeNumberRecord getChargeNumber(@QueryParam(value = "chargeNumber")String chargeNumber){
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try{
			result = cn.select(chargeNumber);
			// A found account whose absence flag equals "X" is returned as a failure: flag "X"
			// gives success=false with the absence message. A null result or null flag passes
			// through unchanged.
			if(result != null && result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X")){
				result.setSuccess(false);
				result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
			}
		}catch(Exception e){
			log.error("QARInitial getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}		
		return result;
	}
	
	public boolean postTransaction(@QueryParam(value = "peoplsNumber")String peoplsNumber, 
								    @QueryParam(value = "qualityDocument")String qualityDocument,								   
									@QueryParam(value = "chargeNumber")String chargeNumber,
									@QueryParam(value = "timeStamp")String timestamp,
									@QueryParam(value = "terminalId")String terminalId){		
		log.info("QARInitial postTransaction: peoplsNumber= " + peoplsNumber + ", qualityDocument= " + qualityDocument +
				", chargeNumber= " + chargeNumber + ", timestamp= " + timestamp +
				", terminalId= " + terminalId);
		
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;	
		try{	
			ut = sessionCtx.getUserTransaction();
			ut.begin();						
			conn = ConnectionManager.getConnection();
			MiscTransactions miscTransactions = new MiscTransactions();				
			miscTransactions.postQARInitialize(conn, peoplsNumber, qualityDocument, chargeNumber,
					timestamp, terminalId);
			ut.commit();
			// Set only after commit returns, so a commit failure still yields false.
			success = true;
		}catch(Exception e){			
			log.error("QARInitial postTransaction: " + e.toString());
			success = false;
			try{
				ut.rollback();
			}catch(Exception ee){					
			}
		}finally{
			// Runs on every path. conn is still null here if the failure came before
			// getConnection.
			ConnectionManager.returnConnection(conn);
		}
		return success;
	}

}
