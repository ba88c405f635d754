/*
 * Declares the reserved keyword tokens, looked up by text in SqlTokenRegistry, that Greenplum's
 * DDL rules use beyond PostgreSQL's.
 */
package com.intellij.sql.dialects.greenplum;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.sql.dialects.postgres.PgReservedKeywords;

/** The keywords that Greenplum reserves: PostgreSQL's and its own. */
public interface GPlumReservedKeywords extends PgReservedKeywords {
  IElementType GPLUM_ALL = SqlTokenRegistry.getType("ALL");
  IElementType GPLUM_DEFAULT = SqlTokenRegistry.getType("DEFAULT");
  /**
   * Opens the distributed_clause of both the plain and the external table forms.
   */
  IElementType GPLUM_DISTRIBUTED = SqlTokenRegistry.getType("DISTRIBUTED");
  IElementType GPLUM_END = SqlTokenRegistry.getType("END");
  IElementType GPLUM_LIMIT = SqlTokenRegistry.getType("LIMIT");
  IElementType GPLUM_ON = SqlTokenRegistry.getType("ON");
}
