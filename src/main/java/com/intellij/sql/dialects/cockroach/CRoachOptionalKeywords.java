/*
 * Lists CockroachDB's non-reserved words as token types, each fetched from
 * SqlTokenRegistry.getType under the bare word through CRoachElementFactory.token. CRoachTokens
 * joins them with the reserved words and PostgreSQL's tokens, and CRoachLexer builds its token
 * classes from CRoachTokens.
 */
package com.intellij.sql.dialects.cockroach;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgres.PgOptionalKeywords;

/** The keywords of CockroachDB's own statements that may also be names, and PostgreSQL's. */
public interface CRoachOptionalKeywords extends PgOptionalKeywords {
  IElementType CROACH_COLUMNS = CRoachElementFactory.token("COLUMNS");
  IElementType CROACH_COMMENT = CRoachElementFactory.token("COMMENT");
  IElementType CROACH_CONSTRAINTS = CRoachElementFactory.token("CONSTRAINTS");
  IElementType CROACH_DATABASE = CRoachElementFactory.token("DATABASE");
  IElementType CROACH_DATABASES = CRoachElementFactory.token("DATABASES");
  IElementType CROACH_DEBUG = CRoachElementFactory.token("DEBUG");
  IElementType CROACH_DISTSQL = CRoachElementFactory.token("DISTSQL");
  IElementType CROACH_EXPLAIN = CRoachElementFactory.token("EXPLAIN");
  IElementType CROACH_INDEXES = CRoachElementFactory.token("INDEXES");
  IElementType CROACH_JOBS = CRoachElementFactory.token("JOBS");
  IElementType CROACH_KEYS = CRoachElementFactory.token("KEYS");
  IElementType CROACH_OPT = CRoachElementFactory.token("OPT");
  IElementType CROACH_RANGES = CRoachElementFactory.token("RANGES");
  IElementType CROACH_ROLES = CRoachElementFactory.token("ROLES");
  IElementType CROACH_SCHEMAS = CRoachElementFactory.token("SCHEMAS");
  IElementType CROACH_SEQUENCES = CRoachElementFactory.token("SEQUENCES");
  /**
   * CRoachGeneratedParser.statement_start looks for a SHOW or UPSERT token to find where a
   * CockroachDB statement begins, before falling back to PostgreSQL's check.
   */
  IElementType CROACH_SHOW = CRoachElementFactory.token("SHOW");
  IElementType CROACH_STORING = CRoachElementFactory.token("STORING");
  /**
   * The plural words here, such as TABLES, COLUMNS and JOBS, share their names with the SHOW node
   * types declared in CRoachTypes.
   */
  IElementType CROACH_TABLES = CRoachElementFactory.token("TABLES");
  IElementType CROACH_TYPES = CRoachElementFactory.token("TYPES");
  IElementType CROACH_UPSERT = CRoachElementFactory.token("UPSERT");
  IElementType CROACH_USERS = CRoachElementFactory.token("USERS");
  IElementType CROACH_VEC = CRoachElementFactory.token("VEC");
}
