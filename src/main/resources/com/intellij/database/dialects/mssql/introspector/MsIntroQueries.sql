---- QueryCurrentSessionInfo ----
select cast(case when serverproperty('EngineEdition') = 5 then 1 else 0 end as bit) as is_azure,
       db_id() as db_id, db_name() as db_name, schema_id() as schema_id, schema_name() as schema_name

---- QueryFingerprint ----
select convert(varchar(64), d.create_date, 126) + '/' + convert(varchar(20), d.database_id) as fingerprint
from sys.databases d
where d.database_id = db_id()

---- ListDatabases ----
select d.database_id as id, d.name, d.collation_name, d.state
from sys.databases d
order by d.database_id

---- ListSchemas ----
select s.schema_id as id, s.name
from sys.schemas s
order by s.schema_id

---- ListExistentObjects ----
select o.object_id
from sys.all_objects o
where o.schema_id = ?
order by o.object_id

---- ListExistentIndices ----
select cast(i.object_id as bigint) * 65536 + i.index_id as index_key
from sys.indexes i
join sys.all_objects o on o.object_id = i.object_id
where o.schema_id = ? and i.index_id > 0
order by index_key

---- ListExistentFulltextIndices ----
select cast(fi.object_id as bigint) as object_id
from sys.fulltext_indexes fi
join sys.all_objects o on o.object_id = fi.object_id
where o.schema_id = ?
order by fi.object_id

---- CalculateCustomTypesCheckSums ----
select cast(case when t.is_table_type = 1 then 2 else 1 end as tinyint) as type_kind,
       cast(checksum_agg(checksum(t.user_type_id, t.name, t.system_type_id, t.max_length, t.precision, t.scale, t.is_nullable)) as bigint) as check_sum
from sys.types t
where t.schema_id = ? and t.is_user_defined = 1
group by t.is_table_type

---- RetrieveLogins ----
select p.principal_id, p.name, p.type, p.is_disabled, p.default_database_name, p.owning_principal_id
from sys.server_principals p
where p.type in ('S', 'U', 'G', 'R', 'C', 'K')
order by p.principal_id

---- RetrieveRoles ----
select p.principal_id, p.name, p.type, p.default_schema_name, p.owning_principal_id, p.authentication_type
from sys.database_principals p
order by p.principal_id

---- RetrieveAliasTypes ----
select t.user_type_id as type_id, t.name, b.name as base_name, t.max_length, t.precision, t.scale, t.is_nullable
from sys.types t
join sys.types b on b.user_type_id = t.system_type_id
where t.schema_id = ? and t.is_user_defined = 1 and t.is_table_type = 0
order by t.name

---- RetrieveTableTypes ----
select t.user_type_id as type_id, t.type_table_object_id as object_id, t.name, o.create_date, o.modify_date
from sys.table_types t
join sys.objects o on o.object_id = t.type_table_object_id
where t.schema_id = ?
order by t.name

---- RetrieveObjects ----
select o.object_id, o.name, rtrim(o.type) as type, o.create_date, o.modify_date, o.is_ms_shipped
from sys.all_objects o
where o.schema_id = ? and o.parent_object_id = 0 and o.type in ('U', 'V', 'P', 'FN', 'IF', 'TF', 'PC', 'FS', 'FT')
order by o.object_id

---- RetrieveColumns ----
select c.object_id, cast(c.column_id as smallint) as column_position, c.name, t.name as type_name,
       c.max_length, c.precision, c.scale, c.collation_name, c.is_nullable, c.is_computed,
       cast(ic.seed_value as bigint) as identity_seed_value,
       cast(ic.increment_value as bigint) as identity_increment_value,
       cast(ic.last_value as bigint) as identity_last_value,
       coalesce(dc.definition, cc.definition) as default_expression,
       dc.name as default_constraint_name, dc.is_system_named as default_constraint_name_is_surrogate,
       dc.object_id as default_constraint_object_id, dc.modify_date as default_constraint_modify_date,
       cast(columnproperty(c.object_id, c.name, 'IsHidden') as bit) as is_hidden, c.is_sparse, c.is_column_set
