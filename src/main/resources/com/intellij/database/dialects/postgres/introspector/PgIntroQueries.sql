---- ListDatabases ----
select D.oid as id,
       D.datname as name,
       pg_catalog.shobj_description(D.oid, 'pg_database') as description,
       D.datistemplate as is_template,
       D.datallowconn as allow_connections,
       D.datname = pg_catalog.current_database() as is_current,
       pg_catalog.pg_get_userbyid(D.datdba) as owner
from pg_catalog.pg_database D
order by D.datname = pg_catalog.current_database() desc, D.datname

---- ListSchemas ----
select N.oid as id,
       N.xmin::text::bigint as state_number,
       N.nspname as name,
       pg_catalog.obj_description(N.oid, 'pg_namespace') as description,
       N.nspname = pg_catalog.current_schema() as is_current,
       pg_catalog.pg_get_userbyid(N.nspowner) as owner
from pg_catalog.pg_namespace N
order by N.nspname

---- RetrieveRoles ----
select R.oid as id,
       R.rolname as name,
       R.rolsuper as is_super,
       R.rolinherit as is_inherit,
       R.rolcreaterole as can_createrole,
       R.rolcreatedb as can_createdb,
       R.rolcanlogin as can_login,
       R.rolreplication as is_replication,
       R.rolbypassrls as bypass_rls,
       R.rolconnlimit as conn_limit,
       R.rolvaliduntil::text as valid_until,
       R.rolconfig as config,
       pg_catalog.shobj_description(R.oid, 'pg_authid') as description
from pg_catalog.pg_roles R
order by R.rolname

---- RetrieveExtensions ----
select E.oid as id,
       E.xmin::text::bigint as state_number,
       E.extname as name,
       E.extversion as version,
       N.nspname as schema_name,
       pg_catalog.obj_description(E.oid, 'pg_extension') as description
from pg_catalog.pg_extension E
     join pg_catalog.pg_namespace N on N.oid = E.extnamespace
order by E.extname

---- RetrieveTablespaces ----
select T.oid as id,
       T.xmin::text::bigint as state_number,
       T.spcname as name,
       pg_catalog.pg_tablespace_location(T.oid) as location,
       T.spcoptions as options,
       pg_catalog.shobj_description(T.oid, 'pg_tablespace') as description,
       pg_catalog.pg_get_userbyid(T.spcowner) as owner
from pg_catalog.pg_tablespace T
order by T.oid

---- RetrieveLanguages ----
select L.oid as id,
       L.xmin::text::bigint as state_number,
       L.lanname as name,
       L.lanpltrusted as trusted,
       HN.nspname as handler_schema,
       H.proname as handler_name,
       IN_.nspname as inline_schema,
       I.proname as inline_name,
       VN.nspname as validator_schema,
       V.proname as validator_name,
       pg_catalog.obj_description(L.oid, 'pg_language') as description
from pg_catalog.pg_language L
     left join pg_catalog.pg_proc H on H.oid = L.lanplcallfoid
     left join pg_catalog.pg_namespace HN on HN.oid = H.pronamespace
     left join pg_catalog.pg_proc I on I.oid = L.laninline
     left join pg_catalog.pg_namespace IN_ on IN_.oid = I.pronamespace
     left join pg_catalog.pg_proc V on V.oid = L.lanvalidator
     left join pg_catalog.pg_namespace VN on VN.oid = V.pronamespace
order by L.oid

---- RetrieveAccessMethods ----
select A.oid as id,
       A.xmin::text::bigint as state_number,
       A.amname as name,
       A.amtype as type,
       case when A.amhandler::oid <> 0 then A.amhandler::text end as handler,
       pg_catalog.obj_description(A.oid, 'pg_am') as description
from pg_catalog.pg_am A
order by A.oid

---- RetrieveCasts ----
select C.oid as id,
       C.xmin::text::bigint as state_number,
       pg_catalog.format_type(C.castsource, null) as source_type,
       pg_catalog.format_type(C.casttarget, null) as target_type,
       F.proname as function,
       FN.nspname as function_schema,
       C.castcontext as context,
       C.castmethod as method,
       pg_catalog.obj_description(C.oid, 'pg_cast') as description
