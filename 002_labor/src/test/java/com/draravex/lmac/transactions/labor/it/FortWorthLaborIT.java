/*
 * Seeds one employee, task center, department and set of charge numbers keyed with 4. It then
 * posts through each Fort Worth labor bean and checks the exact F16 row and the records queued for
 * STARS ETG and Crib Master. post builds the request from the test's own pairs first, so a test
 * overrides a shared value simply by naming it. f16, queued and etg rebuild the fixed header
 * fields, so each assertion spells out only what the posting itself decides.
 */
package com.draravex.lmac.transactions.labor.it;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * The Fort Worth labor beans over HTTP: badge validation and lookups, each posting's F16 record
 * (header and right-trimmed fixed-width body) and its STARS ETG and Crib Master queue records.
 * Test n posts from terminal T410n with STARS number 4010n.
 */
public class FortWorthLaborIT extends ServiceTestBase {
	/**
	 * TS is the device timestamp that gets posted. HDR is TS's third through fourteenth
	 * characters, which start the F16 header, and ETG_TS is the same moment in the form the ETG
	 * header writes.
	 */
	static final String TS = "2026121712000000S", HDR = "261217120000", ETG_TS = "2026-12-17 12:00:00:000";
	static final String ETG = "LmStarsETGQueue", CM = "LmCribMasterQueue";
	/** Sent with every posting after the test's own parameters; the first value of a name wins. */
	static final String[] COMMON = { "peoplsNumber", "400001", "foremanCode", "F41", "taskCenter", "4T1",
		"department", "4D10", "chargeNumber", "40000001", "shift", "1", "timeStamp", TS, "chrgFlag", "C",
		"batch", "2", "qty", "4", "site", "F" };

	@BeforeClass
	public static void seed() throws Exception {
		// Each delete clears what an earlier run left behind, matched by the 4 keys, terminals
		// T410n and STARS records 4010n.
		exec("delete from employee where peopls_number = '400001'");
		exec("delete from task_center where task_center = '4T1'");
		exec("delete from department where department = '4D10'");
		exec("delete from charge_number where charge_number in ('40000001', '4ABSENT1')");
		exec("delete from charge_number_prefix where prefix = '4T'");
		exec("delete from charge_number_function where function_code = 'F4'");
		exec("delete from queue_f16_transaction where terminal_id like 'T410%'");
		exec("delete from queue_transaction where record like '4010%'");
		exec("delete from queue_badge_update where physical_badge_number = '400001'");
		// tc1 C002 and tc2 C006 are the classes the work-accomplished tests find in
		// TRANSACTION_CLASS. ssn 400000001 becomes the pin change's unique id.
		exec("insert into employee (prox_number, long_prox_number, facility_code, peopls_number, stars_number,"
			+ " last_name, first_name, site_code, physical_badge_number, ssn, tc1, tc2)"
			+ " values ('40001', ?, '66', '400001', '401000', 'DOE', 'JOHN', 'F', '400001', '400000001', 'C002', 'C006')",
			String.valueOf(40001 + 66 * 1048576));
		exec("insert into task_center (task_center, department, labor_flag) values ('4T1', '4D10', 'L')");
		exec("insert into department (department, overhead_pool, site_code) values ('4D10', 'OH1', 'F')");
		exec("insert into charge_number (charge_number, department_section_group) values ('40000001', '4D10')");
		exec("insert into charge_number (charge_number, absence_flag) values ('4ABSENT1', 'X')");
		// Prefix 4T maps to function F4, which maps to department 4D10; this is the chain
		// validateChargeDepartment accepts.
		exec("insert into charge_number_prefix (prefix, function_code) values ('4T', 'F4')");
		exec("insert into charge_number_function (department, function_code) values ('4D10', 'F4')");
	}

	/** Posts as terminal T410n with STARS number 4010n; the test's own parameters come first. */
	static boolean post(String path, String n, String... own) throws Exception {
		// Because the first value of a name wins, test 08's chargeNumber P0000000 and test 05's
		// batch 1 and qty 3 replace the shared values.
		List<String> all = new ArrayList<>(asList(own));
		all.addAll(asList("terminalId", "T410" + n, "starsNumber", "4010" + n));
		all.addAll(asList(COMMON));
		return get(path, all.toArray(new String[0])).asBoolean();
	}

	/** The one F16 row of a terminal and transaction id, with its body right-trimmed as BODY. */
	static Map<String, Object> f16(String terminal, String transactionId) throws Exception {
		List<Map<String, Object>> rows = query("select f16_header, rtrim(f16_record) body, transaction_class"
			+ " from queue_f16_transaction where terminal_id = ? and transaction_id = ?", terminal, transactionId);
		// Exactly one row is required, so a posting that wrote twice or not at all fails here.
		assertEquals(1, rows.size());
		return rows.get(0);
	}

