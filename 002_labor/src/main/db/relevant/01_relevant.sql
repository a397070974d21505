-- Relevant shop-floor database (java:/relevant), read through palmdale/server/relevantDB.
-- Dates are DATE columns: the inquiry cuts them by position from their yyyy-MM-dd text.

-- Orders: iws (work order header), wsq (order status), ism (routing), joined on division and order
CREATE TABLE iws (
  iws_div VARCHAR2(4),
  iws_orderno VARCHAR2(20),
  iws_itemno VARCHAR2(30),
  iws_ordsrc VARCHAR2(1),
  iws_ordsts VARCHAR2(2),
  iws_ordacct VARCHAR2(20),
  iws_projno VARCHAR2(20),
  iws_qtyreq NUMBER,
  iws_type VARCHAR2(4)
);

CREATE TABLE wsq (
  wsq_div VARCHAR2(4),
  wsq_orderno VARCHAR2(20),
  wsq_stopoper VARCHAR2(4),
  wsq_holdsts VARCHAR2(2),
  wsq_holddte DATE,
  wsq_holdresp VARCHAR2(6),
  wsq_curop VARCHAR2(4),
  wsq_curwctr VARCHAR2(8),
  wsq_lastlabop VARCHAR2(4),
  wsq_lastwctr VARCHAR2(8),
  wsq_labordte DATE,
  wsq_lastemp VARCHAR2(6),
  wsq_expedite VARCHAR2(1)
);

CREATE TABLE ism (
  ism_div VARCHAR2(4),
  ism_orderno VARCHAR2(20),
  ism_rtgprinted VARCHAR2(1)
);

-- Operations of an order; won_opocid ' ' is an open operation, won_insp I or B an inspection
CREATE TABLE won (
  won_div VARCHAR2(4),
  won_orderno VARCHAR2(20),
  won_operno VARCHAR2(4),
  won_opocid VARCHAR2(4),
  won_wctr VARCHAR2(8),
  won_pcoutqty NUMBER DEFAULT 0,
  won_pcinqty NUMBER DEFAULT 0,
  won_acpdte DATE,
  won_acsdte DATE,
  won_puserid VARCHAR2(6),
  won_iuserid VARCHAR2(6),
  won_insp VARCHAR2(1)
);

-- Employees. Employee.java writes its type and division literals in double quotes ("E", "L",
-- "XX"), string literals in the Relevant database's SQL; here they name these constant columns.
CREATE TABLE hme (
  hme_div VARCHAR2(4),
  hme_employee VARCHAR2(6),
  hme_lname VARCHAR2(20),
  hme_etype VARCHAR2(1),
  E VARCHAR2(1) AS 'E',
  L VARCHAR2(1) AS 'L',
  XX VARCHAR2(2) AS 'XX'
);

-- Supervisors (badges of three characters or fewer)
CREATE TABLE sup (
  sup_userno VARCHAR2(3),
  sup_desc VARCHAR2(20)
);

-- Work centers, and the division map tried when fwc has no row in the order's division
CREATE TABLE fwc (
  fwc_div VARCHAR2(4),
  fwc_wctr VARCHAR2(8),
  fwc_dept VARCHAR2(4),
  fwc_status VARCHAR2(1)
);

CREATE TABLE scf (
  scf_div VARCHAR2(4),
  scf_fwcdiv VARCHAR2(4)
);

-- Hold status codes; fhc_sosupdate N marks a status a terminal may not enter
CREATE TABLE fhc (
  fhc_holdsts VARCHAR2(2),
  fhc_sosupdate VARCHAR2(1)
);

-- Error messages by code, the text of every refused ("r") reply
CREATE TABLE emc (
  emc_errorcode VARCHAR2(4),
  emc_descrip VARCHAR2(40)
);
