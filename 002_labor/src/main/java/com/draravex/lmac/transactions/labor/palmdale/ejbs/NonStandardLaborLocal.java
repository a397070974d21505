/*
 * Declares the local business view that NonStandardLabor implements and publishes each operation
 * as an HTTP GET resource with JSON output. Arguments come from the query parameters named in each
 * @QueryParam. Next to the general badge check and the lookups it adds validateBadgeByProxNumber,
 * which checks a badge from its prox number alone. In NonStandardLabor the lookups and checks
 * report failure inside the returned record or as false rather than by throwing, and postRelevant
 * and postTransaction are the posting calls.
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
@Path("/NonStandardLaborLocal")
public interface NonStandardLaborLocal {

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
		
	/**
	 * The query name is OrderId with a capital O and must be sent in that exact case.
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
	@Path("/validateChargeDepartment")
	@Produces(MediaType.APPLICATION_JSON)	
	public boolean validateChargeDepartment(
		@QueryParam("prefix") String prefix,
		@QueryParam("department") String department) throws RemoteException;
	
	@GET
	@Path("/getChargeNumber")
	@Produces(MediaType.APPLICATION_JSON)	
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;
	
	@GET
	@Path("/getOperationDetails")
	@Produces(MediaType.APPLICATION_JSON)	
	public RelevantOperationData getOperationDetails(@QueryParam("orderNumber") String orderNumber, @QueryParam("operationNumber") String operationNumber) throws RemoteException;

	/**
	 * Takes only the prox number; the implementation reports an unknown badge as BADGE NOT ON
	 * MASTER FILE instead of throwing.
	 */
	@GET
	@Path("/validateBadgeByProxNumber")
	@Produces(MediaType.APPLICATION_JSON)	
	public ResultRecord validateBadgeByProxNumber(@QueryParam("proxNumber") String proxNumber) throws RemoteException;
	
	/**
	 * The implementation returns the posting helper's string as is, or an empty string when
	 * posting threw.
	 */
	@GET
	@Path("/postRelevant")
	@Produces(MediaType.APPLICATION_JSON)	
	public String postRelevant(
		@QueryParam("physicalBadgeNumber") String physicalBadgeNumber,
		@QueryParam("chargeNumber") String chargeNumber,
		@QueryParam("operation") String operation) throws RemoteException;

	/**
	 * Sixteen query parameters describe one posting, in a different order and with different names
	 * from the multiple-employee postTransaction. isRelevantOrder decides whether chargeNumber is
	 * read as a shop or tool order or as a work or tool order, and it arrives as false when the
	 * query omits it.
	 */
	@GET
	@Path("/postTransaction")
	@Produces(MediaType.APPLICATION_JSON)	
	public boolean postTransaction(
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
