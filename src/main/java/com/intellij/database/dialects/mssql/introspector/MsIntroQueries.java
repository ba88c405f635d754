/*
 * Catalog of introspection queries for Microsoft SQL Server. Each SqlQuery field pairs a script
 * name, resolved through a Scriptum bound to this class, with a Layouts description of the result
 * shape. The nested static classes are plain mutable holders that structOf layouts fill, one per
 * row, and several are reused by more than one query. Results come back in four shapes: a single
 * row, a single scalar, a primitive array of one column, or a list of rows. Package code reaches
 * every query through the shared QUERIES instance.
 */
package com.intellij.database.dialects.mssql.introspector;

import com.intellij.database.introspection.LongIdName;
import com.intellij.database.remote.jdba.sql.Scriptum;
import com.intellij.database.remote.jdba.sql.SqlQuery;

import java.sql.Timestamp;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import static com.intellij.database.remote.jdba.core.Layouts.*;

@SuppressWarnings("UnusedDeclaration")
public final class MsIntroQueries {

  /**
   * Created once when the class is initialized; myScriptum and all query fields are final instance
   * fields, so they are built once here too.
   */
  static final MsIntroQueries QUERIES = new MsIntroQueries();

  /**
   * Must stay declared above the query fields: Java runs instance initializers in textual order,
   * so every myScriptum.query call below needs this field already assigned, and moving it lower
   * would leave it null during construction.
   */
  @NotNull private final Scriptum myScriptum = Scriptum.of(MsIntroQueries.class);


  /**
   * Read with rowOf, so the query yields a single row of this shape rather than a list.
   */
  static final class CurrentSessionInfo {
    boolean is_azure;
    int db_id;
    String db_name;
    int schema_id;
    String schema_name;
  }

  /**
   * One database per row; id is a long while the session info holds db_id as an int.
   */
  static final class DbInfo {
    long id;
    String name;
    String collation_name;
    int state;
  }

  /**
   * Rows pair a byte type kind with a long checksum; both are primitives, so neither can carry a
   * null.
   */
  static final class OneCustomTypesCheckSum {
    byte type_kind;
    long check_sum;
  }

  /**
   * Both id fields start at Long.MIN_VALUE instead of the default 0, so an id the layout never
   * sets stays distinguishable from a real id of 0.
   */
  static final class OneLogin {
    long principal_id = Long.MIN_VALUE;
    String name;
    char type;
    boolean is_disabled;
    String default_database_name;
    long owning_principal_id = Long.MIN_VALUE;
  }

  /**
   * Same Long.MIN_VALUE defaults as OneLogin for principal_id and owning_principal_id, so 0 stays
   * a possible real id.
   */
  static final class OneRole {
    long principal_id = Long.MIN_VALUE;
    String name;
    char type;
    String default_schema_name;
    long owning_principal_id = Long.MIN_VALUE;
    int authentication_type;
  }

  /**
   * type_id is an int id, while the base type is given only by base_name.
   */
  static final class OneAliasType {
    int type_id;
    String name;
    String base_name;
    int max_length;
    int precision;
    byte scale;
    boolean is_nullable;
  }

  /**
   * Table types carry both a type_id and an object_id, whereas alias types have only a type_id.
   */
  static final class OneTableType {
    int type_id;
    int object_id;
    String name;
    Timestamp create_date;
    Timestamp modify_date;
  }

  /**
   * Object type arrives as a String, not a char as in the login and role type fields.
   */
  static final class OneObject {
    int object_id;
    String name;
    String type;
    Timestamp create_date;
    Timestamp modify_date;
    boolean is_ms_shipped;
  }

