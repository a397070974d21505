/*
 * Looks up cost centers, work centers and orders, each through a new server object of the matching
 * type, and returns its select result as is. All three follow one pattern: any exception is caught
 * and replaced by an empty record flagged as failed with the supervisor-contact message. Callers
 * therefore check the success flag rather than catching exceptions. A null from select is passed
 * through unchanged.
 */
package com.draravex.lmac.transactions.labor.common.services;

import com.draravex.lmac.transactions.labor.sap.data.CostCenterRecord;
import com.draravex.lmac.transactions.labor.sap.data.OrderRecord;
import com.draravex.lmac.transactions.labor.sap.data.WorkCenterRecord;
import com.draravex.lmac.transactions.labor.sap.server.CostCenter;
import com.draravex.lmac.transactions.labor.sap.server.Order;
import com.draravex.lmac.transactions.labor.sap.server.WorkCenter;

public class BaseSAPServices
    extends BaseEJBServices {
    public BaseSAPServices() {
    }

    public CostCenterRecord getCostCenter(String costCenter) {
        CostCenterRecord record = null;
        try {
            CostCenter cc = new CostCenter();
            record = cc.select(costCenter);
        }
        catch (Exception e) {
            record = new CostCenterRecord();
            record.setSuccess(false);
            record.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
        }
        return record;
    }

    public WorkCenterRecord getWorkCenter(String workCenter) {
        WorkCenterRecord record = null;
        try {
            WorkCenter wc = new WorkCenter();
            record = wc.select(workCenter);
        }
        catch (Exception e) {
            record = new WorkCenterRecord();
            record.setSuccess(false);
            record.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
        }
        return record;
    }

    public OrderRecord getOrder(String orderNumber) {
        OrderRecord record = null;
        try {
            Order order = new Order();
            record = order.select(orderNumber);
        }
        catch (Exception e) {
            record = new OrderRecord();
            record.setSuccess(false);
            record.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
        }
        return record;
    }
}
