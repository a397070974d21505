/*
 * Declares the local view of the QAR tracking bean. It also exposes each call as an HTTP GET under
 * /QARTrackingLocal, reading inputs from query parameters and returning JSON. The bean's methods
 * drop the RemoteException declared here, which Java allows.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * The local interface for the QARTracking Stateless Session EJB
 *
 */
@Local
@Path("/QARTrackingLocal")
public interface QARTrackingLocal {
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) throws RemoteException;
	@GET
	@Path("/getChargeNumber")
	@Produces("application/json")
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;
	/**
	 * The query parameter is spelled peoplsNumber, and timeStamp binds to the argument named
	 * timestamp. Clients must send these exact names.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("qarNumber") String qarNumber, 
			@QueryParam("stationNumber") String stationNumber, @QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId) throws RemoteException;
}
