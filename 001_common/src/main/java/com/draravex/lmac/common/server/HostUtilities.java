package com.draravex.lmac.common.server;

import com.draravex.lmac.common.exceptions.RpcException;
import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Used to post messages to the Shopfloor/LRM Message Manager.
 */
public class HostUtilities extends $HostUtilities {

  //Queue names
  public static final String F16_QUEUE = "LmTxQueue";
  public static final String STARS_ETG_QUEUE = "LmStarsETGQueue";
  public static final String CRIB_MASTER_QUEUE = "LmCribMasterQueue";
  public static final String RELEVANT_QUEUE = "RelevantQueue";
  /**
   * Every queue insert below writes to this table, with the target queue in queue_name. The name
   * is concatenated into SQL text, so it must stay a constant.
   */
  public static final String QUEUE_TABLE = "queue_transaction";
 
  Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

  /**
   * Placeholders 1 to 11 follow the column list after server_timestamp, which the database fills
   * from sysdate.
   */
  final public static String POST_F16_TRANSACTION = "INSERT INTO QUEUE_F16_TRANSACTION "
      + "(server_timestamp, client_date_time, site_code, terminal_id, transaction_id, "
      + "peopls_number, transaction_class, transaction_source, f16_header, f16_record, "
      + "transaction_name, input_prox_number) "
      + "VALUES (sysdate, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";


  /**
   * Convenience function to post a completed line of text to the Message
   * Manager. Transactions are sent to F16 queue.
   * 
   * @param transactionRecord
   *          Transaction to be posted to Message Manager.
   * @throws RpcException
   *           If transaction cannot be posted to Message Manager.
   */
  public void post(String transactionRecord)  throws RpcException{

  //Get connection, start new transaction
   Connection conn = null;
   
   // Owns its transaction: auto-commit is off, and failures roll back and become RpcException. The
   // insert is committed before a normal return.
   try {
       conn = ConnectionManager.getConnection();
       conn.setAutoCommit(false);
       post2(conn, transactionRecord, F16_QUEUE);
       conn.commit();
      
   } catch (NamingException ne) {
      try {
           conn.rollback();
       } catch (Exception e) {
       }
       throw new RpcException(ne.toString());
   } catch (SQLException se) {
      try {
           conn.rollback();
       } catch (Exception e) {
       }
       throw new RpcException(se.toString());
   } finally {
       ConnectionManager.returnConnection(conn);
   }
   
 }
  
  /**
   * Convenience function to post a completed line of text to the Message
   * Manager. Transactions are sent to F16 queue.
   * 
   * @param transactionRecord
   *          Transaction to be posted to Message Manager.
   */
  public void post(Connection conn, String transactionRecord) throws SQLException {
      
      // Does not commit or roll back; the transaction on the caller's connection decides.
      post2(conn, transactionRecord, F16_QUEUE);
      
  }

  /**
   * Convenience function to post completed lines of text to the Message
   * Manager. Transactions are sent to F16 queue.
   * @param records
   *          Transactions to be posted to Message Manager.
   * @throws Exception
   */
  public void postMultiple(Connection conn, String[] records) throws Exception {

    // Posts every record in one batch on the caller's connection, without committing.
    postMultiple2 (conn, records, F16_QUEUE);

  }

  /**
   * @param records
   * @throws RpcException
   */
  public void postMultiple(String[] records) throws RpcException{

  //Get connection, start new transaction
   Connection conn = null;
   
   // Same transaction pattern as post(String), so all records are committed together or rolled
   // back together.
   try {
       conn = ConnectionManager.getConnection();
       conn.setAutoCommit(false);
       postMultiple2 (conn, records, F16_QUEUE);
       conn.commit();
      
   } catch (NamingException ne) {
      try {
           conn.rollback();
       } catch (Exception e) {
       }
       throw new RpcException(ne.toString());
   } catch (SQLException se) {
      try {
           conn.rollback();
       } catch (Exception e) {
       }
       throw new RpcException(se.toString());
   } finally {
       ConnectionManager.returnConnection(conn);
   }
   
  }

