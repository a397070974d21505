/*
 * Reads and writes rows of the pending_badge table through JDBC, turning each result row into a
 * PendingBadgeRecord. The three lookups (by prox number, by long prox number, and by SSN with a
 * hire-date cutoff) share one 25-column select list. The inner PendingBadgeSet reads that list
 * back by column position, so the order of names in each query must match the accessor positions.
 * Methods without a Connection parameter borrow one from ConnectionManager and close it
 * themselves, while those that take one leave it open for the caller. The two insert methods bind
 * every value as a string, and the second adds four columns the first leaves out.
 */
package com.draravex.lmac.common.server;

import com.draravex.lmac.common.fortworth.common.PendingBadgeRecord;
import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds no mutable state: its fields are final SQL strings, and every method opens and closes its
 * own statement and result set.
 */
public class PendingBadge
{
	/**
	 * Select list whose positions 1 to 25 are what the PendingBadgeSet accessors read; for
	 * example, position 22 is glue_id and 24 is long_prox_number. Reordering or inserting a column
	 * here shifts every later accessor onto the wrong value. The single placeholder is the short
	 * prox number.
	 */
	public final String PEND_BADGE_QUERY = "select prox_number, ssn, physical_badge, issue_number, "+
									"badge_type, last_name, first_name, middle_initial, "+
									"site_code, print_date_time, hire_date_time, expire_date_time, "+
									"team, department, vendor_name, access_purpose, authorized_name, "+
									"cage_code, clearance, clearance_expire_date_time, vendor_name_lenel, glue_id, facility_code, long_prox_number, lmpeopls_number " +
									 "from pending_badge where prox_number = ?";

	/**
	 * Same 25 columns in the same order as PEND_BADGE_QUERY, so PendingBadgeSet can read either
	 * one; only the filter differs, matching on long_prox_number instead.
	 */
	public final String PEND_BADGE_LONG_PROX_QUERY = "select prox_number, ssn, physical_badge, issue_number, "+
									"badge_type, last_name, first_name, middle_initial, "+
									"site_code, print_date_time, hire_date_time, expire_date_time, "+
									"team, department, vendor_name, access_purpose, authorized_name, "+
									"cage_code, clearance, clearance_expire_date_time, vendor_name_lenel, glue_id, facility_code, long_prox_number, lmpeopls_number " +
									 "from pending_badge where long_prox_number = ?";

	/**
	 * Same column order again; the two placeholders are bound as ssn first, then the cutoff
	 * compared against hire_date_time, keeping only rows whose hire date is strictly before it.
	 */
	public final String SELECT_MULTIPLE_BY_SSN = "select prox_number, ssn, physical_badge, issue_number, "+
									"badge_type, last_name, first_name, middle_initial, "+
									"site_code, print_date_time, hire_date_time, expire_date_time, "+
									"team, department, vendor_name, access_purpose, authorized_name, "+
									"cage_code, clearance, clearance_expire_date_time, vendor_name_lenel, glue_id, facility_code, long_prox_number, lmpeopls_number " +
									 "from pending_badge where ssn = ? and hire_date_time < ?";

	/**
	 * Column order here differs from the select list (department is 13th, team 20th, cage_code
	 * 21st), and insert binds its parameters in exactly this order. bargaining_unit is written but
	 * is not among the columns any select here reads back.
	 */
	public final String INSERT_PEND_BADGE="insert into pending_badge (prox_number, ssn, physical_badge, " +
									"issue_number, badge_type, last_name, first_name, middle_initial, " +
									"site_code, print_date_time, hire_date_time, expire_date_time, department, " +
									"vendor_name_lenel, vendor_name, access_purpose, authorized_name, " +
									"clearance, clearance_expire_date_time, team, cage_code, bargaining_unit) " +
									"values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

