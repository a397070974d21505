/*
 * Parses one fixed-width 21-character work order record and applies it through a WorkOrder helper
 * on the inherited conn. The key is major class, work order and work item. An "A" action updates
 * the matching row or inserts a new one, carrying the valid-labor text and lastUpdateTime, and a
 * "D" action deletes by that key. A wrong length or any other action code ends in a
 * ParseException.
 */
package com.draravex.lmac.transactions.labor.common.server.sentry;

import com.draravex.lmac.transactions.labor.marietta.server.WorkOrder;

import java.sql.SQLException;
import java.text.ParseException;

public class WorkOrderRef extends OrderType
{
  /**
   * Widths are 1 + 1 + 4 + 4 + 11; valid labor spans characters 10 to 20.
   */
  private final static int RECORD_LENGTH = 21;
  private WorkOrder wo_ = null;

  public WorkOrderRef()
  {
    wo_ = new WorkOrder();
  }

  public void processRecord(String record, String lastUpdateTime)
    throws Exception, ParseException, SQLException
  {
    String action_code, majorClass, workOrder, workItem, validLabor;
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
    end = start + 1;
    majorClass = record.substring(start, end);

    start = end;
    end = start + 4;
    workOrder = record.substring(start, end);

    start = end;
    end = start + 4;
    workItem = record.substring(start, end);

    start = end;
    end = start + 11;
    validLabor = record.substring(start, end);

    if (action_code.equals("A"))
    {
      if (wo_.exists(conn, majorClass, workOrder, workItem))
        wo_.update(conn, majorClass, workOrder, workItem, validLabor, lastUpdateTime);
      else
        wo_.insert(conn, majorClass, workOrder, workItem, validLabor, lastUpdateTime);
    }
    else if (action_code.equals("D"))
    {
      wo_.delete(conn, majorClass, workOrder, workItem);
    }
    else
    {
      throw new ParseException("Invalid action code: " + action_code, 1);
    }
  }
}
