/*
 * Assigns integer codes to the token spellings of labor transactions in namespace 105, and pairs
 * each code with the uppercase spelling in its trailing comment. The codes run from 0 to 75 with
 * no gaps or repeats, giving 76 tokens. They follow the alphabetical order of those spellings.
 */
package com.draravex.lmac.transactions.labor.fortworth.tokens;

public interface ILaborTransactions{
	/**
	 * The text of this name ends in 105, the same number as NAMESPACE, so a change to one should
	 * be matched in the other.
	 */
	public static final String NAMESPACE_NAME	= "LaborTransactions105";

	/**
	 * The token codes below are numbered from 0 on their own and do not include this value.
	 */
	public static final int NAMESPACE			= 105;

	/**
	 * Codes follow the alphabetical order of the trailing spellings, not of the constant names.
	 * Placing a new token in the middle would shift every later code by one, while appending after
	 * 75 leaves existing codes unchanged.
	 */
	public static final int AP					= 0;			// AP  
	/**
	 * A trailing spelling may be shorter than its constant name, as with BADGENUM, CHARGENUM,
	 * DEPTSEC, FORCODE, STARSNUM, TASKCNTR and WORKORD, and it is the spelling that decides the
	 * place in the order.
	 */
	public static final int BADGE_NUMBER		= 1;			// BADGENUM
	public static final int CHARGE_NUMBER		= 2;			// CHARGENUM
	public static final int CHRG_FLAG			= 3;			// CHRGFLAG
	public static final int CORRECTION_BADGE	= 4;			// CORRBADGE
	public static final int DEPARTMENT			= 5;			// DEPARTMENT
	public static final int DEPARTMENT_SECTION	= 6;			// DEPTSEC
	public static final int DEVICE_ID			= 7;			// DEVICEID
	public static final int DOC					= 8;			// DOC
	public static final int EXCEPTION			= 9;			// EXCEPTION
	public static final int FILL_CHAR			= 10;			// FILLCHAR
	public static final int FOREMAN_CODE		= 11;			// FORCODE
	public static final int FORMAT_TIMESTAMP	= 12;			// FORMATTIMESTAMP
	public static final int FREE				= 13;			// FREE
	public static final int FROM				= 14;			// FROM
	/**
	 * Tokens whose spellings start with GET form one unbroken run from 15 through 23 because they
	 * share that prefix alphabetically.
	 */
	public static final int GET_ETGHEADER		= 15;			// GETETGHEADER
	public static final int GET_FILLER_STRING	= 16;			// GETFILLERSTRING
	public static final int GET_HEADER			= 17;			// GETHEADER
	public static final int GET_MARIETTA_HEADER	= 18;			// GETMARIETTAHEADER
	public static final int GET_PALMDALE_HEADER = 19;			// GETPALMDALEHEADER
	public static final int GET_RJSFSTRING		= 20;			// GETRJSFSTRING
	public static final int GET_RJZFSTRING		= 21;			// GETRJZFSTRING
	public static final int GET_STRING			= 22;			// GETSTRING
	public static final int GET_TRAILER			= 23;			// GETTRAILER
	public static final int ID					= 24;			// ID
	public static final int IN					= 25;			// IN
	public static final int LOOP_FLAG			= 26;			// LOOPFLAG
	public static final int MESSAGE				= 27;			// MESSAGE
	public static final int MISC				= 28;			// MISC
	public static final int MISC_DATA			= 29;			// MISCDATA
	public static final int NEW					= 30;			// NEW
	public static final int OPERATION			= 31;			// OPERATION
	public static final int OUT					= 32;			// OUT
	public static final int PERCENTAGE_COMPLETE	= 33;			// PERCENTAGECOMPLETE
	public static final int PIN					= 34;			// PIN
	/**
	 * Tokens whose spellings start with POST take 35 through 50; POST2 sorts directly after POST,
	 * and the MULTIPLE pair sits at 42 and 43.
	 */
	public static final int POST				= 35;			// POST
	public static final int POST2				= 36;			// POST2
	public static final int POST_AOILLABOR		= 37;			// POSTAOILLABOR
	public static final int POST_AOILWORK_ACCOMPLISHED = 38;	// POSTAOILWORKACCOMPLISHED
	public static final int POST_COMMON_LABOR	= 39;			// POSTCOMMONLABOR
	public static final int POST_EDWARDS_AIR_FORCE_LABOR = 40;	// POSTEDWARDSAIRFORCELABOR
	public static final int POST_MISC_LABOR		= 41;			// POSTMISCLABOR
	public static final int POST_MULTIPLE		= 42;			// POSTMULTIPLE
	public static final int POST_MULTIPLE2		= 43;			// POSTMULTIPLE2
	public static final int POST_NON_OILLABOR	= 44;			// POSTNONOILLABOR
	public static final int POST_OILLABOR		= 45;			// POSTOILLABOR
	public static final int POST_OILWORK_ACCOMPLISHED = 46;		// POSTOILWORKACCOMPLISHED
	public static final int POST_PINCHANGE		= 47;			// POSTPINCHANGE
	public static final int POST_PINLABOR		= 48;			// POSTPINLABOR
	public static final int POST_QARLABOR		= 49;			// POSTQARLABOR
	public static final int POST_WORK_ACCOMPLISHED = 50;		// POSTWORKACCOMPLISHED
	public static final int PRORATE_FLAG		= 51;			// PRORATEFLAG
	public static final int QRS					= 52;			// QRS
	public static final int QUANTITY			= 53;			// QUANTITY
	public static final int QUEUE_NAME			= 54;			// QUEUENAME
	public static final int RECORD				= 55;			// RECORD
	public static final int RECORDS				= 56;			// RECORDS
	public static final int RPC_EXCEPTION		= 57;			// RPCEXCEPTION
	public static final int SERIAL_NUMBER		= 58;			// SERIALNUMBER
	public static final int SHIFT				= 59;			// SHIFT
	public static final int SITE				= 60;			// SITE
	public static final int SIZE				= 61;			// SIZE 
	public static final int SOURCE_ID			= 62;			// SOURCEID
	public static final int STARS_NUMBER		= 63;			// STARSNUM 
	public static final int SWBS				= 64;			// SWBS
	public static final int TASK_CENTER			= 65;			// TASKCNTR
	public static final int THRU				= 66;			// THRU
	public static final int TIMESTAMP			= 67;			// TIMESTAMP
	public static final int TIME_STRING			= 68;			// TIMESTRING
	public static final int TRANSACTION_DATE	= 69;			// TRANSACTIONDATE
	public static final int TRANSACTION_ID		= 70;			// TRANSACTIONID
	public static final int TRANSACTION_RECORD	= 71;			// TRANSACTIONRECORD
	public static final int TRANSACTION_RECORDS	= 72;			// TRANSACTIONRECORDS
	public static final int TRANSACTION_TIME	= 73;			// TRANSACTIONTIME
	public static final int TV					= 74;			// TV
	/**
	 * This token closes the sequence at 75 because WORKORD sorts last.
	 */
	public static final int WORK_ORDER 			= 75;			// WORKORD

}
