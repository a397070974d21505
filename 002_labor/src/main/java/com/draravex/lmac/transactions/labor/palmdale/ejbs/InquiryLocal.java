package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/*
 * InquiryLocal is the local RESTful interface of the Inquiry bean.
 */
@Local
@Path("/InquiryLocal")
public interface InquiryLocal {				

	/**
	 * Mirrors InquiryRemote under /InquiryLocal. The String result is declared as
	 * application/json.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	String postTransaction(@QueryParam("orderId") 
		String orderId) 
		 throws RemoteException;
}
