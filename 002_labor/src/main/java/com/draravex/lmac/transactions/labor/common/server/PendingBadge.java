/*
 * Reads, inserts and deletes rows of the pending_badge table over JDBC, mapping each row to a
 * PendingBadgeRecord. Lookups by prox number or long prox number come in two forms: one opens and
 * closes its own connection from ConnectionManager, and the other runs on a caller's connection
 * and leaves it open. Every select uses the same 25 columns in the same order, and the inner
 * PendingBadgeSet reads them by position, so the column lists and its getters must change
 * together. A single-row lookup returns null when nothing matches, while selectMultiBySSN collects
 * every matching row. The insert methods bind String values only and neither commit nor close the
 * connection.
 */
package com.draravex.lmac.transactions.labor.common.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.PendingBadgeRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds no state besides the SQL text constants, so one instance can serve any number of calls;
 * each method prepares and closes its own statement.
 */
public class PendingBadge {

    /**
     * PendingBadgeSet reads these 25 columns by 1-based position: prox_number is 1, team is 13 and
     * lmpeopls_number is 25. The other two select strings repeat the same list, so reordering or
     * adding a column here without doing the same there, and in the getters, shifts every value
     * after the change.
     */
    public final String PEND_BADGE_QUERY = "select prox_number, ssn, physical_badge, issue_number, badge_type, last_name, first_name, middle_initial, site_code, print_date_time, hire_date_time, expire_date_time, team, department, vendor_name, access_purpose, authorized_name, cage_code, clearance, clearance_expire_date_time, vendor_name_lenel, glue_id, facility_code, long_prox_number, lmpeopls_number from pending_badge where prox_number = ?";
    public final String PEND_BADGE_LONG_PROX_QUERY = "select prox_number, ssn, physical_badge, issue_number, badge_type, last_name, first_name, middle_initial, site_code, print_date_time, hire_date_time, expire_date_time, team, department, vendor_name, access_purpose, authorized_name, cage_code, clearance, clearance_expire_date_time, vendor_name_lenel, glue_id, facility_code, long_prox_number, lmpeopls_number from pending_badge where long_prox_number = ?";
    /**
     * Removes every row carrying the given long prox number, not just one.
     */
    public final String PEND_BADGE_LONG_PROX_DELETE = "DELETE FROM pending_badge where long_prox_number = ?";
    /**
     * Takes two parameters, the SSN and an upper bound on hire_date_time, both bound as strings.
     * The comparison is strict, so a row whose hire_date_time equals the bound is left out.
     */
    public final String SELECT_MULTIPLE_BY_SSN = "select prox_number, ssn, physical_badge, issue_number, badge_type, last_name, first_name, middle_initial, site_code, print_date_time, hire_date_time, expire_date_time, team, department, vendor_name, access_purpose, authorized_name, cage_code, clearance, clearance_expire_date_time, vendor_name_lenel, glue_id, facility_code, long_prox_number, lmpeopls_number from pending_badge where ssn = ? and hire_date_time < ?";

    /**
     * Column order differs from the select lists: department is placeholder 13 and team is 20
     * here, so insert binds by this list, not by PendingBadgeSet's positions. bargaining_unit is
     * written here but no select in this class reads it back.
     */
    public final String INSERT_PEND_BADGE = "insert into pending_badge (prox_number, ssn, physical_badge, issue_number, badge_type, last_name, first_name, middle_initial, site_code, print_date_time, hire_date_time, expire_date_time, department, vendor_name_lenel, vendor_name, access_purpose, authorized_name, clearance, clearance_expire_date_time, team, cage_code, bargaining_unit) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
    /**
     * Extends INSERT_PEND_BADGE with four more columns at placeholders 23 to 26. The first 22 keep
     * the same positions, so both insert methods bind them identically.
     */
    public final String INSERT_PEND_BADGE2 = "insert into pending_badge (prox_number, ssn, physical_badge, issue_number, badge_type, last_name, first_name, middle_initial, site_code, print_date_time, hire_date_time, expire_date_time, department, vendor_name_lenel, vendor_name, access_purpose, authorized_name, clearance, clearance_expire_date_time, team, cage_code, bargaining_unit, facility_code, long_prox_number, glue_id, lmpeopls_number) values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?)";