  /**
   * Shared by retrieveColumns and retrieveTypeColumns. The identity fields are boxed Long so a
   * column without identity can hold null, while default_constraint_object_id is a primitive long
   * and cannot express absence.
   */
  static final class OneColumn {
    int object_id;
    short column_position;
    String name;
    String type_name;
    int max_length;
    int precision;
    byte scale;
    String collation_name;
    boolean is_nullable;
    boolean is_computed;
    Long identity_seed_value;
    Long identity_increment_value;
    Long identity_last_value;
    String default_expression;
    String default_constraint_name;
    boolean default_constraint_name_is_surrogate;
    long default_constraint_object_id;
    Timestamp default_constraint_modify_date;
    boolean is_hidden;
    boolean is_sparse;
    boolean is_column_set;
  }

  /**
   * Shared by retrieveIndices and retrieveTypeIndices; fill_factor is a short, wider than the byte
   * used for type.
   */
  static final class OneIndex {
    int object_id;
    short position;
    String name;
    String filter_definition;
    byte type;
    boolean is_unique;
    boolean is_disabled;
    boolean is_padded;
    boolean ignore_dup_key;
    boolean allow_row_locks;
    boolean allow_page_locks;
    short fill_factor;
  }

  static final class OneFulltextIndex {
    int object_id;
    int unique_index_id;
  }

  /**
   * Shared by retrieveIndexColumns and retrieveTypeIndexColumns; is_desc and is_included_column
   * are separate flags per column.
   */
  static final class OneIndexColumn {
    int object_id;
    short index_position;
    String name;
    boolean is_desc;
    boolean is_included_column;
  }

  static final class OneFulltextIndexColumn {
    int object_id;
    String name;
  }


  /**
   * Shared by retrieveKeys and retrieveTypeKeys; is_primary separates primary keys from other keys
   * in the same list.
   */
  static final class OneKey {
    int table_id;
    int key_id;
    short index_position;
    String name;
    boolean is_primary;
    boolean is_system_named;
    Timestamp create_date;
    Timestamp modify_date;
  }

  /**
   * Shared by retrieveCheckConstraints and retrieveTypeCheckConstraints; each row carries its
   * definition text and a single column_name.
   */
  static final class OneCheckConstraints {
    int table_id;
    int constraint_id;
    String name;
    boolean is_system_named;
    String column_name;
    String definition;
    Timestamp create_date;
    Timestamp modify_date;
  }

  /**
   * Ids here are long while OneObject and OneColumn use an int object_id, so matching across these
   * holders needs widening; the two referential actions are bytes.
   */
  static final class OneForeignKey {
    long table_id;
    long constraint_id;
    String name;
    boolean is_system_named;
    boolean is_disabled;
    long referenced_schema_id;
    long referenced_object_id;
    String referenced_object_name;
    int key_index_id;
    byte update_referential_action;
    byte delete_referential_action;
    Timestamp create_date;
    Timestamp modify_date;
  }

  /**
   * One row per column pair, keyed by constraint_id, the same field name as in OneForeignKey.
   */
  static final class OneForeignKeyColumn {
    long constraint_id;
    String domestic_column_name;
    String reference_column_name;
  }

  /**
   * One row per argument, keyed by object_id and position, with independent output, cursor,
   * default and nullability flags.
   */
  static final class OneArguments {
    int object_id;
    short position;
    String name;
    String type_name;
    int max_length;
    int precision;
    byte scale;
    boolean is_output;
    boolean is_cursor_ref;
    boolean has_default_value;
    boolean is_nullable;
  }

  /**
   * The three event fields are bytes, so each row holds them as small numbers rather than names.
   */
  static final class OneTrigger {
    long table_id;
    long trigger_id;
    String name;
    byte events;
    byte first_events;
    byte last_events;
    boolean is_instead_of_trigger;
    boolean is_not_for_replication;
    boolean is_disabled;
    boolean encrypted;
    Timestamp create_date;
    Timestamp modify_date;
  }

