/*
 * Remote EJB view with the same three GET operations as the local interface. It is served under
 * /QARFixComplete rather than /QARFixCompleteLocal, so the two views get separate REST paths.
 * Every operation produces JSON and declares RemoteException, as remote EJB business methods may.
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

@Remote
@Path("/QARFixComplete")
public interface QARFixCompleteRemote {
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
	 * The query names must stay the same as in QARFixCompleteLocal, since both views describe one
	 * set of operations. Here the Java parameter is also named qualityDocument.
	 */
	@GET
	@Path("/postTransaction")
	@Produces({ "application/json" })
	public boolean postTransaction(@QueryParam(value = "peoplsNumber") String peoplsNumber,
			@QueryParam(value = "qualityDocument") String qualityDocument,
			@QueryParam(value = "serialNumber") String serialNumber,
			@QueryParam(value = "timeStamp") String timeStamp,
			@QueryParam(value = "terminalId") String terminalId)
					throws RemoteException;
}
