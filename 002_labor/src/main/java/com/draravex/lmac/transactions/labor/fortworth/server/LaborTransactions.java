package com.draravex.lmac.transactions.labor.fortworth.server;

import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;

/**
 * Every method here builds one header with getHeader and a fixed-width body, then posts them
 * through postF16Record or, for corrections, postF16MultipleRecords. In each body that ends with
 * getTrailer, the fields before the trailer add up to 65 characters. Widening a field needs an
 * equal cut in a neighbouring filler. The transaction code given to getHeader must match the code
 * passed to the post call.
 */
public class LaborTransactions extends HostUtilities {

  /**
   * Posts one 005 record with site column "F" and the deviceId as given, untrimmed.
   */
  public void postCommonLabor(
    Connection conn
  , String badgeNumber
  , String departmentSection
  , String chargeNumber
  , String timestamp
  , String deviceId
  , String transactionClass
  ) throws Exception {

    String header = getHeader(
      timestamp                     // device timestamp
    , deviceId                      // deviceId
    , badgeNumber                   // badge number
    , "005"                         // transaction Code
    , "E"                           // source
    );

    // "COMMON-LABOR" exactly fills its 12-wide field. PIN and badge-number slots stay blank;
    // 6+4+10+6+10+12+17 = 65.
    String body = ""
      + getFillerString(' ',  6)
      + getString(departmentSection,  4)
      + getString(chargeNumber,  10)
      + getFillerString(' ',  6)    // PIN
      + getFillerString(' ', 10)    // badge number
      + getString("COMMON-LABOR", 12)
      + getFillerString(' ', 17)    // filler
      + getTrailer(deviceId,"FW")
      ;

    this.postF16Record(
      conn
    , timestamp
    , "F"
    , deviceId
    , "005"
    , badgeNumber
    , transactionClass
    , "MPT"
    , header
    , body
    , "Common Labor"
    );
  }


  /**
   * Posts one 015 record; there is no correction path.
   */
  public void postPINLabor(
    Connection conn
  , String badgeNumber
  , String chargeNumber
  , String department
  , String taskCenter
  , String misc
  , String tv
  , String ap
  , String swbs
  , String timestamp
  , String deviceId
  ) throws Exception {

    // The header and the record column use the six-character device id; the body carries the
    // eight-character one.
    String dvcId6 = Utilities.trimPreambleFromDeviceId(deviceId,  6);
    String dvcId8 = Utilities.trimPreambleFromDeviceId(deviceId,  8);

    // set up the buffer
    String header = getHeader(
      timestamp                     // device timestamp
    , dvcId6                        // deviceId
    , badgeNumber                   // badge number
    , "015"                         // transaction Code
    , "E"                           // source
    );

    // No getTrailer here: the labor fields (10+7+6+8+2+4+4+24 = 65) are followed by dvcId8 and 34
    // blanks.
    String body = ""
      + getString(chargeNumber, 10)
      + getString(department     ,  7)
      + getString(taskCenter     ,  6)
      + getString(misc           ,  8)
      + getString(tv             ,  2)
      + getString(ap             ,  4)
      + getString(swbs           ,  4)
      + getFillerString(' ', 24)

      + getString(dvcId8         ,  8)
      + getFillerString(' ', 34)
      ;

    // The transaction class is fixed at "C002" whatever the caller sends.
    this.postF16Record(
      conn
    , timestamp
    , "F"
    , dvcId6
    , "015"
    , badgeNumber
    , "C002"
    , "MPT"
    , header
    , body
    , "PinLabor"
    );
  }


  /**
   * Updates the stored PIN, then posts one 006 record.
   */
  public void postPINChange(
    Connection conn
  , String badgeNumber
  , String site
  , String pin
  , String timestamp
  , String deviceId
  ) throws Exception {


    // The PIN is written to the badge first; if updatePIN throws, no record is posted.
    Badge badge = new Badge();
    badge.updatePIN(conn, badgeNumber, site, pin);


    // When we arrived here, the SITE could be NULL; the record is then
    // posted without a site code.

    String dvcId6 = Utilities.trimPreambleFromDeviceId(deviceId,  6);
    String dvcId8 = Utilities.trimPreambleFromDeviceId(deviceId,  8);

    // set up the buffer
    String header = getHeader(
      timestamp                     // device timestamp
    , dvcId6                        // deviceId
    , badgeNumber                   // badge number
    , "006"                         // transaction Code
    , "V"                           // source
    );

    // PIN at offset 49, dvcId8 at offset 63, then 34 blanks; no getTrailer.
    String body = ""
      + getFillerString(' ', 49)
      + getString(pin, 4)
      + getFillerString(' ', 10)
      + getString(dvcId8,  8)
      + getFillerString(' ', 34)
      ;

    // Source is "V" and the transaction class is "". An empty site throws
    // StringIndexOutOfBoundsException here, after the PIN update has already run.
    this.postF16Record(
      conn
    , timestamp
    , site != null ? site.charAt(0)+""  : site
    , dvcId6
    , "006"
    , badgeNumber
    , ""
    , "MPT"
    , header
    , body
    , "PinChange"
    );
  }


