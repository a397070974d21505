/*
 * Local view of ExceptionCorrection, mapped under /ExceptionCorrectionLocal. It declares a badge
 * check and clock-in and clock-out corrections, all answering in JSON. Failures come back as
 * values rather than exceptions.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.transactions.labor.common.data.ResultRecord;

import java.rmi.RemoteException;

import javax.ejb.Local;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;

@Local
@Path("/ExceptionCorrectionLocal")
public interface ExceptionCorrectionLocal {

	/**
	 * Accepts a prox number, a barcode number and a transaction class, and a failed check returns
	 * success false with a supervisor message.
	 */
	@GET
	@Path("/validateBadge")
	@Produces(MediaType.APPLICATION_JSON)
	public ResultRecord validateBadge(
			@QueryParam("proxNumber") String proxNumber, 
			@QueryParam("barcodeNumber") String barcodeNumber,
			@QueryParam("transactionClass") String transactionClass,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("siteCode") String siteCode)throws RemoteException;
	
	/**
	 * transactionDate must be present, because the bean cuts its first two characters for one
	 * write and appends it unchanged to the clock stamp for the other.
	 */
	@GET
	@Path("/postClockInCorrection")
	@Produces(MediaType.APPLICATION_JSON)
	public boolean postClockInCorrection(
			@QueryParam("supervisorBadge") String supervisorBadge, 
			@QueryParam("employeeBadge") String employeeBadge,
			@QueryParam("transactionDate") String transactionDate,
			@QueryParam("transactionTime") String transactionTime,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("starsNumber") String starsNumber)throws RemoteException;
	
	/**
	 * Takes the same parameters as the clock-in correction, and only the direction flag passed on
	 * to the clock write differs.
	 */
	@GET
	@Path("/postClockOutCorrection")
	@Produces(MediaType.APPLICATION_JSON)
	public boolean postClockOutCorrection(
			@QueryParam("supervisorBadge") String supervisorBadge, 
			@QueryParam("employeeBadge") String employeeBadge,
			@QueryParam("transactionDate") String transactionDate,
			@QueryParam("transactionTime") String transactionTime,
			@QueryParam("timeStamp") String timeStamp,
			@QueryParam("terminalId") String terminalId,
			@QueryParam("starsNumber") String starsNumber)throws RemoteException;
	
	
	
}
