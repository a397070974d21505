/*
 * Decides whether an order still has open operations by counting matching rows in the ewi database
 * over a pooled connection. operationsOpenForOrderInSFM retries lookupOrder, lookupOrder runs the
 * count query, and closeAll releases the result set, statement and connection.
 */
package com.draravex.lmac.transactions.labor.fortworth.server.ewiDB;

import com.draravex.lmac.common.jdbc.ConnectionManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

public class ewiOrderDetails {
    static final String EWI_CONTEXT_POOL = "EwiContextPool";
    /**
     * Class-wide logger used by closeAll; operationsOpenForOrderInSFM logs through the Logger
     * passed to it.
     */
    static Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

    public ewiOrderDetails() {

    }


    public boolean operationsOpenForOrderInSFM(Logger _logger, String orderNumber) throws Exception {
        
        final String method = "ewiOrderDetails.operationsOpenForOrderInSFM";
        boolean operationsOpenInSFM = false;
        // i starts at 0 and the loop runs while i <= try_max, so lookupOrder is tried up to 11
        // times in a row with no pause.
        int try_max = 10;
        int i = 0;
        _logger.debug(method + ":QUERY, Attempting query on EwiDB for order :" + orderNumber);
        
        // retry the lookup until it succeeds or the attempts run out
        while (i <= try_max) {
            try {
                operationsOpenInSFM = lookupOrder(orderNumber);
                break;
            } catch (Exception e) {
                // Only the last failure is logged and rethrown, wrapped in a plain Exception with
                // the original message; earlier failures are dropped.
                if (i >= try_max) {
                    _logger.error(e);
                    throw new Exception("validateOpenOperationsForOrder: SQLException:"  + e.getMessage());
                }
            } finally {
                i++;
                
            }
        } //end while loop
        return operationsOpenInSFM;

    } 

    public boolean lookupOrder(String orderNumber) throws Exception {
        Connection conn = null;
        boolean lookupOrderResult = false;
        PreparedStatement _statement = null;
        ResultSet _resultSet = null;
        int orderExists =0;
        // Counts orders with the given id whose status is not C and whose plan type is not 01, 02,
        // 06 or 07.
        String query = ("select count(a.status) from wip_order a, sd_plan_header b "
                        + "where a.status <> 'C' "
                        + "and b.order_id = a.order_id "
                        + "and b.plan_type not in ('01', '02', '06', '07') and a.order_id = ?");
       
        try {
        	conn = ConnectionManager.getConnection("java:/ewi");
            _statement = conn.prepareStatement(query);
            _statement.setString(1, orderNumber);
            _resultSet = _statement.executeQuery();
    
        
            // A COUNT query returns one row even when nothing matches, so no match gives a count
            // of zero and a result of false.
            if ( _resultSet.next() ) {
                orderExists = _resultSet.getInt(1);
                
                if ( orderExists == 0 )
                    lookupOrderResult = false;
                else
                    lookupOrderResult = true;
            }
      
            
        } catch (Exception e) {
            throw e;
        } finally {
           // Runs on both success and failure, so each call hands its connection back to the
           // manager.
           closeAll(_resultSet, _statement, conn);
        }
        return lookupOrderResult;

    }


    public static void closeAll(ResultSet _resultSet, Statement _statement,
        Connection _conn) throws SQLException {
        final String method = "ewiOrderDetails closeAll";
        
        try {
            // The nested finally blocks make each close run even if the one before it throws, with
            // returnConnection always last.
            try {
                if (_resultSet != null) {
                    _resultSet.close();
                    _resultSet = null;
                }
            } finally {
                try {
                    if (_statement != null) {
                        _statement.close();
                        _statement = null;
                    }
                } finally {
                    ConnectionManager.returnConnection(_conn);
                }
            }
           
        } catch (SQLException sqlExc) {
            // A SQLException from closing is logged here instead of reaching the caller.
            log.error(method + ": validateOpenOperationsForOrder: SQLException:" + sqlExc.getMessage());
        }
    }
}