  /**
   * Posts a 005 labor record, or, when correctionBadge is given, a 900 correction record and then
   * the 005 record. transactionDate and transactionTime are read only on the correction path.
   */
  public void postNonOILLabor(
    Connection conn
  , String badgeNumber
  , String taskCenter
  , String departmentSection
  , String chargeNumber
  , String prorateFlag
  , String correctionBadge
  , String transactionDate
  , String transactionTime
  , String timestamp
  , String deviceId
  , String chrgFlag
  , String transactionClass
  ) throws Exception {

    String header;
    String body;

    // Any non-empty correctionBadge, even one of only spaces, takes the two-record correction
    // path. Null or "" posts a single 005 record.
    if ((correctionBadge != null) && (correctionBadge.length() > 0)) {
      // Timestamp of the labor being corrected: the date, the time at width 4, then "0000S". With
      // an eight-character date this is 8 + 4 + 5 = 17 characters. It goes only into the second
      // record's header; both records keep the device timestamp in their own column.
      String transTimestamp = transactionDate + getString(transactionTime,  4) + "0000S";

      // set up the buffer
      header = getHeader(
        timestamp                     // device timestamp
      , deviceId                      // deviceId
      , correctionBadge               // badge number
      , "900"                         // transaction Code
      , "E"                           // source
      );

      // Correction (900) body: the correction badge is in the header and the worker's badge in the
      // body. substring(2) drops the first two characters, so an eight-character date fills the
      // 6-wide field; a null or one-character date throws here, before anything is posted. Widths:
      // 7+6+4+1+2+4+14+1+24+1+1 = 65, with chrgFlag at offset 38 and "L" at 63. "E005" must stay
      // in step with the 005 code of the record that follows.
      body = ""
        + getString(badgeNumber, 7)              // badge number
        + getString(transactionDate.substring(2), 6)            // starting date
        + getString(transactionTime,  4)              // starting time
        + getFillerString(' ',  1)              // entry/exit flag
        + getFillerString(' ',  2)              // shift information
        + getString("E005",  4)             // home screen of transaction
        + getFillerString(' ', 14)
        + getString(chrgFlag,  1)
        + getFillerString(' ', 24)
        + getString("L",  1)             // full labor format flag (always "L")
        + getFillerString(' ',  1)             // blank
        + getTrailer(deviceId,"FW")
        ;

      // The 900 correction row comes first and the 005 labor row second. Both carry the device
      // timestamp and deviceId. The labor row repeats correctionBadge in its body at offset 30
      // (6+4+8+1+11).
      String[][] dbString = new String[][] {
        {
          timestamp             // device timestamp
        , "F"
        , deviceId              // deviceId
        , "900"                 // correction transaction code
        , correctionBadge       // correction badge
        , transactionClass
        , "MPT"
        , header
        , body
        , "NonOILLabor"
        }

        //
        // Non OIL Labor Transaction
        //
      , {
          timestamp
        , "F"
        , deviceId
        , "005"                         // transaction code
        , badgeNumber                   // existing badge number
        , transactionClass
        , "MPT"                         // labor
        , getHeader(transTimestamp, deviceId, badgeNumber, "005", "E") // header the subsequent record
        , getString(taskCenter, 6)      // task center
          + getString(departmentSection, 4)      // department section
          + getString(chargeNumber, 8)      // charge number
          + getString(prorateFlag, 1)      // prorate flag
          + getFillerString(' ',  11)    // Shift info, Miscellaneous data
          + getString(correctionBadge, 6)      // correction badge number
          + getFillerString(' ',  2)    // shift
          + getString(chrgFlag, 1)      // charge point flag
          + getFillerString(' ',  26)
          + getTrailer(deviceId, "FW")
        , "NonOILLabor"
        }
      };  // end of dbString[][] def

      // Both rows are handed over in one call, in array order.
      this.postF16MultipleRecords(conn,dbString);
    }

    else { // Single (non-correction) Cicro transaction
      // set up the buffer
      header = getHeader(
        timestamp                     // device timestamp
      , deviceId                      // deviceId
      , badgeNumber                   // badge number
      , "005"                         // transaction Code
      , "E"                           // source
      );

      body = ""
        + getString(taskCenter, 6)      // task center
        + getString(departmentSection, 4)      // department section
        + getString(chargeNumber, 8)      // charge number
        + getString(prorateFlag, 1)      // prorate flag
        + getFillerString(' ',  11)    // Shift info, Miscellaneous data
        + getFillerString(' ',  6)    // correction badge number
        + getFillerString(' ',  2)    // shift
        + getString(chrgFlag, 1)      // charge point flag
        + getFillerString(' ',  26)
        + getTrailer(deviceId,"FW")
        ;

      this.postF16Record(
        conn
      , timestamp
      , "F"
      , deviceId
      , "005"
      , badgeNumber
      , transactionClass
      , "MPT"
      , header
      , body
      , "NonOILLabor"
      );
    }
  }


