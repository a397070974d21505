/*
 * Looks up one cost center by exact code in OA_COST_CENTER and returns a CostCenterRecord whose
 * success flag and message distinguish a found code from a missing one. The inner CostCenterSet
 * executes the prepared statement in its constructor and exposes columns by position, so select
 * binds the parameter before building it and calls next before reading any column.
 */
package com.draravex.lmac.transactions.labor.sap.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.sap.data.CostCenterRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CostCenter
{
   /**
    * A missing code is not an error: it returns a record with success false and the message COST
    * CENTER NOT FOUND, while database failures surface as an SQLException with the original
    * message. Only the first matching row is read.
    */
   public CostCenterRecord select(String costCenter) throws SQLException
   {
      CostCenterRecord record = new CostCenterRecord();
      Connection conn = null;
      PreparedStatement statement = null;

      try
      {
         conn = ConnectionManager.getConnection();

         // Preset to true, then overwritten by whichever branch below applies.
         record.setSuccess(true);

         statement = conn.prepareStatement("select COST_CENTER, OVERHEAD_POOL, SITE_CODE from OA_COST_CENTER where COST_CENTER = ?");

         statement.setString(1, costCenter);

         CostCenterSet costCenterSet = new CostCenterSet(statement);

         if (costCenterSet.next())
         {
            record.setCostCenter(costCenterSet.costCenter());

            record.setSiteCode(costCenterSet.siteCode());

            record.setOverheadPool(costCenterSet.overheadPool());

            record.setSuccess(true);
         }
         else
         {
            record.setSuccess(false);
            record.setMessage("COST CENTER NOT FOUND");
         }

         costCenterSet.close();

         statement.close();
      }
      catch (Exception ex)
      {
         throw new SQLException(ex.getMessage());
      }
      finally
      {
         // Closes again even after the normal-path close, covering the path where an exception
         // skipped it; JDBC defines closing an already closed statement as having no effect.
         if (statement != null)
         {
            try
            {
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
    * Accessors map result columns by position: 1 cost center, 2 overhead pool, 3 site code,
    * matching the select list, so reordering that list requires changing these indices.
    */
   class CostCenterSet
   {
      PreparedStatement statement = null;

      ResultSet resultSet = null;

      public CostCenterSet(PreparedStatement statement) throws SQLException
      {
         this.statement = statement;
         this.resultSet = statement.executeQuery();
      }

      public String costCenter() throws SQLException
      {
         return this.resultSet.getString(1);
      }

      public String overheadPool() throws SQLException
      {
         return this.resultSet.getString(2);
      }

      public String siteCode() throws SQLException
      {
         return this.resultSet.getString(3);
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
