/*
 * Reads, inserts, updates and deletes rows of the temporary_badge table through JDBC prepared
 * statements. Lookups by prox_number, long_prox_number, ssn or physical_badge_number run a
 * twelve-column query and read it through the inner BadgeSet by column position, copying each
 * column into a TemporaryBadgeRecord whose badge type is set to "TEMPORARY". Most lookups come in
 * pairs: the form taking a Connection uses the caller's connection and leaves it open, while the
 * form without one borrows a connection from ConnectionManager and hands it back in a finally
 * block. Single-row lookups return null when nothing matches, so callers must test for null before
 * reading success.
 */
package com.draravex.lmac.transactions.labor.common.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.TemporaryBadgeRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Provides the methods to query and manipulate temporary badges in the database.
 */
public class TemporaryBadge
{
  /**
   * Selects the twelve badge columns for one prox_number; the column order here is what BadgeSet's
   * positional getters 1 to 12 rely on, so any column added or reordered must be changed there
   * too.
   */
  public final String TEMP_BADGE_QUERY =
    "select prox_number, physical_badge_number, issue_number, " +
    "assign_date_time, expire_date_time, permanent_prox_number, " +
    "emp_physical_badge_number, site_code, glue_id, facility_code," +
    "long_prox_number, ssn from temporary_badge where prox_number = ?";

  /**
   * Same twelve columns in the same order, keyed on long_prox_number instead of prox_number.
   */
  public final String TEMP_BADGE_QUERY2 =
    "select prox_number, physical_badge_number, issue_number, " +
    "assign_date_time, expire_date_time, permanent_prox_number, " +
    "emp_physical_badge_number, site_code, glue_id, facility_code," +
    "long_prox_number, ssn from temporary_badge where long_prox_number = ?";

  /**
   * Same twelve columns in the same order, keyed on the ssn column; the select methods read only
   * the first returned row.
   */
  public final String SELECT_BY_SSN =
    "select prox_number, physical_badge_number, issue_number, " +
    "assign_date_time, expire_date_time, permanent_prox_number, " +
    "emp_physical_badge_number, site_code, glue_id, facility_code," +
    "long_prox_number, ssn from temporary_badge where ssn = ?";

  /**
   * Keyed on both physical_badge_number and site_code, so callers bind two parameters in that
   * order.
   */
  public final String SELECT_BY_PHYSICAL_BADGE =
    "select prox_number, physical_badge_number, issue_number, " +
    "assign_date_time, expire_date_time, permanent_prox_number, " +
    "emp_physical_badge_number, site_code, glue_id, facility_code," +
    "long_prox_number,ssn from temporary_badge where physical_badge_number = ? " +
    "and site_code = ?";

  /**
   * Keyed on physical_badge_number alone, with no site_code condition, so rows from several sites
   * can match the same badge number.
   */
  public final String SELECT_MULTIPLE_BY_PHYSICAL_BADGE =
    "select prox_number, physical_badge_number, issue_number, " +
    "assign_date_time, expire_date_time, permanent_prox_number, " +
    "emp_physical_badge_number, site_code, glue_id, facility_code, " +
    "long_prox_number, ssn from temporary_badge where physical_badge_number = ?";

  /**
   * Shared by closeStatement and the select methods, which log errors here before rethrowing or
   * returning null.
   */
  Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

  // Reads the columns of a badge query by position, in the order of the queries above.
  class BadgeSet {
    /**
     * Kept alongside the result set although only the constructor reads it; closing it remains the
     * caller's job.
     */
    PreparedStatement statement_ = null;
    ResultSet resultSet_ = null;

