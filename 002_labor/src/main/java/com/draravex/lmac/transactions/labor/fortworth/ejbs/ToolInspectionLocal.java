/*
 * Declares the local EJB view of the tool-inspection bean and publishes each operation as a JAX-RS
 * GET under /ToolInspectionLocal, returning JSON. The query parameter names here bind request
 * values to the arguments, so they are the contract a client must send. Every method declares
 * RemoteException, but ToolInspection catches its own failures and reports them in the returned
 * record or boolean. The operations can be called in any order.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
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
@Path("/ToolInspectionLocal")
public interface ToolInspectionLocal {
	
	/**
	 * Served at /ToolInspectionLocal/validateBadge; the bean adds its own transaction class, so
	 * the request carries none.
	 */
	@GET 
	@Path("/validateBadge")
	@Produces({ MediaType.APPLICATION_JSON })
    public ResultRecord validateBadge (@QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String barcodeNumber,
		    @QueryParam("timeStamp") String timeStamp,
		    @QueryParam("terminalId") String terminalId,
		    @QueryParam("siteCode") String siteCode) throws RemoteException;

	/**
	 * Returns the task-center record as JSON; a failed lookup comes back as a record with success
	 * false.
	 */
	@GET 
	@Path("/getTaskCenter")
	@Produces({ MediaType.APPLICATION_JSON })	
    public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter) throws RemoteException;
	
	/**
	 * An absence account comes back as a record with success false rather than as an error.
	 */
	@GET 
	@Path("/getChargeNumber")
	@Produces({ MediaType.APPLICATION_JSON })	
    public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;	
	
	/**
	 * Returns a bare JSON boolean; false covers both an unknown area and a failed lookup.
	 */
	@GET 
	@Path("/validateManufacturingArea")
	@Produces({ MediaType.APPLICATION_JSON })	
    public boolean validateManufacturingArea (@QueryParam("manufacturingArea") String manufacturingArea) throws RemoteException;	
	
	
	/**
	 * Discrepancy codes travel as d1 through d5, and true means the inspection was committed.
	 */
	@GET 
	@Path("/postTransaction")
	@Produces({ MediaType.APPLICATION_JSON })	
    public boolean postTransaction(
			@QueryParam("peoplsNumber") String peoplsNumber,
			@QueryParam("taskCenter") String taskCenter,
			@QueryParam("soir") String soir,
			@QueryParam("partNumber") String partNumber,
			@QueryParam("totalTime") String totalTime,
			@QueryParam("rejectDoc") String rejectDoc,
			@QueryParam("manufacturingArea") String manufacturingArea,
			@QueryParam("jobType") String jobType,
			@QueryParam("quantitySubmitted") String quantitySubmitted,
			@QueryParam("quantityRejected") String quantityRejected,
			@QueryParam("rejActionCode") String rejActionCode,
			@QueryParam("d1") String discrepancyCodes1,
			@QueryParam("d2") String discrepancyCodes2,
			@QueryParam("d3") String discrepancyCodes3,
			@QueryParam("d4") String discrepancyCodes4,
			@QueryParam("d5") String discrepancyCodes5,
			@QueryParam("getTimestamp") String  getTimestamp,
			@QueryParam("terminalId") String terminalId) throws RemoteException;		

}
