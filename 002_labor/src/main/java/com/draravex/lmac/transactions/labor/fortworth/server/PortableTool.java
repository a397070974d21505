package com.draravex.lmac.transactions.labor.fortworth.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The <code>PortableTool</code> class represents a portable tool of the production floor in the plant.
 */

public class PortableTool {

	/**
	 * Determines whether the specified portable tool is valid.
	 * @param portableToolNumber the specified portable tool number.
	 * @param toolTypeFlag the specified tool type flag.
	 * @throws Exception if the lookup fails.
	 * @return true if the specified portable tool is valid; false otherwise.
	 */

	public boolean exists (String portableToolNumber, String toolTypeFlag) throws Exception {

		boolean exist = false;
		Connection conn = null;
		PreparedStatement _statement = null;
		ResultSet _resultSet = null;
		try {
			conn = ConnectionManager.getConnection();
			String selectedPortableToolNumber = null;
			String selectedToolTypeFlag = null;
			// Matches on tool number and type flag together; a null for either matches no row.
			_statement = conn.prepareStatement("select portable_tool_number, tool_type_flag from portable_tool where portable_tool_number = ? and tool_type_flag = ?");
			_statement.setString(1, portableToolNumber);
			_statement.setString(2, toolTypeFlag);
			_resultSet = _statement.executeQuery();
			// Only the first row is read, so further matches do not change the result.
			if (_resultSet.next()) {
				selectedPortableToolNumber = _resultSet.getString(1);
				selectedToolTypeFlag = _resultSet.getString(2);
			}
			// Valid only when a row was found and both returned columns are non-null.
			exist = (selectedPortableToolNumber != null) && (selectedToolTypeFlag != null);
			_resultSet.close();
			_statement.close();
		} catch (SQLException ex) {
			// Only the original message is kept, prefixed with the method name.
			throw new SQLException("exists: SQLException:" + ex.getMessage());
		} finally {
			// Runs after success or failure; conn is null if getConnection failed.
			if (_resultSet != null) {
				try {
					_resultSet.close();
				} catch (SQLException ignored) {
				}
			}
			if (_statement != null) {
				try {
					_statement.close();
				} catch (SQLException ignored) {
				}
			}
			ConnectionManager.returnConnection(conn);
		}
		return exist;
	}

}
