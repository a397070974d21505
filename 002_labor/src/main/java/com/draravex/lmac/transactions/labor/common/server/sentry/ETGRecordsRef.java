/*
 * Loads ETG lines. Each line must be exactly 8 + 1 + 120 = 129 characters, and only the
 * 120-character data part is posted to LmStarsETGQueue through HostUtilities, on the connection
 * that prepareTransaction bound.
 */
package com.draravex.lmac.transactions.labor.common.server.sentry;

import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.SQLException;
import java.text.ParseException;

public class ETGRecordsRef extends OrderType {

	public static final String ETG_FILE_EXT                    = ".etg";
	public static final int TRANS_CODE_LENGTH                  = 8;
	public static final int SPACE_LENGTH                       = 1;
	public static final int TRANS_DATA_LENGTH                  = 120;
	public static final int RECORD_LENGTH                      = TRANS_CODE_LENGTH
		+
		SPACE_LENGTH + TRANS_DATA_LENGTH;
	private HostUtilities poster_ = null;

	public ETGRecordsRef() {
		poster_ = new HostUtilities();
	}

	public void processRecord(String record, String lastUpdateTime) throws
		Exception, ParseException, SQLException {

		if (record.length() != RECORD_LENGTH) {
			// The line's length becomes the error offset; processOrderRecords then rolls back and
			// lists the line as failed.
			throw new ParseException("Invalid record length ", record.length());
		}

		String transData = record.substring(TRANS_CODE_LENGTH + SPACE_LENGTH);

		poster_.post2ByConnection(conn, transData, "LmStarsETGQueue");
	}
}
