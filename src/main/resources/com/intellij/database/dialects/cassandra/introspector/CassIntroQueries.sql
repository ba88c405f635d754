-- The schema queries of the Cassandra introspector (CassIntroQueries). Maps come through toJson (2.2 and later) as JSON objects.
-- A line ending in --#FLAG is kept only where the server version sets FLAG (V3_8: 3.8 and later), --#!FLAG only where it doesn't.

---- RetrieveSchemas2 ----
select keyspace_name, durable_writes, strategy_class, strategy_options
from system.schema_keyspaces

---- RetrieveSchemas3 ----
select keyspace_name, durable_writes, toJson(replication) as replication
from system_schema.keyspaces

---- RetrieveVirtualSchemas ----
select keyspace_name
from system_virtual_schema.keyspaces

---- RetrieveTables2 ----
select columnfamily_name as name, comment, bloom_filter_fp_chance, caching,
       compaction_strategy_class, compaction_strategy_options, compression_parameters,
       default_time_to_live, speculative_retry, gc_grace_seconds, max_index_interval,
       memtable_flush_period_in_ms, min_index_interval, read_repair_chance
from system.schema_columnfamilies
where keyspace_name = ?

---- RetrieveTables3 ----
select table_name as name, comment, bloom_filter_fp_chance, toJson(caching) as caching,
       cdc, --#V3_8
       read_repair_chance, dclocal_read_repair_chance, --#!V4_0
       additional_write_policy, --#V4_0
       toJson(compaction) as compaction, toJson(compression) as compression, crc_check_chance,
       default_time_to_live, speculative_retry, gc_grace_seconds, max_index_interval,
       memtable_flush_period_in_ms, min_index_interval
from system_schema.tables
where keyspace_name = ?

---- RetrieveVirtualTables4 ----
select table_name as name, comment
from system_virtual_schema.tables
where keyspace_name = ?

---- RetrieveMatViews ----
select view_name as name, base_table_name, where_clause, comment, bloom_filter_fp_chance,
       toJson(caching) as caching,
       cdc, --#V3_8
       read_repair_chance, dclocal_read_repair_chance, --#!V4_0
       additional_write_policy, --#V4_0
       toJson(compaction) as compaction, toJson(compression) as compression, crc_check_chance,
       default_time_to_live, speculative_retry, gc_grace_seconds, max_index_interval,
       memtable_flush_period_in_ms, min_index_interval
from system_schema.views
where keyspace_name = ?

---- RetrieveColumns2 ----
select columnfamily_name as table_name, column_name as name, validator, type, component_index as position,
       index_name, index_options, index_type
from system.schema_columns
where keyspace_name = ?

---- RetrieveColumns3 ----
select table_name, column_name as name, type, kind, clustering_order, position
from system_schema.columns
where keyspace_name = ?

---- RetrieveVirtualColumns4 ----
select table_name, column_name as name, type, kind, clustering_order, position
from system_virtual_schema.columns
where keyspace_name = ?

---- RetrieveIndices2 ----
select index_name as name
from system."IndexInfo"
where table_name = ?

---- RetrieveIndices3 ----
select index_name as name, table_name, kind, toJson(options) as options
from system_schema.indexes
where keyspace_name = ?

---- RetrieveTriggers ----
select trigger_name as name, table_name, toJson(options) as options from system_schema.triggers --#V3_0
select trigger_name as name, columnfamily_name as table_name, trigger_options as options from system.schema_triggers --#!V3_0
where keyspace_name = ?

---- RetrieveFunctions ----
select function_name as name, argument_types, argument_names, body, called_on_null_input, language, return_type
from system_schema.functions --#V3_0
from system.schema_functions --#!V3_0
where keyspace_name = ?

---- RetrieveAggregates ----
select aggregate_name as name, argument_types as signature, final_func, return_type, state_func, state_type from system_schema.aggregates --#V3_0
select aggregate_name as name, signature, final_func, return_type, state_func, state_type from system.schema_aggregates --#!V3_0
where keyspace_name = ?

---- RetrieveObjectTypes ----
select type_name as name, field_names, field_types
from system_schema.types --#V3_0
from system.schema_usertypes --#!V3_0
where keyspace_name = ?

---- RetrieveRoles22 ----
select role as name, can_login, is_superuser
from system_auth.roles

---- RetrieveRoles21 ----
select name, super as is_superuser
from system_auth.users
