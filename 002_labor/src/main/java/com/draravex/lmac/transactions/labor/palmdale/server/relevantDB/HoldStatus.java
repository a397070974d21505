/*
 * Looks up a hold status in the fhc table and reports whether it is updatable.
 * isUpdatableHoldStatus calls getHoldStatus, which borrows a connection, reads at most the first
 * matching row into a HoldStatusRecord, and returns the connection in finally.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class HoldStatus
{
	public HoldStatus() { }

	/**
	 * Returns null when no row matches; SQL errors are printed and rethrown as a plain Exception
	 * prefixed with the method name.
	 */
	public HoldStatusRecord getHoldStatus(String holdStatus) throws Exception
	{
		HoldStatusRecord record = new HoldStatusRecord();
		Connection conn = null;

		try {
			conn = ConnectionManager.getConnection("java:/relevant");
			RecordSet set = null;
			PreparedStatement statement = null;
			// A failure while preparing or running the query closes the statement and reaches
			// the outer catch, as do failures in next(), the getters or close().
			try {
				statement = conn.prepareStatement("SELECT fhc_holdsts, fhc_sosupdate " +
						"FROM fhc " +
						"WHERE fhc_holdsts = ?");
				statement.setString(1, holdStatus);
				set = new RecordSet(statement);
			} catch ( SQLException ex ) {
				if ( statement != null ) statement.close();
				throw ex;
			}

			if ( set != null && set.next() ) {
				record.setFhc_Holdsts(set.fhc_holdsts());
				record.setFhc_Sosupdate(set.fhc_sosupdate());
				set.close();
			} else {
				record = null;
			}

			// Reached on both the found and the not-found path, so the statement is closed here
			// once the result has been read.
			if ( statement != null ) statement.close();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new Exception("getHoldStatus: SQLException:" + ex.getMessage());
		}
		finally {
			ConnectionManager.returnConnection(conn);
		}
		return record;
	}

	/**
	 * True only when the row's fhc_sosupdate, trimmed, equals "N" in either case: " n " gives
	 * true, "Y" gives false, and a missing row or a null column gives false. Errors from
	 * getHoldStatus pass through unchanged.
	 */
	public boolean isUpdatableHoldStatus(String holdStatus) throws Exception
	{
		HoldStatusRecord hSRecord = getHoldStatus(holdStatus);
		if ( hSRecord != null && hSRecord.getFhc_Sosupdate() != null )
			return hSRecord.getFhc_Sosupdate().trim().equalsIgnoreCase("N");
		else
			return false;
	}

	class RecordSet 
	{
		PreparedStatement statement_ = null;
		ResultSet resultSet_ = null;

		public RecordSet ( PreparedStatement statement ) throws SQLException
		{
			statement_ = statement;
			resultSet_ = statement.executeQuery();
		}

		public String fhc_holdsts() throws SQLException { return resultSet_.getString(1); }
		public String fhc_sosupdate() throws SQLException { return resultSet_.getString(2); }

		public boolean next() throws SQLException { return resultSet_.next(); }

		public void close() throws SQLException { resultSet_.close(); }
	}
}
