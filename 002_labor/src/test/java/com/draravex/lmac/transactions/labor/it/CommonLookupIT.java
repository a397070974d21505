/*
 * Seeds one row in each lookup table under keys starting with 3, after deleting any such rows left
 * by earlier runs. It then checks that LmacServer's data dictionary and the Labor and OILLabor
 * lookups answer those rows. It also checks that unknown keys are refused with their not-on-file
 * messages.
 */
package com.draravex.lmac.transactions.labor.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.fasterxml.jackson.databind.JsonNode;

/** LmacServer.getDataDictionary and the shared lookups: task center (both classes), department, charge number. */
public class CommonLookupIT extends ServiceTestBase {

	@BeforeClass
	public static void seed() throws Exception {
		// Deletes first so that a rerun's inserts do not collide with rows left by an earlier run.
		exec("delete from data_dictionary where s_column = '3_FIELD'");
		exec("delete from task_center where task_center = '3TC'");
		exec("delete from department where department = '3D1'");
		exec("delete from charge_number where charge_number like '3CN%'");
		exec("delete from charge_number_prefix where prefix = '3P'");
		exec("delete from charge_number_function where function_code = '3F'");
		// len_max is stored as the text '6'; the dictionary answer reports it under the name
		// l_len_max.
		exec("insert into data_dictionary (len_min, len_max, s_column, s_desc, s_type, s_save_format, s_match,"
			+ " s_match_error_text) values ('1', '6', '3_FIELD', 'BADGE', 'N', '%06d', '[0-9]+', 'DIGITS ONLY')");
		exec("insert into task_center (task_center, department, labor_flag) values ('3TC', '3D1', 'Y')");
		exec("insert into department (department, overhead_pool, site_code) values ('3D1', '3OP', 'M')");
		exec("insert into charge_number (charge_number, department_section_group, indirect_flag) values ('3CN1', '3D1', 'Y')");
		// absence_flag X marks 3CN2 as an absence account, which getChargeNumber refuses.
		exec("insert into charge_number (charge_number, absence_flag) values ('3CN2', 'X')");
		// Prefix 3P maps to function 3F, which maps to department 3D1. validateChargeDepartment
		// follows this two-step chain.
		exec("insert into charge_number_prefix (prefix, function_code) values ('3P', '3F')");
		exec("insert into charge_number_function (function_code, department) values ('3F', '3D1')");
	}

	@Test
	public void getDataDictionaryAnswersTheFieldRulesWithTheirMatch() throws Exception {
		// Scans the whole dictionary for the 3_FIELD entry; if several entries matched, the last
		// one would be kept.
		JsonNode field = null;
		for (JsonNode f : get("/LmacServer/getDataDictionary")) {
			if ("3_FIELD".equals(f.path("s_column").asText())) {
				field = f;
			}
		}
		assertEquals("6", field.get("l_len_max").asText());
		assertEquals("%06d", field.get("s_save_format").asText());
		assertEquals("[0-9]+", field.get("s_match").asText());
		assertEquals("DIGITS ONLY", field.get("s_match_error_text").asText());
	}

	@Test
	public void getTaskCenterThroughBothTaskCenterClasses() throws Exception {
		// marietta Labor reads common.server.TaskCenter, OILLabor reads fortworth.server.TaskCenter
		for (String bean : new String[] { "/Labor", "/OILLabor" }) {
			JsonNode tc = get(bean + "/getTaskCenter", "taskCenter", "3TC");
			assertTrue(bean, tc.get("success").asBoolean());
			assertEquals("3D1", tc.get("department").asText());
			assertEquals("Y", tc.get("laborFlag").asText());
			// 3XX has no task_center row, so both beans must give the same refusal.
			assertEquals("TASK CENTER NOT ON FILE", get(bean + "/getTaskCenter", "taskCenter", "3XX").get("message").asText());
		}
	}

	@Test
	public void getDepartment() throws Exception {
		JsonNode d = get("/Labor/getDepartment", "department", "3D1");
		assertTrue(d.get("success").asBoolean());
		assertEquals("3OP", d.get("overheadPool").asText());
		assertEquals("DEPARTMENT NOT ON FILE", get("/Labor/getDepartment", "department", "3XX").get("message").asText());
	}

	@Test
	public void getChargeNumberRefusesAnAbsenceAccount() throws Exception {
		JsonNode cn = get("/Labor/getChargeNumber", "chargeNumber", "3CN1");
		assertTrue(cn.get("success").asBoolean());
		assertEquals("3D1", cn.get("departmentSectionGroup").asText());
		// 3CN2 exists but is refused, while 3CN9 has no row at all and gets the serial-number
		// message.
		cn = get("/Labor/getChargeNumber", "chargeNumber", "3CN2");
		assertFalse(cn.get("success").asBoolean());
		assertEquals("CANNOT CHARGE TO ABSENCE ACCOUNT", cn.get("message").asText());
		assertEquals("SERIAL NUMBER NOT ON FILE", get("/Labor/getChargeNumber", "chargeNumber", "3CN9").get("message")
			.asText());
	}

	@Test
	public void validateChargeDepartmentFollowsThePrefixFunction() throws Exception {
		// The answer is a bare JSON boolean. 3D2 stands for any department that the prefix's
		// function does not name.
		assertTrue(get("/Labor/validateChargeDepartment", "prefix", "3P", "department", "3D1").asBoolean());
		assertFalse(get("/Labor/validateChargeDepartment", "prefix", "3P", "department", "3D2").asBoolean());
	}
}