    /**
     * Opens its own connection, runs PEND_BADGE_QUERY for one prox number and copies the first row
     * into a new record, or returns null when no row matches. If several rows share the number,
     * only the first one the database returns is used.
     */
    public PendingBadgeRecord select(String proxNumber) throws Exception {
        PreparedStatement stmt = null;
        PendingBadgeRecord record = new PendingBadgeRecord();
        PendingBadgeSet set = null;
        Connection conn = null;

        // Connecting to the database
        try {
            conn = ConnectionManager.getConnection();

            stmt = conn.prepareStatement(PEND_BADGE_QUERY);
            stmt.setString(1, proxNumber);

            // The constructor runs executeQuery at once, so SQL errors from the query surface here
            // and reach the catch below.
            set = new PendingBadgeSet(stmt);

            // next() is called only once. The getters below read the current row by column
            // position, so they must come after this call.
            if (set.next()) {
                record.setProxNumber(set.proxNumber());
                record.setSsn(set.ssn());
                record.setPhysicalBadge(set.physicalBadge());
                record.setIssueNumber(set.issueNumber());
                record.setBadgeType(set.badgeType());
                record.setLastName(set.lastName());
                record.setFirstName(set.firstName());
                record.setMiddleInitial(set.middleInitial());
                record.setSiteCode(set.siteCode());
                record.setPrintDateTime(set.printDateTime());
                record.setHireDateTime(set.hireDateTime());
                record.setExpireDateTime(set.expireDateTime());
                record.setTeam(set.team());
                record.setDepartment(set.department());
                record.setVendorName(set.vendorName());
                record.setAccessPurpose(set.accessPurpose());
                record.setAuthorizedName(set.authorizedName());
                record.setCageCode(set.cageCode());
                record.setClearance(set.clearance());
                record.setClearExpirDate(set.clearance_expire_date_time());
                record.setVendorNameLenel(set.vendor_name_lenel());
                record.setGlueId(set.glue_id());
                record.setFacilityCode(set.facility_code());
                record.setLongProxNumber(set.long_prox_number());
                record.setLmPeoplsNumber(set.lmpeopls_number());
            } else {
                // The record created above is discarded, and callers must check for null before
                // using the result.
                record = null;
            }
        } catch (SQLException ex) {
            // Only the message text is kept. Unlike insert, this passes on neither the SQL state,
            // the error code nor the original exception.
            throw new Exception("select: SQLException:" + ex.getMessage());
        } finally {
            if (set != null) {
                set.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            if (conn != null) {
                conn.close();
            }
        }

        return (record);
    }

    /**
     * Same lookup as select(String), but on a connection the caller supplies and keeps owning. The
     * finally block closes the result set and statement yet leaves conn open, so a caller can run
     * several calls on one connection.
     */
    public PendingBadgeRecord select(String proxNumber, Connection conn)
            throws Exception {
        PendingBadgeRecord record = new PendingBadgeRecord();
        PendingBadgeSet set = null;
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(PEND_BADGE_QUERY);
            stmt.setString(1, proxNumber);

            set = new PendingBadgeSet(stmt);

            if (set.next()) {
                record.setProxNumber(set.proxNumber());
                record.setSsn(set.ssn());
                record.setPhysicalBadge(set.physicalBadge());
                record.setIssueNumber(set.issueNumber());
                record.setBadgeType(set.badgeType());
                record.setLastName(set.lastName());
                record.setFirstName(set.firstName());
                record.setMiddleInitial(set.middleInitial());
                record.setSiteCode(set.siteCode());
                record.setPrintDateTime(set.printDateTime());
                record.setHireDateTime(set.hireDateTime());
                record.setExpireDateTime(set.expireDateTime());
                record.setTeam(set.team());
                record.setDepartment(set.department());
                record.setVendorName(set.vendorName());
                record.setAccessPurpose(set.accessPurpose());
                record.setAuthorizedName(set.authorizedName());
                record.setCageCode(set.cageCode());
                record.setClearance(set.clearance());
                record.setClearExpirDate(set.clearance_expire_date_time());
                record.setVendorNameLenel(set.vendor_name_lenel());
                // These setters run in a slightly different order from the other lookups, but each
                // still gets its own column, so the resulting record is the same.
                record.setFacilityCode(set.facility_code());
                record.setLongProxNumber(set.long_prox_number());
                record.setGlueId(set.glue_id());
                record.setLmPeoplsNumber(set.lmpeopls_number());
            } else {
                record = null;
            }
        } catch (SQLException ex) {
            throw new Exception("select: SQLException:" + ex.getMessage());
        } finally {
            if (set != null) {
                set.close();
                set = null;
            }

            if (stmt != null) {
                stmt.close();
                stmt = null;
            }
        }

        return (record);
    }

