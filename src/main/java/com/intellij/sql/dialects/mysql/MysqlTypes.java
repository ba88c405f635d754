/*
 * Declares the element types of the MySQL dialect as interface constants, on top of those
 * inherited from the reserved and optional keyword interfaces and the SQL-92 set. The symbol
 * tokens come from MysqlElementFactory.token, which takes the text as written in source. The node
 * types for statements, clauses and definitions come from MysqlElementFactory.composite or from
 * SqlTokenRegistry.getCompositeType, and both take an upper-case node name. Interfaces that extend
 * this one, such as MysqlTokens, reach every constant by its simple name. The constants are
 * created in declaration order when the interface is initialized.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.database.model.ObjectKind;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92Types;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionExStubElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The MySQL node and token types: its keywords (reserved ones and the others), those of the SQL-92
 * rules that its grammar builds on, its symbols, and the node types of its own statements.
 */
public interface MysqlTypes extends MysqlReservedKeywords, MysqlOptionalKeywords, Sql92Types {
  /**
   * Symbol tokens: comma, at sign, the := assignment, and the two arrow operators -> and ->>,
   * which are separate types, so a check for one does not match the other.
   */
  IElementType MYSQL_COMMA = MysqlElementFactory.token(",");
  IElementType MYSQL_AT_SIGN = MysqlElementFactory.token("@");
  IElementType MYSQL_ASSIGN = MysqlElementFactory.token(":=");
  IElementType MYSQL_JSON_EXTRACT = MysqlElementFactory.token("->");
  IElementType MYSQL_JSON_UNQUOTE = MysqlElementFactory.token("->>");

