/*
 * Declares the remote business view of the work-accomplished bean, exposed as JSON REST resources
 * under /WorkAccomplished. Callers validate a badge, look up a task center or charge number, and
 * then post work accomplished. Each method is a GET whose arguments come from query parameters,
 * and each is declared to throw RemoteException.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * Unlike the tooling work-order views, this interface has no getDepartment.
 */
@Remote
@Path("/WorkAccomplished")
public interface WorkAccomplishedRemote {

	@GET
	@Path("/validateBadge")
	@Produces({"application/json"})
	public ResultRecord validateBadge(
	  @QueryParam("proxNumber") String proxNumber,
	  @QueryParam("barcodeNumber") String barcodeNumber,
	  @QueryParam("timeStamp") String timeStamp,
	  @QueryParam("terminalId") String terminalId,
	  @QueryParam("siteCode") String siteCode) throws RemoteException;

	@GET
	@Path("/getTaskCenter")
	@Produces({"application/json"})
	public  TaskCenterRecord getTaskCenter(
			@QueryParam("taskCenter") String taskCenter) throws RemoteException;
	
	@GET
	@Path("/getChargeNumber")
	@Produces({"application/json"})
	public ChargeNumberRecord getChargeNumber(
		@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;
	
	/**
	 * Returns only true or false, so a failed posting carries no message back to the caller;
	 * WorkAccomplished prints the failure as a stack trace.
	 */
	@GET
	@Path("/postTransaction")
	@Produces({"application/json"})
	public boolean postTransaction(
			@QueryParam("peoplsNumber") String peoplsNumber, 
			@QueryParam("taskCenter") String taskCenter, 
			@QueryParam("chargeNumber") String chargeNumber,
			@QueryParam("fromOperation") String fromOperation,
			@QueryParam("thruOperation") String thruOperation,
			@QueryParam("qrs") String qrs,
			@QueryParam("quantity") String quantity,
			@QueryParam("shift") String shift,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId, 
			@QueryParam("site") String site) throws RemoteException;
}
