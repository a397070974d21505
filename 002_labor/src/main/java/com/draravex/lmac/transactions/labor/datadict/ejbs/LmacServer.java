/*
 * Serves every DATA_DICTIONARY row as an array of FieldAttributes, through a stateless bean that
 * callers can reach as a local view or a remote view. getDataDictionary hands the query to
 * DataDictionary.select and copies the returned Vector into an array.
 */
package com.draravex.lmac.transactions.labor.datadict.ejbs;

import com.draravex.lmac.transactions.labor.datadict.util.DataDictionary;
import com.draravex.lmac.transactions.labor.datadict.util.FieldAttributes;

import java.util.Vector;

import javax.annotation.Resource;
import javax.ejb.LocalBean;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import org.jboss.ejb3.annotation.Clustered;

@Stateless
@Clustered
@LocalBean
@TransactionManagement(value = TransactionManagementType.BEAN)
public class LmacServer implements LmacServerRemote, LmacServerLocal {

	@Resource
	SessionContext sessionCtx = null;
	
	@Override
	public FieldAttributes[] getDataDictionary() {
		FieldAttributes[] array = null;
		DataDictionary dataDictionary = new DataDictionary();
		FieldAttributes fa = new FieldAttributes();
		Vector vector = new Vector();
		try {
			vector = dataDictionary.select();
			// If select throws, the catch hands back a zero-length array rather than null, so
			// callers can iterate the result without a null check.
			array = new FieldAttributes[vector.size()];
			for (int i=0; i<vector.size(); i++) {
				array[i] = (FieldAttributes)vector.get(i);
			}
		} catch (Exception e) {
			array = new FieldAttributes[0];
			e.printStackTrace();
		}
		return array;
	}

}
