/*
 * Declares the in-process EJB view of four AOIL work-accomplished operations, and its JAX-RS
 * annotations also publish them as HTTP GET endpoints under /AOILWorkAccomplishedLocal that return
 * JSON. The operations and their signatures match AOILWorkAccomplishedRemote; the two differ only
 * in the view annotation and the base path.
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

@Local
@Path("/AOILWorkAccomplishedLocal")
public interface AOILWorkAccomplishedLocal {
	/**
	 * Both proxNumber and barcodeNumber are bound, so a caller can send either badge form; a query
	 * parameter that is left out binds as null.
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
	
	/**
	 * Looks up a single task center by its code and returns it as a JSON-serialised
	 * TaskCenterRecord.
	 */
	@GET
	@Path("/getTaskCenter")
	@Produces("application/json")
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter")String taskCenter) throws RemoteException;
	
	@GET
	@Path("/getChargeNumber")
	@Produces("application/json")
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber")String chargeNumber) throws RemoteException;
	
	/**
	 * Every value, including percentageComplete, shift and loopFlag, is bound from the query
	 * string as text, and the boolean result becomes the JSON body.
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
