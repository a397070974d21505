/*
 * Reads and writes employee table rows over JDBC. Single-row lookups by prox number, long prox
 * number or SSN fill an EmployeeRecord or return null when no row matches; list lookups by
 * physical badge number or lmpeopls number fill a Vector; other methods insert, update, delete or
 * rewrite tids. Methods taking neither a Connection nor a statement borrow one from
 * ConnectionManager and return it in finally; the rest use the caller's and leave it open.
 * Full-row reads go through the inner EmployeeSet, which reads 40 columns by position, so every
 * select list it consumes keeps one column order.
 */
package com.draravex.lmac.transactions.labor.common.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.EmployeeRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * No method assigns any field of this class; the fields are SQL text and a logger. Each call
 * prepares and closes its own statements, so calls do not depend on one another through instance
 * state.
 */
public class Employee
{
  /**
   * Lists 40 columns in exactly the order the EmployeeSet getters read them: prox_number is
   * position 1, loan_department 10, tc1 to tc7 are 13 to 19, ssn 25, facility_code 38,
   * long_prox_number 39 and glue_id 40. Inserting or moving a column shifts every getter after it.
   * Its single parameter is the SSN.
   */
  public final String SSN_SELECT_QUERY = "select prox_number,  temporary_badge_flag,  temp_badge_assigned, "
    + "pin_number,  shift,  pay_code, occupation,  direct_indirect, team, loan_department,  loan_section,  loan_group, "
    + "tc1,  tc2,  tc3,  tc4,  tc5,  tc6,  tc7, tids,  suspend_date, last_name,  first_name,  middle_name, ssn,  "
    + "lmpeopls_number,  peopls_number, stars_number,  nt_login_id,  physical_badge_number, issue_number,  site_code,  badge_type, hire_date,  issue_date,  expire_date, "
    + "bargaining_unit, facility_code, long_prox_number, glue_id  from employee where ssn = ?";

  /**
   * Parameter 1 is the new prox number and parameter 2 the current one; every row holding the
   * current value is changed.
   */
  public final String UPDATE_PROX_QUERY = "UPDATE employee SET prox_number = ? WHERE prox_number = ?";
  /**
   * Parameters are, in order, the new long prox number, the facility code, the new short prox
   * number, and the current long prox number used to find the rows. All three badge columns are
   * written by one statement.
   */
  public final String UPDATE_LONG_PROX_QUERY = "UPDATE employee SET long_prox_number = ?, facility_code = ?, prox_number = ?  WHERE long_prox_number = ?";

  /**
   * Only the selectMinimal and selectMinimalByLongProx variants, both selectBySSN overloads and
   * delBySSN write to this logger; the other methods print stack traces to standard error or
   * report nothing.
   */
  Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

  /*  selectMinimal()
   */
  /*    Select from db employee only the minumin data needed to
   */
  /*    logon normal operators
   */
  public EmployeeRecord selectMinimal(String proxNumber, PreparedStatement _statement) throws Exception
  {
    // The caller owns the statement: it must already be prepared with one parameter for the prox
    // number and a select list whose first 24 columns line up with the positional reads below.
    // This method binds, executes and closes only the result set, so the same prepared statement
    // stays open for the caller's next lookup.
    ResultSet _resultSet = null;
    // The record is created up front and replaced by null when no row matches, so callers test for
    // null rather than for an empty record.
    EmployeeRecord employeeRecord = new EmployeeRecord();

    try
    {
      // execute the prepared query
      _statement.setString(1, proxNumber);
      // Under JDBC, executing a statement closes any result set it still had open, so a result set
      // from an earlier call on the same statement becomes unusable here.
      _resultSet = _statement.executeQuery();

      // Only the first row is read; further rows with the same prox number are ignored.
      if (_resultSet.next())
      {
        // The prox number comes from the argument, not the result, so the caller's select list
        // need not include it; reading starts with the temporary badge flag in column 1.
        employeeRecord.setProxNumber(proxNumber);
        employeeRecord.setTemporaryBadgeFlag(_resultSet.getString(1));
        employeeRecord.setTempBadgeAssigned(_resultSet.getString(2));
        employeeRecord.setLoanDepartment(_resultSet.getString(3));
        employeeRecord.setLoanSection(_resultSet.getString(4));
        employeeRecord.setLoanGroup(_resultSet.getString(5));
        // Columns 6 through 12 fill transaction class slots 0 through 6: the seventh column goes
        // to slot 1, the twelfth to slot 6.
        employeeRecord.setTransactionClasses(_resultSet.getString(6), 0);
        employeeRecord.setTransactionClasses(_resultSet.getString(7), 1);
        employeeRecord.setTransactionClasses(_resultSet.getString(8), 2);
        employeeRecord.setTransactionClasses(_resultSet.getString(9), 3);
        employeeRecord.setTransactionClasses(_resultSet.getString(10), 4);
        employeeRecord.setTransactionClasses(_resultSet.getString(11), 5);
        employeeRecord.setTransactionClasses(_resultSet.getString(12), 6);
        employeeRecord.setTids(_resultSet.getString(13));
        employeeRecord.setSuspendDate(_resultSet.getString(14));
        employeeRecord.setPeoplsNumber(_resultSet.getString(15));
        employeeRecord.setStarsNumber(_resultSet.getString(16));
        employeeRecord.setPhysicalBadgeNumber(_resultSet.getString(17));
        employeeRecord.setBadgeType(_resultSet.getString(18));
        employeeRecord.setHireDate(_resultSet.getString(19));
        employeeRecord.setExpireDate(_resultSet.getString(20));
        employeeRecord.setSiteCode(_resultSet.getString(21));
        // In this layout column 22 is the facility code and 23 the long prox number;
        // selectMinimalByLongProx reads those two positions the other way round.
        employeeRecord.setFacilityCode(_resultSet.getString(22));
        employeeRecord.setLongProxNumber(_resultSet.getString(23));
        employeeRecord.setGlueId(_resultSet.getString(24));

        // The department is the loan department, section and group joined with no separator,
        // skipping nulls. With "12", "A" and null the result is "12A"; with all three null it is
        // the empty string. Because there is no separator, "1" plus "23" and "12" plus "3" both
        // give "123".
        String department = "";
        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
      } else {
        // A null return is the only signal that no employee has this prox number.
        employeeRecord = null;
      }
    } catch (SQLException se) {
      // The message names the method so log lines from the several overloads can be told apart.
      log.error("Employee selectMinimal Error - Retrieving Employee Record: " + se.toString());
      // The SQLException is rethrown unchanged, so callers still see its SQL state and error code;
      // other exceptions pass through without being logged.
      throw (se);
    } finally {
      // Only the result set is closed here; the prepared statement belongs to the caller and must
      // stay open for reuse.
      if (_resultSet != null) {
        _resultSet.close();
        _resultSet = null;
      }
    }
    return employeeRecord;
  }

  /*  selectMinimalByLongProx()
   */
  /*    Select from db employee only the minumin data needed to
   */
  /*    logon normal operators
   */
  public EmployeeRecord selectMinimalByLongProx(String longProxNumber, PreparedStatement _statement) throws Exception
  {
    // The caller's statement takes the long prox number as its only parameter, and its select list
    // must carry the short prox number at position 22 and the facility code at 23; positions 1 to
    // 21 and 24 are read as in selectMinimal.
    ResultSet _resultSet = null;
    // Replaced by null when no row matches, exactly as in the prox number lookup.
    EmployeeRecord employeeRecord = new EmployeeRecord();

    try {
      // execute the prepared query
      _statement.setString(1, longProxNumber);
      _resultSet = _statement.executeQuery();

      // Only the first matching row is used.
      if (_resultSet.next())
      {
        // The short prox number has to come from the result because the lookup key here is the
        // long one.
        employeeRecord.setProxNumber(_resultSet.getString(22));
        employeeRecord.setTemporaryBadgeFlag(_resultSet.getString(1));
        employeeRecord.setTempBadgeAssigned(_resultSet.getString(2));
        employeeRecord.setLoanDepartment(_resultSet.getString(3));
        employeeRecord.setLoanSection(_resultSet.getString(4));
        employeeRecord.setLoanGroup(_resultSet.getString(5));
        employeeRecord.setTransactionClasses(_resultSet.getString(6), 0);
        employeeRecord.setTransactionClasses(_resultSet.getString(7), 1);
        employeeRecord.setTransactionClasses(_resultSet.getString(8), 2);
        employeeRecord.setTransactionClasses(_resultSet.getString(9), 3);
        employeeRecord.setTransactionClasses(_resultSet.getString(10), 4);
        employeeRecord.setTransactionClasses(_resultSet.getString(11), 5);
        employeeRecord.setTransactionClasses(_resultSet.getString(12), 6);
        employeeRecord.setTids(_resultSet.getString(13));
        employeeRecord.setSuspendDate(_resultSet.getString(14));
        employeeRecord.setPeoplsNumber(_resultSet.getString(15));
        employeeRecord.setStarsNumber(_resultSet.getString(16));
        employeeRecord.setPhysicalBadgeNumber(_resultSet.getString(17));
        employeeRecord.setBadgeType(_resultSet.getString(18));
        employeeRecord.setHireDate(_resultSet.getString(19));
        employeeRecord.setExpireDate(_resultSet.getString(20));
        employeeRecord.setSiteCode(_resultSet.getString(21));
        // Facility code is read from column 23 in this overload, one position after the prox
        // number.
        employeeRecord.setFacilityCode(_resultSet.getString(23));
        // The long prox number is copied from the argument, so it is not read from the result at
        // all.
        employeeRecord.setLongProxNumber(longProxNumber);
        employeeRecord.setGlueId(_resultSet.getString(24));

        // Same department rule as the other readers: for loan department "40", section null and
        // group "7" this yields "407".
        String department = "";
        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
      } else {
        employeeRecord = null;
      }
    } catch (SQLException se) {
      // The log text differs from the prox number lookup so a failure here can be traced to the
      // long prox path.
      log.error("Employee selectMinimalByLongProx Error - Retrieving Employee Record: " + se.toString());
      // Rethrown as the original SQLException after logging.
      throw (se);
    } finally {
      // The caller's statement is left open; only the result set produced here is closed.
      if (_resultSet != null) {
        _resultSet.close();
        _resultSet = null;
      }
    }
    return employeeRecord;
  }

