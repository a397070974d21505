package com.draravex.lmac.transactions.labor.marietta.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

@Local
@Path("/MultiLaborPartsLocal")
public interface MultiLaborPartsLocal {
	/**
	 * Validate Charge Department.
	 * Used to validate the charge department number entered at the
	 * terminal before labor transactions can be posted.
	 * @param department department number.
	 * @throws SQLException
	 */
	@GET
	@Path("/validateChargeDepartment")
	@Produces({ "application/json" })
	public boolean validateChargeDepartment(@QueryParam("prefix") String prefix, @QueryParam("department") String department) throws SQLException, RemoteException;

	/**
	 * Get charge number
	 * Get the charge number from the STARS database to verify that it 
	 * is a valid charge number.  Return a charge number record if 
	 * the charge number is valid.
	 * @param chargeNumber The charge number.
	 * @return charge number record.
	 */
	@GET
	@Path("/getChargeNumber")
	@Produces({ "application/json" })
	public ChargeNumberRecord getChargeNumber(@QueryParam("chargeNumber") String chargeNumber) throws RemoteException;
	
	/**
	 * Check valid shop order.
	 * Validate that the shop order passed is in the STARS database.
	 * @param soString The shop order number.
	 * @throws SQLException if a data base error occurs.
	 */
	@GET
	@Path("/validShopOrder")
	@Produces({ "application/json" })
	public boolean validShopOrder(@QueryParam("soString") String soString) throws SQLException, RemoteException;

	/**
	 * Check valid tool order
	 * Validate that the tool order passed is in the STARS database.
	 * @param toString The tool order
	 * @throws SQLException if a data base error occurs.
	 */
	@GET
	@Path("/validToolOrder")
	@Produces({ "application/json" })
	public boolean validToolOrder(@QueryParam("toString") String toString) throws SQLException, RemoteException;;

	/**
	 * Check valid work order
	 * Validate that the work order passed is in the STARS database.
	 * @param woString The work order number.
	 * @throws SQLException if a data base error occurs.
	 */
	@GET
	@Path("/validWorkOrder")
	@Produces({ "application/json" })
	public boolean validWorkOrder(@QueryParam("woString") String woString) throws SQLException, RemoteException;

	/**
	 * Post multiple labor parts transaction.
	 * 
	 * @param terminalId terminal submitting this transaction
	 * @param starsNumber stars personnel number
	 * @param badgeNumber badge number
	 * @param opCode operation code 
	 * @param taskCenter task center
	 * @param department charged department
	 * @param laborCode charge number
	 * @param supplemental supplemental charge number
	 * @param sequence sequence number
	 * @param timeStamp transaction time stamp
	 * @return boolean success if posting worked correctly, false otherwise
	 */
	
	@GET
	@Path("/postTransaction")
	@Produces({ "application/json" })
	public boolean postTransaction(
			@QueryParam("terminalId") String terminalId,
			@QueryParam("starsNumber") String starsNumber,
			@QueryParam("badgeNumber") String badgeNumber,
			@QueryParam("opCode") String opCode,
			@QueryParam("taskCenter") String taskCenter,
			@QueryParam("department") String department,
			@QueryParam("laborCode") String laborCode, 
			@QueryParam("supplemental") String supplemental,
			@QueryParam("sequence") String sequence,
			@QueryParam("timeStamp") String timeStamp) throws RemoteException;
}