from pg_catalog.pg_cast C
     left join pg_catalog.pg_proc F on F.oid = C.castfunc
     left join pg_catalog.pg_namespace FN on FN.oid = F.pronamespace
where C.oid >= 16384
order by C.oid

---- RetrieveForeignDataWrappers ----
select W.oid as id,
       W.xmin::text::bigint as state_number,
       W.fdwname as name,
       case when W.fdwhandler <> 0 then W.fdwhandler::regproc::text end as handler,
       case when W.fdwvalidator <> 0 then W.fdwvalidator::regproc::text end as validator,
       W.fdwoptions as options,
       pg_catalog.obj_description(W.oid, 'pg_foreign_data_wrapper') as description,
       pg_catalog.pg_get_userbyid(W.fdwowner) as owner
from pg_catalog.pg_foreign_data_wrapper W
order by W.oid

---- RetrieveForeignServers ----
select S.srvfdw as fdw_id,
       S.oid as id,
       S.xmin::text::bigint as state_number,
       S.srvname as name,
       S.srvtype as type,
       S.srvversion as version,
       S.srvoptions as options,
       pg_catalog.obj_description(S.oid, 'pg_foreign_server') as description,
       pg_catalog.pg_get_userbyid(S.srvowner) as owner
from pg_catalog.pg_foreign_server S
order by S.oid

---- RetrieveUserMappings ----
select U.srvid as server_id,
       U.umid as id,
       U.usename as user,
       U.umoptions as options
from pg_catalog.pg_user_mappings U
order by U.umid

---- RetrieveCollations ----
select C.oid as id,
       C.xmin::text::bigint as state_number,
       C.collname as name,
       C.collcollate as collate,
       C.collctype as ctype,
       pg_catalog.obj_description(C.oid, 'pg_collation') as description,
       pg_catalog.pg_get_userbyid(C.collowner) as owner
from pg_catalog.pg_collation C
where C.collnamespace = ?::oid
order by C.oid

---- RetrieveTables ----
select C.oid as table_id,
       C.xmin::text::bigint as state_number,
       C.relname as table_name,
       C.relkind as table_kind,
       C.relpersistence as persistence,
       C.relispartition as is_partition,
       pg_catalog.pg_get_partkeydef(C.oid) as partition_key,
       pg_catalog.pg_get_expr(C.relpartbound, C.oid) as partition_expression,
       C.reloptions as options,
       array(select I.inhparent::bigint from pg_catalog.pg_inherits I where I.inhrelid = C.oid order by I.inhseqno) as ancestors,
       array(select I.inhrelid::bigint from pg_catalog.pg_inherits I where I.inhparent = C.oid order by I.inhrelid) as successors,
       pg_catalog.obj_description(C.oid, 'pg_class') as description,
       pg_catalog.pg_get_userbyid(C.relowner) as owner
from pg_catalog.pg_class C
where C.relnamespace = ?::oid
  and C.relkind in ('r', 'p', 'v', 'm', 'f')
order by C.oid

---- RetrieveColumns ----
select A.attrelid as table_id,
       A.attnum as column_position,
       A.attname as column_name,
       pg_catalog.format_type(A.atttypid, A.atttypmod) as type_spec,
       A.atttypid as type_id,
       A.attnotnull as mandatory,
       pg_catalog.pg_get_expr(D.adbin, D.adrelid) as column_default,
       A.attidentity as identity_kind,
       A.attgenerated as generated,
       A.attinhcount > 0 as inherited,
       pg_catalog.col_description(A.attrelid, A.attnum) as description,
       (select Q.relname from pg_catalog.pg_depend P join pg_catalog.pg_class Q on Q.oid = P.objid
        where P.classid = 'pg_catalog.pg_class'::regclass and P.refclassid = 'pg_catalog.pg_class'::regclass
          and P.refobjid = A.attrelid and P.refobjsubid = A.attnum and P.deptype in ('a', 'i') and Q.relkind = 'S'
        limit 1) as sequence_name
