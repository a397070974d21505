/*
 * Seeds the shop, work and tool order validation tables and two charge numbers with fabwip flags.
 * It then asks the Labor bean and both multi-labor beans to validate each order form, expecting
 * the same answers from all three. It also checks the rows posting leaves in queue_f16_transaction
 * and queue_transaction. Each posting test has its own terminal and stars number, so its rows are
 * picked out by terminal id or by a record prefix of the stars number. The seed deletes by the
 * same '6' and 'T6' prefixes so reruns start clean.
 */
package com.draravex.lmac.transactions.labor.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/** Marietta Labor, MultiLaborParts and MultipleLaborEqualPercent: the order checks and the postings. */
public class MariettaLaborIT extends ServiceTestBase {
	/**
	 * Seventeen-digit stamp; the F16 header holds it whole after a twelve-digit form
	 * "261217120000" that drops the century.
	 */
	static final String TS = "20261217120000001";

	@BeforeClass
	public static void seed() throws Exception {
		exec("delete from mso_validation_table where shop_order_ref like '6%'");
		exec("delete from mwo_validation_table where work_order like '6%'");
		exec("delete from mto_validation_table where tool_order_serial like '6%'");
		exec("delete from charge_number where charge_number in ('B600001', 'W600001')");
		exec("delete from queue_f16_transaction where terminal_id like 'T6%'");
		// Each queued record begins with the stars number, and all stars numbers used here start
		// with 6100.
		exec("delete from queue_transaction where record like '6100%'");
		// shop orders: ref, split, model (a blank split is stored as one space, as the .sof file gives it)
		exec("insert into mso_validation_table values ('6000001', ' ', 'A', '000010', null)");
		exec("insert into mso_validation_table values ('6000002', 'B', 'A', '000010', null)");
		// work orders: major class, work order, item, valid labor (index n+1 holds minor class n; X takes any)
		exec("insert into mwo_validation_table values ('6', '6001', '0001', ' 0123456789', null)");
		exec("insert into mwo_validation_table values ('6', '6002', '    ', 'X', null)");
		// Valid labor " 0 2       " allows minor classes 0 (index 1) and 2 (index 3); index 4 is
		// blank, so minor class 3 is refused.
		exec("insert into mwo_validation_table values ('6', '6003', '0001', ' 0 2       ', null)");
		// tool orders: serial, minor class, major class, work order, item
		exec("insert into mto_validation_table values ('600001', '3', '6', '6001', '0001', null)");
		// Serial 600002 points at work order 6003, whose valid labor refuses minor class 3, so
		// this tool order fails.
		exec("insert into mto_validation_table values ('600002', '3', '6', '6003', '0001', null)");
		// "Y" makes B600001 pass the fabwip test, while the blank flag of W600001 fails it.
		exec("insert into charge_number (charge_number, fabwip_flag) values ('B600001', 'Y')");
		exec("insert into charge_number (charge_number, fabwip_flag) values ('W600001', ' ')");
	}

	/**
	 * Sends one parameter to bean/op and reads the reply as a boolean.
	 */
	static boolean check(String bean, String op, String param, String value) throws Exception {
		return get("/" + bean + "/" + op, param, value).asBoolean();
	}

	@Test
	public void validShopOrderMatchesRefModelAndSplit() throws Exception {
		// The string is "RF", a model letter, a seven-character ref, then an optional split
		// letter, which must equal the stored split.
		assertTrue(check("Labor", "validShopOrder", "soString", "RFA6000001"));
		assertTrue(check("Labor", "validShopOrder", "soString", "RFA6000002B"));
		assertFalse("split not matching", check("Labor", "validShopOrder", "soString", "RFA6000002"));
		assertFalse("model not matching", check("Labor", "validShopOrder", "soString", "RFB6000001"));
		assertFalse("not on file", check("Labor", "validShopOrder", "soString", "RFA6000009"));
		assertFalse("bad format", check("Labor", "validShopOrder", "soString", "XFA6000001"));
		// refs starting B, W, S, F, L are charge numbers that need a fabwip flag
		assertTrue(check("Labor", "validShopOrder", "soString", "RFAB600001"));
		assertFalse("blank fabwip", check("Labor", "validShopOrder", "soString", "RFAW600001"));
		assertFalse("no charge number", check("Labor", "validShopOrder", "soString", "RFAS600001"));
	}

