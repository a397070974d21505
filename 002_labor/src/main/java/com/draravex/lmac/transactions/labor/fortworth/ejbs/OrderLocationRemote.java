/*
 * Remote EJB view of the order-location bean, with the same operations and query names as the
 * local view, published under /OrderLocation. The bean implements both, so their signatures must
 * change together.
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
@Path("/OrderLocation")
public interface OrderLocationRemote {

	/**
	 * Badge validation takes five values because the bean fixes the transaction class.
	 */
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	public abstract ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) throws RemoteException;

	@GET
	@Path("/getTaskCenter")
	@Produces("application/json")
	public abstract TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter) throws RemoteException;

	@GET
	@Path("/getChargeNumber")
	@Produces("application/json")
	public abstract ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;

	/**
	 * Also a GET even though it posts data; callers must read the returned text, since failures
	 * arrive as messages rather than exceptions.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public abstract String postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("taskCenter") String taskCenter, @QueryParam("department") String department, @QueryParam("chargeNumber") String chargeNumber, @QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId, @QueryParam("transactionId") String transactionId, @QueryParam("chrgFlag") String chrgFlag, @QueryParam("ntLoginId") String ntLoginId, @QueryParam("site") String site) throws RemoteException;

}
