/*
 * Declares the remote EJB view of first-aid check-in, also published as a JAX-RS resource at
 * /FirstAidCheckIn whose GET operations read every argument from the query string and answer in
 * JSON. validateBadge checks a scanned badge, and postTransaction records a check-in that also
 * carries a nurse badge number.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Remote
@Path("/FirstAidCheckIn")
public interface FirstAidCheckInRemote
{	
	@GET
	@Path("/validateBadge")
	@Produces({"application/json"})
	public ResultRecord validateBadge(
			@QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String barcodeNumber,	
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode)
			throws java.rmi.RemoteException;
	
	/**
	 * Only a boolean comes back, so a caller learns that a post failed but gets no message saying
	 * why.
	 */
	@GET
	@Path("/postTransaction")
	@Produces({"application/json"})
	public boolean postTransaction(
			@QueryParam("peoplsNumber") String peoplsNumber,
			@QueryParam("nurseBadgeNumber") String nurseBadgeNumber,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode)
		throws java.rmi.RemoteException;
}
