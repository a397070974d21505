/*
 * Integration tests drive the TemporaryBadge and TempBadgeInquiry services over HTTP, then read
 * the lmac tables back to check what each call wrote. The class-level seed first deletes every row
 * carrying the 32 prefixes, so reruns start from the same state. It then inserts employees 32001
 * to 32006 and temporary badges 32010 to 32014, with 32011 and 32013 already assigned to 32003 and
 * 32005. JUnit 4 does not reset the rows between methods, so each test works on its own badges and
 * employees: 32010 and 32001 for issue, 32011 for return, 32012 for refusals, and 32014 and 32006
 * for the PA site.
 */
package com.draravex.lmac.transactions.labor.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** TemporaryBadge (lookups, employee number checks, issue, return) and TempBadgeInquiry. */
public class TemporaryBadgeIT extends ServiceTestBase {
	/**
	 * Computed once when the class loads, so the timeStamp sent to the services and the
	 * ASSIGN_DATE_TIME values the asserts expect are the same 12-digit minute string.
	 */
	static final String NOW = new SimpleDateFormat("yyyyMMddHHmm").format(new Date());

	/**
	 * Long prox number is prox plus 66 * 1048576 = 69206016, so lp(32010) is "69238026"; the same
	 * value fills both tables and is what temp_badge_assigned must hold after an issue.
	 */
	static String lp(int prox) {
		return String.valueOf(prox + 66 * 1048576);
	}

	/** Employee prox p: peopls 3p, physical badge 3Pp, LM number 3Lp, ssn 32-p. */
	static void emp(int p, String tempAssigned) throws Exception {
		// A null tempAssigned gives flag 'N' and a null temp_badge_assigned; any other value gives
		// 'Y' and stores that long prox number. Every employee is at site FW.
		exec("insert into employee (prox_number, long_prox_number, peopls_number, physical_badge_number, lmpeopls_number,"
			+ " ssn, site_code, temporary_badge_flag, temp_badge_assigned) values (?, ?, ?, ?, ?, ?, 'FW', ?, ?)", "" + p,
			lp(p), "3" + p, "3P" + p, "3L" + p, "32-" + p, tempAssigned == null ? "N" : "Y", tempAssigned);
	}

	/**
	 * Temporary badge p has physical number 3Tp and glue id Gp. A null ssn leaves it free, with
	 * null assign and expire times; otherwise it is assigned at NOW and expires 209912312359.
	 */
	static void temp(int p, String ssn) throws Exception {
		exec("insert into temporary_badge (prox_number, long_prox_number, physical_badge_number, issue_number, site_code,"
			+ " glue_id, assign_date_time, expire_date_time, ssn) values (?, ?, ?, '01', 'F', ?, ?, ?, ?)", "" + p, lp(p),
			"3T" + p, "G" + p, ssn == null ? null : NOW, ssn == null ? null : "209912312359", ssn);
	}

	/**
	 * The deletes run before the inserts so a rerun on the same database hits no duplicate rows.
	 * The queue_transaction pattern's '_' wildcards match records such as '03M$180232010' that the
	 * issue test looks for.
	 */
	@BeforeClass
	public static void seed() throws Exception {
		exec("delete from employee where ssn like '32-%'");
		exec("delete from temporary_badge where prox_number like '32___'");
		exec("delete from lenel_badge_txn where prox_number like '32___'");
		exec("delete from queue_badge_update where unique_id like '32-%'");
		exec("delete from queue_f16_transaction where input_prox_number like '32___'");
		exec("delete from queue_transaction where record like '03M$1_0232___%'");
		emp(32001, null);
		emp(32002, null);
		// 32003 and 32005 point at badges 32011 and 32013, and the temp rows below carry their
		// ssns back, so both sides of each assignment agree.
		emp(32003, lp(32011));
		emp(32004, null);
		emp(32005, lp(32013));
		emp(32006, null);
		temp(32010, null);
		temp(32011, "32-32003");
		temp(32012, null);
		temp(32013, "32-32005");
		temp(32014, null);
	}

	/**
	 * Issues always come from terminal T32001 at site MA, which is why the issue test expects site
	 * code 'M' on its queued rows.
	 */
	static JsonNode issue(String temp, String guard, String employee) throws Exception {
		return get("/TemporaryBadge/issueTemporaryBadge", "tempProxNumber", temp, "GuardProxNumber", guard,
			"EmployeeProxNumber", employee, "timeStamp", NOW, "terminalId", "T32001", "site", "MA");
	}

