-- Main database (java:/lmac): employees, badges and the queue tables the postings write.
-- Dates and times are kept as the code reads them: strings such as yyyyMMddHHmm.

CREATE TABLE employee (
  badge_type VARCHAR2(255),
  bargaining_unit VARCHAR2(255),
  direct_indirect VARCHAR2(255),
  expire_date VARCHAR2(255),
  facility_code VARCHAR2(255),
  first_name VARCHAR2(255),
  glue_id VARCHAR2(255),
  hire_date VARCHAR2(255),
  issue_date VARCHAR2(255),
  issue_number VARCHAR2(255),
  last_name VARCHAR2(255),
  lmpeopls_number VARCHAR2(255),
  loan_department VARCHAR2(255),
  loan_group VARCHAR2(255),
  loan_section VARCHAR2(255),
  long_prox_number VARCHAR2(255),
  middle_name VARCHAR2(255),
  nt_login_id VARCHAR2(255),
  occupation VARCHAR2(255),
  pay_code VARCHAR2(255),
  peopls_number VARCHAR2(255),
  physical_badge_number VARCHAR2(255),
  pin_number VARCHAR2(255),
  prox_number VARCHAR2(255),
  shift VARCHAR2(255),
  site_code VARCHAR2(255),
  ssn VARCHAR2(255),
  stars_number VARCHAR2(255),
  suspend_date VARCHAR2(255),
  tc1 VARCHAR2(255),
  tc2 VARCHAR2(255),
  tc3 VARCHAR2(255),
  tc4 VARCHAR2(255),
  tc5 VARCHAR2(255),
  tc6 VARCHAR2(255),
  tc7 VARCHAR2(255),
  team VARCHAR2(255),
  temp_badge_assigned VARCHAR2(255),
  temporary_badge_flag VARCHAR2(255),
  tids VARCHAR2(255)
);

CREATE TABLE temporary_badge (
  assign_date_time VARCHAR2(255),
  emp_physical_badge_number VARCHAR2(255),
  expire_date_time VARCHAR2(255),
  facility_code VARCHAR2(255),
  glue_id VARCHAR2(255),
  issue_number VARCHAR2(255),
  long_prox_number VARCHAR2(255),
  permanent_prox_number VARCHAR2(255),
  physical_badge_number VARCHAR2(255),
  prox_number VARCHAR2(255),
  site_code VARCHAR2(255),
  ssn VARCHAR2(255)
);

CREATE TABLE pending_badge (
  access_purpose VARCHAR2(255),
  authorized_name VARCHAR2(255),
  badge_type VARCHAR2(255),
  bargaining_unit VARCHAR2(255),
  cage_code VARCHAR2(255),
  clearance VARCHAR2(255),
  clearance_expire_date_time VARCHAR2(255),
  department VARCHAR2(255),
  expire_date_time VARCHAR2(255),
  facility_code VARCHAR2(255),
  first_name VARCHAR2(255),
  glue_id VARCHAR2(255),
  hire_date_time VARCHAR2(255),
  issue_number VARCHAR2(255),
  last_name VARCHAR2(255),
  lmpeopls_number VARCHAR2(255),
  long_prox_number VARCHAR2(255),
  middle_initial VARCHAR2(255),
  physical_badge VARCHAR2(255),
  print_date_time VARCHAR2(255),
  prox_number VARCHAR2(255),
  site_code VARCHAR2(255),
  ssn VARCHAR2(255),
  team VARCHAR2(255),
  vendor_name VARCHAR2(255),
  vendor_name_lenel VARCHAR2(255)
);

-- Every queue shares this table; queue_name tells them apart (LmTxQueue, LmStarsETGQueue, ...).
CREATE TABLE queue_transaction (
  id IDENTITY,
  record VARCHAR2(4000),
  queue_name VARCHAR2(64)
);

CREATE TABLE queue_f16_transaction (
  client_date_time VARCHAR2(255),
  f16_header VARCHAR2(4000),
  f16_record VARCHAR2(4000),
  input_prox_number VARCHAR2(255),
  peopls_number VARCHAR2(255),
  server_timestamp DATE,
  site_code VARCHAR2(255),
  terminal_id VARCHAR2(255),
  transaction_class VARCHAR2(255),
  transaction_id VARCHAR2(255),
  transaction_name VARCHAR2(255),
  transaction_source VARCHAR2(255)
);
