package com.draravex.lmac.transactions.labor.palmdale.server.relevantDB;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.TaskCenterRecord;
import com.draravex.lmac.transactions.labor.common.server.HostUtilities;
import com.draravex.lmac.transactions.labor.common.server.TaskCenter;
import com.draravex.lmac.transactions.labor.palmdale.data.RelevantOperationData;

import java.sql.Connection;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.naming.NamingException;

/**
 * Validates labor transactions and answers in fixed-width strings. Replies starting with "a" are
 * accepted and those starting with "r" are rejected. Accepted or unvalidated transactions are
 * posted to RelevantQueue through writeToFifo.
 */
public class RelevantDBTransactions {

	//**************************************
	// Method  name : postInquiry
	// Description  : Returns a message containing the orderdetails
	// Parameters   : orderNumber
	// Return Value : outputMessage
	//**************************************	
	public String postInquiry(String orderNumber)throws Exception{
			
		String responseString = null;
		String holdUsername   = "";
		String opUsername     = "";
		String lastUsername   = "";
		String opDate         = "";
		String opUserId       = ""; 
		OrderRecord orderRecord = null;
		OperationRecord operationRecord = null;
		
		// Trimmed outside the try, so a null order number throws NullPointerException to the
		// caller rather than producing an "r" reply.
		orderNumber = orderNumber.trim();
	
		try{
			//Order operations
			orderRecord = new Order().getOrder(orderNumber);
			if (orderRecord == null)
				 return getError("410");
			
			//obtain holduser name
			if(orderRecord.getWsq_holdresp() == null )
				holdUsername = "        ";
			else{	
				String tempUserName = new Employee().getEmployeeName(orderRecord.getWsq_holdresp().trim());
				if( tempUserName != null )
					holdUsername = tempUserName.trim();
				else
					holdUsername = "        ";
			    }
			
			if(orderRecord.getWsq_lastemp() == null)
				lastUsername = "        ";
			else{
				String tempLastUser = new Employee().getEmployeeName(orderRecord.getWsq_lastemp().trim());
				if( tempLastUser != null )
					lastUsername = tempLastUser.trim();
				else
					lastUsername = "        ";
				}
			
			//Get operation details of current wctr
			if(orderRecord.getWsq_curwctr()!=null && orderRecord.getWsq_curwctr().startsWith("TRANST  ")){
				// When the current work center begins with "TRANST  ", the previous
				// operation is reported instead of the current one.
				operationRecord = new Operation().getPreviousOperation(orderRecord.getIws_div(),orderRecord.getIws_orderno(),orderRecord.getWsq_curop());
			}
			else{
				operationRecord = new Operation().getOperation(orderRecord.getIws_div(),orderRecord.getIws_orderno(),orderRecord.getWsq_curop());
			}
			
			
			// obtain operationRecord for the order // null means operation is not in relavent sytem
			if(operationRecord == null)
				return getError("535");
			
			//accepted date----accepted userid---accepted user name			
			if(operationRecord.getWon_acpdte() == null || operationRecord.getWon_acpdte().trim().length() == 0){
				// With no accept date, the date falls back to won_acsdte and the user to
				// won_puserid. Otherwise won_acpdte is paired with won_iuserid. The placeholders
				// are 10 and 6 spaces to match the date cuts and the badge width.
				opDate  = operationRecord.getWon_acsdte()== null?"          ":operationRecord.getWon_acsdte();
				opUserId= operationRecord.getWon_puserid() == null ? "      ":operationRecord.getWon_puserid();
			}					
			else{
				opDate  = operationRecord.getWon_acpdte()== null?"          ":operationRecord.getWon_acpdte();
				opUserId= operationRecord.getWon_iuserid() == null ? "      ":operationRecord.getWon_iuserid();
			}
			
			// opUserId may be the six-space placeholder here, and the name lookup is made with it
			// as is.
			String tempOpUsername = new Employee().getEmployeeName(opUserId);
			if(tempOpUsername !=null)
				opUsername  = new Employee().getEmployeeName(opUserId).trim();
			else
				opUsername = "        ";
			
			//msg_rtgprinted
			String msgRtgPrintrd = "    ";
			if(orderRecord.getIsm_rtgprinted() != null && orderRecord.getIsm_rtgprinted().trim().length() != 0)
				msgRtgPrintrd = "STOP";

			//msg_expedite
			String msgExpedite = "   ";
			if(orderRecord.getWsq_expedite() != null && orderRecord.getWsq_expedite().trim().length() != 0)
				msgExpedite = "EXP";

			//format for quantity of required
			NumberFormat fm61 = new DecimalFormat("#####0.0");
			//replace null or empty values with strings of the appropriate number of spaces

			//hold status
			String holdSts = orderRecord.getWsq_holdsts();
			if(holdSts == null || holdSts.trim().length() == 0)
				holdSts = "  ";

			//order hold / message date
			String orderHoldDate = orderRecord.getWsq_holddte();
			if(orderHoldDate == null || orderHoldDate.trim().length() == 0)
				orderHoldDate = "          ";

			//hold responsibility
			String holdResp = orderRecord.getWsq_holdresp();
			if(holdResp == null || holdResp.trim().length() == 0)
				holdResp = "      ";

			//Operation Number
			String curOp = orderRecord.getWsq_curop();
			if(curOp == null || curOp.trim().length() == 0)
				curOp = "   ";

			//work center
			String curWctr = orderRecord.getWsq_curwctr();
			if(curWctr == null || curWctr.trim().length() == 0)
				curWctr = "        ";
			
			//Labor Operation
			String lastLabOp = orderRecord.getWsq_lastlabop();
			if(lastLabOp == null || lastLabOp.trim().length() == 0)
				lastLabOp = "   ";
			
			//last wctr 
			String lastWctr = orderRecord.getWsq_lastwctr();
			if(lastWctr == null || lastWctr.trim().length() == 0)
				lastWctr = "        ";

			//Labor Posted Date
			String laborHoldDate = orderRecord.getWsq_labordte();
			if(laborHoldDate == null || laborHoldDate.trim().length() == 0)
				laborHoldDate = "          ";

			//Last Badge no
			String lastEmp = orderRecord.getWsq_lastemp();
			if(lastEmp == null || lastEmp.trim().length() == 0)
				lastEmp = "      ";
			
			//Quantity Desired
			String reqQty = orderRecord.getIws_qtyreq();
			if(reqQty == null || reqQty.trim().length() == 0)
				reqQty = "      ";
			else{
				try{
					// One decimal place, then padded to six characters; for example "12" becomes
					// "12.0". A non-numeric quantity falls back to six spaces.
					reqQty = HostUtilities.getRJSFString(fm61.format(Double.parseDouble(reqQty.trim())),6);
				}
				catch(NumberFormatException nf){reqQty="      ";}
			}
			
			// The reply is "a" followed by these 29 fixed-width segments joined in index order.
			// Reordering them or changing a width shifts every later column.
			String stArray[] = new String[29];
			responseString = "a";
			// substring(0,8) caps the order number at exactly eight characters.
			stArray[0] = "ORD " + HostUtilities.getRJSFString(orderNumber,8).substring(0,8);
			stArray[1] = " ST" + HostUtilities.getRJSFString(holdSts,2);
			// The hold date is cut by position as MM, dd and yy, assuming a yyyy-MM-dd layout of
			// at least ten characters. The ten-space placeholder keeps a blank date within range.
			// Any shorter non-blank value throws, which the catch below turns into "rINFORMATION
			// NOT AVAILABLE".
			stArray[2] = " " + orderHoldDate.substring(5,7);
			stArray[3] = orderHoldDate.substring(8,10);
			stArray[4] = orderHoldDate.substring(2,4);
			stArray[5] = " " + HostUtilities.getRJSFString(holdUsername,8).substring(0,8);
			stArray[6] = " " + HostUtilities.getRJSFString(holdResp,6);
			stArray[7] = "OP  " + curOp;
			stArray[8] = " " + curWctr;
			stArray[9] = "  " + opDate.substring(5,7);
			stArray[10] = opDate.substring(8,10);
			stArray[11] = opDate.substring(2,4);
			stArray[12] = " " + HostUtilities.getRJSFString(opUsername,8).substring(0,8);
			stArray[13] = " " + HostUtilities.getRJSFString(opUserId,6);
			stArray[14] = "LBR " + HostUtilities.getRJSFString(lastLabOp,3);
			stArray[15] = " " + HostUtilities.getRJSFString(lastWctr,8);
			stArray[16] = "  " + laborHoldDate.substring(5,7);
			stArray[17] = laborHoldDate.substring(8,10);
			stArray[18] = laborHoldDate.substring(2,4);
			stArray[19] = " " + HostUtilities.getRJSFString(lastUsername,8).substring(0,8);
			stArray[20] = " " + HostUtilities.getRJSFString(lastEmp,6);
			stArray[21] = "QTY " + reqQty;
			stArray[22] = " WO " + ( (orderRecord.getIws_ordacct()== null) ?" ": orderRecord.getIws_ordacct() ).substring(0,1);

			stArray[23] = (( (orderRecord.getIws_type()== null) ?" ": (orderRecord.getIws_type().trim() + " ") ).substring(0,1));
			// Characters 1 to 11 of the account, following the single character sent at index 22.
			// A null account defaults to twelve spaces so both cuts stay in range.
			stArray[24] = ( (orderRecord.getIws_ordacct()== null) ?"            ": orderRecord.getIws_ordacct() ).substring(1,12);
			stArray[25] = " " + msgRtgPrintrd;
			stArray[26] = " " + ( (orderRecord.getIsm_rtgprinted() == null) ?" ": orderRecord.getIsm_rtgprinted() ).substring(0,1);
			stArray[27] = " " + msgExpedite;
			stArray[28] = " " + ( (orderRecord.getWsq_expedite() == null) ?" ": orderRecord.getWsq_expedite() ).substring(0,1);
			for(int i=0;i<29;i++)
				responseString=responseString+stArray[i];
		}
		catch(NamingException ne){ne.printStackTrace(); return "";}
		catch(Exception ex){ex.printStackTrace(); responseString="rINFORMATION NOT AVAILABLE";}
		return responseString;
	}
	//**************************************
	// Method  name : postLabor
	// Description  : Returns a message indicating the result of a labor transaction
	// Parameters   : String badgeNumber  ,String orderNumber ,String operation
	// Return Value : String
	//**************************************	
	public String postLabor(String badgeNumber, String orderNumber, String operation)throws Exception{
		
		// "Y" means every check passed. Here any unexpected exception returns "r" before
		// writeToFifo, so only "Y" is ever queued.
		String edited         = "Y";
		OrderRecord orderRecord =null;
		OperationRecord operationRecord = null;
		
		orderNumber = orderNumber.trim();
		
		try{
			orderRecord = new Order().getOrder(orderNumber);
			if (orderRecord == null)
				 return getError("410");
			if (orderRecord.isOrderClosed())
 				 return getError("501");
			
			//check for valid indirect charges 
			if(operation.trim().equals("000") && (new Employee().isIndirectEmployee(badgeNumber) == false))
				return getError("400");
			
			operationRecord = new Operation().getOperation(orderRecord.getIws_div(),orderRecord.getIws_orderno(),operation);

			// obtain operationRecord for the order // null means operation is not in relavent sytem
			if(operationRecord == null)
				return getError("535");
			if (orderRecord.isOrderStopped())
				return getError("502");
			if (orderRecord.isPriorOrderStopped(operationRecord.getWon_operno()))
				return getError("509");

		}
		catch(NamingException ne){ne.printStackTrace(); return "";}
		catch(Exception ex){ex.printStackTrace(); edited="N"; return "r";}
		
		//Write to queue
		writeToFifo(edited,"W", badgeNumber, orderNumber, operation, " "," ");
		
		// The reply is "a", the item number padded to 15 characters, then the order source, which
		// is one space when blank.
		String itemNo = (orderRecord == null ? null : orderRecord.getIws_itemno());
		String ordSrc = (orderRecord == null ? null : orderRecord.getIws_ordsrc());
		itemNo = (itemNo == null || itemNo.trim().length() == 0)? "               " : HostUtilities.getString(itemNo.trim() , 15);
		ordSrc = (ordSrc == null || ordSrc.trim().length() == 0)? " " : ordSrc ;
		return "a"+itemNo+ordSrc;
	}	
	//**************************************
	// Method  name : getError
	// Description  : Returns an error message
	// Parameters   : String errorNumber
	// Return Value : String
	//**************************************	
	public String getError(String errorNumber)throws Exception{
		
		// "r" marks a rejection; the text is the stored description for the error number.
		ErrorMessageRecord eMR= new ErrorMessage().getErrorMessage(errorNumber);
		return "r"+eMR.getEmc_descrip();
	}	
	//**************************************
	// Method  name : postPcIn
	// Description  : Checks for validity and puts the parameters in the Relevant Queue
	// Parameters   : badgeNumber ,orderNo and operationNo
	// Return Value : outputStatus
	//**************************************	
	public String postPcIn(String badgeNumber, String orderNumber, String operation) throws Exception{
				
		// Any failed check returns its error and queues nothing. A NamingException returns "" and
		// also queues nothing. Other exceptions still queue the transaction with edited "N" and
		// reply "aTRANSACTION QUEUED".
		String response = "a";
		String edited = "Y";
		OrderRecord orderRecord =null;;
		OperationRecord operationRecord = null;
		
		orderNumber = orderNumber.trim();
		
		try{
			//to check for valid employee
			if(new Employee().isValidEmployee(badgeNumber) == false)
				return getError("400");
			//get order number
			orderRecord = new Order().getOrder(orderNumber);
			//check for valid ordernumber
			if (orderRecord == null)
				return getError("410");
			//check if order number is closed
			if(orderRecord.isOrderClosed())
				return getError("501");
			//Check if order is stopped
			if (orderRecord.isOrderStopped())
				return getError("502");

			// operationRecord for the order
			operationRecord = new Operation().getOperation(orderRecord.getIws_div(),orderRecord.getIws_orderno(),operation);
			// Check If the Operation is valid
			if(operationRecord == null)
				return getError("535");				
			// check if prior OrderNumber is stopped
			if (orderRecord.isPriorOrderStopped(operationRecord.getWon_operno()))
				return getError("509");
			//check if work Center is inactive
			if (new WorkCenter().isWorkCenterInactive(operationRecord.getWon_div(), operationRecord.getWon_wctr()))
					return getError("521");
			//check if Piece Count Out exists
			if (operationRecord.getPCOutQty() > 0)
				return getError("531");
			//check if Piece Count In exists and the order is not on hold
			if (operationRecord.getPCInQty() > 0 && !orderRecord.isOrderOnHold())
				return getError("530");

			// check if open inspections exist
			if(new Order().isOpenInspections(orderRecord.getIws_div(),orderRecord.getIws_orderno(),operationRecord.getWon_operno(),orderRecord.getIws_itemno()))
				return getError("545");

			//if everything is fine
			response = response + "TRANSACTION ACCEPTED";
		}
		catch(NamingException ne){ne.printStackTrace(); return "";}
		catch(Exception ex){ex.printStackTrace(); edited="N";response= response + "TRANSACTION QUEUED";}
		
		// Type "N" is queued for both accepted and unvalidated outcomes.
		writeToFifo(edited,"N", badgeNumber, orderNumber, operation, " ",	" ");
		return response;
	}
	//**************************************
	// Method  name : postPcOut
	// Description  : Checks for validity, puts the parameters in the Relevant Queue and returns a message
	// Parameters   : String badgeNumber  ,String orderNumber ,String operation
	// Return Value : outputMessage
	//**************************************	
	public String postPcOut(String badgeNumber, String orderNumber, String operation)throws Exception{
		
		// Same checks as postPcIn except there is no piece-count-in test. It is queued as type
		// "O".
		String response = "a";
		String edited = "Y";
		OrderRecord orderRecord =null;;
		OperationRecord operationRecord = null;
		
		orderNumber = orderNumber.trim();
		
		try{
			//to check for valid employee
			if(new Employee().isValidEmployee(badgeNumber) == false)
				return getError("400");
			//get order number
			orderRecord = new Order().getOrder(orderNumber);
			//check for valid ordernumber
			if (orderRecord == null)
				return getError("410");
			//check if order number is closed
			if( orderRecord.isOrderClosed())
				return getError("501");
			//Check if order is stopped
			if ( orderRecord.isOrderStopped())
 				return getError("502");

			// operation record for the order
			operationRecord = new Operation().getOperation(orderRecord.getIws_div(),orderRecord.getIws_orderno(),operation);
			// Check If the Operation is valid
			if(operationRecord==null)
				return getError("535");
			// check if prior OrderNumber is stopped
			if (orderRecord.isPriorOrderStopped(operationRecord.getWon_operno()))
				return getError("509");
			//check if work Center is inactive
			if (new WorkCenter().isWorkCenterInactive(operationRecord.getWon_div(), operationRecord.getWon_wctr()))
					return getError("521");
			//check if Piece Count Out exists
			if (operationRecord.getPCOutQty() > 0)
				return getError("531");
			// check if open inspections exist
			if(new Order().isOpenInspections(orderRecord.getIws_div(),orderRecord.getIws_orderno(),operationRecord.getWon_operno(),orderRecord.getIws_itemno()))
				return getError("545");
			
			response= response + "TRANSACTION ACCEPTED";
		}
	    catch(NamingException ne){return "";}
		catch(Exception ex){ex.printStackTrace(); edited="N";response= response + "TRANSACTION QUEUED";}
		//put the parameters in the Queue
		writeToFifo(edited,"O", badgeNumber, orderNumber, operation, " "," ");
		return response;
	}
	//**************************************
	// Method  name : postPcStatus
	// Description  : Write the given parameters to Fifo and return an Message
	// Parameters   : String badgeNumber  ,String orderNumber ,String holdStatus
	// Return Value : outputStatus
	//**************************************	
	public String postPcStatus(String badgeNumber, String orderNumber,String holdStatus) throws Exception{
		
		String response = "a";
		String edited = "Y";		
		OrderRecord orderRecord        =null;;
		HoldStatusRecord holdStatusRecord = null;
		//Trim Order Number
		orderNumber = orderNumber.trim();
		
		try{
			//Check for Valid Employee
			if (new Employee().isValidEmployee(badgeNumber) == false)
				return getError("400");
			//OrderRecord based on the given Order Number
			orderRecord = new Order().getOrder(orderNumber);
			//Check for Valid Order Number
			if(orderRecord == null)
				return getError("410");
			//Checks if Order is Closed or not
			if(orderRecord.isOrderClosed())
				return getError("501");
			//To gain HoldStatusRecord of the OrderStatus
			holdStatusRecord = new HoldStatus().getHoldStatus(holdStatus);
			//Checks for the Hold Number
			if(holdStatusRecord==null)
				return getError("505");
			//check if hold number is updatable
			if(new HoldStatus().isUpdatableHoldStatus(holdStatus))
				return getError("506");
			//Checks if OnHold Status is 83
			if (holdStatus.trim().equals("83")){
				// Hold status "83" only needs a non-blank routing-printed value. Every other
				// status instead requires that the order is not stopped and that no operation
				// before the stop is open.
				if (orderRecord.getIsm_rtgprinted() == null || orderRecord.getIsm_rtgprinted() == null  || orderRecord.getIsm_rtgprinted().trim().length() == 0)
					return getError("510");
			}
			else{
				//Checks if Order is Stopped or not
				if ( orderRecord.isOrderStopped())
					return getError("507");
				//Check if an operation prior to the order stop is open
				if (new Order().isOrderStopPriorOpen(orderRecord.getIws_div(), orderRecord.getIws_orderno(), orderRecord.getIsm_rtgprinted(), orderRecord.getWsq_stopoper()))
					return getError("509");
			}
			response= response + "TRANSACTION ACCEPTED";
		}
		catch(NamingException ne){return "";}
		catch(Exception ex){ex.printStackTrace(); edited="N";	response= response + "TRANSACTION QUEUED";}
		//Put the Parameters in Fifo Queue
		writeToFifo(edited,"M", badgeNumber, orderNumber, " ", holdStatus, " ");
		// Queued as type "M" with a blank operation and the hold status in the eighth field.
		return response;
	}
	//**************************************
	// Method  name : postTxReroute
	// Description  : Returns a message indicating the result of a reroute
	// 				  Write the passing parameters to Fifo if there is no error
	// Parameters   : badgeNumber  ,orderNumber ,operation,department,costCenter
	// Return Value : outputStatus
	//**************************************	
	public String postTxReroute(String badgeNumber, String orderNumber,String operation,String department,String costCenter) throws Exception {
					
		String response = "a";
		String edited = "Y";		
		OrderRecord orderRecord       = null;
		OperationRecord operationRecord  = null;
		WorkCenterRecord workcenterRecord = null;
		//Trim Order Number
		orderNumber = orderNumber.trim();
		
		try{
			//Check for Valid Employee
			if (new Employee().isValidEmployee(badgeNumber) == false)
				 return getError("400");
			//OrderRecord based on the given Order Number
			orderRecord = new Order().getOrder(orderNumber);
			//Check for Valid Order Number
			if (orderRecord == null)
				return getError("410");
			//Checks if Order is Closed or not
			if (orderRecord.isOrderClosed())
				return getError("501");
			
			//Checks if Order is Stopped or not
			if (orderRecord.isOrderStopped())
				return getError("502");
			// operation for the order
			operationRecord = new Operation().getOperation(orderRecord.getIws_div(),orderRecord.getIws_orderno(),operation);
			// Check If the Operation is valid
			if(operationRecord == null)
				return getError("535");
			//check if prior operation is stopped
			if (orderRecord.isPriorOrderStopped(operationRecord.getWon_operno()))
				return getError("509");
			//check if opreation is closed
			if (operationRecord.isOperationClosed())
				return getError("515");
			//Check if workcenter is valid one
			workcenterRecord = new WorkCenter().getWorkCenter(operationRecord.getWon_div(), department+costCenter);
			// The work center key is department and cost center joined with no separator, and the
			// same joined value is queued as the reroute work center.
			if (workcenterRecord == null)
				return getError("520");
			//check if work center is inactive
			if  (new WorkCenter().isWorkCenterInactive(operationRecord.getWon_div(), department+costCenter))
				return getError("521");

			response= response + "TRANSACTION ACCEPTED";
		}
		catch(Exception ex){ex.printStackTrace(); edited="N";response= response + "TRANSACTION QUEUED";}
		//Put the Parameters in Fifo Queue
		writeToFifo(edited,"D",badgeNumber,orderNumber,operation," ", department+costCenter);
		return response;
	}
	//**************************************
	// Method  name : writeToFifo
	// Description  : Writes a message to the Relevant Queue
	// Parameters   : String edited, String txnType, String emp, String orderNumber, String opNumber, String holdStatus, String rerouteWctr
	// Return Value : void
	//**************************************	
	public void writeToFifo(String edited,String txnType,String emp, String orderNumber,String opNumber, String holdStatus,String rerouteWctr) throws Exception{		
		Connection conn = null;
		try {
			Calendar cal  			= Calendar.getInstance();
			Date dt = null;
			dt=cal.getTime();
			SimpleDateFormat dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
			String todaysDate		= dateFormatter.format(dt);
			// Seconds since midnight, from the same Calendar snapshot as the date so both fields
			// agree; for example 14:30:05 gives (14*60+30)*60+5 = 52205. The value runs from 0 to
			// 86399.
			long  totalSecsOfDay  	= ((cal.get(Calendar.HOUR_OF_DAY) * 60) + cal.get(Calendar.MINUTE)) * 60 + cal.get(Calendar.SECOND);
			String totalSeconds 	= Long.toString(totalSecsOfDay);
			// The queue message is nine comma-separated fields in this order: edited flag,
			// MM/dd/yyyy date, seconds, transaction type, badge, order, operation, hold status and
			// reroute work center. Values are not escaped, so a comma inside one would shift the
			// later fields. A null or empty operation is sent as a single space.
			String msg =	edited + ","+ todaysDate + ","+   totalSeconds + ","+ txnType + ","+ emp + ","+ orderNumber + ","+  ((opNumber !=null && !("".equals(opNumber))) ? opNumber : " ") + ","+  holdStatus + ","+  rerouteWctr;
			conn = ConnectionManager.getConnection();
			HostUtilities hostUtilities=new HostUtilities();
			hostUtilities.post2(conn, msg, "RelevantQueue");
		}catch (Exception ex){
			ex.printStackTrace();
			throw ex;
		}	finally{
			// Runs even when getConnection failed and conn is still null.
			ConnectionManager.returnConnection(conn);
		}
	}	
	
	
	
