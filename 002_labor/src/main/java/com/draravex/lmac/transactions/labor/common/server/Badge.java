/*
 * Validates badge scans and runs badge lifecycle transactions, reading employees through the
 * Employee, TemporaryBadge and PendingBadge helpers and writing to the employee, temporary_badge,
 * pending_badge and QUEUE_BADGE_UPDATE tables. selectAndValidate is the core lookup behind
 * validate, validateWithFlag and verify. It resolves a prox or badge number to an EmployeeRecord,
 * falling back from employee to temporary badge to pending badge, then applies suspension, expiry
 * and transaction-class checks to fill a ResultRecord. The activate, suspend, issue and return
 * methods check the supervisor and employee before writing, then update tables and post outbound
 * records through inherited postF16Record and post2, LenelBadgeTxn and the static queue methods.
 * They do all of this on one connection from ConnectionManager, returned in a finally block, while
 * the *DbUpdate helpers and queue methods use the caller's connection.
 */
package com.draravex.lmac.transactions.labor.common.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.EmployeeRecord;
import com.draravex.lmac.transactions.labor.common.data.PendingBadgeRecord;
import com.draravex.lmac.transactions.labor.common.data.ResultRecord;
import com.draravex.lmac.transactions.labor.common.data.TemporaryBadgeRecord;
import com.draravex.lmac.transactions.labor.common.data.Utilities;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Vector;

import org.apache.log4j.Logger;

public class Badge extends HostUtilities{

	/**
	 * Width of one terminal id slot: setBadgeInfo cuts the TIDS_LENGTH (24) character string into
	 * slots at 0-7, 8-15 and 16 onward, and 3 × 8 = 24.
	 */
	public static final int LENGTH_TERMINAL_ID = 8;
	public static final int TIDS_LENGTH = 24;
	/**
	 * pendingBadgeUse pads the pending department to this width and splits it 3/1/3 into loan
	 * department, section and group.
	 */
	public static final int DEPT_LEN = 7;
	public static final int TOKENS_IN_TID = 3;
	// Permanent badge use an unauthorized terminal
	public static final String USE_AUTHORIZED_TERMINAL = "MUST USE AUTHORIZED TERMINAL";
	/**
	 * Badge type names: pendingBadgeUse compares the pending badge type case-insensitively against
	 * FOREIGN_NATIONAL, NON_EMPLOYEE, EMPLOYEE, VISITOR and VISITOR_ESCORT, and TEMPORARY is the
	 * type sent with temp badge card adds and removals.
	 */
	public static final String FOREIGN_NATIONAL = "FOREIGNNATIONAL";
	public static final String NON_EMPLOYEE = "NON-EMPLOYEE";
	public static final String TEMPORARY = "TEMPORARY";
	public static final String EMPLOYEE = "EMPLOYEE";
	public static final String VISITOR = "VISITOR";
	public static final String VISITOR_ESCORT = "VISITOR ESCORT";
 	/**
 	 * Transaction names handed to LenelBadgeTxn.insertByConnection: DEACTIVATE_CARD from
 	 * pendingBadgeUse, REMOVE_CARD from returnTemporaryBadge, ADD_CARD from issueTemporaryBadge
 	 * and SUSPEND_CARDHOLDER from activateBadge and suspendBadge.
 	 */
 	public static final String DEACTIVATE_CARD = "DEACTIVATE_CARD";
 	public static final String REMOVE_CARD = "REMOVE_CARD";
 	public static final String ADD_CARD = "ADD_CARD";
 	public static final String ADD_CARDHOLDER = "ADD_CARDHOLDER";
 	public static final String SUSPEND_CARDHOLDER = "SUSPEND_CARDHOLDER";
 	public static final String DB_ACCESS_ERROR = "CONTACT SUPERV - DATA ACCESS ERROR";
 	/**
 	 * Fifteen placeholders, bound in this order by queueIssueTemporaryBadgeTransaction and
 	 * queueReturnTemporaryBadgeTransaction: unique_id gets the SSN, then prox, badge numbers,
 	 * times, issue number, site, code, source, origin site, the issue and return request flags,
 	 * and long prox. TEMPORARY_BADGE_FLAG is fixed at 'Y' and SERVER_DATE_TIME comes from the
 	 * database's sysdate. Adding a column means renumbering every setString in both methods.
 	 */
 	public static String QUEUE_TEMPORARY_BADGE_UPDATE = "INSERT INTO QUEUE_BADGE_UPDATE "
															+ "(unique_id, PROX_NUMBER, "
															+ "physical_badge_number, "
															+ "assign_date_time, "
															+ "expire_date_time,  "
															+ "permanent_prox_number, "
															+ "emp_physical_badge_number, "
															+ "ISSUE_NUMBER, "
															+ "site_code, "
															+ "TRANSACTION_CODE, "
															+ "UPDATE_SOURCE, "
															+ "ORIGIN_SITE, "
															+ "ISSUE_TEMP_BADGE_REQUEST, "
															+ "RETURN_TEMP_BADGE_REQUEST, "
															+ "TEMPORARY_BADGE_FLAG, "
															+ "long_prox_number, "
															+ "SERVER_DATE_TIME ) "
															+ "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, 'Y', ?, sysdate)";
	
 	/**
 	 * Seven placeholders bound by queuePINUpdateTransaction, unique_id being the SSN found through
 	 * SELECT_SSN; PERMANENT_BADGE_FLAG and PIN_CHANGE_REQUEST are fixed at 'Y'.
 	 */
 	public static String QUEUE_PIN_UPDATE = "INSERT INTO QUEUE_BADGE_UPDATE "
			 								+ " (unique_id, physical_badge_number, site_code, pin_number, "
			 								+ " TRANSACTION_CODE, UPDATE_SOURCE, ORIGIN_SITE, PERMANENT_BADGE_FLAG, "
			 								+ " PIN_CHANGE_REQUEST, SERVER_DATE_TIME) values (?, ?, ?, ?, ?, ?, ?, 'Y', 'Y', sysdate)";
 	
 	/**
 	 * Seven placeholders bound by queueSuspendActivateBadgeTransaction; reactivation_date receives
 	 * the date that activateBadge and suspendBadge also write to employee.hire_date.
 	 */
 	public static String QUEUE_SUSPEND_ACTIVATE_BADGE_UPDATE = "INSERT INTO QUEUE_BADGE_UPDATE "
			+ "(unique_id, reactivation_date, physical_badge_number, site_code, "
			+ "TRANSACTION_CODE, UPDATE_SOURCE, ORIGIN_SITE, PERMANENT_BADGE_FLAG, "
			+ "BADGE_ACTIVATE_SUSPEND_REQUEST, SERVER_DATE_TIME) "
			+ "values(?,?,?,?, ?, ?, ?, 'Y','Y', sysdate)";

	/**
	 * Used by queuePINUpdateTransaction to find the SSN that fills unique_id in the PIN queue row.
	 */
	public static String SELECT_SSN = "SELECT SSN FROM EMPLOYEE WHERE  physical_badge_number = ? and site_code = ?";
	/**
	 * Transaction name attached to the F16 record posted when a pending badge is promoted in
	 * usePendingBadge.
	 */
	public static String PENDING_BADGE_UPDATE_TRXN_NAME = "Pending Badge Update";

	/**
	 * One converter per Badge instance for all date work here: absolute milliseconds, YYDDD Julian
	 * dates and the international form stored in the tables.
	 */
	private Convert convert = new Convert();
	/**
	 * Static so the static queue methods can log; queuePINUpdateTransaction writes its not-found
	 * errors here.
	 */
	public static Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");
	
	/**
	 * Searches by physical badge number when no prox number is given, passes no caller record and
	 * no output array, so only the ResultRecord comes back.
	 */
	public ResultRecord validate (String proxNumber,String badgeNumber,String transactionClass,String timestamp,String deviceId, String site) throws Exception
	{
		ResultRecord result = this.selectAndValidate(proxNumber, badgeNumber,transactionClass,timestamp,deviceId,null,null,site,"true");
		return result;

	}

	//supply an optional flag to indicate badge number passed is physical
	public ResultRecord validateWithFlag (String proxNumber,String badgeNumber,String transactionClass,String timestamp,String deviceId, String site, String isPhysicalBadge) throws Exception
	{
		// Any value other than "true" (ignoring case) makes the no-prox path search by LM number
		// instead; the value must be non-null whenever proxNumber yields no long prox number.
		ResultRecord result = this.selectAndValidate(proxNumber, badgeNumber,transactionClass,timestamp,deviceId,null,null,site,isPhysicalBadge);
		return result;

	}

