select ename from emp where empno = 7839;
select *
  from missing_table;
create or replace procedure raise_salary(p_id number) as
begin
  update emp set sal = sal * 1.1 where empno = p_id
  commit;
end;
/
select count(*) as n from emp;
