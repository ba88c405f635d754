/*
 * Declares the element types and object kinds that a Microsoft SQL Server dialect uses to label
 * parsed nodes, grouped as constants in nested interfaces. Misc holds statement and clause node
 * types. Stubs holds definition node types, each paired with the reference type of the object its
 * statement creates. Kinds holds the object kinds, and Extra builds the reference types from those
 * kinds. Several Stubs initializers read Extra fields, so Extra's reference types and the Kinds
 * they use are initialized before the definition types that take them.
 */
package com.intellij.sql.dialects.mssql;

import com.intellij.database.model.ObjectKind;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionExStubElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlTypedDefinitionElementType;
import com.intellij.sql.util.SqlTokenRegistry;

import static com.intellij.sql.psi.SqlCompositeElementTypes.getCompositeRefType;

/**
 * Acts only as a namespace: its nested interfaces carry every constant, and all fields are
 * implicitly public static final, so each is created once when its declaring interface is first
 * initialized.
 */
public interface MsElementTypes {
  /**
   * Implementing or importing this one interface brings every Misc, Stubs and Extra constant, and
   * through Extra every Kinds constant, into scope as unqualified names.
   */
  interface All extends Misc, Stubs, Extra {}

  /**
   * Plain node types for statements and clauses that do not define a named object; none of them
   * carries a reference type.
   */
  interface Misc {
    /**
     * Reuses the shared batch-block constant instead of registering a new one, so an identity
     * check against either name matches the same nodes.
     */
    SqlCompositeElementType MSSQL_BATCH_BLOCK = SqlCompositeElementTypes.SQL_BATCH_BLOCK;

    /**
     * Each registered type's name string is the same as its field name, and the one-argument call
     * is used when no special factory is needed.
     */
    SqlCompositeElementType MSSQL_SEQUENCE_VALUE_EXPRESSION = SqlTokenRegistry.getCompositeType("MSSQL_SEQUENCE_VALUE_EXPRESSION");
    SqlCompositeElementType MSSQL_CATCH_CLAUSE = SqlTokenRegistry.getCompositeType("MSSQL_CATCH_CLAUSE");
    SqlCompositeElementType MSSQL_TRY_CATCH_STATEMENT = SqlTokenRegistry.getCompositeType("MSSQL_TRY_CATCH_STATEMENT");
    SqlCompositeElementType MSSQL_CURSOR_FOR_CLAUSE = SqlTokenRegistry.getCompositeType("MSSQL_CURSOR_FOR_CLAUSE");

    /**
     * Passing the Impure factory makes the registry build this type through that factory rather
     * than through the default one used by the lines above.
     */
    SqlCompositeElementType MSSQL_KILL_STATEMENT = SqlTokenRegistry.getCompositeType("MSSQL_KILL_STATEMENT", SqlCompositeElementType.Impure.FACTORY);

    /**
     * Uses the External factory, the only such case in Misc; any new type that needs the same
     * treatment has to pass it explicitly here.
     */
    SqlCompositeElementType MSSQL_SQLCMD_STATEMENT = SqlTokenRegistry.getCompositeType("MSSQL_SQLCMD_STATEMENT", SqlCompositeElementType.External.FACTORY);

    SqlCompositeElementType MSSQL_UPDATE_STATISTICS_STATEMENT = SqlTokenRegistry.getCompositeType("MSSQL_UPDATE_STATISTICS_STATEMENT");
  }

