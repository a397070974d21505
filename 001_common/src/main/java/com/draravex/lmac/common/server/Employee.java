/*
 * Reads, inserts, updates and deletes rows of the employee table and maps them to EmployeeRecord
 * objects. Lookups go by prox number, long prox number, ssn or physical badge number; the
 * full-width ones hand a prepared statement to the inner EmployeeSet, which runs it and reads
 * columns 1 to 40 by position, so any query given to it must list its columns in the order of
 * SSN_SELECT_QUERY. Each method that builds a record also sets its department to the loan
 * department, section and group joined without separators, skipping nulls. Methods given neither a
 * Connection nor a statement borrow one from ConnectionManager and hand it back in a finally
 * block; methods given a Connection or Statement leave it open and never commit, so the caller
 * owns the transaction.
 */
package com.draravex.lmac.common.server;

import com.draravex.lmac.common.fortworth.common.EmployeeRecord;
import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * No method keeps a statement, result set or connection in a field between calls; the only fields
 * are the logger and the three query strings, so one instance can serve any number of calls in
 * sequence.
 */
public class Employee {

    /**
     * Selects the 40 columns of one employee row for a single ssn parameter. The column order is
     * the contract with EmployeeSet, whose accessors read fixed positions: prox_number is 1,
     * loan_department 10, tc1 to tc7 are 13 to 19, ssn 25, long_prox_number 39 and glue_id 40.
     * Inserting, dropping or reordering a column here shifts every later position, so EmployeeSet
     * and the other full-width queries must change with it. Both selectBySSN overloads read this
     * field.
     */
    public final String SSN_SELECT_QUERY = "select prox_number, "
                                          + " temporary_badge_flag, "
                                          + " temp_badge_assigned,"
                                          + " pin_number, "
                                          + " shift, "
                                          + " pay_code,"
                                          + " occupation, "
                                          + " direct_indirect,"
                                          + " team,"
                                          + " loan_department, "
                                          + " loan_section, "
                                          + " loan_group,"
                                          + " tc1, "
                                          + " tc2, "
                                          + " tc3, "
                                          + " tc4, "
                                          + " tc5, "
                                          + " tc6, "
                                          + " tc7,"
                                          + " tids, "
                                          + " suspend_date,"
                                          + " last_name, "
                                          + " first_name, "
                                          + " middle_name,"
                                          + " ssn, "
                                          + " lmpeopls_number, "
                                          + " peopls_number,"
                                          + " stars_number, "
                                          + " nt_login_id, "
                                          + " physical_badge_number,"
                                          + " issue_number, "
                                          + " site_code, "
                                          + " badge_type,"
                                          + " hire_date, "
                                          + " issue_date, "
                                          + " expire_date,"
                                          + " bargaining_unit,"
                                          + " facility_code,"
                                          + " long_prox_number,"
                                          + " glue_id "
                                          + " from employee where ssn = ?";

       /**
        * Parameter 1 is the new prox number and parameter 2 the current one; the where clause
        * matches by equality, so every row holding the current value is changed, and no row at all
        * if that value is absent.
        */
       public final String UPDATE_PROX_QUERY = "UPDATE employee SET prox_number = ? WHERE prox_number = ?";

       /**
        * Takes four parameters in this order: the new long prox number, the facility code, the new
        * prox number, then the current long prox number that selects the rows. Rows are found only
        * by long prox number, so the short prox number is overwritten whatever it held before.
        */
       public final String UPDATE_LONG_PROX_QUERY = "UPDATE employee SET long_prox_number = ?, facility_code = ?, prox_number = ?  WHERE long_prox_number = ?";

    /**
     * Used by the methods that log before rethrowing (the selectMinimal and
     * selectMinimalByLongProx overloads, both selectBySSN overloads and delBySSN); the other
     * methods print a stack trace or simply rethrow without writing to this logger.
     */
    Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
    /**
     * Reads a reduced employee row using the given prepared statement,
     * which takes the prox number as its only parameter.
     */
    public EmployeeRecord selectMinimal(String proxNumber, PreparedStatement stmt)
                                              throws  Exception {
        // Declared before the try so the finally block can close whatever result set executeQuery
        // produced, including when mapping a column throws part way through the row.
        ResultSet resultSet = null;
        // Starts as an empty record and is replaced by null when the query returns no row, so
        // callers tell a missing prox number (null) apart from a database failure (exception).
        EmployeeRecord result = new EmployeeRecord();
        String chargeNumber = "";

        try {
            // Binds the only placeholder of the caller's statement, which must filter on prox
            // number and select, in order, the 24 columns listed in the Statement overload's
            // query. Binding again replaces the previous value, which lets one prepared statement
            // be reused for many lookups.
            stmt.setString(1, proxNumber);
            // Under JDBC, executing the statement again implicitly closes any result set it still
            // had open from an earlier call, so a result set left over from a previous lookup does
            // not linger.
            resultSet = stmt.executeQuery();
            // Only the first row is mapped; if the table held more than one row for the same prox
            // number, the others are ignored, and unless the caller's query orders them, which one
            // comes first is up to the database.
            if (resultSet.next()) {
                // The prox number is taken from the argument, not the row: the expected 24-column
                // list starts at temporary_badge_flag and has no prox_number, and the equality
                // filter makes the argument and the stored value the same.
                result.setProxNumber(proxNumber);
                result.setTemporaryBadgeFlag(resultSet.getString(1));
                result.setTempBadgeAssigned(resultSet.getString(2));
                result.setLoanDepartment(resultSet.getString(3));
                result.setLoanSection(resultSet.getString(4));
                result.setLoanGroup(resultSet.getString(5));
                // Positions 6 to 12 hold tc1 to tc7 and go into transaction-class slots 0 to 6, so
                // the slot is the position minus 6; for example position 9, tc4, fills slot 3.
                result.setTransactionClasses(resultSet.getString(6), 0);
                result.setTransactionClasses(resultSet.getString(7), 1);
                result.setTransactionClasses(resultSet.getString(8), 2);
                result.setTransactionClasses(resultSet.getString(9), 3);
                result.setTransactionClasses(resultSet.getString(10), 4);
                result.setTransactionClasses(resultSet.getString(11), 5);
                result.setTransactionClasses(resultSet.getString(12), 6);
                // Positions 13 to 20 continue the fixed order: tids, suspend date, peopls number,
                // stars number, physical badge number, badge type, hire date and expire date.
                result.setTids(resultSet.getString(13));
                result.setSuspendDate(resultSet.getString(14));
                result.setPeoplsNumber(resultSet.getString(15));
                result.setStarsNumber(resultSet.getString(16));
                result.setPhysicalBadgeNumber(resultSet.getString(17));
                result.setBadgeType(resultSet.getString(18));
                result.setHireDate(resultSet.getString(19));
                result.setExpireDate(resultSet.getString(20));
                // Positions 21 to 24 are site code, facility code, long prox number and glue id,
                // the tail of the Statement overload's select list; a caller's query with fewer
                // than 24 columns fails at the first missing position.
                result.setSiteCode(resultSet.getString(21));
                result.setFacilityCode(resultSet.getString(22));
                result.setLongProxNumber(resultSet.getString(23));
                result.setGlueId(resultSet.getString(24));

                // The department is the three loan fields joined with no separator, each null part
                // skipped: department "12", section "A" and a null group give "12A", and all three
                // null give an empty string, never null. Because nothing separates the parts, "1"
                // plus "23" and "12" plus "3" both yield "123".
                chargeNumber = "";
                if (result.getLoanDepartment() != null)
                    chargeNumber += result.getLoanDepartment();
                if (result.getLoanSection() != null)
                    chargeNumber += result.getLoanSection();
                if (result.getLoanGroup() != null)
                    chargeNumber += result.getLoanGroup();

                // The loan department, section and group stay on the record as read; this derived
                // value is stored alongside them and is not written back to the table.
                result.setDepartment(chargeNumber);



            } else {
                result = null;
            }
        } catch (SQLException se) {
            // Logs the driver's message and rethrows the same SQLException object, so the caller
            // still sees its SQL state and vendor error code; other exception types pass through
            // this method without being logged.
            log.error("Employee selectMinimal Error - Retrieving Employee Record: " +
                    se.toString());
            throw se;
        } finally {
            // Only the result set is closed here; the statement belongs to the caller, stays open
            // and can be executed again for the next lookup.
            if (resultSet != null) {
                resultSet.close();
                resultSet = null;
            }
        }
        return result;

    }

    /**
     * Reads a reduced employee row using the given prepared statement,
     * which takes the long prox number as its only parameter.
     */
    public EmployeeRecord selectMinimalByLongProx(String longProxNumber, PreparedStatement stmt)
                                              throws  Exception {
        ResultSet resultSet = null;
        EmployeeRecord result = new EmployeeRecord();
        String chargeNumber = "";

        try {
            // The caller's statement must filter on long_prox_number and return the Statement
            // overload's 24 columns in that order, with prox_number rather than long_prox_number
            // at position 23.
            stmt.setString(1, longProxNumber);
            resultSet = stmt.executeQuery();
            if (resultSet.next()) {
                // The prox number comes from position 23 of the caller's select list, as in the
                // query of the Statement overload below. The long prox number is the argument.
                result.setProxNumber(resultSet.getString(23));
                result.setTemporaryBadgeFlag(resultSet.getString(1));
                result.setTempBadgeAssigned(resultSet.getString(2));
                result.setLoanDepartment(resultSet.getString(3));
                result.setLoanSection(resultSet.getString(4));
                result.setLoanGroup(resultSet.getString(5));
                result.setTransactionClasses(resultSet.getString(6), 0);
                result.setTransactionClasses(resultSet.getString(7), 1);
                result.setTransactionClasses(resultSet.getString(8), 2);
                result.setTransactionClasses(resultSet.getString(9), 3);
                result.setTransactionClasses(resultSet.getString(10), 4);
                result.setTransactionClasses(resultSet.getString(11), 5);
                result.setTransactionClasses(resultSet.getString(12), 6);
                result.setTids(resultSet.getString(13));
                result.setSuspendDate(resultSet.getString(14));
                result.setPeoplsNumber(resultSet.getString(15));
                result.setStarsNumber(resultSet.getString(16));
                result.setPhysicalBadgeNumber(resultSet.getString(17));
                result.setBadgeType(resultSet.getString(18));
                result.setHireDate(resultSet.getString(19));
                result.setExpireDate(resultSet.getString(20));
                result.setSiteCode(resultSet.getString(21));
                result.setFacilityCode(resultSet.getString(22));
                // The long prox number comes from the argument; with an equality filter it is the
                // value the matched row holds, so it does not need a column of its own in the
                // select list.
                result.setLongProxNumber(longProxNumber);
                result.setGlueId(resultSet.getString(24));

                chargeNumber = "";
                if (result.getLoanDepartment() != null)
                    chargeNumber += result.getLoanDepartment();
                if (result.getLoanSection() != null)
                    chargeNumber += result.getLoanSection();
                if (result.getLoanGroup() != null)
                    chargeNumber += result.getLoanGroup();

                result.setDepartment(chargeNumber);



            } else {
                // An unknown long prox number yields null rather than a half-filled record,
                // matching the prox-number lookup.
                result = null;
            }
        } catch (SQLException se) {
            // Same logging pattern as selectMinimal: the caught SQLException is rethrown
            // unchanged, and the message prefix names this method so the two lookups can be told
            // apart in the log.
            log.error("Employee selectMinimalByLongProx - Retrieving Employee Record: " +
                    se.toString());
            throw se;
        } finally {
            // The caller's statement is left open for reuse; only the result set produced by this
            // call is released.
            if (resultSet != null) {
                resultSet.close();
                resultSet = null;
            }
        }
        return result;

    }


