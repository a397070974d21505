package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/*
 * InquiryRemote is the remote RESTful interface of the Inquiry bean.
 */
@Remote
@Path("/Inquiry")
public interface InquiryRemote {

	/**
	 * A GET despite its name. It returns whatever postInquiry produced, or an empty string on
	 * failure.
	 */
	@GET
	@Path("/postTransaction")
	@Produces("application/json")
	String postTransaction(@QueryParam("orderId") 
		String orderId) 
		 throws RemoteException;
}
