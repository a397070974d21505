/*
 * Integration tests post to the Relevant check endpoints and compare both the answer text and the
 * RelevantQueue records that accepted checks write. The seed clears the 711 test orders and their
 * lookup rows, upserts the emc error texts and fhc hold statuses, then builds order 7110001 with
 * one operation for each refusal the checks should give. It also adds orders that are closed, in
 * transit, or of blank type. rel, op and order write to the relevant data source, while fifo and
 * assertQueued read the default one. Each test uses its own badge, so the queue counts do not
 * depend on the order the tests run in.
 */
package com.draravex.lmac.transactions.labor.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Relevant checks (RelevantDBTransactions) behind Inquiry, PcIn, PcOut, PcStatus, ReRoute and
 * postRelevant: each answers "a..." and queues its RelevantQueue record, or "r" + the emc text.
 * Order 7110001 (division R7) is open with routing printed and stop operation 040.
 */
public class RelevantIT extends ServiceTestBase {

	/**
	 * Every Relevant table is on the relevant data source, so all seed writes go through this
	 * helper.
	 */
	static void rel(String sql, Object... params) throws Exception {
		execOn("relevant", sql, params);
	}

	/**
	 * Adds one won operation in division R7; pcIn and pcOut are piece counts already recorded, and
	 * insp is the inspection flag, null when there is none.
	 */
	static void op(String order, String op, String opocid, String wctr, int pcIn, int pcOut, String insp) throws Exception {
		rel("insert into won (won_div, won_orderno, won_operno, won_opocid, won_wctr, won_pcinqty, won_pcoutqty, won_insp)"
			+ " values ('R7', ?, ?, ?, ?, ?, ?, ?)", order, op, opocid, wctr, pcIn, pcOut, insp);
	}

	/**
	 * Seeds an order in iws with item ITEM-A and quantity 12, its wsq row with stop operation,
	 * current operation and work center plus fixed last-labor data, and its ism routing-printed
	 * flag.
	 */
	static void order(String order, String ordsts, String rtg, String stop, String curop, String curwctr) throws Exception {
		rel("insert into iws values ('R7', ?, 'ITEM-A', 'S', ?, 'AWO123456789', 'PRJ', 12, 'AB')", order, ordsts);
		rel("insert into wsq (wsq_div, wsq_orderno, wsq_stopoper, wsq_holdsts, wsq_holdresp, wsq_curop, wsq_curwctr,"
			+ " wsq_lastlabop, wsq_lastwctr, wsq_labordte, wsq_lastemp, wsq_expedite) values ('R7', ?, ?, ' ', '711', ?, ?,"
			+ " '005', 'D711TC00', DATE '2026-11-30', '711002', 'X')", order, stop, curop, curwctr);
		rel("insert into ism values ('R7', ?, ?)", order, rtg);
	}

