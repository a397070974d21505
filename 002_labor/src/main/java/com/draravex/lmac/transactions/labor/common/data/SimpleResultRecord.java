/*
 * Carries the outcome of a labor transaction as a success flag, an optional message text and an
 * integer message code. The code constants match ResultRecord's message codes by name and value,
 * but as ints, so callers compare them with == rather than equals. A new record reports failure
 * with code 0 (OK) and no message, so whoever builds the result must set each part.
 */
package com.draravex.lmac.transactions.labor.common.data;

import java.io.Serializable;

public class SimpleResultRecord implements Serializable {
    
    private static final long serialVersionUID = 1L;    
	/**
	 * Stays false until setSuccess(true) is called.
	 */
	protected boolean success_;
    /**
     * Null until set, so readers must check for null before using the text.
     */
    protected String message_;
    /**
     * Meant to hold one of the MESSAGE_CODE constants, but any int is accepted.
     */
    protected int  messageCode_;
    
    /**
     * The message codes
     */
    public static final int MESSAGE_CODE_OK                 = 0;
    public static final int MESSAGE_CODE_BADGE_NOT_ON_FILE  = 1;
    public static final int MESSAGE_CODE_TEMP_BADGE_ISSUE_ERROR = 2;
    public static final int MESSAGE_CODE_UNAUTHORIZED_FUNCTION  = 3;
    public static final int MESSAGE_CODE_UNAUTHORIZED_TERMINAL  = 16;
    public static final int MESSAGE_CODE_EMPLOYEE_FILE_ERROR  = 17;
    public static final int MESSAGE_CODE_TEMPORARY_FILE_ERROR  = 19;
    public static final int MESSAGE_CODE_INVALID_BADGE_ERROR = 70;
    public static final int MESSAGE_CODE_INVALID_PERMANENT_BADGE = 71;
    public static final int MESSAGE_CODE_BADGE_ISSUE_ERROR = 72;
    public static final int MESSAGE_CODE_TEMP_BADGE_EXPIRED = 94;
    public static final int MESSAGE_CODE_TEMP_BADGE_DEACTIVATED = 95;
    public static final int MESSAGE_CODE_BADGE_EXPIRED = 426;
    public static final int MESSAGE_CODE_EMPLOYEE_SUSPENDED = 434;
    public static final int MESSAGE_CODE_OTHER_ERROR = 1000;
    
	/**
     * SimpleResultRecord constructor
     */
    public SimpleResultRecord(){
        // Success is not implied by the OK code: isSuccess() returns false until a caller sets it.
        setSuccess(false);
        setMessage(null);
        setMessageCode(MESSAGE_CODE_OK);
    }

    /**
     * Get the success flag
     */
    public boolean isSuccess(){
        return success_;

    }
    
    /**
     * Set the success flag
     */
    public void setSuccess(boolean _success){
        success_ = _success;

    }
    
    /**
     * Get the message
     */
    public String getMessage(){
        return message_;

    }
    
    /**
     * Set the message
     */
    public void setMessage(String _message){
        message_ = _message;

    }
        
    /**
     * Get the message code
     */
    public int  getMessageCode(){
        return messageCode_;

    }
    
    /**
     * Set the message code
     */
    public void setMessageCode(int  _messageCode){
        // Stored without a range check, so an unlisted value such as 5 is kept as given.
        messageCode_ = _messageCode;

    }
    
}
