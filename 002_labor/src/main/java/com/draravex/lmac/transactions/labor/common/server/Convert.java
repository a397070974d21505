package com.draravex.lmac.transactions.labor.common.server;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/** This class contains various conversion routines for date and time. */
public class Convert {
  /**
   * SimpleDateFormat keeps parse state between calls, so one Convert instance must not be used by
   * several threads at once.
   */
  private SimpleDateFormat yyyyMmDdHhMm_ = new SimpleDateFormat( "yyyyMMddHHmm" );
  private SimpleDateFormat yyMmDdHhMmSs_ = new SimpleDateFormat( "yyMMddHHmmss" );
  private SimpleDateFormat yyDdd_ = new SimpleDateFormat( "yyDDD" );
  
  /**
   * With a 50-year start, a two-digit year resolves to a year between 50 years before now and 49
   * after.
   */
  private static int range = 50;  // years back from now where the two-digit year window starts
  
  Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
  /** Sets the two-digit year window of each date format. */
  public Convert() {
	    // Field initializers have already built yyyyMmDdHhMm_, which setDateRange needs to compute
	    // the window start.
	    setDateRange(range, yyyyMmDdHhMm_);
	    setDateRange(range, yyDdd_);
	    setDateRange(range, yyMmDdHhMmSs_);
	    }
	    private void setDateRange(int lowerRange, SimpleDateFormat dateObj)  {
	        try {
	            // Start the two-digit year window lowerRange years back; only 0 to 100 years are accepted.
	            if (lowerRange < 0 || lowerRange > 100) { return; }
	            // Subtracting from the four-digit year prefix of the current time and parsing back
	            // gives the same moment lowerRange years earlier.
	            String strDate = yyyyMmDdHhMm_.format( new Date() );
	            Integer year = new Integer(strDate.substring(0, 4));
	            strDate = Integer.toString(year.intValue()-lowerRange) + strDate.substring(4);
	            Date nDate = yyyyMmDdHhMm_.parse(strDate);
	            dateObj.set2DigitYearStart(nDate);
	            }
	        catch (Exception e) { }  // the default year window stays on failure
	    }

  private static long counter = 0;

  /** Converts a String in the format yyyyMMddHHmm to a absolute time.
   @param dateTime
   @return absolute date-time value, or 0 if it cannot be converted */
  public long toAbsoluteTime( String dateTime ) {
    Date date = null;
    try {
        try {
          date = yyyyMmDdHhMm_.parse( dateTime );
        } catch (Exception e) {
        	log.error("Convert toAbsoluteTime Error parsing: counter:" + counter + " " + dateTime + e.toString());
        	return 0;
        }
        if(date == null) {
        	log.error("Convert toAbsoluteTime: Date passed in was null");
        	return 0;
        }
        try {
          return date.getTime();
        } catch (Exception e) {
        	log.error("Convert toAbsoluteTime: Error returning datetime: " + dateTime);
        	return 0;
        }
    } catch (Exception e) {
    	log.error("Convert toAbsoluteTime: Date Parsing Error: " + e.getMessage());
    	return 0;
    }
   
  }

  /**
   * Unlike toAbsoluteTime, a parse failure here surfaces as a RemoteException.
   */
  public long toAbsoluteTimeFromYYMMDDHHMMSS( String dateTime ) throws RemoteException {
	    Date date = null;
	    try {
	      date = yyMmDdHhMmSs_.parse( dateTime );
	    } catch ( ParseException pe ) {}
	    if ( date != null ) {
	      return date.getTime();
	    } else {
	      throw new RemoteException(
	          "Unable to convert date-time string. Should be in format YYMMddHHmmss: " + dateTime );
	    }
	  }

  /** Converts a String in the format yyDDD to a absolute time.
   @param dateTime
   @return absolute date-time value */
  public long toAbsoluteTimeFromYYDDD( String dateTime ) throws RemoteException {
    Date date = null;
    try {
      date = yyDdd_.parse( dateTime );
    } catch ( ParseException pe ) {}
    if ( date != null ) {
      return date.getTime();
    } else {
      throw new RemoteException(
          "Unable to convert date-time string. Should be in format yyDDD: " + dateTime );
    }
  }

  /** Converts an absolute time to a String in the format yyyyMMddHHmm.
   @param time
   @return date-time */
  public String fromAbsoluteTime( long time ) {
    String retDate = yyyyMmDdHhMm_.format( new Date( time ) );
    return retDate;
  }

  /** Converts a date-time string (yyyyMMddHHmm) into a Julian date/time string (yyDDD)
   @return Julian date/time string */
  public String internationalToJulian( String intDateTime ) throws RemoteException {
    // Null or empty input gives five spaces, the width of yyDDD. Input that cannot be parsed as
    // yyyyMMddHHmm raises a RemoteException.
    if ( intDateTime != null && intDateTime.length() > 0 ) {
      Date date = null;
      try {
        date = yyyyMmDdHhMm_.parse( intDateTime );
      } catch ( ParseException pe ) {}
      if ( date == null ) {
        throw new RemoteException(
            "Unable to convert date-time string. Should be in format yyyyMMddHHmm: " + intDateTime );
      }
      return yyDdd_.format( date );
      } else {
      return "     ";
    }
  }

  /** Converts a Julian date string (yyDDD) to a date-time string (yyyyMMddHHmm).
   @param julianDate
   @return date-time */
  public String julianToInternational( String julianDate ) throws RemoteException {
    // julianDate is in format yyDDD
    long absoluteDateTime = toAbsoluteTimeFromYYDDD( julianDate );
    // yyDDD carries no time of day, so the result always ends in "0000".
    String retDate = yyyyMmDdHhMm_.format( new Date( absoluteDateTime ) );
    return retDate;
  }
}
