/*
 * Fixes the byte layout of a fixed-width clock transaction message and of its reply, along with a
 * port number and two terminal preambles. Each offset is the previous field's offset plus that
 * field's length, so resizing one field shifts every later offset. The request fields sum to 49
 * bytes and the reply fields to 46.
 */
package com.draravex.lmac.transactions.labor.common.perf;

public interface FastMjgConstants {
   public static final int PORT = 6501;
    /**
     * Both preambles are four characters long, which matches LENGTH_PREAMBLE.
     */
    public static final String WIN_TERM_PREAMBLE = "WIN:";
    public static final String MPT_TERM_PREAMBLE = "MPT:";
    /** define length and offsets */
    // message fields
    public static final int LENGTH_PKG = 0x1;
    public static final int LENGTH_TX_TYPE = 0x1;
    public static final int LENGTH_PROX = 0x1;
    public static final int LENGTH_PROX_NUMBER = 0xF;
    public static final int LENGTH_TIMESTAMP = 0x11;
    public static final int LENGTH_PREAMBLE = 0x4;
    public static final int LENGTH_TERMINAL_ID = 0x8;
    public static final int LENGTH_SITE = 0x2;
    /**
     * These three are literals, not derived values, so they must be kept equal to the field
     * lengths by hand: 1 header byte plus 48 data bytes gives 49, the sum of LENGTH_PKG through
     * LENGTH_SITE.
     */
    public static final int HEADER_LENGTH = 1;
    public static final int DATA_LENGTH = 48;
    public static final int MESSAGE_LENGTH = 49;
    public static final int OFFSET_PKG = 0x0;
    public static final int OFFSET_TX_TYPE = OFFSET_PKG + LENGTH_PKG;
    public static final int OFFSET_PROX = OFFSET_TX_TYPE + LENGTH_TX_TYPE;
    public static final int OFFSET_PROX_NUMBER = OFFSET_PROX + LENGTH_PROX;
    /**
     * The offsets work out as TX_TYPE 1, PROX 2, PROX_NUMBER 3, TIMESTAMP 18, PREAMBLE 35,
     * TERMINAL_ID 39 and SITE 47, so the site ends at byte 49.
     */
    public static final int OFFSET_TIMESTAMP = OFFSET_PROX_NUMBER + LENGTH_PROX_NUMBER;
    public static final int OFFSET_PREAMBLE = OFFSET_TIMESTAMP + LENGTH_TIMESTAMP;
    public static final int OFFSET_TERMINAL_ID = OFFSET_PREAMBLE + LENGTH_PREAMBLE;
    public static final int OFFSET_SITE = OFFSET_TERMINAL_ID + LENGTH_TERMINAL_ID;
    // transaction types
    public static final byte CLOCK_IN = 0x0;
    public static final byte CLOCK_OUT = 0x1;
    // response fields
    public static final int LENGTH_STATUS = 0x1;
    public static final int LENGTH_MESSAGE = 0x29;
    public static final int LENGTH_TIME = 0x4;
    public static final int RESPONSE_LENGTH = LENGTH_STATUS + LENGTH_MESSAGE + LENGTH_TIME;
    public static final int OFFSET_STATUS = 0x0;
    public static final int OFFSET_MESSAGE = OFFSET_STATUS + LENGTH_STATUS;
    /**
     * This offset is built from the lengths alone and not from OFFSET_MESSAGE; both give 42
     * because OFFSET_STATUS is 0, making the reply 1 + 41 + 4 = 46 bytes.
     */
    public static final int OFFSET_TIME = LENGTH_STATUS + LENGTH_MESSAGE;
    public static final byte STATUS_OK = 0x0;
    public static final byte STATUS_ERROR = 0x1;
    public static final byte STATUS_EXCEPTION = 0x2;
}
