/*
 * Reads operation rows from the won table for a division and order through the "java:/relevant"
 * connection. getOperation returns one row as an OperationRecord, or null; getPreviousOperation
 * first finds the highest operation number below a given one and then calls getOperation to load
 * it. RecordSet and OperationSet each run their query when built and read columns by position, so
 * their getters follow the order of the select lists they are used with.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Operation
{
	public Operation() { }

	/**
	 * With a non-blank operation the row must match it exactly; with a null or blank one the rows
	 * are sorted by won_operno and the first is taken, so asking for order "A1" with no operation
	 * gives its lowest-sorting operation. No matching row returns null.
	 */
	public OperationRecord getOperation(String division, String order, String operation) throws Exception
	{
		OperationRecord record = new OperationRecord();
		Connection conn = null;
		PreparedStatement _statement = null;
		try {
			conn = ConnectionManager.getConnection("java:/relevant");
			String sqltext = null;
			String operclause = null;
			if ( operation  != null && !(operation.trim().equals("")) )
				operclause = " and won_operno = ?";
			else
				operclause = " order by won_operno";
			sqltext = "select won_div, won_orderno, won_operno, won_opocid, won_wctr, won_pcoutqty, won_pcinqty, won_acpdte, won_acsdte, won_puserid, won_iuserid " +
					"from won " +
					"where won_div = ? and won_orderno = ?" + operclause + "";
			_statement = conn.prepareStatement(sqltext);
			_statement.setString(1,division);
			_statement.setString(2,order);
			// Uses the same test as the clause choice above, so the third placeholder is bound
			// exactly when the query has one.
			if ( operation  != null && !(operation.trim().equals("")) ) _statement.setString(3,operation);
			RecordSet set = new RecordSet(_statement);

			if ( set.next() ) {
				record.setWon_div(set.won_div());
				record.setWon_orderno(set.won_orderno());
				record.setWon_operno(set.won_operno());
				record.setWon_opocid(set.won_opocid());
				record.setWon_wctr(set.won_wctr());
				record.setWon_pcoutqty(set.won_pcoutqty());
				record.setWon_pcinqty(set.won_pcinqty());
				record.setWon_acpdte(set.won_acpdte());
				record.setWon_acsdte(set.won_acsdte());
				record.setWon_puserid(set.won_puserid());
				record.setWon_iuserid(set.won_iuserid());
			} else {
				record = null;
			}

			set.close();
			_statement.close();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new Exception("getOperation: SQLException:" + ex.getMessage());
		}
		finally {
			// Closes the statement again on every path, including failures before the earlier
			// close; closing an already closed JDBC statement has no effect, and errors from this
			// close are ignored.
			if ( _statement != null ) try { _statement.close(); } catch (SQLException e) { }
			ConnectionManager.returnConnection(conn);
		}
		return record;
	}

	/**
	 * max over no rows still yields one row holding null, so that case returns null like an empty
	 * result. Given operations "0010", "0020", "0030" and the argument "0030", the query yields
	 * "0020", which getOperation then loads in full.
	 */
	public OperationRecord getPreviousOperation(String division, String order, String operation) throws Exception
	{
		OperationRecord record = new OperationRecord();
		Connection conn = null;
		OperationSet oSet = null;
		try {
			conn = ConnectionManager.getConnection("java:/relevant");
			PreparedStatement _statement = conn.prepareStatement("select max( won_operno ) from won where won_div = ? and won_orderno = ? and won_operno < ?");
			_statement.setString(1,division);
			_statement.setString(2,order);
			_statement.setString(3,operation);
			oSet = new OperationSet(_statement);

			if ( oSet.next() && oSet.operation() != null ) {
				// getOperation borrows its own connection while this method still holds one, and
				// its plain Exception passes through the SQLException handler here unwrapped.
				record = getOperation(division,order,oSet.operation());
			} else {
				record = null;
			}

			oSet.close();
			_statement.close();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
			throw new Exception("getPreviousOperation: SQLException:" + ex.getMessage());
		}
		finally {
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

		public String won_div() throws SQLException { return resultSet_.getString(1); }
		public String won_orderno() throws SQLException { return resultSet_.getString(2); }
		public String won_operno() throws SQLException { return resultSet_.getString(3); }
		public String won_opocid() throws SQLException { return resultSet_.getString(4); }
		public String won_wctr() throws SQLException { return resultSet_.getString(5); }
		public String won_pcoutqty() throws SQLException { return resultSet_.getString(6); }
		public String won_pcinqty() throws SQLException { return resultSet_.getString(7); }
		public String won_acpdte() throws SQLException { return resultSet_.getString(8); }
		public String won_acsdte() throws SQLException { return resultSet_.getString(9); }
		public String won_puserid() throws SQLException { return resultSet_.getString(10); }
		public String won_iuserid() throws SQLException { return resultSet_.getString(11); }

		public boolean next() throws SQLException { return resultSet_.next(); }

		public void close() throws SQLException { resultSet_.close(); }
	}

	class OperationSet 
	{
		PreparedStatement statement_ = null;
		ResultSet resultSet_ = null;

		public OperationSet ( PreparedStatement statement ) throws SQLException
		{
			statement_ = statement;
			resultSet_ = statement.executeQuery();
		}

		public String operation() throws SQLException { return resultSet_.getString(1); }

		public boolean next() throws SQLException { return resultSet_.next(); }

		public void close() throws SQLException { resultSet_.close(); }
	}
}
