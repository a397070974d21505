/*
 * Reads certification data through pooled JDBC connections. select joins a learner's certification
 * rows to the course table and returns them earliest expiration first, while selectParameters
 * reads an expiry window in days from a parameter table, defaulting to 30. Each method takes its
 * own connection from ConnectionManager and returns it in finally, so no state is kept between
 * calls.
 */
package com.draravex.lmac.transactions.labor.sap.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.sap.data.CertificationRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class Certification
{
   /**
    * Returns one CertificationRecord per course the learner holds, ordered by expiration date
    * ascending; a learner with no rows yields an empty Vector, not null. Any failure is rethrown
    * as a new SQLException carrying only the original message.
    */
   public Vector<CertificationRecord> select(String lmPeoplsNumber, int ndays) throws SQLException
   {
      Vector<CertificationRecord> courses = new Vector<>();

      CertificationRecord record = null;

      Connection conn = null;

      PreparedStatement statement = null;

      ResultSet resultSet = null;

      try
      {
         conn = ConnectionManager.getConnection();

         statement = conn.prepareStatement("select CERTIFICATION_LEARNERS.LEARNER_ID, CERTIFICATION_COURSES.COURSE_CODE, CERTIFICATION_COURSES.COURSE_TITLE, CERTIFICATION_LEARNERS.EXPIRATION_DATE from CERTIFICATION_LEARNERS, CERTIFICATION_COURSES where CERTIFICATION_LEARNERS.LEARNER_ID = ?  and CERTIFICATION_LEARNERS.COURSE_CODE = CERTIFICATION_COURSES.COURSE_CODE order by CERTIFICATION_LEARNERS.EXPIRATION_DATE asc");

         statement.setString(1, lmPeoplsNumber);

         // Executes the query once in the initializer and advances the cursor on each pass;
         // columns are read by position, matching the select list order.
         for ( resultSet = statement.executeQuery(); resultSet.next();)
         {
            record = new CertificationRecord();

            record.setLearnId(resultSet.getString(1));
            record.setCourseCode(resultSet.getString(2));
            record.setCourseTitle(resultSet.getString(3));
            record.setExpirationDate(resultSet.getString(4));

            courses.add(record);
         }

         resultSet.close();

         statement.close();
      }
      catch (Exception ex)
      {
         // Closes resources individually because the normal-path closes above were skipped; close
         // failures are swallowed so the original error is the one reported.
         try
         {
            if (resultSet != null) resultSet.close();
         }
         catch (Exception ex2)
         {
         }

         try
         {
            if (statement != null) statement.close();
         }
         catch (Exception ex2)
         {
         }

         throw new SQLException(ex.getMessage());
      }
      finally
      {
         ConnectionManager.returnConnection(conn);
      }

      return courses;
   }

   /**
    * Returns CERTIFICATION_EXPIRY_DAYS as an int, using only the first row, and falls back to 30
    * when no row exists or anything fails: a stored 45 yields 45, while abc or a null value makes
    * parseInt throw, and the catch yields 30 instead of propagating.
    */
   public int selectParameters() throws SQLException
   {
      int ndays = 30;
      Connection conn = null;

      ResultSet resultSet = null;
      PreparedStatement statement = null;
      try
      {
         conn = ConnectionManager.getConnection();

         statement = conn.prepareStatement("SELECT PARAMETER_NAME, PARAMETER_VALUE FROM PARAMETER_TABLE WHERE PARAMETER_NAME = ?");
         statement.setString(1, "CERTIFICATION_EXPIRY_DAYS");
         resultSet = statement.executeQuery();
         if (resultSet.next())
         {
           String parameter = resultSet.getString("PARAMETER_VALUE");
           ndays = Integer.parseInt(parameter);
         }

         resultSet.close();
         statement.close();
      }
      catch (Exception ex)
      {
         try
         {
            if (resultSet != null) resultSet.close();
         }
         catch (Exception ex2)
         {
         }

         try
         {
            if (statement != null) statement.close();
            // Set in both branches so that any failure, including a close failure after a
            // successful parse, returns the default.
            ndays = 30;
         }
         catch (Exception ex2)
         {
            ndays = 30;
         }
      }
      finally
      {
         ConnectionManager.returnConnection(conn);
      }
      return ndays;
   }
}