    /**
     * Reads a reduced employee row for the given prox number.
     */
    public EmployeeRecord selectMinimal(String proxNumber, Statement stmt)
                                              throws  Exception {
        ResultSet resultSet = null;
        // The Statement argument is never executed or closed; its only use is to reach the
        // connection on which this method prepares its own query.
        PreparedStatement preparedStmt = null;
        EmployeeRecord result = new EmployeeRecord();
        String query = "";
        String chargeNumber = "";

        try {
            // Selects 24 columns in the order the getString indexes below expect, the same order
            // the PreparedStatement overload assumes of its caller's query; prox_number is left
            // out because it is the filter value. Reordering columns here means renumbering every
            // getString call below.
            query = "select temporary_badge_flag, "
                    + " temp_badge_assigned, "
                    + " loan_department, "
                    + " loan_section, "
                    + " loan_group,"
                    + " tc1, "
                    + " tc2, "
                    + " tc3, "
                    + " tc4, "
                    + " tc5, "
                    + " tc6, "
                    + " tc7,"
                    + " tids, "
                    + " suspend_date, "
                    + " peopls_number, "
                    + " stars_number, "
                    + " physical_badge_number, "
                    + " badge_type, "
                    + " hire_date, "
                    + " expire_date,"
                    + " site_code, "
                    + " facility_code,"
                    + " long_prox_number,"
                    + " glue_id"
                    + " from employee where prox_number = ?";

            // Prepares a new statement on every call, so repeated lookups pay the preparation each
            // time; the PreparedStatement overload instead runs a statement the caller prepared
            // once.
            preparedStmt = stmt.getConnection().prepareStatement(query);
            preparedStmt.setString(1, proxNumber);
            resultSet = preparedStmt.executeQuery();
            if (resultSet.next()) {
                result.setProxNumber(proxNumber);
                result.setTemporaryBadgeFlag(resultSet.getString(1));
                result.setTempBadgeAssigned(resultSet.getString(2));
                result.setLoanDepartment(resultSet.getString(3));
                result.setLoanSection(resultSet.getString(4));
                result.setLoanGroup(resultSet.getString(5));
                result.setTransactionClasses(resultSet.getString(6), 0);
                result.setTransactionClasses(resultSet.getString(7), 1);
                result.setTransactionClasses(resultSet.getString(8), 2);
                result.setTransactionClasses(resultSet.getString(9), 3);
                result.setTransactionClasses(resultSet.getString(10), 4);
                result.setTransactionClasses(resultSet.getString(11), 5);
                result.setTransactionClasses(resultSet.getString(12), 6);
                result.setTids(resultSet.getString(13));
                result.setSuspendDate(resultSet.getString(14));
                result.setPeoplsNumber(resultSet.getString(15));
                result.setStarsNumber(resultSet.getString(16));
                result.setPhysicalBadgeNumber(resultSet.getString(17));
                result.setBadgeType(resultSet.getString(18));
                result.setHireDate(resultSet.getString(19));
                result.setExpireDate(resultSet.getString(20));
                result.setSiteCode(resultSet.getString(21));
                result.setFacilityCode(resultSet.getString(22));
                result.setLongProxNumber(resultSet.getString(23));
                result.setGlueId(resultSet.getString(24));


                chargeNumber = "";
                if (result.getLoanDepartment() != null)
                    chargeNumber += result.getLoanDepartment();
                if (result.getLoanSection() != null)
                    chargeNumber += result.getLoanSection();
                if (result.getLoanGroup() != null)
                    chargeNumber += result.getLoanGroup();

                result.setDepartment(chargeNumber);
            } else {
                result = null;
            }
        } catch (SQLException se) {
            log.error("Employee selectMinimal - Retrieving Employee Record: " +
                    se.toString());
            // Unlike the PreparedStatement overload, the SQLException is replaced by a plain
            // Exception carrying only its text, so callers cannot catch it as SQLException or read
            // its SQL state or error code.
            throw new Exception(se.toString());
        } finally {
            // Closes the result set before the statement that produced it; both are released even
            // when mapping failed, while the Statement argument and its connection stay open for
            // the caller.
            if (resultSet != null) {
                resultSet.close();
                resultSet = null;
            }
            if (preparedStmt != null) {
                preparedStmt.close();
                preparedStmt = null;
            }
        }
        return result;

    }

    /**
     * Reads a reduced employee row for the given long prox number.
     */
    public EmployeeRecord selectMinimalByLongProx(String longProxNumber, Statement stmt)
                                              throws  Exception {
        ResultSet resultSet = null;
        PreparedStatement preparedStmt = null;
        EmployeeRecord result = new EmployeeRecord();
        String query = "";
        String chargeNumber = "";

        try {
            // Selects 24 columns filtered by long_prox_number; compared with the prox-number query
            // above, position 23 carries prox_number instead of long_prox_number, and the
            // getString indexes below read this list by position.
            query = "select temporary_badge_flag, "
                    + " temp_badge_assigned, "
                    + " loan_department, "
                    + " loan_section, "
                    + " loan_group,"
                    + " tc1, "
                    + " tc2, "
                    + " tc3, "
                    + " tc4, "
                    + " tc5, "
                    + " tc6, "
                    + " tc7,"
                    + " tids, "
                    + " hire_date, "
                    + " peopls_number, "
                    + " stars_number, "
                    + " physical_badge_number, "
                    + " badge_type, "
                    + " hire_date, "
                    + " expire_date,"
                    + " site_code, "
                    + " facility_code,"
                    + " prox_number,"
                    + " glue_id"
                    + " from employee where long_prox_number = ?";

            // As in selectMinimal, the query runs on a statement prepared here against the
            // connection of the passed Statement, which is not itself executed or closed.
            preparedStmt = stmt.getConnection().prepareStatement(query);
            preparedStmt.setString(1, longProxNumber);
            resultSet = preparedStmt.executeQuery();
            if (resultSet.next()) {
                // The short prox number is read from position 23 because the filter supplied only
                // the long one; the record ends up holding both numbers.
                result.setProxNumber(resultSet.getString(23));
                result.setTemporaryBadgeFlag(resultSet.getString(1));
                result.setTempBadgeAssigned(resultSet.getString(2));
                result.setLoanDepartment(resultSet.getString(3));
                result.setLoanSection(resultSet.getString(4));
                result.setLoanGroup(resultSet.getString(5));
                result.setTransactionClasses(resultSet.getString(6), 0);
                result.setTransactionClasses(resultSet.getString(7), 1);
                result.setTransactionClasses(resultSet.getString(8), 2);
                result.setTransactionClasses(resultSet.getString(9), 3);
                result.setTransactionClasses(resultSet.getString(10), 4);
                result.setTransactionClasses(resultSet.getString(11), 5);
                result.setTransactionClasses(resultSet.getString(12), 6);
                result.setTids(resultSet.getString(13));
                result.setSuspendDate(resultSet.getString(14));
                result.setPeoplsNumber(resultSet.getString(15));
                result.setStarsNumber(resultSet.getString(16));
                result.setPhysicalBadgeNumber(resultSet.getString(17));
                result.setBadgeType(resultSet.getString(18));
                result.setHireDate(resultSet.getString(19));
                result.setExpireDate(resultSet.getString(20));
                result.setSiteCode(resultSet.getString(21));
                result.setFacilityCode(resultSet.getString(22));
                // The long prox number is copied from the argument rather than read from the row,
                // since the select list does not include that column.
                result.setLongProxNumber(longProxNumber);
                result.setGlueId(resultSet.getString(24));

                chargeNumber = "";
                if (result.getLoanDepartment() != null)
                    chargeNumber += result.getLoanDepartment();
                if (result.getLoanSection() != null)
                    chargeNumber += result.getLoanSection();
                if (result.getLoanGroup() != null)
                    chargeNumber += result.getLoanGroup();

                result.setDepartment(chargeNumber);
            } else {
                result = null;
            }
        } catch (SQLException se) {
            log.error("Employee selectMinimalByLongProx Error: " +
                    se.toString());
            // Wraps the SQLException in a plain Exception holding only its text, as the other
            // Statement overload does, after logging it.
            throw new Exception(se.toString());
        } finally {
            // The result set and the prepared statement are released here on success and failure
            // alike; the caller's connection is untouched.
            if (resultSet != null) {
                resultSet.close();
                resultSet = null;
            }
            if (preparedStmt != null) {
                preparedStmt.close();
                preparedStmt = null;
            }
        }
        return result;

    }