  /**
   * Origin database, schema and object are given by name plus origin_id, alongside the
   * base_object_name string.
   */
  static final class OneSynonym {
    long object_id;
    String name;
    Timestamp create_date;
    Timestamp modify_date;
    String origin_db_name;
    String origin_schema_name;
    String origin_object_name;
    long origin_id;
    String base_object_name;
  }

  /**
   * Values and bounds are typed Object, so readers must check the runtime type before arithmetic;
   * cache_size is a boxed Long that can hold null, while precision is a primitive int.
   */
  static final class OneSequence {
    long object_id;
    String name;
    Timestamp create_date;
    Timestamp modify_date;
    Object start_value;      // may be int, bigint or varchar!
    Object current_value;    // may be int, bigint or varchar!
    Object increment;        // may be int, bigint or varchar!
    Object minimum_value;    // may be int, bigint or varchar!
    Object maximum_value;    // may be int, bigint or varchar!
    boolean is_cycling;
    boolean is_cached;
    Long cache_size;
    String system_type_name;
    String type_name;
    String type_schema_name;
    int precision;
  }

  static final class OneRule {
    long object_id;
    String name;
    Timestamp create_date;
    Timestamp modify_date;
  }

  /**
   * Shared by the schema, database and server permission queries; state is a boxed Character, so a
   * row can carry no state as null.
   */
  static final class OnePermission {
    long object_id;
    short kind;
    short position;
    long grantee_principal_id;
    String permission_name;
    Character state;
  }

  /**
   * Shared by retrieveExtendedProperties and retrieveDbExtendedProperties; value and type are both
   * Strings.
   */
  static final class OneProperty {
    long object_id;
    short position;
    String name;
    String value;
    String type;
  }

  /**
   * Shared by retrieveSources and retrieveSourcesWithSys; is_trigger marks trigger text next to
   * parent_id.
   */
  static final class OneSource {
    long parent_id;
    long object_id;    //  0 means that parent object is source
    boolean is_trigger;
    String text;
  }

  static final class OneState {
    long object_id;
    Timestamp modify_date;
  }

  static final class OneSecurityPolicy {
    long object_id;
    String name;
    Timestamp create_date;
    Timestamp modify_date;
    boolean is_enabled;
    boolean is_not_for_replication;
    boolean is_schema_bound;
  }

  static final class OneSecurityPredicate {
    long object_id;
    long security_predicate_id;
    long target_object_id;
    String predicate_definition;
    int predicate_type; // 0 - Filter, 1 - Block
    int operation; // AFTER INSERT, AFTER UPDATE, AFTER DELETE, BEFORE UPDATE, BEFORE DELETE
  }

  /**
   * Every field is a String and no numeric id is carried.
   */
  static final class OneLinkedServer {
    String srv_name;
    String srv_providername;
    String srv_product;
    String srv_datasource;
    String srv_providerstring;
    String srv_location;
    String srv_cat;
  }

  /**
   * rowOf gives a single CurrentSessionInfo rather than a list.
   */
  final SqlQuery<CurrentSessionInfo> queryCurrentSessionInfo =
    myScriptum.query("QueryCurrentSessionInfo", rowOf(structOf(CurrentSessionInfo.class)));

  /**
   * singleOf gives one String value rather than a row or list.
   */
  final SqlQuery<String> queryFingerprint =
    myScriptum.query("QueryFingerprint", singleOf(String.class));

  final SqlQuery<List<DbInfo>> listDatabases =
    myScriptum.query("ListDatabases", listOf(structOf(DbInfo.class)));

  final SqlQuery<List<LongIdName>> listSchemas =
    myScriptum.query("ListSchemas", listOf(structOf(LongIdName.class)));

  /**
   * columnOfInts returns one column as a primitive int array, avoiding a boxed Integer per row;
   * the object id list is int while the two index id lists below are long.
   */
  final SqlQuery<int[]> listExistentObjects =
    myScriptum.query("ListExistentObjects", columnOfInts(4096));

