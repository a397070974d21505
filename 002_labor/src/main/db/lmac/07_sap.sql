-- SAP lookups (BaseSAPServices: getCostCenter, getWorkCenter, getOrder) and the certification
-- courses read by CertificationStatus.getCourses.

CREATE TABLE oa_cost_center (
  cost_center VARCHAR2(10),
  overhead_pool VARCHAR2(10),
  site_code VARCHAR2(4)
);

CREATE TABLE oa_work_center (
  work_center VARCHAR2(10),
  cost_center VARCHAR2(10),
  overhead_pool VARCHAR2(10),
  site_code VARCHAR2(4)
);

-- Order.select matches LTRIM(TRIM(order_number), '0'): stored numbers may carry leading zeros.
CREATE TABLE oa_order (
  order_number VARCHAR2(20),
  order_type VARCHAR2(10)
);

-- learner_id is the learner's LM peopls number; the courses come back by expiration_date.
CREATE TABLE certification_learners (
  learner_id VARCHAR2(20),
  course_code VARCHAR2(20),
  expiration_date DATE
);

CREATE TABLE certification_courses (
  course_code VARCHAR2(20),
  course_title VARCHAR2(255)
);

-- Name/value settings, e.g. CERTIFICATION_EXPIRY_DAYS (Certification.selectParameters, default 30).
CREATE TABLE parameter_table (
  parameter_name VARCHAR2(64),
  parameter_value VARCHAR2(255)
);
