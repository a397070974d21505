/*
 * Serializable holder for a task center, department and labor flag, plus a success flag and
 * message. Values are set through public fields or the matching accessors. The constructor starts
 * the strings empty and success false.
 */
package com.draravex.lmac.common.fortworth.common;

import java.io.Serializable;

/**
 * With all fields public and none transient, any field can be written directly, and all of them
 * are included in default serialization.
 */
public class TaskCenterRecord implements Serializable
{
    //	=========================================================
    //	Member Variables
    //	=========================================================
    public String taskCenter;
    public String department;
    public String laborFlag;
    /**
     * Starts false, so getSuccess returns false until setSuccess(true) is called or the field is
     * written directly.
     */
    public boolean success;
    public String message;

    //	=========================================================
    //	Constructors
    //	=========================================================
    public TaskCenterRecord()
    {
        setTaskCenter("");
        setDepartment("");
        setLaborFlag("");
        setSuccess(false);
        // message starts as an empty string, not null, so callers can read it on a fresh record
        // without a null check.
        setMessage("");
    }


    //	=========================================================
    //	Property Methods
    //	=========================================================
    public String getTaskCenter()
    {
        return taskCenter;
    }

    public void setTaskCenter(String taskCenter)
    {
        this.taskCenter = taskCenter;
    }

    public String getDepartment()
    {
        return department;
    }

    public void setDepartment(String department)
    {
        this.department = department;
    }

    public String getLaborFlag()
    {
        return laborFlag;
    }

    public void setLaborFlag(String laborFlag)
    {
        this.laborFlag = laborFlag;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    /**
     * Returns the public success field, which callers may also have written directly without this
     * setter.
     */
    public boolean getSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }
}
