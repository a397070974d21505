/*
 * Collects shared string constants: single-letter codes, accept and reject message prefixes,
 * status texts and two resource names. Being an interface, any class implementing it can use these
 * names unqualified.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

public interface IConstants
{
	public static final String RELX_PCIN = "N";
	public static final String RELX_PCOUT = "O";
	public static final String RELX_PCSTATUS = "M";
	public static final String RELX_REROUTE = "D";
	public static final String RELX_LABOR = "W";
	public static final String MSG_PREFIX_ACCEPT = "a";
	public static final String MSG_PREFIX_REJECT = "r";
	public static final String TX_PROCESSED = "TRANSACTION ACCEPTED";
	public static final String TX_QUEUED = "TRANSACTION QUEUED";

	public static final String RELEVANT_QUEUE = "RelevantQueue";
	public static final String RELEVANT_CONTEXT_POOL = "RelevantContextPool";
}
