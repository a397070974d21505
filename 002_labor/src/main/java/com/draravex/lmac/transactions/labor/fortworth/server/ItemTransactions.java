/*
 * Tracks which location a traveler item is at and who moved it there. It keeps one row per
 * traveler in the traveler table and posts matching host records through inherited HostUtilities
 * helpers. postItem is the entry point: exists decides whether to update the row or insert it, and
 * then one or three records are posted. insert and update run on the caller's connection, but
 * exists borrows a separate pooled connection from ConnectionManager and returns it itself.
 */
package com.draravex.lmac.transactions.labor.fortworth.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ItemTransactions  extends HostUtilities {
	
	/**
	 * The statement is prepared outside the try, so a failure to prepare it leaves nothing to
	 * close. Any SQLException from execute propagates unwrapped after finally closes the
	 * statement.
	 */
	public void insert(Connection conn, String new_traveler, String new_location, String timestamp, String user) throws Exception {
		
		PreparedStatement statement = conn.prepareStatement(
      		"insert into traveler (traveler, location, time, employee) values (?, ?, ?, ?)");
		try {
        
		statement.setString(1, new_traveler);
		statement.setString(2, new_location);
		statement.setString(3, timestamp);
		statement.setString(4, user);

		statement.execute();
        
		} finally {
        statement.close();
		}
    }
    
    /**
     * The placeholder order differs from the parameter order: location, employee and time are set
     * first, and traveler goes last for the where clause. If no row matches, nothing is changed
     * and no error is raised.
     */
    public void update(Connection conn, String traveler, String updated_location, String updated_timestamp, String updated_user) throws Exception {
        try {
            PreparedStatement statement = conn.prepareStatement(
            		"update traveler set location = ?, employee = ?, time = ? where traveler = ?");
            try {
            
            statement.setString(1, updated_location);
            statement.setString(2, updated_user);
            statement.setString(3, updated_timestamp);
            statement.setString(4, traveler);

            statement.execute();
            
            } finally {
            statement.close();
            }

        } catch (SQLException ex) {
            throw new Exception("insert: SQLException:" + ex.getMessage());
        }
    }

	/**
	 * Opens its own connection instead of taking one from the caller, and returns it in finally
	 * even when the query fails.
	 */
	public boolean exists(String check_traveler) throws Exception {

		boolean exist = false;

		Connection conn = null;

		try {
			conn = ConnectionManager.getConnection();

			String selectedTraveler = null;

			PreparedStatement statement = conn
					.prepareStatement("select traveler from traveler where traveler = ?");
			try {

			statement.setString(1, check_traveler);

			ResultSet resultSet = statement.executeQuery();
			try {

			if (resultSet.next()) {
				selectedTraveler = resultSet.getString(1);
			}

			// exists is true exactly when the query returned a row. The equality match cannot
			// select a row whose traveler column is null.
			if (selectedTraveler == null) {
				exist = false;
			} else {
				exist = true;
			}

			} finally {
			// The nested finally blocks release resources in order: result set, then statement,
			// then the connection in the outer finally.
			resultSet.close();
			}
			} finally {
			statement.close();
			}

		} catch (SQLException ex) {
			// The database error is rethrown as a new SQLException whose message carries the
			// "exists:" prefix.
			throw new SQLException(
					"exists: SQLException:" + ex.getMessage());
		} finally {
			ConnectionManager.returnConnection(conn);
		}

		return exist;
	}
	
	/**
	 * The timestamp must have at least two characters, because substring(2) throws otherwise. The
	 * table stores getString(timestamp, 11), while each record's first field receives the full
	 * timestamp.
	 */
	public void postItem(Connection conn,
						 String traveler, 
						 String deviceId,
						 String location, 
						 String timestamp, 
						 String employee) throws Exception {

		// A known traveler gets an update and a single E202 record. A new traveler gets an insert
		// and the E200, E201 and E202 records, posted together.
		if (exists(traveler)) {
			update(conn, traveler, location, getString(timestamp, 11), employee);
			
			postF16Record(conn,
					timestamp,
					"F",
					deviceId,
					"E202",
					employee,
					"",
					"MPT",
					getString(timestamp.substring(2), 12) + getString(deviceId, 6) + 
					"E202" + getString(employee, 6),  // application header
					getString(traveler, 16) +
					getString(location, 12) +
					getString(location, 12) +
					getFillerString(' ', 3),
					"Item Tracking");
			
		} else {
			insert(conn, traveler, location, getString(timestamp, 11), employee);
			
			String formattedEmployee = getString(employee, 6);
			String formattedTerminalId = getString(deviceId, 6);

			// GR is an empty string, the same value the update branch passes in the sixth argument
			// position.
			final String GR = "", TRANSACTION_PROGRAM = "MPT";
			
			// Each inner array holds ten values, in the same order as the arguments given to
			// postF16Record above after the connection.
			postF16MultipleRecords(conn,
					new String[][]{
					
					{timestamp, "F", formattedTerminalId,
					"E200",    // screen code
					formattedEmployee, "", TRANSACTION_PROGRAM,
					getString(timestamp.substring(2), 12) + getString(formattedTerminalId,6) +
					"E200" + getString(formattedEmployee, 6),  // application header
					"A" + getString(traveler, 16) +
					getFillerString(' ', 34) +
					"T" + getString(location, 12) +
					getFillerString(' ', 12) +
					"I", 
					"ItemTracking"},
					
					{timestamp, "F", formattedTerminalId,
					"E201",  // screen code
					formattedEmployee, GR, TRANSACTION_PROGRAM,
					getString(timestamp.substring(2), 12) + getString(formattedTerminalId,6) +
					"E201" + getString(formattedEmployee, 6),  // application header
					getString(traveler, 16) +
					"AT" + "  " + getString(location, 12) +
					getFillerString(' ', 12) + "A" +
					getString(traveler, 16) + "I" + "  ", 
					"ItemTracking"},
					
					{timestamp, "F", formattedTerminalId,
					"E202",  // screen code
					formattedEmployee, GR, TRANSACTION_PROGRAM,
					getString(timestamp.substring(2), 12) + getString(formattedTerminalId,6) +
					"E202" + getString(formattedEmployee, 6),  // application header
					getString(traveler, 16) +
					getString(location, 12) +
					getString(location, 12) +
					getFillerString(' ', 3),
					"ItemTracking"}});
		}
	}
}
