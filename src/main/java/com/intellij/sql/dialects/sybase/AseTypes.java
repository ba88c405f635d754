/*
 * Declares the composite node types the dialect's parser builds and inherits every token type
 * through AseTokens. Each field gets its type by name through the nested Factory, which passes the
 * "ASE_" prefix on to SqlElementFactory.getCompositeType. Factory's static block, which hands
 * Factory.class to SqlTokenRegistry.ensureInterfacesAreInitializedInOrder, runs before the first
 * composite call.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The node types of the Sybase ASE rules and its tokens. An ASE_ node type is one that ASE registered
 * under that name, else the shared SQL_ type of the same name.
 */
public interface AseTypes extends AseTokens {
  /**
   * Java initializes Factory the first time this field calls Factory.composite, so Factory's
   * static block runs once, before any of these types is created.
   */
  IElementType ASE_ALTER_LOGIN_STATEMENT = Factory.composite("ASE_ALTER_LOGIN_STATEMENT");
  IElementType ASE_BATCH_BLOCK = Factory.composite("ASE_BATCH_BLOCK");
  IElementType ASE_BETWEEN_EXPRESSION = Factory.composite("ASE_BETWEEN_EXPRESSION");
  IElementType ASE_BINARY_EXPRESSION = Factory.composite("ASE_BINARY_EXPRESSION");
  IElementType ASE_BOOLEAN_LITERAL = Factory.composite("ASE_BOOLEAN_LITERAL");
  IElementType ASE_CASE_EXPRESSION = Factory.composite("ASE_CASE_EXPRESSION");
  IElementType ASE_CASE_WHEN_THEN_CLAUSE = Factory.composite("ASE_CASE_WHEN_THEN_CLAUSE");
  IElementType ASE_DATE_LITERAL = Factory.composite("ASE_DATE_LITERAL");
  IElementType ASE_ELSE_CLAUSE = Factory.composite("ASE_ELSE_CLAUSE");
  IElementType ASE_EXPRESSION_LIST = Factory.composite("ASE_EXPRESSION_LIST");
  IElementType ASE_FUNCTION_CALL = Factory.composite("ASE_FUNCTION_CALL");
  IElementType ASE_GENERIC_ELEMENT = Factory.composite("ASE_GENERIC_ELEMENT");
  IElementType ASE_NUMERIC_LITERAL = Factory.composite("ASE_NUMERIC_LITERAL");
  IElementType ASE_PARENTHESIZED_EXPRESSION = Factory.composite("ASE_PARENTHESIZED_EXPRESSION");
  IElementType ASE_PARENTHESIZED_QUERY_EXPRESSION = Factory.composite("ASE_PARENTHESIZED_QUERY_EXPRESSION");
  IElementType ASE_SELECT_INTO_CLAUSE = Factory.composite("ASE_SELECT_INTO_CLAUSE");
  IElementType ASE_SELECT_STATEMENT = Factory.composite("ASE_SELECT_STATEMENT");
  IElementType ASE_SPECIAL_LITERAL = Factory.composite("ASE_SPECIAL_LITERAL");
  IElementType ASE_THEN_CLAUSE = Factory.composite("ASE_THEN_CLAUSE");
  IElementType ASE_TIME_LITERAL = Factory.composite("ASE_TIME_LITERAL");
  IElementType ASE_UNARY_EXPRESSION = Factory.composite("ASE_UNARY_EXPRESSION");
  IElementType ASE_VALUE_REFERENCE = Factory.composite("ASE_VALUE_REFERENCE");
  IElementType ASE_WHEN_CLAUSE = Factory.composite("ASE_WHEN_CLAUSE");

  /** Where the Sybase ASE node types come from. */
  final class Factory extends SqlElementFactory {
    static {
      // This runs inside Factory's class initialization, so it always comes before the first
      // getCompositeType call made from composite.
      SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(Factory.class);
    }

    static IElementType composite(String name) {
      // Every name passed from the fields above starts with the same "ASE_" given here as the
      // second argument.
      return getCompositeType(name, "ASE_");
    }
  }
}
