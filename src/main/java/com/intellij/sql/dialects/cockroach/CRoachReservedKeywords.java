/*
 * Declares the words CockroachDB reserves on top of PgReservedKeywords, each token fetched from
 * SqlTokenRegistry by its bare word. CRoachTokens lists this interface before the optional
 * keywords.
 */
package com.intellij.sql.dialects.cockroach;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgres.PgReservedKeywords;

/** The keywords that CockroachDB reserves: PostgreSQL's and its own. */
public interface CRoachReservedKeywords extends PgReservedKeywords {
  IElementType CROACH_ANALYZE = CRoachElementFactory.token("ANALYZE");
  IElementType CROACH_CREATE = CRoachElementFactory.token("CREATE");
  IElementType CROACH_FROM = CRoachElementFactory.token("FROM");
  IElementType CROACH_TABLE = CRoachElementFactory.token("TABLE");
  IElementType CROACH_UNIQUE = CRoachElementFactory.token("UNIQUE");
  IElementType CROACH_VERBOSE = CRoachElementFactory.token("VERBOSE");
  IElementType CROACH_WITH = CRoachElementFactory.token("WITH");
  /**
   * FAMILY is reserved here as a word; the column family kind itself is
   * CRoachElementTypes.Kinds.FAMILY.
   */
  IElementType CROACH_FAMILY = CRoachElementFactory.token("FAMILY");
  IElementType CROACH_INDEX = CRoachElementFactory.token("INDEX");
  IElementType CROACH_NOTHING = CRoachElementFactory.token("NOTHING");
}