  /**
   * Definition node types for CREATE and ALTER statements. Each call passes the statement's name
   * together with the reference type of the object the statement defines, which ties a parsed
   * statement to the kind of object it introduces.
   */
  interface Stubs {
    /**
     * The ALTER procedure and function types take the shared procedure and function reference
     * types from SqlCompositeElementTypes, not dialect-specific ones from Extra.
     */
    SqlDefinitionStubElementType MSSQL_ALTER_PROCEDURE_STATEMENT =
      SqlDefinitionExStubElementType.getDefinitionType("MSSQL_ALTER_PROCEDURE_STATEMENT", SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    SqlDefinitionStubElementType MSSQL_ALTER_FUNCTION_STATEMENT =
      SqlDefinitionExStubElementType.getDefinitionType("MSSQL_ALTER_FUNCTION_STATEMENT", SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);

    /**
     * Reading Extra.MSSQL_ASSEMBLY_REFERENCE here initializes Extra first, since interface fields
     * with non-constant initializers trigger initialization of their declaring interface on first
     * use. The reference type therefore exists before getDefinitionType receives it.
     */
    SqlDefinitionStubElementType MSSQL_CREATE_ASSEMBLY_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_ASSEMBLY_STATEMENT", Extra.MSSQL_ASSEMBLY_REFERENCE);

    SqlDefinitionStubElementType MSSQL_CREATE_ENCRYPTION_KEY_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_ENCRYPTION_KEY_STATEMENT", Extra.MSSQL_ENCRYPTION_KEY_REFERENCE);

    SqlDefinitionStubElementType MSSQL_CREATE_AVAILABILITY_GROUP_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_AVAILABILITY_GROUP_STATEMENT", Extra.MSSQL_AVAILABILITY_GROUP_REFERENCE);
    /**
     * The broker-priority statement is paired with the conversation-priority reference, which
     * Extra builds from the PRIORITY kind.
     */
    SqlDefinitionStubElementType MSSQL_CREATE_BROKER_PRIORITY_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_BROKER_PRIORITY_STATEMENT", Extra.MSSQL_CONVERSATION_PRIORITY_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_CERTIFICATE_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_CERTIFICATE_STATEMENT", Extra.MSSQL_CERTIFICATE_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_CONTRACT_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_CONTRACT_STATEMENT", Extra.MSSQL_CONTRACT_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_CREDENTIAL_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_CREDENTIAL_STATEMENT", Extra.MSSQL_CREDENTIAL_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_CRYPTOGRAPHIC_PROVIDER_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_CRYPTOGRAPHIC_PROVIDER_STATEMENT", Extra.MSSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_AUDIT_SPECIFICATION_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_AUDIT_SPECIFICATION_STATEMENT", Extra.MSSQL_AUDIT_SPEC_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_DEFAULT_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_DEFAULT_STATEMENT", Extra.MSSQL_DEFAULT_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_ENDPOINT_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_ENDPOINT_STATEMENT", Extra.MSSQL_ENDPOINT_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_EVENT_NOTIFICATION_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_EVENT_NOTIFICATION_STATEMENT", Extra.MSSQL_EVENT_NOTIFICATION_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_EVENT_SESSION_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_EVENT_SESSION_STATEMENT", Extra.MSSQL_EVENT_SESSION_REFERENCE);

    SqlDefinitionStubElementType MSSQL_CREATE_EXTERNAL_DATA_SOURCE_STATEMENT =
      SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_EXTERNAL_DATA_SOURCE_STATEMENT", Extra.MSSQL_EXTERNAL_DATA_SOURCE_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_EXTERNAL_FILE_FORMAT_STATEMENT =
      SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_EXTERNAL_FILE_FORMAT_STATEMENT", Extra.MSSQL_EXTERNAL_FILE_FORMAT_REFERENCE);

    SqlDefinitionStubElementType MSSQL_CREATE_FULLTEXT_CATALOG_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_FULLTEXT_CATALOG_STATEMENT", Extra.MSSQL_FULLTEXT_CATALOG_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_STOPLIST_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_STOPLIST_STATEMENT", Extra.MSSQL_STOPLIST_REFERENCE);

