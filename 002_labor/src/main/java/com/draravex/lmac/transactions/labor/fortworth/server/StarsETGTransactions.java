/*
 * Builds flat text records for labor events and hands each to post2 with a queue name: an ETG
 * record for the STARS ETG queue and, for labor, a follow-on crib master record. Every ETG record
 * starts with getETGHeader(starsNumber, timestamp), then a record code (0A0 for clocks, 1B2 for
 * labor, 2B2 for delay codes), then the device id, then fields each passed to a helper with an
 * explicit width. Every method except postDelayCode and postClock posts the ETG record first and
 * then calls postCribMaster. Methods taking a correctionBadge return before that call when the
 * badge is non-empty. No state is kept beyond the two queue names.
 */
package com.draravex.lmac.transactions.labor.fortworth.server;

import com.draravex.lmac.transactions.labor.common.data.ETGUtilities;
import com.draravex.lmac.transactions.labor.common.data.Utilities;
import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;

public class StarsETGTransactions extends HostUtilities
{

	/**
	 * ETG records are posted to this queue name and crib master records to the one below; the two
	 * queues never receive each other's records.
	 */
	private final String STARS_ETG_QUEUE = "LmStarsETGQueue";
	private final String CRIB_MASTER_QUEUE = "LmCribMasterQueue";
	
	/**
	 * Posts a 2B2 delay-code record with no crib master follow-up. Serial number and misc stay
	 * blank, and the site name from ETGUtilities is appended without a width helper.
	 */
	public void postDelayCode(Connection conn, String starsNumber, String timestamp, String deviceId, String delayCode, String site) throws Exception {
		post2(conn, getETGHeader(starsNumber, timestamp) +
				"2B2" +
				getString(deviceId, 6)+
				" " +
				getFillerString(' ', 4) +
				"2"+
				"00000"+
				getFillerString(' ', 18)+ //serial no
				getFillerString(' ', 20)+ //misc
				getString(delayCode, 2)+ //delay code
				getFillerString(' ', 2)+
				getFillerString(' ', 27)+
				ETGUtilities.getETGSiteName(site), //site
				STARS_ETG_QUEUE);
	}

