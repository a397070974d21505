/*
 * Local business view of EngineeringDrawings, also mapped by JAX-RS under
 * /EngineeringDrawingsLocal. It declares the same three JSON GET operations as the remote view:
 * check a prox badge, validate a drawing number and post a drawing transaction.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.DrawingRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Local
@Path("/EngineeringDrawingsLocal")
public interface EngineeringDrawingsLocal {


	/**
	 * Only the prox number is taken, and the bean passes no barcode or transaction class to the
	 * badge check.
	 */
	@GET
	@Path("/validateProxBadge")
	@Produces(MediaType.APPLICATION_JSON)
	public ResultRecord validateProxBadge(
			@QueryParam("proxNumber") String proxNumber, 
			@QueryParam("timeStamp") String timeStamp, 
			@QueryParam("terminalId") String terminalId, 
			@QueryParam("site") String site)throws RemoteException;

	@GET
	@Path("/validateDrawingNumber")
	@Produces(MediaType.APPLICATION_JSON)
	public DrawingRecord validateDrawingNumber(
			@QueryParam("drawingNumber") String drawingNumber)throws RemoteException;
	
	/**
	 * Returns true only when the post was committed, and a failure comes back as false rather than
	 * as an exception.
	 */
	@GET
	@Path("/postTransaction")
	@Produces(MediaType.APPLICATION_JSON)
	public boolean postTransaction(
			@QueryParam("badgeNumber") String badgeNumber,
			@QueryParam("drawingNumber") String drawingNumber,
			@QueryParam("revisionNumber") String revisionNumber,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId)throws RemoteException;

}
