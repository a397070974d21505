/*
 * Holds one employee's badge, pay, loan, identity and site data as protected string fields with
 * plain accessors, and lets callers read most fields by a column name. getDataFromTable builds a
 * map from column name to Java field name on first use, then reads the named field by reflection.
 * The seven tcN columns instead index the transactionClasses_ array. clearTable drops the map, so
 * the next lookup builds it again. The constructor sets every scalar field except team_ to an
 * empty string, leaves team_ null, and leaves the array's seven slots null.
 */
package com.draravex.lmac.transactions.labor.common.data;

import java.io.Serializable;
import java.util.Hashtable;

//******************************************************************************        
//
//  MODULE: 
//      File name: EmployeeRecord.java
//
//  DESCRIPTION: 
//      This module will maintain employment data
//
//******************************************************************************

public class EmployeeRecord implements Serializable
{
 private static final long serialVersionUID = 1L;
    /**
     * Each field name here must match the value strings in initializeTable exactly, because
     * getField finds fields by name through reflection. Renaming a field without updating the map
     * makes its column read null.
     */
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
     * Starts with seven null slots. The whole-array setter can swap in an array of any length, and
     * the indexed accessors then follow that array's bounds.
     */
    protected String [] transactionClasses_ = new String [7];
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
     * Department_ has no entry in the column map, so it can be read only through getDepartment and
     * never by column name.
     */
    protected String Department_;


    // Maps column names to the names of the fields holding their values
    protected Hashtable  employeeTable_;


    /**
     * employeeTable_ is left null so that the column map is built only when getDataFromTable is
     * first called.
     */
    public EmployeeRecord()
    {
        setProxNumber("");
        setTemporaryBadgeFlag("");
        setTempBadgeAssigned("");
        setPinNumber("");
        setShift("");
        setPayCode("");
        setOccupation("");
        setDirectIndirect("");
        // team_ alone starts null, so getTeam and the "team" column return null, not empty text,
        // until it is set.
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
        employeeTable_ = null;

    }

    /**
     * Puts 40 entries. Keys must be passed exactly as written, including the spelling
     * "temportary_badge_flag" and the capitals in "Badge_type", "Bargaining_unit", "glue_Id",
     * "facility_Code" and "long_Prox_Number". The seven tc keys all name the array field, which
     * cannot be cast to String, so getDataFromTable routes those columns elsewhere.
     */
    private void initializeTable()
    {
        employeeTable_ = new Hashtable(40);

        employeeTable_.put("prox_number"              ,"proxNumber_");                 
        employeeTable_.put("temportary_badge_flag"    ,"temporaryBadgeFlag_");         
        employeeTable_.put("temp_badge_assigned"      ,"tempBadgeAssigned_");          
        employeeTable_.put("pin_number"               ,"pinNumber_");                  
        employeeTable_.put("shift"                    ,"shift_");                      
        employeeTable_.put("pay_code"                 ,"payCode_");                    
        employeeTable_.put("occupation"               ,"occupation_");                 
        employeeTable_.put("direct_indirect"          ,"directIndirect_");             
        employeeTable_.put("team"                     ,"team_");                       
        employeeTable_.put("loan_department"          ,"loanDepartment_");             
        employeeTable_.put("loan_section"             ,"loanSection_");                
        employeeTable_.put("loan_group"               ,"loanGroup_");                  
        employeeTable_.put("tc1"                      ,"transactionClasses_");         
        employeeTable_.put("tc2"                      ,"transactionClasses_");         
        employeeTable_.put("tc3"                      ,"transactionClasses_");         
        employeeTable_.put("tc4"                      ,"transactionClasses_");         
        employeeTable_.put("tc5"                      ,"transactionClasses_");         
        employeeTable_.put("tc6"                      ,"transactionClasses_");         
        employeeTable_.put("tc7"                      ,"transactionClasses_");         
        employeeTable_.put("tids"                     ,"tids_");                       
        employeeTable_.put("suspend_date"             ,"suspendDate_");                
        employeeTable_.put("last_name"                ,"lastName_");                   
        employeeTable_.put("first_name"               ,"firstName_");                  
        employeeTable_.put("middle_name"              ,"middleName_");                 
        employeeTable_.put("ssn"                      ,"ssn_");                        
        employeeTable_.put("lmpeopls_number"          ,"lmpeoplsNumber_");             
        employeeTable_.put("peopls_number"            ,"peoplsNumber_");               
        employeeTable_.put("stars_number"             ,"starsNumber_");                
        employeeTable_.put("nt_login_id"              ,"ntLoginId_");                  
        employeeTable_.put("physical_badge_number"    ,"physicalBadgeNumber_");        
        employeeTable_.put("issue_number"             ,"issueNumber_");                
        employeeTable_.put("site_code"                ,"siteCode_");                   
        employeeTable_.put("Badge_type"               ,"badgeType_");                  
        employeeTable_.put("hire_date"                ,"hireDate_");                   
        employeeTable_.put("issue_date"               ,"issueDate_");                  
        employeeTable_.put("expire_date"              ,"expireDate_");                 
        employeeTable_.put("Bargaining_unit"          ,"bargainingUnit_");             
        employeeTable_.put("glue_Id"                  ,"glueId_");                     
        employeeTable_.put("facility_Code"            ,"facilityCode_");               
        employeeTable_.put("long_Prox_Number"         ,"longProxNumber_");            
    }