    /**
     * Looks up by long_prox_number instead of prox_number, on its own connection. Otherwise it
     * behaves like select(String), including null on no match and first row only on duplicates.
     */
    public PendingBadgeRecord selectByLongProxNumber(String longProxNumber) throws Exception {
        PreparedStatement stmt = null;
        PendingBadgeRecord record = new PendingBadgeRecord();
        PendingBadgeSet set = null;
        Connection conn = null;

        // Connecting to the database
        try {
            conn = ConnectionManager.getConnection();

            stmt = conn.prepareStatement(PEND_BADGE_LONG_PROX_QUERY);
            stmt.setString(1, longProxNumber);

            set = new PendingBadgeSet(stmt);

            if (set.next()) {
                record.setProxNumber(set.proxNumber());
                record.setSsn(set.ssn());
                record.setPhysicalBadge(set.physicalBadge());
                record.setIssueNumber(set.issueNumber());
                record.setBadgeType(set.badgeType());
                record.setLastName(set.lastName());
                record.setFirstName(set.firstName());
                record.setMiddleInitial(set.middleInitial());
                record.setSiteCode(set.siteCode());
                record.setPrintDateTime(set.printDateTime());
                record.setHireDateTime(set.hireDateTime());
                record.setExpireDateTime(set.expireDateTime());
                record.setTeam(set.team());
                record.setDepartment(set.department());
                record.setVendorName(set.vendorName());
                record.setAccessPurpose(set.accessPurpose());
                record.setAuthorizedName(set.authorizedName());
                record.setCageCode(set.cageCode());
                record.setClearance(set.clearance());
                record.setClearExpirDate(set.clearance_expire_date_time());
                record.setVendorNameLenel(set.vendor_name_lenel());
                record.setGlueId(set.glue_id());
                record.setFacilityCode(set.facility_code());
                record.setLongProxNumber(set.long_prox_number());
                record.setLmPeoplsNumber(set.lmpeopls_number());
            } else {
                record = null;
            }
        } catch (SQLException ex) {
            throw new Exception("select: SQLException:" + ex.getMessage());
        } finally {
            if (set != null) {
                set.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            if (conn != null) {
                conn.close();
            }
        }

        return (record);
    }

    /**
     * Deletes on a connection it opens and closes itself, so the delete cannot share a caller's
     * transaction.
     */
    public boolean deleteByLongProxNumber(String longProxNumber) throws Exception {
        PreparedStatement stmt = null;
        Connection conn = null;
        boolean bSuccess = true;

        // Connecting to the database
        try {
            conn = ConnectionManager.getConnection();
            stmt = conn.prepareStatement(PEND_BADGE_LONG_PROX_DELETE);
            stmt.setString(1, longProxNumber);

            // The result is execute()'s flag, which JDBC sets to true only when the first result
            // is a ResultSet. It does not carry the number of rows deleted.
            bSuccess = stmt.execute();
        } catch (SQLException ex) {
            // As in the lookups, only the message text of the SQLException is passed on.
            throw new Exception("deleteByLongProxNumber:" + ex.getMessage());
        } finally {
            if (stmt != null) {
                stmt.close();
            }
            if (conn != null) {
                conn.close();
            }
        }
        return bSuccess;
    }


    /**
     * Long prox number lookup on the caller's connection, which is left open. Null on no match,
     * and only the first row when several match.
     */
    public PendingBadgeRecord selectByLongProxNumber(String longProxNumber, Connection conn)
            throws Exception {
        PendingBadgeRecord record = new PendingBadgeRecord();
        PendingBadgeSet set = null;
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(PEND_BADGE_LONG_PROX_QUERY);
            stmt.setString(1, longProxNumber);

            set = new PendingBadgeSet(stmt);

            if (set.next()) {
                record.setProxNumber(set.proxNumber());
                record.setSsn(set.ssn());
                record.setPhysicalBadge(set.physicalBadge());
                record.setIssueNumber(set.issueNumber());
                record.setBadgeType(set.badgeType());
                record.setLastName(set.lastName());
                record.setFirstName(set.firstName());
                record.setMiddleInitial(set.middleInitial());
                record.setSiteCode(set.siteCode());
                record.setPrintDateTime(set.printDateTime());
                record.setHireDateTime(set.hireDateTime());
                record.setExpireDateTime(set.expireDateTime());
                record.setTeam(set.team());
                record.setDepartment(set.department());
                record.setVendorName(set.vendorName());
                record.setAccessPurpose(set.accessPurpose());
                record.setAuthorizedName(set.authorizedName());
                record.setCageCode(set.cageCode());
                record.setClearance(set.clearance());
                record.setClearExpirDate(set.clearance_expire_date_time());
                record.setVendorNameLenel(set.vendor_name_lenel());
                record.setGlueId(set.glue_id());
                record.setFacilityCode(set.facility_code());
                record.setLongProxNumber(set.long_prox_number());
                record.setLmPeoplsNumber(set.lmpeopls_number());
            } else {
                record = null;
            }
        } catch (SQLException ex) {
            throw new Exception("select: SQLException:" + ex.getMessage());
        } finally {
            if (set != null) {
                set.close();
                set = null;
            }

            if (stmt != null) {
                stmt.close();
                stmt = null;
            }
        }

        return (record);
    }

