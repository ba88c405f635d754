---- Now ----
select getdate() as now

---- ListDatabases ----
select convert(bigint, d.dbid) as id, d.name
from master.dbo.sysdatabases d
order by case when d.dbid = db_id() then 0 else 1 end, d.dbid

---- ListSchemas ----
select convert(bigint, u.uid) as id, u.name
from dbo.sysusers u
where u.uid < 16384 and (u.uid = user_id() or exists (select 1 from dbo.sysobjects o where o.uid = u.uid))
order by case when u.uid = user_id() then 0 else 1 end, u.uid

---- RetrieveSchemas ----
select u.uid as id, u.name
from dbo.sysusers u
where u.uid < 16384
order by u.uid

---- RetrieveMajorNames ----
select o.id, substring(o.type, 1, 1) as type, o.name, o.schemacnt as state_nr
from dbo.sysobjects o
where o.uid = ? and o.type in ('U ', 'V ', 'P ', 'SF')
order by o.id

---- RetrieveLogins ----
select l.suid as id, l.name, l.dbname as default_db, l.language, l.fullname, l.procid
from master.dbo.syslogins l
order by l.suid

---- RetrieveUsers ----
select u.uid as id, u.name, u.suid as login_id, u.gid as group_id
from dbo.sysusers u
where u.uid < 16384
order by u.uid

---- RetrieveSchemaGrants ----
select p.uid as user_id, p.id as object_id, v.name as permission, p.protecttype as type, p.columns
from dbo.sysprotects p
join dbo.sysobjects o on o.id = p.id
join master.dbo.spt_values v on v.type = 'T' and v.number = p.action
where o.uid = ?
order by p.id, p.uid, p.action

---- RetrieveDatabaseGrants ----
select p.uid as user_id, p.id as object_id, v.name as permission, p.protecttype as type, p.columns
from dbo.sysprotects p
join master.dbo.spt_values v on v.type = 'T' and v.number = p.action
where p.id = 0
order by p.uid, p.action

---- RetrieveRoles ----
select r.srid as id, r.name
from master.dbo.syssrvroles r
order by r.srid

---- RetrieveProcedures ----
select distinct c.id, convert(smallint, c.number) as procedure_position
from dbo.syscomments c
join dbo.sysobjects o on o.id = c.id
where o.uid = ? and o.type = 'P '
order by c.id, procedure_position

---- RetrieveColumnsAndArguments ----
select c.id, convert(smallint, c.number) as procedure_position, convert(smallint, c.colid) as colid, c.name,
       t.name as type_name, c.length, t.variable, convert(smallint, isnull(c.prec, 0)) as prec,
       convert(smallint, isnull(c.scale, 0)) as scale, convert(smallint, c.status) as bits1,
       convert(smallint, isnull(c.status2, 0)) as bits2
from dbo.syscolumns c
join dbo.sysobjects o on o.id = c.id
join dbo.systypes t on t.usertype = c.usertype
where o.uid = ? and o.type in ('U ', 'V ', 'P ', 'SF')
order by c.id, c.number, c.colid

---- RetrieveDefaults ----
select c.id, convert(smallint, c.colid) as position, m.text
from dbo.syscolumns c
join dbo.sysobjects o on o.id = c.id
join dbo.syscomments m on m.id = c.cdefault
where o.uid = ? and o.type = 'U ' and c.cdefault <> 0
order by c.id, c.colid, m.colid

