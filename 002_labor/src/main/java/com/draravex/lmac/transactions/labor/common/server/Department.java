/*
 * Reads one department row (department, overhead pool and site code) into a DepartmentRecord,
 * using a pooled connection and the inner DepartmentSet cursor wrapper. A missing row gives
 * success false with DEPT_NOT_ON_FILE as the message. Any exception is replaced by a bare
 * SQLException, thrown after the statement is closed and the connection returned.
 */
package com.draravex.lmac.transactions.labor.common.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.DepartmentRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Department {
  /**
   * This is the message set on the record when no department row matches.
   */
  public static final String DEPT_NOT_ON_FILE = "DEPARTMENT NOT ON FILE";
  public DepartmentRecord select(String department) throws SQLException {
    DepartmentRecord departmentRecord = new DepartmentRecord();
    Connection departmentConnection = null;
    PreparedStatement _statement = null;
    boolean error = false;
      try {
        departmentConnection = ConnectionManager.getConnection();
        _statement = departmentConnection.prepareStatement( "select department, overhead_pool, site_code from department where department = ?" );
        _statement.setString( 1, department );
        DepartmentSet departmentSet = new DepartmentSet( _statement );
        // Only the first matching row is used.
        if ( departmentSet.next() ) {
          departmentRecord.setDepartment(departmentSet.department());
          departmentRecord.setOverheadPool(departmentSet.overheadPool());
          departmentRecord.setSiteCode(departmentSet.siteCode());
          departmentRecord.setSuccess(true);
          } else {
        	  departmentRecord.setSuccess(false);
        	  departmentRecord.setMessage(DEPT_NOT_ON_FILE);
        }
        departmentSet.close();
        _statement.close();
      } catch ( Exception ex ) {
        error = true;
      } finally {
        if ( _statement != null ) {
          try {
            _statement.close();
          } catch ( SQLException closeEx ) {
          }
        }
        // This runs before the rethrow so the pooled connection is returned even when the query
        // fails.
        ConnectionManager.returnConnection( departmentConnection );
        if ( error == true ) {
          throw new SQLException ("select: Department" );
        }
      }
      return departmentRecord;
    }
  
  /**
   * The accessor column indexes follow the select list order: department is 1, overhead_pool is 2
   * and site_code is 3. close releases only the result set, and select closes the statement
   * itself.
   */
  class DepartmentSet {
    PreparedStatement statement_ = null;
    ResultSet resultSet_ = null;

    public DepartmentSet( PreparedStatement statement ) throws SQLException {
      statement_ = statement;
      resultSet_ = statement.executeQuery();
    }
    public String department() throws SQLException {
      return resultSet_.getString( 1 );
    }
    public String overheadPool() throws SQLException {
      return resultSet_.getString( 2 );
    }
    public String siteCode() throws SQLException {
      return resultSet_.getString( 3 );
    }
    public boolean next() throws SQLException {
      return resultSet_.next();
    }
    public void close() throws SQLException {
      resultSet_.close();
    }
  }
}
