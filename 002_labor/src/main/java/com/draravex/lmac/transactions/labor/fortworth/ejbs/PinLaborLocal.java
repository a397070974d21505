/*
 * Local business view of the PinLabor bean, also mapped by JAX-RS under /PinLaborLocal, so each of
 * its five operations is an HTTP GET whose query parameters map one-to-one onto the method
 * arguments and whose result is written as JSON. It mirrors PinLaborRemote except for the root
 * path. Every method declares RemoteException, but the PinLabor implementations catch their own
 * exceptions and report failure in the returned record or boolean.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Local
@Path("/PinLaborLocal")
public interface PinLaborLocal
{
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode)
			throws RemoteException;

	@GET
	@Path("/getChargeNumber")
	@Produces("application/json")
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;
	
	@GET
	@Path("/getTaskCenter")
	@Produces("application/json")
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter)
		throws RemoteException;
	
	@GET
	@Path("/getDepartment")
	@Produces("application/json")
	public DepartmentRecord getDepartment(@QueryParam("department") String department)
		throws RemoteException;
	
	/**
	 * Posting is exposed as a GET like the lookups; the timestamp travels as the query parameter
	 * timeStamp, and the boolean is true only when the labor and ETG writes were committed
	 * together.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public boolean postTransaction(@QueryParam("badgeNumber") String badgeNumber,
			@QueryParam("chargeNumber") String chargeNumber,
			@QueryParam("department") String department,
			@QueryParam("taskCenter") String taskCenter,
			@QueryParam("misc") String misc,
			@QueryParam("tv") String tv,
			@QueryParam("ap") String ap,
			@QueryParam("swbs") String swbs,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("deviceId") String deviceId,
			@QueryParam("starsNumber") String starsNumber)
	throws RemoteException;
	
}