	/**
	 * Returns always use guard 32002 at site FW.
	 */
	static JsonNode giveBack(String temp) throws Exception {
		return get("/TemporaryBadge/returnTemporaryBadge", "tempProxNumber", temp, "GuardProxNumber", "32002",
			"timeStamp", NOW, "terminalId", "T32001", "site", "FW");
	}

	@Test
	public void getTemporaryBadgeByProxOrPhysicalNumber() throws Exception {
		// A badge is found by prox number alone or by physical number together with a site. 32999
		// is never seeded, so it takes the not-found paths.
		assertEquals("3T32010", get("/TemporaryBadge/getTemporaryBadge", "proxNumber", "32010")
			.get("physicalBadgeNumber").asText());
		assertEquals("32010", get("/TemporaryBadge/getTemporaryBadge", "physicalBadgeNumber", "3T32010", "site", "FW")
			.get("proxNumber").asText());
		assertEquals("NOT A TEMPORARY BADGE", get("/TemporaryBadge/getTemporaryBadge", "proxNumber", "32999")
			.get("message").asText());
		assertTrue(get("/TempBadgeInquiry/getTemporaryBadgeByProx", "proxNumber", "32010").get("success").asBoolean());
		assertEquals("TEMPORARY BADGE NOT ON FILE", get("/TempBadgeInquiry/getTemporaryBadgeByProx", "proxNumber",
			"32999").get("message").asText());
	}

	@Test
	public void tempBadgeInquiryValidatesAPhysicalBadge() throws Exception {
		// The answer is the peopls number, built as "3" plus prox, so 3P32004 gives "332004".
		assertEquals("332004", get("/TempBadgeInquiry/validatePhysicalBadge", "physicalBadgeNumber", "3P32004")
			.get("peoplsNumber").asText());
		assertEquals("INVALID PERMANENT BADGE", get("/TempBadgeInquiry/validatePhysicalBadge", "physicalBadgeNumber",
			"3P32999").get("message").asText());
	}

	@Test
	public void validateEmployeeNumberByPhysicalOrLmNumber() throws Exception {
		// validateEmployeeNumber answers a JSON array, read through get(0). An unknown badge gives
		// an empty array (size 0) rather than a message.
		JsonNode rr = get("/TemporaryBadge/validateEmployeeNumber", "badgeNumber", "3P32004", "timeStamp", NOW);
		assertEquals("VALID EMPLOYEE NUMBER", rr.get(0).get("message").asText());
		rr = get("/TemporaryBadge/validateEmployeeNumberByFlag", "badgeNumber", "3L32004", "timeStamp", NOW,
			"isPhysicalBadge", "false");
		assertEquals("332004", rr.get(0).get("peoplsNumber").asText());
		// 32005 was seeded already holding badge 32013, so it is refused.
		rr = get("/TemporaryBadge/validateEmployeeNumber", "badgeNumber", "3P32005", "timeStamp", NOW);
		assertEquals("TEMPORARY BADGE ALREADY ASSIGNED", rr.get(0).get("message").asText());
		assertEquals(0, get("/TemporaryBadge/validateEmployeeNumber", "badgeNumber", "3P32999", "timeStamp", NOW).size());
	}