from sys.all_columns c
join sys.all_objects o on o.object_id = c.object_id
join sys.types t on t.user_type_id = c.user_type_id
left join sys.identity_columns ic on ic.object_id = c.object_id and ic.column_id = c.column_id
left join sys.default_constraints dc on dc.object_id = c.default_object_id
left join sys.computed_columns cc on cc.object_id = c.object_id and cc.column_id = c.column_id
where o.schema_id = ? and o.type in ('U', 'V', 'IF', 'TF', 'FT')
order by c.object_id, c.column_id

---- RetrieveTypeColumns ----
select c.object_id, cast(c.column_id as smallint) as column_position, c.name, t.name as type_name,
       c.max_length, c.precision, c.scale, c.collation_name, c.is_nullable, c.is_computed,
       cast(ic.seed_value as bigint) as identity_seed_value,
       cast(ic.increment_value as bigint) as identity_increment_value,
       cast(null as bigint) as identity_last_value,
       coalesce(dc.definition, cc.definition) as default_expression,
       dc.name as default_constraint_name, dc.is_system_named as default_constraint_name_is_surrogate,
       dc.object_id as default_constraint_object_id, dc.modify_date as default_constraint_modify_date,
       cast(0 as bit) as is_hidden, c.is_sparse, c.is_column_set
from sys.table_types tt
join sys.all_columns c on c.object_id = tt.type_table_object_id
join sys.types t on t.user_type_id = c.user_type_id
left join sys.identity_columns ic on ic.object_id = c.object_id and ic.column_id = c.column_id
left join sys.default_constraints dc on dc.object_id = c.default_object_id
left join sys.computed_columns cc on cc.object_id = c.object_id and cc.column_id = c.column_id
where tt.schema_id = ?
order by c.object_id, c.column_id

---- RetrieveIndices ----
select i.object_id, cast(i.index_id as smallint) as position, i.name, i.filter_definition, i.type, i.is_unique,
       i.is_disabled, i.is_padded, i.ignore_dup_key, i.allow_row_locks, i.allow_page_locks,
       cast(i.fill_factor as smallint) as fill_factor
from sys.indexes i
join sys.all_objects o on o.object_id = i.object_id
where o.schema_id = ? and i.index_id > 0 and i.is_hypothetical = 0
  and i.is_primary_key = 0 and i.is_unique_constraint = 0
order by i.object_id, i.index_id

---- RetrieveTypeIndices ----
select i.object_id, cast(i.index_id as smallint) as position, i.name, i.filter_definition, i.type, i.is_unique,
       i.is_disabled, i.is_padded, i.ignore_dup_key, i.allow_row_locks, i.allow_page_locks,
       cast(i.fill_factor as smallint) as fill_factor
from sys.table_types tt
join sys.indexes i on i.object_id = tt.type_table_object_id
where tt.schema_id = ? and i.index_id > 0 and i.is_primary_key = 0 and i.is_unique_constraint = 0
order by i.object_id, i.index_id

---- RetrieveFulltextIndices ----
select fi.object_id, fi.unique_index_id
from sys.fulltext_indexes fi
join sys.all_objects o on o.object_id = fi.object_id
where o.schema_id = ?
order by fi.object_id

---- RetrieveIndexColumns ----
select ic.object_id, cast(ic.index_id as smallint) as index_position, c.name, ic.is_descending_key as is_desc,
       ic.is_included_column
from sys.index_columns ic
join sys.all_objects o on o.object_id = ic.object_id
join sys.all_columns c on c.object_id = ic.object_id and c.column_id = ic.column_id
where o.schema_id = ?
order by ic.object_id, ic.index_id, ic.is_included_column, ic.key_ordinal, ic.index_column_id

