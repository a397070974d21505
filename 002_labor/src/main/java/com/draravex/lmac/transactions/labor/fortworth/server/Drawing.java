/*
 * Looks up a drawing's revision in the drawing table by drawing number. It returns the revision
 * either as a plain string or as a DrawingRecord that carries a success flag and a message. Both
 * methods borrow a pooled connection from ConnectionManager and run the same parameterized select.
 * In finally they close the statement and return the connection, so cleanup happens whether the
 * query succeeds or raises SQLException.
 */
package com.draravex.lmac.transactions.labor.fortworth.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.DrawingRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class Drawing {

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");;

	public String getRevision(String drawingNumber) throws Exception {
		
		String revision = "";

		// The revision stays null when no row matches. An unknown drawing therefore yields null,
		// while a known drawing whose revision column is null yields "".
		revision = null;
		
		Connection conn = null;
		PreparedStatement statement = null;
		boolean error = false;

		try {
			conn = ConnectionManager.getConnection();
			
			String selectedDrawingNumber = null;

			statement = conn.prepareStatement(
					"select drawing_number, revision from drawing where drawing_number = ?" );
			
			statement.setString(1, drawingNumber);

			ResultSet resultSet = statement.executeQuery();

			if (resultSet.next()) {
				selectedDrawingNumber = resultSet.getString(1);
				String temp = resultSet.getString(2);
				if (temp == null) {
					revision = "";
				} else {
					revision = temp;
				}
			}

			resultSet.close();
			statement.close();

		} catch (SQLException ex) {
			log.error("Drawing getRevision: " + ex.toString());
			// The error is only flagged here, so the finally block can close the statement and
			// return the connection before the generic Exception is thrown, without the SQL
			// detail.
			error = true;
		} finally {
			// This also covers the path where an exception skipped the explicit close above.
			close(statement);
			ConnectionManager.returnConnection(conn);
			
			if (error) {
				throw new Exception("getRevision: SQLException:");
			}
		}
		
		return revision;
	}
	
	public DrawingRecord select(String drawingNumber) throws Exception {

		DrawingRecord drawingRecord = new DrawingRecord();
		
		Connection conn = null;
		PreparedStatement statement = null;
		boolean error = false;

		try {
			conn = ConnectionManager.getConnection();
			
			String selectedDrawingNumber = null;

			statement = conn.prepareStatement(
					"select drawing_number, revision from drawing where drawing_number = ?" );
			
			statement.setString(1, drawingNumber);

			ResultSet resultSet = statement.executeQuery();

			// Only the first row is read, so if several rows share the number, whichever the
			// database returns first wins.
			if (resultSet.next()) {
				drawingRecord.setSuccess(true);
				drawingRecord.setDrawingNumber(resultSet.getString(1));
				drawingRecord.setRevision(resultSet.getString(2));
			} else {
				// An unknown drawing is reported through the record's flag and message, not by an
				// exception.
				drawingRecord.setSuccess(false);
				drawingRecord.setMessage("DRAWING NUMBER NOT ON FILE");
			}

			resultSet.close();
			statement.close();

		} catch (SQLException ex) {
			// The exception still passes through finally, so the connection is returned before it
			// reaches the caller.
			throw new Exception("getRevision: SQLException:");
		} finally {
			close(statement);
			ConnectionManager.returnConnection(conn);
		}
		
		return drawingRecord;
	}

	/** Closes the statement, which also closes any result set it produced. */
	private void close(PreparedStatement statement) {
		if (statement != null) {
			try {
				statement.close();
			} catch (SQLException ex) {
				log.error("Drawing close: " + ex.toString());
			}
		}
	}
}
