/*
 * Declares the remote EJB business view of the SAP standard labor service, with the same nine
 * operations as the local view, each also published as a JSON-producing HTTP GET under the
 * SAPStdLabor path. Posting calls carry labor data as query-string Strings and return a boolean,
 * and lookup calls return record objects for cost centers, work centers, orders, badge checks and
 * charge numbers. Since the view is remote, arguments and results cross the EJB boundary by value
 * rather than by reference.
 */
package com.draravex.lmac.transactions.labor.sap.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.sap.data.CostCenterRecord;
import com.draravex.lmac.transactions.labor.sap.data.OrderRecord;
import com.draravex.lmac.transactions.labor.sap.data.WorkCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

/**
 * Remote counterpart of SAPStdLaborLocal; keeping the two method lists identical lets callers
 * switch views without changing arguments.
 */
@Remote
@Path("/SAPStdLabor")
public interface SAPStdLaborRemote
{
   /**
    * Fifteen parameters; note prorateFlag follows chargeNumber here, and the QAR value must be
    * sent under the exact query name QarNumber, otherwise the argument is null.
    */
   @GET
   @Path("/postShopOrderLabor")
   @Produces({"application/json"})
   boolean postShopOrderLabor(@QueryParam(value="timeStamp") String timeStamp, @QueryParam(value="terminalId") String terminalId, @QueryParam(value="site") String site, @QueryParam(value="badgeNumber") String badgeNumber, @QueryParam(value="starsNumber") String starsNumber, @QueryParam(value="chargeNumber") String chargeNumber, @QueryParam(value="prorateFlag") String prorateFlag, @QueryParam(value="workCenter") String workCenter, @QueryParam(value="costCenter") String costCenter, @QueryParam(value="foremanCode") String foremanCode, @QueryParam(value="tvShipSuppCode") String tvShipSuppCode, @QueryParam(value="operationCode") String operationCode, @QueryParam(value="QarNumber") String qarNumber, @QueryParam(value="batchCode") String batchCode, @QueryParam(value="qty") String qty)
      throws RemoteException;
   
   /**
    * Fourteen parameters, with miscData and operation instead of the shop-order foreman, support
    * and operation codes; prorateFlag comes after operation, so positional callers must not reuse
    * the shop-order argument order.
    */
   @GET
   @Path("/postInternalOrderLabor")
   @Produces({"application/json"})
   boolean postInternalOrderLabor(@QueryParam(value="timeStamp") String timeStamp, @QueryParam(value="terminalId") String terminalId, @QueryParam(value="site") String site, @QueryParam(value="badgeNumber") String badgeNumber, @QueryParam(value="starsNumber") String starsNumber, @QueryParam(value="chargeNumber") String chargeNumber, @QueryParam(value="workCenter") String workCenter, @QueryParam(value="costCenter") String costCenter, @QueryParam(value="miscData") String miscData, @QueryParam(value="qarNumber") String qarNumber, @QueryParam(value="operation") String operation, @QueryParam(value="prorateFlag") String prorateFlag, @QueryParam(value="batchCode") String batchCode, @QueryParam(value="qty") String qty)
      throws RemoteException;
   
   /**
    * Identical parameter list to postInternalOrderLabor; the path alone selects this operation.
    */
   @GET
   @Path("/postWBSElementLabor")
   @Produces({"application/json"})
   boolean postWBSElementLabor(@QueryParam(value="timeStamp") String timeStamp, @QueryParam(value="terminalId") String terminalId, @QueryParam(value="site") String site, @QueryParam(value="badgeNumber") String badgeNumber, @QueryParam(value="starsNumber") String starsNumber, @QueryParam(value="chargeNumber") String chargeNumber, @QueryParam(value="workCenter") String workCenter, @QueryParam(value="costCenter") String costCenter, @QueryParam(value="miscData") String miscData, @QueryParam(value="qarNumber") String qarNumber, @QueryParam(value="operation") String operation, @QueryParam(value="prorateFlag") String prorateFlag, @QueryParam(value="batchCode") String batchCode, @QueryParam(value="qty") String qty)
      throws RemoteException;
   
   /**
    * Identical parameter list to postInternalOrderLabor, with the QAR number sent under the
    * lower-case qarNumber name.
    */
   @GET
   @Path("/postQarLabor")
   @Produces({"application/json"})
   boolean postQarLabor(@QueryParam(value="timeStamp") String timeStamp, @QueryParam(value="terminalId") String terminalId, @QueryParam(value="site") String site, @QueryParam(value="badgeNumber") String badgeNumber, @QueryParam(value="starsNumber") String starsNumber, @QueryParam(value="chargeNumber") String chargeNumber, @QueryParam(value="workCenter") String workCenter, @QueryParam(value="costCenter") String costCenter, @QueryParam(value="miscData") String miscData, @QueryParam(value="qarNumber") String qarNumber, @QueryParam(value="operation") String operation, @QueryParam(value="prorateFlag") String prorateFlag, @QueryParam(value="batchCode") String batchCode, @QueryParam(value="qty") String qty)
      throws RemoteException;
   
   /**
    * One code in, one CostCenterRecord out, serialized as JSON for HTTP callers.
    */
   @GET
   @Path("/getCostCenter")
   @Produces({"application/json"})
   CostCenterRecord getCostCenter(@QueryParam(value="costCenter") String costCenter)
      throws RemoteException;
   
   /**
    * One code in, one WorkCenterRecord out, serialized as JSON for HTTP callers.
    */
   @GET
   @Path("/getWorkCenter")
   @Produces({"application/json"})
   WorkCenterRecord getWorkCenter(@QueryParam(value="workCenter") String workCenter)
      throws RemoteException;
   
   /**
    * Takes the order number under the query name orderNumber and returns an OrderRecord.
    */
   @GET
   @Path("/getOrder")
   @Produces({"application/json"})
   OrderRecord getOrder(@QueryParam(value="orderNumber") String orderNumber)
      throws RemoteException;
   
   /**
    * Six String inputs, with both badge identifiers optional at the HTTP level; whichever is
    * omitted arrives as null.
    */
   @GET
   @Path("/validateBadge")
   @Produces({"application/json"})
   ResultRecord validateBadge(@QueryParam(value="proxNumber") String proxNumber, @QueryParam(value="barcodeNumber") String barcodeNumber, @QueryParam(value="transactionClass") String transactionClass, @QueryParam(value="timeStamp") String timeStamp, @QueryParam(value="terminalId") String terminalId, @QueryParam(value="siteCode") String siteCode)
      throws RemoteException;
   
   /**
    * Takes one charge number and returns a ChargeNumberRecord from the common data package.
    */
   @GET
   @Path("/getChargeNumber")
   @Produces({"application/json"})
   ChargeNumberRecord getChargeNumber(@QueryParam(value="chargeNumber") String chargeNumber)
      throws RemoteException;
}
