/*
 * Declares the PostgreSQL dialect's PSI element types as interface constants, grouped into nested
 * interfaces that code can implement to use the names unqualified. The object kinds in Kinds feed
 * the reference types in Extra. The statement types in Stubs are built from those references, so
 * each CREATE or ALTER type is tied to the reference type that names its target object. Types come
 * either from SqlTokenRegistry by debug name, often with a factory that builds a specialised
 * subclass, or from static helpers on the SQL stub element type classes.
 */
package com.intellij.sql.dialects.postgres;

import com.intellij.database.model.ObjectKind;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgres.psi.PgLazyCodeBlockElementType;
import com.intellij.sql.dialects.postgres.psi.PgOuterCodeBlockElementType;
import com.intellij.sql.dialects.postgres.psi.stubs.PgRoutineStubElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlAlterStatementStubElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionExStubElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import com.intellij.sql.psi.stubs.SqlSpecificChildStubElementType;
import com.intellij.sql.psi.stubs.SqlTableElementType;
import com.intellij.sql.psi.stubs.SqlTriggerDefinitionElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Holds no constants of its own; every constant lives in the nested interfaces, and these are
 * chained by inheritance so that each group can see the groups it is built from.
 */
public interface PgElementTypes {
  /**
   * Implementing All exposes every constant in the file, with Kinds reached through Extra. Extra
   * is inherited both directly and through Stubs, but these paths lead to the same fields, so
   * simple names stay unambiguous.
   */
  interface All extends Misc, Stubs, Extra {}

  /**
   * Element types that are not stub-backed definitions: the lazily parsed code-block pair, the
   * psql meta-command type and plain composite statement and clause types.
   */
  interface Misc {
    /**
     * Unlike its neighbours, this type is constructed directly rather than obtained from
     * SqlTokenRegistry, so it is a new instance and is not looked up by debug name.
     */
    IElementType PG_LAZY_CODE_BLOCK_PARENT = new PgOuterCodeBlockElementType("PG_LAZY_CODE_BLOCK_PARENT");
    /**
     * The lambda receives the debug name from the registry and binds the new lazy block type to
     * PgDialect.INSTANCE.
     */
    IElementType PG_LAZY_CODE_BLOCK = SqlTokenRegistry.getCompositeType("PG_LAZY_CODE_BLOCK", debugName -> new PgLazyCodeBlockElementType(debugName, PgDialect.INSTANCE));

    /**
     * The cast relies on the registry returning the instance created by
     * SqlCompositeElementType.External.FACTORY for this name.
     */
    SqlCompositeElementType PG_PSQL_META_COMMAND = (SqlCompositeElementType)SqlTokenRegistry.getCompositeType("PG_PSQL_META_COMMAND", SqlCompositeElementType.External.FACTORY);

    /**
     * These single-argument lookups return SqlCompositeElementType directly, so no cast is needed.
     */
    SqlCompositeElementType PG_RENAME_STATEMENT = SqlTokenRegistry.getCompositeType("PG_RENAME_STATEMENT");
    SqlCompositeElementType PG_RAISE_STATEMENT = SqlTokenRegistry.getCompositeType("PG_RAISE_STATEMENT");
    SqlCompositeElementType PG_CLUSTER_STATEMENT = SqlTokenRegistry.getCompositeType("PG_CLUSTER_STATEMENT");
    SqlCompositeElementType PG_IMPORT_FOREIGN_SCHEMA_STATEMENT = SqlTokenRegistry.getCompositeType("PG_IMPORT_FOREIGN_SCHEMA_STATEMENT");
    SqlCompositeElementType PG_INHERITS_TABLE_CLAUSE = SqlTokenRegistry.getCompositeType("PG_INHERITS_TABLE_CLAUSE");
    SqlCompositeElementType PG_TABLE_PARTITION_OF_CLAUSE = SqlTokenRegistry.getCompositeType("PG_TABLE_PARTITION_OF_CLAUSE");
    SqlCompositeElementType PG_USING_TABLE_LIST_CLAUSE = SqlTokenRegistry.getCompositeType("PG_USING_TABLE_LIST_CLAUSE");

    /**
     * This is an alias rather than a new type: the constant holds the shared SQL_AS_EXPRESSION
     * instance, so a check against either name matches the same nodes.
     */
    SqlCompositeElementType PG_FROM_TYPED_ALIAS_DEFINITION = SqlCompositeElementTypes.SQL_AS_EXPRESSION;
  }

