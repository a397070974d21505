/*
 * Declares the local view of Verify, exposing verifyEmployee as a JSON GET resource at
 * /VerifyLocal/verifyEmployee.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/***********************/
/*	VerifyLocal		   */
/***********************/

@Local
@Path("/VerifyLocal")
public interface VerifyLocal {
	
	/**
	 * The timeStamp query parameter binds to the timestamp argument; failures come back as an
	 * unsuccessful record.
	 */
	@GET
	@Path("/verifyEmployee")
	@Produces("application/json")
	public ResultRecord verifyEmployee(@QueryParam("proxNumber")String proxNumber,
									@QueryParam("timeStamp")String timestamp,
									@QueryParam("terminalId")String terminalId) throws RemoteException;
}