	/** Asserts the header's source, code and badge (after timestamp and terminal) and the body. */
	static void assertF16(String n, String id, String header, String body) throws Exception {
		Map<String, Object> row = f16("T410" + n, id);
		// For test 01 this expects 261217120000T41001E064400001 followed by a space.
		assertEquals(HDR + "T410" + n + header + " ", row.get("F16_HEADER"));
		assertEquals(body, row.get("BODY"));
	}

	/** Right-trimmed records of one queue for STARS number 4010n. */
	static List<Object> queued(String queue, String n) throws Exception {
		List<Object> records = new ArrayList<>();
		// Matched by the leading STARS number 4010n and returned in insert order by id.
		for (Map<String, Object> row : query("select rtrim(record) r from queue_transaction"
			+ " where queue_name = ? and record like ? order by id", queue, "4010" + n + "%")) {
			records.add(row.get("R"));
		}
		return records;
	}

	/** STARS ETG record after its header (STARS number and device timestamp). */
	static List<Object> etg(String n, String body) {
		return asList("4010" + n + ETG_TS + "1B2T410" + n + " " + body);
	}

	@Test
	public void validateBadgeAndLookupsAnswerTheRows() throws Exception {
		// Validation and the lookups are reached through four different beans, and each one
		// answers the same seeded rows.
		JsonNode rr = get("/OILLabor/validateBadge", "proxNumber", "40001", "timeStamp", TS, "terminalId", "T41000",
			"siteCode", "F");
		assertEquals("BADGE ACCEPTED", rr.get("message").asText());
		assertEquals("400001", rr.get("peoplsNumber").asText());
		assertEquals("4D10", get("/WorkAccomplished/getTaskCenter", "taskCenter", "4T1").get("department").asText());
		assertEquals("OH1", get("/MiscLabor/getDepartment", "department", "4D10").get("overheadPool").asText());
		assertTrue(get("/NonOILLabor/getChargeNumber", "chargeNumber", "40000001").get("success").asBoolean());
	}

	@Test
	public void anAbsenceAccountIsRefused() throws Exception {
		// absence_flag X on 4ABSENT1 is what triggers the refusal.
		JsonNode cn = get("/OILLabor/getChargeNumber", "chargeNumber", "4ABSENT1");
		assertFalse(cn.get("success").asBoolean());
		assertEquals("CANNOT CHARGE TO ABSENCE ACCOUNT", cn.get("message").asText());
	}

	@Test
	public void aoilLabor() throws Exception {
		assertTrue(post("/AOILLabor/postTransaction", "01", "operation", "0010", "prorate", "Y"));
		assertF16("01", "064", "E064400001",
			"F414T1   4D10 40000001      M0010     C                     1  Y FWT41001");
		// The ETG body starts with the department, the batch and a five-digit quantity. Here that
		// is 4D10, 2 and 00004 from COMMON; test 05 with batch 1 and qty 3 gives 4D10100003.
		assertEquals(etg("01", "4D10200004"
			+ "40000001          M0010           F41        4T1                     LW"), queued(ETG, "01"));
		// The Crib Master record is STARS number 401001, then 1, department 4D10, task center 4T1
		// and operation 0010, ending in 99.
		assertEquals(asList("40100114D104T10010          40000001          99"), queued(CM, "01"));
	}

	@Test
	public void anEmptyOperationLeavesTheOperationFieldsBlank() throws Exception {
		// An empty operation leaves its place blank in both the F16 body and the Crib Master
		// record.
		assertTrue(post("/AOILLabor/postTransaction", "02", "operation", "", "prorate", "Y"));
		assertF16("02", "064", "E064400001",
			"F414T1   4D10 40000001                C                     1  Y FWT41002");
		assertEquals(asList("40100214D104T1              40000001          99"), queued(CM, "02"));
		// no operation parameter at all is taken as an empty one
		assertTrue(post("/AOILLabor/postTransaction", "16", "prorate", "Y"));
		assertF16("16", "064", "E064400001",
			"F414T1   4D10 40000001                C                     1  Y FWT41016");
	}

	@Test
	public void aoilWorkAccomplished() throws Exception {
		assertTrue(post("/AOILWorkAccomplished/postTransaction", "03", "operation", "0010", "percentageComplete", "5",
			"loopFlag", "L"));
		// percentageComplete 5 is written as three digits, 005, after the operation.
		assertF16("03", "065", "E065400001",
			"F414T1   4D10 40000001      0010    005                     1  L FWT41003");
		// AOILWorkAccomplished records C002, the employee's tc1 class.
		assertEquals("C002", f16("T41003", "065").get("TRANSACTION_CLASS"));
	}

