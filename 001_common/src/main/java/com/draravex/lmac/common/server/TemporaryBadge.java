/*
 * Reads and writes rows of the temporary_badge table over JDBC: deleting, checking existence,
 * inserting, updating, and looking rows up by prox number, long prox number, ssn or physical badge
 * number. Every lookup selects the same twelve columns in the same order, runs through the inner
 * BadgeSet, which executes the prepared statement and reads columns by position, and copies each
 * row into a TemporaryBadgeRecord tagged with badge type "TEMPORARY". Most lookups come in two
 * overloads: one borrows a connection from ConnectionManager and hands it back in a finally block,
 * and the other uses a connection the caller passes in and leaves it open. Each single-row lookup
 * returns null when no row matches. The multi-row lookups return a Vector, which is empty when
 * nothing matches.
 */
package com.draravex.lmac.common.server;

import com.draravex.lmac.common.fortworth.common.TemporaryBadgeRecord;
import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Logger;

public class TemporaryBadge 
{
    /**
     * Shared by the select methods, which log failures here before they rethrow or, in
     * select(Connection, String), before they return null.
     */
    Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
    
    /**
     * The column order in this list is the contract with BadgeSet, which reads by position 1 to 12
     * (prox_number at 1 through ssn at 12). Reordering or inserting a column here, or in the other
     * select constants, shifts every accessor. This query is keyed on prox_number and is used by
     * both select overloads.
     */
    public final String TEMP_BADGE_QUERY = "select prox_number, physical_badge_number, issue_number, " +
        "assign_date_time, expire_date_time, permanent_prox_number, emp_physical_badge_number, site_code, " +
        "glue_id, facility_code,long_prox_number, ssn "+
        "from temporary_badge where prox_number = ?";

    /**
     * Same twelve columns keyed on long_prox_number, used by both selectByLongProxNumber
     * overloads.
     */
    public final String TEMP_BADGE_QUERY2 = "select prox_number, physical_badge_number, issue_number, " +
        "assign_date_time, expire_date_time, permanent_prox_number, emp_physical_badge_number, site_code, " +
        "glue_id, facility_code,long_prox_number, ssn "+
        "from temporary_badge where long_prox_number = ?";
    
    /**
     * Same twelve columns keyed on ssn, used by both selectBySsn overloads.
     */
    public final String SELECT_BY_SSN = "select prox_number, physical_badge_number, issue_number, " +
        "assign_date_time, expire_date_time, permanent_prox_number, emp_physical_badge_number, site_code, " +
        "glue_id, facility_code,long_prox_number, ssn "+
        "from temporary_badge where ssn = ?";

    /**
     * Takes two parameters, bound in this order: the physical badge number first, then the site
     * code. Used by both selectByBadgeNumber overloads.
     */
    public final String SELECT_BY_PHYSICAL_BADGE = "select prox_number, physical_badge_number, issue_number, " +
    "assign_date_time, expire_date_time, permanent_prox_number, emp_physical_badge_number, site_code, " +
    "glue_id, facility_code,long_prox_number,ssn "+
    "from temporary_badge where physical_badge_number = ? and site_code = ?";

    /**
     * Filters on the physical badge number alone, so it can match rows from several sites. The
     * pooled selectMultipleByBadgeNumber uses this constant, while the connection overload builds
     * an equivalent query string inline.
     */
    public final String SELECT_MULTIPLE_BY_PHYSICAL_BADGE = "select prox_number, physical_badge_number, issue_number, " +
    "assign_date_time, expire_date_time, permanent_prox_number, emp_physical_badge_number, site_code, " +
    "glue_id, facility_code, long_prox_number, ssn "+ 
    "from temporary_badge where physical_badge_number = ?";

    /**
     * Nothing to set up: the only instance fields are the query strings and the logger, so one
     * instance can serve every call.
     */
    public TemporaryBadge()
    {
        
    }

