package com.draravex.lmac.transactions.labor.common.server.sentry;

import com.draravex.lmac.transactions.labor.palmdale.server.WorkOrder;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Vector;

public class JamisWorkOrderRef extends OrderType {

	public static final String JAMIS_WORK_ORDER_EXT = ".jwf";
	private WorkOrder wo_ = null;

	public JamisWorkOrderRef() {
		wo_ = new WorkOrder();
	}


/**
 * enables batching when the connection is an Oracle one
 */
	public void prepareTransaction(Connection conn) throws SQLException {
		super.prepareTransaction(conn);
		// Matches any driver connection class whose name contains "oracle" in any case; other
		// drivers keep batching off.
		if (conn.getClass().getName().toUpperCase().indexOf("ORACLE") != -1)
			setBatchEnabled(true);
	}


	public void purgeTable() {
		try {
			// A purge failure is passed on, so loading does not go ahead over whatever rows remain.
			wo_.purgeTable();
		}
		catch (Exception rpeExc) {
			throw new RuntimeException(rpeExc);
		}
	}


	public void processRecord(String record, String argNotUsed) throws Exception,
								ParseException, SQLException {
		// Each record is trimmed and inserted with the BATCH_NOT_SUPPORTED mode.
		wo_.insert(conn, record.trim(), BATCH_NOT_SUPPORTED);
	}

/**
 * batch insert for Oracle
 */
	public Vector batchRecords(Vector records) {

		String sqlInsertText = "insert into jamis_work_order_table (Work_Order) values (?)";
		// A null travelTsoRef binds each record as the single parameter.
		return DropBoxUtils.batchInsert(conn, records, sqlInsertText, null);
	}

}
