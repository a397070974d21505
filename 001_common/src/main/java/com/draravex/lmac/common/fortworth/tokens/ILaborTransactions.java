/*
 * Declares namespace 105 of the labor-transaction tokens and gives every token name a fixed slot
 * in its token list. Indices run from 0 to 75 with no gaps or repeats, and the names sort in ASCII
 * order. Many names match method and parameter names of the host utilities class, such as
 * getString, fillChar, post2 and queueName. The interface has no methods, so its only role is to
 * share these values.
 */
package com.draravex.lmac.common.fortworth.tokens;

public interface ILaborTransactions {
  /**
   * The numeric suffix of this name matches NAMESPACE on the next line, so the two values need to
   * change together.
   */
  public static final String NAMESPACE_NAME = "LaborTransactions105";
  public static final int NAMESPACE = 105;

  //----------------------------------------------------------------------------
  // Index into the token list for each name
  //----------------------------------------------------------------------------
  public static final int AP = 0;

  /**
   * Each value is assigned by hand. Adding a name in its sorted place therefore means renumbering
   * every later constant, because each index must stay unique to select its own slot.
   */
  public static final int BADGE_NUMBER = 1;

  public static final int CHARGE_NUMBER = 2;

  public static final int CHRG_FLAG = 3;

  public static final int CORRECTION_BADGE = 4;

  public static final int DEPARTMENT = 5;

  public static final int DEPARTMENT_SECTION = 6;

  public static final int DEVICE_ID = 7;

  public static final int DOC = 8;

  public static final int EXCEPTION = 9;

  public static final int FILL_CHAR = 10;

  public static final int FOREMAN_CODE = 11;

  /**
   * Matches the abstract formatTimestamp method, which formats a device time stamp.
   */
  public static final int FORMAT_TIMESTAMP = 12;

  public static final int FREE = 13;

  public static final int FROM = 14;

  /**
   * The tokens from here through GET_TRAILER line up, one for one and in the same spelling, with
   * getETGHeader, getFillerString, getHeader, getMariettaHeader, getPalmdaleHeader, getRJSFString,
   * getRJZFString, getString and getTrailer.
   */
  public static final int GET_ETGHEADER = 15;

  public static final int GET_FILLER_STRING = 16;

  public static final int GET_HEADER = 17;

  public static final int GET_MARIETTA_HEADER = 18;

  public static final int GET_PALMDALE_HEADER = 19;

  public static final int GET_RJSFSTRING = 20;

  public static final int GET_RJZFSTRING = 21;

  public static final int GET_STRING = 22;

  public static final int GET_TRAILER = 23;

  public static final int ID = 24;

  public static final int IN = 25;

  public static final int LOOP_FLAG = 26;

  public static final int MESSAGE = 27;

  public static final int MISC = 28;

  public static final int MISC_DATA = 29;

  public static final int NEW = 30;

  public static final int OPERATION = 31;

  public static final int OUT = 32;

  public static final int PERCENTAGE_COMPLETE = 33;

  public static final int PIN = 34;

  public static final int POST = 35;

  /**
   * Matches post2(Connection, String, String), whose arguments correspond to the RECORD and
   * QUEUE_NAME tokens.
   */
  public static final int POST2 = 36;

  public static final int POST_AOILLABOR = 37;

  public static final int POST_AOILWORK_ACCOMPLISHED = 38;

  public static final int POST_COMMON_LABOR = 39;

  public static final int POST_EDWARDS_AIR_FORCE_LABOR = 40;

  public static final int POST_MISC_LABOR = 41;

  public static final int POST_MULTIPLE = 42;

  public static final int POST_MULTIPLE2 = 43;

  public static final int POST_NON_OILLABOR = 44;

  public static final int POST_OILLABOR = 45;

  public static final int POST_OILWORK_ACCOMPLISHED = 46;

  public static final int POST_PINCHANGE = 47;

  public static final int POST_PINLABOR = 48;

  public static final int POST_QARLABOR = 49;

  public static final int POST_WORK_ACCOMPLISHED = 50;

  public static final int PRORATE_FLAG = 51;

  public static final int QRS = 52;

  public static final int QUANTITY = 53;

  public static final int QUEUE_NAME = 54;

  public static final int RECORD = 55;

  public static final int RECORDS = 56;

  public static final int RPC_EXCEPTION = 57;

  public static final int SERIAL_NUMBER = 58;

  public static final int SHIFT = 59;

  public static final int SITE = 60;

  public static final int SIZE = 61;

  public static final int SOURCE_ID = 62;

  public static final int STARS_NUMBER = 63;

  public static final int SWBS = 64;

  public static final int TASK_CENTER = 65;

  public static final int THRU = 66;

  public static final int TIMESTAMP = 67;

  public static final int TIME_STRING = 68;

  public static final int TRANSACTION_DATE = 69;

  public static final int TRANSACTION_ID = 70;

  public static final int TRANSACTION_RECORD = 71;

  public static final int TRANSACTION_RECORDS = 72;

  public static final int TRANSACTION_TIME = 73;

  public static final int TV = 74;

  /**
   * This is the highest index, so a token list read through these constants needs at least 76
   * entries.
   */
  public static final int WORK_ORDER = 75;
}
