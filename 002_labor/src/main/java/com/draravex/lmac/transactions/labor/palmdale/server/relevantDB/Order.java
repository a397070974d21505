/*
 * Reads order data for the labor transactions from the data source at "java:/relevant", with each
 * method borrowing a connection from ConnectionManager and handing it back in a finally block.
 * getOrder runs two queries in sequence. It first looks up the order's division, then uses that
 * division with the order number to join the iws, wsq and ism rows and copy one joined row into an
 * OrderRecord. The other two methods count rows in won before a given operation and turn the count
 * into a yes/no answer. SQL errors are printed and rethrown with the method's name at the start of
 * the message.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.naming.NamingException;

/**
 *
 * Get iws, wsq and ism information for an order 
 *
 */
public class Order 
{
	
	/**
	 * Wraps the joined query of getOrder and reads the current row by column position, 1 through
	 * 21. Each accessor therefore depends on the select list in getOrder's second prepareStatement
	 * keeping its order; adding or moving a column there shifts every accessor after it.
	 */
	class RecordSet
	{		
		PreparedStatement statement_ = null;
		ResultSet resultSet_ = null;
		
		/**
		 * Runs the query at once, so every parameter must be bound before construction. The cursor
		 * starts before the first row, so next() must return true before any accessor is called.
		 */
		public RecordSet(PreparedStatement statement) throws SQLException
		{
			statement_ = statement;
			resultSet_ = statement.executeQuery();	
		}
		
		public String iws_div() throws SQLException
		{
			return resultSet_.getString(1);
		}
		
		public String iws_orderno() throws SQLException
		{
			return resultSet_.getString(2);
		}
		
		public String iws_itemno() throws SQLException
		{
			return resultSet_.getString(3);
		}
		
		public String iws_ordsrc() throws SQLException
		{
			return resultSet_.getString(4);
		}
		
		public String iws_ordsts() throws SQLException
		{
			return resultSet_.getString(5);
		}
		
		public String iws_ordacct() throws SQLException
		{
			return resultSet_.getString(6);
		}
		
		public String iws_projno() throws SQLException
		{
			return resultSet_.getString(7);
		}
		
		public String iws_qtyreq() throws SQLException
		{
			return resultSet_.getString(8);
		}
		
		public String iws_type() throws SQLException
		{
			return resultSet_.getString(9);
		}		
		
		public String wsq_stopoper() throws SQLException
		{
			return resultSet_.getString(10);
		}
		
		public String wsq_holdsts() throws SQLException
		{
			return resultSet_.getString(11);
		}
		
		public String wsq_holdate() throws SQLException
		{
			return resultSet_.getString(12);
		}
		
		public String wsq_holdresp() throws SQLException
		{
			return resultSet_.getString(13);
		}
		
		public String wsq_curop() throws SQLException
		{
			return resultSet_.getString(14);
		}
		
		public String wsq_curwctr() throws SQLException
		{
			return resultSet_.getString(15);
		}
		
		public String wsq_lastlabop() throws SQLException
		{
			return resultSet_.getString(16);
		}
		
		public String wsq_lastwctr() throws SQLException
		{
			return resultSet_.getString(17);
		}
		
		public String wsq_labordte() throws SQLException
		{
			return resultSet_.getString(18);			
		}
		
		public String wsq_lastemp() throws SQLException
		{
			return resultSet_.getString(19);			
		}		
		
		public String wsq_expedite() throws SQLException
		{
			return resultSet_.getString(20);			
		}	
		
		public String ism_rtgprinted() throws SQLException
		{
			return resultSet_.getString(21);			
		}	
		
        public boolean next() throws SQLException
        {
        	return resultSet_.next();
        }		
        
        /**
         * Closes only the result set; the statement stays open, and getOrder closes it itself.
         */
        public void close() throws SQLException
        {
            resultSet_.close();
        }
	}
	
	/**
	 * Same pattern as RecordSet, for the one-column division lookup read at position 1.
	 */
	class DivisionSet
	{		
		PreparedStatement statement_ = null;
		ResultSet resultSet_ = null;
		
		public DivisionSet(PreparedStatement statement) throws SQLException
		{
			statement_ = statement;
			resultSet_ = statement.executeQuery();	
		}
		
