/*
 * Declares the remote EJB view of the same four AOIL work-accomplished operations, published as
 * JSON-producing HTTP GET endpoints under /AOILWorkAccomplished. It matches
 * AOILWorkAccomplishedLocal in methods and parameters; only @Remote and the shorter base path
 * differ, so a change to one signature has to be made in both interfaces.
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

@Remote
@Path("/AOILWorkAccomplished")
public interface AOILWorkAccomplishedRemote {
	/**
	 * The RemoteException clause lets remote clients receive transport failures as checked
	 * exceptions.
	 */
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	public ResultRecord validateBadge(@QueryParam("proxNumber")String proxNumber,
									  @QueryParam("barcodeNumber") String barcodeNumber,
									  @QueryParam("timeStamp")String timeStamp,
									  @QueryParam("terminalId")String terminalId,
									  @QueryParam("siteCode")String siteCode)
									   throws RemoteException;
	
	@GET
	@Path("/getTaskCenter")
	@Produces("application/json")
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter")String taskCenter) throws RemoteException;
	
	/**
	 * Returns the charge-number record for the given code, serialised as JSON.
	 */
	@GET
	@Path("/getChargeNumber")
	@Produces("application/json")
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber")String chargeNumber) throws RemoteException;
	
	/**
	 * The twelve query parameters are bound by name, so the peoplsNumber spelling must match what
	 * clients send exactly.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public boolean postTransaction(@QueryParam("peoplsNumber")String peoplsNumber,
								   @QueryParam("foremanCode")String foremanCode,
									@QueryParam("taskCenter")String taskCenter,
									@QueryParam("department")String department,
									@QueryParam("chargeNumber")String chargeNumber,
									@QueryParam("operation")String operation,
									@QueryParam("percentageComplete")String percentageComplete,
									@QueryParam("shift")String shift,	
									@QueryParam("loopFlag")String loopFlag,
									@QueryParam("timeStamp")String timeStamp,
									@QueryParam("terminalId")String terminalId,
									@QueryParam("site")String site)
									throws RemoteException;
}
