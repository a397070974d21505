/*
 * Declares the remote view of the Labor bean, mirroring LaborLocal operation for operation but
 * mounted under /Labor. The same GET requests with the same query parameters therefore reach the
 * same Labor methods through either path. Each method declares RemoteException, but Labor's
 * implementations report failures through their return values and declare no checked exceptions.
 */
package com.draravex.lmac.transactions.labor.marietta.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Remote
@Path("/Labor")
public interface LaborRemote {

    /**
     * transactionClass is part of the request, but Labor replaces it with its own fixed class, so
     * clients cannot change the class through it.
     */
    @GET
    @Path("/validateProxBadge")
    @Produces( { "application/json" } )
    public ResultRecord validateProxBadge(@QueryParam("proxNumber") String proxNumber,
                                          @QueryParam("transactionClass") String transactionClass,
                                          @QueryParam("timeStamp") String timeStamp,
                                          @QueryParam("terminalId") String terminalId,
                                          @QueryParam("siteCode") String siteCode)
            throws RemoteException;

    /**
     * Task center and department lookups return records with a success flag and message, which
     * Labor sets to a data access error text when the lookup throws.
     */
    @GET
    @Path("/getTaskCenter")
    @Produces( { "application/json" } )
    public TaskCenterRecord getTaskCenter( @QueryParam("taskCenter") String taskCenter )
            throws RemoteException;

    @GET
    @Path("/getDepartment")
    @Produces( { "application/json" } )
    public DepartmentRecord getDepartment( @QueryParam("department") String department )
            throws RemoteException;

    @GET
    @Path("/validateChargeDepartment")
    @Produces( { "application/json" } )
    public boolean validateChargeDepartment(@QueryParam("prefix") String prefix,
											@QueryParam("department") String department)
			throws RemoteException;
    @GET
    @Path("/getChargeNumber")
    @Produces( { "application/json" } )
     public ChargeNumberRecord getChargeNumber( @QueryParam("chargeNumber") String chargeNumber )
            throws RemoteException;

    @GET
    @Path("/validShopOrder")
    @Produces( { "application/json" } )
    public boolean validShopOrder(@QueryParam("soString") String soString)
            throws RemoteException;

    @GET
    @Path("/validToolOrder")
    @Produces( { "application/json" } )
    public boolean validToolOrder( @QueryParam("toString") String toString)
            throws RemoteException;

    /**
     * Labor answers false when tool or work order validation throws, while an error from the shop
     * order check propagates to the caller.
     */
    @GET
    @Path("/validWorkOrder")
    @Produces( { "application/json" } )
    public boolean validWorkOrder(@QueryParam("woString") String woString)
            throws RemoteException;

    /**
     * Writes the labor and STARS-ETG records in one transaction and returns false if either fails.
     * starsNumber is used only by the second write and badgeNumber only by the first.
     */
    @GET
    @Path("/postLabor")
    @Produces( { "application/json" } )
    public boolean postLabor(@QueryParam("timeStamp") String timeStamp,
                             @QueryParam("terminalId") String terminalId,
                             @QueryParam("badgeNumber") String badgeNumber,
                             @QueryParam("opcode") String opcode,
                             @QueryParam("taskCenter") String taskCenter,
                             @QueryParam("deptSection") String deptSection,
                             @QueryParam("labor") String labor,
                             @QueryParam("supplement") String supplement,
                             @QueryParam("starsNumber") String starsNumber)
            throws RemoteException;
}
