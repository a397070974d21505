/*
 * Builds fixed-width text packets with the inherited padding helpers and hands each one to post2
 * with a queue name. Each of the three labor methods posts a labor packet with route code 1B2 to
 * LmStarsETGQueue and then calls postCribMaster for the same charge. Single labor uses packet type
 * 2, while the two multiple-labor methods use type 1 and send identical layouts. postDelayCode
 * sends route 2B2 with blank charge fields, and its widths line up with the labor packet.
 */
package com.draravex.lmac.transactions.labor.marietta.server;

import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;

public class StarsETGTransactions extends HostUtilities {
    
    public StarsETGTransactions() {
    }

    /**
     * Writes three blanks where the multiple-labor packets put the step number, and passes batch
     * code "2" and a blank step to the crib master.
     */
    public void postLabor(Connection conn, String starsNumber, String department, String chargeQuantity,
                          String chargeNumber, String supplement, String taskCenter, String timestamp, 
                          String deviceId) throws Exception {      
        post2(conn, 
              // Route code 1B2
              // Packet type 2; Batch Code LB  
              getString(starsNumber, 6) + formatTimestamp(timestamp) + "1B2" + getString(deviceId, 6) +      
              " " + getString(department, 4) + "2" + getRJZFString(chargeQuantity, 5) +
              getString(chargeNumber, 18) + getSupplStr(supplement) + "   " + getString(taskCenter, 3) +
              getFillerString(' ', 21) + "LB", "LmStarsETGQueue");
              
        // The crib master serial is the charge number with its prefix removed: three characters
        // when it begins "RF" (so "RF 9876" gives "9876"), otherwise two ("AB9876" gives "9876").
        if (getString(chargeNumber, 2).equals("RF")) 
            postCribMaster(conn, starsNumber, department, "2", taskCenter, supplement, "   ", chargeNumber.substring(3, chargeNumber.length()), getFillerString(' ', 6));
        else
            postCribMaster(conn, starsNumber, department, "2", taskCenter, supplement, "   ", chargeNumber.substring(2, chargeNumber.length()), getFillerString(' ', 6));              
    }
    
    /**
     * Builds the same packet and crib master call as postMultipleLaborPartsQuantity, including the
     * step number after the supplement.
     */
    public void postMultipleLaborEqualPercent(Connection conn, String starsNumber, String department, String chargeQuantity, 
                                              String chargeNumber, String supplement, String stepNumber, String taskCenter, String timestamp,
                                              String deviceId) throws Exception {
        post2(conn, 
              // Route code 1B2
              // Packet type 1; Batch Code LB  
              getString(starsNumber, 6) + formatTimestamp(timestamp) + "1B2" + getString(deviceId, 6) +       
              " " + getString(department, 4) + "1" + getRJZFString(chargeQuantity, 5) +
              getString(chargeNumber, 18) + getSupplStr(supplement) + getString(stepNumber, 3) +
              getString(taskCenter, 3) + getFillerString(' ', 21) + "LB", "LmStarsETGQueue");
        if (getString(chargeNumber, 2).equals("RF")) 
            postCribMaster(conn, starsNumber, department, "1", taskCenter, supplement, stepNumber, chargeNumber.substring(3, chargeNumber.length()), getFillerString(' ', 6));
        else
            postCribMaster(conn, starsNumber, department, "1", taskCenter, supplement, stepNumber, chargeNumber.substring(2, chargeNumber.length()), getFillerString(' ', 6));
    }
    