		public String iws_div() throws SQLException
		{
			return resultSet_.getString(1);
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
	
	/**
	*	Returns the order's record, or null if no matching row exists.
	*/
	public OrderRecord getOrder(String order) throws SQLException, NamingException
	{		
		// Created up front and filled only when the join finds a row; otherwise it is replaced by
		// null, which is what the caller receives.
		OrderRecord record = new OrderRecord();
				
		Connection conn = null;
		try
		{
			conn = ConnectionManager.getConnection("java:/relevant");
				
			String division   = null;
	        try
	        {				
	            // The division must be known before the main query, which binds it as parameters 2
	            // and 4 to tie wsq and ism to the same division. Only the first row returned is
	            // used, and with no ORDER BY the database decides which row that is when the order
	            // exists in several divisions.
	            PreparedStatement _statement = conn.prepareStatement("select iws_div from iws where iws_orderno = ?");
	            _statement.setString(1,order);			
				DivisionSet dSet = new DivisionSet(_statement);
				// When no iws row matches, division stays null, and that null is then bound into
				// the main query.
				if (dSet.next())
				{
					division = dSet.iws_div();
				}
				dSet.close();
				_statement.close();
	        }
	        catch (Exception ex)
	        {
	        	ex.printStackTrace();
	        	// The outer catch below catches this SQLException again, so the caller sees both
	        	// prefixes, e.g. "getOrder: SQLException: getOrder: Exception:<message>", and the
	        	// stack trace is printed twice.
	        	throw new SQLException("getOrder: Exception:" + ex.getMessage());
	        }
			
			// Parameters 1, 3 and 5 carry the order number and parameters 2 and 4 carry the
			// division, matching the setString calls below. The select list order fixes the
			// positions that RecordSet reads.
			PreparedStatement  _statement = conn.prepareStatement(	"select iws_div, iws_orderno, iws_itemno, iws_ordsrc, iws_ordsts, " +
																		   "iws_ordacct, iws_projno, iws_qtyreq, iws_type, " +
																		   "wsq_stopoper, wsq_holdsts, wsq_holddte, wsq_holdresp, " +
																		   "wsq_curop, wsq_curwctr, wsq_lastlabop, wsq_lastwctr, " +
																		   "wsq_labordte, wsq_lastemp, wsq_expedite, " +
																		   "ism_rtgprinted " +
																	"from iws, wsq, ism " +
																	"where iws_orderno = ? and iws_div = wsq_div and wsq_div =     ? and wsq_orderno = ? and ism_div =     ? and ism_orderno = ? ");
			_statement.setString(1,order);
			_statement.setString(2,division);			
			_statement.setString(3,order);
			_statement.setString(4,division);		
			_statement.setString(5,order);
			
			try
			{
			RecordSet set = new RecordSet(_statement);
			// Only the first joined row is copied; any further rows are ignored.
			if (set.next())
			{
				record.setIws_div       (set.iws_div());	
				record.setIws_orderno   (set.iws_orderno());	
				record.setIws_itemno    (set.iws_itemno());	
				record.setIws_ordsrc    (set.iws_ordsrc());	
				record.setIws_ordsts    (set.iws_ordsts());	
				record.setIws_ordacct   (set.iws_ordacct());	
				record.setIws_projno    (set.iws_projno());	
				record.setIws_qtyreq    (set.iws_qtyreq());	
				record.setIws_type      (set.iws_type());	

				record.setWsq_stopoper  (set.wsq_stopoper());	
				record.setWsq_holdsts   (set.wsq_holdsts());	
				// The column selected is wsq_holddte, at position 12, which the accessor named
				// wsq_holdate reads.
				record.setWsq_holddte   (set.wsq_holdate());	
				record.setWsq_holdresp  (set.wsq_holdresp());	
				record.setWsq_curop     (set.wsq_curop());	
				record.setWsq_curwctr   (set.wsq_curwctr());	
				record.setWsq_lastlabop (set.wsq_lastlabop());	
				record.setWsq_lastwctr  (set.wsq_lastwctr());	
				record.setWsq_labordte  (set.wsq_labordte());	
				record.setWsq_lastemp   (set.wsq_lastemp());	
				record.setWsq_expedite  (set.wsq_expedite());
				
				record.setIsm_rtgprinted(set.ism_rtgprinted());
			}
			else
			{
				// Null results when any of iws, wsq or ism lacks a row for this order and
				// division, not only when the order number is unknown.
				record = null;				
			}
			
			set.close();
			}
			finally
			{
				// Runs whether or not reading the row threw, so the statement is closed on both
				// paths.
				_statement.close();
			}
		}
		catch (SQLException ex) 
		{
            ex.printStackTrace();
        	throw new SQLException("getOrder: SQLException: " + ex.getMessage());
        }
		finally
		{
			// Runs on every path, including when getConnection itself threw and conn is still
			// null.
			ConnectionManager.returnConnection(conn);
		}

		return(record); 
	}
	
	/**
	* True if an operation before the given one still has an open inspection.
	*/
	public boolean isOpenInspections(String division, String order, String operation, String itemNumber) throws Exception
	{
		boolean inspectionRquired = false;		
			
		Connection conn = null;
		try 
		{
			conn = ConnectionManager.getConnection("java:/relevant");
			
			int  record_count = 0;
			
			// Counts won rows for this division and order whose operation number sorts before the
			// given one, with won_pcoutqty of 0 and won_insp of 'I' or 'B'.
			PreparedStatement  _statement = conn.prepareStatement("select count (*) from won where won_div = ? and won_orderno = ? and won_operno < ? and won_pcoutqty = 0 and won_insp IN ('I','B'); ");
				    	
			_statement.setString(1,division);
			_statement.setString(2,order);
			_statement.setString(3,operation);
 
			ResultSet _resultSet = _statement.executeQuery();
			
			// count(*) yields one row even when nothing matches, so record_count is 0 in that case
			// and the method returns false; two such rows give a count of 2 and true.
			if (_resultSet.next()) 
			{
				record_count = _resultSet.getInt(1);
			}
			
			_resultSet.close();
			_statement.close();
			
			inspectionRquired = (record_count > 0) ? true : false;						
		} 
		catch (SQLException ex) 
		{
            ex.printStackTrace();
        	// The SQLException is rewrapped as a plain Exception, so callers cannot catch it as
        	// SQLException.
        	throw new Exception ("getOpenInspections: SQLException:" + ex.getMessage());
        }
		finally
		{
			ConnectionManager.returnConnection(conn);
		}	
		
		return(inspectionRquired);
	}
	
	/**
	 * Returns true only when the routing-printed value and the stop operation are both non-blank
	 * and no won row before the stop operation has won_opocid equal to a single blank. rtgPrinted
	 * is used only in the early check.
	 */
	public boolean isOrderStopPriorOpen(String division, String orderNumber, String rtgPrinted, String stopOperation) throws Exception
	{
		boolean valid = false;

		// Blank or null input returns false without touching the database; for example, a stop
		// operation of "   " trims to length 0 and returns false.
		if (rtgPrinted == null || rtgPrinted.trim().length() == 0 || stopOperation == null || stopOperation.trim().length() == 0)
		{
			return (false);
		}
		
		Connection conn = null;
		try 
		{
			int  record_count= 0;	
			conn = ConnectionManager.getConnection("java:/relevant");				
			PreparedStatement  _statement = conn.prepareStatement("select count (*) from won where won_div      = ? and won_orderno = ? and won_operno  < ? and won_opocid = ' ';");
				    	
			_statement.setString(1,division);
			_statement.setString(2,orderNumber);
			_statement.setString(3,stopOperation);
 
			ResultSet _resultSet = _statement.executeQuery();
			
			if (_resultSet.next()) 
			{
				record_count = _resultSet.getInt(1);
			}
			
			_resultSet.close();
			_statement.close();
			
			// The sense is the reverse of isOpenInspections: zero matching rows means true, so a
			// count of 3 gives false.
			valid = (record_count == 0) ? true : false;						
		} 
		catch (SQLException ex) 
		{
            ex.printStackTrace();
        	throw new Exception ("isOrderStopPriorOpen: SQLException:" + ex.getMessage());
        }
		finally 
		{			
			ConnectionManager.returnConnection(conn);
		}	
		
		return(valid);
	}	
}