	//**************************************
	// Method  name : getOperationDetails
	// Description  : Returns the department and task center of the given operation of a work order
	// Parameters   : orderNumber, operationNumber
	// Return Value : RelevantOperationData
	//**************************************	
	public RelevantOperationData getOperationDetails(String orderNumber, String operationNumber) throws Exception{
			
		RelevantOperationData relevantOperationData = null;

		OrderRecord orderRecord = null;
		OperationRecord operationRecord = null;
	
		try{
			//Order operations
			orderRecord = new Order().getOrder(orderNumber);
			// Returns null when the order is not found. Unlike the post methods, the order number
			// is not trimmed first.
			if(orderRecord != null){
				// obtain operationRecord for the order // null means operation is not in relavent sytem
				operationRecord = new Operation().getOperation(orderRecord.getIws_div(),orderRecord.getIws_orderno(),operationNumber);
				if(operationRecord == null){
					throw new Exception("Operation not found in Relavant System!");
				}
				relevantOperationData = new RelevantOperationData();
				String wctr = operationRecord.getWon_wctr();
				String department = "";
				String taskCenter = "";
				if(wctr != null){
					wctr = wctr.trim();
					// Four or more characters: the first four are the department and the rest is
					// the task center; for example "ABCD1234" gives "ABCD" and "1234". This branch
					// leaves the success flag unset.
					if(wctr.length() >= 4){
						department = wctr.substring(0,4);
						taskCenter = wctr.substring(4); 
					}else if(wctr.trim().length()==3){
						TaskCenter tc= new TaskCenter();
						TaskCenterRecord taskCenterRecord= tc.select(wctr);
						if(taskCenterRecord.getSuccess()){
							relevantOperationData.setSuccess(true);
							department=taskCenterRecord.getDepartment();
							taskCenter=taskCenterRecord.getTaskCenter();
						}else{
							relevantOperationData.setSuccess(false);
							relevantOperationData.setMessage("INVALID DEPARTMENT");
						}
						
					}
					else{
						relevantOperationData.setSuccess(false);
						relevantOperationData.setMessage("INVALID DEPARTMENT");
					}
				}
				// A null work center still returns a record, with empty department and task
				// center.
				relevantOperationData.setOrderNumber(orderNumber);
				relevantOperationData.setOperationNumber(operationNumber);
				relevantOperationData.setDepartment(department);
				relevantOperationData.setTaskCenter(taskCenter);
			}
		} catch(Exception sqlEx){
			sqlEx.printStackTrace();
			// Only the message is carried over; the original exception type and stack trace are
			// dropped.
			throw new Exception(sqlEx.getMessage());
		}
		return relevantOperationData;
	}
}