    /**
     * Removes every row whose prox_number equals the argument, and no error is raised when nothing
     * matches. The caller owns the connection; it is neither closed nor committed here, so any
     * commit depends on the connection's auto-commit setting or on the caller.
     */
    public void deleteTempBadge(String proxNumber, Connection _conn) throws Exception
    {
        PreparedStatement _statement = null;

        try 
        {
            _statement = _conn.prepareStatement("delete from temporary_badge where prox_number = ?");
            _statement.setString(1, proxNumber);
            _statement.execute();
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
            // The stack trace goes to standard error, and the caller gets a plain Exception that
            // carries only the driver's message text, without the SQLException as its cause.
            throw new Exception("delete: SQLException:" + ex.getMessage());
        }
        finally
        {
            if (_statement != null)
            {
                // Runs on both the success and failure paths. If close itself throws, that
                // SQLException leaves the method in place of any exception already in flight.
                _statement.close();
                _statement = null;
            }
        }
    }
 
    /**
     * Returns true when at least one row has this prox_number. Only the first row is read, and the
     * caller's connection stays open.
     */
    public boolean existsTempBadge(String proxNumber, Connection _conn) throws Exception
    {
        boolean exist = false;
        PreparedStatement _statement = null;
        ResultSet _resultSet = null;

        try 
        {
            String selectedProx = null;
            
            _statement = _conn.prepareStatement("select prox_number from temporary_badge where prox_number = ?");
            _statement.setString(1, proxNumber);
            _resultSet = _statement.executeQuery();
            
            if (_resultSet.next())
                selectedProx = _resultSet.getString(1);

            // A fetched value can't be SQL NULL, because the WHERE equality never matches NULL. So
            // exist is true exactly when a row came back. A null argument binds NULL and therefore
            // always yields false.
            exist = (selectedProx != null ? true : false);
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
            throw new Exception("exists: SQLException:" + ex.getMessage());
        }
        finally 
        {
            // The result set is closed before the statement that produced it.
            if (_resultSet != null)
            {
                _resultSet.close();
                _resultSet = null;
            }

            if (_statement != null)
            {
                _statement.close();
                _statement = null;
            }
        }

        return exist;
    }

    /**
     * The same existence check as existsTempBadge, but it matches on long_prox_number and returns
     * the first row's long_prox_number to decide.
     */
    public boolean existsTempBadgeWithLongProxNumber(String longProxNumber, Connection _conn) throws Exception
    {
        boolean exist = false;
        PreparedStatement _statement = null;
        ResultSet _resultSet = null;

        try 
        {
            String selectedProx = null;
            
            _statement = _conn.prepareStatement("select long_prox_number from temporary_badge where long_prox_number = ?");
            _statement.setString(1, longProxNumber);
            _resultSet = _statement.executeQuery();
            
            if (_resultSet.next())
                selectedProx = _resultSet.getString(1);

            // As in existsTempBadge, equality never matches NULL, so any returned row gives a
            // non-null value and a null argument gives false.
            exist = (selectedProx != null ? true : false);
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
            throw new Exception("exists: SQLException:" + ex.getMessage());
        }
        finally 
        {
            if (_resultSet != null)
            {
                _resultSet.close();
                _resultSet = null;
            }

            if (_statement != null)
            {
                _statement.close();
                _statement = null;
            }
        }

        return exist;
    }

    
    /**
     * Writes only the eight original columns. facility_code, long_prox_number, glue_id and ssn are
     * not named, so they take whatever the table supplies for omitted columns. Dates are bound as
     * strings, and the database or driver does any conversion.
     */
    public void insertTempBadge(Connection _conn, String temporaryProxNumber, String physBadgeNumber,
            String issueNumber, String assignDate, String expireDate, String permanentProxNumber,
            String empPhysBadgeNumber, String siteCode) throws SQLException
    {
        PreparedStatement _statement = null;

        try 
        {
            _statement = _conn.prepareStatement("insert into temporary_badge (prox_number, physical_badge_number, " 
                    + "issue_number, assign_date_time, expire_date_time, permanent_prox_number, " 
                    + "emp_physical_badge_number, site_code) values (?, ?, ?, ?, ?, ?, ?, ?)");

            _statement.setString(1, temporaryProxNumber);
            _statement.setString(2, physBadgeNumber);
            _statement.setString(3, issueNumber);
            _statement.setString(4, assignDate);
            _statement.setString(5, expireDate);
            _statement.setString(6, permanentProxNumber);
            _statement.setString(7, empPhysBadgeNumber);
            _statement.setString(8, siteCode);
            _statement.execute();
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
            // Rethrows a new SQLException built from the message only, so SQLState and error code
            // from the driver are not carried to the caller.
            throw new SQLException("insert: SQLException:" + ex.getMessage());
        } 
        finally 
        {
            if (_statement != null)
            {
                _statement.close();
                _statement = null;
            }
        }
    }

