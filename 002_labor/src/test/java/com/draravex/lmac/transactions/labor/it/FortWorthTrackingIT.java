/*
 * Seeds employees, a drawing and orders (open, closed, or of an excluded plan type, in a second
 * "ewi" database), then calls the Fort Worth endpoints. It checks the JSON replies and the rows
 * each posting leaves in queue_f16_transaction. Every posting test uses its own terminal id, so
 * posted() and record() see only that test's rows, whatever order the tests run in. The seed first
 * deletes rows matching the same '5' and 'T50' prefixes, so a rerun starts from the same state
 * instead of failing on keys or extra rows.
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

/** Fort Worth drawings, first aid, item tracking, order location (EWI), QAR and stock receipt jobs. */
public class FortWorthTrackingIT extends ServiceTestBase {
	/**
	 * Twelve-digit stamp; the F16 headers below carry only its last ten digits, as "2612171200".
	 */
	static final String TS = "202612171200";

	@BeforeClass
	public static void seed() throws Exception {
		// The cleanup patterns cover every key the seed and the tests write: employees 50000x,
		// terminals T50001 to T50015, traveler 5TRAV1 and drawing 5DRW1.
		exec("delete from employee where peopls_number in ('500001', '500002')");
		exec("delete from queue_f16_transaction where terminal_id like 'T50%'");
		exec("delete from traveler where traveler like '5%'");
		exec("delete from drawing where drawing_number like '5%'");
		// Orders live in the "ewi" database, so they are cleared and inserted through execOn
		// rather than exec.
		execOn("ewi", "delete from wip_order where order_id like '5%'");
		execOn("ewi", "delete from sd_plan_header where order_id like '5%'");
		// 500001 holds classes C002 and C008; 500002 holds none
		exec("insert into employee (prox_number, long_prox_number, peopls_number, stars_number, site_code,"
			+ " physical_badge_number, tc1, tc2) values ('50001', ?, '500001', 'S50001', 'FW', 'B50001', 'C002', 'C008')",
			String.valueOf(50001 + 66 * 1048576));
		// This employee has no tc classes, which the fixed-class badge checks must refuse.
		exec("insert into employee (prox_number, long_prox_number, peopls_number, site_code)"
			+ " values ('50002', ?, '500002', 'FW')", String.valueOf(50002 + 66 * 1048576));
		exec("insert into drawing (drawing_number, revision) values ('5DRW1', 'B')");
		// 5ORD1 open, 5ORD2 closed, 5ORD3 open but of an excluded plan type
		for (String[] o : new String[][] { { "5ORD1", "R", "03" }, { "5ORD2", "C", "03" }, { "5ORD3", "R", "01" } }) {
			// Each order row pairs a status ("R" open, "C" closed) with a plan type, giving the
			// three cases the order location test needs.
			execOn("ewi", "insert into wip_order (order_id, status) values (?, ?)", o[0], o[1]);
			execOn("ewi", "insert into sd_plan_header (order_id, plan_type) values (?, ?)", o[0], o[2]);
		}
	}

	/**
	 * Ordering by transaction_id gives a stable row order when one call posts several rows, as
	 * item tracking does.
	 */
	static List<Map<String, Object>> posted(String terminal) throws Exception {
		return query("select * from queue_f16_transaction where terminal_id = ? order by transaction_id", terminal);
	}

	/** The single record posted from terminal: its transaction id and its body. */
	static String record(String terminal, String transactionId) throws Exception {
		// The postings checked here write exactly one row, with the expected id and a fixed
		// 107-character record; a second row or a short record fails here first.
		List<Map<String, Object>> rows = posted(terminal);
		assertEquals(1, rows.size());
		assertEquals(transactionId, rows.get(0).get("TRANSACTION_ID"));
		assertEquals(107, ((String) rows.get(0).get("F16_RECORD")).length());
		return (String) rows.get(0).get("F16_RECORD");
	}

	static JsonNode badge(String bean, String prox) throws Exception {
		// Passes both "site" and "siteCode", so every bean finds its site under whichever name it
		// reads.
		return get("/" + bean, "proxNumber", prox, "timeStamp", TS, "terminalId", "T50000", "site", "FW", "siteCode", "FW");
	}

	@Test
	public void everyBeanValidatesABadgeOnFile() throws Exception {
		// All nine endpoints must accept badge 50001 and answer the people number 500001 from its
		// employee row.
		for (String bean : new String[] { "EngineeringDrawings/validateProxBadge", "FirstAidCheckIn/validateBadge",
			"FirstAidCheckOut/validateBadge", "ItemTracking/validateBadge", "OrderLocation/validateBadge",
			"QARFixComplete/validateBadge", "QARInitial/validateBadge", "QARTracking/validateBadge", "StockReceipt/validateBadge" }) {
			JsonNode rr = badge(bean, "50001");
			assertEquals(bean, "BADGE ACCEPTED", rr.get("message").asText());
			assertEquals("500001", rr.get("peoplsNumber").asText());
		}
	}

