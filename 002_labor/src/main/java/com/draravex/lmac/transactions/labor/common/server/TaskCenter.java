package com.draravex.lmac.transactions.labor.common.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/*****************************************************************************
*
* <pre>
*
*      DESCRIPTION  :  BEM/PVAA - Task Center table
*
* </pre>
*
*****************************************************************************/

public class TaskCenter {

  /**
   * Message set on the returned record when no row matches the given task center.
   */
  public static final String TASKCENTER_NOT_ON_FILE = "TASK CENTER NOT ON FILE";

/*****************************************************************************
*
* <pre>
* check if taskCenter code exists in table
* </pre>
*
* @param  taskCenter a task center value
* @return always false, no lookup is performed
*
*****************************************************************************/
  public boolean exists(String taskCenter) throws Exception {
    boolean exist = false;

    return exist;
  }

/*****************************************************************************
*
* <pre>
* returns department code
* </pre>
*
* @param  taskCenter  a task center value
* @return always null, no lookup is performed
*
*****************************************************************************/
  public String getDepartment(String taskCenter) throws Exception {
    String department = "";

    department = null;

    return department;
  }

/*****************************************************************************
*
* <pre>
* retrieves record from table
* </pre>
*
* @param  taskCenter  a task center value is a required parameter
* @return the task center record
* @throws SQLException
*
*****************************************************************************/
  public TaskCenterRecord select(String taskCenter)
                                   throws SQLException {
    // Created before the query so that a miss still returns a record, with success false and the
    // not-on-file message.
    TaskCenterRecord taskCenterRecord = new TaskCenterRecord();

    Connection conn = null;
    PreparedStatement _statement = null;
    boolean    error = false;

    try {
      conn = ConnectionManager.getConnection();

      // Columns are read by position in TaskCenterSet, so reordering this select list means
      // changing those accessors too.
      String SQL = "select task_center, department, labor_flag from task_center where task_center = ?";

      _statement = conn.prepareStatement(SQL);
      _statement.setString(1, taskCenter);
      // The query runs in the TaskCenterSet constructor, not on the first call to next().
      TaskCenterSet taskCenterSet = new TaskCenterSet(_statement);

      // Only the first matching row is read; any further rows are ignored.
      if (taskCenterSet.next()) {
        taskCenterRecord.setTaskCenter(taskCenterSet.taskCenter());
        taskCenterRecord.setDepartment(taskCenterSet.department());  
        taskCenterRecord.setLaborFlag(taskCenterSet.laborFlag());    
        taskCenterRecord.setSuccess(true);
      } else {
        taskCenterRecord.setSuccess(false);
        taskCenterRecord.setMessage(TASKCENTER_NOT_ON_FILE);
      } 

      taskCenterSet.close();
      _statement.close();

    } catch (Exception ex) {
       error = true;
      return taskCenterRecord;
    } finally {
      // closing the statement also closes any result set still open on it
      if (_statement != null) {
        try {
          _statement.close();
        } catch (SQLException closeEx) {
          error = true;
        }
      }

      // return the connection to the connection pool
      ConnectionManager.returnConnection(conn);

      // A throw from finally replaces the pending return in the catch block, so any failure
      // reaches the caller as this SQLException, without the original exception as its cause.
      if (error)
        throw new SQLException("select: TaskCenter");
    }

    return taskCenterRecord;
  }

/*****************************************************************************
*
* wraps the result set of a task center query
*
*****************************************************************************/
  class TaskCenterSet {
    PreparedStatement statement_ = null;
    ResultSet resultSet_ = null;

/****************************************************************************
*
* @param  statement statement sql containing id
*****************************************************************************/
    public TaskCenterSet(PreparedStatement statement) throws SQLException {
      statement_ = statement;
      resultSet_ = statement.executeQuery();
    }

/****************************************************************************
*
* @return taskCenter value
*****************************************************************************/
    public String taskCenter() throws SQLException {
      // Index 1 to 3 follow the order of the select list in TaskCenter.select.
      return resultSet_.getString(1);
    }

/****************************************************************************
*
* @return department value
*****************************************************************************/
    public String department() throws SQLException {
      return resultSet_.getString(2);
    }

/****************************************************************************
*
* @return labor flag value
*****************************************************************************/
    public String laborFlag() throws SQLException {
      return resultSet_.getString(3);
    }

    public boolean next() throws SQLException {
      return resultSet_.next();
    }

    public void close() throws SQLException {
      resultSet_.close();
    }
  }                  // end inner class
}                    // end class
