create table t (a int primary key, b int as (a * 2) virtual, c varchar(10) generated always as (concat('x', a)) persistent,
  d varchar(10) as (case when a < 1000 then 'new' else 'used' end) virtual);
create table p (notes text, key p_prefix (notes(32)));
create index p_n on p (notes(20));
grant select, insert on ddl.t to app@localhost;
grant all privileges on ddl.* to `app`@`%` with grant option;
grant update (a), select on ddl.t to 'clerk'@'%';
grant select on lib.loan to 'clerk'@'%';
