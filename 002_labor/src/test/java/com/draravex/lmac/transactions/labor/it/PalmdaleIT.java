/*
 * Integration tests call the Palmdale labor endpoints through the base class helpers, then read
 * the rows written to queue_transaction and queue_f16_transaction. The class-level seed first
 * deletes rows that earlier runs could have left in the relevant data source and the default one.
 * It then inserts one Relevant order with three operations, one employee, one tool order, one work
 * order and one task center. Each posting uses its own terminal id or stars number, so the records
 * and f16 helpers can demand exact row counts whatever order JUnit runs the tests in.
 */
package com.draravex.lmac.transactions.labor.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The Palmdale lookups and postings: tool and work orders, Relevant operation details, the prox
 * badge check, Crew and Status (LmPdTxQueue), and the three labor postings (F16 901/902/903,
 * LmStarsETGQueue, LmCribMasterQueue, RelevantQueue). Relevant order 7120001 (division P7).
 */
public class PalmdaleIT extends ServiceTestBase {
	/**
	 * Shared transaction timestamp, year through milliseconds; the F16 header checked below
	 * repeats it whole and also opens with its digits from the two-digit year through the seconds.
	 */
	static final String TS = "20261217143045001";

	@BeforeClass
	public static void seed() throws Exception {
		// Deleting by the 712 order prefix in each of the four Relevant order tables lets the seed
		// run again without duplicate-key failures and keeps rows from earlier runs out of the
		// lookups.
		for (String t : new String[] { "iws", "wsq", "ism", "won" }) {
			execOn("relevant", "delete from " + t + " where " + t + "_orderno like '712%'");
		}
		execOn("relevant", "delete from hme where hme_employee like '7120%'");
		// merge keyed on the error code upserts the 410 text, so the ORDER NOT FOUND answer in the
		// standard labor test exists whether or not another test class already added it.
		execOn("relevant", "merge into emc key (emc_errorcode) values ('410', 'ORDER NOT FOUND')");
		execOn("relevant", "insert into hme (hme_div, hme_employee, hme_lname, hme_etype) values ('P7', '712001', 'WORKER', 'E')");
		// Order 7120001 gets ITEM-7120001 as its item, which the standard labor F16 record later
		// carries as its part number.
		execOn("relevant", "insert into iws values ('P7', '7120001', 'ITEM-7120001', 'S', '3', 'AWO123456789', 'PRJ', 1, 'AB')");
		execOn("relevant", "insert into wsq (wsq_div, wsq_orderno, wsq_stopoper, wsq_curop) values ('P7', '7120001', ' ', '010')");
		execOn("relevant", "insert into ism values ('P7', '7120001', ' ')");
		// The three operations give the three outcomes of the operation details test: D712TC01
		// splits into department and task center, 7C2 is found in task_center, and XY matches
		// neither.
		execOn("relevant", "insert into won (won_div, won_orderno, won_operno, won_opocid, won_wctr) values ('P7', '7120001', '010', ' ', 'D712TC01')");
		execOn("relevant", "insert into won (won_div, won_orderno, won_operno, won_opocid, won_wctr) values ('P7', '7120001', '020', ' ', '7C2')");
		execOn("relevant", "insert into won (won_div, won_orderno, won_operno, won_opocid, won_wctr) values ('P7', '7120001', '030', ' ', 'XY')");
		// Employee 712001 is re-inserted below with long_prox_number 72001 + 66 * 1048576 =
		// 69278017, which puts facility code 66 above the low twenty bits and prox number 72001
		// inside them.
		exec("delete from employee where peopls_number = '712001'");
		exec("delete from jamis_tool_order_table where tool_order = '72T01'");
		exec("delete from jamis_work_order_table where work_order = '72W01'");
		exec("delete from task_center where task_center = '7C2'");
		// The three patterns match the STARS records keyed by S72 stars numbers, the Palmdale
		// queue records whose second to fourth characters are 7P2, and the comma-separated
		// Relevant records naming employee 712001 and a 712 order.
		exec("delete from queue_transaction where record like 'S72%' or record like '_7P2%' or record like '%,712001,712%'");
		exec("delete from queue_f16_transaction where terminal_id like 'T72%'");
		// prox 72001 takes facility code 66; loan department and section D71 + 2 give home department D712
		exec("insert into employee (prox_number, long_prox_number, facility_code, peopls_number, stars_number, last_name,"
			+ " site_code, physical_badge_number, loan_department, loan_section) values ('72001', ?, '66', '712001', 'S72000',"
			+ " 'WORKER', 'PA', '712001', 'D71', '2')", String.valueOf(72001 + 66 * 1048576));
		// Tool order 72T01 supplies part number PN-72T01, which the tool order postings put in
		// their F16 records even though no part number is sent.
		exec("insert into jamis_tool_order_table values ('72T01', 'PN-72T01', 'ADA72')");
		exec("insert into jamis_work_order_table values ('72W01')");
		// Task center 7C2 maps to department D72C with labor flag Y; the 020 operation lookup
		// resolves through this row.
		exec("insert into task_center (task_center, department, labor_flag) values ('7C2', 'D72C', 'Y')");
	}