  /**
   * Convenience function to insert completed line of text into the queue
   * table But Does Not Perform Transaction Management!
   * 
   * @param transactionRecord
   *          Transaction to be posted to queue manager.
   * @param queueName
   *          Queue to post message to.
   */
  @Override
  public void post2(Connection conn, String transactionRecord, String queueName) throws SQLException {

      PreparedStatement statement = null;
      String sql = null;
     boolean error = false;

      // Leaves commit and rollback to the caller, so several posts can share one transaction.
      sql = "INSERT INTO " + QUEUE_TABLE + "(record, queue_name) VALUES (?, ?)";
      statement = conn.prepareStatement(sql);
      try {
      statement.setString(1, transactionRecord);
      statement.setString(2, queueName);
      statement.executeUpdate();
      } finally {
      statement.close();
      }
      
  }

  /**
   * Convenience function to insert completed line of text into the queue
   * table
   * 
   * @param transactionRecord
   *          Transaction to be posted to queue manager.
   * @param queueName
   *          Queue to post message to.
   * @throws RpcException
   */
  public void post2(String transactionRecord, String queueName) throws RpcException {

      //Get connection, start new transaction
       Connection conn = null;
       
       // Same transaction pattern as post(String), except that failures are also logged.
       try {
           conn = ConnectionManager.getConnection();
           conn.setAutoCommit(false);

      PreparedStatement statement = null;
      String sql = null;
     boolean error = false;

      sql = "INSERT INTO " + QUEUE_TABLE + "(record, queue_name) VALUES (?, ?)";
      statement = conn.prepareStatement(sql);
      statement.setString(1, transactionRecord);
      statement.setString(2, queueName);
      statement.executeUpdate();
      statement.close();
           conn.commit();

       } catch (NamingException ne) {
      try {
           conn.rollback();
       } catch (Exception e) {
       }
           log.error("HostUtilities post2: " + ne.toString());
           throw new RpcException(ne.toString());
       } catch (SQLException se) {
          try {
               conn.rollback();
           } catch (Exception e) {
           }
           log.error("HostUtilities post2: " + se.toString());
           throw new RpcException(se.toString());
       } finally {
           ConnectionManager.returnConnection(conn);
       }
  }
  
  /**
   * Posts the transactionRecord to the F16 queue using the given statement.
   * 
   * @param transactionRecord
   *          f16 record, alpha-numeric
   * @param stmt
   *          Statement used to run the insert
   * @throws Exception
   */
  public void postF16Record(String terminalId, String source, String transactionId,
  String employeeBadge, String transactionRecord, Statement stmt) throws Exception {
  
   try {
       // Runs on the statement's connection and shares its transaction. The insert is closed in
       // the inner finally even when executeUpdate fails.
       PreparedStatement insert = stmt.getConnection().prepareStatement(
                   "INSERT INTO " + QUEUE_TABLE + "(Record, queue_name) VALUES (?, ?)");
       try {
           insert.setString(1, transactionRecord);
           insert.setString(2, F16_QUEUE);
           insert.executeUpdate();
       } finally {
           insert.close();
       }
       return;
   } catch (SQLException se) {
       log.error("HostUtilities postF16Record: Error - Unable to Write F16 Record: " + se.toString());
       throw new Exception(se.toString());
   }

  }

  /**
   * Posts an F16 transaction record without an input prox number.
   * 
   * @param f16record
   *          f16 record, alpha-numeric
   * @throws Exception
   */
    public void postF16Record(String terminalTimestamp, String siteId,  
                              String terminalId, String transactionId, 
                              String peoplsNumber, String transactionClass, 
                              String transactionSource, String f16Header, 
                              String f16record, String transactionName)
      throws Exception {
        
        // Passes null for input_prox_number.
        postF16Record (terminalTimestamp, siteId,  
                        terminalId, transactionId, 
                        peoplsNumber, transactionClass, 
                        transactionSource, f16Header, 
                        f16record, transactionName, null);

  }
    
