/*
 * Declares the remote business methods of a labor lookup and posting service. The same methods are
 * also published as a JAX-RS resource under /NonStandardLabor, so each one can be called as an
 * HTTP GET with query-string arguments and returns JSON. Lookups return records, validations
 * return booleans, and postRelevant and postTransaction carry labor data to be posted. A String
 * query parameter that is left out reaches the implementation as null.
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

@Remote
@Path("/NonStandardLabor")
public interface NonStandardLaborRemote {

	/**
	 * HTTP callers must send the badge under the query name barcodeNumber, which fills the
	 * physicalBadgeNumber argument.
	 */
	public abstract @GET
	@Path("/validateBadge")
	@Produces("application/json")
	ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String physicalBadgeNumber,
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode) throws RemoteException;


	public abstract @GET @Path("/getDepartment")
	@Produces("application/json")
	DepartmentRecord getDepartment(
			@QueryParam("department") String department) throws RemoteException;


	/**
	 * The query name is OrderId with a capital O. JAX-RS matches query names case-sensitively, so
	 * a value sent as orderId would arrive as null.
	 */
	public @GET @Path("/getToolOrder") @Produces("application/json") PalmdaleToolOrderRecord getToolOrder(
			@QueryParam("OrderId") String orderId) throws RemoteException;


	public @GET 
	@Path("/validateWorkOrder")
	@Produces("application/json")
	boolean validateWorkOrder(@QueryParam("workOrderNumber") String workOrderNumber) throws RemoteException;


	public @GET @Path("/validateChargeDepartment") @Produces("application/json") 
	boolean validateChargeDepartment(
			@QueryParam("prefix") String prefix,
			@QueryParam("department") String department) throws RemoteException;


	public @GET @Path("/getChargeNumber") @Produces("application/json") 
	ChargeNumberRecord getChargeNumber(
			@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;


	public @GET @Path("/getOperationDetails") @Produces("application/json") 
	RelevantOperationData getOperationDetails(
			@QueryParam("orderNumber") String orderNumber,
			@QueryParam("operationNumber") String operationNumber) throws RemoteException;


	/**
	 * Needs only the prox number, unlike validateBadge, which also takes the barcode, class, time
	 * stamp, terminal and site.
	 */
	public @GET @Path("/validateBadgeByProxNumber") @Produces("application/json") 
	ResultRecord validateBadgeByProxNumber(
			@QueryParam("proxNumber") String proxNumber) throws RemoteException;
	
	
	/**
	 * Here the badge travels under the query name physicalBadgeNumber, whereas validateBadge reads
	 * it from barcodeNumber.
	 */
	public @GET @Path("/postRelevant") @Produces("application/json") 
	String postRelevant(
			@QueryParam("physicalBadgeNumber") String physicalBadgeNumber,
			@QueryParam("chargeNumber") String chargeNumber,
			@QueryParam("operation") String operation) throws RemoteException;


	/**
	 * isRelevantOrder is a primitive boolean. JAX-RS gives it false when it is missing, and true
	 * only for the text true in any letter case.
	 */
	public @GET 
	@Path("/postTransaction")
	@Produces("application/json")
	boolean postTransaction(
			@QueryParam("isRelevantOrder") boolean isRelevantOrder,
			@QueryParam("orderSourceCode") String orderSourceCode,
			@QueryParam("chargeNumber") String chargeNumber,
			@QueryParam("partNumber") String partNumber,
			@QueryParam("badge") String badge,
			@QueryParam("deptCostCrew") String deptCostCrew,
			@QueryParam("loopIndicator") String loopIndicator,
			@QueryParam("cardCode") String cardCode,
			@QueryParam("operation") String operation,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("starsNumber") String starsNumber,
			@QueryParam("batch") String batch,
			@QueryParam("qty") String qty,
			@QueryParam("starsEtgDepartment") String starsEtgDepartment,
			@QueryParam("starsEtgTaskCenter") String starsEtgTaskCenter) throws RemoteException;
}
