package com.draravex.lmac.common.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Hands out pooled connections from the container's data sources, looked up by JNDI name.
 * getConnection() gives the default data source; the others are named, e.g. "java:/relevant".
 */
public class ConnectionManager
{
	public static final String DEFAULT_DATA_SOURCE = "java:/lmac";

	public static Connection getConnection() throws NamingException, SQLException
	{
		return getConnection(DEFAULT_DATA_SOURCE);
	}

	public static Connection getConnection(String dataSourceName) throws NamingException, SQLException
	{
		DataSource dataSource = (DataSource) new InitialContext().lookup(dataSourceName);
		return dataSource.getConnection();
	}

	/** Closing a pooled connection hands it back to the pool; null is ignored. */
	public static void returnConnection(Connection conn)
	{
		if (conn != null)
		{
			try
			{
				conn.close();
			}
			catch (SQLException e)
			{
			}
		}
	}

	public static void commit(Connection conn) throws SQLException
	{
		conn.commit();
	}

	public static void rollback(Connection conn) throws SQLException
	{
		conn.rollback();
	}
}
