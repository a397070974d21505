/*
 * Remote EJB view of the reroute posting, served at /ReRoute, where GET postTransaction takes
 * badgeNumber, orderNumber, operation, department and costCenter and returns the reply string.
 */
package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Remote
@Path("/ReRoute")
public interface ReRouteRemote {

	public @GET @Path("/postTransaction") @Produces("application/json") 
	String postTransaction(@QueryParam("badgeNumber") String badgeNumber,
			@QueryParam("orderNumber") String orderNumber,
			@QueryParam("operation") String operation,
			@QueryParam("department") String department,
			@QueryParam("costCenter") String costCenter) throws RemoteException;
}
