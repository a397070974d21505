/*
 * Looks up one task_center row by key and copies its task center, department and labor flag into a
 * TaskCenterRecord. If no row matches, the record's success flag is false and its message is "TASK
 * CENTER NOT ON FILE"; only the first row is read when several match. The inner TaskCenterSet runs
 * the prepared query and reads columns by position. The connection comes from ConnectionManager
 * and is returned in the finally block on every path.
 */
package com.draravex.lmac.transactions.labor.fortworth.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Database access for the task_center table.
 */
public class TaskCenter 
{
		   /**
   * This method will retrieve a Task Center record
   * 
   * @param taskCenter to search for
   * 
   * @return TaskCenterRecord
   *
   * @exception Exception (SQLException)
   */

  public TaskCenterRecord select(String taskCenter) throws Exception
  {
    TaskCenterRecord taskCenterRecord = new TaskCenterRecord();

    // FortWorth Database Connection
    Connection conn = null;
    PreparedStatement statement = null;
    TaskCenterSet taskCenterSet = null;

    try {
      conn = ConnectionManager.getConnection();

      // The column order here must match the positional accessors in TaskCenterSet: 1 task_center,
      // 2 department, 3 labor_flag.
      statement = conn.prepareStatement("select task_center, department, labor_flag" +
	                                              " from task_center" +
	                                              " where task_center = ?");

      statement.setString(1,taskCenter);

      taskCenterSet = new TaskCenterSet(statement);

      if (taskCenterSet.next()) {
        taskCenterRecord.setTaskCenter(taskCenterSet.taskCenter());
        taskCenterRecord.setDepartment(taskCenterSet.department());
        taskCenterRecord.setLaborFlag(taskCenterSet.laborFlag());

        taskCenterRecord.setSuccess(true);
      } else {
        taskCenterRecord.setSuccess(false);
        taskCenterRecord.setMessage("TASK CENTER NOT ON FILE");
      }
     // On success these closes run, and the finally block closes again; JDBC treats closing an
     // already closed result set or statement as a no-op.
     taskCenterSet.close();
     statement.close();
    } catch (SQLException ex) {
    // The SQLException is rethrown as a plain Exception carrying only its message text.
    throw new Exception("select: SQLException:"+ex.getMessage());
    } finally {
    // return the connection in the finally block to avoid connection
    // leaks, even if exceptions occur
      if (taskCenterSet != null && taskCenterSet.resultSet_ != null) {
        // If the TaskCenterSet constructor threw, taskCenterSet is still null, so only the
        // statement is closed here.
        try { taskCenterSet.close(); } catch (SQLException ignored) { }
      }
      if (statement != null) {
        try { statement.close(); } catch (SQLException ignored) { }
      }
      ConnectionManager.returnConnection(conn);
    }

    return taskCenterRecord;

  }

  /**
   * Wraps the statement and its result set. The query runs in the constructor, so creating an
   * instance executes the SELECT.
   */
  class TaskCenterSet
  {
    PreparedStatement statement_ = null;
    ResultSet resultSet_   = null;

    public TaskCenterSet (PreparedStatement statement) throws SQLException
    {
       statement_    = statement;
       resultSet_    = statement.executeQuery();
    }

       /**
        * Reads column 1 of the current row; call next() first and act only when it returns true.
        */
       public String taskCenter() throws SQLException
    { return resultSet_.getString(1); }

    public String department() throws SQLException
    { return resultSet_.getString(2); }

    public String laborFlag() throws SQLException
    { return resultSet_.getString(3); }

    public boolean next() throws SQLException
    { return resultSet_.next(); }

    public void close() throws SQLException
    { resultSet_.close(); }
  }
}