  /**
   * As postNonOILLabor, with code 007 and the extra doc field.
   */
  public void postQARLabor(
    Connection conn
  , String badgeNumber
  , String taskCenter
  , String department
  , String doc
  , String chargeNumber
  , String prorateFlag
  , String correctionBadge
  , String transactionDate
  , String transactionTime
  , String timestamp
  , String deviceId
  , String chrgFlag
  , String transactionClass
  ) throws Exception {

    String header;
    String body;

    if ((correctionBadge != null) && (correctionBadge.length() > 0)) {
      String transTimestamp = transactionDate + getString(transactionTime,  4) + "0000S";
      // set up the buffer
      header = getHeader(
        timestamp                     // device timestamp
      , deviceId                      // deviceId
      , correctionBadge               // badge number
      , "900"                         // transaction Code
      , "E"                           // source
      );

      body = ""
        + getString(badgeNumber, 7)              // badge number
        + getString(transactionDate.substring(2), 6)            // starting date
        + getString(transactionTime,  4)              // starting time
        + getFillerString(' ',  1)              // entry/exit flag
        + getFillerString(' ',  2)              // shift information
        + getString("E007",  4)             // home screen of transaction
        + getFillerString(' ', 14)
        + getString(chrgFlag,  1)
        + getFillerString(' ', 24)
        + getString("L",  1)             // full labor format flag (always "L")
        + getFillerString(' ',  1)             // blank
        + getTrailer(deviceId,"FW")
        ;

      // The 10-wide doc field is absorbed by shrinking the shift/misc filler from 11 to 1, so
      // correctionBadge still starts at offset 30 (6+4+10+8+1+1).
      String[][] dbString = new String[][] {
        {
          timestamp             // device timestamp
        , "F"
        , deviceId              // deviceId
        , "900"                 // correction transaction code
        , correctionBadge       // correction badge
        , transactionClass
        , "MPT"
        , header
        , body
        , "QARLabor"
        }

        //
        // QAR Labor Transaction
        //

      , {
          timestamp
        , "F"
        , deviceId
        , "007"                         // transaction code
        , badgeNumber                   // existing badge number
        , transactionClass
        , "MPT"                         // labor
        , getHeader(transTimestamp, deviceId, badgeNumber, "007", "E") // header the subsequent record
        , getString(taskCenter, 6)      // task center
          + getString(department, 4)      // department section
          + getString(doc, 10)
          + getString(chargeNumber, 8)      // charge number
          + getString(prorateFlag, 1)      // prorate flag
          + getFillerString(' ',  1)    // Shift info, Miscellaneous data
          + getString(correctionBadge, 6)      // correction badge number
          + getFillerString(' ',  2)    // shift
          + getString(chrgFlag, 1)      // charge point flag
          + getFillerString(' ',  26)
          + getTrailer(deviceId, "FW")
        , "QARLabor"
        }
      };  // end of dbString[][] def

      this.postF16MultipleRecords(conn,dbString);
    }

    else { // Single (non-correction) Cicro transaction
      // set up the buffer
      header = getHeader(
        timestamp                     // device timestamp
      , deviceId                      // deviceId
      , badgeNumber                   // badge number
      , "007"                         // transaction Code
      , "E"                           // source
      );

      body = ""
        + getString(taskCenter, 6)      // task center
        + getString(department, 4)      // department section
        + getString(doc, 10)
        + getString(chargeNumber, 8)      // charge number
        + getString(prorateFlag, 1)      // prorate flag
        + getFillerString(' ',  1)      // Shift info, Miscellaneous data
        + getFillerString(' ',  6)    // correction badge number
        + getFillerString(' ',  2)    // shift
        + getString(chrgFlag, 1)      // charge point flag
        + getFillerString(' ',  26)
        + getTrailer(deviceId,"FW")
        ;

      this.postF16Record(
        conn
      , timestamp
      , "F"
      , deviceId
      , "007"
      , badgeNumber
      , transactionClass
      , "MPT"
      , header
      , body
      , "QARLabor"
      );
    }
  }


  /**
   * As postNonOILLabor, with code 077, miscData in place of task center and prorate flag, and a
   * site-derived site column.
   */
  public void postMiscLabor(
    Connection conn
  , String badgeNumber
  , String department
  , String chargeNumber
  , String miscData
  , String correctionBadge
  , String transactionDate
  , String transactionTime
  , String timestamp
  , String deviceId
  , String chrgFlag
  , String transactionClass
  , String site
  ) throws Exception {

    // The site column takes the untrimmed first character of site, or null. An empty site throws
    // StringIndexOutOfBoundsException. Both the 900 and 077 records carry this value, where the
    // other correction methods use "F".
    String header;
    String body;

    // When we arrived here, the SITE could be NULL; the records are then
    // posted without a site code.

    String siteCode = site != null ? site.charAt(0)+"" : site;

    if ((correctionBadge != null) && (correctionBadge.length() > 0)) {
      String transTimestamp = transactionDate + getString(transactionTime,  4) + "0000S";
      // set up the buffer
      header = getHeader(
        timestamp                     // device timestamp
      , deviceId                      // deviceId
      , correctionBadge               // badge number
      , "900"                         // transaction Code
      , "E"                           // source
      );

      body = ""
        + getString(badgeNumber, 7)              // badge number
        + getString(transactionDate.substring(2), 6)            // starting date
        + getString(transactionTime,  4)              // starting time
        + getFillerString(' ',  1)              // entry/exit flag
        + getFillerString(' ',  2)              // shift information
        + getString("E077",  4)             // home screen of transaction
        + getFillerString(' ', 14)
        + getString(chrgFlag,  1)
        + getFillerString(' ', 24)
        + getString("L",  1)             // full labor format flag (always "L")
        + getFillerString(' ',  1)              // blank
        + getTrailer(deviceId, "FW")
        ;

      // Charge number widens to 10 and miscData takes 10 in place of the prorate flag and the
      // 11-wide filler, so 6+4+10+10 = 30 still puts correctionBadge at offset 30.
      String[][] dbString = new String[][] {
        {
          timestamp             // device timestamp
        , siteCode
        , deviceId              // deviceId
        , "900"                 // correction transaction code
        , correctionBadge       // correction badge
        , transactionClass
        , "MPT"
        , header
        , body
        , "MiscLabor"
        }

        //
        // Misc Labor Transaction
        //

      , {
          timestamp
        , siteCode                        // site code
        , deviceId
        , "077"                         // transaction code
        , badgeNumber                   // existing badge number
        , transactionClass
        , "MPT"                         // labor
        , getHeader(transTimestamp, deviceId, badgeNumber, "077", "E") // new header
        , getFillerString(' ',  6)    // task center
          + getString(department, 4)      // department section
          + getString(chargeNumber, 10)      // charge number
          + getString(miscData, 10)
          + getString(correctionBadge, 6)      // correction badge number
          + getFillerString(' ',  2)    // filler
          + getString(chrgFlag, 1)      // misc chrg point flag
          + getFillerString(' ',  26)   // filler
          + getTrailer(deviceId, "FW")
        , "MiscLabor"
        }
      };  // end of dbString[][] def

      this.postF16MultipleRecords(conn,dbString);
    }

    else { // Single (non-correction) Cicro transaction
      // set up the buffer
      header = getHeader(
        timestamp                     // device timestamp
      , deviceId                      // deviceId
      , badgeNumber                   // badge number
      , "077"                         // transaction Code
      , "E"                           // source
      );

      body = ""
        + getFillerString(' ',  6)    // task center
        + getString(department, 4)      // department section
        + getString(chargeNumber, 10)      // charge number
        + getString(miscData, 10)
        + getFillerString(' ',  6)    // correction badge number
        + getFillerString(' ',  2)    // filler
        + getString(chrgFlag, 1)      // misc chrg point flag
        + getFillerString(' ',  26)   // filler
        + getTrailer(deviceId, "FW")
        ;

      this.postF16Record(
        conn
      , timestamp
      , siteCode
      , deviceId
      , "077"
      , badgeNumber
      , transactionClass
      , "MPT"
      , header
      , body
      , "MiscLabor"
      );
    }
  }


