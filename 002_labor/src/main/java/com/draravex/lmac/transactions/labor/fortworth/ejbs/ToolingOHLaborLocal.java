/*
 * Declares the local EJB view of the overhead labor service. It is also mapped as JAX-RS GET
 * resources under /ToolingOHLaborLocal, with every argument taken from a query parameter and every
 * result returned as JSON. ToolingOHLabor implements this view together with the remote one, so
 * the two sets of signatures must stay in step with that class.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Local
@Path("/ToolingOHLaborLocal")
public interface ToolingOHLaborLocal
{
  /**
   * Takes both a proximity number and a barcode number; the implementation forwards both to
   * Badge.validate together with its transaction class.
   */
  @GET
  @Path("/validateBadge")
  @Produces(MediaType.APPLICATION_JSON)
  public ResultRecord validateBadge (@QueryParam("proxNumber") String proxNumber,
                                     @QueryParam("barcodeNumber") String barcodeNumber,
                                     @QueryParam("timeStamp") String timeStamp,
                                     @QueryParam("terminalId") String terminalId,
                                     @QueryParam("siteCode") String siteCode)
    throws RemoteException;

  @GET
  @Path("/getTaskCenter")
  @Produces(MediaType.APPLICATION_JSON)
  public TaskCenterRecord getTaskCenter(@QueryParam("taskCenter") String taskCenter)
    throws RemoteException;

  @GET
  @Path("/getDepartment")
  @Produces(MediaType.APPLICATION_JSON)
  public DepartmentRecord getDepartment(@QueryParam("department") String department)
    throws RemoteException;

  /**
   * In ToolingOHLabor, a charge number whose absence flag is "X" comes back with success false
   * rather than as an error.
   */
  @GET
  @Path("/getChargeNumber")
  @Produces(MediaType.APPLICATION_JSON)
  public ChargeNumberRecord getChargeNumber (@QueryParam("chargeNumber") String chargeNumber)
    throws RemoteException;

  /**
   * Ten query parameters, all strings. When correctionBadge is non-empty, the implementation
   * builds the ETG time stamp from transactionDate and transactionTime instead of timeStamp. The
   * boolean is true only after both postings commit.
   */
  @GET
  @Path("/postTransaction")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean postTransaction(@QueryParam("peoplsNumber") String peoplsNumber,
                                 @QueryParam("taskCenter") String taskCenter,
                                 @QueryParam("chargeNumber") String chargeNumber,
                                 @QueryParam("overheadAccount") String overheadAccount,
                                 @QueryParam("correctionBadge") String correctionBadge,
                                 @QueryParam("transactionDate") String transactionDate,
                                 @QueryParam("transactionTime") String transactionTime,
                                 @QueryParam("timeStamp") String timeStamp,
                                 @QueryParam("terminalId") String terminalId,
                                 @QueryParam("starsNumber") String starsNumber)
    throws RemoteException;
}
