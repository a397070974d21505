/*
 * Static helpers for drop box loading: they read a file into a vector of lines, turn a stamp in a
 * file name into timestamp text, sort names, and insert records in JDBC batches. batchInsert
 * returns the records it could not insert and leaves committing to the owner of the connection.
 */
package com.draravex.lmac.transactions.labor.common.server.sentry;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.BatchUpdateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

public class DropBoxUtils {

	public static final int MAX_BATCH_RECORDS                  = 1000;

	public static Vector getRecords(File dropBoxFile) {
		Vector records = new Vector();

		BufferedReader br = null;
		try {
			// A missing or unreadable file yields the lines read so far, possibly none, and no
			// exception.
			br = new BufferedReader(new FileReader(dropBoxFile));
			String record = null;
			while ( (record = br.readLine()) != null) {
				records.add(record);
			}
		}
		catch (FileNotFoundException ex) {
		}
		catch (IOException ioEx) {
		}
		finally {
			if (br != null) {
				try {
					br.close();
				}
				catch (Exception exc) {
				}
			}
		}

		return records;
	}

	public static String getLastUpdateTime(String fileName) {
		String lastUpdateTime = null;

		// the date/time stamp occupies characters 2 to 11 of the file name
		if (fileName.length() >= 12) {
			// Characters 2 to 11, read as YYMMDDhhmm, become "20YY-MM-DD hh:mm:00.000", so the
			// seconds are always zero. Names shorter than 12 characters give null, and the digits
			// are not checked.
			String dateTime = fileName.substring(2, 12);
			StringBuffer sf = new StringBuffer();

			sf.append("20");
			sf.append(dateTime.substring(0, 2));
			sf.append("-");
			sf.append(dateTime.substring(2, 4));
			sf.append("-");
			sf.append(dateTime.substring(4, 6));
			sf.append(" ");
			sf.append(dateTime.substring(6, 8));
			sf.append(":");
			sf.append(dateTime.substring(8, 10));
			sf.append(":");
			sf.append("00.000");

			lastUpdateTime = sf.toString();
		}

		return lastUpdateTime;
	}

/**
 * Sorts an array of Names in ascending order...  An O(n^2) algorithm
 */
	public static void sortName(String[] names) {
		// put min into index + 1
		for (int i = 0; i < names.length; i++) {
			// Selection sort: each pass finds the smallest remaining name and swaps it into
			// position i. compareTo orders by character code, so upper case sorts before lower
			// case.
			int minIndex = i;
			for (int j = i + 1; j < names.length; j++)
				if (names[j].compareTo(names[minIndex]) < 0)
					minIndex = j;

			String temp = names[i]; // swap
			names[i] = names[minIndex];
			names[minIndex] = temp;
		}
	}

	public static Vector batchInsert(Connection conn, Vector records,
									 String sqlInsertText, TravelTsoRef travelTsoRef) {
		Vector errorRecords = new Vector();
		PreparedStatement pStatement = null;

		try {
			pStatement = conn.prepareStatement(
				sqlInsertText);

			int recordNum = records.size();

			int lastRecordIndx = recordNum - 1;

			int noOfLoops = 1;
			// The chunk count is size divided by 1000, rounded up: 2500 records give 2 + 1 = 3
			// chunks, and 1000 or fewer give one.
			if (recordNum > MAX_BATCH_RECORDS)
				noOfLoops = recordNum % MAX_BATCH_RECORDS == 0 ? recordNum /
					MAX_BATCH_RECORDS : recordNum /
					MAX_BATCH_RECORDS + 1;

			for (int i = 0; i < noOfLoops; i++) {
				// This works out to 1000 × i, so 2500 records give chunks 0–999, 1000–1999 and
				// 2000–2499 once endIndx is capped. An empty vector gives endIndx −1 and an empty
				// batch.
				int startIndx = i + (MAX_BATCH_RECORDS - 1) * i;

				int endIndx = startIndx + (MAX_BATCH_RECORDS - 1);
				if (endIndx > lastRecordIndx)
					endIndx = lastRecordIndx;

				pStatement.clearBatch();

				try {
					for (int j = startIndx; j <= endIndx; j++) {
						if (travelTsoRef == null) {
							pStatement.setString(1, (String) records.get(j));
						}
						else {
							// The statement that updateStatement returns replaces pStatement and
							// is the one batched, executed and finally closed.
							pStatement = travelTsoRef.updateStatement((String)
								records.get(j), pStatement);
						}
						pStatement.addBatch();
					}
					pStatement.executeBatch();
				}
				catch (BatchUpdateException bEx) {
					// With auto-commit off, rollback undoes all uncommitted work on the
					// connection. All records up to the end of the chunk are then retried one row
					// at a time, and only the rows that throw are collected.
					ConnectionManager.rollback(conn);
					pStatement.clearBatch();
					errorRecords.clear();

					for (int k = 0; k <= endIndx; k++) { // execute one by one
						try {
							if (travelTsoRef == null) {
								pStatement.setString(1, (String) records.get(k));
							}
							else {
								pStatement = travelTsoRef.updateStatement((String)
									records.get(k), pStatement);
							}

							// Rows retried here are not committed; that is left to the caller's
							// connection.
							pStatement.execute();
						}
						catch (SQLException sqlEx) {
							errorRecords.add(records.get(k));
						}
					}
				}
			} // end for loop

		}
		catch (Exception exc) {
			// Any other failure, such as the prepare failing, returns the caller's own records
			// vector as the error list.
			errorRecords = records; // entire list failed
		}
		finally {
			if (pStatement != null) {
				try {
					pStatement.close();
				}
				catch (Exception exc) {
				}
			}
		}
		return errorRecords;
	}
}