    public void postF16Record(String terminalTimestamp, String siteId,  
                              String terminalId, 
                              String transactionId, 
                              String peoplsNumber, String transactionClass, 
                              String transactionSource, String f16Header,
                              String f16record, String transactionName, 
                              String inputProxNumber) 
              throws Exception {
        
      Connection conn = null;
   
      // Same transaction pattern as post(String), around the connection-based overload.
      try {
          conn = ConnectionManager.getConnection();
          conn.setAutoCommit(false);
          postF16Record(conn, terminalTimestamp, siteId,  
                    terminalId, transactionId, 
                    peoplsNumber, transactionClass, 
                    transactionSource, f16Header, 
                    f16record, transactionName, inputProxNumber);
          conn.commit();
         
      } catch (NamingException ne) {
         try {
              conn.rollback();
          } catch (Exception e) {
          }
          throw new RpcException(ne.toString());
      } catch (SQLException se) {
         try {
              conn.rollback();
          } catch (Exception e) {
          }
          throw new RpcException(se.toString());
      } finally {
          ConnectionManager.returnConnection(conn);
      }

  }

  /**
   * Posts an F16 transaction record on a connection managed by the caller.
   * Does not commit; rolls back the connection if the insert fails.
   * 
   * @param f16record
   *          f16 record, alpha-numeric
   * @throws Exception
   */
  public void postF16Record(Connection conn, String terminalTimestamp, String siteId, 
                            String terminalId, String transactionId, 
                            String peoplsNumber, String transactionClass, 
                            String transactionSource, String f16Header,
                            String f16record, String transactionName, 
                            String inputProxNumber)
      throws Exception {

    PreparedStatement stmt = null;
    try {
      // The argument order must match the placeholder order of POST_F16_TRANSACTION.
      stmt = conn.prepareStatement(POST_F16_TRANSACTION);
      stmt.setString(1, terminalTimestamp);
      stmt.setString(2, siteId);
      stmt.setString(3, terminalId);
      stmt.setString(4, transactionId);
      stmt.setString(5, peoplsNumber);
      stmt.setString(6, transactionClass);
      stmt.setString(7, transactionSource);
      stmt.setString(8,f16Header);
      stmt.setString(9, f16record);
      stmt.setString(10, transactionName);
      stmt.setString(11, inputProxNumber);
      stmt.executeUpdate();

    }
    catch (SQLException se) {
      // This rollback undoes everything pending on the caller's connection, not only this insert.
      conn.rollback();
        log.error("HostUtilities postF16Record: Error - Unable to Write F16 Transaction Record: " + se.toString());
      throw new Exception(se.toString());
    }
    finally {

      if (stmt != null)
        try { stmt.close();	stmt = null; }	catch (Exception ex)
        {
        }
    }
  }

  /**
   * Posts several F16 transaction records in one transaction.
   * 
   * @param records
   *          Each entry holds the ten column values of one F16 transaction.
   * @throws RpcException
   */
  public void postMultipleF16Records(Vector<String[]> records) throws RpcException{
      
     //Get connection, start new transaction
       Connection conn = null;
       
       // All records go in one batch and are committed once, through
       // postMultipleF16RecordsWithCon.
       try {
           conn = ConnectionManager.getConnection();
           conn.setAutoCommit(false);
    	   postMultipleF16RecordsWithCon (conn, records);
	  
       } catch (NamingException ne) {
          try {
               conn.rollback();
           } catch (Exception e) {
           }
           throw new RpcException(ne.toString());
       } catch (SQLException se) {
          try {
               conn.rollback();
           } catch (Exception e) {
           }
           throw new RpcException(se.toString());
       } finally {
          try {
               conn.commit();
           } catch (Exception e) {
           }
           ConnectionManager.returnConnection(conn);
       }
       
   }
    	
