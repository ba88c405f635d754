---- ListDatabases ----
select D.oid as id,
       D.datname as name,
       D.datname = pg_catalog.current_database() as is_current,
       pg_catalog.pg_get_userbyid(D.datdba) as owner
from pg_catalog.pg_database D
order by D.datname = pg_catalog.current_database() desc, D.datname

---- ListSchemas ----
select N.oid as id,
       N.nspname as name,
       pg_catalog.obj_description(N.oid, 'pg_namespace') as description,
       N.nspname = pg_catalog.current_schema() as is_current,
       pg_catalog.pg_get_userbyid(N.nspowner) as owner
from pg_catalog.pg_namespace N
order by N.nspname

---- RetrieveUsers ----
select U.usesysid as id,
       U.usename as name,
       U.usesuper as is_super,
       U.usecreatedb as can_createdb,
       U.useconnlimit as conn_limit,
       U.valuntil::text as valid_until
from pg_catalog.pg_user U
order by U.usename

---- RetrieveTables ----
select C.oid as table_id,
       C.relname as table_name,
       C.relkind as table_kind,
       pg_catalog.obj_description(C.oid, 'pg_class') as description,
       pg_catalog.pg_get_userbyid(C.relowner) as owner
from pg_catalog.pg_class C
where C.relnamespace = ?::oid
  and C.relkind in ('r', 'v')
order by C.oid

---- RetrieveColumns ----
select A.attrelid as table_id,
       A.attnum as column_position,
       A.attname as column_name,
       pg_catalog.format_type(A.atttypid, A.atttypmod) as type_spec,
       A.attnotnull as mandatory,
       pg_catalog.pg_get_expr(D.adbin, D.adrelid) as column_default,
       pg_catalog.col_description(A.attrelid, A.attnum) as description
from pg_catalog.pg_attribute A
     join pg_catalog.pg_class C on C.oid = A.attrelid
     left join pg_catalog.pg_attrdef D on D.adrelid = A.attrelid and D.adnum = A.attnum
where C.relnamespace = ?::oid
  and C.relkind in ('r', 'v')
  and A.attnum > 0
  and not A.attisdropped
order by A.attrelid, A.attnum

---- RetrieveConstraints ----
select K.conrelid as table_id,
       K.oid as constraint_id,
       K.conname as constraint_name,
       K.contype as constraint_type,
       K.conkey::text as columns,
       K.confrelid as ref_table_id,
       K.confkey::text as ref_columns
from pg_catalog.pg_constraint K
     join pg_catalog.pg_class C on C.oid = K.conrelid
where C.relnamespace = ?::oid
  and K.contype in ('p', 'u', 'f')
order by K.conrelid, K.conname

---- RetrieveViewSources ----
select C.oid,
       pg_catalog.pg_get_viewdef(C.oid)
from pg_catalog.pg_class C
where C.relnamespace = ?::oid
  and C.relkind = 'v'

---- RetrieveExistentAggregates ----
select P.oid
from pg_catalog.pg_proc P
where P.pronamespace = ?::oid
  and P.proisagg

---- RetrieveAggregates ----
select P.oid as aggregate_id,
       P.proname as aggregate_name,
       P.proargnames as arg_names,
       pg_catalog.format_type(P.prorettype, null) as result_type,
       A.aggtransfn::text as transition_function,
       case when A.aggfinalfn::oid <> 0 then A.aggfinalfn::text end as final_function,
       pg_catalog.format_type(A.aggtranstype, null) as transition_type,
       A.agginitval as initial_value,
       pg_catalog.obj_description(P.oid, 'pg_proc') as description,
       pg_catalog.pg_get_userbyid(P.proowner) as owner
from pg_catalog.pg_proc P
     join pg_catalog.pg_aggregate A on A.aggfnoid = P.oid
where P.pronamespace = ?::oid
  and P.proisagg
order by P.oid

---- RetrieveExternalSchemas ----
select S.esoid as schema_id,
       N.xmin::text::bigint as state_number,
       S.schemaname as schema_name,
       S.eskind as schema_kind,
       S.databasename as database_name,
       S.esoptions as schema_options,
       pg_catalog.obj_description(S.esoid, 'pg_namespace') as description,
       pg_catalog.pg_get_userbyid(S.esowner) as owner
from pg_catalog.svv_external_schemas S
     join pg_catalog.pg_namespace N on N.oid = S.esoid
order by S.schemaname

---- CurrentDbComment ----
select coalesce(pg_catalog.shobj_description(D.oid, 'pg_database'), '')
from pg_catalog.pg_database D
where D.datname = pg_catalog.current_database()

---- RetrieveExternalTables ----
select T.tablename as table_name,
       T.location as location,
       T.serialization_lib as serialization_lib,
       T.input_format as input_format,
       T.output_format as output_format,
       T.parameters as props,
       T.serde_parameters as serde_properties
from pg_catalog.svv_external_tables T
     join pg_catalog.svv_external_schemas S on S.schemaname = T.schemaname
where S.esoid = ?
order by T.tablename

---- RetrieveExternalTablesColumns ----
select C.tablename as table_name,
       C.columnname as column_name,
       C.columnnum as position,
       C.part_key as partition_key,
       C.external_type as data_type
from pg_catalog.svv_external_columns C
     join pg_catalog.svv_external_schemas S on S.schemaname = C.schemaname
where S.esoid = ?
order by C.tablename, C.columnnum