    /**
     * Writes all twelve columns. The insert lists facility_code, long_prox_number, glue_id and ssn
     * as positions 9 to 12, which differs from the select order (glue_id, facility_code,
     * long_prox_number, ssn), so positions from one must not be reused for the other.
     */
    public void insertTempBadgeWithLongProxNumber(Connection _conn, String temporaryProxNumber, String physBadgeNumber,
                                                  String issueNumber, String assignDate, String expireDate, String permanentProxNumber,
                                                  String empPhysBadgeNumber, String siteCode, String facilityCode,String longProxNumber,String Glue_id, String ssn) throws SQLException
    {
        PreparedStatement _statement = null;

        try
        {
            _statement = _conn.prepareStatement("insert into temporary_badge (prox_number, physical_badge_number, "
                    + "issue_number, assign_date_time, expire_date_time, permanent_prox_number, "
                    + "emp_physical_badge_number, site_code, facility_code, long_prox_number, glue_id, ssn) values (?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?)");

            // The bind indexes follow the insert column list above, not the parameter order of
            // BadgeSet.
            _statement.setString(1, temporaryProxNumber);
            _statement.setString(2, physBadgeNumber);
            _statement.setString(3, issueNumber);
            _statement.setString(4, assignDate);
            _statement.setString(5, expireDate);
            _statement.setString(6, permanentProxNumber);
            _statement.setString(7, empPhysBadgeNumber);
            _statement.setString(8, siteCode);
            _statement.setString(9,facilityCode);
            _statement.setString(10, longProxNumber);
            _statement.setString(11, Glue_id);
            _statement.setString(12, ssn);
            _statement.execute();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
            throw new SQLException("insert: SQLException:" + ex.getMessage());
        }
        finally
        {
            if (_statement != null)
            {
                _statement.close();
                _statement = null;
            }
        }
    }

