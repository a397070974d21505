/*
 * Declares the remote EJB view of the tool-tracking bean and exposes the same four operations as
 * JAX-RS GETs under /ToolTracking, each producing JSON. Arguments are bound from query parameters
 * by name, so those names must match what the client sends.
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
import javax.ws.rs.core.MediaType;

@Remote
@Path("/ToolTracking")
public interface ToolTrackingRemote {
	
	/**
	 * The request supplies the transaction class, which is forwarded unchanged to the badge check.
	 */
	@GET 
	@Path("/validateBadge")
	@Produces({ MediaType.APPLICATION_JSON })
    public ResultRecord validateBadge (@QueryParam("proxNumber") String proxNumber,
    		@QueryParam("barcodeNumber") String barcodeNumber,
    		@QueryParam("transactionClass") String transactionClass,
		    @QueryParam("timeStamp") String timeStamp,
		    @QueryParam("terminalId") String terminalId,
		    @QueryParam("siteCode") String siteCode) throws RemoteException;

	@GET 
	@Path("/getTaskCenter")
	@Produces({ MediaType.APPLICATION_JSON })	
    public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter) throws RemoteException;

	/**
	 * false means no matching tool or a lookup failure; both cases look the same to the client.
	 */
	@GET 
	@Path("/validatePortableTool")
	@Produces({ MediaType.APPLICATION_JSON })	
    public boolean validatePortableTool (
    		@QueryParam("portableToolNumber") String portableToolNumber,
    		@QueryParam("toolTypeFlag") String toolTypeFlag) throws RemoteException;

	/**
	 * The result is true only after the tool movement has been committed.
	 */
	@GET 
	@Path("/postTransaction")
	@Produces({ MediaType.APPLICATION_JSON })	
    public boolean postTransaction(
			@QueryParam("peoplsNumber") String peoplsNumber,
			@QueryParam("intransit") String intransit,
			@QueryParam("toolNumber") String toolNumber,
			@QueryParam("taskCenter") String taskCenter,
			@QueryParam("location") String location,
			@QueryParam("timeStamp") String  timestamp,
			@QueryParam("terminalId") String terminalId) throws RemoteException;		
}
