/*
 * Integration tests drive the SAP labor beans: cost center, work center and order lookups,
 * certification courses, badge and order validation, and postings that write F16 rows along with
 * STARS and CribMaster queue records. The seed clears rows keyed by 8 prefixes on the default and
 * ewi data sources. It then inserts one employee with badge, transaction class and terminal, one
 * cost center, work center and order, three certification rows and three ewi orders. Each posting
 * uses its own terminal id and stars number, so the f16 and stars helpers can demand exactly one
 * row.
 */
package com.draravex.lmac.transactions.labor.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** SAP beans: the lookups, certification courses, order locate and the SAP labor postings. */
public class SapIT extends ServiceTestBase {

	@BeforeClass
	public static void seed() throws Exception {
		exec("delete from employee where peopls_number = '800001'");
		exec("delete from oa_cost_center where cost_center like '8%'");
		exec("delete from oa_work_center where work_center like '8%'");
		// The pattern matches an 8 anywhere because the order number is stored with a leading
		// blank and zeros.
		exec("delete from oa_order where order_number like '%8%'");
		exec("delete from certification_learners where learner_id like '8%'");
		exec("delete from certification_courses where course_code like '8%'");
		exec("delete from queue_f16_transaction where terminal_id like 'T8%'");
		// STARS and CribMaster records start with the stars number, and every stars number used in
		// this class starts with 88.
		exec("delete from queue_transaction where record like '88%'");
		execOn("ewi", "delete from wip_order where order_id like '8%'");
		execOn("ewi", "delete from sd_plan_header where order_id like '8%'");
		// tc1 C002 is the transaction class validateBadge accepts; long_prox_number is 80001 + 66
		// * 1048576 = 69286017, with facility code 66 above the low twenty bits.
		exec("insert into employee (prox_number, long_prox_number, facility_code, peopls_number, stars_number,"
			+ " last_name, first_name, site_code, physical_badge_number, tc1, tids)"
			+ " values ('80001', ?, '66', '800001', '880001', 'DOE', 'JOHN', 'FW', '8B0001', 'C002', 'T80001')",
			String.valueOf(80001 + 66 * 1048576));
		exec("insert into oa_cost_center values ('8100', 'OP81', 'FW')");
		exec("insert into oa_work_center values ('8W1', '8100', 'OP81', 'FW')");
		exec("insert into oa_order values (' 00081234', 'PP01')");
		exec("insert into certification_courses values ('8C1', 'WELDING')");
		exec("insert into certification_courses values ('8C2', 'SEALANT')");
		// 8C2 expires before 8C1, so a soonest-first answer lists SEALANT first; 8C9 has no course
		// row.
		exec("insert into certification_learners values ('800001', '8C1', DATE '2027-03-01')");
		exec("insert into certification_learners values ('800001', '8C2', DATE '2026-12-31')");
		exec("insert into certification_learners values ('800001', '8C9', DATE '2026-01-31')");
		// Each row holds order id, wip status and plan type; 8ORD1 is the only one with status R
		// and plan type 03.
		String[][] ewi = { { "8ORD1", "R", "03" }, { "8ORD2", "C", "03" }, { "8ORD3", "R", "06" } };
		for (String[] o : ewi) {
			execOn("ewi", "insert into wip_order values (?, ?)", o[0], o[1]);
			execOn("ewi", "insert into sd_plan_header values (?, ?)", o[0], o[2]);
		}
	}

	@Test
	public void lookupsAnswerTheRowOrNotFound() throws Exception {
		JsonNode cc = get("/SAPStdLabor/getCostCenter", "costCenter", "8100");
		assertTrue(cc.get("success").asBoolean());
		assertEquals("OP81", cc.get("overheadPool").asText());
		assertEquals("FW", cc.get("siteCode").asText());
		cc = get("/SAPStdLabor/getCostCenter", "costCenter", "8999");
		assertFalse(cc.get("success").asBoolean());
		assertEquals("COST CENTER NOT FOUND", cc.get("message").asText());
		JsonNode wc = get("/SAPMultiLabor/getWorkCenter", "workCenter", "8W1");
		assertTrue(wc.get("success").asBoolean());
		assertEquals("8100", wc.get("costCenter").asText());
		assertEquals("WORK CENTER NOT FOUND", get("/SAPOrderLocate/getWorkCenter", "workCenter", "8W9").get("message").asText());
		// stored with blanks and leading zeros, matched without them
		JsonNode order = get("/SAPOrderLocate/getOrder", "orderNumber", "81234");
		assertTrue(order.get("success").asBoolean());
		assertEquals(" 00081234", order.get("orderNumber").asText());
		assertEquals("PP01", order.get("orderType").asText());
		// Sending the zeros gives SAP ORDER NOT FOUND, so only the number without blanks and zeros
		// matches.
		assertEquals("SAP ORDER NOT FOUND", get("/SAPStdLabor/getOrder", "orderNumber", "00081234").get("message").asText());
	}

