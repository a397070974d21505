/*
 * Declares the local EJB view of the temporary badge service and exposes each operation as a GET
 * resource under /TemporaryBadgeLocal that writes its result as JSON. The six operations cover
 * checking a badge or employee number, looking up a temporary badge record, and issuing or
 * returning one. Every input travels as a query string, and a missing key arrives as null.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TemporaryBadgeRecord;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * Local EJB 3 interface for temporary badge transactions
 * 
 */
@Local
@Path("/TemporaryBadgeLocal")
public interface TemporaryBadgeLocal {
	
	/**
	 * Returns one ResultRecord, whose success flag the caller checks before acting on its message.
	 */
	@GET
	@Path("/validateBadge")
    @Produces(MediaType.APPLICATION_JSON)
	public ResultRecord validateBadge(	@QueryParam("proxNumber") String proxNumber,
                                        @QueryParam("barcodeNumber") String barcodeNumber,
                                        @QueryParam("transactionClass") String transactionClass,
                                        @QueryParam("timeStamp") String timeStamp,
                                        @QueryParam("terminalId") String terminalId,
                                        @QueryParam("site") String site)
				       throws java.rmi.RemoteException;
    
    /**
     * Returns an array because the lookup can yield several records; in TemporaryBadge a lone
     * match comes back even when unsuccessful, while several are cut down to the successful ones.
     */
    @GET
    @Path("/validateEmployeeNumber")
    @Produces(MediaType.APPLICATION_JSON)
    public ResultRecord[] validateEmployeeNumber(@QueryParam("badgeNumber") String badgeNumber,
                                                 @QueryParam("timeStamp") String timeStamp)
         throws java.rmi.RemoteException;
    
    /**
     * isPhysicalBadge is a string, not a boolean; TemporaryBadge treats only "true", in any case,
     * as a physical badge number.
     */
    @GET
    @Path("/validateEmployeeNumberByFlag")
    @Produces(MediaType.APPLICATION_JSON)
    public ResultRecord[] validateEmployeeNumberByFlag(@QueryParam("badgeNumber") String badgeNumber,
                                                 @QueryParam("timeStamp") String timeStamp, @QueryParam("isPhysicalBadge") String isPhysicalBadge)
         throws java.rmi.RemoteException;
    
    /**
     * Returns a TemporaryBadgeRecord, which also carries the success flag and message that
     * TemporaryBadge sets when no temporary badge is found.
     */
    @GET
    @Path("/getTemporaryBadge")
    @Produces(MediaType.APPLICATION_JSON)
    public TemporaryBadgeRecord getTemporaryBadge(@QueryParam("proxNumber") String proxNumber,
                                                  @QueryParam("physicalBadgeNumber") String physicalBadgeNumber,
                                                  @QueryParam("site") String site)
          throws java.rmi.RemoteException;
    
    /**
     * Query keys are case-sensitive, so the guard and employee numbers must be sent as
     * GuardProxNumber and EmployeeProxNumber with capital first letters.
     */
    @GET
    @Path("/issueTemporaryBadge")
    @Produces(MediaType.APPLICATION_JSON)
    public ResultRecord issueTemporaryBadge(@QueryParam("tempProxNumber") String tempProxNumber,
                                            @QueryParam("GuardProxNumber") String GuardProxNumber,
                                            @QueryParam("EmployeeProxNumber") String EmployeeProxNumber,
                                            @QueryParam("timeStamp") String timeStamp,
                                            @QueryParam("terminalId") String terminalId,
                                            @QueryParam("site") String site)
           throws java.rmi.RemoteException;

    
    /**
     * Takes no employee number, unlike issueTemporaryBadge; only the temporary and guard prox
     * numbers are passed with the site and terminal.
     */
    @GET
    @Path("/returnTemporaryBadge")
    @Produces(MediaType.APPLICATION_JSON)
    public ResultRecord returnTemporaryBadge(@QueryParam("tempProxNumber") String tempProxNumber,
                                             @QueryParam("GuardProxNumber") String GuardProxNumber,
                                             @QueryParam("timeStamp") String timeStamp,
                                             @QueryParam("terminalId") String terminalId,
                                             @QueryParam("site") String site)
           throws java.rmi.RemoteException;
};