    /**
     * selectBySSN
     *
     * Select the employee data base on ssn
     */
    public EmployeeRecord selectBySSN(String ssn)
                                   throws SQLException, Exception {
        // conn stays null if getConnection throws, and the finally block still passes that null to
        // returnConnection.
        Connection conn = null;
        PreparedStatement stmt = null;
        EmployeeRecord result = new EmployeeRecord();
        // EmployeeSet wraps the executed query; it is declared outside the try so the finally
        // block can close it.
        EmployeeSet resultSet = null;
        String query = "";

        try {
            // Borrows a pooled connection for this call only; it is handed back to
            // ConnectionManager in the finally block, so callers need not manage it.
            conn = ConnectionManager.getConnection();
            // Reuses the 40-column ssn query, whose column order matches the EmployeeSet accessors
            // position by position.
            query = SSN_SELECT_QUERY;
            stmt = conn.prepareStatement(query);

            stmt.setString(1, ssn);
            // Constructing EmployeeSet executes the query at once, so any SQL error in the
            // statement surfaces here rather than at next().
            resultSet = new EmployeeSet(stmt);
            // Only the first matching row is mapped; if several rows share one ssn, the query has
            // no ORDER BY, so which row is returned is left to the database.
            if (resultSet.next()) {
                // Each setter takes the EmployeeSet accessor of the same name, which reads a fixed
                // column position; the tc1 to tc7 accessors, positions 13 to 19, fill
                // transaction-class slots 0 to 6.
                result.setProxNumber(resultSet.proxNumber());
                result.setTemporaryBadgeFlag(resultSet.temporaryBadgeFlag());
                result.setTempBadgeAssigned(resultSet.temporaryBadgeAssigned());
                result.setPinNumber(resultSet.pinNumber());
                result.setShift(resultSet.shift());
                result.setPayCode(resultSet.payCode());
                result.setOccupation(resultSet.occupation());
                result.setDirectIndirect(resultSet.directIndirect());
                result.setTeam(resultSet.team());
                result.setLoanDepartment(resultSet.loanDepartment());
                result.setLoanSection(resultSet.loanSection());
                result.setLoanGroup(resultSet.loanGroup());
                result.setTransactionClasses(resultSet.tc1(), 0);
                result.setTransactionClasses(resultSet.tc2(), 1);
                result.setTransactionClasses(resultSet.tc3(), 2);
                result.setTransactionClasses(resultSet.tc4(), 3);
                result.setTransactionClasses(resultSet.tc5(), 4);
                result.setTransactionClasses(resultSet.tc6(), 5);
                result.setTransactionClasses(resultSet.tc7(), 6);
                result.setTids(resultSet.tids());
                result.setSuspendDate(resultSet.suspendDate());
                result.setLastName(resultSet.lastName());
                result.setFirstName(resultSet.firstName());
                result.setMiddleName(resultSet.middleName());
                result.setSsn(resultSet.ssn());
                result.setLmpeoplsNumber(resultSet.lmpeoplsNumber());
                result.setPeoplsNumber(resultSet.peoplsNumber());
                result.setStarsNumber(resultSet.starsNumber());
                result.setNtLoginId(resultSet.ntLoginId());
                result.setPhysicalBadgeNumber(resultSet.physicalBadgeNumber());
                result.setIssueNumber(resultSet.issueNumber());
                result.setSiteCode(resultSet.siteCode());
                result.setBadgeType(resultSet.badgeType());
                result.setHireDate(resultSet.hireDate());
                result.setIssueDate(resultSet.issueDate());
                result.setExpireDate(resultSet.expireDate());
                result.setBargainingUnit(resultSet.bargainingUnit());
                result.setFacilityCode(resultSet.facilityCode());
                result.setLongProxNumber(resultSet.longProxNumber());
                result.setGlueId(resultSet.glueID());

                // Same department rule as the other lookups: with department "30", section null
                // and group "B" the result is "30B".
                String chargeNumber = "";
                if (result.getLoanDepartment() != null)
                    chargeNumber += result.getLoanDepartment();
                if (result.getLoanSection() != null)
                    chargeNumber += result.getLoanSection();
                if (result.getLoanGroup() != null)
                    chargeNumber += result.getLoanGroup();
                result.setDepartment(chargeNumber);
                
            } else
                result = null;
        } catch (Exception se) {
            // Catches every exception, not only SQLException, logs it and rethrows the same
            // object, so callers get the same type and details; the method's throws clause already
            // allows Exception.
            log.error("Employee selectBySSN error: " + se.toString());
            throw se;
        } finally {
            // Close and return failures are swallowed here so they cannot replace the exception or
            // the result already on its way out.
            try {
                if (resultSet != null)
                    resultSet.close();
                if (stmt != null)
                    stmt.close();
                ConnectionManager.returnConnection(conn);
            } catch (Exception ignore) {
            }
        }
        // Null when no row matched; otherwise the fully mapped record with its derived department.
        return result;
    }

    /**
     * selectBySSN
     *
     * Select the employee data base on ssn
     */
    public EmployeeRecord selectBySSN(String ssn, Connection conn)
                                   throws  Exception {
        // Runs on the caller's connection, which is neither closed nor committed here; only the
        // statement and result set created in this call are released.
        PreparedStatement stmt = null;
        EmployeeRecord result = new EmployeeRecord();
        EmployeeSet resultSet = null;
        String query = "";
        // Accumulates the department as the loan fields are appended; it starts empty so a row
        // whose three loan fields are all null still gets an empty department, not null.
        String department = "";

        try {
            query = SSN_SELECT_QUERY;
            stmt = conn.prepareStatement(query);

            stmt.setString(1, ssn);
            resultSet = new EmployeeSet(stmt);
            if (resultSet.next()) {
                result.setProxNumber(resultSet.proxNumber());
                result.setTemporaryBadgeFlag(resultSet.temporaryBadgeFlag());
                result.setTempBadgeAssigned(resultSet.temporaryBadgeAssigned());
                result.setPinNumber(resultSet.pinNumber());
                result.setShift(resultSet.shift());
                result.setPayCode(resultSet.payCode());
                result.setOccupation(resultSet.occupation());
                result.setDirectIndirect(resultSet.directIndirect());
                result.setTeam(resultSet.team());
                result.setLoanDepartment(resultSet.loanDepartment());
                result.setLoanSection(resultSet.loanSection());
                result.setLoanGroup(resultSet.loanGroup());
                result.setTransactionClasses(resultSet.tc1(), 0);
                result.setTransactionClasses(resultSet.tc2(), 1);
                result.setTransactionClasses(resultSet.tc3(), 2);
                result.setTransactionClasses(resultSet.tc4(), 3);
                result.setTransactionClasses(resultSet.tc5(), 4);
                result.setTransactionClasses(resultSet.tc6(), 5);
                result.setTransactionClasses(resultSet.tc7(), 6);
                result.setTids(resultSet.tids());
                result.setSuspendDate(resultSet.suspendDate());
                result.setLastName(resultSet.lastName());
                result.setFirstName(resultSet.firstName());
                result.setMiddleName(resultSet.middleName());
                result.setSsn(resultSet.ssn());
                result.setLmpeoplsNumber(resultSet.lmpeoplsNumber());
                result.setPeoplsNumber(resultSet.peoplsNumber());
                result.setStarsNumber(resultSet.starsNumber());
                result.setNtLoginId(resultSet.ntLoginId());
                result.setPhysicalBadgeNumber(resultSet.physicalBadgeNumber());
                result.setIssueNumber(resultSet.issueNumber());
                result.setSiteCode(resultSet.siteCode());
                result.setBadgeType(resultSet.badgeType());
                result.setHireDate(resultSet.hireDate());
                result.setIssueDate(resultSet.issueDate());
                result.setExpireDate(resultSet.expireDate());
                result.setBargainingUnit(resultSet.bargainingUnit());
                result.setFacilityCode(resultSet.facilityCode());
                result.setLongProxNumber(resultSet.longProxNumber());
                result.setGlueId(resultSet.glueID());

                if (result.getLoanDepartment() != null)
                   department += result.getLoanDepartment();
                if (result.getLoanSection() != null)
                    department += result.getLoanSection();
                if (result.getLoanGroup() != null)
                    department += result.getLoanGroup();
                result.setDepartment(department);
            } else
                result = null;
        } catch (SQLException se) {
            log.error("Employee selectBySSN: " + se.toString());
            // Logs, then rethrows as a plain Exception with only the message text, unlike the
            // pooled overload which rethrows the caught object itself.
            throw new Exception(se.toString());
        } finally {
            // Closes EmployeeSet's result set and then the statement; EmployeeSet.close does not
            // close the statement, so both steps are needed.
            if (resultSet != null) {
                resultSet.close();
                resultSet = null;
            }
            if (stmt != null) {
                stmt.close();
                stmt = null;
            }
        }
        return result;
    }

    /**
     * select
     *
     * Select the employee data base on prox number
     */
    public EmployeeRecord select(String proxNumber) throws Exception {
        // This empty record is always overwritten by the delegate's result, which is null when no
        // row matches.
        EmployeeRecord result = new EmployeeRecord();
        Connection conn = null;

        try {
            // Borrows a pooled connection just for this lookup.
            conn = ConnectionManager.getConnection();
            // Delegates to selectByConnection, which prepares, runs and closes its own statement
            // on this connection.
            result = selectByConnection(conn, proxNumber);
        } catch (SQLException ex) {
            // Prints the stack trace and rethrows as a plain Exception whose message is prefixed
            // with "select: SQLException:"; exceptions other than SQLException pass through
            // unwrapped.
            ex.printStackTrace();
            throw new Exception("select: SQLException:" + ex.getMessage());
        } finally {
            // Runs on every path, including failures, so the borrowed connection is handed to
            // returnConnection; conn is null here if getConnection itself threw.
            ConnectionManager.returnConnection(conn);
        }
        return result;
    }
    
    /**
     * Full 40-column lookup by prox number on the caller's connection, which stays open and
     * uncommitted; returns null when no row matches and lets SQLException propagate unchanged.
     */
    public EmployeeRecord selectByProxNumber(String proxNumber,Connection conn)
                                   throws  SQLException {
        EmployeeRecord result = new EmployeeRecord();
        EmployeeSet resultSet = null;
        PreparedStatement _statement = null;
        String query = "";
        String department = "";

        try {
            // Same column list and order as SSN_SELECT_QUERY with prox_number as the filter;
            // EmployeeSet reads it by position, so the two lists must stay identical.
            query =  "select prox_number, "
                    + " temporary_badge_flag, "
                    + " temp_badge_assigned,"
                    + " pin_number, "
                    + " shift, "
                    + " pay_code,"
                    + " occupation, "
                    + " direct_indirect,"
                    + " team,"
                    + " loan_department, "
                    + " loan_section, "
                    + " loan_group,"
                    + " tc1, "
                    + " tc2, "
                    + " tc3, "
                    + " tc4, "
                    + " tc5, "
                    + " tc6, "
                    + " tc7,"
                    + " tids, "
                    + " suspend_date,"
                    + " last_name, "
                    + " first_name, "
                    + " middle_name,"
                    + " ssn, "
                    + " lmpeopls_number, "
                    + " peopls_number,"
                    + " stars_number, "
                    + " nt_login_id, "
                    + " physical_badge_number,"
                    + " issue_number, "
                    + " site_code, "
                    + " badge_type,"
                    + " hire_date, "
                    + " issue_date, "
                    + " expire_date,"
                    + " bargaining_unit,"
                    + " facility_code,"
                    + " long_prox_number,"
                    + " glue_id"
                    + " from employee where prox_number = ?" ;
            // The statement is prepared inside the try, so if preparation fails _statement is
            // still null and the finally block skips it.
            _statement = conn.prepareStatement( query );

            _statement.setString( 1, proxNumber );

			// The EmployeeSet constructor executes the query immediately; if it throws, resultSet
			// stays null and only the statement is closed.
			resultSet = new EmployeeSet( _statement );

			// Only the first matching row is used, with no ordering in the query to choose among
			// duplicates.
			if ( resultSet.next() ) {
                result.setProxNumber(resultSet.proxNumber());
                result.setTemporaryBadgeFlag(resultSet.temporaryBadgeFlag());
                result.setTempBadgeAssigned(resultSet.temporaryBadgeAssigned());
                result.setPinNumber(resultSet.pinNumber());
                result.setShift(resultSet.shift());
                result.setPayCode(resultSet.payCode());
                result.setOccupation(resultSet.occupation());
                result.setDirectIndirect(resultSet.directIndirect());
                result.setTeam(resultSet.team());
                result.setLoanDepartment(resultSet.loanDepartment());
                result.setLoanSection(resultSet.loanSection());
                result.setLoanGroup(resultSet.loanGroup());
                result.setTransactionClasses(resultSet.tc1(), 0);
                result.setTransactionClasses(resultSet.tc2(), 1);
                result.setTransactionClasses(resultSet.tc3(), 2);
                result.setTransactionClasses(resultSet.tc4(), 3);
                result.setTransactionClasses(resultSet.tc5(), 4);
                result.setTransactionClasses(resultSet.tc6(), 5);
                result.setTransactionClasses(resultSet.tc7(), 6);
                result.setTids(resultSet.tids());
                result.setSuspendDate(resultSet.suspendDate());
                result.setLastName(resultSet.lastName());
                result.setFirstName(resultSet.firstName());
                result.setMiddleName(resultSet.middleName());
                result.setSsn(resultSet.ssn());
                result.setLmpeoplsNumber(resultSet.lmpeoplsNumber());
                result.setPeoplsNumber(resultSet.peoplsNumber());
                result.setStarsNumber(resultSet.starsNumber());
                result.setNtLoginId(resultSet.ntLoginId());
                result.setPhysicalBadgeNumber(resultSet.physicalBadgeNumber());
                result.setIssueNumber(resultSet.issueNumber());
                result.setSiteCode(resultSet.siteCode());
                result.setBadgeType(resultSet.badgeType());
                result.setHireDate(resultSet.hireDate());
                result.setIssueDate(resultSet.issueDate());
                result.setExpireDate(resultSet.expireDate());
                result.setBargainingUnit(resultSet.bargainingUnit());
                result.setFacilityCode(resultSet.facilityCode());
                result.setLongProxNumber(resultSet.longProxNumber());
                result.setGlueId(resultSet.glueID());

                if (result.getLoanDepartment() != null)
                   department += result.getLoanDepartment();
                if (result.getLoanSection() != null)
                    department += result.getLoanSection();
                if (result.getLoanGroup() != null)
                    department += result.getLoanGroup();

                result.setDepartment(department);
            } else
                result = null;
        } catch (SQLException sql) {
            // Rethrown as is, so callers keep the SQL state and vendor code; this method does no
            // logging of its own.
            throw sql;
        } finally {
			// Result set first, then statement; the caller's connection is not touched.
			if ( resultSet != null ) {
				resultSet.close();
				resultSet = null;
			}
			if ( _statement != null ) {
				_statement.close();
				_statement = null;
			}
        }
        return result;
    }

