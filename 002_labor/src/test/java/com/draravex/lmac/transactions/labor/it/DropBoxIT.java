/*
 * Drives the order drop box end to end. Each test drops files and polls until they have been moved
 * to the backup directory, with their bad lines written to the error directory. It then checks the
 * order tables and the STARS ETG queue. clean removes files and rows from earlier runs by their 9
 * prefixes before any test runs.
 */
package com.draravex.lmac.transactions.labor.it;

import static java.nio.file.StandardOpenOption.APPEND;
import static java.nio.file.StandardOpenOption.CREATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The legacy order drop box: files dropped into expresso.home/repository are loaded by the war's
 * DataFileSentry (every 3 s under bin/lmac), backed up to ftpRepository, their failed lines written to
 * errRepository. Order keys and file names start with 9.
 */
public class DropBoxIT extends ServiceTestBase {
	/**
	 * Falls back to ../.run/expresso, relative to the working directory, when the expresso.home
	 * property is not set.
	 */
	static final File HOME = new File(System.getProperty("expresso.home", "../.run/expresso"));
	static final File DROP = new File(HOME, "repository");
	static final File BACKUP = new File(HOME, "web/lmac/ftpRepository");
	static final File ERRORS = new File(HOME, "web/lmac/errRepository");

	@BeforeClass
	public static void clean() throws Exception {
		for (File dir : new File[] {DROP, BACKUP, ERRORS}) {
			for (File f : dir.listFiles((d, n) -> n.startsWith("9D"))) {
				f.delete();
			}
		}
		exec("delete from mso_validation_table where shop_order_ref like '9%'");
		exec("delete from mwo_validation_table where work_order like '9%'");
		exec("delete from mto_validation_table where tool_order_serial like '9%'");
		exec("delete from jamis_tool_order_table where tool_order like '9%'");
		exec("delete from jamis_work_order_table where work_order like '9%'");
		exec("delete from queue_transaction where queue_name = 'LmStarsETGQueue' and record like '9D%'");
	}

	/** Written beside the drop box and moved in whole, so the sentry never reads half a file. */
	static void drop(String name, String... lines) throws Exception {
		File out = new File(HOME, name);
		// Written in HOME, the drop box's parent, so the move stays on one file system.
		// ATOMIC_MOVE throws rather than copying when it cannot move the file in one step.
		Files.write(out.toPath(), List.of(lines));
		Files.move(out.toPath(), new File(DROP, name).toPath(), StandardCopyOption.ATOMIC_MOVE);
	}