  /**
   * As postNonOILLabor, with code 010; this transaction takes no charge-point flag.
   */
  public void postEdwardsAirForceLabor(
    Connection conn
  , String badgeNumber
  , String taskCenter
  , String departmentSection
  , String workOrder
  , String prorateFlag
  , String correctionBadge
  , String transactionDate
  , String transactionTime
  , String timestamp
  , String deviceId
  , String transactionClass
  ) throws Exception {
    String header;
    String body;

    if ((correctionBadge != null) && (correctionBadge.length() > 0)) {
      String transTimestamp = transactionDate + getString(transactionTime,  4) + "0000S";
      // set up the buffer
      header = getHeader(
        timestamp                     // device timestamp
      , deviceId                      // deviceId
      , correctionBadge               // badge number
      , "900"                         // transaction Code
      , "E"                           // source
      );

      // No charge-point flag in this transaction: the 14 + 1 + 24 blanks of the other correction
      // bodies become one 39-wide filler. This keeps "L" at offset 63 (7+6+4+1+2+4+39).
      body = ""
        + getString(badgeNumber, 7)              // badge number
        + getString(transactionDate.substring(2), 6)            // starting date
        + getString(transactionTime,  4)              // starting time
        + getFillerString(' ',  1)              // entry/exit flag
        + getFillerString(' ',  2)              // shift information
        + getString("E010",  4)             // home screen of transaction
        + getFillerString(' ', 39)
        + getString("L",  1)             // full labor format flag (always "L")
        + getFillerString(' ',  1)             // blank
        + getTrailer(deviceId,"FW")
        ;

      // workOrder takes the 8-wide charge-number slot. The shift and charge-flag positions of the
      // other layouts fall inside the 29-wide filler (2+1+26).
      String[][] dbString = new String[][] {
        {
          timestamp             // device timestamp
        , "F"
        , deviceId              // deviceId
        , "900"                 // correction transaction code
        , correctionBadge       // correction badge
        , transactionClass
        , "MPT"
        , header
        , body
        , "EdwardsAFBLabor"
        }

        //
        // Edwards AFB Labor Transaction
        //

      , {
          timestamp
        , "F"
        , deviceId
        , "010"                         // transaction code
        , badgeNumber                   // existing badge number
        , transactionClass
        , "MPT"                         // labor
        , getHeader(transTimestamp, deviceId, badgeNumber, "010", "E") // new header
        , getString(taskCenter, 6)      // task center
          + getString(departmentSection, 4)      // department section
          + getString(workOrder, 8)      // work order
          + getString(prorateFlag, 1)      // prorate flag
          + getFillerString(' ', 11)    // miscellaneous data
          + getString(correctionBadge, 6)      // correction badge number
          + getFillerString(' ', 29)   // filler
          + getTrailer(deviceId, "FW")
        , "EdwardsAFBLabor"
        }
      };  // end of dbString[][] def

      this.postF16MultipleRecords(conn,dbString);
    }

    else { // Single (non-correction) Cicro transaction
      // set up the buffer
      header = getHeader(
        timestamp                     // device timestamp
      , deviceId                      // deviceId
      , badgeNumber                   // badge number
      , "010"                         // transaction Code
      , "E"                           // source
      );

      body = ""
        + getString(taskCenter, 6)      // task center
        + getString(departmentSection, 4)      // department section
        + getString(workOrder, 8)      // work order
        + getString(prorateFlag, 1)      // prorate flag
        + getFillerString(' ', 11)    // miscellaneous data
        + getFillerString(' ',  6)    // correction badge number
        + getFillerString(' ', 29)   // filler
        + getTrailer(deviceId, "FW")
        ;

      this.postF16Record(
        conn
      , timestamp
      , "F"
      , deviceId
      , "010"
      , badgeNumber
      , transactionClass
      , "MPT"
      , header
      , body
      , "EdwardsAFBLabor"
      );
    }
  }


