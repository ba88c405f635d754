create or replace force editionable view emp_v as select ename, nope from emp;
