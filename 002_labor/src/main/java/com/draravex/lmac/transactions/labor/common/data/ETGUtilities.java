/*
 * Maps a site code to a two-letter site name and reshapes a charge number by site and transaction
 * type. Both helpers are static and work only on the strings passed in.
 */
package com.draravex.lmac.transactions.labor.common.data;

//******************************************************************************
//
//   Helpers for formatting ETG site names and charge numbers
//
//******************************************************************************

public class ETGUtilities extends Utilities
{
    /**
     * @param site
     * @return String
     */
    public static String getETGSiteName(String site)
    {
        // Only the first character counts, and the match is case-sensitive, so "Fx" maps like "F"
        // while "f" does not. A null or empty site throws inside the try and, like any unmatched
        // letter, yields two spaces.
        try
        {
            switch (site.charAt(0))
            {
                case 'F':
                    return "LW";
                case 'M':
                    return "LB";
                case 'P':
                    return "LD";
            }

        }
        catch (Exception e)
        {
        }
        return "  ";
    }

    /**
     * Adjust and return the charge number.
     * 
     * @param site
     * @return String
     */
    public static String getETGChargeNumber(String site, String chargeDept, String miscData, String chargeNumber, 
            int transType)
    {
        // chargeNumber must be non-null, since it is trimmed outside any guard.
        String chargeNum = chargeNumber.trim();
        // For type 41, a 7-character number starting with "L" returns at once, with "RFS" prefixed
        // for site M. An 8-character number gets "00" appended, or, for a department starting with
        // "017", the misc data passed through leftJustifyBlankFill with width 4.
        if (transType == 41)
        {
            if ( chargeNum.length() == 7 && chargeNum.startsWith("L") )
            {
                if( site.equalsIgnoreCase("M"))
                    return ("RFS" + chargeNum);
                else
                    return(chargeNum);
            }
            else if (chargeNum.length() == 8)
            {
                // Department 017 appends the misc data, all others append "00"
                if( chargeDept.startsWith("017"))
                    chargeNum =  chargeNum + leftJustifyBlankFill(miscData, 4);
                else
                    chargeNum =  chargeNum + "00";
            }
        }

        // For site M, a 5-character number becomes "T1000" plus the number, so "12345" gives
        // "T100012345". Other numbers get "RFS" prefixed only when the type is not 41. Other sites
        // return the number as it stands at this point.
        if (site.equalsIgnoreCase("M"))
        {
            if (chargeNum.length() == 5)
                return "T1000" + chargeNum;
            if (transType != 41)
                return "RFS" + chargeNum;
        }
        return chargeNum;
    }
}
