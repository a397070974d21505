/*
 * Reads, checks and inserts rows of jamis_tool_order_table, keyed by tool order and holding part
 * number and ada_detail. select and exists borrow a connection from ConnectionManager and return
 * it in finally. insert instead works on a connection the caller supplies and leaves it open.
 * select reads through the inner RecordSet and reports a missing order through the record's
 * success flag rather than an exception. SQL errors in select and exists are rethrown as a plain
 * Exception carrying the message.
 */
package com.draravex.lmac.transactions.labor.palmdale.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.server.sentry.OrderType;
import com.draravex.lmac.transactions.labor.palmdale.data.PalmdaleToolOrderRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ToolOrder 
{
	public PalmdaleToolOrderRecord select(String toolOrderNumber) throws Exception
	{
    	PalmdaleToolOrderRecord record = new PalmdaleToolOrderRecord();
    	PreparedStatement ps = null;

    	Connection c = null;
    	
    	try
    	{
    		c = ConnectionManager.getConnection();
    		
    		// The column order here fixes the positions RecordSet reads: 1 tool order, 2 part
    		// number, 3 ada_detail.
    		ps = c.prepareStatement("select tool_order, part_number, ada_detail from jamis_tool_order_table where tool_order = ?");
    		ps.setString(1, toolOrderNumber);
    		RecordSet rs = new RecordSet(ps);
    		// Only the first matching row is read; any further rows with the same tool order are
    		// ignored.
    		if(rs.next())
    		{
    			record.setSuccess(true);
    			record.setToolOrderNumber(rs.toolOrder());
    			record.setPartNumber(rs.partNumber());
    			record.setAdaDetail(rs.adaDetail());
    		}
    		else
    		{
    			record.setSuccess(false);
    			record.setMessage("TOOL ORDER NOT FOUND");
    		}
    		rs.close();
    		ps.close();
    	}
    	catch(SQLException ex)
    	{
    		ex.printStackTrace();
    		throw new Exception("select: SQLException:" + ex.getMessage());
    	}
    	finally
    	{
			try
			{
				// On the normal path the statement is already closed; JDBC makes closing a closed
				// statement a no-op, so this second close is harmless.
				if(ps != null) ps.close();
			}
			catch(SQLException closeEx)
			{
				closeEx.printStackTrace();
			}
			ConnectionManager.returnConnection(c);
    	}
    	return record;
	}
	
	public void insert(Connection c, String toolOrder, String partNumber, String adaDetail, int batchMode) throws Exception, SQLException
	{
		PreparedStatement ps = c.prepareStatement("insert into jamis_tool_order_table (tool_order, part_number, ada_detail) values (?, ?, ?)");
		try
		{
		
		ps.setString(1, toolOrder);
		ps.setString(2, partNumber);
		ps.setString(3, adaDetail);
		
		// Each call prepares its own statement, so BATCH_ADD inserts the row at once rather than
		// queue it on a statement closed below; BATCH_EXECUTE queues it and then runs the batch.
		// Any other value inserts immediately.
		if(batchMode == OrderType.BATCH_ADD)
		{
			ps.execute();
		}
		else if(batchMode == OrderType.BATCH_EXECUTE)
		{
			ps.addBatch();
			// A one-row batch still returns a count array, and any EXECUTE_FAILED entry is turned
			// into an SQLException.
			int[] retCodes = ps.executeBatch();
			for(int i = 0; i < retCodes.length; i++)
			{
				if(retCodes[i] == PreparedStatement.EXECUTE_FAILED)
				{
					throw new SQLException("Failed to execute batch");
				}
			}
		}
		else
		{
			ps.execute();
		}
		
		}
		finally
		{
			ps.close();
		}
	}
	
	public boolean exists(String toolOrder) throws Exception
	{
		boolean exist = false;
		PreparedStatement ps = null;
    	Connection c = null;
    	
    	try
    	{
    		c = ConnectionManager.getConnection();
    		
    		String selectedNumber = null;
    		ps = c.prepareStatement("select tool_order from jamis_tool_order_table where tool_order = ?");
    		ps.setString(1, toolOrder);
    		ResultSet rs = ps.executeQuery();
    		if(rs.next())
    		{
    			selectedNumber = rs.getString(1);
    		}
    		exist = (selectedNumber != null);
    		rs.close();
    		ps.close();
    	}
    	catch(SQLException ex)
    	{
    		ex.printStackTrace();
    		throw new Exception("exists: SQLException:" + ex.getMessage());
    	}
    	finally
    	{
			try
			{
				if(ps != null) ps.close();
			}
			catch(SQLException closeEx)
			{
				closeEx.printStackTrace();
			}
			ConnectionManager.returnConnection(c);
    	}
    	return exist;
	}
	
    /**
     * Runs the query as soon as it is built and exposes the columns by position; close releases
     * only the result set and leaves the statement to its owner.
     */
    class RecordSet
    {
    	PreparedStatement statement_ = null;
    	ResultSet resultSet_ = null;
    	
    	public RecordSet(PreparedStatement statement) throws SQLException
    	{
    		statement_ = statement;
    		resultSet_ = statement.executeQuery();
    	}
    	
    	public String toolOrder() throws SQLException
    	{
    		return resultSet_.getString(1);
    	}
    	
    	public String partNumber() throws SQLException
    	{
    		return resultSet_.getString(2);
    	}
    	
    	public String adaDetail() throws SQLException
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