	/**
	 * Extends INSERT_PEND_BADGE by four trailing columns (facility_code, long_prox_number, glue_id
	 * and lmpeopls_number), which insertWithLongProxNumber binds at positions 23 to 26; the first
	 * 22 keep the same order as the shorter insert.
	 */
	public final String INSERT_PEND_BADGE2="insert into pending_badge (prox_number, ssn, physical_badge, " +
									"issue_number, badge_type, last_name, first_name, middle_initial, " +
									"site_code, print_date_time, hire_date_time, expire_date_time, department, " +
									"vendor_name_lenel, vendor_name, access_purpose, authorized_name, " +
									"clearance, clearance_expire_date_time, team, cage_code, bargaining_unit, facility_code, long_prox_number, glue_id, lmpeopls_number) " +
									"values ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?)";

	/**
	 * An empty constructor
	 */
	public PendingBadge()
 	{
 	}

 	/**
 	 * Looks up one row by short prox number, on a connection it gets from ConnectionManager and
 	 * closes before returning. Returns a filled record, or null when no row matches; if several
 	 * rows share the prox number, only the first one the database returns is copied. A
 	 * SQLException comes out as a plain Exception carrying only the original message.
 	 */
 	public PendingBadgeRecord select(String proxNumber) throws Exception
	{
		PreparedStatement stmt=null;
		// Created before the query so the copy steps can fill it, then replaced by null in the
		// else branch when the result set is empty, so callers must check for null rather than for
		// an empty record.
		PendingBadgeRecord record=new PendingBadgeRecord();
		PendingBadgeSet set = null;
		Connection conn = null;

	 	try
	 	{
		 	// The connection is borrowed here, which is why this overload, unlike the one taking a
		 	// Connection, closes it in the finally block.
		 	conn = ConnectionManager.getConnection();
	 		stmt = conn.prepareStatement(PEND_BADGE_QUERY);
			stmt.setString(1, proxNumber);
			// Constructing the set runs the query at once; the cursor then sits before the first
			// row, so next() must be called before any accessor.
			set = new PendingBadgeSet(stmt);
			// An if rather than a loop: at most the first row is read, and any further matches are
			// ignored.
			if (set.next())
			{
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

			}
			else
				record=null;
		}
		catch (SQLException ex)
		{
			// Rewraps the failure as a generic Exception whose text is the original message
			// prefixed with "select: SQLException:"; the original exception object is not
			// attached. A SQLException thrown by a close call in the finally block is not caught
			// here and propagates as it is.
			throw new Exception("select: SQLException:"+ex.getMessage());
		}
		finally
		{
			// Closes in order: result set, then statement, then connection, each only if it was opened.
			if (set != null) set.close();
			if (stmt != null) stmt.close();
			if (conn != null) conn.close();
		}
		// Reached only when no exception was thrown, after the result set, statement and
		// connection have been closed.
		return record;
	}

	/**
	 * This method will select from the pending badge table
	 * given a specific prox number
	 *
	 * @return com.draravex.lmac.common.fortworth.common.PendingBadgeRecord
	 * @param proxNumber java.lang.String
	 * @param conn java.sql.Connection
	 */
	public PendingBadgeRecord select(String proxNumber,Connection conn) throws Exception
	{

		PendingBadgeRecord record=new PendingBadgeRecord();
		PendingBadgeSet set = null ;
		PreparedStatement stmt=null;
		try
		{
	 		// Runs on the caller's connection and nothing here closes it, so the caller keeps
	 		// ownership and can reuse it for further calls such as insert.
	 		stmt = conn.prepareStatement(PEND_BADGE_QUERY);
			stmt.setString(1, proxNumber);
			set = new PendingBadgeSet(stmt);
			if (set.next())
			{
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
				// Copies the same fields as the one-argument select, in a slightly different
				// order; the order of these setter calls has no effect, since each accessor reads
				// a fixed column.
				record.setFacilityCode(set.facility_code());
				record.setLongProxNumber(set.long_prox_number());
				record.setGlueId(set.glue_id());
				record.setLmPeoplsNumber(set.lmpeopls_number());
			}
			else
			{
				record = null;
			}
			// Returning inside the try still runs the finally block first, so the statement and
			// result set are closed before the caller sees the record.
			return record;
		}
		catch (SQLException ex)
		{
			throw new Exception("select: SQLException:"+ex.getMessage());
		}
		finally
		{
			if(set != null)
			{
				set.close();
				// Nulling the locals after closing affects only this method's variables and leaves
				// the returned record untouched.
				set = null;
			}

			if(stmt != null)
			{
				stmt.close();
				stmt = null;
			}
		}
	}

