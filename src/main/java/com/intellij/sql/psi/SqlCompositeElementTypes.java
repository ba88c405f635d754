/*
 * Registers the composite node types that dialect parsers share, each fetched from
 * SqlTokenRegistry under its debug name when the interface is first initialized, in textual order.
 * Plain types come from getCompositeType(name). Types with a class of their own pass a factory
 * that makes a SqlLazyElementType for the table element list or a SqlReferenceElementType for each
 * reference. A reference type either carries the ObjectKind it names, through getCompositeRefType,
 * or is built from its name alone, through ref. Every field is static and final and set during
 * interface initialization, so one lookup that throws, or one cast that fails, leaves the whole
 * interface unusable.
 */
package com.intellij.sql.psi;

import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The node types that every dialect shares: a dialect's node type of the same name after its prefix
 * (PG_TABLE_REFERENCE, SQL92_TABLE_REFERENCE …) is this one.
 */
public interface SqlCompositeElementTypes {
  SqlCompositeElementType SQL_IDENTIFIER = SqlTokenRegistry.getCompositeType("SQL_IDENTIFIER");
  SqlCompositeElementType SQL_GENERIC_ELEMENT = SqlTokenRegistry.getCompositeType("SQL_GENERIC_ELEMENT");
  /** A CREATE TABLE's element list; a dialect's first pass may leave it to be parsed when read. */
  com.intellij.psi.tree.IElementType SQL_TABLE_ELEMENT_LIST = SqlTokenRegistry.getCompositeType("SQL_TABLE_ELEMENT_LIST", SqlLazyElementType::new);
  SqlCompositeElementType SQL_LIKE_TABLE_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_LIKE_TABLE_CLAUSE"); // LIKE table: the table whose columns a CREATE TABLE takes
  SqlCompositeElementType SQL_CREATE_PROFILE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_PROFILE_STATEMENT");
  SqlCompositeElementType SQL_ALTER_PROFILE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_ALTER_PROFILE_STATEMENT");
  SqlCompositeElementType SQL_INJECTABLE_RAW_INPUT = SqlTokenRegistry.getCompositeType("SQL_INJECTABLE_RAW_INPUT"); // a body of another language
  SqlCompositeElementType SQL_AS_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_AS_EXPRESSION"); // an expression AS an alias
  /**
   * getCompositeRefType is declared further down, yet it can be called here: static interface
   * methods, unlike fields, may be used from any field initializer. FOREIGN_TABLE is the kind
   * handed to the SqlReferenceElementType constructor, and true fills the qualified argument.
   */
  SqlReferenceElementType SQL_FOREIGN_TABLE_REFERENCE = getCompositeRefType("SQL_FOREIGN_TABLE_REFERENCE", com.intellij.database.model.ObjectKind.FOREIGN_TABLE, true);
  SqlCompositeElementType SQL_BATCH_BLOCK = SqlTokenRegistry.getCompositeType("SQL_BATCH_BLOCK"); // T-SQL's statements up to GO
  /**
   * The alias-type and table-type references carry a fixed kind from getCompositeRefType, whereas
   * SQL_TYPE_REFERENCE below is built by ref from its name alone.
   */
  SqlReferenceElementType SQL_ALIAS_TYPE_REFERENCE = getCompositeRefType("SQL_ALIAS_TYPE_REFERENCE", com.intellij.database.model.ObjectKind.ALIAS_TYPE, true);
  SqlReferenceElementType SQL_TABLE_TYPE_REFERENCE = getCompositeRefType("SQL_TABLE_TYPE_REFERENCE", com.intellij.database.model.ObjectKind.TABLE_TYPE, true);
  SqlCompositeElementType SQL_STRING_LITERAL = SqlTokenRegistry.getCompositeType("SQL_STRING_LITERAL");
  SqlCompositeElementType SQL_NUMERIC_LITERAL = SqlTokenRegistry.getCompositeType("SQL_NUMERIC_LITERAL");
  SqlCompositeElementType SQL_COLLATE_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_COLLATE_CONSTRAINT_DEFINITION");
  SqlCompositeElementType SQL_NULLABLE_CONSTRAINT_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_NULLABLE_CONSTRAINT_DEFINITION");
  SqlCompositeElementType SQL_COLUMN_GENERATED_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_COLUMN_GENERATED_CLAUSE");
  SqlCompositeElementType SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE");
  SqlCompositeElementType SQL_PARENTHESIZED_JOIN_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_PARENTHESIZED_JOIN_EXPRESSION");
  SqlCompositeElementType SQL_BLOCK_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_BLOCK_STATEMENT");
  SqlCompositeElementType SQL_IF_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_IF_STATEMENT");
  SqlCompositeElementType SQL_THEN_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_THEN_CLAUSE");
  SqlCompositeElementType SQL_LOOP_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_LOOP_STATEMENT");
  SqlCompositeElementType SQL_WHILE_LOOP_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_WHILE_LOOP_STATEMENT");
  SqlCompositeElementType SQL_FOR_LOOP_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_FOR_LOOP_STATEMENT");
  SqlCompositeElementType SQL_REPEAT_LOOP_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_REPEAT_LOOP_STATEMENT");
  SqlCompositeElementType SQL_LABEL_BACK_REFERENCE = SqlTokenRegistry.getCompositeType("SQL_LABEL_BACK_REFERENCE"); // the label after END
  SqlCompositeElementType SQL_CALL_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CALL_STATEMENT");
  SqlCompositeElementType SQL_ARRAY_LITERAL = SqlTokenRegistry.getCompositeType("SQL_ARRAY_LITERAL");
  SqlCompositeElementType SQL_TABLE_TYPE_ELEMENT = SqlTokenRegistry.getCompositeType("SQL_TABLE_TYPE_ELEMENT");
  /**
   * From here on the fields are typed as IElementType rather than SqlCompositeElementType,
   * although they are made by the same getCompositeType(name) call. Code that reads them sees only
   * the IElementType API and needs a cast for anything that SqlCompositeElementType adds.
   */
  com.intellij.psi.tree.IElementType SQL_BINARY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_BINARY_EXPRESSION");
  com.intellij.psi.tree.IElementType SQL_UNARY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_UNARY_EXPRESSION");
  com.intellij.psi.tree.IElementType SQL_CREATE_TRIGGER_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_TRIGGER_STATEMENT");
  com.intellij.psi.tree.IElementType SQL_CREATE_TABLE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_TABLE_STATEMENT");
  com.intellij.psi.tree.IElementType SQL_PARAMETER_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_PARAMETER_DEFINITION");
  com.intellij.psi.tree.IElementType SQL_CREATE_AGGREGATE_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_AGGREGATE_STATEMENT");
  com.intellij.psi.tree.IElementType SQL_CREATE_PREPARED_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_PREPARED_STATEMENT");
  com.intellij.psi.tree.IElementType SQL_CREATE_OPERATOR_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_CREATE_OPERATOR_STATEMENT");
  com.intellij.psi.tree.IElementType SQL_RETURN_STATEMENT = SqlTokenRegistry.getCompositeType("SQL_RETURN_STATEMENT");
  com.intellij.psi.tree.IElementType SQL_ON_TARGET_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_ON_TARGET_CLAUSE");
  com.intellij.psi.tree.IElementType SQL_FUNCTION_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_FUNCTION_DEFINITION");
  com.intellij.psi.tree.IElementType SQL_PROCEDURE_DEFINITION = SqlTokenRegistry.getCompositeType("SQL_PROCEDURE_DEFINITION");
  com.intellij.psi.tree.IElementType SQL_INTERVAL_LITERAL = SqlTokenRegistry.getCompositeType("SQL_INTERVAL_LITERAL");
  com.intellij.psi.tree.IElementType SQL_PIVOTED_QUERY_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_PIVOTED_QUERY_EXPRESSION");
  com.intellij.psi.tree.IElementType SQL_WITH_TIME_ZONE_EXPRESSION = SqlTokenRegistry.getCompositeType("SQL_WITH_TIME_ZONE_EXPRESSION");

