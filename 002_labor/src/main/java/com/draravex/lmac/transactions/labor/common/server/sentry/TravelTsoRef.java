/*
 * Reads travel-file records and keeps only simple job cards (card code 301), pulling a tool order
 * number, part number and ADA detail from fixed column positions. parseTravelRecord does the
 * slicing and is shared by two paths. processRecord inserts one tool order at a time through a
 * ToolOrder helper when it is not already present. batchRecords hands whole record sets to
 * DropBoxUtils.batchInsert along with this object, whose updateStatement binds the parsed values
 * into the insert. prepareTransaction turns batching on only for Oracle connections.
 */
package com.draravex.lmac.transactions.labor.common.server.sentry;

import com.draravex.lmac.transactions.labor.palmdale.server.ToolOrder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Vector;

public class TravelTsoRef extends OrderType 
{
  public final static String HOURLY_FILENAME = "travel";
  public final static String WEEKLY_FILENAME = HOURLY_FILENAME + ".aspt22";
  
  public final static int CARDCODE_IDX   = 0;
  public final static int PARTNO_IDX     = 4;
  public final static int ADA_DETAIL_IDX = 22;
  /**
   * Column layout: card code at 0-2, part number at 4-18, ADA detail at 22-28 and tool order at
   * 32-37; the gaps between fields are skipped.
   */
  public final static int TOS_NO_IDX     = 32;

  public final static int CARDCODE_LEN   = 3;
  public final static int TOS_NO_LEN     = 6;
  public final static int PARTNO_LEN     = 15;
  public final static int ADA_DETAIL_LEN = 7;
  
  /**
   * 32 + 6 = 38 is the shortest record that still holds the tool order field; longer records are
   * accepted.
   */
  private final static int MIN_RECORD_LENGTH = (TOS_NO_IDX + TOS_NO_LEN);

  private ToolOrder tos_ = null;

    private static final int NUM_OF_STRING = 3;

  public TravelTsoRef()
  {
    tos_ = new ToolOrder(); 
   }

  public void prepareTransaction(Connection conn) throws SQLException
  {
    super.prepareTransaction(conn);

    // Is batch inserts available in this DBMS
    if (conn.getClass().getName().toUpperCase().indexOf("ORACLE") != -1)
    {
      setBatchEnabled(true);
    }
  }

  public PreparedStatement updateStatement(String fileRecord, PreparedStatement prepStatement) throws SQLException
  {
    try
    {
      String[] toolPartAda = parseTravelRecord(fileRecord);
      
      prepStatement.setString(1, toolPartAda[0]);
      prepStatement.setString(2, toolPartAda[1]);
      prepStatement.setString(3, toolPartAda[2]);
      
      return prepStatement;
    } catch (Exception exc)
      {
	// Any failure, including a short record's ParseException, surfaces as an SQLException that
	// does not carry the original exception.
	throw new SQLException("Error updating pStmt from travel record");
      }
  }
  
  public void processRecord(String record, String notUsed)
    throws Exception, ParseException, SQLException
  {
    String toolOrderNo, partNo, adaDetail;
    String[] toolPartAda;

    toolPartAda = parseTravelRecord(record);
    toolOrderNo = toolPartAda[0];
    partNo = toolPartAda[1];
    adaDetail = toolPartAda[2];

    // Records other than simple job cards carry no tool order
    if (toolOrderNo == null)
    {
      return;
    }

    // Values are already trimmed by parseTravelRecord; records whose tool order already exists are
    // skipped rather than updated.
    if (!tos_.exists(toolOrderNo.trim()))
    {
      tos_.insert(conn, toolOrderNo.trim(), partNo.trim(), adaDetail.trim(), BATCH_NOT_SUPPORTED);
    }
  }
  
  /*
   * Returns String[] containing
   * String[0] = tool order number
   * String[1] = part number
   * String[2] = ADA detail
   * All entries are null unless the record is a simple job card (301).
   */
  public String[] parseTravelRecord(final String record) throws ParseException
  {
    String cardCode, partNoAndDashes;
    String partNo=null, adaDetail=null, toolOrderNo = null; 
    String[] toolPartAda = new String[NUM_OF_STRING];
    for (int i=0;i<NUM_OF_STRING;i++) toolPartAda[i]=null;

    if (record.length() < MIN_RECORD_LENGTH)
    {
      throw new ParseException("Invalid record length: " + record.length(), MIN_RECORD_LENGTH);
    }

    cardCode = record.substring(CARDCODE_IDX, CARDCODE_IDX + CARDCODE_LEN);
    // Only simple job cards (301) are read
    if (cardCode.equals("301"))
    {
      partNoAndDashes = record.substring(PARTNO_IDX, PARTNO_IDX+PARTNO_LEN);
      // Colons in the part field become spaces before trimming, so "AB:12" becomes "AB 12".
      partNo = partNoAndDashes.replace(':', ' ');
      adaDetail = record.substring(ADA_DETAIL_IDX, ADA_DETAIL_IDX+ADA_DETAIL_LEN);
      toolOrderNo = record.substring(TOS_NO_IDX, TOS_NO_IDX+TOS_NO_LEN);
      toolPartAda[0] = toolOrderNo.trim();
      toolPartAda[1] = partNo.trim();
      toolPartAda[2] = adaDetail.trim();
    }
    return toolPartAda;
  }

  public Vector batchRecords(Vector records)
  {
    String sqlInsertText = "insert into jamis_tool_order_table" +
    " (tool_order, part_number, ada_detail) values (?, ?, ?)";
    
    return DropBoxUtils.batchInsert(conn, records, sqlInsertText, this);
  }
}
