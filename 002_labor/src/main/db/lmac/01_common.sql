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

-- Lookups shared by the areas: task centers, departments, charge numbers.

CREATE TABLE task_center (
  department VARCHAR2(255),
  labor_flag VARCHAR2(255),
  task_center VARCHAR2(255)
);

CREATE TABLE department (
  department VARCHAR2(255),
  overhead_pool VARCHAR2(255),
  site_code VARCHAR2(255)
);

CREATE TABLE charge_number (
  absence_flag VARCHAR2(255),
  charge_number VARCHAR2(255),
  department_section_group VARCHAR2(255),
  engineering_flag VARCHAR2(255),
  fabwip_flag VARCHAR2(255),
  indirect_flag VARCHAR2(255),
  loe_flag VARCHAR2(255),
  psr_flag VARCHAR2(255),
  qar_flag VARCHAR2(255),
  quantity VARCHAR2(255),
  start_date VARCHAR2(255),
  stop_date VARCHAR2(255),
  tooling_flag VARCHAR2(255),
  work_order_flag VARCHAR2(255)
);

-- ChargeNumber.validateChargeDepartment: a prefix's function code, listed for the departments it may charge.
CREATE TABLE charge_number_prefix (
  prefix VARCHAR2(255),
  function_code VARCHAR2(255)
);

CREATE TABLE charge_number_function (
  function_code VARCHAR2(255),
  department VARCHAR2(255)
);

-- Badge activation and suspension: Lenel badge transactions and the badge update queue.

CREATE TABLE lenel_badge_txn (
  access_purpose VARCHAR2(255),
  activate_date_time VARCHAR2(255),
  authorized_name VARCHAR2(255),
  badge_type VARCHAR2(255),
  bargaining_unit VARCHAR2(255),
  cage_code VARCHAR2(255),
  clearance VARCHAR2(255),
  clearance_expire_date_time VARCHAR2(255),
  department VARCHAR2(255),
  expire_date_time VARCHAR2(255),
  first_name VARCHAR2(255),
  glue_id VARCHAR2(255),
  issue_number VARCHAR2(255),
  last_name VARCHAR2(255),
  last_update_date_time VARCHAR2(255),
  lmpeopls_number VARCHAR2(255),
  long_prox_number VARCHAR2(255),
  middle_name VARCHAR2(255),
  physical_badge_number VARCHAR2(255),
  prox_number VARCHAR2(255),
  purge_flag VARCHAR2(255),
  sequence_num NUMBER,
  site_code VARCHAR2(255),
  team VARCHAR2(255),
  time_stamp DATE,
  unique_id VARCHAR2(255),
  update_type VARCHAR2(255),
  vendor_name VARCHAR2(255),
  vendor_name_lenel VARCHAR2(255)
);

-- LenelBadgeTxn numbers each row from this sequence (lenel_sequence.nextval).
CREATE SEQUENCE lenel_sequence;

CREATE TABLE queue_badge_update (
  access_purpose VARCHAR2(255),
  active_date_time VARCHAR2(255),
  assign_date_time VARCHAR2(255),
  authorized_name VARCHAR2(255),
  badge_activate_suspend_request VARCHAR2(255),
  badge_type VARCHAR2(255),
  cage_code VARCHAR2(255),
  clear_expir_date VARCHAR2(255),
  clearance VARCHAR2(255),
  emp_physical_badge_number VARCHAR2(255),
  expire_date_time VARCHAR2(255),
  facility_code VARCHAR2(255),
  first_name VARCHAR2(255),
  glue_id VARCHAR2(255),
  hire_date_time VARCHAR2(255),
  issue_number VARCHAR2(255),
  issue_temp_badge_request VARCHAR2(255),
  last_name VARCHAR2(255),
  last_update_date_time VARCHAR2(255),
  lmpeopls_number VARCHAR2(255),
  loan_department VARCHAR2(255),
  loan_group VARCHAR2(255),
  loan_section VARCHAR2(255),
  long_prox_number VARCHAR2(255),
  middle_name VARCHAR2(255),
  origin_site VARCHAR2(255),
  pending_badge_flag VARCHAR2(255),
  peopls_number VARCHAR2(255),
  permanent_badge_flag VARCHAR2(255),
  permanent_prox_number VARCHAR2(255),
  physical_badge_number VARCHAR2(255),
  pin_change_request VARCHAR2(255),
  pin_number VARCHAR2(255),
  print_date_time VARCHAR2(255),
  prox_number VARCHAR2(255),
  reactivation_date VARCHAR2(255),
  return_temp_badge_request VARCHAR2(255),
  server_date_time DATE,
  site_code VARCHAR2(255),
  team VARCHAR2(255),
  temporary_badge_flag VARCHAR2(255),
  tids VARCHAR2(255),
  transaction_code VARCHAR2(255),
  unique_id VARCHAR2(255),
  update_request VARCHAR2(255),
  update_source VARCHAR2(255),
  update_tids_request VARCHAR2(255),
  vendor_name VARCHAR2(255),
  vendor_name_lenel VARCHAR2(255)
);

-- Terminal field rules for LmacServer.getDataDictionary.

CREATE TABLE data_dictionary (
  is_barcode VARCHAR2(255),
  is_keyboard VARCHAR2(255),
  is_proxy VARCHAR2(255),
  l_max VARCHAR2(255),
  l_min VARCHAR2(255),
  len_max VARCHAR2(255),
  len_min VARCHAR2(255),
  s_column VARCHAR2(255),
  s_desc VARCHAR2(255),
  s_match VARCHAR2(255),
  s_match_error_text VARCHAR2(255),
  s_save_format VARCHAR2(255),
  s_type VARCHAR2(255)
);
