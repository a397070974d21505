/*
 * Reads and writes rows of mto_validation_table, one per tool order serial, each holding major
 * class, minor class, work order, item and last update time. The insert, delete, update, select
 * and exists methods run on a Connection the caller supplies and neither commit nor return it.
 * validToolOrder links this table to WorkOrder: it parses a tool order string, loads the row for
 * its serial, copies that row's classes, work order and item into a WorkOrderRecord, and passes it
 * to WorkOrder.validWorkOrder. It borrows its own pooled connection from ConnectionManager and
 * hands it back in its finally block.
 */
package com.draravex.lmac.transactions.labor.marietta.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.marietta.data.ToolOrderRecord;
import com.draravex.lmac.transactions.labor.marietta.data.WorkOrderRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ToolOrder {

	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Adds one row for the serial; the placeholders follow the column list, so minorClass binds
	 * before majorClass.
	 */
	public void insert(Connection conn, String toolOrderSerial, String minorClass, String majorClass, String workOrder, String item, String lastUpdateTime) throws
			Exception, SQLException {

		PreparedStatement _statement = conn
				.prepareStatement("insert into mto_validation_table (tool_order_serial, minor_class, major_class, work_order, item, last_update_time) values (?, ?, ?, ?, ?, ?)");

		_statement.setString(1, toolOrderSerial);
		_statement.setString(2, minorClass);
		_statement.setString(3, majorClass);
		_statement.setString(4, workOrder);
		_statement.setString(5, item);
		_statement.setString(6, lastUpdateTime);
		_statement.execute();
		_statement.close();
	}

	/**
	 * Removes every row whose serial matches; a serial with no row is not an error.
	 */
	public void delete(Connection conn, String toolOrderSerial) throws Exception, SQLException {

		PreparedStatement _statement = conn
				.prepareStatement("delete from mto_validation_table where tool_order_serial = ?");

		_statement.setString(1, toolOrderSerial);
		_statement.execute();
		_statement.close();
	}

	/**
	 * Returns null when no row matches the serial. Otherwise it returns a record that carries the
	 * given serial and the first matching row's other columns.
	 */
	public ToolOrderRecord select(Connection conn, String toolOrderSerial) throws Exception {
		ToolOrderRecord to = null;
		ResultSet rs = null;
		PreparedStatement statement = null;

		try {
			String sql = "select major_class, minor_class, work_order, item from mto_validation_table where tool_order_serial = ?";

			statement = conn.prepareStatement(sql);
			statement.setString(1, toolOrderSerial);
			rs = statement.executeQuery();
			if (rs.next()) {
				to = new ToolOrderRecord();
				to.setSerial(toolOrderSerial);
				// The select list puts major_class before minor_class, the reverse of the insert
				// column order, so index 1 is the major class.
				to.setMajorClass(rs.getString(1));
				to.setMinorClass(rs.getString(2));
				to.setWorkOrder(rs.getString(3));
				to.setItem(rs.getString(4));
			}
			rs.close();

			statement.close();

		} catch (SQLException ex) {
			// The SQLException is logged and then rethrown as a plain Exception that carries only
			// its message.
			log.error("ToolOrder select: " + ex.toString());
			throw new Exception("select: SQLException:" + ex.getMessage());
		} finally {
			// Runs on success too, after the explicit closes above; closing an already closed
			// ResultSet or Statement does nothing under JDBC.
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException ignore) {
			}
			try {
				if (statement != null)
					statement.close();
			} catch (SQLException ignore) {
			}
		}

		return to;
	}

	/**
	 * True when at least one row has this serial. A SQLException is printed and rethrown as a
	 * plain Exception.
	 */
	public boolean exists(Connection conn, String toolOrderSerial) throws Exception {
		boolean exist = false;

		try {

			PreparedStatement _statement = conn
					.prepareStatement("select tool_order_serial from mto_validation_table where tool_order_serial = ?");

			_statement.setString(1, toolOrderSerial);
			ResultSet _resultSet = _statement.executeQuery();
			if (_resultSet.next()) {
				exist = true;

			}

			_resultSet.close();
			_statement.close();

		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new Exception("exists: SQLException:" + ex.getMessage());
		}

		return exist;
	}

	public void update(Connection conn, String toolOrderSerial, String minorClass, String majorClass, String workOrder, String item, String lastUpdateTime) throws
			Exception, SQLException {

		// All five data columns are overwritten, and the last update time is not set
		// automatically.
		PreparedStatement _statement = conn.prepareStatement(" UPDATE MTO_Validation_Table" +
				" SET Minor_Class = ?," +
				" Major_Class = ?," +
				" Work_Order = ?," +
				" Item = ?," +
				" Last_Update_Time = ?" +
				" WHERE Tool_Order_Serial = ?");

		_statement.setString(1, minorClass);
		_statement.setString(2, majorClass);
		_statement.setString(3, workOrder);
		_statement.setString(4, item);
		_statement.setString(5, lastUpdateTime);
		// The serial binds last because the WHERE placeholder comes after the five SET
		// placeholders.
		_statement.setString(6, toolOrderSerial);

		_statement.executeUpdate();
		_statement.close();
	}

	/**
	 * Returns false when the string does not parse, when no row exists for its serial, or when any
	 * exception is thrown.
	 */
	public boolean validToolOrder(String toolOrderString) throws SQLException {
		boolean valid = false;
		Connection conn = null;
		ToolOrderRecord to = null;
		WorkOrderRecord wo = new WorkOrderRecord();
		ToolOrder toolOrder = new ToolOrder();
		WorkOrder workOrder = new WorkOrder();

		try {
			to = ToolOrderRecord.convert(toolOrderString);
			if (to != null) {
				// This connection stays borrowed while validWorkOrder borrows a second one, so two
				// pooled connections are in use at once.
				conn = ConnectionManager.getConnection();
				// The parsed record supplies only the serial; it is then replaced by the record
				// read from the table.
				to = toolOrder.select(conn, to.getSerial());
				if (to != null) {
					wo.setMinorId(to.getMinorClass());
					wo.setWorkOrder(to.getWorkOrder());
					wo.setMajorId(to.getMajorClass());
					wo.setItem(to.getItem());
					valid = workOrder.validWorkOrder(wo);
				} else
					valid = false;
			}

		} catch (Exception se) {
			valid = false;
		} finally {

			// Also reached when parsing failed and conn is still null.
			ConnectionManager.returnConnection(conn);
		}
		return valid;
	}
}