from pg_catalog.pg_attribute A
     join pg_catalog.pg_class C on C.oid = A.attrelid
     left join pg_catalog.pg_attrdef D on D.adrelid = A.attrelid and D.adnum = A.attnum
where C.relnamespace = ?::oid
  and C.relkind in ('r', 'p', 'v', 'm', 'f')
  and A.attnum > 0
  and not A.attisdropped
order by A.attrelid, A.attnum

---- RetrieveConstraints ----
select K.conrelid as table_id,
       K.oid as constraint_id,
       K.xmin::text::bigint as state_number,
       K.conname as constraint_name,
       K.contype as constraint_type,
       K.conkey::text as columns,
       K.conindid as index_id,
       RN.nspname as ref_schema,
       RC.relname as ref_table,
       array(select A.attname from pg_catalog.pg_attribute A where A.attrelid = K.confrelid and A.attnum = any(K.confkey)
             order by array_position(K.confkey, A.attnum)) as ref_column_names,
       K.confupdtype as on_update,
       K.confdeltype as on_delete,
       K.condeferrable as is_deferrable,
       K.condeferred as is_init_deferred,
       case when K.contype = 'c' then pg_catalog.pg_get_expr(K.conbin, K.conrelid) end as predicate,
       pg_catalog.obj_description(K.oid, 'pg_constraint') as description
from pg_catalog.pg_constraint K
     join pg_catalog.pg_class C on C.oid = K.conrelid
     left join pg_catalog.pg_class RC on RC.oid = K.confrelid
     left join pg_catalog.pg_namespace RN on RN.oid = RC.relnamespace
where C.relnamespace = ?::oid
  and K.contype in ('p', 'u', 'f', 'c')
order by K.conrelid, K.conname

---- RetrieveViewSources ----
select C.oid,
       pg_catalog.pg_get_viewdef(C.oid)
from pg_catalog.pg_class C
where C.relnamespace = ?::oid
  and C.relkind in ('v', 'm')

---- RetrieveForeignTables ----
select F.ftrelid as table_id,
       S.srvname as table_server,
       coalesce(F.ftoptions, '{}'::text[]) as table_options,
       pg_catalog.pg_get_userbyid(C.relowner) as owner
from pg_catalog.pg_foreign_table F
     join pg_catalog.pg_class C on C.oid = F.ftrelid
     join pg_catalog.pg_foreign_server S on S.oid = F.ftserver
where C.relnamespace = ?::oid
order by F.ftrelid

---- RetrieveIndices ----
select I.indrelid as table_id,
       I.indexrelid as index_id,
       C.xmin::text::bigint as state_number,
       C.relname as index_name,
       I.indisunique as is_unique,
       I.indisprimary as is_primary,
       I.indisclustered as is_clustered,
       M.amname as access_method,
       pg_catalog.pg_get_expr(I.indpred, I.indrelid) as condition,
       pg_catalog.obj_description(C.oid, 'pg_class') as description
from pg_catalog.pg_index I
     join pg_catalog.pg_class C on C.oid = I.indexrelid
     join pg_catalog.pg_am M on M.oid = C.relam
where C.relnamespace = ?::oid
order by I.indrelid, C.relname

---- RetrieveIndexColumns ----
select I.indexrelid as index_id,
       K.n as column_position,
       I.indkey[K.n - 1] as table_column,
       case when I.indkey[K.n - 1] = 0 then pg_catalog.pg_get_indexdef(I.indexrelid, K.n::int, true) end as column_expression,
       K.n <= I.indnkeyatts and (I.indoption[K.n - 1] & 1) = 1 as is_desc,
       K.n > I.indnkeyatts as is_included
from pg_catalog.pg_index I
     join pg_catalog.pg_class C on C.oid = I.indexrelid
     cross join lateral pg_catalog.generate_series(1, I.indnatts) as K(n)
where C.relnamespace = ?::oid
order by I.indexrelid, K.n

