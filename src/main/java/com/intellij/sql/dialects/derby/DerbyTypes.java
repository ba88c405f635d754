/*
 * Declares the Derby dialect's element types as constants, so other code can name syntax node
 * types and token types through one interface. The constants come in two blocks: node types built
 * by DerbyElementFactory.composite, and token types built by DerbyElementFactory.token. As
 * interface fields they are implicitly public, static and final. They are all assigned together,
 * in declaration order, when the interface is first initialized. A class that implements the
 * interface inherits every name and can use it unqualified.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.psi.tree.IElementType;

/**
 * The annotation only turns off the IDE spell-check inspection for this interface, which would
 * otherwise flag keyword-based names such as DERBY_DB2SQL, DERBY_LOCKSIZE or DERBY_SQLID; it
 * changes neither compilation nor any value.
 */
@SuppressWarnings("SpellCheckingInspection")
public interface DerbyTypes {

  /**
   * Composite types start here and run to DERBY_WINDOW_CLAUSE, 136 fields. Each passes its own
   * full field name, prefix included, as the factory string, so DERBY_ALTER_INSTRUCTION is built
   * from "DERBY_ALTER_INSTRUCTION". The block is sorted by character code, where an underscore
   * sorts after letters; that is why DERBY_TIMESTAMP_LITERAL comes before DERBY_TIME_LITERAL. A
   * new entry should keep both the name match and the sort.
   */
  IElementType DERBY_ALTER_INSTRUCTION = DerbyElementFactory.composite("DERBY_ALTER_INSTRUCTION");
  IElementType DERBY_ALTER_STATEMENT = DerbyElementFactory.composite("DERBY_ALTER_STATEMENT");
  IElementType DERBY_ALTER_TABLE_STATEMENT = DerbyElementFactory.composite("DERBY_ALTER_TABLE_STATEMENT");
  IElementType DERBY_ANALYTIC_CLAUSE = DerbyElementFactory.composite("DERBY_ANALYTIC_CLAUSE");
  IElementType DERBY_AS_QUERY_CLAUSE = DerbyElementFactory.composite("DERBY_AS_QUERY_CLAUSE");
  IElementType DERBY_ATOM_QUERY_EXPRESSION = DerbyElementFactory.composite("DERBY_ATOM_QUERY_EXPRESSION");
  IElementType DERBY_AUTHORIZATION_CLAUSE = DerbyElementFactory.composite("DERBY_AUTHORIZATION_CLAUSE");
  IElementType DERBY_BETWEEN_EXPRESSION = DerbyElementFactory.composite("DERBY_BETWEEN_EXPRESSION");
  IElementType DERBY_BINARY_EXPRESSION = DerbyElementFactory.composite("DERBY_BINARY_EXPRESSION");
  IElementType DERBY_BOOLEAN_LITERAL = DerbyElementFactory.composite("DERBY_BOOLEAN_LITERAL");
  IElementType DERBY_CALL_PROCEDURE_STATEMENT = DerbyElementFactory.composite("DERBY_CALL_PROCEDURE_STATEMENT");
  IElementType DERBY_CASE_EXPRESSION = DerbyElementFactory.composite("DERBY_CASE_EXPRESSION");
  IElementType DERBY_CASE_WHEN_THEN_CLAUSE = DerbyElementFactory.composite("DERBY_CASE_WHEN_THEN_CLAUSE");
  IElementType DERBY_CHECK_CONSTRAINT_DEFINITION = DerbyElementFactory.composite("DERBY_CHECK_CONSTRAINT_DEFINITION");
  IElementType DERBY_COLUMN_ALIAS_DEFINITION = DerbyElementFactory.composite("DERBY_COLUMN_ALIAS_DEFINITION");
  IElementType DERBY_COLUMN_ALIAS_LIST = DerbyElementFactory.composite("DERBY_COLUMN_ALIAS_LIST");
  IElementType DERBY_COLUMN_DEFINITION = DerbyElementFactory.composite("DERBY_COLUMN_DEFINITION");
  IElementType DERBY_COLUMN_DEFINITION_IN_TYPE = DerbyElementFactory.composite("DERBY_COLUMN_DEFINITION_IN_TYPE");
  IElementType DERBY_COLUMN_FOREIGN_KEY_DEFINITION = DerbyElementFactory.composite("DERBY_COLUMN_FOREIGN_KEY_DEFINITION");
  IElementType DERBY_COLUMN_GENERATED_AS_IDENTITY_CLAUSE = DerbyElementFactory.composite("DERBY_COLUMN_GENERATED_AS_IDENTITY_CLAUSE");
  IElementType DERBY_COLUMN_GENERATED_CLAUSE = DerbyElementFactory.composite("DERBY_COLUMN_GENERATED_CLAUSE");
  IElementType DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION = DerbyElementFactory.composite("DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION");
  IElementType DERBY_COLUMN_NULLABLE_CONSTRAINT_DEFINITION = DerbyElementFactory.composite("DERBY_COLUMN_NULLABLE_CONSTRAINT_DEFINITION");
  IElementType DERBY_COLUMN_PRIMARY_KEY_DEFINITION = DerbyElementFactory.composite("DERBY_COLUMN_PRIMARY_KEY_DEFINITION");
  IElementType DERBY_COLUMN_UNIQUE_CONSTRAINT_DEFINITION = DerbyElementFactory.composite("DERBY_COLUMN_UNIQUE_CONSTRAINT_DEFINITION");
  IElementType DERBY_CREATE_FUNCTION_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_FUNCTION_STATEMENT");
  IElementType DERBY_CREATE_INDEX_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_INDEX_STATEMENT");
  IElementType DERBY_CREATE_PROCEDURE_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_PROCEDURE_STATEMENT");
  IElementType DERBY_CREATE_ROLE_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_ROLE_STATEMENT");
  IElementType DERBY_CREATE_SCHEMA_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_SCHEMA_STATEMENT");
  IElementType DERBY_CREATE_SEQUENCE_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_SEQUENCE_STATEMENT");
  /**
   * DERBY_CREATE_STATEMENT is a separate field from the specific creation types around it, such as
   * DERBY_CREATE_TABLE_STATEMENT or DERBY_CREATE_VIEW_STATEMENT, and it has its own factory
   * string. A check written against one of these fields names only that field, so code meant to
   * cover every creation form must list the ones it needs.
   */
  IElementType DERBY_CREATE_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_STATEMENT");
  IElementType DERBY_CREATE_SYNONYM_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_SYNONYM_STATEMENT");
  IElementType DERBY_CREATE_TABLE_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_TABLE_STATEMENT");
  IElementType DERBY_CREATE_TRIGGER_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_TRIGGER_STATEMENT");
  IElementType DERBY_CREATE_TYPE_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_TYPE_STATEMENT");
  IElementType DERBY_CREATE_VIEW_STATEMENT = DerbyElementFactory.composite("DERBY_CREATE_VIEW_STATEMENT");
  IElementType DERBY_DATE_LITERAL = DerbyElementFactory.composite("DERBY_DATE_LITERAL");
  /**
   * DERBY_DDL_STATEMENT and DERBY_DML_STATEMENT are plain constants like their neighbours. Nothing
   * here links them to the specific statement types, so any grouping of statements into these two
   * kinds is decided by the code that uses them, not by this interface.
   */
  IElementType DERBY_DDL_STATEMENT = DerbyElementFactory.composite("DERBY_DDL_STATEMENT");
  IElementType DERBY_DEFAULT_CONSTRAINT_DEFINITION = DerbyElementFactory.composite("DERBY_DEFAULT_CONSTRAINT_DEFINITION");
  IElementType DERBY_DELETE_DML_INSTRUCTION = DerbyElementFactory.composite("DERBY_DELETE_DML_INSTRUCTION");
  IElementType DERBY_DELETE_FROM_CLAUSE = DerbyElementFactory.composite("DERBY_DELETE_FROM_CLAUSE");
  IElementType DERBY_DELETE_STATEMENT = DerbyElementFactory.composite("DERBY_DELETE_STATEMENT");
  IElementType DERBY_DML_STATEMENT = DerbyElementFactory.composite("DERBY_DML_STATEMENT");
  IElementType DERBY_DROP_AGGREGATE_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_AGGREGATE_STATEMENT");
  IElementType DERBY_DROP_FUNCTION_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_FUNCTION_STATEMENT");
  IElementType DERBY_DROP_INDEX_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_INDEX_STATEMENT");
  IElementType DERBY_DROP_PROCEDURE_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_PROCEDURE_STATEMENT");
  IElementType DERBY_DROP_ROLE_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_ROLE_STATEMENT");
  IElementType DERBY_DROP_SCHEMA_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_SCHEMA_STATEMENT");
  IElementType DERBY_DROP_SEQUENCE_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_SEQUENCE_STATEMENT");
  /**
   * DERBY_DROP_STATEMENT stands apart from the specific drop types the same way
   * DERBY_CREATE_STATEMENT does. Adding a new DERBY_DROP_..._STATEMENT here declares only the
   * constant; nothing in this interface ties it to the general drop type.
   */
  IElementType DERBY_DROP_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_STATEMENT");
  IElementType DERBY_DROP_SYNONYM_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_SYNONYM_STATEMENT");
  IElementType DERBY_DROP_TABLE_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_TABLE_STATEMENT");
  IElementType DERBY_DROP_TRIGGER_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_TRIGGER_STATEMENT");
  IElementType DERBY_DROP_TYPE_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_TYPE_STATEMENT");
  IElementType DERBY_DROP_VIEW_STATEMENT = DerbyElementFactory.composite("DERBY_DROP_VIEW_STATEMENT");
  IElementType DERBY_ELSE_CLAUSE = DerbyElementFactory.composite("DERBY_ELSE_CLAUSE");
  IElementType DERBY_EXPLICIT_TABLE_EXPRESSION = DerbyElementFactory.composite("DERBY_EXPLICIT_TABLE_EXPRESSION");
  /**
   * DERBY_EXPRESSION sorts between DERBY_EXPLICIT_TABLE_EXPRESSION and DERBY_EXTERNAL_NAME_CLAUSE,
   * not next to the other expression types. Expression kinds such as DERBY_BINARY_EXPRESSION or
   * DERBY_UNARY_EXPRESSION are spread through the block by name, so look them up by name rather
   * than by position.
   */
  IElementType DERBY_EXPRESSION = DerbyElementFactory.composite("DERBY_EXPRESSION");
  IElementType DERBY_EXTERNAL_NAME_CLAUSE = DerbyElementFactory.composite("DERBY_EXTERNAL_NAME_CLAUSE");
  IElementType DERBY_FOREIGN_KEY_CASCADE_OPTION = DerbyElementFactory.composite("DERBY_FOREIGN_KEY_CASCADE_OPTION");
  IElementType DERBY_FOREIGN_KEY_DEFINITION = DerbyElementFactory.composite("DERBY_FOREIGN_KEY_DEFINITION");
  IElementType DERBY_FOREIGN_KEY_REFERENCES_CLAUSE = DerbyElementFactory.composite("DERBY_FOREIGN_KEY_REFERENCES_CLAUSE");
  IElementType DERBY_FROM_ALIAS_DEFINITION = DerbyElementFactory.composite("DERBY_FROM_ALIAS_DEFINITION");
  IElementType DERBY_FROM_CLAUSE = DerbyElementFactory.composite("DERBY_FROM_CLAUSE");
  IElementType DERBY_FUNCTION_CALL = DerbyElementFactory.composite("DERBY_FUNCTION_CALL");
  IElementType DERBY_GENERAL_PL_STATEMENT = DerbyElementFactory.composite("DERBY_GENERAL_PL_STATEMENT");
  IElementType DERBY_GENERIC_ELEMENT = DerbyElementFactory.composite("DERBY_GENERIC_ELEMENT");
  IElementType DERBY_GRANT_STATEMENT = DerbyElementFactory.composite("DERBY_GRANT_STATEMENT");
  IElementType DERBY_GROUP_BY_CLAUSE = DerbyElementFactory.composite("DERBY_GROUP_BY_CLAUSE");
  IElementType DERBY_HAVING_CLAUSE = DerbyElementFactory.composite("DERBY_HAVING_CLAUSE");
  IElementType DERBY_INSERT_DML_INSTRUCTION = DerbyElementFactory.composite("DERBY_INSERT_DML_INSTRUCTION");
  IElementType DERBY_INSERT_STATEMENT = DerbyElementFactory.composite("DERBY_INSERT_STATEMENT");
  IElementType DERBY_JOIN_CONDITION_CLAUSE = DerbyElementFactory.composite("DERBY_JOIN_CONDITION_CLAUSE");
  IElementType DERBY_JOIN_EXPRESSION = DerbyElementFactory.composite("DERBY_JOIN_EXPRESSION");
  IElementType DERBY_LIMIT_CLAUSE = DerbyElementFactory.composite("DERBY_LIMIT_CLAUSE");
  IElementType DERBY_LOCK_TABLE_STATEMENT = DerbyElementFactory.composite("DERBY_LOCK_TABLE_STATEMENT");
  IElementType DERBY_NUMERIC_LITERAL = DerbyElementFactory.composite("DERBY_NUMERIC_LITERAL");
  IElementType DERBY_OFFSET_CLAUSE = DerbyElementFactory.composite("DERBY_OFFSET_CLAUSE");
  IElementType DERBY_ON_TARGET_CLAUSE = DerbyElementFactory.composite("DERBY_ON_TARGET_CLAUSE");
  IElementType DERBY_ORDER_BY_CLAUSE = DerbyElementFactory.composite("DERBY_ORDER_BY_CLAUSE");
  IElementType DERBY_ORDER_BY_TAIL = DerbyElementFactory.composite("DERBY_ORDER_BY_TAIL");
  IElementType DERBY_OTHER_STATEMENT = DerbyElementFactory.composite("DERBY_OTHER_STATEMENT");
  IElementType DERBY_PARAMETER_DEFINITION = DerbyElementFactory.composite("DERBY_PARAMETER_DEFINITION");
  IElementType DERBY_PARAMETER_LIST = DerbyElementFactory.composite("DERBY_PARAMETER_LIST");
  IElementType DERBY_PARENTHESIZED_EXPRESSION = DerbyElementFactory.composite("DERBY_PARENTHESIZED_EXPRESSION");
  IElementType DERBY_PARENTHESIZED_JOIN_EXPRESSION = DerbyElementFactory.composite("DERBY_PARENTHESIZED_JOIN_EXPRESSION");
  IElementType DERBY_PARENTHESIZED_QUERY_EXPRESSION = DerbyElementFactory.composite("DERBY_PARENTHESIZED_QUERY_EXPRESSION");
  IElementType DERBY_PRIMARY_KEY_DEFINITION = DerbyElementFactory.composite("DERBY_PRIMARY_KEY_DEFINITION");
  IElementType DERBY_QUERY_EXPRESSION = DerbyElementFactory.composite("DERBY_QUERY_EXPRESSION");
  IElementType DERBY_REFERENCE_LIST = DerbyElementFactory.composite("DERBY_REFERENCE_LIST");
  IElementType DERBY_REFERENCING_CLAUSE = DerbyElementFactory.composite("DERBY_REFERENCING_CLAUSE");
  IElementType DERBY_RENAME_STATEMENT = DerbyElementFactory.composite("DERBY_RENAME_STATEMENT");
  IElementType DERBY_RENAME_TO_CLAUSE = DerbyElementFactory.composite("DERBY_RENAME_TO_CLAUSE");
  IElementType DERBY_RETURNS_CLAUSE = DerbyElementFactory.composite("DERBY_RETURNS_CLAUSE");
  IElementType DERBY_REVOKE_STATEMENT = DerbyElementFactory.composite("DERBY_REVOKE_STATEMENT");
  IElementType DERBY_SELECT_ALIAS_DEFINITION = DerbyElementFactory.composite("DERBY_SELECT_ALIAS_DEFINITION");
  IElementType DERBY_SELECT_CLAUSE = DerbyElementFactory.composite("DERBY_SELECT_CLAUSE");
  IElementType DERBY_SELECT_OPTION = DerbyElementFactory.composite("DERBY_SELECT_OPTION");
  IElementType DERBY_SELECT_STATEMENT = DerbyElementFactory.composite("DERBY_SELECT_STATEMENT");
  IElementType DERBY_SEQUENCE_OPTION = DerbyElementFactory.composite("DERBY_SEQUENCE_OPTION");
  IElementType DERBY_SEQUENCE_VALUE_EXPRESSION = DerbyElementFactory.composite("DERBY_SEQUENCE_VALUE_EXPRESSION");
  IElementType DERBY_SET_ASSIGNMENT = DerbyElementFactory.composite("DERBY_SET_ASSIGNMENT");
  IElementType DERBY_SET_CLAUSE = DerbyElementFactory.composite("DERBY_SET_CLAUSE");
  IElementType DERBY_SET_STATEMENT = DerbyElementFactory.composite("DERBY_SET_STATEMENT");
  IElementType DERBY_SIMPLE_QUERY_EXPRESSION = DerbyElementFactory.composite("DERBY_SIMPLE_QUERY_EXPRESSION");
  IElementType DERBY_SPECIAL_LITERAL = DerbyElementFactory.composite("DERBY_SPECIAL_LITERAL");
  /**
   * DERBY_STATEMENT is taken by this composite. The keyword STATEMENT therefore cannot use the
   * usual prefixed field name and is declared among the tokens as DERBY_STATEMENT_TOKEN. Java
   * rejects two fields with the same name in one interface, so any new keyword whose prefixed name
   * equals a composite's name needs a different field name in the same way.
   */
  IElementType DERBY_STATEMENT = DerbyElementFactory.composite("DERBY_STATEMENT");
  IElementType DERBY_TABLE_ALIAS_DEFINITION = DerbyElementFactory.composite("DERBY_TABLE_ALIAS_DEFINITION");
  IElementType DERBY_TABLE_COLUMN_LIST = DerbyElementFactory.composite("DERBY_TABLE_COLUMN_LIST");
  IElementType DERBY_TABLE_ELEMENT_LIST = DerbyElementFactory.composite("DERBY_TABLE_ELEMENT_LIST");
  IElementType DERBY_TABLE_EXPRESSION = DerbyElementFactory.composite("DERBY_TABLE_EXPRESSION");
  IElementType DERBY_TABLE_REFERENCE = DerbyElementFactory.composite("DERBY_TABLE_REFERENCE");
  IElementType DERBY_THEN_CLAUSE = DerbyElementFactory.composite("DERBY_THEN_CLAUSE");
  IElementType DERBY_TIMESTAMP_LITERAL = DerbyElementFactory.composite("DERBY_TIMESTAMP_LITERAL");
  IElementType DERBY_TIME_LITERAL = DerbyElementFactory.composite("DERBY_TIME_LITERAL");
  IElementType DERBY_TRIGGER_ALIAS_DEFINITION = DerbyElementFactory.composite("DERBY_TRIGGER_ALIAS_DEFINITION");
  IElementType DERBY_TRIGGER_EVENT_CLAUSE = DerbyElementFactory.composite("DERBY_TRIGGER_EVENT_CLAUSE");
  IElementType DERBY_TRIGGER_GRANULARITY_CLAUSE = DerbyElementFactory.composite("DERBY_TRIGGER_GRANULARITY_CLAUSE");
  IElementType DERBY_TRIGGER_TIME_CLAUSE = DerbyElementFactory.composite("DERBY_TRIGGER_TIME_CLAUSE");
  IElementType DERBY_TRUNCATE_TABLE_STATEMENT = DerbyElementFactory.composite("DERBY_TRUNCATE_TABLE_STATEMENT");
  IElementType DERBY_TYPE_ELEMENT = DerbyElementFactory.composite("DERBY_TYPE_ELEMENT");
  IElementType DERBY_TYPE_SUFFIX = DerbyElementFactory.composite("DERBY_TYPE_SUFFIX");
  IElementType DERBY_UNARY_EXPRESSION = DerbyElementFactory.composite("DERBY_UNARY_EXPRESSION");
  IElementType DERBY_UNION_EXPRESSION = DerbyElementFactory.composite("DERBY_UNION_EXPRESSION");
  IElementType DERBY_UNIQUE_CONSTRAINT_DEFINITION = DerbyElementFactory.composite("DERBY_UNIQUE_CONSTRAINT_DEFINITION");
  IElementType DERBY_UPDATABILITY_CLAUSE = DerbyElementFactory.composite("DERBY_UPDATABILITY_CLAUSE");
  IElementType DERBY_UPDATE_DML_INSTRUCTION = DerbyElementFactory.composite("DERBY_UPDATE_DML_INSTRUCTION");
  IElementType DERBY_UPDATE_STATEMENT = DerbyElementFactory.composite("DERBY_UPDATE_STATEMENT");
  IElementType DERBY_USING_CLAUSE = DerbyElementFactory.composite("DERBY_USING_CLAUSE");
  IElementType DERBY_VALUES_EXPRESSION = DerbyElementFactory.composite("DERBY_VALUES_EXPRESSION");
  IElementType DERBY_VALUE_REFERENCE = DerbyElementFactory.composite("DERBY_VALUE_REFERENCE");
  IElementType DERBY_WHEN_CLAUSE = DerbyElementFactory.composite("DERBY_WHEN_CLAUSE");
  IElementType DERBY_WHERE_CLAUSE = DerbyElementFactory.composite("DERBY_WHERE_CLAUSE");
  /**
   * Last composite type. A new node type whose name sorts after this one goes here, above the
   * blank line that separates the composites from the tokens. Put it in the wrong block and the
   * naming rule of that block no longer holds.
   */
  IElementType DERBY_WINDOW_CLAUSE = DerbyElementFactory.composite("DERBY_WINDOW_CLAUSE");

