/*
 * Seeds employees, temporary badges and pending badges under five-digit numbers starting with 31.
 * It then calls the BadgeActivation service through ServiceTestBase's get helper and checks both
 * the JSON answer and the rows the service writes. seed first deletes rows left by earlier runs
 * using the same 31 patterns, so the class can run again on one database. Tests that change rows
 * use badge numbers that no other test reads.
 */
package com.draravex.lmac.transactions.labor.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** Badge validation (prox, barcode, LM number, physical; refusals; temporary and pending badges), suspend and activate. */
public class BadgeActivationIT extends ServiceTestBase {
	/**
	 * The current time to the minute, fixed once at class load. Every request sends it as its
	 * timestamp, and temp badge 31011 is assigned at this time.
	 */
	static final String NOW = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());

	/**
	 * Builds the long prox as prox + 66 * 1048576, the facility-code-66 form. For example,
	 * lp(31001) = 31001 + 69206016 = 69237017.
	 */
	static String lp(int prox) {
		return String.valueOf(prox + 66 * 1048576);
	}

	/** Employee prox p: peopls 3p, physical badge 3Pp, LM number 3Lp, ssn 31-p, class C002. */
	static void emp(int p, String hire, String expire, String tempAssigned) throws Exception {
		// A non-null tempAssigned sets temporary_badge_flag to Y and stores the temp badge's long
		// prox. This is what ties employee 31006 to temp badge 31011.
		exec("insert into employee (prox_number, long_prox_number, peopls_number, physical_badge_number, lmpeopls_number,"
			+ " ssn, site_code, tc1, hire_date, expire_date, temporary_badge_flag, temp_badge_assigned, glue_id)"
			+ " values (?, ?, ?, ?, ?, ?, 'FW', 'C002', ?, ?, ?, ?, 'G31')", "" + p, lp(p), "3" + p, "3P" + p, "3L" + p,
			"31-" + p, hire, expire, tempAssigned == null ? null : "Y", tempAssigned);
	}

	/**
	 * Assign and expire times left null make the badge read as deactivated, as the check on 31010
	 * shows.
	 */
	static void temp(int p, String assigned, String expire, String ssn) throws Exception {
		exec("insert into temporary_badge (prox_number, long_prox_number, physical_badge_number, site_code,"
			+ " assign_date_time, expire_date_time, ssn) values (?, ?, ?, 'F', ?, ?, ?)", "" + p, lp(p), "3T" + p,
			assigned, expire, ssn);
	}

	@BeforeClass
	public static void seed() throws Exception {
		// Each underscore in a like pattern matches exactly one character, so '31___' takes only
		// five-character numbers that start with 31.
		exec("delete from employee where ssn like '31-%'");
		exec("delete from temporary_badge where prox_number like '31___'");
		exec("delete from pending_badge where ssn like '31-%'");
		exec("delete from lenel_badge_txn where unique_id like '31-%'");
		exec("delete from queue_badge_update where unique_id like '31-%'");
		exec("delete from queue_f16_transaction where input_prox_number like '31___'");
		emp(31001, null, null, null);
		emp(31002, null, null, null);
		// A hire date in the future reads as suspended (31003), and a past expire date reads as
		// expired (31004).
		emp(31003, "209901010000", null, null);
		emp(31004, null, "200001010000", null);
		emp(31005, null, null, null);
		emp(31006, null, null, lp(31011));
		emp(31007, "202001010000", null, null);
		temp(31010, null, null, null);
		// 31011 is assigned at NOW to ssn 31-31006 and expires far ahead. 31012 belongs to the
		// same ssn, but its whole window lies in the past.
		temp(31011, NOW, "209912312359", "31-31006");
		temp(31012, "202001010000", "202001020000", "31-31006");
		exec("insert into pending_badge (prox_number, ssn, hire_date_time) values ('31999', '31-31005', '202001010000')");
		// A complete pending badge for ssn 31-31007, whose employee row still holds prox 31007.
		// Its department 3D1A22 becomes loan department 3D1 on first use.
		exec("insert into pending_badge (prox_number, long_prox_number, facility_code, ssn, physical_badge, issue_number,"
			+ " badge_type, last_name, site_code, hire_date_time, department, glue_id) values ('31008', ?, '66',"
			+ " '31-31007', '3P31008', '02', 'EMPLOYEE', 'NEW', 'F', '202001010000', '3D1A22', 'G31008')", lp(31008));
	}

	/**
	 * Tests pass an empty transactionClass wherever the check is not about which functions the
	 * employee may use.
	 */
	static JsonNode validate(String prox, String transactionClass) throws Exception {
		return get("/BadgeActivation/validateBadge", "proxNumber", prox, "transactionClass", transactionClass,
			"timeStamp", NOW, "terminalId", "T31001", "siteCode", "FW");
	}

	@Test
	public void validatesByProxBarcodeLmNumberAndPhysicalBadge() throws Exception {
		JsonNode rr = validate("31001", "C002");
		assertTrue(rr.get("success").asBoolean());
		assertEquals("BADGE ACCEPTED", rr.get("message").asText());
		assertEquals("331001", rr.get("peoplsNumber").asText());
		// By barcode, the physical number 3P31001 answers its prox. By flag with isPhysicalBadge
		// false, the LM number 3L31001 does the same.
		rr = get("/BadgeActivation/validateBadge", "barcodeNumber", "3P31001", "timeStamp", NOW, "terminalId", "T31001",
			"siteCode", "FW");
		assertEquals("31001", rr.get("proxNumber").asText());
		rr = get("/BadgeActivation/validateBadgeByFlag", "barcodeNumber", "3L31001", "timeStamp", NOW, "terminalId",
			"T31001", "siteCode", "FW", "isPhysicalBadge", "false");
		assertEquals("31001", rr.get("proxNumber").asText());
		rr = get("/BadgeActivation/validatePhysicalBadge", "physicalNumber", "3P31001", "timeStamp", NOW, "terminalId",
			"T31001", "site", "FW");
		assertEquals("BADGE ACCEPTED", rr.get("message").asText());
	}

	@Test
	public void validateRefusesUnknownSuspendedExpiredUnauthorizedAndEmpty() throws Exception {
		// Each case is {prox, class, expected message}. 31998 has no row, and C009 is outside
		// 31001's only class, C002.
		String[][] cases = { { "31998", "", "BADGE NUMBER NOT ON FILE" }, { "31003", "", "EMPLOYEE IS SUSPENDED" },
			{ "31004", "", "BADGE EXPIRED" }, { "31001", "C009", "UNAUTHORIZED FUNCTION REQUESTED" },
			{ "", "", "INVALID PERMANENT BADGE" } };
		for (String[] c : cases) {
			JsonNode rr = validate(c[0], c[1]);
			assertFalse(c[0], rr.get("success").asBoolean());
			assertEquals(c[0], c[2], rr.get("message").asText());
		}
	}

	@Test
	public void validateFollowsTemporaryBadgeStates() throws Exception {
		assertEquals("TEMP BADGE HAS BEEN DEACTIVATED", validate("31010", "").get("message").asText());
		assertEquals("TEMP BADGE EXPIRED", validate("31012", "").get("message").asText());
		// 31006's own permanent badge is refused while a temp badge is recorded against that
		// employee.
		assertEquals("A TEMP BADGE IS ISSUED TO YOU", validate("31006", "").get("message").asText());
		// The temp badge answers as its owner, peopls number 331006, with its own prox 31011 and
		// the temp flag set.
		JsonNode rr = validate("31011", "C002");
		assertTrue(rr.get("success").asBoolean());
		assertEquals("331006", rr.get("peoplsNumber").asText());
		assertEquals("31011", rr.get("proxNumber").asText());
		assertTrue(rr.get("tempBadgeFlag").asBoolean());
		// by its physical number, only at a terminal of the badge's own site
		for (String site : new String[] { "FW", "MA" }) {
			rr = get("/BadgeActivation/validateBadge", "barcodeNumber", "3T31011", "timeStamp", NOW, "terminalId",
				"T31001", "siteCode", site);
			assertEquals(site, site.equals("FW") ? "BADGE ACCEPTED" : "INVALID PERMANENT BADGE", rr.get("message").asText());
		}
	}

	@Test
	public void pendingBadgeIsTakenIntoTheEmployeeOnFirstUse() throws Exception {
		// 31008 exists only as a pending badge. The first validation moves it into employee
		// 31-31007, and the checks below follow each effect: the new prox, the loan department,
		// the pending row gone, old prox 31007 deactivated, and BDG and EBDG records queued.
		JsonNode rr = validate("31008", "");
		assertEquals("BADGE ACCEPTED", rr.get("message").asText());
		assertEquals("331007", rr.get("peoplsNumber").asText());
		Map<String, Object> e = query("select * from employee where ssn = '31-31007'").get(0);
		assertEquals("31008", e.get("PROX_NUMBER"));
		assertEquals("3D1", e.get("LOAN_DEPARTMENT"));
		assertEquals(0, query("select * from pending_badge where prox_number = '31008'").size());
		assertEquals("31007", query("select prox_number from lenel_badge_txn where unique_id = '31-31007'"
			+ " and update_type = 'DEACTIVATE_CARD'").get(0).get("PROX_NUMBER"));
		assertEquals("BDG", query("select transaction_id from queue_f16_transaction where input_prox_number = '31008'")
			.get(0).get("TRANSACTION_ID"));
		assertEquals("EBDG", query("select transaction_code from queue_badge_update where unique_id = '31-31007'")
			.get(0).get("TRANSACTION_CODE"));
	}

	@Test
	public void suspendThenActivateWritesBadgeRecords() throws Exception {
		// Ten days ahead (10 * 86400000 ms). It is sent as yyDDD (two-digit year, then day of
		// year) and is expected to be stored as that day's yyyyMMdd plus 0000, which is the value
		// until holds.
		Date later = new Date(System.currentTimeMillis() + 10 * 86400000L);
		String until = new SimpleDateFormat("yyyyMMdd").format(later) + "0000";
		JsonNode rr = get("/BadgeActivation/suspendBadge", "proxNumber", "31005", "supervisorBadgeNumber", "31002",
			"activationDate", new SimpleDateFormat("yyDDD").format(later), "timeStamp", NOW, "deviceId", "T31005",
			"site", "FW");
		assertEquals("SUSPENDED-TRANSACTION COMPLETE", rr.get("message").asText());
		// The reactivation day is stored as the hire date, so validation reports a suspension,
		// just as it does for 31003.
		assertEquals(until, query("select hire_date from employee where ssn = '31-31005'").get(0).get("HIRE_DATE"));
		assertEquals(until, query("select hire_date_time from pending_badge where ssn = '31-31005'").get(0)
			.get("HIRE_DATE_TIME"));
		assertEquals("EMPLOYEE IS SUSPENDED", validate("31005", "").get("message").asText());

		rr = get("/BadgeActivation/activateBadge", "proxNumber", "31005", "supervisorBadgeNumber", "31002", "timeStamp",
			NOW, "terminalId", "T31005", "site", "FW");
		assertEquals("ACTIVATED TRANSACTION COMPLETE", rr.get("message").asText());
		assertTrue(validate("31005", "").get("success").asBoolean());

		// Each action writes one row. Ordering by sequence_num puts the suspend row first.
		List<Map<String, Object>> lenel = query("select * from lenel_badge_txn where unique_id = '31-31005'"
			+ " order by sequence_num");
		assertEquals(2, lenel.size());
		assertEquals("SUSPEND_CARDHOLDER", lenel.get(0).get("UPDATE_TYPE"));
		assertEquals(until, lenel.get(0).get("ACTIVATE_DATE_TIME"));
		assertNotEquals(lenel.get(0).get("SEQUENCE_NUM"), lenel.get(1).get("SEQUENCE_NUM"));
		// Both actions queue transaction code 083, but only the suspension carries the
		// reactivation date.
		assertEquals(2, query("select * from queue_badge_update where unique_id = '31-31005'"
			+ " and badge_activate_suspend_request = 'Y' and transaction_code = '083'").size());
		assertEquals(1, query("select * from queue_badge_update where unique_id = '31-31005' and reactivation_date = ?", until).size());
		List<Map<String, Object>> f16 = query("select * from queue_f16_transaction where input_prox_number = '31005'");
		assertEquals(2, f16.size());
		assertEquals("083", f16.get(0).get("TRANSACTION_ID"));
		assertTrue(((String) f16.get(0).get("F16_HEADER")).contains("E083331002"));
	}

	@Test
	public void suspendAndActivateRefuseUnknownSupervisorOrEmployee() throws Exception {
		// 26001 is a well-formed yyDDD value, so only the badge numbers are under test here.
		assertEquals("INVALID SUPERVISOR NUMBER", get("/BadgeActivation/suspendBadge", "proxNumber", "31001",
			"supervisorBadgeNumber", "31998", "activationDate", "26001", "timeStamp", NOW, "deviceId", "T31001", "site",
			"FW").get("message").asText());
		assertEquals("INVALID EMPLOYEE NUMBER", get("/BadgeActivation/activateBadge", "proxNumber", "31998",
			"supervisorBadgeNumber", "31002", "timeStamp", NOW, "terminalId", "T31001", "site", "FW").get("message")
			.asText());
	}
}
