package com.draravex.lmac.transactions.labor.marietta.server;

import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;

/**
 * Responsible for posting labor to the host.  Routing information and header is prepared here.
 *
 */
public class LaborTransactions extends HostUtilities{
    /**
     * The constructor holds no state; each post method takes the connection it writes through.
     */
    public LaborTransactions() {
    }
    
    /**
     * Posts labor for a single labor credit on a job order.
     * Transaction code:  M, Batch Prefix:  003, Queue name:  MPT
     * @param conn
     * @param terminalId
     * @param badge
     * @param opCode
     * @param taskCenter
     * @param deptSection
     * @param labor
     * @param supplement
     * @param timestamp
     * @param transactionClass
     * @throws Exception
     */
    public void postLabor(Connection conn, String terminalId, String badge, String opCode, String taskCenter,
                          String deptSection, String labor, String supplement, String timestamp,
                          String transactionClass) throws
        Exception {
        String batchCode = "M";
        String batchPrefix = "003";
        String queueName = "MPT";
        String sequence = "0";
        
        String opCodeStr = "   ";
        // A null or blank op code becomes three spaces so the body keeps its length. Otherwise the
        // op code goes through getRJZFString at width 3.
        if (opCode!= null && opCode.trim().length() > 0) {
            opCodeStr = getRJZFString(opCode, 3);
        }

        // Sequence "0" goes into positions 15 and 16 of the timestamp. A timestamp of 14
        // characters or fewer passes through unchanged.
        timestamp = formatTimestamp(timestamp, sequence);
        
        // This body's field order differs from the multi-charge posts. It runs: op code,
        // department section (4), task center (6), labor (3 + 16 = 19), supplement (22), a literal
        // "2", then "MA".
        postF16Record(conn, timestamp, batchCode, terminalId, batchPrefix, badge,
                transactionClass, queueName,
                getMariettaHeader(timestamp,terminalId, badge, batchPrefix, batchCode),
                opCodeStr + getString(
                        deptSection, 4) + getString(
                                taskCenter, 6) +
                                getString(labor, 3 + 16) +
                                getString(supplement, 22) + "2" + getString("MA", 2),
                "Marietta Labor");
    }

    /**
     * Posts labor with parts quantity for multiple charges on a job order.   
     * Transaction code:  M, Batch Prefix:  065, Queue name:  MPT
     * 
     * @param conn
     * @param terminalId
     * @param badge
     * @param opCode
     * @param taskCenter
     * @param deptSection
     * @param labor
     * @param supplement
     * @param sequence
     * @param quantity
     * @param timestamp
     * @param transactionClass
     * @throws Exception
     */
    public void postPartsQuantity(Connection conn, String terminalId, String badge, String opCode,
                                   String taskCenter, String deptSection, String labor, String supplement,
                                   String sequence, String quantity, String timestamp,
                                   String transactionClass) throws
        Exception {
        String batchCode = "M";
        String batchPrefix = "065";
        String queueName = "MPT";
        
        String opCodeStr = "   ";
        if (opCode!= null && opCode.trim().length() > 0) {
            opCodeStr = getRJZFString(opCode, 3);
        }

        // Here the caller's sequence, not "0", goes into the timestamp, so each charge line of a
        // multi-charge order gets a distinct stamp.
        timestamp = formatTimestamp(timestamp, sequence);
        
        // The body runs: task center (6), department section (4), "1", labor (19), op code,
        // sequence (2), supplement (22), quantity (6), "MA". Only batch prefix 065 and the
        // description tell it apart from postEqualPercent.
        postF16Record(conn, timestamp, batchCode, terminalId, batchPrefix, badge,
                transactionClass, queueName, 
                getMariettaHeader(timestamp,terminalId, badge, batchPrefix, batchCode),
                getString(taskCenter, 6) +
                getString(deptSection, 4) +
                "1" +
                getString(labor, 19) +
                opCodeStr +
                getString(sequence, 2) +
                getString(supplement, 22) +
                getRJZFString(translateQuantity(quantity), 6) +
                getString("MA", 2),
                "MultiLaborPartsQuantity");
    }

    /**
     * Posts labor as equal percent for multiple charges on a job order.  
     *  Transaction code:  M, Batch Prefix:  066, Queue name:  MPT
     * 
     * @param conn
     * @param terminalId
     * @param badge
     * @param opCode
     * @param taskCenter
     * @param deptSection
     * @param labor
     * @param supplement
     * @param sequence
     * @param quantity
     * @param timestamp
     * @param transactionClass
     * @throws Exception
     */
    public void postEqualPercent(Connection conn, String terminalId, String badge, String opCode,
                                   String taskCenter, String deptSection, String labor, String supplement,
                                   String sequence, String quantity, String timestamp,
                                   String transactionClass) throws
        Exception {
        String batchCode = "M";
        String batchPrefix = "066";
        String queueName = "MPT";
        
        String opCodeStr = "   ";
        if (opCode!= null && opCode.trim().length() > 0) {
            opCodeStr = getRJZFString(opCode, 3);
        }

        timestamp = formatTimestamp(timestamp, sequence);
        
        // The body matches postPartsQuantity field for field; only batch prefix 066 and the
        // description differ.
        postF16Record(conn, timestamp, batchCode, terminalId, batchPrefix, badge,
                transactionClass, queueName, 
                getMariettaHeader(timestamp,terminalId, badge, batchPrefix, batchCode), 
                getString(taskCenter, 6) +
                getString(deptSection, 4) +
                "1" +
                getString(labor, 19) +
                opCodeStr +
                getString(sequence, 2) +
                getString(supplement, 22) +
                getRJZFString(translateQuantity(quantity), 6) +
                getString("MA", 2),
                "MultiLaborEqualPercent");
    }

    /**
     * Fills timestamp with 'sequence' in the 15th and 16th positions of the timestamp.
     * @param timestamp
     * @param sequenceNumber
     * @return
     */
    private String formatTimestamp(String timestamp, String sequenceNumber) {
        // A null timestamp throws NullPointerException on the length check.
        String returnValue = timestamp;
        // The result is always 17 characters: 14 + 2 + 1. A 15-character timestamp grows by two,
        // and a 20-character one loses its characters 15 through 19.
        if (returnValue.length() > 14) {
            // keep the first 14 characters and the last one, with the sequence in between
            returnValue = timestamp.substring(0,14) + getRJZFString(sequenceNumber, 2) + timestamp.substring(timestamp.length() - 1);
        }
        return returnValue;
    }


    private String translateQuantity(String chargeQuantity) {
        // A null quantity becomes "1". A longer value keeps its last six characters, e.g.
        // "12345678" becomes "345678". Non-numeric, zero or negative values become "1", so the
        // quantity field never carries zero. Leading zeros survive: "007" stays "007".
        String returnValue = chargeQuantity != null ? chargeQuantity : "1";
        if (returnValue.length() > 6) {
            //only take last six characters
            returnValue = returnValue.substring(returnValue.length() - 6);
        }
        try {
            int num = Integer.parseInt(returnValue);
            if (num <= 0) {
                returnValue = "1";
            }
        } catch (NumberFormatException e) {
            returnValue = "1";
        }
        return returnValue;
    }


}
