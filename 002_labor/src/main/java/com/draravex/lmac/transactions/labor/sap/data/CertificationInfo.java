/*
 * Wraps an array of CertificationRecord with a success flag and message, in the same result shape
 * as the other data classes here.
 */
package com.draravex.lmac.transactions.labor.sap.data;

import java.io.Serializable;

/**
 * A learner's courses, soonest to expire first. success and message carry the outcome back to the caller.
 */
public class CertificationInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

    public CertificationRecord[] courses;

	public boolean success;

    public String message;

	public CertificationInfo()
	{
        // Courses start as an empty array rather than null, so a caller can loop over them even
        // when the lookup failed.
        setCourses(new CertificationRecord[0]);
        setSuccess(false);
        setMessage("");
	}

    public CertificationRecord[] getCourses() {
        return courses;
    }

    public void setCourses(CertificationRecord[] courses) {
        this.courses = courses;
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
