/*
 * Declares the local EJB view of first-aid check-out, also mapped as a JAX-RS resource at
 * /FirstAidCheckOutLocal with JSON GET operations. Unlike the remote view, validateBadge here
 * reads the terminal from a deviceId query key, and postTransaction takes only the worker number,
 * timestamp and device.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Local
@Path("/FirstAidCheckOutLocal")
public interface FirstAidCheckOutLocal
{
	@GET
	@Path("/validateBadge")
	@Produces({"application/json"})
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp, @QueryParam("deviceId") String deviceId, @QueryParam("siteCode") String siteCode) throws java.rmi.RemoteException;

	@GET
	@Path("/postTransaction")
	@Produces({"application/json"})
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("timeStamp") String timeStamp, @QueryParam("deviceId") String deviceId) throws java.rmi.RemoteException;
}
