CREATE SCHEMA demo;
CREATE TABLE dept (deptno DECIMAL(2,0) NOT NULL, dname VARCHAR(14) UTF8 DEFAULT 'x', CONSTRAINT pk_dept PRIMARY KEY (deptno));
CREATE VIEW dept_v AS SELECT dname FROM dept;
CREATE OR REPLACE FUNCTION percentage (fraction DECIMAL, entirety DECIMAL(10,2)) RETURN VARCHAR(10)
IS
  res DECIMAL;
BEGIN
  IF entirety = 0 THEN res := NULL; ELSE res := (100*fraction)/entirety; END IF;
  RETURN res || ' %';
END percentage;
