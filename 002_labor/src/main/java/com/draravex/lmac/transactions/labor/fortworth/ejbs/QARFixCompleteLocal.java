/*
 * Declares the local EJB view of a QAR fix-complete step and publishes its three operations as
 * JAX-RS GET resources under /QARFixCompleteLocal, each producing JSON. The three calls share no
 * state. Every input arrives as a query parameter, and an absent String query parameter binds as
 * null.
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

@Local
@Path("/QARFixCompleteLocal")
public interface QARFixCompleteLocal {
	@GET
	@Path("/validateBadge")
	@Produces({ "application/json" })
	public ResultRecord validateBadge(@QueryParam(value = "proxNumber") String proxNumber,
			@QueryParam(value = "barcodeNumber") String barcodeNumber,
			@QueryParam(value = "timeStamp") String timeStamp,
			@QueryParam(value = "terminalId") String terminalId, 
			@QueryParam(value = "siteCode") String siteCode)
			throws RemoteException;
	
	@GET
	@Path("/getChargeNumber")
	@Produces({ "application/json" })
	public ChargeNumberRecord getChargeNumber(@QueryParam(value = "chargeNumber") String chargeNumber) 
			throws RemoteException;
	
	/**
	 * Unlike the QARInitial post, this one takes a serialNumber where that one takes a
	 * chargeNumber. The Java name qualDoc is bound to the query parameter qualityDocument.
	 */
	@GET
	@Path("/postTransaction")
	@Produces({ "application/json" })
	public boolean postTransaction(@QueryParam(value = "peoplsNumber") String peoplsNumber,
			@QueryParam(value = "qualityDocument") String qualDoc,
			@QueryParam(value = "serialNumber") String serialNumber,
			@QueryParam(value = "timeStamp") String timeStamp,
			@QueryParam(value = "terminalId") String terminalId)
					throws RemoteException;
}
