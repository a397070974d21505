package com.draravex.lmac.transactions.labor.common.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * The BadgeActivationRemote is the remote interface of the badge activation bean. The methods include:
 * 1. validateBadge - validate an activation badge or a prox card.
 * 2. validateBadgeByFlag - validate a badge, telling physical and numeric badges apart.
 * 3. validatePhysicalBadge - validate a physical badge number.
 * 4. suspendBadge - suspend a badge.
 * 5. activateBadge - activate a badge.
 */
@Remote
@Path("/BadgeActivation")
public interface BadgeActivationRemote 
{
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	public ResultRecord validateBadge(@QueryParam("proxNumber")String proxNumber, @QueryParam("barcodeNumber")String barcodeNumber, @QueryParam("transactionClass")String transactionClass, @QueryParam("timeStamp")String timeStamp, @QueryParam("terminalId")String terminalId, @QueryParam("siteCode")String site) throws RemoteException;

	/** 
	 * Validates a badge like validateBadge, with a flag telling if the physical badge is validated.
	 * @see the implementation for more information.
	 */
	@GET
	@Path("/validateBadgeByFlag")
	@Produces("application/json")
	public ResultRecord validateBadgeByFlag(@QueryParam("proxNumber")String proxNumber, @QueryParam("barcodeNumber")String barcodeNumber, @QueryParam("transactionClass")String transactionClass, @QueryParam("timeStamp")String timeStamp, @QueryParam("terminalId")String terminalId, @QueryParam("siteCode")String site, @QueryParam("isPhysicalBadge")String isPhysicalBadge) throws RemoteException;
	
	@GET
	@Path("/validatePhysicalBadge")
	@Produces("application/json")
    ResultRecord validatePhysicalBadge(@QueryParam("physicalNumber")String physicalNumber, @QueryParam("timeStamp")String timeStamp, @QueryParam("terminalId")String terminalId, @QueryParam("site")String site) throws RemoteException;

	@GET
	@Path("/suspendBadge")
	@Produces("application/json")
	public ResultRecord suspendBadge(@QueryParam("proxNumber")String proxNumber, @QueryParam("supervisorBadgeNumber")String supervisorBadgeNumber, @QueryParam("activationDate")String activationDate, @QueryParam("timeStamp")String timestamp, @QueryParam("deviceId") String deviceId, @QueryParam("site")String site) throws RemoteException;
	
	@GET
	@Path("/activateBadge")
	@Produces("application/json")
	public ResultRecord activateBadge(@QueryParam("proxNumber")String proxNumber, @QueryParam("supervisorBadgeNumber")String supervisorBadgeNumber, @QueryParam("timeStamp")String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("site")String site) throws RemoteException;

}
