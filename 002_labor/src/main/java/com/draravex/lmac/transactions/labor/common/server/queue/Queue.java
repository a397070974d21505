/*
 * Keeps one static map from name to queue that every instance shares and only clearStaticData
 * empties. Each instance builds the insert statement text for its pending table when constructed,
 * and keeps an insert counter whose reads and writes are synchronized on that instance.
 */
package com.draravex.lmac.transactions.labor.common.server.queue;

import java.util.HashMap;

public class Queue  {
  private static HashMap queues_ = new HashMap();
  private String insertSql_;
  private int insertCount_ = 0;

  public Queue(String pendingTableName) {
    // The table name is joined into the SQL text rather than bound, and the statement takes a
    // single bound value.
    insertSql_ = "INSERT INTO " + pendingTableName + " VALUES (?)";
  }

  public static void clearStaticData() {
    queues_.clear();
  }

  public static void addQueue(String name, Queue queue) {
    queues_.put(name, queue);
  }

  public static Queue getQueue(String name) {
    return (Queue)queues_.get(name);
  }

  private String getInsertSql() {
    return insertSql_;
  }

  synchronized void resetInsertCount() {
    insertCount_ = 0;
  }

  synchronized boolean noRecordsSinceLastReset() {
    return (insertCount_ == 0);
  }

  private synchronized void incrementInsertCount() {
    insertCount_++;
  }
}
