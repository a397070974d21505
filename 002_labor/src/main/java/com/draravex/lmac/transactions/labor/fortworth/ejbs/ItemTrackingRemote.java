package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * Remote view at /ItemTracking. Every argument arrives as query-string text and is passed through
 * unchanged, so formats such as the timestamp are not checked at this layer. A false return from
 * postTransaction covers any failure, including a failed commit, and the response does not say
 * which step failed.
 */
@Remote
@Path("/ItemTracking")
public interface ItemTrackingRemote {

	/**
	 * @remarks @GET specifies that the path is used by the http web service call
	 * @remarks @Path identifies the method resource
	 * @remarks @Produces defines the media type of the response
	 * @param proxNumber The prox number of the badge
	 * @param barcodeNumber The barcode number of the badge
	 * @param transactionClass The transaction class
	 * @param timestamp The time of the transaction
	 * @param terminalId The terminal or device that the action is occurring on
	 * @param siteCode The site code
	 * @return ResultRecord Return a result record object
	 */
	@GET
	@Path("/validateBadge")
	@Produces({"application/json"})
	public ResultRecord validateBadge
		(
		@QueryParam("proxNumber")String proxNumber, 
		@QueryParam("barcodeNumber")String barcodeNumber,
		@QueryParam("transactionClass")String transactionClass,
		@QueryParam("timeStamp")String timestamp, 
		@QueryParam("terminalId")String terminalId,
		@QueryParam("siteCode") String siteCode
		) 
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
	@Produces({"application/json"})
	public boolean postTransaction(
			@QueryParam("peoplsNumber")String peoplsNumber,
			@QueryParam("itemNumber") String itemNumber, 
			@QueryParam("location") String location,
			@QueryParam("timeStamp") String timestamp, 
			@QueryParam("terminalId") String terminalId
			)
					throws java.rmi.RemoteException;
	
}
