/*
 * Writes transaction records into database queue tables over JDBC. Plain records go to
 * queue_transaction as (record, queue_name) rows: one at a time, as a batch for one queue, or as a
 * batch with one queue name per record on a connection this class opens and closes itself. F16
 * records go to queue_f16_transaction, and pending badge records go to QUEUE_BADGE_UPDATE; in
 * both, the database fills the server time with sysdate. Methods that take a Connection never
 * commit or close it, so the caller owns the transaction. formatTimestamp and getETGHeader build
 * fixed-width text fields from raw timestamp strings.
 */
package com.draravex.lmac.transactions.labor.common.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.PendingBadgeRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;

import org.apache.log4j.Logger;

/**
 * getString and getFillerString, used below, are not defined in this class and come from
 * $HostUtilities.
 */
public class HostUtilities extends $HostUtilities {

	//queue names for use in post2()
	public static final String F16_QUEUE        = "LmTxQueue";
	/**
	 * Passed as the queue name when STARS ETG records are queued; postMultiTableInsert binds it as
	 * parameter 12.
	 */
	public static final String STARS_ETG_QUEUE   = "LmStarsETGQueue";
	public static final String CRIB_MASTER_QUEUE = "LmCribMasterQueue";
	public static final String RELEVANT_QUEUE   = "RelevantQueue";
	
	/**
	 * Every plain post method inserts into this table, storing the record text in column record
	 * and the target queue name in queue_name.
	 */
	public static final String QUEUE_TABLE       = "queue_transaction";