	@Test
	public void fixedClassBeansRefuseAnEmployeeWithoutTheClass() throws Exception {
		// Only these two beans need a class that 500002 lacks; QARTracking still succeeds for the
		// same badge.
		for (String bean : new String[] { "OrderLocation/validateBadge", "StockReceipt/validateBadge" }) {
			JsonNode rr = badge(bean, "50002");
			assertFalse(rr.get("success").asBoolean());
			assertEquals("UNAUTHORIZED FUNCTION REQUESTED", rr.get("message").asText());
		}
		assertTrue(badge("QARTracking/validateBadge", "50002").get("success").asBoolean());
	}

	@Test
	public void validateDrawingNumberAnswersTheRevisionOrNotOnFile() throws Exception {
		JsonNode dr = get("/EngineeringDrawings/validateDrawingNumber", "drawingNumber", "5DRW1");
		assertTrue(dr.get("success").asBoolean());
		assertEquals("B", dr.get("revision").asText());
		dr = get("/EngineeringDrawings/validateDrawingNumber", "drawingNumber", "5DRW9");
		assertFalse(dr.get("success").asBoolean());
		assertEquals("DRAWING NUMBER NOT ON FILE", dr.get("message").asText());
	}

	@Test
	public void engineeringDrawingPostsTransaction074() throws Exception {
		assertTrue(get("/EngineeringDrawings/postTransaction", "badgeNumber", "500001", "drawingNumber", "5DRW1",
			"revisionNumber", "B", "timeStamp", TS, "terminalId", "T50001").asBoolean());
		// The drawing is padded to 14 characters and the revision to 6, then 45 blanks bring the
		// site and terminal to offset 65: 14 + 6 + 45 = 65.
		assertTrue(record("T50001", "074").startsWith("5DRW1         B     " + " ".repeat(45) + "FWT50001"));
		// The header is the ten-digit stamp, two blanks, the terminal, a site letter, the
		// transaction id and the people number.
		assertEquals("2612171200  T50001E074500001 ", posted("T50001").get(0).get("F16_HEADER"));
	}

	@Test
	public void firstAidCheckInAndOutPost003And004() throws Exception {
		assertTrue(get("/FirstAidCheckIn/postTransaction", "peoplsNumber", "500001", "nurseBadgeNumber", "500009",
			"timeStamp", TS, "terminalId", "T50002", "siteCode", "FW").asBoolean());
		// The nurse badge is right-aligned in nine characters and followed by a blank.
		assertTrue(record("T50002", "003").startsWith("   500009 "));
		assertTrue(get("/FirstAidCheckOut/postTransaction", "peoplsNumber", "500001", "timeStamp", TS,
			"deviceId", "T50003").asBoolean());
		// Check-out takes its terminal from "deviceId"; the record is blank up to offset 65, where
		// site and terminal start, as in the drawing record.
		assertTrue(record("T50003", "004").startsWith(" ".repeat(65) + "FWT50003"));
	}

	@Test
	public void itemTrackingInsertsANewTravelerAndMovesAKnownOne() throws Exception {
		assertTrue(get("/ItemTracking/postTransaction", "peoplsNumber", "500001", "itemNumber", "5TRAV1",
			"location", "5LOC1", "timeStamp", TS, "terminalId", "T50004").asBoolean());
		List<Map<String, Object>> rows = posted("T50004");
		// An unknown traveler yields three rows: a record starting with "A", an E201 row and a
		// third row giving the location twice.
		assertEquals(3, rows.size());
		assertEquals("A5TRAV1" + " ".repeat(44) + "T5LOC1" + " ".repeat(19) + "I", rows.get(0).get("F16_RECORD"));
		assertEquals("E201", rows.get(1).get("TRANSACTION_ID"));
		assertEquals("5TRAV1          5LOC1       5LOC1          ", rows.get(2).get("F16_RECORD"));
		// The traveler row keeps only the first eleven characters of the stamp, "20261217120".
		assertEquals("20261217120", query("select time from traveler where traveler = '5TRAV1'").get(0).get("TIME"));

		assertTrue(get("/ItemTracking/postTransaction", "peoplsNumber", "500002", "itemNumber", "5TRAV1",
			"location", "5LOC2", "timeStamp", TS, "terminalId", "T50005").asBoolean());
		rows = posted("T50005");
		// For a traveler already on file, one E202 row is posted and the existing row is updated
		// in place with the new location and employee.
		assertEquals(1, rows.size());
		assertEquals("E202", rows.get(0).get("TRANSACTION_ID"));
		Map<String, Object> traveler = query("select * from traveler where traveler = '5TRAV1'").get(0);
		assertEquals("5LOC2", traveler.get("LOCATION"));
		assertEquals("500002", traveler.get("EMPLOYEE"));
	}

