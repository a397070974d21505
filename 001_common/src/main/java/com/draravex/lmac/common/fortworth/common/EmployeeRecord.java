/*
 * Holds one employee's personnel and badge data as strings, readable through plain getters and
 * setters or by column name through getDataFromTable. That method trims the name and builds the
 * column-to-field map in employeeTable_ on first use. For most names it then reads the named field
 * by reflection through getField. For tc1 to tc7 it reads a slot of the seven-element
 * transactionClasses_ array instead. The map is per-instance state: clearTable drops it and the
 * next lookup rebuilds it, so the two may be called in any order.
 */
package com.draravex.lmac.common.fortworth.common;

import java.util.Hashtable;

public class EmployeeRecord
{
    //	=========================================================
    //	Member Variables
    //	=========================================================
    protected String proxNumber_;
    protected String temporaryBadgeFlag_;
    protected String tempBadgeAssigned_;
    protected String pinNumber_;
    protected String shift_;
    protected String payCode_;
    protected String occupation_;
    protected String directIndirect_;
    protected String team_;
    protected String loanDepartment_;
    protected String loanSection_;
    protected String loanGroup_;
    /**
     * Seven slots, indexed 0 to 6, back the column names tc1 to tc7. The constructor leaves every
     * slot null, so a tc lookup returns null until setTransactionClasses fills it.
     */
    protected String[] transactionClasses_ = new String[7];
    protected String tids_;
    protected String suspendDate_;
    protected String lastName_;
    protected String firstName_;
    protected String middleName_;
    protected String ssn_;
    protected String lmpeoplsNumber_;
    protected String peoplsNumber_;
    protected String starsNumber_;
    protected String ntLoginId_;
    protected String physicalBadgeNumber_;
    protected String issueNumber_;
    protected String siteCode_;
    protected String badgeType_;
    protected String hireDate_;
    protected String issueDate_;
    protected String expireDate_;
    protected String bargainingUnit_;
    protected String glueId_;
    protected String facilityCode_;
    protected String longProxNumber_;
    /**
     * Department_ has no entry in the column map, so getDataFromTable cannot reach it; it is read
     * only through getDepartment.
     */
    protected String Department_;
    /**
     * Maps column names to field names for getField. It is null until the first getDataFromTable
     * call and null again after clearTable.
     */
    protected Hashtable employeeTable_;


    //	=========================================================
    //	Constructors
    //	=========================================================
    public EmployeeRecord()
    {
        // String fields start empty, so their getters return an empty string rather than null on a
        // fresh record; the exceptions are team_ below and the transactionClasses_ slots.
        setProxNumber("");
        setTemporaryBadgeFlag("");
        setTempBadgeAssigned("");
        setPinNumber("");
        setShift("");
        setPayCode("");
        setOccupation("");
        setDirectIndirect("");
        // team_ alone is set to null here, so getTeam and a "team" column lookup return null until
        // a value is stored.
        setTeam(null);
        setLoanDepartment("");
        setLoanSection("");
        setLoanGroup("");
        setTids("");
        setSuspendDate("");
        setLastName("");
        setFirstName("");
        setMiddleName("");
        setSsn("");
        setLmpeoplsNumber("");
        setPeoplsNumber("");
        setStarsNumber("");
        setNtLoginId("");
        setPhysicalBadgeNumber("");
        setIssueNumber("");
        setSiteCode("");
        setBadgeType("");
        setHireDate("");
        setIssueDate("");
        setExpireDate("");
        setBargainingUnit("");
        setGlueId("");
        setFacilityCode("");
        setLongProxNumber("");
        setDepartment("");
        // The column map is built lazily by getDataFromTable instead of here, so a record used
        // only through its getters never allocates it.
        employeeTable_ = null;
    }