---- RetrieveTypeIndexColumns ----
select ic.object_id, cast(ic.index_id as smallint) as index_position, c.name, ic.is_descending_key as is_desc,
       ic.is_included_column
from sys.table_types tt
join sys.index_columns ic on ic.object_id = tt.type_table_object_id
join sys.all_columns c on c.object_id = ic.object_id and c.column_id = ic.column_id
where tt.schema_id = ?
order by ic.object_id, ic.index_id, ic.is_included_column, ic.key_ordinal, ic.index_column_id

---- RetrieveFulltextIndexColumns ----
select fic.object_id, c.name
from sys.fulltext_index_columns fic
join sys.all_objects o on o.object_id = fic.object_id
join sys.all_columns c on c.object_id = fic.object_id and c.column_id = fic.column_id
where o.schema_id = ?
order by fic.object_id, fic.column_id

---- RetrieveKeys ----
select k.parent_object_id as table_id, k.object_id as key_id, cast(k.unique_index_id as smallint) as index_position,
       k.name, cast(case when k.type = 'PK' then 1 else 0 end as bit) as is_primary, k.is_system_named,
       k.create_date, k.modify_date
from sys.key_constraints k
where k.schema_id = ?
order by k.parent_object_id, k.name

---- RetrieveTypeKeys ----
select tt.type_table_object_id as table_id, k.object_id as key_id, cast(k.unique_index_id as smallint) as index_position,
       k.name, cast(case when k.type = 'PK' then 1 else 0 end as bit) as is_primary, k.is_system_named,
       k.create_date, k.modify_date
from sys.table_types tt
join sys.key_constraints k on k.parent_object_id = tt.type_table_object_id
where tt.schema_id = ?
order by tt.type_table_object_id, k.name

---- RetrieveCheckConstraints ----
select ck.parent_object_id as table_id, ck.object_id as constraint_id, ck.name, ck.is_system_named,
       c.name as column_name, ck.definition, ck.create_date, ck.modify_date
from sys.check_constraints ck
left join sys.all_columns c on c.object_id = ck.parent_object_id and c.column_id = ck.parent_column_id
where ck.schema_id = ?
order by ck.parent_object_id, ck.name

---- RetrieveTypeCheckConstraints ----
select tt.type_table_object_id as table_id, ck.object_id as constraint_id, ck.name, ck.is_system_named,
       c.name as column_name, ck.definition, ck.create_date, ck.modify_date
from sys.table_types tt
join sys.check_constraints ck on ck.parent_object_id = tt.type_table_object_id
left join sys.all_columns c on c.object_id = ck.parent_object_id and c.column_id = ck.parent_column_id
where tt.schema_id = ?
order by tt.type_table_object_id, ck.name

---- RetrieveForeignKeys ----
select fk.parent_object_id as table_id, fk.object_id as constraint_id, fk.name, fk.is_system_named, fk.is_disabled,
       r.schema_id as referenced_schema_id, fk.referenced_object_id, r.name as referenced_object_name,
       fk.key_index_id, fk.update_referential_action, fk.delete_referential_action, fk.create_date, fk.modify_date
from sys.foreign_keys fk
join sys.all_objects r on r.object_id = fk.referenced_object_id
where fk.schema_id = ?
order by fk.parent_object_id, fk.name

---- RetrieveForeignKeyColumns ----
select fkc.constraint_object_id as constraint_id, dc.name as domestic_column_name, rc.name as reference_column_name
from sys.foreign_key_columns fkc
join sys.foreign_keys fk on fk.object_id = fkc.constraint_object_id
join sys.all_columns dc on dc.object_id = fkc.parent_object_id and dc.column_id = fkc.parent_column_id
join sys.all_columns rc on rc.object_id = fkc.referenced_object_id and rc.column_id = fkc.referenced_column_id
where fk.schema_id = ?
order by fkc.constraint_object_id, fkc.constraint_column_id