	@Test
	public void validWorkOrderChecksTheMinorClassAgainstValidLabor() throws Exception {
		// Worked split: "6360010001" is major 6, minor 3, work order 6001, item 0001; index 4 of "
		// 0123456789" is "3", so it passes.
		assertTrue(check("Labor", "validWorkOrder", "woString", "6360010001"));
		assertTrue("alphanumeric form", check("Labor", "validWorkOrder", "woString", "WO6360010001"));
		// Item 0005 of work order 6002 is not on file; the blank-item row answers instead, and its
		// "X" takes any minor class.
		assertTrue("falls back to the blank item", check("Labor", "validWorkOrder", "woString", "6560020005"));
		assertFalse("minor class not in valid labor", check("Labor", "validWorkOrder", "woString", "6360030001"));
		assertTrue(check("Labor", "validWorkOrder", "woString", "6260030001"));
		assertFalse("not on file", check("Labor", "validWorkOrder", "woString", "6360090001"));
		assertFalse("bad length", check("Labor", "validWorkOrder", "woString", "63600"));
	}

	@Test
	public void validToolOrderChecksTheWorkOrderOfItsSerial() throws Exception {
		assertTrue(check("Labor", "validToolOrder", "toString", "TO600001"));
		assertFalse("work order refuses minor 3", check("Labor", "validToolOrder", "toString", "TO600002"));
		assertFalse("not on file", check("Labor", "validToolOrder", "toString", "TO600009"));
		assertFalse("bad length", check("Labor", "validToolOrder", "toString", "TO6001"));
	}

	@Test
	public void multiBeansRunTheSameOrderChecks() throws Exception {
		for (String bean : new String[] {"MultiLaborParts", "MultipleLaborEqualPercent"}) {
			assertTrue(check(bean, "validShopOrder", "soString", "RFA6000001"));
			assertFalse(check(bean, "validShopOrder", "soString", "RFB6000001"));
			assertTrue(check(bean, "validWorkOrder", "woString", "6360010001"));
			assertFalse(check(bean, "validWorkOrder", "woString", "6360030001"));
			assertTrue(check(bean, "validToolOrder", "toString", "TO600001"));
			assertFalse(check(bean, "validToolOrder", "toString", "TO600009"));
		}
	}

	@Test
	public void postLaborQueuesTheF16EtgAndCribMasterRecords() throws Exception {
		// A full posting that writes one F16 row and two queued records, all checked below.
		assertTrue(get("/Labor/postLabor", "timeStamp", TS, "terminalId", "T60001", "badgeNumber", "600001",
			"opcode", "10", "taskCenter", "6TC", "deptSection", "6D1", "labor", "RFA6000001",
			"supplement", "SUPP6", "starsNumber", "610001").asBoolean());
		List<Map<String, Object>> f16 = query("select * from queue_f16_transaction where terminal_id = 'T60001'");
		assertEquals(1, f16.size());
		assertEquals("003", f16.get(0).get("TRANSACTION_ID"));
		assertEquals("M", f16.get(0).get("SITE_CODE"));
		assertEquals("MPT", f16.get(0).get("TRANSACTION_SOURCE"));
		assertEquals("261217120000T60001M003600001 " + TS, f16.get(0).get("F16_HEADER"));
		// Opcode 10 is zero-filled to "010", the department padded to 4 and the task center to 6,
		// ahead of the labor code and supplement.
		assertEquals("0106D1 6TC   RFA6000001         SUPP6                 2MA", f16.get(0).get("F16_RECORD"));
		// Both queued records start with the stars number 610001; the first holds the stamp as a
		// date-time and ends in "LB".
		assertEquals(List.of(
			"6100012026-12-17 12:00:00:0001B2T60001 6D1 200000RFA6000001   010  SUPP6" + " ".repeat(22) + "6TC"
				+ " ".repeat(21) + "LB",
			"61000116D1 6TCSUPP6         6000001   010     99         "), records("610001%"));
	}