  /**
   * Extends Extra so that the reference types used as arguments below, such as PG_RULE_REFERENCE,
   * resolve by simple name.
   */
  interface Stubs extends Extra {
    /**
     * The factory is given the foreign-table reference type. The cast assumes that the type
     * registered under this debug name was built by that factory.
     */
    SqlTableElementType PG_CREATE_FOREIGN_TABLE_STATEMENT = (SqlTableElementType)SqlTokenRegistry
      .getCompositeType("PG_CREATE_FOREIGN_TABLE_STATEMENT", SqlTableElementType.factory(SqlCompositeElementTypes.SQL_FOREIGN_TABLE_REFERENCE));

    /**
     * Rules use the same trigger-definition element class as CREATE TRIGGER, with
     * PG_RULE_REFERENCE as the name reference instead of the trigger reference.
     */
    SqlTriggerDefinitionElementType PG_CREATE_RULE_STATEMENT = (SqlTriggerDefinitionElementType)SqlTokenRegistry
      .getCompositeType("PG_CREATE_RULE_STATEMENT", SqlTriggerDefinitionElementType.factory(PG_RULE_REFERENCE));
    /**
     * This is built through getChildType rather than the registry. It pairs the policy reference
     * with the shared table reference type.
     */
    SqlSpecificChildStubElementType PG_CREATE_POLICY_STATEMENT = SqlSpecificChildStubElementType
      .getChildType("PG_CREATE_POLICY_STATEMENT", PG_POLICY_REFERENCE, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    /**
     * This is the only definition type in this group given null in place of a reference type.
     */
    SqlDefinitionStubElementType PG_CREATE_USER_MAPPING_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_USER_MAPPING_STATEMENT", null);

    /**
     * Each ALTER type below comes from SqlAlterStatementStubElementType.factory with the reference
     * type of the object it alters. Rule and policy reuse the same references as their CREATE
     * counterparts.
     */
    SqlAlterStatementStubElementType PG_ALTER_RULE_STATEMENT = (SqlAlterStatementStubElementType)SqlTokenRegistry
      .getCompositeType("PG_ALTER_RULE_STATEMENT", SqlAlterStatementStubElementType.factory(PG_RULE_REFERENCE));
    SqlAlterStatementStubElementType PG_ALTER_OPERATOR_STATEMENT = (SqlAlterStatementStubElementType)SqlTokenRegistry
      .getCompositeType("PG_ALTER_OPERATOR_STATEMENT", SqlAlterStatementStubElementType.factory(SqlCompositeElementTypes.SQL_OPERATOR_REFERENCE));
    SqlAlterStatementStubElementType PG_ALTER_POLICY_STATEMENT = (SqlAlterStatementStubElementType)SqlTokenRegistry
      .getCompositeType("PG_ALTER_POLICY_STATEMENT", SqlAlterStatementStubElementType.factory(PG_POLICY_REFERENCE));
    SqlAlterStatementStubElementType PG_ALTER_TRIGGER_STATEMENT = (SqlAlterStatementStubElementType)SqlTokenRegistry
      .getCompositeType("PG_ALTER_TRIGGER_STATEMENT", SqlAlterStatementStubElementType.factory(SqlCompositeElementTypes.SQL_TRIGGER_SHORT_REFERENCE));

    /**
     * From here on, each CREATE type is obtained from getDefinitionType with its debug name and
     * the reference type that names the created object. Most of these references come from Extra.
     */
    SqlDefinitionStubElementType PG_CREATE_GROUP_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_GROUP_STATEMENT", PG_GROUP_REFERENCE);

    SqlDefinitionStubElementType PG_CREATE_CONVERSION_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_CONVERSION_STATEMENT", PG_CONVERSION_REFERENCE);

    SqlDefinitionStubElementType PG_CREATE_EXTENSION_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_EXTENSION_STATEMENT", PG_EXTENSION_REFERENCE);

    SqlDefinitionStubElementType PG_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT", PG_FOREIGN_DATA_WRAPPER_REFERENCE);

    SqlDefinitionStubElementType PG_CREATE_LANGUAGE_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_LANGUAGE_STATEMENT", PG_LANGUAGE_REFERENCE);
    SqlDefinitionStubElementType PG_CREATE_OPERATOR_FAMILY_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_OPERATOR_FAMILY_STATEMENT", PG_OPERATOR_FAMILY_REFERENCE);
    SqlDefinitionStubElementType PG_CREATE_OPERATOR_CLASS_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_OPERATOR_CLASS_STATEMENT", PG_OPERATOR_CLASS_REFERENCE);
    SqlDefinitionStubElementType PG_CREATE_PUBLICATION_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_PUBLICATION_STATEMENT", PG_PUBLICATION_REFERENCE);
    SqlDefinitionStubElementType PG_CREATE_SUBSCRIPTION_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_SUBSCRIPTION_STATEMENT", PG_SUBSCRIPTION_REFERENCE);
    SqlDefinitionStubElementType PG_CREATE_STATISTICS_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_STATISTICS_STATEMENT", PG_STATISTICS_REFERENCE);
    SqlDefinitionStubElementType PG_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT", PG_TEXT_SEARCH_CONFIGURATION_REFERENCE);
    SqlDefinitionStubElementType PG_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT", PG_TEXT_SEARCH_DICTIONARY_REFERENCE);
    SqlDefinitionStubElementType PG_CREATE_TEXT_SEARCH_PARSER_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_TEXT_SEARCH_PARSER_STATEMENT", PG_TEXT_SEARCH_PARSER_REFERENCE);
    SqlDefinitionStubElementType PG_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT", PG_TEXT_SEARCH_TEMPLATE_REFERENCE);

    SqlDefinitionStubElementType PG_CREATE_ACCESS_METHOD_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_ACCESS_METHOD_STATEMENT", PG_ACCESS_METHOD_REFERENCE);
    /**
     * Savepoints use the shared SQL reference type from SqlCompositeElementTypes rather than a
     * PostgreSQL-specific one.
     */
    SqlDefinitionStubElementType PG_CREATE_SAVEPOINT_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_SAVEPOINT_STATEMENT", SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    SqlDefinitionStubElementType PG_CREATE_SERVER_STATEMENT = SqlDefinitionExStubElementType
      .getDefinitionType("PG_CREATE_SERVER_STATEMENT", PG_SERVER_REFERENCE);
    /**
     * This uses the same trigger short reference as PG_ALTER_TRIGGER_STATEMENT, so both statements
     * name triggers with one reference type.
     */
    SqlTriggerDefinitionElementType PG_CREATE_TRIGGER_STATEMENT = (SqlTriggerDefinitionElementType)SqlTokenRegistry.getCompositeType("PG_CREATE_TRIGGER_STATEMENT", SqlTriggerDefinitionElementType.factory(SqlCompositeElementTypes.SQL_TRIGGER_SHORT_REFERENCE));

    /**
     * Event triggers share the trigger short reference but are built as a plain definition type,
     * not through SqlTriggerDefinitionElementType.
     */
    SqlDefinitionStubElementType PG_CREATE_EVENT_TRIGGER_STATEMENT =
      SqlDefinitionExStubElementType.getDefinitionType("PG_CREATE_EVENT_TRIGGER_STATEMENT", SqlCompositeElementTypes.SQL_TRIGGER_SHORT_REFERENCE);

    /**
     * Procedures and functions both use PgRoutineStubElementType and differ only in the reference
     * type passed. The cast to SqlDefinitionStubElementType assumes the registry returns the
     * instance that this lambda creates.
     */
    SqlDefinitionStubElementType PG_CREATE_PROCEDURE_STATEMENT = (SqlDefinitionStubElementType)
      SqlTokenRegistry.getCompositeType("PG_CREATE_PROCEDURE_STATEMENT", debugName -> new PgRoutineStubElementType(debugName, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    SqlDefinitionStubElementType PG_CREATE_FUNCTION_STATEMENT = (SqlDefinitionStubElementType)
      SqlTokenRegistry.getCompositeType("PG_CREATE_FUNCTION_STATEMENT", debugName -> new PgRoutineStubElementType(debugName, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
  }

  /**
   * These are ObjectKind constants for PostgreSQL objects. Extra uses them for the reference types
   * whose kinds are not taken from SqlDbElementType.
   */
  interface Kinds {
    ObjectKind TEXT_SEARCH_PARSER = new ObjectKind("text search parser");
    ObjectKind TEXT_SEARCH_DICTIONARY = new ObjectKind("text search dictionary");
    ObjectKind TEXT_SEARCH_CONFIGURATION = new ObjectKind("text search configuration");
    ObjectKind TEXT_SEARCH_TEMPLATE = new ObjectKind("text search template");
    ObjectKind CONVERSION = new ObjectKind("conversion");
    ObjectKind PUBLICATION = new ObjectKind("publication");
    ObjectKind SUBSCRIPTION = new ObjectKind("subscription");
  }

  /**
   * Extends Kinds so that the object kinds can be reached as Extra.TEXT_SEARCH_PARSER and so on.
   * Each reference type here pairs a debug name with an object kind and a boolean flag.
   */
  interface Extra extends Kinds {
    /**
     * The flag is true for rule, statistics, operator class and family, text search objects,
     * conversion and sampling method, and false for the others.
     */
    SqlReferenceElementType PG_RULE_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("PG_RULE_REFERENCE", SqlDbElementType.RULE, true);
    SqlReferenceElementType PG_STATISTICS_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("PG_STATISTICS_REFERENCE", SqlDbElementType.STATISTICS,
                                                                                                    true);
    SqlReferenceElementType PG_OPERATOR_CLASS_REFERENCE = SqlCompositeElementTypes
      .getCompositeRefType("PG_OPERATOR_CLASS_REFERENCE", SqlDbElementType.OPERATOR_CLASS, true);
    SqlReferenceElementType PG_SERVER_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("PG_SERVER_REFERENCE", SqlDbElementType.SERVER, false);

    /**
     * The four text search references take their kinds from Kinds rather than from
     * SqlDbElementType.
     */
    SqlReferenceElementType PG_TEXT_SEARCH_PARSER_REFERENCE = SqlCompositeElementTypes
      .getCompositeRefType("PG_TEXT_SEARCH_PARSER_REFERENCE", Extra.TEXT_SEARCH_PARSER, true);
    SqlReferenceElementType PG_TEXT_SEARCH_DICTIONARY_REFERENCE = SqlCompositeElementTypes
      .getCompositeRefType("PG_TEXT_SEARCH_DICTIONARY_REFERENCE", Extra.TEXT_SEARCH_DICTIONARY, true);
    SqlReferenceElementType PG_TEXT_SEARCH_CONFIGURATION_REFERENCE = SqlCompositeElementTypes
      .getCompositeRefType("PG_TEXT_SEARCH_CONFIGURATION_REFERENCE", Extra.TEXT_SEARCH_CONFIGURATION, true);
    SqlReferenceElementType PG_TEXT_SEARCH_TEMPLATE_REFERENCE = SqlCompositeElementTypes
      .getCompositeRefType("PG_TEXT_SEARCH_TEMPLATE_REFERENCE", Extra.TEXT_SEARCH_TEMPLATE, true);

    SqlReferenceElementType PG_OPERATOR_FAMILY_REFERENCE = SqlCompositeElementTypes
      .getCompositeRefType("PG_OPERATOR_FAMILY_REFERENCE", SqlDbElementType.OPERATOR_FAMILY, true);

    SqlReferenceElementType PG_LANGUAGE_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("PG_LANGUAGE_REFERENCE", SqlDbElementType.LANGUAGE, false);
    SqlReferenceElementType PG_GROUP_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("PG_GROUP_REFERENCE", SqlDbElementType.GROUP, false);
    SqlReferenceElementType PG_FOREIGN_DATA_WRAPPER_REFERENCE = SqlCompositeElementTypes
      .getCompositeRefType("PG_FOREIGN_DATA_WRAPPER_REFERENCE", SqlDbElementType.FOREIGN_DATA_WRAPPER, false);
    SqlReferenceElementType PG_CONVERSION_REFERENCE = SqlCompositeElementTypes
      .getCompositeRefType("PG_CONVERSION_REFERENCE", Extra.CONVERSION, true);
    SqlReferenceElementType PG_EXTENSION_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("PG_EXTENSION_REFERENCE", SqlDbElementType.EXTENSION, false);
    SqlReferenceElementType PG_POLICY_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("PG_POLICY_REFERENCE", SqlDbElementType.POLICY, false);
    SqlReferenceElementType PG_PUBLICATION_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("PG_PUBLICATION_REFERENCE", Extra.PUBLICATION, false);

    SqlReferenceElementType PG_SUBSCRIPTION_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("PG_SUBSCRIPTION_REFERENCE", Extra.SUBSCRIPTION, false);
    SqlReferenceElementType PG_ACCESS_METHOD_REFERENCE = SqlCompositeElementTypes.getCompositeRefType("PG_ACCESS_METHOD_REFERENCE", SqlDbElementType.ACCESS_METHOD, false);

    /**
     * This reference is built with SqlDbElementType.ROUTINE as its object kind. Unlike most
     * references here, no statement type in Stubs uses it.
     */
    SqlReferenceElementType PG_SAMPLING_METHOD_REFERENCE = SqlCompositeElementTypes
      .getCompositeRefType("PG_SAMPLING_METHOD_REFERENCE", SqlDbElementType.ROUTINE, true);
  }
}
