/*
 * Declares the local EJB view of the delay code service and publishes it as two GET resources
 * under /DelayCodeLocal that write JSON: a badge check that answers with a ResultRecord, and a
 * delay code post that answers with a boolean.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Local
@Path("/DelayCodeLocal")
public interface DelayCodeLocal {

	@GET
	@Path("/validateProxBadge")
    @Produces(MediaType.APPLICATION_JSON)
	public ResultRecord validateProxBadge(@QueryParam("proxNumber") String proxNumber,
					 		  			 @QueryParam("timeStamp") String timeStamp,
					 		  			 @QueryParam("terminalId") String terminalId,
					 		  			 @QueryParam("site") String site) throws java.rmi.RemoteException;
	/**
	 * Query keys are matched exactly as spelled, so callers must send peoplsNumber in this form;
	 * the boolean result becomes the JSON body.
	 */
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
