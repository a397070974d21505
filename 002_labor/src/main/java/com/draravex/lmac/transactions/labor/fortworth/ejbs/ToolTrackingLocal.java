/*
 * Declares the local EJB view of the tool-tracking bean and publishes its operations as JAX-RS
 * GETs under /ToolTrackingLocal with JSON responses. Here the caller names the transaction class
 * for badge validation. The portable-tool check receives a tool type flag as a query parameter.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Local
@Path("/ToolTrackingLocal")
public interface ToolTrackingLocal {
	
	/**
	 * The transaction class comes from the request and reaches the badge check unchanged.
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
	 * Returns a bare boolean; false means either no matching tool or a failed lookup.
	 */
	@GET 
	@Path("/validatePortableTool")
	@Produces({ MediaType.APPLICATION_JSON })	
    public boolean validatePortableTool (
    		@QueryParam("portableToolNumber") String portableToolNumber,
    		@QueryParam("toolTypeFlag") String toolTypeFlag) throws RemoteException;

	/**
	 * true is returned only when the tool movement committed.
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
