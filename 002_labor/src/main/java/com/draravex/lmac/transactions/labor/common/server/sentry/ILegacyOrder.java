/*
 * Shared constants for legacy order loading: the file extensions LegacyOrderServer routes on, the
 * add and delete action codes, and the field widths of fixed-width records. OrderType implements
 * this interface, so every loader sees these names directly.
 */
package com.draravex.lmac.transactions.labor.common.server.sentry;

public interface ILegacyOrder  {
  public static final String SHOP_ORDER_EXT  = ".sof";
  public static final String WORK_ORDER_EXT  = ".wof";
  public static final String TOOL_ORDER_EXT  = ".tof";

  public static final String ADD_RECORD = "A";
  public static final String DEL_RECORD = "D";

  /**
   * Interface fields are implicitly public, static and final, so this is a constant like the
   * others.
   */
  public static int ACTION_CODE_LEN     = 1;

  public final static int SHOP_ORDER_REF_LEN  = 7;

  public final static int SPLIT_INDICATOR_LEN = 1;
  public final static int MODEL_CODE_LEN = 1;
  public final static int NUM_OF_PARTS_LEN = 6;
  public final static int TOOL_ORDER_SERIAL_LEN = 6;
  public final static int WO_MIN_CLASS_LEN = 1;
  public final static int VALID_LABOR_LEN = 11; 
  
   public final static int WO_MAJ_CLASS_LEN = 1;
   public final static int WO_WORK_ORDER_LEN = 4;
   public final static int WO_ITEM_LEN = 4;
   
}