        /**
         * selectByLongProxNumber
         *
         * Select the employee data base on long prox number
         */
        public EmployeeRecord selectByLongProxNumber(String longProxNumber) throws Exception {
            // Pooled-connection lookup by long prox number that returns the full 40-field record,
            // or null when nothing matches.
            EmployeeRecord result = new EmployeeRecord();
            Connection conn = null;
            PreparedStatement _statement = null;
            EmployeeSet resultSet = null;

            try {
                // The connection is borrowed inside the try so the finally block runs
                // returnConnection on every path, with null if the borrow itself failed.
                conn = ConnectionManager.getConnection();
                // 40 columns in the SSN_SELECT_QUERY order, filtered on long_prox_number instead
                // of ssn.
                String query = "select prox_number, "
                        + " temporary_badge_flag, "
                        + " temp_badge_assigned,"
                        + " pin_number, "
                        + " shift, "
                        + " pay_code,"
                        + " occupation, "
                        + " direct_indirect,"
                        + " team,"
                        + " loan_department, "
                        + " loan_section, "
                        + " loan_group,"
                        + " tc1, "
                        + " tc2, "
                        + " tc3, "
                        + " tc4, "
                        + " tc5, "
                        + " tc6, "
                        + " tc7,"
                        + " tids, "
                        + " suspend_date,"
                        + " last_name, "
                        + " first_name, "
                        + " middle_name,"
                        + " ssn, "
                        + " lmpeopls_number, "
                        + " peopls_number,"
                        + " stars_number, "
                        + " nt_login_id, "
                        + " physical_badge_number,"
                        + " issue_number, "
                        + " site_code, "
                        + " badge_type,"
                        + " hire_date, "
                        + " issue_date, "
                        + " expire_date,"
                        + " bargaining_unit,"
                        + " facility_code,"
                        + " long_prox_number,"
                        + " glue_id"
                        + " from employee where long_prox_number = ?" ;
                _statement = conn.prepareStatement( query );

                _statement.setString( 1, longProxNumber );

                resultSet = new EmployeeSet( _statement );

                // First row only; if several employees share a long prox number, the rest are
                // ignored.
                if ( resultSet.next() ) {
                    result.setProxNumber(resultSet.proxNumber());
                    result.setTemporaryBadgeFlag(resultSet.temporaryBadgeFlag());
                    result.setTempBadgeAssigned(resultSet.temporaryBadgeAssigned());
                    result.setPinNumber(resultSet.pinNumber());
                    result.setShift(resultSet.shift());
                    result.setPayCode(resultSet.payCode());
                    result.setOccupation(resultSet.occupation());
                    result.setDirectIndirect(resultSet.directIndirect());
                    result.setTeam(resultSet.team());
                    result.setLoanDepartment(resultSet.loanDepartment());
                    result.setLoanSection(resultSet.loanSection());
                    result.setLoanGroup(resultSet.loanGroup());
                    result.setTransactionClasses(resultSet.tc1(), 0);
                    result.setTransactionClasses(resultSet.tc2(), 1);
                    result.setTransactionClasses(resultSet.tc3(), 2);
                    result.setTransactionClasses(resultSet.tc4(), 3);
                    result.setTransactionClasses(resultSet.tc5(), 4);
                    result.setTransactionClasses(resultSet.tc6(), 5);
                    result.setTransactionClasses(resultSet.tc7(), 6);
                    result.setTids(resultSet.tids());
                    result.setSuspendDate(resultSet.suspendDate());
                    result.setLastName(resultSet.lastName());
                    result.setFirstName(resultSet.firstName());
                    result.setMiddleName(resultSet.middleName());
                    result.setSsn(resultSet.ssn());
                    result.setLmpeoplsNumber(resultSet.lmpeoplsNumber());
                    result.setPeoplsNumber(resultSet.peoplsNumber());
                    result.setStarsNumber(resultSet.starsNumber());
                    result.setNtLoginId(resultSet.ntLoginId());
                    result.setPhysicalBadgeNumber(resultSet.physicalBadgeNumber());
                    result.setIssueNumber(resultSet.issueNumber());
                    result.setSiteCode(resultSet.siteCode());
                    result.setBadgeType(resultSet.badgeType());
                    result.setHireDate(resultSet.hireDate());
                    result.setIssueDate(resultSet.issueDate());
                    result.setExpireDate(resultSet.expireDate());
                    result.setBargainingUnit(resultSet.bargainingUnit());
                    result.setFacilityCode(resultSet.facilityCode());
                    // long_prox_number is read back from position 39 rather than copied from the
                    // argument, unlike the minimal long-prox lookups.
                    result.setLongProxNumber(resultSet.longProxNumber());
                    result.setGlueId(resultSet.glueID());

                    String department = "";
                    if (result.getLoanDepartment() != null)
                          department += result.getLoanDepartment();
                    if (result.getLoanSection() != null)
                           department += result.getLoanSection();
                    if (result.getLoanGroup() != null)
                           department += result.getLoanGroup();

                    result.setDepartment(department);
                } else
                    result = null;
            } catch (SQLException ex) {
                // Prints the stack trace, then wraps the failure in a plain Exception; the message
                // prefix is the same "select:" used by select(), so the two messages cannot be
                // told apart by prefix.
                ex.printStackTrace();
                throw new Exception("select: SQLException:" + ex.getMessage());
            } finally {
                // Closes the result set and the statement before handing the connection to
                // returnConnection.
                if ( resultSet != null )
                    resultSet.close();
                if ( _statement != null )
                    _statement.close();
                ConnectionManager.returnConnection(conn);
            }
            return result;
        }



    /**
     * Caller-connection counterpart of the pooled long-prox lookup: nothing is committed or closed
     * on the connection, SQLException passes through unchanged, and a missing row yields null.
     */
    public EmployeeRecord selectByLongProxNumber(String longProxNumber,Connection conn)
                                   throws  SQLException {
        EmployeeRecord result = new EmployeeRecord();
        EmployeeSet resultSet = null;
        PreparedStatement _statement = null;
        String query = "";
        String department = "";

        try {
            query =  "select prox_number, "
                    + " temporary_badge_flag, "
                    + " temp_badge_assigned,"
                    + " pin_number, "
                    + " shift, "
                    + " pay_code,"
                    + " occupation, "
                    + " direct_indirect,"
                    + " team,"
                    + " loan_department, "
                    + " loan_section, "
                    + " loan_group,"
                    + " tc1, "
                    + " tc2, "
                    + " tc3, "
                    + " tc4, "
                    + " tc5, "
                    + " tc6, "
                    + " tc7,"
                    + " tids, "
                    + " suspend_date,"
                    + " last_name, "
                    + " first_name, "
                    + " middle_name,"
                    + " ssn, "
                    + " lmpeopls_number, "
                    + " peopls_number,"
                    + " stars_number, "
                    + " nt_login_id, "
                    + " physical_badge_number,"
                    + " issue_number, "
                    + " site_code, "
                    + " badge_type,"
                    + " hire_date, "
                    + " issue_date, "
                    + " expire_date,"
                    + " bargaining_unit,"
                    + " facility_code,"
                    + " long_prox_number,"
                    + " glue_id"
                    + " from employee where long_prox_number = ?" ;
            // If prepareStatement throws, _statement stays null and the finally block skips
            // closing it.
            _statement = conn.prepareStatement( query );

            _statement.setString( 1, longProxNumber );

			resultSet = new EmployeeSet( _statement );

			if ( resultSet.next() ) {
                // Maps the same 40 positions as the other full-width lookups; setter and accessor
                // names pair one to one.
                result.setProxNumber(resultSet.proxNumber());
                result.setTemporaryBadgeFlag(resultSet.temporaryBadgeFlag());
                result.setTempBadgeAssigned(resultSet.temporaryBadgeAssigned());
                result.setPinNumber(resultSet.pinNumber());
                result.setShift(resultSet.shift());
                result.setPayCode(resultSet.payCode());
                result.setOccupation(resultSet.occupation());
                result.setDirectIndirect(resultSet.directIndirect());
                result.setTeam(resultSet.team());
                result.setLoanDepartment(resultSet.loanDepartment());
                result.setLoanSection(resultSet.loanSection());
                result.setLoanGroup(resultSet.loanGroup());
                result.setTransactionClasses(resultSet.tc1(), 0);
                result.setTransactionClasses(resultSet.tc2(), 1);
                result.setTransactionClasses(resultSet.tc3(), 2);
                result.setTransactionClasses(resultSet.tc4(), 3);
                result.setTransactionClasses(resultSet.tc5(), 4);
                result.setTransactionClasses(resultSet.tc6(), 5);
                result.setTransactionClasses(resultSet.tc7(), 6);
                result.setTids(resultSet.tids());
                result.setSuspendDate(resultSet.suspendDate());
                result.setLastName(resultSet.lastName());
                result.setFirstName(resultSet.firstName());
                result.setMiddleName(resultSet.middleName());
                result.setSsn(resultSet.ssn());
                result.setLmpeoplsNumber(resultSet.lmpeoplsNumber());
                result.setPeoplsNumber(resultSet.peoplsNumber());
                result.setStarsNumber(resultSet.starsNumber());
                result.setNtLoginId(resultSet.ntLoginId());
                result.setPhysicalBadgeNumber(resultSet.physicalBadgeNumber());
                result.setIssueNumber(resultSet.issueNumber());
                result.setSiteCode(resultSet.siteCode());
                result.setBadgeType(resultSet.badgeType());
                result.setHireDate(resultSet.hireDate());
                result.setIssueDate(resultSet.issueDate());
                result.setExpireDate(resultSet.expireDate());
                result.setBargainingUnit(resultSet.bargainingUnit());
                result.setFacilityCode(resultSet.facilityCode());
                result.setLongProxNumber(resultSet.longProxNumber());
                result.setGlueId(resultSet.glueID());

                if (result.getLoanDepartment() != null)
                   department += result.getLoanDepartment();
                if (result.getLoanSection() != null)
                    department += result.getLoanSection();
                if (result.getLoanGroup() != null)
                    department += result.getLoanGroup();

                // With department "M", section "04" and group "7" the stored department is "M047".
                result.setDepartment(department);
            } else
                result = null;
        } catch (SQLException sql) {
            throw sql;
        } finally {
			if ( resultSet != null ) {
				resultSet.close();
				resultSet = null;
			}
			if ( _statement != null ) {
				_statement.close();
				_statement = null;
			}
        }
        return result;
    }

