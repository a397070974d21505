/*
 * Declares the local EJB business view of the SAP standard labor service and, through JAX-RS
 * annotations, also exposes each operation as an HTTP GET under the SAPStdLaborLocal path that
 * produces JSON. Four post methods take labor data and answer with a boolean, while the remaining
 * methods take one or a few codes and return record objects. Every input arrives as a query-string
 * String, so any conversion of quantities, flags or timestamps is left to the implementation.
 */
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
 * Marks the in-container view; its resource path differs from the one on SAPStdLaborRemote, so the
 * two views resolve to distinct URLs.
 */
@Local
@Path("/SAPStdLaborLocal")
public interface SAPStdLaborLocal
{
   /**
    * Shop-order posting takes fifteen query parameters in its own order: prorateFlag comes right
    * after chargeNumber, and the QAR value is bound from the capitalised name QarNumber rather
    * than qarNumber. Query names are case-sensitive, so a client sending qarNumber here gets null
    * for that argument, as with any parameter left out of the request.
    */
   @GET
   @Path("/postShopOrderLabor")
   @Produces({"application/json"})
   boolean postShopOrderLabor(@QueryParam(value="timeStamp") String timeStamp,  @QueryParam(value="terminalId") String terminalId,  @QueryParam(value="site") String site,  @QueryParam(value="badgeNumber") String badgeNumber,  @QueryParam(value="starsNumber") String starsNumber,  @QueryParam(value="chargeNumber") String chargeNumber,  @QueryParam(value="prorateFlag") String prorateFlag,  @QueryParam(value="workCenter") String workCenter,  @QueryParam(value="costCenter") String costCenter,  @QueryParam(value="foremanCode") String foremanCode,  @QueryParam(value="tvShipSuppCode") String tvShipSuppCode,  @QueryParam(value="operationCode") String operationCode,  @QueryParam(value="QarNumber") String qarNumber,  @QueryParam(value="batchCode") String batchCode,  @QueryParam(value="qty") String qty)
      throws RemoteException;
   
   /**
    * Shares its fourteen-parameter list with the WBS and QAR posts, where prorateFlag sits near
    * the end after operation and miscData replaces the foreman and support codes; qty is a raw
    * string such as 2.5, not a number.
    */
   @GET
   @Path("/postInternalOrderLabor")
   @Produces({"application/json"})
   boolean postInternalOrderLabor(@QueryParam(value="timeStamp") String timeStamp,  @QueryParam(value="terminalId") String terminalId,  @QueryParam(value="site") String site,  @QueryParam(value="badgeNumber") String badgeNumber,  @QueryParam(value="starsNumber") String starsNumber,  @QueryParam(value="chargeNumber") String chargeNumber,  @QueryParam(value="workCenter") String workCenter,  @QueryParam(value="costCenter") String costCenter,  @QueryParam(value="miscData") String miscData,  @QueryParam(value="qarNumber") String qarNumber,  @QueryParam(value="operation") String operation,  @QueryParam(value="prorateFlag") String prorateFlag,  @QueryParam(value="batchCode") String batchCode,  @QueryParam(value="qty") String qty)
      throws RemoteException;
   
   /**
    * Same parameter names and order as postInternalOrderLabor; in the declared contract only the
    * endpoint path differs.
    */
   @GET
   @Path("/postWBSElementLabor")
   @Produces({"application/json"})
   boolean postWBSElementLabor(@QueryParam(value="timeStamp") String timeStamp,  @QueryParam(value="terminalId") String terminalId,  @QueryParam(value="site") String site,  @QueryParam(value="badgeNumber") String badgeNumber,  @QueryParam(value="starsNumber") String starsNumber,  @QueryParam(value="chargeNumber") String chargeNumber,  @QueryParam(value="workCenter") String workCenter,  @QueryParam(value="costCenter") String costCenter,  @QueryParam(value="miscData") String miscData,  @QueryParam(value="qarNumber") String qarNumber,  @QueryParam(value="operation") String operation,  @QueryParam(value="prorateFlag") String prorateFlag,  @QueryParam(value="batchCode") String batchCode,  @QueryParam(value="qty") String qty)
      throws RemoteException;
   
   /**
    * Also mirrors the internal-order signature, so on this endpoint the QAR number travels under
    * the lower-case qarNumber parameter.
    */
   @GET
   @Path("/postQarLabor")
   @Produces({"application/json"})
   boolean postQarLabor(@QueryParam(value="timeStamp") String timeStamp,  @QueryParam(value="terminalId") String terminalId,  @QueryParam(value="site") String site,  @QueryParam(value="badgeNumber") String badgeNumber,  @QueryParam(value="starsNumber") String starsNumber,  @QueryParam(value="chargeNumber") String chargeNumber,  @QueryParam(value="workCenter") String workCenter,  @QueryParam(value="costCenter") String costCenter,  @QueryParam(value="miscData") String miscData,  @QueryParam(value="qarNumber") String qarNumber,  @QueryParam(value="operation") String operation,  @QueryParam(value="prorateFlag") String prorateFlag,  @QueryParam(value="batchCode") String batchCode,  @QueryParam(value="qty") String qty)
      throws RemoteException;
   
   /**
    * Takes a single cost center code and returns a CostCenterRecord rendered as JSON.
    */
   @GET
   @Path("/getCostCenter")
   @Produces({"application/json"})
   CostCenterRecord getCostCenter(@QueryParam(value="costCenter") String costCenter)
      throws RemoteException;
   
   /**
    * Takes a single work center code and returns a WorkCenterRecord rendered as JSON.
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
    * Badge validation receives both a prox number and a barcode number, plus transaction class,
    * timestamp and terminal; the site arrives under the query name siteCode, whereas the post
    * methods call it site.
    */
   @GET
   @Path("/validateBadge")
   @Produces({"application/json"})
   ResultRecord validateBadge(@QueryParam(value="proxNumber") String proxNumber, @QueryParam(value="barcodeNumber") String barcodeNumber, @QueryParam(value="transactionClass") String transactionClass, @QueryParam(value="timeStamp") String timeStamp, @QueryParam(value="terminalId") String terminalId, @QueryParam(value="siteCode") String siteCode)
      throws RemoteException;
   
   /**
    * Like validateBadge, returns a record type from the shared common data package instead of the
    * SAP data package.
    */
   @GET
   @Path("/getChargeNumber")
   @Produces({"application/json"})
   ChargeNumberRecord getChargeNumber(@QueryParam(value="chargeNumber") String chargeNumber)
      throws RemoteException;
}
