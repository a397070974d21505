/*
 * Holds a department, its overhead pool and a site code as strings, plus success and message
 * result fields. The constructor starts all three data fields as null. Each of the three site
 * checks compares the code with a single letter, ignoring case.
 */
package com.draravex.lmac.transactions.labor.common.data;

import java.io.Serializable;

//******************************************************************************        
//
//  MODULE: 
//      File name: DepartmentRecord.java
//
//  DESCRIPTION: 
//      This module will maintain data about departments
//
//******************************************************************************

public class DepartmentRecord implements Serializable
{
 private static final long serialVersionUID = 1L;
    public DepartmentRecord()
    {
        // Null rather than empty, so every site check returns false and every getter returns null
        // until a value is set.
        setDepartment(null);
        setOverheadPool(null);
        setSiteCode(null);
    }
    
    /**
     * True only when the code equals "F" or "f". The trim is used only in the length test and not
     * before the comparison, so " F" with a leading space returns false.
     */
    public boolean isFortWorth()
    {
        boolean valid = false;
        valid = ((getSiteCode() != null) &&
                 (getSiteCode().trim().length() > 0) &&
                 (getSiteCode().equalsIgnoreCase("F")));
        return valid;
    }

    /**
     * Same rule as the check above, with the letter "M".
     */
    public boolean isMarietta()
    {
        boolean valid = false;
        valid = ((getSiteCode() != null) &&
                 (getSiteCode().trim().length() > 0) &&
                 (getSiteCode().equalsIgnoreCase("M")));
        return valid;
    }

    /**
     * Same rule again, with the letter "P".
     */
    public boolean isPalmdale()
    {
        boolean valid = false;
        valid = ((getSiteCode() != null) &&
                 (getSiteCode().trim().length() > 0) &&
                 (getSiteCode().equalsIgnoreCase("P")));
        return valid;
    }
    
    public String getDepartment()
    {
        return department;
    }

    public void setDepartment(String department)
    {
        this.department = department;
    }

    public String getOverheadPool()
    {
        return overheadPool;
    }

    public void setOverheadPool(String overheadPool)
    {
        this.overheadPool = overheadPool;
    }

    public String getSiteCode()
    {
        return siteCode;
    }

    public void setSiteCode(String siteCode)
    {
        this.siteCode = siteCode;
    }

    public boolean getSuccess()
    {
        return this.success;
    }
    public void setSuccess(boolean success)
    {
        this.success = success;
    }
    
    /*
     * Output message
     */
    public String getMessage()
    {
        return this.message;
    }
    public void setMessage(String message)
    {
        this.message = message;
    }

    public boolean success;
    public String message;
    
    public String department;
    public String overheadPool;
    public String siteCode;
}