    /**
     * Full lookup by prox number on the caller's connection; select() delegates here. SQLException
     * propagates unchanged and a missing row returns null.
     */
    public EmployeeRecord selectByConnection(Connection conn,String proxNumber)
                                   throws  SQLException {
        EmployeeRecord result = new EmployeeRecord();
        // Prepared before the try: if preparation fails there is nothing to close, and once it
        // succeeds the finally block can close _statement without a null check.
        PreparedStatement _statement = conn.prepareStatement( "select prox_number, "
                + " temporary_badge_flag, "
                + " temp_badge_assigned,"
                + " pin_number, "
                + " shift, "
                + " pay_code,"
                + " occupation, "
                + " direct_indirect,"
                + " team,"
                + " loan_department, "
                + " loan_section, "
                + " loan_group,"
                + " tc1, "
                + " tc2, "
                + " tc3, "
                + " tc4, "
                + " tc5, "
                + " tc6, "
                + " tc7,"
                + " tids, "
                + " suspend_date,"
                + " last_name, "
                + " first_name, "
                + " middle_name,"
                + " ssn, "
                + " lmpeopls_number, "
                + " peopls_number,"
                + " stars_number, "
                + " nt_login_id, "
                + " physical_badge_number,"
                + " issue_number, "
                + " site_code, "
                + " badge_type,"
                + " hire_date, "
                + " issue_date, "
                + " expire_date,"
                + " bargaining_unit,"
                + " facility_code,"
                + " long_prox_number,"
                + " glue_id"
                + " from employee where prox_number = ?" );
        EmployeeSet resultSet = null;
        try {
        // The single placeholder is the prox number; it is compared by equality, so a value
        // differing only in padding or case depends on how the database compares strings.
        _statement.setString( 1, proxNumber );
        // Execution happens in the EmployeeSet constructor; if it throws, resultSet stays null and
        // only the statement is closed.
        resultSet = new EmployeeSet( _statement );
        if ( resultSet.next() ) {
            result.setProxNumber(resultSet.proxNumber());
            result.setTemporaryBadgeFlag(resultSet.temporaryBadgeFlag());
            result.setTempBadgeAssigned(resultSet.temporaryBadgeAssigned());
            result.setPinNumber(resultSet.pinNumber());
            result.setShift(resultSet.shift());
            result.setPayCode(resultSet.payCode());
            result.setOccupation(resultSet.occupation());
            result.setDirectIndirect(resultSet.directIndirect());
            result.setTeam(resultSet.team());
            result.setLoanDepartment(resultSet.loanDepartment());
            result.setLoanSection(resultSet.loanSection());
            result.setLoanGroup(resultSet.loanGroup());
            result.setTransactionClasses(resultSet.tc1(), 0);
            result.setTransactionClasses(resultSet.tc2(), 1);
            result.setTransactionClasses(resultSet.tc3(), 2);
            result.setTransactionClasses(resultSet.tc4(), 3);
            result.setTransactionClasses(resultSet.tc5(), 4);
            result.setTransactionClasses(resultSet.tc6(), 5);
            result.setTransactionClasses(resultSet.tc7(), 6);
            result.setTids(resultSet.tids());
            result.setSuspendDate(resultSet.suspendDate());
            result.setLastName(resultSet.lastName());
            result.setFirstName(resultSet.firstName());
            result.setMiddleName(resultSet.middleName());
            result.setSsn(resultSet.ssn());
            result.setLmpeoplsNumber(resultSet.lmpeoplsNumber());
            result.setPeoplsNumber(resultSet.peoplsNumber());
            result.setStarsNumber(resultSet.starsNumber());
            result.setNtLoginId(resultSet.ntLoginId());
            result.setPhysicalBadgeNumber(resultSet.physicalBadgeNumber());
            result.setIssueNumber(resultSet.issueNumber());
            result.setSiteCode(resultSet.siteCode());
            result.setBadgeType(resultSet.badgeType());
            result.setHireDate(resultSet.hireDate());
            result.setIssueDate(resultSet.issueDate());
            result.setExpireDate(resultSet.expireDate());
            result.setBargainingUnit(resultSet.bargainingUnit());
            result.setFacilityCode(resultSet.facilityCode());
            result.setLongProxNumber(resultSet.longProxNumber());
            result.setGlueId(resultSet.glueID());

            // Built fresh for this row; each null loan field is skipped rather than appended as
            // the text "null".
            String department = "";
            if (result.getLoanDepartment() != null)
               department += result.getLoanDepartment();
            if (result.getLoanSection() != null)
                department += result.getLoanSection();
            if (result.getLoanGroup() != null)
                department += result.getLoanGroup();

            result.setDepartment(department);
        } else
            result = null;

        } finally {
        // resultSet can be null only when the query failed before EmployeeSet was assigned.
        if ( resultSet != null )
            resultSet.close();
        // Closed on every path once preparation succeeded; the connection itself stays with the
        // caller.
        _statement.close();
        }

        return result;
    }

    /**
     * delBySSN -
     *
     * Delete the employee data base on ssn
     */
    public void delBySSN(String ssn,Connection _conn ) throws Exception {
        PreparedStatement _statement = null;
        try {
            // Deletes every row whose ssn equals the argument, on the caller's connection; nothing
            // is committed here, so with auto-commit off the delete is kept only once the caller
            // commits.
            _statement = _conn.prepareStatement(
                    "delete from employee where ssn = ?");
            _statement.setString(1, ssn);
            // Neither the boolean returned by execute nor the row count is checked, so deleting an
            // ssn that has no rows completes without error.
            _statement.execute();
        } catch (SQLException se) {
            // Logs the driver message, then rethrows a plain Exception carrying only that text.
            log.error("Employee delBySSN Error Delete EmployeeBySSN: " +
                       se.toString());
            throw new Exception(se.toString());
        } finally {
            // The statement is closed on both the success and the failure path.
            if (_statement != null) {
                _statement.close();
                _statement = null;
            }
        }

    }

    /**
     * insertEmployee
     *
     * insert employee
     */
    public void insertEmployee(Connection _conn,
                               String proxNumber,
                               String tempBadgeFlag,
                               String tempBadgeAssign,
                               String pin,
                               String shift,
                               String payCode,
                               String occupation,
                               String directIndirectFlag,
                               String team,
                               String chargeDepartment,
                               String chargeSection,
                               String chargeGroup,
                               String tc1,
                               String tc2,
                               String tc3,
                               String tc4,
                               String tc5,
                               String tc6,
                               String tc7,
                               String tids,
                               String suspendDate,
                               String lastName,
                               String firstName,
                               String middleName,
                               String ssn,
                               String lmpeopleId,
                               String peoplsNumber,
                               String starsNumber,
                               String ntLoginId,
                               String physicalBadgeNumber,
                               String issueNumber,
                               String siteCode,
                               String badgeType,
                               String hireDate,
                               String issueDate,
                               String expireDate,
                               String bargainingUnit
                              ) throws SQLException {
        // Adds one row on the caller's connection without committing; facility_code,
        // long_prox_number and glue_id are not in the column list, so they get whatever the table
        // assigns by default.
        PreparedStatement _statement = null;
        try {
            // Lists 37 columns and 37 placeholders, seven groups of five plus two; placeholder n
            // receives column n, so adding a column means adding a placeholder and renumbering the
            // bindings below.
            _statement = _conn.prepareStatement(
                    "insert into employee (prox_number,"
                    + " temporary_badge_flag,"
                    + " temp_badge_assigned,"
                    + " pin_number,"
                    + " shift,"
                    + " pay_code,"
                    + " occupation,"
                    + " direct_indirect,"
                    + " team,"
                    + " loan_department,"
                    + " loan_section,"
                    + " loan_group,"
                    + " tc1,"
                    + " tc2,"
                    + " tc3,"
                    + " tc4,"
                    + " tc5,"
                    + " tc6,"
                    + " tc7,"
                    + " tids,"
                    + " suspend_date,"
                    + " last_name,"
                    + " first_name,"
                    + " middle_name,"
                    + " ssn,"
                    + " lmpeopls_number,"
                    + " peopls_number,"
                    + " stars_number,"
                    + " nt_login_id,"
                    + " physical_badge_number,"
                    + " issue_number,"
                    + " site_code,"
                    + " badge_type,"
                    + " hire_date,"
                    + " issue_date,"
                    + " expire_date,"
                    + " bargaining_unit"
                    + " ) "
                    + "values"
                    + " (?, ?, ?, ?, ?, "
                    + "  ?, ?, ?, ?, ?, "
                    + "  ?, ?, ?, ?, ?,"
                    + "  ?, ?, ?, ?, ?,"
                    + "  ?, ?, ?, ?, ?,"
                    + "  ?, ?, ?, ?, ?,"
                    + "  ?, ?, ?, ?, ?,"
                    + "  ?, ?"
                    + ")"
            );
            // Bindings follow the column list: 1 is the prox number, 13 to 19 are tc1 to tc7, 25
            // is ssn and 37 is the bargaining unit.
            _statement.setString(1, proxNumber);
            _statement.setString(2, tempBadgeFlag);
            _statement.setString(3, tempBadgeAssign);
            _statement.setString(4, pin);
            _statement.setString(5, shift);
            _statement.setString(6, payCode);
            _statement.setString(7, occupation);
            _statement.setString(8, directIndirectFlag);
            _statement.setString(9, team);
            // chargeDepartment, chargeSection and chargeGroup are stored as loan_department,
            // loan_section and loan_group, the three fields later joined into a record's
            // department.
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
            // lmpeopleId is stored in the lmpeopls_number column.
            _statement.setString(26, lmpeopleId);
            _statement.setString(27, peoplsNumber);
            _statement.setString(28, starsNumber);
            _statement.setString(29, ntLoginId);
            _statement.setString(30, physicalBadgeNumber);
            _statement.setString(31,issueNumber);
            _statement.setString(32, siteCode);
            _statement.setString(33, badgeType);
            _statement.setString(34, hireDate);
            _statement.setString(35, issueDate);
            _statement.setString(36, expireDate);
            _statement.setString(37, bargainingUnit);
            // Any constraint the table enforces surfaces here as SQLException; the boolean
            // returned by execute is ignored.
            _statement.execute();
        } catch (SQLException ex) {
            // Prints the stack trace, then throws a new SQLException built from the message alone,
            // so the caught exception's SQL state, vendor code and cause are not carried to the
            // caller.
            ex.printStackTrace();
            throw new SQLException("existsSSN: SQLException:" + ex.getMessage());
        } finally {
            if (_statement != null) {
                _statement.close();
                _statement = null;
            }
        }
    }

