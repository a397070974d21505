/*
 * Declares the remote EJB view of the temporary badge service, with the same six GET operations as
 * the local view but rooted at /TemporaryBadge, each writing its result as JSON. Inputs arrive as
 * query strings and a missing key arrives as null. The method signatures must stay in step with
 * TemporaryBadge, which implements both views.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TemporaryBadgeRecord;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * Remote EJB 3 interface for temporary badge transactions
 * 
 */
@Remote
@Path("/TemporaryBadge")
public interface TemporaryBadgeRemote {

	/**
	 * Answers with one ResultRecord; in TemporaryBadge a failure inside its transaction turns that
	 * record into the data access error.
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
     * Can return several records or none: a single result passes even if unsuccessful, while from
     * several only the successful ones are kept.
     */
    @GET
    @Path("/validateEmployeeNumber")
    @Produces(MediaType.APPLICATION_JSON)
    public ResultRecord[] validateEmployeeNumber(@QueryParam("badgeNumber") String badgeNumber,
                                                 @QueryParam("timeStamp") String timeStamp)
         throws java.rmi.RemoteException;
    
    /**
     * Any isPhysicalBadge other than "true", ignoring case, selects the LM badge number check in
     * TemporaryBadge; a missing one yields the data access error.
     */
    @GET
    @Path("/validateEmployeeNumberByFlag")
    @Produces(MediaType.APPLICATION_JSON)
    public ResultRecord[] validateEmployeeNumberByFlag(@QueryParam("badgeNumber") String badgeNumber,
                                                 @QueryParam("timeStamp") String timeStamp, @QueryParam("isPhysicalBadge") String isPhysicalBadge)
         throws java.rmi.RemoteException;
    
    /**
     * TemporaryBadge fills in a failed record saying the badge is not temporary when its lookup
     * finds nothing, so callers never get null from it.
     */
    @GET
    @Path("/getTemporaryBadge")
    @Produces(MediaType.APPLICATION_JSON)
    public TemporaryBadgeRecord getTemporaryBadge(@QueryParam("proxNumber") String proxNumber,
                                                  @QueryParam("physicalBadgeNumber") String physicalBadgeNumber,
                                                  @QueryParam("site") String site)
          throws java.rmi.RemoteException;
    
    /**
     * The keys GuardProxNumber and EmployeeProxNumber start with capitals and must be sent that
     * way, since query keys are matched exactly.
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
     * Shares the guard and temporary prox keys with issueTemporaryBadge but has no employee key.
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