	/**
	 * Eleven columns but only ten placeholders, because sysdate fills server_timestamp; a caller
	 * must bind exactly parameters 1 to 10, in column order starting at client_date_time.
	 */
	public static final String QUEUE_F16_TABLE_INSERT = new StringBuffer(
		"INSERT INTO queue")
		.append("_f16_transaction (server_timestamp, client_date_time, site_code,")
		.append("terminal_id,transaction_id,peopls_number, transaction_class,transaction_source,f16_header,f16_record,transaction_name) VALUES ")
		.append("(sysdate, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
		.toString();
	
	/**
	 * Same as QUEUE_F16_TABLE_INSERT plus input_prox_number, so it takes eleven bound parameters.
	 */
	public static final String QUEUE_F16_TABLE_INSERT2 = new StringBuffer(
	"INSERT INTO queue")
	.append("_f16_transaction (server_timestamp, client_date_time, site_code,")
	.append("terminal_id,transaction_id,peopls_number, transaction_class,transaction_source,f16_header,f16_record,transaction_name, input_prox_number) VALUES ")
	.append("(sysdate, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")
	.toString();
	
	
	/**
	 * Thirty-five columns and thirty-four placeholders: sysdate fills SERVER_DATE_TIME, so
	 * parameter 31 binds GLUE_ID and parameters 31 to 34 are one position behind their columns.
	 */
	public static String QUEUE_PENDING_BADGE_ACTIVATE = 
		"insert into QUEUE_BADGE_UPDATE ("
		+ "unique_id, site_code, badge_type, LAST_NAME, FIRST_NAME, MIDDLE_NAME, "
		+ " loan_department, loan_section, loan_group, team, ISSUE_NUMBER, PROX_NUMBER, "
		+ " PHYSICAL_BADGE_NUMBER, CLEARANCE, CLEAR_EXPIR_DATE, CAGE_CODE, AUTHORIZED_NAME, "
		+ "  VENDOR_NAME, VENDOR_NAME_LENEL, ACCESS_PURPOSE, "
		+ "  ACTIVE_DATE_TIME, PRINT_DATE_TIME, HIRE_DATE_TIME, EXPIRE_DATE_TIME, TRANSACTION_CODE, "
		+ " UPDATE_SOURCE, ORIGIN_SITE, LAST_UPDATE_DATE_TIME, PENDING_BADGE_FLAG, "
		+ " UPDATE_REQUEST, SERVER_DATE_TIME, GLUE_ID, FACILITY_CODE, LONG_PROX_NUMBER, LMPEOPLS_NUMBER) "
		+ " values (?, ?, ?, ?, ?, ?, ?,?,?,?, ?,?,?,?,?, ?,?,?,?,?, "
		+ " ?,?,?,?,?, ?,?,?,?,?, sysdate,?,?,?,?)"; 
	
	/**
	 * Shared by every instance and by the static badge method; the logger name is a fixed string,
	 * not this class's name.
	 */
	public static Logger	log	= Logger.getLogger("com.draravex.lmac.shop_floor_client");
	//----------------------- preferred use post2() ------------------------------------------
	//post direct to lm_tx queue
	public void post(Connection conn, String transactionRecord) throws SQLException {
		// Same as calling post2 with F16_QUEUE; the caller's connection is used as it is and is
		// not committed here.
		post2(conn, transactionRecord, F16_QUEUE);
	}

	//post multiple records to lm_tx queue
	public void postMultiple(Connection conn, String[] records) throws Exception {
		// Sends every record to F16_QUEUE as one JDBC batch; see postMultiple2.
		postMultiple2(conn, records, F16_QUEUE);
	}
	
	

	//post direct to any queue
	@Override
	public void post2(Connection conn, String transactionRecord, String queueName) throws SQLException {
		PreparedStatement statement = null;
		boolean error = false;
		// The statement is prepared before the try, so if prepareStatement fails nothing is left
		// to close and the finally block never sees a null statement.
		statement = conn.prepareStatement("INSERT INTO " + QUEUE_TABLE
						+ "(record, queue_name) VALUES (?, ?)");
		try {
				statement.setString(1, transactionRecord);
				statement.setString(2, queueName);

				statement.executeUpdate();
		} finally {
				statement.close();
		}
		
	}
	
	
	
/**
 * Inserts one F16 row through QUEUE_F16_TABLE_INSERT, binding the ten arguments in column order.
 * An SQLException is logged and rethrown as a plain Exception carrying only its text, so callers
 * cannot read the SQL state or vendor code.
 */
public void postF16Record(Connection conn, String terminalTimestamp, String siteId, String terminalId, String transactionId, String peoplsNumber,
		  String transactionClass, String transactionSource, String f16Header, String f16record, String transactionName) throws Exception {
	  
	  PreparedStatement stmt = null;

	  try {
		  log.info("hostUtilities postF16 record timestamp = " + terminalTimestamp);
		  stmt = conn.prepareStatement(QUEUE_F16_TABLE_INSERT);
	      stmt.setString(1,terminalTimestamp);
	      stmt.setString(2,siteId);
	      stmt.setString(3,terminalId);
	      stmt.setString(4,transactionId);
	      stmt.setString(5,peoplsNumber);
	      stmt.setString(6, transactionClass);
	      stmt.setString(7, transactionSource); 
		  stmt.setString(8,f16Header);
		  stmt.setString(9,f16record);
		  stmt.setString(10,transactionName);

		  // The statement is closed in finally whether or not the insert works; the connection
		  // stays open for the caller.
		  stmt.executeUpdate();
	  } catch(SQLException se) {
		  log.error("HostUtilities postF16RecordError - Unable to Write F16 Record: " + se.toString());
		  throw new Exception(se.toString());
	  } finally {
		  if (stmt != null) {
			  stmt.close();
			  stmt = null;
		  }
	  }  
}  //postF16Record


/**
 * Overload that also fills input_prox_number, using QUEUE_F16_TABLE_INSERT2 with eleven bound
 * parameters; errors are handled as in the ten-argument version.
 */
public void postF16Record(Connection conn, String terminalTimestamp, String siteId, String terminalId, String transactionId, String peoplsNumber,
		  String transactionClass, String transactionSource, String f16Header, String f16record, String transactionName, String inputProxNumber) throws Exception {
	  
	  PreparedStatement stmt = null;

	  try {
		  stmt = conn.prepareStatement(QUEUE_F16_TABLE_INSERT2);
	      stmt.setString(1,terminalTimestamp);
	      stmt.setString(2,siteId);
	      stmt.setString(3,terminalId);
	      stmt.setString(4,transactionId);
	      stmt.setString(5,peoplsNumber);
	      stmt.setString(6, transactionClass);
	      stmt.setString(7, transactionSource); 
		  stmt.setString(8,f16Header);
		  stmt.setString(9,f16record);
		  stmt.setString(10,transactionName);
		  stmt.setString(11,inputProxNumber);

		  stmt.executeUpdate();
	  } catch(SQLException se) {
		  log.error("HostUtilities postF16Record Error - Unable to Write F16 Record: " + se.toString());
		  throw new Exception(se.toString());
	  } finally {
		  if (stmt != null) {
			  stmt.close();
			  stmt = null;
		  }
	  } 
	}
  
  /**
   * Batch form of postF16Record. Each inner array supplies the ten parameters in column order. An
   * inner array of any other length is logged and skipped, and the rest are still inserted. For
   * example, with three arrays of lengths 10, 9 and 10, only the first and third go into the
   * batch.
   */
  public void postF16MultipleRecords(Connection conn, String [][] records) throws Exception {
	  PreparedStatement stmt = null;

	  try {
		  stmt = conn.prepareStatement(QUEUE_F16_TABLE_INSERT);
		  for(int i=0; i<records.length; i++) {
			  String [] rec = records[i];
			  //only records with all 10 fields are inserted
			  if(rec.length == 10) {
				  // Parameter indexes are 1-based, so rec[0] binds client_date_time and rec[9]
				  // binds transaction_name.
				  for(int j = 0; j<rec.length;j++) {
					  stmt.setString(j + 1, rec[j]);
				  }
				  log.debug("HostUtilities postF16MultipleRecords String #: " + String.valueOf(i) + ": " + Arrays.toString(rec));
				  stmt.addBatch();
			  } else {
				  log.error("HostUtilities postF16MultipleRecords Error - Illegal F16 record: " + rec);
			  }
		  }
		  // When every array is skipped, the batch is empty and no row is inserted.
		  stmt.executeBatch();
		  stmt.clearBatch();
		  // stmt is set to null after a normal close so the finally block does not close it a
		  // second time.
		  stmt.close();
		  stmt = null;
	  } catch(SQLException se) {
		  if (stmt != null) {
			  // The rollback acts on the whole connection, so any earlier uncommitted work the
			  // caller did on it is undone as well.
			  stmt.getConnection().rollback();
		  }
		  log.error("HostUtilities postF16MultipleRecords Error - Unable to Write F16 Record: " + se.toString());
		  throw new Exception(se.toString());
	  } finally {
		  if (stmt != null) {
			  stmt.close();
			  stmt = null;
		  }
	  }
  }  //postF16MultipleRecords
  //+++++++++++++++++ these need to get cleaned out ++++++++++++++++++++++++++++
	//post direct to any queue over the caller's connection
	public void post2ByConnection(Connection conn, String transactionRecord, String queueName) throws SQLException {
		// Thin pass-through to post2 with the same arguments.
		post2(conn, transactionRecord, queueName);
	}
	
	//use by all transactions
	public void postByConnection(Connection conn, String transactionRecord) throws SQLException {
		// Posts to F16_QUEUE with the same SQL and binding as post2.
		PreparedStatement statement = null;
		String sql = "INSERT INTO " + QUEUE_TABLE
							+ "(record, queue_name) VALUES ( ? , ? )";
		statement = conn.prepareStatement(sql);
		try {
			statement.setString(1, transactionRecord);
			statement.setString(2, F16_QUEUE);
			statement.executeUpdate();
		} finally {
			statement.close();
		}
	}
	
	
	/**
	 * Adds one batch entry per record, all with the same queue name, and sends them in a single
	 * executeBatch. An empty array sends an empty batch. No commit is issued, and the statement is
	 * closed in finally even when the batch fails.
	 */
	public void postMultiple2(Connection conn, String[] records, String queueName) throws SQLException {
		PreparedStatement stmt = null;
			stmt = conn.prepareStatement("INSERT INTO " + QUEUE_TABLE
									+ "(record, queue_name) VALUES (?, ?)");
		try {
			for(int i=0; i<records.length; i++) {
				// Each setString replaces the previous binding before addBatch, so one prepared
				// statement serves every row.
				stmt.setString(1, records[i]);
				stmt.setString(2, queueName);
				stmt.addBatch(); 
			}
			stmt.executeBatch();
			stmt.clearBatch();
		} finally {
			stmt.close();
		}
	}

	/**
	 * Unlike the other post methods, this one gets its own connection from ConnectionManager and
	 * closes it before returning. records[i] goes to queue queueNames[i], so queueNames must have
	 * at least as many entries as records. Any failure, including a shorter queueNames array, is
	 * logged and turns into a false result instead of an exception. No commit is issued here.
	 */
	public boolean postMultipleQueues(String[] records, String[] queueNames) throws Exception {
		Connection conn = null;
		boolean ok = false;
		PreparedStatement stmt = null;
		try {
			conn = ConnectionManager.getConnection();
			stmt = conn.prepareStatement("INSERT INTO " + QUEUE_TABLE
									+ "(record, queue_name) VALUES (?, ?)");
			for(int i=0; i<records.length; i++) {
				stmt.setString(1, records[i]);
				stmt.setString(2, queueNames[i]);
				stmt.addBatch(); 
			}
			stmt.executeBatch();
			// ok only becomes true once the whole batch has executed.
			ok = true;
		} catch(Exception e) {
			log.error("HostUtilities postMultipleQueues Error - Batch Insert: " + e.toString());
			ok = false;
		} finally {
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException se) {}
			try {
				if (conn != null) conn.close();
			} catch(SQLException se) {}
		}
		return ok;
	}
	
