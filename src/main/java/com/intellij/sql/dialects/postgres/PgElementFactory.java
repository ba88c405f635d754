package com.intellij.sql.dialects.postgres;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.postgres.psi.PgCreateProcedureStatementImpl;
import com.intellij.sql.dialects.postgres.psi.PgCreateRuleStatement;
import com.intellij.sql.dialects.postgres.psi.PgCreateTableStatementImpl;
import com.intellij.sql.dialects.postgres.psi.PgCreateTypeStatementImpl;
import com.intellij.sql.dialects.postgres.psi.PgCreateUserMappingStatementImpl;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.dialects.postgres.psi.PgTypedAliasDefinitionImpl;
import com.intellij.sql.dialects.sql92.Sql92Types;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.util.SqlTokenRegistry;

import java.util.List;

/** Where the PostgreSQL node and token types come from, and the PSI classes of its nodes. */
public class PgElementFactory extends SqlElementFactory {
  static {
    // Runs when the class is loaded, so it always comes before composite, token or findComposite
    // looks a name up.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(PgElementFactory.class);
  }

  /** The node type of a PG_ name: one PostgreSQL registered under it, else the shared SQL_ one. */
  static IElementType composite(String name) {
    return getCompositeType(name, "PG_");
  }

  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }

  /** The PostgreSQL node type registered under PG_ and the name, or null; never makes one. */
  static IElementType findComposite(String name) {
    // The caller passes the name without the prefix: findComposite("X") looks up "PG_X".
    return SqlTokenRegistry.findCompositeType("PG_" + name);
  }

  @Override
  protected Info getStaticInfo() {
    // LazyData's initializer builds the table on the first call here, not when the factory class
    // loads.
    return LazyData.ourMap;
  }

  /** The PostgreSQL PSI classes, on the shared ones; built on first use. */
  private static final class LazyData {
    static final Info ourMap = new Info();

    static {
      // The shared registrations go in first, so a PostgreSQL class registered below for the same
      // type lies on top of them.
      getDefaultRegistrations(ourMap);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT, PgCreateTableStatementImpl.class);
      // CREATE FUNCTION and CREATE PROCEDURE share one PSI class, as CREATE TYPE and CREATE DOMAIN
      // do below.
      registerImplementation(ourMap, PgTypes.PG_CREATE_FUNCTION_STATEMENT, PgCreateProcedureStatementImpl.class);
      registerImplementation(ourMap, PgTypes.PG_CREATE_PROCEDURE_STATEMENT, PgCreateProcedureStatementImpl.class);
      // A PostgreSQL block statement gets the plain statement class.
      registerImplementation(ourMap, PgTypes.PG_BLOCK_STATEMENT, SqlStatementImpl.class);
      registerImplementation(ourMap, PgElementTypes.All.PG_CREATE_USER_MAPPING_STATEMENT, PgCreateUserMappingStatementImpl.class);
      registerImplementation(ourMap, PgElementTypes.All.PG_CREATE_RULE_STATEMENT, PgCreateRuleStatement.class);
      registerImplementation(ourMap, PgElementTypes.All.PG_FROM_TYPED_ALIAS_DEFINITION, PgTypedAliasDefinitionImpl.class);
      registerImplementation(ourMap, PgTypes.PG_CREATE_TYPE_STATEMENT, PgCreateTypeStatementImpl.class);
      registerImplementation(ourMap, PgTypes.PG_CREATE_DOMAIN_STATEMENT, PgCreateTypeStatementImpl.class);
      registerImplementation(ourMap, Sql92Types.SQL92_CASE_EXPRESSION, SqlExpressionImpl.class);
      // an ALTER … OWNER TO gives the object builder the owner
      for (IElementType alter : List.of(PgTypes.SQL92_ALTER_TABLE_STATEMENT, PgTypes.PG_ALTER_SCHEMA_STATEMENT, PgTypes.PG_ALTER_TYPE_STATEMENT,
                                        PgTypes.PG_ALTER_DOMAIN_STATEMENT, PgTypes.PG_ALTER_ROUTINE_STATEMENT, PgTypes.PG_ALTER_SEQUENCE_STATEMENT,
                                        PgTypes.PG_ALTER_VIEW_STATEMENT, PgTypes.PG_ALTER_MATERIALIZED_VIEW_STATEMENT)) {
        // Every ALTER type in the list gets the same class. An ALTER form whose OWNER TO should
        // reach the builder is added to the list.
        registerImplementation(ourMap, alter, SqlAlterStatementImpl.class);
      }
    }
  }
}