  /**
   * Posts one 011 record whose header source and trailer follow siteCode.
   */
  public void postWorkAccomplished(
    Connection conn
  , String badgeNumber
  , String taskCenter
  , String serialNumber
  , String from
  , String thru
  , String qrs
  , String quantity
  , String shift
  , String timestamp
  , String deviceId
  , String siteCode
  , String transactionClass
  ) throws Exception {

    // siteCode may be NULL; source and trailer then keep their defaults.


    String source = "E";
    String trailer = "FW";

    // Trimmed, case-insensitive match: " m " selects source M and trailer MA, and "p" selects P
    // and PA. Any other value, or null, keeps E and FW.
    if (siteCode != null) {
      if (siteCode.trim().equalsIgnoreCase("M")) {
        source = "M";
        trailer = "MA";
      }
      else if (siteCode.trim().equalsIgnoreCase("P")) {
        source = "P";
        trailer = "PA";
      }
    }

    // set up the buffer
    String header =
      this.getHeader(
        timestamp               // device timestamp
      , deviceId                // deviceId
      , badgeNumber             // badge number
      , "011"                   // transaction Code
      , source
      );

    // quantity goes through getRJZFString rather than getString, at width 7. Before the trailer:
    // 6+8+5+5+1+7+28+1+4 = 65.
    String body = ""
      + getString(taskCenter, 6)
      + getString(serialNumber, 8)
      + getString(from, 5)
      + getString(thru, 5)
      + getString(qrs, 1)
      + getRJZFString(quantity, 7)
      + getFillerString(' ', 28)
      + getString(shift, 1)
      + getFillerString(' ', 4)
      + getTrailer(deviceId, trailer)
      ;

    // The site column gets the untrimmed first character, so " M" stores a space though the header
    // got "M". An empty siteCode throws StringIndexOutOfBoundsException, and null is passed on as
    // null.
    this.postF16Record(
      conn
    , timestamp
    , siteCode != null ? siteCode.charAt(0)+"" : siteCode
    , deviceId
    , "011"
    , badgeNumber
    , transactionClass
    , "MPT"
    , header
    , body
    , "WorkAccomplished"
    );
  }


  /**
   * As postNonOILLabor, with code 064 and the OIL field layout.
   */
  public void postOILLabor(
    Connection conn
  , String badgeNumber
  , String foremanCode
  , String taskCenter
  , String department
  , String chargeNumber
  , String operation
  , String shift
  , String loopFlag
  , String correctionBadge
  , String transactionDate
  , String transactionTime
  , String timestamp
  , String deviceId
  , String chrgFlag
  , String transactionClass
  ) throws Exception {

    String header;
    String body;

    if ((correctionBadge != null) && (correctionBadge.length() > 0)) {
      String transTimestamp = transactionDate + getString(transactionTime,  4) + "0000S";
      // set up the buffer
      header = getHeader(
        timestamp                     // device timestamp
      , deviceId                      // deviceId
      , correctionBadge               // badge number
      , "900"                         // transaction Code
      , "E"                           // source
      );

      body = ""
        + getString(badgeNumber, 7)              // badge number
        + getString(transactionDate.substring(2), 6)            // starting date
        + getString(transactionTime,  4)              // starting time
        + getFillerString(' ',  1)              // entry/exit flag
        + getFillerString(' ',  2)              // shift information
        + getString("E064",  4)             // home screen of transaction
        + getFillerString(' ', 14)
        + getString(chrgFlag,  1)
        + getFillerString(' ', 24)
        + getString("L",  1)             // full labor format flag (always "L")
        + getFillerString(' ',  1)             // blank
        + getTrailer(deviceId,"FW")
        ;

      // In the OIL layout correctionBadge starts at offset 46 (3+6+4+1+8+14+2+1+7), not at 30 as
      // in the other labor records.
      String[][] dbString = new String[][] {
        {
          timestamp             // device timestamp
        , "F"
        , deviceId              // deviceId
        , "900"                 // correction transaction code
        , correctionBadge       // correction badge
        , transactionClass
        , "MPT"
        , header
        , body
        , "OILLabor"
        }

        //
        // OIL Labor Transaction
        //

      , {
          timestamp
        , "F"
        , deviceId
        , "064"                         // transaction code
        , badgeNumber                   // existing badge number
        , transactionClass
        , "MPT"                         // labor
        , getHeader(transTimestamp, deviceId, badgeNumber, "064", "E") // new header
        , getString(foremanCode, 3)      // foreman code
          + getString(taskCenter, 6)      // task center
          + getString(department, 4)      // department section
          + getFillerString(' ',  1)    // old program year
          + getString(chargeNumber, 8)      // work order, prefixed by program year flag
          + getString(operation, 14)
          + getFillerString(' ',  2)    // number of piece parts (also unused)
          + getString(chrgFlag, 1)      // charge point flag
          + getFillerString(' ',  7)    // rework hours (also unused)
          + getString(correctionBadge, 6)      // correction badge number
          + getFillerString(' ',  8)    // downtime hours (unused)
          + getString(shift, 1)
          + getFillerString(' ',  2)    // share code (also unused)
          + getString(loopFlag, 1)
          + getFillerString(' ',  1)    // paid lead operation flag (also unused)
          + getTrailer(deviceId, "FW")
        , "OILLabor"
        }
      };  // end of dbString[][] def

      this.postF16MultipleRecords(conn,dbString);
    }

    else { // Single (non-correction) Cicro transaction
      // set up the buffer
      header = getHeader(
        timestamp                     // device timestamp
      , deviceId                      // deviceId
      , badgeNumber                   // badge number
      , "064"                         // transaction Code
      , "E"                           // source
      );

      body = ""
        + getString(foremanCode, 3)      // foreman code
        + getString(taskCenter, 6)      // task center
        + getString(department, 4)      // department section
        + getFillerString(' ',  1)    // old program year
        + getString(chargeNumber, 8)      // work order, prefixed by program year flag
        + getString(operation, 14)
        + getFillerString(' ',  2)    // number of piece parts (also unused)
        + getString(chrgFlag, 1)      // charge point flag
        + getFillerString(' ',  7)    // rework hours (also unused)
        + getFillerString(' ',  6)    // correction badge number
        + getFillerString(' ',  8)    // downtime hours (unused)
        + getString(shift, 1)
        + getFillerString(' ',  2)    // share code (also unused)
        + getString(loopFlag, 1)
        + getFillerString(' ',  1)    // paid lead operation flag (also unused)
        + getTrailer(deviceId, "FW")
        ;

      this.postF16Record(
        conn
      , timestamp
      , "F"
      , deviceId
      , "064"
      , badgeNumber
      , transactionClass
      , "MPT"
      , header
      , body
      , "OILLabor"
      );
    }
  }