	@Test
	public void postLaborWithoutLaborRollsBackEverything() throws Exception {
		// Labor is left out, so the call fails and no row remains in either queue.
		assertFalse(get("/Labor/postLabor", "timeStamp", TS, "terminalId", "T60002", "badgeNumber", "600001",
			"opcode", "10", "taskCenter", "6TC", "deptSection", "6D1", "supplement", "SUPP6",
			"starsNumber", "610002").asBoolean());
		assertEquals(0, query("select * from queue_f16_transaction where terminal_id = 'T60002'").size());
		assertEquals(0, records("610002%").size());
	}

	/** Each charge line of a split posts on its own, with its sequence in the stamp and a part count of 1. */
	@Test
	public void multiPostingsQueueOneLinePerSequence() throws Exception {
		// Each entry holds the bean, its expected transaction id, a terminal and a stars number.
		String[][] beans = {{"MultiLaborParts", "065", "T60003", "610003"},
			{"MultipleLaborEqualPercent", "066", "T60004", "610004"}};
		for (String[] b : beans) {
			for (String seq : new String[] {"1", "2"}) {
				assertTrue(get("/" + b[0] + "/postTransaction", "terminalId", b[2], "starsNumber", b[3],
					"badgeNumber", "600001", "opCode", "20", "taskCenter", "6TC", "department", "6D1",
					"laborCode", "RFA6000001", "supplemental", "SUPP6", "sequence", seq, "timeStamp", TS).asBoolean());
			}
			// Ordering by client_date_time puts sequence 1 before sequence 2, since the sequence
			// is written into that stamp.
			List<Map<String, Object>> f16 = query("select * from queue_f16_transaction where terminal_id = ?"
				+ " order by client_date_time", b[2]);
			assertEquals(2, f16.size());
			for (int i = 0; i < 2; i++) {
				String seq = String.valueOf(i + 1);
				assertEquals(b[1], f16.get(i).get("TRANSACTION_ID"));
				// The stamp's sixteenth character is replaced by the sequence: for sequence 2,
				// 20261217120000001 becomes 20261217120000021.
				assertEquals("202612171200000" + seq + "1", f16.get(i).get("CLIENT_DATE_TIME"));
				// The sequence follows opcode "020" as "0201" or "0202", and the part count is
				// written as "000001".
				assertEquals("6TC   6D1 1RFA6000001         020" + seq + " SUPP6                 000001MA",
					f16.get(i).get("F16_RECORD"));
			}
			List<String> queued = records(b[3] + "%");
			// Two postings of two records each make four queued records.
			assertEquals(4, queued.size());
			assertEquals(b[3] + "2026-12-17 12:00:00:0001B2" + b[2] + " 6D1 100001RFA6000001   020  SUPP6"
				+ " ".repeat(19) + "1  6TC" + " ".repeat(21) + "LB", queued.get(0));
			assertEquals(b[3] + "16D1 6TCPRO     PRO   PRO               99         ", queued.get(1));
			// The third record is the second posting's first record, carrying sequence 2.
			assertTrue(queued.get(2).contains("SUPP6" + " ".repeat(19) + "2  6TC"));
		}
	}

	/**
	 * Returns the RECORD column of queued rows matching the LIKE pattern, in id order, which is
	 * the order the records were queued.
	 */
	static List<String> records(String like) throws Exception {
		List<String> out = new java.util.ArrayList<>();
		for (Map<String, Object> r : query("select record from queue_transaction where record like ? order by id", like)) {
			out.add((String) r.get("RECORD"));
		}
		return out;
	}
}