	/**
	 * Always returns the fixed site code "F".
	 */
	public String getLocalSiteCode() {
		return "F";
	}
	
	/**
	 * Turns a compact timestamp into a 23-character text. For example, input "CCYYMMDDHHMMSSHT"
	 * plus one more character becomes "CCYY-MM-DD HH:MM:SS:HT0": the two hundredths digits are
	 * followed by a literal 0, so the fraction has three places. The check asks for 17 characters,
	 * but only the first 16 are read. Null or shorter input yields 23 spaces, so the width is the
	 * same either way.
	 */
	@Override
	public String formatTimestamp(String timestamp) {
		String timeString = null;
	
		//expects at least 17 characters starting with "CCYYMMDDHHMMSSHT"; otherwise return 23 spaces
		if(timestamp == null || timestamp.length() < 17) {
			timeString = getFillerString(' ', 23);
		} else {
			timeString = timestamp.substring(0,4) + "-" + timestamp.substring(4,6) + "-" + timestamp.substring(6,8) + " " +
							 timestamp.substring(8,10) + ":" + timestamp.substring(10,12) + ":" + timestamp.substring(12,14) + ":" +
							 timestamp.substring(14,16) + "0";
		}
		return timeString;
	}
	
	@Override
	public String getETGHeader(String starsNumber, String timestamp) {
		String record = null;
		// Puts the formatted STARS number in front of the 23-character timestamp from
		// formatTimestamp.
		record = getString(starsNumber,6) + formatTimestamp(timestamp);
		return record;
	}
	