	@Test
	public void issueTemporaryBadgeAssignsItAndPostsRecords() throws Exception {
		// Issues free badge 32010 to employee 32001 with guard 32002. Every check below reads back
		// a row this single call wrote.
		JsonNode rr = issue("32010", "32002", "32001");
		assertTrue(rr.get("success").asBoolean());
		assertEquals("TRANSACTION COMPLETE", rr.get("message").asText());
		Map<String, Object> t = query("select * from temporary_badge where prox_number = '32010'").get(0);
		assertEquals("32-32001", t.get("SSN"));
		assertEquals(NOW, t.get("ASSIGN_DATE_TIME"));
		assertEquals("32001", t.get("PERMANENT_PROX_NUMBER"));
		assertEquals(lp(32010), query("select temp_badge_assigned from employee where ssn = '32-32001'").get(0)
			.get("TEMP_BADGE_ASSIGNED"));
		// Two F16 rows, ids 024 and 124, at site code M, which follows from the MA site sent by
		// issue.
		assertEquals(2, query("select * from queue_f16_transaction where input_prox_number = '32010'"
			+ " and transaction_id in ('024', '124') and site_code = 'M'").size());
		assertEquals("Y", query("select issue_temp_badge_request from queue_badge_update where unique_id = '32-32001'")
			.get(0).get("ISSUE_TEMP_BADGE_REQUEST"));
		assertEquals("ADD_CARD", query("select update_type from lenel_badge_txn where prox_number = '32010'").get(0)
			.get("UPDATE_TYPE"));
		assertEquals(1, query("select * from queue_transaction where queue_name = 'TempBgAddQueue'"
			+ " and record like '03M$180232010%'").size());
		// the temporary badge now validates as the employee's, the permanent one is refused
		rr = get("/TemporaryBadge/validateBadge", "proxNumber", "32010", "timeStamp", NOW, "terminalId", "T32001",
			"site", "FW");
		// After the issue, the temporary prox resolves to 32001's peopls number 332001, while the
		// permanent prox 32001 is refused.
		assertEquals("332001", rr.get("peoplsNumber").asText());
		assertEquals("A TEMP BADGE IS ISSUED TO YOU", get("/TemporaryBadge/validateBadge", "proxNumber", "32001",
			"timeStamp", NOW, "terminalId", "T32001", "site", "FW").get("message").asText());
		// 32010 is now assigned, so issuing it again to another employee is refused.
		assertEquals("TEMPORARY BADGE ALREADY ASSIGNED", issue("32010", "32002", "32004").get("message").asText());
	}

	@Test
	public void issueAtAPalmdaleSiteQueuesTheAssignment() throws Exception {
		// Same issue call as the helper but at site PA.
		assertTrue(get("/TemporaryBadge/issueTemporaryBadge", "tempProxNumber", "32014", "GuardProxNumber", "32002",
			"EmployeeProxNumber", "32006", "timeStamp", NOW, "terminalId", "T32001", "site", "PA").get("success")
			.asBoolean());
		Map<String, Object> q = query("select * from queue_badge_update where unique_id = '32-32006'").get(0);
		assertEquals(NOW, q.get("ASSIGN_DATE_TIME"));
		assertEquals("32006", q.get("PERMANENT_PROX_NUMBER"));
		// Unlike the MA issue, the PA path records the assignment in queue_badge_update and writes
		// no lenel_badge_txn row.
		assertEquals(0, query("select * from lenel_badge_txn where prox_number = '32014'").size());
	}

	@Test
	public void returnTemporaryBadgeFreesItAndPostsRecords() throws Exception {
		// 32011 was seeded as assigned to 32003, so the return has something to undo.
		assertEquals("TRANSACTION COMPLETE", giveBack("32011").get("message").asText());
		Map<String, Object> t = query("select * from temporary_badge where prox_number = '32011'").get(0);
		assertNull(t.get("SSN"));
		assertNull(t.get("ASSIGN_DATE_TIME"));
		Map<String, Object> e = query("select * from employee where ssn = '32-32003'").get(0);
		assertEquals("N", e.get("TEMPORARY_BADGE_FLAG"));
		assertNull(e.get("TEMP_BADGE_ASSIGNED"));
		// Return posts ids 025 and 125, against 024 and 124 for an issue.
		assertEquals(2, query("select * from queue_f16_transaction where input_prox_number = '32011'"
			+ " and transaction_id in ('025', '125')").size());
		assertEquals("Y", query("select return_temp_badge_request from queue_badge_update where unique_id = '32-32003'")
			.get(0).get("RETURN_TEMP_BADGE_REQUEST"));
		assertEquals("REMOVE_CARD", query("select update_type from lenel_badge_txn where prox_number = '32011'").get(0)
			.get("UPDATE_TYPE"));
	}

	@Test
	public void issueAndReturnRefuseBadBadges() throws Exception {
		// 32001 is an employee's prox, not a temporary badge. 32999 fails first as employee and
		// then as guard, each time with free badge 32012.
		assertEquals("NOT A TEMPORARY BADGE", issue("32001", "32002", "32004").get("message").asText());
		assertEquals("INVALID EMPLOYEE NUMBER", issue("32012", "32002", "32999").get("message").asText());
		assertEquals("INVALID SUPERVISOR NUMBER", issue("32012", "32999", "32004").get("message").asText());
		JsonNode rr = giveBack("32012");
		assertFalse(rr.get("success").asBoolean());
		assertEquals("TEMPORARY BADGE NOT ISSUED", rr.get("message").asText());
		// None of the refused calls assigned 32012, which the return failure above also depends
		// on.
		assertNull(query("select ssn from temporary_badge where prox_number = '32012'").get(0).get("SSN"));
	}
}
