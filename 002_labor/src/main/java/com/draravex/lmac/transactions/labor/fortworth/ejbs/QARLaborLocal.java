/*
 * Declares the local EJB view of the QAR labor step and publishes its five operations as JAX-RS
 * GET resources under /QARLaborLocal, each producing JSON. Four are single-key lookups that return
 * a result record. postTransaction takes every field of the labor post as a string query parameter
 * and returns only whether it succeeded. An absent query parameter binds as null.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Local
@Path("/QARLaborLocal")
public interface QARLaborLocal {
	@GET
	@Path("/validateBadge")
	@Produces({ "application/json" })
	public ResultRecord validateBadge(@QueryParam(value = "proxNumber") String proxNumber,
			@QueryParam(value = "barcodeNumber") String barcodeNumber,
			@QueryParam(value = "timeStamp") String timeStamp,
			@QueryParam(value = "terminalId") String terminalId, 
			@QueryParam(value = "siteCode") String siteCode)
			throws RemoteException;

	/**
	 * Lookups such as this one report data-access errors inside the returned record rather than by
	 * exception.
	 */
	@GET
	@Path("/getTaskCenter")
	@Produces({ "application/json" })
	public TaskCenterRecord getTaskCenter(@QueryParam(value = "taskCenter") String taskCenter) 
			throws RemoteException;
	
	@GET
	@Path("/getDepartment")
	@Produces({ "application/json" })
	public DepartmentRecord getDepartment(@QueryParam(value = "department") String department)
			throws RemoteException;
	
	@GET
	@Path("/getChargeNumber")
	@Produces({ "application/json" })
	public ChargeNumberRecord getChargeNumber(@QueryParam(value = "chargeNumber") String chargeNumber) 
			throws RemoteException;
	
	/**
	 * Takes sixteen string parameters, all passed by query, so qty and the transaction date and
	 * time fields arrive as text. The query names batch and qualityDocument bind to the Java names
	 * batchNumber and qualDoc. The query names must match those in QARLabor.postTransaction and
	 * QARLaborRemote.
	 */
	@GET
	@Path("/postTransaction")
	@Produces({ "application/json" })
	public boolean postTransaction(@QueryParam(value = "peoplsNumber") String peoplsNumber,
			@QueryParam(value = "taskCenter") String taskCenter,
			@QueryParam(value = "department") String department,
			@QueryParam(value = "qualityDocument") String qualDoc,
			@QueryParam(value = "chargeNumber") String chargeNumber,
			@QueryParam(value = "prorate") String prorate,
			@QueryParam(value = "correctionBadge") String correctionBadge,
			@QueryParam(value = "transactionDate") String transactionDate,
			@QueryParam(value = "transactionTime") String transactionTime,
			@QueryParam(value = "timeStamp") String timeStamp,
			@QueryParam(value = "terminalId") String terminalId,
			@QueryParam(value = "chrgFlag") String chrgFlag,
			@QueryParam(value = "starsNumber") String starsNumber,
			@QueryParam(value = "batch") String batchNumber,
			@QueryParam(value = "qty") String qty,
			@QueryParam(value = "site") String site)
					throws RemoteException;
}
