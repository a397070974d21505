/*
 * Declares the remote business view of the order-locate bean with the same operations as the local
 * view, each published as a JAX-RS GET under /SAPOrderLocate that reads named query parameters and
 * produces JSON.
 */
package com.draravex.lmac.transactions.labor.sap.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.sap.data.CostCenterRecord;
import com.draravex.lmac.transactions.labor.sap.data.OrderRecord;
import com.draravex.lmac.transactions.labor.sap.data.WorkCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Remote
@Path("/SAPOrderLocate")
public interface SAPOrderLocateRemote {

	/**
	 * A request without orderNumber still reaches the bean, with null as the argument.
	 */
	@GET
	@Path("/validateOrder")
	@Produces( MediaType.APPLICATION_JSON )
	public String validateOrder(@QueryParam("orderNumber") String orderNumber) throws RemoteException; 
	
	/**
	 * Takes ten query keys matched by exact name. timeStamp binds to timestamp, and any omitted
	 * key is passed as null.
	 */
	@GET
	@Path("/postTransaction")
	@Produces( MediaType.APPLICATION_JSON )
	public String postTransaction(@QueryParam("peoplsNumber") String peoplsNumber,
			@QueryParam("workCenter") String workCenter,
			@QueryParam("costCenter") String costCenter, 
			@QueryParam("chargeNumber") String chargeNumber,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId, 
			@QueryParam("transactionId") String transactionId, 
			@QueryParam("chrgFlag") String chrgFlag,
			@QueryParam("ntLoginId") String ntLoginId, 
			@QueryParam("site") String site) throws RemoteException; 
	
	/**
	 * Cost-center lookup keyed by the costCenter query parameter.
	 */
	@GET
	@Path("/getCostCenter")		
	@Produces( MediaType.APPLICATION_JSON )
	public CostCenterRecord getCostCenter(@QueryParam("costCenter") String costCenter) throws RemoteException;
	
	/**
	 * Work-center lookup keyed by the workCenter query parameter.
	 */
	@GET
	@Path("/getWorkCenter")		
	@Produces( MediaType.APPLICATION_JSON )
	public WorkCenterRecord getWorkCenter(@QueryParam("workCenter") String workCenter) throws RemoteException;
	
	/**
	 * Order lookup keyed by orderNumber, the same key validateOrder uses.
	 */
	@GET
	@Path("/getOrder")		
	@Produces( MediaType.APPLICATION_JSON )
	public OrderRecord getOrder(@QueryParam("orderNumber") String orderNumber) throws RemoteException;

    /**
     * Six independent query keys. Note siteCode here versus site in postTransaction.
     */
    @GET
    @Path("/validateBadge")     
    @Produces( MediaType.APPLICATION_JSON )
    public ResultRecord validateBadge(@QueryParam("proxNumber") String proxNumber, @QueryParam("barcodeNumber") String barcodeNumber, @QueryParam("transactionClass") String transactionClass, @QueryParam("timeStamp") String timeStamp, @QueryParam("terminalId") String terminalId, @QueryParam("siteCode") String siteCode) throws RemoteException;
 
    /**
     * Charge-number lookup keyed by the chargeNumber query parameter.
     */
    @GET
    @Path("/getChargeNumber")       
    @Produces( MediaType.APPLICATION_JSON )
    public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;

    /**
     * Task-center lookup whose record reports failure through its own success flag rather than an
     * exception.
     */
    @GET
    @Path("/getTaskCenter")     
    @Produces( MediaType.APPLICATION_JSON )
    public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter) throws RemoteException;

}
