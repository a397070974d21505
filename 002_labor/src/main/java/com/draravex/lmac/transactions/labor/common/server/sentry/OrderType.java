/*
 * Base class for the drop box loaders. prepareTransaction must be called first: it stores the
 * connection in conn for subclasses and turns auto-commit off, so that commitTransaction and
 * rollbackTransaction mark each unit of work through ConnectionManager. A loader handles one line
 * at a time in processRecord or, once batching is enabled, a whole file in batchRecords.
 */
package com.draravex.lmac.transactions.labor.common.server.sentry;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Vector;

public abstract class OrderType  implements ILegacyOrder  {

  public static int BATCH_NOT_SUPPORTED  = 0;
  public static int BATCH_ADD             = 1;
  public static int BATCH_EXECUTE         = 2;

  private boolean batchEnabled_ = false;

  protected Connection conn;

/**
 * binds the connection and turns off auto-commit
 * Particularly useful for batch transaction
 */
  public void prepareTransaction(Connection conn) throws SQLException {
    this.conn = conn;
    conn.setAutoCommit(false);
  }

  public void setBatchEnabled(boolean isEnabled) {
    batchEnabled_ = isEnabled;
  }

  public boolean isBatchEnabled() {
    return batchEnabled_;
  }

  public abstract void processRecord(String record, String lastUpdateTime) throws Exception,
       ParseException, SQLException;


/**
 * batch insert hook; by default nothing is inserted and all records are returned
 */
  public Vector batchRecords(Vector records) {

    // A loader that enables batching without overriding this gets every line back as failed.
    return records;
  }

  public void rollbackTransaction() throws SQLException {
    ConnectionManager.rollback(conn);
  }

  public void commitTransaction() throws SQLException {
    ConnectionManager.commit(conn);
  }
}
