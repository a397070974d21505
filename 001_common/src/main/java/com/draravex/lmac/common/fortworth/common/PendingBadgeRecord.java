/*
 * Holds one pending badge's data as strings behind plain getters and setters, with no lookup by
 * column name and no logic beyond storage. The constructor puts an empty string in every field, so
 * a fresh record returns no nulls; only a setter called with null can store one. Four fields lack
 * the trailing underscore used by the rest. Their accessors, and those of lmpeopls_Number_, use
 * camel-case names that differ from the field names. Unlike the other two record classes here, it
 * does not implement Serializable.
 */
package com.draravex.lmac.common.fortworth.common;

public class PendingBadgeRecord
{
    //	=========================================================
    //	Member Variables
    //	=========================================================
    protected String proxNumber_;
    protected String ssn_;
    protected String physicalBadge_;
    protected String issueNumber_;
    protected String badgeType_;
    protected String lastName_;
    protected String firstName_;
    /**
     * Stored as a full string; nothing here limits it to one character.
     */
    protected String middleInitial_;
    protected String siteCode_;
    protected String printDateTime_;
    protected String hireDateTime_;
    protected String expireDateTime_;
    protected String team_;
    protected String department_;
    protected String vendorName_;
    protected String accessPurpose_;
    protected String authorizedName_;
    /**
     * Read and written through getCageCode and setCageCode. This field and the three below have no
     * trailing underscore.
     */
    protected String cage_code;
    protected String clearance;
    protected String clear_expir_date;
    protected String vendor_name_lenel;
    protected String glueId_;
    protected String facilityCode_;
    protected String longProxNumber_;
    /**
     * Read and written through getLmPeoplsNumber and setLmPeoplsNumber, whose spelling differs
     * from the field name.
     */
    protected String lmpeopls_Number_;
    
    //	=========================================================
    //	Constructors
    //	=========================================================
    public PendingBadgeRecord()
    {
        // Every field starts as an empty string, the four without a trailing underscore included.
        // The setters do no null check, so null is possible only after one is called with null.
        setProxNumber("");
        setSsn("");
        setPhysicalBadge("");
        setIssueNumber("");
        setBadgeType("");
        setLastName("");
        setFirstName("");
        setMiddleInitial("");
        setSiteCode("");
        setPrintDateTime("");
        setHireDateTime("");
        setExpireDateTime("");
        setTeam("");
        setDepartment("");
        setVendorName("");
        setAccessPurpose("");
        setAuthorizedName("");	
        setCageCode("");
        setClearance("");
        setClearExpirDate("");
        setVendorNameLenel("");
        setGlueId("");
        setFacilityCode("");
        setLongProxNumber("");
        setLmPeoplsNumber("");
    }

    
	//	=========================================================
    //	Property Methods
    //	=========================================================
    
    public void setVendorNameLenel(String str_vendor_name_lenel)
    {
    	// Plain assignment: the value is kept exactly as given, with no trimming or length check.
    	vendor_name_lenel = str_vendor_name_lenel;	
    }
    public String getVendorNameLenel()
    {
    	return vendor_name_lenel;
    }

    
    public void setClearExpirDate(String str_clear_expir_date)
    {
    	// The date is held only as a string; no format is parsed or checked here, and the same
    	// holds for the date-time fields below.
    	clear_expir_date = str_clear_expir_date;	
    }
    public String getClearExpirDate()
    {
    	return clear_expir_date;
    }

    public void setClearance(String str_clearance)
    {
    	// Stored as free text; nothing restricts it to a fixed set of values.
    	clearance = str_clearance;	
    }
    
    
    public String getClearance()
    { 
    	return clearance;
    }
    
    public void setCageCode(String str_cage_code)
    {
    	cage_code = str_cage_code;	
    }
    
    
    public String getCageCode()
    { 
    	return cage_code;
    }           

    public String getProxNumber()
    {
        return proxNumber_;
    }

    public void setProxNumber(String _proxNumber)
    {
        proxNumber_ = _proxNumber;
    }

    public String getSsn()
    {
        return ssn_;
    }

    public void setSsn(String _ssn)
    {
        ssn_ = _ssn;
    }

    public String getPhysicalBadge()
    {
        return physicalBadge_;
    }

    public void setPhysicalBadge(String _physicalBadge)
    {
        physicalBadge_ = _physicalBadge;
    }

    public String getIssueNumber()
    {
        return issueNumber_;
    }

    public void setIssueNumber(String _issueNumber)
    {
        issueNumber_ = _issueNumber;
    }

    public String getBadgeType()
    {
        return badgeType_;
    }

    public void setBadgeType(String _badgeType)
    {
        badgeType_ = _badgeType;
    }

    public String getLastName()
    {
        return lastName_;
    }

    public void setLastName(String _lastName)
    {
        lastName_ = _lastName;
    }

    public String getFirstName()
    {
        return firstName_;
    }

    public void setFirstName(String _firstName)
    {
        firstName_ = _firstName;
    }

    public String getMiddleInitial()
    {
        return middleInitial_;
    }

    public void setMiddleInitial(String _middleInitial)
    {
        middleInitial_ = _middleInitial;
    }

    public String getSiteCode()
    {
        return siteCode_;
    }

    public void setSiteCode(String _siteCode)
    {
        siteCode_ = _siteCode;
    }

    public String getPrintDateTime()
    {
        return printDateTime_;
    }

    public void setPrintDateTime(String _printDateTime)
    {
        printDateTime_ = _printDateTime;
    }

    public String getHireDateTime()
    {
        return hireDateTime_;
    }

    /**
     * Setters are plain assignment, so any string is accepted and later getters return it
     * unchanged.
     */
    public void setHireDateTime(String _hireDateTime)
    {
        hireDateTime_ = _hireDateTime;
    }

    public String getExpireDateTime()
    {
        return expireDateTime_;
    }

    public void setExpireDateTime(String _expireDateTime)
    {
        expireDateTime_ = _expireDateTime;
    }

    public String getTeam()
    {
        return team_;
    }

    public void setTeam(String _team)
    {
        team_ = _team;
    }

    public String getDepartment()
    {
        return department_;
    }

    public void setDepartment(String _department)
    {
        department_ = _department;
    }

    public String getVendorName()
    {
        return vendorName_;
    }

    public void setVendorName(String _vendorName)
    {
        vendorName_ = _vendorName;
    }

    public String getAccessPurpose()
    {
        return accessPurpose_;
    }

    public void setAccessPurpose(String _accessPurpose)
    {
        accessPurpose_ = _accessPurpose;
    }

    public String getAuthorizedName()
    {
        return authorizedName_;
    }

    public void setAuthorizedName(String _authorizedName)
    {
        authorizedName_ = _authorizedName;
    }

    public String getGlueId() 
    {
        return glueId_;
    }

    public void setGlueId(String _glueId) 
    {
        glueId_ = _glueId;
    }

    public String getFacilityCode() 
    {
        return facilityCode_;
    }

    public void setFacilityCode(String _facilityCode)
    {
        facilityCode_ = _facilityCode;
    }

    public String getLongProxNumber() 
    {
        return longProxNumber_;
    }

    public void setLongProxNumber(String _longProxNumber)
    {
    	longProxNumber_ = _longProxNumber;
    }

    public String getLmPeoplsNumber() 
    {
        return lmpeopls_Number_;
    }

    public void setLmPeoplsNumber(String _lmpeopls_Number)
    {
    	// Stored under lmpeopls_Number_, while EmployeeRecord names its matching field
    	// lmpeoplsNumber_. The two classes spell this field differently.
    	lmpeopls_Number_ = _lmpeopls_Number;
    }
}
