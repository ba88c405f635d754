/*
 * Gathers the token and node types as interface constants, inherited together with SQL-92's and
 * the keyword interfaces, which the parsing classes take in by static import. Three symbol tokens
 * come from ExaElementFactory.token, thirteen node types straight from the registry by full name,
 * and nineteen through ExaElementFactory.composite, which passes an EXA_ prefix.
 */
package com.intellij.sql.dialects.exasol;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92Types;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The Exasol node and token types: its keywords over SQL-92's, whose rules its grammar builds on,
 * its symbols and the node types of its rules. An EXA_ type is the shared SQL_ type of the same
 * name unless Exasol registers one of its own.
 */
public interface ExaTypes extends ExaReservedKeywords, ExaOptionalKeywords, Sql92Types {
  /**
   * Calling into ExaElementFactory ensures its static block has run, setting up the token
   * interfaces in order before this lookup.
   */
  IElementType EXA_LEFT_PAREN = ExaElementFactory.token("(");
  IElementType EXA_RIGHT_PAREN = ExaElementFactory.token(")");
  /**
   * The slash is a statement separator in ExaGeneratedParser and the token isScriptEnd checks for
   * a script's closing line.
   */
  IElementType EXA_SLASH = ExaElementFactory.token("/");

  /**
   * These are fetched by full EXA_ name from the registry itself, not through
   * ExaElementFactory.composite.
   */
  IElementType EXA_COMMENT_CLAUSE = SqlTokenRegistry.getCompositeType("EXA_COMMENT_CLAUSE");
  IElementType EXA_DESCRIBE_STATEMENT = SqlTokenRegistry.getCompositeType("EXA_DESCRIBE_STATEMENT");
  IElementType EXA_DISTRIBUTE_BY_CLAUSE = SqlTokenRegistry.getCompositeType("EXA_DISTRIBUTE_BY_CLAUSE");
  IElementType EXA_EXECUTE_SCRIPT_STATEMENT = SqlTokenRegistry.getCompositeType("EXA_EXECUTE_SCRIPT_STATEMENT");
  IElementType EXA_EXPRESSION_LIST = SqlTokenRegistry.getCompositeType("EXA_EXPRESSION_LIST");
  IElementType EXA_FLUSH_STATISTICS_STATEMENT = SqlTokenRegistry.getCompositeType("EXA_FLUSH_STATISTICS_STATEMENT");
  IElementType EXA_KILL_STATEMENT = SqlTokenRegistry.getCompositeType("EXA_KILL_STATEMENT");
  IElementType EXA_IMPORT_STATEMENT = SqlTokenRegistry.getCompositeType("EXA_IMPORT_STATEMENT");
  IElementType EXA_OTHER_STATEMENT = SqlTokenRegistry.getCompositeType("EXA_OTHER_STATEMENT");
  IElementType EXA_PRELOAD_STATEMENT = SqlTokenRegistry.getCompositeType("EXA_PRELOAD_STATEMENT");
  IElementType EXA_RECOMPRESS_STATEMENT = SqlTokenRegistry.getCompositeType("EXA_RECOMPRESS_STATEMENT");
  IElementType EXA_REORGANIZE_STATEMENT = SqlTokenRegistry.getCompositeType("EXA_REORGANIZE_STATEMENT");
  IElementType EXA_TRUNCATE_AUDIT_LOGS_STATEMENT = SqlTokenRegistry.getCompositeType("EXA_TRUNCATE_AUDIT_LOGS_STATEMENT");

  /**
   * Many of these close markers in the parsing rules: column definitions with their NOT NULL,
   * PRIMARY KEY and DEFAULT parts, the CREATE and DROP statements, LIKE and LIMIT clauses,
   * parameter definitions and the table element list.
   */
  IElementType EXA_COLUMN_DEFINITION = ExaElementFactory.composite("EXA_COLUMN_DEFINITION");
  IElementType EXA_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION = ExaElementFactory.composite("EXA_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION");
  IElementType EXA_COLUMN_PRIMARY_KEY_DEFINITION = ExaElementFactory.composite("EXA_COLUMN_PRIMARY_KEY_DEFINITION");
  IElementType EXA_DEFAULT_CONSTRAINT_DEFINITION = ExaElementFactory.composite("EXA_DEFAULT_CONSTRAINT_DEFINITION");
  IElementType EXA_COMMIT_STATEMENT = ExaElementFactory.composite("EXA_COMMIT_STATEMENT");
  IElementType EXA_CREATE_FUNCTION_STATEMENT = ExaElementFactory.composite("EXA_CREATE_FUNCTION_STATEMENT");
  IElementType EXA_CREATE_SCHEMA_STATEMENT = ExaElementFactory.composite("EXA_CREATE_SCHEMA_STATEMENT");
  IElementType EXA_CREATE_SCRIPT_STATEMENT = ExaElementFactory.composite("EXA_CREATE_SCRIPT_STATEMENT");
  IElementType EXA_CREATE_TABLE_STATEMENT = ExaElementFactory.composite("EXA_CREATE_TABLE_STATEMENT");
  IElementType EXA_CREATE_VIEW_STATEMENT = ExaElementFactory.composite("EXA_CREATE_VIEW_STATEMENT");
  IElementType EXA_DROP_STATEMENT = ExaElementFactory.composite("EXA_DROP_STATEMENT");
  IElementType EXA_FUNCTION_CALL = ExaElementFactory.composite("EXA_FUNCTION_CALL");
  IElementType EXA_PARAMETER_DEFINITION = ExaElementFactory.composite("EXA_PARAMETER_DEFINITION");
  IElementType EXA_LIKE_CLAUSE = ExaElementFactory.composite("EXA_LIKE_CLAUSE");
  IElementType EXA_LIMIT_CLAUSE = ExaElementFactory.composite("EXA_LIMIT_CLAUSE");
  IElementType EXA_ROLLBACK_STATEMENT = ExaElementFactory.composite("EXA_ROLLBACK_STATEMENT");
  /**
   * Names the body of a CREATE SCRIPT, which script_body collapses into one leaf.
   */
  IElementType EXA_ROUTINE_BODY = ExaElementFactory.composite("EXA_ROUTINE_BODY");
  IElementType EXA_TABLE_ELEMENT_LIST = ExaElementFactory.composite("EXA_TABLE_ELEMENT_LIST");
  IElementType EXA_USE_SCHEMA_STATEMENT = ExaElementFactory.composite("EXA_USE_SCHEMA_STATEMENT");
}
