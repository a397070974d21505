/*
 * Declares the remote EJB view of the multiple-employee labor service, with the same nine
 * operations and signatures as the local view, and exposes them over HTTP GET with JSON responses.
 * A client may use it through an EJB lookup or by URL, for example
 * /MultipleEmployeeLabor/getChargeNumber?chargeNumber=..., with each argument taken from the query
 * parameter named in its @QueryParam. Every method declares RemoteException, the checked exception
 * a remote EJB business method uses to report communication failures.
 */
package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.palmdale.data.PalmdaleToolOrderRecord;
import com.draravex.lmac.transactions.labor.palmdale.data.RelevantOperationData;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Remote
@Path("/MultipleEmployeeLabor")
public interface MultipleEmployeeLaborRemote {
	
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
	 * The query name is OrderId with a capital O and must be sent in exactly that case.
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

	/**
	 * Unlike the lookups, postRelevant answers with a plain String rather than a record object,
	 * although the response is still declared as JSON.
	 */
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
	 * Twelve query parameters make up one labor posting; isRelevantOrder becomes false when
	 * missing because a primitive cannot be null, while absent String parameters arrive as null.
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
