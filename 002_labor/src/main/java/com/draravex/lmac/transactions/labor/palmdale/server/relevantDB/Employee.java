/*
 * Answers badge-number questions against the database reached through "java:/relevant": a display
 * name, whether the badge is an "E" type employee, and whether it is an "L" type in division "XX".
 * Each method borrows a connection from ConnectionManager, runs one prepared query and hands the
 * connection back in finally, on success or failure. SQL errors are printed and rethrown with the
 * method name in the message.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

public class Employee
{
	/**
	 * Badges of three characters or fewer after trimming are looked up in sup and give sup_desc,
	 * while longer ones are looked up in hme and give the last name column. So "123" reads sup and
	 * "12345" reads hme. A blank badge returns "" without a database call, a badge with no row
	 * also gives "", and a null badge throws NullPointerException at the first trim.
	 */
	public String getEmployeeName(String badgeNumber) throws NamingException,SQLException
	{
		String lastName = null;
		if ( badgeNumber.trim().length() == 0 )
			return "";
		String nameBuffer = "";
		Connection conn = null;

		try {
			conn = ConnectionManager.getConnection("java:/relevant");

			// Only this length test uses the trimmed badge; the query is bound with the badge as
			// given, spaces included.
			if ( badgeNumber.trim().length() <= 3 ) {
				PreparedStatement statement1 = conn.prepareStatement("select sup_desc from sup where sup_userno = ?");
				statement1.setString(1,badgeNumber);
				ResultSet resultSet = statement1.executeQuery();

				if ( resultSet.next() ) {
					nameBuffer = resultSet.getString(1);
				}

				statement1.close();
				resultSet.close();
			}
			else {
				PreparedStatement statement2 = conn.prepareStatement("select hme_div, hme_employee, hme_lname, hme_etype from hme where hme_employee = ?;");
				statement2.setString(1,badgeNumber);
				RecordSet set2 = new RecordSet(statement2);
				if ( set2.next() ) {
					nameBuffer = set2.last_name();
				}
				set2.close();
				statement2.close();
			}
		}

		catch ( SQLException ex ) {
			ex.printStackTrace();

			throw new SQLException("getEmployeename: SQLException: " + ex.getMessage());
		}

		finally {
			ConnectionManager.returnConnection(conn);
			// Copies the found name, or "" when no row matched; on an exception this still runs
			// but the value is never returned.
			lastName = nameBuffer;
		}
		return lastName;
	}

	/**
	 * Any count above zero gives true, so duplicate rows still give true and no row gives false. A
	 * NamingException from getting the connection is not caught here and leaves as is.
	 */
	public boolean isValidEmployee(String badgeNumber) throws NamingException, SQLException
	{
		boolean valid = false;
		Connection conn = null;
		try {
			conn = ConnectionManager.getConnection("java:/relevant");
			int employee_count = 0;

			PreparedStatement _statement = conn.prepareStatement("select count(*) from hme where hme_employee = ? and hme_etype = \"E\"");
			_statement.setString(1,badgeNumber);
			ResultSet _resultSet = _statement.executeQuery();

			if (_resultSet.next()) {
				employee_count = _resultSet.getInt(1);
			}
			valid = (employee_count > 0);
			_resultSet.close();
			_statement.close();
		}

		catch ( SQLException ex ) {
			ex.printStackTrace();
			throw new SQLException("isValidEmployee: SQLException:" + ex.getMessage());
		}

		finally
		{
			ConnectionManager.returnConnection( conn );
		}

		return valid;
	}


	// This function returns true if and only if the employee's type is "L" and their division is "XX".
	// employees falling under the category of (L,XX) are treated as indirect employees
	public boolean isIndirectEmployee(String badgeNumber) throws Exception
	{
		// Unlike isValidEmployee, SQL errors leave this method as a plain Exception, so callers
		// must catch the wider type.
		boolean valid = false;
		Connection conn = null;
		try {
			conn = ConnectionManager.getConnection("java:/relevant");
			int employee_count = 0;

			PreparedStatement _statement = conn.prepareStatement("select count(*) from hme where hme_employee = ? and hme_etype = \"L\" and hme_div = \"XX\"");
			_statement.setString(1,badgeNumber);
			ResultSet _resultSet = _statement.executeQuery();

			if (_resultSet.next()) {
				employee_count = _resultSet.getInt(1);
			}
			_resultSet.close();
			_statement.close();
			valid = (employee_count > 0);
		}
		catch ( SQLException ex ) {
			ex.printStackTrace();
			throw new Exception("isIndirectEmployee: SQLException:" + ex.getMessage());
		}
		finally {
			ConnectionManager.returnConnection(conn);
		}
		return valid;
	}

	/**
	 * Runs its statement's query at construction and reads columns by position, so the getters
	 * rely on the select list in getEmployeeName keeping the order division, employee, last name,
	 * type. close() closes only the result set; the caller still closes the statement.
	 */
	class RecordSet 
	{
		PreparedStatement statement_ = null;
		ResultSet resultSet_ = null;

		public RecordSet ( PreparedStatement statement ) throws SQLException
		{
			statement_ = statement;
			resultSet_ = statement.executeQuery();
		}

		public String division() throws SQLException { return resultSet_.getString(1); }
		public String employee() throws SQLException { return resultSet_.getString(2); }
		public String last_name() throws SQLException { return resultSet_.getString(3); }
		public String employee_type() throws SQLException { return resultSet_.getString(4); }

		public boolean next() throws SQLException { return resultSet_.next(); }

		public void close() throws SQLException { resultSet_.close(); }
	}
}
