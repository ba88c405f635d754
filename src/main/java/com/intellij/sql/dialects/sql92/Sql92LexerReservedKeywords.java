package com.intellij.sql.dialects.sql92;

import com.intellij.psi.tree.IElementType;

/**
 * The SQL-92 reserved words that the shared list leaves out, since the dialects that take that list
 * use them as names (ClickHouse's "begin", H2's "cast"): SQL-92's own lexer and Derby's read them as
 * keywords.
 */
public interface Sql92LexerReservedKeywords extends Sql92ReservedKeywords {
  /**
   * Kept out of Sql92ReservedKeywords, so only lexers built with this interface, as Sql92Dialect's
   * is, read these words as keywords.
   */
  IElementType SQL92_BEGIN = Sql92ElementFactory.token("BEGIN");
  IElementType SQL92_CAST = Sql92ElementFactory.token("CAST");
  IElementType SQL92_CURRENT_DATE = Sql92ElementFactory.token("CURRENT_DATE");
  IElementType SQL92_DECLARE = Sql92ElementFactory.token("DECLARE");
  IElementType SQL92_EXISTS = Sql92ElementFactory.token("EXISTS");
  IElementType SQL92_EXTRACT = Sql92ElementFactory.token("EXTRACT");
  IElementType SQL92_TRIM = Sql92ElementFactory.token("TRIM");
}
