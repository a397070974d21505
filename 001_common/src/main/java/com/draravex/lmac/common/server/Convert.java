/*
 * Converts between epoch milliseconds and three string layouts: a twelve-digit year-to-minute
 * stamp, a two-digit-year stamp to seconds, and two-digit year plus day of year. Each instance
 * owns its formatters, and the constructor shifts their two-digit-year window relative to the
 * current year. On bad input some methods give 0 and others throw RemoteException.
 */
package com.draravex.lmac.common.server;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

public class Convert {

  private SimpleDateFormat yyyyMmDdHhMm_ = new SimpleDateFormat("yyyyMMddHHmm");
  private SimpleDateFormat yyMmDdHhMmSs_ = new SimpleDateFormat("yyMMddHHmmss");
  private SimpleDateFormat yyDdd_ = new SimpleDateFormat("yyDDD");

  private static int range = 50;
  
  Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

  public Convert() {
    
    setDateRange(range, yyyyMmDdHhMm_);
    setDateRange(range, yyDdd_);
    setDateRange(range, yyMmDdHhMmSs_);
  }
  
  /**
   * Formats the current time, subtracts lowerRange from its four-digit year and parses it back.
   * The result becomes the start of the hundred-year window for two-digit years. Values outside 0
   * to 100, or any error, leave the default window.
   */
  private void setDateRange(int lowerRange, SimpleDateFormat dateObj) {

    try {
      if (lowerRange >= 0 && lowerRange <= 100) {
        String strDate = yyyyMmDdHhMm_.format(new Date());
        Integer year = new Integer(strDate.substring(0, 4));
        strDate = Integer.toString(year.intValue() - lowerRange) +
            strDate.substring(4);
        Date nDate = yyyyMmDdHhMm_.parse(strDate);
        dateObj.set2DigitYearStart(nDate);
      }
    }
    catch (Exception e) {
    }
  }

  private static long counter = 0;

  /**
   * Any parse failure is logged and gives 0, so callers cannot tell bad input from the epoch
   * itself.
   */
  public long toAbsoluteTime(String dateTime) {
    Date date;

    try {
        try {
          date = yyyyMmDdHhMm_.parse(dateTime);
        } catch (Exception e) {
            log.error("Convert toAbsoluteTime: counter:" + counter + " " + dateTime + e.toString());
            return 0; 
        }
        
    
  
      if (date != null) {
          try {
              return date.getTime();
          } catch (Exception e) {
              log.error("Convert toAbsoluteTime: return datetime: "  + dateTime);
              
          }
          
      } else {
          log.debug("Date passed in was null");
      }
      
      log.error("Convert toAbsoluteTime: Date passed in was null");
      return 0;
    
    } catch (Exception e) {
        log.error("Convert toAbsoluteTime: " + e.getMessage());
        return 0;
    }
  }


  /**
   * Unlike toAbsoluteTime, a bad string raises RemoteException instead of returning 0.
   */
  public long toAbsoluteTimeFromYYMMDDHHMMSS(String dateTime)
      throws RemoteException {
    Date date;

    try {
      date = yyMmDdHhMmSs_.parse(dateTime);
      if (date != null)
        return date.getTime();
    }
    catch (ParseException e) {
    }

    throw new RemoteException(
        "Unable to convert date-time string. Should be in format YYMMddHHmmss: " 
        + dateTime);
  }

  public long toAbsoluteTimeFromYYDDD(String dateTime)
      throws RemoteException {
    Date date;

    try {
      date = yyDdd_.parse(dateTime);
      if (date != null)
        return date.getTime();
    }
    catch (ParseException e) {
    }

    throw new RemoteException(
        "Unable to convert date-time string. Should be in format yyDDD: " + dateTime);
  }

  public String fromAbsoluteTime(long time) {
    return yyyyMmDdHhMm_.format(new Date(time));
  }

  /**
   * Null or empty input gives five spaces, the width of a yyDDD value. Unparseable input still
   * formats, from time 0.
   */
  public String internationalToJulian(String intDateTime)throws RemoteException {
    
    if (intDateTime != null && intDateTime.length() > 0) {
      long absoluteDateTime = toAbsoluteTime(intDateTime);
      return yyDdd_.format(new Date(absoluteDateTime));

    } else {
      return "     ";
    }
  }

  public String julianToInternational(String julianDate)throws RemoteException {
    // The day-of-year form carries no time, so the result always ends in 0000.
    long absoluteDateTime = toAbsoluteTimeFromYYDDD(julianDate);
    return yyyyMmDdHhMm_.format(new Date(absoluteDateTime));
  }
  
}
