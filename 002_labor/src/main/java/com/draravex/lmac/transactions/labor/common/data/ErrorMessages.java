/*
 * Declares an empty class with no members; the not-found message strings sit in the same-named
 * class in the constants package.
 */
package com.draravex.lmac.transactions.labor.common.data;

public class ErrorMessages
{
}
