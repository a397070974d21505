/*
 * Declares the local view of the standard labor bean and publishes each operation as a JAX-RS GET
 * resource under /StandardLaborLocal that reads its arguments from query parameters and answers in
 * JSON. StandardLabor implements this together with StandardLaborRemote, so both paths reach the
 * same code. That code reports failures inside the returned value instead of throwing.
 */
package com.draravex.lmac.transactions.labor.palmdale.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.palmdale.data.PalmdaleToolOrderRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * The EJB Stateless Local Interface of Palmdale standard labor transactions.
 *
 */
@Local
@Path("/StandardLaborLocal")
public interface StandardLaborLocal {

	/**
	 * Runs the badge check inside its own user transaction. On any error it rolls back and returns
	 * a record with success off and CONTACT SUPERV - DATA ACCESS ERROR.
	 */
	@GET
	@Path("/validateBadge")
	@Produces("application/json")
	public ResultRecord validateBadge(
			@QueryParam("proxNumber")          String proxNumber,
			@QueryParam("barcodeNumber")       String barcodeNumber,
			@QueryParam("transactionClass")    String transactionClass,
			@QueryParam("timeStamp")           String timeStamp,
			@QueryParam("terminalId")          String terminalId,
			@QueryParam("siteCode")            String siteCode			
			) throws RemoteException;	
	
	@GET
	@Path("/getDepartment")
	@Produces("application/json")
	public DepartmentRecord getDepartment(
			@QueryParam("department") String department
			) throws RemoteException;
	
	@GET
	@Path("/getToolOrder")
	@Produces("application/json")
	public PalmdaleToolOrderRecord getToolOrder(@QueryParam("OrderId") String OrderId) throws RemoteException;	
	
    @GET
	@Path("/validateWorkOrder")
	@Produces("application/json")
	public boolean validateWorkOrder(@QueryParam("workOrderNumber") String workOrderNumber) throws RemoteException;	
    
    /**
     * A record that is found but has a non-null absence flag is still returned, marked failed with
     * INVALID WORK ORDER.
     */
    @GET
	@Path("/getChargeNumber")
	@Produces("application/json")
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;	
    
    @GET
	@Path("/validateChargeDepartment")
	@Produces("application/json")
	public boolean validateChargeDepartment(
			@QueryParam("prefix") String prefix,
			@QueryParam("department") String department
			) throws RemoteException;	
    
    /**
     * When isRelevantOrder is false, the STARS charge is built from cardCode. For example, 101
     * with chargeNumber 123456789 and operation 010 gives SO123456789010, while 301 gives TS plus
     * the charge number. A chargeNumber starting with W is posted as a work order without the W,
     * and any other is read as a tool order.
     */
    @GET
	@Path("/postTransaction")
	@Produces("application/json")
	public String postTransaction(
			@QueryParam("isRelevantOrder")           boolean isRelevantOrder,
			@QueryParam("starsEtgDepartment")        String starsEtgDepartment,
			@QueryParam("department")                String department,
			@QueryParam("chargeNumber")              String chargeNumber,
			@QueryParam("operation")                 String operation,
			@QueryParam("cardCode")                  String cardCode,
			@QueryParam("proxNumber")                String proxNumber,
			@QueryParam("physicalBadgeNumber")       String physicalBadgeNumber,
			@QueryParam("peoplsNumber")              String peoplsNumber,
			@QueryParam("timeStamp")                 String timeStamp, 
			@QueryParam("terminalId")                String terminalId,
			@QueryParam("starsNumber")               String starsNumber
			) throws RemoteException;		

}
