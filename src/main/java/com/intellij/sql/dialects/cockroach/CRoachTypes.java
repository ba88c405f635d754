/*
 * Declares CockroachDB's operator tokens and node types on top of PgTypes and CRoachTokens. Most
 * node types come straight from SqlTokenRegistry by their full CROACH_ name.
 * CROACH_UPSERT_STATEMENT instead goes through CRoachElementFactory.composite, which yields
 * CockroachDB's registered type or else the shared SQL_ one. CRoachElementFactory maps several of
 * these types to their own PSI classes.
 */
package com.intellij.sql.dialects.cockroach;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgres.PgTypes;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * The CockroachDB node and token types. A SHOW statement's node type tells what it shows; SHOW of a
 * session variable is CROACH_SHOW_SYSTEM_REFERENCE_STATEMENT.
 */
public interface CRoachTypes extends CRoachTokens, PgTypes {
  /**
   * Operator tokens are registered by their symbol text, so '@' and '#' each name one token type.
   */
  IElementType CROACH_OP_ABS = CRoachElementFactory.token("@");
  IElementType CROACH_OP_BITWISE_XOR = CRoachElementFactory.token("#");
  /** An operator of the user's (a run of operator characters that names no built-in one), as PostgreSQL's. */
  IElementType CROACH_OP_CUSTOM = CRoachElementFactory.token("SQL_PG_OP_CUSTOM");

  IElementType CROACH_EXPLAIN_OPTION = SqlTokenRegistry.getCompositeType("CROACH_EXPLAIN_OPTION");
  IElementType CROACH_UPSERT_STATEMENT = CRoachElementFactory.composite("CROACH_UPSERT_STATEMENT");
  IElementType CROACH_INDEX_DEFINITION = SqlTokenRegistry.getCompositeType("CROACH_INDEX_DEFINITION");
  IElementType CROACH_FAMILY_DEFINITION = SqlTokenRegistry.getCompositeType("CROACH_FAMILY_DEFINITION");
  IElementType CROACH_WITH_COMMENT_OPTION = SqlTokenRegistry.getCompositeType("CROACH_WITH_COMMENT_OPTION");
  /**
   * parseTablePrimary marks '[' statement ']' in FROM with this type, and CRoachElementFactory
   * gives it CRoachStatementTableExpressionImpl.
   */
  IElementType CROACH_STATEMENT_TABLE_EXPRESSION = SqlTokenRegistry.getCompositeType("CROACH_STATEMENT_TABLE_EXPRESSION");
  /**
   * All twelve SHOW types below are listed in CRoachElementFactory.LazyData so that they share
   * CRoachShowStatementImpl. A new SHOW type gets that class only if it is added to that array
   * too.
   */
  IElementType CROACH_SHOW_SYSTEM_REFERENCE_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_SYSTEM_REFERENCE_STATEMENT");
  IElementType CROACH_SHOW_CREATE_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_CREATE_STATEMENT");
  IElementType CROACH_SHOW_TABLES_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_TABLES_STATEMENT");
  IElementType CROACH_SHOW_DATABASES_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_DATABASES_STATEMENT");
  IElementType CROACH_SHOW_SCHEMAS_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_SCHEMAS_STATEMENT");
  IElementType CROACH_SHOW_COLUMNS_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_COLUMNS_STATEMENT");
  IElementType CROACH_SHOW_INDEXES_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_INDEXES_STATEMENT");
  IElementType CROACH_SHOW_CONSTRAINTS_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_CONSTRAINTS_STATEMENT");
  IElementType CROACH_SHOW_RANGES_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_RANGES_STATEMENT");
  IElementType CROACH_SHOW_JOBS_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_JOBS_STATEMENT");
  IElementType CROACH_SHOW_USERS_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_USERS_STATEMENT");
  IElementType CROACH_SHOW_ROLES_STATEMENT = SqlTokenRegistry.getCompositeType("CROACH_SHOW_ROLES_STATEMENT");
}
