/*
 * Stateless session bean behind both Labor interfaces. It validates badges, task centers,
 * departments, charge numbers and order strings, and it posts labor. Most checks delegate to
 * server classes and turn an exception into a failure record or false, while validShopOrder lets
 * exceptions propagate. Only validateProxBadge and postLabor open a bean-managed UserTransaction.
 * postLabor writes through LaborTransactions and then StarsETGTransactions on one connection, and
 * it commits only when both return normally.
 */
package com.draravex.lmac.transactions.labor.marietta.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.common.server.Department;
import com.draravex.lmac.transactions.labor.common.server.TaskCenter;
import com.draravex.lmac.transactions.labor.marietta.server.LaborTransactions;
import com.draravex.lmac.transactions.labor.marietta.server.ShopOrder;
import com.draravex.lmac.transactions.labor.marietta.server.StarsETGTransactions;
import com.draravex.lmac.transactions.labor.marietta.server.ToolOrder;
import com.draravex.lmac.transactions.labor.marietta.server.WorkOrder;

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
@TransactionManagement( value = TransactionManagementType.BEAN )
public class Labor implements LaborRemote, LaborLocal
{
	/**
	 * Supplied by the container; with bean-managed transactions, its UserTransaction is what
	 * begins, commits and rolls back work here.
	 */
	@Resource
	SessionContext sessionCtx = null;

	/**
	 * Fixed class code passed to badge validation and labor posting in place of any value from the
	 * caller.
	 */
	public static final String TRANSACTION_CLASS = "C002";

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	@Override
	public ResultRecord validateProxBadge(@QueryParam("proxNumber") String proxNumber,
										  @QueryParam("transactionClass") String transactionClass,
										  @QueryParam("timeStamp") String timeStamp,
										  @QueryParam("terminalId") String terminalId,
										  @QueryParam("siteCode") String siteCode)
	{
		UserTransaction ut = null;

		ResultRecord rr = new ResultRecord();
		Badge badge = new Badge();

		try {
			ut = sessionCtx.getUserTransaction();
			ut.begin();
			// The transactionClass argument is not used here, and null goes in as the second
			// argument.
			rr = badge.validate(proxNumber, null, TRANSACTION_CLASS, timeStamp, terminalId, siteCode);
			ut.commit();
		} catch (Exception e) {
			e.printStackTrace();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			// If getUserTransaction itself failed, ut is null and this rollback throws, which the
			// empty catch absorbs. rr is then the record created before the try.
			try {
				ut.rollback();
			} catch (Exception ee) {
			}
		}
		return rr;
	}
	
	@Override
	public TaskCenterRecord getTaskCenter( @QueryParam("taskCenter") String taskCenter )
	{
		TaskCenter tc = new TaskCenter();
		TaskCenterRecord result = new TaskCenterRecord();
		try {
			result = tc.select(taskCenter);
		} catch (Exception e) {
			log.error("Labor getTaskCenter: " + e.toString());
			// A fresh record replaces anything select returned and carries only the failure flag
			// and message.
			result = new TaskCenterRecord();
			result.setSuccess(false);
			result.setMessage( "CONTACT SUPERV - DATA ACCESS ERROR" );
		}
		return result;
	}

