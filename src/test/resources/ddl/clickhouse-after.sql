CREATE TABLE dept (id UInt32, name String, loc Nullable(String) DEFAULT 'here') ENGINE = MergeTree() ORDER BY id;
CREATE TABLE emp (id UInt32, name Nullable(String) COMMENT 'employee name', dept_id UInt32 DEFAULT 1) ENGINE = MergeTree ORDER BY id COMMENT 'employees';
CREATE TABLE bonus (emp_id UInt32, amount Decimal(10, 2), twice UInt64 MATERIALIZED emp_id * 2) ENGINE = ReplacingMergeTree(emp_id) ORDER BY emp_id;
CREATE DATABASE hr;
CREATE TABLE hr.staff (id UInt32, dept_id UInt32) ENGINE = MergeTree ORDER BY id;
CREATE VIEW dept_v (id UInt32, name String) AS SELECT id, name FROM dept;