	@BeforeClass
	public static void seed() throws Exception {
		for (String t : new String[] { "iws", "wsq", "ism", "won" }) {
			rel("delete from " + t + " where " + t + "_orderno like '711%'");
		}
		rel("delete from hme where hme_employee like '7110%'");
		rel("delete from sup where sup_userno = '711'");
		rel("delete from fwc where fwc_div in ('R7', 'R8')");
		rel("delete from scf where scf_div = 'R7'");
		// Removes Relevant queue records that name a 7110 badge followed by a 711 order, the
		// pattern fifo reads, so leftovers from earlier runs cannot break the count of one.
		exec("delete from queue_transaction where record like '%,7110__,711%'");
		// Error texts are merged by code, so reruns and other classes that seed the same codes do
		// not collide; a refused answer is r followed by one of these texts.
		String[][] emc = { { "400", "NOT AUTHORIZED" }, { "410", "ORDER NOT FOUND" }, { "501", "ORDER CLOSED" },
			{ "505", "INVALID HOLD STATUS" }, { "506", "NON ENTERABLE HOLD" }, { "509", "ORDER STOP PRIOR" },
			{ "510", "ORDER NOT STOPPED" }, { "515", "OPERATION CLOSED" }, { "520", "INVALID WORK CENTER" },
			{ "521", "WORK CENTER INACTIVE" }, { "530", "PIECE COUNTED IN" }, { "531", "PIECE COUNTED OUT" },
			{ "535", "OPERATION NOT FOUND" }, { "545", "OPEN INSPECTIONS" } };
		for (String[] e : emc) {
			rel("merge into emc key (emc_errorcode) values (?, ?)", e[0], e[1]);
		}
		// The second column decides enterability: 7Y is accepted, 7N gives NON ENTERABLE HOLD, and
		// 7Z, which is not seeded, gives INVALID HOLD STATUS.
		for (String[] h : new String[][] { { "7Y", "Y" }, { "7N", "N" }, { "83", "Y" } }) {
			rel("merge into fhc key (fhc_holdsts) values (?, ?)", h[0], h[1]);
		}
		// Employees 711001 to 711006 are type E in R7, except 711003, which is type L in division
		// XX; postRelevant accepts 711003 on operation 000 and refuses 711006.
		for (int i = 1; i <= 6; i++) {
			rel("insert into hme (hme_div, hme_employee, hme_lname, hme_etype) values (?, ?, 'WORKER', ?)",
				i == 3 ? "XX" : "R7", "71100" + i, i == 3 ? "L" : "E");
		}
		// Supervisor 711 matches the wsq_holdresp that order writes for every order, and SUPERV
		// shows up in the inquiry answers.
		rel("insert into sup values ('711', 'SUPERV')");
		// work centers: TC01 in R7 itself, TC02 (inactive) only through the scf map R7 -> R8
		rel("insert into fwc values ('R7', 'D711TC01', 'D711', 'A')");
		rel("insert into fwc values ('R8', 'D711TC02', 'D711', 'I')");
		rel("insert into scf values ('R7', 'R8')");
		// Order 7110001 has status 3, routing printed, stop operation 040 and current operation
		// 010; the operations below each give one PcIn outcome.
		order("7110001", "3", "Y", "040", "010", "D711TC01");
		op("7110001", "000", " ", "D711TC01", 0, 0, null);
		// Operation 005 is closed through opocid C, which ReRoute refuses with OPERATION CLOSED.
		op("7110001", "005", "C", "D711TC00", 0, 0, null);
		op("7110001", "010", " ", "D711TC01", 0, 0, null);
		// Operation 010's date and user fill the OP part of the inquiry answer.
		rel("update won set won_acpdte = DATE '2026-12-02', won_iuserid = '711002' where won_orderno = '7110001' and won_operno = '010'");
		// 015 already has 3 pieces counted in and 020 has 2 counted out, giving PIECE COUNTED IN
		// and PIECE COUNTED OUT.
		op("7110001", "015", " ", "D711TC01", 3, 0, null);
		op("7110001", "020", " ", "D711TC01", 0, 2, null);
		// 025's work center exists only as the inactive R8 row reached through scf, so PcIn gives
		// WORK CENTER INACTIVE.
		op("7110001", "025", " ", "D711TC02", 0, 0, null);
		// 027 has an open inspection; PcIn on the later 030 is the one refused with OPEN
		// INSPECTIONS.
		op("7110001", "027", " ", "D711TC01", 0, 0, "I");
		op("7110001", "030", " ", "D711TC01", 0, 0, null);
		// 040 is the stop operation, and PcIn refuses it with ORDER STOP PRIOR.
		op("7110001", "040", " ", "D711TC01", 0, 0, null);
		// Order 7110002 has status 9, which PcIn answers with ORDER CLOSED.
		order("7110002", "9", "Y", "040", "010", "D711TC01");
		// in transit, no routing printed: the inquiry reports the operation before 020
		order("7110003", "3", " ", " ", "020", "TRANST  ");
		op("7110003", "010", "C", "D711TC01", 0, 0, null);
		// The completed 010's date and user 711 are what the in-transit inquiry reports as the
		// operation before 020.
		rel("update won set won_acsdte = DATE '2026-11-11', won_puserid = '711' where won_orderno = '7110003'");
		op("7110003", "020", " ", "D711TC01", 0, 0, null);
		// in transit at its first operation; and an order whose type is blank
		order("7110004", "3", " ", " ", "010", "TRANST  ");
		op("7110004", "010", " ", "D711TC01", 0, 0, null);
		order("7110005", "3", "Y", "040", "010", "D711TC01");
		// Blanking iws_type after the insert gives an order that is otherwise like 7110001, for
		// the blank-type inquiry.
		rel("update iws set iws_type = '  ' where iws_orderno = '7110005'");
		op("7110005", "010", " ", "D711TC01", 0, 0, null);
	}

