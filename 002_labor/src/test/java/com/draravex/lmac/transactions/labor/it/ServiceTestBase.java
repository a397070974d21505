package com.draravex.lmac.transactions.labor.it;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Calls the deployed war as a terminal does (GET /Bean/operation?name=value...) and reads and
 * writes the stand-in database over JDBC. bin/lmac test sets lmac.url and lmac.db.url.
 */
public abstract class ServiceTestBase {
	static final String URL = System.getProperty("lmac.url", "http://localhost:8080/lmac");
	static final String DB_URL = System.getProperty("lmac.db.url", "jdbc:h2:tcp://localhost:9092");

	/** GET path with name/value pairs as query parameters; answers the parsed JSON body. */
	static JsonNode get(String path, String... nameValues) throws Exception {
		return new ObjectMapper().readTree(body(path, nameValues));
	}

	/** GET path with name/value pairs as query parameters; answers the body as it came. */
	static String body(String path, String... nameValues) throws Exception {
		StringBuilder url = new StringBuilder(URL).append(path);
		for (int i = 0; i < nameValues.length; i += 2) {
			url.append(i == 0 ? '?' : '&').append(nameValues[i]).append('=')
				.append(URLEncoder.encode(nameValues[i + 1], "UTF-8"));
		}
		HttpURLConnection http = (HttpURLConnection) new URL(url.toString()).openConnection();
		if (http.getResponseCode() != 200) {
			throw new AssertionError(url + " answered " + http.getResponseCode());
		}
		try (InputStream in = http.getInputStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	static Connection db(String name) throws Exception {
		return DriverManager.getConnection(DB_URL + "/" + name + ";MODE=Oracle", "sa", "sa");
	}

	/** Runs one statement with parameters on the named database (lmac, relevant, ewi). */
	static void execOn(String database, String sql, Object... params) throws Exception {
		try (Connection conn = db(database); PreparedStatement st = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				st.setObject(i + 1, params[i]);
			}
			st.executeUpdate();
		}
	}

	static void exec(String sql, Object... params) throws Exception {
		execOn("lmac", sql, params);
	}

	/** Rows of a query on the main database, each a map of upper-case column name to value. */
	static List<Map<String, Object>> query(String sql, Object... params) throws Exception {
		List<Map<String, Object>> rows = new ArrayList<>();
		try (Connection conn = db("lmac"); PreparedStatement st = conn.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				st.setObject(i + 1, params[i]);
			}
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					Map<String, Object> row = new LinkedHashMap<>();
					for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
						row.put(rs.getMetaData().getColumnLabel(c).toUpperCase(), rs.getObject(c));
					}
					rows.add(row);
				}
			}
		}
		return rows;
	}

}
