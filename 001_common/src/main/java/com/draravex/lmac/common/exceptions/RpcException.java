/*
 * Checked exception that carries only a message, handed unchanged to Exception.
 */
package com.draravex.lmac.common.exceptions;

public class RpcException extends Exception
{
    public RpcException(String message)
    {
        super(message);
    }
}
