package com.draravex.lmac.transactions.labor.common.data;

import java.io.Serializable;

/**
 * The Result record class
 */
public class ResultRecord implements Serializable {

    /**
     * Fields are public as well as having accessors, so callers can write them directly and bypass
     * the setters.
     */
    private static final long serialVersionUID = 1L;
    
	/**
	 * The prox number attribute.
	 */
	public String proxNumber;

	/**
	 * The physical badge number attribute.
	 */
	public String physicalBadgeNumber;

	/**
	 * The pay code attribute.
	 */
	public String payCode;

	/**
     * The Temporary badge assigned flag
     */
	public boolean tempBadgeFlag;

	/**
     * The temporary badge assigned
     */
	public String tempBadgeAssigned;

	/**
     * The badge number
     */
	public String badgeNumber;

	/**
     * The shift
     */
	public String shift;

	/**
	 * The team attribute.
	 */
	public String team;

	/**
	 * The loan department attribute.
	 */
	public String loanDepartment;

	/**
	 * The loan section attribute.
	 */
	public String loanSection;

	/**
	 * The loan group attribute.
	 */
	public String loanGroup;

	/**
	 * The stars number attribute.
	 */
	public String starsNumber;

	/**
	 * The NT login id attribute.
	 */
	public String ntLoginId;

	/**
	 * The site code attribute.
	 */
	public String siteCode;

	/**
	 * The SSN attribute.
	 */
	public String ssn;

	/**
	 * The first name attribute.
	 */
	public String firstName;

	/**
	 * The last name attribute.
	 */
	public String lastName;

	/**
	 * The PIN attribute.
	 */
	public String pin;

	/**
	 * The people number attribute.
	 */
	public String peoplsNumber;

	/**
     * The LM peopls number attribute
     */
	public String lmPeoplsNumber;

	/**
     * The Glue ID
     */
	public String glueId;

	/**
	 * The Facility Code
	 */
	public String facilityCode;

	/**
     * The Long proxNumber number
     */
	public String longProxNumber;

	/**
     * The success flag
     */
	public boolean success;

	/**
     * The message attribute.
     */
	public String message;

	/**
     * The message code attribute.
     */
	public String messageCode;

	/**
	 * The transaction classes attribute.
	 */
	public String[] transactionClasses = new String[7];

	/**
     * The tids array attribute.
     */
	public String[] tids = new String[3];

	/**
     * The messages codes
     */
	public static final String MESSAGE_CODE_OK = "0";
	/**
	 * Codes are Strings, so compare them with equals, not ==. SimpleResultRecord holds the same
	 * codes as ints, so keep the two tables in step.
	 */
	public static final String MESSAGE_CODE_BADGE_NOT_ON_FILE = "1";
	public static final String MESSAGE_CODE_TEMP_BADGE_ISSUE_ERROR = "2";
	public static final String MESSAGE_CODE_UNAUTHORIZED_FUNCTION = "3";
	public static final String MESSAGE_CODE_UNAUTHORIZED_TERMINAL = "16";
	public static final String MESSAGE_CODE_EMPLOYEE_FILE_ERROR = "17";
	public static final String MESSAGE_CODE_TEMPORARY_FILE_ERROR = "19";
	public static final String MESSAGE_CODE_INVALID_BADGE_ERROR = "70";
	public static final String MESSAGE_CODE_INVALID_PERMANENT_BADGE = "71";
	public static final String MESSAGE_CODE_BADGE_ISSUE_ERROR = "72";
	public static final String MESSAGE_CODE_TEMP_BADGE_EXPIRED = "94";
	public static final String MESSAGE_CODE_TEMP_BADGE_DEACTIVATED = "95";
	public static final String MESSAGE_CODE_BADGE_EXPIRED = "426";
	public static final String MESSAGE_CODE_EMPLOYEE_SUSPENDED = "434";
	public static final String MESSAGE_CODE_OTHER_ERROR = "1000";

	/**
     * The Result record default constructor
     */
	public ResultRecord() {
		// proxNumber, team, pin, peoplsNumber, longProxNumber and message start as null, while the
		// other Strings start as "". Callers must null-check those six.
		setProxNumber(null);
		setPhysicalBadgeNumber("");
		setPayCode("");
		setTempBadgeFlag(false);
		setTempBadgeAssigned("");
		setBadgeNumber("");
		setShift("");
		setTeam(null);
		setLmPeoplsNumber("");
		setLoanDepartment("");
		setLoanSection("");
		setLoanGroup("");
		setStarsNumber("");
		setNtLoginId("");
		setSiteCode("");
		setSsn("");
		setFirstName("");
		setLastName("");
		setPin(null);
		setPeoplsNumber(null);
		setGlueId("");
		setFacilityCode("");
		setLongProxNumber(null);
		setSuccess(false);
		setMessage(null);
		// A new record has messageCode "0" (OK) but success false. The code alone does not mean
		// the transaction succeeded.
		setMessageCode(MESSAGE_CODE_OK);
	}