	@Test
	public void commonLabor() throws Exception {
		// CommonLabor leaves the task center blank and carries COMMON-LABOR in its body. Its ETG
		// quantity is 00000 even though COMMON sends qty 4.
		assertTrue(post("/CommonLabor/postTransaction", "04"));
		assertF16("04", "005", "E005400001",
			"      4D1040000001                  COMMON-LABOR                 FWT41004");
		assertEquals(etg("04", "4D1020000040000001"
			+ "                                                             LW"), queued(ETG, "04"));
		assertEquals(asList("40100414D10                 40000001          99"), queued(CM, "04"));
	}

	@Test
	public void edwardsAFBLaborWithBatchOneSendsPROToCribMaster() throws Exception {
		// With batch 1, the Crib Master record carries PRO three times after the task center,
		// where other postings carry the charge number.
		assertTrue(post("/EdwardsAFBLabor/postTransaction", "05", "woNumber", "40000001", "prorate", "Y",
			"batch", "1", "qty", "3"));
		assertF16("05", "010", "E010400001",
			"4T1   4D1040000001Y                                              FWT41005");
		assertEquals(etg("05", "4D1010000340000001"
			+ "                                     4T1                     LW"), queued(ETG, "05"));
		assertEquals(asList("40100514D104T1PRO     PRO   PRO               99"), queued(CM, "05"));
	}

	@Test
	public void miscLabor() throws Exception {
		assertTrue(post("/MiscLabor/postTransaction", "06", "miscData", "MISC1", "charFlag", "C"));
		assertF16("06", "077", "E077400001",
			"      4D1040000001  MISC1             C                          FWT41006");
		// The ETG body puts 00 and then MISC1 after the charge number, and the Crib Master record
		// appends 00 to the charge number.
		assertEquals(etg("06", "4D1020000040000001"
			+ "00        MISC1                                              LW"), queued(ETG, "06"));
		assertEquals(asList("40100614D10                 4000000100        99"), queued(CM, "06"));
	}

	@Test
	public void nonOILLabor() throws Exception {
		assertTrue(post("/NonOILLabor/postTransaction", "07", "prorateFlag", "Y"));
		assertF16("07", "005", "E005400001",
			"4T1   4D1040000001Y                   C                          FWT41007");
		assertEquals(etg("07", "4D1020000440000001"
			+ "                                     4T1                     LW"), queued(ETG, "07"));
		assertEquals(asList("40100714D104T1              40000001          99"), queued(CM, "07"));
	}

	@Test
	public void chargeNumberP0000000SkipsTheStarsRecords() throws Exception {
		// P0000000 still produces the F16 row, but neither queue gets a record.
		assertTrue(post("/NonOILLabor/postTransaction", "08", "chargeNumber", "P0000000", "prorateFlag", "Y"));
		assertF16("08", "005", "E005400001",
			"4T1   4D10P0000000Y                   C                          FWT41008");
		assertEquals(emptyList(), queued(ETG, "08"));
		assertEquals(emptyList(), queued(CM, "08"));
	}

	@Test
	public void aCorrectionPostsA900RecordAndNoCribMasterRecord() throws Exception {
		// A correction badge makes the posting write two F16 rows. The first is a 900 row headed
		// by badge 400009 and naming E005. The second is the labor row, whose header time
		// 261216070000 comes from transactionDate 20261216 and transactionTime 0700.
		assertTrue(post("/NonOILLabor/postTransaction", "09", "prorateFlag", "Y", "correctionBadge", "400009",
			"transactionDate", "20261216", "transactionTime", "0700"));
		assertF16("09", "900", "E900400009",
			"400001 2612160700   E005              C                        L FWT41009");
		Map<String, Object> labor = f16("T41009", "005");
		assertEquals("261216070000T41009E005400001 ", labor.get("F16_HEADER"));
		assertEquals("4T1   4D1040000001Y           400009  C                          FWT41009", labor.get("BODY"));
		// a date and a time shorter than a device timestamp leave all 23 of its places blank
		assertEquals(asList("401009" + " ".repeat(23) + "1B2T41009 4D1020000440000001" + " ".repeat(37) + "4T1"
			+ " ".repeat(21) + "LW"), queued(ETG, "09"));
		// Corrections queue nothing for Crib Master.
		assertEquals(emptyList(), queued(CM, "09"));
	}

