/*
 * Provides two trivial operations through a stateless bean: foo always returns null, and echo
 * returns its param unchanged, so a call to echo shows the query value arriving intact.
 */
package com.draravex.lmac.transactions.labor.common.ejbs;

import javax.annotation.Resource;
import javax.ejb.LocalBean;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.ws.rs.QueryParam;

import org.jboss.ejb3.annotation.Clustered;

@Stateless
@Clustered
@LocalBean
@TransactionManagement(value=TransactionManagementType.BEAN)
public class test implements testRemote, testLocal {
	
	@Resource SessionContext sessionCtx = null;

	public String foo(@QueryParam("param")String param){
		
		return null;
	
	}

	public String echo(@QueryParam("param")String param){
		return param;
	}
	
}
