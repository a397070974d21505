/*
 * Parses one fixed-width 17-character tool order record and applies it through a ToolOrder helper
 * on the inherited conn. An "A" action updates the row when its tool order serial already exists
 * and inserts it otherwise, passing the classes, work order, item and lastUpdateTime. A "D" action
 * deletes by the serial alone. A wrong length or any other action code raises a ParseException.
 */
package com.draravex.lmac.transactions.labor.common.server.sentry;

import com.draravex.lmac.transactions.labor.marietta.server.ToolOrder;

import java.sql.SQLException;
import java.text.ParseException;

public class ToolOrderRef extends OrderType
{
  /**
   * Field widths are 1 + 6 + 1 + 1 + 4 + 4; for example, the item occupies characters 13 to 16.
   */
  private final static int RECORD_LENGTH = 17;
  private ToolOrder to_ = null;

  public ToolOrderRef()
  {
    to_ = new ToolOrder();
  }
  
  public void processRecord(String record, String lastUpdateTime)
    throws Exception, ParseException, SQLException
  {
    String action_code, toolOrderSerial, minorClass, majorClass;
    String workOrder, item;
    int start;
    int end;

    if (record.length() != RECORD_LENGTH)
    {
      throw new ParseException("Invalid record length: " + record.length(), RECORD_LENGTH);
    }

    // get action_code: A = add; D = delete
    start = 0;
    end = 1;
    action_code = record.substring(start, end);

    start = end;
    end = start + 6;
    toolOrderSerial = record.substring(start, end);

    start = end;
    end = start + 1;
    minorClass = record.substring(start, end);

    start = end;
    end = start + 1;
    majorClass = record.substring(start, end);
    
    start = end;
    end = start + 4;
    workOrder = record.substring(start, end);

    start = end;
    end = start + 4;
    item = record.substring(start, end);

    if (action_code.equals("A"))
    {
      // The existence check uses only the serial, not the class, work order or item fields.
      if (to_.exists(conn, toolOrderSerial))
        to_.update(conn, toolOrderSerial, minorClass, majorClass, workOrder, item, lastUpdateTime);
      else
        to_.insert(conn, toolOrderSerial, minorClass, majorClass, workOrder, item, lastUpdateTime);
    }
    else if (action_code.equals("D"))
    {
      to_.delete(conn, toolOrderSerial);
    }
    else
    {
      throw new ParseException("Invalid action code: " + action_code, 1);
    }
  }
}