  final SqlQuery<long[]> listExistentIndices =
    myScriptum.query("ListExistentIndices", columnOfLongs(4096));

  final SqlQuery<long[]> listExistentFulltextIndices =
    myScriptum.query("ListExistentFulltextIndices", columnOfLongs(4096));

  final SqlQuery<List<OneCustomTypesCheckSum>> calculateCustomTypesCheckSums =
    myScriptum.query("CalculateCustomTypesCheckSums", listOf(structOf(OneCustomTypesCheckSum.class)));

  final SqlQuery<List<OneLogin>> retrieveLogins =
    myScriptum.query("RetrieveLogins", listOf(structOf(OneLogin.class)));

  final SqlQuery<List<OneRole>> retrieveRoles =
    myScriptum.query("RetrieveRoles", listOf(structOf(OneRole.class)));

  final SqlQuery<List<OneAliasType>> retrieveAliasTypes =
    myScriptum.query("RetrieveAliasTypes", listOf(structOf(OneAliasType.class)));

  final SqlQuery<List<OneTableType>> retrieveTableTypes =
    myScriptum.query("RetrieveTableTypes", listOf(structOf(OneTableType.class)));

  final SqlQuery<List<OneObject>> retrieveObjects =
    myScriptum.query("RetrieveObjects", listOf(structOf(OneObject.class)));

  final SqlQuery<List<OneColumn>> retrieveColumns =
    myScriptum.query("RetrieveColumns", listOf(structOf(OneColumn.class)));

  /**
   * Reuses the OneColumn holder, so table-type columns arrive in the same shape as table columns.
   */
  final SqlQuery<List<OneColumn>> retrieveTypeColumns =
    myScriptum.query("RetrieveTypeColumns", listOf(structOf(OneColumn.class)));

  final SqlQuery<List<OneIndex>> retrieveIndices =
    myScriptum.query("RetrieveIndices", listOf(structOf(OneIndex.class)));

  final SqlQuery<List<OneIndex>> retrieveTypeIndices =
    myScriptum.query("RetrieveTypeIndices", listOf(structOf(OneIndex.class)));

  final SqlQuery<List<OneFulltextIndex>> retrieveFulltextIndices =
    myScriptum.query("RetrieveFulltextIndices", listOf(structOf(OneFulltextIndex.class)));

  final SqlQuery<List<OneIndexColumn>> retrieveIndexColumns =
    myScriptum.query("RetrieveIndexColumns", listOf(structOf(OneIndexColumn.class)));

  final SqlQuery<List<OneIndexColumn>> retrieveTypeIndexColumns =
    myScriptum.query("RetrieveTypeIndexColumns", listOf(structOf(OneIndexColumn.class)));

  final SqlQuery<List<OneFulltextIndexColumn>> retrieveFulltextIndexColumns =
    myScriptum.query("RetrieveFulltextIndexColumns", listOf(structOf(OneFulltextIndexColumn.class)));

  final SqlQuery<List<OneKey>> retrieveKeys =
    myScriptum.query("RetrieveKeys", listOf(structOf(OneKey.class)));

  final SqlQuery<List<OneKey>> retrieveTypeKeys =
    myScriptum.query("RetrieveTypeKeys", listOf(structOf(OneKey.class)));

  final SqlQuery<List<OneCheckConstraints>> retrieveCheckConstraints =
    myScriptum.query("RetrieveCheckConstraints", listOf(structOf(OneCheckConstraints.class)));

  final SqlQuery<List<OneCheckConstraints>> retrieveTypeCheckConstraints =
    myScriptum.query("RetrieveTypeCheckConstraints", listOf(structOf(OneCheckConstraints.class)));

  final SqlQuery<List<OneForeignKey>> retrieveForeignKeys =
    myScriptum.query("RetrieveForeignKeys", listOf(structOf(OneForeignKey.class)));

