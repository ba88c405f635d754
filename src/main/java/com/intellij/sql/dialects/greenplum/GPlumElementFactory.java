/*
 * Maps this dialect's parse-tree element types to the PSI classes that implement them, for use by
 * the shared SqlElementFactory machinery. The class's static block first calls
 * SqlTokenRegistry.ensureInterfacesAreInitializedInOrder on this class. The registration table
 * lives in the nested LazyData holder, which Java initializes only on the first read of
 * LazyData.ourMap, so it is built on the first getStaticInfo call, after that static block has
 * run. The table starts from the default registrations and adds element types from
 * GPlumElementTypes and GPlumTypes, most of them mapped to Pg classes or to generic Sql classes.
 * The composite, token and findComposite helpers look element types up in SqlTokenRegistry by
 * name.
 */
package com.intellij.sql.dialects.greenplum;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.greenplum.psi.GPlumCreateFunctionStatement;
import com.intellij.sql.dialects.greenplum.psi.GPlumCreateTableStatement;
import com.intellij.sql.dialects.postgres.psi.PgClusterStatementImpl;
import com.intellij.sql.dialects.postgres.psi.PgCreateAggregateStatementImpl;
import com.intellij.sql.dialects.postgres.psi.PgCreateOperatorStatementImpl;
import com.intellij.sql.dialects.postgres.psi.PgCreatePreparedStatement;
import com.intellij.sql.dialects.postgres.psi.PgCreateRuleStatement;
import com.intellij.sql.dialects.postgres.psi.PgCreateTriggerStatementImpl;
import com.intellij.sql.dialects.postgres.psi.PgCreateUserMappingStatementImpl;
import com.intellij.sql.dialects.postgres.psi.PgParameterDefinitionImpl;
import com.intellij.sql.dialects.postgres.psi.PgRaiseStatement;
import com.intellij.sql.dialects.postgres.psi.PgReturnStatement;
import com.intellij.sql.dialects.postgres.psi.PgUsingTableListClauseImpl;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlClauseImpl;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import com.intellij.sql.psi.impl.SqlInjectableRawInput;
import com.intellij.sql.psi.impl.SqlLikeTableClauseImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Implementing GPlumElementTypes.All brings every constant from Misc, Stubs, Extra and Kinds into
 * scope unqualified, which is why the registrations below can name GPLUM_ types directly.
 */
public class GPlumElementFactory extends SqlElementFactory implements GPlumElementTypes.All {
  static {
    // This runs during class initialization, which must finish before any instance exists, so it
    // always runs before getStaticInfo can reach LazyData.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(GPlumElementFactory.class);
  }

  @Override
  protected Info getStaticInfo() {
    // Every call returns the same shared Info. The first call triggers LazyData's initialization,
    // and the JVM's class-init locking makes that one-time build happen once, even when several
    // threads make their first call at the same time.
    return LazyData.ourMap;
  }

  static IElementType composite(String name) {
    // Passes the bare name and the "GPLUM_" prefix to the inherited getCompositeType, which
    // decides how the two are combined.
    return getCompositeType(name, "GPLUM_");
  }

  static SqlTokenType token(String name) {
    // Unlike composite and findComposite, this adds no prefix; the name goes to the registry as
    // given.
    return SqlTokenRegistry.getType(name);
  }

  static IElementType findComposite(String name) {
    // Prepends the prefix here: findComposite("RAISE_STATEMENT") asks for "GPLUM_RAISE_STATEMENT",
    // which is the debug name GPLUM_RAISE_STATEMENT is registered under in GPlumElementTypes.Misc.
    return SqlTokenRegistry.findCompositeType("GPLUM_" + name);
  }

  /**
   * Holder class: its static block fills ourMap, and Java runs it only on the first access to
   * ourMap, not when the outer class loads.
   */
  private final static class LazyData {
    final static Info ourMap = new Info();

    static {
      // The defaults go in first. Every entry below is registered after them, including the SQL_
      // types from SqlCompositeElementTypes such as SQL_CREATE_TABLE_STATEMENT and
      // SQL_RETURN_STATEMENT.
      getDefaultRegistrations(ourMap);

      // Standard CREATE TABLE nodes share GPlumCreateTableStatement with the external-table and
      // foreign-table statements registered further down.
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_TABLE_STATEMENT, GPlumCreateTableStatement.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_PARAMETER_DEFINITION, PgParameterDefinitionImpl.class);