  /**
   * Posts one 065 record; source and trailer follow siteCode, as in postWorkAccomplished.
   */
  public void postOILWorkAccomplished(
    Connection conn
  , String badgeNumber
  , String foremanCode
  , String taskCenter
  , String department
  , String chargeNumber
  , String operation
  , String percentageComplete
  , String shift
  , String loopFlag
  , String timestamp
  , String deviceId
  , String siteCode
  ) throws Exception {

    // siteCode may be NULL; source and trailer then keep their defaults.


    String source = "E";
    String trailer = "FW";

    if (siteCode != null) {
      if (siteCode.trim().equalsIgnoreCase("M")) {
        source = "M";
        trailer = "MA";
      }
      else if (siteCode.trim().equalsIgnoreCase("P")) {
        source = "P";
        trailer = "PA";
      }
    }

    // set up the buffer
    String header =
      this.getHeader(
        timestamp               // device timestamp
      , deviceId                // deviceId
      , badgeNumber             // badge number
      , "065"                   // transaction Code
      , source
      );

    // percentageComplete fills the 3 characters that OIL labor splits into piece parts (2) and
    // charge flag (1), so shift stays at offset 60 in both layouts.
    String body = ""
      + getString(foremanCode, 3)
      + getString(taskCenter, 6)
      + getString(department, 4)
      + getFillerString(' ',  1)    // old program year flag (not used in this transaction)
      + getString(chargeNumber, 8)
      + getString(operation, 14)
      + getString(percentageComplete, 3)
      + getFillerString(' ',  7)    // filler
      + getFillerString(' ',  6)    // correction badge number
      + getFillerString(' ',  8)    // filler
      + getString(shift, 1)
      + getFillerString(' ',  2)    // filler
      + getString(loopFlag, 1)
      + getFillerString(' ',  1)    // filler
      + getTrailer(deviceId, trailer)
      ;

    // The transaction class is fixed at "" here; postAOILWorkAccomplished passes it in.
    this.postF16Record(
      conn
    , timestamp
    , siteCode!=null ? siteCode.charAt(0)+"" : siteCode
    , deviceId
    , "065"
    , badgeNumber
    , ""
    , "MPT"
    , header
    , body
    , "OILWorkAccomplished"
    );
  }


  public void postAOILLabor(
    Connection conn
  , String badgeNumber
  , String foremanCode
  , String taskCenter
  , String department
  , String chargeNumber
  , String operation
  , String shift
  , String loopFlag
  , String timestamp
  , String deviceId
  , String chrgFlag
  , String transactionClass
  ) throws Exception {

    // Same record layout as the single OIL labor transaction above,
    // without emitting a correction transaction.
    String header;
    String body;

    // set up the buffer
    header = getHeader(
      timestamp                     // device timestamp
    , deviceId                      // deviceId
    , badgeNumber                   // badge number
    , "064"                         // transaction Code
    , "E"                           // source
    );

    body = ""
      + getString(foremanCode, 3)      // foreman code
      + getString(taskCenter, 6)      // task center
      + getString(department, 4)      // department section
      + getFillerString(' ',  1)    // old program year
      + getString(chargeNumber, 8)      // work order, prefixed by program year flag
      + getString(operation, 14)
      + getFillerString(' ',  2)    // number of piece parts (also unused)
      + getString(chrgFlag, 1)      // charge point flag
      + getFillerString(' ',  7)    // rework hours (also unused)
      + getFillerString(' ',  6)    // correction badge number
      + getFillerString(' ',  8)    // downtime hours (unused)
      + getString(shift, 1)
      + getFillerString(' ',  2)    // share code (also unused)
      + getString(loopFlag, 1)
      + getFillerString(' ',  1)    // paid lead operation flag (also unused)
      + getTrailer(deviceId, "FW")
      ;

    this.postF16Record(
      conn
    , timestamp
    , "F"
    , deviceId
    , "064"
    , badgeNumber
    , transactionClass
    , "MPT"
    , header
    , body
    , "AOILLabor"
    );
  }


