/*
 * Declares element types shared by the SQL dialects. Composite node types come from the composite
 * helper, and punctuation and TABLE token types are looked up by their text through the token
 * helper. All values are created when the interface initializes, which first loads
 * SqlCommonElementFactory and runs its static block.
 */
package com.intellij.sql.dialects.base;

import com.intellij.psi.tree.IElementType;

import static com.intellij.sql.dialects.base.SqlCommonElementFactory.composite;
import static com.intellij.sql.dialects.base.SqlCommonElementFactory.token;

public interface SqlCommonTypes {
  IElementType SQL_BINARY_EXPRESSION = composite("SQL_BINARY_EXPRESSION");
  IElementType SQL_COLUMN_DEFINITION_IN_TYPE = composite("SQL_COLUMN_DEFINITION_IN_TYPE");
  IElementType SQL_EXPRESSION = composite("SQL_EXPRESSION");
  IElementType SQL_EXPRESSION_LIST = composite("SQL_EXPRESSION_LIST");
  IElementType SQL_FUNCTION_CALL = composite("SQL_FUNCTION_CALL");
  IElementType SQL_GENERIC_AT_REFERENCE = composite("SQL_GENERIC_AT_REFERENCE"); // @name
  IElementType SQL_REFERENCE = composite("SQL_REFERENCE");
  IElementType SQL_TYPE_ELEMENT = composite("SQL_TYPE_ELEMENT");

  /**
   * Token arguments are the token's text, not the constant's name: SQL_ASTERISK is looked up as
   * "*" and SQL_TABLE as "TABLE".
   */
  IElementType SQL_ASTERISK = token("*");
  IElementType SQL_AT = token("@");
  IElementType SQL_COLON = token(":");
  IElementType SQL_COMMA = token(",");
  IElementType SQL_LEFT_BRACKET = token("[");
  IElementType SQL_LEFT_PAREN = token("(");
  IElementType SQL_PERIOD = token(".");
  IElementType SQL_RIGHT_BRACE = token("}");
  IElementType SQL_RIGHT_BRACKET = token("]");
  IElementType SQL_RIGHT_PAREN = token(")");
  IElementType SQL_SEMICOLON = token(";");
  IElementType SQL_TABLE = token("TABLE");

}
