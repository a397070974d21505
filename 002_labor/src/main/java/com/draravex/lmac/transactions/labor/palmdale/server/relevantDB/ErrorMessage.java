/*
 * Reads one error code and its description from the emc table through the "java:/relevant"
 * connection and returns them as an ErrorMessageRecord. The inner RecordSet runs the query when
 * built and reads the two columns by position.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ErrorMessage
{
	public ErrorMessage() { }

	/**
	 * Returns null when no row has the given code, so callers must check before reading the
	 * record. SQL failures are printed and rethrown as a plain Exception whose message starts with
	 * the method name, and the connection goes back to ConnectionManager in every case.
	 */
	public ErrorMessageRecord getErrorMessage(String errorCode) throws Exception
	{

		ErrorMessageRecord record = new ErrorMessageRecord();
		Connection conn = null;

		try
		{
			conn = ConnectionManager.getConnection("java:/relevant");
			PreparedStatement _statement = conn.prepareStatement("select emc_errorcode, emc_descrip from emc where emc_errorcode = ?");
			_statement.setString(1, errorCode);
			RecordSet set = new RecordSet(_statement);

			if ( set.next() ) {
				record.setEmc_errorcode(set.errorcode());
				record.setEmc_descrip(set.description());
			} else {
				record = null;
			}

			set.close();
			_statement.close();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
			throw new Exception("getErrorMessage: SQLException: " + ex.getMessage());
		}
		finally
		{
			ConnectionManager.returnConnection(conn);
		}

		return record;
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

		public String errorcode() throws SQLException { return resultSet_.getString(1); }
		public String description() throws SQLException { return resultSet_.getString(2); }

		public boolean next() throws SQLException { return resultSet_.next(); }

		public void close() throws SQLException { resultSet_.close(); }
	}
}