  /**
   * Same layout as postOILWorkAccomplished; only the transaction class is taken from the caller.
   */
  public void postAOILWorkAccomplished(
    Connection conn
  , String badgeNumber
  , String foremanCode
  , String taskCenter
  , String department
  , String chargeNumber
  , String operation
  , String percentageComplete
  , String shift
  , String loopFlag
  , String timestamp
  , String deviceId
  , String siteCode
  , String transactionClass
  ) throws Exception {

    // siteCode may be NULL; source and trailer then keep their defaults.


    String source = "E";
    String trailer = "FW";

    if (siteCode != null) {
      if (siteCode.trim().equalsIgnoreCase("M")) {
        source = "M";
        trailer = "MA";
      }
      else if (siteCode.trim().equalsIgnoreCase("P")) {
        source = "P";
        trailer = "PA";
      }
    }

    // set up the buffer
    String header =
      this.getHeader(
        timestamp               // device timestamp
      , deviceId                // deviceId
      , badgeNumber             // badge number
      , "065"                   // transaction Code
      , source
      );

    String body = ""
      + getString(foremanCode, 3)
      + getString(taskCenter, 6)
      + getString(department, 4)
      + getFillerString(' ',  1)    // old program year flag (not used in this transaction)
      + getString(chargeNumber, 8)
      + getString(operation, 14)
      + getString(percentageComplete, 3)
      + getFillerString(' ',  7)    // filler
      + getFillerString(' ',  6)    // correction badge number
      + getFillerString(' ',  8)    // filler
      + getString(shift, 1)
      + getFillerString(' ',  2)    // filler
      + getString(loopFlag, 1)
      + getFillerString(' ',  1)    // filler
      + getTrailer(deviceId, trailer)
      ;

    this.postF16Record(
      conn
    , timestamp
    , siteCode!=null ? siteCode.charAt(0)+"" : siteCode
    , deviceId
    , "065"
    , badgeNumber
    , transactionClass
    , "MPT"
    , header
    , body
    , "AOILWorkAccomplished"
    );
  }


  public void postMultiLabor(
		  Connection conn, 
		  String badgeNumber,
		  String workCenter, 
		  String costCenter, 
		  String chargeNumber, 
		  String miscData, 
		  String timestamp,
		  String deviceId,
		  String site) throws Exception {
	  
	  log.info("LaborTransaction postMultiLabor timestamp = " + timestamp);
	  
	  // siteCode is the header source letter. Only a trimmed, case-insensitive "M" or "P" changes
	  // it and the trailer.
	  String siteCode = "E";
	  String trailer = "FW";

	  if (site != null) {
		  if (site.trim().equalsIgnoreCase("M")) {
		      siteCode = "M";
		      trailer = "MA";
		  }
		  else if (site.trim().equalsIgnoreCase("P")) {
		      siteCode = "P";
		      trailer = "PA";
		  }
	  }
   
	  // A null site stores "" in the site column, not null as in the older methods. The header
	  // source is siteCode at width 1, always E, M or P.
	  postF16Record(
		      conn
		      , timestamp
		      , site != null ? site.charAt(0)+ "" : ""
		      , deviceId
		      , "501"
		      , badgeNumber
		      , "C002"
		      , "MPT"
		      , getHeader(
		          timestamp
		          , deviceId
		          , badgeNumber
		          , "501"
		          , getString(siteCode, 1)
		        )
		      , getFillerString(' ',  6)                // filler
		        + getString(costCenter, 6)               // Cost center
		        + getString(workCenter, 3)               // work center
		        + getString(chargeNumber, 15)            // charge number
		        + getString(miscData, 10)                // misc
		        + getFillerString(' ',  3)               // area of material
		        + getFillerString(' ',  5)               // Foreman
		        + getFillerString(' ',  8)               // Time out
		        + getFillerString(' ',  7)               // Operation code
		        + getFillerString(' ',  1)               // Shift
		        + getFillerString(' ',  1)               // Prorate flag
		        + getTrailer(deviceId,trailer)
		
		      , "SAP Multi Labor"
	    );
  }

