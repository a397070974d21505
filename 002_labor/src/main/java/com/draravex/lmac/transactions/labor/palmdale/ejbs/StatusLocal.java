/*
 * Declares the local view of the status bean as JSON GET resources under /StatusLocal, with
 * arguments taken from query parameters. Status implements it and turns failures into returned
 * values.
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

/**
 * The EJB Stateless Local Interface of Palmdale status transactions.
 *
 */
@Local
@Path("/StatusLocal")
public interface StatusLocal {

	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	public ResultRecord validateBadge(
			@QueryParam("proxNumber")          String proxNumber,
			@QueryParam("barcodeNumber")       String barcodeNumber,
			@QueryParam("transactionClass")    String transactionClass,
			@QueryParam("timeStamp")           String timeStamp,
			@QueryParam("terminalId")          String terminalId,
			@QueryParam("siteCode")            String siteCode
			) throws RemoteException;
	
	/**
	 * The query parameter here is orderId, whereas the standard labor tool order lookup reads
	 * OrderId. A missing order comes back as a failed record rather than null.
	 */
	@GET
	@Path("/getToolOrder")
	@Produces("application/json")
	public PalmdaleToolOrderRecord getToolOrder(@QueryParam("orderId") String orderId) throws RemoteException;	
	
	/**
	 * Returns true only after the status posting commits; any failure rolls back and yields false.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public boolean postTransaction(
			@QueryParam("partNumber")                String partNumber,  
			@QueryParam("toolOrderNumber")           String toolOrderNumber, 
			@QueryParam("adaDetail")                 String adaDetail, 
			@QueryParam("team")                      String team, 
			@QueryParam("crewManNumber")             String crewManNumber,
			@QueryParam("statusCode")                String statusCode, 
			@QueryParam("timeStamp")                 String timeStamp
			) throws RemoteException;
		
}
