/*
 * Holds a task center, its department and a labor flag, plus a success flag and a message for the
 * lookup result. The constructor sets every string to empty and success to false, so the message
 * starts as an empty string, not null. The fields are public, so code can bypass the setters.
 */
package com.draravex.lmac.transactions.labor.common.data;

import java.io.Serializable;

public class TaskCenterRecord implements Serializable {

    private static final long serialVersionUID = 1L;    
    
    public String taskCenter;
    public String department;
    public String laborFlag;

    public boolean success;

    public String message;

    public TaskCenterRecord() {
        setTaskCenter("");
        setDepartment("");
        setLaborFlag("");
        setSuccess(false);
        setMessage("");
    }

    public String getTaskCenter() {
        return taskCenter;

    }

    public void setTaskCenter(String _taskCenter) {
        taskCenter = _taskCenter;

    }

    public String getDepartment() {
        return department;

    }

    public void setDepartment(String _department) {
        department = _department;

    }

    public String getLaborFlag() {
        return laborFlag;

    }

    public void setLaborFlag(String _laborFlag) {
        laborFlag = _laborFlag;

    }

    public String getMessage() {
        return message;

    }

    public void setMessage(String _message) {
        message = _message;

    }

    /**
     * Named getSuccess rather than isSuccess.
     */
    public boolean getSuccess() {
        return success;

    }

    public void setSuccess(boolean _success) {
        success = _success;

    }
}
