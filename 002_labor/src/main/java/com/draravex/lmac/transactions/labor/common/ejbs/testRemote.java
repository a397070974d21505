/*
 * Declares the remote view of test, with the same foo and echo operations under /test.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/***********************/
/*	testRemote	   */
/***********************/

@Remote
@Path("/test")
public interface testRemote {
	
	/**
	 * The bean's foo returns null for every input.
	 */
	@GET
	@Path("/foo")
	@Produces("application/json")
	public String foo(@QueryParam("param")String param) throws RemoteException;
	
	@GET
	@Path("/echo")
	@Produces("application/json")
	public String echo(@QueryParam("param")String param) throws RemoteException;

	
}
