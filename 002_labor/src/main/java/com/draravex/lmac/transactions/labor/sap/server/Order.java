/*
 * Finds an order in OA_ORDER and returns its stored number and type in an OrderRecord, with a
 * success flag or a not-found message. The match is made against the stored number after trimming
 * spaces and stripping leading zeros, so callers pass the number without leading zeros. OrderSet
 * executes the bound statement on construction and gives positional access to both columns.
 */
package com.draravex.lmac.transactions.labor.sap.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.sap.data.OrderRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Order
{
   /**
    * Uses only the first matching row; no match gives success false with SAP ORDER NOT FOUND, and
    * any exception becomes an SQLException carrying the original message.
    */
   public OrderRecord select(String orderNumber) throws SQLException
   {
      OrderRecord record = new OrderRecord();
      Connection conn = null;
      PreparedStatement statement = null;

      try
      {
         conn = ConnectionManager.getConnection();

         record.setSuccess(true);

         // Example: a stored value of 000451230 with surrounding spaces trims to 000451230, then
         // loses its leading zeros to 451230, so the argument must be 451230; passing 000451230
         // finds nothing. The record receives the stored, unstripped number.
         statement = conn.prepareStatement("select ORDER_NUMBER, ORDER_TYPE from OA_ORDER where LTRIM(TRIM(ORDER_NUMBER),'0') = ?");

         statement.setString(1, orderNumber);

         OrderSet orderSet = new OrderSet(statement);

         if (orderSet.next())
         {
            record.setOrderNumber(orderSet.orderNumber());

            record.setOrderType(orderSet.orderType());

            record.setSuccess(true);
         }
         else
         {
            record.setSuccess(false);
            record.setMessage("SAP ORDER NOT FOUND");
         }

         orderSet.close();

         statement.close();
      }
      catch (Exception ex)
      {
         throw new SQLException(ex.getMessage());
      }
      finally
      {
         if (statement != null)
         {
            try
            {
               // Closing the statement also closes its result set.
               statement.close();
            }
            catch (SQLException ignored)
            {
            }
         }
         ConnectionManager.returnConnection(conn);
      }

      return record;
   }

   /**
    * Column 1 is ORDER_NUMBER and column 2 ORDER_TYPE, following the select list; next must return
    * true before either accessor is used.
    */
   class OrderSet
   {
      PreparedStatement statement = null;

      ResultSet resultSet = null;

      public OrderSet(PreparedStatement statement) throws SQLException
      {
         this.statement = statement;
         this.resultSet = statement.executeQuery();
      }

      public String orderNumber() throws SQLException
      {
         return this.resultSet.getString(1);
      }

      public String orderType() throws SQLException
      {
         return this.resultSet.getString(2);
      }

      public boolean next() throws SQLException
      {
         return this.resultSet.next();
      }

      public void close() throws SQLException
      {
         this.resultSet.close();
      }
   }
}
