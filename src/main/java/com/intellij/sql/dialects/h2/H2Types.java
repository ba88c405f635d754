/*
 * Declares the element types for a tree of H2 SQL text, in two blocks: composite kinds for
 * statements, clauses, definitions and expressions, then token kinds for keywords, punctuation and
 * operators. Each entry is an IntelliJ IElementType made by one of two static helpers from
 * H2ElementFactory: composite for the first block and token for the second. The interface holds
 * nothing else, no methods and no other state. Each field is a single object fixed at
 * initialization, so a node's kind can be tested by comparing it with the matching field. Both
 * blocks are kept in ASCII order of field name.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.h2.H2ElementFactory.composite;
import static com.intellij.sql.dialects.h2.H2ElementFactory.token;

/**
 * Fields of an interface are implicitly public, static and final, so no caller can reassign them.
 * None of these initializers is a compile-time constant, so the first access to any field
 * initializes the whole interface. That runs every composite and token call once, top to bottom,
 * with the composite block before the token block. A new entry therefore has its factory call made
 * at that same moment, in the position where it is written.
 */
public interface H2Types {
  IElementType H2_ALTER_INDEX_STATEMENT = composite("H2_ALTER_INDEX_STATEMENT");
  IElementType H2_ALTER_INSTRUCTION = composite("H2_ALTER_INSTRUCTION");
  IElementType H2_ALTER_SCHEMA_RENAME_STATEMENT = composite("H2_ALTER_SCHEMA_RENAME_STATEMENT");
  IElementType H2_ALTER_SEQUENCE_STATEMENT = composite("H2_ALTER_SEQUENCE_STATEMENT");
  /**
   * A general ALTER kind sits beside the per-object ALTER kinds around it, and each is its own
   * field. Code that tests a node against this field names only this field; a check meant to cover
   * ALTER TABLE or ALTER VIEW nodes as well must list those fields too.
   */
  IElementType H2_ALTER_STATEMENT = composite("H2_ALTER_STATEMENT");
  IElementType H2_ALTER_TABLE_STATEMENT = composite("H2_ALTER_TABLE_STATEMENT");
  IElementType H2_ALTER_USER_ADMIN_STATEMENT = composite("H2_ALTER_USER_ADMIN_STATEMENT");
  IElementType H2_ALTER_USER_STATEMENT = composite("H2_ALTER_USER_STATEMENT");
  IElementType H2_ALTER_VIEW_STATEMENT = composite("H2_ALTER_VIEW_STATEMENT");
  /**
   * Window-related clauses are spread through the alphabetical list rather than grouped. Besides
   * this analytic clause, they include H2_FRAME_CLAUSE, H2_PARTITION_BY_CLAUSE, H2_ORDER_BY_CLAUSE
   * and the three H2_WINDOW_ entries near the end of the block.
   */
  IElementType H2_ANALYTIC_CLAUSE = composite("H2_ANALYTIC_CLAUSE");
  IElementType H2_ANALYZE_STATEMENT = composite("H2_ANALYZE_STATEMENT");
  IElementType H2_AS_QUERY_CLAUSE = composite("H2_AS_QUERY_CLAUSE");
  /**
   * The query expression kinds are separate entries: atom, parenthesized, simple, union, values
   * and with. Each has its own field, and H2_QUERY_EXPRESSION is yet another, so a test for any
   * query form has to name each kind it should accept.
   */
  IElementType H2_ATOM_QUERY_EXPRESSION = composite("H2_ATOM_QUERY_EXPRESSION");
  IElementType H2_AUTHORIZATION_CLAUSE = composite("H2_AUTHORIZATION_CLAUSE");
  IElementType H2_BACKUP_STATEMENT = composite("H2_BACKUP_STATEMENT");
  IElementType H2_BETWEEN_EXPRESSION = composite("H2_BETWEEN_EXPRESSION");
  IElementType H2_BINARY_EXPRESSION = composite("H2_BINARY_EXPRESSION");
  /**
   * Literal kinds here are composite entries: boolean, date, numeric, special, time and timestamp.
   * Words such as TRUE, FALSE, DATE, TIME and TIMESTAMP also appear as token entries further down.
   * A literal node and a keyword token inside it therefore carry different element types, taken
   * from different blocks.
   */
  IElementType H2_BOOLEAN_LITERAL = composite("H2_BOOLEAN_LITERAL");
  IElementType H2_CACHE_CLAUSE = composite("H2_CACHE_CLAUSE");
  IElementType H2_CALL_STATEMENT = composite("H2_CALL_STATEMENT");
  IElementType H2_CASE_EXPRESSION = composite("H2_CASE_EXPRESSION");
  IElementType H2_CASE_WHEN_THEN_CLAUSE = composite("H2_CASE_WHEN_THEN_CLAUSE");
  IElementType H2_CHECKPOINT_STATEMENT = composite("H2_CHECKPOINT_STATEMENT");
  /**
   * This table-level check constraint has a column-level counterpart,
   * H2_COLUMN_CHECK_CONSTRAINT_DEFINITION, a few lines below. The same pairing holds for foreign
   * key, primary key and unique definitions. The column-only NOT NULL and NULLABLE kinds have no
   * table-level entry with the COLUMN_ prefix removed.
   */
  IElementType H2_CHECK_CONSTRAINT_DEFINITION = composite("H2_CHECK_CONSTRAINT_DEFINITION");
  IElementType H2_COLUMN_ALIAS_DEFINITION = composite("H2_COLUMN_ALIAS_DEFINITION");
  IElementType H2_COLUMN_ALIAS_LIST = composite("H2_COLUMN_ALIAS_LIST");
  IElementType H2_COLUMN_CHECK_CONSTRAINT_DEFINITION = composite("H2_COLUMN_CHECK_CONSTRAINT_DEFINITION");
  /**
   * Column-level definition entries share the H2_COLUMN_ prefix, so ASCII order keeps them
   * together between H2_COLUMN_ALIAS_LIST and H2_COMMENT_CLAUSE. A new column clause placed by its
   * name lands in this run.
   */
  IElementType H2_COLUMN_DEFINITION = composite("H2_COLUMN_DEFINITION");
  IElementType H2_COLUMN_FOREIGN_KEY_DEFINITION = composite("H2_COLUMN_FOREIGN_KEY_DEFINITION");
  IElementType H2_COLUMN_GENERATED_AS_IDENTITY_CLAUSE = composite("H2_COLUMN_GENERATED_AS_IDENTITY_CLAUSE");
  IElementType H2_COLUMN_GENERATED_CLAUSE = composite("H2_COLUMN_GENERATED_CLAUSE");
  IElementType H2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION = composite("H2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION");
  IElementType H2_COLUMN_NULLABLE_CONSTRAINT_DEFINITION = composite("H2_COLUMN_NULLABLE_CONSTRAINT_DEFINITION");
  IElementType H2_COLUMN_NULL_TO_DEFAULT_CLAUSE = composite("H2_COLUMN_NULL_TO_DEFAULT_CLAUSE");
  IElementType H2_COLUMN_PRIMARY_KEY_DEFINITION = composite("H2_COLUMN_PRIMARY_KEY_DEFINITION");
  IElementType H2_COLUMN_SEQUENCE_CLAUSE = composite("H2_COLUMN_SEQUENCE_CLAUSE");
  IElementType H2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION = composite("H2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION");
  IElementType H2_COMMENT_CLAUSE = composite("H2_COMMENT_CLAUSE");
  IElementType H2_COMMENT_STATEMENT = composite("H2_COMMENT_STATEMENT");
  IElementType H2_COMMIT_STATEMENT = composite("H2_COMMIT_STATEMENT");
  IElementType H2_CONSTRAINT_CHARACTERISTIC_CLAUSE = composite("H2_CONSTRAINT_CHARACTERISTIC_CLAUSE");
  /**
   * CREATE kinds do not mirror the DROP kinds one for one, so deriving one name from the other by
   * swapping the prefix can fail. CREATE_FUNCTION and CREATE_SAVEPOINT have no DROP_ twin, while
   * the drop side adds DROP_ALIAS and DROP_ALL_OBJECTS. Aggregate, constant, domain, index, role,
   * schema, sequence, synonym, table, trigger, user and view appear on both sides.
   */
  IElementType H2_CREATE_AGGREGATE_STATEMENT = composite("H2_CREATE_AGGREGATE_STATEMENT");
  IElementType H2_CREATE_CONSTANT_STATEMENT = composite("H2_CREATE_CONSTANT_STATEMENT");
  IElementType H2_CREATE_DOMAIN_STATEMENT = composite("H2_CREATE_DOMAIN_STATEMENT");
  IElementType H2_CREATE_FUNCTION_STATEMENT = composite("H2_CREATE_FUNCTION_STATEMENT");
  IElementType H2_CREATE_INDEX_STATEMENT = composite("H2_CREATE_INDEX_STATEMENT");
  IElementType H2_CREATE_ROLE_STATEMENT = composite("H2_CREATE_ROLE_STATEMENT");
  IElementType H2_CREATE_SAVEPOINT_STATEMENT = composite("H2_CREATE_SAVEPOINT_STATEMENT");
  IElementType H2_CREATE_SCHEMA_STATEMENT = composite("H2_CREATE_SCHEMA_STATEMENT");
  IElementType H2_CREATE_SEQUENCE_STATEMENT = composite("H2_CREATE_SEQUENCE_STATEMENT");
  /**
   * This is the general CREATE kind, separate from each specific CREATE_*_STATEMENT kind around
   * it; a test against it does not match those other fields.
   */
  IElementType H2_CREATE_STATEMENT = composite("H2_CREATE_STATEMENT");
  IElementType H2_CREATE_SYNONYM_STATEMENT = composite("H2_CREATE_SYNONYM_STATEMENT");
  IElementType H2_CREATE_TABLE_STATEMENT = composite("H2_CREATE_TABLE_STATEMENT");
  IElementType H2_CREATE_TRIGGER_STATEMENT = composite("H2_CREATE_TRIGGER_STATEMENT");
  IElementType H2_CREATE_USER_STATEMENT = composite("H2_CREATE_USER_STATEMENT");
  IElementType H2_CREATE_VIEW_STATEMENT = composite("H2_CREATE_VIEW_STATEMENT");
  /**
   * Sequence option clauses are scattered by name: cache, cycle, increment by, maxvalue, minvalue,
   * restart with and start with. The negative spellings NOCACHE, NOCYCLE, NOMAXVALUE and
   * NOMINVALUE exist only as single tokens in the second block, not as composite kinds.
   */
  IElementType H2_CYCLE_CLAUSE = composite("H2_CYCLE_CLAUSE");
  IElementType H2_DATE_LITERAL = composite("H2_DATE_LITERAL");
  IElementType H2_DDL_STATEMENT = composite("H2_DDL_STATEMENT");
  IElementType H2_DEFAULT_CONSTRAINT_DEFINITION = composite("H2_DEFAULT_CONSTRAINT_DEFINITION");
  /**
   * DELETE, INSERT, MERGE and UPDATE each have two composite kinds, a _DML_INSTRUCTION entry and a
   * _STATEMENT entry. These are distinct fields, so code handling one of those verbs has to decide
   * which of the two kinds it means.
   */
  IElementType H2_DELETE_DML_INSTRUCTION = composite("H2_DELETE_DML_INSTRUCTION");
  IElementType H2_DELETE_FROM_CLAUSE = composite("H2_DELETE_FROM_CLAUSE");
  IElementType H2_DELETE_STATEMENT = composite("H2_DELETE_STATEMENT");
  /**
   * This is the general DML kind, separate from the four per-verb statement and instruction kinds.
   */
  IElementType H2_DML_STATEMENT = composite("H2_DML_STATEMENT");
  IElementType H2_DROP_AGGREGATE_STATEMENT = composite("H2_DROP_AGGREGATE_STATEMENT");
  IElementType H2_DROP_ALIAS_STATEMENT = composite("H2_DROP_ALIAS_STATEMENT");
  IElementType H2_DROP_ALL_OBJECTS_STATEMENT = composite("H2_DROP_ALL_OBJECTS_STATEMENT");
  IElementType H2_DROP_CONSTANT_STATEMENT = composite("H2_DROP_CONSTANT_STATEMENT");
  IElementType H2_DROP_DOMAIN_STATEMENT = composite("H2_DROP_DOMAIN_STATEMENT");
  IElementType H2_DROP_INDEX_STATEMENT = composite("H2_DROP_INDEX_STATEMENT");
  IElementType H2_DROP_ROLE_STATEMENT = composite("H2_DROP_ROLE_STATEMENT");
  IElementType H2_DROP_SCHEMA_STATEMENT = composite("H2_DROP_SCHEMA_STATEMENT");
  IElementType H2_DROP_SEQUENCE_STATEMENT = composite("H2_DROP_SEQUENCE_STATEMENT");
  /**
   * This is the general DROP kind. As with CREATE and ALTER, the per-object DROP kinds are
   * separate fields and are not covered by a test against this one.
   */
  IElementType H2_DROP_STATEMENT = composite("H2_DROP_STATEMENT");
  IElementType H2_DROP_SYNONYM_STATEMENT = composite("H2_DROP_SYNONYM_STATEMENT");
  IElementType H2_DROP_TABLE_STATEMENT = composite("H2_DROP_TABLE_STATEMENT");
  IElementType H2_DROP_TRIGGER_STATEMENT = composite("H2_DROP_TRIGGER_STATEMENT");
  IElementType H2_DROP_USER_STATEMENT = composite("H2_DROP_USER_STATEMENT");
  IElementType H2_DROP_VIEW_STATEMENT = composite("H2_DROP_VIEW_STATEMENT");
  IElementType H2_ELSE_CLAUSE = composite("H2_ELSE_CLAUSE");
  IElementType H2_EXPLAIN_STATEMENT = composite("H2_EXPLAIN_STATEMENT");
  /**
   * General and specific expression kinds coexist: H2_EXPRESSION beside binary, unary, between,
   * case, parenthesized and function-call kinds. H2_EXPRESSION_LIST is a further separate kind,
   * and each must be named on its own in any check.
   */
  IElementType H2_EXPRESSION = composite("H2_EXPRESSION");
  IElementType H2_EXPRESSION_LIST = composite("H2_EXPRESSION_LIST");
  IElementType H2_FOREIGN_KEY_CASCADE_OPTION = composite("H2_FOREIGN_KEY_CASCADE_OPTION");
  IElementType H2_FOREIGN_KEY_DEFINITION = composite("H2_FOREIGN_KEY_DEFINITION");
  IElementType H2_FOREIGN_KEY_REFERENCES_CLAUSE = composite("H2_FOREIGN_KEY_REFERENCES_CLAUSE");
  IElementType H2_FRAME_CLAUSE = composite("H2_FRAME_CLAUSE");
  IElementType H2_FROM_ALIAS_DEFINITION = composite("H2_FROM_ALIAS_DEFINITION");
  IElementType H2_FROM_CLAUSE = composite("H2_FROM_CLAUSE");
  IElementType H2_FUNCTION_CALL = composite("H2_FUNCTION_CALL");
  /**
   * This entry and H2_TYPE_ELEMENT carry generic names with no statement or clause word, unlike
   * their neighbours. Nothing in this interface narrows what they are used for.
   */
  IElementType H2_GENERIC_ELEMENT = composite("H2_GENERIC_ELEMENT");
  IElementType H2_GRANT_RIGHT_STATEMENT = composite("H2_GRANT_RIGHT_STATEMENT");
  IElementType H2_GROUP_BY_CLAUSE = composite("H2_GROUP_BY_CLAUSE");
  IElementType H2_HAVING_CLAUSE = composite("H2_HAVING_CLAUSE");
  IElementType H2_HELP_STATEMENT = composite("H2_HELP_STATEMENT");
  IElementType H2_IF_EXISTS_CLAUSE = composite("H2_IF_EXISTS_CLAUSE");
  IElementType H2_INCREMENT_BY_CLAUSE = composite("H2_INCREMENT_BY_CLAUSE");
  IElementType H2_INSERT_DML_INSTRUCTION = composite("H2_INSERT_DML_INSTRUCTION");
  IElementType H2_INSERT_STATEMENT = composite("H2_INSERT_STATEMENT");
  IElementType H2_JOIN_CONDITION_CLAUSE = composite("H2_JOIN_CONDITION_CLAUSE");
  IElementType H2_JOIN_EXPRESSION = composite("H2_JOIN_EXPRESSION");
  IElementType H2_LIMIT_CLAUSE = composite("H2_LIMIT_CLAUSE");
  IElementType H2_MAXVALUE_CLAUSE = composite("H2_MAXVALUE_CLAUSE");
  IElementType H2_MERGE_DML_INSTRUCTION = composite("H2_MERGE_DML_INSTRUCTION");
  IElementType H2_MERGE_KEY_CLAUSE = composite("H2_MERGE_KEY_CLAUSE");
  IElementType H2_MERGE_STATEMENT = composite("H2_MERGE_STATEMENT");
  IElementType H2_MINVALUE_CLAUSE = composite("H2_MINVALUE_CLAUSE");
  IElementType H2_NAMED_QUERY_DEFINITION = composite("H2_NAMED_QUERY_DEFINITION");
  IElementType H2_NUMERIC_LITERAL = composite("H2_NUMERIC_LITERAL");
  IElementType H2_OFFSET_CLAUSE = composite("H2_OFFSET_CLAUSE");
  IElementType H2_ON_TARGET_CLAUSE = composite("H2_ON_TARGET_CLAUSE");
  IElementType H2_ON_UPDATE_CLAUSE = composite("H2_ON_UPDATE_CLAUSE");
  IElementType H2_ORDER_BY_CLAUSE = composite("H2_ORDER_BY_CLAUSE");
  IElementType H2_ORDER_BY_TAIL = composite("H2_ORDER_BY_TAIL");
  IElementType H2_OTHER_STATEMENT = composite("H2_OTHER_STATEMENT");
  IElementType H2_PARENTHESIZED_EXPRESSION = composite("H2_PARENTHESIZED_EXPRESSION");
  IElementType H2_PARENTHESIZED_JOIN_EXPRESSION = composite("H2_PARENTHESIZED_JOIN_EXPRESSION");
  IElementType H2_PARENTHESIZED_QUERY_EXPRESSION = composite("H2_PARENTHESIZED_QUERY_EXPRESSION");
  IElementType H2_PARTITION_BY_CLAUSE = composite("H2_PARTITION_BY_CLAUSE");
  IElementType H2_PASSWORD_CLAUSE = composite("H2_PASSWORD_CLAUSE");
  IElementType H2_PREPARE_COMMIT_STATEMENT = composite("H2_PREPARE_COMMIT_STATEMENT");
  IElementType H2_PRIMARY_KEY_DEFINITION = composite("H2_PRIMARY_KEY_DEFINITION");
  IElementType H2_QUERY_EXPRESSION = composite("H2_QUERY_EXPRESSION");
  IElementType H2_REFERENCE_LIST = composite("H2_REFERENCE_LIST");
  IElementType H2_RENAME_TO_CLAUSE = composite("H2_RENAME_TO_CLAUSE");
  IElementType H2_RESTART_WITH_CLAUSE = composite("H2_RESTART_WITH_CLAUSE");
  IElementType H2_REVOKE_RIGHT_STATEMENT = composite("H2_REVOKE_RIGHT_STATEMENT");
  IElementType H2_ROLLBACK_STATEMENT = composite("H2_ROLLBACK_STATEMENT");
  IElementType H2_RUNSCRIPT_STATEMENT = composite("H2_RUNSCRIPT_STATEMENT");
  IElementType H2_SALT_HASH_CLAUSE = composite("H2_SALT_HASH_CLAUSE");
  IElementType H2_SAMPLE_CLAUSE = composite("H2_SAMPLE_CLAUSE");
  IElementType H2_SCRIPT_STATEMENT = composite("H2_SCRIPT_STATEMENT");
  IElementType H2_SELECT_ALIAS_DEFINITION = composite("H2_SELECT_ALIAS_DEFINITION");
  IElementType H2_SELECT_CLAUSE = composite("H2_SELECT_CLAUSE");
  IElementType H2_SELECT_OPTION = composite("H2_SELECT_OPTION");
  IElementType H2_SELECT_STATEMENT = composite("H2_SELECT_STATEMENT");
  IElementType H2_SEQUENCE_VALUE_EXPRESSION = composite("H2_SEQUENCE_VALUE_EXPRESSION");
  IElementType H2_SET_ASSIGNMENT = composite("H2_SET_ASSIGNMENT");
  IElementType H2_SET_AT_STATEMENT = composite("H2_SET_AT_STATEMENT");
  IElementType H2_SET_CLAUSE = composite("H2_SET_CLAUSE");
  IElementType H2_SHOW_STATEMENT = composite("H2_SHOW_STATEMENT");
  IElementType H2_SHUTDOWN_STATEMENT = composite("H2_SHUTDOWN_STATEMENT");
  IElementType H2_SIMPLE_QUERY_EXPRESSION = composite("H2_SIMPLE_QUERY_EXPRESSION");
  IElementType H2_SPECIAL_LITERAL = composite("H2_SPECIAL_LITERAL");
  IElementType H2_START_WITH_CLAUSE = composite("H2_START_WITH_CLAUSE");
  /**
   * This is the most general statement kind, separate from H2_DDL_STATEMENT, H2_DML_STATEMENT,
   * H2_OTHER_STATEMENT and every specific statement kind.
   */
  IElementType H2_STATEMENT = composite("H2_STATEMENT");
  IElementType H2_TABLE_ALIAS_DEFINITION = composite("H2_TABLE_ALIAS_DEFINITION");
  IElementType H2_TABLE_COLUMN_LIST = composite("H2_TABLE_COLUMN_LIST");
  IElementType H2_TABLE_ELEMENT_LIST = composite("H2_TABLE_ELEMENT_LIST");
  IElementType H2_TABLE_EXPRESSION = composite("H2_TABLE_EXPRESSION");
  IElementType H2_TABLE_PROCEDURE_CALL_EXPRESSION = composite("H2_TABLE_PROCEDURE_CALL_EXPRESSION");
  IElementType H2_TABLE_REFERENCE = composite("H2_TABLE_REFERENCE");
  IElementType H2_THEN_CLAUSE = composite("H2_THEN_CLAUSE");
  IElementType H2_TIMESTAMP_LITERAL = composite("H2_TIMESTAMP_LITERAL");
  IElementType H2_TIME_LITERAL = composite("H2_TIME_LITERAL");
  IElementType H2_TOP_CLAUSE = composite("H2_TOP_CLAUSE");
  IElementType H2_TRIGGER_EVENT_CLAUSE = composite("H2_TRIGGER_EVENT_CLAUSE");
  IElementType H2_TRIGGER_GRANULARITY_CLAUSE = composite("H2_TRIGGER_GRANULARITY_CLAUSE");
  IElementType H2_TRIGGER_TIME_CLAUSE = composite("H2_TRIGGER_TIME_CLAUSE");
  IElementType H2_TRUNCATE_TABLE_STATEMENT = composite("H2_TRUNCATE_TABLE_STATEMENT");
  IElementType H2_TYPE_ELEMENT = composite("H2_TYPE_ELEMENT");
  IElementType H2_UNARY_EXPRESSION = composite("H2_UNARY_EXPRESSION");
  IElementType H2_UNION_EXPRESSION = composite("H2_UNION_EXPRESSION");
  IElementType H2_UNIQUE_CONSTRAINT_DEFINITION = composite("H2_UNIQUE_CONSTRAINT_DEFINITION");
  IElementType H2_UPDATABILITY_CLAUSE = composite("H2_UPDATABILITY_CLAUSE");
  IElementType H2_UPDATE_DML_INSTRUCTION = composite("H2_UPDATE_DML_INSTRUCTION");
  IElementType H2_UPDATE_STATEMENT = composite("H2_UPDATE_STATEMENT");
  IElementType H2_VALUES_EXPRESSION = composite("H2_VALUES_EXPRESSION");
  IElementType H2_VALUE_REFERENCE = composite("H2_VALUE_REFERENCE");
  IElementType H2_VISIBILITY_CLAUSE = composite("H2_VISIBILITY_CLAUSE");
  IElementType H2_WHEN_CLAUSE = composite("H2_WHEN_CLAUSE");
  IElementType H2_WHERE_CLAUSE = composite("H2_WHERE_CLAUSE");
  IElementType H2_WINDOW_CLAUSE = composite("H2_WINDOW_CLAUSE");
  IElementType H2_WINDOW_DEFINITION = composite("H2_WINDOW_DEFINITION");
  IElementType H2_WINDOW_EXCLUSION_CLAUSE = composite("H2_WINDOW_EXCLUSION_CLAUSE");
  IElementType H2_WITH_CLAUSE = composite("H2_WITH_CLAUSE");
  IElementType H2_WITH_QUERY_EXPRESSION = composite("H2_WITH_QUERY_EXPRESSION");
  /**
   * This is the last composite entry. The token block follows after the blank lines, so a new
   * composite belongs above this boundary, in ASCII order, and not among the tokens.
   */
  IElementType H2_WITH_STATEMENT = composite("H2_WITH_STATEMENT");