  /**
   * Token types start here and run to DERBY_XML, 234 fields sorted by field name. For a keyword
   * token, the factory string is the field name without its six-character DERBY_ prefix. For
   * example, the fourteen-character DERBY_LOCKSIZE passes the eight-character "LOCKSIZE". Symbol
   * tokens instead get a descriptive field name and pass the symbol itself. Three non-symbol
   * fields break the keyword rule: DERBY_FLOAT_TOKEN, DERBY_INTEGER_TOKEN and
   * DERBY_STATEMENT_TOKEN.
   */
  IElementType DERBY_ACTION = DerbyElementFactory.token("ACTION");
  IElementType DERBY_ADD = DerbyElementFactory.token("ADD");
  IElementType DERBY_AFTER = DerbyElementFactory.token("AFTER");
  IElementType DERBY_AGGREGATE = DerbyElementFactory.token("AGGREGATE");
  IElementType DERBY_ALL = DerbyElementFactory.token("ALL");
  IElementType DERBY_ALTER = DerbyElementFactory.token("ALTER");
  IElementType DERBY_ALWAYS = DerbyElementFactory.token("ALWAYS");
  IElementType DERBY_AND = DerbyElementFactory.token("AND");
  IElementType DERBY_ANY = DerbyElementFactory.token("ANY");
  IElementType DERBY_ARRAY = DerbyElementFactory.token("ARRAY");
  IElementType DERBY_AS = DerbyElementFactory.token("AS");
  IElementType DERBY_ASC = DerbyElementFactory.token("ASC");
  /**
   * First of the symbol tokens. The field name describes the character and the string is the
   * character itself, "*". Symbol tokens are sorted by field name among the keywords instead of
   * being grouped, so DERBY_ASTERISK sits between DERBY_ASC and DERBY_AUTHORIZATION.
   */
  IElementType DERBY_ASTERISK = DerbyElementFactory.token("*");
  IElementType DERBY_AUTHORIZATION = DerbyElementFactory.token("AUTHORIZATION");
  IElementType DERBY_BEFORE = DerbyElementFactory.token("BEFORE");
  IElementType DERBY_BETWEEN = DerbyElementFactory.token("BETWEEN");
  IElementType DERBY_BIGINT = DerbyElementFactory.token("BIGINT");
  IElementType DERBY_BINARY = DerbyElementFactory.token("BINARY");
  IElementType DERBY_BIT = DerbyElementFactory.token("BIT");
  IElementType DERBY_BLOB = DerbyElementFactory.token("BLOB");
  IElementType DERBY_BOOLEAN = DerbyElementFactory.token("BOOLEAN");
  IElementType DERBY_BY = DerbyElementFactory.token("BY");
  IElementType DERBY_CALL = DerbyElementFactory.token("CALL");
  IElementType DERBY_CALLED = DerbyElementFactory.token("CALLED");
  IElementType DERBY_CASCADE = DerbyElementFactory.token("CASCADE");
  IElementType DERBY_CASE = DerbyElementFactory.token("CASE");
  /**
   * CHAR and CHARACTER each have their own field and string. The same holds for DEC and DECIMAL,
   * INT and INTEGER, and the two not-equal operators. Code that should accept either spelling has
   * to test both fields.
   */
  IElementType DERBY_CHAR = DerbyElementFactory.token("CHAR");
  IElementType DERBY_CHARACTER = DerbyElementFactory.token("CHARACTER");
  IElementType DERBY_CHECK = DerbyElementFactory.token("CHECK");
  IElementType DERBY_CLOB = DerbyElementFactory.token("CLOB");
  IElementType DERBY_COLLATE = DerbyElementFactory.token("COLLATE");
  IElementType DERBY_COLON = DerbyElementFactory.token(":");
  IElementType DERBY_COLUMN = DerbyElementFactory.token("COLUMN");
  IElementType DERBY_COMMA = DerbyElementFactory.token(",");
  IElementType DERBY_COMMIT = DerbyElementFactory.token("COMMIT");
  IElementType DERBY_COMMITTED = DerbyElementFactory.token("COMMITTED");
  /**
   * The two-character text "||" is one token type, not two tokens. No token for a single "|" is
   * declared among these constants.
   */
  IElementType DERBY_CONCAT_BARS = DerbyElementFactory.token("||");
  IElementType DERBY_CONSTRAINT = DerbyElementFactory.token("CONSTRAINT");
  IElementType DERBY_CONTAINS = DerbyElementFactory.token("CONTAINS");
  IElementType DERBY_CREATE = DerbyElementFactory.token("CREATE");
  IElementType DERBY_CROSS = DerbyElementFactory.token("CROSS");
  IElementType DERBY_CS = DerbyElementFactory.token("CS");
  IElementType DERBY_CURRENT = DerbyElementFactory.token("CURRENT");
  IElementType DERBY_CURSOR = DerbyElementFactory.token("CURSOR");
  IElementType DERBY_CYCLE = DerbyElementFactory.token("CYCLE");
  IElementType DERBY_DATA = DerbyElementFactory.token("DATA");
  IElementType DERBY_DATE = DerbyElementFactory.token("DATE");
  IElementType DERBY_DB2SQL = DerbyElementFactory.token("DB2SQL");
  IElementType DERBY_DEC = DerbyElementFactory.token("DEC");
  IElementType DERBY_DECIMAL = DerbyElementFactory.token("DECIMAL");
  IElementType DERBY_DECLARE = DerbyElementFactory.token("DECLARE");
  IElementType DERBY_DEFAULT = DerbyElementFactory.token("DEFAULT");
  IElementType DERBY_DEFINER = DerbyElementFactory.token("DEFINER");
  IElementType DERBY_DELETE = DerbyElementFactory.token("DELETE");
  /**
   * Applying the prefix rule to the keyword DERBY gives the doubled field name DERBY_DERBY, with
   * the string "DERBY". The next field shows that only the first prefix is removed:
   * DERBY_DERBY_JDBC_RESULT_SET passes "DERBY_JDBC_RESULT_SET", an underscore-joined string kept
   * whole as one token text.
   */
  IElementType DERBY_DERBY = DerbyElementFactory.token("DERBY");
  IElementType DERBY_DERBY_JDBC_RESULT_SET = DerbyElementFactory.token("DERBY_JDBC_RESULT_SET");
  IElementType DERBY_DESC = DerbyElementFactory.token("DESC");
  IElementType DERBY_DETERMINISTIC = DerbyElementFactory.token("DETERMINISTIC");
  IElementType DERBY_DIRTY = DerbyElementFactory.token("DIRTY");
  IElementType DERBY_DISTINCT = DerbyElementFactory.token("DISTINCT");
  IElementType DERBY_DIVIDE = DerbyElementFactory.token("/");
  IElementType DERBY_DOT = DerbyElementFactory.token(".");
  IElementType DERBY_DOUBLE = DerbyElementFactory.token("DOUBLE");
  IElementType DERBY_DROP = DerbyElementFactory.token("DROP");
  IElementType DERBY_DYNAMIC = DerbyElementFactory.token("DYNAMIC");
  IElementType DERBY_EACH = DerbyElementFactory.token("EACH");
  /**
   * "..." is a token type of its own, separate from DERBY_DOT's ".". The three-character text is
   * not built from three dot tokens in these declarations.
   */
  IElementType DERBY_ELLIPSES = DerbyElementFactory.token("...");
  IElementType DERBY_ELSE = DerbyElementFactory.token("ELSE");
  IElementType DERBY_END = DerbyElementFactory.token("END");
  IElementType DERBY_ESCAPE = DerbyElementFactory.token("ESCAPE");
  IElementType DERBY_EXCEPT = DerbyElementFactory.token("EXCEPT");
  IElementType DERBY_EXCLUSIVE = DerbyElementFactory.token("EXCLUSIVE");
  IElementType DERBY_EXECUTE = DerbyElementFactory.token("EXECUTE");
  IElementType DERBY_EXTERNAL = DerbyElementFactory.token("EXTERNAL");
  IElementType DERBY_FALSE = DerbyElementFactory.token("FALSE");
  IElementType DERBY_FETCH = DerbyElementFactory.token("FETCH");
  IElementType DERBY_FIRST = DerbyElementFactory.token("FIRST");
  IElementType DERBY_FLOAT = DerbyElementFactory.token("FLOAT");
  /**
   * Breaks the keyword rule. It passes "SQL_FLOAT_TOKEN" rather than "FLOAT_TOKEN", and it is a
   * different field from DERBY_FLOAT above, whose string is the keyword "FLOAT". Don't confuse the
   * two when matching on the word FLOAT.
   */
  IElementType DERBY_FLOAT_TOKEN = DerbyElementFactory.token("SQL_FLOAT_TOKEN");
  IElementType DERBY_FOR = DerbyElementFactory.token("FOR");
  IElementType DERBY_FOREIGN = DerbyElementFactory.token("FOREIGN");
  IElementType DERBY_FROM = DerbyElementFactory.token("FROM");
  IElementType DERBY_FUNCTION = DerbyElementFactory.token("FUNCTION");
  IElementType DERBY_GENERATED = DerbyElementFactory.token("GENERATED");
  IElementType DERBY_GLOBAL = DerbyElementFactory.token("GLOBAL");
  IElementType DERBY_GRANT = DerbyElementFactory.token("GRANT");
  IElementType DERBY_GROUP = DerbyElementFactory.token("GROUP");
  IElementType DERBY_HAVING = DerbyElementFactory.token("HAVING");
  IElementType DERBY_IDENTITY = DerbyElementFactory.token("IDENTITY");
  IElementType DERBY_IN = DerbyElementFactory.token("IN");
  IElementType DERBY_INCREMENT = DerbyElementFactory.token("INCREMENT");
  IElementType DERBY_INDEX = DerbyElementFactory.token("INDEX");
  IElementType DERBY_INNER = DerbyElementFactory.token("INNER");
  IElementType DERBY_INOUT = DerbyElementFactory.token("INOUT");
  IElementType DERBY_INPUT = DerbyElementFactory.token("INPUT");
  IElementType DERBY_INSERT = DerbyElementFactory.token("INSERT");
  IElementType DERBY_INT = DerbyElementFactory.token("INT");
  IElementType DERBY_INTEGER = DerbyElementFactory.token("INTEGER");
  /**
   * Breaks the keyword rule like DERBY_FLOAT_TOKEN. It passes "SQL_INTEGER_TOKEN" and is separate
   * from both DERBY_INT ("INT") and DERBY_INTEGER ("INTEGER"), so this interface holds three
   * fields whose names begin with DERBY_INT and end in a type word.
   */
  IElementType DERBY_INTEGER_TOKEN = DerbyElementFactory.token("SQL_INTEGER_TOKEN");
  IElementType DERBY_INTERSECT = DerbyElementFactory.token("INTERSECT");
  IElementType DERBY_INTO = DerbyElementFactory.token("INTO");
  IElementType DERBY_INVOKER = DerbyElementFactory.token("INVOKER");
  IElementType DERBY_IS = DerbyElementFactory.token("IS");
  IElementType DERBY_ISOLATION = DerbyElementFactory.token("ISOLATION");
  IElementType DERBY_JAVA = DerbyElementFactory.token("JAVA");
  IElementType DERBY_JOIN = DerbyElementFactory.token("JOIN");
  IElementType DERBY_KEY = DerbyElementFactory.token("KEY");
  IElementType DERBY_LANGUAGE = DerbyElementFactory.token("LANGUAGE");
  IElementType DERBY_LARGE = DerbyElementFactory.token("LARGE");
  IElementType DERBY_LAST = DerbyElementFactory.token("LAST");
  IElementType DERBY_LEFT = DerbyElementFactory.token("LEFT");
  /**
   * Three opening symbols are declared in a row: DERBY_LEFT_BRACKET passes "[",
   * DERBY_LEFT_CBRACKET passes "{" and DERBY_LEFT_PAREN passes "(". Their closing partners are the
   * DERBY_RIGHT_ fields with the same suffixes, further down because of the sort.
   */
  IElementType DERBY_LEFT_BRACKET = DerbyElementFactory.token("[");
  IElementType DERBY_LEFT_CBRACKET = DerbyElementFactory.token("{");
  IElementType DERBY_LEFT_PAREN = DerbyElementFactory.token("(");
  IElementType DERBY_LIKE = DerbyElementFactory.token("LIKE");
  IElementType DERBY_LOCK = DerbyElementFactory.token("LOCK");
  IElementType DERBY_LOCKSIZE = DerbyElementFactory.token("LOCKSIZE");
  IElementType DERBY_LOGGED = DerbyElementFactory.token("LOGGED");
  IElementType DERBY_LONG = DerbyElementFactory.token("LONG");
  IElementType DERBY_MAXVALUE = DerbyElementFactory.token("MAXVALUE");
  /**
   * DERBY_MINUS passes "-". With DERBY_PLUS ("+"), DERBY_DIVIDE ("/") and DERBY_ASTERISK ("*"),
   * these single-character arithmetic symbols are spread through the list by field name.
   */
  IElementType DERBY_MINUS = DerbyElementFactory.token("-");
  IElementType DERBY_MINVALUE = DerbyElementFactory.token("MINVALUE");
  IElementType DERBY_MODE = DerbyElementFactory.token("MODE");
  IElementType DERBY_MODIFIES = DerbyElementFactory.token("MODIFIES");
  IElementType DERBY_NAME = DerbyElementFactory.token("NAME");
  IElementType DERBY_NATURAL = DerbyElementFactory.token("NATURAL");
  IElementType DERBY_NEW = DerbyElementFactory.token("NEW");
  IElementType DERBY_NEW_TABLE = DerbyElementFactory.token("NEW_TABLE");
  IElementType DERBY_NEXT = DerbyElementFactory.token("NEXT");
  IElementType DERBY_NO = DerbyElementFactory.token("NO");
  IElementType DERBY_NONE = DerbyElementFactory.token("NONE");
  IElementType DERBY_NOT = DerbyElementFactory.token("NOT");
  IElementType DERBY_NULL = DerbyElementFactory.token("NULL");
  IElementType DERBY_NULLS = DerbyElementFactory.token("NULLS");
  IElementType DERBY_NUMERIC = DerbyElementFactory.token("NUMERIC");
  IElementType DERBY_OBJECT = DerbyElementFactory.token("OBJECT");
  IElementType DERBY_OF = DerbyElementFactory.token("OF");
  IElementType DERBY_OFFSET = DerbyElementFactory.token("OFFSET");
  IElementType DERBY_OJ = DerbyElementFactory.token("OJ");
  IElementType DERBY_OLD = DerbyElementFactory.token("OLD");
  IElementType DERBY_OLD_TABLE = DerbyElementFactory.token("OLD_TABLE");
  IElementType DERBY_ON = DerbyElementFactory.token("ON");
  IElementType DERBY_ONLY = DerbyElementFactory.token("ONLY");
  /**
   * The comparison operators are declared together because their field names share the DERBY_OP_
   * prefix. Their strings are "=", ">=", ">", "<=", "<", "<>" and "!=". Each two-character
   * operator is one token type, not a pair of one-character tokens.
   */
  IElementType DERBY_OP_EQ = DerbyElementFactory.token("=");
  IElementType DERBY_OP_GE = DerbyElementFactory.token(">=");
  IElementType DERBY_OP_GT = DerbyElementFactory.token(">");
  IElementType DERBY_OP_LE = DerbyElementFactory.token("<=");
  IElementType DERBY_OP_LT = DerbyElementFactory.token("<");
  IElementType DERBY_OP_NE = DerbyElementFactory.token("<>");
  /**
   * Second not-equal field, passing "!=", while DERBY_OP_NE above passes "<>". The digit in the
   * name only tells the two fields apart, so a not-equal check must name both DERBY_OP_NE and
   * DERBY_OP_NE2.
   */
  IElementType DERBY_OP_NE2 = DerbyElementFactory.token("!=");
  IElementType DERBY_OR = DerbyElementFactory.token("OR");
  IElementType DERBY_ORDER = DerbyElementFactory.token("ORDER");
  IElementType DERBY_OUT = DerbyElementFactory.token("OUT");
  IElementType DERBY_OUTER = DerbyElementFactory.token("OUTER");
  IElementType DERBY_OVER = DerbyElementFactory.token("OVER");
  IElementType DERBY_PARAMETER = DerbyElementFactory.token("PARAMETER");
  IElementType DERBY_PLUS = DerbyElementFactory.token("+");
  IElementType DERBY_PRECISION = DerbyElementFactory.token("PRECISION");
  IElementType DERBY_PRESERVE = DerbyElementFactory.token("PRESERVE");
  IElementType DERBY_PRIMARY = DerbyElementFactory.token("PRIMARY");
  IElementType DERBY_PRIVILEGES = DerbyElementFactory.token("PRIVILEGES");
  IElementType DERBY_PROCEDURE = DerbyElementFactory.token("PROCEDURE");
  IElementType DERBY_PUBLIC = DerbyElementFactory.token("PUBLIC");
  IElementType DERBY_READ = DerbyElementFactory.token("READ");
  IElementType DERBY_READS = DerbyElementFactory.token("READS");
  IElementType DERBY_REAL = DerbyElementFactory.token("REAL");
  IElementType DERBY_REFERENCES = DerbyElementFactory.token("REFERENCES");
  IElementType DERBY_REFERENCING = DerbyElementFactory.token("REFERENCING");
  IElementType DERBY_RENAME = DerbyElementFactory.token("RENAME");
  IElementType DERBY_REPEATABLE = DerbyElementFactory.token("REPEATABLE");
  IElementType DERBY_RESET = DerbyElementFactory.token("RESET");
  IElementType DERBY_RESTART = DerbyElementFactory.token("RESTART");
  IElementType DERBY_RESTRICT = DerbyElementFactory.token("RESTRICT");
  IElementType DERBY_RESULT = DerbyElementFactory.token("RESULT");
  IElementType DERBY_RETURNS = DerbyElementFactory.token("RETURNS");
  IElementType DERBY_REVOKE = DerbyElementFactory.token("REVOKE");
  IElementType DERBY_RIGHT = DerbyElementFactory.token("RIGHT");
  IElementType DERBY_RIGHT_BRACKET = DerbyElementFactory.token("]");
  IElementType DERBY_RIGHT_CBRACKET = DerbyElementFactory.token("}");
  IElementType DERBY_RIGHT_PAREN = DerbyElementFactory.token(")");
  IElementType DERBY_ROLE = DerbyElementFactory.token("ROLE");
  IElementType DERBY_ROLLBACK = DerbyElementFactory.token("ROLLBACK");
  IElementType DERBY_ROLLUP = DerbyElementFactory.token("ROLLUP");
  IElementType DERBY_ROW = DerbyElementFactory.token("ROW");
  IElementType DERBY_ROWS = DerbyElementFactory.token("ROWS");
  IElementType DERBY_RR = DerbyElementFactory.token("RR");
  IElementType DERBY_RS = DerbyElementFactory.token("RS");
  IElementType DERBY_SCHEMA = DerbyElementFactory.token("SCHEMA");
  IElementType DERBY_SECURITY = DerbyElementFactory.token("SECURITY");
  IElementType DERBY_SELECT = DerbyElementFactory.token("SELECT");
  /**
   * DERBY_SEMICOLON passes ";". It sorts by its field name between DERBY_SELECT and
   * DERBY_SEQUENCE, like every other symbol token here.
   */
  IElementType DERBY_SEMICOLON = DerbyElementFactory.token(";");
  IElementType DERBY_SEQUENCE = DerbyElementFactory.token("SEQUENCE");
  IElementType DERBY_SERIALIZABLE = DerbyElementFactory.token("SERIALIZABLE");
  IElementType DERBY_SET = DerbyElementFactory.token("SET");
  IElementType DERBY_SETS = DerbyElementFactory.token("SETS");
  IElementType DERBY_SHARE = DerbyElementFactory.token("SHARE");
  IElementType DERBY_SMALLINT = DerbyElementFactory.token("SMALLINT");
  IElementType DERBY_SOME = DerbyElementFactory.token("SOME");
  IElementType DERBY_SQL = DerbyElementFactory.token("SQL");
  IElementType DERBY_SQLID = DerbyElementFactory.token("SQLID");
  IElementType DERBY_STABILITY = DerbyElementFactory.token("STABILITY");
  IElementType DERBY_START = DerbyElementFactory.token("START");
  /**
   * Its string "STATEMENT" is exactly what the prefix rule would give. Only the field name
   * differs, with a _TOKEN suffix, because the composite DERBY_STATEMENT already uses the plain
   * name. The sort follows the field name, which places it between DERBY_START and DERBY_STYLE.
   */
  IElementType DERBY_STATEMENT_TOKEN = DerbyElementFactory.token("STATEMENT");
  IElementType DERBY_STYLE = DerbyElementFactory.token("STYLE");
  IElementType DERBY_SYNONYM = DerbyElementFactory.token("SYNONYM");
  IElementType DERBY_TABLE = DerbyElementFactory.token("TABLE");
  IElementType DERBY_TEMPORARY = DerbyElementFactory.token("TEMPORARY");
  IElementType DERBY_THEN = DerbyElementFactory.token("THEN");
  IElementType DERBY_TIME = DerbyElementFactory.token("TIME");
  IElementType DERBY_TIMESTAMP = DerbyElementFactory.token("TIMESTAMP");
  IElementType DERBY_TO = DerbyElementFactory.token("TO");
  IElementType DERBY_TRIGGER = DerbyElementFactory.token("TRIGGER");
  /**
   * DERBY_TRUE, DERBY_FALSE and DERBY_UNKNOWN are ordinary keyword tokens built by token(). They
   * are separate from the composite DERBY_BOOLEAN_LITERAL, so a check against any of these fields
   * does not name the composite, and the reverse also holds.
   */
  IElementType DERBY_TRUE = DerbyElementFactory.token("TRUE");
  IElementType DERBY_TRUNCATE = DerbyElementFactory.token("TRUNCATE");
  IElementType DERBY_TYPE = DerbyElementFactory.token("TYPE");
  IElementType DERBY_UNCOMMITTED = DerbyElementFactory.token("UNCOMMITTED");
  IElementType DERBY_UNION = DerbyElementFactory.token("UNION");
  IElementType DERBY_UNIQUE = DerbyElementFactory.token("UNIQUE");
  IElementType DERBY_UNKNOWN = DerbyElementFactory.token("UNKNOWN");
  IElementType DERBY_UPDATE = DerbyElementFactory.token("UPDATE");
  IElementType DERBY_UR = DerbyElementFactory.token("UR");
  IElementType DERBY_USAGE = DerbyElementFactory.token("USAGE");
  IElementType DERBY_USER = DerbyElementFactory.token("USER");
  IElementType DERBY_USING = DerbyElementFactory.token("USING");
  IElementType DERBY_VALUE = DerbyElementFactory.token("VALUE");
  IElementType DERBY_VALUES = DerbyElementFactory.token("VALUES");
  IElementType DERBY_VARCHAR = DerbyElementFactory.token("VARCHAR");
  IElementType DERBY_VARYING = DerbyElementFactory.token("VARYING");
  IElementType DERBY_VIEW = DerbyElementFactory.token("VIEW");
  IElementType DERBY_WHEN = DerbyElementFactory.token("WHEN");
  IElementType DERBY_WHERE = DerbyElementFactory.token("WHERE");
  IElementType DERBY_WINDOW = DerbyElementFactory.token("WINDOW");
  IElementType DERBY_WITH = DerbyElementFactory.token("WITH");
  /**
   * Last declaration. Once this initializer returns, all 370 fields are assigned and interface
   * initialization is complete. If any earlier factory call throws, initialization fails with
   * ExceptionInInitializerError, and later uses of the interface in that run fail with
   * NoClassDefFoundError.
   */
  IElementType DERBY_XML = DerbyElementFactory.token("XML");
}