	static void await(Callable<Boolean> done) throws Exception {
		// Checks the condition, then sleeps 250 ms between checks. Once 20 s have passed, the next
		// failed check fails the test with this message.
		for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(250)) {
			assertTrue("the drop box was not loaded in time", System.currentTimeMillis() < end);
		}
	}

	static void awaitLoaded(String... names) throws Exception {
		for (String name : names) {
			// Loaded means both at once: the backup copy exists and the drop copy is gone.
			await(() -> new File(BACKUP, name).exists() && !new File(DROP, name).exists());
		}
	}

	static void awaitErrors(String name, String... lines) throws Exception {
		File f = new File(ERRORS, name);
		// Waits until the error file's lines equal the expected ones exactly. A missing file
		// counts as having no lines.
		await(() -> (f.exists() ? Files.readAllLines(f.toPath()) : Collections.emptyList()).equals(List.of(lines)));
	}

	static String etg(String data) {
		// Writes a code and a space, then the data left-justified to 120 characters. Longer data
		// is not cut, because %-120s only pads; etg("9DETG1") is 129 characters long.
		return "CODE0001 " + String.format("%-120s", data);
	}

	static List<Map<String, Object>> etgRows(String like) throws Exception {
		return query("select trim(record) r from queue_transaction where queue_name = 'LmStarsETGQueue'"
			+ " and record like ? order by id", like);
	}

	@Test
	public void loadsAShopOrderFileBacksItUpAndFilesItsBadLines() throws Exception {
		// Seeds 9000003 so the D line has a row to delete. Of the lines below, 9000001 is added
		// twice, and the short line and the line starting with X are expected to fail.
		exec("insert into mso_validation_table (shop_order_ref, split_indicator, model_code) values ('9000003', 'A', 'B')");
		drop("9D2612171230.sof", "A9000001AX000010", "A9000001AX000020", "D9000003AB000000", "A9000002",
			"X9000004AB000001");
		awaitLoaded("9D2612171230.sof");
		awaitErrors("9D2612171230.sof", "A9000002", "X9000004AB000001");
		// the second add of the same key updates; the time comes from the file name
		List<Map<String, Object>> rows = query("select number_of_parts, to_char(last_update_time, 'YYYYMMDDHH24MI') t"
			+ " from mso_validation_table where shop_order_ref like '9%'");
		assertEquals(1, rows.size());
		assertEquals("000020", rows.get(0).get("NUMBER_OF_PARTS"));
		// last_update_time comes from the ten digits after 9D in the file name, with 20 put in
		// front: 2612171230 becomes 202612171230.
		assertEquals("202612171230", rows.get(0).get("T"));
	}

	@Test
	public void routesEachFileByItsEnding() throws Exception {
		// An old row that the Jamis work order file must replace.
		exec("insert into jamis_work_order_table (work_order) values ('9JWOLD')");
		// A 301 line with the part number padded to 15. The 302 line repeats its body, yet only
		// one tool row is expected, with the colon in 9PART:01 stored as a space.
		String travel = "301 " + String.format("%-15s", "9PART:01") + "   ADA9001   900001";
		drop("9D2612171231.wof", "A99001ITM1ABCDEFGHIJK");
		drop("9D2612171231.tof", "A900001MJ9001ITM1");
		drop("9Dtravel", travel, "302 " + travel.substring(4), "301 short");
		drop("9D2612171231.jwf", " 9JW001 ");
		drop("9D2612171231.etg", etg("9DETG1"), "CODE0001 short");
		// A file with an unknown ending sends every line to the error file.
		drop("9D2612171231.xyz", "9 unknown");
		awaitLoaded("9D2612171231.wof", "9D2612171231.tof", "9Dtravel", "9D2612171231.jwf", "9D2612171231.etg",
			"9D2612171231.xyz");
		awaitErrors("9Dtravel", "301 short");
		awaitErrors("9D2612171231.etg", "CODE0001 short");
		awaitErrors("9D2612171231.xyz", "9 unknown");
		assertEquals("ABCDEFGHIJK", query("select valid_labor from mwo_validation_table where major_class = '9'"
			+ " and work_order = '9001' and item = 'ITM1'").get(0).get("VALID_LABOR"));
		assertEquals("J", query("select major_class from mto_validation_table where tool_order_serial = '900001'"
			+ " and minor_class = 'M' and work_order = '9001' and item = 'ITM1'").get(0).get("MAJOR_CLASS"));
		List<Map<String, Object>> tools = query("select * from jamis_tool_order_table where tool_order like '9%'");
		assertEquals(1, tools.size());
		assertEquals("9PART 01", tools.get(0).get("PART_NUMBER"));
		assertEquals("ADA9001", tools.get(0).get("ADA_DETAIL"));
		// a Jamis work order file replaces the table's rows
		assertEquals("9JW001", query("select work_order from jamis_work_order_table where work_order like '9%'")
			.get(0).get("WORK_ORDER"));
		assertEquals(1, query("select * from jamis_work_order_table where work_order like '9%'").size());
		assertEquals("9DETG1", etgRows("9DETG%").get(0).get("R"));
	}

	@Test
	public void takesATmpFileOnlyOnceItsSizeHoldsStill() throws Exception {
		File tmp = new File(DROP, "9D2612171232.tmp");
		for (int i = 0; i < 8; i++) { // grows each second, past two passes of the sentry
			Files.write(tmp.toPath(), List.of(etg("9DTMP" + i)), CREATE, APPEND);
			Thread.sleep(1000);
		}
		// Right after the last write nothing may be loaded yet, because the size changed within
		// the past second.
		assertTrue(etgRows("9DTMP%").isEmpty());
		awaitLoaded(tmp.getName());
		// All eight lines load once the size holds still, and none of them fail.
		assertEquals(8, etgRows("9DTMP%").size());
		assertFalse(new File(ERRORS, tmp.getName()).exists());
	}
}