	/** Queue records (any queue) matching a LIKE pattern, oldest first. */
	static List<String> records(String like) throws Exception {
		// Ordering by id makes index 0 the first record queued, which the tests rely on when a
		// single posting writes two records.
		return query("select record from queue_transaction where record like ? order by id", like).stream()
			.map(r -> (String) r.get("RECORD")).collect(Collectors.toList());
	}

	/**
	 * Returns the single F16 row for a terminal and fails the test when the posting wrote none or
	 * more than one.
	 */
	static Map<String, Object> f16(String terminalId) throws Exception {
		List<Map<String, Object>> rows = query("select * from queue_f16_transaction where terminal_id = ?", terminalId);
		assertEquals(1, rows.size());
		return rows.get(0);
	}

	@Test
	public void toolAndWorkOrderLookups() throws Exception {
		JsonNode tool = get("/Crew/getToolOrder", "orderId", "72T01");
		assertTrue(tool.get("success").asBoolean());
		assertEquals("PN-72T01", tool.get("partNumber").asText());
		assertEquals("ADA72", tool.get("adaDetail").asText());
		// A tool order missing from jamis_tool_order_table is answered with a message rather than
		// a failed request.
		assertEquals("TOOL ORDER NOT FOUND", get("/StandardLabor/getToolOrder", "OrderId", "72T99").get("message").asText());
		// validateWorkOrder answers a bare JSON boolean rather than an object, so asBoolean is
		// taken on the root node.
		assertTrue(get("/NonStandardLabor/validateWorkOrder", "workOrderNumber", "72W01").asBoolean());
		assertFalse(get("/NonStandardLabor/validateWorkOrder", "workOrderNumber", "72W99").asBoolean());
	}

	@Test
	public void operationDetailsSplitTheRelevantWorkCenter() throws Exception {
		// Operation 010's work center D712TC01 comes back as department D712 and task center TC01,
		// its first four characters and the rest.
		JsonNode d = get("/NonStandardLabor/getOperationDetails", "orderNumber", "7120001", "operationNumber", "010");
		assertTrue(d.get("success").asBoolean());
		assertEquals("D712", d.get("department").asText());
		assertEquals("TC01", d.get("taskCenter").asText());
		// Operation 020's work center 7C2 comes back with the department D72C held in task_center,
		// and the work center itself as the task center.
		d = get("/MultipleEmployeeLabor/getOperationDetails", "orderNumber", "7120001", "operationNumber", "020");
		assertEquals("D72C", d.get("department").asText());
		assertEquals("7C2", d.get("taskCenter").asText());
		// XY does not split into a known department and is not in task_center, so the answer is
		// the INVALID DEPARTMENT message.
		d = get("/MultipleEmployeeLabor/getOperationDetails", "orderNumber", "7120001", "operationNumber", "030");
		assertEquals("INVALID DEPARTMENT", d.get("message").asText());
		// An order missing from the Relevant tables gives DATA NOT FOUND instead.
		assertEquals("DATA NOT FOUND", get("/MultipleEmployeeLabor/getOperationDetails", "orderNumber", "7129999",
			"operationNumber", "010").get("message").asText());
	}

	@Test
	public void validateBadgeByProxNumber() throws Exception {
		// The prox number is matched to the seeded employee and answers its peopls number; 72999
		// has no employee row.
		JsonNode rr = get("/NonStandardLabor/validateBadgeByProxNumber", "proxNumber", "72001");
		assertTrue(rr.get("success").asBoolean());
		assertEquals("712001", rr.get("peoplsNumber").asText());
		assertFalse(get("/NonStandardLabor/validateBadgeByProxNumber", "proxNumber", "72999").get("success").asBoolean());
	}

