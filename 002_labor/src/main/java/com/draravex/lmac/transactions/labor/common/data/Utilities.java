package com.draravex.lmac.transactions.labor.common.data;

public class Utilities
{
	/**
	 * This method determines if each character in the given string is a letter.
	 * @param string The given string to check.
	 * @return Is each character in the given string a letter?
	 */
	public static boolean isAlpha(String string)
	{
		if( string != null )
		{
			for( int i = 0; i < string.length(); i++ )
			{
				if( !Character.isLetter( string.charAt( i ) ) )
					return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * This method returns the specified String of a specified length. If the original String is shorter than
	 * the specified length, blanks are included in the output so that the length of the output is equal to the
	 * specified length. If the original String is longer than the specified length, the extra characters are
	 * removed.
	 * @param in
	 * @param size The length of the expected output String.
	 * @return <out> The final output String which is of the specified length.
	 */
	public static String getString(String in, int size)
	{
		String out = "";

		StringBuffer buffer = new StringBuffer( size );
		for( int i = 0; i < size; i++ )
		{
			//If the length of the in String is less than the specified size, then add a blank instead of a letter
			if( in == null || i >= in.length() )
				buffer.append( ' ' );
			else
				buffer.append( in.charAt( i ) );
		}
		out = buffer.toString();
		return out;
	}

	/**
	 * This method returns a String of the specified length in which every character is the fillChar.
	 * @param fillChar
	 * @param size
	 * @return out The String filled with fillChar.
	 */
	public static String getFillerString(char fillChar, int size)
	{
		String out = "";

		StringBuffer buffer = new StringBuffer( size );
		for( int i = 0; i < size; i++ )
			buffer.append( fillChar );
		out = buffer.toString();
		return out;
	}

	/**
	 * 
	 * @param string
	 * @return Is each character in the string a letter or a digit?
	 */
	public static boolean isAlphaNumeric(String string)
	{
		if( string != null )
		{
			for( int i = 0; i < string.length(); i++ )
			{
				if( !Character.isLetterOrDigit( string.charAt( i ) ) )
					return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param data
	 * @param min
	 * @param max
	 * @return Is the data alphanumeric and is its length within the range given?
	 */
	public static boolean isAlphaNumeric(String data, int min, int max)
	{
		if( data != null && data.length() <= max && data.length() >= min && isAlphaNumeric( data ) )
			return true;
		return false;
	}

	/**
	 * 
	 * @param string
	 * @param specialChars
	 * @return Is each char in the string either a letter or a digit or one of the special chars listed?
	 */
	public static boolean isAlphaNumericOrSpecial(String string, String specialChars)
	{
		if( string != null )
		{
			for( int i = 0; i < string.length(); i++ )
			{
				// Check to see if each of the characters within the string are either
				// alphanumeric or one of the special chars listed.
				if( !Character.isLetterOrDigit( string.charAt( i ) )
						&& !isSpecialChar( string.charAt( i ), specialChars ) )
					return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param c
	 * @param string
	 * @return Does the char given occur in the string?
	 */
	public static boolean isSpecialChar(char c, String string)
	{
		if( string != null )
		{
			for( int i = 0; i < string.length(); i++ )
			{
				if( c == string.charAt( i ) )
					return true;
			}
			return false;
		}
		return false;
	}

	/**
	 * 
	 * @param string
	 * @return Is this string made up entirely of digits?
	 */
	public static boolean isPositiveInteger(String string)
	{
		if( string != null )
		{
			for( int i = 0; i < string.length(); i++ )
			{
				if( !Character.isDigit( string.charAt( i ) ) )
					return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param string
	 * @param min
	 * @param max
	 * @return Is the string an integer and does it fall within the given range?
	 */
	public static boolean isPositiveInteger(String string, int min, int max)
	{
		if( isPositiveInteger( string ) )
		{
			try
			{
				int value = Integer.parseInt( string );
				return ( value >= min && value <= max );
			}
			catch( NumberFormatException ex )
			{
				return false;
			}
		}
		return false;
	}

	/**
	 * 
	 * @param data
	 * @return Is the given data a string of length 1 and is it either a "Y" or an "N"?
	 */
	public static boolean validateYesNo(String data)
	{
		if( data != null && data.length() == 1
				&& ( data.equalsIgnoreCase( "Y" ) || data.equalsIgnoreCase( "N" ) ) )
			return true;
		return false;
	}

	/**
	 * This method calls rightJustifyFill() with the fill character being a zero.
	 * @param string
	 * @param size
	 * @return The filled string.
	 */
	public static String rightJustifyZeroFill(String string, int size)
	{
		return Utilities.rightJustifyFill( string, size, '0' );
	}

	/**
	 * This method fills a string with the filler character to the size specified.
	 * @param string
	 * @param size
	 * @param fill
	 * @return The string with the given filler character added to it.
	 */
	public static String rightJustifyFill(String string, int size, char fill)
	{
		if( string == null )
			string = "";
		String str = string.trim();

		int len = str.length();

		if( len > size )
			return ( str.substring( len - size ) );

		if( len == size )
			return ( str );

		StringBuffer buffer = new StringBuffer( size );
		for( int i = 0; i < size; i++ )
		{
			if( i >= size - len )
				buffer.append( str.charAt( i - ( size - len ) ) );
			else
				buffer.append( fill );
		}
		return ( buffer.toString() );
	}

	/**
	 * This method calls leftJustifyFill() with the fill character being a blank.
	 * @param string
	 * @param size
	 * @return The filled string.
	 */
	public static String leftJustifyBlankFill(String string, int size)
	{
		return Utilities.leftJustifyFill( string, size, ' ' );
	}

	/**
	 * This method fills a string with the filler character to the size specified.
	 * @param string
	 * @param size
	 * @param fill This contains the character to be used for filling.
	 * @return The filled string.
	 */
	public static String leftJustifyFill(String string, int size, char fill)
	{
		if( string == null )
			string = "";
		String str = string.trim();

		int len = str.length();

		if( len > size )
			return ( str.substring( len - size ) );

		if( len == size )
			return ( str );

		StringBuffer buffer = new StringBuffer( size );
		for( int i = 0; i < size; i++ )
		{
			if( i < len )
				buffer.append( str.charAt( i ) );
			else
				buffer.append( fill );
		}
		return ( buffer.toString() );
	}

	/**
	 * 
	 * @param date
	 * @return Is the given date in the expected Julian format of yyddd in which the year is given by the first
	 *         two digits and the day is given by the last three digits?
	 */
	public static boolean isJulianDate(String date)
	{
		return ( date != null && date.length() == 5 && isPositiveInteger( date.substring( 0, 2 ) ) && isPositiveInteger(
				date.substring( 2 ), 1, 366 ) );
	}

	/**
	 * 
	 * @param date
	 * @return Is the date in the format MM/DD with a day that fits the month?
	 */
	public static boolean isTransactionDate(String date)
	{
		boolean b = false;

		if( date != null && date.length() == 5 && date.charAt( 2 ) == '/'
				&& isPositiveInteger( date.substring( 0, 2 ), 1, 12 )
				&& isPositiveInteger( date.substring( 3 ), 1, 31 ) )
		{
			try
			{
				int mon = Integer.parseInt( date.substring( 0, 2 ) );
				int day = Integer.parseInt( date.substring( 3 ) );

				if( mon == 2 )
				{
					if( day <= 29 )
						b = true;
				}
				else if( mon == 4 || mon == 6 || mon == 9 || mon == 11 )
				{
					if( day <= 30 )
						b = true;
				}
				else
					b = true;
			}
			catch( NumberFormatException ex )
			{
			}
		}

		return b;
	}

	/**
	 * 
	 * @param time
	 * @return Is the time valid: i.e., is the hour between 0 and 23, and the minute between 0 and 59?
	 */
	public static boolean isTransactionTime(String time)
	{
		return ( time != null
				&& time.length() == 4
				&& isPositiveInteger( time.substring( 0, 2 ), 0, 23 ) && isPositiveInteger( time.substring( 2 ), 0, 59 ) );
	}

	// -----------------------------------------------------
	// Strip the first 4 chars of the R.A. #
	public static String trimPreambleFromDeviceId(String data, int length)
	{
		String str = "";

		// Get a part of the string that is <= <length> long:
		if( data != null )
		{
			if( data.length() < 4 )
				str = data;
			else
				str = data.substring( 4 );
		}
		if( str.length() > length )
		{
			// If it is a Win terminal, use right <length> characters of data.
			if( data.startsWith( "WIN:" ) )
				str = str.substring( str.length() - length );
			else
				// Otherwise, use left <length> characters of data.
				str = str.substring( 0, length );
		}

		// Pad the string to <length> characters with blanks
		return ( leftJustifyBlankFill( str, length ) );
	}

	/**
	 * 
	 * @param proxNumber
	 * @return proxNumber is long facility code: short prox number
	 * @throws Exception
	 */
	public static boolean isLongProxNumber(String proxNumber) throws Exception
	{
		try
		{
			if( proxNumber == null )
			{
				return false;
			}

			if( proxNumber.trim().length() > 0 )
			{
				if( proxNumber.indexOf( "." ) > 0 )
				{
					String facilityCode = proxNumber.substring( 0, proxNumber.indexOf( "." ) );
					String shortProxNumber = proxNumber.substring( proxNumber.indexOf( "." ) + 1,
							proxNumber.length() );
					Integer.parseInt( facilityCode );
					Integer.parseInt( shortProxNumber );
					return true;
				}
				else
					return false;
			}
			else
				return false;
		}
		catch( Exception e )
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 
	 * @param facilityCodeStr
	 * @param proxNumberStr
	 * @return long ProxNumber calculated from the facility code + short ProxNumber,
	 * long ProxNumber = short ProxNumber + ( facility code X 2 ** 20 )
	 * @throws Exception
	 */
	public static String calculateLongProxNumber(String facilityCodeStr, String proxNumberStr) throws Exception
	{
		String longProxStr = "";
		int calc_shift_number = 1048576;
		int longProx = 0;
		int shortProx = 0;
		int facilityCode = 0;

		// Check not null inputs
		if( facilityCodeStr != null && !facilityCodeStr.trim().equals( "" ) && proxNumberStr != null
				&& !proxNumberStr.trim().equals( "" ) )
		{
			shortProx = Integer.parseInt( proxNumberStr.trim() );
			facilityCode = Integer.parseInt( facilityCodeStr.trim() );

			// Calculate long proximity number, longProx = shortProx + (facilityCode * 2**20)
			longProx = shortProx + ( facilityCode * calc_shift_number );

			longProxStr = Integer.toString( longProx );
		}

		return longProxStr;
	}

	/**
	 * 
	 * @param proxNumberStr
	 * @return long ProxNumber
	 * @throws Exception
	 */
	public static String calculateLongProxNumber(String proxNumberStr) throws Exception
	{
		String longProxStr = "";
		boolean valid_str = proxNumberStr != null && !proxNumberStr.trim().equals( "" );
		try
		{
			if( valid_str )
			{
				// Input already contains facilityCode and shortProxNumber
				if( isLongProxNumber( proxNumberStr ) )
				{
					// split input into facility code & short prox number	
					int index = proxNumberStr.indexOf( "." );
					longProxStr = calculateLongProxNumber( proxNumberStr.substring( 0, index ),
							proxNumberStr.substring( index + 1, proxNumberStr.length() ) );
				}
				else
				{
					// Input only contains short proximity number
					int proxNumber = Integer.parseInt( proxNumberStr.trim() );

					if( proxNumber < 1048576 )
					{ // If inputNumber is less than 2**20 then add facility code
						String facilityCode = "";
						if( proxNumber < 500000 )
							facilityCode = "66";
						else
							facilityCode = "1257";

						longProxStr = calculateLongProxNumber( facilityCode, proxNumberStr );
					}
					else
					{
						longProxStr = proxNumberStr;
					}
				}
			}
		}
		catch( NumberFormatException nfex )
		{ // not numeric: keep the input as it is
			longProxStr = proxNumberStr;
		}

		return longProxStr;
	}

	/**
	 * 
	 * @param proxNumberStr
	 * @return the short prox number if the input is a long prox number, otherwise the input
	 * @throws Exception
	 */
	public static String getShortProxNumber(String proxNumberStr) throws Exception
	{
		String shortProxStr = proxNumberStr;

		boolean valid_str = proxNumberStr != null && !proxNumberStr.trim().equals( "" );
		if( valid_str && isLongProxNumber( proxNumberStr ) )
		{
			try
			{
				// split input into facility code & short prox number	
				int index = proxNumberStr.indexOf( "." );
				shortProxStr = proxNumberStr.substring( index + 1, proxNumberStr.length() );
			}
			catch( NumberFormatException nfex )
			{
			}
		}
		return shortProxStr;
	}
}
