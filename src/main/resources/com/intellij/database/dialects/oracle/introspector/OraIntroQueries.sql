---- CurrentSchema ----
select sys_context('USERENV', 'CURRENT_SCHEMA') as current_schema from dual

---- SessionPrivileges ----
select privilege from session_privs where privilege = 'SELECT ANY DICTIONARY'
union all
select role from session_roles where role = 'SELECT_CATALOG_ROLE'

---- ListSchemas ----
select user_id, username from sys.all_users order by username

---- ListUsers ----
select user_id, username, account_status, default_tablespace, temporary_tablespace
from sys.dba_users
order by username

---- ListTables ----
select o.object_id, t.table_name, ml.master as master_table_name, t.cluster_name,
       case when t.temporary = 'Y' then 1 else 0 end as is_temp,
       case when t.duration = 'SYS$SESSION' then 1 else 0 end as is_temp_preserved,
       o.created as created_timestamp, o.last_ddl_time as modified_timestamp,
       case when t.cluster_name is not null then 'C' when t.iot_type = 'IOT' then 'I' else 'H' end as organization_kind,
       ot.table_type_owner as row_type_schema_name, ot.table_type as row_type_name,
       case when ml.log_table is not null then 1 else 0 end as is_mat_log,
       case when mv.mview_name is not null then 1 else 0 end as is_mat_view,
       case when exists (select 1 from #CAT_mview_logs l where l.log_owner = t.owner and l.master = t.table_name)
            then 1 else 0 end as has_mat_log
from #CAT_tables t
join #CAT_objects o on o.owner = t.owner and o.object_name = t.table_name and o.object_type = 'TABLE'
left join #CAT_object_tables ot on ot.owner = t.owner and ot.table_name = t.table_name
left join #CAT_mview_logs ml on ml.log_owner = t.owner and ml.log_table = t.table_name
left join #CAT_mviews mv on mv.owner = t.owner and mv.container_name = t.table_name
where t.owner = ? and t.nested = 'NO' and t.secondary = 'N'
  and o.last_ddl_time >= ? --#INC
order by t.table_name

---- ListColumns ----
select c.table_name, c.column_name, c.column_id, c.data_type, c.data_type_owner,
       case when c.char_used in ('B', 'C') then c.char_length else nvl(c.data_precision, -1) end as data_precision,
       nvl(c.data_scale, 0) as data_scale, c.char_used,
       case when c.nullable = 'N' then 0 else 1 end as nullable, c.data_default
from #CAT_tab_cols c
where c.owner = ? and c.hidden_column = 'NO'
  and c.table_name in (select object_name from #CAT_objects where owner = c.owner and last_ddl_time >= ?) --#INC
order by c.table_name, c.column_id

---- ListConstraints ----
select c.table_name, c.constraint_name, c.constraint_type, c.r_owner, r.table_name as r_table_name, c.r_constraint_name, c.delete_rule,
       case when c.deferrable = 'DEFERRABLE' then 1 else 0 end as is_deferrable,
       case when c.deferred = 'DEFERRED' then 1 else 0 end as is_deferred,
       case when c.generated = 'GENERATED NAME' then 1 else 0 end as is_generated_name
from #CAT_constraints c
left join #CAT_constraints r on r.owner = c.r_owner and r.constraint_name = c.r_constraint_name
where c.owner = ? and c.constraint_type in ('P', 'U', 'R')
  and c.table_name in (select object_name from #CAT_objects where owner = c.owner and last_ddl_time >= ?) --#INC
order by c.table_name, c.constraint_name

---- ListConstraintColumns ----
select cc.table_name, cc.constraint_name, cc.column_name, rc.column_name as ref_column_name
from #CAT_cons_columns cc
join #CAT_constraints c on c.owner = cc.owner and c.constraint_name = cc.constraint_name
left join #CAT_cons_columns rc on rc.owner = c.r_owner and rc.constraint_name = c.r_constraint_name and rc.position = cc.position
where cc.owner = ? and c.constraint_type in ('P', 'U', 'R')
  and cc.table_name in (select object_name from #CAT_objects where owner = cc.owner and last_ddl_time >= ?) --#INC
order by cc.table_name, cc.constraint_name, cc.position

---- ListIndexColumns ----
select i.table_name, i.index_name, o.object_id,
       case when i.uniqueness = 'UNIQUE' then 1 else 0 end as is_unique,
       case when i.index_type = 'BITMAP' then 1 else 0 end as is_bitmap,
       ic.column_name, case when ic.descend = 'DESC' then 1 else 0 end as is_descending
from #CAT_indexes i
join #CAT_ind_columns ic on ic.index_owner = i.owner and ic.index_name = i.index_name
join #CAT_objects o on o.owner = i.owner and o.object_name = i.index_name and o.object_type = 'INDEX'
where i.owner = ? and i.table_owner = i.owner and i.table_type = 'TABLE'
  and i.table_name in (select object_name from #CAT_objects where owner = i.owner and last_ddl_time >= ?) --#INC
order by i.table_name, i.index_name, ic.column_position

---- ListViews ----
select o.object_id, v.view_name, v.text, o.created as created_timestamp, o.last_ddl_time as modified_timestamp
from #CAT_views v
join #CAT_objects o on o.owner = v.owner and o.object_name = v.view_name and o.object_type = 'VIEW'
where v.owner = ?
  and o.last_ddl_time >= ? --#INC
order by v.view_name

---- ListComments ----
with o as (select ? as owner from dual)
select c.table_name, cast(null as varchar2(128)) as column_name, c.comments
from #CAT_tab_comments c join o on c.owner = o.owner
where c.comments is not null
union all
select c.table_name, c.column_name, c.comments
from #CAT_col_comments c join o on c.owner = o.owner
where c.comments is not null
order by 1, 2 nulls first

---- ListSingleRoutines ----
select o.object_id, o.object_name as routine_name, substr(o.object_type, 1, 1) as routine_kind,
       o.created as created_timestamp, o.last_ddl_time as modified_timestamp
from #CAT_objects o
where o.owner = ? and o.object_type in ('FUNCTION', 'PROCEDURE')
  and o.last_ddl_time >= ? --#INC
order by o.object_name

---- ListSingleRoutinesArguments ----
select a.object_name as routine_name, a.position, a.argument_name as arg_name,
       case when a.position = 0 then 'R' when a.in_out = 'IN/OUT' then 'B' else substr(a.in_out, 1, 1) end as arg_direction,
       case when a.data_type = 'REF' then 'REF' end as type_mod,
       a.type_owner as data_type_schema_name, case when a.type_subname is not null then a.type_name end as data_type_package_name,
       coalesce(a.type_subname, a.type_name, a.data_type) as data_type,
       case when a.defaulted = 'Y' then 1 else 0 end as is_defaulted
from #CAT_arguments a
where a.owner = ? and a.package_name is null and a.data_level = 0 and a.data_type is not null
  and a.object_name in (select object_name from #CAT_objects where owner = a.owner and last_ddl_time >= ?) --#INC
order by a.object_name, a.position

---- ListSingleRoutinesSources ----
select s.name, s.text
from #CAT_source s
where s.owner = ? and s.type in ('FUNCTION', 'PROCEDURE')
  and s.name in (select object_name from #CAT_objects where owner = s.owner and last_ddl_time >= ?) --#INC
order by s.name, s.line

---- ListTriggers ----
select o.object_id, t.table_name, t.trigger_name, t.trigger_type, t.triggering_event, t.when_clause,
       o.created as created_timestamp, o.last_ddl_time as modified_timestamp
from #CAT_triggers t
join #CAT_objects o on o.owner = t.owner and o.object_name = t.trigger_name and o.object_type = 'TRIGGER'
where t.owner = ? and t.table_owner = t.owner and t.base_object_type in ('TABLE', 'VIEW')
  and t.table_name in (select object_name from #CAT_objects where owner = t.owner and last_ddl_time >= ?) --#INC
order by t.table_name, t.trigger_name

---- ListTriggerSources ----
select t.table_name as major_name, s.name as minor_name, s.text
from #CAT_source s
join #CAT_triggers t on t.owner = s.owner and t.trigger_name = s.name
where s.owner = ? and s.type = 'TRIGGER'
  and t.table_name in (select object_name from #CAT_objects where owner = t.owner and last_ddl_time >= ?) --#INC
order by s.name, s.line

---- ListSynonyms ----
select o.object_id, s.owner as schema_name, s.synonym_name, s.table_owner as target_schema_name,
       s.table_name as target_object_name, s.db_link,
       case when o.status = 'INVALID' then 1 else 0 end as is_invalid,
       o.created as created_timestamp, o.last_ddl_time as modified_timestamp
from #CAT_synonyms s
join #CAT_objects o on o.owner = s.owner and o.object_name = s.synonym_name and o.object_type = 'SYNONYM'
where s.owner = ?
  and o.last_ddl_time >= ? --#INC
order by s.synonym_name

---- ListTableClusterColumns ----
select c.table_name, c.tab_column_name as column_name
from #CAT_clu_columns c
join #CAT_tab_cols k on k.owner = c.owner and k.table_name = c.cluster_name and k.column_name = c.clu_column_name
where c.owner = ?
  and c.table_name in (select object_name from #CAT_objects where owner = c.owner and last_ddl_time >= ?) --#INC
order by c.table_name, k.column_id

---- ListClusters ----
select o.object_id, c.cluster_name, c.cluster_type, nvl(c.hashkeys, 0) as hash_cardinality,
       case when trim(c.single_table) = 'Y' then 1 else 0 end as is_single_table,
       o.created as created_timestamp, o.last_ddl_time as modified_timestamp
from #CAT_clusters c
join #CAT_objects o on o.owner = c.owner and o.object_name = c.cluster_name and o.object_type = 'CLUSTER'
where c.owner = ?
  and o.last_ddl_time >= ? --#INC
order by c.cluster_name

---- ListMatViews ----
select o.object_id, m.mview_name, m.query as text, m.refresh_method, m.refresh_mode,
       case when m.updatable = 'Y' then 1 else 0 end as is_modifiable,
       case when m.build_mode = 'PREBUILT' then 1 else 0 end as is_prebuilt,
       o.created as created_timestamp, o.last_ddl_time as modified_timestamp
from #CAT_mviews m
join #CAT_objects o on o.owner = m.owner and o.object_name = m.mview_name and o.object_type = 'MATERIALIZED VIEW'
where m.owner = ?
  and o.last_ddl_time >= ? --#INC
order by m.mview_name

---- CurrentTimestamp ----
select sysdate as now from dual

---- ListMajorNames ----
select u.user_id as schema_id, o.object_id, o.object_name,
       decode(o.object_type, 'CLUSTER', 'CL', 'TABLE', 'TA', 'MATERIALIZED VIEW', 'MA', 'VIEW', 'VI', 'SEQUENCE', 'SE',
              'FUNCTION', 'FU', 'PROCEDURE', 'PR', 'PACKAGE', 'PA', 'SYNONYM', 'SY',
              'TYPE', case when ty.typecode = 'COLLECTION' then 'YC' else 'YB' end) as kind_code,
       o.created as created_timestamp, o.last_ddl_time as modified_timestamp
from #CAT_objects o
join #CAT_users u on u.username = o.owner
left join #CAT_types ty on ty.owner = o.owner and ty.type_name = o.object_name and o.object_type = 'TYPE'
where u.user_id in (#LIST)
  and o.object_type in ('CLUSTER', 'TABLE', 'MATERIALIZED VIEW', 'VIEW', 'SEQUENCE', 'FUNCTION', 'PROCEDURE', 'PACKAGE', 'TYPE', 'SYNONYM')
  and o.subobject_name is null
  and not exists (select 1 from #CAT_tables t where t.owner = o.owner and t.table_name = o.object_name
                                                 and o.object_type = 'TABLE' and (t.nested = 'YES' or t.secondary = 'Y'))
  and o.last_ddl_time >= ? --#INC
order by u.user_id, o.object_id

---- ListObjectIds ----
select object_id from #CAT_objects where owner in (#LIST)

---- ListAllSynonyms ----
select o.object_id, s.owner as schema_name, s.synonym_name, s.table_owner as target_schema_name,
       s.table_name as target_object_name, s.db_link,
       case when o.status = 'INVALID' then 1 else 0 end as is_invalid,
       o.created as created_timestamp, o.last_ddl_time as modified_timestamp
from #CAT_synonyms s
join #CAT_objects o on o.owner = s.owner and o.object_name = s.synonym_name and o.object_type = 'SYNONYM'
where s.owner in (#LIST)
order by s.owner, s.synonym_name

---- ListConstraintNames ----
select c.owner as schema_name, c.table_name, c.constraint_name, c.constraint_type
from #CAT_constraints c
where c.owner in (#LIST) and c.constraint_type in ('P', 'U', 'R')
order by c.owner, c.table_name, c.constraint_name

---- ListDbLinks ----
select l.db_link, l.username as user_name, l.host, l.created as created_timestamp,
       dbms_metadata.get_ddl('DB_LINK', l.db_link, l.owner) as source
from #CAT_db_links l
where l.owner = ?
order by l.db_link