  /**
   * From here on each constant is a node type, not a token; DELIMITER, SHOW and ANALYZE TABLE
   * statements take theirs from SqlTokenRegistry by name, while most others below use the MySQL
   * factory.
   */
  IElementType MYSQL_DELIMITER_STATEMENT = SqlTokenRegistry.getCompositeType("MYSQL_DELIMITER_STATEMENT");
  IElementType MYSQL_SHOW_STATEMENT = SqlTokenRegistry.getCompositeType("MYSQL_SHOW_STATEMENT");
  IElementType MYSQL_ANALYZE_TABLE_STATEMENT = SqlTokenRegistry.getCompositeType("MYSQL_ANALYZE_TABLE_STATEMENT");
  /**
   * Table options and column attributes are registry types, while the index definition just after
   * them is made by the MySQL factory; the source of each constant is fixed per line.
   */
  IElementType MYSQL_TABLE_OPTION = SqlTokenRegistry.getCompositeType("MYSQL_TABLE_OPTION");
  IElementType MYSQL_INDEX_DEFINITION = MysqlElementFactory.composite("MYSQL_INDEX_DEFINITION");
  IElementType MYSQL_COLUMN_ATTRIBUTE = SqlTokenRegistry.getCompositeType("MYSQL_COLUMN_ATTRIBUTE");
  IElementType MYSQL_ON_DUPLICATE_KEY_CLAUSE = SqlTokenRegistry.getCompositeType("MYSQL_ON_DUPLICATE_KEY_CLAUSE");
  IElementType MYSQL_LIMIT_CLAUSE = MysqlElementFactory.composite("MYSQL_LIMIT_CLAUSE");
  IElementType MYSQL_REFERENCE_LIST = MysqlElementFactory.composite("MYSQL_REFERENCE_LIST");
  /**
   * Node types for stored routines: the CREATE PROCEDURE and CREATE FUNCTION statements, their
   * parameters and parameter list, the RETURNS clause and the routine options.
   */
  IElementType MYSQL_CREATE_PROCEDURE_STATEMENT = MysqlElementFactory.composite("MYSQL_CREATE_PROCEDURE_STATEMENT");
  IElementType MYSQL_CREATE_FUNCTION_STATEMENT = MysqlElementFactory.composite("MYSQL_CREATE_FUNCTION_STATEMENT");
  IElementType MYSQL_PARAMETER_DEFINITION = MysqlElementFactory.composite("MYSQL_PARAMETER_DEFINITION");
  IElementType MYSQL_PARAMETER_LIST = MysqlElementFactory.composite("MYSQL_PARAMETER_LIST");
  IElementType MYSQL_RETURNS_CLAUSE = MysqlElementFactory.composite("MYSQL_RETURNS_CLAUSE");
  IElementType MYSQL_ROUTINE_OPTION = MysqlElementFactory.composite("MYSQL_ROUTINE_OPTION");
  /**
   * Node types for the statements inside a routine body: blocks, DECLARE with its cursor, handler
   * and condition definitions, SIGNAL, RESIGNAL, GET DIAGNOSTICS and RETURN.
   */
  IElementType MYSQL_BLOCK_STATEMENT = MysqlElementFactory.composite("MYSQL_BLOCK_STATEMENT");
  IElementType MYSQL_DECLARE_STATEMENT = MysqlElementFactory.composite("MYSQL_DECLARE_STATEMENT");
  IElementType MYSQL_CURSOR_DEFINITION = MysqlElementFactory.composite("MYSQL_CURSOR_DEFINITION");
  IElementType MYSQL_HANDLER_DEFINITION = MysqlElementFactory.composite("MYSQL_HANDLER_DEFINITION");
  IElementType MYSQL_SIGNAL_STATEMENT = MysqlElementFactory.composite("MYSQL_SIGNAL_STATEMENT");
  IElementType MYSQL_RESIGNAL_STATEMENT = MysqlElementFactory.composite("MYSQL_RESIGNAL_STATEMENT");
  IElementType MYSQL_CONDITION_DEFINITION = MysqlElementFactory.composite("MYSQL_CONDITION_DEFINITION");
  IElementType MYSQL_GET_DIAGNOSTICS_STATEMENT = MysqlElementFactory.composite("MYSQL_GET_DIAGNOSTICS_STATEMENT");
  IElementType MYSQL_RETURN_STATEMENT = MysqlElementFactory.composite("MYSQL_RETURN_STATEMENT");
  /**
   * A label's definition and a later reference back to it get separate node types, so the two can
   * be told apart in the tree.
   */
  IElementType MYSQL_LABEL_DEFINITION = MysqlElementFactory.composite("MYSQL_LABEL_DEFINITION");
  IElementType MYSQL_LABEL_BACK_REFERENCE = MysqlElementFactory.composite("MYSQL_LABEL_BACK_REFERENCE");
  /**
   * Control-flow node types: IF, CASE, the LOOP, WHILE, REPEAT and FOR loops, and LEAVE and
   * ITERATE.
   */
  IElementType MYSQL_IF_STATEMENT = MysqlElementFactory.composite("MYSQL_IF_STATEMENT");
  IElementType MYSQL_CASE_STATEMENT = MysqlElementFactory.composite("MYSQL_CASE_STATEMENT");
  IElementType MYSQL_LOOP_STATEMENT = MysqlElementFactory.composite("MYSQL_LOOP_STATEMENT");
  IElementType MYSQL_WHILE_LOOP_STATEMENT = MysqlElementFactory.composite("MYSQL_WHILE_LOOP_STATEMENT");
  IElementType MYSQL_REPEAT_LOOP_STATEMENT = MysqlElementFactory.composite("MYSQL_REPEAT_LOOP_STATEMENT");
  IElementType MYSQL_FOR_LOOP_STATEMENT = MysqlElementFactory.composite("MYSQL_FOR_LOOP_STATEMENT");
  IElementType MYSQL_LEAVE_STATEMENT = MysqlElementFactory.composite("MYSQL_LEAVE_STATEMENT");
  IElementType MYSQL_ITERATE_STATEMENT = MysqlElementFactory.composite("MYSQL_ITERATE_STATEMENT");
  /**
   * SET statements hold one assignment node per target; the variable node is a registry type,
   * unlike the two before it.
   */
  IElementType MYSQL_SET_STATEMENT = MysqlElementFactory.composite("MYSQL_SET_STATEMENT");
  IElementType MYSQL_SET_ASSIGNMENT = MysqlElementFactory.composite("MYSQL_SET_ASSIGNMENT");
  IElementType MYSQL_VARIABLE = SqlTokenRegistry.getCompositeType("MYSQL_VARIABLE");
  IElementType MYSQL_GRANT_STATEMENT = MysqlElementFactory.composite("MYSQL_GRANT_STATEMENT");
  IElementType MYSQL_USE_STATEMENT = MysqlElementFactory.composite("MYSQL_USE_STATEMENT");
  IElementType MYSQL_EXPLAIN_STATEMENT = MysqlElementFactory.composite("MYSQL_EXPLAIN_STATEMENT");
  IElementType MYSQL_START_TRANSACTION_STATEMENT = MysqlElementFactory.composite("MYSQL_START_TRANSACTION_STATEMENT");
  IElementType MYSQL_CREATE_TRIGGER_STATEMENT = MysqlElementFactory.composite("MYSQL_CREATE_TRIGGER_STATEMENT");
  IElementType MYSQL_TRIGGER_EVENT = MysqlElementFactory.composite("MYSQL_TRIGGER_EVENT");
  /**
   * Partitioning clause and partition definition come from the registry like the table options
   * above.
   */
  IElementType MYSQL_PARTITION_BY_CLAUSE = SqlTokenRegistry.getCompositeType("MYSQL_PARTITION_BY_CLAUSE");
  IElementType MYSQL_PARTITION_DEFINITION = SqlTokenRegistry.getCompositeType("MYSQL_PARTITION_DEFINITION");
  IElementType MYSQL_AS_QUERY_CLAUSE = MysqlElementFactory.composite("MYSQL_AS_QUERY_CLAUSE");
  IElementType MYSQL_ALTER_ROUTINE_STATEMENT = MysqlElementFactory.composite("MYSQL_ALTER_ROUTINE_STATEMENT");
  IElementType MYSQL_ALTER_EVENT_STATEMENT = MysqlElementFactory.composite("MYSQL_ALTER_EVENT_STATEMENT");
  IElementType MYSQL_LOCK_TABLES_STATEMENT = MysqlElementFactory.composite("MYSQL_LOCK_TABLES_STATEMENT");
  IElementType MYSQL_UNLOCK_TABLES_STATEMENT = MysqlElementFactory.composite("MYSQL_UNLOCK_TABLES_STATEMENT");
  IElementType MYSQL_RENAME_TABLE_STATEMENT = MysqlElementFactory.composite("MYSQL_RENAME_TABLE_STATEMENT");
  /**
   * Account statements: CREATE, ALTER and RENAME USER, CREATE ROLE and REVOKE, beside GRANT
   * declared earlier.
   */
  IElementType MYSQL_CREATE_USER_STATEMENT = MysqlElementFactory.composite("MYSQL_CREATE_USER_STATEMENT");
  IElementType MYSQL_ALTER_USER_STATEMENT = MysqlElementFactory.composite("MYSQL_ALTER_USER_STATEMENT");
  IElementType MYSQL_RENAME_USER_STATEMENT = MysqlElementFactory.composite("MYSQL_RENAME_USER_STATEMENT");
  IElementType MYSQL_CREATE_ROLE_STATEMENT = MysqlElementFactory.composite("MYSQL_CREATE_ROLE_STATEMENT");
  IElementType MYSQL_REVOKE_STATEMENT = MysqlElementFactory.composite("MYSQL_REVOKE_STATEMENT");
  IElementType MYSQL_FLUSH_STATEMENT = MysqlElementFactory.composite("MYSQL_FLUSH_STATEMENT");
  /**
   * References of this type resolve to scheduled-event objects of the database model; the boolean
   * flag is passed to getCompositeRefType as given.
   */
  SqlReferenceElementType MYSQL_EVENT_REFERENCE =
    SqlCompositeElementTypes.getCompositeRefType("MYSQL_EVENT_REFERENCE", ObjectKind.SCHEDULED_EVENT, true);
  /**
   * Unlike the other statements, CREATE EVENT gets a stub-backed definition type tied to
   * MYSQL_EVENT_REFERENCE for its name; the reference must stay declared above it, since an
   * initializer that names a later field by its simple name does not compile.
   */
  IElementType MYSQL_CREATE_EVENT_STATEMENT = SqlDefinitionExStubElementType.getDefinitionType("MYSQL_CREATE_EVENT_STATEMENT", MYSQL_EVENT_REFERENCE);
}