---- RetrieveArguments ----
select p.object_id, cast(p.parameter_id as smallint) as position, p.name, t.name as type_name, p.max_length,
       p.precision, p.scale, p.is_output, p.is_cursor_ref, p.has_default_value, p.is_nullable
from sys.all_parameters p
join sys.all_objects o on o.object_id = p.object_id
join sys.types t on t.user_type_id = p.user_type_id
where o.schema_id = ?
order by p.object_id, p.parameter_id

---- RetrieveTriggers ----
select tr.parent_id as table_id, tr.object_id as trigger_id, tr.name,
       cast(sum(power(2, te.type - 1)) as tinyint) as events,
       cast(sum(case when te.is_first = 1 then power(2, te.type - 1) else 0 end) as tinyint) as first_events,
       cast(sum(case when te.is_last = 1 then power(2, te.type - 1) else 0 end) as tinyint) as last_events,
       tr.is_instead_of_trigger, tr.is_not_for_replication, tr.is_disabled,
       cast(case when m.definition is null then 1 else 0 end as bit) as encrypted, tr.create_date, tr.modify_date
from sys.triggers tr
join sys.all_objects o on o.object_id = tr.parent_id
join sys.trigger_events te on te.object_id = tr.object_id
left join sys.sql_modules m on m.object_id = tr.object_id
where o.schema_id = ? and tr.parent_class = 1
group by tr.parent_id, tr.object_id, tr.name, tr.is_instead_of_trigger, tr.is_not_for_replication, tr.is_disabled,
         m.definition, tr.create_date, tr.modify_date
order by tr.parent_id, tr.name

---- RetrieveSynonyms ----
select s.object_id, s.name, s.create_date, s.modify_date,
       parsename(s.base_object_name, 3) as origin_db_name, parsename(s.base_object_name, 2) as origin_schema_name,
       parsename(s.base_object_name, 1) as origin_object_name, cast(coalesce(object_id(s.base_object_name), 0) as bigint) as origin_id,
       s.base_object_name
from sys.synonyms s
where s.schema_id = ?
order by s.name

---- RetrieveSequences ----
select s.object_id, s.name, s.create_date, s.modify_date, s.start_value, s.current_value, s.increment,
       s.minimum_value, s.maximum_value, s.is_cycling, s.is_cached, cast(s.cache_size as bigint) as cache_size,
       st.name as system_type_name, t.name as type_name, schema_name(t.schema_id) as type_schema_name, s.precision
from sys.sequences s
join sys.types st on st.user_type_id = s.system_type_id
join sys.types t on t.user_type_id = s.user_type_id
where s.schema_id = ?
order by s.name

---- RetrieveRules ----
select o.object_id, o.name, o.create_date, o.modify_date
from sys.objects o
where o.schema_id = ? and o.type = 'R'
order by o.name

---- CalculateExtendedPropertiesChecksum ----
select cast(checksum_agg(checksum(ep.class, ep.major_id, ep.minor_id, ep.name, cast(ep.value as nvarchar(4000)))) as bigint)
from sys.extended_properties ep
where ep.class in (0, 1, 2, 3, 7)

---- CalculateSchemaPermissionsChecksum ----
select cast(checksum_agg(checksum(dp.class, dp.major_id, dp.minor_id, dp.grantee_principal_id, dp.type, dp.state)) as bigint)
from sys.database_permissions dp
join sys.all_objects o on o.object_id = dp.major_id
where dp.class = 1 and o.schema_id = ?

---- CalculateDbPermissionsChecksum ----
select cast(checksum_agg(checksum(dp.class, dp.major_id, dp.minor_id, dp.grantee_principal_id, dp.type, dp.state)) as bigint)
from sys.database_permissions dp
where dp.class in (0, 3)

---- CalculateServerPermissionsChecksum ----
select cast(checksum_agg(checksum(sp.class, sp.major_id, sp.minor_id, sp.grantee_principal_id, sp.type, sp.state)) as bigint)
from sys.server_permissions sp

