/*
 * Declares the remote EJB view of the common-labor operations and publishes them as JSON GET
 * endpoints under /CommonLabor. It mirrors CommonLaborLocal method for method, so both interfaces
 * have to change together.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * The remote view, reached across JVMs, with the shorter REST base path of the two views.
 */
@Remote
@Path("/CommonLabor")
public interface CommonLaborRemote {
	/**
	 * The implementation marks an absence account as failed, so clients should check the success
	 * flag and not just whether a record came back.
	 */
	@GET
	@Path("/getChargeNumber")
	@Produces("application/json")
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber")String chargeNumber)
												 throws RemoteException;
	
	@GET
	@Path("/getDepartment")
	@Produces("application/json")
	public DepartmentRecord getDepartment(@QueryParam("department")String department)
												 throws RemoteException;

	/**
	 * Validates a badge from its prox number alone, within its own transaction.
	 */
	@GET
	@Path("/validateProxBadge")
	@Produces("application/json")
	public ResultRecord validateProxBadge(@QueryParam("proxNumber")String proxNumber,
								  		  @QueryParam("timeStamp")String timeStamp,
									      @QueryParam("terminalId")String terminalId,
									      @QueryParam("site")String site)
								  		   throws RemoteException;
	
	/**
	 * Every parameter is text taken from the query string; a parameter that is left out binds as
	 * null.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	public boolean postTransaction(@QueryParam("peoplsNumber")String peoplsNumber,
								   @QueryParam("starsNumber")String starsNumber,
								   @QueryParam("department")String department,
								   @QueryParam("chargeNumber")String chargeNumber,
								   @QueryParam("timeStamp")String timeStamp,
								   @QueryParam("terminalId")String terminalId)
								   throws RemoteException;
}