	/**
	 * Binds and runs a statement prepared by the caller, which must take twelve parameters. The
	 * first ten are the same fields in the same order as postF16Record, the eleventh is the ETG
	 * STARS record, and the twelfth is always STARS_ETG_QUEUE. The statement is not closed here,
	 * so the caller can reuse it; an SQLException is rethrown as a plain Exception with its text.
	 */
	public void postMultiTableInsert(PreparedStatement stmt, String terminalTimestamp, String siteId, String terminalId, String transactionId, String peoplsNumber,
	  String transactionClass, String transactionSource, String f16Header, String f16record, String transactionName, String etgStarsRecord) throws Exception {
	
		try {
  
	      stmt.setString(1,terminalTimestamp);
	      stmt.setString(2,siteId);
	      stmt.setString(3,terminalId);
	      stmt.setString(4,transactionId);
	      stmt.setString(5,peoplsNumber);
	      stmt.setString(6, transactionClass);
	      stmt.setString(7, transactionSource); 
		  stmt.setString(8,f16Header);
		  stmt.setString(9,f16record);
		  stmt.setString(10,transactionName);
		  stmt.setString(11,etgStarsRecord);
		  stmt.setString(12,STARS_ETG_QUEUE);

		  stmt.executeUpdate();
		  
		} 
		catch(SQLException se) {
		  throw new Exception(se.toString());
		} 
	  
	}  //postMultiTableInsert
	
