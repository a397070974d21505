package com.draravex.lmac.transactions.labor.sap.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.sap.data.CertificationInfo;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * Local view of the CertificationStatus bean
 */
@Local
@Path("/CertificationStatusLocal")
public interface CertificationStatusLocal {

	/**
	 * Returns the certification courses for the given badge holder.
	 */
	@GET 
	@Produces({
		"application/json" })
	@Path("/getCourses")
	public CertificationInfo getCourses(
			@QueryParam("lmPeoplsNumber") String lmPeoplsNumber
			) throws RemoteException; 
	
	/**
	 * Validate an ID badge
	 */
	@GET 
	@Produces({
		"application/json" })
	@Path("/validateBadge")
	public ResultRecord validateBadge(
            @QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode
			) throws RemoteException; 
}