    /**
     * Returns every row for the SSN whose hire_date_time is below activeDate, as a raw Vector of
     * PendingBadgeRecord. When none match, the Vector is empty but never null. SQLException
     * reaches the caller unwrapped.
     */
    public Vector selectMultiBySSN(String ssn, String activeDate, Connection conn)
            throws SQLException {
        Vector records = new Vector();

        // Prepared before the try, so a failure here throws with nothing yet to close. Once
        // preparing succeeds, the finally block closes the statement on every path.
        PreparedStatement statement = conn.prepareStatement(SELECT_MULTIPLE_BY_SSN);
        PendingBadgeSet set = null;
        try {
        statement.setString(1, ssn);
        statement.setString(2, activeDate);

        set = new PendingBadgeSet(statement);

        // Each pass copies the current row. The query has no ORDER BY, so the Vector holds rows in
        // whatever order the database returns them.
        while (set.next()) {
            // A fresh record for each row. Reusing one object would make every Vector element the
            // same last row.
            PendingBadgeRecord record = new PendingBadgeRecord();

            record.setProxNumber(set.proxNumber());
            record.setSsn(set.ssn());
            record.setPhysicalBadge(set.physicalBadge());
            record.setIssueNumber(set.issueNumber());
            record.setBadgeType(set.badgeType());
            record.setLastName(set.lastName());
            record.setFirstName(set.firstName());
            record.setMiddleInitial(set.middleInitial());
            record.setSiteCode(set.siteCode());
            record.setPrintDateTime(set.printDateTime());
            record.setHireDateTime(set.hireDateTime());
            record.setExpireDateTime(set.expireDateTime());
            record.setTeam(set.team());
            record.setDepartment(set.department());
            record.setVendorName(set.vendorName());
            record.setAccessPurpose(set.accessPurpose());
            record.setAuthorizedName(set.authorizedName());
            record.setCageCode(set.cageCode());
            record.setClearance(set.clearance());
            record.setClearExpirDate(set.clearance_expire_date_time());
            record.setVendorNameLenel(set.vendor_name_lenel());
            record.setGlueId(set.glue_id());
            record.setFacilityCode(set.facility_code());
            record.setLongProxNumber(set.long_prox_number());
            record.setLmPeoplsNumber(set.lmpeopls_number());

            /*
             * the filled-out record is added to the vector
             * to be returned
             */
            records.addElement(record);
        }

        } finally {
            // Closes the result set and the statement but not conn, which stays with the caller.
            if (set != null) {
                set.close();
            }
            statement.close();
        }

        return records;
    }