  /*  selectMinimal()
   */
  /*    Select from db employee only the minumin data needed to
   */
  /*    logon normal operators
   */
  public EmployeeRecord selectMinimal(String proxNumber, Statement _statement) throws Exception
  {
    // Only the passed statement's connection is used: the query below is prepared and closed
    // inside this method, while the passed statement and its connection are left open for the
    // caller.
    ResultSet _resultSet = null;
    PreparedStatement _prepared = null;
    String query = null;
    String department = "";
    // Built before the query runs and set to null when no row is found.
    EmployeeRecord employeeRecord = new EmployeeRecord();

    try
    {
      // The select list has 24 columns and is filtered on prox_number; positions 22, 23 and 24 are
      // facility_code, long_prox_number and glue_id, matching the reads below.
      query = "select temporary_badge_flag,  temp_badge_assigned, " +
        "loan_department,  loan_section,  loan_group, tc1,  tc2,  tc3,  tc4,  tc5,  tc6,  tc7, " +
        "tids,  hire_date,  peopls_number, stars_number, physical_badge_number,  badge_type, " +
        "hire_date, expire_date, site_code,  facility_code, long_prox_number, glue_id  from employee where " +
        "prox_number = ?";

      // execute the prepared query on the statement's connection
      _prepared = _statement.getConnection().prepareStatement(query);
      // The prox number is bound as a parameter, never spliced into the SQL text.
      _prepared.setString(1, proxNumber);
      _resultSet = _prepared.executeQuery();
      // One row at most is consumed; any other rows with the same prox number are ignored.
      if (_resultSet.next())
      {
        // As in the PreparedStatement overload, the prox number is taken from the argument.
        employeeRecord.setProxNumber(proxNumber);
        employeeRecord.setTemporaryBadgeFlag(_resultSet.getString(1));
        employeeRecord.setTempBadgeAssigned(_resultSet.getString(2));
        employeeRecord.setLoanDepartment(_resultSet.getString(3));
        employeeRecord.setLoanSection(_resultSet.getString(4));
        employeeRecord.setLoanGroup(_resultSet.getString(5));
        employeeRecord.setTransactionClasses(_resultSet.getString(6), 0);
        employeeRecord.setTransactionClasses(_resultSet.getString(7), 1);
        employeeRecord.setTransactionClasses(_resultSet.getString(8), 2);
        employeeRecord.setTransactionClasses(_resultSet.getString(9), 3);
        employeeRecord.setTransactionClasses(_resultSet.getString(10), 4);
        employeeRecord.setTransactionClasses(_resultSet.getString(11), 5);
        employeeRecord.setTransactionClasses(_resultSet.getString(12), 6);
        employeeRecord.setTids(_resultSet.getString(13));
        employeeRecord.setSuspendDate(_resultSet.getString(14));
        employeeRecord.setPeoplsNumber(_resultSet.getString(15));
        employeeRecord.setStarsNumber(_resultSet.getString(16));
        employeeRecord.setPhysicalBadgeNumber(_resultSet.getString(17));
        employeeRecord.setBadgeType(_resultSet.getString(18));
        employeeRecord.setHireDate(_resultSet.getString(19));
        employeeRecord.setExpireDate(_resultSet.getString(20));
        employeeRecord.setSiteCode(_resultSet.getString(21));
        employeeRecord.setFacilityCode(_resultSet.getString(22));
        employeeRecord.setLongProxNumber(_resultSet.getString(23));
        employeeRecord.setGlueId(_resultSet.getString(24));

        // Department is the non-null parts of loan department, section and group concatenated;
        // "AB", "C", "D" gives "ABCD".
        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
      } else {
        // No match yields null, not an exception.
        employeeRecord = null;
      }
    } catch (SQLException se) {
      // Logged with the same text as the PreparedStatement overload, so the log alone does not
      // tell the two apart.
      log.error("Employee selectMinimal Error - Retrieving Employee Record: " + se.toString());
      // The SQLException becomes a plain Exception whose message is the original's toString, so
      // callers must catch Exception; the SQL state and error code are no longer available as
      // fields.
      throw new Exception(se.toString());
    } finally {
      // Closed in reverse order of creation: result set first, then the statement prepared above.
      // Each close is guarded because a failure in prepareStatement leaves both null.
      if (_resultSet != null) {
        _resultSet.close();
        _resultSet = null;
      }
      if (_prepared != null) {
        _prepared.close();
        _prepared = null;
      }
    }
    return employeeRecord;
  }

  /*  selectMinimalByLongProx()
   */
  /*    Select from db employee only the minumin data needed to
   */
  /*    logon normal operators
   */
  public EmployeeRecord selectMinimalByLongProx(String longProxNumber, Statement _statement) throws Exception
  {
    // Uses the passed statement only to reach its connection; the lookup is on long_prox_number,
    // and the passed statement and connection stay open.
    ResultSet _resultSet = null;
    PreparedStatement _prepared = null;
    String query = null;
    String department = "";
    // Set to null below when no row has this long prox number.
    EmployeeRecord employeeRecord = new EmployeeRecord();

    try
    {
      // In this select list facility_code is position 22 and prox_number 23, the reverse of the
      // PreparedStatement overload's layout, and the reads below follow this order.
      query = "select temporary_badge_flag,  temp_badge_assigned, " +
        "loan_department,  loan_section,  loan_group, tc1,  tc2,  tc3,  tc4,  tc5,  tc6,  tc7, " +
        "tids,  hire_date,  peopls_number, stars_number, physical_badge_number,  badge_type, " +
        "hire_date, expire_date, site_code,  facility_code, prox_number, glue_id  from employee where " +
        "long_prox_number = ?";

      // execute the prepared query on the statement's connection
      _prepared = _statement.getConnection().prepareStatement(query);
      // Binds the long prox number as the only parameter.
      _prepared.setString(1, longProxNumber);
      _resultSet = _prepared.executeQuery();
      // Only the first matching row is copied.
      if (_resultSet.next()) {
        // The short prox number is read from column 23 of this query.
        employeeRecord.setProxNumber(_resultSet.getString(23));
        employeeRecord.setTemporaryBadgeFlag(_resultSet.getString(1));
        employeeRecord.setTempBadgeAssigned(_resultSet.getString(2));
        employeeRecord.setLoanDepartment(_resultSet.getString(3));
        employeeRecord.setLoanSection(_resultSet.getString(4));
        employeeRecord.setLoanGroup(_resultSet.getString(5));
        employeeRecord.setTransactionClasses(_resultSet.getString(6), 0);
        employeeRecord.setTransactionClasses(_resultSet.getString(7), 1);
        employeeRecord.setTransactionClasses(_resultSet.getString(8), 2);
        employeeRecord.setTransactionClasses(_resultSet.getString(9), 3);
        employeeRecord.setTransactionClasses(_resultSet.getString(10), 4);
        employeeRecord.setTransactionClasses(_resultSet.getString(11), 5);
        employeeRecord.setTransactionClasses(_resultSet.getString(12), 6);
        employeeRecord.setTids(_resultSet.getString(13));
        employeeRecord.setSuspendDate(_resultSet.getString(14));
        employeeRecord.setPeoplsNumber(_resultSet.getString(15));
        employeeRecord.setStarsNumber(_resultSet.getString(16));
        employeeRecord.setPhysicalBadgeNumber(_resultSet.getString(17));
        employeeRecord.setBadgeType(_resultSet.getString(18));
        employeeRecord.setHireDate(_resultSet.getString(19));
        employeeRecord.setExpireDate(_resultSet.getString(20));
        employeeRecord.setSiteCode(_resultSet.getString(21));
        // Facility code is column 22 here.
        employeeRecord.setFacilityCode(_resultSet.getString(22));
        // The long prox number is taken from the argument rather than the result.
        employeeRecord.setLongProxNumber(longProxNumber);
        employeeRecord.setGlueId(_resultSet.getString(24));

        // Builds the department from whichever of loan department, section and group are non-null,
        // in that fixed order.
        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
      } else {
        // A missing row is reported by returning null.
        employeeRecord = null;
      }
    } catch (SQLException se) {
      // The log text names the long prox column so the failing lookup is identifiable.
      log.error("Employee selectMinimalByLongProx Error - Retrieving Employee Record by long_prox_number: " + se.toString());
      // Wrapped in a plain Exception carrying only the original's toString.
      throw new Exception(se.toString());
    } finally {
      // The result set and the statement prepared here are both closed; the caller's statement is
      // not touched.
      if (_resultSet != null) {
        _resultSet.close();
        _resultSet = null;
      }
      if (_prepared != null) {
        _prepared.close();
        _prepared = null;
      }
    }
    return employeeRecord;
  }

  /*  selectBySSN()
   */
  /*    Select from db active an EmployeeRecord object based on SSN
   * @exception Exception
   * @param SSN
   * @return Employee record retrieved
   */
  public EmployeeRecord selectBySSN(String ssn) throws java.sql.SQLException, Exception
  {
    // Borrows a connection from ConnectionManager for this single lookup and hands it back in
    // finally, whether a row is found, none is found, or the query fails.
    Connection _conn = null;
    PreparedStatement _statement = null;
    EmployeeRecord employeeRecord = new EmployeeRecord();
    // Stays null if preparing or binding fails, which the cleanup below checks before closing.
    EmployeeSet empSet = null;

    try
    {
      _conn = ConnectionManager.getConnection();
      // SSN_SELECT_QUERY supplies the 40-column order EmployeeSet expects.
      _statement = _conn.prepareStatement(SSN_SELECT_QUERY);
      _statement.setString(1, ssn);

      // EmployeeSet executes the query in its constructor, so the SSN has to be bound before this
      // line.
      empSet = new EmployeeSet(_statement);

      // Only the first row for this SSN is copied.
      if (empSet.next())
      {
        // Every column of the row is copied, unlike the minimal lookups, which skip names, SSN,
        // shift, pay code and other fields.
        employeeRecord.setProxNumber(empSet.proxNumber());
        employeeRecord.setTemporaryBadgeFlag(empSet.temporaryBadgeFlag());
        employeeRecord.setTempBadgeAssigned(empSet.temporaryBadgeAssigned());
        employeeRecord.setPinNumber(empSet.pinNumber());
        employeeRecord.setShift(empSet.shift());
        employeeRecord.setPayCode(empSet.payCode());
        employeeRecord.setOccupation(empSet.occupation());
        employeeRecord.setDirectIndirect(empSet.directIndirect());
        employeeRecord.setTeam(empSet.team());
        employeeRecord.setLoanDepartment(empSet.loanDepartment());
        employeeRecord.setLoanSection(empSet.loanSection());
        employeeRecord.setLoanGroup(empSet.loanGroup());
        // tc1 to tc7 map to transaction class slots 0 to 6.
        employeeRecord.setTransactionClasses(empSet.tc1(), 0);
        employeeRecord.setTransactionClasses(empSet.tc2(), 1);
        employeeRecord.setTransactionClasses(empSet.tc3(), 2);
        employeeRecord.setTransactionClasses(empSet.tc4(), 3);
        employeeRecord.setTransactionClasses(empSet.tc5(), 4);
        employeeRecord.setTransactionClasses(empSet.tc6(), 5);
        employeeRecord.setTransactionClasses(empSet.tc7(), 6);
        employeeRecord.setTids(empSet.tids());
        employeeRecord.setSuspendDate(empSet.suspendDate());
        employeeRecord.setLastName(empSet.lastName());
        employeeRecord.setFirstName(empSet.firstName());
        employeeRecord.setMiddleName(empSet.middleName());
        employeeRecord.setSsn(empSet.ssn());
        employeeRecord.setLmpeoplsNumber(empSet.lmpeoplsNumber());
        employeeRecord.setPeoplsNumber(empSet.peoplsNumber());
        employeeRecord.setStarsNumber(empSet.starsNumber());
        employeeRecord.setNtLoginId(empSet.ntLoginId());
        employeeRecord.setPhysicalBadgeNumber(empSet.physicalBadgeNumber());
        employeeRecord.setIssueNumber(empSet.issueNumber());
        employeeRecord.setSiteCode(empSet.siteCode());
        employeeRecord.setBadgeType(empSet.badgeType());
        employeeRecord.setHireDate(empSet.hireDate());
        employeeRecord.setIssueDate(empSet.issueDate());
        employeeRecord.setExpireDate(empSet.expireDate());
        employeeRecord.setBargainingUnit(empSet.bargainingUnit());
        employeeRecord.setFacilityCode(empSet.facilityCode());
        employeeRecord.setLongProxNumber(empSet.longProxNumber());
        employeeRecord.setGlueId(empSet.glueID());

        // Department example: loan department "55", section "B", group null gives "55B".
        String department = "";
        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
      }
      else
      {   // no records
        employeeRecord = null;    // return null value to calling method
      }
    }
    catch (SQLException se)
    {
      // The failure is logged before being passed on.
      log.error("Employee selectBySSN Error Retrieve EmployeeBySSN: " + se.toString());
      // Rethrown unchanged, keeping the SQLException type, unlike the Connection overload below,
      // which wraps it.
      throw se;
    }
    finally
    {
      // Cleanup closes the result set, then the statement, then returns the connection; any
      // exception raised while doing so is discarded, so the outcome of the call is decided only
      // by the main block.
      try
      {
        if (empSet != null) {
          empSet.close();
        }
        if (_statement != null) {
          _statement.close();
        }
        ConnectionManager.returnConnection(_conn);
      }
      catch (Exception e)
      {
      }
    }
    return employeeRecord;
  }

