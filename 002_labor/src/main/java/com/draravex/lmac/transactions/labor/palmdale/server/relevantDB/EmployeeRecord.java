/*
 * Holds one employee row's division, badge, last name and type as plain fields with getters and
 * setters, and does no database work itself.
 */
package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

public class EmployeeRecord
{
	protected String hme_Division_;
	protected String hme_Employee_;
	protected String hme_lname_;
	protected char hme_EmployeeType_;

	/**
	 * The strings start as null; the type is a char, which cannot be null, so it starts as a
	 * single space.
	 */
	public EmployeeRecord()
	{
		setHme_Division(null);
		setHme_Employee(null);
		setHme_lname(null);
		setHme_EmployeeType( ' ' );
	}

	public String getHme_Division()
	{
		return hme_Division_;
	}

	public void setHme_Division(String _hme_Division)
	{
		this.hme_Division_ = _hme_Division;
	}

	public String getHme_Employee()
	{
		return hme_Employee_;
	}

	public void setHme_Employee(String _hme_Employee)
	{
		this.hme_Employee_ = _hme_Employee;
	}

	public String getHme_lname()
	{
		return hme_lname_;
	}

	public void setHme_lname(String _hme_lname)
	{
		this.hme_lname_ = _hme_lname;
	}

	public char getHme_EmployeeType()
	{
		return hme_EmployeeType_;
	}

	public void setHme_EmployeeType(char _hme_EmployeeType)
	{
		this.hme_EmployeeType_ = _hme_EmployeeType;
	}
}
