/*
 * Carries a drawing number and revision together with a success flag and message. The no-argument
 * constructor leaves a fresh instance as a blank failure until a lookup fills it in. Fields are
 * public and can also be reached through the matching getters and setters.
 */
package com.draravex.lmac.transactions.labor.common.data;

import java.io.Serializable;

/**
 * Result of a drawing lookup in the drawing table. success and message carry the outcome back to the caller.
 */
public class DrawingRecord implements Serializable
{
	private static final long serialVersionUID = 1L;

    public String drawingNumber;
    public String revision;

	public boolean success;

    public String message;

	/**
	 * No field starts null, so callers can compare the strings without checking for null first.
	 */
	public DrawingRecord()
	{
        setDrawingNumber("");
        setRevision("");
        setSuccess(false);
        setMessage("");
	}

    public String getDrawingNumber() {
        return drawingNumber;
    }

    public void setDrawingNumber(String drawingNumber) {
        this.drawingNumber = drawingNumber;
    }

    public String getRevision() {
        return revision;
    }

    public void setRevision(String revision) {
        this.revision = revision;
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
