/*
 * Appends one badge change row to lenel_badge_txn on the caller's connection, binding the same 27
 * values in the same order in both inserts it may try. The first insert takes sequence_num from
 * lenel_sequence.nextval and time_stamp from SYSDATE. If it throws an SQLException for any reason,
 * a second insert runs that leaves sequence_num out and stamps time_stamp with CURDATE(). No
 * commit is issued, and the connection stays open.
 */
package com.draravex.lmac.transactions.labor.common.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class LenelBadgeTxn {

	/**
	 * Parameter order must match the column order after time_stamp: purge_flag binds as 1 and
	 * longProxNumber as 27. Reordering the arguments at a call site moves values into the wrong
	 * columns without an error.
	 */
	public void insertByConnection(Connection conn, String purgeFlag,
			String updateType, String uniqueId, String proxNumber,
			String team, String department, String lastName, String firstName,
			String middleName, String physicalBadgeNum, String issueNumber,
			String siteCode, String badgeType, String activateDateTime,
			String lastUpdateDateTime, String expireDateTime,
			String vendorName, String vendorNameLenel, String accessPurpose,
			String authorizedName, String clearance,
			String clearanceExpireDateTime, String cageCode,
			String bargainingUnit, String lmpeoplsNumber, String glueId, String longProxNumber) throws SQLException 
	{
		PreparedStatement statement = null;
		// Keeps the first insert's exception so that, when the fallback also fails, the error
		// thrown carries the first insert's message.
		SQLException sqle1 = null;
		try {
			statement = conn
					.prepareStatement(
							"insert into lenel_badge_txn ( sequence_num, time_stamp, purge_flag, update_type, " +
							"unique_id, prox_number, team, department, last_name, first_name, middle_name, " +
							"physical_badge_number, issue_number, site_code, badge_type, activate_date_time, " +
							"last_update_date_time, expire_date_time, vendor_name, vendor_name_lenel, access_purpose, " +
							"authorized_name, clearance, clearance_expire_date_time, cage_code, bargaining_unit, " +
							"lmpeopls_number, glue_id, long_prox_number ) values (lenel_sequence.nextval, SYSDATE, " +
							"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)" );
			statement.setString(1, purgeFlag);
			statement.setString(2, updateType);
			statement.setString(3, uniqueId);
			statement.setString(4, proxNumber);
			statement.setString(5, team);
			statement.setString(6, department);
			statement.setString(7, lastName);
			statement.setString(8, firstName);
			statement.setString(9, middleName);
			statement.setString(10, physicalBadgeNum);
			statement.setString(11, issueNumber);
			statement.setString(12, siteCode);
			statement.setString(13, badgeType);
			statement.setString(14, activateDateTime);
			statement.setString(15, lastUpdateDateTime);
			statement.setString(16, expireDateTime);
			statement.setString(17, vendorName);
			statement.setString(18, vendorNameLenel);
			statement.setString(19, accessPurpose);
			statement.setString(20, authorizedName);
			statement.setString(21, clearance);
			statement.setString(22, clearanceExpireDateTime);
			statement.setString(23, cageCode);
			statement.setString(24, bargainingUnit);
			statement.setString(25, lmpeoplsNumber);
			statement.setString(26, glueId);
			statement.setString(27, longProxNumber);
			
			// execute is used rather than executeUpdate; the row count is not read either way.
			statement.execute();
			statement.close();
		} catch (SQLException sqle) {
			if (statement != null) {
				try {
					// The failed first statement is closed, with close errors ignored, before the
					// same variable is reused for the fallback insert.
					statement.close();
				} catch (SQLException ignore) {
				}
				statement = null;
			}
			sqle1 = sqle;
			// fall back to a database without the Oracle sequence and SYSDATE
			try {
				// sequence_num is not in this column list, so whether that column gets a value is
				// left to the database.
				statement = conn
						.prepareStatement(
								"insert into lenel_badge_txn ( time_stamp, purge_flag, update_type, unique_id, " +
								"prox_number, team, department, last_name, first_name, middle_name, " +
								"physical_badge_number, issue_number, site_code, badge_type, activate_date_time, " +
								"last_update_date_time, expire_date_time, vendor_name, vendor_name_lenel, " +
								"access_purpose, authorized_name, clearance, clearance_expire_date_time, " +
								"cage_code, bargaining_unit, lmpeopls_number, glue_id, long_prox_number ) values " +
								"(CURDATE(), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )" );
				statement.setString(1, purgeFlag);
				statement.setString(2, updateType);
				statement.setString(3, uniqueId);
				statement.setString(4, proxNumber);
				statement.setString(5, team);
				statement.setString(6, department);
				statement.setString(7, lastName);
				statement.setString(8, firstName);
				statement.setString(9, middleName);
				statement.setString(10, physicalBadgeNum);
				statement.setString(11, issueNumber);
				statement.setString(12, siteCode);
				statement.setString(13, badgeType);
				statement.setString(14, activateDateTime);
				statement.setString(15, lastUpdateDateTime);
				statement.setString(16, expireDateTime);
				statement.setString(17, vendorName);
				statement.setString(18, vendorNameLenel);
				statement.setString(19, accessPurpose);
				statement.setString(20, authorizedName);
				statement.setString(21, clearance);
				statement.setString(22, clearanceExpireDateTime);
				statement.setString(23, cageCode);
				statement.setString(24, bargainingUnit);
				statement.setString(25, lmpeoplsNumber);
				statement.setString(26, glueId);
				statement.setString(27, longProxNumber);
				
				statement.execute();
				// On success the fallback statement is closed here, and the first insert's error
				// is dropped.
				statement.close();
			} catch (SQLException sqle2) {
				if (statement != null) {
					try {
						statement.close();
					} catch (SQLException ignore) {
					}
				}
				// The message comes from the first insert's error, and the second insert's
				// exception is not attached, so its own cause does not reach the caller.
				throw new SQLException("insertByContext: SQLException:"
						+ sqle1.getMessage());
			}
		}
	}
	
}