    public void postMultipleLaborPartsQuantity(Connection conn, String starsNumber, String department, String chargeQuantity, String chargeNumber, 
                                               String supplement, String stepNumber, String taskCenter, String timestamp,
                                               String deviceId) throws Exception {      
        post2(conn, 
              // Route code 1B2
              // Packet type 1; Batch Code LB  
              getString(starsNumber, 6) + formatTimestamp(timestamp) + "1B2" + getString(deviceId, 6) +       
              " " + getString(department, 4) + "1" + getRJZFString(chargeQuantity, 5) +
              getString(chargeNumber, 18) + getSupplStr(supplement) + getString(stepNumber, 3) +
              getString(taskCenter, 3) + getFillerString(' ', 21) + "LB", "LmStarsETGQueue");
        if (getString(chargeNumber, 2).equals("RF")) 
            postCribMaster(conn, starsNumber, department, "1", taskCenter, supplement, stepNumber, chargeNumber.substring(3, chargeNumber.length()), getFillerString(' ', 6));
        else
            postCribMaster(conn, starsNumber, department, "1", taskCenter, supplement, stepNumber, chargeNumber.substring(2, chargeNumber.length()), getFillerString(' ', 6));
    }
        
    /**
     * Widens the supplement: the first 10 characters of its 12-wide field come first, then 12
     * blanks, then the rest. "ABCDEFGHIJKL" becomes "ABCDEFGHIJ", twelve spaces and "KL", which is
     * 24 characters.
     */
    private String getSupplStr(String suppl) {
        String supplStr =  getString(suppl, 12);
        return(supplStr.substring(0, 10) + getFillerString(' ', 12) + supplStr.substring(10));
    }


    /**
     * Matches the labor packet's widths: department, break and quantity fill the same 4+1+5
     * positions as department, packet type and quantity. Supplement, delay code and reserved
     * blanks take 20+2+2=24, like getSupplStr, and the 24-character filler covers the task center
     * and filler (3+21).
     */
    public void postDelayCode(Connection conn, String starsNumber, String timestamp, String delayCode,
                              String deviceId) throws Exception {       
        StringBuilder messageBody = new StringBuilder();
        String department = "    ";
        String brkNumber = " ";
        String chargeQuantity = "     ";
        String chargeNumber = getFillerString(' ', 18);
        String supplement = getFillerString(' ', 20);
        String resvrdBlank = "  ";
        String usrDef = "   ";
        String filler = getFillerString(' ', 24);
        String batchCode = "LB";
        
        messageBody.append(getString(starsNumber, 6));
        messageBody.append(formatTimestamp(timestamp));
        // Route 2B2 in place of 1B2 marks the packet as a delay.
        messageBody.append("2B2");   //Route code 2B2 for Delay
        messageBody.append(getString(deviceId, 6));
        messageBody.append(" ");
        messageBody.append(department);
        messageBody.append(brkNumber);
        messageBody.append(chargeQuantity);
        messageBody.append(chargeNumber);
        messageBody.append(supplement);
        messageBody.append(getString(delayCode, 2));
        messageBody.append(resvrdBlank);
        messageBody.append(usrDef);
        messageBody.append(filler);
        messageBody.append(batchCode);
        
        post2(conn, messageBody.toString(), "LmStarsETGQueue");
    }   

    /**
     * For batch code "1", used by both multiple-labor methods, fixed "PRO" values replace the
     * operation card, ship code and serial, so those arguments are ignored. Any other code sends
     * the values supplied. Both forms start with function code "1" and end with "99" in an 11-wide
     * field.
     */
    public void postCribMaster(Connection conn, String starsNumber, String chargeDept, String batchCode,
                               String taskCenter, String operCard, String stepNumber, String serialNumber,
                               String tvShipCode) throws Exception {
        if (batchCode.equals("1")) {
                post2(conn, 
                      getString(starsNumber, 6) + 
                      "1" +  // Function code
                      getString(chargeDept, 4) + getString(taskCenter, 3) + getString("PRO", 8) + getString("PRO", 6) + getString("PRO", 18) + getString("99", 11),
                      "LmCribMasterQueue");           
        } else {
            // Trimming makes the 18-wide serial field start with the serial's first non-blank
            // character.
            String serialNumberNoLeadOrTrailSpace = serialNumber.trim();
            post2(conn, 
                  getString(starsNumber, 6) + 
                  "1" +  // Function code
                  getString(chargeDept, 4) + getString(taskCenter, 3) + getString(operCard, 8) + getString(tvShipCode, 6) + getString(serialNumberNoLeadOrTrailSpace, 18) + getString("99", 11),
                  "LmCribMasterQueue");
        }      
    }

}
