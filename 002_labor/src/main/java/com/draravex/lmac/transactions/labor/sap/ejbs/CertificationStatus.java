/*
 * Stateless bean that answers getCourses from its local and remote views. It reads a day count
 * with Certification.selectParameters and passes that count, with the badge holder's number, to
 * Certification.select. The courses found are copied into an array inside a CertificationInfo
 * marked successful. Any exception instead yields a fresh CertificationInfo with success false and
 * a fixed message. The bean manages its own transactions, but this method opens none.
 */
package com.draravex.lmac.transactions.labor.sap.ejbs;

import com.draravex.lmac.transactions.labor.common.services.BaseSAPServices;
import com.draravex.lmac.transactions.labor.sap.data.CertificationInfo;
import com.draravex.lmac.transactions.labor.sap.data.CertificationRecord;
import com.draravex.lmac.transactions.labor.sap.server.Certification;

import java.util.Vector;

import javax.annotation.Resource;
import javax.ejb.LocalBean;
import javax.ejb.SessionContext;
import javax.ejb.Stateless;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;
import javax.ws.rs.QueryParam;

import org.jboss.ejb3.annotation.Clustered;

/**
 * Session Bean implementation class CertificationStatus
 */
@Stateless
@LocalBean
@Clustered
@TransactionManagement( TransactionManagementType.BEAN )
public class CertificationStatus extends BaseSAPServices implements CertificationStatusRemote, CertificationStatusLocal
{
    @Resource
    SessionContext sessionCtx = null;

    @Override
    public CertificationInfo getCourses(
			@QueryParam("lmPeoplsNumber") String lmPeoplsNumber
			)
    {
    	Certification   certification   = new Certification();
		CertificationInfo certificationInfo = new CertificationInfo();

		try
		{
			int   ndays = 0;    
			// Get the user parameter values.
			ndays = certification.selectParameters();
			Vector<CertificationRecord> courses = null;
			// Look up the courses for the badge holder

			courses = certification.select(lmPeoplsNumber, ndays);

			// Sized from the vector so that toArray fills this array in place rather than
			// allocating a new one.
			CertificationRecord courseArray[] =  new CertificationRecord[courses.size()];
			courses.toArray(courseArray);
			

			certificationInfo.setSuccess(true);
			certificationInfo.setCourses( courseArray );
		}
		catch (Exception e)
		{
			e.printStackTrace();
			
	    	certificationInfo = new CertificationInfo();
	    	certificationInfo.setSuccess(false);
			certificationInfo.setMessage("CONTACT SUPERV - DATA ACCESS ERROR");
		}
		return certificationInfo;
	}
}
