create table t (a int primary key, b int as (a * 2) virtual, c varchar(10) generated always as (concat('x', a)) persistent,
  d varchar(10) as (case when a < 1000 then 'new' else 'used' end) virtual);