---- RetrieveSequences10 ----
select S.seqrelid as sequence_id,
       C.xmin::text::bigint as state_number,
       C.relname as sequence_name,
       S.seqstart as next_value,
       S.seqmin as min_value,
       S.seqmax as max_value,
       S.seqincrement as inc_value,
       S.seqcycle as cycle_option,
       S.seqcache as cache_size,
       pg_catalog.format_type(S.seqtypid, null) as data_type,
       pg_catalog.obj_description(C.oid, 'pg_class') as description,
       pg_catalog.pg_get_userbyid(C.relowner) as owner,
       exists(select 1 from pg_catalog.pg_depend P
              where P.classid = 'pg_catalog.pg_class'::regclass and P.objid = S.seqrelid
                and P.refclassid = 'pg_catalog.pg_class'::regclass and P.refobjsubid > 0 and P.deptype in ('a', 'i')) as owned_by_column
from pg_catalog.pg_sequence S
     join pg_catalog.pg_class C on C.oid = S.seqrelid
where C.relnamespace = ?::oid
order by C.relname

---- RetrieveRoutines ----
select P.oid as routine_id,
       P.xmin::text::bigint as state_number,
       P.proname as routine_name,
       P.prokind as kind,
       P.provolatile as volatility,
       P.proisstrict as is_strict,
       P.prosecdef as is_security_definer,
       P.proretset as returns_set,
       P.prorettype = 'pg_catalog.trigger'::regtype as returns_trigger,
       P.procost as cost,
       P.prorows as rows,
       L.lanname as language,
       pg_catalog.pg_get_function_arguments(P.oid) as arguments_def,
       pg_catalog.pg_get_function_result(P.oid) as result_def,
       P.prosrc as source_text, --#!V14
       coalesce(pg_catalog.pg_get_function_sqlbody(P.oid), P.prosrc) as source_text, --#V14
       pg_catalog.obj_description(P.oid, 'pg_proc') as description,
       pg_catalog.pg_get_userbyid(P.proowner) as owner
from pg_catalog.pg_proc P
     left join pg_catalog.pg_language L on L.oid = P.prolang
where P.pronamespace = ?::oid
  and P.prokind in ('f', 'p')
order by P.oid

---- RetrieveArguments ----
select P.oid as routine_id,
       0 as position,
       null as name,
       'r' as mode,
       pg_catalog.format_type(P.prorettype, null) as type_spec
from pg_catalog.pg_proc P
where P.pronamespace = ?::oid
  and P.prokind = 'f'
union all
select P.oid as routine_id,
       A.n as position,
       P.proargnames[A.n] as name,
       coalesce(P.proargmodes[A.n], 'i') as mode,
       pg_catalog.format_type(A.t, null) as type_spec
from pg_catalog.pg_proc P
     cross join lateral pg_catalog.unnest(coalesce(P.proallargtypes, P.proargtypes::oid[])) with ordinality as A(t, n)
where P.pronamespace = ?::oid
  and P.prokind in ('f', 'p')
order by routine_id, position

---- RetrieveExistentAggregates ----
select P.oid
from pg_catalog.pg_proc P
where P.pronamespace = ?::oid
  and P.prokind = 'a'

---- RetrieveAggregates ----
select P.oid as aggregate_id,
       P.xmin::text::bigint as state_number,
       P.proname as aggregate_name,
       P.proargnames as arg_names,
       array(select pg_catalog.format_type(T.t, null)
             from pg_catalog.unnest(coalesce(P.proallargtypes, P.proargtypes::oid[])) with ordinality as T(t, n)
             order by T.n) as arg_types,
       P.proargmodes::text[] as arg_modes,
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
  and P.prokind = 'a'
order by P.oid

---- RetrieveExistentOperators ----
select O.oid
from pg_catalog.pg_operator O
where O.oprnamespace = ?::oid