---- RetrieveSchemaPermissions ----
select dp.major_id as object_id, cast(dp.class as smallint) as kind, cast(dp.minor_id as smallint) as position,
       dp.grantee_principal_id, dp.permission_name, dp.state
from sys.database_permissions dp
join sys.all_objects o on o.object_id = dp.major_id
where dp.class = 1 and o.schema_id = ?
order by dp.major_id, dp.minor_id, dp.grantee_principal_id, dp.permission_name

---- RetrieveDbPermissions ----
select dp.major_id as object_id, cast(dp.class as smallint) as kind, cast(dp.minor_id as smallint) as position,
       dp.grantee_principal_id, dp.permission_name, dp.state
from sys.database_permissions dp
where dp.class in (0, 3)
order by dp.class, dp.major_id, dp.grantee_principal_id, dp.permission_name

---- RetrieveServerPermissions ----
select sp.major_id as object_id, cast(sp.class as smallint) as kind, cast(sp.minor_id as smallint) as position,
       sp.grantee_principal_id, sp.permission_name, sp.state
from sys.server_permissions sp
order by sp.class, sp.major_id, sp.grantee_principal_id, sp.permission_name

---- RetrieveExtendedProperties ----
select ep.major_id as object_id, cast(ep.minor_id as smallint) as position, ep.name,
       cast(ep.value as nvarchar(4000)) as value, rtrim(o.type) as type
from sys.extended_properties ep
join sys.all_objects o on o.object_id = ep.major_id
where ep.class = 1 and o.schema_id = ?
order by ep.major_id, ep.minor_id, ep.name

---- RetrieveDbExtendedProperties ----
select ep.major_id as object_id, cast(ep.minor_id as smallint) as position, ep.name,
       cast(ep.value as nvarchar(4000)) as value,
       case ep.class when 0 then 'DB' when 3 then 'SCHEMA' else 'PRINCIPAL' end as type
from sys.extended_properties ep
where ep.class in (0, 3, 4)
order by ep.class, ep.major_id, ep.name

---- RetrieveSources ----
select coalesce(nullif(o.parent_object_id, 0), m.object_id) as parent_id,
       case when o.parent_object_id = 0 then 0 else m.object_id end as object_id,
       cast(case when o.type = 'TR' then 1 else 0 end as bit) as is_trigger, m.definition as text
from sys.sql_modules m
join sys.objects o on o.object_id = m.object_id
where o.schema_id = ?
order by parent_id, object_id

---- RetrieveSourcesWithSys ----
select coalesce(nullif(o.parent_object_id, 0), m.object_id) as parent_id,
       case when o.parent_object_id = 0 then 0 else m.object_id end as object_id,
       cast(case when o.type = 'TR' then 1 else 0 end as bit) as is_trigger, m.definition as text
from sys.all_sql_modules m
join sys.all_objects o on o.object_id = m.object_id
where o.schema_id = ?
order by parent_id, object_id

---- RetrieveStates ----
select o.object_id, o.modify_date
from sys.all_objects o
where o.schema_id = ?
order by o.object_id

---- RetrieveSecurityPolicies ----
select sp.object_id, sp.name, sp.create_date, sp.modify_date, sp.is_enabled, sp.is_not_for_replication, sp.is_schema_bound
from sys.security_policies sp
where sp.schema_id = ?
order by sp.name

---- RetrieveSecurityPredicates ----
select p.object_id, p.security_predicate_id, p.target_object_id, p.predicate_definition, p.predicate_type, p.operation
from sys.security_predicates p
join sys.security_policies sp on sp.object_id = p.object_id
where sp.schema_id = ?
order by p.object_id, p.security_predicate_id

---- RetrieveLinkedServers ----
select s.name as srv_name, s.provider as srv_providername, s.product as srv_product, s.data_source as srv_datasource,
       s.provider_string as srv_providerstring, s.location as srv_location, s.catalog as srv_cat
from sys.servers s
where s.is_linked = 1
order by s.name
