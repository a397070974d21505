/*
 * Looks up charge number data in the database through pooled connections from ConnectionManager.
 * select reads one charge_number row into a ChargeNumberRecord via the inner ChargeNumberSet
 * cursor wrapper. validateChargeDepartment checks whether a prefix's function code maps to a given
 * department. Both methods close their statement and hand the connection back in finally, then
 * turn any exception into a plain SQLException that carries no cause.
 */
package com.draravex.lmac.transactions.labor.common.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ChargeNumber {
  /**
   * When a row matches, returns a record with success true and all fourteen columns copied,
   * reading only the first row. With no match, success is false and the message is set instead.
   * Any failure, including getting the connection, surfaces only as the generic SQLException
   * thrown from finally after cleanup.
   */
  public ChargeNumberRecord select(String chargeNumber) throws SQLException {
    Connection connection = null;
    ChargeNumberRecord chargeNumberRecord = new ChargeNumberRecord();
    PreparedStatement statement = null;
    boolean error = false;
    try {
      connection = ConnectionManager.getConnection();
      String sql = "select charge_number, department_section_group, fabwip_flag, "
          + "work_order_flag, loe_flag, psr_flag, engineering_flag, absence_flag, "
          + "indirect_flag, tooling_flag, qar_flag, start_date, stop_date, quantity "
          + "from charge_number where charge_number = ?";
      statement = connection.prepareStatement( sql );
      statement.setString( 1, chargeNumber );
      ChargeNumberSet chargeNumberSet = new ChargeNumberSet( statement );
      if ( chargeNumberSet.next() ) {
        chargeNumberRecord.setChargeNumber( chargeNumberSet.chargeNumber() );
        chargeNumberRecord
            .setDepartmentSectionGroup( chargeNumberSet.departmentSectionGroup() );
        chargeNumberRecord.setFabwipFlag( chargeNumberSet.fabwipFlag() );
        chargeNumberRecord.setWorkOrderFlag( chargeNumberSet.workOrderFlag() );
        chargeNumberRecord.setLoeFlag( chargeNumberSet.loeFlag() );
        chargeNumberRecord.setPsrFlag( chargeNumberSet.psrFlag() );
        chargeNumberRecord.setEngineeringFlag( chargeNumberSet.engineeringFlag() );
        chargeNumberRecord.setAbsenceFlag( chargeNumberSet.absenceFlag() );
        chargeNumberRecord.setIndirectFlag( chargeNumberSet.indirectFlag() );
        chargeNumberRecord.setToolingFlag( chargeNumberSet.toolingFlag() );
        chargeNumberRecord.setQarFlag( chargeNumberSet.qarFlag() );
        chargeNumberRecord.setStartDate( chargeNumberSet.startDate() );
        chargeNumberRecord.setStopDate( chargeNumberSet.stopDate() );
        chargeNumberRecord.setQuantity( chargeNumberSet.quantity() );
        chargeNumberRecord.setSuccess( true );
      } else {
        // This message text is what the caller receives for a charge number with no row.
        chargeNumberRecord.setSuccess( false );
        chargeNumberRecord.setMessage( "SERIAL NUMBER NOT ON FILE" );
      }
      chargeNumberSet.close();
      // The statement is closed here and again in finally; under JDBC a second close on a closed
      // statement is a no-op.
      statement.close();
    } catch ( Exception ex ) {
      error = true;
    } finally {
      if ( statement != null ) {
        try {
          statement.close();
        } catch ( SQLException closeEx ) {
        }
      }
      // This runs on every path so the pooled connection goes back whether or not the query
      // worked, and the exception is thrown only after it.
      ConnectionManager.returnConnection( connection );
      if ( error ) {
        throw new SQLException( "ChargeNumber Select: Exception:" );
      }
    }
    return chargeNumberRecord;
  }

  /**
   * Returns true when at least one row joins the prefix's function code to a function with the
   * given department, and false when none does. The result set is not closed by hand, since
   * closing the statement closes it under JDBC.
   */
  public boolean validateChargeDepartment(String prefix, String department) throws SQLException {
    boolean exist = false;
    boolean error = false;
    Connection connection = null;
    PreparedStatement statement = null;
    try {
      String selectedDepartment = null;
      String statementString = "select f.department from charge_number_prefix p, charge_number_function f " +
      		"where p.prefix = ? and f.department = ? " +
      		"and p.function_code = f.function_code";
      connection = ConnectionManager.getConnection();
      statement = connection.prepareStatement(statementString);
      statement.setString(1, prefix);
      statement.setString(2, department);
      ResultSet resultSet = statement.executeQuery();
      if (resultSet.next()) {
        selectedDepartment = resultSet.getString(1);
      }
      // A SQL NULL in the selected column would also read as not existing.
      exist = selectedDepartment != null;
      statement.close();
    } catch (Exception ex) {
      error = true;
    } finally {
      if (statement != null) {
        try {
          statement.close();
        } catch (SQLException closeEx) {
        }
      }
      ConnectionManager.returnConnection(connection);
      if (error) {
        throw new SQLException("exists: SQLException: validateChargeDepartment");
      }
    }
    return exist;
  }
  /**
   * Thin wrapper that runs the prepared statement when constructed and reads columns by position.
   * Each accessor's index must match the order of the select list in select, so adding or
   * reordering columns there needs matching changes here. close releases only the result set, and
   * the statement stays the caller's to close.
   */
  class ChargeNumberSet {
    PreparedStatement statement_ = null;
    ResultSet resultSet_ = null;

    public ChargeNumberSet( PreparedStatement statement ) throws SQLException {
      statement_ = statement;
      resultSet_ = statement.executeQuery();
    }

    public String chargeNumber() throws SQLException {
      return resultSet_.getString( 1 );
    }

    public String departmentSectionGroup() throws SQLException {
      return resultSet_.getString( 2 );
    }

    public String fabwipFlag() throws SQLException {
      return resultSet_.getString( 3 );
    }

    public String workOrderFlag() throws SQLException {
      return resultSet_.getString( 4 );
    }

    public String loeFlag() throws SQLException {
      return resultSet_.getString( 5 );
    }

    public String psrFlag() throws SQLException {
      return resultSet_.getString( 6 );
    }

    public String engineeringFlag() throws SQLException {
      return resultSet_.getString( 7 );
    }

    public String absenceFlag() throws SQLException {
      return resultSet_.getString( 8 );
    }

    public String indirectFlag() throws SQLException {
      return resultSet_.getString( 9 );
    }

    public String toolingFlag() throws SQLException {
      return resultSet_.getString( 10 );
    }

    public String qarFlag() throws SQLException {
      return resultSet_.getString( 11 );
    }

    public String startDate() throws SQLException {
      return resultSet_.getString( 12 );
    }

    public String stopDate() throws SQLException {
      return resultSet_.getString( 13 );
    }

    public String quantity() throws SQLException {
      return resultSet_.getString( 14 );
    }

    /**
     * This must return true before any accessor is called, because the accessors read the current
     * row.
     */
    public boolean next() throws SQLException {
      return resultSet_.next();
    }

    public void close() throws SQLException {
      resultSet_.close();
    }
  }
}