---- RetrieveOperators ----
select O.oid as operator_id,
       O.xmin::text::bigint as state_number,
       O.oprname as operator_name,
       O.oprkind as kind,
       case when O.oprleft <> 0 then pg_catalog.format_type(O.oprleft, null) end as left_type,
       case when O.oprright <> 0 then pg_catalog.format_type(O.oprright, null) end as right_type,
       pg_catalog.format_type(O.oprresult, null) as result_type,
       case when O.oprcode::oid <> 0 then O.oprcode::text end as call_routine,
       case when O.oprcom <> 0 then O.oprcom::regoper::text end as commute_operator,
       case when O.oprnegate <> 0 then O.oprnegate::regoper::text end as negate_operator,
       case when O.oprrest::oid <> 0 then O.oprrest::text end as restrict_routine,
       case when O.oprjoin::oid <> 0 then O.oprjoin::text end as join_routine,
       O.oprcanhash as hashes,
       O.oprcanmerge as merges,
       pg_catalog.obj_description(O.oid, 'pg_operator') as description,
       pg_catalog.pg_get_userbyid(O.oprowner) as owner
from pg_catalog.pg_operator O
where O.oprnamespace = ?::oid
order by O.oid

---- RetrieveOperatorFamilies ----
select F.oid as id,
       F.xmin::text::bigint as state_number,
       F.opfname as name,
       M.amname as access_method,
       pg_catalog.obj_description(F.oid, 'pg_opfamily') as description,
       pg_catalog.pg_get_userbyid(F.opfowner) as owner
from pg_catalog.pg_opfamily F
     join pg_catalog.pg_am M on M.oid = F.opfmethod
where F.opfnamespace = ?::oid
order by F.oid

---- RetrieveOperatorClasses ----
select C.oid as id,
       C.xmin::text::bigint as state_number,
       C.opcname as name,
       M.amname as access_method,
       F.opfname as family_name,
       pg_catalog.format_type(C.opcintype, null) as in_type,
       case when C.opckeytype <> 0 then pg_catalog.format_type(C.opckeytype, null) end as key_type,
       C.opcdefault as is_default,
       pg_catalog.obj_description(C.oid, 'pg_opclass') as description,
       pg_catalog.pg_get_userbyid(C.opcowner) as owner
from pg_catalog.pg_opclass C
     join pg_catalog.pg_am M on M.oid = C.opcmethod
     join pg_catalog.pg_opfamily F on F.oid = C.opcfamily
where C.opcnamespace = ?::oid
order by C.oid

---- RetrieveAccessMethodOperators ----
select O.amopfamily as family_id,
       O.oid as id,
       O.amopstrategy as strategy,
       O.amopopr as operator_id,
       O.amopopr::regoperator::text as operator_sig,
       case when O.amopsortfamily <> 0 then O.amopsortfamily end as sort_family_id,
       (select S.opfname from pg_catalog.pg_opfamily S where S.oid = O.amopsortfamily) as sort_family
from pg_catalog.pg_amop O
     join pg_catalog.pg_opfamily F on F.oid = O.amopfamily
where F.opfnamespace = ?::oid
order by O.amopfamily, O.amopstrategy

---- RetrieveAccessMethodProcedures ----
select P.amprocfamily as family_id,
       P.oid as id,
       P.amprocnum as support_num,
       pg_catalog.format_type(P.amproclefttype, null) as left_type,
       pg_catalog.format_type(P.amprocrighttype, null) as right_type,
       P.amproc::oid as proc_id,
       P.amproc::regprocedure::text as proc_sig
from pg_catalog.pg_amproc P
     join pg_catalog.pg_opfamily F on F.oid = P.amprocfamily
where F.opfnamespace = ?::oid
order by P.amprocfamily, P.amprocnum

---- RetrieveTriggers ----
select T.tgrelid as table_id,
       T.oid as trigger_id,
       T.xmin::text::bigint as state_number,
       T.tgname as trigger_name,
       T.tgtype as bits,
       T.tgenabled as enabled,
       P.proname as function_name,
       T.tgconstraint <> 0 as is_constraint,
       T.tgdeferrable as is_deferrable,
       T.tginitdeferred as is_init_deferred,
       pg_catalog.obj_description(T.oid, 'pg_trigger') as description,
       pg_catalog.pg_get_triggerdef(T.oid, true) as source_text,
       T.tgattr::int2[]::int8[] as columns