	@Test
	public void crewAndStatusPostToThePalmdaleQueue() throws Exception {
		// Crew and Status share tool order, ADA detail, team, status code and timestamp; they
		// differ in part number, crew man number and the leading record letter, T for Crew and M
		// for Status.
		assertTrue(get("/Crew/postTransaction", "partNumber", "7P2-CREW", "toolOrderNumber", "72T01", "adaDetail", "ADA72",
			"team", "72", "crewManNumber", "C712", "statusCode", "05", "timeStamp", TS).asBoolean());
		assertTrue(get("/Status/postTransaction", "partNumber", "7P2-STAT", "toolOrderNumber", "72T01", "adaDetail", "ADA72",
			"team", "72", "crewManNumber", "12", "statusCode", "05", "timeStamp", TS).asBoolean());
		// a timestamp too short for the time conversion rolls back
		assertFalse(get("/Crew/postTransaction", "partNumber", "7P2-FAIL", "timeStamp", "2026").asBoolean());
		// The single-character wildcard in _7P2% matches both T7P2-CREW and M7P2-STAT; the failed
		// post left no 7P2-FAIL record, so exactly two remain.
		List<String> recs = records("_7P2%");
		assertEquals(2, recs.size());
		// ends with the day of the week (1 Monday .. 7 Sunday) and 14:30:45 as hour + hundredths: 1451
		assertTrue(recs.get(0), recs.get(0).matches("T7P2-CREW          ADA72     72T01           3PA T72    C7   770012    [1-7]1451"));
		assertTrue(recs.get(1), recs.get(1).matches("M7P2-STAT          ADA72     72T01           3PA       MISC12      9905[1-7]1451"));
	}

	@Test
	public void multipleEmployeeLaborPostsRelevantAndToolOrders() throws Exception {
		// A Relevant order posting writes F16 transaction 901 and two STARS records that start
		// with the stars number.
		assertTrue(get("/MultipleEmployeeLabor/postTransaction", "isRelevantOrder", "true", "partNum", "PN71", "orderSourceCode", "S",
			"peoplsNumber", "712001", "chargeNumber", "7120001", "operation", "010", "cardCode", "101", "deptCostCrew", "D712TC01",
			"timeStamp", TS, "terminalId", "T72001", "starsNumber", "S72001", "starsEtgTaskCenter", "TC").asBoolean());
		Map<String, Object> f = f16("T72001");
		assertEquals("901", f.get("TRANSACTION_ID"));
		// The header is TS from the two-digit year through the seconds, terminal T72001, P,
		// transaction 901, peopls number 712001, a blank, then the full TS.
		assertEquals("261217143045T72001P901712001 20261217143045001", f.get("F16_HEADER"));
		assertEquals("       712001                        101PN71           7120001 010D712TC01", f.get("F16_RECORD"));
		List<String> recs = records("S72001%");
		assertEquals(2, recs.size());
		// The first STARS record starts with the stars number and TS formatted with dashes and
		// colons; startsWith leaves its tail unchecked.
		assertTrue(recs.get(0), recs.get(0).startsWith("S720012026-12-17 14:30:45:0001B2T72001 D712200000SO7120001010 "));
		// The second STARS record is compared whole, so any change in its padding fails the test.
		assertEquals("S720011D712TC 010           7120001           99         ", recs.get(1));

		// With isRelevantOrder false the charge number is a tool order: no partNum is sent, yet
		// the F16 record below carries PN-72T01 from the seeded jamis row.
		assertTrue(get("/MultipleEmployeeLabor/postTransaction", "isRelevantOrder", "false", "peoplsNumber", "712001",
			"chargeNumber", "72T01", "operation", "010", "cardCode", "301", "deptCostCrew", "D712TC01", "timeStamp", TS,
			"terminalId", "T72002", "starsNumber", "S72002").asBoolean());
		assertEquals("       712001 72T01                  301PN-72T01                  D712TC01", f16("T72002").get("F16_RECORD"));
		assertTrue(records("S72002%").get(0).contains("D712200000TS72T01 "));
	}

