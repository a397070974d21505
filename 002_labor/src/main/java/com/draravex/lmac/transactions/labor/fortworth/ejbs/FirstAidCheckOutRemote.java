/*
 * Declares the remote EJB view of first-aid check-out, published at /FirstAidCheckOut as JSON GET
 * operations that match the bean's two methods. validateBadge takes the terminal as terminalId but
 * postTransaction takes it as deviceId, so a client must send different keys to the two paths.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Remote
@Path("/FirstAidCheckOut")
public interface FirstAidCheckOutRemote
{
	@GET
	@Path("/validateBadge")
	@Produces({"application/json"})
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) throws java.rmi.RemoteException;

	@GET
	@Path("/postTransaction")
	@Produces({"application/json"})
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("timeStamp") String timeStamp, @QueryParam("deviceId") String deviceId) throws java.rmi.RemoteException;
}