  /**
   * In the token block the string passed to token is the text the token stands for, not the field
   * name. Keywords are spelled without the H2_ prefix: H2_ACTION gets "ACTION". Symbols get
   * descriptive field names with the literal characters as argument, so the field name alone does
   * not reveal a symbol's spelling.
   */
  IElementType H2_ACTION = token("ACTION");
  IElementType H2_ADD = token("ADD");
  IElementType H2_ADMIN = token("ADMIN");
  IElementType H2_AES = token("AES");
  IElementType H2_AFTER = token("AFTER");
  IElementType H2_AGGREGATE = token("AGGREGATE");
  IElementType H2_ALIAS = token("ALIAS");
  /**
   * Tokens also sort by field name, not by their spelled text. That is why H2_ASTERISK, spelled
   * "*", sits between H2_ASC and H2_AUTHORIZATION.
   */
  IElementType H2_ALL = token("ALL");
  IElementType H2_ALLOW_LITERALS = token("ALLOW_LITERALS");
  IElementType H2_ALTER = token("ALTER");
  IElementType H2_ALWAYS = token("ALWAYS");
  IElementType H2_ANALYZE = token("ANALYZE");
  IElementType H2_AND = token("AND");
  IElementType H2_ANY = token("ANY");
  IElementType H2_ARRAY = token("ARRAY");
  IElementType H2_AS = token("AS");
  IElementType H2_ASC = token("ASC");
  IElementType H2_ASTERISK = token("*");
  IElementType H2_AUTHORIZATION = token("AUTHORIZATION");
  IElementType H2_AUTOCOMMIT = token("AUTOCOMMIT");
  IElementType H2_AUTO_INCREMENT = token("AUTO_INCREMENT");
  IElementType H2_BACKUP = token("BACKUP");
  IElementType H2_BEFORE = token("BEFORE");
  IElementType H2_BETWEEN = token("BETWEEN");
  /**
   * Many data type spellings get tokens of their own, for example BIGINT, INT, INT2, INT4, INT8
   * and INTEGER. Each spelling is a separate field, so two spellings that name the same column
   * type are still different token kinds, and code matching a type has to list every spelling it
   * accepts.
   */
  IElementType H2_BIGINT = token("BIGINT");
  IElementType H2_BIGSERIAL = token("BIGSERIAL");
  IElementType H2_BINARY = token("BINARY");
  IElementType H2_BINARY_COLLATION = token("BINARY_COLLATION");
  IElementType H2_BIT = token("BIT");
  IElementType H2_BLOB = token("BLOB");
  IElementType H2_BLOCKSIZE = token("BLOCKSIZE");
  IElementType H2_BOOL = token("BOOL");
  IElementType H2_BOOLEAN = token("BOOLEAN");
  IElementType H2_BY = token("BY");
  IElementType H2_BYTEA = token("BYTEA");
  IElementType H2_CACHE = token("CACHE");
  IElementType H2_CACHED = token("CACHED");
  IElementType H2_CACHE_SIZE = token("CACHE_SIZE");
  IElementType H2_CALL = token("CALL");
  IElementType H2_CASCADE = token("CASCADE");
  IElementType H2_CASE = token("CASE");
  IElementType H2_CHAR = token("CHAR");
  IElementType H2_CHARACTER = token("CHARACTER");
  IElementType H2_CHARSET = token("CHARSET");
  IElementType H2_CHECK = token("CHECK");
  IElementType H2_CHECKPOINT = token("CHECKPOINT");
  IElementType H2_CIPHER = token("CIPHER");
  IElementType H2_CLOB = token("CLOB");
  IElementType H2_CLUSTER = token("CLUSTER");
  IElementType H2_COLLATION = token("COLLATION");
  IElementType H2_COLON = token(":");
  IElementType H2_COLUMN = token("COLUMN");
  IElementType H2_COLUMNS = token("COLUMNS");
  IElementType H2_COMMA = token(",");
  IElementType H2_COMMENT = token("COMMENT");
  IElementType H2_COMMIT = token("COMMIT");
  IElementType H2_COMPACT = token("COMPACT");
  IElementType H2_COMPRESSION = token("COMPRESSION");
  IElementType H2_COMPRESS_LOB = token("COMPRESS_LOB");
  /**
   * This entry is the two-character sequence "||" as a single token kind, named by its shape
   * rather than its meaning.
   */
  IElementType H2_CONCAT_BARS = token("||");
  IElementType H2_CONSTANT = token("CONSTANT");
  IElementType H2_CONSTRAINT = token("CONSTRAINT");
  IElementType H2_CREATE = token("CREATE");
  IElementType H2_CROSS = token("CROSS");
  IElementType H2_CURRENT = token("CURRENT");
  IElementType H2_CYCLE = token("CYCLE");
  IElementType H2_DATABASE = token("DATABASE");
  IElementType H2_DATABASE_EVENT_LISTENER = token("DATABASE_EVENT_LISTENER");
  IElementType H2_DATE = token("DATE");
  IElementType H2_DATETIME = token("DATETIME");
  IElementType H2_DATETIME2 = token("DATETIME2");
  /**
   * The spellings DB2, DERBY, HSQLDB, MSSQLSERVER, MYSQL, ORACLE and POSTGRESQL are plain keyword
   * tokens, with no meaning beyond their spelling here, and sit at their alphabetical places.
   */
  IElementType H2_DB2 = token("DB2");
  IElementType H2_DB_CLOSE_DELAY = token("DB_CLOSE_DELAY");
  IElementType H2_DEC = token("DEC");
  IElementType H2_DECIMAL = token("DECIMAL");
  IElementType H2_DEFAULT = token("DEFAULT");
  IElementType H2_DEFAULT_LOCK_TIMEOUT = token("DEFAULT_LOCK_TIMEOUT");
  IElementType H2_DEFAULT_TABLE_TYPE = token("DEFAULT_TABLE_TYPE");
  IElementType H2_DEFERRABLE = token("DEFERRABLE");
  IElementType H2_DEFERRED = token("DEFERRED");
  IElementType H2_DEFLATE = token("DEFLATE");
  IElementType H2_DEFRAG = token("DEFRAG");
  IElementType H2_DELETE = token("DELETE");
  IElementType H2_DERBY = token("DERBY");
  IElementType H2_DESC = token("DESC");
  IElementType H2_DETERMINISTIC = token("DETERMINISTIC");
  IElementType H2_DIRECT = token("DIRECT");
  IElementType H2_DISTINCT = token("DISTINCT");
  IElementType H2_DIVIDE = token("/");
  IElementType H2_DOMAIN = token("DOMAIN");
  IElementType H2_DOT = token(".");
  IElementType H2_DOUBLE = token("DOUBLE");
  IElementType H2_DROP = token("DROP");
  IElementType H2_EACH = token("EACH");
  IElementType H2_ELSE = token("ELSE");
  IElementType H2_EMIT = token("EMIT");
  IElementType H2_END = token("END");
  IElementType H2_ENGINE = token("ENGINE");
  IElementType H2_ENUM = token("ENUM");
  IElementType H2_ESCAPE = token("ESCAPE");
  IElementType H2_EXCEPT = token("EXCEPT");
  IElementType H2_EXCLUDE = token("EXCLUDE");
  IElementType H2_EXCLUSIVE = token("EXCLUSIVE");
  IElementType H2_EXISTS = token("EXISTS");
  IElementType H2_EXPLAIN = token("EXPLAIN");
  IElementType H2_FALSE = token("FALSE");
  IElementType H2_FETCH = token("FETCH");
  IElementType H2_FILES = token("FILES");
  IElementType H2_FIRST = token("FIRST");
  IElementType H2_FLOAT = token("FLOAT");
  IElementType H2_FLOAT4 = token("FLOAT4");
  IElementType H2_FLOAT8 = token("FLOAT8");
  /**
   * Unlike the keyword tokens, this argument is a name for a class of tokens rather than text that
   * appears in SQL source, and it differs from the field's own suffix. H2_INTEGER_TOKEN follows
   * the same pattern with "SQL_INTEGER_TOKEN".
   */
  IElementType H2_FLOAT_TOKEN = token("SQL_FLOAT_TOKEN");
  IElementType H2_FOLLOWING = token("FOLLOWING");
  IElementType H2_FOR = token("FOR");
  IElementType H2_FORCE = token("FORCE");
  IElementType H2_FOREIGN = token("FOREIGN");
  IElementType H2_FORMAT = token("FORMAT");
  IElementType H2_FROM = token("FROM");
  IElementType H2_G = token("G");
  IElementType H2_GENERATED = token("GENERATED");
  IElementType H2_GEOMETRY = token("GEOMETRY");
  IElementType H2_GEOMETRYCOLLECTION = token("GEOMETRYCOLLECTION");
  IElementType H2_GLOBAL = token("GLOBAL");
  IElementType H2_GRANT = token("GRANT");
  IElementType H2_GROUP = token("GROUP");
  IElementType H2_GROUPS = token("GROUPS");
  IElementType H2_GZIP = token("GZIP");
  IElementType H2_HASH = token("HASH");
  IElementType H2_HAVING = token("HAVING");
  IElementType H2_HELP = token("HELP");
  IElementType H2_HSQLDB = token("HSQLDB");
  IElementType H2_IDENTICAL = token("IDENTICAL");
  IElementType H2_IDENTITY = token("IDENTITY");
  IElementType H2_IF = token("IF");
  IElementType H2_IGNORECASE = token("IGNORECASE");
  IElementType H2_ILIKE = token("ILIKE");
  IElementType H2_IMAGE = token("IMAGE");
  IElementType H2_IMMEDIATE = token("IMMEDIATE");
  IElementType H2_IMMEDIATELY = token("IMMEDIATELY");
  IElementType H2_IN = token("IN");
  IElementType H2_INCREMENT = token("INCREMENT");
  IElementType H2_INDEX = token("INDEX");
  IElementType H2_INITIALLY = token("INITIALLY");
  IElementType H2_INNER = token("INNER");
  IElementType H2_INSERT = token("INSERT");
  IElementType H2_INSTEAD = token("INSTEAD");
  IElementType H2_INT = token("INT");
  IElementType H2_INT2 = token("INT2");
  IElementType H2_INT4 = token("INT4");
  IElementType H2_INT8 = token("INT8");
  IElementType H2_INTEGER = token("INTEGER");
  IElementType H2_INTEGER_TOKEN = token("SQL_INTEGER_TOKEN");
  IElementType H2_INTERSECT = token("INTERSECT");
  IElementType H2_INTO = token("INTO");
  IElementType H2_INVISIBLE = token("INVISIBLE");
  IElementType H2_IS = token("IS");
  IElementType H2_JAVA_OBJECT = token("JAVA_OBJECT");
  IElementType H2_JAVA_OBJECT_SERIALIZER = token("JAVA_OBJECT_SERIALIZER");
  IElementType H2_JOIN = token("JOIN");
  IElementType H2_JSON = token("JSON");
  IElementType H2_K = token("K");
  IElementType H2_KEY = token("KEY");
  IElementType H2_KEYS = token("KEYS");
  IElementType H2_LAST = token("LAST");
  IElementType H2_LEFT = token("LEFT");
  /**
   * Bracket tokens come in left and right pairs for square brackets, curly brackets and
   * parentheses. The right-hand fields sit much later, under H2_RIGHT_, because ordering follows
   * field names.
   */
  IElementType H2_LEFT_BRACKET = token("[");
  IElementType H2_LEFT_CBRACKET = token("{");
  IElementType H2_LEFT_PAREN = token("(");
  IElementType H2_LIKE = token("LIKE");
  IElementType H2_LIMIT = token("LIMIT");
  IElementType H2_LINESTRING = token("LINESTRING");
  IElementType H2_LINKED = token("LINKED");
  IElementType H2_LOCAL = token("LOCAL");
  IElementType H2_LOCK_MODE = token("LOCK_MODE");
  IElementType H2_LOCK_TIMEOUT = token("LOCK_TIMEOUT");
  IElementType H2_LOG = token("LOG");
  IElementType H2_LONG = token("LONG");
  IElementType H2_LONGBLOB = token("LONGBLOB");
  IElementType H2_LONGNVARCHAR = token("LONGNVARCHAR");
  IElementType H2_LONGTEXT = token("LONGTEXT");
  IElementType H2_LONGVARBINARY = token("LONGVARBINARY");
  IElementType H2_LONGVARCHAR = token("LONGVARCHAR");
  IElementType H2_LZF = token("LZF");
  IElementType H2_M = token("M");
  IElementType H2_MAX = token("MAX");
  IElementType H2_MAXVALUE = token("MAXVALUE");
  IElementType H2_MAX_LENGTH_INPLACE_LOB = token("MAX_LENGTH_INPLACE_LOB");
  IElementType H2_MAX_LOG_SIZE = token("MAX_LOG_SIZE");
  IElementType H2_MAX_MEMORY_ROWS = token("MAX_MEMORY_ROWS");
  IElementType H2_MAX_MEMORY_UNDO = token("MAX_MEMORY_UNDO");
  IElementType H2_MAX_OPERATION_MEMORY = token("MAX_OPERATION_MEMORY");
  IElementType H2_MEDIUMBLOB = token("MEDIUMBLOB");
  IElementType H2_MEDIUMINT = token("MEDIUMINT");
  IElementType H2_MEDIUMTEXT = token("MEDIUMTEXT");
  IElementType H2_MEMORY = token("MEMORY");
  IElementType H2_MERGE = token("MERGE");
  /**
   * Arithmetic symbols are named by shape or role: MINUS for "-", MODULO for "%", PLUS for "+",
   * DIVIDE for "/". H2_ASTERISK, spelled "*", has no arithmetic name of its own.
   */
  IElementType H2_MINUS = token("-");
  IElementType H2_MINVALUE = token("MINVALUE");
  IElementType H2_MODE = token("MODE");
  IElementType H2_MODULO = token("%");
  IElementType H2_MSSQLSERVER = token("MSSQLSERVER");
  IElementType H2_MULTILINESTRING = token("MULTILINESTRING");
  IElementType H2_MULTIPOINT = token("MULTIPOINT");
  IElementType H2_MULTIPOLYGON = token("MULTIPOLYGON");
  IElementType H2_MULTI_THREADED = token("MULTI_THREADED");
  IElementType H2_MYSQL = token("MYSQL");
  IElementType H2_NATURAL = token("NATURAL");
  IElementType H2_NCHAR = token("NCHAR");
  IElementType H2_NCLOB = token("NCLOB");
  IElementType H2_NEXT = token("NEXT");
  IElementType H2_NO = token("NO");
  IElementType H2_NOBUFFER = token("NOBUFFER");
  IElementType H2_NOCACHE = token("NOCACHE");
  IElementType H2_NOCHECK = token("NOCHECK");
  IElementType H2_NOCYCLE = token("NOCYCLE");
  IElementType H2_NODATA = token("NODATA");
  IElementType H2_NOMAXVALUE = token("NOMAXVALUE");
  IElementType H2_NOMINVALUE = token("NOMINVALUE");
  IElementType H2_NONE = token("NONE");
  IElementType H2_NOPASSWORDS = token("NOPASSWORDS");
  IElementType H2_NOSETTINGS = token("NOSETTINGS");
  IElementType H2_NOT = token("NOT");
  IElementType H2_NOWAIT = token("NOWAIT");
  IElementType H2_NTEXT = token("NTEXT");
  IElementType H2_NULL = token("NULL");
  IElementType H2_NULLS = token("NULLS");
  IElementType H2_NULL_TO_DEFAULT = token("NULL_TO_DEFAULT");
  IElementType H2_NUMBER = token("NUMBER");
  IElementType H2_NUMBERS = token("NUMBERS");
  IElementType H2_NUMERIC = token("NUMERIC");
  IElementType H2_NVARCHAR = token("NVARCHAR");
  IElementType H2_NVARCHAR2 = token("NVARCHAR2");
  IElementType H2_OBJECT = token("OBJECT");
  IElementType H2_OBJECTS = token("OBJECTS");
  IElementType H2_OF = token("OF");
  IElementType H2_OFF = token("OFF");
  IElementType H2_OFFSET = token("OFFSET");
  IElementType H2_OID = token("OID");
  IElementType H2_OJ = token("OJ");
  IElementType H2_ON = token("ON");
  IElementType H2_ONLY = token("ONLY");
  IElementType H2_OPTIMIZE_REUSE_RESULTS = token("OPTIMIZE_REUSE_RESULTS");
  /**
   * Comparison operators share the H2_OP_ prefix. Inequality has two fields, H2_OP_NE for "<>" and
   * H2_OP_NE2 for "!=", so code that handles inequality must include both. H2_OP_ISEC is the
   * two-character "&&".
   */
  IElementType H2_OP_EQ = token("=");
  IElementType H2_OP_GE = token(">=");
  IElementType H2_OP_GT = token(">");
  IElementType H2_OP_ISEC = token("&&");
  IElementType H2_OP_LE = token("<=");
  IElementType H2_OP_LT = token("<");
  IElementType H2_OP_NE = token("<>");
  IElementType H2_OP_NE2 = token("!=");
  IElementType H2_OR = token("OR");
  IElementType H2_ORACLE = token("ORACLE");
  IElementType H2_ORDER = token("ORDER");
  IElementType H2_OTHER = token("OTHER");
  IElementType H2_OTHERS = token("OTHERS");
  IElementType H2_OUTER = token("OUTER");
  IElementType H2_OVER = token("OVER");
  IElementType H2_PARTITION = token("PARTITION");
  IElementType H2_PASSWORD = token("PASSWORD");
  IElementType H2_PERSISTENT = token("PERSISTENT");
  IElementType H2_PLAN = token("PLAN");
  IElementType H2_PLUS = token("+");
  IElementType H2_POINT = token("POINT");
  IElementType H2_POLYGON = token("POLYGON");
  IElementType H2_POSTGRESQL = token("POSTGRESQL");
  IElementType H2_PRECEDING = token("PRECEDING");
  IElementType H2_PRECISION = token("PRECISION");
  IElementType H2_PREPARE = token("PREPARE");
  IElementType H2_PRIMARY = token("PRIMARY");
  IElementType H2_PUBLIC = token("PUBLIC");
  IElementType H2_QUERY_STATISTICS = token("QUERY_STATISTICS");
  IElementType H2_QUERY_TIMEOUT = token("QUERY_TIMEOUT");
  IElementType H2_QUEUE = token("QUEUE");
  IElementType H2_RANGE = token("RANGE");
  IElementType H2_RAW = token("RAW");
  IElementType H2_READONLY = token("READONLY");
  IElementType H2_REAL = token("REAL");
  IElementType H2_RECOMPILE = token("RECOMPILE");
  IElementType H2_RECURSIVE = token("RECURSIVE");
  IElementType H2_REFERENCES = token("REFERENCES");
  IElementType H2_REFERENTIAL_INTEGRITY = token("REFERENTIAL_INTEGRITY");
  IElementType H2_REGEXP = token("REGEXP");
  IElementType H2_REGULAR = token("REGULAR");
  IElementType H2_RENAME = token("RENAME");
  IElementType H2_REPLACE = token("REPLACE");
  IElementType H2_RESTART = token("RESTART");
  IElementType H2_RESTRICT = token("RESTRICT");
  IElementType H2_RESULT_SET = token("RESULT_SET");
  IElementType H2_RETENTION_TIME = token("RETENTION_TIME");
  IElementType H2_REVOKE = token("REVOKE");
  IElementType H2_RIGHT = token("RIGHT");
  IElementType H2_RIGHT_BRACKET = token("]");
  IElementType H2_RIGHT_CBRACKET = token("}");
  IElementType H2_RIGHT_PAREN = token(")");
  IElementType H2_ROLE = token("ROLE");
  IElementType H2_ROLLBACK = token("ROLLBACK");
  IElementType H2_ROW = token("ROW");
  IElementType H2_ROWS = token("ROWS");
  IElementType H2_RUNSCRIPT = token("RUNSCRIPT");
  IElementType H2_SALT = token("SALT");
  IElementType H2_SAMPLE_SIZE = token("SAMPLE_SIZE");
  IElementType H2_SAVEPOINT = token("SAVEPOINT");
  IElementType H2_SCALAR = token("SCALAR");
  IElementType H2_SCHEMA = token("SCHEMA");
  IElementType H2_SCHEMAS = token("SCHEMAS");
  IElementType H2_SCHEMA_SEARCH_PATH = token("SCHEMA_SEARCH_PATH");
  IElementType H2_SCRIPT = token("SCRIPT");
  IElementType H2_SECONDARY = token("SECONDARY");
  IElementType H2_SELECT = token("SELECT");
  IElementType H2_SELECTIVITY = token("SELECTIVITY");
  /**
   * The semicolon, like every other symbol, is an ordinary entry in the token block, placed by its
   * field name between SELECTIVITY and SEQUENCE.
   */
  IElementType H2_SEMICOLON = token(";");
  IElementType H2_SEQUENCE = token("SEQUENCE");
  IElementType H2_SERIAL = token("SERIAL");
  IElementType H2_SET = token("SET");
  IElementType H2_SHOW = token("SHOW");
  IElementType H2_SHUTDOWN = token("SHUTDOWN");
  IElementType H2_SIGNED = token("SIGNED");
  IElementType H2_SIMPLE = token("SIMPLE");
  IElementType H2_SMALLDATETIME = token("SMALLDATETIME");
  IElementType H2_SMALLINT = token("SMALLINT");
  IElementType H2_SOME = token("SOME");
  IElementType H2_SORTED = token("SORTED");
  IElementType H2_SPATIAL = token("SPATIAL");
  IElementType H2_START = token("START");
  IElementType H2_STRENGTH = token("STRENGTH");
  IElementType H2_SYNC = token("SYNC");
  IElementType H2_SYNONYM = token("SYNONYM");
  IElementType H2_SYSTIMESTAMP = token("SYSTIMESTAMP");
  IElementType H2_TABLE = token("TABLE");
  IElementType H2_TABLES = token("TABLES");
  IElementType H2_TEMP = token("TEMP");
  IElementType H2_TEMPORARY = token("TEMPORARY");
  IElementType H2_TERTIARY = token("TERTIARY");
  IElementType H2_TEXT = token("TEXT");
  IElementType H2_THEN = token("THEN");
  IElementType H2_THROTTLE = token("THROTTLE");
  IElementType H2_TID = token("TID");
  IElementType H2_TIES = token("TIES");
  IElementType H2_TIME = token("TIME");
  IElementType H2_TIMESTAMP = token("TIMESTAMP");
  IElementType H2_TIMEZONE = token("TIMEZONE");
  IElementType H2_TINYBLOB = token("TINYBLOB");
  IElementType H2_TINYINT = token("TINYINT");
  IElementType H2_TINYTEXT = token("TINYTEXT");
  IElementType H2_TO = token("TO");
  IElementType H2_TOP = token("TOP");
  IElementType H2_TRACE_LEVEL_FILE = token("TRACE_LEVEL_FILE");
  IElementType H2_TRACE_LEVEL_SYSTEM_OUT = token("TRACE_LEVEL_SYSTEM_OUT");
  IElementType H2_TRACE_MAX_FILE_SIZE = token("TRACE_MAX_FILE_SIZE");
  IElementType H2_TRANSACTION = token("TRANSACTION");
  IElementType H2_TRANSACTIONAL = token("TRANSACTIONAL");
  IElementType H2_TRIGGER = token("TRIGGER");
  IElementType H2_TRUE = token("TRUE");
  IElementType H2_TRUNCATE = token("TRUNCATE");
  IElementType H2_TYPE = token("TYPE");
  IElementType H2_UNBOUNDED = token("UNBOUNDED");
  IElementType H2_UNDO_LOG = token("UNDO_LOG");
  IElementType H2_UNION = token("UNION");
  IElementType H2_UNIQUE = token("UNIQUE");
  IElementType H2_UNIQUEIDENTIFIER = token("UNIQUEIDENTIFIER");
  IElementType H2_UNKNOWN = token("UNKNOWN");
  IElementType H2_UNSIGNED = token("UNSIGNED");
  IElementType H2_UPDATE = token("UPDATE");
  IElementType H2_UPDATES = token("UPDATES");
  IElementType H2_USER = token("USER");
  IElementType H2_UUID = token("UUID");
  IElementType H2_VALUE = token("VALUE");
  IElementType H2_VALUES = token("VALUES");
  IElementType H2_VARBINARY = token("VARBINARY");
  IElementType H2_VARCHAR = token("VARCHAR");
  IElementType H2_VARCHAR2 = token("VARCHAR2");
  /**
   * These two entries join VARCHAR and a modifier word into one spelling, so each is a single
   * token kind, distinct from H2_VARCHAR and H2_IGNORECASE.
   */
  IElementType H2_VARCHAR_CASESENSITIVE = token("VARCHAR_CASESENSITIVE");
  IElementType H2_VARCHAR_IGNORECASE = token("VARCHAR_IGNORECASE");
  IElementType H2_VIEW = token("VIEW");
  IElementType H2_VISIBLE = token("VISIBLE");
  IElementType H2_WHEN = token("WHEN");
  IElementType H2_WHERE = token("WHERE");
  IElementType H2_WINDOW = token("WINDOW");
  IElementType H2_WITH = token("WITH");
  IElementType H2_WITHOUT = token("WITHOUT");
  IElementType H2_WORK = token("WORK");
  IElementType H2_WRITE_DELAY = token("WRITE_DELAY");
  IElementType H2_XTEA = token("XTEA");
  IElementType H2_YEAR = token("YEAR");
  IElementType H2_Z = token("Z");
  IElementType H2_ZIP = token("ZIP");
  IElementType H2_ZM = token("ZM");
  /**
   * This is the last token entry. A new token must keep ASCII order by field name within this
   * block and pass its exact spelling to token.
   */
  IElementType H2_ZONE = token("ZONE");

}