	@Test
	public void getCoursesAnswersTheKnownCoursesSoonestFirst() throws Exception {
		// The answer lists only courses that have a certification_courses row, soonest expiration
		// first.
		JsonNode info = get("/CertificationStatus/getCourses", "lmPeoplsNumber", "800001");
		assertTrue(info.get("success").asBoolean());
		JsonNode courses = info.get("courses");
		assertEquals(2, courses.size()); // 8C9 is not in certification_courses
		assertEquals("SEALANT", courses.get(0).get("courseTitle").asText());
		assertTrue(courses.get(0).get("expirationDate").asText().startsWith("2026-12-31"));
		assertEquals("8C1", courses.get(1).get("courseCode").asText());
		assertEquals("800001", courses.get(1).get("learnId").asText());
		// An employee with no learner rows gets an empty courses array.
		assertEquals(0, get("/CertificationStatus/getCourses", "lmPeoplsNumber", "899999").get("courses").size());
	}

	@Test
	public void validateBadgeChecksTheTransactionClassAskedFor() throws Exception {
		for (String bean : new String[] { "/CertificationStatus", "/SAPMultiLabor" }) {
			// Both beans accept class C002, the tc1 seeded for badge 8B0001, and answer with that
			// employee's stars number.
			JsonNode rr = get(bean + "/validateBadge", "barcodeNumber", "8B0001", "transactionClass", "C002",
				"timeStamp", "202612171200", "terminalId", "T80001", "siteCode", "FW");
			assertEquals(bean, "BADGE ACCEPTED", rr.get("message").asText());
			assertEquals("880001", rr.get("starsNumber").asText());
		}
		// C009 is not the employee's class, so the same badge is refused.
		assertEquals("UNAUTHORIZED FUNCTION REQUESTED", get("/CertificationStatus/validateBadge", "barcodeNumber",
			"8B0001", "transactionClass", "C009", "timeStamp", "202612171200", "terminalId", "T80001", "siteCode", "FW")
			.get("message").asText());
	}

	@Test
	public void validateOrderFindsOpenOperationsInEwi() throws Exception {
		// Only the order with status R and plan type 03 reports open operations; a closed order,
		// another plan type or an unknown order all answer OK.
		assertEquals("OPEN OPERATIONS EXIST!", body("/SAPOrderLocate/validateOrder", "orderNumber", "8ORD1"));
		assertEquals("OK", body("/SAPOrderLocate/validateOrder", "orderNumber", "8ORD2")); // closed
		assertEquals("OK", body("/SAPOrderLocate/validateOrder", "orderNumber", "8ORD3")); // plan type 06
		assertEquals("OK", body("/SAPOrderLocate/validateOrder", "orderNumber", "8ORD9"));
	}

	@Test
	public void orderLocatePostsOneC008Record() throws Exception {
		// Order locate writes one F16 row with class C008 and echoes the transaction id that was
		// sent.
		assertEquals("TRANSACTION ACCEPTED", body("/SAPOrderLocate/postTransaction", "peoplsNumber", "800001",
			"workCenter", "8W1", "costCenter", "8100", "chargeNumber", "81234", "timeStamp", "202612171200",
			"terminalId", "T80010", "transactionId", "069", "chrgFlag", "Y", "ntLoginId", "jdoe", "site", "FW"));
		Map<String, Object> f16 = f16("T80010");
		assertEquals("C008", f16.get("TRANSACTION_CLASS"));
		assertEquals("069", f16.get("TRANSACTION_ID"));
		// The record begins with the work center padded to six, the cost center, the charge number
		// padded to eight, twenty blanks, the charge flag and the login id padded to eight.
		assertTrue(((String) f16.get("F16_RECORD")).startsWith("8W1   810081234   " + " ".repeat(20) + "Yjdoe    "));
	}

	@Test
	public void multiLaborPostsF16StarsAndCribMaster() throws Exception {
		// A multi labor posting writes F16 transaction 501 and one record each to LmStarsETGQueue
		// and LmCribMasterQueue.
		assertTrue(get("/SAPMultiLabor/postLabor", "timeStamp", "202612171200", "terminalId", "T80020",
			"badgeNumber", "800001", "starsNumber", "880020", "chargeNumber", "81234", "workCenter", "8W1",
			"costCenter", "8100", "miscData", "MISC1", "site", "FW").asBoolean());
		Map<String, Object> f16 = f16("T80020");
		assertEquals("501", f16.get("TRANSACTION_ID"));
		assertTrue(((String) f16.get("F16_RECORD")).startsWith("      8100  8W181234          MISC1"));
		assertTrue(stars("880020", "LmStarsETGQueue").contains("1B2T80020 810020000081234             MISC1"));
		// The CribMaster prefix is stars number 880020, then 1, then cost center 8100.
		assertTrue(stars("880020", "LmCribMasterQueue").startsWith("88002018100"));
	}

