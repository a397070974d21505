-- Fort Worth labor (AOIL/OIL/NonOIL, Misc, QAR, PIN, tooling, work accomplished, exception
-- correction): the postings write only the queue tables of 01_common.sql. ToolingTOLabor's
-- validateChargeDepartment joins a charge number prefix to the departments its function allows.

CREATE TABLE IF NOT EXISTS charge_number_prefix (
  prefix VARCHAR2(255),
  function_code VARCHAR2(255)
);

CREATE TABLE IF NOT EXISTS charge_number_function (
  department VARCHAR2(255),
  function_code VARCHAR2(255)
);
