/*
 * Declares the remote EJB view of the tooling location change service, with the same two
 * operations as the local view. Over JAX-RS they are reached under /ToolingLocationChange instead,
 * with arguments taken from query parameters and results returned as JSON.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Remote;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Remote
@Path("/ToolingLocationChange")
public interface ToolingLocationChangeRemote
{
  /**
   * Same badge check as the local view: proximity number, time stamp, terminal and site code, with
   * no barcode number.
   */
  @GET
  @Path("/validateBadge")
  @Produces(MediaType.APPLICATION_JSON)
  public ResultRecord validateBadge (@QueryParam("proxNumber") String proxNumber,
                                     @QueryParam("timeStamp") String timeStamp,
                                     @QueryParam("terminalId") String terminalId,
                                     @QueryParam("siteCode") String siteCode)
    throws RemoteException;

  /**
   * Returns only a boolean outcome; the query key for the person is peoplsNumber as written.
   */
  @GET
  @Path("/postTransaction")
  @Produces(MediaType.APPLICATION_JSON)
  public boolean postTransaction (@QueryParam("peoplsNumber") String peoplsNumber,
                                  @QueryParam("bin") String bin,
                                  @QueryParam("toolNumber") String toolNumber,
                                  @QueryParam("timeStamp") String timeStamp,
                                  @QueryParam("terminalId") String terminalId)
    throws RemoteException;
}