	/**
	 * The LIKE pattern requires the badge to be followed by a 711 order number, so records for
	 * other badges or orders are skipped; ordering by id keeps the oldest first.
	 */
	static List<String> fifo(String badge) throws Exception {
		return query("select record from queue_transaction where queue_name = 'RelevantQueue' and record like ? order by id",
			"%," + badge + ",711%").stream().map(r -> (String) r.get("RECORD")).collect(Collectors.toList());
	}

	/**
	 * Requires exactly one record: Y, a slash-separated date, a number, then the expected tail of
	 * type letter, badge, order, operation, hold status and work center.
	 */
	static void assertQueued(String badge, String tail) throws Exception {
		List<String> records = fifo(badge);
		assertEquals(records.toString(), 1, records.size());
		assertTrue(records.get(0), records.get(0).matches("Y,\\d\\d/\\d\\d/\\d{4},\\d+," + tail));
	}

	@Test
	public void inquiryAnswersTheOrderInFixedColumns() throws Exception {
		// The answer is compared whole, so every label (ORD, OP, LBR, QTY, WO, STOP, EXP) and the
		// padding between them must stay in place.
		assertEquals("aORD  7110001 ST            SUPERV    711OP  010 D711TC01  120226   WORKER 711002LBR 005 D711TC00  113026"
			+ "   WORKER 711002QTY   12.0 WO AAWO123456789 STOP Y EXP X", body("/Inquiry/postTransaction", "orderId", "7110001"));
		assertTrue(body("/Inquiry/postTransaction", "orderId", "7110003").contains("TRANST    111126   SUPERV    711LBR"));
		assertEquals("rORDER NOT FOUND", body("/Inquiry/postTransaction", "orderId", "7119999"));
		// 7110004 is in transit at its first operation, so there is no earlier operation to
		// report.
		assertEquals("rOPERATION NOT FOUND", body("/Inquiry/postTransaction", "orderId", "7110004"));
		String blankType = body("/Inquiry/postTransaction", "orderId", "7110005");
		assertTrue(blankType, blankType.contains(" WO A WO123456789 "));
	}

	@Test
	public void pcInAcceptsAndQueuesOrRefusesWithTheErrorText() throws Exception {
		assertEquals("aTRANSACTION ACCEPTED", body("/PcIn/postTransaction", "badgeNumber", "711001", "orderNumber", "7110001", "operation", "010"));
		// The accepted PcIn queues type N with the badge, order and operation, and blank hold
		// status and work center.
		assertQueued("711001", "N,711001,7110001,010, , ");
		// Each row holds a badge, an operation and the expected emc text; 711999 has no hme row.
		String[][] refused = { { "711999", "010", "NOT AUTHORIZED" }, { "711001", "015", "PIECE COUNTED IN" },
			{ "711001", "020", "PIECE COUNTED OUT" }, { "711001", "025", "WORK CENTER INACTIVE" },
			{ "711001", "030", "OPEN INSPECTIONS" }, { "711001", "040", "ORDER STOP PRIOR" }, { "711001", "099", "OPERATION NOT FOUND" } };
		for (String[] r : refused) {
			assertEquals(r[1], "r" + r[2], body("/PcIn/postTransaction", "badgeNumber", r[0], "orderNumber", "7110001", "operation", r[1]));
		}
		assertEquals("rORDER CLOSED", body("/PcIn/postTransaction", "badgeNumber", "711001", "orderNumber", "7110002", "operation", "010"));
		// There is still one record after the refusals, so a refused check queues nothing.
		assertEquals(1, fifo("711001").size());
		assertEquals(0, fifo("711999").size());
	}

