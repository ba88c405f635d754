/*
 * Gathers Greenplum's token types, its reserved and optional keywords over PostgreSQL's. It also
 * declares the composite node types that its DDL rules give their markers, each obtained from
 * SqlTokenRegistry by name.
 */
package com.intellij.sql.dialects.greenplum;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgres.PgTypes;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The Greenplum node and token types: its keywords over PostgreSQL's, and the nodes of its clauses.
 * (GPlumElementFactory makes their PSI classes.)
 */
public interface GPlumTypes extends GPlumReservedKeywords, GPlumOptionalKeywords, PgTypes {
  IElementType GPLUM_CREATE_COLLATION_STATEMENT = SqlTokenRegistry.getCompositeType("GPLUM_CREATE_COLLATION_STATEMENT");
  /**
   * Node of the whole external-table statement, started before CREATE and kept only once EXTERNAL
   * has matched.
   */
  IElementType GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT = SqlTokenRegistry.getCompositeType("GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT");
  IElementType GPLUM_EXTERNAL_TABLE_ERROR_HANDLING = SqlTokenRegistry.getCompositeType("GPLUM_EXTERNAL_TABLE_ERROR_HANDLING");
  IElementType GPLUM_DISTRIBUTED_CLAUSE = SqlTokenRegistry.getCompositeType("GPLUM_DISTRIBUTED_CLAUSE");
  IElementType GPLUM_LOCATION_CLAUSE = SqlTokenRegistry.getCompositeType("GPLUM_LOCATION_CLAUSE");
  IElementType GPLUM_FORMAT_CLAUSE = SqlTokenRegistry.getCompositeType("GPLUM_FORMAT_CLAUSE");
  IElementType GPLUM_ENCODING_CLAUSE = SqlTokenRegistry.getCompositeType("GPLUM_ENCODING_CLAUSE");
  IElementType GPLUM_PARTITION_BY_CLAUSE = SqlTokenRegistry.getCompositeType("GPLUM_PARTITION_BY_CLAUSE");
  IElementType GPLUM_PARTITION_DEFINITION = SqlTokenRegistry.getCompositeType("GPLUM_PARTITION_DEFINITION");
  IElementType GPLUM_PARTITION_BOUND = SqlTokenRegistry.getCompositeType("GPLUM_PARTITION_BOUND");
  /**
   * table_tail passes this to PgDdlParsing.storage_parameters as its element-type argument.
   */
  IElementType GPLUM_STORAGE_PARAMETERS = SqlTokenRegistry.getCompositeType("GPLUM_STORAGE_PARAMETERS");
}