    /**
     * Runs the query at construction, so every parameter must already be bound; the cursor starts
     * before the first row and next() must return true before any getter is called.
     */
    public BadgeSet(PreparedStatement statement) throws SQLException {
      statement_ = statement;
      resultSet_ = statement.executeQuery();
    }
    /**
     * Each getter reads one column by position, 1 to 12, matching the select lists in the query
     * constants; a query with a different column order would silently put values in the wrong
     * record fields.
     */
    public String proxNumber() throws SQLException {
      return resultSet_.getString(1);
    }
    public String physicalBadgeNumber() throws SQLException {
      return resultSet_.getString(2);
    }
    public String issueNumber() throws SQLException {
      return resultSet_.getString(3);
    }
    public String assignDateTime() throws SQLException {
      return resultSet_.getString(4);
    }
    public String expireDateTime() throws SQLException {
      return resultSet_.getString(5);
    }
    public String permanentProxNumber() throws SQLException {
      return resultSet_.getString(6);
    }
    public String empPhysicalBadgeNumber() throws SQLException {
      return resultSet_.getString(7);
    }
    public String siteCode() throws SQLException {
      return resultSet_.getString(8);
    }
    public String glueId() throws SQLException {
      return resultSet_.getString(9);
    }
    public String facilityCode() throws SQLException {
      return resultSet_.getString(10);
    }
    public String longProxNumber() throws SQLException {
      return resultSet_.getString(11);
    }
    public String ssn() throws SQLException {
      return resultSet_.getString(12);
    }
    /**
     * Advances the cursor; the single-row lookups call it once, the multiple-row lookups loop
     * until it returns false.
     */
    public boolean next() throws SQLException {
      return resultSet_.next();
    }
    /**
     * Closes only the result set; the statement passed to the constructor is closed separately by
     * each caller.
     */
    public void close() throws SQLException {
      resultSet_.close();
    }
  }

  // Closes a statement if it was prepared, logging any error instead of throwing it.
  private void closeStatement(PreparedStatement statement) {
    if (statement != null) {
      try {
        statement.close();
      }
      catch (SQLException ex) {
        // The error is logged rather than thrown, so this can run in finally blocks without hiding
        // an exception already in flight.
        log.error("TemporaryBadge closeStatement: " + ex.toString());
      }
    }
  }