	/**
     * Gets proxNumber
     */
	public String getProxNumber() {
		return proxNumber;
	}

	/**
     * Sets proxNumber
     */
	public void setProxNumber(String _proxNumber) {
		proxNumber = _proxNumber;
	}

	/**
     * Gets physicalBadgeNumber
     */
	public String getPhysicalBadgeNumber() {
		return physicalBadgeNumber;
	}

	/**
     * Sets physicalBadgeNumber
     */
	public void setPhysicalBadgeNumber(String _physicalBadgeNumber) {
		physicalBadgeNumber = _physicalBadgeNumber;
	}

	/**
     * Gets payCode
     */
	public String getPayCode() {
		return payCode;
	}

	/**
     * Sets payCode
     */
	public void setPayCode(String _payCode) {
		payCode = _payCode;
	}

	/**
     * Gets tempBadgeFlag
     */
	public boolean isTempBadgeFlag() {
		return tempBadgeFlag;
	}

	/**
     * Sets tempBadgeFlag
     */
	public void setTempBadgeFlag(boolean _tempBadgeFlag) {
		tempBadgeFlag = _tempBadgeFlag;
	}

	/**
     * Gets tempBadgeAssigned
     */
	public String getTempBadgeAssigned() {
		return tempBadgeAssigned;
	}

	/**
     * Sets tempBadgeAssigned
     */
	public void setTempBadgeAssigned(String _tempBadgeAssigned) {
		tempBadgeAssigned = _tempBadgeAssigned;
	}

	/**
     * Gets badgeNumber
     */
	public String getBadgeNumber() {
		return badgeNumber;
	}

	/**
     * Sets badgeNumber
     */
	public void setBadgeNumber(String _badgeNumber) {
		badgeNumber = _badgeNumber;
	}

	/**
     * Gets shift
     */
	public String getShift() {
		return shift;
	}

	/**
     * Sets shift
     */
	public void setShift(String _shift) {
		shift = _shift;
	}

	/**
     * Gets team
     */
	public String getTeam() {
		return team;
	}

	/**
     * Sets team
     */
	public void setTeam(String _team) {
		team = _team;
	}

	/**
     * Gets loanDepartment
     */
	public String getLoanDepartment() {
		return loanDepartment;
	}

	/**
     * Sets loanDepartment
     */
	public void setLoanDepartment(String _loanDepartment) {
		loanDepartment = _loanDepartment;
	}

	/**
     * Gets loanSection
     */
	public String getLoanSection() {
		return loanSection;
	}

	/**
     * Sets loanSection
     */
	public void setLoanSection(String _loanSection) {
		loanSection = _loanSection;
	}

	/**
     * Gets loanGroup
     */
	public String getLoanGroup() {
		return loanGroup;
	}

	/**
     * Sets loanGroup
     */
	public void setLoanGroup(String _loanGroup) {
		loanGroup = _loanGroup;
	}

	/**
     * Gets starsNumber
     */
	public String getStarsNumber() {
		return starsNumber;
	}

	/**
     * Sets starsNumber
     */
	public void setStarsNumber(String _starsNumber) {
		starsNumber = _starsNumber;
	}

	/**
     * Gets ntLoginId
     */
	public String getNtLoginId() {
		return ntLoginId;
	}

	/**
     * Sets ntLoginId
     */
	public void setNtLoginId(String _ntLoginId) {
		ntLoginId = _ntLoginId;
	}

	/**
     * Gets siteCode
     */
	public String getSiteCode() {
		return siteCode;
	}

	/**
     * Sets siteCode
     */
	public void setSiteCode(String _siteCode) {
		siteCode = _siteCode;
	}

	/**
     * Gets ssn
     */
	public String getSsn() {
		return ssn;
	}

	/**
     * Sets ssn
     */
	public void setSsn(String _ssn) {
		ssn = _ssn;
	}

	/**
     * Gets firstName
     */
	public String getFirstName() {
		return firstName;
	}

