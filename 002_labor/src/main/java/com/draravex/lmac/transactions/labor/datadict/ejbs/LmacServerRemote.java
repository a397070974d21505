/*
 * Remote view of the data-dictionary bean, also published as a JAX-RS resource rooted at
 * /LmacServer.
 */
package com.draravex.lmac.transactions.labor.datadict.ejbs;

import com.draravex.lmac.transactions.labor.datadict.util.FieldAttributes;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Remote
@Path("/LmacServer")
public interface LmacServerRemote {
	
	/**
	 * GET /LmacServer/getDataDictionary answers with the same JSON array that the local view
	 * produces.
	 */
	@GET
	@Path("/getDataDictionary")
	@Produces( { MediaType.APPLICATION_JSON })	
	public FieldAttributes[] getDataDictionary() throws RemoteException;


}
