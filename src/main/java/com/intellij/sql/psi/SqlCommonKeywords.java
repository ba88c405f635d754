/*
 * Names the 34 keyword tokens that code for any dialect compares against, each fetched from
 * SqlTokenRegistry by its upper-case word. As interface fields they are implicitly public, static
 * and final, and they are all filled in textual order the first time the interface is initialized.
 * If any one lookup throws, the interface fails to initialize, and none of its names can be read
 * afterwards.
 */
package com.intellij.sql.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;

/** The keywords that code working for every dialect asks for: the registry's token of each word. */
public interface SqlCommonKeywords {
  /**
   * Every key in this file is the keyword's plain upper-case text, unlike SqlCommonTokens, where
   * the lexer-only kinds use SQL_… names. A class that implements this interface can use these
   * names without the SqlCommonKeywords prefix.
   */
  IElementType SQL_AND = SqlTokenRegistry.getType("AND");
  IElementType SQL_AS = SqlTokenRegistry.getType("AS");
  IElementType SQL_CREATE = SqlTokenRegistry.getType("CREATE");
  IElementType SQL_FUNCTION = SqlTokenRegistry.getType("FUNCTION");
  IElementType SQL_LANGUAGE = SqlTokenRegistry.getType("LANGUAGE");
  IElementType SQL_OR = SqlTokenRegistry.getType("OR");
  IElementType SQL_BEGIN = SqlTokenRegistry.getType("BEGIN");
  IElementType SQL_END = SqlTokenRegistry.getType("END");
  IElementType SQL_IF = SqlTokenRegistry.getType("IF");
  IElementType SQL_THEN = SqlTokenRegistry.getType("THEN");
  IElementType SQL_LOOP = SqlTokenRegistry.getType("LOOP");
  IElementType SQL_FOR = SqlTokenRegistry.getType("FOR");
  IElementType SQL_REPEAT = SqlTokenRegistry.getType("REPEAT");
  IElementType SQL_IN = SqlTokenRegistry.getType("IN");
  IElementType SQL_IS = SqlTokenRegistry.getType("IS");
  IElementType SQL_LIKE = SqlTokenRegistry.getType("LIKE");
  IElementType SQL_NOT = SqlTokenRegistry.getType("NOT");
  IElementType SQL_COLLATE = SqlTokenRegistry.getType("COLLATE");
  IElementType SQL_COLLATION = SqlTokenRegistry.getType("COLLATION");
  IElementType SQL_YEAR = SqlTokenRegistry.getType("YEAR");
  IElementType SQL_DAY = SqlTokenRegistry.getType("DAY");
  IElementType SQL_MONTH = SqlTokenRegistry.getType("MONTH");
  IElementType SQL_HOUR = SqlTokenRegistry.getType("HOUR");
  IElementType SQL_MINUTE = SqlTokenRegistry.getType("MINUTE");
  IElementType SQL_SECOND = SqlTokenRegistry.getType("SECOND");
  IElementType SQL_OBJECT = SqlTokenRegistry.getType("OBJECT");
  IElementType SQL_UNDER = SqlTokenRegistry.getType("UNDER");
  IElementType SQL_PROCEDURE = SqlTokenRegistry.getType("PROCEDURE");
  IElementType SQL_REPLACE = SqlTokenRegistry.getType("REPLACE");
  IElementType SQL_SELECT = SqlTokenRegistry.getType("SELECT");
  IElementType SQL_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  IElementType SQL_DESC = SqlTokenRegistry.getType("DESC");
  IElementType SQL_ALTER = SqlTokenRegistry.getType("ALTER");
  IElementType SQL_FORCE = SqlTokenRegistry.getType("FORCE");
}
