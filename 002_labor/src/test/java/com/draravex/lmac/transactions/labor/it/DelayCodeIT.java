/*
 * Seeds one employee with prox 7001 and peopls 700001, then checks the test echo endpoint and the
 * DelayCode service. It covers badge validation for badges on and off file, and the F16 and STARS
 * ETG queue rows that postTransaction writes. These rows differ between site MA and other sites.
 * Rows from earlier runs are found by terminal id and deleted before seeding.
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

/** The ground jobs: test/echo and DelayCode's badge check and posting for both site paths. */
public class DelayCodeIT extends ServiceTestBase {

	@BeforeClass
	public static void seed() throws Exception {
		exec("delete from employee where peopls_number = '700001'");
		exec("delete from queue_f16_transaction where terminal_id in ('TM0001', 'TF0001')");
		// STARS records are found by 2B2 followed by the terminal id anywhere in the record text.
		exec("delete from queue_transaction where record like '%2B2TM0001%' or record like '%2B2TF0001%'");
		// prox 7001 below 500000 takes facility code 66: long prox 7001 + 66 * 2^20
		exec("insert into employee (prox_number, long_prox_number, facility_code, peopls_number, stars_number,"
			+ " last_name, first_name, site_code, physical_badge_number, tc1, tids)"
			+ " values ('7001', ?, '66', '700001', 'S70001', 'DOE', 'JANE', 'FW', 'B7001', 'C002', 'T70001')",
			String.valueOf(7001 + 66 * 1048576));
	}

	@Test
	public void echoAnswersItsParameter() throws Exception {
		assertEquals("hello", body("/test/echo", "param", "hello"));
	}

	@Test
	public void validateProxBadgeAcceptsABadgeOnFile() throws Exception {
		// A badge on file answers its peopls and STARS numbers along with the acceptance message.
		JsonNode rr = get("/DelayCode/validateProxBadge", "proxNumber", "7001", "timeStamp", "202612171200",
			"terminalId", "T70001", "site", "FW");
		assertTrue(rr.get("success").asBoolean());
		assertEquals("BADGE ACCEPTED", rr.get("message").asText());
		assertEquals("700001", rr.get("peoplsNumber").asText());
		assertEquals("S70001", rr.get("starsNumber").asText());
	}

	@Test
	public void validateProxBadgeRefusesABadgeNotOnFile() throws Exception {
		// 7999 has no employee row.
		JsonNode rr = get("/DelayCode/validateProxBadge", "proxNumber", "7999", "timeStamp", "202612171200",
			"terminalId", "T70001", "site", "FW");
		assertFalse(rr.get("success").asBoolean());
		assertEquals("BADGE NUMBER NOT ON FILE", rr.get("message").asText());
	}

	@Test
	public void postTransactionTakesTheMariettaPathForAnMSite() throws Exception {
		// Site MA takes the Marietta path: F16 source MPT, transaction 053, and a record that
		// starts with delay code 07 and a space, plus one STARS record.
		assertTrue(get("/DelayCode/postTransaction", "peoplsNumber", "700001", "starsNumber", "S70001",
			"delayCode", "07", "terminalId", "TM0001", "timeStamp", "202612171200", "site", "MA").asBoolean());
		List<Map<String, Object>> f16 = query("select * from queue_f16_transaction where terminal_id = 'TM0001'");
		assertEquals(1, f16.size());
		assertEquals("MPT", f16.get(0).get("TRANSACTION_SOURCE"));
		assertEquals("053", f16.get(0).get("TRANSACTION_ID"));
		assertTrue(((String) f16.get(0).get("F16_RECORD")).startsWith("07 "));
		List<Map<String, Object>> stars = query("select record from queue_transaction"
			+ " where queue_name = 'LmStarsETGQueue' and record like '%2B2TM0001%'");
		assertEquals(1, stars.size());
	}

	@Test
	public void postTransactionTakesTheFortWorthPathForOtherSites() throws Exception {
		// Any other site takes the Fort Worth path: F16 source E, with site FW stored as F, plus
		// one STARS record.
		assertTrue(get("/DelayCode/postTransaction", "peoplsNumber", "700001", "starsNumber", "S70001",
			"delayCode", "08", "terminalId", "TF0001", "timeStamp", "202612171200", "site", "FW").asBoolean());
		List<Map<String, Object>> f16 = query("select * from queue_f16_transaction where terminal_id = 'TF0001'");
		assertEquals(1, f16.size());
		assertEquals("E", f16.get(0).get("TRANSACTION_SOURCE"));
		assertEquals("F", f16.get(0).get("SITE_CODE"));
		assertEquals(1, query("select record from queue_transaction"
			+ " where queue_name = 'LmStarsETGQueue' and record like '%2B2TF0001%'").size());
	}
}
