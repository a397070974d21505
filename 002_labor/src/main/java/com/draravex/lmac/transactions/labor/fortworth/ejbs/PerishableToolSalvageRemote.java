/*
 * The remote interface of the salvage bean is published as a JAX-RS resource at
 * /PerishableToolSalvage. It offers badge validation, task center lookup, a tool existence check
 * and posting of a salvage, each as a JSON-producing GET over query parameters.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * This interface and the local one are served by the same stateless bean, so both paths run
 * identical code.
 */
@Remote
@Path("/PerishableToolSalvage")
public interface PerishableToolSalvageRemote {
	/**
	 * Barcode number and transaction class are not exposed here; the bean passes null for them to
	 * badge validation.
	 */
	@GET
	@Path("/validateProxBadge")
	@Produces("application/json")
	public ResultRecord validateProxBadge(
			@QueryParam(value = "proxNumber") String proxNumber,
			@QueryParam(value = "timeStamp") String timeStamp, 
			@QueryParam(value = "terminalId") String terminalId,
			@QueryParam(value = "siteCode") String siteCode) throws RemoteException;
 
	@GET
	@Path("/getTaskCenter")
	@Produces("application/json")
	public TaskCenterRecord getTaskCenter(@QueryParam(value = "taskCenter") String taskCenter) throws RemoteException;
	
	@GET
	@Path("/validatePerishableTool")
	@Produces("application/json")
	public boolean validatePerishableTool(
			@QueryParam(value = "divisionCode") String divisionCode,
			@QueryParam(value = "toolNumber") String toolNumber) throws RemoteException;
	
	/**
	 * The call returns true only when the bean's transaction committed, and salvageLocation
	 * replaces the gaining location used in a location change.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	boolean postTransaction(
				@QueryParam(value = "peoplsNumber") String peoplsNumber,
				@QueryParam(value = "losingLocation") String losingLocation,
				@QueryParam(value = "salvageLocation") String salvageLocation,
				@QueryParam(value = "divisionCode") String divisionCode,
				@QueryParam(value = "toolNumber") String toolNumber,
				@QueryParam(value = "quantity") String quantity,
				@QueryParam(value = "timeStamp") String timestamp, 
				@QueryParam(value = "terminalId") String terminalId) throws RemoteException;
}
