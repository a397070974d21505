/*
 * Holds one charge number row as plain strings: the number, a department/section/group value, nine
 * category flag strings, start and stop dates and a quantity. It also carries a success flag and
 * message text. Each isXxxValid check reports only whether its flag holds any non-blank text, not
 * what that text says. The no-argument constructor sets every charge string to an empty string. As
 * a result, all nine checks start out false, and the getters return empty text rather than null
 * until a setter is called.
 */
package com.draravex.lmac.transactions.labor.common.data;

import java.io.Serializable;

//******************************************************************************        
//
//  MODULE: 
//      File name: ChargeNumberRecord.java
//
//  DESCRIPTION: 
//      This module will maintain data about charge numbers
//
//******************************************************************************

public class ChargeNumberRecord implements Serializable
{
 private static final long serialVersionUID = 1L;
    /**
     * Only the charge strings are set here; success keeps its default false and message its
     * default null.
     */
    public ChargeNumberRecord()
    {
        setChargeNumber("");
        setDepartmentSectionGroup("");
        setFabwipFlag("");
        setWorkOrderFlag("");
        setLoeFlag("");
        setPsrFlag("");
        setEngineeringFlag("");
        setAbsenceFlag("");
        setIndirectFlag("");
        setToolingFlag("");
        setQarFlag("");
        // Dates and quantity are kept as raw strings; nothing here checks their format or range.
        setStartDate("");
        setStopDate("");
        setQuantity("");
    }

    /**
     * A flag counts as set when it is non-null and has at least one non-whitespace character. For
     * example, " Y " gives true, while "" or "   " give false. The checks below repeat the same
     * rule, each for its own flag.
     */
    public boolean isFabwipValid()
    {
        boolean valid = false;
        valid = ((getFabwipFlag() != null) &&
                 (getFabwipFlag().trim().length() > 0));
        return valid;
    }

    public boolean isWorkOrderValid()
    {
        boolean valid = false;
        valid = ((getWorkOrderFlag() != null) &&
                 (getWorkOrderFlag().trim().length() > 0));
        return valid;
    }

    public boolean isLoeValid()
    {
        boolean valid = false;
        valid = ((getLoeFlag() != null) &&
                 (getLoeFlag().trim().length() > 0));
        return valid;
    }
    
    public boolean isPsrValid()
    {
        boolean valid = false;
        valid = ((getPsrFlag() != null) &&
                 (getPsrFlag().trim().length() > 0));
        return valid;
    }

    public boolean isEngineeringValid()
    {
        boolean valid = false;
        valid = ((getEngineeringFlag() != null) &&
                 (getEngineeringFlag().trim().length() > 0));
        return valid;
    }
    
    /**
     * Reads absenceFlag under the same non-blank rule as the other flag checks.
     */
    public boolean isAbsenseValid()
    {
        boolean valid = false;
        valid = ((getAbsenceFlag() != null) &&
                 (getAbsenceFlag().trim().length() > 0));
        return valid;
    }

    public boolean isIndirectValid()
    {
        boolean valid = false;
        valid = ((getIndirectFlag() != null) &&
                 (getIndirectFlag().trim().length() > 0));
        return valid;
    }

    public boolean isToolingValid()
    {
        boolean valid = false;
        valid = ((getToolingFlag() != null) &&
                 (getToolingFlag().trim().length() > 0));
        return valid;
    }

    public boolean isQarValid()
    {
        boolean valid = false;
        valid = ((getQarFlag() != null) &&
                 (getQarFlag().trim().length() > 0));
        return valid;
    }

    public String getChargeNumber()
    {
        return chargeNumber;
    }

    /**
     * Setters store the value as given, with no trim or null check, so a null passed in makes the
     * matching flag check return false.
     */
    public void setChargeNumber(String _chargeNumber)
    {
        chargeNumber = _chargeNumber;
    }

    public String getDepartmentSectionGroup()
    {
        return departmentSectionGroup;
    }

    public void setDepartmentSectionGroup(String _departmentSectionGroup)
    {
        departmentSectionGroup = _departmentSectionGroup;
    }

    public String getFabwipFlag()
    {
        return fabwipFlag;
    }

    public void setFabwipFlag(String _fabwipFlag)
    {
        fabwipFlag = _fabwipFlag;
    }

    public String getWorkOrderFlag()
    {
        return workOrderFlag;
    }

    public void setWorkOrderFlag(String _workOrderFlag)
    {
        workOrderFlag = _workOrderFlag;
    }

    public String getLoeFlag()
    {
        return loeFlag;
    }

    public void setLoeFlag(String _loeFlag)
    {
        loeFlag = _loeFlag;
    }

    public String getPsrFlag()
    {
        return psrFlag;
    }

    public void setPsrFlag(String _psrFlag)
    {
        psrFlag = _psrFlag;
    }

    public String getEngineeringFlag()
    {
        return engineeringFlag;
    }

    public void setEngineeringFlag(String _engineeringFlag)
    {
        engineeringFlag = _engineeringFlag;
    }

    public String getAbsenceFlag()
    {
        return absenceFlag;
    }

    public void setAbsenceFlag(String _absenceFlag)
    {
        absenceFlag = _absenceFlag;
    }
    
    public String getIndirectFlag()
    {
        return indirectFlag;
    }

    public void setIndirectFlag(String _indirectFlag)
    {
        indirectFlag = _indirectFlag;
    }
    
    public String getToolingFlag()
    {
        return toolingFlag;
    }

    public void setToolingFlag(String _toolingFlag)
    {
        toolingFlag = _toolingFlag;
    }
    
    public String getQarFlag()
    {
        return qarFlag;
    }

    public void setQarFlag(String _qarFlag)
    {
        qarFlag = _qarFlag;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public void setStartDate(String _startDate)
    {
        startDate = _startDate;
    }

    public String getStopDate()
    {
        return stopDate;
    }

    public void setStopDate(String _stopDate)
    {
        stopDate = _stopDate;
    }

    public String getQuantity()
    {
        return quantity;
    }

    public void setQuantity(String _quantity)
    {
        quantity = _quantity;
    }
    
    /**
     * Result accessors, kept apart from the charge data and never touched by the constructor.
     */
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
    
    /**
     * Both result fields are public, so code can write them directly without going through the
     * setters.
     */
    public boolean success;
    public String message;
    
    /**
     * All charge fields are public as well as reachable through the accessors, so the empty-string
     * defaults can be overwritten with null from outside.
     */
    public String chargeNumber;
    public String departmentSectionGroup;
    public String fabwipFlag;
    public String workOrderFlag;
    public String loeFlag;
    public String psrFlag;
    public String engineeringFlag;
    public String absenceFlag;
    public String indirectFlag;
    public String toolingFlag;
    public String qarFlag;
    public String startDate;
    public String stopDate;
    public String quantity;
}
