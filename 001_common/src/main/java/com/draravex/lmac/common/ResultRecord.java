/*
 * Serializable result of a badge or employee lookup: identity, badge, loan and site fields,
 * transaction classes and tids arrays, and a success flag, message and message code. The
 * constructor leaves some strings null and others empty, so callers must know which before calling
 * string methods. The array setters and indexed accessors work on one shared array reference, so
 * changes made through any of them show up in all of them.
 */
package com.draravex.lmac.common;

import java.io.Serializable;

public class ResultRecord implements Serializable
{
	public String proxNumber;
	public String physicalBadgeNumber;
	public String payCode;
	/**
	 * Primitive, so unlike most fields here it cannot be null; the constructor sets it false.
	 */
	public boolean tempBadgeFlag;
	public String tempBadgeAssigned;
	public String badgeNumber;
	public String shift;
	public String team;
	public String loanDepartment;
	public String loanSection;
	public String loanGroup;
	public String starsNumber;
	public String ntLoginId;
	public String siteCode;
	public String ssn;
	public String firstName;
	public String lastName;
	/**
	 * Seven slots, all null after construction; the constructor never fills them.
	 */
	public String transactionClasses[] = new String[7];
	public String pin;
	/**
	 * Three slots, also left null by the constructor.
	 */
	public String tids[] = new String[3];
	public String peoplsNumber;
	public String glueId;
	public String facilityCode;
	public String longProxNumber;
	public boolean success;
	public String message;
	/**
	 * A string code, so it matches the constants below only through equals on exact text: "016"
	 * does not equal "16".
	 */
	public String messageCode;
	
	/**
	 * Codes are decimal strings with gaps; "0" is the one the constructor stores.
	 */
	public static final String MESSAGE_CODE_OK = "0";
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
	 * Creates a new instance of ResultRecord 
	 */
	public ResultRecord()
	{
		// proxNumber, team, pin, peoplsNumber, longProxNumber and message start null; every other
		// string field starts as "".
		setProxNumber(null);
		setPhysicalBadgeNumber("");
		setPayCode("");
		
		setTempBadgeFlag(false);
		setTempBadgeAssigned("");
		setBadgeNumber("");
		
		setShift("");

		setTeam(null);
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
		// A fresh record has code OK while success is false; the two fields are set independently
		// and neither implies the other.
		setMessageCode(MESSAGE_CODE_OK);
	}
	
	public String getProxNumber()
	{
		return proxNumber;
	}
	
	public void setProxNumber(String _proxNumber)
	{	
		proxNumber = _proxNumber;
	}
	
	public String getPhysicalBadgeNumber()
	{
		return physicalBadgeNumber;
	}
	
	public void setPhysicalBadgeNumber(String _physicalBadgeNumber)
	{
		physicalBadgeNumber = _physicalBadgeNumber;
	}
	
	public String getPayCode()
	{
		return payCode;
	}
	
	public void setPayCode(String _payCode)
	{
		payCode = _payCode;
	}
	
	public boolean isTempBadgeFlag()
	{
		return tempBadgeFlag;
	}
	
	public void setTempBadgeFlag(boolean _tempBadgeFlag)
	{
		tempBadgeFlag = _tempBadgeFlag;
	}
	
	public String getTempBadgeAssigned()
	{
		return tempBadgeAssigned;
	}
	
	public void setTempBadgeAssigned(String _tempBadgeAssigned)
	{
		tempBadgeAssigned = _tempBadgeAssigned;
	}
	
	public String getBadgeNumber()
	{
		return badgeNumber;
	}
	
	public void setBadgeNumber(String _badgeNumber)
	{
		badgeNumber = _badgeNumber;
	}
	
	public String getShift()
	{
		return shift;
	}
	
	public void setShift(String _shift)
	{
		shift = _shift;
	}
	
	public String getTeam()
	{	
		return team;
	}
	
	public void setTeam(String _team)
	{	
		team = _team;
	}
	
	public String getLoanDepartment()
	{
		return loanDepartment;
	}
	
	public void setLoanDepartment(String _loanDepartment)
	{
		loanDepartment = _loanDepartment;
	}
	
	public String getLoanSection()
	{
		return loanSection;
	}
	
	public void setLoanSection(String _loanSection)
	{
		loanSection = _loanSection;
	}
	
	public String getLoanGroup()
	{
		return loanGroup;
	}
	
	public void setLoanGroup(String _loanGroup)
	{
		loanGroup = _loanGroup;
	}
	
	public String getStarsNumber()
	{
		return starsNumber;
	}
	
	public void setStarsNumber(String _starsNumber)
	{
		starsNumber = _starsNumber;
	}
	
	public String getNtLoginId()
	{
		return ntLoginId;
	}
	
	public void setNtLoginId(String _ntLoginId)
	{
		ntLoginId = _ntLoginId;
	}
	
	public String getSiteCode()
	{
		return siteCode;
	}
	
	public void setSiteCode(String _siteCode)
	{
		siteCode = _siteCode;
	}
	
	public String getSsn()
	{
		return ssn;
	}
	
	public void setSsn(String _ssn)
	{
		ssn = _ssn;
	}
	
	public String getFirstName()
	{
		return firstName;
	}
	
	public void setFirstName(String _firstName)
	{
		firstName = _firstName;
	}
	
	public String getLastName()
	{
		return lastName;
	}
	
	public void setLastName(String _lastName)
	{
		lastName = _lastName;
	}
	
	public String[] getTransactionClasses()
	{
		return transactionClasses;
	}
	
	/**
	 * Reads the array held now; an index outside it throws ArrayIndexOutOfBoundsException, and an
	 * unset slot returns null.
	 */
	public String getTransactionClasses(int index)
	{
		return transactionClasses[index];
	}
	
	/**
	 * Stores the given array reference itself, so its length replaces the default seven and later
	 * changes on either side are shared.
	 */
	public void setTransactionClasses(String _transactionClasses[])
	{
		transactionClasses = _transactionClasses;
	}
	
	/**
	 * Writes into the array held now, which also changes any array earlier passed in or returned
	 * by getTransactionClasses().
	 */
	public void setTransactionClasses(String _transactionClasses, int index)
	{
		transactionClasses[index] = _transactionClasses;
	}
	
	public String getPin()
	{
		return pin;
	}
	
	public void setPin(String _pin)
	{
		pin = _pin;
	}
	
	public String[] getTids()
	{
		return tids;
	}
	
	public String getTids(int index)
	{
		return tids[index];
	}
	
	/**
	 * Same sharing as setTransactionClasses: this array becomes the one getTids(int) and
	 * setTids(String, int) index.
	 */
	public void setTids(String _tids[])
	{
		tids = _tids;
	}
	
	public void setTids(String _tids, int index)
	{
		tids[index] = _tids;
	}
	
	public String getPeoplsNumber()
	{
		return peoplsNumber;
	}
	
	public void setPeoplsNumber(String _peoplsNumber)
	{
		peoplsNumber = _peoplsNumber;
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
	
	/**
	 * Returns the value set by setLongProxNumber; the getter's name has a lowercase l.
	 */
	public String getlongProxNumber()
	{
		return longProxNumber;
	}
	
	public void setLongProxNumber(String _longProxNumber)
	{
		longProxNumber = _longProxNumber;
	}

	public boolean isSuccess()
	{
		return success;
	}
	
	public void setSuccess(boolean _success)
	{
		success = _success;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public void setMessage(String _message)
	{
		message = _message;
	}
	
	public String getMessageCode()
	{
		return messageCode;
	}
	
	public void setMessageCode(String _messageCode)
	{
		messageCode = _messageCode;
	}
	
}
