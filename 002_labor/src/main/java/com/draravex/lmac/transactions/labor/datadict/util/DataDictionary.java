/*
 * Reads every row of the DATA_DICTIONARY table with one fixed query and turns each row into a
 * FieldAttributes record. All thirteen columns are copied as strings, by column position. A
 * connection is borrowed from ConnectionManager for the query and handed back in the finally
 * block, whatever the outcome.
 */
package com.draravex.lmac.transactions.labor.datadict.util;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/** 
* Selects all the records from the DATA_DICTIONARY table and returns the
* appropriate results in a Vector of FieldAttributes objects. 
*/

public class DataDictionary {

/**
 * select relies on this column order: getString indexes 1 to 13 map to these columns in exactly
 * this order, so adding or reordering a column means renumbering the reads.
 */
public final String SELECT_QUERY = "" +
         "SELECT LEN_MIN, " +
         " LEN_MAX, " +
         " S_COLUMN, " +
         "S_DESC, " +
         " S_TYPE, " +
         " IS_KEYBOARD, " +
         "IS_BARCODE, " +
         " IS_PROXY, " +
         "L_MIN," +
         " L_MAX, " +
         " S_SAVE_FORMAT, " +
         " S_MATCH, " +
         "S_MATCH_ERROR_TEXT " +
         "FROM DATA_DICTIONARY" ;

public Vector select() throws Exception {
 
    Vector fieldVector = new Vector();
    fieldVector = new Vector();
    Connection conn = null;
    FieldAttributes fieldRecord;
    PreparedStatement statement = null ;
    ResultSet resultSet = null ;
 
    try {
           conn = ConnectionManager.getConnection();
           statement = conn.prepareStatement( SELECT_QUERY ) ;
           resultSet = statement.executeQuery();
        
           // Each row becomes a new FieldAttributes. i_save_length and s_current_value stay null
           // because the query has no columns for them.
           while (resultSet.next()) {

              fieldRecord = new FieldAttributes();
              fieldRecord.l_len_min = resultSet.getString(1);
              fieldRecord.l_len_max = resultSet.getString(2);
              fieldRecord.s_column = resultSet.getString(3);
              fieldRecord.s_desc = resultSet.getString(4);
              fieldRecord.s_type = resultSet.getString(5);
              fieldRecord.is_keyboard = resultSet.getString(6);
              fieldRecord.is_barcode = resultSet.getString(7);
              fieldRecord.is_proxy = resultSet.getString(8);
              fieldRecord.l_min = resultSet.getString(9);
              fieldRecord.l_max = resultSet.getString(10);
              fieldRecord.s_save_format = resultSet.getString(11);
              fieldRecord.s_match = resultSet.getString(12);
              fieldRecord.s_match_error_text = resultSet.getString(13);
              fieldVector.addElement(fieldRecord);
           }      
           // Closing here and again in finally is harmless, since JDBC treats a repeated close as
           // a no-op.
           resultSet.close();
           statement.close();
      }
      catch (SQLException ex) {
          ex.printStackTrace();
          throw new SQLException("select: SQLException:" + ex.getMessage());
      }
      catch (NamingException ne) {
          // In this try block only ConnectionManager.getConnection can raise NamingException,
          // because the JDBC calls declare only SQLException.
          throw new NamingException("select: SQLException:" + ne.getMessage());
      }
      finally {
          if (resultSet != null) {
              try { resultSet.close(); } catch (SQLException e) { }
          }
          if (statement != null) {
              try { statement.close(); } catch (SQLException e) { }
          }
          ConnectionManager.returnConnection(conn);
      }
      return fieldVector ;
  }

}
