package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * Looks up one fwc row by division and work center. The direct fwc match is tried first, then the
 * division mapped through scf, so a row in the given division wins over a mapped one.
 */
public class WorkCenter
{
	Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

	/**
	 * Returns null when neither query finds a row. SQLException is rethrown wrapped in a plain
	 * Exception, and the connection goes back to the pool in every case.
	 */
	public WorkCenterRecord getWorkCenter(
			String division,
			String workcenter)
	throws Exception
	{
		WorkCenterRecord record = new WorkCenterRecord();
		Connection conn = null;
	    RecordSet        set        = null;
	    PreparedStatement statement1 = null;
	    PreparedStatement statement2 = null;
		try
		{
			conn = ConnectionManager.getConnection("java:/relevant");

		    boolean          sqlErr     = false;
			boolean          recordFound= false;

			log.debug("WorkCenter getWorkCenter: div='" + division + "', workcenter='" + workcenter + "'");

		    // A failure in the first query only sets sqlErr, so the scf fallback still runs
		    // instead of the call failing.
		    try
		    {
				// This DB query searches the fwc table for matching records.
				statement1 = conn.prepareStatement(
					"SELECT fwc_div, fwc_wctr, fwc_dept, fwc_status "	+
					" FROM fwc "										+
					" WHERE fwc_div = ? "								+
						" AND fwc_wctr = ? ");
				statement1.setString(1, division);
				statement1.setString(2, workcenter);
				set = new RecordSet(statement1);
			}
		    catch(Exception ex)
		    {
			    sqlErr = true;
			}

		    // next() moves the cursor onto the first row. When it succeeds, that row is the
		    // current one and must not be advanced again.
		    if(sqlErr || (set == null || !set.next()))
		    {
		    	// sqlErr is cleared so only the fallback query decides the result. An exception
		    	// here is not caught locally and leaves the method.
		    	sqlErr = false;

				// Fall back to the work center division mapped through scf
				statement2 = conn.prepareStatement(
					"SELECT fwc_div, fwc_wctr, fwc_dept, fwc_status "	+
					" FROM scf, fwc "									+
					" WHERE scf_div = ? "								+
					" AND fwc_div = scf_fwcdiv "						+
					" AND fwc_wctr = ? ");
				statement2.setString(1, division);
				statement2.setString(2, workcenter);
				set = new RecordSet(statement2);
		    }
		    else
		    {
		    	recordFound = true; // 1st query found the record.
		    }

			// Extract the fields from the record.
		    if (sqlErr || (!recordFound && (set == null || !set.next())))
		    {
		    	record = null;
		    }
		    else
		    {
				record = new WorkCenterRecord();

			    // Store each item in the recordset into an object
			    record.setFwc_div(set.fwc_div());
			    record.setFwc_wctr(set.fwc_wctr());
			    record.setFwc_dept(set.fwc_dept());
			    // A null status keeps the constructor's blank default, and only the first
			    // character of a non-null status is kept.
			    if ( set.fwc_status() != null )
			    	record.setFwc_status(set.fwc_status().charAt(0));

			    // Close the record set
			    set.close();
		    }

		}
	    catch(SQLException ex)
		{
			ex.printStackTrace();
			throw new Exception("getWorkCenter: SQLException:" + ex.getMessage());
	    }
		finally
		{
			try
			{
			    // Close the result set and statements
			    if ( set != null ) set.close();
			    if ( statement1 != null ) statement1.close();
			    if ( statement2 != null ) statement2.close();
			}
			finally
			{
				// Return the connection to the pool
				ConnectionManager.returnConnection(conn);
			}
		}

		return(record);
	}

