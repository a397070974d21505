/*
 * Looks up charge numbers in the database through a connection borrowed from ConnectionManager,
 * which is handed back in a finally block. select runs a parameterized query and lets the inner
 * ChargeNumberSet execute it and read columns by position. It copies the first matching row into a
 * ChargeNumberRecord, or returns null when nothing matches. validateChargeDepartment joins the
 * prefix and function tables to check that a department belongs to a charge-number prefix.
 * Failures surface as RpcException from select and as SQLException from the check.
 */
package com.draravex.lmac.common.server;

import com.draravex.lmac.common.ChargeNumberRecord;
import com.draravex.lmac.common.exceptions.RpcException;
import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

public class ChargeNumber {

  /**
   * Instance logger; only select writes to it, and only on failure.
   */
  Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
  
  public ChargeNumberRecord select(String chargeNumber)
      throws RpcException {

    Connection conn = null;
    ChargeNumberRecord record = new ChargeNumberRecord();
    ChargeNumberSet chargeNumberSet = null;
    PreparedStatement statement = null;
    String sql;

    try {
      conn = ConnectionManager.getConnection();
      sql =
          "select charge_number, department_section_group, fabwip_flag, work_order_flag, loe_flag, psr_flag, " +
  				"engineering_flag, absence_flag, indirect_flag, tooling_flag, qar_flag, start_date, stop_date, " + 
          "quantity from charge_number where charge_number = ?";
      statement = conn.prepareStatement(sql);
      statement.setString(1, chargeNumber);

      // The constructor executes the query at once, so a SQL error here is caught below like any
      // other.
      chargeNumberSet = new ChargeNumberSet(statement);
      // Only the first row is read; any later rows for the same charge number are ignored.
      if (chargeNumberSet.next()) {
        record.setChargeNumber(chargeNumberSet.chargeNumber());
        record.setDepartmentSectionGroup(chargeNumberSet
            .departmentSectionGroup());
        record.setFabwipFlag(chargeNumberSet.fabwipFlag());
        record.setWorkOrderFlag(chargeNumberSet.workOrderFlag());
        record.setLoeFlag(chargeNumberSet.loeFlag());
        record.setPsrFlag(chargeNumberSet.psrFlag());
        record.setEngineeringFlag(chargeNumberSet.engineeringFlag());
        record.setAbsenceFlag(chargeNumberSet.absenceFlag());
        record.setIndirectFlag(chargeNumberSet.indirectFlag());
        record.setToolingFlag(chargeNumberSet.toolingFlag());
        record.setQarFlag(chargeNumberSet.qarFlag());
        record.setStartDate(chargeNumberSet.startDate());
        record.setStopDate(chargeNumberSet.stopDate());
        record.setQuantity(chargeNumberSet.quantity());
        record.setSuccess(true);
      }
      else {
        // Callers must test for null, because a missing charge number is not reported as an
        // exception.
        record = null;
      }

      chargeNumberSet.close();
      statement.close();
    }
    catch (SQLException ex) {
      log.error("ChargeNumber select: " + ex.toString());
      throw new RpcException(ex.toString());
    }
    catch (NamingException ne) {
      log.error("ChargeNumber select: " + ne.toString());
      throw new RpcException(ne.toString());
    }
    finally {
      // Closes the statement on every path, including a failure before the close in the try block.
      // Close errors are swallowed so the connection is still returned.
      if (statement != null) {
        try {
          statement.close();
        }
        catch (SQLException e) {
        }
      }
      ConnectionManager.returnConnection(conn);
    }
    return record;
  }

  /**
   * Returns true when a function row with the given department shares a function code with the
   * given prefix. Any failure, SQL or naming, is caught and the connection is returned. A new
   * SQLException with a fixed message is then thrown from the finally block, so the cause's text
   * is not passed on.
   */
  public boolean validateChargeDepartment(String prefix, String department) throws SQLException {
    boolean exist = false;
    boolean error = false;
    Connection conn = null;
    PreparedStatement statement = null;

    try {
      String selectedDepartment = null;
      String sql = "select f.department from charge_number_prefix p, charge_number_function f where p.prefix = ? and f.department = ? and p.function_code = f.function_code";
      conn = ConnectionManager.getConnection();
      statement = conn.prepareStatement(sql);
      statement.setString(1, prefix);
      statement.setString(2, department);
      ResultSet resultSet = statement.executeQuery();
      if (resultSet.next()) {
        selectedDepartment = resultSet.getString(1);
      }
      // Any returned row means the prefix and department are linked; its value matters only as
      // non-null.
      exist = (selectedDepartment != null);
      statement.close();
    }
    catch (Exception ex) {// Either SQLException
      error = true; // or NamingException
    }
    finally {
      if (statement != null) {
        try {
          statement.close();
        }
        catch (SQLException e) {
        }
      }
      ConnectionManager.returnConnection(conn);
      if (error)
        throw new SQLException("exists: SQLException: validateChargeDepartment");
    }
    return exist;
  }
  
  /**
   * Thin wrapper over one query's result set. Each accessor reads a column by position, so
   * positions 1 to 14 must follow the order of select's column list. next must return true before
   * any accessor is used. close closes only the result set, and the statement stays with the
   * caller.
   */
  class ChargeNumberSet {

    PreparedStatement statement_ = null;
    ResultSet resultSet_ = null;

    public ChargeNumberSet(PreparedStatement statement)
        throws SQLException {
      statement_ = statement;
      resultSet_ = statement.executeQuery();
    }

    public String chargeNumber() throws SQLException {
      return resultSet_.getString(1);
    }

    public String departmentSectionGroup() throws SQLException {
      return resultSet_.getString(2);
    }

    public String fabwipFlag() throws SQLException {
      return resultSet_.getString(3);
    }

    public String workOrderFlag() throws SQLException {
      return resultSet_.getString(4);
    }

    public String loeFlag() throws SQLException {
      return resultSet_.getString(5);
    }

    public String psrFlag() throws SQLException {
      return resultSet_.getString(6);
    }

    public String engineeringFlag() throws SQLException {
      return resultSet_.getString(7);
    }

    public String absenceFlag() throws SQLException {
      return resultSet_.getString(8);
    }

    public String indirectFlag() throws SQLException {
      return resultSet_.getString(9);
    }

    public String toolingFlag() throws SQLException {
      return resultSet_.getString(10);
    }

    public String qarFlag() throws SQLException {
      return resultSet_.getString(11);
    }

    public String startDate() throws SQLException {
      return resultSet_.getString(12);
    }

    public String stopDate() throws SQLException {
      return resultSet_.getString(13);
    }

    public String quantity() throws SQLException {
      return resultSet_.getString(14);
    }

    public boolean next() throws SQLException {
      return resultSet_.next();
    }

    public void close() throws SQLException {
      resultSet_.close();
    }
  }
}