	@Test
	public void pcOutQueuesItsOwnType() throws Exception {
		assertEquals("aTRANSACTION ACCEPTED", body("/PcOut/postTransaction", "badgeNumber", "711002", "orderNumber", "7110001", "operation", "015"));
		// PcOut queues the same layout with type O.
		assertQueued("711002", "O,711002,7110001,015, , ");
	}

	@Test
	public void pcStatusChecksTheHoldStatus() throws Exception {
		assertEquals("aTRANSACTION ACCEPTED", body("/PcStatus/postTransaction", "badgeNumber", "711004", "orderNumber", "7110001", "holdStatus", "7Y"));
		// PcStatus queues type M with a blank operation and the hold status in the fifth field.
		assertQueued("711004", "M,711004,7110001, ,7Y, ");
		assertEquals("rNON ENTERABLE HOLD", body("/PcStatus/postTransaction", "badgeNumber", "711004", "orderNumber", "7110001", "holdStatus", "7N"));
		assertEquals("rINVALID HOLD STATUS", body("/PcStatus/postTransaction", "badgeNumber", "711004", "orderNumber", "7110001", "holdStatus", "7Z"));
		// 7110003 has a blank stop operation, so the status change is refused even though 83 is
		// enterable.
		assertEquals("rORDER NOT STOPPED", body("/PcStatus/postTransaction", "badgeNumber", "711004", "orderNumber", "7110003", "holdStatus", "83"));
	}

	@Test
	public void reRouteQueuesTheJoinedWorkCenter() throws Exception {
		// Department D711 and cost center TC01 are joined into work center D711TC01, which is an
		// active fwc row in R7.
		assertEquals("aTRANSACTION ACCEPTED", body("/ReRoute/postTransaction", "badgeNumber", "711005", "orderNumber", "7110001",
			"operation", "010", "department", "D711", "costCenter", "TC01"));
		assertQueued("711005", "D,711005,7110001,010, ,D711TC01");
		assertEquals("rOPERATION CLOSED", body("/ReRoute/postTransaction", "badgeNumber", "711005", "orderNumber", "7110001",
			"operation", "005", "department", "D711", "costCenter", "TC01"));
		// TC99 gives D711TC99, which is neither in R7 nor in R8, the division scf maps R7 to.
		assertEquals("rINVALID WORK CENTER", body("/ReRoute/postTransaction", "badgeNumber", "711005", "orderNumber", "7110001",
			"operation", "010", "department", "D711", "costCenter", "TC99"));
	}

	@Test
	public void postRelevantAnswersItemAndSourceAndAllowsIndirectOnlyToIndirectEmployees() throws Exception {
		// The answer is the item padded to fifteen characters followed by the order source S.
		assertEquals("aITEM-A         S", body("/MultipleEmployeeLabor/postRelevant", "physicalBadgeNumber", "711006",
			"chargeNumber", "7110001", "operation", "010"));
		assertQueued("711006", "W,711006,7110001,010, , ");
		// An E-type employee is refused on operation 000.
		assertEquals("rNOT AUTHORIZED", body("/NonStandardLabor/postRelevant", "physicalBadgeNumber", "711006",
			"chargeNumber", "7110001", "operation", "000"));
		// The L-type employee 711003 in division XX is accepted on the same operation 000.
		assertEquals("aITEM-A         S", body("/NonStandardLabor/postRelevant", "physicalBadgeNumber", "711003",
			"chargeNumber", "7110001", "operation", "000"));
		assertQueued("711003", "W,711003,7110001,000, , ");
	}
}