   /**
    * Posts one 500 record. The site column comes from the raw site, and a null site stores "".
    */
   public void postShopOrderLabor(
		  Connection conn, 
		  String badgeNumber,
		  String workCenter, 
		  String costCenter, 
		  String chargeNumber, 
		  String prorateFlag, 
		  String foremanCode,
		  String tvShipSuppCode,
		  String operationCode,
		  String QarNumber,
		  String timestamp,
		  String deviceId,
		  String site) throws Exception {
	  
	  String siteCode = "E";
	  String trailer = "FW";

	  if (site != null) {
		  if (site.trim().equalsIgnoreCase("M")) {
			  siteCode = "M";
			  trailer = "MA";
		  }
		  else if (site.trim().equalsIgnoreCase("P")) {
			  siteCode = "P";
			  trailer = "PA";
		  }
	  }
   
	  // Before the trailer: 6+6+3+15+8+3+5+8+7+3+1 = 65, with the prorate flag last at offset 64.
	  postF16Record(
		      conn
		      , timestamp
		      , site != null ? site.charAt(0)+ "" : ""
		      , deviceId
		      , "500"
		      , badgeNumber
		      , "C002"
		      , "MPT"
		      , getHeader(
		          timestamp
		          , deviceId
		          , badgeNumber
		          , "500"
		          , getString(siteCode, 1)
		        )
		      , getFillerString(' ',  6)                // filler
		        + getString(costCenter, 6)               // Cost center
		        + getString(workCenter, 3)               // work center
		        + getString(chargeNumber, 15)            // charge number
		        + getFillerString(' ', 8)               // filler
		        + getString(foremanCode, 3)              // Foreman
		        + getString(tvShipSuppCode, 5)           // TV/ship/supp code
		        + getString(operationCode, 8)            // Operation code
		        + getString(QarNumber, 7)                // QAR number
		        + getFillerString(' ', 3)                // filler
		        + getString(prorateFlag, 1)              // prorate flag
		        + getTrailer(deviceId,trailer)
		
		      , "SAP Standard Labor"
	    );
  }
  
  /**
   * Posts one 500 record with transaction class "" and the mapped site letter in both header and
   * site column.
   */
  public void postWBSELementLabor(
		  Connection conn, 
		  String badgeNumber,
		  String workCenter, 
		  String costCenter, 
		  String chargeNumber, 
		  String prorateFlag, 
		  String miscData,
		  String qarNumber,
		  String operation,
		  String timestamp,
		  String deviceId,
		  String site) throws Exception {
	  
	  log.info("LaborTransaction postWBSElementLabor timestamp = " + timestamp);
	
	  
	  String siteCode = "E";
	  String trailer = "FW";

	  if (site != null) {
		  if (site.trim().equalsIgnoreCase("M")) {
			  siteCode = "M";
			  trailer = "MA";
		  }
		  else if (site.trim().equalsIgnoreCase("P")) {
			  siteCode = "P";
			  trailer = "PA";
		  }
	  }
	  
	  // siteCode starts as "E" and is never null, so the site column always gets E, M or P from
	  // the mapped code, not the raw site. A null or unrecognised site is stored as "E".
	  postF16Record(
		      conn
		      , timestamp
		      , siteCode != null ? siteCode.charAt(0)+""   : siteCode
		      , deviceId
		      , "500"
		      , badgeNumber
		      , ""
		      , "MPT"
		      , getHeader(
		          timestamp
		          , deviceId
		          , badgeNumber
		          , "500"
		          , siteCode
		        )
		      , getFillerString(' ',  6)                // filler
		        + getString(costCenter, 6)               // Cost center
		        + getString(workCenter, 3)               // work center
		        + getString(chargeNumber, 15)            // charge number
		        + getString(miscData, 10)                // id number
		        + getFillerString(' ', 3)               // area of material
		        + getFillerString(' ', 3)                // Foreman
		        + getString(operation, 8)                // Operation
		        + getString(qarNumber, 7)                // QAR number
		        + getFillerString(' ', 3)                // filler
		        + getString(prorateFlag, 1)              // prorate flag
		        + getTrailer(deviceId,trailer)
		
		      , "SAP Standard Labor"
	    );
  }
  
  /**
   * Same rules as postWBSELementLabor; the layout uses a 5-wide foreman blank and a 1-wide filler
   * in place of 3 and 3, keeping 65.
   */
  public void postInternalOrderLabor(
		  Connection conn, 
		  String badgeNumber,
		  String workCenter, 
		  String costCenter, 
		  String miscData, 
		  String qarNumber,
		  String operation,
		  String chargeNumber,
		  String prorateFlag,
		  String timestamp,
		  String deviceId,
		  String site) throws Exception {
	  
	  log.info("LaborTransaction postInternalOrderLabor timestamp = " + timestamp);
	
	  
	  String siteCode = "E";
	  String trailer = "FW";

	  if (site != null) {
		  if (site.trim().equalsIgnoreCase("M")) {
			  siteCode = "M";
			  trailer = "MA";
		  }
		  else if (site.trim().equalsIgnoreCase("P")) {
			  siteCode = "P";
			  trailer = "PA";
		  }
	  }
	  
	  // Before the trailer: 6+6+3+15+10+3+5+8+7+1+1 = 65.
	  postF16Record(
		      conn
		      , timestamp
		      , siteCode != null ? siteCode.charAt(0)+""   : siteCode
		      , deviceId
		      , "500"
		      , badgeNumber
		      , ""
		      , "MPT"
		      , getHeader(
		          timestamp
		          , deviceId
		          , badgeNumber
		          , "500"
		          , siteCode
		        )
		      , getFillerString(' ',  6)                // filler
		        + getString(costCenter, 6)               // Cost center
		        + getString(workCenter, 3)               // work center
		        + getString(chargeNumber, 15)            // charge number
		        + getString(miscData, 10)                // id number
		        + getFillerString(' ', 3)               // area of material
		        + getFillerString(' ', 5)                // Foreman
		        + getString(operation, 8)                // Operation
		        + getString(qarNumber, 7)                // QAR number
		        + getFillerString(' ', 1)                // filler
		        + getString(prorateFlag, 1)              // prorate flag
		        + getTrailer(deviceId,trailer)
		
		      , "SAP Standard Labor"
	    );
  }

}