   /**
    * Each array needs at least ten values, in column order from client_date_time through
    * transaction_name. Entries past the tenth are ignored, and a shorter array throws
    * ArrayIndexOutOfBoundsException. There is no input_prox_number column here, and nothing is
    * committed.
    */
   public void postMultipleF16RecordsWithCon(Connection conn, Vector<String[]> records) throws SQLException {
      
      PreparedStatement stmt = null;

      stmt = conn.prepareStatement("INSERT INTO QUEUE_F16_TRANSACTION "
               + "(server_timestamp, client_date_time, site_code, terminal_id, transaction_id, "
               + "peopls_number, transaction_class, transaction_source, f16_header, f16_record, "
               + "transaction_name) VALUES (sysdate, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
      try {
      for (int i = 0; i < records.size(); i++) {
         String[] values =  records.elementAt(i);
         for (int j = 0; j < 10; j++) {
            stmt.setString(j + 1, values[j]);
         }
         stmt.addBatch();
      }

      // The whole Vector goes to the database as one batch. An empty Vector runs an empty batch.
      stmt.executeBatch();
      stmt.clearBatch();
      } finally {
      stmt.close();
      }

  }

   public void post2ByConnection(Connection conn, String transactionRecord, String queueName) throws SQLException {
             
   
   }
   
  public void postByConnection(Connection conn, String transactionRecord) throws SQLException {
      
      PreparedStatement statement = null;
      String sql = null;

      sql = "INSERT INTO " + QUEUE_TABLE + "(record, queue_name) VALUES ( ? , ? )";
      statement = conn.prepareStatement(sql);
      statement.setString(1, transactionRecord);
      statement.setString(2, F16_QUEUE);
      statement.executeUpdate();
      statement.close();
      
  }
  

  /**
   * All records go to the same queueName in one batch. Commit is left to the caller.
   */
  public void postMultiple2(Connection conn, String[] records, String queueName) throws SQLException {

    
    PreparedStatement stmt = null;

    stmt = conn.prepareStatement("INSERT INTO " + QUEUE_TABLE + "(record, queue_name) " +
        "VALUES (?, ?)");
    try {
    for (int i = 0; i < records.length; i++)
    {
      stmt.setString(1, records[i]);
      stmt.setString(2, queueName);
      stmt.addBatch();
    }

    stmt.executeBatch();		// Go run the batch!
    stmt.clearBatch();					// Clear the old list
    } finally {
    stmt.close();					// Clean up the statement
    }

  }
  
  /**
   * records[i] pairs with queueNames[i], so queueNames must be at least as long as records. This
   * method commits on its own. Any failure is rolled back, logged and reported as false instead of
   * thrown.
   */
  public boolean postMultipleQueues(String[] records, String[] queueNames) throws Exception {

     Connection conn = null;
     boolean ok = false;
     PreparedStatement stmt = null;
     try {
        conn = ConnectionManager.getConnection();
        conn.setAutoCommit(false);

        stmt = conn.prepareStatement("INSERT INTO " + QUEUE_TABLE + "(record, queue_name) "
              + "VALUES (?, ?)");
        for (int i = 0; i < records.length; i++) {
           stmt.setString(1, records[i]);
           stmt.setString(2, queueNames[i]);
           stmt.addBatch();
        }

        stmt.executeBatch();
        conn.commit();
        ok = true;
     } catch (Exception e) {
        try {
           if (conn != null) conn.rollback();
        } catch (SQLException se) {
        } ;
        log.error("HostUtilities postMultipleQueues:  Batch Insert: "+ e.toString());
        ok = false;
     } finally {
        try {
           if (stmt != null) stmt.close();
           if (conn != null) conn.close();
        } catch (SQLException se) {
        } ;
     }
     
     return ok;
  }
  
  public String getLocalSiteCode () {
    return "F";
}

  @Override
  public String formatTimestamp(String timestamp) {
     String timeString = null;
     
     // Needs 17 characters, though only the first 16 are read. For example, "12345678901234567"
     // becomes "1234-56-78 90:12:34:560". Null or shorter input gives 23 spaces.
     if (timestamp != null && timestamp.length() >= 17) {     
        timeString = 
           timestamp.substring(0,4) + "-" + 
           timestamp.substring(4,6) + "-" +
           timestamp.substring(6,8) + " " + 
           timestamp.substring(8,10) + ":" + 
           timestamp.substring(10,12) + ":" + 
           timestamp.substring(12,14) + ":" + 
           timestamp.substring(14,16) + "0"; 
     } else {
        timeString = getFillerString(' ', 23);
     }

        return timeString;   
  }
  
  /**
   *  
   * @param starsNumber size of 6
   * @param timestamp at least 17 characters, starting yyyyMMddHHmmss
   * @return the STARS number followed by the formatted timestamp
   */
  @Override
  public String getETGHeader(String starsNumber, String timestamp) {
     String record = null;

     record = getString (starsNumber, 6) + formatTimestamp (timestamp); 

      return record;
  }
}