	/**
	 * Lookup goes employee first, by long prox or by badge/LM number narrowed to the terminal
	 * site. An employee holding an unexpired temp badge is refused. With no employee it tries
	 * temporary_badge, then pending_badge, where a match is promoted into the employee table. A
	 * found record then passes suspension, expiry and class checks. When recordOut is non-null,
	 * recordOut[0] gets the final record at every return statement. A record passed in survives
	 * only on the no-prox path when no site match replaces it.
	 */
	public ResultRecord selectAndValidate (String proxNumber,String badgeNumber,String transactionClass,String timestamp,String deviceId,EmployeeRecord record, EmployeeRecord[] recordOut, String site, String isPhysicalBadge) throws Exception
	{
		ResultRecord result = new ResultRecord();
		// Starts as failure; the BADGE ACCEPTED branch near the end is the only place success
		// becomes true.
		result.setSuccess(false);
		TemporaryBadgeRecord tempRecord = null;
		PendingBadgeRecord pendingBadgeRecord = null;
		Employee employee = new Employee();
		TemporaryBadge tempBadge = null;
		Vector recordVector = null;
		PendingBadge pendingBadge = null;

		// A null or empty long prox number sends the lookup down the badge-number path in both the
		// employee and temporary badge stages.
		String longProxNumber = Utilities.calculateLongProxNumber(proxNumber);
		log.info("selectAndValidate: proxNumber = " + proxNumber + ", longProxNumber: " + longProxNumber);
		if (longProxNumber != null && longProxNumber.length() > 0) //there is a prox number, so search by it
		{
			try
			{
				// A null result is not an error here; record stays null and the temporary and
				// pending stages get their turn.
				record  = employee.selectByLongProxNumber(longProxNumber);
				if(record == null) log.info("selectAndValidate: employee record == null");
			}
			catch (Exception e)
			{
				// A lookup exception ends validation at once with code "17"; recordOut still
				// receives whatever record holds at this point.
				result.setMessage("CONTACT SUPERV.-EMP FILE ACCESS ERROR");
				result.setMessageCode("17");
				if(recordOut != null)
				{
					recordOut[0] = record;
				}
				return result;
			}
		}
		else
		{	//no prox number supplied. we've only got the badge number
			log.info("selectAndValidate: no prox number. Checking physical badge...");
			try
			{
				// Precondition: isPhysicalBadge must be non-null on this path, since
				// equalsIgnoreCase is called on it.
				if(isPhysicalBadge.equalsIgnoreCase("true"))
				{
					recordVector = employee.selectMultipleByBadgeNumber(badgeNumber);
				}
				else
				{
					recordVector = employee.selectMultipleByLMNumber(badgeNumber);
				}
			}
			//catch any
			catch (Exception e)
			{
				result.setMessage("CONTACT SUPERV.-EMP FILE ACCESS ERROR");
				result.setMessageCode("17");
				if(recordOut != null)
				{
					recordOut[0] = record;
				}
				return result;
			}

			// Zero matches leave record untouched and fall through to the temporary badge stage.
			int empVectorSize = recordVector.size();
			//if there's only one
			if (empVectorSize == 1)
			{
				EmployeeRecord empRec = (EmployeeRecord)recordVector.elementAt(0);
				badgeNumber = empRec.getPhysicalBadgeNumber();
				if (site != null && site.trim().startsWith(empRec.getSiteCode().trim()))
				{
					record = empRec;
				}
			}
			else if (empVectorSize > 1)
			{
				EmployeeRecord empRec;
				for(int i = 0; i < empVectorSize; i++)
				{
					if(recordVector.elementAt(i) != null)
					{
						empRec = (EmployeeRecord)recordVector.elementAt(i);
						badgeNumber = empRec.getPhysicalBadgeNumber();
						String siteFromRecord = empRec.getSiteCode();
						if (siteFromRecord != null && siteFromRecord.trim().length() != 0)
						{
							log.info("Badge selectAndValidate: siteFromEmpRecord='"+siteFromRecord+"'");
							if (site != null && site.trim().startsWith(empRec.getSiteCode().trim()))
							{
								record = empRec;
								break;
							} 
						}
						else
						{
							log.error("Badge selectAndValidate: siteFromEmpRecord is null or empty");
						}
					}
				}
			}
		}
		// The employee's TEMP_BADGE_ASSIGNED holds the temp badge's long prox number, written by
		// issueTempBadgeDbUpdate, so the temp badge is fetched by it.
		if(record != null && ("Y".equalsIgnoreCase(record.getTemporaryBadgeFlag()) && record.getTempBadgeAssigned() !=null))
		{
			tempBadge  = new TemporaryBadge();
			TemporaryBadgeRecord tempBadgeRecord;
			try
			{
				tempBadgeRecord = tempBadge.selectByLongProxNumber(record.getTempBadgeAssigned());
			}
			catch (Exception e)
			{
				result.setMessage("CONTACT SUPERV.-TEMP BADGE ACCESS ERROR");
				result.setMessageCode("19");
				if(recordOut != null)
				{
					recordOut[0] = record;
				}
				return result;
			}

			if (tempBadgeRecord != null)
			{
				// isExpired measures against the scan timestamp, and a temp badge with a blank
				// expiry counts as expired, so it does not block the permanent badge.
				if(!isExpired(tempBadgeRecord, timestamp))
				{
					result.setMessage("A TEMP BADGE IS ISSUED TO YOU");
					result.setMessageCode("2");
					if(recordOut != null)
					{
						recordOut[0] = record;
					}
					return result;
				}
			}
			else 
			{
				//temp badge record not found, then don't use the information that is populated by employee record.   
				//This happens for example, if somehow the temp badge record is accidentally deleted but it is
				//not reflected in the employee record.
				record.setTemporaryBadgeFlag(null);
				// With the flag and assignment cleared, setBadgeInfo reports tempBadgeFlag false;
				// the SSN is cleared too, so the result carries a null SSN.
				record.setTempBadgeAssigned(null);
				record.setSsn(null);
			}
		}

		//if the prox number search gives no result
		if (record == null)
		{
			// No employee matched, so the scanned number is treated as a temporary badge.
			tempBadge = new TemporaryBadge();
			tempRecord = null;
			
			if(longProxNumber != null && longProxNumber.length() > 0)
			{
				try
				{
					tempRecord = tempBadge.selectByLongProxNumber(longProxNumber);
				}
				catch (Exception e)
				{
					result.setMessage("CONTACT SUPERV.-TEMP BADGE ACCESS ERROR");
					result.setMessageCode("19");
					if(recordOut != null)
					{
						recordOut[0] = record;
					}
					return result;
				}
			}
			else //no prox number supplied. we've only got the badge number
			{
				// This lookup sits outside any try block, so its exceptions leave the method
				// instead of producing code "19".
				recordVector = tempBadge.selectMultipleByBadgeNumber(badgeNumber);
				// One match must pass the same site prefix test as employees. Several matches
				// return code "1000" asking for the prox badge. No match, or a site mismatch,
				// returns "INVALID PERMANENT BADGE" with code "71".
				if (recordVector.size() == 1)
				{
					TemporaryBadgeRecord tempRecord2 = (TemporaryBadgeRecord)recordVector.elementAt(0); 
					if (site != null && site.trim().startsWith(tempRecord2.getSiteCode().trim()))
					{
						tempRecord = tempRecord2;
					}
				}
				else if (recordVector.size() > 1)
				{
					result.setMessage("DUPLICATE PHYS BADGE - USE PROX BADGE");
					result.setMessageCode("1000");
					if(recordOut != null)
					{
						recordOut[0] = record;
					}
					return result;
				}
				if (tempRecord == null)
				{
					result.setMessage("INVALID PERMANENT BADGE");
					result.setMessageCode("71");
					if(recordOut != null)
					{
						recordOut[0] = record;
					}
					return result;
				}
			}

			// On the prox path tempRecord may still be null here, which skips ahead to the pending
			// badge stage.
			if (tempRecord != null)
			{
				// returnTempBadgeDbUpdate sets assign_date_time to NULL, so a returned temp badge
				// stops here with code "95".
				if (tempRecord.getAssignDateTime() ==null || tempRecord.getAssignDateTime().trim().equals(""))
				{
					result.setMessage("TEMP BADGE HAS BEEN DEACTIVATED");
					result.setMessageCode("95");
					if(recordOut != null)
					{
						recordOut[0] = record;
					}
					return result;
				}
				// Expiry here is compared with the server clock, whereas isExpired uses the scan
				// timestamp.
				if(tempRecord.getExpireDateTime() != null && tempRecord.getExpireDateTime().trim().length() > 0 && ((convert.toAbsoluteTime(tempRecord.getExpireDateTime())) < System.currentTimeMillis()))
				{
					result.setMessage("TEMP BADGE EXPIRED");
					result.setMessageCode("94");
					if(recordOut != null)
					{
						recordOut[0] = record;
					}
					return result;
				}

				try
				{
					// An assigned temp badge resolves to its holder's employee record, overlaid
					// with the temp badge's facility code, long prox and prox, so the result
					// reports the temp badge identifiers. A temp badge with a null SSN leaves
					// record null.
					String strSSN = tempRecord.getSSN();
					if(strSSN != null)
					{
						record  = employee.selectBySSN(tempRecord.getSSN());
						record.setFacilityCode(tempRecord.getFacilityCode());
						record.setLongProxNumber(tempRecord.getLongProxNumber());
						record.setProxNumber(tempRecord.getProxNumber());
					}
				}
				catch (Exception e)
				{
					log.error("selectAndValidate: exception in checking SSN in temp. badge.");
					result.setMessage("CONTACT SUPERV.-EMP FILE ACCESS ERROR");
					result.setMessageCode("17");
					if(recordOut != null)
					{
						recordOut[0] = record;
					}
					return result;
				}
			}
		}
		// Last resort, reached only with a non-empty proxNumber, which must be non-null here. A
		// pending_badge match is promoted by usePendingBadge, which rewrites the employee row and
		// deletes the pending row, so validation itself changes the database.
		if(record == null && !proxNumber.isEmpty())  //if Badge# is not existing in Employee & Temporary_Badge tables, look through pending_badge
		{
			pendingBadge = new PendingBadge();
			pendingBadgeRecord = null;

			pendingBadgeRecord = pendingBadge.selectByLongProxNumber(longProxNumber);
			if(pendingBadgeRecord != null)
			{
				// The site code comes from the pending record, not from the terminal site.
				record = usePendingBadge(pendingBadgeRecord, timestamp, deviceId, pendingBadgeRecord.getSiteCode(),transactionClass,proxNumber);

				if(pendingBadgeRecord != null && record == null  )
				{
					log.info("selectAndValidate: found badge in pending_badge table but no associated record in employee table.");
				}
			}
		}
		
		// setBadgeInfo runs first so failures still return badge details. Checks run in order:
		// hire date later than now gives "434", expire date before now gives "426", a class
		// missing from the record gives "3". A record with tomorrow's hire date and a past expire
		// date therefore reports "434".
		if ( record != null  ) 
		{
			setBadgeInfo(result, record);
			if ( record.getHireDate() != null && record.getHireDate().trim().length() > 0 && System.currentTimeMillis() < convert.toAbsoluteTime(record.getHireDate()) ) 
			{
				result.setMessage("EMPLOYEE IS SUSPENDED");
				result.setMessageCode("434");
			}
			else if (record.getExpireDate() != null && record.getExpireDate().trim().length() > 0 && System.currentTimeMillis() > convert.toAbsoluteTime(record.getExpireDate()) ) 
			{
				result.setMessage("BADGE EXPIRED");
				result.setMessageCode("426");
			}
			else if(transactionClass != null && transactionClass.length() > 0 && ! isAuthorizedFunction(transactionClass, record))
			{
				result.setMessage("UNAUTHORIZED FUNCTION REQUESTED");
				result.setMessageCode("3");
			}
			else
			{
				result.setSuccess(true);
				result.setMessage("BADGE ACCEPTED");
				result.setMessageCode("0");
			}
		}
		else
		{
			// Both prox fields get the raw input, since no record supplied a long prox number.
			result.setProxNumber(proxNumber);
			result.setLongProxNumber(proxNumber);
			result.setMessage( "BADGE NUMBER NOT ON FILE");
			result.setMessageCode("1");
		}
		// Normal exit; thrown exceptions leave recordOut unset.
		if(recordOut != null)
		{
			recordOut[0] = record;
		}

		return result;
	}