    //    =========================================================
    //    Utility Methods
    //    =========================================================
    // Maps column names to the names of the fields holding their values
    private void initializeTable()
    {
        // Each key is a column name and each value is the exact declared name of a field in this
        // class. getField passes that value to getDeclaredField, so renaming a field makes its
        // column lookup return null instead of failing loudly.
        employeeTable_ = new Hashtable<String, String>(40);
        employeeTable_.put("prox_number", "proxNumber_");
        // Hashtable keys match case-sensitively and by exact spelling, this one included, so
        // callers must pass the name exactly as written here.
        employeeTable_.put("temportary_badge_flag", "temporaryBadgeFlag_");
        employeeTable_.put("temp_badge_assigned", "tempBadgeAssigned_");
        employeeTable_.put("pin_number", "pinNumber_");
        employeeTable_.put("shift", "shift_");
        employeeTable_.put("pay_code", "payCode_");
        employeeTable_.put("occupation", "occupation_");
        employeeTable_.put("direct_indirect", "directIndirect_");
        employeeTable_.put("team", "team_");
        employeeTable_.put("loan_department", "loanDepartment_");
        employeeTable_.put("loan_section", "loanSection_");
        employeeTable_.put("loan_group", "loanGroup_");
        // All seven tc keys point at the array field, but getDataFromTable diverts any tc name
        // before it reaches getField, so these entries are never used to read the array by
        // reflection.
        employeeTable_.put("tc1", "transactionClasses_");
        employeeTable_.put("tc2", "transactionClasses_");
        employeeTable_.put("tc3", "transactionClasses_");
        employeeTable_.put("tc4", "transactionClasses_");
        employeeTable_.put("tc5", "transactionClasses_");
        employeeTable_.put("tc6", "transactionClasses_");
        employeeTable_.put("tc7", "transactionClasses_");
        employeeTable_.put("tids", "tids_");
        employeeTable_.put("suspend_date", "suspendDate_");
        employeeTable_.put("last_name", "lastName_");
        employeeTable_.put("first_name", "firstName_");
        employeeTable_.put("middle_name", "middleName_");
        employeeTable_.put("ssn", "ssn_");
        employeeTable_.put("lmpeopls_number", "lmpeoplsNumber_");
        employeeTable_.put("peopls_number", "peoplsNumber_");
        employeeTable_.put("stars_number", "starsNumber_");
        employeeTable_.put("nt_login_id", "ntLoginId_");
        employeeTable_.put("physical_badge_number", "physicalBadgeNumber_");
        employeeTable_.put("issue_number", "issueNumber_");
        employeeTable_.put("site_code", "siteCode_");
        // Mixed-case keys such as this one and the four below must be passed with the same
        // capitals; "badge_type" would not match and the lookup would return null.
        employeeTable_.put("Badge_type", "badgeType_");
        employeeTable_.put("hire_date", "hireDate_");
        employeeTable_.put("issue_date", "issueDate_");
        employeeTable_.put("expire_date", "expireDate_");
        employeeTable_.put("Bargaining_unit", "bargainingUnit_");
        employeeTable_.put("glue_Id", "glueId_");
        employeeTable_.put("facility_Code", "facilityCode_");
        employeeTable_.put("long_Prox_Number", "longProxNumber_");
    }

    /**
     * Looks the column up in employeeTable_ and reads that field of this object by reflection. Any
     * failure yields null: an unknown column (the map returns null and getDeclaredField throws), a
     * field whose value is not a String, or a map that has not been built.
     */
    private String getField(String columnName)
    {
        String fieldData = null;
        try
        {
            // getDeclaredField searches only the runtime class's own declarations, so on a
            // subclass instance these fields are not found and the result is null.
            Class tmp = this.getClass();
            String fieldName = (String) employeeTable_.get(columnName);
            fieldData = (String) tmp.getDeclaredField(fieldName).get(this);
        }
        catch (Exception ex)
        {
            // Every exception is swallowed here, so a caller cannot tell an unknown column from a
            // field whose value is null.
            fieldData = null;
        }
        return fieldData;
    }

