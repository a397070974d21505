package com.draravex.lmac.common.perf;

public interface FastMjgConstants {

	// The MPT server's port number
	public static final int PORT = 6501;

	// The preamble used by devices
	public static final String WIN_TERM_PREAMBLE = "WIN:";

	// The preamble used by MPT devices
	public static final String MPT_TERM_PREAMBLE = "MPT:";

	// MPT message field section lengths (all in bytes)
	public static final int LENGTH_PKG = 1;

	public static final int LENGTH_TX_TYPE = 1;

	public static final int LENGTH_PROX = 1;

	public static final int LENGTH_PROX_NUMBER = 15;

	public static final int LENGTH_TIMESTAMP = 17;

	public static final int LENGTH_PREAMBLE = 4;

	public static final int LENGTH_TERMINAL_ID = 8;

	public static final int LENGTH_SITE = 2;

	// total lengths
	public static final int HEADER_LENGTH = LENGTH_PKG; // 1

	/**
	 * 1 + 1 + 15 + 17 + 4 + 8 + 2 = 48 bytes after the one-byte PKG header.
	 */
	public static final int DATA_LENGTH = LENGTH_TX_TYPE
			+ LENGTH_PROX
			+ LENGTH_PROX_NUMBER
			+ LENGTH_TIMESTAMP
			+ LENGTH_PREAMBLE
			+ LENGTH_TERMINAL_ID
			+ LENGTH_SITE; // 48

	public static final int MESSAGE_LENGTH = HEADER_LENGTH + DATA_LENGTH; // 49

	// MPT message field section offsets (don't forget to count 1 for the
	// byte count at the start of the message)
	public static final int OFFSET_PKG = 0;

	/**
	 * Each offset is the previous offset plus that field's length; SITE ends at 47 + 2 = 49, which
	 * equals MESSAGE_LENGTH.
	 */
	public static final int OFFSET_TX_TYPE = 1;

	public static final int OFFSET_PROX = 2;

	public static final int OFFSET_PROX_NUMBER = 3;

	public static final int OFFSET_TIMESTAMP = 18;

	public static final int OFFSET_PREAMBLE = 35;

	public static final int OFFSET_TERMINAL_ID = 39;

	public static final int OFFSET_SITE = 47;

	// MPT transaction type flags
	public static final byte CLOCK_IN = 0;

	public static final byte CLOCK_OUT = 1;

	// MPT response field lengths
	public static final int LENGTH_STATUS = 1;

	/**
	 * The qualified names let this read constants declared below it: 46 - 1 - 4 = 41.
	 */
	public static final int LENGTH_MESSAGE = FastMjgConstants.RESPONSE_LENGTH
			- LENGTH_STATUS - FastMjgConstants.LENGTH_TIME; // 41

	/**
	 * Derived from the 17-byte timestamp length: 17 - 13 = 4.
	 */
	public static final int LENGTH_TIME = LENGTH_TIMESTAMP - 13; // 4

	public static final int RESPONSE_LENGTH = 46;

	// MPT response-field offsets
	public static final int OFFSET_STATUS = 0;

	public static final int OFFSET_MESSAGE = 1;

	/**
	 * Time fills the last 4 bytes, so status is at 0, the message at 1 to 41 and the time at 42 to
	 * 45.
	 */
	public static final int OFFSET_TIME = RESPONSE_LENGTH
			- LENGTH_TIME; // 42

	// MPT status
	public static final byte STATUS_OK = 0;

	public static final byte STATUS_ERROR = 1;

	public static final byte STATUS_EXCEPTION = 2;

}