  /*  selectBySSN()
   */
  /*    Select from db active an EmployeeRecord object based on SSN
   */
  public EmployeeRecord selectBySSN(String ssn, Connection _conn) throws Exception
  {
    // Runs on the caller's connection, which it neither closes nor returns; only the statement and
    // result set made here are released.
    PreparedStatement _statement = null;
    EmployeeRecord employeeRecord = new EmployeeRecord();
    EmployeeSet empSet = null;

    try {
      // Built up only when a row is found; stays empty otherwise because the record itself becomes
      // null.
      String department = "";

      // Uses the shared 40-column SSN query so EmployeeSet's positional getters line up.
      _statement = _conn.prepareStatement(SSN_SELECT_QUERY);


      _statement.setString(1, ssn);
      // The query runs here, inside EmployeeSet's constructor, after the SSN is bound.
      empSet = new EmployeeSet(_statement);

      // First row only.
      if (empSet.next())
      {
        // Copies all 40 columns into the record.
        employeeRecord.setProxNumber(empSet.proxNumber());
        employeeRecord.setTemporaryBadgeFlag(empSet.temporaryBadgeFlag());
        employeeRecord.setTempBadgeAssigned(empSet.temporaryBadgeAssigned());
        employeeRecord.setPinNumber(empSet.pinNumber());
        employeeRecord.setShift(empSet.shift());
        employeeRecord.setPayCode(empSet.payCode());
        employeeRecord.setOccupation(empSet.occupation());
        employeeRecord.setDirectIndirect(empSet.directIndirect());
        employeeRecord.setTeam(empSet.team());
        employeeRecord.setLoanDepartment(empSet.loanDepartment());
        employeeRecord.setLoanSection(empSet.loanSection());
        employeeRecord.setLoanGroup(empSet.loanGroup());
        employeeRecord.setTransactionClasses(empSet.tc1(), 0);
        employeeRecord.setTransactionClasses(empSet.tc2(), 1);
        employeeRecord.setTransactionClasses(empSet.tc3(), 2);
        employeeRecord.setTransactionClasses(empSet.tc4(), 3);
        employeeRecord.setTransactionClasses(empSet.tc5(), 4);
        employeeRecord.setTransactionClasses(empSet.tc6(), 5);
        employeeRecord.setTransactionClasses(empSet.tc7(), 6);
        employeeRecord.setTids(empSet.tids());
        employeeRecord.setSuspendDate(empSet.suspendDate());
        employeeRecord.setLastName(empSet.lastName());
        employeeRecord.setFirstName(empSet.firstName());
        employeeRecord.setMiddleName(empSet.middleName());
        employeeRecord.setSsn(empSet.ssn());
        employeeRecord.setLmpeoplsNumber(empSet.lmpeoplsNumber());
        employeeRecord.setPeoplsNumber(empSet.peoplsNumber());
        employeeRecord.setStarsNumber(empSet.starsNumber());
        employeeRecord.setNtLoginId(empSet.ntLoginId());
        employeeRecord.setPhysicalBadgeNumber(empSet.physicalBadgeNumber());
        employeeRecord.setIssueNumber(empSet.issueNumber());
        employeeRecord.setSiteCode(empSet.siteCode());
        employeeRecord.setBadgeType(empSet.badgeType());
        employeeRecord.setHireDate(empSet.hireDate());
        employeeRecord.setIssueDate(empSet.issueDate());
        employeeRecord.setExpireDate(empSet.expireDate());
        employeeRecord.setBargainingUnit(empSet.bargainingUnit());
        employeeRecord.setFacilityCode(empSet.facilityCode());
        employeeRecord.setLongProxNumber(empSet.longProxNumber());
        employeeRecord.setGlueId(empSet.glueID());
        // Department concatenation as elsewhere: "9", null, "Z" gives "9Z".
        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
      } else {
        employeeRecord = null;    // return null value to calling method
      }
    } catch (SQLException se) {
      // Logged before wrapping.
      log.error("Employee selectBySSN Error Retrieve: " + se.toString());
      // Callers receive a plain Exception whose message is the SQLException's toString.
      throw new Exception(se.toString());
    } finally {
      // The result set is closed before the statement it came from.
      if (empSet != null) {
        empSet.close();
        empSet = null;
      }
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
    return employeeRecord;
  }

  /*  select()
   */
  /*    Select from db active an EmployeeRecord object based on proxNumber
   * @exception Exception
   * @param proxNumber
   * @return retrieved employee object
   */
  public EmployeeRecord select(String proxNumber) throws Exception
  {
    // Overwritten by the delegate's return value, which is null when no row has this prox number.
    EmployeeRecord employeeRecord = new EmployeeRecord();

    Connection _conn = null;
    try
    {
      // A pooled connection is borrowed for the duration of one lookup.
      _conn = ConnectionManager.getConnection();
      // selectByConnection prepares, runs and closes the statement on this connection.
      employeeRecord = selectByConnection(_conn, proxNumber);
    }
    catch (SQLException ex)
    {
      // The stack trace goes to standard error, not to the logger.
      ex.printStackTrace();
      // Rewrapped as a plain Exception whose message is "select: SQLException:" followed by the
      // original message.
      throw new Exception("select: SQLException:" + ex.getMessage());
    }
    finally
    {
      // The connection goes back to the pool in every outcome, including a null result.
      ConnectionManager.returnConnection(_conn);
    }
    return employeeRecord;
  }

  /*  selectByProxNumber()
   */
  /*    Select from db an active EmployeeRecord object based on proxNumber
   */
  public EmployeeRecord selectByProxNumber(String proxNumber, Connection _conn) throws java.sql.SQLException
  {
    // Runs on the caller's connection and leaves it open; any SQLException reaches the caller
    // unchanged after the statement and result set are closed.
    EmployeeRecord employeeRecord = new EmployeeRecord();
    EmployeeSet empSet = null;
    PreparedStatement _statement = null;
    // Holds the concatenated department for the single row read below.
    String department = "";

    try {
      // Same 40 columns in the same order as SSN_SELECT_QUERY, filtered on prox_number instead of
      // ssn.
      _statement = _conn.prepareStatement("select prox_number,  temporary_badge_flag,  temp_badge_assigned, " +
        "pin_number,  shift,  pay_code, occupation,  direct_indirect, team, loan_department,  loan_section,  loan_group, " +
        "tc1,  tc2,  tc3,  tc4,  tc5,  tc6,  tc7, tids,  suspend_date, last_name,  first_name,  middle_name, ssn,  " +
        "lmpeopls_number,  peopls_number, stars_number,  nt_login_id,  physical_badge_number, issue_number,  site_code,  badge_type, hire_date,  issue_date,  expire_date, " +
        "bargaining_unit,  facility_code, long_prox_number, glue_id  from employee where prox_number = ?");

      // bind parameters and execute
      _statement.setString(1, proxNumber);

      // Executes the bound query.
      empSet = new EmployeeSet(_statement);
      // Only the first matching row is used.
      if (empSet.next()) {
        // Every column of the row is copied.
        employeeRecord.setProxNumber(empSet.proxNumber());
        employeeRecord.setTemporaryBadgeFlag(empSet.temporaryBadgeFlag());
        employeeRecord.setTempBadgeAssigned(empSet.temporaryBadgeAssigned());
        employeeRecord.setPinNumber(empSet.pinNumber());
        employeeRecord.setShift(empSet.shift());
        employeeRecord.setPayCode(empSet.payCode());
        employeeRecord.setOccupation(empSet.occupation());
        employeeRecord.setDirectIndirect(empSet.directIndirect());
        employeeRecord.setTeam(empSet.team());
        employeeRecord.setLoanDepartment(empSet.loanDepartment());
        employeeRecord.setLoanSection(empSet.loanSection());
        employeeRecord.setLoanGroup(empSet.loanGroup());
        employeeRecord.setTransactionClasses(empSet.tc1(), 0);
        employeeRecord.setTransactionClasses(empSet.tc2(), 1);
        employeeRecord.setTransactionClasses(empSet.tc3(), 2);
        employeeRecord.setTransactionClasses(empSet.tc4(), 3);
        employeeRecord.setTransactionClasses(empSet.tc5(), 4);
        employeeRecord.setTransactionClasses(empSet.tc6(), 5);
        employeeRecord.setTransactionClasses(empSet.tc7(), 6);
        employeeRecord.setTids(empSet.tids());
        employeeRecord.setSuspendDate(empSet.suspendDate());
        employeeRecord.setLastName(empSet.lastName());
        employeeRecord.setFirstName(empSet.firstName());
        employeeRecord.setMiddleName(empSet.middleName());
        employeeRecord.setSsn(empSet.ssn());
        employeeRecord.setLmpeoplsNumber(empSet.lmpeoplsNumber());
        employeeRecord.setPeoplsNumber(empSet.peoplsNumber());
        employeeRecord.setStarsNumber(empSet.starsNumber());
        employeeRecord.setNtLoginId(empSet.ntLoginId());
        employeeRecord.setPhysicalBadgeNumber(empSet.physicalBadgeNumber());
        employeeRecord.setIssueNumber(empSet.issueNumber());
        employeeRecord.setSiteCode(empSet.siteCode());
        employeeRecord.setBadgeType(empSet.badgeType());
        employeeRecord.setHireDate(empSet.hireDate());
        employeeRecord.setIssueDate(empSet.issueDate());
        employeeRecord.setExpireDate(empSet.expireDate());
        employeeRecord.setBargainingUnit(empSet.bargainingUnit());
        employeeRecord.setFacilityCode(empSet.facilityCode());
        employeeRecord.setLongProxNumber(empSet.longProxNumber());
        employeeRecord.setGlueId(empSet.glueID());

        // Example: loan department "10", section "20", group "30" gives "102030".
        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
      } else {
        // Null tells the caller no row has this prox number.
        employeeRecord = null;
      }
    }
    catch (SQLException sql) {
      // The same SQLException object is rethrown as is.
      throw sql;
    } finally {
      // Result set first, then statement; the caller's connection is not closed.
      if (empSet != null) {
        empSet.close();
        empSet = null;
      }
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
    return employeeRecord;
  }

  /*  selectByLongProxNumber()
   */
  /*    Select from db active an EmployeeRecord object based on the longer ProxNumber
   * @exception Exception
   * @param longProxNumber
   * @return the retrieved employee object
   */
  public EmployeeRecord selectByLongProxNumber(String longProxNumber) throws Exception
  {
    // Borrows a pooled connection for one long prox number lookup and returns it in finally.
    EmployeeRecord employeeRecord = new EmployeeRecord();

    Connection _conn = null;

    PreparedStatement _statement = null;
    EmployeeSet empSet = null;

    try
    {
      // Borrowed here; returned in the finally block even if the query fails.
      _conn = ConnectionManager.getConnection();

      // retrieve the employee record associated with the long ProxNumber
      _statement = _conn.prepareStatement("select prox_number,  temporary_badge_flag,  temp_badge_assigned, " +
        "pin_number,  shift,  pay_code, occupation,  direct_indirect, team, loan_department,  loan_section,  loan_group, " +
        "tc1,  tc2,  tc3,  tc4,  tc5,  tc6,  tc7, tids,  suspend_date, last_name,  first_name,  middle_name, ssn,  " +
        "lmpeopls_number,  peopls_number, stars_number,  nt_login_id,  physical_badge_number, issue_number,  site_code,  badge_type, " +
        "hire_date,  issue_date,  expire_date, bargaining_unit, facility_code, long_prox_number, glue_id  from employee where long_prox_number = ?");
      // Binds the long prox number; the select list before it is the standard 40-column order.
      _statement.setString(1, longProxNumber);

      // create an iterator for the recordset
      empSet = new EmployeeSet(_statement);
      // Only the first matching row is read.
      if (empSet.next()) {
        // The short prox number is read from column 1, the first column of the standard order.
        employeeRecord.setProxNumber(empSet.proxNumber());
        employeeRecord.setTemporaryBadgeFlag(empSet.temporaryBadgeFlag());
        employeeRecord.setTempBadgeAssigned(empSet.temporaryBadgeAssigned());
        employeeRecord.setPinNumber(empSet.pinNumber());
        employeeRecord.setShift(empSet.shift());
        employeeRecord.setPayCode(empSet.payCode());
        employeeRecord.setOccupation(empSet.occupation());
        employeeRecord.setDirectIndirect(empSet.directIndirect());
        employeeRecord.setTeam(empSet.team());
        employeeRecord.setLoanDepartment(empSet.loanDepartment());
        employeeRecord.setLoanSection(empSet.loanSection());
        employeeRecord.setLoanGroup(empSet.loanGroup());
        employeeRecord.setTransactionClasses(empSet.tc1(), 0);
        employeeRecord.setTransactionClasses(empSet.tc2(), 1);
        employeeRecord.setTransactionClasses(empSet.tc3(), 2);
        employeeRecord.setTransactionClasses(empSet.tc4(), 3);
        employeeRecord.setTransactionClasses(empSet.tc5(), 4);
        employeeRecord.setTransactionClasses(empSet.tc6(), 5);
        employeeRecord.setTransactionClasses(empSet.tc7(), 6);
        employeeRecord.setTids(empSet.tids());
        employeeRecord.setSuspendDate(empSet.suspendDate());
        employeeRecord.setLastName(empSet.lastName());
        employeeRecord.setFirstName(empSet.firstName());
        employeeRecord.setMiddleName(empSet.middleName());
        employeeRecord.setSsn(empSet.ssn());
        employeeRecord.setLmpeoplsNumber(empSet.lmpeoplsNumber());
        employeeRecord.setPeoplsNumber(empSet.peoplsNumber());
        employeeRecord.setStarsNumber(empSet.starsNumber());
        employeeRecord.setNtLoginId(empSet.ntLoginId());
        employeeRecord.setPhysicalBadgeNumber(empSet.physicalBadgeNumber());
        employeeRecord.setIssueNumber(empSet.issueNumber());
        employeeRecord.setSiteCode(empSet.siteCode());
        employeeRecord.setBadgeType(empSet.badgeType());
        employeeRecord.setHireDate(empSet.hireDate());
        employeeRecord.setIssueDate(empSet.issueDate());
        employeeRecord.setExpireDate(empSet.expireDate());
        employeeRecord.setBargainingUnit(empSet.bargainingUnit());
        employeeRecord.setFacilityCode(empSet.facilityCode());
        employeeRecord.setLongProxNumber(empSet.longProxNumber());
        employeeRecord.setGlueId(empSet.glueID());

        // Example: section "S" and group "G" with a null department give "SG".
        String department = "";
        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
      } else {
        // Null reports that no row carries this long prox number.
        employeeRecord = null;
      }
    } catch (SQLException ex) {
      // Printed to standard error rather than logged.
      ex.printStackTrace();
      // The message uses the same "select: SQLException:" prefix as select, followed by the
      // original message.
      throw new Exception("select: SQLException:" + ex.getMessage());
    } finally {
      // Closes the result set, then the statement, then returns the connection.
      if (empSet != null) {
        empSet.close();
      }
      if (_statement != null) {
        _statement.close();
      }
      ConnectionManager.returnConnection(_conn);
    }
    return employeeRecord;
  }

  /*  selectByLongProxNumber()
   */
  /*    Select from db an active EmployeeRecord object based on the longer proxNumber
   */
  public EmployeeRecord selectByLongProxNumber(String longProxNumber, Connection _conn) throws java.sql.SQLException
  {
    // Caller's connection, left open; a failure surfaces as the driver's SQLException after
    // cleanup.
    EmployeeRecord employeeRecord = new EmployeeRecord();
    EmployeeSet empSet = null;
    PreparedStatement _statement = null;
    String department = "";

    try {
      // The standard 40-column list, filtered on long_prox_number.
      _statement = _conn.prepareStatement("select prox_number,  temporary_badge_flag,  temp_badge_assigned, " +
        "pin_number,  shift,  pay_code, occupation,  direct_indirect, team, loan_department,  loan_section,  loan_group, " +
        "tc1,  tc2,  tc3,  tc4,  tc5,  tc6,  tc7, tids,  suspend_date, last_name,  first_name,  middle_name, ssn,  " +
        "lmpeopls_number,  peopls_number, stars_number,  nt_login_id,  physical_badge_number, issue_number,  site_code,  badge_type, hire_date,  issue_date,  expire_date, " +
        "bargaining_unit,  facility_code, long_prox_number, glue_id  from employee where long_prox_number = ?");

      // bind parameters and execute
      _statement.setString(1, longProxNumber);

      // The query executes in the EmployeeSet constructor.
      empSet = new EmployeeSet(_statement);
      // First row only.
      if (empSet.next()) {
        employeeRecord.setProxNumber(empSet.proxNumber());
        employeeRecord.setTemporaryBadgeFlag(empSet.temporaryBadgeFlag());
        employeeRecord.setTempBadgeAssigned(empSet.temporaryBadgeAssigned());
        employeeRecord.setPinNumber(empSet.pinNumber());
        employeeRecord.setShift(empSet.shift());
        employeeRecord.setPayCode(empSet.payCode());
        employeeRecord.setOccupation(empSet.occupation());
        employeeRecord.setDirectIndirect(empSet.directIndirect());
        employeeRecord.setTeam(empSet.team());
        employeeRecord.setLoanDepartment(empSet.loanDepartment());
        employeeRecord.setLoanSection(empSet.loanSection());
        employeeRecord.setLoanGroup(empSet.loanGroup());
        employeeRecord.setTransactionClasses(empSet.tc1(), 0);
        employeeRecord.setTransactionClasses(empSet.tc2(), 1);
        employeeRecord.setTransactionClasses(empSet.tc3(), 2);
        employeeRecord.setTransactionClasses(empSet.tc4(), 3);
        employeeRecord.setTransactionClasses(empSet.tc5(), 4);
        employeeRecord.setTransactionClasses(empSet.tc6(), 5);
        employeeRecord.setTransactionClasses(empSet.tc7(), 6);
        employeeRecord.setTids(empSet.tids());
        employeeRecord.setSuspendDate(empSet.suspendDate());
        employeeRecord.setLastName(empSet.lastName());
        employeeRecord.setFirstName(empSet.firstName());
        employeeRecord.setMiddleName(empSet.middleName());
        employeeRecord.setSsn(empSet.ssn());
        employeeRecord.setLmpeoplsNumber(empSet.lmpeoplsNumber());
        employeeRecord.setPeoplsNumber(empSet.peoplsNumber());
        employeeRecord.setStarsNumber(empSet.starsNumber());
        employeeRecord.setNtLoginId(empSet.ntLoginId());
        employeeRecord.setPhysicalBadgeNumber(empSet.physicalBadgeNumber());
        employeeRecord.setIssueNumber(empSet.issueNumber());
        employeeRecord.setSiteCode(empSet.siteCode());
        employeeRecord.setBadgeType(empSet.badgeType());
        employeeRecord.setHireDate(empSet.hireDate());
        employeeRecord.setIssueDate(empSet.issueDate());
        employeeRecord.setExpireDate(empSet.expireDate());
        employeeRecord.setBargainingUnit(empSet.bargainingUnit());
        employeeRecord.setFacilityCode(empSet.facilityCode());
        employeeRecord.setLongProxNumber(empSet.longProxNumber());
        employeeRecord.setGlueId(empSet.glueID());
        // Department from the non-null loan parts; "A1", "B2", "C3" gives "A1B2C3".
        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
      } else {
        // No matching row yields null.
        employeeRecord = null;
      }
    }
    catch (SQLException sql) {
      // Rethrown without change.
      throw sql;
    } finally {
      // Both resources made here are released; the connection is not.
      if (empSet != null) {
        empSet.close();
        empSet = null;
      }
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
    return employeeRecord;
  }

  /*  selectByConnection()
   */
  /*    Select from db active an EmployeeRecord object based on proxNumber
   */
  public EmployeeRecord selectByConnection(Connection _conn, String proxNumber) throws SQLException
  {
    // Starts as a fresh record and becomes null if no row matches.
    EmployeeRecord employeeRecord = new EmployeeRecord();
    // Prepared before the try, so a failure here throws with nothing yet to close; once prepared,
    // the statement is closed in finally. No catch exists, so SQLExceptions reach the caller,
    // which for select means being wrapped there.
    PreparedStatement _statement = _conn.prepareStatement("select prox_number,  temporary_badge_flag,  temp_badge_assigned, " +
      "pin_number,  shift,  pay_code, occupation,  direct_indirect, team, loan_department,  loan_section,  loan_group, " +
      "tc1,  tc2,  tc3,  tc4,  tc5,  tc6,  tc7, tids,  suspend_date, last_name,  first_name,  middle_name, ssn,  " +
      "lmpeopls_number,  peopls_number, stars_number,  nt_login_id,  physical_badge_number, issue_number,  site_code,  badge_type, hire_date,  issue_date,  expire_date, " +
      "bargaining_unit, facility_code, long_prox_number, glue_id  from employee where prox_number = ?");
    EmployeeSet empSet = null;
    try {
    // bind parameters and execute
    _statement.setString(1, proxNumber);

    // Executes the query after the prox number is bound.
    empSet = new EmployeeSet(_statement);
    // Only the first matching row is copied.
    if (empSet.next()) {
      // All 40 columns are copied, in the order EmployeeSet reads them.
      employeeRecord.setProxNumber(empSet.proxNumber());
      employeeRecord.setTemporaryBadgeFlag(empSet.temporaryBadgeFlag());
      employeeRecord.setTempBadgeAssigned(empSet.temporaryBadgeAssigned());
      employeeRecord.setPinNumber(empSet.pinNumber());
      employeeRecord.setShift(empSet.shift());
      employeeRecord.setPayCode(empSet.payCode());
      employeeRecord.setOccupation(empSet.occupation());
      employeeRecord.setDirectIndirect(empSet.directIndirect());
      employeeRecord.setTeam(empSet.team());
      employeeRecord.setLoanDepartment(empSet.loanDepartment());
      employeeRecord.setLoanSection(empSet.loanSection());
      employeeRecord.setLoanGroup(empSet.loanGroup());
      employeeRecord.setTransactionClasses(empSet.tc1(), 0);
      employeeRecord.setTransactionClasses(empSet.tc2(), 1);
      employeeRecord.setTransactionClasses(empSet.tc3(), 2);
      employeeRecord.setTransactionClasses(empSet.tc4(), 3);
      employeeRecord.setTransactionClasses(empSet.tc5(), 4);
      employeeRecord.setTransactionClasses(empSet.tc6(), 5);
      employeeRecord.setTransactionClasses(empSet.tc7(), 6);
      employeeRecord.setTids(empSet.tids());
      employeeRecord.setSuspendDate(empSet.suspendDate());
      employeeRecord.setLastName(empSet.lastName());
      employeeRecord.setFirstName(empSet.firstName());
      employeeRecord.setMiddleName(empSet.middleName());
      employeeRecord.setSsn(empSet.ssn());
      employeeRecord.setLmpeoplsNumber(empSet.lmpeoplsNumber());
      employeeRecord.setPeoplsNumber(empSet.peoplsNumber());
      employeeRecord.setStarsNumber(empSet.starsNumber());
      employeeRecord.setNtLoginId(empSet.ntLoginId());
      employeeRecord.setPhysicalBadgeNumber(empSet.physicalBadgeNumber());
      employeeRecord.setIssueNumber(empSet.issueNumber());
      employeeRecord.setSiteCode(empSet.siteCode());
      employeeRecord.setBadgeType(empSet.badgeType());
      employeeRecord.setHireDate(empSet.hireDate());
      employeeRecord.setIssueDate(empSet.issueDate());
      employeeRecord.setExpireDate(empSet.expireDate());
      employeeRecord.setBargainingUnit(empSet.bargainingUnit());
      employeeRecord.setFacilityCode(empSet.facilityCode());
      employeeRecord.setLongProxNumber(empSet.longProxNumber());
      employeeRecord.setGlueId(empSet.glueID());

      // Example: department "7", section "8", group null gives "78".
      String department = "";
      if (employeeRecord.getLoanDepartment() != null) {
        department = department + employeeRecord.getLoanDepartment();
      }
      if (employeeRecord.getLoanSection() != null) {
        department = department + employeeRecord.getLoanSection();
      }
      if (employeeRecord.getLoanGroup() != null) {
        department = department + employeeRecord.getLoanGroup();
      }
      employeeRecord.setDepartment(department);
    }
    else {
      employeeRecord = null;    // return null value to calling method
    }

    } finally {
      // empSet is null only if binding or execution failed before it was assigned.
      if (empSet != null) {
        empSet.close();
      }
      // Closed without a null check because it was assigned before the try.
      _statement.close();
    }
    return employeeRecord;
  }

  /*  delBySSN()
   */
  /*    delete from db active EmployeeRecord object based on SSN
   * @exception Exception
   * @param ssn
   * @param _conn
   */
  public void delBySSN(String ssn, Connection _conn) throws Exception
  {
    // Deletes every row with this SSN; if none match, nothing happens and no error is raised.
    PreparedStatement _statement = null;

    try {
      // The SSN is bound, not concatenated into the SQL.
      _statement = _conn.prepareStatement("delete from employee where ssn = ?");
      _statement.setString(1, ssn);
      // The boolean from execute and the update count are not read, so the caller cannot tell how
      // many rows were removed.
      _statement.execute();
    } catch (SQLException se) {
      // Failures are logged with the method name.
      log.error("Employee delBySSN Error Delete EmployeeBySSN: " + se.toString());
      // Callers receive a plain Exception whose message is the SQLException's toString.
      throw new Exception(se.toString());
    } finally {
      // The statement is closed whether or not the delete succeeded.
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
  }

  /*  insertEmployee()
   */
  /*    Insert to db employee data
   */
  public void insertEmployee(Connection _conn, String proxNumber, String tempBadgeFlag, String tempBadgeAssign, String pin,
                             String shift, String payCode, String occupation, String directIndirectFlag,
                             String team, String chargeDepartment, String chargeSection, String chargeGroup,
                             String tc1, String tc2, String tc3, String tc4, String tc5, String tc6, String tc7,
                             String tids, String suspendDate, String lastName, String firstName, String middleName,
                             String ssn, String lmpeopleId, String peoplsNumber, String starsNumber, String ntLoginId,
                             String physicalBadgeNumber, String issueNumber, String siteCode, String badgeType,
                             String hireDate, String issueDate, String expireDate, String bargainingUnit)
    throws SQLException
  {
    // Inserts one row with 37 columns; facility_code, long_prox_number and glue_id are not in the
    // column list, so the new row gets whatever the table supplies for them.
    PreparedStatement _statement = null;

    try
    {
      // The column list and the 37 placeholders must stay the same length and order as the
      // setString indexes below; adding a column means adding a placeholder and renumbering the
      // parameters after it.
      _statement = _conn.prepareStatement("insert into employee (prox_number, temporary_badge_flag, " +
                                          "temp_badge_assigned, pin_number, shift, pay_code, occupation, direct_indirect, " +
                                          "team, loan_department, loan_section, loan_group, tc1, tc2, tc3, tc4, tc5, tc6, tc7, tids, " +
                                          "suspend_date, last_name, first_name, middle_name, ssn, " +
                                          "lmpeopls_number, peopls_number, stars_number, nt_login_id, " +
                                          "physical_badge_number, issue_number, site_code, badge_type, " +
                                          "hire_date, issue_date, expire_date, bargaining_unit " +
                                          ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
      // SET employee record fields for database save
      _statement.setString(1, proxNumber);
      // Parameter n is the nth column above; the charge department, section and group arguments go
      // into loan_department, loan_section and loan_group at positions 10 to 12.
      _statement.setString(2, tempBadgeFlag);
      _statement.setString(3, tempBadgeAssign);
      _statement.setString(4, pin);
      _statement.setString(5, shift);
      _statement.setString(6, payCode);
      _statement.setString(7, occupation);
      _statement.setString(8, directIndirectFlag);
      _statement.setString(9, team);
      _statement.setString(10, chargeDepartment);
      _statement.setString(11, chargeSection);
      _statement.setString(12, chargeGroup);
      _statement.setString(13, tc1);
      _statement.setString(14, tc2);
      _statement.setString(15, tc3);
      _statement.setString(16, tc4);
      _statement.setString(17, tc5);
      _statement.setString(18, tc6);
      _statement.setString(19, tc7);
      _statement.setString(20, tids);
      _statement.setString(21, suspendDate);
      _statement.setString(22, lastName);
      _statement.setString(23, firstName);
      _statement.setString(24, middleName);
      // The SSN is position 25, between middle_name and lmpeopls_number.
      _statement.setString(25, ssn);
      _statement.setString(26, lmpeopleId);
      _statement.setString(27, peoplsNumber);
      _statement.setString(28, starsNumber);
      _statement.setString(29, ntLoginId);
      _statement.setString(30, physicalBadgeNumber);
      _statement.setString(31, issueNumber);
      _statement.setString(32, siteCode);
      _statement.setString(33, badgeType);
      _statement.setString(34, hireDate);
      _statement.setString(35, issueDate);
      _statement.setString(36, expireDate);
      _statement.setString(37, bargainingUnit);
      // Nothing here checks whether the SSN already exists; existsSSN offers that check, and any
      // constraint the database enforces shows up as an SQLException.
      _statement.execute();
    }
    catch (SQLException ex)
    {
      // The stack trace goes to standard error.
      ex.printStackTrace();
      // A new SQLException is thrown whose message is a fixed prefix plus the original message; no
      // cause is attached to it.
      throw new SQLException("existsSSN: SQLException:" + ex.getMessage());
    }
    finally
    {
      // The statement is closed on success and on failure; the caller's connection stays open.
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
  }

  /*  insertEmployeeWithLongProxNumber()
   */
  /*    Insert to db employee data and longer ProxNumber
   */
  public void insertEmployeeWithLongProxNumber(Connection _conn, String proxNumber, String tempBadgeFlag, String tempBadgeAssign,
                                               String pin, String shift, String payCode,
                                               String occupation, String directIndirectFlag, String team,
                                               String chargeDepartment, String chargeSection, String chargeGroup,
                                               String tc1, String tc2, String tc3, String tc4,
                                               String tc5, String tc6, String tc7, String tids,
                                               String suspendDate, String lastName, String firstName, String middleName,
                                               String ssn, String lmpeopleId, String peoplsNumber,
                                               String starsNumber, String ntLoginId,
                                               String physicalBadgeNumber, String issueNumber, String siteCode,
                                               String badgeType, String hireDate,
                                               String issueDate, String expireDate, String bargainingUnit,
                                               String facilityCode, String longProxNumber, String glueID)
    throws SQLException
  {
    // Same insert as insertEmployee plus facility_code, long_prox_number and glue_id, for 40
    // columns in all.
    PreparedStatement _statement = null;

    try
    {
      // Forty columns and forty placeholders; the last three are the fields insertEmployee leaves
      // out.
      _statement = _conn.prepareStatement("insert into employee (prox_number, temporary_badge_flag, " +
                                          "temp_badge_assigned, pin_number, shift, pay_code, occupation, direct_indirect, " +
                                          "team, loan_department, loan_section, loan_group, tc1, tc2, tc3, tc4, tc5, tc6, tc7, tids, " +
                                          "suspend_date, last_name, first_name, middle_name, ssn, " +
                                          "lmpeopls_number, peopls_number, stars_number, nt_login_id, " +
                                          "physical_badge_number, issue_number, site_code, badge_type, " +
                                          "hire_date, issue_date, expire_date, bargaining_unit, facility_code, long_prox_number, glue_id " +
                                          ") values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      // SET employee record fields for database save
      _statement.setString(1, proxNumber);
      // Positions 1 to 37 are bound exactly as in insertEmployee.
      _statement.setString(2, tempBadgeFlag);
      _statement.setString(3, tempBadgeAssign);
      _statement.setString(4, pin);
      _statement.setString(5, shift);
      _statement.setString(6, payCode);
      _statement.setString(7, occupation);
      _statement.setString(8, directIndirectFlag);
      _statement.setString(9, team);
      _statement.setString(10, chargeDepartment);
      _statement.setString(11, chargeSection);
      _statement.setString(12, chargeGroup);
      _statement.setString(13, tc1);
      _statement.setString(14, tc2);
      _statement.setString(15, tc3);
      _statement.setString(16, tc4);
      _statement.setString(17, tc5);
      _statement.setString(18, tc6);
      _statement.setString(19, tc7);
      _statement.setString(20, tids);
      _statement.setString(21, suspendDate);
      _statement.setString(22, lastName);
      _statement.setString(23, firstName);
      _statement.setString(24, middleName);
      _statement.setString(25, ssn);
      _statement.setString(26, lmpeopleId);
      _statement.setString(27, peoplsNumber);
      _statement.setString(28, starsNumber);
      _statement.setString(29, ntLoginId);
      _statement.setString(30, physicalBadgeNumber);
      _statement.setString(31, issueNumber);
      _statement.setString(32, siteCode);
      _statement.setString(33, badgeType);
      _statement.setString(34, hireDate);
      _statement.setString(35, issueDate);
      _statement.setString(36, expireDate);
      _statement.setString(37, bargainingUnit);
      // Positions 38 to 40 carry the facility code, long prox number and glue ID, in the order of
      // the column list.
      _statement.setString(38, facilityCode);
      _statement.setString(39, longProxNumber);
      _statement.setString(40, glueID);
      // Only one row is inserted per call.
      _statement.execute();
    }
    catch (SQLException ex)
    {
      // Printed to standard error.
      ex.printStackTrace();
      // Thrown as a new SQLException with a fixed prefix and the original message.
      throw new SQLException("existsSSN: SQLException:" + ex.getMessage());
    }
    finally
    {
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
  }

  /*  existsSSN()
   */
  /*    Verify existence of ssn                                   *
   */
  public boolean existsSSN(String ssn, Connection _conn) throws Exception
  {
    // Stays false unless a matching row is found.
    boolean exist = false;
    PreparedStatement _statement = null;
    ResultSet _resultSet = null;
    try
    {
      String selectedSSN = null;

      // Only the ssn column is fetched, since existence is all that is needed.
      _statement = _conn.prepareStatement("select ssn from employee where ssn = ?");
      _statement.setString(1, ssn);
      _resultSet = _statement.executeQuery();
      // At most one row is inspected.
      if (_resultSet.next()) {
        selectedSSN = _resultSet.getString(1);
      }
      // Because the query matches with ssn = ?, a row that comes back has a non-null ssn, so any
      // match gives true. A null argument compares as unknown under SQL rules and matches nothing,
      // giving false.
      exist = (selectedSSN != null);
    }
    catch (SQLException ex)
    {
      // Printed to standard error.
      ex.printStackTrace();
      // Callers receive a plain Exception prefixed with "existsSSN: SQLException:".
      throw new Exception("existsSSN: SQLException:" + ex.getMessage());
    }
    finally
    {
      // Result set before statement; the caller's connection is left open.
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

  /*  updateEmployee()
   */
  /*    Update employee with supplied data                              *
   */
  public void updateEmployee(Connection _conn, String proxNumber, String tempBadgeFlag, String pin, String shift, String payCode,
                             String occupation, String directIndirectFlag, String team,
                             String chargeDepartment, String chargeSection, String chargeGroup,
                             String tc1, String tc2, String tc3, String tc4, String tc5, String tc6, String tc7,
                             String lastName, String firstName, String middleName, String ssn,
                             String lmpeopleId, String peoplsNumber, String starsNumber, String ntLoginId,
                             String physicalBadgeNumber, String siteCode, String hireDate, String expireDate,
                             String bargainingUnit, String issueNumber, String termId)
    throws Exception
  {
    // Rewrites 32 columns of every row with the given SSN; no match is silent.
    // temp_badge_assigned, suspend_date, badge_type, issue_date, facility_code, long_prox_number
    // and glue_id are not in the SET list and keep their current values.
    PreparedStatement _statement = null;

    try
    {
      // The SSN appears only in the WHERE clause, so this method cannot change an employee's SSN.
      _statement = _conn.prepareStatement("update employee set prox_number = ?, temporary_badge_flag = ?, " +
                                          "pin_number = ?, shift = ?, pay_code = ?, occupation = ?, direct_indirect = ?, " +
                                          "team = ?, loan_department = ?, loan_section = ?, " +
                                          "loan_group = ?, tc1 = ?, tc2 = ?, tc3 = ?, tc4 = ?, tc5 = ?, " +
                                          "tc6 = ?, tc7 = ?, last_name = ?, first_name = ?, middle_name = ?, " +
                                          "lmpeopls_number = ?, peopls_number = ?, stars_number = ?, nt_login_id = ?, " +
                                          "physical_badge_number = ?, site_code = ?,    hire_date = ?, " +
                                          "expire_date = ?, bargaining_unit = ?, issue_number = ?, tids = ? " +
                                          "where ssn = ?");
      // SET employee record fields for database save
      _statement.setString(1, proxNumber);
      // Positions follow the SET list order, which differs from the argument order: for example,
      // hireDate is position 28 and bargainingUnit position 30.
      _statement.setString(2, tempBadgeFlag);
      _statement.setString(3, pin);
      _statement.setString(4, shift);
      _statement.setString(5, payCode);
      _statement.setString(6, occupation);
      _statement.setString(7, directIndirectFlag);
      _statement.setString(8, team);
      _statement.setString(9, chargeDepartment);
      _statement.setString(10, chargeSection);
      _statement.setString(11, chargeGroup);
      _statement.setString(12, tc1);
      _statement.setString(13, tc2);
      _statement.setString(14, tc3);
      _statement.setString(15, tc4);
      _statement.setString(16, tc5);
      _statement.setString(17, tc6);
      _statement.setString(18, tc7);
      _statement.setString(19, lastName);
      _statement.setString(20, firstName);
      _statement.setString(21, middleName);
      _statement.setString(22, lmpeopleId);
      _statement.setString(23, peoplsNumber);
      _statement.setString(24, starsNumber);
      _statement.setString(25, ntLoginId);
      _statement.setString(26, physicalBadgeNumber);
      _statement.setString(27, siteCode);
      _statement.setString(28, hireDate);
      _statement.setString(29, expireDate);
      _statement.setString(30, bargainingUnit);
      _statement.setString(31, issueNumber);
      // The termId argument is written to the tids column, the last SET column.
      _statement.setString(32, termId);
      // Set employee record parameter for WHERE Statement
      _statement.setString(33, ssn);
      // The number of rows changed is not read.
      _statement.execute();
    }
    catch (SQLException ex)
    {
      // Rethrown as a plain Exception prefixed with "update: SQLException:"; nothing is logged or
      // printed.
      throw new Exception("update: SQLException:" + ex.getMessage());
    }
    finally
    {
      // Released on every path; the caller's connection stays open.
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
  }

  /*  updateEmployeeWithLongProxNumber()
   */
  /*    Update employee with supplied data and longer Prox Number       *
   */
  public void updateEmployeeWithLongProxNumber(Connection _conn, String proxNumber, String tempBadgeFlag, String pin,
                                               String shift, String payCode, String occupation,
                                               String directIndirectFlag, String team,
                                               String chargeDepartment, String chargeSection,
                                               String chargeGroup, String tc1, String tc2, String tc3,
                                               String tc4, String tc5, String tc6, String tc7,
                                               String lastName, String firstName, String middleName,
                                               String ssn, String lmpeopleId, String peoplsNumber,
                                               String starsNumber, String ntLoginId,
                                               String physicalBadgeNumber, String siteCode, String hireDate,
                                               String expireDate, String bargainingUnit, String issueNumber,
                                               String termId, String facilityCode,
                                               String longProxNumber, String glueID)
    throws Exception
  {
    // Same update as updateEmployee plus facility_code, long_prox_number and glue_id, matched by
    // SSN; rows matched are all updated and no match is silent.
    PreparedStatement _statement = null;

    try
    {
      // Thirty-five SET columns followed by the SSN in the WHERE clause, for 36 parameters.
      _statement = _conn.prepareStatement("update employee set prox_number = ?, temporary_badge_flag = ?, " +
                                          "pin_number = ?, shift = ?, pay_code = ?, occupation = ?, direct_indirect = ?, " +
                                          "team = ?, loan_department = ?, loan_section = ?, " +
                                          "loan_group = ?, tc1 = ?, tc2 = ?, tc3 = ?, tc4 = ?, tc5 = ?, " +
                                          "tc6 = ?, tc7 = ?, last_name = ?, first_name = ?, middle_name = ?, " +
                                          "lmpeopls_number = ?, peopls_number = ?, stars_number = ?, nt_login_id = ?, " +
                                          "physical_badge_number = ?, site_code = ?,    hire_date = ?, " +
                                          "expire_date = ?, bargaining_unit = ?, issue_number = ?, tids = ?, facility_code = ?, long_prox_number = ?, glue_id =? " +
                                          " where ssn = ?");
      // SET employee record fields for database save
      _statement.setString(1, proxNumber);
      // Positions 1 to 32 are bound the same way as in updateEmployee.
      _statement.setString(2, tempBadgeFlag);
      _statement.setString(3, pin);
      _statement.setString(4, shift);
      _statement.setString(5, payCode);
      _statement.setString(6, occupation);
      _statement.setString(7, directIndirectFlag);
      _statement.setString(8, team);
      _statement.setString(9, chargeDepartment);
      _statement.setString(10, chargeSection);
      _statement.setString(11, chargeGroup);
      _statement.setString(12, tc1);
      _statement.setString(13, tc2);
      _statement.setString(14, tc3);
      _statement.setString(15, tc4);
      _statement.setString(16, tc5);
      _statement.setString(17, tc6);
      _statement.setString(18, tc7);
      _statement.setString(19, lastName);
      _statement.setString(20, firstName);
      _statement.setString(21, middleName);
      _statement.setString(22, lmpeopleId);
      _statement.setString(23, peoplsNumber);
      _statement.setString(24, starsNumber);
      _statement.setString(25, ntLoginId);
      _statement.setString(26, physicalBadgeNumber);
      _statement.setString(27, siteCode);
      _statement.setString(28, hireDate);
      _statement.setString(29, expireDate);
      _statement.setString(30, bargainingUnit);
      _statement.setString(31, issueNumber);
      _statement.setString(32, termId);
      // Positions 33 to 35 carry the facility code, long prox number and glue ID; the SSN moves to
      // position 36.
      _statement.setString(33, facilityCode);
      _statement.setString(34, longProxNumber);
      _statement.setString(35, glueID);
      // Set employee record parameter for WHERE Statement
      _statement.setString(36, ssn);
      // The row count is not checked.
      _statement.execute();
    }
    catch (SQLException ex)
    {
      // Wrapped as a plain Exception with the "update: SQLException:" prefix and no logging.
      throw new Exception("update: SQLException:" + ex.getMessage());
    }
    finally
    {
      // Statement closed on every path.
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
  }

  /*  selectMultipleByBadgeNumber()
   */
  /*    Select multiple prox Number based on badge number
   */
  public Vector selectMultipleByBadgeNumber(String badgeNumber) throws Exception
  {
    // Always returns a Vector: empty when no row has this badge number, never null. Elements are
    // EmployeeRecord objects in the order the database returns the rows.
    Vector employeeRecordVector = new Vector();
    employeeRecordVector = new Vector();

    // The standard 40-column list, filtered on physical_badge_number, so several prox numbers can
    // come back for one badge.
    String query = "select prox_number,  temporary_badge_flag,  temp_badge_assigned, pin_number,  shift,  pay_code, occupation,  direct_indirect, team, loan_department,  loan_section,  loan_group, tc1,  tc2,  tc3,  tc4,  tc5,  tc6,  tc7, tids,  suspend_date, last_name,  first_name,  middle_name, ssn,  lmpeopls_number,  peopls_number, stars_number,  nt_login_id,  physical_badge_number, issue_number,  site_code,  badge_type, hire_date,  issue_date,  expire_date, bargaining_unit," +
      " facility_code, long_prox_number, glue_id  from employee where physical_badge_number = ?";

    // Reset at the top of each loop pass; without that, one row's department would be prefixed to
    // the next, so "12A" followed by "34B" would become "12A34B".
    String department = "";

    // Borrowed below and returned in finally.
    Connection _conn = null;
    PreparedStatement _statement = null;
    EmployeeSet empSet = null;

    try
    {
      // try to connect to the database
      _conn = ConnectionManager.getConnection();

      // retrieve the employee records associated with the badge number
      _statement = _conn.prepareStatement(query);

      // bind parameters and execute
      _statement.setString(1, badgeNumber);

      // create an iterator for the recordset
      empSet = new EmployeeSet(_statement);
      // Every matching row is turned into a record.
      while (empSet.next()) {
        // A new record per row; reusing one object would leave every element of the Vector
        // pointing to the last row.
        EmployeeRecord employeeRecord = new EmployeeRecord();
        // Clears the previous row's department.
        department = "";
        employeeRecord.setProxNumber(empSet.proxNumber());
        employeeRecord.setTemporaryBadgeFlag(empSet.temporaryBadgeFlag());
        employeeRecord.setTempBadgeAssigned(empSet.temporaryBadgeAssigned());
        employeeRecord.setPinNumber(empSet.pinNumber());
        employeeRecord.setShift(empSet.shift());
        employeeRecord.setPayCode(empSet.payCode());
        employeeRecord.setOccupation(empSet.occupation());
        employeeRecord.setDirectIndirect(empSet.directIndirect());
        employeeRecord.setTeam(empSet.team());
        employeeRecord.setLoanDepartment(empSet.loanDepartment());
        employeeRecord.setLoanSection(empSet.loanSection());
        employeeRecord.setLoanGroup(empSet.loanGroup());
        employeeRecord.setTransactionClasses(empSet.tc1(), 0);
        employeeRecord.setTransactionClasses(empSet.tc2(), 1);
        employeeRecord.setTransactionClasses(empSet.tc3(), 2);
        employeeRecord.setTransactionClasses(empSet.tc4(), 3);
        employeeRecord.setTransactionClasses(empSet.tc5(), 4);
        employeeRecord.setTransactionClasses(empSet.tc6(), 5);
        employeeRecord.setTransactionClasses(empSet.tc7(), 6);
        employeeRecord.setTids(empSet.tids());
        employeeRecord.setSuspendDate(empSet.suspendDate());
        employeeRecord.setLastName(empSet.lastName());
        employeeRecord.setFirstName(empSet.firstName());
        employeeRecord.setMiddleName(empSet.middleName());
        employeeRecord.setSsn(empSet.ssn());
        employeeRecord.setLmpeoplsNumber(empSet.lmpeoplsNumber());
        employeeRecord.setPeoplsNumber(empSet.peoplsNumber());
        employeeRecord.setStarsNumber(empSet.starsNumber());
        employeeRecord.setNtLoginId(empSet.ntLoginId());
        employeeRecord.setPhysicalBadgeNumber(empSet.physicalBadgeNumber());
        employeeRecord.setIssueNumber(empSet.issueNumber());
        employeeRecord.setSiteCode(empSet.siteCode());
        employeeRecord.setBadgeType(empSet.badgeType());
        employeeRecord.setHireDate(empSet.hireDate());
        employeeRecord.setIssueDate(empSet.issueDate());
        employeeRecord.setExpireDate(empSet.expireDate());
        employeeRecord.setBargainingUnit(empSet.bargainingUnit());
        employeeRecord.setFacilityCode(empSet.facilityCode());
        employeeRecord.setLongProxNumber(empSet.longProxNumber());
        employeeRecord.setGlueId(empSet.glueID());

        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
        // Appended in row order.
        employeeRecordVector.addElement(employeeRecord);
      }
      // Closed on the success path; the finally block closes them again so they are also released
      // when the loop throws, and JDBC treats closing an already closed result set or statement as
      // a no-op.
      empSet.close();
      _statement.close();
    } catch (SQLException ex) {
      // Printed to standard error.
      ex.printStackTrace();
      // Rethrown as a new SQLException prefixed with "select: SQLException:".
      throw new SQLException("select: SQLException:" + ex.getMessage());
    } finally {
      if (empSet != null) {
        empSet.close();
      }
      if (_statement != null) {
        _statement.close();
      }
      // The pooled connection is returned on every path.
      ConnectionManager.returnConnection(_conn);
    }
    return employeeRecordVector;
  }

  /*  selectMultipleByLMNumber()
   */
  /*    Select multiple prox Number based on LM number
   */
  public Vector selectMultipleByLMNumber(String LMNumber) throws Exception
  {
    // Same as the pooled badge number list, but filtered on lmpeopls_number; returns an empty
    // Vector when nothing matches.
    Vector employeeRecordVector = new Vector();
    employeeRecordVector = new Vector();

    // The standard 40-column list in the order EmployeeSet reads.
    String query = "select prox_number,  temporary_badge_flag,  temp_badge_assigned, pin_number,  shift,  pay_code, occupation,  direct_indirect, team, loan_department,  loan_section,  loan_group, tc1,  tc2,  tc3,  tc4,  tc5,  tc6,  tc7, tids,  suspend_date, last_name,  first_name,  middle_name, ssn,  lmpeopls_number,  peopls_number, stars_number,  nt_login_id,  physical_badge_number, issue_number,  site_code,  badge_type, hire_date,  issue_date,  expire_date, bargaining_unit," +
      " facility_code, long_prox_number, glue_id  from employee where lmpeopls_number = ?";

    // Reset for every row inside the loop.
    String department = "";

    Connection _conn = null;
    PreparedStatement _statement = null;
    EmployeeSet empSet = null;

    try
    {
      // try to connect to the database
      _conn = ConnectionManager.getConnection();

      // retrieve the employee records associated with the LM number
      _statement = _conn.prepareStatement(query);

      // bind parameters and execute
      _statement.setString(1, LMNumber);

      // create an iterator for the recordset
      empSet = new EmployeeSet(_statement);
      // Builds one record for each matching row.
      while (empSet.next()) {
        EmployeeRecord employeeRecord = new EmployeeRecord();
        // Prevents the previous row's department from carrying over.
        department = "";
        employeeRecord.setProxNumber(empSet.proxNumber());
        employeeRecord.setTemporaryBadgeFlag(empSet.temporaryBadgeFlag());
        employeeRecord.setTempBadgeAssigned(empSet.temporaryBadgeAssigned());
        employeeRecord.setPinNumber(empSet.pinNumber());
        employeeRecord.setShift(empSet.shift());
        employeeRecord.setPayCode(empSet.payCode());
        employeeRecord.setOccupation(empSet.occupation());
        employeeRecord.setDirectIndirect(empSet.directIndirect());
        employeeRecord.setTeam(empSet.team());
        employeeRecord.setLoanDepartment(empSet.loanDepartment());
        employeeRecord.setLoanSection(empSet.loanSection());
        employeeRecord.setLoanGroup(empSet.loanGroup());
        employeeRecord.setTransactionClasses(empSet.tc1(), 0);
        employeeRecord.setTransactionClasses(empSet.tc2(), 1);
        employeeRecord.setTransactionClasses(empSet.tc3(), 2);
        employeeRecord.setTransactionClasses(empSet.tc4(), 3);
        employeeRecord.setTransactionClasses(empSet.tc5(), 4);
        employeeRecord.setTransactionClasses(empSet.tc6(), 5);
        employeeRecord.setTransactionClasses(empSet.tc7(), 6);
        employeeRecord.setTids(empSet.tids());
        employeeRecord.setSuspendDate(empSet.suspendDate());
        employeeRecord.setLastName(empSet.lastName());
        employeeRecord.setFirstName(empSet.firstName());
        employeeRecord.setMiddleName(empSet.middleName());
        employeeRecord.setSsn(empSet.ssn());
        employeeRecord.setLmpeoplsNumber(empSet.lmpeoplsNumber());
        employeeRecord.setPeoplsNumber(empSet.peoplsNumber());
        employeeRecord.setStarsNumber(empSet.starsNumber());
        employeeRecord.setNtLoginId(empSet.ntLoginId());
        employeeRecord.setPhysicalBadgeNumber(empSet.physicalBadgeNumber());
        employeeRecord.setIssueNumber(empSet.issueNumber());
        employeeRecord.setSiteCode(empSet.siteCode());
        employeeRecord.setBadgeType(empSet.badgeType());
        employeeRecord.setHireDate(empSet.hireDate());
        employeeRecord.setIssueDate(empSet.issueDate());
        employeeRecord.setExpireDate(empSet.expireDate());
        employeeRecord.setBargainingUnit(empSet.bargainingUnit());
        employeeRecord.setFacilityCode(empSet.facilityCode());
        employeeRecord.setLongProxNumber(empSet.longProxNumber());
        employeeRecord.setGlueId(empSet.glueID());

        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
        // Appended in the order rows arrive.
        employeeRecordVector.addElement(employeeRecord);
      }
      // Released here on success and again in finally, where JDBC ignores a second close.
      empSet.close();
      _statement.close();
    } catch (SQLException ex) {
      // Printed to standard error.
      ex.printStackTrace();
      // New SQLException with the "select: SQLException:" prefix.
      throw new SQLException("select: SQLException:" + ex.getMessage());
    } finally {
      if (empSet != null) {
        empSet.close();
      }
      if (_statement != null) {
        _statement.close();
      }
      // The connection goes back to the pool.
      ConnectionManager.returnConnection(_conn);
    }
    return employeeRecordVector;
  }

  /*  selectMultipleByBadgeNumber()
   */
  /*    Select multiple prox Number based on badge number
   */
  public Vector selectMultipleByBadgeNumber(Connection _conn, String badgeNumber) throws Exception
  {
    // Same badge number list as the pooled overload but on the caller's connection, which stays
    // open; failures arrive as a plain Exception rather than an SQLException.
    Vector employeeRecordVector = new Vector();
    PreparedStatement _statement = null;
    EmployeeSet empSet = null;
    // Reset per row inside the loop.
    String department = "";
    try
    {
      // retrieve the employee records associated with the badge number
      String sql = "select prox_number,  temporary_badge_flag,  temp_badge_assigned, pin_number,  shift,  pay_code, occupation,  direct_indirect, team, loan_department, " +
        " loan_section,  loan_group, tc1,  tc2,  tc3,  tc4,  tc5,  tc6,  tc7, tids,  suspend_date, last_name,  first_name,  middle_name, " +
        "ssn,  lmpeopls_number,  peopls_number, stars_number,  nt_login_id,  physical_badge_number, issue_number,  site_code,  badge_type, hire_date,  issue_date,  expire_date, bargaining_unit," +
        "  facility_code, long_prox_number, glue_id  from employee where physical_badge_number = ?";

      // Prepared on the caller's connection.
      _statement = _conn.prepareStatement(sql);
      // bind parameters and execute
      _statement.setString(1, badgeNumber);
      empSet = new EmployeeSet(_statement);
      // Each matching row becomes its own record.
      while (empSet.next()) {
        EmployeeRecord employeeRecord = new EmployeeRecord();
        // Clears the department left over from the previous row.
        department = "";
        employeeRecord.setProxNumber(empSet.proxNumber());
        employeeRecord.setTemporaryBadgeFlag(empSet.temporaryBadgeFlag());
        employeeRecord.setTempBadgeAssigned(empSet.temporaryBadgeAssigned());
        employeeRecord.setPinNumber(empSet.pinNumber());
        employeeRecord.setShift(empSet.shift());
        employeeRecord.setPayCode(empSet.payCode());
        employeeRecord.setOccupation(empSet.occupation());
        employeeRecord.setDirectIndirect(empSet.directIndirect());
        employeeRecord.setTeam(empSet.team());
        employeeRecord.setLoanDepartment(empSet.loanDepartment());
        employeeRecord.setLoanSection(empSet.loanSection());
        employeeRecord.setLoanGroup(empSet.loanGroup());
        employeeRecord.setTransactionClasses(empSet.tc1(), 0);
        employeeRecord.setTransactionClasses(empSet.tc2(), 1);
        employeeRecord.setTransactionClasses(empSet.tc3(), 2);
        employeeRecord.setTransactionClasses(empSet.tc4(), 3);
        employeeRecord.setTransactionClasses(empSet.tc5(), 4);
        employeeRecord.setTransactionClasses(empSet.tc6(), 5);
        employeeRecord.setTransactionClasses(empSet.tc7(), 6);
        employeeRecord.setTids(empSet.tids());
        employeeRecord.setSuspendDate(empSet.suspendDate());
        employeeRecord.setLastName(empSet.lastName());
        employeeRecord.setFirstName(empSet.firstName());
        employeeRecord.setMiddleName(empSet.middleName());
        employeeRecord.setSsn(empSet.ssn());
        employeeRecord.setLmpeoplsNumber(empSet.lmpeoplsNumber());
        employeeRecord.setPeoplsNumber(empSet.peoplsNumber());
        employeeRecord.setStarsNumber(empSet.starsNumber());
        employeeRecord.setNtLoginId(empSet.ntLoginId());
        employeeRecord.setPhysicalBadgeNumber(empSet.physicalBadgeNumber());
        employeeRecord.setIssueNumber(empSet.issueNumber());
        employeeRecord.setSiteCode(empSet.siteCode());
        employeeRecord.setBadgeType(empSet.badgeType());
        employeeRecord.setHireDate(empSet.hireDate());
        employeeRecord.setIssueDate(empSet.issueDate());
        employeeRecord.setExpireDate(empSet.expireDate());
        employeeRecord.setBargainingUnit(empSet.bargainingUnit());
        employeeRecord.setFacilityCode(empSet.facilityCode());
        employeeRecord.setLongProxNumber(empSet.longProxNumber());
        employeeRecord.setGlueId(empSet.glueID());
        // Example: for a row with "3", "C", null the department is "3C".
        if (employeeRecord.getLoanDepartment() != null) {
          department = department + employeeRecord.getLoanDepartment();
        }
        if (employeeRecord.getLoanSection() != null) {
          department = department + employeeRecord.getLoanSection();
        }
        if (employeeRecord.getLoanGroup() != null) {
          department = department + employeeRecord.getLoanGroup();
        }
        employeeRecord.setDepartment(department);
        // Appended in row order.
        employeeRecordVector.addElement(employeeRecord);
      }
    } catch (SQLException ex) {
      // Printed to standard error.
      ex.printStackTrace();
      // Thrown as a plain Exception with the "select: SQLException:" prefix.
      throw new Exception("select: SQLException:" + ex.getMessage());
    } finally {
      // Both resources are closed; the connection is not.
      if (empSet != null) {
        empSet.close();
        empSet = null;
      }
      if (_statement != null) {
        _statement.close();
        _statement = null;
      }
    }
    return employeeRecordVector;
  }

  /*  updateTids()
   */
  /*    Update Tids field in the DB                                   *
   */
  public void updateTids(String longProxNumber, String termIds) throws Exception
  {

    // Matches on long_prox_number, not prox_number, even though the parameter list matches the
    // Connection overload's shape; it runs the same SQL as updateTidsByLongProxNumber(String,
    // String). Every matching row gets the new tids, and no match is silent.
    Connection _conn = null;
    PreparedStatement _statement = null;

    try
    {
      // Borrowed from the pool and returned in finally.
      _conn = ConnectionManager.getConnection();

      // Parameter 1 is the new tids value and parameter 2 the long prox number.
      _statement = _conn.prepareStatement("update employee set tids = ? where long_prox_number = ?");

      // SET employee record fields for database save
      _statement.setString(1, termIds);

      // Set employee record parameter for WHERE Statement
      _statement.setString(2, longProxNumber);


      // The row count is not read.
      _statement.execute();

      // Closed here on success; the finally block closes it again, which JDBC treats as a no-op.
      _statement.close();
    }
    catch (SQLException ex)
    {
      // Wrapped as a plain Exception with the "update: SQLException:" prefix.
      throw new Exception("update: SQLException:" + ex.getMessage());
    }
    finally
    {
      if (_statement != null) {
        _statement.close();
      }
      // The connection is returned on every path.
      ConnectionManager.returnConnection(_conn);
    }
  }

  /*  updateTids()
   */
  /*    Update Tids field in the DB                                   *
   */
  public void updateTids(Connection _conn, String proxNumber, String termIds)
    throws Exception
  {

    // Runs on the caller's connection and matches on prox_number; every matching row gets the new
    // tids, and the connection stays open.
    PreparedStatement _statement = null;
    try
    {
      // Parameter 1 is the tids value, parameter 2 the prox number.
      _statement = _conn.prepareStatement("update employee set tids = ? where prox_number = ?");

      // SET employee record fields for database save
      _statement.setString(1, termIds);

      // Set employee record parameter for WHERE Statement
      _statement.setString(2, proxNumber);


      // No check on how many rows changed.
      _statement.execute();

      _statement.close();
    }
    catch (SQLException ex)
    {
      // Plain Exception with the "update: SQLException:" prefix.
      throw new Exception("update: SQLException:" + ex.getMessage());
    }
    finally
    {
      if (_statement != null) {
        _statement.close();
      }
    }
  }

  /*  updateTidsByLongProxNumber()
   */
  /*    Update Tids field in the DB                                   *
   */
  public void updateTidsByLongProxNumber(String longProxNumber, String termIds) throws Exception
  {

    // Borrows a pooled connection and sets tids on every row with this long prox number; no match
    // is silent.
    Connection _conn = null;

    PreparedStatement _statement = null;
    try {
      // Returned in the finally block.
      _conn = ConnectionManager.getConnection();

      _statement = _conn.prepareStatement("update employee set tids = ? where long_prox_number = ?");

      // SET employee record fields for database save
      _statement.setString(1, termIds);

      // Set employee record parameter for WHERE Statement
      _statement.setString(2, longProxNumber);
      // Row count not read.
      _statement.execute();

      _statement.close();
    } catch (SQLException ex) {
      // Plain Exception with the "update: SQLException:" prefix.
      throw new Exception("update: SQLException:" + ex.getMessage());
    } finally {
      if (_statement != null) {
        _statement.close();
      }
      // Connection returned on every path.
      ConnectionManager.returnConnection(_conn);
    }
  }

  /*  updateTidsByLongProxNumber()
   */
  /*    Update Tids field in the DB                                   *
   */
  public void updateTidsByLongProxNumber(Connection _conn, String longProxNumber, String termIds)
    throws Exception
  {

    // Uses the caller's connection, left open; the statement is closed after execute.
    try {
      // Declared inside the try, so it can only be reached within this block.
      PreparedStatement _statement = _conn.prepareStatement("update employee set tids = ? where long_prox_number = ?");

      // SET employee record fields for database save
      _statement.setString(1, termIds);

      // Set employee record parameter for WHERE Statement
      _statement.setString(2, longProxNumber);

      // Every row with this long prox number gets the new tids.
      _statement.execute();

      _statement.close();
    } catch (SQLException ex) {
      // Plain Exception with the "update: SQLException:" prefix.
      throw new Exception("update: SQLException:" + ex.getMessage());
    }
  }

  /*  inner class EmployeeSet()
   */
  class EmployeeSet
  {

    /**
     * EmployeeSet is an inner class, so it is created from Employee instance methods. It keeps the
     * statement the rows came from, while closing that statement stays with the caller.
     */
    PreparedStatement statement_ = null;
    /**
     * Holds the result set; each getter reads the row it is currently on.
     */
    ResultSet resultSet_ = null;

    /**
     * The query runs as soon as the object is built, so every parameter must be bound beforehand.
     * The result set starts before the first row, so next() must return true before any getter is
     * called.
     */
    public EmployeeSet(PreparedStatement statement)
      throws SQLException
    {
      statement_ = statement;
      // A failure while executing is thrown from the constructor, leaving the caller's variable
      // null.
      resultSet_ = statement.executeQuery();
    }


    /**
     * Each getter reads one fixed position; 1 to 40 follow SSN_SELECT_QUERY and the other full
     * select lists in this class.
     */
    public java.lang.String proxNumber()
      throws SQLException  { return resultSet_.getString(1); }

    public java.lang.String temporaryBadgeFlag()
      throws SQLException  { return resultSet_.getString(2); }

    public java.lang.String temporaryBadgeAssigned()
      throws SQLException  { return resultSet_.getString(3); }

    public java.lang.String pinNumber()
      throws SQLException  { return resultSet_.getString(4); }

    public java.lang.String shift()
      throws SQLException  { return resultSet_.getString(5); }

    public java.lang.String payCode()
      throws SQLException  { return resultSet_.getString(6); }

    public java.lang.String occupation()
      throws SQLException  { return resultSet_.getString(7); }

    public java.lang.String directIndirect()
      throws SQLException  { return resultSet_.getString(8); }

    public java.lang.String team()
      throws SQLException  { return resultSet_.getString(9); }

    /**
     * Positions 10 to 12 are the loan department, section and group that callers join into the
     * department string.
     */
    public java.lang.String loanDepartment()
      throws SQLException  { return resultSet_.getString(10); }

    public java.lang.String loanSection()
      throws SQLException  { return resultSet_.getString(11); }

    public java.lang.String loanGroup()
      throws SQLException  { return resultSet_.getString(12); }

    /**
     * tc1 to tc7 occupy positions 13 to 19 and feed transaction class slots 0 to 6.
     */
    public java.lang.String tc1()
      throws SQLException  { return resultSet_.getString(13); }

    public java.lang.String tc2()
      throws SQLException  { return resultSet_.getString(14); }

    public java.lang.String tc3()
      throws SQLException  { return resultSet_.getString(15); }

    public java.lang.String tc4()
      throws SQLException  { return resultSet_.getString(16); }

    public java.lang.String tc5()
      throws SQLException  { return resultSet_.getString(17); }

    public java.lang.String tc6()
      throws SQLException  { return resultSet_.getString(18); }

    public java.lang.String tc7()
      throws SQLException  { return resultSet_.getString(19); }

    public java.lang.String tids()
      throws SQLException  { return resultSet_.getString(20); }

    public java.lang.String suspendDate()
      throws SQLException  { return resultSet_.getString(21); }

    public java.lang.String lastName()
      throws SQLException  { return resultSet_.getString(22); }

    public java.lang.String firstName()
      throws SQLException  { return resultSet_.getString(23); }

    public java.lang.String middleName()
      throws SQLException  { return resultSet_.getString(24); }

    /**
     * Position 25 holds the SSN.
     */
    public java.lang.String ssn()
      throws SQLException  { return resultSet_.getString(25); }

    public java.lang.String lmpeoplsNumber()
      throws SQLException  { return resultSet_.getString(26); }

    public java.lang.String peoplsNumber()
      throws SQLException  { return resultSet_.getString(27); }

    public java.lang.String starsNumber()
      throws SQLException  { return resultSet_.getString(28); }

    public java.lang.String ntLoginId()
      throws SQLException  { return resultSet_.getString(29); }

    public java.lang.String physicalBadgeNumber()
      throws SQLException  { return resultSet_.getString(30); }

    public java.lang.String issueNumber()
      throws SQLException  { return resultSet_.getString(31); }

    public java.lang.String siteCode()
      throws SQLException  { return resultSet_.getString(32); }

    public java.lang.String badgeType()
      throws SQLException  { return resultSet_.getString(33); }

    public java.lang.String hireDate()
      throws SQLException  { return resultSet_.getString(34); }

    public java.lang.String issueDate()
      throws SQLException  { return resultSet_.getString(35); }

    public java.lang.String expireDate()
      throws SQLException  { return resultSet_.getString(36); }

    public java.lang.String bargainingUnit()
      throws SQLException  { return resultSet_.getString(37); }

    /**
     * Positions 38 to 40, the facility code, long prox number and glue ID, are the last three
     * columns of every full select list here.
     */
    public java.lang.String facilityCode()
      throws SQLException  { return resultSet_.getString(38); }

    public java.lang.String longProxNumber()
      throws SQLException  { return resultSet_.getString(39); }

    public java.lang.String glueID()
      throws SQLException  { return resultSet_.getString(40); }

    /**
     * Moves to the next row and returns false once rows run out. Single-row lookups call it once;
     * the list methods loop until it returns false.
     */
    public boolean next()
      throws SQLException  { return resultSet_.next(); }

    /**
     * Closes only the result set, which is why every caller also closes its statement after
     * calling this.
     */
    public void close()
      throws java.sql.SQLException  { resultSet_.close(); }
  }
}
