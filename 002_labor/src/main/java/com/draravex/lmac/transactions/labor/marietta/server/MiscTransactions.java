package com.draravex.lmac.transactions.labor.marietta.server;

import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.Employee;
import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;

/**
 * Responsible for posting miscellaneous transactions to the host.  Routing information and header is prepared here.
 *
 */
public class MiscTransactions extends HostUtilities{
    /**
     * The constructor holds no state; each post method takes the connection it writes through.
     */
    public MiscTransactions() {
    }
    
    /**
     * Responsible for posting data collection delay codes.
     * <br>Transaction code:  M, Batch Prefix:  transactionID, Queue name:  MPT
     * @param conn
     * @param badge
     * @param delayCode
     * @param deviceId
     * @param timestamp
     * @param transactionID
     * @param transactionClass
     * @throws Exception
     */
    public void postDelayCode(Connection conn, String badge, String delayCode, String deviceId,
                              String timestamp, String transactionID, String transactionClass) throws
        Exception {
        // The caller's transactionID serves as the batch prefix, so the caller chooses the prefix
        // for each delay post.
        String batchCode = "M";

        // The body runs: delay code (2), 63 spaces (1 + 15 + 47), "MA", device id (6), 34 spaces.
        // The delay code is also passed as the description.
        postF16Record(conn, timestamp, batchCode, deviceId, transactionID, badge,
                      transactionClass, "MPT",
                      getHeader(timestamp, deviceId, badge, transactionID, batchCode),
                      getString(delayCode,2) +
                      getFillerString(' ', 1 + 15 + 47) + getString(
                              "MA",2) + getString(
                                  deviceId,6) +
                      getFillerString(' ', 34), delayCode);
    }
    
    /**
     * Instructs the host to assign or re-assign a badge to an employee, when supervisor assignment option is enabled.
     * Batch Prefix:  089, Queue name:  MPT
     * Batch Prefix:  189, Queue name:  MPT
     * @param conn
     * @param empProxNumber
     * @param empLongProxNumber
     * @param employeePeoplsNumber
     * @param supervisorPeoplsNumber
     * @param dateTimeStamp
     * @param deviceId1
     * @param siteId
     * @param empTid1
     * @param empTid2
     * @param empTid3
     * @param deviceId2
     * @param newEmpTids
     * @throws Exception
     */
    public void postAttendanceTerminalAssignment(Connection conn, String empProxNumber, String empLongProxNumber,String employeePeoplsNumber, 
                                                  String supervisorPeoplsNumber, String dateTimeStamp,String deviceId1, 
                                                  String siteId, String empTid1, String empTid2, String empTid3, 
                                                  String deviceId2, String newEmpTids) throws Exception {

        // A site starting with F in any case maps to "E", M maps to "M", anything else maps to
        // "P", and null maps to "E". After this siteId is never null, so the null checks below
        // always take the first branch.
        siteId = siteId != null? 
                 (siteId.toUpperCase().startsWith("F") ? "E" :
                   (siteId.toUpperCase().startsWith("M") ? "M" :"P")) : "E";

        // The TID update runs before either post and only when newEmpTids is non-blank. It is
        // keyed by the long prox number, not empProxNumber.
        if (newEmpTids != null && newEmpTids.trim().length() != 0) {
            Employee emp = new Employee();
            emp.updateTids(empLongProxNumber, newEmpTids);
        }
        String formattedTimeStamp = getSubString(dateTimeStamp, 3, 12);
        String siteCodeString = getString(siteId, 1);
        String employeeNumberString = getString(employeePeoplsNumber, 6);
        // The 6-character trimmed deviceId1 is both the posting device and the header terminal for
        // both records.
        String deviceIdString = getString(Utilities.trimPreambleFromDeviceId(deviceId1, 6), 6);

        //Deassign Employee - originator
        String batchPrefix = "089";
        String queueName = "MPT";

        // The de-assign record (089, C003) carries the supervisor number in its header and the
        // employee number in its body. The assign record below swaps the two. De-assign is always
        // posted before assign.
        postF16Record(conn, dateTimeStamp, siteId != null ? siteId.charAt(0) + "" : "", deviceIdString, batchPrefix,
                      employeeNumberString, "C003", queueName,
                      getHeader(dateTimeStamp, deviceIdString, supervisorPeoplsNumber, batchPrefix, siteCodeString),
                      getString(employeePeoplsNumber, 6)   +  //packed field requiring filler
                      getString(empTid1, 8) +
                      getString(empTid2, 8) +
                      getString(empTid3, 8) +
                      getString(null, 24) +          //packed field requiring filler
                      getString(Utilities.trimPreambleFromDeviceId(deviceId2, 8), 8) + //old attendance terminal
                      getString(null, 34), "Attendance Terminal Assignment", empProxNumber);

        //Assign Employee - "new" Terminal
        batchPrefix = "189";
        queueName = "MPT";

        // This mirrors the 089 record with prefix 189 and class C002. Only the header and first
        // body field exchange employee and supervisor numbers.
        postF16Record(conn,dateTimeStamp, siteId != null ? siteId.charAt(0) + "" : "", deviceIdString, batchPrefix,
                      employeeNumberString, "C002", queueName,
                      getHeader(dateTimeStamp,deviceIdString, employeePeoplsNumber, batchPrefix, siteCodeString), 
                      getString(supervisorPeoplsNumber, 6)   +  //packed field requiring filler
                      getString(empTid1, 8) +
                      getString(empTid2, 8) +
                      getString(empTid3, 8) +
                      getString(null, 24) +                 //packed field requiring filler
                      getString(Utilities.trimPreambleFromDeviceId(deviceId2, 8), 8) + //old attendance terminal
                      getString(null, 34), "Attendance Terminal Assignment", empProxNumber);
    }
}
