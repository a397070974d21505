/*
 * Resolves a work center code against OA_WORK_CENTER and returns a WorkCenterRecord holding its
 * cost center, overhead pool and site, or a not-found message. select binds the code, lets
 * WorkCenterSet run the query and read columns by position, copies the first row into the record,
 * and returns the pooled connection in finally.
 */
package com.draravex.lmac.transactions.labor.sap.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.sap.data.WorkCenterRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class WorkCenter
{
   /**
    * Exact-match lookup: only the first row is used, a missing code yields success false with WORK
    * CENTER NOT FOUND, and any failure is rethrown as an SQLException carrying just the message.
    */
   public WorkCenterRecord select(String workCenter) throws SQLException
   {
      WorkCenterRecord record = new WorkCenterRecord();
      Connection conn = null;
      PreparedStatement statement = null;

      try
      {
         conn = ConnectionManager.getConnection();

         record.setSuccess(true);

         // The select list fixes the column indices used by WorkCenterSet: WORK_CENTER 1,
         // COST_CENTER 2, OVERHEAD_POOL 3, SITE_CODE 4.
         statement = conn.prepareStatement("select WORK_CENTER, COST_CENTER, OVERHEAD_POOL, SITE_CODE from OA_WORK_CENTER where WORK_CENTER = ?");

         statement.setString(1, workCenter);

         WorkCenterSet workCenterSet = new WorkCenterSet(statement);

         if (workCenterSet.next())
         {
            record.setWorkCenter(workCenterSet.workCenter());

            record.setCostCenter(workCenterSet.costCenter());

            // The setters run in a different order from the columns, which has no effect because
            // each accessor reads its own fixed index.
            record.setSiteCode(workCenterSet.siteCode());

            record.setOverheadPool(workCenterSet.overheadPool());

            record.setSuccess(true);
         }
         else
         {
            record.setSuccess(false);
            record.setMessage("WORK CENTER NOT FOUND");
         }

         workCenterSet.close();

         statement.close();
      }
      catch (Exception ex)
      {
         throw new SQLException(ex.getMessage());
      }
      finally
      {
         try
         {
            // Closing the statement also closes any result set it still holds.
            if (statement != null)
            {
               statement.close();
            }
         }
         catch (SQLException closeEx)
         {
            // The statement is discarded either way; the connection is still returned below.
         }
         ConnectionManager.returnConnection(conn);
      }

      return record;
   }

   /**
    * Runs the query as soon as it is built; callers must call next and get true before any
    * accessor, because until then the cursor sits before the first row and a read fails.
    */
   class WorkCenterSet
   {
      PreparedStatement statement = null;

      ResultSet resultSet = null;

      public WorkCenterSet(PreparedStatement statement) throws SQLException
      {
         this.statement = statement;
         this.resultSet = statement.executeQuery();
      }

      public String workCenter() throws SQLException
      {
         return this.resultSet.getString(1);
      }

      public String costCenter() throws SQLException
      {
         return this.resultSet.getString(2);
      }

      public String overheadPool() throws SQLException
      {
         return this.resultSet.getString(3);
      }

      public String siteCode() throws SQLException
      {
         return this.resultSet.getString(4);
      }

      public boolean next() throws SQLException
      {
         return this.resultSet.next();
      }

      public void close() throws SQLException
      {
         // Closes only the result set; the statement stays open for select to close.
         this.resultSet.close();
      }
   }
}
