/*
 * Integration tests cover the tooling beans, each through badge validation, tool or area lookups
 * and postTransaction. A post is checked by reading the single queue_f16_transaction row its
 * terminal wrote. The seed deletes rows keyed by 5-prefixed numbers and T51 terminals, then
 * inserts employee 510001 with class C009, employee 510002 with none, one portable tool, one
 * perishable tool and one manufacturing area. Each post uses its own terminal, T51001 to T51007,
 * so record() can demand exactly one row per terminal.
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

/** Fort Worth tooling jobs: perishable and portable tools, tool tracking, control station, inspection, location. */
public class ToolingIT extends ServiceTestBase {
	/**
	 * record() expects the header to start with this stamp minus its first two digits,
	 * "2612171200".
	 */
	static final String TS = "202612171200";

	@BeforeClass
	public static void seed() throws Exception {
		exec("delete from employee where peopls_number in ('510001', '510002')");
		exec("delete from queue_f16_transaction where terminal_id like 'T51%'");
		exec("delete from portable_tool where portable_tool_number like '5%'");
		exec("delete from perishable_tool where tool_number like '5%'");
		exec("delete from manufacturing_area where manufacturing_area like '5%'");
		// 510001 holds class C009; 510002 holds none
		exec("insert into employee (prox_number, long_prox_number, peopls_number, stars_number, site_code, tc1)"
			+ " values ('51001', ?, '510001', 'S51001', 'FW', 'C009')", String.valueOf(51001 + 66 * 1048576));
		exec("insert into employee (prox_number, long_prox_number, peopls_number, site_code)"
			+ " values ('51002', ?, '510002', 'FW')", String.valueOf(51002 + 66 * 1048576));
		// Type flag 'P' is what validatePortableTool must match; asking with 'T' is refused.
		exec("insert into portable_tool (portable_tool_number, tool_type_flag) values ('5PT1', 'P')");
		exec("insert into perishable_tool (division_code, tool_number) values ('51', '5PER1')");
		exec("insert into manufacturing_area (manufacturing_area) values ('5MA1')");
	}

	/** The single record posted from terminal, checked for its transaction id and class. */
	static String record(String terminal, String transactionId, String transactionClass) throws Exception {
		// Rows are matched by terminal alone, so a second post from the same terminal would fail
		// the size check.
		List<Map<String, Object>> rows = query("select * from queue_f16_transaction where terminal_id = ?", terminal);
		assertEquals(1, rows.size());
		assertEquals(transactionId, rows.get(0).get("TRANSACTION_ID"));
		assertEquals(transactionClass, rows.get(0).get("TRANSACTION_CLASS"));
		// The header is the short stamp, two spaces, the terminal, 'E', the id, then poster 510001
		// and a space; for T51001 and 050 that is "2612171200  T51001E050510001 ". Every post here
		// is therefore made by 510001.
		assertEquals("2612171200  " + terminal + "E" + transactionId + "510001 ", rows.get(0).get("F16_HEADER"));
		// Every record is padded to 107 characters; the inspection test spells out a full one.
		assertEquals(107, ((String) rows.get(0).get("F16_RECORD")).length());
		return (String) rows.get(0).get("F16_RECORD");
	}

	static JsonNode badge(String bean, String prox) throws Exception {
		// Every badge check goes through terminal T51000 at site FW.
		return get("/" + bean, "proxNumber", prox, "timeStamp", TS, "terminalId", "T51000", "siteCode", "FW");
	}

	@Test
	public void everyBeanValidatesABadgeOnFile() throws Exception {
		for (String bean : new String[] { "PerishableToolLocationChange/validateProxBadge",
			"PerishableToolSalvage/validateProxBadge", "PortableToolTracking/validateProxBadge", "ToolTracking/validateBadge",
			"ToolControlStationChange/validateBadge", "ToolInspection/validateBadge", "ToolingLocationChange/validateBadge" }) {
			JsonNode rr = badge(bean, "51001");
			assertEquals(bean, "BADGE ACCEPTED", rr.get("message").asText());
			assertEquals("510001", rr.get("peoplsNumber").asText());
		}
	}

	@Test
	public void classC009BeansRefuseAnEmployeeWithoutIt() throws Exception {
		for (String bean : new String[] { "ToolControlStationChange/validateBadge", "ToolInspection/validateBadge" }) {
			// Only these two beans demand class C009, which 510002 lacks; ToolingLocationChange
			// still accepts 510002.
			assertEquals("UNAUTHORIZED FUNCTION REQUESTED", badge(bean, "51002").get("message").asText());
		}
		assertTrue(badge("ToolingLocationChange/validateBadge", "51002").get("success").asBoolean());
	}

