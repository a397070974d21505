/*
 * Pairs an order number and order type with a success flag and message, in the same shape as
 * DrawingRecord and CertificationInfo.
 */
package com.draravex.lmac.transactions.labor.sap.data;

import java.io.Serializable;

/**
 * Result of an SAP order lookup in OA_ORDER. success and message carry the outcome back to the caller.
 */
public class OrderRecord implements Serializable
{
	private static final long serialVersionUID = 1L;

    public String orderNumber;
    public String orderType;

	public boolean success;

    public String message;

	/**
	 * A fresh record reads as a failed lookup with empty strings, never nulls, until the caller
	 * sets success and the order fields.
	 */
	public OrderRecord()
	{
        setOrderNumber("");
        setOrderType("");
        setSuccess(false);
        setMessage("");
	}

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