    /**
     * Inserts one row of 22 columns on the caller's connection. Argument order follows
     * INSERT_PEND_BADGE's column list, so the nth String after conn goes to placeholder n. Only
     * the statement is closed here; committing and closing the connection are left to the caller.
     */
    public void insert(Connection conn,
                       String proxNumber,
                       String ssn,
                       String physicalBadge,
                       String issueNumber,
                       String badgeType,
                       String lastName,
                       String firstName,
                       String middleInitial,
                       String siteCode,
                       String printDateTime,
                       String hireDateTime,
                       String expireDateTime,
                       String dept,
                       String vendorNameLenel,
                       String vendorName,
                       String accessPurpose,
                       String authorizedName,
                       String clearance,
                       String clearanceExpireDateTime,
                       String team,
                       String cageCode,
                       String bargainingUnit)
            throws SQLException {
        PreparedStatement _statement = null;
        try {
            _statement = conn.prepareStatement(INSERT_PEND_BADGE);

            _statement.setString(1, proxNumber);
            _statement.setString(2, ssn);
            _statement.setString(3, physicalBadge);
            _statement.setString(4, issueNumber);
            _statement.setString(5, badgeType);
            _statement.setString(6, lastName);
            _statement.setString(7, firstName);
            _statement.setString(8, middleInitial);
            _statement.setString(9, siteCode);
            _statement.setString(10, printDateTime);
            _statement.setString(11, hireDateTime);
            _statement.setString(12, expireDateTime);
            _statement.setString(13, dept);
            _statement.setString(14, vendorNameLenel);
            _statement.setString(15, vendorName);
            _statement.setString(16, accessPurpose);
            _statement.setString(17, authorizedName);
            _statement.setString(18, clearance);
            _statement.setString(19, clearanceExpireDateTime);
            _statement.setString(20, team);
            _statement.setString(21, cageCode);
            _statement.setString(22, bargainingUnit);

            // The boolean from execute() is ignored. Any database rejection, such as a constraint
            // violation, arrives as the SQLException handled below.
            _statement.execute();
        } catch (SQLException e) {
            // The rethrown SQLException carries a fixed reason text followed by the original
            // exception's message, and keeps its SQL state, error code and cause.
            throw new SQLException("Error inserting temp badge: " + e.getMessage(), e.getSQLState(), e.getErrorCode(), e);
        } finally {
            // The statement is closed whether the insert succeeded or failed; the connection is
            // not.
            if (_statement != null) {
                _statement.close();
                _statement = null;
            }
        }
    }

    /**
     * Same as insert but also writes facility_code, long_prox_number, glue_id and lmpeopls_number
     * as placeholders 23 to 26. Of the two insert methods here, only this one sets
     * long_prox_number, which selectByLongProxNumber and deleteByLongProxNumber match on.
     */
    public void insertWithLongProxNumber(Connection conn,
                                         String proxNumber,
                                         String ssn,
                                         String physicalBadge,
                                         String issueNumber,
                                         String badgeType,
                                         String lastName,
                                         String firstName,
                                         String middleInitial,
                                         String siteCode,
                                         String printDateTime,
                                         String hireDateTime,
                                         String expireDateTime,
                                         String dept,
                                         String vendorNameLenel,
                                         String vendorName,
                                         String accessPurpose,
                                         String authorizedName,
                                         String clearance,
                                         String clearanceExpireDateTime,
                                         String team,
                                         String cageCode,
                                         String bargainingUnit,
                                         String facility_code,
                                         String long_prox_number,
                                         String glue_id,
                                         String lmpeopls_number)
            throws SQLException {
        PreparedStatement _statement = null;
        try {
            _statement = conn.prepareStatement(INSERT_PEND_BADGE2);

            _statement.setString(1, proxNumber);
            _statement.setString(2, ssn);
            _statement.setString(3, physicalBadge);
            _statement.setString(4, issueNumber);
            _statement.setString(5, badgeType);
            _statement.setString(6, lastName);
            _statement.setString(7, firstName);
            _statement.setString(8, middleInitial);
            _statement.setString(9, siteCode);
            _statement.setString(10, printDateTime);
            _statement.setString(11, hireDateTime);
            _statement.setString(12, expireDateTime);
            _statement.setString(13, dept);
            _statement.setString(14, vendorNameLenel);
            _statement.setString(15, vendorName);
            _statement.setString(16, accessPurpose);
            _statement.setString(17, authorizedName);
            _statement.setString(18, clearance);
            _statement.setString(19, clearanceExpireDateTime);
            _statement.setString(20, team);
            _statement.setString(21, cageCode);
            _statement.setString(22, bargainingUnit);
            // These four follow the 22 shared bindings in the order of INSERT_PEND_BADGE2's column
            // list, not in the order the select lists use.
            _statement.setString(23, facility_code);
            _statement.setString(24, long_prox_number);
            _statement.setString(25, glue_id);
            _statement.setString(26, lmpeopls_number);

            _statement.execute();
        } catch (SQLException e) {
            throw new SQLException("Error inserting temp badge: " + e.getMessage(), e.getSQLState(), e.getErrorCode(), e);
        } finally {
            if (_statement != null) {
                _statement.close();
                _statement = null;
            }
        }
    }


