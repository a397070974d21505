/*
 * Declares the remote view of the QAR tracking bean. It also exposes the same three calls as HTTP
 * GETs under /QARTracking, taking query parameters and returning JSON. The bean's methods drop the
 * RemoteException declared here.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * The remote interface for the QARTracking Stateless Session EJB
 *
 */
@Remote
@Path("/QARTracking")
public interface QARTrackingRemote {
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
	 * Clients must send the query names exactly as written, including peoplsNumber, and timeStamp
	 * for the timestamp argument.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("qarNumber") String qarNumber, 
			@QueryParam("stationNumber") String stationNumber, @QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId) throws RemoteException;
}
