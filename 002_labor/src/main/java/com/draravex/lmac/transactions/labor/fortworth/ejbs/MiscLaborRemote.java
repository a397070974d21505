/*
 * Declares the remote EJB view of the miscellaneous-labor bean, published at /MiscLabor with the
 * same four JSON GET operations and query keys as the local view. The abstract modifier changes
 * nothing, since every Java interface is already abstract.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Remote
@Path("/MiscLabor")
public abstract interface MiscLaborRemote {
	
	/**
	 * Clients send only the badge, time, terminal and site, and the bean adds the class code
	 * itself.
	 */
	@GET
	@Path("/validateBadge")
	@Produces({"application/json"})
	public ResultRecord validateBadge(
			@QueryParam("proxNumber")String proxNumber, 
			@QueryParam("barcodeNumber")String barcodeNumber,
			@QueryParam("timeStamp")String timeStamp, 
			@QueryParam("terminalId")String terminalId,
			@QueryParam("siteCode") String siteCode)
					throws java.rmi.RemoteException;
	
    /**
     * A lookup only; the bean opens no user transaction for it.
     */
    @GET
    @Path("/getDepartment")
    @Produces({ "application/json" })
    public DepartmentRecord getDepartment(
    		@QueryParam("department") String department)
    				throws java.rmi.RemoteException;

   /**
    * An absence-account charge number is reported through the record's success flag and message,
    * not as an exception.
    */
   @GET
   @Path("/getChargeNumber")
   @Produces({ "application/json" })
   public ChargeNumberRecord getChargeNumber(
		   @QueryParam("chargeNumber") String chargeNumber)
   				throws java.rmi.RemoteException;
   
   /**
    * transactionDate and transactionTime replace timeStamp for the ETG record only when
    * correctionBadge is non-empty. The labor record receives both in every case.
    */
   @GET
    @Path("/postTransaction")
    @Produces({ "application/json" })
    public boolean postTransaction(
    		@QueryParam("peoplsNumber") String peoplsNumber,
    		@QueryParam("department") String department,
    		@QueryParam("chargeNumber") String chargeNumber,
    		@QueryParam("miscData") String miscData,
    		@QueryParam("correctionBadge") String correctionBadge,
    		@QueryParam("transactionDate") String transactionDate,
    		@QueryParam("transactionTime") String transactionTime,
    		@QueryParam("timeStamp") String timeStamp,
    		@QueryParam("terminalId") String terminalId,
    		@QueryParam("charFlag") String charFlag,
    		@QueryParam("starsNumber") String starsNumber,
    		@QueryParam("site") String site) throws java.rmi.RemoteException;

}
