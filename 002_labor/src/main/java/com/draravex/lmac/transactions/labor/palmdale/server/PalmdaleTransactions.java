package com.draravex.lmac.transactions.labor.palmdale.server;

import com.draravex.lmac.transactions.labor.common.server.HostUtilities;

import java.sql.Connection;
import java.util.Calendar;

public class PalmdaleTransactions extends HostUtilities
{
	/**
	 * Both postCrew and postStatus send to this queue.
	 */
	private static final String PALMDALE_QUEUE = "LmPdTxQueue";
	
	public PalmdaleTransactions()
	{
	}
	
	/**
	 * hhmm must be a full timestamp of at least 14 characters; translateTime reads characters 8 to
	 * 14. The crew suffix is the last two characters of crew.
	 */
	public void postCrew(
			Connection c, 
			String partNumber,
			String toolingOrderNumber,
			String detail,
			String homeCode,
			String crew,
			String operationCode,
			String hhmm) throws Exception
	{		
		// 3PAT <home code> <crew> then left justified of available space into 10
		String message =
			getString("T", 1) +
			getString(partNumber, 15) +
			getFillerString(' ', 3) +
			getString(detail, 7) +
			getFillerString(' ', 3) +
			getString(toolingOrderNumber, 6) +
			getFillerString(' ', 10) +
			"3PA T" +
			getString(homeCode, 6) + 
			getString(crew, 2) +
			"   " +
			"7700" +
			getString(getCrewSuffix(crew), 2) +
			getFillerString(' ', 4) +
			getString(getDayOfWeek(), 1) +
			getString(translateTime(hhmm), 4); // time conversion
		
		post2(c, message, PALMDALE_QUEUE);
	}
	
	public void postStatus(
			Connection c, 
			String partNumber,
			String detail,
			String toolingOrderNumber,
			String operationNumber,
			String operationCode,
			String hhmm) throws Exception
	{
		// Same layout as postCrew up to the tool order. After that the record carries a MISC
		// operation block instead of home code and crew.
		String message =
			getString("M", 1) +
			getString(partNumber, 15) +
			getFillerString(' ', 3) +
			getString(detail, 7) +
			getFillerString(' ', 3) +
			getString(toolingOrderNumber, 6) +
			getFillerString(' ', 10) +
			"3PA " +
			getFillerString(' ', 6) +
			"MISC" +
			getString(operationNumber, 2) +
			getFillerString(' ', 6) +
			"99" +
			getString(operationCode, 2) +
			getString(getDayOfWeek(), 1) +
			getString(translateTime(hhmm), 4); // time conversion
		
		post2(c, message, PALMDALE_QUEUE);
	}
	
	/**
	 * Translate the HHmmss part of a timestamp (positions 8 to 14) to HHxx,
	 * where xx is the elapsed part of the hour from 00 to 99.
	 * 
	 * @param hhmm timestamp
	 * @return hour followed by the hundredths of the hour
	 */
	private String translateTime(String hhmm)
	{
		// initialize out of try block
		String translatedTime = hhmm.substring(8, 10);
		// Taken before the try block, so a timestamp shorter than 14 characters throws
		// StringIndexOutOfBoundsException instead of falling back to "00".
		String minuteString = hhmm.substring(10, 12);
		String secondString = hhmm.substring(12, 14);
		try
		{
			int minutes = Integer.parseInt(minuteString);
			int seconds = Integer.parseInt(secondString);
			// For "143045" at positions 8 to 14: (30*60+45)/36 = 1845/36 = 51, giving "1451". The
			// largest value is 3599/36 = 99, so two digits are always enough.
			int calculatedTime = ((minutes * 60) + seconds) / 36; // (m * 60 + s) / (3600 / 100)
			// Pads single digits so the result stays 4 characters, e.g. 3 minutes gives 180/36 =
			// 5, written "05".
			if(calculatedTime < 10)
			{
				translatedTime += "0" + calculatedTime;
			}
			else
			{
				translatedTime += calculatedTime;
			}
		}
		catch(NumberFormatException ex)
		{
			// Minutes or seconds that are not numeric leave only the hour, followed by "00".
			translatedTime += "00";
		}
		return translatedTime;
	}
	
	/**
	 * Take a timestamp starting with "yyyyMMddHH" and return the hour of the day.
	 * 
	 * @param hhmm timestamp
	 * @return hour of the day
	 */
	private String getHourOfDay(String hhmm)
	{
		String hour = hhmm.substring(8, 10);
		return hour;
	}
	
	/**
	 * Return the current day of the week, 1 for Monday through 7 for Sunday.
	 * 
	 * @return day of the week
	 */
	private String getDayOfWeek()
	{
		// Calendar.DAY_OF_WEEK is base 1 starting with Sunday
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// shift so Monday is 1 and Sunday is 7
		--day;
		// Calendar reports Sunday as 1, which the decrement turns into 0.
		if(day == 0)
		{
			day = 7;
		}
		return (new Integer(day)).toString();
	}
	
	private String getCrewSuffix(String crew)
	{
		String suffix = "  ";
		// A null crew or one shorter than 2 characters gives two spaces. "A12" gives "12".
		if(crew != null && crew.length() >= 2)
		{
			suffix = crew.substring(crew.length() - 2);
		}
		return suffix;
	}
}
