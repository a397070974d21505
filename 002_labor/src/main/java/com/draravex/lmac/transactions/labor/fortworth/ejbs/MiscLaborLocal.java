/*
 * Declares the local EJB view of the miscellaneous-labor bean, also published as a JAX-RS resource
 * at /MiscLaborLocal with JSON GET operations. Each method reads its arguments from the query
 * string under the keys named in its annotations.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Local
@Path("/MiscLaborLocal")
public interface MiscLaborLocal
{
	/**
	 * No transaction class is passed in, because the bean fixes it.
	 */
	@GET
	@Path("/validateBadge")
	@Produces({"application/json"})
	public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) throws java.rmi.RemoteException;

	@GET
	@Path("/getDepartment")
	@Produces({"application/json"})
	public DepartmentRecord getDepartment(@QueryParam("department") String department) throws java.rmi.RemoteException;

	/**
	 * A charge number flagged as an absence account comes back with success set to false instead
	 * of raising an error.
	 */
	@GET
	@Path("/getChargeNumber")
	@Produces({"application/json"})
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws java.rmi.RemoteException;

	/**
	 * All twelve values arrive as query parameters. The site comes under the key site here, while
	 * validateBadge uses siteCode.
	 */
	@GET
	@Path("/postTransaction")
	@Produces({"application/json"})
	public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber, @QueryParam("department") String department, @QueryParam("chargeNumber") String chargeNumber,
			@QueryParam("miscData") String miscData, @QueryParam("correctionBadge") String correctionBadge, @QueryParam("transactionDate") String transactionDate,
			@QueryParam("transactionTime") String transactionTime, @QueryParam("timeStamp") String timestamp, @QueryParam("terminalId") String terminalId,
			@QueryParam("charFlag") String charFlag, @QueryParam("starsNumber") String starsNumber, @QueryParam("site") String site) throws java.rmi.RemoteException;
}