  /**
   * ref builds each of these types from its name alone, through the constructor reference
   * SqlReferenceElementType::new, so none of them is given an ObjectKind when it is created. The
   * schema, table and column types just below are different: they get their kind from
   * getCompositeRefType.
   */
  SqlReferenceElementType SQL_REFERENCE = ref("SQL_REFERENCE");
  SqlReferenceElementType SQL_CATALOG_REFERENCE = ref("SQL_CATALOG_REFERENCE");
  SqlReferenceElementType SQL_SCHEMA_REFERENCE = getCompositeRefType("SQL_SCHEMA_REFERENCE", com.intellij.database.model.ObjectKind.SCHEMA, true);
  SqlReferenceElementType SQL_TABLE_REFERENCE = getCompositeRefType("SQL_TABLE_REFERENCE", com.intellij.database.model.ObjectKind.TABLE, true);
  /**
   * The full and short column references share the COLUMN kind and differ only in their registry
   * names, so code that must tell them apart has to compare the element types themselves, not
   * their kinds.
   */
  SqlReferenceElementType SQL_COLUMN_REFERENCE = getCompositeRefType("SQL_COLUMN_REFERENCE", com.intellij.database.model.ObjectKind.COLUMN, true);
  SqlReferenceElementType SQL_COLUMN_SHORT_REFERENCE = getCompositeRefType("SQL_COLUMN_SHORT_REFERENCE", com.intellij.database.model.ObjectKind.COLUMN, true);
  SqlReferenceElementType SQL_VIEW_REFERENCE = ref("SQL_VIEW_REFERENCE");
  SqlReferenceElementType SQL_INDEX_REFERENCE = ref("SQL_INDEX_REFERENCE");
  SqlReferenceElementType SQL_CONSTRAINT_REFERENCE = ref("SQL_CONSTRAINT_REFERENCE");
  SqlReferenceElementType SQL_FUNCTION_REFERENCE = ref("SQL_FUNCTION_REFERENCE");
  SqlReferenceElementType SQL_PROCEDURE_REFERENCE = ref("SQL_PROCEDURE_REFERENCE");
  SqlReferenceElementType SQL_TYPE_REFERENCE = ref("SQL_TYPE_REFERENCE");
  SqlReferenceElementType SQL_VARIABLE_REFERENCE = ref("SQL_VARIABLE_REFERENCE");
  SqlReferenceElementType SQL_PARAMETER_REFERENCE = ref("SQL_PARAMETER_REFERENCE");
  SqlReferenceElementType SQL_CURSOR_REFERENCE = ref("SQL_CURSOR_REFERENCE");
  SqlReferenceElementType SQL_SAVEPOINT_REFERENCE = ref("SQL_SAVEPOINT_REFERENCE");
  SqlReferenceElementType SQL_COLLATION_REFERENCE = ref("SQL_COLLATION_REFERENCE");
  SqlReferenceElementType SQL_CHARSET_REFERENCE = ref("SQL_CHARSET_REFERENCE");
  SqlReferenceElementType SQL_TRANSLATION_REFERENCE = ref("SQL_TRANSLATION_REFERENCE");
  SqlReferenceElementType SQL_WINDOW_REFERENCE = ref("SQL_WINDOW_REFERENCE");
  SqlReferenceElementType SQL_USER_REFERENCE = ref("SQL_USER_REFERENCE");
  SqlReferenceElementType SQL_ROLE_REFERENCE = ref("SQL_ROLE_REFERENCE");
  SqlReferenceElementType SQL_PARTITION_REFERENCE = ref("SQL_PARTITION_REFERENCE");
  SqlReferenceElementType SQL_SEQUENCE_REFERENCE = ref("SQL_SEQUENCE_REFERENCE");
  SqlReferenceElementType SQL_SYNONYM_REFERENCE = ref("SQL_SYNONYM_REFERENCE");
  SqlReferenceElementType SQL_TRIGGER_REFERENCE = ref("SQL_TRIGGER_REFERENCE");
  SqlReferenceElementType SQL_ANY_CALLABLE_REFERENCE = ref("SQL_ANY_CALLABLE_REFERENCE"); // a function or a procedure
  SqlReferenceElementType SQL_ARGUMENT_REFERENCE = ref("SQL_ARGUMENT_REFERENCE"); // a named argument of a call
  SqlReferenceElementType SQL_METHOD_REFERENCE = ref("SQL_METHOD_REFERENCE");
  SqlReferenceElementType SQL_TABLESPACE_REFERENCE = ref("SQL_TABLESPACE_REFERENCE");
  SqlReferenceElementType SQL_MATERIALIZED_VIEW_REFERENCE = ref("SQL_MATERIALIZED_VIEW_REFERENCE");
  SqlReferenceElementType SQL_AGGREGATE_REFERENCE = ref("SQL_AGGREGATE_REFERENCE");
  SqlReferenceElementType SQL_INDEX_SHORT_REFERENCE = ref("SQL_INDEX_SHORT_REFERENCE");
  SqlReferenceElementType SQL_TRIGGER_SHORT_REFERENCE = ref("SQL_TRIGGER_SHORT_REFERENCE");
  SqlReferenceElementType SQL_TYPE_ATTR_SHORT_REFERENCE = ref("SQL_TYPE_ATTR_SHORT_REFERENCE");
  SqlReferenceElementType SQL_SCRIPT_REFERENCE = ref("SQL_SCRIPT_REFERENCE");
  SqlReferenceElementType SQL_LIBRARY_REFERENCE = ref("SQL_LIBRARY_REFERENCE");
  SqlCompositeElementType SQL_ENGINE_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_ENGINE_CLAUSE"); // ENGINE = name(…) and its table options
  SqlCompositeElementType SQL_COMMENT_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_COMMENT_CLAUSE"); // COMMENT 'text' of a definition
  SqlCompositeElementType SQL_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_CLAUSE"); // an option of a statement: a keyword and its value
  SqlCompositeElementType SQL_BOOLEAN_LITERAL = SqlTokenRegistry.getCompositeType("SQL_BOOLEAN_LITERAL");
  SqlCompositeElementType SQL_GRANT_LIST_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_GRANT_LIST_CLAUSE");
  SqlCompositeElementType SQL_GENERIC_SETTINGS_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_GENERIC_SETTINGS_CLAUSE");
  SqlReferenceElementType SQL_GENERIC_AT_REFERENCE = ref("SQL_GENERIC_AT_REFERENCE"); // the host part of user@host

