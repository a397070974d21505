/*
 * Validates badge swipes and prox reads against employee, temporary badge and pending badge
 * records, and writes badge-related employee updates. selectAndValidate is the core: it finds an
 * employee by long prox number, or by physical badge number plus site. It diverts to a temporary
 * badge when one is assigned or presented, and promotes a matching pending badge through
 * usePendingBadge. It then grades the record by hire date, expiry and transaction class into a
 * ResultRecord message and code. usePendingBadge owns one connection and transaction around
 * pendingBadgeUse and the BDG posting, while the public update methods take the caller's
 * connection and leave committing to it.
 */
package com.draravex.lmac.common.server;

import com.draravex.lmac.common.ResultRecord;
import com.draravex.lmac.common.Utilities;
import com.draravex.lmac.common.fortworth.common.EmployeeRecord;
import com.draravex.lmac.common.fortworth.common.PendingBadgeRecord;
import com.draravex.lmac.common.fortworth.common.TemporaryBadgeRecord;
import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Logger;

public class Badge extends HostUtilities {
    /**
     * Terminal ids are held as one string of TIDS_LENGTH characters, made of TOKENS_IN_TID fields
     * of LENGTH_TERMINAL_ID characters each (3 × 8 = 24); setBadgeInfo slices it on these widths.
     */
    public static final int LENGTH_TERMINAL_ID = 8;
    public static final int TIDS_LENGTH = 24;
    public static final int TOKENS_IN_TID = 3;

    public static final String USE_AUTHORIZED_TERMINAL = "MUST USE AUTHORIZED TERMINAL";
    /**
     * Badge types are compared case-insensitively with the pending badge's type in
     * pendingBadgeUse. Only EMPLOYEE, NON_EMPLOYEE, FOREIGN_NATIONAL, VISITOR and VISITOR_ESCORT
     * lead to card deactivation there; TEMPORARY is not among them.
     */
    public static final String FOREIGN_NATIONAL = "FOREIGNNATIONAL";
    public static final String NON_EMPLOYEE = "NON-EMPLOYEE";
    public static final String TEMPORARY = "TEMPORARY";
    public static final String EMPLOYEE = "EMPLOYEE";
    public static final String VISITOR = "VISITOR";
    public static final String VISITOR_ESCORT = "VISITOR ESCORT";
    /**
     * Action names are passed to LenelBadgeTxn.insertByConnection; pendingBadgeUse sends
     * DEACTIVATE_CARD.
     */
    public static final String DEACTIVATE_CARD = "DEACTIVATE_CARD";
    public static final String REMOVE_CARD = "REMOVE_CARD";
    public static final String ADD_CARD = "ADD_CARD";
    public static final String ADD_CARDHOLDER = "ADD_CARDHOLDER";
    public static final String SUSPEND_CARDHOLDER = "SUSPEND_CARDHOLDER";

    public static final String DB_ACCESS_ERROR = "CONTACT SUPERV - DATA ACCESS ERROR";

    /**
     * Shared converter that turns stored date strings into absolute times, which are compared with
     * System.currentTimeMillis() or with converted request timestamps.
     */
    private Convert convert;

    Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

    public Badge() {
        convert = new Convert();
    }

    /**
     * Entry point for a swipe that passes no preloaded record and no output holder, so only the
     * ResultRecord comes back. The site matters only when the lookup goes by badge number.
     */
    public ResultRecord validate(String proxNumber, String badgeNumber, String transactionClass,
            String timestamp, String deviceId, String site) throws Exception {
        ResultRecord result = selectAndValidate(proxNumber, badgeNumber, transactionClass, timestamp,
                deviceId, null, null, site);

        return result;
    }

