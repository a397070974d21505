package com.draravex.lmac.transactions.labor.common.data;

import java.io.Serializable;

/**
 * Serializable holder for one pending badge. Every field is a String, and the constructor sets
 * each to "", so getters return non-null until a caller passes null to a setter.
 */
public class PendingBadgeRecord implements Serializable {

    /**
     * Fixed at 1, so serialized instances still load after fields are added. Removing a field or
     * changing its type still breaks older serialized data.
     */
    private static final long serialVersionUID = 1L;    
	/**
	 * Prox Number
	 */
	protected String proxNumber_;

	/**
	 * SSN
	 */
	protected String ssn_;

	/**
	 * Physical Badge Number
	 */
	protected String physicalBadge_;

	/**
	 * Issue Number
	 */
	protected String issueNumber_;
	
	/**
	 * Badge Type
	 */
	protected String badgeType_;

	/**
	 * Last Name
	 */
	protected String lastName_;	
	
	/**
	 * First Name
	 */
	protected String firstName_;	

	/**
	 * Middle Initial
	 */
	protected String middleInitial_;

	/**
	 * Site Code
	 */
	protected String siteCode_;

	/**
	 * Print Date/Time
	 */
	protected String printDateTime_;

	/**
	 * Hire Date/Time
	 */
	protected String hireDateTime_;

	/**
	 * Expire Date/Time
	 */
	protected String expireDateTime_;

	/**
	 * Team
	 */
	protected String team_;

	/**
	 * Department
	 */
	protected String department_;

	/**
	 * Vendor Name
	 */
	protected String vendorName_;

	/**
	 * Access Purpose
	 */
	protected String accessPurpose_;

	/**
	 * Authorized Name
	 */
	protected String authorizedName_;

	/**
	 * Cage Code
	 */
	protected String cage_code;

	/**
	 * Clearance
	 */
	protected String clearance;

	/**
	 * Clearance Expiration Date
	 */
	protected String clear_expir_date;


	/**
	 * Vendor Name - LENEL
	 */
	protected String vendor_name_lenel;
	
	/**
	 *  Glue ID
	 */
	protected String glueId_;

	/**
	 * Facility Code
	 */
	protected String facilityCode_;

	/**
	 * Long Prox Number
	 */
	protected String longProxNumber_;

	/**
	 * lm peopls Number
	 */
	protected String lmpeopls_Number_;

	/**
     * PendingBadgeRecord default constructor
     */
	public PendingBadgeRecord(){

		// Defaults go through the public, non-final setters. A subclass that overrides a setter
		// has that override run here, before the subclass's own fields are initialised.
		setProxNumber("");
		setSsn("");
		setPhysicalBadge("");
		setIssueNumber("");
		setBadgeType("");
		setLastName("");
		setFirstName("");
		setMiddleInitial("");
		setSiteCode("");
		// Date/time values are kept as plain strings. No format is enforced or parsed anywhere in
		// this class.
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
		// Every field must be listed here. A field added without a line here starts as null
		// instead of "".
		setLmPeoplsNumber("");
	}

	/**
     * Set the Vendor Name - LENEL
     */
	public void setVendorNameLenel(String newVendorNameLenel) {
		// Setters store the argument as given, with no trimming, length check or null check.
		// Passing null replaces the "" default.
		vendor_name_lenel = newVendorNameLenel;
	}

	/**
     * Get the Vendor Name - LENEL
     */
	public String getVendorNameLenel() {
		return vendor_name_lenel;
	}

	/**
     * Set the clearance expiration date
     */
	public void setClearExpirDate(String newClearExpirDate) {
		clear_expir_date = newClearExpirDate;
	}

	/**
     * Get the clearance expiration date
     */
	public String getClearExpirDate() {
		return clear_expir_date;
	}

	/**
     * Set the clearance
     */
	public void setClearance(String newClearance) {
		clearance = newClearance;
	}

	/**
     * Get the clearance
     */
	public String getClearance() {
		return clearance;
	}

	/**
     * Set the cage_code
     */
	public void setCageCode(String newCageCode) {
		// The accessor names give the bean property cageCode, while the field is cage_code. Any
		// mapping by field name and any mapping by property name will see different names.
		cage_code = newCageCode;
	}

	/**
     * Get the cage_code
     */
	public String getCageCode() {
		return cage_code;
	}

	/**
     * Get the proxNumber_
     */
	public String getProxNumber() {
		return proxNumber_;
	}
	
	/**
     * Set the proxNumber_
     */
	public void setProxNumber(String _proxNumber){
		proxNumber_ = _proxNumber;
	}

	/**
     * Get the ssn_
     */
	public String getSsn() {
		return ssn_;
	}
	
	/**
     * Set the ssn_
     */
	public void setSsn(String _ssn){
		ssn_ = _ssn;
	}
	
	/**
     * Get the physicalBadge_
     */
	public String getPhysicalBadge() {
		return physicalBadge_;
	}
	