	@Override
	public DepartmentRecord getDepartment( @QueryParam("department") String department )
	{
		Department dept = new Department();
		DepartmentRecord result = new DepartmentRecord();
		
		try {
			result = dept.select(department);
		} catch (Exception e) {
			log.error("Labor getDepartment: " + e.toString());
			// The assignment from select did not happen, so the failure is written onto the empty
			// record made before the try.
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}
	
	@Override
	public boolean validateChargeDepartment(@QueryParam("prefix") String prefix,
											@QueryParam("department") String department )
	{
		ChargeNumber chargeNumber = new ChargeNumber();
		boolean exists = false;
		
		try {
			exists = chargeNumber.validateChargeDepartment(prefix, department);
		} catch (Exception e) {
			// A lookup error reports false, the same answer as a prefix and department that do not
			// match.
			log.error("Labor validateChargeDepartment: Error - ChargeDept: " + e.toString());
		}
		return exists;
	}
	
	@Override
	 public ChargeNumberRecord getChargeNumber( @QueryParam("chargeNumber") String chargeNumber )
	{
		ChargeNumber cn = new ChargeNumber();
		ChargeNumberRecord result = null;

		try {
			result = cn.select(chargeNumber);
			// A record whose absence flag is X is still returned but marked unsuccessful; a null
			// from select is returned as is.
			if ( (result != null) && (result.getAbsenceFlag() != null) && result.getAbsenceFlag().equals("X") ) {
				result.setSuccess(false);
				result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
			}
		} catch (Exception e) {
			log.error("Labor getChargeNumber: " + e.toString());
			result = new ChargeNumberRecord();
			result.setSuccess(false);
			result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return result;
	}
	
	@Override
	public boolean validShopOrder(@QueryParam("soString") String soString )
	{
		ShopOrder shopOrder = new ShopOrder();
		// There is no try here, so an exception from ShopOrder reaches the caller, unlike in the
		// tool and work order checks.
		return shopOrder.validShopOrder( soString );
	}

	@Override
	public boolean validToolOrder(@QueryParam("toString") String toString)
	{
		ToolOrder toolOrder = new ToolOrder();
		try {
			return toolOrder.validToolOrder( toString );
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean validWorkOrder(@QueryParam("woString") String woString)
	{
		// status is read only after an exception, so the method returns either the validator's
		// answer or false.
		boolean status = true;
		try {
			WorkOrder workOrder = new WorkOrder();
			return workOrder.validWorkOrder( woString );
		}
		catch (Exception e) {
			e.printStackTrace();
			status = false;
		}
		return status;
	}

	@Override
	public boolean postLabor(@QueryParam("timeStamp") String timestamp,
							 @QueryParam("terminalId") String terminalId,
							 @QueryParam("badgeNumber") String badgeNumber,
							 @QueryParam("opcode") String opcode,
							 @QueryParam("taskCenter") String taskCenter,
							 @QueryParam("deptSection") String deptSection,
							 @QueryParam("labor") String labor,
							 @QueryParam("supplement") String supplement,
							 @QueryParam("starsNumber") String starsNumber)
	{
		log.info("Labor postTransaction: "
					+ "timestamp= "+ timestamp
					+ ", terminalId= "+ terminalId
					+ ", badgeNumber= "+ badgeNumber
					+ ", opcode= "+ opcode
					+ ", taskCenter= "+ taskCenter
					+ ", deptSection= "+ deptSection
					+ ", labor= "+ labor
					+ ", supplement= "+ supplement
					+ ", starsNumber= "+ starsNumber);

		UserTransaction ut = null;
		Connection conn = null;
		boolean status = false;
		try
		{

			ut = sessionCtx.getUserTransaction();

			ut.begin();
			// Both postings below share this one connection, so the commit or rollback that
			// follows covers them together.
			conn = ConnectionManager.getConnection();

			// ###################### LABOR TRANSACTION ###################### //

			StarsETGTransactions starsETGTracations = new StarsETGTransactions();
			LaborTransactions laborTransactions = new LaborTransactions();

			laborTransactions.postLabor(
					conn,
					terminalId,
					badgeNumber,
					opcode,
					taskCenter,
					deptSection,
					labor,
					supplement,
					timestamp,
					TRANSACTION_CLASS
			);

			// ###################### STARS - ETG TRANSACTION ###################### //
			int length = labor.length();

			// The composite form is built only when opcode has at least two characters and labor
			// has 10 or 11. Labor 1234567890 with opcode 45 takes the first branch, while an
			// 8-character labor or opcode 4 passes labor through unchanged. A null labor or opcode
			// throws here, and the whole posting is rolled back.
			String chargeNumber = (opcode.length() >= 2 && (length == 10 || length == 11) ) ?
					Utilities.leftJustifyBlankFill(labor, 11)+
							"  "+
							Utilities.rightJustifyZeroFill(opcode, 3)+
							"  "
					:
					labor ;

			// The part count is fixed at five zeros for every STARS-ETG labor posting made here.
			String numberOfParts = "00000";

			starsETGTracations.postLabor(
					conn,
					starsNumber,
					deptSection,
					numberOfParts,
					chargeNumber,
					supplement,
					taskCenter,
					timestamp,
					terminalId
			);

			// Reached only after both postings return normally; status turns true only once commit
			// succeeds.
			ut.commit();
			status = true;

		} catch (Exception e) {
			if (ut != null) {
				try {
					ut.rollback();
				} catch (Exception se) {}
			}
			// Every failure is collapsed to false; the cause is logged, not returned.
			log.error("Labor postLabor: " + e.toString());
			status =  false;
		} finally {
			// Runs on success and failure alike, and conn is still null if begin or getConnection
			// failed.
			ConnectionManager.returnConnection(conn);
		}
		return status;
	}
}
