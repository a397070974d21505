/*
 * Declares the remote JAX-RS view of the crew services under the "/Crew" path, with the same three
 * GET operations, query parameters and JSON output as the local view. Crew implements both, so one
 * bean serves both paths.
 */
package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.palmdale.data.PalmdaleToolOrderRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/*
 * CrewRemote is the remote RESTful interface of the Crew bean.
 */
@Remote
@Path("/Crew")
public interface CrewRemote {

	/**
	 * The "barcodeNumber" query parameter carries the badge ID. A data access error yields success
	 * false, with no exception thrown.
	 */
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	ResultRecord validateBadge(@QueryParam("proxNumber") 
		String proxNumber, 
		@QueryParam("barcodeNumber") String barcodeNumber,
		@QueryParam("transactionClass") String transactionClass, 
		@QueryParam("timeStamp") String timeStamp, 
		@QueryParam("terminalId") String terminalId,
		@QueryParam("siteCode") String siteCode) 
			throws RemoteException;

	/**
	 * A missing or unreadable tool order gives a record with success false and an explanatory
	 * message, never null.
	 */
	@GET
	@Path("/getToolOrder")
    @Produces("application/json")
	PalmdaleToolOrderRecord getToolOrder(@QueryParam("orderId") 
		String orderId) 
			 throws RemoteException;
	
	/**
	 * Every field arrives as a query string on a GET. The result is true only once the transaction
	 * has committed; otherwise it is rolled back and the result is false.
	 */
	@GET
	@Path("/postTransaction")
    @Produces("application/json")
	boolean postTransaction(@QueryParam("partNumber") 
			String partNumber,
			@QueryParam("toolOrderNumber")
		    String toolOrderNumber,
			@QueryParam("adaDetail") 
		    String adaDetail,
		    @QueryParam("team") 
		    String team,
		    @QueryParam("crewManNumber") 
		    String crewManNumber,
		    @QueryParam("statusCode") 
		    String statusCode,
		    @QueryParam("timeStamp") 
		    String timeStamp) 
				throws RemoteException; 
}