	@Test
	public void toolChecksAnswerFromTheRows() throws Exception {
		for (String bean : new String[] { "/PerishableToolLocationChange", "/PerishableToolSalvage" }) {
			String op = bean + "/validatePerishableTool";
			// Perishable tools match on division and number together, so a wrong division or
			// number each answers false.
			assertTrue(get(op, "divisionCode", "51", "toolNumber", "5PER1").asBoolean());
			assertFalse(get(op, "divisionCode", "52", "toolNumber", "5PER1").asBoolean());
			assertFalse(get(op, "divisionCode", "51", "toolNumber", "5PER9").asBoolean());
		}
		for (String bean : new String[] { "/PortableToolTracking", "/ToolTracking" }) {
			String op = bean + "/validatePortableTool";
			// Portable tools match on number and type flag together.
			assertTrue(get(op, "portableToolNumber", "5PT1", "toolTypeFlag", "P").asBoolean());
			assertFalse(get(op, "portableToolNumber", "5PT1", "toolTypeFlag", "T").asBoolean());
			assertFalse(get(op, "portableToolNumber", "5PT9", "toolTypeFlag", "P").asBoolean());
		}
		assertTrue(get("/ToolInspection/validateManufacturingArea", "manufacturingArea", "5MA1").asBoolean());
		assertFalse(get("/ToolInspection/validateManufacturingArea", "manufacturingArea", "5MA9").asBoolean());
	}

	@Test
	public void perishableToolMovesPost050And051() throws Exception {
		assertTrue(get("/PerishableToolLocationChange/postTransaction", "losingBadge", "510001", "gainingBadge", "510002",
			"losingLocation", "5L1", "gainingLocation", "5G1", "divisionCode", "51", "toolNumber", "5PER1",
			"quantity", "7", "loopFlag", "Y", "timeStamp", TS, "terminalId", "T51001").asBoolean());
		// Only the first 73 characters are compared: gaining badge, space, locations, division,
		// tool, 20 spaces, quantity "7  ", 20 spaces, loop flag, space, site and terminal
		// (20+20+3+20+10 = 73).
		assertEquals("510002 5L15G1515PER1" + " ".repeat(20) + "7  " + " ".repeat(20) + "Y FWT51001",
			record("T51001", "050", null).substring(0, 73));
		assertTrue(get("/PerishableToolSalvage/postTransaction", "peoplsNumber", "510001", "losingLocation", "5L1",
			"salvageLocation", "5S1", "divisionCode", "51", "toolNumber", "5PER1", "quantity", "3", "timeStamp", TS,
			"terminalId", "T51002").asBoolean());
		// Salvage leaves seven blanks where a gaining badge would go and 22 spaces after the
		// quantity, still 73 characters.
		assertEquals("       5L15S1515PER1" + " ".repeat(20) + "3  " + " ".repeat(22) + "FWT51002",
			record("T51002", "051", null).substring(0, 73));
	}

	@Test
	public void portableToolAndToolTrackingPost048And047() throws Exception {
		assertTrue(get("/PortableToolTracking/postTransaction", "losingBadge", "510001", "gainingBadge", "510002",
			"location", "5L1", "toolNumber", "5PT1", "timeStamp", TS, "terminalId", "T51003").asBoolean());
		assertTrue(record("T51003", "048", null).startsWith("510002 5L15PT1" + " ".repeat(51) + "FWT51003"));
		assertTrue(get("/ToolTracking/postTransaction", "peoplsNumber", "510001", "intransit", "Y", "toolNumber", "5TOOL1",
			"taskCenter", "5TC1", "location", "5LOC1", "timeStamp", TS, "terminalId", "T51004").asBoolean());
		// The record is expected with class C002 even though the poster holds C009.
		assertTrue(record("T51004", "047", "C002").startsWith("Y5TOOL1 5TC1  5LOC1      " + " ".repeat(40) + "FWT51004"));
	}

	@Test
	public void controlStationAndLocationChangesPost031And033() throws Exception {
		assertTrue(get("/ToolControlStationChange/postTransaction", "peoplsNumber", "510001", "serialNumber", "5TOOL12",
			"controlStation", "5CS1", "rce", "R", "pri", "1", "ecd", "5E01", "timeStamp", TS, "terminalId", "T51005").asBoolean());
		// Control station changes keep class C009 on the record.
		assertTrue(record("T51005", "031", "C009").startsWith("5TOOL125CS1R15E01" + " ".repeat(48) + "FWT51005"));
		assertTrue(get("/ToolingLocationChange/postTransaction", "peoplsNumber", "510001", "bin", "5BIN1",
			"toolNumber", "5TOOL1", "timeStamp", TS, "terminalId", "T51006").asBoolean());
		assertTrue(record("T51006", "033", null).startsWith("5BIN1       5TOOL1  " + " ".repeat(45) + "FWT51006"));
	}

	@Test
	public void toolInspectionPosts049() throws Exception {
		assertTrue(get("/ToolInspection/postTransaction", "peoplsNumber", "510001", "taskCenter", "5TC1", "soir", "5SOIR1",
			"partNumber", "5PART1", "totalTime", "45", "rejectDoc", "5RD1", "manufacturingArea", "5MA1", "jobType", "JT",
			"quantitySubmitted", "10", "quantityRejected", "2", "rejActionCode", "7", "d1", "D01", "d2", "D02",
			"getTimestamp", TS, "terminalId", "T51007").asBoolean());
		// The whole 107 characters are compared: total time 45 becomes "0045", submitted 10
		// "0010", rejected 2 "0002" and action 7 "007". The field widths add up to
		// 22+18+18+10+19+20 = 107; this bean takes its stamp as getTimestamp.
		assertEquals("5TC1  5SOIR1    5PART1" + " ".repeat(18) + "00455RD1    5MA1  " + " ".repeat(10)
			+ "JT00100002007D01D02" + " ".repeat(20), record("T51007", "049", "C009"));
	}
}