    /**
     * Returns the value stored for a column name, or null when the column is unknown or its value
     * is unset. A null columnName throws NullPointerException at the trim.
     */
    public String getDataFromTable(String columnName)
    {
        String strData = null;
        // Trimming lets padded names match; for example " shift " becomes "shift" and maps to
        // shift_.
        columnName = columnName.trim();
        // The map is rebuilt here on the first call, or on the next call after clearTable.
        if (employeeTable_ == null)
            initializeTable();

        // This test ignores case, while the map lookup does not, so "TC3" still reaches the array
        // branch. There, "tc4" is parsed from its third character as 4, minus one gives 3, and
        // slot 3 of transactionClasses_ is returned.
        if (!(columnName.equalsIgnoreCase("tc1") ||
                columnName.equalsIgnoreCase("tc2") ||
                columnName.equalsIgnoreCase("tc3") ||
                columnName.equalsIgnoreCase("tc4") ||
                columnName.equalsIgnoreCase("tc5") ||
                columnName.equalsIgnoreCase("tc6") ||
                columnName.equalsIgnoreCase("tc7")))
        {
            // Every other name, unknown ones included, goes through reflection and comes back null
            // on any failure.
            strData = getField(columnName);
        }
        else
        {
            // tc1..tc7 map to indices 0..6
            strData = getTransactionClasses(Integer.parseInt(columnName.substring(2)) - 1);
        }
        return strData;
    }

    /**
     * Drops the map so it can be garbage collected. It does nothing when no map exists, and a
     * later getDataFromTable rebuilds the map.
     */
    public void clearTable()
    {
        if (employeeTable_ != null)
        {
            employeeTable_.clear();
            employeeTable_ = null;
        }
    }

    //	=========================================================
    //	Property Methods
    //	=========================================================
    public String getProxNumber()
    {
        return proxNumber_;
    }

    public void setProxNumber(String _proxNumber)
    {
        proxNumber_ = _proxNumber;
    }

    public String getTemporaryBadgeFlag()
    {
        return temporaryBadgeFlag_;
    }

    public void setTemporaryBadgeFlag(String _temporaryBadgeFlag)
    {
        temporaryBadgeFlag_ = _temporaryBadgeFlag;
    }

    public String getTempBadgeAssigned()
    {
        return tempBadgeAssigned_;
    }

    public void setTempBadgeAssigned(String _tempBadgeAssigned)
    {
        tempBadgeAssigned_ = _tempBadgeAssigned;
    }

    public String getPinNumber()
    {
        return pinNumber_;
    }

    public void setPinNumber(String _pinNumber)
    {
        pinNumber_ = _pinNumber;
    }

    public String getShift()
    {
        return shift_;
    }

    public void setShift(String _shift)
    {
        shift_ = _shift;
    }

    public String getPayCode()
    {
        return payCode_;
    }

    public void setPayCode(String _payCode)
    {
        payCode_ = _payCode;
    }

    public String getOccupation()
    {
        return occupation_;
    }

    public void setOccupation(String _occupation)
    {
        occupation_ = _occupation;
    }

    public String getDirectIndirect()
    {
        return directIndirect_;
    }

    public void setDirectIndirect(String _directIndirect)
    {
        directIndirect_ = _directIndirect;
    }

    public String getTeam()
    {
        return team_;
    }

    public void setTeam(String _team)
    {
        team_ = _team;
    }

    public String getLoanDepartment()
    {
        return loanDepartment_;
    }

    public void setLoanDepartment(String _loanDepartment)
    {
        loanDepartment_ = _loanDepartment;
    }

    public String getLoanSection()
    {
        return loanSection_;
    }

    public void setLoanSection(String _loanSection)
    {
        loanSection_ = _loanSection;
    }

    public String getLoanGroup()
    {
        return loanGroup_;
    }

    public void setLoanGroup(String _loanGroup)
    {
        loanGroup_ = _loanGroup;
    }

