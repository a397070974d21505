/*
 * Stateless, clustered session bean with bean-managed transactions that serves the
 * engineering-drawing operations declared in its local and remote views. Badge validation and the
 * drawing post each run inside a UserTransaction taken from the injected SessionContext, while the
 * drawing lookup calls Drawing directly without one. Each method turns an exception into a failure
 * value instead of throwing it. Badge and drawing checks return a record with success false and a
 * fixed supervisor message, and the post returns false. The post borrows a pooled connection from
 * ConnectionManager and hands it back in finally.
 */
package com.draravex.lmac.transactions.labor.fortworth.ejbs;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.DrawingRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.fortworth.server.Drawing;
import com.draravex.lmac.transactions.labor.fortworth.server.MiscTransactions;

import java.sql.Connection;

import javax.annotation.Resource;
import javax.ejb.LocalBean;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.transaction.UserTransaction;
import javax.ws.rs.QueryParam;

import org.apache.log4j.Logger;
import org.jboss.ejb3.annotation.Clustered;

@Stateless
@Clustered
@LocalBean
@TransactionManagement(TransactionManagementType.BEAN)
public class EngineeringDrawings implements EngineeringDrawingsRemote, EngineeringDrawingsLocal{

	/**
	 * The container injects this context, and it supplies the UserTransaction the methods use,
	 * which is why the class declares BEAN transaction management.
	 */
	@Resource
	SessionContext sessionCtx = null;

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	@Override
	public ResultRecord validateProxBadge(
			@QueryParam("proxNumber") String proxNumber, 
			@QueryParam("timeStamp") String timestamp, 
			@QueryParam("terminalId") String terminalId, 
			@QueryParam("site") String site){

		UserTransaction ut = null;
		ResultRecord rr = new ResultRecord();
		Badge badge = new Badge();

		try{
			ut = sessionCtx.getUserTransaction();
			ut.begin();

			// Only the prox number is checked here, and barcode and transaction class go to
			// Badge.validate as null.
			rr = badge.validate(proxNumber, null, null, timestamp, terminalId, site);

			ut.commit();

		}catch(Exception e){
			e.printStackTrace();
			rr.setSuccess(false);
			rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
			// Rollback runs after the failure fields are set, and any error from it is ignored so
			// the caller still receives the record.
			try{ut.rollback();}catch(Exception ee){}
		}
		return rr;
	}

	@Override
	public DrawingRecord validateDrawingNumber(
			@QueryParam("drawingNumber") String drawingNumber){

		Drawing drawing = new Drawing();
		DrawingRecord drawingRecord = null;
	
		try{
			// This lookup runs outside any user transaction, unlike the other two methods.
			drawingRecord = drawing.select(drawingNumber);
		}catch(Exception e){
			log.error("EngineeringDrawings validateDrawingNumber: " + e.toString());
			// A new record is built here because drawingRecord is still null when select throws.
			drawingRecord = new DrawingRecord();
			drawingRecord.setSuccess(false);
			drawingRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}

		return drawingRecord;

	}

	@Override
	public boolean postTransaction(
			@QueryParam("badgeNumber") String badgeNumber,
			@QueryParam("drawingNumber") String drawingNumber,
			@QueryParam("revisionNumber") String revisionNumber,
			@QueryParam("timeStamp") String timestamp,
			@QueryParam("terminalId") String terminalId){

		log.info("EngineeringDrawings postTransaction: badgeNumber= " + badgeNumber + 
				" drawingNumber= " + drawingNumber + 
				" revisionNumber= " + revisionNumber + 
				" timestamp= " + timestamp + 
				" terminalId= " + terminalId); 

		UserTransaction ut = null;
		Connection conn = null;
		boolean success = false;

		MiscTransactions miscTransactions = new MiscTransactions();

		try{
			ut = sessionCtx.getUserTransaction();
			ut.begin();

			conn = ConnectionManager.getConnection();

			// Commit is reached only if postDrawing returns normally, so success stays false on
			// any exception.
			miscTransactions.postDrawing(conn, badgeNumber, drawingNumber, revisionNumber, timestamp, terminalId);

			ut.commit();
			success = true;

		}catch(Exception e){

			try{ut.rollback();}catch(Exception se){}
			log.error("EngineeringDrawings postTransaction: " + e.toString());
			success = false;

		}finally{
			// This runs on both success and failure, including when getConnection itself failed
			// and conn is still null.
			ConnectionManager.returnConnection(conn);

		}
		return success;
	}


}
