/*
 * Declares the local JAX-RS view of the crew services under the "/CrewLocal" path: each method
 * answers a GET, reads its arguments from query parameters and returns JSON. Crew implements it
 * and catches its own exceptions, reporting failures through success flags or a false result.
 */
package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.palmdale.data.PalmdaleToolOrderRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/*
 * CrewLocal is the local RESTful interface of the Crew bean.
 */
@Local
@Path("/CrewLocal")
public interface CrewLocal {

	/**
	 * The "barcodeNumber" query parameter binds to physicalBadgeNumber. A data access failure
	 * comes back as a record with success false, not as an exception.
	 */
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	ResultRecord validateBadge(@QueryParam("proxNumber") 
		String proxNumber, 
		@QueryParam("barcodeNumber") String physicalBadgeNumber,
		@QueryParam("transactionClass") String transactionClass, 
		@QueryParam("timeStamp") String timeStamp, 
		@QueryParam("terminalId") String terminalId, 
		@QueryParam("siteCode") String siteCode) 
			throws RemoteException;

	/**
	 * Crew never returns null here: a missing order or a failed lookup gives a record with success
	 * false and a message.
	 */
	@GET
	@Path("/getToolOrder")
    @Produces("application/json")
	PalmdaleToolOrderRecord getToolOrder(@QueryParam("orderId") String orderId) throws RemoteException;

	/**
	 * Posts the crew transaction through a GET. The result is true only after the transaction
	 * commits, and false after any failure and rollback.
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