---- RetrieveIndices ----
select i.id, convert(smallint, i.indid) as position, i.name, convert(smallint, i.status) as bits1,
       convert(smallint, i.status2) as bits2,
       index_col(o.name, i.indid, 1, o.uid)
         + isnull(',' + index_col(o.name, i.indid, 2, o.uid), '') + isnull(',' + index_col(o.name, i.indid, 3, o.uid), '')
         + isnull(',' + index_col(o.name, i.indid, 4, o.uid), '') + isnull(',' + index_col(o.name, i.indid, 5, o.uid), '')
         + isnull(',' + index_col(o.name, i.indid, 6, o.uid), '') + isnull(',' + index_col(o.name, i.indid, 7, o.uid), '')
         + isnull(',' + index_col(o.name, i.indid, 8, o.uid), '') as keys1,
       index_colorder(o.name, i.indid, 1, o.uid)
         + isnull(',' + index_colorder(o.name, i.indid, 2, o.uid), '') + isnull(',' + index_colorder(o.name, i.indid, 3, o.uid), '')
         + isnull(',' + index_colorder(o.name, i.indid, 4, o.uid), '') + isnull(',' + index_colorder(o.name, i.indid, 5, o.uid), '')
         + isnull(',' + index_colorder(o.name, i.indid, 6, o.uid), '') + isnull(',' + index_colorder(o.name, i.indid, 7, o.uid), '')
         + isnull(',' + index_colorder(o.name, i.indid, 8, o.uid), '') as keys2
from dbo.sysindexes i
join dbo.sysobjects o on o.id = i.id
where o.uid = ? and o.type = 'U ' and i.indid between 1 and 254 and i.keycnt > 0
order by i.id, i.indid

---- RetrieveForeignKeys ----
select r.constrid as source_constraint_id, r.tableid as source_table_id, r.reftabid as target_table_id,
       convert(smallint, r.indexid) as target_index_position, convert(smallint, r.keycnt) as involved_columns_count,
       object_name(r.constrid) as source_constraint_name,
       convert(smallint, r.fokey1) as column_position_1, convert(smallint, r.fokey2) as column_position_2,
       convert(smallint, r.fokey3) as column_position_3, convert(smallint, r.fokey4) as column_position_4
from dbo.sysreferences r
join dbo.sysobjects o on o.id = r.tableid
where o.uid = ?
order by r.tableid, r.constrid

---- RetrieveForeignKeysWideColumnLists ----
select r.constrid, r.fokey1, r.fokey2, r.fokey3, r.fokey4, r.fokey5, r.fokey6, r.fokey7, r.fokey8,
       r.fokey9, r.fokey10, r.fokey11, r.fokey12, r.fokey13, r.fokey14, r.fokey15, r.fokey16
from dbo.sysreferences r
join dbo.sysobjects o on o.id = r.tableid
where o.uid = ? and r.keycnt > 4
order by r.constrid

---- RetrieveChecks ----
select c.tableid as table_id, c.constrid as constraint_id, object_name(c.constrid) as constraint_name,
       m.text as definition, convert(smallint, c.colid) as column_position
from dbo.sysconstraints c
join dbo.sysobjects o on o.id = c.tableid
join dbo.sysobjects k on k.id = c.constrid and k.type = 'R '
join dbo.syscomments m on m.id = c.constrid
where o.uid = ?
order by c.tableid, c.constrid, m.colid

---- RetrieveTriggers ----
select o.id as table_id, t.id as trig_id, t.name as trig_name, t.schemacnt as state_nr,
       case t.id when o.instrig then 'I' when o.updtrig then 'U' else 'D' end as event_code,
       case when t.sysstat2 & 2097152 <> 0 then 'I' else 'A' end as turn_code
from dbo.sysobjects o
join dbo.sysobjects t on t.type = 'TR' and t.id in (o.instrig, o.updtrig, o.deltrig)
where o.uid = ? and o.type in ('U ', 'V ')
order by o.id, t.name

---- RetrieveSources ----
select substring(o.type, 1, 1) as major_kind, ' ' as minor_kind, o.id as major_id, convert(int, c.number) as minor_id, c.text
from dbo.syscomments c
join dbo.sysobjects o on o.id = c.id
where o.uid = ? and o.type in ('V ', 'P ', 'SF', 'TR')
order by o.id, c.number, c.colid

---- RetrieveStates ----
select o.id as object_id, o.schemacnt as state_nr
from dbo.sysobjects o
where o.uid = ?
order by o.id