	@Test
	public void shopOrderLaborSendsTheQarNumberToStarsAndSkipsStarsForP0000000() throws Exception {
		// A shop order posting uses class C002 and carries foreman F1, TV1, OP10 and Q81 into the
		// F16, STARS and CribMaster records.
		assertTrue(postShopOrder("T80030", "880030", "81234").asBoolean());
		assertEquals("C002", f16("T80030").get("TRANSACTION_CLASS"));
		assertTrue(((String) f16("T80030").get("F16_RECORD")).contains("F1 TV1  OP10    Q81       Y"));
		assertTrue(stars("880030", "LmStarsETGQueue").contains("810020000581234             Q81       TV1   F1  "));
		assertTrue(stars("880030", "LmCribMasterQueue").contains("8W1OP10    TV1   81234"));
		// Charge number P0000000 still writes F16, with transaction id 500, but no STARS or
		// CribMaster record.
		assertTrue(postShopOrder("T80031", "880031", "P0000000").asBoolean());
		assertEquals("500", f16("T80031").get("TRANSACTION_ID"));
		assertEquals(0, query("select * from queue_transaction where record like '880031%'").size());
		// no charge number: the P0000000 check fails after the F16 insert, which rolls back
		assertFalse(postShopOrder("T80032", "880032", null).asBoolean());
		// Neither table keeps a row from the failed post.
		assertEquals(0, query("select * from queue_f16_transaction where terminal_id = 'T80032'").size());
		assertEquals(0, query("select * from queue_transaction where record like '880032%'").size());
	}

	@Test
	public void internalWbsAndQarLaborPostTheSameLayouts() throws Exception {
		// The three operations share one parameter set and must give the same layouts, on
		// terminals T80040 to T80042 and stars numbers 880040 to 880042.
		String[] ops = { "postInternalOrderLabor", "postWBSElementLabor", "postQarLabor" };
		for (int i = 0; i < ops.length; i++) {
			String terminal = "T8004" + i, stars = "88004" + i;
			assertTrue(ops[i], get("/SAPStdLabor/" + ops[i], "timeStamp", "202612171200", "terminalId", terminal,
				"site", "M", "badgeNumber", "800001", "starsNumber", stars, "chargeNumber", "81234",
				"workCenter", "8W1", "costCenter", "8100", "miscData", " ", "qarNumber", "Q82", "operation", "OP20",
				"prorateFlag", "N", "batchCode", "2", "qty", "3").asBoolean());
			Map<String, Object> f16 = f16(terminal);
			// Site M is stored as the F16 site code and appears in the header between the terminal
			// and transaction 500, followed by badge 800001.
			assertEquals("M", f16.get("SITE_CODE"));
			assertTrue(((String) f16.get("F16_HEADER")).contains(terminal + "M500800001"));
			String rec = (String) f16.get("F16_RECORD");
			assertTrue(ops[i], rec.contains("OP20    Q82") && rec.contains("NMA" + terminal));
			assertTrue(stars(stars, "LmStarsETGQueue").contains("810020000381234             Q82"));
			assertTrue(stars(stars, "LmCribMasterQueue").contains("8W1OP20"));
		}
	}

	/**
	 * Builds the shop order request; with a null charge, Arrays.copyOf drops the last key and
	 * value, so chargeNumber is not sent at all.
	 */
	static JsonNode postShopOrder(String terminal, String stars, String charge) throws Exception {
		String[] p = { "timeStamp", "202612171200", "terminalId", terminal, "site", "FW", "badgeNumber", "800001",
			"starsNumber", stars, "prorateFlag", "Y", "workCenter", "8W1", "costCenter", "8100", "foremanCode", "F1",
			"tvShipSuppCode", "TV1", "operationCode", "OP10", "QarNumber", "Q81", "batchCode", "2", "qty", "5",
			"chargeNumber", charge };
		return get("/SAPStdLabor/postShopOrderLabor", charge == null ? Arrays.copyOf(p, p.length - 2) : p);
	}

	/**
	 * Fails unless the terminal has exactly one F16 row.
	 */
	static Map<String, Object> f16(String terminal) throws Exception {
		List<Map<String, Object>> rows = query("select * from queue_f16_transaction where terminal_id = ?", terminal);
		assertEquals(1, rows.size());
		return rows.get(0);
	}

	/**
	 * Fails unless exactly one record in the named queue begins with the stars number.
	 */
	static String stars(String starsNumber, String queue) throws Exception {
		List<Map<String, Object>> rows = query("select record from queue_transaction where queue_name = ?"
			+ " and record like ?", queue, starsNumber + "%");
		assertEquals(1, rows.size());
		return (String) rows.get(0).get("RECORD");
	}
}