    /**
     * Returns the internal array itself, not a copy, so changes made through it show up in later
     * tc lookups.
     */
    public String[] getTransactionClasses()
    {
        return transactionClasses_;
    }

    /**
     * Column tcN reads index N-1. An index outside the array's bounds throws
     * ArrayIndexOutOfBoundsException, and getDataFromTable does not catch it.
     */
    public String getTransactionClasses(int index)
    {
        return transactionClasses_[index];
    }

    /**
     * Stores the caller's array reference. An array shorter than seven makes the higher tc columns
     * throw, and a null array makes every tc lookup throw.
     */
    public void setTransactionClasses(String[] _transactionClasses)
    {
        transactionClasses_ = _transactionClasses;
    }

    /**
     * Writes one slot in place, using the same 0-based index and bounds as the getter, so tc1 is
     * index 0.
     */
    public void setTransactionClasses(String _transactionClasses, int index)
    {
        transactionClasses_[index] = _transactionClasses;
    }

    public String getTids()
    {
        return tids_;
    }

    public void setTids(String _tids)
    {
        tids_ = _tids;
    }

    public String getSuspendDate()
    {
        return suspendDate_;
    }

    public void setSuspendDate(String _suspendDate)
    {
        suspendDate_ = _suspendDate;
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

    public String getMiddleName()
    {
        return middleName_;
    }

    public void setMiddleName(String _middleName)
    {
        middleName_ = _middleName;
    }

    public String getSsn()
    {
        return ssn_;
    }

    public void setSsn(String _ssn)
    {
        ssn_ = _ssn;
    }

    public String getLmpeoplsNumber()
    {
        return lmpeoplsNumber_;
    }

    public void setLmpeoplsNumber(String _lmpeoplsNumber)
    {
        lmpeoplsNumber_ = _lmpeoplsNumber;
    }

    public String getPeoplsNumber()
    {
        return peoplsNumber_;
    }

    public void setPeoplsNumber(String _peoplsNumber)
    {
        peoplsNumber_ = _peoplsNumber;
    }

    public String getStarsNumber()
    {
        return starsNumber_;
    }

    public void setStarsNumber(String _starsNumber)
    {
        starsNumber_ = _starsNumber;
    }

    public String getNtLoginId()
    {
        return ntLoginId_;
    }

    public void setNtLoginId(String _ntLoginId)
    {
        ntLoginId_ = _ntLoginId;
    }

    public String getPhysicalBadgeNumber()
    {
        return physicalBadgeNumber_;
    }

    public void setPhysicalBadgeNumber(String _physicalBadgeNumber)
    {
        physicalBadgeNumber_ = _physicalBadgeNumber;
    }

    public String getIssueNumber()
    {
        return issueNumber_;
    }

    public void setIssueNumber(String _issueNumber)
    {
        issueNumber_ = _issueNumber;
    }

    public String getSiteCode()
    {
        return siteCode_;
    }

    public void setSiteCode(String _siteCode)
    {
        siteCode_ = _siteCode;
    }

    public String getBadgeType()
    {
        return badgeType_;
    }

    public void setBadgeType(String _badgeType)
    {
        badgeType_ = _badgeType;
    }

    public String getHireDate()
    {
        return hireDate_;
    }

    public void setHireDate(String _hireDate)
    {
        hireDate_ = _hireDate;
    }

    public String getIssueDate()
    {
        return issueDate_;
    }

    public void setIssueDate(String _issueDate)
    {
        issueDate_ = _issueDate;
    }

    public String getExpireDate()
    {
        return expireDate_;
    }

    public void setExpireDate(String _expireDate)
    {
        expireDate_ = _expireDate;
    }

    public String getBargainingUnit()
    {
        return bargainingUnit_;
    }

    public void setBargainingUnit(String _bargainingUnit)
    {
        bargainingUnit_ = _bargainingUnit;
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

    public String getDepartment()
    {
        return Department_;
    }

    public void setDepartment(String _department)
    {
        Department_ = _department;
    }
}
