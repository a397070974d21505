/*
 * Serves the QAR labor step as a stateless, clustered session bean with bean-managed transactions.
 * The lookup methods check a badge, task center, department or charge number, and turn any
 * exception into a failed record with a supervisor message. postTransaction posts a labor
 * transaction through LaborTransactions and, unless the charge number is "P0000000", a STARS ETG
 * transaction through StarsETGTransactions. Both posts use one connection inside one user
 * transaction, and the outcome is reported as a boolean.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ETGUtilities;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.common.server.Department;
import com.draravex.lmac.transactions.labor.fortworth.server.LaborTransactions;
import com.draravex.lmac.transactions.labor.fortworth.server.StarsETGTransactions;
import com.draravex.lmac.transactions.labor.fortworth.server.TaskCenter;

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
public class QARLabor implements QARLaborRemote, QARLaborLocal{
	@Resource
	SessionContext sessionCtx = null;

	/**
	 * Passed both to Badge.validate and to LaborTransactions.postQARLabor, so badge checks and
	 * posted labor use the same transaction class.
	 */
	public static final String TRANSACTION_CLASS = "C002";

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
			// Same transaction handling as QARInitial, but the badge is validated against
			// TRANSACTION_CLASS rather than null.
			rr = badge.validate( proxNumber, barcodeNumber, TRANSACTION_CLASS, timeStamp, terminalId, siteCode);						
			ut.commit();
		}catch(Exception e){
			log.error("QARLabor ValidateBadge: " + e.toString());
			rr = new ResultRecord();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			// Rollback errors are swallowed so the failure record built above is still returned.
			try{
				ut.rollback();
			}catch(Exception ee){
			}
		}		
		return rr;		
	}		
	
	public TaskCenterRecord getTaskCenter(@QueryParam(value = "taskCenter")String taskCenter){
		TaskCenterRecord result = null;
		try{
			TaskCenter tc = new TaskCenter();
			// No transaction is opened for this read. Whatever TaskCenter.select returns is passed
			// back as is.
			result = tc.select(taskCenter);
		}catch(Exception e){
			log.error("QARLabor getTaskCenter: " + e.toString());
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}		
		return result;
	}
	
	public DepartmentRecord getDepartment(@QueryParam(value = "department")String department){
		DepartmentRecord deptRecord = null;
		try{
			Department dept = new Department();
			// As with getTaskCenter, only an exception changes the result, turning it into a
			// failed record.
			deptRecord = dept.select(department);
		}catch(Exception e){
			log.error("QARLabor getDepartment: " + e.toString());
			deptRecord = new DepartmentRecord();
			deptRecord.setSuccess(false);
			deptRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}				
		return deptRecord;
	}
	
	public ChargeNumberRecord getChargeNumber(@QueryParam(value = "chargeNumber")String chargeNumber){
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;
		try{
			result = cn.select(chargeNumber);
			// Absence accounts, flagged "X", are rejected as in QARInitial. A null result or null
			// flag is returned unchanged.
			if(result != null && result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X")){
				result.setSuccess(false);
				result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
			}
		}catch(Exception e){
			log.error("QARLabor getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}		
		return result;
	}
	
	public boolean postTransaction(@QueryParam(value = "peoplsNumber")String peoplsNumber, 
								    @QueryParam(value = "taskCenter")String taskCenter, 
									@QueryParam(value = "department")String department, 
									@QueryParam(value = "qualityDocument")String qualityDocument,
									@QueryParam(value = "chargeNumber")String chargeNumber, 
									@QueryParam(value = "prorate")String prorate,
									@QueryParam(value = "correctionBadge")String correctionBadge,
									@QueryParam(value = "transactionDate")String transactionDate,
									@QueryParam(value = "transactionTime")String transactionTime,
									@QueryParam(value = "timeStamp")String timestamp,
									@QueryParam(value = "terminalId")String terminalId,
									@QueryParam(value = "chrgFlag")String chrgFlag,
									@QueryParam(value = "starsNumber")String starsNumber, 
									@QueryParam(value = "batch")String batchNumber,
									@QueryParam(value = "qty")String qty,
									@QueryParam(value = "site")String site){
		// Logs every argument before any work, so a post that later fails can still be traced from
		// the log.
		log.info("QARLabor postTransaction: peoplsNumber= " + peoplsNumber + ", taskCenter= " + taskCenter +
				", department= " + department + ", qualityDocument= " + qualityDocument +
				", chargeNumber= " + chargeNumber + ", prorate= " + prorate +
				", correctionBadge= " + correctionBadge + ", transactionDate= " +
				transactionDate + ", transactionTime= " + transactionTime +
				", timestamp= " + timestamp + ", terminalId= " + terminalId +
				", chrgFlag= " + chrgFlag + ", starsNumber= " + starsNumber +
				", batch= " + batchNumber + ", qty= " + qty + ", site= " + site );
		
		boolean success = false;
		UserTransaction ut = null;
		Connection conn = null;	
		try{	
			ut = sessionCtx.getUserTransaction();
			ut.begin();						
			// The connection is taken after begin() and shared by both posts below.
			conn = ConnectionManager.getConnection();
			LaborTransactions laborTransactions = new LaborTransactions();
			StarsETGTransactions starsETGTransactons = new StarsETGTransactions();
			// The labor post always runs first and uses the caller's original timestamp, before
			// any rewrite below.
			laborTransactions.postQARLabor(conn, peoplsNumber, taskCenter, department, qualityDocument, 
					chargeNumber, prorate, correctionBadge, transactionDate, 
					transactionTime, timestamp, terminalId, chrgFlag, TRANSACTION_CLASS);
			// post STARS ETG if charge number is not P0000000
			if(!chargeNumber.equals("P0000000"))
			{
				// if correctoin badge is not blank, use the corection badge attributes for the STARS ETG transaction
				if(correctionBadge != null && correctionBadge.length() > 0)
					timestamp = transactionDate + transactionTime + "0S";
				
				// Reached only when chargeNumber differs from "P0000000". If correctionBadge is
				// non-empty, the timestamp sent here is transactionDate + transactionTime + "0S":
				// date "D" and time "T" give "DT0S". Otherwise the original timestamp is kept. The
				// site code is mapped through ETGUtilities.getETGSiteName before posting.
				starsETGTransactons.postQARLabor(conn, correctionBadge, starsNumber, timestamp, terminalId, 
						department, batchNumber, qty, chargeNumber, qualityDocument, 
						taskCenter, ETGUtilities.getETGSiteName(site));
			}
			// Set before commit, but a commit failure jumps to the catch, which resets it to
			// false. So true is returned only when commit returned.
			success = true;
			ut.commit();
		}catch(Exception e){			
			log.error("QARLabor postTransaction: " + e.toString());
			success = false;
			try{
				ut.rollback();
			}catch(Exception ee){					
			}
		}finally{
			// Returns the connection on every path, even when it was never obtained and conn is
			// null.
			ConnectionManager.returnConnection(conn);
		}
		return success;
	}
}
