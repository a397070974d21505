/*
 * Declares the local view of the tool control station change bean. Its two calls are published as
 * HTTP GETs under /ToolControlStationChangeLocal, with inputs from query parameters and JSON
 * output.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Local
@Path("/ToolControlStationChangeLocal")
public interface ToolControlStationChangeLocal {
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) throws RemoteException;
	/**
	 * The query names peoplsNumber, rce, pri, ecd and timeStamp must be sent exactly. timeStamp
	 * binds to the argument named timestamp.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("serialNumber") String serialNumber, 
			@QueryParam("controlStation") String controlStation, @QueryParam("rce") String rce, @QueryParam("pri") String pri, 
			@QueryParam("ecd") String ecd, @QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId) throws RemoteException;
}
