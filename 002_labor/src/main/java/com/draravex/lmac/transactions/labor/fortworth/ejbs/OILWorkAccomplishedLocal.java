/*
 * Local EJB view of the OIL work-accomplished bean, also published as a JAX-RS resource under
 * /OILWorkAccomplishedLocal. Each method is a GET whose arguments bind from same-named query
 * parameters and whose result is returned as JSON.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Local
@Path("/OILWorkAccomplishedLocal")
public interface OILWorkAccomplishedLocal {

	/**
	 * The caller supplies the transaction class here, unlike the order-location views, where the
	 * bean fixes it.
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
	 * Posting is exposed as a GET even though it writes data; the boolean reports only whether the
	 * post committed.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public abstract boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("foremanCode") String foremanCode, @QueryParam("taskCenter") String taskCenter, @QueryParam("department") String department, 
			@QueryParam("chargeNumber") String chargeNumber, @QueryParam("tvShipOperSuppCode") String tvShipOperSuppCode, @QueryParam("percentageComplete") String percentageComplete, @QueryParam("shift") String shift, 
			@QueryParam("loopFlag") String loopFlag, @QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId, @QueryParam("site") String site) throws RemoteException;

}
