/*
 * Declares the local view of TerminalAssignment and maps it as JAX-RS GET resources under
 * /TerminalAssignmentLocal that return JSON; the paths and query parameter names match the remote
 * view, and only the root path differs.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Local
@Path("/TerminalAssignmentLocal")
public interface TerminalAssignmentLocal
{

	/**
	 * The site for this operation arrives in the siteCode query parameter, not site; when
	 * validation fails on data access, the bean returns a failed record rather than throwing.
	 */
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	
	public ResultRecord validateBadge(@QueryParam("proxNumber")String proxNumber,
			@QueryParam("barcodeNumber")String barcodeNumber,
			@QueryParam("transactionClass")String transactionClass,
			@QueryParam("timeStamp")String timeStamp,
			@QueryParam("terminalId")String terminalId,
			@QueryParam("siteCode")String site) throws RemoteException;
	
	/**
	 * Returns true only when both the posting and the queue insert committed; any failure yields
	 * false.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	
	public boolean postTransaction(@QueryParam("empProxNumber")String empProxNumber,
			@QueryParam("employeePeoplsNumber")String employeePeoplsNumber,
			@QueryParam("supervisorPeoplsNumber")String supervisorPeoplsNumber,
			@QueryParam("dateTimeStamp")String dateTimeStamp,
			@QueryParam("terminalId")String terminalId,
			@QueryParam("site")String site,
			@QueryParam("empTid1")String empTid1,
			@QueryParam("empTid2")String empTid2,
			@QueryParam("empTid3")String empTid3,
			@QueryParam("newEmpTids")String newEmpTids) throws RemoteException;
	
}