 	/**
 	 * Same as select(String) but matches on long_prox_number. It borrows and closes its own
 	 * connection, returns null when nothing matches, and copies only the first row if several
 	 * match.
 	 */
 	public PendingBadgeRecord selectByLongProxNumber(String longProxNumber) throws Exception
	{
		PreparedStatement stmt=null;
		PendingBadgeRecord record=new PendingBadgeRecord();
		PendingBadgeSet set = null;
		Connection conn = null;

	 	try
	 	{
		 	conn = ConnectionManager.getConnection();
	 		// Uses the long-prox query, whose column order equals the short-prox one, so the same
	 		// PendingBadgeSet accessors and the same copy sequence apply.
	 		stmt = conn.prepareStatement(PEND_BADGE_LONG_PROX_QUERY);
			stmt.setString(1, longProxNumber);
			set = new PendingBadgeSet(stmt);
			if (set.next())
			{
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
			}
			else
				record=null;
		}
		catch (SQLException ex)
		{
			// Uses the same "select: SQLException:" prefix as select, so the message alone does
			// not tell which lookup failed.
			throw new Exception("select: SQLException:"+ex.getMessage());
		}
		finally
		{
			if (set != null) set.close();
			if (stmt != null) stmt.close();
			if (conn != null) conn.close();
		}
		return record;
	}

	/**
	 * This method will select from the pending badge table
	 * given a specific long prox number
	 *
	 * @return com.draravex.lmac.common.fortworth.common.PendingBadgeRecord
	 * @param longProxNumber java.lang.String
	 * @param conn java.sql.Connection
	 */
	public PendingBadgeRecord selectByLongProxNumber(String longProxNumber,Connection conn) throws Exception
	{

		PendingBadgeRecord record=new PendingBadgeRecord();
		PendingBadgeSet set = null ;
		PreparedStatement stmt=null;
		try
		{
	 		// Uses the caller's connection and leaves it open; the result set and statement are
	 		// closed in the finally block even when the return inside the try is taken.
	 		stmt = conn.prepareStatement(PEND_BADGE_LONG_PROX_QUERY);
			stmt.setString(1, longProxNumber);
			set = new PendingBadgeSet(stmt);
			if (set.next())
			{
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
			}
			else
			{
				record = null;
			}
			return record;
		}
		catch (SQLException ex)
		{
			throw new Exception("select: SQLException:"+ex.getMessage());
		}
		finally
		{
			if(set != null)
			{
				set.close();
				set = null;
			}

			if(stmt != null)
			{
				stmt.close();
				stmt = null;
			}
		}
	}

	/**
	 * This method will select from the pending badge table
	 * given a specific SSN Number
	 *
	 * @return java.util.Vector
	 * @param ssn java.lang.String
	 * @param activeDate java.lang.String
	 * @param conn java.sql.Connection
	 */
	public Vector selectMultiBySSN(String ssn, String activeDate, Connection conn) throws SQLException
	{
		// Collects one new record per matching row, and stays empty, never null, when nothing
		// matches.
		Vector records = new Vector();
		PendingBadgeRecord record;
		PendingBadgeSet set = null ;
		// Unlike the select methods, no try/finally wraps this work, and a SQLException from any
		// step reaches the caller unchanged instead of being rewrapped.
		PreparedStatement statement = conn.prepareStatement(SELECT_MULTIPLE_BY_SSN);
		statement.setString(1, ssn);
		// The cutoff is bound with setString, so how hire_date_time is compared against it depends
		// on the database converting that string.
		statement.setString(2, activeDate);
		set = new PendingBadgeSet(statement);
		while (set.next())
		{
			// A fresh record per row is needed because the Vector keeps references; reusing one
			// object would leave every element showing the last row.
			record=new PendingBadgeRecord();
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
			records.addElement(record);
		}
		// The result set and statement are closed only on this normal path; the connection belongs
		// to the caller and stays open.
		set.close();
		statement.close();
		return records;
	}


	/**
 	 * insert pending badge record
 	 *
 	 */