    SqlDefinitionStubElementType MSSQL_CREATE_LOGIN_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_LOGIN_STATEMENT", Extra.MSSQL_LOGIN_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_MESSAGE_TYPE_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_MESSAGE_TYPE_STATEMENT", Extra.MSSQL_MESSAGE_TYPE_REFERENCE);

    SqlDefinitionStubElementType MSSQL_CREATE_PARTITION_FUNCTION_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_PARTITION_FUNCTION_STATEMENT", Extra.MSSQL_PARTITION_FUNCTION_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_PARTITION_SCHEME_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_PARTITION_SCHEME_STATEMENT", Extra.MSSQL_PARTITION_SCHEME_REFERENCE);

    SqlDefinitionStubElementType MSSQL_CREATE_QUEUE_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_QUEUE_STATEMENT", Extra.MSSQL_QUEUE_REFERENCE);
    /**
     * The remote service binding statement uses MSSQL_BINDING_REFERENCE, whose kind is BINDING.
     */
    SqlDefinitionStubElementType MSSQL_CREATE_REMOTE_SERVICE_BINDING_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_REMOTE_SERVICE_BINDING_STATEMENT", Extra.MSSQL_BINDING_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_RESOURCE_POOL_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_RESOURCE_POOL_STATEMENT", Extra.MSSQL_RESOURCE_POOL_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_ROUTE_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_ROUTE_STATEMENT", Extra.MSSQL_ROUTE_REFERENCE);
    SqlDefinitionStubElementType MSSQL_CREATE_RULE_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_RULE_STATEMENT", Extra.MSSQL_RULE_REFERENCE);

    /**
     * The server-audit statement is paired with MSSQL_AUDIT_REFERENCE, while the
     * audit-specification statement above uses the separate AUDIT_SPEC kind.
     */
    SqlDefinitionStubElementType MSSQL_CREATE_SERVER_AUDIT_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_SERVER_AUDIT_STATEMENT", Extra.MSSQL_AUDIT_REFERENCE);

    SqlDefinitionStubElementType MSSQL_CREATE_SERVICE_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_SERVICE_STATEMENT", Extra.MSSQL_SERVICE_REFERENCE);

    SqlDefinitionStubElementType MSSQL_CREATE_STATISTICS_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_STATISTICS_STATEMENT", Extra.MSSQL_STATISTICS_REFERENCE);

    /**
     * Unlike the other definitions, the alias-type and table-type statements go through the
     * registry with a SqlTypedDefinitionElementType factory wrapping the shared alias-type or
     * table-type reference. The generic result is assigned to the same
     * SqlDefinitionStubElementType field type as the rest.
     */
    SqlDefinitionStubElementType MSSQL_CREATE_ALIAS_TYPE_STATEMENT = SqlTokenRegistry.getCompositeType("MSSQL_CREATE_ALIAS_TYPE_STATEMENT", SqlTypedDefinitionElementType.factory(SqlCompositeElementTypes.SQL_ALIAS_TYPE_REFERENCE));
    SqlDefinitionStubElementType MSSQL_CREATE_TABLE_TYPE_STATEMENT = SqlTokenRegistry.getCompositeType("MSSQL_CREATE_TABLE_TYPE_STATEMENT", SqlTypedDefinitionElementType.factory(SqlCompositeElementTypes.SQL_TABLE_TYPE_REFERENCE));

    SqlDefinitionStubElementType MSSQL_CREATE_WORKLOAD_GROUP_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_WORKLOAD_GROUP_STATEMENT", Extra.MSSQL_WORKLOAD_GROUP_REFERENCE);

    SqlDefinitionStubElementType MSSQL_CREATE_XML_SCHEMA_COLLECTION_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_XML_SCHEMA_COLLECTION_STATEMENT", Extra.MSSQL_XML_SCHEMA_COLLECTION_REFERENCE);

    /**
     * Pairs with MSSQL_SECURITY_POLICY_REFERENCE, whose kind is the shared
     * SqlDbElementType.SECURITY_POLICY rather than one declared in Kinds.
     */
    SqlDefinitionStubElementType MSSQL_CREATE_SECURITY_POLICY_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MSSQL_CREATE_SECURITY_POLICY_STATEMENT", Extra.MSSQL_SECURITY_POLICY_REFERENCE);
  }

  /**
   * Object kinds for SQL Server objects. Most are plain ObjectKind values built from a lowercase,
   * space-separated name. A few are SqlDbElementType instances that also take a second kind
   * argument.
   */
  interface Kinds {
    /**
     * Built as a SqlDbElementType with SqlDbElementType.SCHEMA as its second argument, like QUEUE,
     * STOPLIST and XML_SCHEMA_COLLECTION below, and unlike the plain ObjectKind values.
     */
    ObjectKind ACTION = new SqlDbElementType("action", SqlDbElementType.SCHEMA);
    ObjectKind ASSEMBLY = new ObjectKind("assembly");
    ObjectKind AVAILABILITY_GROUP = new ObjectKind("availability group");
    ObjectKind AUDIT = new ObjectKind("audit");
    ObjectKind AUDIT_SPEC = new ObjectKind("audit specification");
    ObjectKind BINDING = new ObjectKind("remote server binding");
    ObjectKind CERTIFICATE = new ObjectKind("certificate");
    ObjectKind CONTRACT = new ObjectKind("contract");
    ObjectKind CREDENTIAL = new ObjectKind("credential");
    ObjectKind CRYPTO_PROVIDER = new ObjectKind("cryptographic provider");
    ObjectKind ENDPOINT = new ObjectKind("endpoint");
    /**
     * EVENT and FILE have reference types in Extra but no matching CREATE definition in Stubs.
     */
    ObjectKind EVENT = new ObjectKind("event");
    ObjectKind FILE = new ObjectKind("logical file");
    ObjectKind FILEGROUP = new ObjectKind("filegroup");
    ObjectKind ENCRYPTION_KEY = new ObjectKind("encryption key");
    ObjectKind NOTIFICATION = new ObjectKind("event notification");
    ObjectKind FT_CATALOG = new ObjectKind("fulltext catalog");
    ObjectKind MESSAGE_TYPE = new ObjectKind("message type");
    ObjectKind PARTITION_FUNCTION = new ObjectKind("partition function");
    ObjectKind PARTITION_SCHEME = new ObjectKind("partition scheme");
    ObjectKind PRIORITY = new ObjectKind("priority");
    ObjectKind QUEUE = new SqlDbElementType("queue", SqlDbElementType.SCHEMA);
    ObjectKind ROUTE = new ObjectKind("route");
    ObjectKind SESSION = new ObjectKind("event session");

    ObjectKind EXTERNAL_DATA_SOURCE = new ObjectKind("external data source");
    ObjectKind EXTERNAL_FILE_FORMAT = new ObjectKind("external file format");

    ObjectKind STOPLIST = new SqlDbElementType("stoplist", SqlDbElementType.SCHEMA);
    /**
     * The only kind here built with SqlDbElementType.TABLE as its second argument instead of
     * SCHEMA.
     */
    ObjectKind TARGET = new SqlDbElementType("target", SqlDbElementType.TABLE);

    /**
     * Does not create a new kind: it is the same object as SqlDbElementType.SAVEPOINT, so a
     * transaction reference and a savepoint carry an identical kind.
     */
    ObjectKind TRANSACTION = SqlDbElementType.SAVEPOINT;
    ObjectKind XML_SCHEMA_COLLECTION = new SqlDbElementType("xml schema collection", SqlDbElementType.SCHEMA);
  }

  /**
   * Extends Kinds so the initializers below can name ASSEMBLY, QUEUE and the other kinds
   * unqualified. The shared kinds from ObjectKind and SqlDbElementType are still named in full.
   */
  interface Extra extends MsElementTypes.Kinds {
    /**
     * Each call passes a name equal to the field name, the kind the reference points to, and a
     * boolean. The boolean is true for security policy, certificate, default, event, event target,
     * queue, route, statistics, stoplist and XML schema collection, and false for all the rest.
     */
    SqlReferenceElementType MSSQL_ASSEMBLY_REFERENCE = getCompositeRefType("MSSQL_ASSEMBLY_REFERENCE", ASSEMBLY, false);
    SqlReferenceElementType MSSQL_AVAILABILITY_GROUP_REFERENCE = getCompositeRefType("MSSQL_AVAILABILITY_GROUP_REFERENCE", AVAILABILITY_GROUP, false);
    SqlReferenceElementType MSSQL_AUDIT_SPEC_REFERENCE = getCompositeRefType("MSSQL_AUDIT_SPEC_REFERENCE", AUDIT_SPEC, false);
    SqlReferenceElementType MSSQL_SECURITY_POLICY_REFERENCE = getCompositeRefType("MSSQL_SECURITY_POLICY_REFERENCE", SqlDbElementType.SECURITY_POLICY, true);
    SqlReferenceElementType MSSQL_AUDIT_REFERENCE = getCompositeRefType("MSSQL_AUDIT_REFERENCE", AUDIT, false);
    SqlReferenceElementType MSSQL_BINDING_REFERENCE = getCompositeRefType("MSSQL_BINDING_REFERENCE", BINDING, false);
    SqlReferenceElementType MSSQL_CERTIFICATE_REFERENCE = getCompositeRefType("MSSQL_CERTIFICATE_REFERENCE", CERTIFICATE, true);
    SqlReferenceElementType MSSQL_CONTRACT_REFERENCE = getCompositeRefType("MSSQL_CONTRACT_REFERENCE", CONTRACT, false);
    SqlReferenceElementType MSSQL_CONVERSATION_PRIORITY_REFERENCE = getCompositeRefType("MSSQL_CONVERSATION_PRIORITY_REFERENCE", PRIORITY, false);
    SqlReferenceElementType MSSQL_CREDENTIAL_REFERENCE = getCompositeRefType("MSSQL_CREDENTIAL_REFERENCE", CREDENTIAL, false);
    SqlReferenceElementType MSSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE = getCompositeRefType("MSSQL_CRYPTOGRAPHIC_PROVIDER_REFERENCE", CRYPTO_PROVIDER, false);
    /**
     * Uses the shared ObjectKind.DEFAULT kind rather than one declared in Kinds.
     */
    SqlReferenceElementType MSSQL_DEFAULT_REFERENCE = getCompositeRefType("MSSQL_DEFAULT_REFERENCE", ObjectKind.DEFAULT, true);
    /**
     * The event, event action, event target, filegroup, logical file, role, server and transaction
     * references are declared here without any Stubs definition type that passes them.
     */
    SqlReferenceElementType MSSQL_EVENT_REFERENCE = getCompositeRefType("MSSQL_EVENT_REFERENCE", EVENT, true);
    SqlReferenceElementType MSSQL_EVENT_ACTION_REFERENCE = getCompositeRefType("MSSQL_EVENT_ACTION_REFERENCE", ACTION, false);
    SqlReferenceElementType MSSQL_EVENT_NOTIFICATION_REFERENCE = getCompositeRefType("MSSQL_EVENT_NOTIFICATION_REFERENCE", NOTIFICATION, false);

    SqlReferenceElementType MSSQL_EXTERNAL_DATA_SOURCE_REFERENCE = getCompositeRefType("MSSQL_EXTERNAL_DATA_SOURCE_REFERENCE", EXTERNAL_DATA_SOURCE, false);
    SqlReferenceElementType MSSQL_EXTERNAL_FILE_FORMAT_REFERENCE = getCompositeRefType("MSSQL_EXTERNAL_FILE_FORMAT_REFERENCE", EXTERNAL_FILE_FORMAT, false);

    SqlReferenceElementType MSSQL_EVENT_SESSION_REFERENCE = getCompositeRefType("MSSQL_EVENT_SESSION_REFERENCE", SESSION, false);
    SqlReferenceElementType MSSQL_EVENT_TARGET_REFERENCE = getCompositeRefType("MSSQL_EVENT_TARGET_REFERENCE", TARGET, true);
    SqlReferenceElementType MSSQL_ENDPOINT_REFERENCE = getCompositeRefType("MSSQL_ENDPOINT_REFERENCE", ENDPOINT, false);
    SqlReferenceElementType MSSQL_FILEGROUP_REFERENCE = getCompositeRefType("MSSQL_FILEGROUP_REFERENCE", FILEGROUP, false);
    SqlReferenceElementType MSSQL_FULLTEXT_CATALOG_REFERENCE = getCompositeRefType("MSSQL_FULLTEXT_CATALOG_REFERENCE", FT_CATALOG, false);
    SqlReferenceElementType MSSQL_ENCRYPTION_KEY_REFERENCE = getCompositeRefType("MSSQL_ENCRYPTION_KEY_REFERENCE", ENCRYPTION_KEY, false);
    SqlReferenceElementType MSSQL_LOGICAL_FILE_REFERENCE = getCompositeRefType("MSSQL_LOGICAL_FILE_REFERENCE", FILE, false);
    /**
     * Login, resource pool, role, rule, server, service, statistics and workload group references
     * use SqlDbElementType's shared kinds rather than ones declared in Kinds.
     */
    SqlReferenceElementType MSSQL_LOGIN_REFERENCE = getCompositeRefType("MSSQL_LOGIN_REFERENCE", SqlDbElementType.LOGIN, false);
    SqlReferenceElementType MSSQL_MESSAGE_TYPE_REFERENCE = getCompositeRefType("MSSQL_MESSAGE_TYPE_REFERENCE", MESSAGE_TYPE, false);
    SqlReferenceElementType MSSQL_PARTITION_FUNCTION_REFERENCE = getCompositeRefType("MSSQL_PARTITION_FUNCTION_REFERENCE", PARTITION_FUNCTION, false);
    SqlReferenceElementType MSSQL_PARTITION_SCHEME_REFERENCE = getCompositeRefType("MSSQL_PARTITION_SCHEME_REFERENCE", PARTITION_SCHEME, false);
    SqlReferenceElementType MSSQL_QUEUE_REFERENCE = getCompositeRefType("MSSQL_QUEUE_REFERENCE", QUEUE, true);
    SqlReferenceElementType MSSQL_RESOURCE_POOL_REFERENCE = getCompositeRefType("MSSQL_RESOURCE_POOL_REFERENCE", SqlDbElementType.POOL, false);
    SqlReferenceElementType MSSQL_ROLE_REFERENCE = getCompositeRefType("MSSQL_ROLE_REFERENCE", SqlDbElementType.ROLE, false);
    SqlReferenceElementType MSSQL_ROUTE_REFERENCE = getCompositeRefType("MSSQL_ROUTE_REFERENCE", ROUTE, true);
    SqlReferenceElementType MSSQL_RULE_REFERENCE = getCompositeRefType("MSSQL_RULE_REFERENCE", SqlDbElementType.RULE, false);
    SqlReferenceElementType MSSQL_SERVER_REFERENCE = getCompositeRefType("MSSQL_SERVER_REFERENCE", SqlDbElementType.SERVER, false);
    SqlReferenceElementType MSSQL_SERVICE_REFERENCE = getCompositeRefType("MSSQL_SERVICE_REFERENCE", SqlDbElementType.SERVICE, false);
    SqlReferenceElementType MSSQL_STATISTICS_REFERENCE = getCompositeRefType("MSSQL_STATISTICS_REFERENCE", SqlDbElementType.STATISTICS, true);
    SqlReferenceElementType MSSQL_STOPLIST_REFERENCE = getCompositeRefType("MSSQL_STOPLIST_REFERENCE", STOPLIST, true);
    /**
     * Because TRANSACTION is the savepoint kind, this reference is built with
     * SqlDbElementType.SAVEPOINT as its kind.
     */
    SqlReferenceElementType MSSQL_TRANSACTION_REFERENCE = getCompositeRefType("MSSQL_TRANSACTION_REFERENCE", TRANSACTION, false);
    SqlReferenceElementType MSSQL_WORKLOAD_GROUP_REFERENCE = getCompositeRefType("MSSQL_WORKLOAD_GROUP_REFERENCE", SqlDbElementType.WORKLOAD, false);

    /**
     * The last reference type, used by the XML schema collection definition in Stubs. Its boolean
     * is true, and its kind is the schema-scoped XML_SCHEMA_COLLECTION from Kinds.
     */
    SqlReferenceElementType MSSQL_XML_SCHEMA_COLLECTION_REFERENCE = getCompositeRefType("MSSQL_XML_SCHEMA_COLLECTION_REFERENCE", XML_SCHEMA_COLLECTION, true);
  }
}