	/**
	 * Posts with a fixed employee, department, transaction id 060 and login, and returns the reply
	 * body so callers can compare its text.
	 */
	static String orderLocation(String taskCenter, String order, String chrgFlag, String site, String terminal) throws Exception {
		return body("/OrderLocation/postTransaction", "peoplsNumber", "500001", "taskCenter", taskCenter, "department", "5D1",
			"chargeNumber", order, "timeStamp", TS, "terminalId", terminal, "transactionId", "060", "chrgFlag", chrgFlag,
			"ntLoginId", "jdoe", "site", site);
	}

	@Test
	public void orderLocationPostsUnlessSfmHasOpenOperations() throws Exception {
		// Both calls are blocked, even with a padded lowercase task center and a lowercase flag,
		// so the check cannot depend on exact case or padding; nothing reaches the queue.
		assertEquals("OPEN OPERATIONS EXIST IN SFM", orderLocation("997", "5ORD1", "S", "F", "T50006"));
		assertEquals("OPEN OPERATIONS EXIST IN SFM", orderLocation(" d48 ", "5ORD1", "u", "F", "T50006"));
		assertTrue(posted("T50006").isEmpty());
		// a closed order, an excluded plan type, a flag or a task center that is not checked
		assertEquals("TRANSACTION ACCEPTED", orderLocation("997", "5ORD2", "S", "F", "T50007"));
		// Worked layout: "997" padded to 6, "5D1" to 4 and "5ORD2" to 8 make 18 characters; 20
		// blanks bring the flag to offset 38, and the login padded to 8 ends at 47.
		assertEquals("997   5D1 5ORD2   " + " ".repeat(20) + "Sjdoe    ", record("T50007", "060").substring(0, 47));
		// The transaction class is the one 500001 holds in tc2, as stock receipt later takes C002
		// from tc1.
		assertEquals("C008", posted("T50007").get(0).get("TRANSACTION_CLASS"));
		assertEquals("TRANSACTION ACCEPTED", orderLocation("MH1", "5ORD3", "T", "F", "T50008"));
		assertEquals("TRANSACTION ACCEPTED", orderLocation("998", "5ORD1", "X", "F", "T50009"));
		// Site "M" reaches the site column, the header letter and offset 65 of the record, where
		// it is written as "MA".
		assertEquals("TRANSACTION ACCEPTED", orderLocation("5TC1", "5ORD1", "S", "M", "T50010"));
		Map<String, Object> row = posted("T50010").get(0);
		assertEquals("M", row.get("SITE_CODE"));
		assertEquals("2612171200  T50010M060500001 ", row.get("F16_HEADER"));
		assertTrue(((String) row.get("F16_RECORD")).substring(65).startsWith("MAT50010"));
		// a missing charge flag fails the posting
		assertEquals("CONTACT SUPERV - POSTING ERROR", body("/OrderLocation/postTransaction", "peoplsNumber", "500001",
			"taskCenter", "997", "chargeNumber", "5ORD2", "timeStamp", TS, "terminalId", "T50011", "site", "F"));
		assertTrue(posted("T50011").isEmpty());
	}

	@Test
	public void qarBeansPost052And080And054() throws Exception {
		assertTrue(get("/QARFixComplete/postTransaction", "peoplsNumber", "500001", "qualityDocument", "5QD00001",
			"serialNumber", "5SN00001", "timeStamp", TS, "terminalId", "T50012").asBoolean());
		// Both eight-character fields are written side by side with no padding, then a blank.
		assertTrue(record("T50012", "052").startsWith("5QD000015SN00001 "));
		assertTrue(get("/QARInitial/postTransaction", "peoplsNumber", "500001", "qualityDocument", "5QD00002",
			"chargeNumber", "5CHG0001", "timeStamp", TS, "terminalId", "T50013").asBoolean());
		assertTrue(record("T50013", "080").startsWith("5QD000025CHG0001 "));
		assertTrue(get("/QARTracking/postTransaction", "peoplsNumber", "500001", "qarNumber", "5QAR001",
			"stationNumber", "5S1", "timeStamp", TS, "terminalId", "T50014").asBoolean());
		// The QAR number is padded to 10 characters and the station to 4.
		assertTrue(record("T50014", "054").startsWith("5QAR001   5S1 "));
	}

	@Test
	public void stockReceiptPosts028WithZeroFilledQuantities() throws Exception {
		assertTrue(get("/StockReceipt/postTransaction", "peoplsNumber", "500001", "chargeNumber", "5CHG0001",
			"stockRoom", "5RM1", "leftQuantity", "12", "rightQuantity", "3", "timeStamp", TS, "terminalId", "T50015",
			"chrgFlag", "S", "site", "F").asBoolean());
		// Quantities are zero-filled to six digits (12 becomes 000012, 3 becomes 000003) after the
		// charge number and the stock room padded to 6; 12 blanks then lead to the charge flag.
		assertTrue(record("T50015", "028").startsWith("5CHG00015RM1  000012000003" + " ".repeat(12) + "S"));
		assertEquals("C002", posted("T50015").get(0).get("TRANSACTION_CLASS"));
	}
}