	/**
	 * Builds one pending-badge row from pendingBadgeRecord and inserts it through
	 * QUEUE_PENDING_BADGE_ACTIVATE on the caller's connection. The transaction code is site_source
	 * followed by "BDG". On an SQLException it logs, prints the stack trace and rethrows, so any
	 * normal return is true.
	 */
	public static boolean queueBadgeUpdateViaMXETransRecord(
			Connection conn, PendingBadgeRecord pendingBadgeRecord, boolean isPendingBadge, boolean isTempBadge,
			boolean isDelete, String site_source)
			throws SQLException {

		// for queue
		PreparedStatement stmt_queue_badge = null;
		boolean queue_badge_successful = false;
		// The department value is read as fixed positions: first three characters for department,
		// the fourth for section, the rest for group. A 7-character value "ABCDEFG" yields "ABC",
		// "D" and "EFG". The substring calls below need at least four characters.
		String dept = getString(pendingBadgeRecord.getDepartment(),7); //NEED (7)
		String transaction_code  = "";
		
		String hireDate = "";
		String expireDate = "";
		
		transaction_code = site_source + "BDG"; //e.g. FBDG
		
		

		try {
			hireDate = pendingBadgeRecord.getHireDateTime();
			expireDate = pendingBadgeRecord.getExpireDateTime();
			
			stmt_queue_badge = conn.prepareStatement(QUEUE_PENDING_BADGE_ACTIVATE);
			// The SSN field is stored as UNIQUE_ID, trimmed after getString.
			stmt_queue_badge.setString(1,  getString(pendingBadgeRecord.getSsn(),23).trim()); // UNIQUE_ID
			stmt_queue_badge.setString(2, getString(pendingBadgeRecord.getSiteCode(), 1)); // SITE_CODE

			stmt_queue_badge.setString(3, getString(pendingBadgeRecord.getBadgeType(), 15).trim()); // BADGE_TYPE
			stmt_queue_badge.setString(4, getString(pendingBadgeRecord.getLastName(), 14).trim()); // LAST_NAME
			stmt_queue_badge.setString(5, getString(pendingBadgeRecord.getFirstName(), 12).trim()); // FIRST_NAME
			stmt_queue_badge.setString(6, getString(pendingBadgeRecord.getMiddleInitial(), 1)); // MIDDLE_NAME
			stmt_queue_badge.setString(7, dept.substring(0, 3).trim());// DEPARTMENT
			stmt_queue_badge.setString(8, dept.substring(3, 4).trim());// SECTION
			stmt_queue_badge.setString(9, dept.substring(4).trim());// GROUP
			stmt_queue_badge.setString(10, getString(pendingBadgeRecord.getTeam(), 7).trim());// TEAM
			stmt_queue_badge.setString(11, getString(pendingBadgeRecord.getIssueNumber(), 2).trim());// ISSUE_NUMBER
			stmt_queue_badge.setString(12, getString(pendingBadgeRecord.getProxNumber(), 15).trim());// PROX_NUMBER
			stmt_queue_badge.setString(13, getString(pendingBadgeRecord.getPhysicalBadge(), 6).trim());// PHYSICAL_BADGE_NUMBER
			stmt_queue_badge.setString(14, getString(pendingBadgeRecord.getClearance(), 2).trim());// CLEARANCE
			stmt_queue_badge.setString(15, getString(pendingBadgeRecord.getClearExpirDate(), 12).trim());// CLEAR_EXPIR
			stmt_queue_badge.setString(16, getString(pendingBadgeRecord.getCageCode(), 10).trim());// CAGE_CODE
			stmt_queue_badge.setString(17, getString(pendingBadgeRecord.getAuthorizedName(), 18).trim());// AUTHORIZED_NAME
			stmt_queue_badge.setString(18, getString(pendingBadgeRecord.getVendorName(), 28).trim());// VENDOR_NAME
			stmt_queue_badge.setString(19, getString(pendingBadgeRecord.getVendorNameLenel(), 100).trim());// VENDOR_NAME_LENEL
			stmt_queue_badge.setString(20, getString(pendingBadgeRecord.getAccessPurpose(), 50).trim());// ACCESS_PURPOSE


			// The hire date fills ACTIVE_DATE_TIME, PRINT_DATE_TIME and HIRE_DATE_TIME, so these
			// three columns always hold the same value.
			stmt_queue_badge.setString(21, getString(hireDate, 12)); // ACTIVE_DATE_TIME
			stmt_queue_badge.setString(22, getString(hireDate, 12)); // PRINT_DATE_TIME, same as hire date
			stmt_queue_badge.setString(23, getString(hireDate, 12)); // HIRE_DATE_TIME
			stmt_queue_badge.setString(24, getString(expireDate, 12)); // EXPIRE_DATE_TIME
			

			stmt_queue_badge.setString(25, transaction_code); // TRANSACTION_CODE

			stmt_queue_badge.setString(26, "MPT/WIN");// UPDATE_SOURCE
			stmt_queue_badge.setString(27, getString(pendingBadgeRecord.getSiteCode(), 1));// ORIGIN_SITE
			// LAST_UPDATE_DATE_TIME is taken from the record's print date time, not from the hire
			// date.
			stmt_queue_badge.setString(28, getString(pendingBadgeRecord.getPrintDateTime(), 12));// LAST_UPDATE_DATE_TIME
			stmt_queue_badge.setString(29, "Y");// PENDING_BADGE_FLAG
			
			stmt_queue_badge.setString(30, "Y");// UPDATE_REQUEST

			// Index 31 binds GLUE_ID because sysdate already fills SERVER_DATE_TIME in the SQL.
			stmt_queue_badge.setString(31, getString(pendingBadgeRecord.getGlueId(), 50).trim());// GLUE_ID
			stmt_queue_badge.setString(32, getString(pendingBadgeRecord.getFacilityCode(), 4).trim());// FACILITY_CODE
			stmt_queue_badge.setString(33, getString(pendingBadgeRecord.getLongProxNumber(), 12).trim());// LONG_PROX_NUM
			stmt_queue_badge.setString(34, getString(pendingBadgeRecord.getLmPeoplsNumber(), 6).trim());// LMPEOPLS_NUM
			
			stmt_queue_badge.executeUpdate();

			queue_badge_successful = true;

		} catch (SQLException se) {

			queue_badge_successful = false;
			log.error("" + "HostUtilities " + "queueBadgeUpdateViaMXETransRecord"
							+ " MXE Badge Update (Pending Badge Activate)"
							+ " Transaction Error - Unable to write Badge Update Record "
							+ "into the Badge Update Queue: " + se.toString());
			se.printStackTrace();
			// The original SQLException is rethrown unchanged, so the caller still sees its SQL
			// state and vendor code.
			throw se;
		} finally {
			try {
				if (stmt_queue_badge != null) {
					// A failure while closing is only logged, so it never hides the insert's
					// result or its exception.
					stmt_queue_badge.close();
					stmt_queue_badge = null;
				}

			} catch (SQLException sql) {
				log.error("" + "HostUtilities " + "queueBadgeUpdateViaMXETransRecord"
								+ " MXE Badge Update closing Oracle statement: "
								+ sql.toString());
				sql.printStackTrace();
			}
		} // end finally

		return queue_badge_successful;

	} // queueBadgeUpdateViaMXETransRecord

}