	@Test
	public void oilLabor() throws Exception {
		// The 13-character code TV0001A123456 appears in F16 as TV0001MA123456, the same text test
		// 11 posts directly. The Crib Master record takes A1234 and TV0001 from it.
		assertTrue(post("/OILLabor/postTransaction", "10", "tvShipOperSuppCode", "TV0001A123456", "prorateFlag", "Y"));
		assertF16("10", "064", "E064400001",
			"F414T1   4D10 40000001TV0001MA123456  C                     1  Y FWT41010");
		assertEquals(etg("10", "4D1020000440000001"
			+ "          MA123456  TV0001F41        4T1                     LW"), queued(ETG, "10"));
		assertEquals(asList("40101014D104T1A1234   TV000140000001          99"), queued(CM, "10"));
	}

	@Test
	public void oilWorkAccomplished() throws Exception {
		assertTrue(post("/OILWorkAccomplished/postTransaction", "11", "tvShipOperSuppCode", "TV0001MA123456",
			"percentageComplete", "50", "loopFlag", "L"));
		assertF16("11", "065", "E065400001",
			"F414T1   4D10 40000001TV0001MA123456050                     1  L FWT41011");
	}

	@Test
	public void qarLabor() throws Exception {
		// The ten-character quality document appears whole in F16 and ETG, while the Crib Master
		// record keeps QAR1234 after a space.
		assertTrue(post("/QARLabor/postTransaction", "12", "qualityDocument", "QAR1234567", "prorate", "Y", "qty", "1"));
		assertF16("12", "007", "E007400001",
			"4T1   4D10QAR123456740000001Y         C                          FWT41012");
		assertEquals(etg("12", "4D1020000140000001"
			+ "          QAR1234567                 4T1                     LW"), queued(ETG, "12"));
		assertEquals(asList("40101214D104T1 QAR1234      40000001          99"), queued(CM, "12"));
	}

	@Test
	public void aRefusedPostingLeavesNothingBehind() throws Exception {
		// a quality document under 7 characters fails after the labor and ETG records were written
		assertFalse(post("/QARLabor/postTransaction", "13", "qualityDocument", "QAR12", "prorate", "Y"));
		// No F16 row and no ETG record remain, so the writes made before the failure were undone.
		assertEquals(0, query("select * from queue_f16_transaction where terminal_id = 'T41013'").size());
		assertEquals(emptyList(), queued(ETG, "13"));
	}

	@Test
	public void workAccomplished() throws Exception {
		// From and thru operations 0010 and 0020 follow the charge number, then Q and quantity 12
		// written as seven digits, 0000012.
		assertTrue(post("/WorkAccomplished/postTransaction", "14", "fromOperation", "0010", "thruOperation", "0020",
			"qrs", "Q", "quantity", "12"));
		assertF16("14", "011", "E011400001",
			"4T1   400000010010 0020 Q0000012                            1    FWT41014");
		// WorkAccomplished records C006, the employee's tc2 class.
		assertEquals("C006", f16("T41014", "011").get("TRANSACTION_CLASS"));
	}

	@Test
	public void pinLaborTrimsTheDevicePreamble() throws Exception {
		// deviceId WIN:T41015 ends the body as T41015: everything up to the colon is dropped, and
		// no FW comes before it.
		assertTrue(post("/PinLabor/postTransaction", "15", "badgeNumber", "400001", "deviceId", "WIN:T41015",
			"misc", "MS", "tv", "TV", "ap", "AP01", "swbs", "SW01"));
		assertF16("15", "015", "E015400001",
			"40000001  4D10   4T1   MS      TVAP01SW01                        T41015");
		assertEquals(etg("15", "4D1020000040000001"
			+ "          MS        TVAP01SW01       4T1                     LW"), queued(ETG, "15"));
		assertEquals(asList("40101514D104T1              40000001          99"), queued(CM, "15"));
	}

	@Test
	public void clockInAndOutCorrections() throws Exception {
		String[] own = { "supervisorBadge", "400009", "employeeBadge", "400001", "transactionDate", "20261216" };
		// Both corrections share the supervisor, employee and date, and each adds only its own
		// time.
		assertTrue(post("/ExceptionCorrection/postClockInCorrection", "21", with(own, "transactionTime", "0700")));
		assertTrue(post("/ExceptionCorrection/postClockOutCorrection", "22", with(own, "transactionTime", "1530")));
		// The header names the supervisor as E900400009, and the body gives the employee, the
		// yyMMddHHmm time and the transaction id.
		assertF16("21", "E001", "E900400009",
			"400001 2612160700   E001                                       A FWT41021");
		assertF16("22", "E002", "E900400009",
			"400001 2612161530   E002                                       A FWT41022");
		// Both correction rows record class C003.
		assertEquals("C003", f16("T41021", "E001").get("TRANSACTION_CLASS"));
		String blank78 = String.format("%78s", "");
		assertEquals(asList("401021" + "2026-12-16 07:00:00:000" + "0A0T41021 I" + blank78 + "LW"), queued(ETG, "21"));
		assertEquals(asList("401022" + "2026-12-16 15:30:00:000" + "0A0T41022 O" + blank78 + "LW"), queued(ETG, "22"));
	}

