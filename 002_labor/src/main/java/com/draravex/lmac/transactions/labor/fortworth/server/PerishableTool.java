package com.draravex.lmac.transactions.labor.fortworth.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The <code>PerishableTool</code> class represents a perishable tool of the production floor in the plant.
 */

public class PerishableTool {

	/**
	 * Determines whether the specified perishable tool is valid.
	 * @param divisionCode the specified division code.
	 * @param toolNumber the specified tool number.
	 * @throws Exception if the lookup fails.
	 * @return true if the specified perishable tool is valid; false otherwise.
	 */

	public boolean exists (String divisionCode, String toolNumber) throws Exception {

		boolean exist = false;
		Connection conn = null;
		PreparedStatement _statement = null;
		try {
			conn = ConnectionManager.getConnection();
			String selectedDivisionCode = null;
			String selectedToolNumber = null;
			// Both keys are bound as parameters; a null for either matches no row.
			_statement = conn.prepareStatement("select division_code, tool_number from perishable_tool where division_code = ? and tool_number = ?");
			_statement.setString(1, divisionCode);
			_statement.setString(2, toolNumber);
			ResultSet _resultSet = _statement.executeQuery();
			// Only the first row is read, so further matches do not change the result.
			if (_resultSet.next()) {
				selectedDivisionCode = _resultSet.getString(1);
				selectedToolNumber = _resultSet.getString(2);
			}
			// Valid only when a row was found and both returned columns are non-null.
			exist = (selectedDivisionCode != null) && (selectedToolNumber != null);
			_resultSet.close();
			_statement.close();
		} catch (SQLException ex) {
			// Keeps only the original message, prefixed with the method name.
			throw new SQLException("exists: SQLException:" + ex.getMessage());
		} finally {
			// Hands back the connection whether the lookup succeeded or threw; conn is null if
			// getConnection failed. Closing the statement also closes its result set.
			try {
				if (_statement != null) {
					_statement.close();
				}
			} finally {
				ConnectionManager.returnConnection(conn);
			}
		}
		return exist;
	}

}