  /**
   * The reference type of the name, naming objects of the kind; qualified: whether such a name may
   * stand under its schema's (a rule's, an operator class's) or stands alone (a language's, a login's).
   */
  static SqlReferenceElementType getCompositeRefType(String name, com.intellij.database.model.ObjectKind kind, boolean qualified) {
    // The lambda captures kind and receives the registered name as n, and it builds the reference
    // type from those two. The result is returned without a cast, unlike in ref below.
    return SqlTokenRegistry.getCompositeType(name, n -> new SqlReferenceElementType(n, kind));
  }

  /**
   * As a private interface method, ref can be called only from this interface's own initializers
   * and methods. Dialect code can reach only getCompositeRefType.
   */
  private static SqlReferenceElementType ref(String name) {
    // The cast is checked at run time. If the registry hands back, for this name, an object that
    // is not a SqlReferenceElementType, the resulting ClassCastException is thrown during
    // interface initialization and surfaces as ExceptionInInitializerError, which leaves every
    // field of the interface unavailable.
    return (SqlReferenceElementType)SqlTokenRegistry.getCompositeType(name, SqlReferenceElementType::new);
  }

  /**
   * These types sit after the helper methods in the text, but they are still set in textual order
   * with the rest: after SQL_GENERIC_AT_REFERENCE and before SQL_OPERATOR_REFERENCE.
   */
  SqlCompositeElementType SQL_ALTER_INSTRUCTION = SqlTokenRegistry.getCompositeType("SQL_ALTER_INSTRUCTION");
  SqlCompositeElementType SQL_OWNER_TO_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_OWNER_TO_CLAUSE");
  SqlCompositeElementType SQL_TRIGGER_TIME_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_TRIGGER_TIME_CLAUSE");
  SqlCompositeElementType SQL_TRIGGER_EVENT_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_TRIGGER_EVENT_CLAUSE");
  SqlCompositeElementType SQL_WHERE_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_WHERE_CLAUSE");
  SqlCompositeElementType SQL_PARAMETER_LIST = SqlTokenRegistry.getCompositeType("SQL_PARAMETER_LIST");
  SqlCompositeElementType SQL_RETURNS_CLAUSE = SqlTokenRegistry.getCompositeType("SQL_RETURNS_CLAUSE");
  SqlCompositeElementType SQL_FUNCTION_CALL = SqlTokenRegistry.getCompositeType("SQL_FUNCTION_CALL");
  /**
   * This builds the type the same way ref would, with the cast written inline, so the same
   * run-time cast rule applies. Because it is the last field, a failure here still aborts the
   * initialization of the whole interface.
   */
  SqlReferenceElementType SQL_OPERATOR_REFERENCE = (SqlReferenceElementType)SqlTokenRegistry.getCompositeType("SQL_OPERATOR_REFERENCE", SqlReferenceElementType::new);
}