	/**
	 * The first 12 characters of the scan timestamp give the current time, so the timestamp must
	 * be at least 12 long. A blank expiry returns true, so such a temp badge counts as expired and
	 * never blocks the permanent badge.
	 */
	private boolean isExpired(TemporaryBadgeRecord tempBadgeRecord, String timestamp)
	{
		long currentTime = convert.toAbsoluteTime(timestamp.substring(0, 12));

		String expiredDate = tempBadgeRecord.getExpireDateTime();
		if(expiredDate != null && expiredDate.trim().length() > 0)
		{
			return (convert.toAbsoluteTime(expiredDate.trim())) < currentTime;
		}
		
		return true;
	}

	/**
	 * Matches the requested class case-insensitively against the record's class array, which must
	 * be non-null. A null or empty class returns false; selectAndValidate calls this only with a
	 * non-empty class.
	 */
	public boolean isAuthorizedFunction(String transactionClass, EmployeeRecord record)
	{
		if(transactionClass != null && transactionClass.length() > 0)
		{
			String[] tclasses = record.getTransactionClasses();
			for(int i = 0; i < tclasses.length; i++)
			{
				if(transactionClass.equalsIgnoreCase(tclasses[i]))
				{
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Copies the record into the result. The badge number field gets the peoples number.
	 * tempBadgeFlag is reset to false and set true only for an exact "Y", whereas
	 * selectAndValidate compares the flag ignoring case.
	 */
	private void setBadgeInfo(ResultRecord result, EmployeeRecord record)
	{
		result.setProxNumber(record.getProxNumber());
		result.setBadgeNumber(record.getPeoplsNumber());
		
		result.setShift(record.getShift());
		result.setTeam(record.getTeam());
		result.setLoanDepartment(record.getLoanDepartment());
		result.setLoanSection(record.getLoanSection());
		result.setLoanGroup(record.getLoanGroup());
		result.setStarsNumber(record.getStarsNumber());
		result.setNtLoginId(record.getNtLoginId());
		result.setSiteCode(record.getSiteCode());
		
		result.setPhysicalBadgeNumber(record.getPhysicalBadgeNumber());
		
		result.setFirstName(record.getFirstName());
		result.setLastName(record.getLastName());
		result.setSsn(record.getSsn());
		
		result.setTempBadgeFlag(false);
		result.setPayCode(record.getPayCode());
		
		result.setPin(record.getPinNumber());
		result.setLmPeoplsNumber(record.getLmpeoplsNumber());
		result.setPeoplsNumber(record.getPeoplsNumber());
		
		// A null terminal id string is treated as empty before filling.
		String strTids = record.getTids() == null ? "" : record.getTids();
		// split the padded terminal id string into three fixed-width ids
		strTids = Utilities.leftJustifyFill(strTids, TIDS_LENGTH,' ');
		// The substrings need the filled string to be at least 16 characters long; slot 2 takes
		// everything from index 16 on.
		result.setTids(strTids.substring(0,LENGTH_TERMINAL_ID), 0);
		result.setTids(strTids.substring(LENGTH_TERMINAL_ID,LENGTH_TERMINAL_ID * 2), 1);
		result.setTids(strTids.substring(LENGTH_TERMINAL_ID * 2), 2);
		
		if (record.getTemporaryBadgeFlag() != null && record.getTemporaryBadgeFlag().equals("Y"))
		{
			result.setTempBadgeFlag(true);
			result.setTempBadgeAssigned(record.getTempBadgeAssigned());
		}
		
		result.setGlueId(record.getGlueId());
		result.setFacilityCode(record.getFacilityCode());
		result.setLongProxNumber(record.getLongProxNumber());

	}

	/**
	 * Returns success with badge details only when the long prox number matches an employee; it
	 * makes no suspension, expiry, temp badge or class checks and sets no message.
	 */
	public ResultRecord validateBadgeByProxNumber (String proxNumber) throws Exception
	{
		ResultRecord result = new ResultRecord();
		Employee employee = new Employee();
		EmployeeRecord empRecord = null;
		String longProxNumber = Utilities.calculateLongProxNumber(proxNumber);
		empRecord  = employee.selectByLongProxNumber(longProxNumber);
		
		if (empRecord == null)
		{
			result.setSuccess(false);
		}
		else
		{
			result.setSuccess(true);
			setBadgeInfo(result, empRecord);
		}
		return result;
	}

	/**
	 * Promotes the pending badge on its own connection. The promoted record's peoples number, or
	 * its physical badge number if that is empty, becomes the prox field. An F16 record and a
	 * badge update are queued only when an employee row resulted. Any exception is logged and
	 * rethrown as RemoteException, and the connection goes back in finally.
	 */
	private EmployeeRecord usePendingBadge(PendingBadgeRecord pendingBadgeRecord, String timestamp, String deviceId, String siteCode,String transactionClass, String inputProxNumber) throws RemoteException
	{
		Connection conn = null;
		EmployeeRecord record = null;
		String proxNumber = "";
		String source = " ";
		
		try
		{
			conn = ConnectionManager.getConnection();
			record = pendingBadgeUse(conn, pendingBadgeRecord);
			// construct proxNumber
			if(record != null)
			{
				String peoplesNumber = record.getPeoplsNumber();
				if(peoplesNumber == null || "".equals(peoplesNumber))
				{
					peoplesNumber = record.getPhysicalBadgeNumber();
				}
				proxNumber = peoplesNumber;
			}
			else proxNumber = pendingBadgeRecord.getPhysicalBadge();
				 
			// Source code mapping: site exactly "F" gives "E", exactly "M" gives "M", anything
			// starting with "P" gives "P", anything else stays a single space; "F1" therefore
			// yields a space, because the F test uses equals.
			if(siteCode != null && siteCode.toUpperCase().equals("F"))
				source = "E";
			else if(siteCode != null && siteCode.toUpperCase().equals("M"))
				source = "M";
			else if(siteCode != null && siteCode.toUpperCase().startsWith("P"))
				source = "P";
			if(record != null)
			{
				// Only the first character of the site code is sent. The data field concatenates
				// pending fields of widths 6, 15, 2, 8, 8, 1, 14, 12, 1, 23 and 15, which is 105
				// characters when getString yields exactly the requested width.
				postF16Record(conn
						, timestamp
						, siteCode != null ? siteCode.charAt(0) + "" : siteCode
						, deviceId
						, "BDG"
						, getString(proxNumber, 6)
						, transactionClass
						, "MPT"
						, getHeader(timestamp, deviceId, proxNumber, "BDG", source)
						, getString(pendingBadgeRecord.getPhysicalBadge(), 6)
						+ getString(pendingBadgeRecord.getProxNumber(), 15)
						+ getString(pendingBadgeRecord.getIssueNumber(), 2)
						+ getString(pendingBadgeRecord.getHireDateTime(), 8)
						+ getString(pendingBadgeRecord.getExpireDateTime(), 8)
						+ getString(pendingBadgeRecord.getSiteCode(), 1)
						+ getString(pendingBadgeRecord.getLastName(),14)
						+ getString(pendingBadgeRecord.getFirstName(),12)
						+ getString(pendingBadgeRecord.getMiddleInitial(),1)
						+ getString(pendingBadgeRecord.getSsn(),23)
						+ getString(pendingBadgeRecord.getBadgeType(),15)
						, PENDING_BADGE_UPDATE_TRXN_NAME
						, inputProxNumber );

				queueBadgeUpdateViaMXETransRecord(conn, pendingBadgeRecord, false, false, false, source);
			}
		}
		// catch any
		catch(Exception e)
		{
			log.error("Badge usePendingBadge: "+e.getMessage());
			throw new RemoteException("Pending Badge Error", e);
		}
		finally
		{
			// release
			ConnectionManager.returnConnection(conn);
		}
		return record;
	}
		
	/**
	 * Finds the employee with the pending badge's SSN. If there is one, its badge columns are
	 * overwritten from the pending row, temp badge SSNs are moved and the old prox number is kept
	 * before the row is reloaded. The pending row is deleted whether or not an employee matched. A
	 * non-P employee with a listed badge type then gets DEACTIVATE_CARD entries. Returns null when
	 * no employee has the SSN.
	 */
	public EmployeeRecord pendingBadgeUse(Connection conn, PendingBadgeRecord pendingBadgeRecord) throws SQLException , Exception
	{
		EmployeeRecord record = null;
		String proxToDeactivate = null;
		Employee employee = new Employee();
		record = employee.selectBySSN(pendingBadgeRecord.getSsn());
		
		PreparedStatement statement = null;
		if(record !=null )
		{
			try
			{
				String sqlQuery = "UPDATE EMPLOYEE SET  PROX_NUMBER=?, PHYSICAL_BADGE_NUMBER =?, "
									+"ISSUE_NUMBER= ?, BADGE_TYPE = ?, LAST_NAME =?, "
									+" FIRST_NAME=?, SITE_CODE=?, TEAM=?, HIRE_DATE=?, "
									+" EXPIRE_DATE=?, LOAN_DEPARTMENT=?, LOAN_SECTION =?, LOAN_GROUP=?, "
									+" GLUE_ID = ?, FACILITY_CODE = ?, LONG_PROX_NUMBER = ?, LMPEOPLS_NUMBER = ? "
									+" WHERE SSN = ?";
				statement = conn.prepareStatement(sqlQuery);
				// The padded department is split 3/1/3 below; a department of "ABCDEFG" gives loan
				// department "ABC", section "D" and group "EFG", each trimmed.
				String dept = getString(pendingBadgeRecord.getDepartment(), DEPT_LEN);
				statement.setString(1, pendingBadgeRecord.getProxNumber()); 
				statement.setString(2, pendingBadgeRecord.getPhysicalBadge());
				statement.setString(3, pendingBadgeRecord.getIssueNumber());
				statement.setString(4, pendingBadgeRecord.getBadgeType());
				statement.setString(5, pendingBadgeRecord.getLastName());
				statement.setString(6, pendingBadgeRecord.getFirstName());
				statement.setString(7, pendingBadgeRecord.getSiteCode());
				statement.setString(8, pendingBadgeRecord.getTeam());
				statement.setString(9, pendingBadgeRecord.getHireDateTime());
				statement.setString(10, pendingBadgeRecord.getExpireDateTime());
				// department is split into loan department, section and group
				statement.setString(11,dept.substring(0,3).trim());
				statement.setString(12,dept.substring(3,4).trim());
				statement.setString(13,dept.substring(4).trim());
				statement.setString(14, pendingBadgeRecord.getGlueId());
				statement.setString(15, pendingBadgeRecord.getFacilityCode());
				statement.setString(16, pendingBadgeRecord.getLongProxNumber());
				statement.setString(17, pendingBadgeRecord.getLmPeoplsNumber());
				statement.setString(18, pendingBadgeRecord.getSsn());

				statement.executeUpdate();
			}
			finally
			{
				if (statement != null) {
					statement.close();
					statement = null;
				}
			}
			// Runs after the employee update and before the reload, on the same connection.
			updateTempBadgeTable(conn, pendingBadgeRecord.getSsn(), record.getSsn()) ;
			// Captured before the reload, because the reloaded record carries the new prox number
			// from the pending row, and the deactivation must name the old card.
			proxToDeactivate = record.getProxNumber();
			record = employee.selectBySSN(pendingBadgeRecord.getSsn());
		}
		
		try 
		{
			// The promoted pending row is removed by long prox number, so later scans find the
			// employee row instead.
			statement = conn.prepareStatement("DELETE FROM pending_badge WHERE long_prox_number = ?");
			statement.setString(1, pendingBadgeRecord.getLongProxNumber());

			statement.executeUpdate();
		}
		finally
		{
			if (statement != null) {
				statement.close();
				statement = null;
			}
		}
		
		// Precondition: the pending badge type must be non-null when a non-P employee record
		// exists, since equalsIgnoreCase is called on it.
		String badgeType = pendingBadgeRecord.getBadgeType();
		if (record != null  &&
				record.getSiteCode() != null && !record.getSiteCode().startsWith("P") &&
				(badgeType.equalsIgnoreCase(EMPLOYEE) || 
						badgeType.equalsIgnoreCase(NON_EMPLOYEE) || 
						badgeType.equalsIgnoreCase(FOREIGN_NATIONAL) || 
						badgeType.equalsIgnoreCase(VISITOR) || 
						badgeType.equalsIgnoreCase(VISITOR_ESCORT)))
		{
			//post to lenel queue
			LenelBadgeTxn lenelBadgeTxn = new LenelBadgeTxn();

			// The old prox number is sent with the reloaded record's hire date, glue id and long
			// prox number.
			lenelBadgeTxn.insertByConnection(conn, "" , DEACTIVATE_CARD, record.getSsn() , proxToDeactivate, "", "", "", "", ""
					, "", "", "",  "", record.getHireDate(), "", "", "", "", "", "", "", "", "", "", "", record.getGlueId(), record.getLongProxNumber());
			
			PendingBadge pendingBadge = new PendingBadge();
			PendingBadgeRecord pRec;
			// This query runs on the same connection after the promoted row's delete. Each pending
			// row it returns for the SSN and hire date gets its own DEACTIVATE_CARD entry.
			Vector records = pendingBadge.selectMultiBySSN(pendingBadgeRecord.getSsn(), record.getHireDate(), conn);
			for(int i = 0; i < records.size(); i++)
			{
				pRec = (PendingBadgeRecord)records.get(i);
				lenelBadgeTxn.insertByConnection(conn, "" , DEACTIVATE_CARD, pRec.getSsn() , pRec.getProxNumber(), "", "", "", "", ""
						, "", "", "",  "", pRec.getHireDateTime(), "", "", "", "", "", "", "", "", "", "", "", pRec.getGlueId(), pRec.getLongProxNumber());
			}
		
		}
		return record;
	}
	
	/**
	 * Repoints every temporary_badge row whose ssn equals oldSSNProx to SSNFromPending; the
	 * statement is closed in finally and exceptions pass to the caller.
	 */
	private void updateTempBadgeTable(Connection conn, String SSNFromPending, String oldSSNProx) throws SQLException {
		PreparedStatement statement = null;
		try
		{
			statement = conn.prepareStatement("UPDATE temporary_badge SET ssn = ? WHERE ssn = ?");
			statement.setString(1, SSNFromPending);  
			statement.setString(2, oldSSNProx);
			
			statement.executeUpdate();
		}
		finally
		{
			if (statement != null)
			{
				statement.close();    
			}
		}
	}

	/**
	 * Updates the PIN by physical badge number and site, then queues a "006" PIN transaction,
	 * which throws if no employee row has that badge and site. Any failure becomes an exception
	 * carrying only "Failed to Update PIN". On success it returns true.
	 */
	public boolean updatePIN (Connection conn, String phyBadgeNum, String site, String pinNum) throws Exception
	{
		PreparedStatement statement = null;
		try
		{
			statement = conn.prepareStatement("UPDATE employee SET pin_number = ? WHERE physical_Badge_number = ? and site_code = ?");
			statement.setString(1, pinNum);  
			statement.setString(2, phyBadgeNum);
			statement.setString(3, site);
			statement.executeUpdate();
			queuePINUpdateTransaction(conn, phyBadgeNum, site, pinNum,"006");
		}
		catch (Exception e)
		{
			throw new Exception("Failed to Update PIN");
		}
		finally {
			if (statement != null)
			{
				statement.close();
				statement = null;
			}
		}
		return true;
	}

	/**
	 * With a prox number it searches by the long form. Otherwise it searches by physical badge
	 * number and the first character of site, which must then be non-null and non-empty. Either
	 * helper's null passes straight back.
	 */
	public TemporaryBadgeRecord getTemporaryBadge(String proxNumber, String physicalBadgeNumber,String site) throws Exception
	{
		TemporaryBadge tempBadge = new TemporaryBadge();
		TemporaryBadgeRecord tempBadgeRecord = null;
		
		//prox number supplied
		if(proxNumber != null && proxNumber.trim().length() != 0)
		{
			proxNumber = Utilities.calculateLongProxNumber(proxNumber);
			tempBadgeRecord = tempBadge.selectByLongProxNumber(proxNumber);
		}
		else // no prox number supplied. we've only got the badge number
		{
			tempBadgeRecord = tempBadge.selectByBadgeNumber(physicalBadgeNumber,site.substring(0,1));
		}
		
		return tempBadgeRecord;
	}

	/**
	 * Succeeds only when exactly one employee has the badge number; zero or several matches both
	 * give "INVALID PERMANENT BADGE". No suspension or expiry checks are made.
	 */
	public ResultRecord validatePhysicalBadge(String badgeNumber)throws Exception{
		ResultRecord result = new ResultRecord();
		Employee employee = new Employee();
		EmployeeRecord empRecord = null;
		Vector recordVector = employee.selectMultipleByBadgeNumber(badgeNumber);
		if(recordVector.size() == 1){
			empRecord = (EmployeeRecord)recordVector.elementAt(0);
		}
		if (empRecord == null)
		{
			result.setSuccess(false);
			result.setMessage( "INVALID PERMANENT BADGE");
		}    
		else
		{
			result.setSuccess(true);
			setBadgeInfo(result, empRecord);
		}

		return result;
	}

	/**
	 * Validates through a fresh Badge with no badge number, transaction class or site. On success,
	 * a short numeric prox below 1048576 that differs from the stored one replaces the result's
	 * prox number. The record's transaction classes are copied from recordOut. A non-numeric short
	 * prox makes Integer.parseInt throw NumberFormatException.
	 */
	public ResultRecord verify (String proxNumber,String timestamp,String terminalId) throws Exception
	{
		Badge badge_ = new Badge();
		EmployeeRecord recordOut[] = new EmployeeRecord[1];
		ResultRecord result = badge_.selectAndValidate(proxNumber,null,null,timestamp,terminalId,null,recordOut,null,"true");

		if (result.isSuccess()==true)
		{
			String shortProxNum=null;
			if(Utilities.isLongProxNumber(proxNumber))
			{
				 shortProxNum = Utilities.getShortProxNumber(proxNumber);
			}
			else if (proxNumber!=null & proxNumber.trim().length() > 0)
			{
				int proxNumberInt = Integer.parseInt(proxNumber);
				if(proxNumberInt < 1048576 && !proxNumber.equals(result.getProxNumber().trim())){
			    		result.setProxNumber(proxNumber);
				}
			}
			result.setTransactionClasses(recordOut[0].getTransactionClasses());  
		}
		return result;
	}

	/**
	 * Reactivates an employee once the supervisor's and then the employee's long prox numbers are
	 * found. The scan date, as a Julian date, becomes hire_date on the employee row and on every
	 * pending row for the SSN. An "083" F16 record is posted, plus a SUSPEND_CARDHOLDER entry for
	 * non-P sites and a suspend/activate queue row. Exceptions are logged and the result returns
	 * with code "1000" and no message.
	 */
	public ResultRecord activateBadge (String proxNumber,String supervisorBadgeNumber,String timestamp,String deviceId, String site) throws Exception
	{
		Connection conn = null;
		ResultRecord result = new ResultRecord();
		result.setMessageCode("1000");
		log.info("activateBadge: proxNumber = "+ proxNumber);
		try
		{
			EmployeeRecord supervisorRecord = null;
			EmployeeRecord empRecord = null;
			//supervisor validation
			String supervisorLongProxNumber = Utilities.calculateLongProxNumber(supervisorBadgeNumber);
			supervisorRecord  = new Employee().selectByLongProxNumber(supervisorLongProxNumber);
			if(supervisorRecord == null){
				result.setSuccess(false);
				result.setMessage("INVALID SUPERVISOR NUMBER");
				return result;
			}
			//employee validation
			String longProxNumber = Utilities.calculateLongProxNumber(proxNumber);
			Employee eployee = new Employee();
			empRecord  = eployee.selectByLongProxNumber(longProxNumber);
			// The stored hire date comes from the scan time, so it is no longer in the future, and
			// selectAndValidate's "434" suspension check passes on later scans.
			String activationDate = convert.internationalToJulian(timestamp.substring(0, 12));

			if(empRecord == null){
				result.setSuccess(false);
				result.setMessage("INVALID EMPLOYEE NUMBER");
				log.error("activateBadge: INVALID EMPLOYEE NUMBER");
				return result;
			}

			conn = ConnectionManager.getConnection();
			//suspend badge
			suspendBadgeDbUpdate(conn, activationDate, empRecord.getPhysicalBadgeNumber(), empRecord.getSiteCode());
			// The SSN overload matches every pending_badge row for this employee, not just one
			// badge.
			suspendPendingBadgeDbUpdate(conn, activationDate, empRecord.getSsn());
			//FTF posting

			postF16Record(conn,
					timestamp, 
					site.substring(0,1), 
					deviceId, 
					"083",
					empRecord.getPeoplsNumber(),
					"C010",
					"MPT",  
					getHeader(timestamp, deviceId, supervisorRecord.getPeoplsNumber(), "083", "E"),
					getString(empRecord.getPeoplsNumber(), 7) 
					+ getString(activationDate, 5) 
					+ getFillerString(' ',53) 
					+ getTrailer(deviceId, site),
					"BadgeActivation",
					proxNumber);
			
			//Lenel post
			String activateDateTime = convert.fromAbsoluteTime(convert.toAbsoluteTimeFromYYDDD(activationDate));
			// Sites starting with "P" skip the LenelBadgeTxn entry, here and in the other
			// transactions.
			if (!site.startsWith("P"))
			{
				LenelBadgeTxn lenelBadgeTxn = new LenelBadgeTxn();

				lenelBadgeTxn.insertByConnection(conn, "" , SUSPEND_CARDHOLDER, empRecord.getSsn() , "", "", "", "", "", ""
						, "", "", "",  "", activateDateTime, "", "", "", "", "", "", "", "", "", "", "", empRecord.getGlueId(), empRecord.getLongProxNumber());
			}
			//queue badge update
			String hireDate = convert.julianToInternational(activationDate);
			queueSuspendActivateBadgeTransaction(conn, 
					empRecord.getSsn(), 
					hireDate, 
					empRecord.getPhysicalBadgeNumber(), 
					empRecord.getSiteCode(),
					"083");
			result.setSuccess(true);
			result.setMessage("ACTIVATED TRANSACTION COMPLETE");
			result.setMessageCode("0");
		}
		catch (Exception e)
		{
			log.error("Badge activateBadge: "+e.toString());
			return result;
		}
		finally{
			ConnectionManager.returnConnection(conn);
		}

		return result;
	}
	/**
	 * Follows the same steps as activateBadge, but hire_date is set to the caller's activationDate
	 * in Julian form. A future date makes selectAndValidate and isSuspended report the employee
	 * suspended until that date passes. The connection is taken before validation and returned in
	 * finally on every path. Exceptions are not thrown, only logged, and the result returns with
	 * code "1000".
	 */
	public ResultRecord suspendBadge (String proxNumber,String supervisorBadgeNumber, String activationDate,String timestamp,String deviceId, String site)
	{
		Connection conn = null;
		ResultRecord result = new ResultRecord();
		result.setMessageCode("1000");
		log.error("suspendBadge is called ");
		try
		{
			conn = ConnectionManager.getConnection();
		
			EmployeeRecord supervisorRecord = null;
			EmployeeRecord empRecord = null;
			//supervisor validation
			String supervisorLongProxNumber = Utilities.calculateLongProxNumber(supervisorBadgeNumber);
			supervisorRecord  = new Employee().selectByLongProxNumber(supervisorLongProxNumber);

			if(supervisorRecord == null){
				result.setSuccess(false);
				result.setMessage("INVALID SUPERVISOR NUMBER");
				return result;
			}
			
			//employee validation
			String longProxNumber = Utilities.calculateLongProxNumber(proxNumber);
			Employee eployee = new Employee();
			empRecord  = eployee.selectByLongProxNumber(longProxNumber);

			if(empRecord == null){
				result.setSuccess(false);
				result.setMessage("INVALID EMPLOYEE NUMBER");
				return result;
			}

			//suspend badge
			suspendBadgeDbUpdate(conn, activationDate, empRecord.getPhysicalBadgeNumber(), empRecord.getSiteCode());
			suspendPendingBadgeDbUpdate(conn, activationDate, empRecord.getSsn());
			//FTF posting
			postF16Record(conn,
					timestamp, 
					site.substring(0,1), 
					deviceId, 
					"083",
					empRecord.getPeoplsNumber(),
					"C010",
					"MPT", 
					getHeader(timestamp, deviceId, supervisorRecord.getPeoplsNumber(), "083", "E"),
					getString(empRecord.getPeoplsNumber(), 7) 
					+ getString(activationDate, 5) 
					+ getFillerString(' ',53) 
					+ getTrailer(deviceId, site),
					 "BadgeActivation",
					 proxNumber );

			// The first 12 characters of the timestamp are parsed here, so a shorter timestamp
			// throws and ends in the catch block.
			long currentTime = convert.toAbsoluteTime(timestamp.substring(0, 12));
			new Date(currentTime);
	
			String tempFlag = empRecord.getTemporaryBadgeFlag();
			if(tempFlag == null || tempFlag.equals(""))
			{
				tempFlag = "N";
			}
	        
			//Lenel post
			if (!site.startsWith("P"))
			{
				// Converts the Julian activation date into the text form passed to LenelBadgeTxn,
				// as in activateBadge.
				String activateDateTime = convert.fromAbsoluteTime(convert.toAbsoluteTimeFromYYDDD(activationDate));
				LenelBadgeTxn lenelBadgeTxn = new LenelBadgeTxn();
				
				lenelBadgeTxn.insertByConnection(conn, "" , SUSPEND_CARDHOLDER, empRecord.getSsn() , "", "", "", "", "", ""
						, "", "", "",  "", activateDateTime, "", "", "", "", "", "", "", "", "", "", "", empRecord.getGlueId(), empRecord.getLongProxNumber());
			}
			//queue badge update
			String actDate = convert.julianToInternational(activationDate);
			queueSuspendActivateBadgeTransaction(conn,
					empRecord.getSsn(),
					actDate,
					empRecord.getPhysicalBadgeNumber(),
					empRecord.getSiteCode(),
					"083");
			result.setSuccess(true);
			result.setMessage("SUSPENDED-TRANSACTION COMPLETE");
			result.setMessageCode("0");
		}
		catch (Exception e)
		{
			log.error("Badge suspendBadge: "+e.toString());
			return result;
		}
		finally{
			ConnectionManager.returnConnection(conn);
		}

		return result;
	}

	/**
	 * Converts the Julian date to the international form before storing it; the employee is chosen
	 * by physical badge number and site code together.
	 */
	public void suspendBadgeDbUpdate(Connection conn, String activationDate, String physicalBadgeNumber, String siteCode) throws Exception
	{
		PreparedStatement statement = null;
		try
		{
			statement = conn.prepareStatement("UPDATE employee SET hire_date = ? WHERE physical_badge_number = ? " +
									" AND site_code = ?");
			String hireDate = convert.julianToInternational(activationDate);
			statement.setString(1, hireDate);  
			statement.setString(2, physicalBadgeNumber);
			statement.setString(3, siteCode);

			statement.executeUpdate();
		}	
		finally{
			if (statement != null) {
				statement.close();
			}

		}
	}

	/**
	 * Matches pending_badge rows by physical badge number and site code together.
	 */
	public void suspendPendingBadgeDbUpdate(Connection conn, String activationDate, String physicalBadgeNumber, String siteCode) throws Exception
	{
		PreparedStatement statement = null;
		try
		{
			statement = conn.prepareStatement("UPDATE pending_badge SET hire_date_time = ? WHERE physical_badge = ? " +
							" AND site_code = ?");
			String hireDate = convert.julianToInternational(activationDate);
			statement.setString(1, hireDate);  
			statement.setString(2, physicalBadgeNumber);
			statement.setString(3, siteCode);

			statement.executeUpdate();
		}	
		finally{
			if (statement != null) {
				statement.close();
			}

		}
	}
	/**
	 * Updates every pending_badge row with this SSN to the converted hire date.
	 */
	public void suspendPendingBadgeDbUpdate(Connection conn, String activationDate, String strSSN) throws Exception
	{
		PreparedStatement statement = null;
		try
		{
			statement = conn.prepareStatement("UPDATE pending_badge SET hire_date_time = ? WHERE SSN = ? ");
			String hireDate = convert.julianToInternational(activationDate);
			statement.setString(1, hireDate);
			statement.setString(2, strSSN);
			log.info("\r\n suspendBadge: activationDate " + activationDate);
			log.info("\r\n suspendBadge: hireDate (converted) " + hireDate);
			log.info("\r\n suspendBadge: SSN " + strSSN);
			statement.executeUpdate();
		}
		finally{
			if (statement != null) {
				statement.close();
			}
		}
	}
	/**
	 * Requires an existing, unassigned temp badge, a valid employee and a valid supervisor, in
	 * that order. It assigns the badge, posts supervisor ("024") and employee ("124") F16 records,
	 * posts to the host for non-F sites, adds the card for non-P sites and queues a "024" row.
	 * Failures after validation get "ERROR ISSUING TEMP BADGE". If getConnection throws, result is
	 * still null and null is returned.
	 */
	public ResultRecord issueTemporaryBadge (String proxNumber,String supervisorProxNumber, String employeeProxNumber, String timestamp,String deviceId, String site) throws Exception
	{

		ResultRecord result = null;
		Connection conn = null;
		try
		{
			conn = ConnectionManager.getConnection();
			//if neither a temp badge nor a supervisor
			result = new ResultRecord();
			result.setMessageCode("1000");

			TemporaryBadgeRecord tempRecord = null;
			String longProxNumber = Utilities.calculateLongProxNumber(proxNumber);
			tempRecord = new TemporaryBadge().selectByLongProxNumber(longProxNumber);
			if(tempRecord == null)
			{
				result.setSuccess(false);
				result.setMessage("NOT A TEMPORARY BADGE");
				return result;
			}

			// Any non-null SSN, even an empty one, counts as assigned here, while
			// returnTemporaryBadge treats an empty SSN as not issued.
			if(tempRecord.getSSN() != null)
			{
				result.setSuccess(false);
				result.setMessage("TEMPORARY BADGE ALREADY ASSIGNED");
				return result;
			}

			EmployeeRecord empRecord = null;
			String employeeLongProxNumber = Utilities.calculateLongProxNumber(employeeProxNumber);
			empRecord  = new Employee().selectByLongProxNumber(employeeLongProxNumber);
			if(empRecord == null)
			{
				result.setSuccess(false);
				result.setMessage("INVALID EMPLOYEE NUMBER");
				return result;
			}

			EmployeeRecord supervisorRecord = null;

			String supervisorLongProxNumber = Utilities.calculateLongProxNumber(supervisorProxNumber);
			supervisorRecord  = new Employee().selectByLongProxNumber(supervisorLongProxNumber);

			if(supervisorRecord == null)
			{
				result.setSuccess(false);
				result.setMessage("INVALID SUPERVISOR NUMBER");
				return result;
			}

			// The scan time is used for the assignment start in the table and for the yyDDDHHmm
			// stamp in both F16 records and the host message.
			long currentTime = convert.toAbsoluteTime(timestamp.substring(0, 12));
			Date currentTimeDate = new Date(currentTime);

			//temp badge
			issueTempBadgeDbUpdate(conn, longProxNumber, currentTime, empRecord,site);

			//FTF posting
			postF16Record(conn,
					timestamp, 
					site.substring(0,1), 
					deviceId, 
					"024",
					supervisorRecord.getPeoplsNumber(),
					"C004",
					"MPT",  
					getHeader(timestamp, deviceId, supervisorRecord.getPeoplsNumber(), "024", "E"),
					getString(empRecord.getPeoplsNumber(), 6)
					+ getString(tempRecord.getPhysicalBadgeNumber(),7)
					+ new SimpleDateFormat("yyDDDHHmm").format(currentTimeDate)
					+ getString(Utilities.getShortProxNumber(proxNumber),15)
					+ getFillerString(' ',28) 
					+ getTrailer(deviceId, site),
					"TemporaryBadge",
					proxNumber );

			// Mirrors the previous record with roles swapped: code "124" under the employee's
			// peoples number, carrying the supervisor's number in the data field.
			postF16Record(conn,
					timestamp, 
					site.substring(0,1), 
					deviceId, 
					"124",
					empRecord.getPeoplsNumber(),
					"C002",
					"MPT",  
					getHeader(timestamp, deviceId, empRecord.getPeoplsNumber(), "124", "E"),
					getString(supervisorRecord.getPeoplsNumber(), 6)
					+ getString(tempRecord.getPhysicalBadgeNumber(),7)
					+ new SimpleDateFormat("yyDDDHHmm").format(currentTimeDate)
					+ getString(Utilities.getShortProxNumber(proxNumber),15)
					+ getFillerString(' ',28) 
					+ getTrailer(deviceId, site) ,
					"TemporaryBadge",
					proxNumber );

			//host posting

			if (!site.startsWith("F"))
			{
				log.info("Badge issueTemporaryBadge: Posting to MariettaTempBadAddQueue");
				// Sent only for sites not starting with "F"; the message carries the temp badge
				// prox, the employee prox and the yyDDDHHmm assignment time.
				post2(conn, 
				"03M$1802"
				+ getString(tempRecord.getProxNumber(),15)
				+ getString(empRecord.getProxNumber(),15)
				+ new SimpleDateFormat("yyDDDHHmm").format(currentTimeDate)
				, "TempBgAddQueue"
				);
			}
			//Lenel post
			tempRecord = new TemporaryBadge().selectByLongProxNumber(longProxNumber);
			// tempRecord was re-read just above, so the card add and queue row carry the assign
			// time, expiry and permanent prox number that issueTempBadgeDbUpdate wrote.
			if (!site.startsWith("P"))
			{
				LenelBadgeTxn lenelBadgeTxn = new LenelBadgeTxn();

				lenelBadgeTxn.insertByConnection(conn, "", ADD_CARD, empRecord.getSsn(), tempRecord.getProxNumber(), "", 
				"", "", "", "", "", tempRecord.getIssueNumber(), tempRecord.getSiteCode(), TEMPORARY, 
				tempRecord.getAssignDateTime(), "", tempRecord.getExpireDateTime(), "", "", "", "", "", "", "", "", "", 
				tempRecord.getGlueId(), tempRecord.getLongProxNumber());
			}
			// Marks the queue row as an issue request; site code is normalized inside the queue
			// method.
			queueIssueTemporaryBadgeTransaction(conn, 
					empRecord.getSsn(),
					tempRecord.getProxNumber(),
					tempRecord.getPhysicalBadgeNumber(),
					tempRecord.getAssignDateTime(),
					tempRecord.getExpireDateTime(),
					tempRecord.getPermanentProxNumber(),
					empRecord.getPhysicalBadgeNumber(),
					tempRecord.getSiteCode(),
					tempRecord.getIssueNumber(),
					"024",
					tempRecord.getLongProxNumber() );

			result.setSuccess(true);
			result.setMessage("TRANSACTION COMPLETE");
			result.setMessageCode("0");
	    }
		catch (Exception e)
		{
			log.error("Badge issueTemporaryBadge: Error Issuing tempBadge "+e.toString());
			if (result != null && result.getMessage() == null)
			{
				result.setSuccess(false);
				result.setMessage("ERROR ISSUING TEMP BADGE");
			}
			return result;
		}
		finally{
			ConnectionManager.returnConnection(conn);        
		}
		return result;
	}

	/**
	 * Sets the temp badge's assignment window and holder on its row, then flags the employee row
	 * with TEMPORARY_BADGE_FLAG 'Y' and TEMP_BADGE_ASSIGNED set to the temp badge's long prox,
	 * which selectAndValidate later reads. Both updates use the caller's connection. Exceptions
	 * are printed and rethrown, and both statements are closed in finally.
	 */
	public void issueTempBadgeDbUpdate(Connection conn, String tempBadgeProxNum, long currentTime, EmployeeRecord empRecord, String site) throws Exception
	{
		PreparedStatement tempUpdate = null;
		PreparedStatement employeeUpdate = null;

		try
		{
			tempUpdate = conn.prepareStatement("UPDATE temporary_badge SET assign_date_time = ?, expire_date_time = ?, " +
							" permanent_prox_number = ?, emp_physical_badge_number = ?, ssn = ? WHERE long_prox_number = ?");

			// temp badge is valid for 16 hours, 72 hours at P sites
			long expireTime = currentTime + 57600000L;
			if (site.startsWith("P"))
			{
				expireTime = currentTime + 259200000L;
			}
			
			tempUpdate.setString(1, convert.fromAbsoluteTime(currentTime));
			tempUpdate.setString(2, convert.fromAbsoluteTime(expireTime));
			tempUpdate.setString(3, empRecord.getProxNumber());
			tempUpdate.setString(4, empRecord.getPhysicalBadgeNumber());
			tempUpdate.setString(5, empRecord.getSsn());
			tempUpdate.setString(6, tempBadgeProxNum);
			tempUpdate.executeUpdate();
			employeeUpdate = conn.prepareStatement("UPDATE employee SET TEMPORARY_BADGE_FLAG = 'Y', TEMP_BADGE_ASSIGNED = ? WHERE long_prox_number = ?");
			employeeUpdate.setString(1, tempBadgeProxNum);
			employeeUpdate.setString(2, empRecord.getLongProxNumber());
			employeeUpdate.executeUpdate();
		}	
		// catch any
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}	

		finally{
			if (tempUpdate != null) {
				tempUpdate.close();
				tempUpdate = null;
			}
			if (employeeUpdate != null) {
				employeeUpdate.close();
				employeeUpdate = null;
			}
		}
	}

	/**
	 * Requires a temp badge with a non-blank SSN, the employee holding that SSN and a valid
	 * supervisor. It clears the assignment, posts "025" and "125" F16 records stamped with the
	 * original assign time, posts to the host for non-F sites, removes the card for non-P sites
	 * and queues a "025" return row. On an exception the result returns with code "1000" and no
	 * message.
	 */
	public ResultRecord returnTemporaryBadge (String proxNumber,String supervisorProxNumber,String timestamp,String deviceId, String site) throws Exception
	{
		Connection conn = null;
		ResultRecord result = null;
		try
		{
			conn = ConnectionManager.getConnection();
			//if neither a temp badge nor a supervisor
			result = new ResultRecord();
			result.setMessageCode("1000");

			TemporaryBadgeRecord tempRecord = null;
			String longProxNumber = Utilities.calculateLongProxNumber(proxNumber);
			tempRecord = new TemporaryBadge().selectByLongProxNumber(longProxNumber);
			if(tempRecord == null)
			{
				result.setSuccess(false);
				result.setMessage("NOT A TEMPORARY BADGE");
				return result;
			}

			if(tempRecord.getSSN() == null || tempRecord.getSSN().trim().equals(""))
			{
				result.setSuccess(false);
				result.setMessage("TEMPORARY BADGE NOT ISSUED");
				return result;
			}
			
			EmployeeRecord empRecord = new Employee().selectBySSN(tempRecord.getSSN());
			
			if(empRecord == null)
			{
				result.setSuccess(false);
				result.setMessage("EMPLOYEE RECORD NOT FOUND");
				return result;
			}
			EmployeeRecord supervisorRecord = null;
			String supervisorLongProxNumber = Utilities.calculateLongProxNumber(supervisorProxNumber);
			supervisorRecord  = new Employee().selectByLongProxNumber(supervisorLongProxNumber);
			
			if(supervisorRecord == null)
			{
				result.setSuccess(false);
				result.setMessage("INVALID SUPERVISOR NUMBER");
				return result;
			}

			returnTempBadgeDbUpdate(conn, longProxNumber, empRecord);
			
			// tempRecord was read before returnTempBadgeDbUpdate cleared the row, so it still
			// holds the assign time used for the F16 stamps and the other fields below.
			long assignTime = convert.toAbsoluteTime(tempRecord.getAssignDateTime());
			Date assignTimeDate = new Date(assignTime);

			//FTF posting
			postF16Record(conn,
					timestamp, 
					site.substring(0,1), 
					deviceId, 
					"025",
					supervisorRecord.getPeoplsNumber(),
					"C004",
					"MPT",  
					getHeader(timestamp, deviceId, supervisorRecord.getPeoplsNumber(), "025", "E"),
					getString(empRecord.getPeoplsNumber(), 6)
					+ getString(tempRecord.getPhysicalBadgeNumber(),7)
					+ new SimpleDateFormat("yyDDDHHmm").format(assignTimeDate)
					+ getString(Utilities.getShortProxNumber(proxNumber),15)
					+ getFillerString(' ',28) 
					+ getTrailer(deviceId, site),
					 "TemporaryBadge",
					 proxNumber );

			postF16Record(conn,
					timestamp, 
					site.substring(0,1), 
					deviceId, 
					"125",
					empRecord.getPeoplsNumber(),
					"C002",
					"MPT",  
					getHeader(timestamp, deviceId, empRecord.getPeoplsNumber(), "125", "E"),
					getString(supervisorRecord.getPeoplsNumber(), 6)
					+ getString(tempRecord.getPhysicalBadgeNumber(),7)
					+ new SimpleDateFormat("yyDDDHHmm").format(assignTimeDate)
					+ getString(Utilities.getShortProxNumber(proxNumber),15)
					+ getFillerString(' ',28) 
					+ getTrailer(deviceId, site),
					 "TemporaryBadge",
					 proxNumber );

			// Host post for sites not starting with "F", carrying only the temp badge prox number.
			if (!site.startsWith("F"))
			{
				post2(conn,
				"03M$1902"					  
				+ getString(tempRecord.getProxNumber(),15)
				, "TempBgAddQueue"
				);
			}
			
			//Lenel post
			if (!site.startsWith("P"))
			{
				LenelBadgeTxn lenelBadgeTxn = new LenelBadgeTxn();

				// The expiry slot gets the first 12 characters of the scan timestamp.
				lenelBadgeTxn.insertByConnection(conn, "", REMOVE_CARD, "", tempRecord.getProxNumber(), "", "", "", "", "", ""
						, "", "", TEMPORARY, "", "", getString(timestamp,12), "", "", "", "", "", "", "", "", ""
						, tempRecord.getGlueId(), tempRecord.getLongProxNumber());
			}
			// Physical badge, assign, expire and employee physical badge fields are sent as null;
			// the employee's prox number fills permanent_prox_number.
			queueReturnTemporaryBadgeTransaction(conn, 
					empRecord.getSsn(),
					tempRecord.getProxNumber(),
					null,
					null,
					null,
					empRecord.getProxNumber(),
					null,
					tempRecord.getSiteCode(),
					tempRecord.getIssueNumber(),
					"025",
					tempRecord.getLongProxNumber());
			result.setSuccess(true);
			result.setMessage("TRANSACTION COMPLETE");
			result.setMessageCode("0");
		}
		catch (Exception e)
		{
			log.error("Badge returnTemporaryBadge: "+e.toString());
			return result;
		}
		finally{
			ConnectionManager.returnConnection(conn);        
		}
		return result;
	}

	/**
	 * Clears every assignment column on the temp badge row. The employee's flag is reset only when
	 * its TEMP_BADGE_ASSIGNED equals this badge's long prox, so an employee already moved to
	 * another temp badge keeps that assignment. Exceptions are printed and rethrown, and
	 * statements are closed in finally.
	 */
	public void returnTempBadgeDbUpdate(Connection conn, String tempBadgeProxNumber, EmployeeRecord empRecord) throws Exception
	{
		PreparedStatement tempUpdate = null;
		PreparedStatement employeeUpdate = null;
		try
		{
			tempUpdate = conn.prepareStatement("UPDATE temporary_badge SET assign_date_time = NULL, expire_date_time = NULL, " +
							" permanent_prox_number = NULL, emp_physical_badge_number = NULL, ssn = NULL WHERE long_prox_number = ?");

			tempUpdate.setString(1, tempBadgeProxNumber);
			tempUpdate.executeUpdate();
            if(empRecord.getTempBadgeAssigned() != null && tempBadgeProxNumber != null && empRecord.getTempBadgeAssigned().equals(tempBadgeProxNumber))
            {
			employeeUpdate = conn.prepareStatement("UPDATE employee SET TEMPORARY_BADGE_FLAG = 'N', TEMP_BADGE_ASSIGNED = NULL WHERE long_prox_number = ?");
			employeeUpdate.setString(1, empRecord.getLongProxNumber());
			employeeUpdate.executeUpdate();
            }
		}
		// catch any	
		catch(Exception e)
		{
			e.printStackTrace();
			throw e;
		}
		
		finally{
			if (tempUpdate != null) {
				tempUpdate.close();
				tempUpdate = null;
			}
			if (employeeUpdate != null) {
				employeeUpdate.close();
				employeeUpdate = null;
			}
		}
	}

	/**
	 * Builds one ResultRecord per employee with the badge number, stopping at the first null
	 * element. Checks run in order: suspension ("434"), then a live temp badge (refused), then
	 * employment expiry, else valid. An employee whose temp badge is missing or expired is
	 * reported valid without the employment expiry check. Suspended and inactive results carry no
	 * badge details.
	 */
	public Vector validateEmployeeNumber(String employeeBadgeNumber, String timestamp)throws Exception
	{
		Vector resultRecords = new Vector();
		Vector recordVector = new Employee().selectMultipleByBadgeNumber(employeeBadgeNumber);
		EmployeeRecord empRecord;
		for(int i = 0; i < recordVector.size(); i++)
		{
			ResultRecord result = new ResultRecord();
			result.setMessageCode("1000");
			empRecord = (EmployeeRecord)recordVector.elementAt(i);
			if(empRecord == null) break;
			if(isSuspended(empRecord.getHireDate(), timestamp))
			{
				result.setSuccess(false);
				result.setMessage("EMPLOYEE IS SUSPENDED");
				result.setMessageCode("434");
			}
			else if (empRecord.getTempBadgeAssigned() != null && empRecord.getTemporaryBadgeFlag().equalsIgnoreCase("Y"))
			{
				setBadgeInfo(result,empRecord);
				TemporaryBadgeRecord tempBadgeRecord = new TemporaryBadge().selectByLongProxNumber(empRecord.getTempBadgeAssigned());
				if(tempBadgeRecord == null)
				{
					result.setSuccess(true);
					result.setMessage("VALID EMPLOYEE NUMBER");
				}
				else if(isExpired(tempBadgeRecord, timestamp))
				{
					result.setSuccess(true);
					result.setMessage("VALID EMPLOYEE NUMBER");
				}
				else
				{
					result.setSuccess(false);
					result.setMessage("TEMPORARY BADGE ALREADY ASSIGNED");
				}
			}
			else if (hasEmploymentTimeExpired(empRecord.getExpireDate(),timestamp))
			{
				result.setSuccess(false);
				result.setMessage("ERROR: EMPLOYEE NOT ACTIVE");
			}
			else
			{
				setBadgeInfo(result, empRecord);
				result.setSuccess(true);
				result.setMessage("VALID EMPLOYEE NUMBER");
			}
			resultRecords.addElement(result);
		}
		return resultRecords;
	}

	/**
	 * Applies the same checks as validateEmployeeNumber, one result per employee found by LM
	 * number.
	 */
	public Vector validateEmployeeLMNumber(String employeeLMNumber, String timestamp)throws Exception
	{
		Vector resultRecords = new Vector();
		Vector recordVector = new Employee().selectMultipleByLMNumber(employeeLMNumber);
		EmployeeRecord empRecord;
		for(int i = 0; i < recordVector.size(); i++)
		{
			ResultRecord result = new ResultRecord();
			result.setMessageCode("1000");
			empRecord = (EmployeeRecord)recordVector.elementAt(i);
			if(empRecord == null) break;
			if(isSuspended(empRecord.getHireDate(), timestamp))
			{
				result.setSuccess(false);
				result.setMessage("EMPLOYEE IS SUSPENDED");
				result.setMessageCode("434");
			}
			else if (empRecord.getTempBadgeAssigned() != null && empRecord.getTemporaryBadgeFlag().equalsIgnoreCase("Y"))
			{
				setBadgeInfo(result,empRecord);
				TemporaryBadgeRecord tempBadgeRecord = new TemporaryBadge().selectByLongProxNumber(empRecord.getTempBadgeAssigned());
				if(tempBadgeRecord == null)
				{
					result.setSuccess(true);
					result.setMessage("VALID EMPLOYEE NUMBER");
				}
				else if(isExpired(tempBadgeRecord, timestamp))
				{
					result.setSuccess(true);
					result.setMessage("VALID EMPLOYEE NUMBER");
				}
				else
				{
					result.setSuccess(false);
					result.setMessage("TEMPORARY BADGE ALREADY ASSIGNED");
				}
			}
			else if (hasEmploymentTimeExpired(empRecord.getExpireDate(),timestamp))
			{
				result.setSuccess(false);
				result.setMessage("ERROR: EMPLOYEE NOT ACTIVE");
			}
			else
			{
				setBadgeInfo(result, empRecord);
				result.setSuccess(true);
				result.setMessage("VALID EMPLOYEE NUMBER");
			}
			resultRecords.addElement(result);
		}
		return resultRecords;
	}
	/**
	 * A hire date at or after the scan time counts as suspended, and a blank one never does. This
	 * uses >= against the scan timestamp, whereas selectAndValidate uses a strict comparison
	 * against the server clock.
	 */
	private boolean isSuspended(String timeSuspended, String timestamp) throws Exception
	{
		long currentTime = convert.toAbsoluteTime(timestamp.substring(0, 12));

		if(timeSuspended != null && timeSuspended.trim().length() > 0)
		{
			long suspendedDate = convert.toAbsoluteTime(timeSuspended);
			return suspendedDate >= currentTime;
		}
		else return false;
	}

	/**
	 * Expired only when the date is strictly before the scan time. A null or empty date never
	 * expires, but a whitespace-only one is not trimmed and goes to toAbsoluteTime.
	 */
	private boolean hasEmploymentTimeExpired(String empExpTimestamp, String timestamp) throws Exception
	{
		long currentTime = convert.toAbsoluteTime(timestamp.substring(0, 12));
		if(empExpTimestamp != null && empExpTimestamp.length() > 0)
		{
			return (convert.toAbsoluteTime(empExpTimestamp)) < currentTime;
		}
		else return false;
	}

	/**
	 * Normalizes the site code to one letter: a value starting with "F" or "M", in either case,
	 * keeps that letter, and anything else becomes "P"; "m2" gives "M" and "X" gives "P", while
	 * null passes through. That code fills both site_code and ORIGIN_SITE.
	 * ISSUE_TEMP_BADGE_REQUEST is "Y" and RETURN_TEMP_BADGE_REQUEST is null. Errors are printed
	 * and rethrown, and close errors are only printed.
	 */
	public static void queueIssueTemporaryBadgeTransaction(Connection conn,
															String ssn,
															String prox_number,
															String physical_badge_number,
															String assign_date_time,
															String expire_date_time,
															String permanent_prox_number,
															String emp_physical_badge_number,
															String site_code,
															String issue_number,
															String transaction_code,
															String long_prox_number) throws Exception {
		PreparedStatement queueTemporaryBadeTransaction = null;

		try {
			if(site_code != null) {
				if(site_code.toUpperCase().startsWith("F")) {
					site_code = "F";
				} else if( site_code.toUpperCase().startsWith("M")) {
					site_code = "M";
				} else {
					site_code = "P";
				}
			}
			queueTemporaryBadeTransaction = conn.prepareStatement(QUEUE_TEMPORARY_BADGE_UPDATE);
			queueTemporaryBadeTransaction.setString(1, ssn);
			queueTemporaryBadeTransaction.setString(2, prox_number);
			queueTemporaryBadeTransaction.setString(3, physical_badge_number);
			queueTemporaryBadeTransaction.setString(4, assign_date_time);
			queueTemporaryBadeTransaction.setString(5, expire_date_time);
			queueTemporaryBadeTransaction.setString(6, permanent_prox_number);
			queueTemporaryBadeTransaction.setString(7, emp_physical_badge_number);
			queueTemporaryBadeTransaction.setString(8, issue_number);
			queueTemporaryBadeTransaction.setString(9, site_code);
			queueTemporaryBadeTransaction.setString(10, transaction_code);
			queueTemporaryBadeTransaction.setString(11, "MPT/WIN");
			queueTemporaryBadeTransaction.setString(12, site_code);
			queueTemporaryBadeTransaction.setString(13, "Y");
			queueTemporaryBadeTransaction.setString(14, null);						
			queueTemporaryBadeTransaction.setString(15, long_prox_number);

			queueTemporaryBadeTransaction.executeUpdate();
		} catch (Exception sql) {
			sql.printStackTrace();
			throw sql;
		} finally {
			try { 
				if(queueTemporaryBadeTransaction != null) {
					queueTemporaryBadeTransaction.close();
					queueTemporaryBadeTransaction = null;
				}
			} catch(Exception e) { e.printStackTrace();}
		}
	}

	/**
	 * Mirrors the issue variant with the same site normalization, but with the request flags
	 * swapped: RETURN_TEMP_BADGE_REQUEST is "Y" and ISSUE_TEMP_BADGE_REQUEST is null.
	 */
	public static void queueReturnTemporaryBadgeTransaction(Connection conn,
															 String ssn,
															 String prox_number,
															 String physical_badge_number,
															 String assign_date_time,
															 String expire_date_time,
															 String permanent_prox_number,
															 String emp_physical_badge_number,
															 String site_code,
															 String issue_number,
															 String transaction_code,
															 String long_prox_number) throws Exception {
		PreparedStatement queueTemporaryBadeTransaction = null;

		try {
			if(site_code != null) {
				if(site_code.toUpperCase().startsWith("F")) {
					site_code = "F";
				} else if( site_code.toUpperCase().startsWith("M")) {
					site_code = "M";
				} else {
					site_code = "P";
				}
			}
			queueTemporaryBadeTransaction = conn.prepareStatement(QUEUE_TEMPORARY_BADGE_UPDATE);
			queueTemporaryBadeTransaction.setString(1, ssn);
			queueTemporaryBadeTransaction.setString(2, prox_number);
			queueTemporaryBadeTransaction.setString(3, physical_badge_number);
			queueTemporaryBadeTransaction.setString(4, assign_date_time);
			queueTemporaryBadeTransaction.setString(5, expire_date_time);
			queueTemporaryBadeTransaction.setString(6, permanent_prox_number);
			queueTemporaryBadeTransaction.setString(7, emp_physical_badge_number);
			queueTemporaryBadeTransaction.setString(8, issue_number);
			queueTemporaryBadeTransaction.setString(9, site_code);
			queueTemporaryBadeTransaction.setString(10, transaction_code);
			queueTemporaryBadeTransaction.setString(11, "MPT/WIN");
			queueTemporaryBadeTransaction.setString(12, site_code);
			queueTemporaryBadeTransaction.setString(13, null);						
			queueTemporaryBadeTransaction.setString(14, "Y");
			queueTemporaryBadeTransaction.setString(15, long_prox_number);

			queueTemporaryBadeTransaction.executeUpdate();
		} catch (Exception sql) {
			sql.printStackTrace();
			throw sql;
		} finally {
			try { 
				if(queueTemporaryBadeTransaction != null) {
					queueTemporaryBadeTransaction.close();
					queueTemporaryBadeTransaction = null;
				}
			} catch(Exception e) { e.printStackTrace();}
		}
	}

			/**
			 * Uses the same one-letter site normalization as the temp badge queue methods.
			 * activationDate fills reactivation_date, and callers pass it already converted from
			 * Julian to the international form. Errors are printed and rethrown, and close errors
			 * are only printed.
			 */
			public static void queueSuspendActivateBadgeTransaction(Connection conn,
				
				String ssn,
				String activationDate,
				String physicalBadgeNumber,
				String site_code,
				String transaction_code) throws Exception {
			PreparedStatement queueBadeSuspendActivateTransaction = null;

			try {
			if(site_code != null) {
				if(site_code.toUpperCase().startsWith("F")) {
					site_code = "F";
				} else if( site_code.toUpperCase().startsWith("M")) {
					site_code = "M";
				} else {
					site_code = "P";
				}
			}
			queueBadeSuspendActivateTransaction = conn.prepareStatement(QUEUE_SUSPEND_ACTIVATE_BADGE_UPDATE);
			queueBadeSuspendActivateTransaction.setString(1, ssn);
			queueBadeSuspendActivateTransaction.setString(2, activationDate);
			queueBadeSuspendActivateTransaction.setString(3, physicalBadgeNumber);

			queueBadeSuspendActivateTransaction.setString(4, site_code);
			
			queueBadeSuspendActivateTransaction.setString(5, transaction_code);						
			queueBadeSuspendActivateTransaction.setString(6, "MPT/WIN");
			queueBadeSuspendActivateTransaction.setString(7, site_code);

			queueBadeSuspendActivateTransaction.executeUpdate();
			} catch (Exception sql) {
				sql.printStackTrace();
				throw sql;

			} finally {
			try { 
			if(queueBadeSuspendActivateTransaction != null) {
			queueBadeSuspendActivateTransaction.close();
			queueBadeSuspendActivateTransaction = null;
			}
			} catch(Exception e) { e.printStackTrace();}
			}
			}
	
			/**
			 * Looks up the SSN by physical badge number and site, with the site used as given
			 * rather than normalized, and takes only the first row. No row means a logged error
			 * and a thrown exception. Otherwise it inserts the PIN queue row. The result set and
			 * both statements are closed in finally.
			 */
			public static void queuePINUpdateTransaction(Connection conn, 
					String physical_badge_number, 
					String site_code, 
					String pin_number,
					String transaction_code) throws Exception{
				PreparedStatement queueUpdatePINTransaction = null;
				PreparedStatement findSSN = null;
				ResultSet employee_found = null;
				String employee_ssn = null;
				
				try{
					findSSN = conn.prepareStatement(SELECT_SSN);
					findSSN.setString(1, physical_badge_number);
					findSSN.setString(2, site_code);
					employee_found = findSSN.executeQuery();
					if(employee_found.next()){
						employee_ssn = employee_found.getString(1);
					}
					else{
						log.error("Badge queuePINUpdateTransaction Error: Posting PIN Change: ");
						log.error("Badge queuePINUpdateTransaction Employee with physical badge number/site "
								+physical_badge_number+"/"+site_code+" is not found in table Employee.");
						throw new  Exception("Employee with physical badge number/site "+
								physical_badge_number+"/"+site_code+" is not found in table Employee.");
					}
					
					queueUpdatePINTransaction = conn.prepareStatement(QUEUE_PIN_UPDATE);
					queueUpdatePINTransaction.setString(1, employee_ssn);
					queueUpdatePINTransaction.setString(2, physical_badge_number);
					queueUpdatePINTransaction.setString(3, site_code);
					queueUpdatePINTransaction.setString(4, pin_number);						
					queueUpdatePINTransaction.setString(5, transaction_code);
					queueUpdatePINTransaction.setString(6, "MPT/WIN");
					queueUpdatePINTransaction.setString(7, site_code);
					queueUpdatePINTransaction.executeUpdate();
				} catch (Exception sql) {
					sql.printStackTrace();
					throw sql;
				} finally {
					
					try { 
						if(employee_found != null) {
						   employee_found.close();
						   employee_found = null;
						}
						if(findSSN != null) {
						   findSSN.close();
						   findSSN = null;
						}
						if(queueUpdatePINTransaction != null) {
						   queueUpdatePINTransaction.close();
						   queueUpdatePINTransaction = null;
						}	
					} catch(Exception e) { e.printStackTrace();}
				}
			}
}
