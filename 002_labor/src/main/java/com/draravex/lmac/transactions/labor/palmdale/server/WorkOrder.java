/*
 * Manages jamis_work_order_table, a one-column list of work orders. It offers a lookup for one
 * order, an insert of one order and a delete of every row. Each method borrows its own connection
 * from ConnectionManager and hands it back in finally. Only insert logs, through log4j, before
 * rethrowing.
 */
package com.draravex.lmac.transactions.labor.palmdale.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.server.sentry.OrderType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class WorkOrder 
{
	/**
	 * Uses the shop floor client logger category, so insert errors appear under that name.
	 */
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	public boolean exists(String workOrder) throws Exception
	{
		boolean exist = false;
    	Connection c = null;
    	
    	try
    	{
    		c = ConnectionManager.getConnection();
    		
    		String selectedNumber = null;
    		PreparedStatement ps = c.prepareStatement("select work_order from jamis_work_order_table where work_order = ?");
    		ps.setString(1, workOrder);
    		ResultSet rs = ps.executeQuery();
    		if(rs.next())
    		{
    			selectedNumber = rs.getString(1);
    		}
    		rs.close();
    		ps.close();
    		// exist is set only after the resources close; an SQLException at any earlier step
    		// leaves it false, and the error is rethrown wrapped.
    		exist = (selectedNumber != null);
    	}
    	catch(SQLException ex)
    	{
    		ex.printStackTrace();
    		throw new Exception("exists: SQLException:" + ex.getMessage());
    	}
    	finally
    	{
			ConnectionManager.returnConnection(c);
    	}
    	return exist;
	}
	
	public void insert(Object o, String workOrder, int batchMode) throws Exception, SQLException
	{
    	Connection c = null;
    	PreparedStatement ps = null;

    	try
    	{
    		c = ConnectionManager.getConnection();
    		ps = c.prepareStatement("insert into jamis_work_order_table (Work_Order) values (?)");
    		
    		ps.setString(1, workOrder);
    		
    		// A fresh statement is closed below, so a BATCH_ADD row is inserted at once.
    		if(batchMode == OrderType.BATCH_ADD)
    		{
    			ps.execute();
    		}
    		else if(batchMode == OrderType.BATCH_EXECUTE)
    		{
    			ps.addBatch();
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
    		
    		ps.close();
    	}
    	catch(Exception e)
    	{
    		// Every exception here, including a batch failure, is logged at error level and
    		// rethrown.
    		log.error("WorkOrder insert error: " + e.toString());
    		throw e;
    	}
    	finally
    	{
    		// The nested finally returns the connection even if closing the statement throws.
    		try
    		{
    			if(ps != null)
    			{
    				ps.close();
    			}
    		}
    		finally
    		{
				ConnectionManager.returnConnection(c);
    		}
    	}
	}
	
	/**
	 * Deletes every row with no condition, so exists returns false for any order until rows are
	 * inserted again.
	 */
	public void purgeTable() throws Exception
	{
    	Connection c = null;
    	
    	try
    	{
    		c = ConnectionManager.getConnection();
    		PreparedStatement ps = c.prepareStatement("delete from jamis_work_order_table");
    		ps.execute();
    		ps.close();
    	}
    	catch(SQLException ex)
    	{
    		throw new Exception("purgeTable: SQLException:" + ex.getMessage());
    	}
    	finally
    	{
			ConnectionManager.returnConnection(c);
    	}
		
	}
}
