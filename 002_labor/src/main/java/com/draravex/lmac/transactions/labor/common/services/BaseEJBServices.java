/*
 * Wraps badge validation and charge number lookup so that exceptions become failed result records
 * instead of propagating to the caller. Each method builds a fresh server object per call. On any
 * exception it logs the error and returns a new record marked unsuccessful with a
 * supervisor-contact message.
 */
package com.draravex.lmac.transactions.labor.common.services;

import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.server.Badge;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;

import org.apache.log4j.Logger;

public class BaseEJBServices {
  /**
   * Package-private, so subclasses in this package can log under the same fixed category.
   */
  Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
  public BaseEJBServices() {
  }

  public ResultRecord validateBadge(String proxNumber, String barcodeNumber, String transactionClass, String timeStamp, String terminalId, String siteCode) {
    ResultRecord rr = null;
    try {
      Badge badge = new Badge();
      rr = badge.validate(proxNumber, barcodeNumber, transactionClass, timeStamp, terminalId, siteCode);
    }
    catch (Exception e) {
      log.error("BaseEJBServices validateBadge: "+e.toString());
      rr = new ResultRecord();
      rr.setSuccess(false);
      rr.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
    }
    return rr;
  }

  public ChargeNumberRecord getChargeNumber(String chargeNumber) {
    ChargeNumber cn = new ChargeNumber();
    ChargeNumberRecord result = null;
    try {
      result = cn.select(chargeNumber);
      // Checks for null first so that a missing record or an unset flag passes through unchanged;
      // an absence flag of "X" turns a found charge number into a failure.
      if (result != null && result.getAbsenceFlag() != null && result.getAbsenceFlag().equals("X") ) {
        result.setSuccess(false);
        result.setMessage("CANNOT CHARGE TO ABSENCE ACCOUNT");
      }
    }
    catch (Exception e) {
      log.error("BaseEJBServices getChargeNumber : " + e.toString());
      result = new ChargeNumberRecord();
      result.setSuccess(false);
      result.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
    }
    return result;
  }
}
