-- EWI database (java:/ewi), read by the order checks through ewiOrderDetails.

-- ewiOrderDetails.lookupOrder: an order is open while a wip_order row is not closed ('C') and its
-- plan header has a plan type other than 01, 02, 06 or 07.
CREATE TABLE wip_order (
  order_id VARCHAR2(40),
  status VARCHAR2(4)
);

CREATE TABLE sd_plan_header (
  order_id VARCHAR2(40),
  plan_type VARCHAR2(4)
);
