/*
 * Writes one badge transaction row into the lenel_badge_txn table through a connection the caller
 * supplies, binding every one of the 27 string arguments to a column in a fixed order. It first
 * tries an insert in which the database fills sequence_num from lenel_sequence and time_stamp from
 * SYSDATE. If that attempt throws any SQLException, it retries with an insert that leaves out
 * sequence_num and stamps time_stamp with CURDATE(). The connection is never closed or committed
 * here, so transaction handling stays with the caller.
 */
package com.draravex.lmac.common.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Holds no state, so one instance can be shared across calls.
 */
public class LenelBadgeTxn {

    /**
     * All values, including the date-time fields, arrive as strings and go to the database
     * unchanged, so any date parsing or format checks happen in the database or driver. Argument
     * order must match the parameter indexes bound below.
     */
    public void insertByConnection(
            Connection conn,
            String purgeFlag,
            String updateType,
            String uniqueId,
            String proxNumber,
            String team,
            String department,
            String lastName,
            String firstName,
            String middleName,
            String physicalBadgeNum,
            String issueNumber,
            String siteCode,
            String badgeType,
            String activateDateTime,
            String lastUpdateDateTime,
            String expireDateTime,
            String vendorName,
            String vendorNameLenel,
            String accessPurpose,
            String authorizedName,
            String clearance,
            String clearanceExpireDateTime,
            String cageCode,
            String bargainingUnit,
            String lmpeoplsNumber,
            String glueId,
            String longProxNumber
            ) throws SQLException {

        // Any SQLException from preparing, binding or executing the first insert sends control to
        // the fallback, including failures that have nothing to do with sequence or SYSDATE
        // support, such as a constraint violation.
        try {
            // Only the 27 data columns are placeholders; sequence_num and time_stamp come from
            // database expressions, so the column list has 29 names against 27 question marks.
            PreparedStatement query  = conn.prepareStatement("insert into lenel_badge_txn "
                    + " ( sequence_num, time_stamp, purge_flag, update_type, "
                    + "unique_id, prox_number, team, department, last_name, "
                    + " first_name, middle_name, physical_badge_number, "
                    + "issue_number, site_code, badge_type, activate_date_time, "
                    + "last_update_date_time, expire_date_time, "
                    + "vendor_name, vendor_name_lenel, access_purpose, "
                    + "authorized_name, clearance, clearance_expire_date_time, "
                    + "cage_code, bargaining_unit, lmpeopls_number, glue_id, long_prox_number ) "
                    + "values (lenel_sequence.nextval, SYSDATE, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ?)" );

            // Parameter indexes start at 1 and follow the column list after time_stamp, so index 1
            // is purge_flag and index 27 is long_prox_number; adding a column means shifting both
            // the SQL text and these indexes.
            query.setString(1, purgeFlag);
            query.setString(2, updateType);
            query.setString(3, uniqueId);
            query.setString(4, proxNumber);
            query.setString(5, team);
            query.setString(6, department);
            query.setString(7, lastName);
            query.setString(8, firstName);
            query.setString(9, middleName);
            query.setString(10, physicalBadgeNum);
            query.setString(11, issueNumber);
            query.setString(12, siteCode);
            query.setString(13, badgeType);
            query.setString(14, activateDateTime);
            query.setString(15, lastUpdateDateTime);
            query.setString(16, expireDateTime);
            query.setString(17, vendorName);
            query.setString(18, vendorNameLenel);
            query.setString(19, accessPurpose);
            query.setString(20, authorizedName);
            query.setString(21, clearance);
            query.setString(22, clearanceExpireDateTime);
            query.setString(23, cageCode);
            query.setString(24, bargainingUnit);
            query.setString(25, lmpeoplsNumber);
            query.setString(26, glueId);
            query.setString(27, longProxNumber);
            // execute is used rather than executeUpdate, so the affected row count is not checked.
            query.execute();
            query.close();

        } catch( SQLException ex ) {
            // Fallback for databases without sequences/SYSDATE
            try {
                // Leaves sequence_num out of the column list entirely, so that column gets
                // whatever the table supplies by default. CURDATE() fills time_stamp and keeps the
                // same 27 placeholders in the same order as the first statement.
                PreparedStatement query  = conn.prepareStatement("insert into lenel_badge_txn "
                        + " ( time_stamp, purge_flag, update_type, "
                        + "unique_id, prox_number, team, department, last_name, "
                        + " first_name, middle_name, physical_badge_number, "
                        + "issue_number, site_code, badge_type, activate_date_time, "
                        + "last_update_date_time, expire_date_time, "
                        + "vendor_name, vendor_name_lenel, access_purpose, "
                        + "authorized_name, clearance, clearance_expire_date_time, "
                        + "cage_code, bargaining_unit, lmpeopls_number, glue_id, long_prox_number ) "
                        + "values (CURDATE(), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? , ?, ?, ? )" );

                // Binding repeats the first attempt index for index, so any change to one
                // statement's columns must be mirrored here.
                query.setString(1, purgeFlag);
                query.setString(2, updateType);
                query.setString(3, uniqueId);
                query.setString(4, proxNumber);
                query.setString(5, team);
                query.setString(6, department);
                query.setString(7, lastName);
                query.setString(8, firstName);
                query.setString(9, middleName);
                query.setString(10, physicalBadgeNum);
                query.setString(11, issueNumber);
                query.setString(12, siteCode);
                query.setString(13, badgeType);
                query.setString(14, activateDateTime);
                query.setString(15, lastUpdateDateTime);
                query.setString(16, expireDateTime);
                query.setString(17, vendorName);
                query.setString(18, vendorNameLenel);
                query.setString(19, accessPurpose);
                query.setString(20, authorizedName);
                query.setString(21, clearance);
                query.setString(22, clearanceExpireDateTime);
                query.setString(23, cageCode);
                query.setString(24, bargainingUnit);
                query.setString(25, lmpeoplsNumber);
                query.setString(26, glueId);
                query.setString(27, longProxNumber);
                query.execute();
                query.close();
            } catch( SQLException ex2 ) {
                // The rethrown exception carries the message from the first attempt in ex, not
                // from this second failure in ex2, and its text starts with the label
                // insertByContext.
                throw new SQLException( "insertByContext: SQLException:" + ex.getMessage() );
            }
        }
    }
}
