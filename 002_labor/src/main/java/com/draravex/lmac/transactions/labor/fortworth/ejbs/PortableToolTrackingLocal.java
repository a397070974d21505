/*
 * Local view of PortableToolTracking, published by JAX-RS under /PortableToolTrackingLocal; each
 * of its four GET operations takes its arguments from query parameters and returns JSON. It
 * matches PortableToolTrackingRemote apart from the root path.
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

@Local
@Path("/PortableToolTrackingLocal")
public interface PortableToolTrackingLocal
{


	@GET
	@Path("/validateProxBadge")
	@Produces("application/json")
	public ResultRecord validateProxBadge(@QueryParam("proxNumber") String proxNumber,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode)
			throws RemoteException;
	
	@GET
	@Path("/getTaskCenter")
	@Produces("application/json")
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter)
		throws RemoteException;
	
	/**
	 * Here toolTypeFlag is bound to a query parameter of the same name; the result is false both
	 * for an unknown tool and for a lookup error.
	 */
	@GET
	@Path("/validatePortableTool")
	@Produces("application/json")
	public boolean validatePortableTool(@QueryParam("portableToolNumber") String portableToolNumber,
			@QueryParam("toolTypeFlag") String toolTypeFlag)
	throws RemoteException;
	
	/**
	 * Although served as a GET, this call writes a tooling transaction and returns true only after
	 * its commit.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public boolean postTransaction(@QueryParam("losingBadge") String losingBadge,
			@QueryParam("gainingBadge") String gainingBadge,
			@QueryParam("location") String location,
			@QueryParam("toolNumber") String toolNumber,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId)
	throws RemoteException;
}
