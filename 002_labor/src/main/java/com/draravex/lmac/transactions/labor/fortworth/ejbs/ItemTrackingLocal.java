package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * Local view at /ItemTrackingLocal. It exposes the same two GET operations and query keys as the
 * remote /ItemTracking view, so only the root path differs between the two.
 */
@Local
@Path("/ItemTrackingLocal")
public interface ItemTrackingLocal
{
	/**
	 * The transaction class comes from the caller and is passed to badge validation unchanged.
	 */
	@GET
	@Path("/validateBadge")
	@Produces({ "application/json" })
	public ResultRecord validateBadge(
			@QueryParam("proxNumber") String proxNumber, 
			@QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timestamp, 
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode) 
					throws java.rmi.RemoteException;

	/**
	 *
	 * @remarks Posts itemNumber, location and terminalId as an item transaction.
	 * @param peoplsNumber The sign-in badge number
	 * @param itemNumber Scanned barcode
	 * @param location Scanned barcode
	 * @param timestamp The time of the transaction
	 * @param terminalId Terminal or device that the action is occurring on
	 * @return Success boolean
	 *
	 */
	@GET
	@Path("/postTransaction")
	@Produces({ "application/json" })
	public boolean postTransaction(
			@QueryParam("peoplsNumber") String peoplsNumber,
			@QueryParam("itemNumber") String itemNumber, 
			@QueryParam("location") String location,
			@QueryParam("timeStamp") String timestamp, 
			@QueryParam("terminalId") String terminalId) 
					throws java.rmi.RemoteException;

}