    /**
     * Borrows a pooled connection, looks up by prox_number, and returns the connection on every
     * path. On a match it returns a filled record with success true. With no match it returns
     * null. Any failure is logged and rethrown as a plain Exception whose message is the original
     * exception's toString text.
     */
    public TemporaryBadgeRecord select(String proxNumber) throws Exception
    {
        Connection conn = null;
        TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
        // Callers never receive a record with success false from here: it becomes true after a
        // match, the record is replaced by null with no match, and an error throws.
        badgeRecord.setSuccess(false);
        PreparedStatement stmt = null;
        try 
        {
            conn=ConnectionManager.getConnection();
            stmt = conn.prepareStatement(TEMP_BADGE_QUERY);
            stmt.setString(1, proxNumber);
            BadgeSet badgeSet = new BadgeSet(stmt);
            // Only the first matching row is used, and any further rows are ignored.
            if(badgeSet.next())
            {
                badgeRecord.setProxNumber(badgeSet.proxNumber());
                badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
                badgeRecord.setIssueNumber(badgeSet.issueNumber());
                badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
                badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
                badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
                badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.empPhysicalBadgeNumber());
                badgeRecord.setSiteCode(badgeSet.siteCode());
                badgeRecord.setGlueId(badgeSet.glueId());
                badgeRecord.setFacilityCode(badgeSet.facilityCode());
                badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
                badgeRecord.setSSN(badgeSet.ssn());
                badgeRecord.setBadgeType("TEMPORARY");
                badgeRecord.success = true;
            }
            else
            {
                badgeRecord = null;
            }
            
            // The statement is closed again in the finally block. Under JDBC, closing an
            // already-closed statement has no effect, so the second close covers only the
            // exception path.
            badgeSet.close();
            stmt.close();
        } 
        catch (Exception e)
        {
            log.error("TemporaryBadge select: " + e.toString());
            throw new Exception(e.toString());
        }
         finally
        { 
         if (stmt != null)
         {
             try { stmt.close(); } catch (SQLException ignore) { }
         }
         // Runs after both success and failure, so the borrowed connection goes back to
         // ConnectionManager even when the query throws.
         ConnectionManager.returnConnection(conn); 
        }
        return badgeRecord;
    }

    /**
     * Same lookup as the pooled overload but on the caller's connection, which is left open.
     * Returns null when no row has this long_prox_number.
     */
    public TemporaryBadgeRecord selectByLongProxNumber(Connection conn,String longProxNumber) throws Exception
    {
        TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
        badgeRecord.setSuccess(false);
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(TEMP_BADGE_QUERY2);
            stmt.setString(1, longProxNumber);
            BadgeSet badgeSet = new BadgeSet(stmt);
            if(badgeSet.next())
            {
                badgeRecord.setProxNumber(badgeSet.proxNumber());
                badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
                badgeRecord.setIssueNumber(badgeSet.issueNumber());
                badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
                badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
                badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
                badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.empPhysicalBadgeNumber());
                badgeRecord.setSiteCode(badgeSet.siteCode());
                badgeRecord.setGlueId(badgeSet.glueId());
                badgeRecord.setFacilityCode(badgeSet.facilityCode());
                badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
                badgeRecord.setSSN(badgeSet.ssn());
                badgeRecord.setBadgeType("TEMPORARY");
                badgeRecord.success = true;
            }
            else
            {
                badgeRecord = null;
            }
            badgeSet.close();
            // Also closed in the finally block below, which matters when the query or a column
            // read throws before this line.
            stmt.close();
        }
        catch (Exception e)
        {
            log.error("TemporaryBadge selectByLongProxNumber: " + e.toString());
            throw new Exception(e.toString());
        }
        finally
        {
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
        }
        return badgeRecord;
    }
    /**
     * Pooled variant of the long-prox lookup. The finally block returns the connection but does
     * not close the statement, so on success the statement is closed only by the explicit call
     * after the read.
     */
    public TemporaryBadgeRecord selectByLongProxNumber(String longProxNumber) throws Exception
    {
        Connection conn = null;
        TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
        badgeRecord.setSuccess(false);
        PreparedStatement stmt = null;
        try
        {
            conn=ConnectionManager.getConnection();
            stmt = conn.prepareStatement(TEMP_BADGE_QUERY2);
            stmt.setString(1, longProxNumber);
            BadgeSet badgeSet = new BadgeSet(stmt);
            if(badgeSet.next())
            {
                badgeRecord.setProxNumber(badgeSet.proxNumber());
                badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
                badgeRecord.setIssueNumber(badgeSet.issueNumber());
                badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
                badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
                badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
                badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.empPhysicalBadgeNumber());
                badgeRecord.setSiteCode(badgeSet.siteCode());
                badgeRecord.setGlueId(badgeSet.glueId());
                badgeRecord.setFacilityCode(badgeSet.facilityCode());
                badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
                badgeRecord.setSSN(badgeSet.ssn());
                badgeRecord.setBadgeType("TEMPORARY");
                badgeRecord.success = true;
            }
            else
            {
                badgeRecord = null;
            }

            badgeSet.close();
            stmt.close();
        }
        catch (Exception e)
        {
            log.error("TemporaryBadge selectByLongProxNumber: " + e.toString());
            throw new Exception(e.toString());
        }
        finally
        {
            ConnectionManager.returnConnection(conn);
        }
        return badgeRecord;
    }
    
    /**
     * Looks up by ssn on the caller's connection, using only the first matching row. Without a
     * finally block, the statement and result set are closed only when the read completes
     * normally, and errors are logged and rethrown as a plain Exception.
     */
    public TemporaryBadgeRecord selectBySsn(Connection conn, String ssn) throws Exception
    {
        TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
        badgeRecord.setSuccess(false);
        PreparedStatement stmt = null;
        try
        {
            stmt = conn.prepareStatement(SELECT_BY_SSN);
            stmt.setString(1, ssn);
            BadgeSet badgeSet = new BadgeSet(stmt);
            if(badgeSet.next())
            {
                badgeRecord.setProxNumber(badgeSet.proxNumber());
                badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
                badgeRecord.setIssueNumber(badgeSet.issueNumber());
                badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
                badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
                badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
                badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.empPhysicalBadgeNumber());
                badgeRecord.setSiteCode(badgeSet.siteCode());
                badgeRecord.setGlueId(badgeSet.glueId());
                badgeRecord.setFacilityCode(badgeSet.facilityCode());
                badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
                badgeRecord.setSSN(badgeSet.ssn());
                badgeRecord.setBadgeType("TEMPORARY");
                badgeRecord.success = true;
            }
            else
            {
                // No match yields null rather than a record with success false.
                badgeRecord = null;
            }
            badgeSet.close();
            stmt.close();
        }
        catch (Exception e)
        {
            log.error("TemporaryBadge selectBySSN: " + e.toString());
            throw new Exception(e.toString());
        }
        return badgeRecord;
    }


    /**
     * Pooled variant of selectBySsn. The borrowed connection is handed back in finally whether the
     * lookup succeeds, finds nothing, or throws.
     */
    public TemporaryBadgeRecord selectBySsn(String ssn) throws Exception
    {
        Connection conn = null;
        TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
        badgeRecord.setSuccess(false);
        PreparedStatement stmt = null;
        try
        {
            conn=ConnectionManager.getConnection();
            stmt = conn.prepareStatement(SELECT_BY_SSN);
            stmt.setString(1, ssn);
            BadgeSet badgeSet = new BadgeSet(stmt);
            if(badgeSet.next())
            {
                badgeRecord.setProxNumber(badgeSet.proxNumber());
                badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
                badgeRecord.setIssueNumber(badgeSet.issueNumber());
                badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
                badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
                badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
                badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.empPhysicalBadgeNumber());
                badgeRecord.setSiteCode(badgeSet.siteCode());
                badgeRecord.setGlueId(badgeSet.glueId());
                badgeRecord.setFacilityCode(badgeSet.facilityCode());
                badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
                badgeRecord.setSSN(badgeSet.ssn());
                badgeRecord.setBadgeType("TEMPORARY");
                badgeRecord.success = true;
            }
            else
            {
                badgeRecord = null;
            }

            badgeSet.close();
            stmt.close();
        }
        catch (Exception e)
        {
            log.error("TemporaryBadge selectBySSN: " + e.toString());
            throw new Exception(e.toString());
        }
        finally
        {
            ConnectionManager.returnConnection(conn);
        }
        return badgeRecord;
    }

    /**
     * Unlike the other lookups, this one does not declare any checked exception. An SQLException
     * is logged without its details and turned into a null return, so null here means either "no
     * row" or "database error". Runtime exceptions still propagate.
     */
    public TemporaryBadgeRecord select(Connection conn, String proxNumber) 
    {
        TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
        PreparedStatement stmt = null;
        try
        {
            try 
            {
                stmt = conn.prepareStatement(TEMP_BADGE_QUERY);
                stmt.setString(1, proxNumber);
                BadgeSet badgeSet = new BadgeSet(stmt);
                if(badgeSet.next())
                {
                    badgeRecord.setProxNumber(badgeSet.proxNumber());
                    badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
                    badgeRecord.setIssueNumber(badgeSet.issueNumber());
                    badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
                    badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
                    badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
                    badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.empPhysicalBadgeNumber());
                    badgeRecord.setSiteCode(badgeSet.siteCode());
                    badgeRecord.setGlueId(badgeSet.glueId());
                    badgeRecord.setFacilityCode(badgeSet.facilityCode());
                    badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
                    badgeRecord.setSSN(badgeSet.ssn());
                    badgeRecord.setBadgeType("TEMPORARY");
                    badgeRecord.success = true;
                }
                else
                {
                    badgeRecord = null;
                }
                // Closing the statement also closes its result set under JDBC, so the
                // badgeSet.close that follows acts on an already-closed result set, which JDBC
                // treats as a no-op.
                stmt.close();
                badgeSet.close();
            } 
            catch (SQLException ex) 
            {
                log.error("TemporaryBadge select Error: Selecting Temporary Badge");
                badgeRecord = null;
            }
            // On the error path the statement may be open still. Closing it a second time after
            // success has no effect.
            if (stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) { }
            }
            return badgeRecord;
        } 
        finally 
        {
             
        }
    }
    
     /**
      * Matches both the physical badge number and the site code on a pooled connection, using the
      * first matching row. An SQLException is printed and rethrown unchanged rather than wrapped,
      * and the connection is returned in finally.
      */
     public TemporaryBadgeRecord selectByBadgeNumber(String badgeNumber, String siteCode) throws Exception
    {
        TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
        PreparedStatement statement = null;
        Connection conn = null;
            
        try 
        {
            conn=ConnectionManager.getConnection();
            statement = conn.prepareStatement(SELECT_BY_PHYSICAL_BADGE);
            statement.setString(1, badgeNumber);
            statement.setString(2, siteCode);
            BadgeSet badgeSet = new BadgeSet(statement);
            if(badgeSet.next())
            {
                badgeRecord.setProxNumber(badgeSet.proxNumber());
                badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
                badgeRecord.setIssueNumber(badgeSet.issueNumber());
                badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
                badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
                badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
                badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.empPhysicalBadgeNumber());
                badgeRecord.setSiteCode(badgeSet.siteCode());
                badgeRecord.setGlueId(badgeSet.glueId());
                badgeRecord.setFacilityCode(badgeSet.facilityCode());
                badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
                badgeRecord.setSSN(badgeSet.ssn());
                badgeRecord.setBadgeType("TEMPORARY");
                badgeRecord.success = true;
            }
            else
            {
                badgeRecord = null;
            }
            
            badgeSet.close();
            statement.close();
        } 
        catch (SQLException ex)
        {
            ex.printStackTrace();
            throw ex;
        }
        finally
        {
            ConnectionManager.returnConnection(conn);
        }
        return badgeRecord;
    }

     /**
      * Connection-passing variant of the badge and site lookup. The caller's connection is left
      * open, and no match returns null.
      */
     public TemporaryBadgeRecord selectByBadgeNumber(Connection conn,String badgeNumber, String siteCode) throws Exception
     {
         TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
         PreparedStatement statement = null;
         try
         {
             statement = conn.prepareStatement(SELECT_BY_PHYSICAL_BADGE);
             statement.setString(1, badgeNumber);
             statement.setString(2, siteCode);
             BadgeSet badgeSet = new BadgeSet(statement);
             if(badgeSet.next())
             {
                 badgeRecord.setProxNumber(badgeSet.proxNumber());
                 badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
                 badgeRecord.setIssueNumber(badgeSet.issueNumber());
                 badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
                 badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
                 badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
                 badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.empPhysicalBadgeNumber());
                 badgeRecord.setSiteCode(badgeSet.siteCode());
                 badgeRecord.setGlueId(badgeSet.glueId());
                 badgeRecord.setFacilityCode(badgeSet.facilityCode());
                 badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
                 badgeRecord.setSSN(badgeSet.ssn());
                 badgeRecord.setBadgeType("TEMPORARY");
                 badgeRecord.success = true;
             }
             else
             {
                 badgeRecord = null;
             }

             badgeSet.close();
             statement.close();
         }
         catch (SQLException ex)
         {
             // The failure message and flag set here go on a local record that is not returned,
             // because the method then throws. The caller receives only the wrapped Exception
             // text.
             badgeRecord.success = false;
             badgeRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
            log.error("TemporaryBadge selectByBadgeNumber: " + ex.toString());
            throw new Exception("select: SQLException:" + ex.getMessage());
        } 
         return badgeRecord;
     }

    /**
     * Returns every row with this physical badge number across all sites, on the caller's
     * connection. The Vector holds TemporaryBadgeRecord objects and is empty when nothing matches.
     * The success flag is not set on these records, while the pooled overload sets it to true.
     */
    public Vector selectMultipleByBadgeNumber(String badgeNumber, Connection conn ) throws SQLException
    {
        Vector records = new Vector();
        PreparedStatement _statement = null;
        
        
        try 
        {
            // The column list matches SELECT_MULTIPLE_BY_PHYSICAL_BADGE, so BadgeSet's positional
            // reads line up.
            _statement = conn.prepareStatement("select prox_number, physical_badge_number, issue_number, "
                    + "assign_date_time, expire_date_time, permanent_prox_number, emp_physical_badge_number, site_code, "
                    + "glue_id, facility_code, long_prox_number, ssn  "
                    + "from temporary_badge where physical_badge_number = ?");
            _statement.setString(1, badgeNumber);
            BadgeSet badgeSet = new BadgeSet(_statement);
            // Each row gets its own record, since the same record object cannot be reused across
            // iterations when its reference is stored in the Vector.
            while(badgeSet.next())
            {
                TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
                badgeRecord.setProxNumber(badgeSet.proxNumber());
                badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
                badgeRecord.setIssueNumber(badgeSet.issueNumber());
                badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
                badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
                badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
                badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.empPhysicalBadgeNumber());
                badgeRecord.setSiteCode(badgeSet.siteCode());
                badgeRecord.setFacilityCode(badgeSet.facilityCode());
                badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
                badgeRecord.setGlueId(badgeSet.glueId());
                badgeRecord.setSSN(badgeSet.ssn());
                badgeRecord.setBadgeType("TEMPORARY");
                // The Vector keeps the database's row order. The query has no ORDER BY, so that
                // order is not fixed.
                records.addElement(badgeRecord);
            }
            badgeSet.close();
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
            throw ex;
        }
        finally
        {
            if (_statement != null)
            {
                _statement.close();
                _statement = null;
            }
        }

        return records;
    }

    /**
     * Pooled multi-row lookup. An SQLException only sets the error flag, so the statement is
     * closed and the connection returned before a new SQLException is thrown. That new
     * SQLException carries fixed text, while the original details are printed to standard error.
     */
    public Vector selectMultipleByBadgeNumber(String badgeNumber) throws Exception
    {
        Vector records = new Vector();
        Connection conn = null;
        PreparedStatement _statement = null;
        boolean error = false;
        try
        {
            conn = ConnectionManager.getConnection();
            _statement = conn.prepareStatement(SELECT_MULTIPLE_BY_PHYSICAL_BADGE);
            _statement.setString(1, badgeNumber);
            BadgeSet badgeSet = new BadgeSet(_statement);
            while(badgeSet.next())
            {
                TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
                badgeRecord.setProxNumber(badgeSet.proxNumber());
                badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
                badgeRecord.setIssueNumber(badgeSet.issueNumber());
                badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
                badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
                badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
                badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.empPhysicalBadgeNumber());
                badgeRecord.setSiteCode(badgeSet.siteCode());
                badgeRecord.setGlueId(badgeSet.glueId());
                badgeRecord.setFacilityCode(badgeSet.facilityCode());
                badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
                badgeRecord.setSSN(badgeSet.ssn());
                badgeRecord.setBadgeType("TEMPORARY");
                badgeRecord.success = true;
                records.addElement(badgeRecord);
            }
            badgeSet.close();
            _statement.close();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
            error = true;
        }
        finally
        {
            if (_statement != null)
            {
                try { _statement.close(); } catch (SQLException ignore) { }
            }
            ConnectionManager.returnConnection(conn);
            // Throwing from finally is the only way an SQL error leaves this method. Other
            // exceptions skip the catch and propagate after the cleanup above.
            if (error)
                throw new SQLException("select: SQLException: selectMultipleByBadgeNumber");
        }
        return records;
    }
    /**
     * Changes physical_badge_number and assign_date_time on rows matching prox_number. The update
     * count is not checked, so an unknown prox number updates nothing and reports no error.
     */
    public void updateTempBadge(Connection _conn, String temporaryProxNumber, String physBadgeNumber,
            String assignDate) throws Exception
    {
        PreparedStatement _statement = null;

        try 
        {
            _statement = _conn.prepareStatement("update temporary_badge set physical_badge_number = ?, " 
                    + "assign_date_time = ? where prox_number = ?");

            _statement.setString(1, physBadgeNumber);
            _statement.setString(2, assignDate);
            _statement.setString(3, temporaryProxNumber);
            _statement.execute();
        } 
        catch (SQLException ex) 
        {
            ex.printStackTrace();
            throw new Exception("update: SQLException:" + ex.getMessage());
        }
        finally
        {
            if (_statement != null)
            {
                _statement.close();
                _statement = null;
            }
        }
    }

    /**
     * Same update keyed on long_prox_number. Other columns, including prox_number and
     * expire_date_time, are left as they are.
     */
    public void updateTempBadgeWithLongProxNumber(Connection _conn, String temporaryLongProxNumber, String physBadgeNumber, String assignDate) throws Exception
    {
        PreparedStatement _statement = null;

        try
        {
            _statement = _conn.prepareStatement("update temporary_badge set physical_badge_number = ?, "
                    + "assign_date_time = ? where long_prox_number = ?");

            _statement.setString(1, physBadgeNumber);
            _statement.setString(2, assignDate);
            _statement.setString(3, temporaryLongProxNumber);
            _statement.execute();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
            throw new Exception("update: SQLException:" + ex.getMessage());
        }
        finally
        {
            if (_statement != null)
            {
                _statement.close();
                _statement = null;
            }
        }
    }


    /**
     * A thin cursor over one query. The constructor executes the already-bound statement right
     * away, so every parameter must be set before construction. The accessors read the current row
     * by position and are valid only after next() has returned true. close releases the result set
     * only, and the statement stays the caller's to close.
     */
    class BadgeSet
    {
        PreparedStatement statement_ = null;
        ResultSet resultSet_ = null;
       
        /**
         * The statement is executed inside the constructor, so a query error surfaces as an
         * SQLException from new BadgeSet(...).
         */
        public BadgeSet(PreparedStatement statement) throws SQLException
        {
            statement_ = statement;
            resultSet_ = statement.executeQuery();        
        }
       
        /**
         * Positions 1 to 12 mirror the select list shared by the queries above, for example
         * prox_number at 1 and ssn at 12.
         */
        public String proxNumber() throws SQLException
        {
            return resultSet_.getString(1);
        }
       
        public String physicalBadgeNumber() throws SQLException
        {
            return resultSet_.getString(2);
        }
       
        public String issueNumber() throws SQLException
        {
            return resultSet_.getString(3);
        }
       
        public String assignDateTime() throws SQLException
        {
            return resultSet_.getString(4);
        }
       
        public String expireDateTime() throws SQLException
        {
            return resultSet_.getString(5);
        }
       
        public String permanentProxNumber() throws SQLException
        {
            return resultSet_.getString(6);
        }
       
        public String empPhysicalBadgeNumber() throws SQLException
        {
            return resultSet_.getString(7);
        }
       
        public String siteCode() throws SQLException
        {
            return resultSet_.getString(8);
        }
       
        /**
         * Position 9 is glue_id in every select, even though insertTempBadgeWithLongProxNumber
         * binds glue_id as its eleventh parameter.
         */
        public String glueId() throws SQLException
        {
            return resultSet_.getString(9);
        }
    
        public String facilityCode() throws SQLException
        {
            return resultSet_.getString(10);
        }
       
        public String longProxNumber() throws SQLException
        {
            return resultSet_.getString(11);
        }
        public String ssn() throws SQLException
        {
            return resultSet_.getString(12);
        }
 
        /**
         * Advances to the next row and returns false once the rows are exhausted. On the first
         * call it tells whether any row matched.
         */
        public boolean next() throws SQLException
        {
            return resultSet_.next();
        }

        /**
         * Only the result set is closed here. Callers close the PreparedStatement themselves, as
         * every method above does on its success path.
         */
        public void close() throws SQLException
        {
            resultSet_.close();
        }
    } 
}