	/**
	 * Returns own followed by more in a new array of length own.length + more.length, leaving both
	 * inputs unchanged.
	 */
	static String[] with(String[] own, String... more) {
		String[] all = Arrays.copyOf(own, own.length + more.length);
		System.arraycopy(more, 0, all, own.length, more.length);
		return all;
	}

	@Test
	public void pinChangeUpdatesThePinAndQueuesBothRecords() throws Exception {
		// terminalId WIN:T41023 comes before post's T41023, so it wins, and the body still ends in
		// T41023 without the prefix.
		assertTrue(post("/PinChange/postTransaction", "23", "physicalBadgeNumber", "400001", "siteCode", "F",
			"pin", "4321", "terminalId", "WIN:T41023"));
		// The header source is V rather than E. The body is 49 blanks, then the pin, then ten
		// blanks before the terminal.
		assertF16("23", "006", "V006400001", String.format("%49s", "") + "4321          T41023");
		assertEquals("4321", query("select pin_number from employee where peopls_number = '400001'").get(0)
			.get("PIN_NUMBER"));
		List<Map<String, Object>> update = query("select unique_id, pin_number, transaction_code, site_code"
			+ " from queue_badge_update where physical_badge_number = '400001'");
		// One badge update row, keyed by the employee's ssn 400000001, carrying code 006 and the
		// new pin.
		assertEquals(1, update.size());
		assertEquals("400000001", update.get(0).get("UNIQUE_ID"));
		assertEquals("006", update.get(0).get("TRANSACTION_CODE"));
		assertEquals("4321", update.get(0).get("PIN_NUMBER"));
	}

	@Test
	public void toolingOHLabor() throws Exception {
		// chargeNumber 4D10 overrides COMMON's charge number. Overhead account OH400001 takes the
		// charge number's place in all three records.
		assertTrue(post("/ToolingOHLabor/postTransaction", "24", "chargeNumber", "4D10", "overheadAccount", "OH400001"));
		assertF16("24", "043", "E043400001",
			"4T1   4D10OH400001                                               FWT41024");
		assertEquals(etg("24", "4D10200000OH400001"
			+ "                                     4T1                     LW"), queued(ETG, "24"));
		assertEquals(asList("40102414D104T1              OH400001          99"), queued(CM, "24"));
	}

	@Test
	public void toolingTOLaborAndItsChargeDepartmentCheck() throws Exception {
		assertTrue(get("/ToolingTOLabor/validateChargeDepartment", "prefix", "4T", "department", "4D10").asBoolean());
		// 4D99 is not the department named by the 4T prefix's function, so it is refused.
		assertFalse(get("/ToolingTOLabor/validateChargeDepartment", "prefix", "4T", "department", "4D99").asBoolean());
		assertTrue(post("/ToolingTOLabor/postTransaction", "25", "serialNumber", "TO400001", "prorate", "Y",
			"chargeDept", "4D10", "qty", "1"));
		// Serial number TO400001 leads the body, followed by prorate Y and charge department 4D10.
		assertF16("25", "039", "E039400001",
			"TO400001Y4D10   4T1                                              FWT41025");
		assertEquals(etg("25", "4D10200001TO400001"
			+ "                                     4T1                     LW"), queued(ETG, "25"));
		assertEquals(asList("40102514D104T1              TO400001          99"), queued(CM, "25"));
	}

	@Test
	public void toolingWOAccount() throws Exception {
		assertTrue(post("/ToolingWOAccount/postTransaction", "26", "serialNumber", "LOE0001", "prorate", "L",
			"chargeDept", "4D10", "qty", "1"));
		// Prorate L sits just before FW at the end of the body, and serial LOE0001 follows the
		// charge number in both F16 and ETG.
		assertF16("26", "042", "E042400001",
			"4T1   4D1040000001LOE0001                                      LFWT41026");
		assertEquals(etg("26", "4D1020000140000001"
			+ "          LOE0001                    4T1                     LW"), queued(ETG, "26"));
		assertEquals(asList("40102614D104T1              40000001          99"), queued(CM, "26"));
	}
}
