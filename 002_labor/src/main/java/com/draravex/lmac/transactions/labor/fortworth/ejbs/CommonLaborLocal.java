/*
 * Declares the in-process EJB view of the common-labor operations and publishes them as JSON GET
 * endpoints under /CommonLaborLocal. It has the same four methods as CommonLaborRemote, and
 * CommonLabor implements both views.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * Local view, so callers in the same JVM pass arguments by reference; the REST base path differs
 * from the remote view's /CommonLabor.
 */
@Local
@Path("/CommonLaborLocal")
public interface CommonLaborLocal {
	@GET
	@Path("/getChargeNumber")
	@Produces("application/json")
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber")String chargeNumber)
												 throws RemoteException;
	
	/**
	 * Returns the department record for a department code.
	 */
	@GET
	@Path("/getDepartment")
	@Produces("application/json")
	public DepartmentRecord getDepartment(@QueryParam("department")String department)
												 throws RemoteException;

	/**
	 * Takes only a prox number, without a barcode; the site value arrives under the query name
	 * "site".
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
	 * The boolean reports whether the labor and STARS ETG posts both committed.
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
