/*
 * Reads and writes rows of mso_validation_table, keyed by shop order reference, split indicator
 * and model code, and decides whether a shop order string names a usable order. The insert,
 * delete, update, exists and select methods all run on a Connection supplied by the caller and do
 * not commit or return it. validShopOrder is the only method that fetches its own connection, and
 * it uses select for orders that the charge-number lookup does not handle.
 */
package com.draravex.lmac.transactions.labor.marietta.server;

import com.draravex.lmac.common.jdbc.ConnectionManager;
import com.draravex.lmac.transactions.labor.common.data.ChargeNumberRecord;
import com.draravex.lmac.transactions.labor.common.server.ChargeNumber;
import com.draravex.lmac.transactions.labor.marietta.data.ShopOrderRecord;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;

public class ShopOrder{
    /**
     * Written to only by validShopOrder, to record the exception that made it report an order as
     * invalid.
     */
    Logger log = Logger.getLogger("com.draravex.lmac.shop_floor_client");

    public ShopOrder(){
    }

    /**
     * Adds one row with all five columns bound as strings, including the part count and the update
     * time.
     */
    public void insert(Connection conn, String shopOrderRef, String splitIndicator, String modelCode, 
                       String numOfParts, String lastUpdateTime)
        throws Exception, SQLException{

            PreparedStatement _statement;
            _statement = conn.prepareStatement("insert into mso_validation_table " +
                        "(shop_order_ref, split_indicator, model_code, number_of_parts, last_update_time)" +
                        " values (?, ?, ?, ?, ?)");
            _statement.setString(1, shopOrderRef);
            _statement.setString(2, splitIndicator);
            _statement.setString(3, modelCode);
            _statement.setString(4, numOfParts);
            _statement.setString(5, lastUpdateTime);
            _statement.execute();
            _statement.close();
    }

    /**
     * Removes every row matching all three key columns; matching no row raises no error.
     */
    public void delete(Connection conn, String shopOrderRef, String splitIndicator, String modelCode) throws 
      Exception, SQLException {
            PreparedStatement _statement;
            _statement = conn.prepareStatement("delete from mso_validation_table where shop_order_ref = ? and " +
                        " split_indicator = ? and " +
                        " model_code = ?");
            _statement.setString(1, shopOrderRef);
            _statement.setString(2, splitIndicator);
            _statement.setString(3, modelCode);
            _statement.execute();
            _statement.close();

      }

    /**
     * Fetches the row for the key carried by the record, or returns null when no row matches.
     */
    public ShopOrderRecord select(Connection conn, ShopOrderRecord so) throws Exception {
        ResultSet rs = null;
        PreparedStatement statement = null;
        String sql;
        ShopOrderRecord retSO = null;

        try{
            String splitIndicator = null;

            sql = "select shop_order_ref, split_indicator, model_code, number_of_parts, last_update_time " +
                "from mso_validation_table where shop_order_ref = ? and " +
                " model_code = ? and " +
                " split_indicator = ?";


            // Null or empty split indicators are bound as a single blank, so a record with split
            // "" is queried with " ". exists and update bind the split exactly as given.
            if ((so.getSplitIndicator()==null) || (so.getSplitIndicator().equals("")))
                splitIndicator = " ";
            else
                splitIndicator = so.getSplitIndicator();
             statement = conn.prepareStatement(sql);

            statement.setString(1, so.getShopOrderRef());
            statement.setString(2, so.getModelCode());
            statement.setString(3, splitIndicator);

            rs = statement.executeQuery();

            // The break keeps only the first row the query yields, and retSO stays null when the
            // result set is empty.
            while(rs.next()) {
                retSO = new ShopOrderRecord();
                retSO.setShopOrderRef(rs.getString(1));
                retSO.setSplitIndicator(rs.getString(2));
                retSO.setModelCode(rs.getString(3));
                retSO.setNumberOfParts(rs.getString(4));
                retSO.setLastUpdateTime(rs.getString(5));
                break;
            }

            rs.close();
            statement.close();

            return(retSO);
        }
        catch (SQLException ex) {
            // Any database failure reaches the caller as a plain Exception whose message starts
            // with "exists:".
            throw new Exception("exists: SQLException:" + ex.getMessage());
        }
    }