    /**
     * Wraps the result set of one executed statement and gives each selected column a named getter
     * that reads a fixed 1-based position. Getters read the current row, so they are valid only
     * after next() has returned true.
     */
    class PendingBadgeSet {

        /**
         * Kept alongside the result set, but closing it is left to the method that prepared it.
         */
        PreparedStatement statement_ = null;
        ResultSet resultSet_ = null;

        public PendingBadgeSet(PreparedStatement statement) throws SQLException {
            statement_ = statement;
            // Running the query in the constructor means a PendingBadgeSet always holds an open
            // result set, or construction throws.
            resultSet_ = statement.executeQuery();
        }

        public String proxNumber() throws SQLException {
            // Position 1 is prox_number, the first column in every select list here.
            return resultSet_.getString(1);
        }

        public String ssn() throws SQLException {
            return resultSet_.getString(2);
        }

        public String physicalBadge() throws SQLException {
            return resultSet_.getString(3);
        }

        public String issueNumber() throws SQLException {
            return resultSet_.getString(4);
        }

        public String badgeType() throws SQLException {
            return resultSet_.getString(5);
        }

        public String lastName() throws SQLException {
            return resultSet_.getString(6);
        }

        public String firstName() throws SQLException {
            return resultSet_.getString(7);
        }

        public String middleInitial() throws SQLException {
            return resultSet_.getString(8);
        }

        public String siteCode() throws SQLException {
            return resultSet_.getString(9);
        }

        public String printDateTime() throws SQLException {
            return resultSet_.getString(10);
        }

        public String hireDateTime() throws SQLException {
            return resultSet_.getString(11);
        }

        public String expireDateTime() throws SQLException {
            return resultSet_.getString(12);
        }

        public String team() throws SQLException {
            // Position 13 is team in the select lists. The insert lists put department there
            // instead, so these positions apply only to reads.
            return resultSet_.getString(13);
        }

        public String department() throws SQLException {
            return resultSet_.getString(14);
        }

        public String vendorName() throws SQLException {
            return resultSet_.getString(15);
        }

        public String accessPurpose() throws SQLException {
            return resultSet_.getString(16);
        }

        public String authorizedName() throws SQLException {
            return resultSet_.getString(17);
        }

        public String cageCode() throws SQLException {
            return resultSet_.getString(18);
        }

        public String clearance() throws SQLException {
            return resultSet_.getString(19);
        }

        public String clearance_expire_date_time() throws SQLException {
            return resultSet_.getString(20);
        }

        public String vendor_name_lenel() throws SQLException {
            // vendor_name_lenel is position 21 in the selects, while both inserts bind it at 14.
            return resultSet_.getString(21);
        }

        public String glue_id() throws SQLException {
            return resultSet_.getString(22);
        }

        public String facility_code() throws SQLException {
            return resultSet_.getString(23);
        }

        public String long_prox_number() throws SQLException {
            return resultSet_.getString(24);
        }

        public String lmpeopls_number() throws SQLException {
            // Last column, position 25. A select list with fewer columns would make this getter
            // throw.
            return resultSet_.getString(25);
        }

        /**
         * Advances the cursor and returns false once rows run out. That ends the loop in
         * selectMultiBySSN and leads to a null result in the single-row lookups.
         */
        public boolean next() throws SQLException {
            return resultSet_.next();
        }

        /**
         * Closes only the result set. Each caller closes the statement itself afterwards, which is
         * why the finally blocks close the set first.
         */
        public void close() throws SQLException {
            resultSet_.close();
        }
    }
}
