-- Fort Worth tracking and tooling (java:/lmac): drawings, item travelers, portable and perishable
-- tools, manufacturing areas. Read by the fortworth/server lookups; traveler is also written by
-- ItemTransactions (time holds the first 11 characters of the terminal timestamp).

CREATE TABLE drawing (
  drawing_number VARCHAR2(255),
  revision VARCHAR2(255)
);

CREATE TABLE traveler (
  traveler VARCHAR2(255),
  location VARCHAR2(255),
  time VARCHAR2(255),
  employee VARCHAR2(255)
);

CREATE TABLE portable_tool (
  portable_tool_number VARCHAR2(255),
  tool_type_flag VARCHAR2(255)
);

CREATE TABLE perishable_tool (
  division_code VARCHAR2(255),
  tool_number VARCHAR2(255)
);

CREATE TABLE manufacturing_area (
  manufacturing_area VARCHAR2(255)
);
