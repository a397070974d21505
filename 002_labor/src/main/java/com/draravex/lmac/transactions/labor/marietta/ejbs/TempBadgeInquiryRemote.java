package com.draravex.lmac.transactions.labor.marietta.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TemporaryBadgeRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

/**
 * Temporary Badge Service supports the validation of the Supervisor's and Employee's badges.
 */
@Path ("/TempBadgeInquiry")
@Remote
public interface TempBadgeInquiryRemote{

    /**
     * Validates Supervisor's badge
     * 
     * @param proxNumber
     * @param transactionClass
     * @param timeStamp
     * @param terminalId
     * @param siteCode
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("/validateSupervisorBadge")
    @Produces({MediaType.APPLICATION_JSON})
    ResultRecord validateSupervisorBadge(
            @QueryParam("proxNumber")String proxNumber,
            @QueryParam("transactionClass")String transactionClass,
            @QueryParam("timeStamp")String timeStamp,
            @QueryParam("terminalId")String terminalId,
            @QueryParam("siteCode")String siteCode
    ) throws RemoteException;

    /**
     * Validates employee's physical badge 
     * 
     * @param physicalBadgeNumber
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("/validatePhysicalBadge")
    @Produces({MediaType.APPLICATION_JSON})
    ResultRecord validatePhysicalBadge(
            @QueryParam("physicalBadgeNumber")String physicalBadgeNumber
    ) throws RemoteException;

    /**
     * Retrieve temporary badge by proximity badge number
     * 
     * @param proxBadgeNumber
     * @return
     * @throws RemoteException
     */
    @GET
    @Path("/getTemporaryBadgeByProx")
    @Produces({MediaType.APPLICATION_JSON})
    TemporaryBadgeRecord getTemporaryBadgeByProx(
            @QueryParam("proxNumber")String proxBadgeNumber
    ) throws RemoteException;

}
