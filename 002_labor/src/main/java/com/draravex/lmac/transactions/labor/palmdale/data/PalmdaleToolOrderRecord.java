/*
 * Serializable holder for a tool order number, part number and ada detail, with a success flag and
 * a message. The constructor sets the three strings to empty, while message starts as null and
 * success as false. The fields are public as well as exposed through getters and setters.
 */
package com.draravex.lmac.transactions.labor.palmdale.data;

import java.io.Serializable;

public class PalmdaleToolOrderRecord implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean success;
	
	public String toolOrderNumber;
	public String partNumber;
	public String adaDetail;
	public String message;
	
	/**
	 * Only these three fields start as empty strings, so their getters never return null until a
	 * setter stores null.
	 */
	public PalmdaleToolOrderRecord(){
		this.setToolOrderNumber("");
		this.setPartNumber("");
		this.setAdaDetail("");
	}

	public String getToolOrderNumber() {
		return toolOrderNumber;
	}

	public void setToolOrderNumber(String toolOrderNumber) {
		this.toolOrderNumber = toolOrderNumber;
	}

	public String getPartNumber() {
		return partNumber;
	}

	public void setPartNumber(String partNumber) {
		this.partNumber = partNumber;
	}
	
	public String getAdaDetail() {
		return adaDetail;
	}

	public void setAdaDetail(String adaDetail) {
		this.adaDetail = adaDetail;
	}

	
	/**
	 * Reads false until setSuccess is called, because the constructor leaves the default.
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
