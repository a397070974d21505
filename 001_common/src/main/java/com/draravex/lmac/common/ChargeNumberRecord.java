/*
 * Plain serializable holder for one charge number's attributes: department/section/group, nine
 * category flag strings, start and stop dates, a quantity, and a success/message pair. The
 * isXxxValid methods only test whether a flag holds any non-blank text; they never read which
 * value it holds. Every field is public, so callers can skip the setters.
 */
package com.draravex.lmac.common;

import java.io.Serializable;

public class ChargeNumberRecord implements Serializable {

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
    
    /**
     * Dates and quantity are raw strings; nothing in this class parses or range-checks them.
     */
    public String startDate;
    public String stopDate;
    public String quantity;
    
    /**
     * Neither is set by the constructor, so a new record starts with success false and message
     * null rather than empty.
     */
    public boolean success;
    public String message;
    
    /** Creates a new instance of ChargeNumberRecord */
    public ChargeNumberRecord() {
        
        // Every string field except message starts as "", so its getter returns "" rather than
        // null until a caller sets it, and an unset flag tests as not valid.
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
        
        setStartDate("");
        setStopDate("");
        setQuantity("");
    }
    
    public boolean isFabwipValid() {
        
        boolean valid = false;
        
        // Valid means non-null with at least one non-whitespace character: null → false, "  "
        // trims to "" → false, " Y " → true.
        valid = ((getFabwipFlag() != null) && (getFabwipFlag().trim().length() > 0));
        
        return valid;
    }
    
    public boolean isWorkOrderValid() {
        
        boolean valid = false;
        
        // The null check must come first because trim() on a null flag, set through a setter or
        // the public field, would throw NullPointerException.
        valid = ((getWorkOrderFlag() != null) && (getWorkOrderFlag().trim().length() > 0));
        
        return valid;
    }
    
    public boolean isLoeValid() {
        
        boolean valid = false;
        
        valid = ((getLoeFlag() != null) && (getLoeFlag().trim().length() > 0));
        
        return valid;
    }
    
    public boolean isPsrValid() {
        
        boolean valid = false;
        
        valid = ((getPsrFlag() != null) && (getPsrFlag().trim().length() > 0));
        
        return valid;
    }
    
    
    public boolean isEngineeringValid() {
        
        boolean valid = false;
        
        valid = ((getEngineeringFlag() != null) && (getEngineeringFlag().trim().length() > 0));
        
        return valid;
    }
    
    /**
     * Same test as the other isXxxValid methods, applied to absenceFlag.
     */
    public boolean isAbsenseValid() {
        
        boolean valid = false;
        
        valid = ((getAbsenceFlag() != null) && (getAbsenceFlag().trim().length() > 0));
        
        return valid;
    }
    
    public boolean isIndirectValid() {
        
        boolean valid = false;
        
        valid = ((getIndirectFlag() != null) && (getIndirectFlag().trim().length() > 0));
        
        return valid;
    }
    
    public boolean isToolingValid() {
        
        boolean valid = false;
        
        valid = ((getToolingFlag() != null) && (getToolingFlag().trim().length() > 0));
        
        return valid;
    }
    
    public boolean isQarValid() {
        
        boolean valid = false;
        
        valid = ((getQarFlag() != null) && (getQarFlag().trim().length() > 0));
        
        return valid;
    }
    
    
    public String getChargeNumber() {
        
        return chargeNumber;
    }
    
    public void setChargeNumber(String _chargeNumber) {
        
        chargeNumber = _chargeNumber;
    }
    
    public String getDepartmentSectionGroup() {
        
        return departmentSectionGroup;
    }
    
    public void setDepartmentSectionGroup(String _departmentSectionGroup) {
        
        departmentSectionGroup = _departmentSectionGroup;
    }
    
    public String getFabwipFlag() {
        
        return fabwipFlag;
    }
    
    public void setFabwipFlag(String _fabwipFlag) {
        
        fabwipFlag = _fabwipFlag;
    }
    
    
    public String getWorkOrderFlag() {
        
        return workOrderFlag;
    }
    
    public void setWorkOrderFlag(String _workOrderFlag) {
        
        workOrderFlag = _workOrderFlag;
    }


    public String getLoeFlag() {
        
        return loeFlag;
    }
    
    public void setLoeFlag(String _loeFlag) {
        
        loeFlag = _loeFlag;
    }
    
    public String getPsrFlag() {
        
        return psrFlag;
    }
    
    public void setPsrFlag(String _psrFlag) {
        
        psrFlag = _psrFlag;
    }
    
    public String getEngineeringFlag() {
        
        return engineeringFlag;
    }
    
    public void setEngineeringFlag(String _engineeringFlag) {
        
        engineeringFlag = _engineeringFlag;
    }
    
    public String getAbsenceFlag() {
        
        return absenceFlag;
    }
    
    public void setAbsenceFlag(String _absenceFlag) {
        
        absenceFlag = _absenceFlag;
    }
    
    public String getIndirectFlag() {
        
        return indirectFlag;
    }
    
    public void setIndirectFlag(String _indirectFlag) {
        
        indirectFlag = _indirectFlag;
    }
    
    public String getToolingFlag() {
        
        return toolingFlag;
    }
    
    public void setToolingFlag(String _toolingFlag) {
        
        toolingFlag = _toolingFlag;
    }
    
    public String getQarFlag() {
        
        return qarFlag;
    }
    
    public void setQarFlag(String _qarFlag) {
        
        qarFlag = _qarFlag;
    }
    
    public String getStartDate() {
        
        return startDate;
    }
    
    public void setStartDate(String _startDate) {
        
        startDate = _startDate;
    }
    
    public String getStopDate() {
        
        return stopDate;
    }
    
    public void setStopDate(String _stopDate) {
        
        stopDate = _stopDate;
    }
    
    public String getQuantity() {
        
        return quantity;
    }
    
    public void setQuantity(String _quantity) {
        
        quantity = _quantity;
    }
    
    /**
     * This boolean getter is named getSuccess, where ResultRecord uses isSuccess.
     */
    public boolean getSuccess() {
        return success;
    }
    
    public void setSuccess(boolean success) {
        this.success = success;
    }
    
    public String getMessage() {
        return message;
    }
    
    public void setMessage(String message) {
        this.message = message;
    }
    
}
