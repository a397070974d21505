package com.draravex.lmac.common.server;

import java.sql.Connection;

/**
 * Static fixed-width string builders for host records, plus abstract methods that subclasses
 * implement.
 */
public abstract class $HostUtilities
{
    /**
     *  Used for truncating or padding strings.
     *
     *  Short strings are padded with spaces.
     *  A null reference results in a string of spaces.
     *
     * @param in The string to truncate
     * @param size The size of the returned string
     * @return String The truncated or padded string
     **/
    public static String getString(String in, int size)
    {
      String out = "";
      StringBuffer buffer = new StringBuffer(size);

      // Output is always exactly size characters: ("AB", 4) gives "AB  " and ("ABCDE", 3) gives
      // "ABC". A negative size throws from the StringBuffer constructor.
      for (int i = 0; i < size; i++)
      {
        if (in == null || i  >= in.length())
        {
          buffer.append(' ');
        }
        else
        {
          buffer.append(in.charAt(i));
        }
      }
      out = buffer.toString();

      return out;
    }


    /**
     *  Right justifies a string, padding in the beginning with zeros.
     * @param in The string to truncate
     * @param size The size of the returned string
     * @return String The right justified string
     **/
    public static String getRJZFString(String in, int size)
    {
      String out = "";
      StringBuffer buffer = new StringBuffer(getFillerString('0',size));

      if (in != null)
      {
        // Copies from the right end of both strings, so long input keeps its rightmost characters:
        // ("12345", 3) gives "345" and ("7", 3) gives "007". Null leaves all zeros.
        for (int i = size - 1, j = in.length() - 1; i >= 0 && j >= 0; i--,j--)
        {
          buffer.setCharAt(i,in.charAt(j));
        }
      }

      out = buffer.toString();

      return out;
    }

    /**
     *  Right justifies a string, padding in the beginning with spaces.
     * @param in The string to truncate
     * @param size The size of the returned string
     * @return String The right justified string
     **/
    public static String getRJSFString(String in, int size)
    {
      String out = null;
      StringBuffer buffer = new StringBuffer(getFillerString(' ',size));

      if (in != null)
      {
        // Same right-to-left copy as getRJZFString, but padding with spaces: ("7", 3) gives "  7".
        for (int i = size - 1, j = in.length() - 1; i >= 0 && j >= 0; i--,j--)
        {
          buffer.setCharAt(i,in.charAt(j));
        }
      }

      out = buffer.toString();

      return out;
    }

    /**
     *  Returns a string of the specified length consisting of the
     *  filler character
     *
     * @param fillChar The filler character
     * @param size The size of the returned string
     * @return String The filler string
     **/
    public static String getFillerString(char fillChar, int size)
    {
      String out = "";
      StringBuffer buffer = new StringBuffer(size);

      for (int i = 0; i < size; i++)
      {
          buffer.append(fillChar);
      }
      out = buffer.toString();

      return out;
    }

    /**
     *  Builds the ETG header for the given time stamp and processing type.
     **/
    public abstract String getETGHeader(String timeStamp, String procType);

    /**
     *  Get a header value for the specified timestamp, device id and badge
     *  number.
     *
     * @param timeStamp The original time stamp from the device
     * @param deviceId The device id
     * @param badgeNumber The badge number of the swipe
     * @return String A string containing the header data
     **/
    protected static String getHeader(String timeStamp, String deviceId, String badgeNumber,
      String scheduleType, String deptCode)
    {
    	String strback = "";

        // timeStamp must be non-null and at least 2 characters long, or substring throws. The
        // fields are 12 + 6 + 1 + 3 + 7 = 29 characters, and deptCode comes before scheduleType,
        // unlike the parameter order.
        strback =
        		getString(timeStamp.substring(2), 12)
	            + getString(deviceId, 6)
	            + getString(deptCode, 1)
	            + getString(scheduleType, 3)
	            + getString(badgeNumber, 7);
    
        return strback;

    }

    /**
     *  Format the time stamp from the device.
     *
     * @param timestamp Time stamp as sent by the device
     * @return String The formatted time stamp
     **/
    public abstract String formatTimestamp(String timestamp);

    /**
     * Posts a record to the given queue using the supplied connection.
     * @param con The database connection
     * @param record The record to post
     * @param queueName The queue name
     */
    public abstract void post2(Connection con, String record, String queueName ) throws Exception;

    public String getMariettaHeader(String timeStamp, String deviceId, String badgeNumber,
            String scheduleType, String deptCode )
    {
    	String strback = "";

        // The same 29 characters as getHeader, followed by the full timestamp padded to 17, for 46
        // in all.
        strback =
        		getString(timeStamp.substring(2), 12)
	            + getString(deviceId, 6)
	            + getString(deptCode, 1)
	            + getString(scheduleType, 3)
	            + getString(badgeNumber, 7)
	            + getString(timeStamp, 17);
    
        return strback;
    }

    public String getPalmdaleHeader(String timeStamp, String deviceId, String badgeNumber,
            String scheduleType, String deptCode )
    {
    	String strback = "";

        // Identical layout to getMariettaHeader.
        strback =
        		getString(timeStamp.substring(2), 12)
	            + getString(deviceId, 6)
	            + getString(deptCode, 1)
	            + getString(scheduleType, 3)
	            + getString(badgeNumber, 7)
	            + getString(timeStamp, 17);
    
        return strback;
    }

    protected static String getTrailer(String deviceId, String actCode)
    {
      String strback = "";

      // 2 + 6 + 34 = 42 characters. actCode comes before deviceId, the reverse of the parameter
      // order.
      strback =
                        getString(actCode, 2)
                    + getString(deviceId, 6)
                    + getFillerString( ' ', 34 );

      return strback;
    }

}
