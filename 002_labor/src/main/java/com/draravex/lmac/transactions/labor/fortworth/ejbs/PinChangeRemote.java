/*
 * The remote view of the PIN change bean is published at /PinChange. It exposes badge validation
 * and PIN posting as JSON-producing GETs over query parameters, with signatures matching the local
 * interface.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Remote
@Path("/PinChange")
public interface PinChangeRemote {
	/**
	 * The bean fills in a failure record with the supervisor message when validation or its
	 * transaction fails.
	 */
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	public ResultRecord validateBadge(
			@QueryParam(value = "proxNumber") String proxNumber,
			@QueryParam(value = "barcodeNumber") String barcodeNumber,
			@QueryParam(value = "transactionClass") String transactionClass,
			@QueryParam(value = "timeStamp") String timeStamp, 
			@QueryParam(value = "terminalId") String terminalId,
			@QueryParam(value = "siteCode") String siteCode) throws RemoteException;

	/**
	 * The call returns true only when the bean's transaction committed; the PIN travels as a plain
	 * query parameter.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	boolean postTransaction(
			@QueryParam(value = "physicalBadgeNumber") String physicalBadgeNumber,
			@QueryParam(value = "siteCode") String siteCode,
			@QueryParam(value = "pin") String pin,
			@QueryParam(value = "timeStamp") String timestamp,
			@QueryParam(value = "terminalId") String terminalId) throws RemoteException;
}