  /**
   * Deletes every row whose prox_number equals the argument; zero matching rows is not an error.
   * The caller's connection is neither committed nor closed here, and an SQLException is rethrown
   * as a plain Exception with the prefix "delete: SQLException:".
   */
  public void deleteTempBadge(String proxNumber, Connection _conn)
    throws Exception {
    PreparedStatement _statement = null;
    try {
      _statement = _conn.prepareStatement("delete from temporary_badge " +
          "where prox_number = ?");
      _statement.setString(1, proxNumber);
      _statement.execute();
    }
    catch (SQLException ex) {
      // The stack trace is printed because the rethrown Exception carries only the message, not
      // the original cause.
      ex.printStackTrace();
      throw new Exception("delete: SQLException:" + ex.getMessage());
    }
    finally {
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
  }

  /**
   * Returns true when a row with this prox_number exists. Only the first row is read, so
   * duplicates still give true; a null argument matches no row under SQL equality and gives false.
   */
  public boolean existsTempBadge(String proxNumber, Connection _conn)
    throws Exception {
    boolean exist = false;
    PreparedStatement _statement = null;
    ResultSet _resultSet = null;
    try {
      String selectedProx = null;
      _statement = _conn.prepareStatement("select prox_number from temporary_badge " +
                                          "where prox_number = ?");
      _statement.setString(1, proxNumber);
      _resultSet = _statement.executeQuery();
      // At most one row is examined; a missing row leaves selectedProx null and the result false.
      if (_resultSet.next()) {
        selectedProx = _resultSet.getString(1);
      }
      exist = (selectedProx != null);
    }
    catch (SQLException ex) {
      ex.printStackTrace();
      throw new Exception("exists: SQLException:" + ex.getMessage());
    }
    finally {
      // The result set is closed before the statement that produced it; both run even when the
      // query threw.
      if (_resultSet != null) {
        _resultSet.close();
        _resultSet = null;
      }
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
    return exist;
  }

  /**
   * Same check as existsTempBadge but on long_prox_number; it reads the long_prox_number column
   * back and reports true when the first matching row has it non-null.
   */
  public boolean existsTempBadgeWithLongProxNumber(String longProxNumber,
    Connection _conn)
    throws Exception {
    boolean exist = false;
    PreparedStatement _statement = null;
    ResultSet _resultSet = null;
    try {
      String selectedProx = null;
      _statement = _conn.prepareStatement("select long_prox_number from temporary_badge " +
                                          "where long_prox_number = ?");
      _statement.setString(1, longProxNumber);
      _resultSet = _statement.executeQuery();
      if (_resultSet.next()) {
        selectedProx = _resultSet.getString(1);
      }
      exist = (selectedProx != null);
    }
    catch (SQLException ex) {
      ex.printStackTrace();
      throw new Exception("exists: SQLException:" + ex.getMessage());
    }
    finally {
      if (_resultSet != null) {
        _resultSet.close();
        _resultSet = null;
      }
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
    return exist;
  }

  /**
   * Inserts one row filling eight columns; facility_code, long_prox_number, glue_id and ssn are
   * not named, so they take whatever the table gives omitted columns. Dates are bound as strings,
   * so their format must already suit the database. Failures come back as an SQLException with the
   * prefix "insert: SQLException:".
   */
  public void insertTempBadge(Connection _conn, String temporaryProxNumber,
                              String physBadgeNumber, String issueNumber,
                              String assignDate, String expireDate,
                              String permanentProxNumber,
                              String empPhysBadgeNumber,
                              String siteCode) throws SQLException {
    PreparedStatement _statement = null;
    try {
      _statement = _conn.prepareStatement("insert into temporary_badge " +
        "(prox_number, physical_badge_number, issue_number, assign_date_time, " +
        "expire_date_time, permanent_prox_number, emp_physical_badge_number, " +
          "site_code) values (?, ?, ?, ?, ?, ?, ?, ?)");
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
    catch (SQLException ex) {
      // Printed here because the new SQLException carries only the original message text.
      ex.printStackTrace();
      throw new SQLException("insert: SQLException:" + ex.getMessage());
    }
    finally {
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
  }

  /**
   * Inserts all twelve columns. The bind order for the last four is facility_code,
   * long_prox_number, glue_id, ssn, which differs from the select lists where glue_id comes before
   * facility_code, so the parameter positions must follow this column list and not the query
   * constants.
   */
  public void insertTempBadgeWithLongProxNumber(Connection _conn, String temporaryProxNumber,
                              String physBadgeNumber, String issueNumber,
                              String assignDate, String expireDate,
                              String permanentProxNumber,
                              String empPhysBadgeNumber,
                              String siteCode,
                              String facilityCode,
                              String longProxNumber,
                              String Glue_id,
                              String ssn) throws SQLException {
    PreparedStatement _statement = null;
    try {
      _statement = _conn.prepareStatement("insert into temporary_badge " +
        "(prox_number, physical_badge_number, issue_number, assign_date_time, " +
        "expire_date_time, permanent_prox_number, emp_physical_badge_number, " +
          "site_code, facility_code, long_prox_number, glue_id, ssn) values " +
          "(?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?)");
      _statement.setString(1, temporaryProxNumber);
      _statement.setString(2, physBadgeNumber);
      _statement.setString(3, issueNumber);
      _statement.setString(4, assignDate);
      _statement.setString(5, expireDate);
      _statement.setString(6, permanentProxNumber);
      _statement.setString(7, empPhysBadgeNumber);
      _statement.setString(8, siteCode);
      _statement.setString(9, facilityCode);
      _statement.setString(10, longProxNumber);
      // Position 11 is glue_id in this insert's column list, not facility_code as in the selects.
      _statement.setString(11, Glue_id);
      _statement.setString(12, ssn);
      _statement.execute();
    }
    catch (SQLException ex) {
      ex.printStackTrace();
      throw new SQLException("insert: SQLException:" + ex.getMessage());
    }
    finally {
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
  }

  /**
   * Borrows a pooled connection, looks up one row by prox_number and returns a filled record with
   * success true, or null when no row matches. Any failure is logged and rethrown as an Exception
   * built from the original's toString(); the finally block closes the statement and returns the
   * connection on every path.
   */
  public TemporaryBadgeRecord select(String proxNumber) throws Exception {
    Connection conn = null;
    PreparedStatement stmt = null;
    // Starts with success false; on the found path it is set true, and on the not-found path the
    // record is replaced by null.
    TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
    badgeRecord.setSuccess( false );
    try {
        conn = ConnectionManager.getConnection();
        stmt = conn.prepareStatement(TEMP_BADGE_QUERY);
        stmt.setString(1, proxNumber);
        BadgeSet badgeSet = new BadgeSet(stmt);
        // Only the first row is copied; further rows with the same prox_number are ignored, and
        // without an order by which row comes first is up to the database.
        if (badgeSet.next()) {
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
            // Every record built in this class gets this badge type, so code holding a mixed set
            // of badge records can tell temporary ones apart.
            badgeRecord.setBadgeType("TEMPORARY");
            badgeRecord.success = true;
        }
        else {
            // Callers see no match as a null return, not as a record with success false.
            badgeRecord = null;
        }
        // Closed here on the normal path; the closeStatement call in finally also covers paths
        // where an exception skips these lines.
        badgeSet.close();
        stmt.close();
    }
    catch(Exception e)
    {
        log.error("TemporaryBadge select: "+e.toString());
        throw new Exception(e.toString());
    }
    finally
    {
        closeStatement(stmt);
        // Runs even when getConnection itself threw, in which case conn is still null.
        ConnectionManager.returnConnection(conn);
    }
    return badgeRecord;
  }

  /**
   * Same lookup as select but by long_prox_number on the caller's connection, which is left open.
   * The statement is closed inline on success and through closeStatement when an exception occurs;
   * errors are rethrown as an Exception built from the original's toString().
   */
  public TemporaryBadgeRecord selectByLongProxNumber(Connection conn, String longProxNumber) throws Exception {
    TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
    badgeRecord.setSuccess( false );
    PreparedStatement stmt = null;
    try {
        stmt = conn.prepareStatement(TEMP_BADGE_QUERY2);
        stmt.setString(1, longProxNumber);
        BadgeSet badgeSet = new BadgeSet(stmt);
        if (badgeSet.next()) {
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
        else {
            badgeRecord = null;
        }
        badgeSet.close();
        stmt.close();
        // Returning from inside the try is safe here because nothing remains to release once both
        // closes succeed.
        return badgeRecord;
    }
    catch(Exception e)
    {
        log.error("TemporaryBadge selectByLongProxNumber: "+e.toString());
        closeStatement(stmt);
        throw new Exception(e.toString());
    }
  }

  /**
   * Borrows a connection, looks up one row by long_prox_number and returns the record or null. The
   * statement is a local of the try block, so only the connection is handled in finally, and it
   * goes back to ConnectionManager on every path.
   */
  public TemporaryBadgeRecord selectByLongProxNumber(String longProxNumber) throws Exception {
    Connection conn = null;
    TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
    badgeRecord.setSuccess( false );
    try {
        conn = ConnectionManager.getConnection();
        PreparedStatement stmt = conn.prepareStatement(TEMP_BADGE_QUERY2);
        stmt.setString(1, longProxNumber);
        BadgeSet badgeSet = new BadgeSet(stmt);
        if (badgeSet.next()) {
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
        else {
            badgeRecord = null;
        }
        badgeSet.close();
        stmt.close();
    }
    catch(Exception e)
    {
        log.error("TemporaryBadge selectByLongProxNumber: "+e.toString());
        throw new Exception(e.toString());
    }
    finally
    {
        ConnectionManager.returnConnection(conn);
    }
    return badgeRecord;
}

/**
 * Looks up a row by the ssn column on the caller's connection and returns the first match or null.
 * If several rows share one ssn, only one is returned, and which one depends on database order
 * since the query has no order by.
 */
public TemporaryBadgeRecord selectBySsn(Connection conn, String ssn)
    throws Exception {
    TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
    badgeRecord.setSuccess( false );
    PreparedStatement stmt = null;
    try {
        stmt = conn.prepareStatement(SELECT_BY_SSN);
        stmt.setString(1, ssn);
        BadgeSet badgeSet = new BadgeSet(stmt);
        if (badgeSet.next()) {
            badgeRecord.setProxNumber(badgeSet.proxNumber());
            badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
            badgeRecord.setIssueNumber(badgeSet.issueNumber());
            badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
            badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
            badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
            badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.
                empPhysicalBadgeNumber());
            badgeRecord.setSiteCode(badgeSet.siteCode());
            badgeRecord.setGlueId(badgeSet.glueId());
            badgeRecord.setFacilityCode(badgeSet.facilityCode());
            badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
            badgeRecord.setSSN(badgeSet.ssn());
            badgeRecord.setBadgeType("TEMPORARY");
            badgeRecord.success = true;
        }
        else {
            badgeRecord = null;
        }
        badgeSet.close();
        stmt.close();
        return badgeRecord;
    }
    catch (Exception e) {
        log.error("TemporaryBadge selectBySsn: " + e.toString());
        // The caller's connection stays open; only the statement is released before the error is
        // rethrown.
        closeStatement(stmt);
        throw new Exception(e.toString());
    }
  }

  /**
   * Pooled-connection form of selectBySsn; same first-row rule and null on no match, with the
   * connection returned in finally even when the lookup fails.
   */
  public TemporaryBadgeRecord selectBySsn(String ssn)
    throws Exception {
    Connection conn = null;
    TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
    badgeRecord.setSuccess( false );
    try {
        conn = ConnectionManager.getConnection();
        PreparedStatement stmt = conn.prepareStatement(SELECT_BY_SSN);
        stmt.setString(1, ssn);
        BadgeSet badgeSet = new BadgeSet(stmt);
        if (badgeSet.next()) {
            badgeRecord.setProxNumber(badgeSet.proxNumber());
            badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
            badgeRecord.setIssueNumber(badgeSet.issueNumber());
            badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
            badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
            badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
            badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.
                empPhysicalBadgeNumber());
            badgeRecord.setSiteCode(badgeSet.siteCode());
            badgeRecord.setGlueId(badgeSet.glueId());
            badgeRecord.setFacilityCode(badgeSet.facilityCode());
            badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
            badgeRecord.setSSN(badgeSet.ssn());
            badgeRecord.setBadgeType("TEMPORARY");
            badgeRecord.success = true;
        }
        else {
            badgeRecord = null;
        }
        badgeSet.close();
        stmt.close();
    }
    catch (Exception e) {
        log.error("TemporaryBadge selectBySsn: " + e.toString());
        throw new Exception(e.toString());
    }
    finally {
        ConnectionManager.returnConnection(conn);
    }
    return badgeRecord;
  }

  /**
   * Caller-connection lookup by prox_number that declares no checked exception. An SQLException is
   * logged and turned into a null return, so null here means either no row or a database error;
   * unchecked exceptions, such as one from a null conn, still propagate.
   */
  public TemporaryBadgeRecord select(Connection conn, String proxNumber)  {
        // Unlike the other single-row lookups, success is not set to false first; it is set true
        // only on the found path.
        TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(TEMP_BADGE_QUERY);
            stmt.setString(1, proxNumber);
            BadgeSet badgeSet = new BadgeSet(stmt);
            if (badgeSet.next()) {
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
            else{
                badgeRecord = null;
            }
            // The statement is closed before its result set; under JDBC closing a statement also
            // closes its current result set, so the later close acts on an already-closed set.
            stmt.close();
            badgeSet.close();
        }
        catch(SQLException ex){
            log.error("TemporaryBadge select Error: Selecting Temporary Badge");
            closeStatement(stmt);
            // Discards any partly filled record so the caller cannot mistake it for a found badge.
            badgeRecord = null;
        }
        return badgeRecord;
    }

  /**
   * Looks up one row matching both the physical badge number and the site code on a pooled
   * connection. Returns the record with success true, or null when nothing matches; an
   * SQLException is logged and rethrown as an Exception with the prefix "select: SQLException:",
   * and the finally block closes the statement and returns the connection.
   */
  public TemporaryBadgeRecord selectByBadgeNumber(String badgeNumber,
    String siteCode) throws Exception {
    TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
    PreparedStatement statement = null;
    Connection conn = null;
    try {
        conn = ConnectionManager.getConnection();
        statement = conn.prepareStatement(SELECT_BY_PHYSICAL_BADGE);
        statement.setString(1, badgeNumber);
        statement.setString(2, siteCode);
        BadgeSet badgeSet = new BadgeSet(statement);
        if (badgeSet.next()) {
            badgeRecord.setProxNumber(badgeSet.proxNumber());
            badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
            badgeRecord.setIssueNumber(badgeSet.issueNumber());
            badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
            badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
            badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
            badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.
                empPhysicalBadgeNumber());
            badgeRecord.setSiteCode(badgeSet.siteCode());
            badgeRecord.setGlueId(badgeSet.glueId());
            badgeRecord.setFacilityCode(badgeSet.facilityCode());
            badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
            badgeRecord.setSSN(badgeSet.ssn());
            badgeRecord.setBadgeType("TEMPORARY");
            badgeRecord.success = true;
        }
        else {
            badgeRecord = null;
        }
        badgeSet.close();
        statement.close();
    }
    catch (SQLException ex) {
        // The record is marked failed with a message before the throw, but the throw means this
        // method never returns it.
        badgeRecord.success = false;
        badgeRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
        log.error("TemporaryBadge selectByBadgeNumber: " + ex.toString());
        throw new Exception("select: SQLException:" + ex.getMessage());
    }
    finally {
        closeStatement(statement);
        ConnectionManager.returnConnection(conn);
    }
    return badgeRecord;
  }

  /**
   * Same badge-and-site lookup on the caller's connection, which is left open. Only SQLException
   * is caught and rewrapped; other exceptions pass through unchanged.
   */
  public TemporaryBadgeRecord selectByBadgeNumber(Connection conn,
    String badgeNumber,
    String siteCode) throws Exception {
    TemporaryBadgeRecord badgeRecord = new TemporaryBadgeRecord();
    PreparedStatement statement = null;
    try {
        statement = conn.prepareStatement(SELECT_BY_PHYSICAL_BADGE);
        statement.setString(1, badgeNumber);
        statement.setString(2, siteCode);
        BadgeSet badgeSet = new BadgeSet(statement);
        if (badgeSet.next()) {
            badgeRecord.setProxNumber(badgeSet.proxNumber());
            badgeRecord.setPhysicalBadgeNumber(badgeSet.physicalBadgeNumber());
            badgeRecord.setIssueNumber(badgeSet.issueNumber());
            badgeRecord.setAssignDateTime(badgeSet.assignDateTime());
            badgeRecord.setExpireDateTime(badgeSet.expireDateTime());
            badgeRecord.setPermanentProxNumber(badgeSet.permanentProxNumber());
            badgeRecord.setEmpPhysicalBadgeNumber(badgeSet.
                empPhysicalBadgeNumber());
            badgeRecord.setSiteCode(badgeSet.siteCode());
            badgeRecord.setGlueId(badgeSet.glueId());
            badgeRecord.setFacilityCode(badgeSet.facilityCode());
            badgeRecord.setLongProxNumber(badgeSet.longProxNumber());
            badgeRecord.setSSN(badgeSet.ssn());
            badgeRecord.setBadgeType("TEMPORARY");
            badgeRecord.success = true;
        }
        else {
            badgeRecord = null;
        }
        badgeSet.close();
        statement.close();
        return badgeRecord;
    }
    catch (SQLException ex) {
        badgeRecord.success = false;
        badgeRecord.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
        log.error("TemporaryBadge selectByBadgeNumber: " + ex.toString());
        throw new Exception("select: SQLException:" + ex.getMessage());
    }
  }

  /**
   * Returns every row with this physical badge number, across all sites, on the caller's
   * connection. The result is an empty Vector, never null, when nothing matches; records built
   * here do not have success set. The original SQLException is rethrown unchanged after its stack
   * trace is printed.
   */
  public Vector selectMultipleByBadgeNumber(String badgeNumber, Connection conn)
    throws SQLException {
    Vector records = new Vector();
    PreparedStatement _statement = null;
    try {

      _statement = conn.prepareStatement(
        "select prox_number, physical_badge_number, issue_number, " +
          "assign_date_time, expire_date_time, permanent_prox_number, " +
          "emp_physical_badge_number, site_code, glue_id, facility_code, " +
          "long_prox_number, ssn " +
          " from temporary_badge where physical_badge_number = ?");
      _statement.setString(1, badgeNumber);
      BadgeSet badgeSet = new BadgeSet(_statement);
      // One new record per row, so each Vector element is independent; for example three matching
      // rows give a Vector of size 3 in database order.
      while (badgeSet.next()) {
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
        records.addElement(badgeRecord);
      }
      badgeSet.close();
    }
    catch (SQLException ex) {
      ex.printStackTrace();
      throw ex;
    }
    finally {
      // Runs on both paths, so the statement is released even when reading a row throws.
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
    return records;
  }

  /**
   * Pooled-connection form that returns every row with this physical badge number and sets success
   * true on each record. An SQLException is not thrown at once: it sets the error flag so the
   * statement and connection are released first, and then a new SQLException with a fixed message
   * is thrown from finally.
   */
  public Vector selectMultipleByBadgeNumber(String badgeNumber) throws Exception {

    Vector records = new Vector();
    Connection conn=null;
    PreparedStatement _statement = null;
    // Records whether the query failed, so the finally block can clean up before deciding whether
    // to throw.
    boolean error=false;
    try
    {
        conn = ConnectionManager.getConnection();
        _statement = conn.prepareStatement(
                "select prox_number, physical_badge_number, issue_number, " +
                "assign_date_time, expire_date_time, permanent_prox_number, " +
                "emp_physical_badge_number, site_code, glue_id, facility_code, long_prox_number, " +
                "ssn from temporary_badge where physical_badge_number = ?");

        _statement.setString(1, badgeNumber);
        BadgeSet badgeSet = new BadgeSet(_statement);

        while (badgeSet.next()) {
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
            badgeRecord.success=true;
            records.addElement(badgeRecord);
        }
        badgeSet.close();
        _statement.close();
    }
    catch (SQLException ex) {
        ex.printStackTrace();
        error=true;
    }
    finally
    {
        closeStatement(_statement);
        ConnectionManager.returnConnection(conn);
        // Throwing here happens after returnConnection, so the pooled connection goes back to
        // ConnectionManager even on failure; the fixed message drops the original error text,
        // which is only printed above.
        if(error)
        {
            throw new SQLException("select: SQLException: selectMultipleByBadgeNumber");
        }
    }
    return records;
  }

  /**
   * Sets physical_badge_number and assign_date_time on every row whose prox_number equals
   * temporaryProxNumber. The bind order is the two new values first and the key last; zero
   * matching rows is not reported, since the update count from execute is not checked.
   */
  public void updateTempBadge(Connection _conn, String temporaryProxNumber,
                              String physBadgeNumber, String assignDate)
    throws Exception {
    PreparedStatement _statement = null;
    try {
      _statement = _conn.prepareStatement("update temporary_badge set " +
        "physical_badge_number = ?, assign_date_time = ? where prox_number = ?");
      _statement.setString(1, physBadgeNumber);
      _statement.setString(2, assignDate);
      _statement.setString(3, temporaryProxNumber);
      _statement.execute();
    }
    catch (SQLException ex) {
      ex.printStackTrace();
      throw new Exception("update: SQLException:" + ex.getMessage());
    }
    finally {
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
  }

  /**
   * Same update as updateTempBadge but selects rows by long_prox_number, so a badge stored without
   * a long prox number is never touched here. Errors are rethrown as an Exception with the prefix
   * "update: SQLException:".
   */
  public void updateTempBadgeWithLongProxNumber(Connection _conn, String temporaryLongProxNumber,
                              String physBadgeNumber, String assignDate)
    throws Exception {
    PreparedStatement _statement = null;
    try {
      _statement = _conn.prepareStatement("update temporary_badge set " +
        "physical_badge_number = ?, assign_date_time = ? where long_prox_number = ?");
      _statement.setString(1, physBadgeNumber);
      _statement.setString(2, assignDate);
      _statement.setString(3, temporaryLongProxNumber);
      _statement.execute();
    }
    catch (SQLException ex) {
      ex.printStackTrace();
      throw new Exception("update: SQLException:" + ex.getMessage());
    }
    finally {
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
  }
}