    /**
     * Looks up the Java field name, then reads that field declared on the runtime class by
     * reflection. Any failure gives null instead of an exception. Failures include an unknown
     * column giving a null field name, a field not declared on the subclass that getClass returns,
     * or a value that is not a String, such as the tc array.
     */
    private String getField(String columnName)
    {
        String fieldData = null;
        try
        {
            @SuppressWarnings("rawtypes")
			Class tmp = this.getClass();
            String fieldName = (String)employeeTable_.get(columnName);
            return((String)(tmp.getDeclaredField(fieldName).get(this)));
        }
        catch (Exception ex)
        {
        }
        return fieldData;
    }

    /**
     * name must be non-null and is trimmed before lookup. The tc test ignores case, but other
     * columns go through the case-sensitive table, so "TC1" works while "SHIFT" returns null. The
     * digit after "tc" is 1-based, so "tc1" reads slot 0 and "tc3" reads slot 2.
     */
    public String getDataFromTable(String name)
    {
        String strData = null;
        String columnName = name.trim();
        // Builds the map on first use, and again after clearTable has dropped it.
        if (employeeTable_ == null)
            initializeTable();

        // tc columns are checked before the map because their entries point at the whole array.
        // For example, "tc4" parses "4" and reads slot 3, and a slot never set returns null.
        if ( columnName.equalsIgnoreCase("tc1") ||
             columnName.equalsIgnoreCase("tc2") ||
             columnName.equalsIgnoreCase("tc3") ||
             columnName.equalsIgnoreCase("tc4") ||
             columnName.equalsIgnoreCase("tc5") ||
             columnName.equalsIgnoreCase("tc6") ||
             columnName.equalsIgnoreCase("tc7") )
            strData = getTransactionClasses(Integer.parseInt(columnName.substring(2)) - 1);
        else
            strData = getField(columnName);

        return strData;
    }

    /**
     * Does nothing when the map was never built. Otherwise it empties and drops the map so the
     * next lookup rebuilds it; field values are not changed.
     */
    public  void clearTable()
    {
        if (employeeTable_ != null)
        {
            employeeTable_.clear();
            employeeTable_ = null;
        }

    }

    public String getProxNumber()
    {
        return proxNumber_;
    }

    public void setProxNumber(String _proxNumber)
    {
        this.proxNumber_ = _proxNumber;
    }

    public String getTemporaryBadgeFlag()
    {
        return temporaryBadgeFlag_;
    }

    public void setTemporaryBadgeFlag(String _temporaryBadgeFlag)
    {
        this.temporaryBadgeFlag_ = _temporaryBadgeFlag;
    }

    public String getTempBadgeAssigned()
    {
        return tempBadgeAssigned_;
    }

    public void setTempBadgeAssigned(String _tempBadgeAssigned)
    {
        this.tempBadgeAssigned_ = _tempBadgeAssigned;
    }

    public String getPinNumber()
    {
        return pinNumber_;
    }

    public void setPinNumber(String _pinNumber)
    {
        this.pinNumber_ = _pinNumber;
    }

    public String getShift()
    {
        return shift_;
    }

    public void setShift(String _shift)
    {
        this.shift_ = _shift;
    }

    public String getPayCode()
    {
        return payCode_;
    }

    public void setPayCode(String _payCode)
    {
        this.payCode_ = _payCode;
    }

    public String getOccupation()
    {
        return occupation_;
    }

    public void setOccupation(String _occupation)
    {
        this.occupation_ = _occupation;
    }

    public String getDirectIndirect()
    {
        return directIndirect_;
    }

    public void setDirectIndirect(String _directIndirect)
    {
        this.directIndirect_ = _directIndirect;
    }

    public String getTeam()
    {
        return team_;
    }

    public void setTeam(String _team)
    {
        this.team_ = _team;
    }

    public String getLoanDepartment()
    {
        return loanDepartment_;
    }

    public void setLoanDepartment(String _loanDepartment)
    {
        this.loanDepartment_ = _loanDepartment;
    }

    public String getLoanSection()
    {
        return loanSection_;
    }

    public void setLoanSection(String _loanSection)
    {
        this.loanSection_ = _loanSection;
    }

    public String getLoanGroup()
    {
        return loanGroup_;
    }

    public void setLoanGroup(String _loanGroup)
    {
        this.loanGroup_ = _loanGroup;
    }

