/*
 * Both methods do nothing, so a "depts" file purges nothing and every line counts as loaded
 * without error.
 */
package com.draravex.lmac.transactions.labor.common.server.sentry;

import java.sql.SQLException;
import java.text.ParseException;

public class JamisDeptCodeRef extends OrderType {

  public static final String JAMIS_DEPT_CODE     = "depts";

  public void purgeTable() {
  }

  public void processRecord(String record, String argNotUsed) throws Exception,
       ParseException, SQLException {
  }
}
