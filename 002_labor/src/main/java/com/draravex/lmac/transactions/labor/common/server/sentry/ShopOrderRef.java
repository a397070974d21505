/*
 * Parses one fixed-width 16-character shop order record and applies it to the store through a
 * ShopOrder helper, using the inherited conn. The first character picks the action. "A" upserts:
 * it checks exists first, then calls update or insert. "D" deletes by the three-part key of shop
 * order, split indicator and model code. A record of any other length, or any other action code,
 * is rejected with a ParseException instead of touching the store.
 */
package com.draravex.lmac.transactions.labor.common.server.sentry;

import com.draravex.lmac.transactions.labor.marietta.server.ShopOrder;

import java.sql.SQLException;
import java.text.ParseException;

public class ShopOrderRef extends OrderType
{
  /**
   * Sum of the field widths parsed below: 1 + 7 + 1 + 1 + 6 = 16.
   */
  public final static int RECORD_LENGTH = 16;
  private ShopOrder so_ = null;

  public ShopOrderRef()
   {
    so_ = new ShopOrder(); 
   }

   public void processRecord(String record, String lastUpdateTime)
    throws Exception, ParseException, SQLException
  {
    String shopOrder, splitIndicator, modelCode, number;

    int start;
    int end;

    if (record.length() != RECORD_LENGTH)
    {
      throw new ParseException("Invalid record length ", record.length());
    }
    
    //Get action_code
    start = 0;
    end = 1;
    String action_code = record.substring(start, end);

    //Get shop_order
    start = end;
    end += 7;
    shopOrder = record.substring(start, end);

    //Get split
    start = end;
    end += 1;
    splitIndicator =  record.substring(start, end);

    //Get model_code
    start = end;
    end += 1;
    modelCode = record.substring(start, end);

    //Get number_of_parts
    start = end;
    end += 6;
    number = record.substring(start, end);

    if (action_code.equals("A"))
    {
      if (so_.exists(conn, shopOrder, splitIndicator, modelCode))
      {
        so_.update(conn, shopOrder, splitIndicator, modelCode, number, lastUpdateTime);
      }
      else
      {
        so_.insert(conn, shopOrder, splitIndicator, modelCode, number, lastUpdateTime);
      }
    }
    else if (action_code.equals("D"))
    {
      so_.delete(conn, shopOrder, splitIndicator, modelCode);
    }
    else
    {
      throw new ParseException("Invalid action code: " + action_code, 1);
    }
  }
}
