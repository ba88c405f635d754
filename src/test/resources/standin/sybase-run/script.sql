select name from sysobjects where id = 1;
select name
  from sysobjects
  wher id = 2;
select 3 as c;