      registerImplementation(ourMap, GPLUM_CREATE_FUNCTION_STATEMENT, GPlumCreateFunctionStatement.class);
      registerImplementation(ourMap, GPLUM_CREATE_RULE_STATEMENT, PgCreateRuleStatement.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_AGGREGATE_STATEMENT, PgCreateAggregateStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_PREPARED_STATEMENT, PgCreatePreparedStatement.class);

      // These definition types all share the generic SqlCreateStatementImpl. What sets them apart
      // is the element type, with its reference type, defined in GPlumElementTypes.Stubs, not the
      // PSI class.
      registerImplementation(ourMap, GPLUM_CREATE_GROUP_STATEMENT, SqlCreateStatementImpl.class);
      // This one comes from GPlumTypes rather than from the inherited GPlumElementTypes constants,
      // so it needs the qualifier.
      registerImplementation(ourMap, GPlumTypes.GPLUM_CREATE_COLLATION_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_CONVERSION_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_EXTENSION_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_PROTOCOL_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_RESOURCE_QUEUE_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_RESOURCE_GROUP_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_EXTERNAL_TABLE_STATEMENT, GPlumCreateTableStatement.class);
      registerImplementation(ourMap, GPLUM_CREATE_LANGUAGE_STATEMENT, SqlCreateStatementImpl.class);

      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CREATE_OPERATOR_STATEMENT, PgCreateOperatorStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_OPERATOR_CLASS_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_OPERATOR_FAMILY_STATEMENT, SqlCreateStatementImpl.class);

      registerImplementation(ourMap, GPLUM_CREATE_TEXT_SEARCH_CONFIGURATION_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_TEXT_SEARCH_DICTIONARY_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_TEXT_SEARCH_PARSER_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_TEXT_SEARCH_TEMPLATE_STATEMENT, SqlCreateStatementImpl.class);

      registerImplementation(ourMap, GPLUM_CREATE_SAVEPOINT_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_FOREIGN_TABLE_STATEMENT, GPlumCreateTableStatement.class);
      registerImplementation(ourMap, GPLUM_CREATE_FOREIGN_DATA_WRAPPER_STATEMENT, SqlCreateStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_USER_MAPPING_STATEMENT, PgCreateUserMappingStatementImpl.class);
      registerImplementation(ourMap, GPLUM_CREATE_SERVER_STATEMENT, SqlCreateStatementImpl.class);

      // Both alter types are built in Stubs with SqlAlterStatementStubElementType's factory, one
      // over a rule reference and one over an operator reference, yet both get the generic
      // SqlAlterStatementImpl here.
      registerImplementation(ourMap, GPLUM_ALTER_OPERATOR_STATEMENT, SqlAlterStatementImpl.class);
      registerImplementation(ourMap, GPLUM_ALTER_RULE_STATEMENT, SqlAlterStatementImpl.class);

      registerImplementation(ourMap, GPLUM_CLUSTER_STATEMENT, PgClusterStatementImpl.class);
      registerImplementation(ourMap, GPLUM_RENAME_STATEMENT, SqlStatementImpl.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_CALL_STATEMENT, SqlStatementImpl.class);

      registerImplementation(ourMap, GPLUM_RAISE_STATEMENT, PgRaiseStatement.class);
      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_RETURN_STATEMENT, PgReturnStatement.class);

      // INHERITS clauses reuse the LIKE-table clause class.
      registerImplementation(ourMap, GPLUM_INHERITS_TABLE_CLAUSE, SqlLikeTableClauseImpl.class);
      registerImplementation(ourMap, GPLUM_USING_TABLE_LIST_CLAUSE, PgUsingTableListClauseImpl.class);

      registerImplementation(ourMap, SqlCompositeElementTypes.SQL_INJECTABLE_RAW_INPUT, SqlInjectableRawInput.class);
      registerImplementation(ourMap, GPLUM_CREATE_TRIGGER_STATEMENT, PgCreateTriggerStatementImpl.class);
      // The external-table error-handling part is a plain SqlClauseImpl and, like the collation
      // statement, is taken from GPlumTypes.
      registerImplementation(ourMap, GPlumTypes.GPLUM_EXTERNAL_TABLE_ERROR_HANDLING, SqlClauseImpl.class);
    }
  }
}
