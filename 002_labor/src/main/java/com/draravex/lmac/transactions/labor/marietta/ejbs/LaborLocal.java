/*
 * Declares the local view of the Labor bean and exposes nine operations as JAX-RS GET resources
 * under /LaborLocal. Each operation reads its arguments from query parameters and answers with
 * JSON. Labor implements this interface and LaborRemote with the same signatures, so a change to
 * one operation has to be repeated in all three.
 */
package com.draravex.lmac.transactions.labor.marietta.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Local
@Path("/LaborLocal")
public interface LaborLocal {

	/**
	 * Reached as GET /LaborLocal/validateProxBadge with the named query parameters; a parameter
	 * missing from the query arrives as null.
	 */
	@GET
	@Path("/validateProxBadge")
	@Produces( { "application/json" } )
	public ResultRecord validateProxBadge(@QueryParam("proxNumber") String proxNumber,
											@QueryParam("transactionClass") String transactionClass,
											@QueryParam("timeStamp") String timeStamp,
											@QueryParam("terminalId") String terminalId,
											@QueryParam("siteCode") String siteCode)
			throws RemoteException;
	
	@GET
	@Path("/getTaskCenter")
	@Produces( { "application/json" } )
	public TaskCenterRecord getTaskCenter( @QueryParam("taskCenter") String taskCenter )
			throws RemoteException;

	@GET
	@Path("/getDepartment")
	@Produces( { "application/json" } )
	public DepartmentRecord getDepartment( @QueryParam("department") String department )
			throws RemoteException;

	/**
	 * A bare boolean goes back as JSON, so a false answer carries no reason.
	 */
	@GET
	@Path("/validateChargeDepartment")
	@Produces( { "application/json" } )
	public boolean validateChargeDepartment(
			@QueryParam("prefix") String prefix,
			@QueryParam("department") String department
	)
			throws RemoteException;
	/**
	 * Labor marks the record unsuccessful for absence accounts instead of failing the call.
	 */
	@GET
	@Path("/getChargeNumber")
	@Produces( { "application/json" } )
	 public ChargeNumberRecord getChargeNumber( @QueryParam("chargeNumber") String chargeNumber )
			throws RemoteException;

	@GET
	@Path("/validShopOrder")
	@Produces( { "application/json" } )
	public boolean validShopOrder(@QueryParam("soString") String soString)
			throws RemoteException;

	@GET
	@Path("/validToolOrder")
	@Produces( { "application/json" } )
	public boolean validToolOrder( @QueryParam("toString") String toString)
			throws RemoteException;

	@GET
	@Path("/validWorkOrder")
	@Produces( { "application/json" } )
	public boolean validWorkOrder(@QueryParam("woString") String woString)
			throws RemoteException;

	/**
	 * Clients depend on the query parameter names, not the Java names, so timeStamp must keep its
	 * capital S to match Labor.
	 */
	@GET
	@Path("/postLabor")
	@Produces( { "application/json" } )
	public boolean postLabor(@QueryParam("timeStamp") String timeStamp,
							   @QueryParam("terminalId") String terminalId,
							   @QueryParam("badgeNumber") String badgeNumber,
							   @QueryParam("opcode") String opcode,
							   @QueryParam("taskCenter") String taskCenter,
							   @QueryParam("deptSection") String deptSection,
							   @QueryParam("labor") String labor,
							   @QueryParam("supplement") String supplement,
							   @QueryParam("starsNumber") String starsNumber)
			throws RemoteException;
}
