/*
 * Adds seven keyword tokens to SQL-92's reserved ones, each fetched by its text through
 * ExaElementFactory.token from the shared token registry; ExaTypes inherits them.
 */
package com.intellij.sql.dialects.exasol;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92ReservedKeywords;

/** The keywords that Exasol reserves: SQL-92's and its own. */
public interface ExaReservedKeywords extends Sql92ReservedKeywords {
  IElementType EXA_CURRENT_DATE = ExaElementFactory.token("CURRENT_DATE");
  IElementType EXA_DISABLE = ExaElementFactory.token("DISABLE");
  IElementType EXA_DISTRIBUTE = ExaElementFactory.token("DISTRIBUTE");
  IElementType EXA_ENABLE = ExaElementFactory.token("ENABLE");
  IElementType EXA_LIMIT = ExaElementFactory.token("LIMIT");
  IElementType EXA_MERGE = ExaElementFactory.token("MERGE");
  IElementType EXA_SET = ExaElementFactory.token("SET");
}
