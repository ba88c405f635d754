/*
 * Maps composite element types to the PSI classes that represent them when the parser builds
 * Oracle trees. The table is built once, lazily, inside a nested holder class. Generic default
 * registrations run first and the Oracle-specific ones are added after them. Several generic SQL_
 * types are given Oracle classes here. Small static helpers look up or create element types,
 * adding the ORA_ prefix for composites.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlElementFactory;
import com.intellij.sql.dialects.oracle.psi.OraAttributeCallExpressionImpl;
import com.intellij.sql.dialects.oracle.psi.OraAttributeExpressionImpl;
import com.intellij.sql.dialects.oracle.psi.OraBinaryExpressionImpl;
import com.intellij.sql.dialects.oracle.psi.OraBuiltinTypeElementImpl;
import com.intellij.sql.dialects.oracle.psi.OraCollectionTypeElementImpl;
import com.intellij.sql.dialects.oracle.psi.OraCreatePackageBodyStatementImpl;
import com.intellij.sql.dialects.oracle.psi.OraCreatePackageStatementImpl;
import com.intellij.sql.dialects.oracle.psi.OraCreateTriggerStatementImpl;
import com.intellij.sql.dialects.oracle.psi.OraCreateTypeBodyStatementImpl;
import com.intellij.sql.dialects.oracle.psi.OraCreateTypeStatementImpl;
import com.intellij.sql.dialects.oracle.psi.OraCursorDefinitionImpl;
import com.intellij.sql.dialects.oracle.psi.OraCursorExpressionImpl;
import com.intellij.sql.dialects.oracle.psi.OraExceptionDefinition;
import com.intellij.sql.dialects.oracle.psi.OraHierarchicalClause;
import com.intellij.sql.dialects.oracle.psi.OraIntervalExpressionImpl;
import com.intellij.sql.dialects.oracle.psi.OraIntervalLiteralExpressionImpl;
import com.intellij.sql.dialects.oracle.psi.OraMemberFunctionDefinitionImpl;
import com.intellij.sql.dialects.oracle.psi.OraModelClauseImpl;
import com.intellij.sql.dialects.oracle.psi.OraMultiSetExpressionImpl;
import com.intellij.sql.dialects.oracle.psi.OraRecordTypeElementImpl;
import com.intellij.sql.dialects.oracle.psi.OraRefCursorTypeElementImpl;
import com.intellij.sql.dialects.oracle.psi.OraRefTypeElementImpl;
import com.intellij.sql.dialects.oracle.psi.OraReferenceTypeElementImpl;
import com.intellij.sql.dialects.oracle.psi.OraTableReferencingExpression;
import com.intellij.sql.dialects.oracle.psi.OraUnaryExpressionImpl;
import com.intellij.sql.dialects.oracle.psi.OraWithTimeZoneExpressionImpl;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.impl.SqlAlterStatementImpl;
import com.intellij.sql.psi.impl.SqlClauseImpl;
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;
import com.intellij.sql.psi.impl.SqlConditionErrorSpec;
import com.intellij.sql.psi.impl.SqlConstraintDefinitionImpl;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import com.intellij.sql.psi.impl.SqlDefinitionHolderStatementImpl;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import com.intellij.sql.psi.impl.SqlFunctionDefinitionImpl;
import com.intellij.sql.psi.impl.SqlPivotedQueryExpressionImpl;
import com.intellij.sql.psi.impl.SqlProcedureDefinitionImpl;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import com.intellij.sql.util.SqlTokenRegistry;

public class OraElementFactory extends SqlElementFactory implements OraElementTypes.All {
  static {
    // Runs when this class is initialised, so the element type interfaces it implements are set up
    // in a fixed order before any of their constants are read by the registrations.
    SqlTokenRegistry.ensureInterfacesAreInitializedInOrder(OraElementFactory.class);
  }

  @Override
  protected Info getStaticInfo() {
    // The JVM runs the holder's static initialiser once, on first access to this field, so the
    // table is built lazily and later calls reuse the same Info.
    return LazyData.ourMap;
  }

  /**
   * Adds Oracle entries to the given table; LazyData calls it right after getDefaultRegistrations
   * on the same Info. Entries here for generic SQL_ types are added after the defaults for those
   * types.
   */
  protected static void getOracleRegistrations(Info ourMap) {
    // Clauses, bodies and pattern expressions with no Oracle behaviour use the generic composite,
    // clause and constraint classes, and a call statement is a plain statement.
    registerImplementation(ourMap, ORA_LOGGING_CLAUSE, SqlCompositeElementImpl.class);
    registerImplementation(ourMap, ORA_MODEL_CLAUSE, OraModelClauseImpl.class);
    registerImplementation(ourMap, ORA_WRAPPED_CLAUSE, SqlClauseImpl.class);
    registerImplementation(ourMap, ORA_WRAPPED_BODY, SqlCompositeElementImpl.class);
    registerImplementation(ourMap, ORA_REF_CONSTRAINT, SqlConstraintDefinitionImpl.class);
    registerImplementation(ourMap, SQL_CALL_STATEMENT, SqlStatementImpl.class);
    registerImplementation(ourMap, ORA_ROW_PATTERN_EXPRESSION, SqlCompositeElementImpl.class);

    // CREATE statements without their own behaviour share the generic create statement class;
    // types, type bodies, packages, package bodies and triggers get dedicated Oracle classes.
    registerImplementation(ourMap, ORA_CREATE_CONTEXT_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_DATABASE_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_TYPE_STATEMENT, OraCreateTypeStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_TYPE_BODY_STATEMENT, OraCreateTypeBodyStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_PACKAGE_STATEMENT, OraCreatePackageStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_PACKAGE_BODY_STATEMENT, OraCreatePackageBodyStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_DIMENSION_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_DIRECTORY_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_DISKGROUP_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_EDITION_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_FLASHBACK_ARCHIVE_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_JAVA_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_LIBRARY_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_OUTLINE_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, SQL_CREATE_TRIGGER_STATEMENT, OraCreateTriggerStatementImpl.class);
    registerImplementation(ourMap, SQL_CREATE_PROFILE_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_RESTORE_POINT_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_ROLLBACK_SEGMENT_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_SAVEPOINT_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_ZONEMAP_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_AUDIT_POLICY_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_INDEXTYPE_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_DATABASE_LINK_STATEMENT, SqlCreateStatementImpl.class);
    registerImplementation(ourMap, ORA_CREATE_CLUSTER_STATEMENT, SqlCreateStatementImpl.class);

    // Flashback table is modelled as an alter statement, and rename as a statement that holds
    // definitions.
    registerImplementation(ourMap, ORA_ALTER_PACKAGE_STATEMENT, SqlAlterStatementImpl.class);
    registerImplementation(ourMap, SQL_ALTER_PROFILE_STATEMENT, SqlAlterStatementImpl.class);
    registerImplementation(ourMap, ORA_ALTER_MATERIALIZED_VIEW_STATEMENT, SqlAlterStatementImpl.class);
    registerImplementation(ourMap, ORA_FLASHBACK_TABLE_STATEMENT, SqlAlterStatementImpl.class);
    registerImplementation(ourMap, ORA_RENAME_STATEMENT, SqlDefinitionHolderStatementImpl.class);


    // Pivoted queries use the ByValues variant of the pivoted query implementation.
    registerImplementation(ourMap, SQL_PIVOTED_QUERY_EXPRESSION, SqlPivotedQueryExpressionImpl.ByValues.class);

    // Casting through the raw Class type lets OraTableReferencingExpression be passed where
    // Class<? extends PsiElement> is expected without a generic check. The same class backs table
    // referencing, subquery, partition clause and index clause types.
    registerImplementation(ourMap, ORA_TABLE_REFERENCING_EXPRESSION, (Class<? extends PsiElement>)(Class)OraTableReferencingExpression.class);
    registerImplementation(ourMap, ORA_SUBQUERY_EXPRESSION, (Class<? extends PsiElement>)(Class)OraTableReferencingExpression.class);
    registerImplementation(ourMap, SQL_INTERVAL_LITERAL, OraIntervalLiteralExpressionImpl.class);

    registerImplementation(ourMap, ORA_TABLE_PARTITION_CLAUSE, (Class<? extends PsiElement>)(Class)OraTableReferencingExpression.class);
    registerImplementation(ourMap, ORA_TABLE_INDEX_CLAUSE, (Class<? extends PsiElement>)(Class)OraTableReferencingExpression.class);

    // The inheritance clause of a type is treated as a plain clause.
    registerImplementation(ourMap, ORA_TYPE_INHERITS_CLAUSE, SqlClauseImpl.class);

    // Generic unary, binary and time zone expression types get Oracle classes here, alongside
    // Oracle-only cursor, attribute, interval and multiset expressions.
    registerImplementation(ourMap, SQL_UNARY_EXPRESSION, OraUnaryExpressionImpl.class);
    // These types are read through OraTypes by qualified name rather than through the inherited
    // interface constants.
    registerImplementation(ourMap, OraTypes.ORA_CURSOR_EXPRESSION, OraCursorExpressionImpl.class);
    registerImplementation(ourMap, OraTypes.ORA_ATTRIBUTE_EXPRESSION, OraAttributeExpressionImpl.class);
    registerImplementation(ourMap, OraTypes.ORA_ATTRIBUTE_CALL_EXPRESSION, OraAttributeCallExpressionImpl.class);
    registerImplementation(ourMap, OraTypes.ORA_INTERVAL_EXPRESSION, OraIntervalExpressionImpl.class);
    registerImplementation(ourMap, SQL_BINARY_EXPRESSION, OraBinaryExpressionImpl.class);
    registerImplementation(ourMap, ORA_MULTISET_EXPRESSION, OraMultiSetExpressionImpl.class);
    registerImplementation(ourMap, SQL_WITH_TIME_ZONE_EXPRESSION, OraWithTimeZoneExpressionImpl.class);

    // Procedure and function declarations reuse the definition classes, so a declaration gets the
    // same PSI class as a full definition.
    registerImplementation(ourMap, SQL_PROCEDURE_DEFINITION, SqlProcedureDefinitionImpl.class);
    registerImplementation(ourMap, SQL_FUNCTION_DEFINITION, SqlFunctionDefinitionImpl.class);
    registerImplementation(ourMap, ORA_MEMBER_FUNCTION_DEFINITION, OraMemberFunctionDefinitionImpl.class);
    registerImplementation(ourMap, ORA_EXCEPTION_DEFINITION, OraExceptionDefinition.class);
    registerImplementation(ourMap, OraTypes.ORA_CURSOR_DEFINITION, OraCursorDefinitionImpl.class);
    registerImplementation(ourMap, ORA_PROCEDURE_DECLARATION, SqlProcedureDefinitionImpl.class);
    registerImplementation(ourMap, ORA_FUNCTION_DECLARATION, SqlFunctionDefinitionImpl.class);
    // A type constructor call is represented as a plain expression with no Oracle-specific class.
    registerImplementation(ourMap, ORA_TYPE_CONSTRUCTOR_EXPRESSION, SqlExpressionImpl.class);

    // Hierarchical query clauses get their own class, while the JSON exists error-handling clause
    // stays a generic clause.
    registerImplementation(ourMap, OraTypes.ORA_HIERARCHICAL_QUERY_CLAUSE, OraHierarchicalClause.class);

    registerImplementation(ourMap, ORA_JSON_EXISTS_ON_ERROR_CLAUSE, SqlClauseImpl.class);

    // References to exceptions use the same class as condition error specifications.
    registerImplementation(ourMap, ORA_EXCEPTION_REFERENCE, SqlConditionErrorSpec.class);

    // Type elements each map to an Oracle class; object types share the record type
    // implementation.
    registerImplementation(ourMap, ORA_BUILTIN_TYPE_ELEMENT, OraBuiltinTypeElementImpl.class);
    registerImplementation(ourMap, ORA_REFERENCE_TYPE_ELEMENT, OraReferenceTypeElementImpl.class);
    registerImplementation(ourMap, ORA_REF_TYPE_ELEMENT, OraRefTypeElementImpl.class);
    registerImplementation(ourMap, ORA_REF_CURSOR_TYPE_ELEMENT, OraRefCursorTypeElementImpl.class);
    registerImplementation(ourMap, ORA_COLLECTION_TYPE_ELEMENT, OraCollectionTypeElementImpl.class);
    registerImplementation(ourMap, ORA_RECORD_TYPE_ELEMENT, OraRecordTypeElementImpl.class);
    registerImplementation(ourMap, ORA_OBJECT_TYPE_ELEMENT, OraRecordTypeElementImpl.class);
  }

  /**
   * Delegates to the inherited getCompositeType, passing the name together with the ORA_ prefix.
   */
  static IElementType composite(String name) {
    return getCompositeType(name, "ORA_");
  }

  /**
   * Tokens are looked up in the shared registry by the bare name, with no prefix added.
   */
  static SqlTokenType token(String name) {
    return SqlTokenRegistry.getType(name);
  }

  /**
   * Prepends ORA_ and only looks up an existing composite type in the registry, unlike composite,
   * which goes through getCompositeType.
   */
  static IElementType findComposite(String name) {
    return SqlTokenRegistry.findCompositeType("ORA_" + name);
  }

  /**
   * Nested so the table is built on the first call to getStaticInfo rather than when
   * OraElementFactory itself loads.
   */
  private static class LazyData {
    static final Info ourMap = new Info();

    static {
      // Defaults must be registered first so the Oracle registrations below are added after them
      // in the same Info.
      getDefaultRegistrations(ourMap);
      getOracleRegistrations(ourMap);
    }
  }
}
