/*
 * Holds three shared upper-case message strings that say a cost center, work center or order was
 * not found.
 */
package com.draravex.lmac.transactions.labor.common.constants;

public class ErrorMessages 
{
	public static final String COST_CENTER_NOT_FOUND = "COST CENTER NOT FOUND";
	public static final String WORK_CENTER_NOT_FOUND  = "WORK CENTER NOT FOUND";
	public static final String ORDER_NOT_FOUND  = "SAP ORDER NOT FOUND";
}
