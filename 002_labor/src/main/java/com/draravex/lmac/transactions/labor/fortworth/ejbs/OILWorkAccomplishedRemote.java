/*
 * Remote EJB view with the same four operations as the local view, published under
 * /OILWorkAccomplished. The bean implements both, so a signature change must be made in all three
 * types.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Remote
@Path("/OILWorkAccomplished")
public interface OILWorkAccomplishedRemote {

	/**
	 * On any failure the bean returns a ResultRecord with success false and a data-access error
	 * message rather than throwing.
	 */
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	public abstract ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("transactionClass") String transactionClass, 
			@QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) throws RemoteException;

	@GET
	@Path("/getTaskCenter")
	@Produces("application/json")
	public abstract TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter) throws RemoteException;

	@GET
	@Path("/getChargeNumber")
	@Produces("application/json")
	public abstract ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;

	/**
	 * The bound query names match the local view, including "timeStamp" and the "peoplsNumber"
	 * spelling, so a client can switch views by changing only the base path.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public abstract boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("foremanCode") String foremanCode, @QueryParam("taskCenter") String taskCenter, @QueryParam("department") String department, 
			@QueryParam("chargeNumber") String chargeNumber, @QueryParam("tvShipOperSuppCode") String tvShipOperSuppCode, @QueryParam("percentageComplete") String percentageComplete, @QueryParam("shift") String shift, 
			@QueryParam("loopFlag") String loopFlag, @QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("site") String site) throws RemoteException;

}
