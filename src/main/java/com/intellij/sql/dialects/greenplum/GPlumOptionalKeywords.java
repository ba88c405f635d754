/*
 * Declares the non-reserved keyword tokens that Greenplum's own clause rules in GPlumDdlParsing
 * consume, each looked up in SqlTokenRegistry by its text. GPlumTypes inherits them, and
 * GPlumDialect and GPlumLexer take their keyword sets from GPlumTypes.
 */
package com.intellij.sql.dialects.greenplum;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.sql.dialects.postgres.PgOptionalKeywords;

/** The keywords of Greenplum's own clauses that may also be names, and PostgreSQL's. */
public interface GPlumOptionalKeywords extends PgOptionalKeywords {
  IElementType GPLUM_ENCODING = SqlTokenRegistry.getType("ENCODING");
  IElementType GPLUM_ERRORS = SqlTokenRegistry.getType("ERRORS");
  IElementType GPLUM_EVERY = SqlTokenRegistry.getType("EVERY");
  IElementType GPLUM_EXCLUSIVE = SqlTokenRegistry.getType("EXCLUSIVE");
  /**
   * Starts the command form of an external table's source, in place of LOCATION.
   */
  IElementType GPLUM_EXECUTE = SqlTokenRegistry.getType("EXECUTE");
  IElementType GPLUM_EXTERNAL = SqlTokenRegistry.getType("EXTERNAL");
  IElementType GPLUM_FORMAT = SqlTokenRegistry.getType("FORMAT");
  IElementType GPLUM_HOST = SqlTokenRegistry.getType("HOST");
  IElementType GPLUM_INCLUSIVE = SqlTokenRegistry.getType("INCLUSIVE");
  IElementType GPLUM_LIST = SqlTokenRegistry.getType("LIST");
  IElementType GPLUM_LOCATION = SqlTokenRegistry.getType("LOCATION");
  /**
   * Starts the optional LOG ERRORS prefix of external-table error handling.
   */
  IElementType GPLUM_LOG = SqlTokenRegistry.getType("LOG");
  IElementType GPLUM_MASTER = SqlTokenRegistry.getType("MASTER");
  IElementType GPLUM_PARTITION = SqlTokenRegistry.getType("PARTITION");
  IElementType GPLUM_PERCENT = SqlTokenRegistry.getType("PERCENT");
  IElementType GPLUM_RANDOMLY = SqlTokenRegistry.getType("RANDOMLY");
  IElementType GPLUM_RANGE = SqlTokenRegistry.getType("RANGE");
  IElementType GPLUM_READABLE = SqlTokenRegistry.getType("READABLE");
  IElementType GPLUM_REJECT = SqlTokenRegistry.getType("REJECT");
  IElementType GPLUM_REPLICATED = SqlTokenRegistry.getType("REPLICATED");
  IElementType GPLUM_ROWS = SqlTokenRegistry.getType("ROWS");
  /**
   * Used twice: in ON SEGMENT number of the location clause and in SEGMENT REJECT LIMIT of error
   * handling.
   */
  IElementType GPLUM_SEGMENT = SqlTokenRegistry.getType("SEGMENT");
  /**
   * Opens a partition bound, as do END (reserved) and EVERY.
   */
  IElementType GPLUM_START = SqlTokenRegistry.getType("START");
  IElementType GPLUM_VALUES = SqlTokenRegistry.getType("VALUES");
  IElementType GPLUM_WEB = SqlTokenRegistry.getType("WEB");
  IElementType GPLUM_WRITABLE = SqlTokenRegistry.getType("WRITABLE");
}