from pg_catalog.pg_trigger T
     join pg_catalog.pg_class C on C.oid = T.tgrelid
     join pg_catalog.pg_proc P on P.oid = T.tgfoid
where C.relnamespace = ?::oid
  and not T.tgisinternal
order by T.tgrelid, T.tgname

---- RetrieveTypes ----
select T.oid as type_id,
       T.xmin::text::bigint as state_number,
       T.typname as type_name,
       T.typtype as type_kind,
       case when T.typtype = 'd' then pg_catalog.format_type(T.typbasetype, T.typtypmod) end as base_type,
       T.typnotnull as not_null,
       T.typdefault as default_expression,
       case when T.typtype = 'c' then
         (select pg_catalog.string_agg(pg_catalog.quote_ident(A.attname) || ' ' || pg_catalog.format_type(A.atttypid, A.atttypmod), ', ' order by A.attnum)
          from pg_catalog.pg_attribute A
          where A.attrelid = T.typrelid and A.attnum > 0 and not A.attisdropped)
       end as definition,
       pg_catalog.obj_description(T.oid, 'pg_type') as description,
       pg_catalog.pg_get_userbyid(T.typowner) as owner
from pg_catalog.pg_type T
where T.typnamespace = ?::oid
  and (T.typtype in ('e', 'd')
       or T.typtype = 'c' and (select C.relkind from pg_catalog.pg_class C where C.oid = T.typrelid) = 'c')
order by T.oid

---- RetrieveDataTypeChecks ----
select K.contypid as type_id,
       K.oid as constraint_id,
       K.xmin::text::bigint as constraint_state_number,
       K.conname as constraint_name,
       pg_catalog.pg_get_expr(K.conbin, 0) as predicate
from pg_catalog.pg_constraint K
     join pg_catalog.pg_type T on T.oid = K.contypid
where T.typnamespace = ?::oid
  and K.contype = 'c'
order by K.contypid, K.conname

---- RetrieveExistentDataTypeChecks ----
select K.oid
from pg_catalog.pg_constraint K
     join pg_catalog.pg_type T on T.oid = K.contypid
where T.typnamespace = ?::oid
  and K.contype = 'c'

---- RetrieveEnumLabels ----
select E.enumtypid as type_id,
       pg_catalog.array_agg(E.enumlabel::text order by E.enumsortorder) as labels
from pg_catalog.pg_enum E
     join pg_catalog.pg_type T on T.oid = E.enumtypid
where T.typnamespace = ?::oid
group by E.enumtypid

---- RetrieveExistentEventTriggers ----
select E.oid
from pg_catalog.pg_event_trigger E

---- RetrieveEventTriggers ----
select E.oid as id,
       E.xmin::text::bigint as state_number,
       E.evtname as name,
       E.evtevent as event,
       E.evtfoid as routine_id,
       N.nspname as routine_schema,
       P.proname as routine_name,
       pg_catalog.pg_get_userbyid(E.evtowner) as owner,
       E.evttags as tags,
       pg_catalog.obj_description(E.oid, 'pg_event_trigger') as description
from pg_catalog.pg_event_trigger E
     join pg_catalog.pg_proc P on P.oid = E.evtfoid
     join pg_catalog.pg_namespace N on N.oid = P.pronamespace
order by E.evtname

---- RetrieveSecurityPolicies ----
select P.tablename,
       P.policyname,
       P.permissive = 'PERMISSIVE' as permissive,
       P.roles::text[] as roles,
       P.cmd,
       P.qual,
       P.with_check
from pg_catalog.pg_policies P
where P.schemaname = (select N.nspname from pg_catalog.pg_namespace N where N.oid = ?::oid)
order by P.tablename, P.policyname

---- NativeViewDefinition ----
select pg_catalog.pg_get_viewdef(?::oid)

---- NativeRoutineDefinition ----
select pg_catalog.pg_get_functiondef(?::oid)