  final SqlQuery<List<OneForeignKeyColumn>> retrieveForeignKeyColumns =
    myScriptum.query("RetrieveForeignKeyColumns", listOf(structOf(OneForeignKeyColumn.class)));

  final SqlQuery<List<OneArguments>> retrieveArguments =
    myScriptum.query("RetrieveArguments", listOf(structOf(OneArguments.class)));

  final SqlQuery<List<OneTrigger>> retrieveTriggers =
    myScriptum.query("RetrieveTriggers", listOf(structOf(OneTrigger.class)));

  final SqlQuery<List<OneSynonym>> retrieveSynonyms =
    myScriptum.query("RetrieveSynonyms", listOf(structOf(OneSynonym.class)));

  final SqlQuery<List<OneSequence>> retrieveSequences =
    myScriptum.query("RetrieveSequences", listOf(structOf(OneSequence.class)));

  final SqlQuery<List<OneRule>> retrieveRules =
    myScriptum.query("RetrieveRules", listOf(structOf(OneRule.class)));

  /**
   * The four checksum queries each return one boxed Long through singleOf rather than a list of
   * rows.
   */
  final SqlQuery<Long> calculateExtendedPropertiesChecksum  =
    myScriptum.query("CalculateExtendedPropertiesChecksum", singleOf(Long.class));

  final SqlQuery<Long> calculateSchemaPermissionsChecksum  =
    myScriptum.query("CalculateSchemaPermissionsChecksum", singleOf(Long.class));

  final SqlQuery<Long> calculateDbPermissionsChecksum  =
    myScriptum.query("CalculateDbPermissionsChecksum", singleOf(Long.class));

  final SqlQuery<Long> calculateServerPermissionsChecksum  =
    myScriptum.query("CalculateServerPermissionsChecksum", singleOf(Long.class));

  /**
   * All three permission queries share OnePermission, differing only in the script they run.
   */
  final SqlQuery<List<OnePermission>> retrieveSchemaPermissions =
    myScriptum.query("RetrieveSchemaPermissions", listOf(structOf(OnePermission.class)));

  final SqlQuery<List<OnePermission>> retrieveDbPermissions =
    myScriptum.query("RetrieveDbPermissions", listOf(structOf(OnePermission.class)));

  final SqlQuery<List<OnePermission>> retrieveServerPermissions =
    myScriptum.query("RetrieveServerPermissions", listOf(structOf(OnePermission.class)));

  final SqlQuery<List<OneProperty>> retrieveExtendedProperties =
    myScriptum.query("RetrieveExtendedProperties", listOf(structOf(OneProperty.class)));

  final SqlQuery<List<OneProperty>> retrieveDbExtendedProperties =
    myScriptum.query("RetrieveDbExtendedProperties", listOf(structOf(OneProperty.class)));

  final SqlQuery<List<OneSource>> retrieveSources =
    myScriptum.query("RetrieveSources", listOf(structOf(OneSource.class)));

  final SqlQuery<List<OneSource>> retrieveSourcesWithSys =
    myScriptum.query("RetrieveSourcesWithSys", listOf(structOf(OneSource.class)));

  final SqlQuery<List<OneState>> retrieveStates =
    myScriptum.query("RetrieveStates", listOf(structOf(OneState.class)));

  final SqlQuery<List<OneSecurityPolicy>> retrieveSecurityPolicies =
    myScriptum.query("RetrieveSecurityPolicies", listOf(structOf(OneSecurityPolicy.class)));

  final SqlQuery<List<OneSecurityPredicate>> retrieveSecurityPredicates =
    myScriptum.query("RetrieveSecurityPredicates", listOf(structOf(OneSecurityPredicate.class)));

  /**
   * Last query; like the rest it is built during construction of QUERIES using myScriptum.
   */
  final SqlQuery<List<OneLinkedServer>> retrieveLinkedServers =
    myScriptum.query("RetrieveLinkedServers", listOf(structOf(OneLinkedServer.class)));
}
