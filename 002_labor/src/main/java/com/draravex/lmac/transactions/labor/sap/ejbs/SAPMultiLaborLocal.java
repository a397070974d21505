package com.draravex.lmac.transactions.labor.sap.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.sap.data.CostCenterRecord;
import com.draravex.lmac.transactions.labor.sap.data.OrderRecord;
import com.draravex.lmac.transactions.labor.sap.data.WorkCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * Local view of the SAPMultiLabor bean
 */
@Local
@Path("/SAPMultiLaborLocal")
public interface SAPMultiLaborLocal {

	/**
	 * Post Labor
	 */
	@GET 
	@Produces({
		"application/json" })
	@Path("/postLabor")
	public boolean postLabor(
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId, 
			@QueryParam("badgeNumber") String badgeNumber,
			@QueryParam("starsNumber") String starsNumber,
			@QueryParam("chargeNumber") String chargeNumber,
			@QueryParam("workCenter") String workCenter,
			@QueryParam("costCenter") String costCenter,
			@QueryParam("miscData") String miscData,
			@QueryParam("site") String site
			) throws RemoteException; 
	
	/**
	 * Return the information for the specified cost center.
	 */
	@GET 
	@Produces({
		"application/json" })
	@Path("/getCostCenter")
	public CostCenterRecord getCostCenter(
			@QueryParam("costCenter") String costCenter
			) throws RemoteException;
	
	/**
	 * Return the information for the specified work center.
	 */
	@GET
	@Produces({
		"application/json" })
	@Path("/getWorkCenter")
	public WorkCenterRecord getWorkCenter(
			@QueryParam("workCenter") String workCenter
			) throws RemoteException;	
	/**
	 * Get the information for the specified order.
	 */
	@GET 
	@Produces({
		"application/json" })
	@Path("/getOrder")
	public OrderRecord getOrder(
			@QueryParam("orderNumber") String orderNumber
			) throws RemoteException;
	
	/**
	 * Validate an ID badge
	 */
	@GET 
	@Produces({
		"application/json" })
	@Path("/validateBadge")
	public ResultRecord validateBadge(
            @QueryParam("proxNumber") String proxNumber,
			@QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode
			) throws RemoteException; 
	
	/**
	 * Return the information for the specified charge number.
	 */
	@GET 
	@Produces({
		"application/json" })
	@Path("/getChargeNumber")
	public ChargeNumberRecord getChargeNumber(
			@QueryParam("chargeNumber") String chargeNumber
			) throws RemoteException;
 }
