drop index EMP_DEPTNO_IX;

drop trigger EMP_BI;

drop view EMP_V;

comment on column EMP.ENAME is '';

alter table EMP modify ENAME VARCHAR2(30);

comment on table EMP is 'Employees of the company';

create or replace function get_dname(p_deptno number) return varchar2 is
  r varchar2(30);
begin select dname into r from dept where deptno = p_deptno; return nvl(r, '?'); end;
/

alter table EMP add SAL NUMBER(7,2);

comment on column EMP.SAL is 'Monthly salary';

create trigger emp_bi before insert on emp for each row
begin :new.ename := lower(:new.ename); end;
/

create table SALGRADE (
    GRADE NUMBER(2) not null,
    LOSAL NUMBER(7,2),
    HISAL NUMBER(7,2),
    constraint PK_SALGRADE primary key(GRADE)
);

comment on table SALGRADE is 'Salary grades';

create view EMP_V as
select empno, ename, deptno from emp;

create synonym HQ_EMPLOYEES for HR.EMPLOYEES@HQ.EXAMPLE.COM;
