/*
 * Declares the local EJB view of a multiple-employee labor service and also publishes each
 * operation as an HTTP GET resource whose result is serialized as JSON. Every argument arrives as
 * a URL query parameter named by its @QueryParam, so a call looks like
 * /MultipleEmployeeLaborLocal/getDepartment?department=... The nine operations are a badge check,
 * read-only style lookups of departments, tool orders, work orders, charge numbers and operation
 * details, a charge/department check, and two posting calls, postRelevant and postTransaction.
 * Every method declares RemoteException even though the view is local.
 */
package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.palmdale.data.PalmdaleToolOrderRecord;
import com.draravex.lmac.transactions.labor.palmdale.data.RelevantOperationData;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Local
@Path("/MultipleEmployeeLaborLocal")
public interface MultipleEmployeeLaborLocal {
	
	@GET
	@Path("/validateBadge")
	@Produces(MediaType.APPLICATION_JSON)	
	public ResultRecord validateBadge(
		@QueryParam("proxNumber") String proxNumber, 
		@QueryParam("barcodeNumber") String barcodeNumber,
		@QueryParam("transactionClass") String transactionClass,
		@QueryParam("timeStamp") String timeStamp,
		@QueryParam("terminalId") String terminalId,
		@QueryParam("siteCode") String siteCode) throws RemoteException;
	
	@GET
	@Path("/getDepartment")
	@Produces(MediaType.APPLICATION_JSON)	
	public DepartmentRecord getDepartment(@QueryParam("department") String department) throws RemoteException;
	
	@GET
	@Path("/validateChargeDepartment")
	@Produces(MediaType.APPLICATION_JSON)	
	public boolean validateChargeDepartment(
			@QueryParam("prefix") String prefix,
			@QueryParam("department") String department) throws RemoteException;

	/**
	 * The query parameter is spelled OrderId with a capital O; query names are matched exactly, so
	 * a caller sending orderId gets null here.
	 */
	@GET
	@Path("/getToolOrder")
	@Produces(MediaType.APPLICATION_JSON)	
	public PalmdaleToolOrderRecord getToolOrder(@QueryParam("OrderId") String OrderId) throws RemoteException;

	@GET
	@Path("/validateWorkOrder")
	@Produces(MediaType.APPLICATION_JSON)	
	public boolean validateWorkOrder(@QueryParam("workOrderNumber") String workOrderNumber) throws RemoteException;

	@GET
	@Path("/getChargeNumber")
	@Produces(MediaType.APPLICATION_JSON)	
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;

	@GET
	@Path("/postRelevant")
	@Produces(MediaType.APPLICATION_JSON)	
	public String postRelevant(
		@QueryParam("physicalBadgeNumber") String physicalBadgeNumber,
		@QueryParam("chargeNumber") String chargeNumber,
		@QueryParam("operation") String operation) throws RemoteException;

	@GET
	@Path("/getOperationDetails")
	@Produces(MediaType.APPLICATION_JSON)	
	public RelevantOperationData getOperationDetails(@QueryParam("orderNumber") String orderNumber, @QueryParam("operationNumber") String operationNumber) throws RemoteException;

	/**
	 * isRelevantOrder is a primitive boolean, so when the query omits it JAX-RS supplies false,
	 * while any absent String parameter arrives as null.
	 */
	@GET
	@Path("/postTransaction")
	@Produces(MediaType.APPLICATION_JSON)	
	public boolean postTransaction(
		@QueryParam("isRelevantOrder") boolean isRelevantOrder, 
		@QueryParam("partNum") String partNum, 
		@QueryParam("orderSourceCode") String orderSourceCode,
		@QueryParam("peoplsNumber") String peoplsNumber,
		@QueryParam("chargeNumber") String chargeNumber,
		@QueryParam("operation") String operation, 
		@QueryParam("cardCode") String cardCode, 
		@QueryParam("deptCostCrew") String deptCostCrew,
		@QueryParam("timeStamp") String timeStamp,
		@QueryParam("terminalId") String terminalId,
		@QueryParam("starsNumber") String starsNumber,
		@QueryParam("starsEtgTaskCenter") String starsEtgTaskCenter) throws RemoteException;

}