    /**
     * Returns a ResultRecord whose success is true only with message code 0. When recordOut is
     * non-null, its first slot receives the employee record the decision rested on (possibly null)
     * on every return path, errors included. The record argument is replaced on the prox path; on
     * the badge-number path it stays in effect if no vector entry matches the site.
     */
    public ResultRecord selectAndValidate(String proxNumber, String badgeNumber,
            String transactionClass, String timestamp, String deviceId, EmployeeRecord record,
            EmployeeRecord[] recordOut, String site) throws Exception {
        ResultRecord result = new ResultRecord();
        // Starts as a failure, so every early return reports an error unless the final checks
        // pass.
        result.setSuccess(false);
        Employee employee = new Employee();

        // A non-empty prox number is looked up as a long prox number. Otherwise the physical badge
        // number is used, and it may match several employees.
        if (proxNumber != null && proxNumber.length() > 0) {
            try {
                record = employee.selectByLongProxNumber(proxNumber);
            } catch (Exception e) {
                // A database error on the employee lookup ends the call with code 17 instead of
                // propagating.
                result.setMessage("CONTACT SUPERV.-EMP FILE ACCESS ERROR");
                result.setMessageCode("17");
                if (recordOut != null) {
                    recordOut[0] = record;
                }
                return result;
            }
        } else {
            Vector recordVector;
            try {
                recordVector = employee.selectMultipleByBadgeNumber(badgeNumber);
            } catch (Exception e) {
                result.setMessage("CONTACT SUPERV.-EMP FILE ACCESS ERROR");
                result.setMessageCode("17");
                if (recordOut != null) {
                    recordOut[0] = record;
                }
                return result;
            }

            int empVectorSize = recordVector.size();
            //we must check for the site for the incoming badge so we know which one to select.
            if (empVectorSize == 1) {
                // A single match must still belong to the requesting site. The test is a trimmed
                // prefix match, so site "F01" accepts a record with site code "F", and a null site
                // accepts nothing.
                EmployeeRecord empRec = (EmployeeRecord) recordVector.elementAt(0);
                if (site != null && site.trim().startsWith(empRec.getSiteCode().trim())) {
                    record = empRec;
                }
            } else {
                // With several matches, the first entry whose non-blank site code is a prefix of
                // the request site wins. Entries with blank site codes are skipped here.
                if (empVectorSize > 1) {
                    for (int i = 0; i < empVectorSize; i++) {
                        if (recordVector.elementAt(i) != null) {
                            EmployeeRecord empRec = (EmployeeRecord) recordVector.elementAt(i);
                            String siteFromRecord = empRec.getSiteCode();
                            if (siteFromRecord != null && siteFromRecord.trim().length() != 0
                                    && site != null
                                    && site.trim().startsWith(empRec.getSiteCode().trim())) {
                                record = empRec;
                                break;
                            }
                        }
                    }
                }
            }
        }

        // An employee flagged "Y" with an assigned temporary badge is checked against that badge
        // first. An unexpired temporary badge blocks the permanent one with code 2; an expired one
        // lets validation continue on the employee record.
        if (record != null && "Y".equalsIgnoreCase(record.getTemporaryBadgeFlag())
                && record.getTempBadgeAssigned() != null) {
            TemporaryBadge tempBadge = new TemporaryBadge();
            TemporaryBadgeRecord tempBadgeRecord;
            try {
                tempBadgeRecord = tempBadge.selectByLongProxNumber(record.getTempBadgeAssigned());
            } catch (Exception e) {
                result.setMessage("CONTACT SUPERV.-TEMP BADGE ACCESS ERROR");
                result.setMessageCode("19");
                if (recordOut != null) {
                    recordOut[0] = record;
                }
                return result;
            }
            if (tempBadgeRecord != null) {
                if (!isExpired(tempBadgeRecord, timestamp)) {
                    result.setMessage("A TEMP BADGE IS ISSUED TO YOU");
                    result.setMessageCode("2");
                    if (recordOut != null) {
                        recordOut[0] = record;
                    }
                    return result;
                }
            } else {
                // The assigned temporary badge no longer exists, so the flag and assignment are
                // cleared on this in-memory record. setBadgeInfo then reports no temporary badge.
                record.setTemporaryBadgeFlag(null);
                record.setTempBadgeAssigned(null);
            }
        }
        // No employee matched, so the presented number is tried as a temporary badge. When one is
        // found, the employee is reached through that badge's SSN.
        if (record == null) {
            TemporaryBadge tempBadge = new TemporaryBadge();
            TemporaryBadgeRecord tempBadgeRecord = null;
            if (proxNumber != null && proxNumber.length() > 0) {
                try {
                    tempBadgeRecord = tempBadge.selectByLongProxNumber(proxNumber);
                } catch (Exception e) {
                    result.setMessage("CONTACT SUPERV.-TEMP BADGE ACCESS ERROR");
                    result.setMessageCode("19");
                    if (recordOut != null) {
                        recordOut[0] = record;
                    }
                    return result;
                }
            } else {
                // Unlike the prox lookup above, an exception here is not caught and propagates to
                // the caller. One site-matching temporary badge is accepted, and more than one is
                // rejected with code 1000 whatever the site. None, or a single badge from another
                // site, gives code 71 without trying pending badges.
                Vector recordVector = tempBadge.selectMultipleByBadgeNumber(badgeNumber);
                if (recordVector.size() == 1) {
                    TemporaryBadgeRecord tempRecord = (TemporaryBadgeRecord) recordVector
                            .elementAt(0);

                    if (site != null && site.trim().startsWith(tempRecord.getSiteCode().trim())) {
                        tempBadgeRecord = tempRecord;
                    }
                } else {
                    if (recordVector.size() > 1) {
                        result.setMessage("DUPLICATE PHYS BADGE - USE PROX BADGE");
                        result.setMessageCode("1000");
                        if (recordOut != null) {
                            recordOut[0] = record;
                        }
                        return result;
                    }
                }
                if (tempBadgeRecord == null) {
                    result.setMessage("INVALID PERMANENT BADGE");
                    result.setMessageCode("71");
                    if (recordOut != null) {
                        recordOut[0] = record;
                    }
                    return result;
                }
            }
            if (tempBadgeRecord != null) {
                // A blank assign time means the temporary badge was released, which gives code 95.
                if (tempBadgeRecord.getAssignDateTime() == null
                        || tempBadgeRecord.getAssignDateTime().trim().equals("")) {
                    result.setMessage("TEMP BADGE HAS BEEN DEACTIVATED");
                    result.setMessageCode("95");
                    if (recordOut != null) {
                        recordOut[0] = record;
                    }
                    return result;
                }
                // This expiry test uses the server clock, whereas the employee-flag check above
                // uses isExpired with the request timestamp. A past expire time gives code 94.
                if (tempBadgeRecord.getExpireDateTime() != null
                        && tempBadgeRecord.getExpireDateTime().trim().length() > 0) {
                    if (convert.toAbsoluteTime(tempBadgeRecord.getExpireDateTime()) < System
                            .currentTimeMillis()) {
                        result.setMessage("TEMP BADGE ISSUED OVER 16 HOURS");
                        result.setMessageCode("94");
                        if (recordOut != null) {
                            recordOut[0] = record;
                        }
                        return result;
                    }
                }
                try {
                    // If no employee has the temporary badge's SSN, record stays null and the
                    // pending-badge lookup below runs when a prox number was given.
                    record = employee.selectBySSN(tempBadgeRecord.getSSN());
                } catch (Exception e) {
                    result.setMessage("CONTACT SUPERV.-EMP FILE ACCESS ERROR");
                    result.setMessageCode("17");
                    if (recordOut != null) {
                        recordOut[0] = record;
                    }
                    return result;
                }
            }
        }
        // This is the last resort for a prox number that no record owns: a pending badge with that
        // long prox number is promoted on first use, and the employee it returns is graded like
        // any other. A RemoteException from the promotion is not caught here.
        if (record == null && proxNumber != null) {
            PendingBadge pendingBadge = new PendingBadge();
            PendingBadgeRecord pendingBadgeRecord = pendingBadge.selectByLongProxNumber(proxNumber);
            if (pendingBadgeRecord != null) {
                record = usePendingBadge(pendingBadgeRecord, timestamp, deviceId,
                        pendingBadgeRecord.getSiteCode());
            }
        }
        if (record != null) {

            // Badge details are copied before grading, so rejected results (suspended, expired,
            // unauthorized) still carry the holder's data.
            setBadgeInfo(result, record);
            // Checks run in a fixed order and the first failure wins. A hire date still in the
            // future by the server clock means suspended (434), and a past expire date means
            // expired (426). A non-empty transaction class missing from the record's list is
            // unauthorized (3); a null or empty class skips that check.
            if (record.getHireDate() != null && record.getHireDate().trim().length() > 0
                    && System.currentTimeMillis() < convert.toAbsoluteTime(record.getHireDate())) {
                result.setMessage("EMPLOYEE IS SUSPENDED");
                result.setMessageCode("434");
            } else if (record.getExpireDate() != null
                    && record.getExpireDate().trim().length() > 0
                    && System.currentTimeMillis() > convert.toAbsoluteTime(record.getExpireDate())) {
                result.setMessage("BADGE EXPIRED");
                result.setMessageCode("426");
            } else if (transactionClass != null && transactionClass.length() > 0
                    && !isAuthorizedFunction(transactionClass, record)) {
                result.setMessage("UNAUTHORIZED FUNCTION REQUESTED");
                result.setMessageCode("3");
            } else {
                result.setSuccess(true);
                result.setMessage("BADGE ACCEPTED");
                result.setMessageCode("0");
            }
        } else {
            // Nothing was found, so only the presented prox number is echoed back, with code 1.
            result.setLongProxNumber(proxNumber);
            result.setMessage("BADGE NUMBER NOT ON MASTER FILE");
            result.setMessageCode("1");

        }

        if (recordOut != null) {
            recordOut[0] = record;
        }
        return result;
    }

