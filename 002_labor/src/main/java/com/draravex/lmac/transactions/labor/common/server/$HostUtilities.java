/*
 * Builds fixed-width text fields and records. Static helpers pad, truncate or right-justify
 * strings to an exact width, and the header and trailer builders join those fields at set widths.
 * Posting, timestamp formatting and the ETG header are abstract and left to subclasses. Every
 * helper returns a string of exactly the requested length, so a record's layout depends only on
 * the width arguments.
 */
package com.draravex.lmac.transactions.labor.common.server;

import java.sql.Connection;

/** Fixed-width string helpers for building labor host records. */
public abstract class $HostUtilities {
    public abstract void post2(Connection connection, String timestamp, String data ) throws Exception;
    public abstract String formatTimestamp( String timestamp );
    public abstract String getETGHeader(String source, String badgeNumber);
    /**
     * Left-justifies the input into exactly length characters, cutting longer input at the right
     * and padding shorter or null input with spaces; for example ("AB", 4) gives "AB  ".
     */
    public static String getString(String input, int length) {
        String output = "";
        StringBuffer buffer = new StringBuffer(length);
        for (int i = 0; i < length; i++) {
            if (((input != null) && i < input.length())) {
                buffer.append(input.charAt(i));
            } else {
                buffer.append(' ');
            }
        }
        output = buffer.toString();
        return output;
    }

    /**
     * start is 1-based because it is decremented before the loop, so ("ABCDEF", 2, 3) reads
     * indexes 1 to 3 and gives "BCD"; positions past the end of the input, or every position when
     * the input is null, become spaces.
     */
    public static String getSubString(String input, int start, int length) {
        String output = "";
        StringBuffer buffer = new StringBuffer(length);
        start--;
        for (int i = start; i < (start + length); i++) {
            if (((input != null) && i < input.length())) {
                buffer.append(input.charAt(i));
            } else {
                buffer.append(' ');
            }
        }
        output = buffer.toString();
        return output;
    }

    /**
     * Copies from the last character backwards into a zero-filled buffer until either side runs
     * out, so ("123", 5) gives "00123" and an overlong ("1234567", 5) keeps the rightmost "34567";
     * null gives all zeros.
     */
    public static String getRJZFString(String input, int length) {
        String output = "";
        StringBuffer buffer = new StringBuffer(getFillerString('0', length));
        if (input != null) {
            int j = input.length() - 1;
            for (int i = length - 1; (i >= 0) && (j >= 0); i--, j--) {
                buffer.setCharAt(i, input.charAt(j));
            }
        }
        output = buffer.toString();
        return output;
    }

    /**
     * Uses the same right-to-left copy as getRJZFString but over spaces, so ("12", 4) gives "
     * 12".
     */
    public static String getRJSFString(String input, int length) {
        String output = null;
        StringBuffer buffer = new StringBuffer(getFillerString(' ', length));
        if (input != null) {
            int j = input.length() - 1;
            for (int i = length - 1; (i >= 0) && (j >= 0); i--, j--) {
                buffer.setCharAt(i, input.charAt(j));
            }
        }
        output = buffer.toString();
        return output;
    }

    public static String getFillerString(char fillChar, int length) {
        String output = "";
        StringBuffer buffer = new StringBuffer(length);
        for (int i = 0; i < length; i++) {
            buffer.append(fillChar);
        }
        output = buffer.toString();
        return output;
    }

    /**
     * Drops the first two timestamp characters before taking 12, then appends fields of 6, 1, 3
     * and 7 characters for a 29-character header; a null timestamp, or one shorter than two
     * characters, throws.
     */
    protected static String getHeader(String timestamp, String deviceId, String badgeNumber, String transactionId, String source) {
        String record = "";
        record = getString(timestamp.substring(2), 0xC) + getString(deviceId, 0x6) + getString(source, 0x1) + getString(transactionId, 0x3) + getString(badgeNumber, 0x7);
        return record;
    }
    /**
     * Produces the same 29 characters as getHeader followed by the first 17 characters of the
     * whole timestamp, for 46 characters in all.
     */
    public String getMariettaHeader(String timestamp, String deviceId, String badgeNumber, String transactionId, String source) {
        String record = "";
        record = getString(timestamp.substring(2), 0xC) + getString(deviceId, 0x6) + getString(source, 0x1) + getString(transactionId, 0x3) + getString(badgeNumber, 0x7) + getString(timestamp, 0x11);
        return record;
    }
    public String getPalmdaleHeader(String timestamp, String deviceId, String badgeNumber, String transactionId, String source) {
        // Keeps the first 16 characters and the last one, so the timestamp needs at least 16
        // characters or substring throws; a 20-character value yields its characters 0 to 15 plus
        // character 19.
        String palmdaleTimestamp = timestamp.substring(0, 16) + timestamp.substring(timestamp.length() - 1 , timestamp.length());
        String record = "";
        record = getString(timestamp.substring(2), 0xC) + getString(deviceId, 0x6) + getString(source, 0x1) + getString(transactionId, 0x3) + getString(badgeNumber, 0x7) + getString(palmdaleTimestamp, 0x11);
        return record;
    }

    /**
     * A site whose first letter is F, M or P, in any case, is folded to a two-letter code. Any
     * other non-empty site passes through cut to two characters, and null or empty becomes two
     * spaces. The trailer is 2 + 6 + 34 = 42 characters.
     */
    protected static String getTrailer(String deviceId, String site) {
        if (site != null && !"".equals(site)) {
            if (site.toUpperCase().startsWith("F")) {
                site = "FW";
            } else if (site.toUpperCase().startsWith("M")) {
                site = "MA";
            } else if (site.toUpperCase().startsWith("P")) {
                site = "PA";
            }
        } else {
            site = "  ";
            
        }
        String record = "";
        record = getString(site, 0x2) + getString(deviceId, 0x6) + getFillerString(' ', 0x22);
        return record;
    }
}
