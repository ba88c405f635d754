/*
 * Declares the node types that the ClickHouse rules mark, and through CHouseTokens every
 * ClickHouse token as well, so CHouseGeneratedParser's static import of CHouseTypes reaches both.
 * The first group is fetched from SqlTokenRegistry by its full CH_ name; the second goes through
 * CHouseElementFactory.composite. Each field holds one type object, which the parser compares by
 * identity against finished markers, as with CH_FUNCTION_CALL in parseOperandSuffix.
 */
package com.intellij.sql.dialects.clickhouse;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The node types of the ClickHouse rules and its tokens. A CH_ type is the shared SQL_ type of the
 * same name unless ClickHouse registers one of its own.
 */
public interface CHouseTypes extends CHouseTokens {
  IElementType CH_CHECK_STATEMENT = SqlTokenRegistry.getCompositeType("CH_CHECK_STATEMENT");
  IElementType CH_DESCRIBE_STATEMENT = SqlTokenRegistry.getCompositeType("CH_DESCRIBE_STATEMENT");
  IElementType CH_EXISTS_STATEMENT = SqlTokenRegistry.getCompositeType("CH_EXISTS_STATEMENT");
  IElementType CH_FORMAT_CLAUSE = SqlTokenRegistry.getCompositeType("CH_FORMAT_CLAUSE");
  IElementType CH_INDEX_DEFINITION = SqlTokenRegistry.getCompositeType("CH_INDEX_DEFINITION");
  IElementType CH_KILL_QUERY_STATEMENT = SqlTokenRegistry.getCompositeType("CH_KILL_QUERY_STATEMENT");
  /**
   * CHouseGeneratedParser marks a lambda with this type in two places. lambda_expression does it
   * for x -> x + 1. parseOperandSuffix does it when a parenthesized operand is followed by '->':
   * it rolls that operand back and reparses it as the parameter list of (x, y) -> x + y.
   */
  IElementType CH_LAMBDA_EXPRESSION = SqlTokenRegistry.getCompositeType("CH_LAMBDA_EXPRESSION");
  IElementType CH_LIKE_CLAUSE = SqlTokenRegistry.getCompositeType("CH_LIKE_CLAUSE");
  IElementType CH_LIMIT_CLAUSE = SqlTokenRegistry.getCompositeType("CH_LIMIT_CLAUSE");
  IElementType CH_OPTIMIZE_STATEMENT = SqlTokenRegistry.getCompositeType("CH_OPTIMIZE_STATEMENT");
  IElementType CH_OTHER_STATEMENT = SqlTokenRegistry.getCompositeType("CH_OTHER_STATEMENT");
  IElementType CH_OUTFILE_CLAUSE = SqlTokenRegistry.getCompositeType("CH_OUTFILE_CLAUSE");
  /**
   * sample_clause wraps SAMPLE value [OFFSET value] in this node once the SAMPLE keyword is
   * consumed, which pins it: SAMPLE 0.1 OFFSET 0.5 after a FROM table makes one such node.
   */
  IElementType CH_SAMPLE_CLAUSE = SqlTokenRegistry.getCompositeType("CH_SAMPLE_CLAUSE");
  IElementType CH_SETTINGS_CLAUSE = SqlTokenRegistry.getCompositeType("CH_SETTINGS_CLAUSE");
  IElementType CH_SHOW_STATEMENT = SqlTokenRegistry.getCompositeType("CH_SHOW_STATEMENT");
  IElementType CH_SYSTEM_STATEMENT = SqlTokenRegistry.getCompositeType("CH_SYSTEM_STATEMENT");
  IElementType CH_TABLE_OPTION = SqlTokenRegistry.getCompositeType("CH_TABLE_OPTION");
  /** The word Nested of a nested column's type (the lexer takes it as a name). */
  IElementType CH_NESTED = SqlTokenRegistry.getType("NESTED");
  /** A statement separator other than ';' (the lexer makes none). */
  IElementType CH_DELIMITER_TOKEN = SqlTokenRegistry.getType("SQL_CH_DELIMITER");

  /**
   * array_literal marks '[' … ']' with this type. An empty [] still forms the node, because the
   * element list is parsed only when the next token is not ']'.
   */
  IElementType CH_ARRAY_LITERAL = CHouseElementFactory.composite("CH_ARRAY_LITERAL");
  IElementType CH_COLUMN_DEFINITION = CHouseElementFactory.composite("CH_COLUMN_DEFINITION");
  IElementType CH_COLUMN_GENERATED_CLAUSE = CHouseElementFactory.composite("CH_COLUMN_GENERATED_CLAUSE");
  IElementType CH_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION = CHouseElementFactory.composite("CH_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION");
  IElementType CH_COMMENT_CLAUSE = CHouseElementFactory.composite("CH_COMMENT_CLAUSE");
  IElementType CH_CREATE_FUNCTION_STATEMENT = CHouseElementFactory.composite("CH_CREATE_FUNCTION_STATEMENT");
  IElementType CH_CREATE_VIEW_STATEMENT = CHouseElementFactory.composite("CH_CREATE_VIEW_STATEMENT");
  IElementType CH_DEFAULT_CONSTRAINT_DEFINITION = CHouseElementFactory.composite("CH_DEFAULT_CONSTRAINT_DEFINITION");
  IElementType CH_ENGINE_CLAUSE = CHouseElementFactory.composite("CH_ENGINE_CLAUSE");
  /**
   * parseOperandSuffix checks the last finished marker against this type. Only after a
   * CH_FUNCTION_CALL does a following '(' parse a second argument list, as in quantile(0.95)(x),
   * and the result keeps this type.
   */
  IElementType CH_FUNCTION_CALL = CHouseElementFactory.composite("CH_FUNCTION_CALL");
  IElementType CH_CREATE_SCHEMA_STATEMENT = CHouseElementFactory.composite("CH_CREATE_SCHEMA_STATEMENT");
  IElementType CH_CREATE_TABLE_STATEMENT = CHouseElementFactory.composite("CH_CREATE_TABLE_STATEMENT");
  IElementType CH_DROP_STATEMENT = CHouseElementFactory.composite("CH_DROP_STATEMENT");
  IElementType CH_EXPLAIN_STATEMENT = CHouseElementFactory.composite("CH_EXPLAIN_STATEMENT");
  IElementType CH_INSERT_STATEMENT = CHouseElementFactory.composite("CH_INSERT_STATEMENT");
  IElementType CH_SELECT_STATEMENT = CHouseElementFactory.composite("CH_SELECT_STATEMENT");
  IElementType CH_SET_ASSIGNMENT = CHouseElementFactory.composite("CH_SET_ASSIGNMENT");
  IElementType CH_SET_STATEMENT = CHouseElementFactory.composite("CH_SET_STATEMENT");
  IElementType CH_TABLE_ELEMENT_LIST = CHouseElementFactory.composite("CH_TABLE_ELEMENT_LIST");
  IElementType CH_TYPE_ELEMENT = CHouseElementFactory.composite("CH_TYPE_ELEMENT");
  IElementType CH_USE_SCHEMA_STATEMENT = CHouseElementFactory.composite("CH_USE_SCHEMA_STATEMENT");
}