	/**
     * Set the physicalBadge_
     */
	public void setPhysicalBadge(String _physicalBadge){
		physicalBadge_ = _physicalBadge;
	}
	
	/**
     * Get the issueNumber_
     */
	public String getIssueNumber() {
		return issueNumber_;
	}
	
	/**
     * Set the issueNumber_
     */
	public void setIssueNumber(String _issueNumber){
		issueNumber_ = _issueNumber;
	}

	/**
     * Get the badgeType_
     */
	public String getBadgeType() {
		return badgeType_;
	}
	
	/**
     * Set the badgeType_
     */
	public void setBadgeType(String _badgeType){
		badgeType_ = _badgeType;
	}
	
	/**
     * Get the lastName_
     */
	public String getLastName() {
		return lastName_;
	}
	
	/**
     * Set the lastName_
     */
	public void setLastName(String _lastName){
		lastName_ = _lastName;
	}

	/**
     * Get the firstName_
     */
	public String getFirstName() {
		return firstName_;
	}
	
	/**
     * Set the firstName_
     */
	public void setFirstName(String _firstName){
		firstName_ = _firstName;
	}

	/**
     * Get the middleInitial_
     */
	public String getMiddleInitial() {
		return middleInitial_;
	}
	
	/**
     * Set the middleInitial_
     */
	public void setMiddleInitial(String _middleInitial){
		middleInitial_ = _middleInitial;
	}

	/**
     * Get the siteCode_
     */
	public String getSiteCode() {
		return siteCode_;
	}
	
	/**
     * Set the siteCode_
     */
	public void setSiteCode(String _siteCode){
		siteCode_ = _siteCode;
	}
	
	/**
     * Get the printDateTime_
     */
	public String getPrintDateTime() {
		return printDateTime_;
	}
	
	/**
     * Set the printDateTime_
     */
	public void setPrintDateTime(String _printDateTime){
		printDateTime_ = _printDateTime;
	}

	/**
     * Get the hireDateTime_
     */
	public String getHireDateTime() {
		return hireDateTime_;
	}
	
	/**
     * Set the hireDateTime_
     */
	public void setHireDateTime(String _hireDateTime){
		hireDateTime_ = _hireDateTime;
	}

	/**
     * Get the expireDateTime_
     */
	public String getExpireDateTime() {
		return expireDateTime_;
	}
	
	/**
     * Set the expireDateTime_
     */
	public void setExpireDateTime(String _expireDateTime){
		expireDateTime_ = _expireDateTime;
	}

	/**
     * Get the team_
     */
	public String getTeam() {
		return team_;
	}
	
	/**
     * Set the team_
     */
	public void setTeam(String _team){
		team_ = _team;
	}

	/**
     * Get the department_
     */
	public String getDepartment() {
		return department_;
	}
	
	/**
     * Set the department_
     */
	public void setDepartment(String _department){
		department_ = _department;
	}

	/**
     * Get the vendorName_
     */
	public String getVendorName() {
		return vendorName_;
	}
	
	/**
     * Set the vendorName_
     */
	public void setVendorName(String _vendorName){
		vendorName_ = _vendorName;
	}

	/**
     * Get the accessPurpose_
     */
	public String getAccessPurpose() {
		return accessPurpose_;
	}
	
	/**
     * Set the accessPurpose_
     */
	public void setAccessPurpose(String _accessPurpose){
		accessPurpose_ = _accessPurpose;
	}

	/**
     * Get the authorizedName_
     */
	public String getAuthorizedName() {
		return authorizedName_;
	}
	
	/**
     * Set the authorizedName_
     */
	public void setAuthorizedName(String _authorizedName){
		authorizedName_ = _authorizedName;
	}

	/**
     * Get the glueId_
     */
	public String getGlueId() {
		return glueId_;
	}
	
	/**
     * Set the glueId_
     */
	public void setGlueId(String _glueId){
		glueId_ = _glueId;
	}

	/**
     * Get the facilityCode_
     */
	public String getFacilityCode() {
		return facilityCode_;
	}
	
	/**
     * Set the facilityCode_
     */
	public void setFacilityCode(String _facilityCode){
		facilityCode_ = _facilityCode;
	}

	/**
     * Get the longProxNumber_
     */
	public String getLongProxNumber() {
		return longProxNumber_;
	}
	
	/**
     * Set the longProxNumber_
     */
	public void setLongProxNumber(String _longProxNumber){
		longProxNumber_ = _longProxNumber;
	}
	
	/**
     * Get the lmpeopls_Number_
     */
	public String getLmPeoplsNumber() {
		// The bean property here is lmPeoplsNumber, but the field is lmpeopls_Number_. Code that
		// maps by field name must use the field's spelling.
		return lmpeopls_Number_;
	}
	
	/**
     * Set the lmpeopls_Number_
     */
	public void setLmPeoplsNumber(String _lmpeopls_Number){
		lmpeopls_Number_ = _lmpeopls_Number;
	}
}
