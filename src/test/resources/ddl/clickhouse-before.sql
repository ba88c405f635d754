CREATE TABLE dept (id UInt32, name String) ENGINE = MergeTree() ORDER BY id;
CREATE TABLE emp (id UInt32, name String COMMENT 'employee name', dept_id UInt32) ENGINE = MergeTree ORDER BY id COMMENT 'staff';
