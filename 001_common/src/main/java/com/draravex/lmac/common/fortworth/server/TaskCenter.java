/*
 * Looks up one task_center row by its key and copies the task center, department and labor flag
 * into a TaskCenterRecord, returning null when no row matches. Each call takes a connection from
 * ConnectionManager and hands it back in the outer finally. The inner TaskCenterSet runs the query
 * and reads the columns by position.
 */
package com.draravex.lmac.common.fortworth.server;

import com.draravex.lmac.common.fortworth.common.TaskCenterRecord;
import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TaskCenter
{
	public TaskCenter()
	{
	}

	/**
	 * Only the first matching row is read, and success is set true only in that case.
	 */
	public TaskCenterRecord select(final String taskCenter) throws Exception {
		TaskCenterRecord taskCenterRecord = new TaskCenterRecord();
		Connection connection = null;
		try
		{
			connection = ConnectionManager.getConnection();
			final PreparedStatement statement = connection.prepareStatement(
				"select task_center, department, labor_flag from task_center where task_center = ?");
			try
			{
				statement.setString(1, taskCenter);

				final TaskCenterSet taskCenterSet = new TaskCenterSet(statement);
				if (taskCenterSet.next())
				{
					taskCenterRecord.setTaskCenter(taskCenterSet.taskCenter());
					taskCenterRecord.setDepartment(taskCenterSet.department());
					taskCenterRecord.setLaborFlag(taskCenterSet.laborFlag());
					taskCenterRecord.setSuccess(true);
				}
				else
				{
					taskCenterRecord = null;
				}
				taskCenterSet.close();
			}
			finally
			{
				// Closing the statement also closes any result set it produced.
				statement.close();
			}
		}
		catch (SQLException ex)
		{
			// The SQLException becomes a plain Exception that keeps its message but not its cause.
			throw new Exception("select: SQLException:" + ex.getMessage());
		}
		finally
		{
			ConnectionManager.returnConnection(connection);
		}
		return taskCenterRecord;
	}

	/**
	 * The getters read positions 1 to 3, so they depend on the column order of the select list in
	 * select.
	 */
	class TaskCenterSet
	{
		PreparedStatement statement_ = null;
		ResultSet resultSet_ = null;

		public TaskCenterSet(PreparedStatement statement) throws SQLException
		{
			statement_ = statement;
			// The query runs as soon as the wrapper is built, so the parameter must be set before
			// construction.
			resultSet_ = statement.executeQuery();
		}

		public String taskCenter() throws SQLException
		{
			return resultSet_.getString(1);
		}
		
		public String department() throws SQLException
		{
			return resultSet_.getString(2);
		}
		
		public String laborFlag() throws SQLException
		{
			return resultSet_.getString(3);
		}
		
		public boolean next() throws SQLException
		{
			return resultSet_.next();
		}
		
		public void close() throws SQLException
		{
			resultSet_.close();
		}
	}
}