	/**
	 * Badge-in labor record whose batch code is always "2" and quantity "00000". Because that
	 * batch code is not "1", the crib master record takes the branch that carries the department,
	 * task center and charge number.
	 */
	public void postPINLabor(Connection conn, String starsNumber, String timestamp,
			String deviceId, String chargeNumber,
			String departmentSection, String taskCenter, String misc, String tv, String ap, String swbs) throws Exception {

		// The device id goes through Utilities.trimPreambleFromDeviceId before the width-6 field,
		// unlike the other labor methods, which pass deviceId as given.
		String dvcId6 = Utilities.trimPreambleFromDeviceId(deviceId, 6);
		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(dvcId6, 6)+
				" "+
				getString(departmentSection, 4) +
				getString("2", 1) +
				"00000" + 
				getString(chargeNumber, 18) + //serial no
				getString(misc, 10) + //misc
				getString(tv, 2) + //tv
				getString(ap, 4) +
				getString(swbs, 4) +
				getFillerString(' ', 7) +
				getString(taskCenter, 3) + //task_center
				getFillerString(' ', 21) +
				getString("LW", 2) ,//Site
				STARS_ETG_QUEUE);
		// There is no correction badge here, so the crib master record is always posted. Operation
		// card and TV/ship code are passed as blank fillers of widths 8 and 6.
		postCribMaster(conn, starsNumber, getString(departmentSection, 4), getString(taskCenter, 3), getFillerString(' ', 8),
				"2", getString(chargeNumber, 18), getFillerString(' ', 6));
	}

	/**
	 * Labor record with the site fixed to "LW" instead of being taken from a parameter. The work
	 * order fills the 18-wide serial-number slot, and the 27 blanks cover misc, TV and AP/SWBS.
	 */
	public void postEdwardsAirForceLabor(Connection conn, String correctionBadge, String starsNumber, String timestamp,
			String deviceId, String chargeDept, String batchCode, String qty, String workOrder, String taskCenter) throws Exception 
			{

		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(deviceId, 6)+
				" "+
				getString(chargeDept, 4) +
				getString(batchCode, 1) +
				getRJZFString(qty, 5) +
				getString(workOrder, 18) + //serial no
				getFillerString(' ', 27) + //misc
				getString(taskCenter, 3) + //task_center
				getFillerString(' ', 21) +
				"LW" ,//Site
				STARS_ETG_QUEUE);

		//correction transactions don't post to CM
		if (correctionBadge != null && correctionBadge.length() > 0)
			return;
		// Reached only for non-correction postings; the ETG record above has already been sent by
		// this point.
		postCribMaster(conn, starsNumber, getString(chargeDept, 4), getString(taskCenter, 3), getFillerString(' ', 8),
				getString(batchCode, 1), getString(workOrder, 18), getFillerString(' ', 6));
			}

	/**
	 * Generic labor layout: quantity goes through getRJZFString and charge number into the 18-wide
	 * slot. The 20+2+5 blanks leave the misc, TV and related slots empty before the task center.
	 */
	public void postCommonLabor(Connection conn, String correctionBadge,  String starsNumber, String timestamp,
			String deviceId, String chargeDept, String batchCode, 
			String qty, String chargeNumber, 
			String taskCenter, String site) throws Exception {

		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(deviceId, 6)+
				" "+
				getString(chargeDept, 4) +
				getString(batchCode, 1) +
				getRJZFString(qty, 5) +
				getString(chargeNumber, 18) +
				getFillerString(' ', 20) + 
				getFillerString(' ', 2) +
				getFillerString(' ', 5) +
				getString(taskCenter, 3) + 
				getFillerString(' ', 21) +
				getString(site, 2),//Site
				STARS_ETG_QUEUE);

		//correction transactions don't post to CM
		if (correctionBadge != null && correctionBadge.length() > 0)
			return;
		// The crib master record reuses the same department, task center, batch code and charge
		// number as the ETG record, with blank operation card and TV/ship code.
		postCribMaster(conn, starsNumber, getString(chargeDept, 4), getString(taskCenter, 3),
				getFillerString(' ', 8), getString(batchCode, 1) ,
				getString(chargeNumber, 18), getFillerString(' ', 6));
	}

	/**
	 * batchCode must be non-null, because equals is called on it directly. The quantity field is
	 * chosen from it: "2" gives "00000" and any other value gives "00001". miscData fills the
	 * 10-wide misc slot.
	 */
	public void postMiscLabor(Connection conn, String correctionBadge,  String starsNumber, String timestamp,
			String deviceId, String chargeDept, String batchCode, String chargeNumber,
			String miscData, String site) throws Exception {
		// The 41 blanks after misc cover every field up to the site, so no task center is sent in
		// the ETG record.
		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(deviceId, 6)+
				" "+
				getString(chargeDept, 4) +
				getString(batchCode, 1) +
				(batchCode.equals("2") ? "00000" : "00001") +
				getString(chargeNumber, 18) +
				getString(miscData, 10) + //misc
				getFillerString(' ', 41) +
				getString(site, 2),//Site

				STARS_ETG_QUEUE);

		//correction transactions don't post to CM
		if (correctionBadge != null && correctionBadge.length() > 0)
			return;

		// A literal three-blank task center is passed because this method receives none.
		postCribMaster(conn, starsNumber, getString(chargeDept, 4), "   ",
				getFillerString(' ', 8), getString(batchCode, 1),
				getString(chargeNumber, 18), getFillerString(' ', 6));
	}

	/**
	 * The OIL layout fills the misc area with the operation/supplement code (10), TV/shipment code
	 * (6) and foreperson code (4) ahead of the task center.
	 */
	public void postOILLabor(Connection conn, String correctionBadge, String starsNumber, String timestamp,
			String deviceId, String chargeDept, String batchCode,
			String qty, String chargeNumber,  String operSuppCode, String tvShipCode, String foremanCode, 
			String taskCenter, String site) throws Exception 
			{
		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(deviceId, 6)+
				" "+
				getString(chargeDept, 4) +
				getString(batchCode, 1) +
				getRJZFString(qty, 5) +
				getString(chargeNumber, 18) +
				getString(operSuppCode, 10) + //operation
				getString(tvShipCode, 6) + //tv_shipment
				getString(foremanCode, 4) + //foreperson
				getFillerString(' ', 2) +
				getFillerString(' ', 5) +
				getString(taskCenter, 3) +
				getFillerString(' ', 21) +
				getString(site, 2),//Site
				STARS_ETG_QUEUE);

		//correction transactions don't post to CM
		if (correctionBadge != null && correctionBadge.length() > 0)
			return;

		// An 8-character code sends characters 2 to 6 as the operation card. For example,
		// "A12345B9" gives "12345", five characters.
		if (operSuppCode != null && operSuppCode.length() == 8)
			postCribMaster(conn, starsNumber, getString(chargeDept, 4), getString(taskCenter, 3),
					operSuppCode.substring(1, 6), getString(batchCode, 1) ,
					getString(chargeNumber, 18), tvShipCode);
		else {
			// For other lengths, the crib master record gets four characters from indexes 1 to 4
			// (characters 2 to 5) of the code.
			if (operSuppCode != null) {
				// Codes shorter than five characters are first passed through getString with width
				// 5 so that substring(1, 5) has enough characters. A null code becomes five
				// blanks, so it yields four blanks.
				if (operSuppCode.length() < 5)
					operSuppCode = getString(operSuppCode, 5);
			} else
				operSuppCode = "     ";

			// Example: "X1234" (length 5) is used as is and gives "1234". tvShipCode is passed
			// through unchanged as the last argument.
			postCribMaster(conn, starsNumber, getString(chargeDept, 4), getString(taskCenter, 3),
					operSuppCode.substring(1, 5), getString(batchCode, 1) ,
					getString(chargeNumber, 18), tvShipCode);
		}
			}

	/**
	 * The quality document number fills the 10-wide misc slot of the ETG record, and its first
	 * seven characters later become the crib master operation card.
	 */
	public void postQARLabor(Connection conn, String correctionBadge, String starsNumber, String timestamp,
			String deviceId, String chargeDept, String batchCode,
			String qty, String chargeNumber, 
			String qualityDocumentNumber, String taskCenter, String site) throws Exception 
			{
		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(deviceId, 6)+
				" "+
				getString(chargeDept, 4) +
				getString(batchCode, 1) +
				getRJZFString(qty, 5) +
				getString(chargeNumber, 18) +  
				getString(qualityDocumentNumber, 10) +
				getFillerString(' ', 10) + //misc
				getFillerString(' ', 2) + 
				getFillerString(' ', 5) +  
				getString(taskCenter, 3) +  
				getFillerString(' ', 21) +
				getString(site, 2),//Site
				STARS_ETG_QUEUE);

		// Needs at least seven characters, or substring throws. Because this line runs before the
		// correction check, that applies to corrections too, after the ETG record has already been
		// posted.
		String qualityDocumentPrefix = qualityDocumentNumber.substring(0, 7);

		//correction transactions don't post to CM
		if (correctionBadge != null && correctionBadge.length() > 0)
			return;

		// The seven-character prefix goes through getRJSFString with width 8 rather than
		// getString.
		postCribMaster(conn, starsNumber, getString(chargeDept, 4), getString(taskCenter, 3), getRJSFString(qualityDocumentPrefix, 8),
				getString(batchCode, 1) ,
				getString(chargeNumber, 18), getFillerString(' ', 6));
			}

	/**
	 * Note the parameter order: batchCode and qty come before chargeDept. serialNumber fills the
	 * 18-wide slot, and the 27 blanks leave misc and the following slots empty.
	 */
	public void postTOLabor(Connection conn, String correctionBadge, String starsNumber, String timestamp,
			String deviceId, String batchCode, 
			String qty, String chargeDept, String serialNumber,
			String taskCenter, String site) throws Exception 
			{

		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(deviceId, 6)+
				" "+
				getString(chargeDept, 4) +
				getString(batchCode, 1) +
				getRJZFString(qty, 5) +
				getString(serialNumber, 18) + 
				getFillerString(' ', 27) +
				getString(taskCenter, 3) +
				getFillerString(' ', 21) +
				getString(site, 2),//Site
				STARS_ETG_QUEUE);

		//correction transactions don't post to CM
		if (correctionBadge != null && correctionBadge.length() > 0)
			return;
		// Non-correction postings send the serial number as the crib master serial, with blank
		// operation card and TV/ship code.
		postCribMaster(conn, starsNumber, getString(chargeDept, 4), getString(taskCenter, 3), getFillerString(' ', 8),
				getString(batchCode, 1), getString(serialNumber, 18), getFillerString(' ', 6));
			}

	/**
	 * Multi labor uses costCenter where other methods use chargeDept, and workCenter in the
	 * task-center slot. Batch code is fixed at "2" and quantity at "00000".
	 */
	public void postMultiLabor(Connection conn, String starsNumber, String timestamp,
			String deviceId, String serialNumber, 
			String workCenter, String costCenter, 
			String miscData, String site) throws Exception 
			{
		// The site is converted with ETGUtilities.getETGSiteName and then given width 2, unlike
		// postDelayCode, which appends the converted name without a width.
		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(deviceId, 6)+
				" "+
				getString(costCenter, 4) +
				getString("2", 1) +
				"00000" + 
				getString(serialNumber, 18) + //serial no
				getString(miscData, 10) + //misc
				getFillerString(' ', 17) +
				getString(workCenter, 3) +
				getFillerString(' ', 21) +
				getString(ETGUtilities.getETGSiteName(site), 2), //Site
				STARS_ETG_QUEUE);

		// No correction badge is taken here, so the crib master record is always posted, with
		// batch "2" as in the ETG record.
		postCribMaster(conn, starsNumber, getString(costCenter, 4), getString(workCenter, 3), getFillerString(' ', 8),
				getString("2", 1), getString(serialNumber, 18), getFillerString(' ', 6));
			}

	/**
	 * Shop-order labor: a non-empty QarNumber takes the 10-wide misc slot in place of
	 * operationCode. TV/ship/supplement code and foreperson code follow it.
	 */
	public void postShopOrderLabor(Connection conn, String starsNumber, String timestamp,
			String deviceId, String serialNumber, 
			String workCenter, String costCenter, String foremanCode, String tvShipSuppCode, 
			String operationCode, String QarNumber, String site, String batchCode, String qty) throws Exception 
			{
		// QarNumber is tested with length() and not trim(), so a blank-only QAR number still
		// overrides operationCode here.
		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(deviceId, 6)+
				" "+
				getString(costCenter, 4) +
				getString(batchCode, 1) +
				getRJZFString(qty, 5) +
				getString(serialNumber, 18) + //serial no
				getString((QarNumber != null && QarNumber.length() > 0) ? QarNumber : operationCode, 10) + //misc
				getString(tvShipSuppCode, 6) + 
				getString(foremanCode, 4) +
				getFillerString(' ', 7) +
				getString(workCenter, 3) +
				getFillerString(' ', 21) +
				getString(ETGUtilities.getETGSiteName(site), 2),
				STARS_ETG_QUEUE);

		// The crib master record always uses operationCode (width 8) as the operation card, even
		// when a QAR number went into the ETG record, and it carries the TV/ship/supplement code.
		postCribMaster(conn, starsNumber, getString(costCenter, 4), getString(workCenter, 3), getString(operationCode, 8),
				getString(batchCode, 1) , getString(serialNumber, 18), getString(tvShipSuppCode, 6));
			}

	/**
	 * WBS element labor; the misc slot is followed by 6 and 4 blank slots where postShopOrderLabor
	 * puts TV/ship and foreperson codes.
	 */
	public void postWBSElementLabor(Connection conn, String starsNumber, String timestamp,
			String deviceId, String serialNumber, 
			String workCenter, String costCenter, 
			String miscData, String qarNumber, String operation, 
			String site, String batchCode, String qty) throws Exception 
			{
		// Only one field is populated: misc data first, then QAR, then operation.
		String miscDataQAROper = "";
		// Values that are only whitespace are skipped, so miscData "  " with qarNumber "Q1" yields
		// "Q1". If all three are blank or null, the field gets the empty string.
		if (miscData != null && miscData.trim().length() > 0)
			miscDataQAROper = miscData;
		else if (qarNumber != null && qarNumber.trim().length() > 0)
			miscDataQAROper = qarNumber;
		else if (operation != null && operation.trim().length() > 0)
			miscDataQAROper = operation;

		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(deviceId, 6)+
				" "+
				getString(costCenter, 4) +
				getString(batchCode, 1) +
				getRJZFString(qty, 5) +
				getString(serialNumber, 18) + //serial no
				getString(miscDataQAROper, 10) +
				getFillerString(' ', 6) +
				getFillerString(' ', 4) +
				getFillerString(' ', 7) +
				getString(workCenter, 3) + 
				getFillerString(' ', 21) +
				getString(ETGUtilities.getETGSiteName(site), 2), //Site
				STARS_ETG_QUEUE);

		// The crib master operation card is always the operation argument, whichever value filled
		// the ETG misc slot.
		postCribMaster(conn, starsNumber, getString(costCenter, 4), getString(workCenter, 3), 
				getString(operation, 8), getString(batchCode, 1),
				getString(serialNumber, 18), getFillerString(' ', 6));
			}

	/**
	 * Same selection and crib master record as postWBSElementLabor; the ETG record differs only in
	 * using one 17-wide filler after misc.
	 */
	public void postInternalOrderLabor(Connection conn, String starsNumber, String timestamp,
			String deviceId, String serialNumber, 
			String workCenter, String costCenter, 
			String miscData, String qarNumber, String operation, 
			String site, String batchCode, String qty) throws Exception 
			{
		// Only one field is populated: misc data first, then QAR, then operation.
		String miscDataQAROper = "";
		if (miscData != null && miscData.trim().length() > 0)
			miscDataQAROper = miscData;
		else if (qarNumber != null && qarNumber.trim().length() > 0)
			miscDataQAROper = qarNumber;
		else if (operation != null && operation.trim().length() > 0)
			miscDataQAROper = operation;
		// Whitespace-only inputs are skipped by the selection above, so an empty result still
		// reaches getString with width 10.
		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(deviceId, 6)+
				" "+
				getString(costCenter, 4) +
				getString(batchCode, 1) +
				getRJZFString(qty, 5) +
				getString(serialNumber, 18) + //serial no
				getString(miscDataQAROper, 10) +
				getFillerString(' ', 17) +
				getString(workCenter, 3) + 
				getFillerString(' ', 21) +
				getString(ETGUtilities.getETGSiteName(site), 2), //Site
				STARS_ETG_QUEUE);

		// As in the WBS method, the operation argument goes to the crib master record even when
		// misc data or the QAR number filled the ETG misc slot.
		postCribMaster(conn, starsNumber, getString(costCenter, 4), getString(workCenter, 3), 
				getString(operation, 8), getString(batchCode, 1),
				getString(serialNumber, 18), getFillerString(' ', 6));
			}

	/**
	 * Shared layout for the E036 through E046 labor types: misc data in the 10-wide slot, then 17
	 * blanks before the task center.
	 */
	public void postE036ThruE046(Connection conn, String correctionBadge, String starsNumber, String timestamp,
			String deviceId, String chargeDept, String batchCode, String qty, 
			String serialNumber, String miscData, String taskCenter, String site) throws Exception 
			{
		post2(conn, getETGHeader(starsNumber, timestamp) +
				"1B2" +
				getString(deviceId, 6)+
				" "+
				getString(chargeDept, 4) +
				getString(batchCode, 1) +
				getRJZFString(qty, 5) +
				getString(serialNumber, 18) +  
				getString(miscData, 10) + //misc
				getFillerString(' ', 17) +
				getString(taskCenter, 3) +  
				getFillerString(' ', 21) +
				getString(site, 2),//Site
				STARS_ETG_QUEUE);

		//correction transactions don't post to CM
		if (correctionBadge != null && correctionBadge.length() > 0)
			return;
		postCribMaster(conn, starsNumber, getString(chargeDept, 4), getString(taskCenter, 3),
				getFillerString(' ', 8), getString(batchCode, 1) ,
				getString(serialNumber, 18), getFillerString(' ', 6));
			}

	/**
	 * Clock record with code 0A0 instead of 1B2. It carries only the one-character clock type
	 * after the device id, followed by 78 blanks and the fixed site "LW".
	 */
	public void postClock(Connection conn, String starsNumber, String timestamp, String deviceId, String clockType) throws Exception {
		// No crib master record is posted for clock events.
		post2(conn, getETGHeader(starsNumber, timestamp) +
				"0A0" +
				getString(deviceId, 6)+
				" "+
				getString(clockType, 1) +//clock type
				getFillerString(' ', 78) +
				"LW" ,//Site
				STARS_ETG_QUEUE);
	}

	/** no Data Collection numbers to CM */
	public void postCribMaster(Connection conn, String starsNumber, String chargeDept, String taskCenter,
			String operCard, String batchCode, String serialNumber, 
			String tvShipCode) throws Exception {

		// batchCode must be non-null, because equals is called on it directly. Batch "1" replaces
		// the operation card, TV/ship code and serial number with "PRO" and ignores the caller's
		// values.
		if (batchCode.equals("1")) {
			// Layout: STARS number (6), literal "1", department (4), task center (3), then the
			// three "PRO" fields at widths 8, 6 and 18, and "99" at width 11.
			post2(conn, getString(starsNumber, 6) + 
					"1" +
					getString(chargeDept, 4) + 
					getString(taskCenter, 3) +
					getString("PRO", 8) + 
					getString("PRO", 6) + 
					getString("PRO", 18) +
					getString("99", 11),
					CRIB_MASTER_QUEUE);
		} else {

			// Every other batch code keeps the same layout but sends the caller's operation card,
			// TV/ship code and serial number in those three slots.
			post2(conn, getString(starsNumber, 6) + 
					"1" +
					getString(chargeDept, 4) + 
					getString(taskCenter, 3) +
					getString(operCard, 8) + 
					getString(tvShipCode, 6) + 
					getString(serialNumber, 18) +
					getString("99", 11),
					CRIB_MASTER_QUEUE);
		}
	}
}