 	public void insert(Connection conn, String proxNumber, String ssn, String physicalBadge,
 			String issueNumber, String badgeType, String lastName, String firstName, String middleInitial,
 			String siteCode, String printDateTime, String hireDateTime, String expireDateTime,
 			String dept, String vendorNameLenel, String vendorName, String accessPurpose,
 			String authorizedName, String clearance, String clearanceExpireDateTime,
 			String team, String cageCode, String bargainingUnit)
 		throws SQLException
 	{

 		PreparedStatement _statement = null;
 		try
 		{
	 		// Writes one row on the caller's connection without committing, so whether the row is
	 		// kept depends on that connection's auto-commit setting or a later commit by the
	 		// caller.
	 		_statement = conn.prepareStatement(INSERT_PEND_BADGE);
	 		// Every value, including the date-time fields, is bound as a string, so any conversion
	 		// to the column types happens in the database.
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
	 		// Position 22 fills bargaining_unit, the last column named in INSERT_PEND_BADGE.
	 		_statement.setString(22, bargainingUnit);
	 		// execute() is used rather than executeUpdate(), so the number of rows inserted is not
	 		// checked here.
	 		_statement.execute();
 		}
 		catch ( SQLException e )
 		{
 			// The new SQLException keeps the driver's message after the prefix but not its SQL
 			// state, vendor code or cause, so callers see only the message text.
 			throw new SQLException("Error inserting temp badge: " + e.getMessage() );
 		}
		finally
		{
			// Closed whether the insert succeeded or failed; the connection itself stays open for
			// the caller.
			if(_statement != null)
			{
				_statement.close();
				_statement = null;
			}
		}
 	}

 	/**
 	 * insert pending badge record
 	 *
 	 */

 	public void insertWithLongProxNumber(Connection conn, String proxNumber, String ssn, String physicalBadge,
 			String issueNumber, String badgeType, String lastName, String firstName, String middleInitial,
 			String siteCode, String printDateTime, String hireDateTime, String expireDateTime,
 			String dept, String vendorNameLenel, String vendorName, String accessPurpose,
 			String authorizedName, String clearance, String clearanceExpireDateTime,
 			String team, String cageCode, String bargainingUnit,
 			String facility_code, String long_prox_number, String glue_id, String lmpeopls_number)
 		throws SQLException
 	{

 		PreparedStatement _statement = null;
 		try
 		{
	 		// Same 22 leading bindings as insert, followed by four more for the columns that only
	 		// INSERT_PEND_BADGE2 names.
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
	 		// Positions 23 to 26 follow the tail of INSERT_PEND_BADGE2 (facility_code,
	 		// long_prox_number, glue_id, lmpeopls_number), and the parameters arrive in that
	 		// order, unlike the select list, which puts glue_id before facility_code.
	 		_statement.setString(23, facility_code);
	 		_statement.setString(24, long_prox_number);
	 		_statement.setString(25, glue_id);
	 		_statement.setString(26, lmpeopls_number);

	 		_statement.execute();
 		}
 		catch ( SQLException e )
 		{
 			// Uses the same message prefix as insert, so the text does not say which of the two
 			// insert methods failed.
 			throw new SQLException("Error inserting temp badge: " + e.getMessage() );
 		}
		finally
		{
			if(_statement != null)
			{
				_statement.close();
				_statement = null;
			}
		}
 	}

 	/**
 	 * This class extends java.lang.Object and wraps the resultSet for
 	 * pending badge.
 	 */

 	class PendingBadgeSet
 	{
	 	/**
	 	 * Kept alongside the result set but never closed by this class; the method that prepared
	 	 * the statement closes it.
	 	 */
	 	PreparedStatement statement_=null;
	 	/**
	 	 * The open cursor every accessor reads from. Accessors are valid only after next() has
	 	 * returned true, and each reads its column by fixed 1-based position in the shared select
	 	 * list.
	 	 */
	 	ResultSet resultSet_=null;
 		/**
 		 * Create a new instance of this object which is needed
 		 * before the other routines can be used.
 		 * @param statement java.sql.PreparedStatement
 		 * @exception java.sql.SQLException
 		 */