	/**
     * Sets firstName
     */
	public void setFirstName(String _firstName) {
		firstName = _firstName;
	}

	/**
     * Gets lastName
     */
	public String getLastName() {
		return lastName;
	}

	/**
     * Sets lastName
     */
	public void setLastName(String _lastName) {
		lastName = _lastName;
	}

	/**
     * Gets transactionClasses
     */
	public String[] getTransactionClasses() {
		// Returns the live array, not a copy. Changes made through it change this record.
		return transactionClasses;
	}

	/**
     * Gets transactionClasses(index)
     */
	public String getTransactionClasses(int index) {
		// With the default array, valid indexes are 0 to 6. Anything else throws
		// ArrayIndexOutOfBoundsException, and a null array set earlier throws
		// NullPointerException.
		return transactionClasses[index];
	}

	/**
     * Sets transactionClasses
     */
	public void setTransactionClasses(String[] _transactionClasses) {
		// Stores the reference as given, with no length check. After this call, index bounds
		// follow the new array rather than 7.
		transactionClasses = _transactionClasses;
	}

	/**
     * Sets transactionClasses(_transactionClasses, index)
     */
	public void setTransactionClasses(String _transactionClasses, int index) {
		// Writes into whichever array is current, including one passed in by a caller, who will
		// see the change.
		this.transactionClasses[index] = _transactionClasses;
	}

	/**
     * Gets pin
     */
	public String getPin() {
		return pin;
	}

	/**
     * Sets pin
     */
	public void setPin(String _pin) {
		pin = _pin;
	}

	/**
     * Gets tids
     */
	public String[] getTids() {
		// Returns the live array, not a copy. Changes made through it change this record.
		return tids;
	}

	/**
     * Gets tids(index)
     */
	public String getTids(int index) {
		// With the default array, valid indexes are 0 to 2. Out-of-range indexes throw
		// ArrayIndexOutOfBoundsException.
		return tids[index];
	}

	/**
     * Sets tids
     */
	public void setTids(String[] _tids) {
		// Stores the reference as given. Length is not checked, so it may differ from the default
		// of 3.
		tids = _tids;
	}

	/**
     * Sets tids(_tids, index)
     */
	public void setTids(String _tids, int index) {
		// Writes into the current array, which may be shared with the caller that supplied it.
		tids[index] = _tids;
	}

	/**
     * Gets lmPeoplsNumber
     */
	public String getLmPeoplsNumber() {
		return lmPeoplsNumber;
	}

	/**
     * Sets lmPeoplsNumber
     */
	public void setLmPeoplsNumber(String _lmPeoplsNumber) {
		lmPeoplsNumber = _lmPeoplsNumber;
	}

	/**
     * Gets peoplsNumber
     */
	public String getPeoplsNumber() {
		return peoplsNumber;
	}

	/**
     * Sets peoplsNumber
     */
	public void setPeoplsNumber(String _peoplsNumber) {
		peoplsNumber = _peoplsNumber;
	}

	/**
     * Gets glueId
     */
	public String getGlueId() {
		return glueId;
	}

	/**
     * Sets glueId
     */
	public void setGlueId(String _glueId) {
		glueId = _glueId;
	}

	/**
     * Gets facilityCode
     */
	public String getFacilityCode() {
		return facilityCode;
	}

	/**
     * Sets facilityCode
     */
	public void setFacilityCode(String _facilityCode) {
		facilityCode = _facilityCode;
	}

	/**
     * Gets Long proxNumber number
     */
	public String getlongProxNumber() {
		// The name starts with a lowercase l, unlike every other getter, so callers must use this
		// exact spelling. Bean introspection still pairs it with setLongProxNumber, since both
		// give the property longProxNumber.
		return longProxNumber;
	}

	/**
     * Sets Long proxNumber number
     */
	public void setLongProxNumber(String _longProxNumber) {
		longProxNumber = _longProxNumber;
	}

	/**
     * Gets success flag
     */
	public boolean isSuccess() {
		return success;
	}

	/**
     * Sets success flag
     */
	public void setSuccess(boolean _success) {
		success = _success;
	}

	/**
     * Gets message
     */
	public String getMessage() {
		return message;
	}

	/**
     * Sets message
     */
	public void setMessage(String _message) {
		message = _message;
	}

	/**
     * Gets messageCode
     */
	public String getMessageCode() {
		return messageCode;
	}

	/**
     * Sets messageCode
     */
	public void setMessageCode(String _messageCode) {
		messageCode = _messageCode;
	}
}
