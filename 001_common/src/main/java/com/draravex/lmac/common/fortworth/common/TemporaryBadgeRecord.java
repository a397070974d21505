/*
 * Serializable holder for a temporary badge record: badge, prox and issue numbers, assign and
 * expire times, site and facility data, SSN, and a success flag with a message. Every field is
 * public, so callers can bypass the accessors. The constructor sets every string field to empty
 * except message, which stays null, and success stays false by Java's default.
 */
package com.draravex.lmac.common.fortworth.common;

import java.io.Serializable;

/**
 * None of the fields is transient, so default serialization covers every one of them.
 */
public class TemporaryBadgeRecord implements Serializable
{
    //	=========================================================
    //	Member Variables
    //	=========================================================
    public String physicalBadgeNumber;
    public String proxNumber;
    /**
     * Kept separate from proxNumber; nothing in this class links the two or checks one against the
     * other.
     */
    public String permanentProxNumber;
    public String issueNumber;
    public String assignDateTime;
    public String expireDateTime;
    /**
     * A second physical badge number beside physicalBadgeNumber; this class stores the two
     * independently.
     */
    public String empPhysicalBadgeNumber;
    public String siteCode;
    public String badgeType;
    public String glueId;
    public String facilityCode;
    public String longProxNumber;
    /**
     * Accessed through getSSN and setSSN, in capitals, rather than the getSsn and setSsn of the
     * other two record classes.
     */
    public String ssn;
    public boolean success;
    public String message;

    
    //	=========================================================
    //	Constructors
    //	=========================================================
    public TemporaryBadgeRecord()
    {
        // Fills the string fields with empty strings. success and message are left at their
        // defaults of false and null.
        setPhysicalBadgeNumber("");
        setProxNumber("");
        setPermanentProxNumber("");
        setIssueNumber("");
        setAssignDateTime("");
        setExpireDateTime("");
        setEmpPhysicalBadgeNumber("");
        setSiteCode("");
        setBadgeType("");
        setGlueId("");
        setFacilityCode("");
        setLongProxNumber("");
        setSSN("");
    }

    
	//	=========================================================
    //	Property Methods
    //	=========================================================
    public String getPhysicalBadgeNumber()
    {
        return physicalBadgeNumber;
    }

    public void setPhysicalBadgeNumber(String _physicalBadgeNumber)
    {
        physicalBadgeNumber = _physicalBadgeNumber;
    }

    public String getProxNumber()
    {
        return proxNumber;
    }

    public void setProxNumber(String _proxNumber)
    {
        proxNumber = _proxNumber;
    }

    public String getPermanentProxNumber()
    {
        return permanentProxNumber;
    }

    public void setPermanentProxNumber(String _permanentProxNumber)
    {
        permanentProxNumber = _permanentProxNumber;
    }

    public String getIssueNumber()
    {
        return issueNumber;
    }

    public void setIssueNumber(String _issueNumber)
    {
        issueNumber = _issueNumber;
    }

    public String getAssignDateTime()
    {
        return assignDateTime;
    }

    public void setAssignDateTime(String _assignDateTime)
    {
        assignDateTime = _assignDateTime;
    }

    public String getExpireDateTime()
    {
        return expireDateTime;
    }

    public void setExpireDateTime(String _expireDateTime)
    {
        expireDateTime = _expireDateTime;
    }

    public String getEmpPhysicalBadgeNumber()
    {
        return empPhysicalBadgeNumber;
    }

    public void setEmpPhysicalBadgeNumber(String _empPhysicalBadgeNumber)
    {
        empPhysicalBadgeNumber = _empPhysicalBadgeNumber;
    }

    public String getSiteCode()
    {
        return siteCode;
    }

    public void setSiteCode(String _siteCode)
    {
        siteCode = _siteCode;
    }

    public String getBadgeType()
    {
        return badgeType;
    }

    public void setBadgeType(String _badgeType)
    {
        badgeType = _badgeType;
    }

    public String getGlueId()
    {
        return glueId;
    }

    public void setGlueId(String _glueId)
    {
        glueId = _glueId;
    }

    public String getFacilityCode()
    {
        return facilityCode;
    }

    public void setFacilityCode(String _facilityCode)
    {
        facilityCode = _facilityCode;
    }

    public String getLongProxNumber()
    {
        return longProxNumber;
    }

    public void setLongProxNumber(String _longProxNumber)
    {
        longProxNumber = _longProxNumber;
    }

    public String getSSN()
    {
        return ssn;
    }

    public void setSSN(String _ssn)
    {
        ssn = _ssn;
    }

    /**
     * Returns false on a fresh record, since the constructor never sets it.
     */
    public boolean getSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    /**
     * Returns null until setMessage runs, since the constructor skips this field.
     */
    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

}
