package com.intellij.sql.dialects.clickhouse;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92ReservedKeywords;

/** The keywords that ClickHouse reserves: SQL-92's, and the words that end a table in a query. */
public interface CHouseReservedKeywords extends Sql92ReservedKeywords {
  /**
   * Reserved because each one ends a table in a query: t FINAL, t SAMPLE 0.1, t LIMIT 10, t
   * SETTINGS ….
   */
  IElementType CH_FINAL = CHouseElementFactory.token("FINAL");
  IElementType CH_FORMAT = CHouseElementFactory.token("FORMAT");
  IElementType CH_LIMIT = CHouseElementFactory.token("LIMIT");
  IElementType CH_OFFSET = CHouseElementFactory.token("OFFSET");
  IElementType CH_SAMPLE = CHouseElementFactory.token("SAMPLE");
  IElementType CH_SETTINGS = CHouseElementFactory.token("SETTINGS");
}
