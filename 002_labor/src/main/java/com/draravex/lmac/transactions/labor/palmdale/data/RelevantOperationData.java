/*
 * Serializable holder for the order number, operation number, department and task center of one
 * operation, plus a success flag and a message. A new object reports success with an empty
 * message, and all four identifiers stay null until they are set. This differs from
 * PalmdaleToolOrderRecord, which starts failed with empty strings.
 */
package com.draravex.lmac.transactions.labor.palmdale.data;

import java.io.Serializable;

/**
 * object holding data relevant for an operation
 */

public class RelevantOperationData implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean success;
	public String message;
	
	public String orderNumber;
	public String operationNumber;
	public String department;
	public String taskCenter;

	/**
	 * Starts as a success with an empty message, so a failure must be recorded by calling
	 * setSuccess(false). The identifiers are null here, not empty.
	 */
	public RelevantOperationData() {
		setSuccess(true);
        setMessage("");
        setOrderNumber(null);
        setOperationNumber(null);
		setDepartment(null);
		setTaskCenter(null);
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String _orderNumber) {
		this.orderNumber = _orderNumber;
	}
	
	public String getOperationNumber() {
		return operationNumber;
	}

	public void setOperationNumber(String _operationNumber) {
		this.operationNumber = _operationNumber;
	}
	
	public String getDepartment() {
		return department;
	}
	
	public void setDepartment(String _department) {
		this.department = _department;
	}
	
	public String getTaskCenter() {
		return taskCenter;
	}
	
	public void setTaskCenter(String _taskCenter) {
		this.taskCenter = _taskCenter;
	}
	
	public void setSuccess(boolean success) {
		this.success = success;
	}
	
	public boolean getSuccess() {
		return success;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public String getMessage() {
		return message;
	}
}
