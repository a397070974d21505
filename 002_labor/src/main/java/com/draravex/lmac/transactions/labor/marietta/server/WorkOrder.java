/*
 * Maintains mwo_validation_table, where each major class, work order and item key holds one
 * valid_labor string, and decides whether a work order record is acceptable. The insert, delete,
 * update, select and exists methods use the caller's Connection; createTable and the
 * validWorkOrder overloads borrow their own connection from ConnectionManager. Validation looks up
 * valid_labor for the record's key and asks WorkOrderRecord.validMinorClass whether the record's
 * minor class is accepted. When that check fails, it retries the same work order with the item set
 * to four spaces.
 */
package com.draravex.lmac.transactions.labor.marietta.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.marietta.data.WorkOrderRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class WorkOrder {
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Builds the table and its unique index on one connection and commits only after both
	 * statements succeed. On a SQLException it rolls back and rethrows the message inside a plain
	 * Exception.
	 */
	public static void createTable() throws Exception {
		Connection conn = null;

		try {
			//create the table
			conn = ConnectionManager.getConnection();

			// Column widths: major class 1 character, work order and item 4 each, valid_labor 11.
			PreparedStatement statement = conn.prepareStatement(
					"create table mwo_validation_table (" +
							"major_class varchar(1) not null, " +
							"work_order varchar(4) not null, " +
							"item varchar(4) not null, " +
							"valid_labor varchar(11) not null, " +
							"last_update_time datetime" +
							")");

			statement.execute();
			statement.close();
			
			// create the index
			PreparedStatement statement1 = conn.prepareStatement(
					"create unique index MWO_index_mwi on MWO_Validation_Table (Major_Class, Work_Order, Item)");

			statement1.execute();
			statement1.close();
			conn.commit();

		} catch (SQLException ex) {
			conn.rollback();
			throw new Exception("createTable: SQLException:" + ex.getMessage());
		} finally {
			ConnectionManager.returnConnection(conn);
		}
	}

	public void insert(Connection conn, String majorClass, String workOrder, String item, String validLabor, String lastUpdateTime) throws
			Exception, SQLException {

		PreparedStatement _statement = conn
				.prepareStatement("insert into mwo_validation_table (major_class, work_order, item, valid_labor, last_update_time) values (?, ?, ?, ?, ?)");

		_statement.setString(1, majorClass);
		_statement.setString(2, workOrder);
		_statement.setString(3, item);
		_statement.setString(4, validLabor);
		_statement.setString(5, lastUpdateTime);
		_statement.execute();
		_statement.close();

	}

	/**
	 * All three key columns must match for a row to be deleted.
	 */
	public void delete(Connection conn, String majorClass, String workOrder, String item) throws Exception, SQLException {

		PreparedStatement _statement = conn
				.prepareStatement("delete from mwo_validation_table where major_class = ? and  work_order = ? and  item = ?");

		_statement.setString(1, majorClass);
		_statement.setString(2, workOrder);
		_statement.setString(3, item);
		_statement.execute();
		_statement.close();
	}

	/**
	 * Returns the valid_labor string for the record's key. It returns null when the record is null
	 * or no row matches, and also when a SQLException is thrown, because that exception is only
	 * logged. Callers therefore cannot tell a failed query from a missing row.
	 */
	public String select(Connection conn, WorkOrderRecord wo) {

		ResultSet rs = null;
		String result = null;
		PreparedStatement statement = null;

		try {
			if (wo != null) {
				String sql = "select valid_labor from mwo_validation_table where major_class = ? and  work_order = ? and  item = ?";

				statement = conn.prepareStatement(sql);
				statement.setString(1, wo.getMajorId());
				statement.setString(2, wo.getWorkOrder());
				statement.setString(3, wo.getItem());
				rs = statement.executeQuery();
				if (rs.next()) {
					result = rs.getString(1);
				}
				rs.close();

				statement.close();
			}

		} catch (SQLException ex) {
			log.error("WorkOrder select: " + ex.toString());
		}

		return result;
	}

	/**
	 * True when a row exists for the three-part key. A SQLException is printed and rethrown as a
	 * plain Exception.
	 */
	public boolean exists(Connection conn, String majorClass, String workOrder, String item) throws Exception {
		boolean exist = false;

		try {

			PreparedStatement _statement = conn
					.prepareStatement("select Major_Class from MWO_Validation_Table where Major_Class = ? and Work_Order = ? and Item = ?");

			_statement.setString(1, majorClass);
			_statement.setString(2, workOrder);
			_statement.setString(3, item);
			ResultSet _resultSet = _statement.executeQuery();
			if (_resultSet.next())
				exist = true;
			_resultSet.close();
			_statement.close();

		} catch (SQLException ex) {
			ex.printStackTrace();
			throw new Exception("exists: SQLException:" + ex.getMessage());
		}

		return exist;
	}

	/**
	 * Only valid_labor and the timestamp change; the three key columns locate the row.
	 */
	public void update(Connection conn, String majorClass, String workOrder, String item, String validLabor, String lastUpdateTime) throws
			Exception, SQLException {

		PreparedStatement _statement = conn.prepareStatement(" UPDATE MWO_Validation_Table" +
				" SET Valid_Labor = ?," +
				" Last_Update_Time = ?" +
				" WHERE Major_Class = ? and" +
				"  Work_Order = ? and" +
				" Item = ?");

		// The SET placeholders bind first, then the three WHERE key columns in order.
		_statement.setString(1, validLabor);
		_statement.setString(2, lastUpdateTime);
		_statement.setString(3, majorClass);
		_statement.setString(4, workOrder);
		_statement.setString(5, item);

		_statement.executeUpdate();
		_statement.close();
	}

	/**
	 * Returns false without touching the database when the string does not convert to a record.
	 */
	public boolean validWorkOrder(String woString) {
		WorkOrderRecord wo = WorkOrderRecord.convert(woString);
		boolean valid = false;

		if (wo != null) {
			valid = validWorkOrder(wo);
		}
		return valid;
	}

	/**
	 * Tries the record's own item first and, on failure, the four-space item row. For example, a
	 * record with item "A123" whose minor class is rejected is checked again against the row for
	 * its major class and work order with item "    ". Any exception makes the result false.
	 */
	public boolean validWorkOrder(WorkOrderRecord wo) {
		boolean valid = false;
		Connection conn = null;

		try {
			conn = ConnectionManager.getConnection();

			valid = privateValidWorkOrder(conn, wo);

			if (!valid) {
				// This overwrites the caller's record, so after a failed first check the caller
				// sees the item as four spaces.
				wo.setItem("    ");
				valid = privateValidWorkOrder(conn, wo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			valid = false;
		} finally {
			ConnectionManager.returnConnection(conn);
		}
		return valid;
	}

	/**
	 * True only when a valid_labor row exists for the record's current key and validMinorClass
	 * accepts that string.
	 */
	private boolean privateValidWorkOrder(Connection conn, WorkOrderRecord wo) {
		boolean valid = false;
		String validLabor = null;

		validLabor = select(conn, wo);
		if (validLabor != null) {
			if (wo.validMinorClass(validLabor))
				valid = true;
			else
				valid = false;
		} else
			valid = false;
		return valid;
	}

}