	@Test
	public void nonStandardLaborPostsRelevantAndWorkOrders() throws Exception {
		// The NonStandardLabor Relevant posting writes F16 transaction 902, whose record starts
		// with the dept cost crew and loop indicator rather than the badge.
		assertTrue(get("/NonStandardLabor/postTransaction", "isRelevantOrder", "true", "orderSourceCode", "T", "chargeNumber", "7120001",
			"partNumber", "PN72", "badge", "712001", "deptCostCrew", "D712TC01", "loopIndicator", "L", "cardCode", "101",
			"operation", "010", "timeStamp", TS, "terminalId", "T72003", "starsNumber", "S72003", "batch", "1", "qty", "5").asBoolean());
		Map<String, Object> f = f16("T72003");
		assertEquals("902", f.get("TRANSACTION_ID"));
		assertEquals("D712TC01 L101PN72           7120001                        010", f.get("F16_RECORD"));
		List<String> recs = records("S72003%");
		// Batch 1 and qty 5 appear here as D712100005, against D712200005 for batch 2 in the work
		// order posting below.
		assertTrue(recs.get(0), recs.get(0).contains("D712100005TS7120001010 "));
		assertEquals("S720031D712TC PRO     PRO   PRO               99         ", recs.get(1));

		// The work order charge is sent with a W prefix: the F16 record below holds 72W01 without
		// it, while the STARS record keeps W72W01.
		assertTrue(get("/NonStandardLabor/postTransaction", "isRelevantOrder", "false", "chargeNumber", "W72W01", "badge", "712001",
			"deptCostCrew", "D712TC01", "loopIndicator", "L", "cardCode", "101", "operation", "010", "timeStamp", TS,
			"terminalId", "T72004", "starsNumber", "S72004", "batch", "2", "qty", "5").asBoolean());
		assertEquals("D712TC01 L101                      72W01                   010", f16("T72004").get("F16_RECORD"));
		assertTrue(records("S72004%").get(0).contains("D712200005SOW72W01010 "));
	}

	static String standard(String relevant, String department, String chargeNumber, String cardCode, String terminalId) throws Exception {
		// starsNumber is S7 followed by the terminal id from its third character on, so T72005
		// gives S72005, the prefix the records lookups use.
		return body("/StandardLabor/postTransaction", "isRelevantOrder", relevant, "department", department, "chargeNumber", chargeNumber,
			"operation", "010", "cardCode", cardCode, "proxNumber", "72001", "physicalBadgeNumber", "712001", "peoplsNumber", "712001",
			"timeStamp", TS, "terminalId", terminalId, "starsNumber", "S7" + terminalId.substring(2));
	}

	@Test
	public void standardLaborPostsToRelevantAndTheHostQueues() throws Exception {
		// An accepted Relevant posting queues one comma-separated Relevant record, one F16 row and
		// two STARS records.
		assertEquals("TRANSACTION ACCEPTED", standard("true", "D712TC01", "7120001", "101", "T72005"));
		assertEquals(1, records("%,712001,7120001,010, , ").size());
		// The standard F16 record takes part number ITEM-7120001 from the Relevant order, not from
		// the request.
		assertEquals("D712TC01                       101ITEM-7120001   7120001 010", f16("T72005").get("F16_RECORD"));
		List<String> recs = records("S72005%");
		assertTrue(recs.get(0), recs.get(0).contains("D712200000SO7120001010 "));
		assertEquals("S720051D712TC 010           7120001           99         ", recs.get(1));
		// a blank department takes the department and task center of the Relevant operation
		assertEquals("TRANSACTION ACCEPTED", standard("true", "", "7120001", "101", "T72006"));
		assertTrue(((String) f16("T72006").get("F16_RECORD")).startsWith("D712    "));
		// A department that does not match the order's operation still answers, with a warning,
		// and still writes its F16 row.
		assertEquals("WARNING: SO/OP AND HOME DEPT MISMATCH", standard("true", "D999TC01", "7120001", "101", "T72007"));
		assertEquals(1, query("select * from queue_f16_transaction where terminal_id = 'T72007'").size());
		// An unknown order answers with the emc 410 text seeded above and writes no F16 row.
		assertEquals("ORDER NOT FOUND", standard("true", "D712TC01", "7129999", "101", "T72008"));
		assertEquals(0, query("select * from queue_f16_transaction where terminal_id = 'T72008'").size());
		// The tool order path with card code 301 takes PN-72T01 from jamis_tool_order_table; its
		// F16 layout puts the charge number right after the dept cost crew.
		assertEquals("TRANSACTION ACCEPTED", standard("false", "D712TC01", "72T01", "301", "T72009"));
		assertEquals("D712TC0172T01                  301PN-72T01               010", f16("T72009").get("F16_RECORD"));
	}
}