    /**
     * Compares against the first 12 characters of the request timestamp, so timestamp must be at
     * least that long. A temporary badge with no expire time counts as expired, which callers read
     * as no longer blocking.
     */
    private boolean isExpired(TemporaryBadgeRecord tempBadgeRecord, String timestamp) {
        long currentTime = convert.toAbsoluteTime(timestamp.substring(0, 12));

        String expiredDate = tempBadgeRecord.getExpireDateTime();

        if (expiredDate != null && expiredDate.trim().length() > 0) {

            return (convert.toAbsoluteTime(expiredDate.trim()) < currentTime);
        }

        return true;
    }

    /**
     * Case-insensitive membership test of transactionClass in the record's list, so "clk" matches
     * "CLK". A null or empty transactionClass gives false, so callers that want no check must skip
     * the call, as selectAndValidate does.
     */
    public boolean isAuthorizedFunction(String transactionClass, EmployeeRecord record) {
        if (transactionClass != null && transactionClass.length() > 0) {

            String[] tclasses = record.getTransactionClasses();

            for (int i = 0; i < tclasses.length; i++) {
                if (transactionClass.equalsIgnoreCase(tclasses[i])) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Copies the employee's identity, assignment and PIN fields into the result. The temp badge
     * flag is reset to false unless the record's flag is exactly "Y"; the comparison here is
     * case-sensitive.
     */
    private void setBadgeInfo(ResultRecord result, EmployeeRecord record) {
        result.setProxNumber(record.getProxNumber());
        result.setLongProxNumber(record.getLongProxNumber());
        result.setGlueId(record.getGlueId());
        result.setFacilityCode(record.getFacilityCode());
        // The result's badge number is the record's peoples number, the same value passed to
        // setPeoplsNumber below.
        result.setBadgeNumber(record.getPeoplsNumber());

        result.setShift(record.getShift());
        result.setTeam(record.getTeam());
        result.setLoanDepartment(record.getLoanDepartment());
        result.setLoanSection(record.getLoanSection());
        result.setLoanGroup(record.getLoanGroup());
        result.setStarsNumber(record.getStarsNumber());
        result.setNtLoginId(record.getNtLoginId());
        result.setSiteCode(record.getSiteCode());
        result.setPhysicalBadgeNumber(record.getPhysicalBadgeNumber());
        result.setFirstName(record.getFirstName());
        result.setLastName(record.getLastName());
        result.setSsn(record.getSsn());
        result.setTempBadgeFlag(false);
        result.setPayCode(record.getPayCode());
        result.setPin(record.getPinNumber());
        result.setPeoplsNumber(record.getPeoplsNumber());
        // Null tids become empty and are filled to TIDS_LENGTH with spaces. The three slots then
        // take characters 0–7, 8–15 and 16 onward.
        String strTids = record.getTids() == null ? "" : record.getTids();
        strTids = Utilities.leftJustifyFill(strTids, Badge.TIDS_LENGTH, ' ');
        result.setTids(strTids.substring(0, Badge.LENGTH_TERMINAL_ID), 0);
        result.setTids(strTids.substring(Badge.LENGTH_TERMINAL_ID, Badge.LENGTH_TERMINAL_ID * 2),
                1);
        result.setTids(strTids.substring(Badge.LENGTH_TERMINAL_ID * 2), 2);

        if (record.getTemporaryBadgeFlag() != null && record.getTemporaryBadgeFlag().equals("Y")) {
            result.setTempBadgeFlag(true);
            result.setTempBadgeAssigned(record.getTempBadgeAssigned());
        }

    }

    /**
     * Promotes a pending prox badge on its first use. The employee update, the temporary badge
     * update, the pending delete, the deactivate transactions and the BDG posting share one
     * transaction, committed only after all succeed. Any exception rolls it back, is logged and
     * is thrown on as a RemoteException, and the connection is always returned.
     */
    private EmployeeRecord usePendingBadge(PendingBadgeRecord pendingBadgeRecord, String timestamp,
            String deviceId, String siteCode) throws RemoteException {
        Connection conn = null;
        EmployeeRecord record = null;
        String badgeField = "";
        String source = " ";
        try {
            conn = ConnectionManager.getConnection();
            // Auto-commit is off so the employee update, pending delete, deactivate inserts and
            // BDG posting commit or roll back together.
            conn.setAutoCommit(false);

            record = pendingBadgeUse(conn, pendingBadgeRecord);

            if (record != null) {
                // The BDG header carries the peoples number, or the physical badge number when the
                // peoples number is null or empty.
                String peoplesNumber = record.getPeoplsNumber();

                if (peoplesNumber == null || peoplesNumber.equals("")) {
                    peoplesNumber = record.getPhysicalBadgeNumber();
                }
                badgeField = peoplesNumber;
            } else {
                badgeField = pendingBadgeRecord.getPhysicalBadge();
            }

            // The site code maps to the header source: "F" becomes "E", "M" stays "M", any code
            // starting with "P" gives "P", and anything else, including null, leaves a single
            // space.
            if (siteCode != null && siteCode.toUpperCase().equals("F")) {
                source = "E";
            } else if (siteCode != null && siteCode.toUpperCase().equals("M")) {
                source = "M";
            } else if (siteCode != null && siteCode.toUpperCase().startsWith("P")) {
                source = "P";
            }

            // The BDG posting is sent only when an employee was found. Without one, the pending
            // row deletion is still committed.
            if (record != null) {
                postByConnection(conn,
                        getHeader(timestamp, deviceId, badgeField, "BDG", source)
                                + getString(pendingBadgeRecord.getPhysicalBadge(), 6)
                                + getString(pendingBadgeRecord.getProxNumber(), 15)
                                + getString(pendingBadgeRecord.getIssueNumber(), 2)
                                + getString(pendingBadgeRecord.getHireDateTime(), 8)
                                + getString(pendingBadgeRecord.getExpireDateTime(), 8)
                                + getString(pendingBadgeRecord.getSiteCode(), 1)
                                + getString(pendingBadgeRecord.getLastName(), 14)
                                + getString(pendingBadgeRecord.getFirstName(), 12)
                                + getString(pendingBadgeRecord.getMiddleInitial(), 1)
                                + getString(pendingBadgeRecord.getSsn(), 23)
                                + getString(pendingBadgeRecord.getBadgeType(), 15));
            }
            conn.commit();
        } catch (Exception e) {

            // A rollback failure is swallowed so that the original exception is the one logged and
            // rethrown.
            try {
                if (conn != null) {
                    conn.rollback();
                }
            } catch (SQLException se) {
                // ok. There was an error earlier.
            }

            log.error("Badge usePendingBadge: " + e.getMessage());
            throw new RemoteException("Pending Badge Error", e);
        } finally {

            // Runs on success and on failure, even when getConnection itself failed and conn is
            // still null.
            ConnectionManager.returnConnection(conn);
        }
        return record;
    }

    /**
     * Looks up by the short prox number through Employee.select. When nothing is found, only
     * success false is set and no message is given.
     */
    public ResultRecord validateBadgeByProxNumber(String proxNumber) throws Exception {
        ResultRecord result = new ResultRecord();
        Employee employee = new Employee();
        EmployeeRecord record = employee.select(proxNumber);
        if (record == null) {
            result.setSuccess(false);
        } else {
            result.setSuccess(true);
            setBadgeInfo(result, record);
        }
        return result;
    }

    /**
     * Same as validateBadgeByProxNumber but keyed by long prox number. Neither method checks
     * temporary badges, dates or transaction classes.
     */
    public ResultRecord validateBadgeByLongProxNumber(String longProxNumber) throws Exception {
        ResultRecord result = new ResultRecord();
        Employee employee = new Employee();
        EmployeeRecord record = employee.selectByLongProxNumber(longProxNumber);
        if (record == null) {
            result.setSuccess(false);
        } else {
            result.setSuccess(true);
            setBadgeInfo(result, record);
        }
        return result;
    }

    /**
     * Does the database side of pending badge promotion on the caller's connection without
     * committing. It moves the employee found by the pending SSN onto the new prox numbers,
     * repoints temporary badges, deletes the pending row and, for eligible sites and badge types,
     * queues card deactivations. Returns the employee with its long prox number already updated,
     * or null when no employee has that SSN.
     */
    public EmployeeRecord pendingBadgeUse(Connection conn, PendingBadgeRecord pendingBadgeRecord)
            throws SQLException, Exception {
        PreparedStatement statement;
        String sqlQuery;
        EmployeeRecord record = null;
        String longProxToDeactivate = null;

        // Go to employee file and change assigned badge
        // to prox badge
        Employee employee = new Employee();

        record = employee.selectBySSN(pendingBadgeRecord.getSsn());
        if (record != null) {
            // The WHERE clause uses the employee's current long prox number, read before the
            // record object is changed.
            sqlQuery = "UPDATE employee SET prox_number = ?, long_prox_number = ? "
                    + "WHERE long_prox_number = ?";
            statement = conn.prepareStatement(sqlQuery);
            statement.setString(1, pendingBadgeRecord.getProxNumber());
            statement.setString(2, pendingBadgeRecord.getLongProxNumber());
            statement.setString(3, record.getLongProxNumber());
            statement.executeUpdate();
            statement.close();
            //Update Temp Badge Table if necessary
            updateTempBadgeTable(conn, pendingBadgeRecord.getSsn(), record.getSsn());

            // The old long prox number is saved before the record is overwritten, so the
            // deactivate transaction below targets the previous card and not the new one.
            longProxToDeactivate = record.getLongProxNumber();

            record.setLongProxNumber(pendingBadgeRecord.getLongProxNumber());
        }

        // remove prox badge from the pending file.

        statement = conn.prepareStatement("DELETE FROM pending_badge WHERE long_prox_number = ?");
        // The pending row is deleted whether or not an employee matched, so an unmatched pending
        // badge is consumed as well.
        statement.setString(1, pendingBadgeRecord.getLongProxNumber());
        statement.executeUpdate();
        statement.close();

        //if the site is not P then adjust LenelLink as well.
        String badgeType = pendingBadgeRecord.getBadgeType();
        // Deactivation is queued only for an employee whose site code is not exactly "P" and whose
        // pending badge type is one of the five listed. The site test is exact and case-sensitive,
        // so "P1" still qualifies.
        if (record != null && record.getSiteCode() != null
                && !record.getSiteCode().equals("P")
                && (badgeType.equalsIgnoreCase(EMPLOYEE) || badgeType.equalsIgnoreCase(NON_EMPLOYEE)
                        || badgeType.equalsIgnoreCase(FOREIGN_NATIONAL)
                        || badgeType.equalsIgnoreCase(VISITOR) || badgeType
                            .equalsIgnoreCase(VISITOR_ESCORT))) {
            // Add a deactivate trans to LenelLink Dequeue table this old card

            LenelBadgeTxn lenelBadgeTxn = new LenelBadgeTxn();
            // First the employee's previous card is deactivated, using the saved long prox number
            // with the record's hire date and glue id.
            lenelBadgeTxn.insertByConnection(conn, "", DEACTIVATE_CARD, record.getSsn(),
                    record.getProxNumber(), "", "", "", "", "", "", "", "", "",
                    record.getHireDate(), "", "", "", "", "", "", "", "", "", "", "",
                    record.getGlueId(), longProxToDeactivate);
            PendingBadge pendingBadge = new PendingBadge();
            // Then each pending badge returned for the same SSN and hire date is deactivated too.
            // The query runs on the same connection, after the delete above.
            Vector records = pendingBadge.selectMultiBySSN(pendingBadgeRecord.getSsn(),
                    record.getHireDate(), conn);
            for (int i = 0; i < records.size(); i++) {
                PendingBadgeRecord pRec = (PendingBadgeRecord) records.get(i);
                lenelBadgeTxn.insertByConnection(conn, "", DEACTIVATE_CARD, pRec.getSsn(),
                        pRec.getProxNumber(), "", "", "", "", "", "", "", "", "",
                        pRec.getHireDateTime(), "", "", "", "", "", "", "", "", "", "", "",
                        pRec.getGlueId(), pRec.getLongProxNumber());
            }

        }

        return record;
    }

    private void updateTempBadgeTable(Connection conn, String SSNFromPending, String oldSSNProx)
            throws SQLException {
        PreparedStatement statement;

        // Rewrites every temporary badge row from oldSSNProx to SSNFromPending; when both values
        // are equal, nothing changes.
        statement = conn.prepareStatement("UPDATE temporary_badge SET ssn = ? " + "WHERE ssn = ?");
        statement.setString(1, SSNFromPending);
        statement.setString(2, oldSSNProx);
        statement.executeUpdate();
        statement.close();
    }

    /**
     * Sets the PIN on every employee row with that physical badge number, across all sites, on the
     * caller's connection without committing. It returns true on success; any failure throws
     * instead of returning false.
     */
    public boolean updatePIN(Connection conn, String phyBadgeNum, String pinNum) throws Exception {

        try {
            PreparedStatement statement = conn
                    .prepareStatement("UPDATE employee SET pin_number = ? "
                            + "WHERE physical_Badge_number = ?");
            statement.setString(1, pinNum);
            statement.setString(2, phyBadgeNum);
            statement.executeUpdate();
            statement.close();
            return true;
        } catch (Exception e) {
            throw new Exception("Failed to Update PIN");
        }
    }

    /**
     * A non-blank prox number is first converted with Utilities.calculateLongProxNumber and looked
     * up as a long prox number. Otherwise the lookup uses the physical badge number and the first
     * character of site, so site must then be non-empty.
     */
    public TemporaryBadgeRecord getTemporaryBadge(String proxNumber, String physicalBadgeNumber,
            String site) throws Exception {
        TemporaryBadge tempBadge = new TemporaryBadge();
        TemporaryBadgeRecord tempBadgeRecord = null;

        if (proxNumber != null && proxNumber.trim().length() != 0) {
            proxNumber = Utilities.calculateLongProxNumber(proxNumber);
            tempBadgeRecord = tempBadge.selectByLongProxNumber(proxNumber);
        } else {
            tempBadgeRecord = tempBadge.selectByBadgeNumber(physicalBadgeNumber, site.substring(0, 1));
        }

        return tempBadgeRecord;
    }

    /**
     * Accepts only a badge number held by exactly one employee, with no site filter. Zero or
     * several matches both give "INVALID PERMANENT BADGE".
     */
    public ResultRecord validatePhysicalBadge(String badgeNumber) throws Exception {
        ResultRecord result = new ResultRecord();

        Employee employee = new Employee();
        EmployeeRecord record = null;
        Vector recordVector = employee.selectMultipleByBadgeNumber(badgeNumber);

        if (recordVector.size() == 1) {
            record = (EmployeeRecord) recordVector.elementAt(0);
        }

        if (record == null) {
            result.setSuccess(false);
            result.setMessage("INVALID PERMANENT BADGE");
        } else {
            result.setSuccess(true);
            setBadgeInfo(result, record);
        }

        return result;
    }

    /**
     * Validates a prox read with no transaction class and no site, using recordOut to get the
     * matched employee back. On success, the input prox number replaces the record's when they
     * differ after trimming, and the employee's transaction classes are attached for the caller.
     */
    public ResultRecord verify(String proxNumber, String timestamp, String terminalId)
            throws Exception {
        Badge badge = new Badge();
        EmployeeRecord[] recordOut = new EmployeeRecord[1];
        ResultRecord result = badge.selectAndValidate(proxNumber, null, null, timestamp, terminalId,
                null, recordOut, null);

        if (result.isSuccess()) {
            if (!proxNumber.equals(result.getProxNumber().trim())) {
                result.setProxNumber(proxNumber);
            }
            result.setTransactionClasses(recordOut[0].getTransactionClasses());
        }

        return result;
    }

    /**
     * Suspends by setting the hire date to the activation date; selectAndValidate treats a future
     * hire date as suspended. The statement is closed here and the caller commits.
     */
    public void suspendBadgeDbUpdate(Connection conn, String activationDate,
            String physicalBadgeNumber, String siteCode) throws Exception {
        PreparedStatement statement;
        // The WHERE clause matches badge and site together, so the same physical badge number at
        // another site keeps its hire date.
        statement = conn.prepareStatement("UPDATE employee SET hire_date = ? "
                + "WHERE physical_badge_number = ? " + " AND site_code = ?");

        String hireDate = convert.julianToInternational(activationDate);

        statement.setString(1, hireDate);
        statement.setString(2, physicalBadgeNumber);
        statement.setString(3, siteCode);

        try {
            statement.executeUpdate();
        } finally {
            statement.close();
        }
    }

    /**
     * Produces one ResultRecord for each employee sharing the badge number, in lookup order, and
     * stops at the first null entry. Dates are judged against the request timestamp, not the
     * server clock. The default code 1000 stays on every result except suspended ones, which get
     * 434.
     */
    public Vector validateEmployeeNumber(String employeeBadgeNumber, String timestamp)
            throws Exception {
        Vector resultRecords = new Vector();
        EmployeeRecord empRecord;
        ResultRecord result;
        Employee employee = new Employee();

        Vector recordVector = employee.selectMultipleByBadgeNumber(employeeBadgeNumber);

        for (int i = 0; i < recordVector.size(); i++) {
            result = new ResultRecord();
            result.setMessageCode("1000");
            empRecord = (EmployeeRecord) recordVector.elementAt(i);

            if (empRecord == null) {
                break;
            }
            if (isSuspended(empRecord.getHireDate(), timestamp)) {
                result.setSuccess(false);
                result.setMessage("EMPLOYEE IS SUSPENDED");
                result.setMessageCode("434");
            } else if (empRecord.getTempBadgeAssigned() != null
                    && empRecord.getTemporaryBadgeFlag().equalsIgnoreCase("Y")) {
                // An employee holding a temporary badge is valid only if that badge is gone or
                // expired; an unexpired one gives "TEMPORARY BADGE ALREADY ASSIGNED". Badge info
                // is copied in both cases.
                setBadgeInfo(result, empRecord);
                TemporaryBadgeRecord tempBadgeRecord = (new TemporaryBadge())
                        .selectByLongProxNumber(empRecord.getTempBadgeAssigned());

                if (tempBadgeRecord == null) { // No tempBadge found so must have been deleted
                    result.setSuccess(true);
                    result.setMessage("VALID EMPLOYEE NUMBER");
                } else {
                    if (isExpired(tempBadgeRecord, timestamp)) {
                        result.setSuccess(true);
                        result.setMessage("VALID EMPLOYEE NUMBER");
                    } else {
                        result.setSuccess(false);
                        result.setMessage("TEMPORARY BADGE ALREADY ASSIGNED");
                    }
                }
            } else if (hasEmploymentTimeExpired(empRecord.getExpireDate(), timestamp)) {
                // Employment expiry is checked only for records without an assigned temporary
                // badge, because the branch above takes those records first.
                result.setSuccess(false);
                result.setMessage("ERROR: EMPLOYEE NOT ACTIVE");
            } else {
                setBadgeInfo(result, empRecord);

                result.setSuccess(true);
                result.setMessage("VALID EMPLOYEE NUMBER");
            }

            resultRecords.addElement(result);
        }

        return resultRecords;
    }

    /**
     * Suspended means the stored hire date is at or after the request time, taken from the first
     * 12 characters of timestamp; a blank hire date is never suspended. The boundary is inclusive
     * here, while selectAndValidate uses a strict comparison with the server clock.
     */
    private boolean isSuspended(String timeSuspended, String timestamp) throws Exception {
        long currentTime = convert.toAbsoluteTime(timestamp.substring(0, 12));

        if (timeSuspended != null && timeSuspended.trim().length() > 0) {
            long suspendedDate = convert.toAbsoluteTime(timeSuspended);

            return (suspendedDate >= currentTime);
        }

        return false;
    }

    /**
     * True when a non-empty expire date lies strictly before the request time; a null or empty one
     * never counts as expired.
     */
    private boolean hasEmploymentTimeExpired(String empExpTimestamp, String timestamp)
            throws Exception {
        long currentTime = convert.toAbsoluteTime(timestamp.substring(0, 12));

        if (empExpTimestamp != null && empExpTimestamp.length() > 0) {
            return (convert.toAbsoluteTime(empExpTimestamp) < currentTime);
        }

        return false;
    }

}
