/*
 * Declares the local EJB view of the initial QAR step, exposing badge validation, charge-number
 * lookup and the transaction post as JSON GET resources under /QARInitialLocal. QARInitial
 * implements it, together with QARInitialRemote, through one set of methods.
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
@Path("/QARInitialLocal")
public interface QARInitialLocal {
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
	 * Takes a chargeNumber where the fix-complete post takes a serialNumber. The query name
	 * qualityDocument binds to the Java name qualDoc, and an absent parameter binds as null.
	 */
	@GET
	@Path("/postTransaction")
	@Produces({ "application/json" })
	public boolean postTransaction(@QueryParam(value = "peoplsNumber") String peoplsNumber,
			@QueryParam(value = "qualityDocument") String qualDoc,
			@QueryParam(value = "chargeNumber") String chargeNumber,
			@QueryParam(value = "timeStamp") String timeStamp,
			@QueryParam(value = "terminalId") String terminalId)
					throws RemoteException;
}