    /**
     * insertEmployeeWithLongProxNumber
     *
     * insert employee with long prox number
     */
    public void insertEmployeeWithLongProxNumber(Connection _conn,
                               String proxNumber,
                               String tempBadgeFlag,
                               String tempBadgeAssign,
                               String pin,
                               String shift,
                               String payCode,
                               String occupation,
                               String directIndirectFlag,
                               String team,
                               String chargeDepartment,
                               String chargeSection,
                               String chargeGroup,
                               String tc1,
                               String tc2,
                               String tc3,
                               String tc4,
                               String tc5,
                               String tc6,
                               String tc7,
                               String tids,
                               String suspendDate,
                               String lastName,
                               String firstName,
                               String middleName,
                               String ssn,
                               String lmpeopleId,
                               String peoplsNumber,
                               String starsNumber,
                               String ntLoginId,
                               String physicalBadgeNumber,
                               String issueNumber,
                               String siteCode,
                               String badgeType,
                               String hireDate,
                               String issueDate,
                               String expireDate,
                               String bargainingUnit,
                               String facilityCode,
                               String longProxNumber,
                               String glueID) throws SQLException {
        // Same as insertEmployee but also writes facility_code, long_prox_number and glue_id,
        // giving 40 columns; the caller's connection is left uncommitted.
        PreparedStatement _statement = null;
        try {
            // 40 columns against eight groups of five placeholders; the order must match the
            // bindings below one to one.
            _statement = _conn.prepareStatement(
                    "insert into employee (prox_number,"
                    + " temporary_badge_flag,"
                    + " temp_badge_assigned,"
                    + " pin_number,"
                    + " shift,"
                    + " pay_code,"
                    + " occupation,"
                    + " direct_indirect,"
                    + " team,"
                    + " loan_department,"
                    + " loan_section,"
                    + " loan_group,"
                    + " tc1,"
                    + " tc2,"
                    + " tc3,"
                    + " tc4,"
                    + " tc5,"
                    + " tc6,"
                    + " tc7,"
                    + " tids,"
                    + " suspend_date,"
                    + " last_name,"
                    + " first_name,"
                    + " middle_name,"
                    + " ssn,"
                    + " lmpeopls_number,"
                    + " peopls_number,"
                    + " stars_number,"
                    + " nt_login_id,"
                    + " physical_badge_number,"
                    + " issue_number,"
                    + " site_code,"
                    + " badge_type,"
                    + " hire_date,"
                    + " issue_date,"
                    + " expire_date,"
                    + " bargaining_unit,"
                    + " facility_code,"
                    + " long_prox_number,"
                    + " glue_id"
                    + " ) "
                    + "values"
                    + " (?, ?, ?, ?, ?, "
                    + "  ?, ?, ?, ?, ?, "
                    + "  ?, ?, ?, ?, ?,"
                    + "  ?, ?, ?, ?, ?,"
                    + "  ?, ?, ?, ?, ?,"
                    + "  ?, ?, ?, ?, ?,"
                    + "  ?, ?, ?, ?, ?,"
                    + "  ?, ?, ?, ?, ?"
                    + ")"
            );
            _statement.setString(1, proxNumber);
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
            _statement.setString(31,issueNumber);
            _statement.setString(32, siteCode);
            _statement.setString(33, badgeType);
            _statement.setString(34, hireDate);
            _statement.setString(35, issueDate);
            _statement.setString(36, expireDate);
            _statement.setString(37, bargainingUnit);
            // Positions 38 to 40 are the three extra columns, bound from facilityCode,
            // longProxNumber and glueID in that order.
            _statement.setString(38, facilityCode);
            _statement.setString(39, longProxNumber);
            _statement.setString(40, glueID);


            _statement.execute();
        } catch (SQLException ex) {
            // Failure handling matches insertEmployee: stack trace printed, then a new
            // SQLException with only the message.
            ex.printStackTrace();
            throw new SQLException("existsSSN: SQLException:" + ex.getMessage());
        } finally {
            if (_statement != null) {
                _statement.close();
                _statement = null;
            }
        }
    }


