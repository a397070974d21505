/*
 * Exposes badge validation and attendance terminal assignment posting through a stateless,
 * clustered session bean. Each method runs inside a user transaction that the bean begins and
 * commits itself. validateBadge passes its inputs to Badge and returns the ResultRecord it gets
 * back. postTransaction takes a pooled connection and posts the assignment through a site-specific
 * MiscTransactions. It then queues a badge update row on the same connection through
 * queueAttendanceTerminalAssigmentTransaction, and commits only when both steps succeed. Any
 * failure rolls back and is reported to the caller as a failed result rather than thrown.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.marietta.server.MiscTransactions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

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
public class TerminalAssignment 
		implements TerminalAssignmentRemote, TerminalAssignmentLocal  {
	
	/**
	 * Injected by the container; because the bean manages its own transactions, getUserTransaction
	 * may be called on this context and supplies the transaction each method begins.
	 */
	@Resource SessionContext sessionCtx = null;
	
	/**
	 * Binds seven values in order: the SSN into unique_id, long prox number, peoples number, TIDs,
	 * transaction code, update source and origin site; both request flags are fixed to 'Y' and the
	 * server time comes from the database's sysdate.
	 */
	public static String QUEUE_TIDS_UPDATE = "INSERT INTO QUEUE_BADGE_UPDATE (unique_id, LONG_PROX_NUMBER, " +
			"PEOPLS_NUMBER, TIDS, TRANSACTION_CODE, UPDATE_SOURCE, ORIGIN_SITE, UPDATE_TIDS_REQUEST, " + 
			" PERMANENT_BADGE_FLAG, SERVER_DATE_TIME ) " +
    			"values (?, ?, ?, ?, ?, ?, ?, 'Y', 'Y', sysdate)";
	
	/**
	 * Looks up the SSN by the short prox number column instead of the long one.
	 */
	public static String SELECT_RECORD_BY_PROX_NUMBER = "SELECT SSN FROM EMPLOYEE WHERE PROX_NUMBER = ?";
	
	/**
	 * Used by queueAttendanceTerminalAssigmentTransaction to turn a long prox number into the SSN
	 * stored in the queue row; only the first matching row is read.
	 */
	public static String SELECT_RECORD_BY_LONG_PROX_NUMBER = "SELECT SSN FROM EMPLOYEE WHERE LONG_PROX_NUMBER = ?";
	
	/**
	 * Writes under the same logger category that Verify uses.
	 */
	static Logger log = Logger
			.getLogger("com.draravex.lmac.shop_floor_client");
	
	/********************/
	/*	validateBadge	*/
	/********************/
	
	public ResultRecord validateBadge(@QueryParam("proxNumber")String proxNumber,
			@QueryParam("barcodeNumber")String barcodeNumber,
			@QueryParam("transactionClass")String transactionClass,
			@QueryParam("timeStamp")String timeStamp,
			@QueryParam("terminalId")String terminalId,
			@QueryParam("siteCode")String site){
				
			UserTransaction ut = null;
			// Starts as an empty record so there is something to mark failed if Badge throws
			// before a result is assigned.
			ResultRecord rr = new ResultRecord();
			
			try {
				ut = sessionCtx.getUserTransaction();
				ut.begin();
				Badge badge = new Badge();
				rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, site);
				// If commit fails, rr already holds the validation result; the catch then
				// overwrites its success flag and message, so a result that did not commit is
				// never returned as successful.
				ut.commit();
			}
			catch (Exception e) {
				log.error("TerminalAssignment validateBadge Error: " + e.toString());
				// error... give an unrecoverable error
				rr.setSuccess(false);
				rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
				// Rollback errors are swallowed so the caller still receives the failure record.
				try { ut.rollback(); } catch (Exception ee) {} 
			}
			return rr;
		
	}
	
		
	/********************/
	/*	postTransaction	*/
	/********************/
	public boolean postTransaction(@QueryParam("empProxNumber")String empProxNumber,
									@QueryParam("employeePeoplsNumber")String employeePeoplsNumber,
									@QueryParam("supervisorPeoplsNumber")String supervisorPeoplsNumber,
									@QueryParam("dateTimeStamp")String dateTimeStamp,
									@QueryParam("terminalId")String terminalId,
									@QueryParam("site")String site,
									@QueryParam("empTid1")String empTid1,
									@QueryParam("empTid2")String empTid2,
									@QueryParam("empTid3")String empTid3,
									@QueryParam("newEmpTids")String newEmpTids) {
		
		log.info("TerminalAssigment postTransaction: empProxNumber= " + empProxNumber + 
				" employeePeoplsNumber= " + employeePeoplsNumber + " supervisorPeoplsNumber= " + 
				supervisorPeoplsNumber + " dateTimeStamp= " + dateTimeStamp + " terminalId= " + 
				terminalId + " site= " + site + " empTid1= " + empTid1 + " empTid2= " + empTid2 + 
				" empTid3= " + empTid3 + " newEmpTids= " + newEmpTids);
				
			UserTransaction ut = null;
			Connection conn = null;
			boolean status = false;
			// Fixed code written into the queue row for every terminal assignment posted here.
			String transactionCode = "089";
			try {
				ut = sessionCtx.getUserTransaction();
				ut.begin();
				conn = ConnectionManager.getConnection();
				// Derived once and passed to both the site posting and the queue step, so both use
				// the same long prox number.
				String empLongProxNumber = Utilities.calculateLongProxNumber(empProxNumber);
				// Sites starting with M in any case go to the marietta package's MiscTransactions;
				// all others, null included, go to the fortworth one, so "m01" takes this branch
				// and "F10" the else branch.
				if (site != null && site.toUpperCase().startsWith("M")) {
					MiscTransactions mt = new MiscTransactions();
					mt.postAttendanceTerminalAssignment(conn, empProxNumber, empLongProxNumber, employeePeoplsNumber, 
							supervisorPeoplsNumber, dateTimeStamp, terminalId, site, empTid1, empTid2, empTid3, 
							terminalId, newEmpTids);
				}
				else {
					com.draravex.lmac.transactions.labor.fortworth.server.MiscTransactions miscTransactions 
						= new com.draravex.lmac.transactions.labor.fortworth.server.MiscTransactions();
					miscTransactions.postAttendanceTerminalAssignment(conn, empProxNumber, empLongProxNumber, employeePeoplsNumber, 
							supervisorPeoplsNumber, dateTimeStamp, terminalId, site, empTid1, empTid2, empTid3, 
							terminalId, newEmpTids);
				}
				// Runs after the posting on the same connection inside the same user transaction;
				// if the employee is not found it throws, commit is skipped and the catch rolls
				// back.
				queueAttendanceTerminalAssigmentTransaction(conn, empLongProxNumber, employeePeoplsNumber, site, newEmpTids, transactionCode);
				ut.commit();
				// Set only after commit returns, so true means both steps committed.
				status = true;
			}catch (Exception e) {
				// Rollback failures are ignored so the method still reports false instead of
				// throwing.
				try { ut.rollback(); } catch (Exception ee){}
				log.error("TerminalAssignment postTransaction Error: Posting Attendance Terminal Assignment: " + e.toString());
				status = false;
			}
			finally {
				// Hands the connection back to ConnectionManager on both the success and the
				// failure path.
				ConnectionManager.returnConnection(conn);
			}
			return status;
		}
	
	
	/**
	 * Looks up the employee's SSN by long prox number and inserts one QUEUE_BADGE_UPDATE row on
	 * the caller's connection; it neither commits nor closes the connection, leaving both to the
	 * caller.
	 */
	public static void queueAttendanceTerminalAssigmentTransaction(Connection conn, String empLongProxNumber, 
															String employeePeoplsNumber, String site, String newEmpTids, String transactionCode) throws Exception {
		
		PreparedStatement selectRecordByLongProxNumber = null;
		PreparedStatement queueAttendTerminalAssigmentTransaction = null;
		ResultSet foundRecordByLongProxNumber = null;
		String empSSN = null;

		try {
			
			selectRecordByLongProxNumber = conn.prepareStatement(SELECT_RECORD_BY_LONG_PROX_NUMBER);
			selectRecordByLongProxNumber.setString(1, empLongProxNumber);
			foundRecordByLongProxNumber = selectRecordByLongProxNumber.executeQuery();
			// The SSN is needed for the queue row, so a missing employee raises an exception that
			// reaches the caller and aborts its transaction.
			if( foundRecordByLongProxNumber.next() ){
				empSSN =  foundRecordByLongProxNumber.getString("SSN");
			}else {
				log.error("TerminalAssignment queueAttendanceTerminalAssigmentTransaction Error: Posting Attendance Terminal Assignment: "); 
				log.error("TerminalAssignment queueAttendanceTerminalAssigmentTransaction Long Prox number " + empLongProxNumber + " is not found in table Employee.");
				throw new Exception("Long Prox number " + empLongProxNumber + " is not found in table Employee.");
			}
			
			
			queueAttendTerminalAssigmentTransaction = conn.prepareStatement(QUEUE_TIDS_UPDATE);
	    	
			// Reduces the site to a one-letter origin code: "fw" gives "F", "m2" gives "M", any
			// other non-null name such as "x9" gives "P", and a null site is passed to the insert
			// unchanged.
			if( site != null ){
				if((site.toUpperCase()).startsWith("F")) site = "F";
				else if((site.toUpperCase()).startsWith("M")) site = "M";
				else site = "P";
			}	
			
			queueAttendTerminalAssigmentTransaction.setString(1, empSSN);
			queueAttendTerminalAssigmentTransaction.setString(2, empLongProxNumber);
			queueAttendTerminalAssigmentTransaction.setString(3, employeePeoplsNumber);
			queueAttendTerminalAssigmentTransaction.setString(4, newEmpTids);
			queueAttendTerminalAssigmentTransaction.setString(5, transactionCode);
			// Update source is the same for every row queued by this method.
			queueAttendTerminalAssigmentTransaction.setString(6, "MPT/WIN");
			queueAttendTerminalAssigmentTransaction.setString(7,site);
			
			queueAttendTerminalAssigmentTransaction.executeUpdate();
			
		}catch (Exception sql){
			sql.printStackTrace();
			// Rethrown after printing so the caller's catch can roll back.
			throw sql;
		}finally{
			// Closes the result set before its statement and closes each only if it was created,
			// so a failure part-way still releases what was opened.
			try{
				if ( foundRecordByLongProxNumber != null ) { foundRecordByLongProxNumber.close(); foundRecordByLongProxNumber = null; }
				if ( selectRecordByLongProxNumber != null ) { selectRecordByLongProxNumber.close();	selectRecordByLongProxNumber = null; }
				if ( queueAttendTerminalAssigmentTransaction != null ) { queueAttendTerminalAssigmentTransaction.close();	queueAttendTerminalAssigmentTransaction = null; }
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
