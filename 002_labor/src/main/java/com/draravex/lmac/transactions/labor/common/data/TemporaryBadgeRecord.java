package com.draravex.lmac.transactions.labor.common.data;

import java.io.Serializable;

/**
 * The TemporaryBadgeRecord class
 */
public class TemporaryBadgeRecord implements Serializable {
    
    /**
     * Fields are public as well as having accessors, so callers can write them directly.
     */
    private static final long serialVersionUID = 1L;    
	/**
     * The Physical Badge Number
     */
	public String physicalBadgeNumber;

	/**
     * The Prox Number
     */
	public String proxNumber;

	/**
     * The Permanent Prox Number
     */
	public String permanentProxNumber;

	/**
     * The Issue Number
     */
	public String issueNumber;

	/**
     * The Assigned Date
     */
	public String assignDateTime;

	/**
     * The Expire Date
     */
	public String expireDateTime;

	/**
     * Employee Physical Badge Number
     */
	public String empPhysicalBadgeNumber;

	/**
     * the Site Code
     */
	public String siteCode;

	/**
     * the Badge Type
     */
	public String badgeType;

	/**
     * The Glue Id
     */
	public String glueId;

	/**
     * The Facility Code
     */
	public String facilityCode;

	/**
     * The Long Prox Number
     */
	public String longProxNumber;

	/**
     * The SSN
     */
	public String ssn;

	/**
     * The success indicator
     */
	public boolean success;

	/**
     * The message
     */
	public String message;

	/**
     * Default Constructor
     */
	public TemporaryBadgeRecord() {
		// Only the String fields get "" here. success stays at false and message stays null,
		// because neither is set.
		setPhysicalBadgeNumber("");
		setProxNumber("");
		setPermanentProxNumber("");
		setIssueNumber("");
		// Assign and expire date/time are free-form strings. Nothing here checks their format or
		// that expiry comes after assignment.
		setAssignDateTime("");
		setExpireDateTime("");
		setEmpPhysicalBadgeNumber("");
		setSiteCode("");
		setBadgeType("");
		setGlueId("");
		setFacilityCode("");
		setLongProxNumber("");
		// The SSN accessors give the bean property SSN, all uppercase, while the field is ssn.
		// Mapping by property name and by field name will use different spellings.
		setSSN("");
	}

	/**
     * Gets the physical badge number
     */
	public String getPhysicalBadgeNumber() {
		return physicalBadgeNumber;

	}

	/**
     * Sets the physical badge number
     */
	public void setPhysicalBadgeNumber(String _physicalBadgeNumber) {
		physicalBadgeNumber = _physicalBadgeNumber;

	}

	/**
     * Gets the prox number
     */
	public String getProxNumber() {
		return proxNumber;

	}

	/**
     * Sets the prox number
     */
	public void setProxNumber(String _proxNumber) {
		proxNumber = _proxNumber;

	}

	/**
     * Gets the permanent prox number
     */
	public String getPermanentProxNumber() {
		return permanentProxNumber;

	}

	/**
     * Sets the permanent prox number
     */
	public void setPermanentProxNumber(String _permanentProxNumber) {
		permanentProxNumber = _permanentProxNumber;

	}

	/**
     * Gets the issue number
     */
	public String getIssueNumber() {
		return issueNumber;

	}

	/**
     * Sets the issue number
     */
	public void setIssueNumber(String _issueNumber) {
		issueNumber = _issueNumber;

	}

	/**
     * Gets the assigned date and time
     */
	public String getAssignDateTime() {
		return assignDateTime;

	}

	/**
     * Sets the assigned date and time
     */
	public void setAssignDateTime(String _assignDateTime) {
		assignDateTime = _assignDateTime;

	}

	/**
     * Gets the expired date and time
     */
	public String getExpireDateTime() {
		return expireDateTime;

	}

	/**
     * Sets the expired date and time
     */
	public void setExpireDateTime(String _expireDateTime) {
		expireDateTime = _expireDateTime;

	}

	/**
     * Gets the employee physical badge number
     */
	public String getEmpPhysicalBadgeNumber() {
		return empPhysicalBadgeNumber;

	}

	/**
     * Sets the employee physical badge number
     */
	public void setEmpPhysicalBadgeNumber(String _empPhysicalBadgeNumber) {
		empPhysicalBadgeNumber = _empPhysicalBadgeNumber;

	}

	/**
     * Gets the site code
     */
	public String getSiteCode() {
		return siteCode;

	}

	/**
     * Sets the site code
     */
	public void setSiteCode(String _siteCode) {
		siteCode = _siteCode;

	}

	/**
     * Gets the badge type
     */
	public String getBadgeType() {
		return badgeType;

	}

	/**
     * Sets the badge type
     */
	public void setBadgeType(String _badgeType) {
		badgeType = _badgeType;

	}

	/**
     * Gets the glueId
     */
	public String getGlueId() {
		return glueId;

	}

	/**
     * Sets the glueId
     */
	public void setGlueId(String _glueId) {
		glueId = _glueId;

	}

	/**
     * Gets the facility code
     */
	public String getFacilityCode() {
		return facilityCode;

	}

	/**
     * Sets the facility code
     */
	public void setFacilityCode(String _facilityCode) {
		facilityCode = _facilityCode;

	}

	/**
     * Gets the long prox number
     */
	public String getLongProxNumber() {
		return longProxNumber;

	}

	/**
     * Sets the long prox number
     */
	public void setLongProxNumber(String _longProxNumber) {
		longProxNumber = _longProxNumber;

	}

	/**
     * Gets the SSN
     */
	public String getSSN() {
		return ssn;

	}

	/**
     * Sets the SSN
     */
	public void setSSN(String _ssn) {
		ssn = _ssn;

	}

	/**
     * Gets the success indicator
     */
	public boolean getSuccess() {
		// Boolean getter named get rather than is. Bean introspection accepts either form, giving
		// the property success.
		return success;

	}

	/**
     * Sets the success indicator
     */
	public void setSuccess(boolean _success) {
		success = _success;

	}

	/**
     * Gets the message
     */
	public String getMessage() {
		return message;

	}

	/**
     * Sets the message
     */
	public void setMessage(String _message) {
		message = _message;

	}
}