    /**
     * Returns true when at least one row matches all three key values exactly as passed.
     */
    public boolean exists(Connection conn, String shopOrderRef, String splitIndicator, String modelCode)
        throws Exception{
        boolean exist = false;
        try{

            PreparedStatement _statement =
                conn.prepareStatement("select Shop_Order_Ref from MSO_Validation_Table where Shop_Order_Ref = ? " +
                                      "and Split_Indicator = ? " +
                                      "and Model_Code = ?");
            _statement.setString(1, shopOrderRef);
            _statement.setString(2, splitIndicator);
            _statement.setString(3, modelCode);
            ResultSet _resultSet = _statement.executeQuery();
            if (_resultSet.next())
                exist = true;
            else
                exist = false;
            _resultSet.close();
            _statement.close();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
            throw new Exception("exists: SQLException:" + ex.getMessage());
        }

        return exist;
    }

    /**
     * Sets the part count and update time on every row matching the key; no match leaves the table
     * unchanged and raises no error.
     */
    public void update(Connection conn, String shopOrderRef, String splitIndicator, String modelCode,
         String numOfParts, String lastUpdateTime)
        throws Exception, SQLException{

        PreparedStatement _statement;
        _statement = conn.prepareStatement(" UPDATE MSO_Validation_Table SET Number_of_Parts = ?, Last_Update_Time = ? " +
                    "WHERE Shop_Order_Ref = ? and Split_Indicator = ? and Model_Code = ?");
        _statement.setString(1, numOfParts);
        _statement.setString(2, lastUpdateTime);
        _statement.setString(3, shopOrderRef);
        _statement.setString(4, splitIndicator);
        _statement.setString(5, modelCode);
        _statement.executeUpdate();
        _statement.close();
    }

    /**
     * Returns false on every path except the two checks below that succeed, including the case
     * where the string cannot be converted.
     */
    public boolean validShopOrder(String soString){
        boolean valid = false;
        Connection conn =  null;
        try{

            // The connection is handed back in the finally block whether validation succeeds or
            // throws.
            conn = ConnectionManager.getConnection();
            ChargeNumber cn = new ChargeNumber();
            ChargeNumberRecord cnRec = null;
            ShopOrderRecord so = ShopOrderRecord.convert(soString);
            ShopOrderRecord currentSO = null;
            ShopOrder shopOrder = new ShopOrder();

            if(so != null){
                    // Orders starting with B, W, S, F or L are checked against charge numbers, not
                    // against the validation table.
                    if(so.getShopOrderRef().startsWith("B") ||
                                so.getShopOrderRef().startsWith("W")||
                                  so.getShopOrderRef().startsWith("S") ||
                                    so.getShopOrderRef().startsWith("F")||
                                      so.getShopOrderRef().startsWith("L")){
                        cnRec = cn.select(so.getShopOrderRef());
                        // A charge-number match counts only if the lookup succeeded and its fabwip
                        // flag is present and is not a single blank.
                        if((cnRec != null) && cnRec.getSuccess() && 
                          (cnRec.getFabwipFlag() != null) && !cnRec.getFabwipFlag().equals(" ")){
                                valid = true;   //valid B, W, S, F, or L Order
                        }
                        else{
                            valid = false;
                        }
                    }
                    else{
                            // Every other prefix is valid only when select finds a matching row in
                            // mso_validation_table.
                            currentSO = shopOrder.select(conn, so);
                            if(currentSO == null){
                                valid = false;
                            }
                            else{
                                    valid = true;
                            }
                    }
            }
        }
        catch (Exception e){
            // Errors from the charge-number lookup, the parse or SQL are logged and turn into a
            // false result, not an exception.
            log.error("ShopOrder ValidShopOrder: " + e.toString());
            valid = false;
        }
        finally {
            ConnectionManager.returnConnection(conn);
        }
        return valid;
    }
}
