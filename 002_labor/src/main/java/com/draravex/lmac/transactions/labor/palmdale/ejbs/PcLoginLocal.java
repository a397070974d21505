/*
 * Local EJB view of badge validation, exposed at /PcLoginLocal as GET validateBadge, which returns
 * the ResultRecord as JSON.
 */
package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Local
@Path("/PcLoginLocal")
public interface PcLoginLocal {

	/**
	 * The badge arrives under the query name barcodeNumber, not physicalBadgeNumber, and any
	 * parameter that is left out arrives as null.
	 */
	public @GET @Path("/validateBadge") @Produces("application/json") 
	ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String physicalBadgeNumber,
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode) throws RemoteException;

}