	 	public PendingBadgeSet(PreparedStatement statement) throws SQLException
	 	{
		 	// The statement must already have all its parameters bound, because the query is
		 	// executed right here.
		 	statement_=statement;
		 	// Because the query runs in the constructor, a failing query throws before the
		 	// caller's set variable is assigned, leaving it null so the finally blocks skip
		 	// closing it.
		 	resultSet_=statement.executeQuery();
	 	}

		/**
 		 * return the string for proxNumber column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */

	 	public String proxNumber() throws SQLException{ return resultSet_.getString(1);}
		/**
 		 * return the string for ssn column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String ssn() throws SQLException{ return resultSet_.getString(2);}
		/**
 		 * return the string for physicalBadge column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String physicalBadge() throws SQLException{ return resultSet_.getString(3);}
		/**
 		 * return the string for issueNumber column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String issueNumber() throws SQLException{ return resultSet_.getString(4);}
		/**
 		 * return the string for badgeType column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String badgeType() throws SQLException{ return resultSet_.getString(5);}
		/**
 		 * return the string for lastName column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String lastName() throws SQLException{ return resultSet_.getString(6);}
		/**
 		 * return the string for firstName column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String firstName() throws SQLException{ return resultSet_.getString(7);}
		/**
 		 * return the string for middleInitial column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String middleInitial() throws SQLException{ return resultSet_.getString(8);}
		/**
 		 * return the string for siteCode column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String siteCode() throws SQLException{ return resultSet_.getString(9);}
		/**
 		 * return the string for printDateTime column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String printDateTime() throws SQLException{ return resultSet_.getString(10);}
		/**
 		 * return the string for hireDateTime column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String hireDateTime() throws SQLException{ return resultSet_.getString(11);}
		/**
 		 * return the string for expireDateTime column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String expireDateTime() throws SQLException{ return resultSet_.getString(12);}
		/**
 		 * return the string for team column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String team() throws SQLException{ return resultSet_.getString(13);}
		/**
 		 * return the string for department column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String department() throws SQLException{ return resultSet_.getString(14);}
		/**
 		 * return the string for vendorName column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String vendorName() throws SQLException{ return resultSet_.getString(15);}
		/**
 		 * return the string for accessPurpose column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String accessPurpose() throws SQLException{ return resultSet_.getString(16);}
		/**
 		 * return the string for authorizedName column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String authorizedName() throws SQLException{ return resultSet_.getString(17);}
		/**
 		 * return the string for cageCode column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String cageCode() throws SQLException{ return resultSet_.getString(18);}
		/**
 		 * return the string for clearance column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String clearance() throws SQLException{ return resultSet_.getString(19);}
		/**
 		 * return the string for clearance_expire_date_time column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String clearance_expire_date_time() throws SQLException{ return resultSet_.getString(20);}
		/**
 		 * return the string for vendor_name_lenel column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String vendor_name_lenel() throws SQLException{ return resultSet_.getString(21);}
		/**
 		 * return the string for glue_id column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String glue_id() throws SQLException{ return resultSet_.getString(22);}
		/**
 		 * return the string for facility_code column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String facility_code() throws SQLException{ return resultSet_.getString(23);}
		/**
 		 * return the string for long_prox_number column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String long_prox_number() throws SQLException{ return resultSet_.getString(24);}
		/**
 		 * return the string for lmpeopls_number column.
 		 * @return java.lang.String
 		 * @exception java.sql.SQLException
 		 */
	 	public String lmpeopls_number() throws SQLException{ return resultSet_.getString(25);}

		/**
 	 	 * advance the result set to the next row
 	 	 * @return boolean
 	 	 * @exception java.sql.SQLException
 	 	 */

	 	public boolean next() throws SQLException
	 	{
		 	// Returns false once rows run out; the select methods call it once, and
		 	// selectMultiBySSN calls it until it returns false.
		 	return resultSet_.next();
	 	}

	 	/**
	 	 * Close the resultSet
	 	 */

	 	public void close() throws SQLException
	 	{
		 	// Closes only the result set; closing the statement stays the caller's job, which is
		 	// why every method closes both.
		 	resultSet_.close();
	 	}
 	}

}
