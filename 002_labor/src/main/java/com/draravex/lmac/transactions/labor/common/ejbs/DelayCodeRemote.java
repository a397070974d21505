/*
 * Declares the remote EJB view of the delay code service, with the same two GET operations as the
 * local view but rooted at /DelayCode, so both views can be bound side by side as JSON resources.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Remote
@Path("/DelayCode")
public interface DelayCodeRemote {
	/**
	 * All four values arrive as strings straight from the query; a key missing from the request is
	 * passed as null.
	 */
	@GET
	@Path("/validateProxBadge")
    @Produces(MediaType.APPLICATION_JSON)
	public ResultRecord validateProxBadge(@QueryParam("proxNumber") String proxNumber,
					 		  			 @QueryParam("timeStamp") String timeStamp,
					 		  			 @QueryParam("terminalId") String terminalId,
					 		  			 @QueryParam("site") String site) throws java.rmi.RemoteException;
	@GET
	@Path("/postTransaction")
    @Produces(MediaType.APPLICATION_JSON)
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber,
								@QueryParam("starsNumber") String starsNumber,
								@QueryParam("delayCode") String delayCode,
								@QueryParam("terminalId") String terminalId,
								@QueryParam("timeStamp") String timeStamp,
								@QueryParam("site") String site) throws java.rmi.RemoteException;
};