    /**
     * existsSSN -
     *
     * Check if an employee record exists based on ssn
     */
    public boolean existsSSN(String ssn,Connection _conn ) throws Exception {
        // Starts false so that a query returning no row reports the ssn as absent.
        boolean exist = false;
        PreparedStatement _statement = null;
        ResultSet _resultSet = null;
        try {
            String selectedSSN = null;
            // Selects only the ssn column, enough to test presence without reading the rest of the
            // row.
            _statement = _conn.prepareStatement(
                "select ssn from employee where ssn = ?");
            _statement.setString(1, ssn);
            _resultSet = _statement.executeQuery();
            // At most one row is read; further matches do not change the answer.
            if (_resultSet.next()) {
                selectedSSN = _resultSet.getString(1);
            }
            // True only when a row came back with a non-null ssn; with SQL equality a null
            // argument matches no row, so it yields false.
            exist = (selectedSSN != null);
        } catch (SQLException ex) {
            ex.printStackTrace();
            // Wraps the failure in a plain Exception after printing the stack trace.
            throw new Exception("existsSSN: SQLException:" + ex.getMessage());
        } finally {
            // Result set and statement are released on both paths; the caller's connection stays
            // open.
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
     * updateEmployee
     *
     * update employee
     */
    public void updateEmployee(Connection _conn,
                               String proxNumber,
                               String tempBadgeFlag,
                               String pin,
                               String shift,
                               String payCode,
                               String occupation,
                               String directIndirectFlag,
                               String team,
                               String chargeDepartment,
                               String chargeSection,
                               String chargeGroup,
                               String tc1,
                               String tc2,
                               String tc3,
                               String tc4,
                               String tc5,
                               String tc6,
                               String tc7,
                               String lastName,
                               String firstName,
                               String middleName,
                               String ssn,
                               String lmpeopleId,
                               String peoplsNumber,
                               String starsNumber,
                               String ntLoginId,
                               String physicalBadgeNumber,
                               String siteCode,
                               String hireDate,
                               String expireDate,
                               String bargainingUnit,
                               String issueNumber,
                               String termId
                              ) throws Exception {
        // Rewrites one employee's columns on the caller's connection, finding rows by ssn; nothing
        // is committed here.
        PreparedStatement _statement = null;
        try {
            // 32 columns are set and ssn is the 33rd parameter. temp_badge_assigned, suspend_date,
            // badge_type, issue_date, facility_code, long_prox_number and glue_id are not in the
            // list, so they keep their stored values, and ssn itself cannot be changed through
            // this method.
            _statement = _conn.prepareStatement(
                    "update employee set"
                    + " prox_number = ?,"
                    + " temporary_badge_flag = ?,"
                    + " pin_number = ?,"
                    + " shift = ?,"
                    + " pay_code = ?,"
                    + " occupation = ?,"
                    + " direct_indirect = ?,"
                    + " team = ?,"
                    + " loan_department = ?,"
                    + " loan_section = ?,"
                    + " loan_group = ?,"
                    + " tc1 = ?,"
                    + " tc2 = ?,"
                    + " tc3 = ?,"
                    + " tc4 = ?,"
                    + " tc5 = ?,"
                    + " tc6 = ?,"
                    + " tc7 = ?,"
                    + " last_name = ?,"
                    + " first_name = ?,"
                    + " middle_name = ?,"
                    + " lmpeopls_number = ?,"
                    + " peopls_number = ?,"
                    + " stars_number = ?,"
                    + " nt_login_id = ?,"
                    + " physical_badge_number = ?,"
                    + " site_code = ?,   "
                    + " hire_date = ?,"
                    + " expire_date = ?,"
                    + " bargaining_unit = ?,"
                    + " issue_number = ?,"
                    + " tids = ?"
                    + " where ssn = ?"
            );

            // Placeholders are bound in SET-list order: 1 prox number, 2 temporary badge flag, 3
            // pin, continuing through 31 issue number.
            _statement.setString(1, proxNumber);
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
            // The termId argument is written to the tids column.
            _statement.setString(32, termId);
            // The where-clause ssn is the last parameter; every row with that ssn is updated, and
            // an ssn with no row updates nothing without error.
            _statement.setString(33, ssn);


            _statement.execute();
        } catch (SQLException ex) {
            // Wraps the SQLException in a plain Exception with an "update:" prefix; nothing is
            // logged.
            throw new Exception("update: SQLException:" + ex.getMessage());
        } finally {
            if (_statement != null) {
                _statement.close();
                _statement = null;
            }
        }
    }


    /**
     * updateEmployeeWithLongProxNumber
     *
     * update employee with facility code and long prox number
     */
    public void updateEmployeeWithLongProxNumber(Connection _conn,
                               String proxNumber,
                               String tempBadgeFlag,
                               String pin,
                               String shift,
                               String payCode,
                               String occupation,
                               String directIndirectFlag,
                               String team,
                               String chargeDepartment,
                               String chargeSection,
                               String chargeGroup,
                               String tc1,
                               String tc2,
                               String tc3,
                               String tc4,
                               String tc5,
                               String tc6,
                               String tc7,
                               String lastName,
                               String firstName,
                               String middleName,
                               String ssn,
                               String lmpeopleId,
                               String peoplsNumber,
                               String starsNumber,
                               String ntLoginId,
                               String physicalBadgeNumber,
                               String siteCode,
                               String hireDate,
                               String expireDate,
                               String bargainingUnit,
                               String issueNumber,
                               String termId,
                               String facilityCode,
                               String longProxNumber,
                               String glueID
                              ) throws Exception {
        // Same update as updateEmployee plus facility_code, long_prox_number and glue_id, so ssn
        // moves from parameter 33 to 36.
        PreparedStatement _statement = null;
        try {
            // 35 SET columns followed by the ssn filter; temp_badge_assigned, suspend_date,
            // badge_type and issue_date are still left unchanged.
            _statement = _conn.prepareStatement(
                    "update employee set"
                    + " prox_number = ?,"
                    + " temporary_badge_flag = ?,"
                    + " pin_number = ?,"
                    + " shift = ?,"
                    + " pay_code = ?,"
                    + " occupation = ?,"
                    + " direct_indirect = ?,"
                    + " team = ?,"
                    + " loan_department = ?,"
                    + " loan_section = ?,"
                    + " loan_group = ?,"
                    + " tc1 = ?,"
                    + " tc2 = ?,"
                    + " tc3 = ?,"
                    + " tc4 = ?,"
                    + " tc5 = ?,"
                    + " tc6 = ?,"
                    + " tc7 = ?,"
                    + " last_name = ?,"
                    + " first_name = ?,"
                    + " middle_name = ?,"
                    + " lmpeopls_number = ?,"
                    + " peopls_number = ?,"
                    + " stars_number = ?,"
                    + " nt_login_id = ?,"
                    + " physical_badge_number = ?,"
                    + " site_code = ?,   "
                    + " hire_date = ?,"
                    + " expire_date = ?,"
                    + " bargaining_unit = ?,"
                    + " issue_number = ?,"
                    + " tids = ?,"
                    + " facility_code = ?,"
                    + " long_prox_number = ?,"
                    + " glue_id =?"
                    + " where ssn = ?"
            );

            _statement.setString(1, proxNumber);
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
            // termId again goes to tids, at position 32, just before the three extra columns.
            _statement.setString(32, termId);
            _statement.setString(33, facilityCode);
            _statement.setString(34, longProxNumber);
            _statement.setString(35, glueID);

            // ssn must stay the last binding because it fills the where-clause placeholder.
            _statement.setString(36, ssn);


            _statement.execute();
        } catch (SQLException ex) {
            // Failures surface as a plain Exception prefixed "update:", the same message shape as
            // updateEmployee.
            throw new Exception("update: SQLException:" + ex.getMessage());
        } finally {
            if (_statement != null) {
                _statement.close();
                _statement = null;
            }
        }
    }


    /**
     * selectMultipleByBadgeNumber
     *
     * Select the employee data base on physical badge number
     */
    public Vector selectMultipleByBadgeNumber(String physicalBadgeNumber) throws Exception {
        // Collects every row sharing a physical badge number, unlike the other lookups, which keep
        // only the first row; an unmatched number gives an empty Vector, never null.
        Vector employeeRecordVector = new Vector();
        Connection conn = null;
        PreparedStatement _statement = null;
        EmployeeSet resultSet = null;
        employeeRecordVector = new Vector();
        try {
            // Borrowed for this call and handed back in the innermost finally below.
            conn = ConnectionManager.getConnection();
            // Same 40-column order as SSN_SELECT_QUERY, filtered on physical_badge_number.
            String query = "select prox_number, "
                    + " temporary_badge_flag, "
                    + " temp_badge_assigned,"
                    + " pin_number, "
                    + " shift, "
                    + " pay_code,"
                    + " occupation, "
                    + " direct_indirect,"
                    + " team,"
                    + " loan_department, "
                    + " loan_section, "
                    + " loan_group,"
                    + " tc1, "
                    + " tc2, "
                    + " tc3, "
                    + " tc4, "
                    + " tc5, "
                    + " tc6, "
                    + " tc7,"
                    + " tids, "
                    + " suspend_date,"
                    + " last_name, "
                    + " first_name, "
                    + " middle_name,"
                    + " ssn, "
                    + " lmpeopls_number, "
                    + " peopls_number,"
                    + " stars_number, "
                    + " nt_login_id, "
                    + " physical_badge_number,"
                    + " issue_number, "
                    + " site_code, "
                    + " badge_type,"
                    + " hire_date, "
                    + " issue_date, "
                    + " expire_date,"
                    + " bargaining_unit,"
                    + " facility_code,"
                    + " long_prox_number,"
                    + " glue_id"
                    + " from employee where physical_badge_number = ?" ;
            _statement = conn.prepareStatement( query );
            _statement.setString( 1, physicalBadgeNumber );
            resultSet = new EmployeeSet( _statement );
            // Iterates all rows, building a separate record for each; their order is whatever the
            // database returns, since the query has no ORDER BY.
            while ( resultSet.next() ) {
            
                // A new record per row; reusing one object would make every Vector entry the same
                // instance holding the last row.
                EmployeeRecord result = new EmployeeRecord();
                result.setProxNumber(resultSet.proxNumber());
                result.setTemporaryBadgeFlag(resultSet.temporaryBadgeFlag());
                result.setTempBadgeAssigned(resultSet.temporaryBadgeAssigned());
                result.setPinNumber(resultSet.pinNumber());
                result.setShift(resultSet.shift());
                result.setPayCode(resultSet.payCode());
                result.setOccupation(resultSet.occupation());
                result.setDirectIndirect(resultSet.directIndirect());
                result.setTeam(resultSet.team());
                result.setLoanDepartment(resultSet.loanDepartment());
                result.setLoanSection(resultSet.loanSection());
                result.setLoanGroup(resultSet.loanGroup());
                result.setTransactionClasses(resultSet.tc1(), 0);
                result.setTransactionClasses(resultSet.tc2(), 1);
                result.setTransactionClasses(resultSet.tc3(), 2);
                result.setTransactionClasses(resultSet.tc4(), 3);
                result.setTransactionClasses(resultSet.tc5(), 4);
                result.setTransactionClasses(resultSet.tc6(), 5);
                result.setTransactionClasses(resultSet.tc7(), 6);
                result.setTids(resultSet.tids());
                result.setSuspendDate(resultSet.suspendDate());
                result.setLastName(resultSet.lastName());
                result.setFirstName(resultSet.firstName());
                result.setMiddleName(resultSet.middleName());
                result.setSsn(resultSet.ssn());
                result.setLmpeoplsNumber(resultSet.lmpeoplsNumber());
                result.setPeoplsNumber(resultSet.peoplsNumber());
                result.setStarsNumber(resultSet.starsNumber());
                result.setNtLoginId(resultSet.ntLoginId());
                result.setPhysicalBadgeNumber(resultSet.physicalBadgeNumber());
                result.setIssueNumber(resultSet.issueNumber());
                result.setSiteCode(resultSet.siteCode());
                result.setBadgeType(resultSet.badgeType());
                result.setHireDate(resultSet.hireDate());
                result.setIssueDate(resultSet.issueDate());
                result.setExpireDate(resultSet.expireDate());
                result.setBargainingUnit(resultSet.bargainingUnit());
                result.setFacilityCode(resultSet.facilityCode());
                result.setLongProxNumber(resultSet.longProxNumber());
                result.setGlueId(resultSet.glueID());


                // Department derived per row with the usual null-skipping concatenation.
                String department = "";
                if (result.getLoanDepartment() != null)
                   department += result.getLoanDepartment();
                if (result.getLoanSection() != null)
                    department += result.getLoanSection();
                if (result.getLoanGroup() != null)
                    department += result.getLoanGroup();

                result.setDepartment(department);
                // Records are appended in the order the rows were read.
                employeeRecordVector.addElement(result);
            }
            // Closed early on success; the finally block closes them again, which under JDBC is a
            // no-op for an already closed result set or statement.
            resultSet.close();
            _statement.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
            // Prints the stack trace and rethrows a new SQLException built from the message only.
            throw new SQLException("select: SQLException:" + ex.getMessage());
        } finally {
            // The nested try/finally makes returnConnection run even if one of the closes throws.
            try {
                if ( resultSet != null )
                    resultSet.close();
                if ( _statement != null )
                    _statement.close();
            } finally {
                ConnectionManager.returnConnection(conn);
            }
        }
        // Empty when no row matched, otherwise one record per matching row.
        return employeeRecordVector;
    }

    /**
     * selectMultipleByBadgeNumber
     *
     * Select the employee data base on physical badge number
     */
    public Vector selectMultipleByBadgeNumber(Connection conn,String physicalBadgeNumber) throws Exception {
        // Caller-connection version of the badge-number lookup: returns every matching record, or
        // an empty Vector, and leaves the connection open and uncommitted.
        Vector employeeRecordVector = new Vector();
        PreparedStatement statement = null;
        EmployeeSet resultSet = null;

        try {
            String sql =  "select prox_number, "
                    + " temporary_badge_flag, "
                    + " temp_badge_assigned,"
                    + " pin_number, "
                    + " shift, "
                    + " pay_code,"
                    + " occupation, "
                    + " direct_indirect,"
                    + " team,"
                    + " loan_department, "
                    + " loan_section, "
                    + " loan_group,"
                    + " tc1, "
                    + " tc2, "
                    + " tc3, "
                    + " tc4, "
                    + " tc5, "
                    + " tc6, "
                    + " tc7,"
                    + " tids, "
                    + " suspend_date,"
                    + " last_name, "
                    + " first_name, "
                    + " middle_name,"
                    + " ssn, "
                    + " lmpeopls_number, "
                    + " peopls_number,"
                    + " stars_number, "
                    + " nt_login_id, "
                    + " physical_badge_number,"
                    + " issue_number, "
                    + " site_code, "
                    + " badge_type,"
                    + " hire_date, "
                    + " issue_date, "
                    + " expire_date,"
                    + " bargaining_unit,"
                    + " facility_code,"
                    + " long_prox_number,"
                    + " glue_id"
                    + " from employee where physical_badge_number = ?" ;
            // Prepared inside the try so a failure here leaves statement null and the finally
            // block skips it.
            statement = conn.prepareStatement( sql );
            statement.setString( 1, physicalBadgeNumber );
         
            resultSet = new EmployeeSet( statement );
              
            // All matching rows are collected in result-set order, one new record each.
            while ( resultSet.next() ) {
                EmployeeRecord result = new EmployeeRecord();
                result.setProxNumber(resultSet.proxNumber());
                result.setTemporaryBadgeFlag(resultSet.temporaryBadgeFlag());
                result.setTempBadgeAssigned(resultSet.temporaryBadgeAssigned());
                result.setPinNumber(resultSet.pinNumber());
                result.setShift(resultSet.shift());
                result.setPayCode(resultSet.payCode());
                result.setOccupation(resultSet.occupation());
                result.setDirectIndirect(resultSet.directIndirect());
                result.setTeam(resultSet.team());
                result.setLoanDepartment(resultSet.loanDepartment());
                result.setLoanSection(resultSet.loanSection());
                result.setLoanGroup(resultSet.loanGroup());
                result.setTransactionClasses(resultSet.tc1(), 0);
                result.setTransactionClasses(resultSet.tc2(), 1);
                result.setTransactionClasses(resultSet.tc3(), 2);
                result.setTransactionClasses(resultSet.tc4(), 3);
                result.setTransactionClasses(resultSet.tc5(), 4);
                result.setTransactionClasses(resultSet.tc6(), 5);
                result.setTransactionClasses(resultSet.tc7(), 6);
                result.setTids(resultSet.tids());
                result.setSuspendDate(resultSet.suspendDate());
                result.setLastName(resultSet.lastName());
                result.setFirstName(resultSet.firstName());
                result.setMiddleName(resultSet.middleName());
                result.setSsn(resultSet.ssn());
                result.setLmpeoplsNumber(resultSet.lmpeoplsNumber());
                result.setPeoplsNumber(resultSet.peoplsNumber());
                result.setStarsNumber(resultSet.starsNumber());
                result.setNtLoginId(resultSet.ntLoginId());
                result.setPhysicalBadgeNumber(resultSet.physicalBadgeNumber());
                result.setIssueNumber(resultSet.issueNumber());
                result.setSiteCode(resultSet.siteCode());
                result.setBadgeType(resultSet.badgeType());
                result.setHireDate(resultSet.hireDate());
                result.setIssueDate(resultSet.issueDate());
                result.setExpireDate(resultSet.expireDate());
                result.setBargainingUnit(resultSet.bargainingUnit());
                result.setFacilityCode(resultSet.facilityCode());
                result.setLongProxNumber(resultSet.longProxNumber());
                result.setGlueId(resultSet.glueID());


                String department = "";
                if (result.getLoanDepartment() != null)
                   department += result.getLoanDepartment();
                if (result.getLoanSection() != null)
                    department += result.getLoanSection();
                if (result.getLoanGroup() != null)
                    department += result.getLoanGroup();

                result.setDepartment(department);
                employeeRecordVector.addElement(result);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            // Unlike the pooled overload, failures come back as a plain Exception rather than
            // SQLException.
            throw new Exception("select: SQLException:" + ex.getMessage());
        } finally {
            // Result set first, then statement; the caller keeps the connection.
            if ( resultSet != null ) {
                resultSet.close();
                resultSet = null;
            }
            if ( statement != null ) {
                statement.close();
                statement = null;
            }
        }
        return employeeRecordVector;
    }


    /**
     * updateTids
     *
     * Update termIds for an employee
     */
    public void updateTids(String proxNumber, String termIds) throws Exception {
        // Sets the tids column for every row with the given prox number on a borrowed connection
        // and commits it as its own transaction.
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            // Switching off auto-commit makes the update a transaction of its own, ended by the
            // commit below on success or by the rollback in the catch block.
            conn.setAutoCommit(false);
            PreparedStatement _statement = conn.prepareStatement(
                    "update employee set tids = ? where prox_number = ?");
            _statement.setString(1, termIds);
            _statement.setString(2, proxNumber);
            // No row count is checked, so an unknown prox number commits an update of zero rows.
            _statement.execute();
            _statement.close();
			conn.commit();
        } catch (SQLException ex) {
            // Undoes the uncommitted update before the wrapped Exception is thrown.
            conn.rollback();
            throw new Exception("update: SQLException:" + ex.getMessage());
        } finally {
            // The connection goes back to ConnectionManager after the commit or rollback.
            ConnectionManager.returnConnection(conn);
        }  
    }


        /**
         * updateTids
         *
         * Update termIds for an employee
         */
        public void updateTids(Connection conn, String proxNumber, String termIds) throws Exception {
            // Runs on the caller's connection without committing, so it joins whatever transaction
            // the caller has open; with auto-commit on, the driver commits the update as soon as
            // it executes.
            try {
                PreparedStatement _statement = conn.prepareStatement(
                        "update employee set tids = ? where prox_number = ?");
                _statement.setString(1, termIds);
                _statement.setString(2, proxNumber);
                _statement.execute();
                _statement.close();
    		} catch (SQLException ex) {
                // Failures become a plain Exception prefixed "update:".
                throw new Exception("update: SQLException:" + ex.getMessage());
            }
        }


    
    /**
     * Long-prox counterpart of updateTids: borrows a connection, updates tids for every row
     * holding that long prox number, and commits or rolls back.
     */
    public void updateTidsByLongProxNumber(String longProxNumber, String termIds) throws Exception {
        Connection conn = null;
        try {
            conn = ConnectionManager.getConnection();
            // Auto-commit is turned off so the commit or rollback below decides whether the new
            // tids are kept.
            conn.setAutoCommit(false);
            PreparedStatement _statement = conn.prepareStatement(
                    "update employee set tids = ? where long_prox_number = ?");
            _statement.setString(1, termIds);
            _statement.setString(2, longProxNumber);
            _statement.execute();
            _statement.close();
			conn.commit();
        } catch (SQLException ex) {
            // Rolls back the pending update before rethrowing as a plain Exception.
            conn.rollback();
            throw new Exception("update: SQLException:" + ex.getMessage());
        } finally {
            ConnectionManager.returnConnection(conn);
        }
    }


    /**
     * Caller-connection counterpart: no commit here, so the caller decides when the new tids
     * become durable.
     */
    public void updateTidsByLongProxNumber(Connection conn, String longProxNumber, String termIds) throws Exception {
        try {
            PreparedStatement _statement = conn.prepareStatement(
                    "update employee set tids = ? where long_prox_number = ?");
            _statement.setString(1, termIds);
            _statement.setString(2, longProxNumber);
            _statement.execute();
            _statement.close();
		} catch (SQLException ex) {
            throw new Exception("update: SQLException:" + ex.getMessage());
        }
    }


    /**
     * Inner helper that executes a prepared statement and exposes the current row through
     * accessors tied to fixed column positions 1 to 40, the order of SSN_SELECT_QUERY; any query
     * handed to it must select those columns in that order or the accessors return the wrong
     * fields.
     */
    class EmployeeSet{
		/**
		 * Holds the statement it ran; close() does not touch it, so the statement must be closed
		 * by whoever prepared it.
		 */
		PreparedStatement statement_ = null;
		ResultSet resultSet_ = null;


		/**
		 * The constructor executes the query immediately, so construction can throw SQLException
		 * and a new instance is positioned before the first row.
		 */
		public EmployeeSet(PreparedStatement statement)throws SQLException{
			statement_ = statement;
			resultSet_ = statement.executeQuery();

		 }

		/**
		 * Each accessor reads the current row by position with getString, so callers must call
		 * next() and see true first; a SQL NULL comes back as null.
		 */
		public String proxNumber() throws SQLException{
			return resultSet_.getString(1);
		}

		public String temporaryBadgeFlag() throws SQLException{
			return resultSet_.getString(2);
		}

        public String temporaryBadgeAssigned() throws SQLException{
			return resultSet_.getString(3);
		}

		public String pinNumber() throws SQLException{
			return resultSet_.getString(4);
		}
        public String shift() throws SQLException{
			return resultSet_.getString(5);
		}
        public String payCode() throws SQLException{
			return resultSet_.getString(6);
		}
        public String occupation() throws SQLException{
			return resultSet_.getString(7);
		}
        public String directIndirect() throws SQLException{
			return resultSet_.getString(8);
		}
        public String team() throws SQLException{
			return resultSet_.getString(9);
		}
        public String loanDepartment() throws SQLException{
			return resultSet_.getString(10);
		}
        public String loanSection() throws SQLException{
			return resultSet_.getString(11);
		}
        public String loanGroup() throws SQLException{
			return resultSet_.getString(12);
		}
        /**
         * tc1 to tc7 occupy positions 13 to 19, one position apart, and the callers put them into
         * transaction-class slots 0 to 6.
         */
        public String tc1() throws SQLException{
			return resultSet_.getString(13);
		}
        public String tc2() throws SQLException{
			return resultSet_.getString(14);
		}
        public String tc3() throws SQLException{
			return resultSet_.getString(15);
		}
        public String tc4() throws SQLException{
			return resultSet_.getString(16);
		}
        public String tc5() throws SQLException{
			return resultSet_.getString(17);
		}
        public String tc6() throws SQLException{
			return resultSet_.getString(18);
		}
        public String tc7() throws SQLException{
			return resultSet_.getString(19);
		}
       /**
        * tids and suspend_date follow the transaction classes at positions 20 and 21.
        */
       public String tids() throws SQLException{
			return resultSet_.getString(20);
		}
       public String suspendDate() throws SQLException{
			return resultSet_.getString(21);
		}
       public String lastName() throws SQLException{
			return resultSet_.getString(22);
		}
       public String firstName() throws SQLException{
			return resultSet_.getString(23);
		}
      public String middleName() throws SQLException{
			return resultSet_.getString(24);
		}
      /**
       * ssn is position 25, between the name columns and lmpeopls_number.
       */
      public String ssn() throws SQLException{
			return resultSet_.getString(25);
		}
      public String lmpeoplsNumber() throws SQLException{
			return resultSet_.getString(26);
		}
     public String peoplsNumber() throws SQLException{
			return resultSet_.getString(27);
		}
    public String starsNumber() throws SQLException{
			return resultSet_.getString(28);
		}
   public String ntLoginId() throws SQLException{
			return resultSet_.getString(29);
		}
   public String physicalBadgeNumber() throws SQLException{
			return resultSet_.getString(30);
		}
  public String issueNumber() throws SQLException{
			return resultSet_.getString(31);
		}
  public String siteCode() throws SQLException{
			return resultSet_.getString(32);
		}
  public String badgeType() throws SQLException{
			return resultSet_.getString(33);
		}
 public String hireDate() throws SQLException{
			return resultSet_.getString(34);
		}
 public String issueDate() throws SQLException{
			return resultSet_.getString(35);
		}
 public String expireDate() throws SQLException{
			return resultSet_.getString(36);
		}
 public String bargainingUnit() throws SQLException{
			return resultSet_.getString(37);
		}
 public String facilityCode() throws SQLException{
			return resultSet_.getString(38);
		}
 /**
  * facility_code and long_prox_number are 38 and 39, and glue_id at 40 is the last column.
  */
 public String longProxNumber() throws SQLException{
			return resultSet_.getString(39);
		}
 public String glueID() throws SQLException{
			return resultSet_.getString(40);
		}
		
		/**
		 * Advances to the next row; it returns false once rows run out, which is how callers
		 * detect an empty result.
		 */
		public boolean next() throws SQLException{
			return resultSet_.next();
		}
		/**
		 * Closes only the result set; the statement stays open for its owner to close.
		 */
		public void close() throws SQLException{
			resultSet_.close();
		}
	}
}
