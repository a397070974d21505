/*
 * Holds one learner and course pairing as four strings: learner id, course code, course title and
 * expiration date. It has no success or message of its own; the enclosing CertificationInfo
 * carries those.
 */
package com.draravex.lmac.transactions.labor.sap.data;

import java.io.Serializable;

/**
 * One course of a learner's certifications, from CERTIFICATION_LEARNERS joined to CERTIFICATION_COURSES.
 */
public class CertificationRecord implements Serializable
{
	private static final long serialVersionUID = 1L;

    public String learnId;
    public String courseCode;
    public String courseTitle;
    /**
     * Kept as plain text; the class does no date parsing or checking of its own.
     */
    public String expirationDate;

	/**
	 * Every field starts as the empty string, never null, so a record that was never filled in
	 * still prints and compares without a null check.
	 */
	public CertificationRecord()
	{
        setLearnId("");
        setCourseCode("");
        setCourseTitle("");
        setExpirationDate("");
	}

    public String getLearnId() {
        return learnId;
    }

    public void setLearnId(String learnId) {
        this.learnId = learnId;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }
}
