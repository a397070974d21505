package com.draravex.lmac.transactions.labor.fortworth.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The <code>ManufacturingArea</code> class represents a manufacturing area of the production floor in the plant.
 */

public class ManufacturingArea {

	/**
	 * Determines whether the specified manufacturing area is valid.
	 * @param manufacturingArea the manufacturing area.
	 * @throws Exception if the lookup fails.
	 * @return true if the specified manufacturing area valid; false otherwise.
	 */

	public boolean exists (String manufacturingArea) throws Exception {

		boolean exist = false;
		Connection conn = null;
		PreparedStatement _statement = null;
		ResultSet _resultSet = null;
		try {
			conn = ConnectionManager.getConnection();
			String selectedArea = null;
			// The area is bound as a parameter. A null argument matches no row under SQL equality,
			// so the result is false.
			_statement = conn.prepareStatement("select manufacturing_area from manufacturing_area where manufacturing_area = ?");
			_statement.setString(1, manufacturingArea);
			_resultSet = _statement.executeQuery();
			if (_resultSet.next()) {
				selectedArea = _resultSet.getString(1);
			}
			// True only when a row came back with a non-null area value.
			exist = (selectedArea != null);
			_resultSet.close();
			_statement.close();
		} catch (SQLException ex) {
			// Only the original message survives, prefixed with the method name.
			throw new SQLException("exists: SQLException:" + ex.getMessage());
		} finally {
			// Runs after success or failure; conn is still null if getConnection threw.
			if (_resultSet != null) {
				try {
					_resultSet.close();
				} catch (SQLException ignore) {
				}
			}
			if (_statement != null) {
				try {
					_statement.close();
				} catch (SQLException ignore) {
				}
			}
			ConnectionManager.returnConnection(conn);
		}
		return exist;
	}

}