	/**
	 * Uses the same direct-then-scf lookup. The result is true only when a row is found with a
	 * non-null status that is not "A" after trimming, ignoring case. A missing row or null status
	 * gives false.
	 */
	public boolean isWorkCenterInactive(
			String division,
			String workcenter)
	throws Exception
	{
		boolean inactive = false;
		Connection conn = null;
	    RecordSet        set         = null;
	    PreparedStatement statement1 = null;
	    PreparedStatement statement2 = null;
		try
		{
			conn = ConnectionManager.getConnection("java:/relevant");

		    boolean          sqlErr      = false;
			boolean          recordFound = false;

			log.debug("WorkCenter isWorkCenterInactive: div='" + division + "', workcenter='" + workcenter + "'");

		    try
		    {
				// This DB query searches the fwc table for matching records.
				statement1 = conn.prepareStatement(
					"SELECT fwc_div, fwc_wctr, fwc_dept, fwc_status "	+
					" FROM fwc "										+
					" WHERE fwc_div = ? "								+
						" AND fwc_wctr = ? ");
				statement1.setString(1, division);
				statement1.setString(2, workcenter);
				set = new RecordSet(statement1);
		    }
		    catch(Exception ex)
		    {
			    sqlErr = true;
		    }

		    if(sqlErr || (set == null || !set.next()))
		    {
		    	sqlErr = false;

				// Fall back to the work center division mapped through scf
				statement2 = conn.prepareStatement(
					"SELECT fwc_div, fwc_wctr, fwc_dept, fwc_status "	+
					" FROM scf, fwc "									+
					" WHERE scf_div = ? "								+
					" AND fwc_div = scf_fwcdiv "						+
					" AND fwc_wctr = ? ");
				statement2.setString(1, division);
				statement2.setString(2, workcenter);
				set = new RecordSet(statement2);
		    }
		    else
		    {
		    	recordFound = true; // 1st query found the record.
		    }

			// Extract the fields from the record.
		    if (!sqlErr && (recordFound || (set != null && set.next())))
		    {
		    	if ( set.fwc_status() != null )
		    		inactive = !set.fwc_status().trim().equalsIgnoreCase("A");
		    	else
		    		inactive = false;
			}

		}
	    catch(SQLException ex)
		{
			ex.printStackTrace();
			throw new Exception("isWorkCenterInactive: SQLException:" + ex.getMessage());
	    }
		finally
		{
			try
			{
			    // Close the result set and statements
			    if ( set != null ) set.close();
			    if ( statement1 != null ) statement1.close();
			    if ( statement2 != null ) statement2.close();
			}
			finally
			{
				// Return the connection to the pool
				ConnectionManager.returnConnection(conn);
			}
		}

		return(inactive);
	}

    /**
     * @Class - WorkCenter.RecordSet
     * 
     * @Description - This class represents the record set returned by a SQL
     * query. It provides simple accessor methods to the fields in the
     * record set.
     */
    class RecordSet
    {
	    PreparedStatement statement_ = null;
	    ResultSet resultSet_ = null;

	    /**
	     * @Method - RecordSet
	     * 
	     * @Description - The prepared statement should be ready to execute.
	     * While executing the query, there is always a chance of incurring
	     * an exception. The exceptions are defined/handled by the caller.
	     * The user of RecordSet class just code for flow and not the
	     * exceptions. If there are no exceptions in query, the result set
	     * will be positioned at before the first record. Otherwise, there
	     * no results to process.
	     * 
	     * @param statement The prepared statement that has been compiled
	     * and has all query parameters already populated.
	     * @exception SQLException
	     */
	    public RecordSet(
	        PreparedStatement statement )
	    throws SQLException
	    {
	        statement_ = statement;
	        // The query runs right here. If it throws, the caller's set variable keeps its
	        // previous value, which is null for the first query.
	        resultSet_ = statement.executeQuery();
	    }

	    public String fwc_div() throws SQLException
	    {
	        return(resultSet_.getString(1));
	    }
	    public String fwc_wctr() throws SQLException
	    {
	        return(resultSet_.getString(2));
	    }
	    public String fwc_dept() throws SQLException
	    {
	        return(resultSet_.getString(3));
	    }
	    public String fwc_status() throws SQLException
	    {
	        return(resultSet_.getString(4));
	    }

	    public boolean next()
	    throws SQLException
	    {
	        return(resultSet_.next());
	    }

	    public void close()
	    throws SQLException
	    {
	        // Only the result set is closed. The statement stays with the caller, who closes it.
	        resultSet_.close();
	    }
	}
}
