/*
 * Integration tests call TerminalAssignment and Verify.verifyEmployee over HTTP and check the
 * employee, queue_badge_update and queue_f16_transaction rows they change. The seed removes every
 * 33-prefixed row and inserts employees 33001 to 33003, all holding tids 'T3300001T3300002'. 33002
 * holds class C003 and is the supervisor every post names; the others hold C002. Each post test
 * moves a different employee, so the changed tids never collide between tests.
 */
package com.draravex.lmac.transactions.labor.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** TerminalAssignment (badge check, both site paths of postTransaction) and Verify.verifyEmployee. */
public class TerminalAssignmentIT extends ServiceTestBase {

	@BeforeClass
	public static void seed() throws Exception {
		exec("delete from employee where ssn like '33-%'");
		exec("delete from queue_badge_update where unique_id like '33-%'");
		exec("delete from queue_f16_transaction where input_prox_number like '33___'");
		for (int p = 33001; p <= 33003; p++) {
			// Long prox is p + 69206016, and only 33002 gets tc1 C003.
			exec("insert into employee (prox_number, long_prox_number, peopls_number, ssn, site_code, tc1, tids)"
				+ " values (?, ?, ?, ?, 'FW', ?, 'T3300001T3300002')", "" + p, String.valueOf(p + 66 * 1048576), "3" + p,
				"33-" + p, p == 33002 ? "C003" : "C002");
		}
	}

	static boolean post(String prox, String site, String newTids) throws Exception {
		// The employee's peopls number is "3" plus prox and the supervisor is always 333002. The
		// old tids are T3300001 and T3300002 with an empty third, and the body is a bare JSON
		// boolean.
		return get("/TerminalAssignment/postTransaction", "empProxNumber", prox, "employeePeoplsNumber", "3" + prox,
			"supervisorPeoplsNumber", "333002", "dateTimeStamp", "20261217120000000", "terminalId", "T3300009", "site",
			site, "empTid1", "T3300001", "empTid2", "T3300002", "empTid3", "", "newEmpTids", newTids).asBoolean();
	}

	@Test
	public void validateBadgeAcceptsTheSupervisor() throws Exception {
		JsonNode rr = get("/TerminalAssignment/validateBadge", "proxNumber", "33002", "transactionClass", "C003",
			"timeStamp", "202612171200", "terminalId", "T3300009", "siteCode", "FW");
		assertEquals("BADGE ACCEPTED", rr.get("message").asText());
		assertEquals("333002", rr.get("peoplsNumber").asText());
	}

	@Test
	public void postTransactionFortWorthMovesTidsAndPostsRecords() throws Exception {
		// newTids replaces the employee's tids and is copied into queue_badge_update with code 089
		// and origin F.
		assertTrue(post("33001", "FW", "T3300007T3300008"));
		assertEquals("T3300007T3300008", query("select tids from employee where ssn = '33-33001'").get(0).get("TIDS"));
		Map<String, Object> q = query("select * from queue_badge_update where unique_id = '33-33001'").get(0);
		assertEquals("T3300007T3300008", q.get("TIDS"));
		assertEquals("089", q.get("TRANSACTION_CODE"));
		assertEquals("F", q.get("ORIGIN_SITE"));
		List<Map<String, Object>> f16 = query("select * from queue_f16_transaction where input_prox_number = '33001'"
			+ " order by transaction_id");
		// Ordered by transaction_id, the first F16 row carries the supervisor's peopls number and
		// class C003. The second, id 189, starts its record with the supervisor then the old tids.
		assertEquals(2, f16.size());
		assertEquals("333002", f16.get(0).get("PEOPLS_NUMBER"));
		assertEquals("C003", f16.get(0).get("TRANSACTION_CLASS"));
		assertEquals("189", f16.get(1).get("TRANSACTION_ID"));
		assertTrue(((String) f16.get(1).get("F16_RECORD")).startsWith("333002T3300001T3300002"));
	}

	@Test
	public void postTransactionMariettaTakesItsOwnPath() throws Exception {
		assertTrue(post("33003", "MA", "T3300006"));
		List<Map<String, Object>> f16 = query("select * from queue_f16_transaction where input_prox_number = '33003'"
			+ " order by transaction_id");
		assertEquals(2, f16.size());
		assertEquals("M", f16.get(0).get("SITE_CODE"));
		// On the MA path the F16 site code is M, and the header holds M, code 089 and supervisor
		// 333002 together.
		assertTrue(((String) f16.get(0).get("F16_HEADER")).contains("M089333002"));
		assertEquals("M", query("select origin_site from queue_badge_update where unique_id = '33-33003'").get(0)
			.get("ORIGIN_SITE"));
	}

	@Test
	public void postTransactionForAnUnknownEmployeeFailsAndWritesNothing() throws Exception {
		// 33999 is never seeded, so the post answers false and queues no F16 row.
		assertFalse(post("33999", "FW", "T3300005"));
		assertEquals(0, query("select * from queue_f16_transaction where input_prox_number = '33999'").size());
	}

	@Test
	public void verifyEmployeeAnswersBadgeAndTransactionClasses() throws Exception {
		// Both prox forms must resolve to employee 33001; passing prox as the assert message names
		// the form that failed.
		for (String prox : new String[] { "33001", "66.33001" }) {
			JsonNode rr = get("/Verify/verifyEmployee", "proxNumber", prox, "timeStamp", "202612171200", "terminalId",
				"T3300009");
			assertTrue(prox, rr.get("success").asBoolean());
			assertEquals("333001", rr.get("peoplsNumber").asText());
			assertEquals("C002", rr.get("transactionClasses").get(0).asText());
		}
		assertEquals("BADGE NUMBER NOT ON FILE", get("/Verify/verifyEmployee", "proxNumber", "33999", "timeStamp",
			"202612171200", "terminalId", "T3300009").get("message").asText());
	}
}
