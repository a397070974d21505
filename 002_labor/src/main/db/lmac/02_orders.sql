-- Order validation tables: read by the Marietta and Palmdale order checks, filled by the legacy
-- order drop box (LegacyOrderServer). last_update_time comes from the file name, as
-- yyyy-MM-dd HH:mm:ss.SSS.

-- Shop orders (.sof)
CREATE TABLE mso_validation_table (
  shop_order_ref VARCHAR2(20) NOT NULL,
  split_indicator VARCHAR2(4),
  model_code VARCHAR2(8),
  number_of_parts VARCHAR2(8),
  last_update_time TIMESTAMP
);

-- Tool orders (.tof)
CREATE TABLE mto_validation_table (
  tool_order_serial VARCHAR2(20) NOT NULL,
  minor_class VARCHAR2(4),
  major_class VARCHAR2(4),
  work_order VARCHAR2(8),
  item VARCHAR2(8),
  last_update_time TIMESTAMP
);

-- Work orders (.wof), as marietta/server/WorkOrder.createTable defines it
CREATE TABLE mwo_validation_table (
  major_class VARCHAR(1) NOT NULL,
  work_order VARCHAR(4) NOT NULL,
  item VARCHAR(4) NOT NULL,
  valid_labor VARCHAR(11) NOT NULL,
  last_update_time DATETIME
);
CREATE UNIQUE INDEX MWO_index_mwi ON MWO_Validation_Table (Major_Class, Work_Order, Item);

-- Jamis work orders (.jwf) and travel tool orders, read by palmdale/server WorkOrder and ToolOrder
CREATE TABLE jamis_work_order_table (
  work_order VARCHAR2(20) NOT NULL
);

CREATE TABLE jamis_tool_order_table (
  tool_order VARCHAR2(20) NOT NULL,
  part_number VARCHAR2(40),
  ada_detail VARCHAR2(80)
);
