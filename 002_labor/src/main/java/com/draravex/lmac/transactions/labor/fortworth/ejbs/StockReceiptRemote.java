/*
 * Declares the remote view of the stock receipt bean. It also publishes the same four calls as
 * HTTP GETs under /StockReceipt, taking query parameters and returning JSON. The bean's methods
 * drop the RemoteException declared here.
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
@Path("/StockReceipt")
public interface StockReceiptRemote {
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) throws RemoteException;
	/**
	 * Looks up a task center by code. Failures come back inside the record rather than as an
	 * exception.
	 */
	@GET
	@Path("/getTaskCenter")
	@Produces("application/json")
	public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter) throws RemoteException;
	@GET
	@Path("/getChargeNumber")
	@Produces("application/json")
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;
	/**
	 * The query names must match exactly, such as peoplsNumber, chrgFlag and timeStamp.
	 * leftQuantity and rightQuantity are taken as plain strings.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("chargeNumber") String chargeNumber, 
			@QueryParam("stockRoom") String stockRoom, @QueryParam("leftQuantity") String leftQuantity, @QueryParam("rightQuantity") String rightQuantity, 
			@QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId, @QueryParam("chrgFlag") String chrgFlag, 
			@QueryParam("site") String site) throws RemoteException;
}