    /**
     * Returns the array field itself, so writes through the returned array change this record.
     */
    public String[] getTransactionClasses()
    {
        return transactionClasses_;
    }

    /**
     * index is 0-based and must be below the array's length, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getTransactionClasses(int index)
    {
        return transactionClasses_[index];
    }

    /**
     * Stores the given array itself. A shorter array makes the higher tc columns throw from
     * getDataFromTable, and a null array makes every tc lookup fail there too.
     */
    public void setTransactionClasses(String [] _transactionClasses)
    {
        this.transactionClasses_ = _transactionClasses;
    }

    /**
     * Writes one 0-based slot of whichever array is currently stored.
     */
    public void setTransactionClasses(String _transactionClasses,
                                      int    index)
    {
        this.transactionClasses_[index] = _transactionClasses;
    }

    public String getTids()
    {
        return tids_;
    }

    public void setTids(String _tids)
    {
        this.tids_ = _tids;
    }

    public String getSuspendDate()
    {
        return suspendDate_;
    }

    public void setSuspendDate(String _suspendDate)
    {
        this.suspendDate_ = _suspendDate;
    }

    public String getLastName()
    {
        return lastName_;
    }

    public void setLastName(String _lastName)
    {
        this.lastName_ = _lastName;
    }

    public String getFirstName()
    {
        return firstName_;
    }

    public void setFirstName(String _firstName)
    {
        this.firstName_ = _firstName;
    }

    public String getMiddleName()
    {
        return middleName_;
    }

    public void setMiddleName(String _middleName)
    {
        this.middleName_ = _middleName;
    }

    public String getSsn()
    {
        return ssn_;
    }

    public void setSsn(String _ssn)
    {
        this.ssn_ = _ssn;
    }

    public String getLmpeoplsNumber()
    {
        return lmpeoplsNumber_;
    }

    public void setLmpeoplsNumber(String _lmpeoplsNumber)
    {
        this.lmpeoplsNumber_ = _lmpeoplsNumber;
    }

    public String getPeoplsNumber()
    {
        return peoplsNumber_;
    }

    public void setPeoplsNumber(String _peoplsNumber)
    {
        this.peoplsNumber_ = _peoplsNumber;
    }

    public String getStarsNumber()
    {
        return starsNumber_;
    }

    public void setStarsNumber(String _starsNumber)
    {
        this.starsNumber_ = _starsNumber;
    }

    public String getNtLoginId()
    {
        return ntLoginId_;
    }

    public void setNtLoginId(String _ntLoginId)
    {
        this.ntLoginId_ = _ntLoginId;
    }

    public String getPhysicalBadgeNumber()
    {
        return physicalBadgeNumber_;
    }

    public void setPhysicalBadgeNumber(String _physicalBadgeNumber)
    {
        this.physicalBadgeNumber_ = _physicalBadgeNumber;
    }

    public String getIssueNumber()
    {
        return issueNumber_;
    }

    public void setIssueNumber(String _issueNumber)
    {
        this.issueNumber_ = _issueNumber;
    }

    public String getSiteCode()
    {
        return siteCode_;
    }

    public void setSiteCode(String _siteCode)
    {
        this.siteCode_ = _siteCode;
    }

    public String getBadgeType()
    {
        return badgeType_;
    }

    public void setBadgeType(String _badgeType)
    {
        this.badgeType_ = _badgeType;
    }

    public String getHireDate()
    {
        return hireDate_;
    }

    public void setHireDate(String _hireDate)
    {
        this.hireDate_ = _hireDate;
    }

    public String getIssueDate()
    {
        return issueDate_;
    }

    public void setIssueDate(String _issueDate)
    {
        this.issueDate_ = _issueDate;
    }

    public String getExpireDate()
    {
        return expireDate_;
    }

    public void setExpireDate(String _expireDate)
    {
        this.expireDate_ = _expireDate;
    }

    public String getBargainingUnit()
    {
        return bargainingUnit_;
    }

    public void setBargainingUnit(String _bargainingUnit)
    {
        this.bargainingUnit_ = _bargainingUnit;
    }

    public String getGlueId()
    {
        return glueId_;
    }

    public void setGlueId(String _glueId)
    {
        this.glueId_ = _glueId;
    }

    public String getFacilityCode()
    {
        return facilityCode_;
    }

    public void setFacilityCode(String _facilityCode)
    {
        this.facilityCode_ = _facilityCode;
    }

    public String getLongProxNumber()
    {
        return longProxNumber_;
    }

    public void setLongProxNumber(String _longProxNumber)
    {
        this.longProxNumber_ = _longProxNumber;
    }

    public String getDepartment()
    {
        return Department_;
    }

    /**
     * Writes Department_, which only this setter and the constructor touch, since the column map
     * does not list it.
     */
    public void setDepartment(String _department)
    {
        this.Department_ = _department;
    }

}
