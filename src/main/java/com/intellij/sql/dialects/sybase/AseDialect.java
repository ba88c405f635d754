/*
 * Defines the Sybase ASE SQL dialect: which keywords are reserved, which functions, operators and
 * system variables exist, the type system, the refactoring helpers, and the tree patterns that
 * decide which databases and schemas unqualified names resolve against. Keyword, function and
 * operator data sit in the nested LazyData holder, which Java initializes only when a getter first
 * touches it. For reserved entities and exec arguments, resolution defers to MsDialect. Name
 * patterns take the database and schema from the data source's connection settings: the database
 * falls back to "master" and the schema is the user name.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.util.SearchPath;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.TreePatternNode.Group;
import com.intellij.database.util.Version;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.ReservedEntity;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlImportUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.mssql.MsDialect;
import com.intellij.sql.dialects.sybase.refactoring.AseExtractFunctionHelper;
import com.intellij.sql.dialects.sybase.refactoring.AseExtractVariableHelper;
import com.intellij.sql.editor.SqlCloseBlockProcessor;
import com.intellij.sql.editor.SqlCloseBlockProcessorImpl;
import com.intellij.sql.editor.SubstitutionDescriptorImpl;
import com.intellij.sql.psi.SqlCallStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlMergeStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.util.TreePatternNode.NO_GROUPS;
import static com.intellij.database.util.TreePatternUtils.create;
import static com.intellij.sql.dialects.SqlDialectImplUtilCore.createObjectPattern;
import static com.intellij.sql.dialects.SqlDialectImplUtilCore.forcedContextExpandedToSchemas;
import static com.intellij.sql.dialects.SqlDialectImplUtilCore.loadEntities;
import static com.intellij.sql.dialects.SqlDialectImplUtilCore.loadSystemVars;
import static com.intellij.sql.dialects.SqlDialectImplUtilCore.refPatternExpandedToSchema;
import static com.intellij.sql.dialects.SqlImportUtil.DATA_SOURCE;
import static com.intellij.sql.dialects.SqlImportUtil.addObjectsByPath;
import static com.intellij.sql.dialects.SqlImportUtil.createDataSources;
import static com.intellij.sql.dialects.SqlImportUtil.createNodeIfNotNull;
import static com.intellij.sql.dialects.SqlImportUtil.createPositiveDatabase;
import static com.intellij.sql.dialects.SqlImportUtil.optAr;
import static com.intellij.sql.dialects.sybase.AseReservedKeywords.ASE_XMLTEST;
import static com.intellij.sql.editor.SubstitutionDescriptorImpl.TailCheck.tail;
import static com.intellij.sql.psi.SqlCommonTokens.STATEMENT_SEPARATORS;
import static com.intellij.sql.psi.SqlElementTypes.*;
import static com.intellij.util.ObjectUtils.chooseNotNull;
import static com.intellij.util.containers.ContainerUtil.ar;

public final class AseDialect extends SqlLanguageDialectEx {
  /**
   * Shared instance; the LazyData loaders are handed this object, so it must exist before LazyData
   * is first touched.
   */
  public static final AseDialect INSTANCE = new AseDialect();

  public AseDialect() {
    super("Sybase");
  }

  @NotNull
  @Override
  public Dbms getDbms() {
    return Dbms.SYBASE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // Only keyword token types can be reserved; the token text is looked up in the reserved-token
    // provider, and a non-null hit means reserved.
    return tokenType instanceof SqlKeywordTokenType && LazyData.ourReservedTokens.fun(tokenType.toString()) != null;
  }

  @NotNull
  @Override
  public BuiltinFunctions getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(@Nullable IElementType tokenType) {
    // Null is rejected up front because the Set.of set below throws NullPointerException on
    // contains(null).
    return tokenType != null && LazyData.ourSupportedOperators.contains(tokenType);
  }

  @NotNull
  @Override
  public Set<String> getKeywords() {
    return LazyData.ourKeywords;
  }

  @NotNull
  @Override
  public Set<String> getReservedKeywords() {
    return LazyData.ourReservedKeywords;
  }

  @NotNull
  @Override
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String referenceName, @NotNull PsiElement place,
                                                 boolean resolve, @NotNull SqlScopeProcessor processor) {
    // Each ASE typed entity is offered first; if the processor asks to stop, false is returned at
    // once and the Microsoft entities are never consulted.
    for (ReservedEntity.Typed entity : LazyData.ourTypedEntities) {
      if (!processReservedEntitiesWithTypeSimple(entity, entity.type, referenceName, place, resolve, processor, true, null)) return false;
    }
    // Only after all ASE entities pass are the Microsoft dialect's typed entities processed as
    // well.
    return MsDialect.INSTANCE.processReservedEntitiesWithType(referenceName, place, resolve, processor);
  }

  @Nullable
  @Override
  public Condition<DasObject> getAdditionalExpandCondition(@NotNull SqlScopeProcessor processor, @NotNull PsiElement place) {
    PsiElement parent = place.getParent();
    PsiElement grandParent = parent != null ? parent.getParent() : null;

    // procedure calls also look into the dbo schema and the sybsystemprocs database
    if (processor.mayAccept(ObjectKind.ROUTINE) && grandParent instanceof SqlFunctionCallExpression && grandParent.getParent() instanceof SqlCallStatement) {
      return new Condition<DasObject>() {
        @Override
        public boolean value(DasObject o) {
          // Because && binds tighter than ||, this reads as (schema named dbo) or (database named
          // sybsystemprocs); equals makes both name checks case-sensitive.
          return o.getKind() == ObjectKind.SCHEMA && o.getName().equals("dbo") || o.getKind() == ObjectKind.DATABASE && o.getName().equals("sybsystemprocs");
        }
      };
    }

    return null;
  }

  @Override
  public int getMaxIdentifierLength(@NotNull SqlIdentifier identifier, Version version) {
    // The version is not consulted; for example, a quoted name is limited to 253 characters and an
    // unquoted one to 255.
    return identifier.isQuotedIdentifier() ? 253 : 255;
  }

  @Override
  public TokenSet getStatementSeparators() {
    return LazyData.ourClosingTokens;
  }

  @Override
  public String quoteIdentifier(@NotNull SqlIdentifier identifier, @NotNull String newElementName, @Nullable ObjectKind kind) {
    if (kind == ObjectKind.VARIABLE) {
      // Variables are never quoted; spaces become underscores instead, so "my var" is renamed to
      // my_var, while every other kind goes through the base quoting.
      return newElementName.replace(' ', '_');
    }
    else {
      return super.quoteIdentifier(identifier, newElementName, kind);
    }
  }

  @Override
  public boolean shallResolve(@Nullable SqlReferenceExpression o, ObjectKind type) {
    // A reference of type ANY that MsDialect recognises as an exec argument is never resolved;
    // everything else follows the base rule.
    if (type == SqlDbElementType.ANY && MsDialect.isExecArg(o)) return false;
    return super.shallResolve(o, type);
  }

  @Override
  public boolean shouldQuotedTypeReferenceBeChecked(@NotNull String ref) {
    // A quoted type reference is checked only when its exact text is not in the keyword set.
    return !getKeywords().contains(ref);
  }

  @NotNull
  @Override
  public TreePattern getBaseImports(@Nullable DbDataSource dataSource, ObjectName[] dsNames) {
    final ObjectName dbname = getDatabaseName(dataSource);
    final ObjectName schemaName = getSchemaName(dataSource);
    final DasNamespace namespace = getDefaultNamespace(dataSource, dbname);

    // With a default namespace, the pattern is built around it, adding the user's schema as a
    // group only when the namespace is not itself a schema (a null entry otherwise).
    if (namespace != null) {
      return createObjectPattern(dsNames, namespace, new Group[]{
        namespace.getKind() == ObjectKind.SCHEMA ? null : create(schemaName, ObjectKind.SCHEMA)
      });
    }
    // Without one, a data-source pattern is built holding a database node for dbname, with
    // dataSource == null passed as its first flag, and a schema node only when schemaName is not
    // null.
    return new TreePattern(
      createDataSources(dsNames, optAr(createPositiveDatabase(dataSource == null, dbname, createNodeIfNotNull(schemaName, ObjectKind.SCHEMA))))
    );
  }

  @NotNull
  @Override
  public TreePattern applyImplicitImports(ObjectName @Nullable [] dsNames, @NotNull TreePattern pattern) {
    // Adds the dbo schema along the data source, database and schema path of the pattern, so names
    // are also looked up in dbo.
    return addObjectsByPath(pattern, dsNames, Collections.singletonList(ObjectName.plain("dbo")), false,
                            new ObjectKind[]{DATA_SOURCE, ObjectKind.DATABASE, ObjectKind.SCHEMA});
  }

  @NotNull
  @Override
  public TreePattern forcedContextPattern(@Nullable DbDataSource dataSource, @Nullable SearchPath searchPath) {
    final ObjectName schemaName = getSchemaName(dataSource);
    final ObjectName databaseName = getDatabaseName(dataSource);
    // Each level collapses to NO_GROUPS when its name is null; the database group nests the schema
    // group, so user sa on database master yields master containing schema sa.
    final Group[] schemas = schemaName == null ? NO_GROUPS : ar(create(schemaName, ObjectKind.SCHEMA));
    final Group[] databases = databaseName == null ? NO_GROUPS : ar(create(databaseName, ObjectKind.DATABASE, schemas));

    return forcedContextExpandedToSchemas(dataSource, getDbms(), searchPath, schemas, databases);
  }

  @NotNull
  @Override
  public TreePattern srcFilePattern(@Nullable DbDataSource dataSource, @NotNull SearchPath searchPath) {
    // Source files use exactly the same forced context as the console pattern.
    return forcedContextPattern(dataSource, searchPath);
  }

  @Override
  protected TreePattern createRefPattern(@NotNull TreePattern prev, @NotNull SqlReferenceExpression ref) {
    return refPatternExpandedToSchema(prev, ref, this);
  }

  @Override
  public boolean isTableAliasAllowedAt(@NotNull PsiElement element) {
    // Besides the base rule, a table alias is accepted anywhere that has a MERGE statement among
    // its contexts.
    return super.isTableAliasAllowedAt(element) || PsiTreeUtil.getContextOfType(element, SqlMergeStatement.class) != null;
  }

  @NotNull
  @Override
  public SqlTypeSystemBase getTypeSystem() {
    return AseTypeSystem.INSTANCE;
  }

  @Nullable
  @Override
  public SqlExtractVariableHelper getExtractVariableHelper() {
    return AseExtractVariableHelper.INSTANCE;
  }

  @Nullable
  @Override
  public SqlExtractFunctionHelper getExtractFunctionHelper() {
    return AseExtractFunctionHelper.INSTANCE;
  }

  @Nullable
  @Override
  protected SqlCloseBlockProcessor getEnterHandlerBlockProcessor() {
    // On Enter, after BEGIN the text "end" is inserted, and after THEN inside an IF the text "end
    // if"; each tail lists the token sequence of a close that may already follow, and its mask
    // flags which of those tokens are matched.
    return new SqlCloseBlockProcessorImpl(
      new SubstitutionDescriptorImpl(ar(SQL_BEGIN, SQL_BLOCK_STATEMENT), "", "end", 1,
                                     tail(SQL_END, SQL_LABEL_BACK_REFERENCE, SQL_SEMICOLON).mask(true, false, false)
      ),
      new SubstitutionDescriptorImpl(ar(SQL_THEN, SQL_THEN_CLAUSE, SQL_IF_STATEMENT), "", "end if", 2,
                                     tail(SQL_END, SQL_IF, SQL_SEMICOLON).mask(true, true, false))
    );
  }

  /**
   * Holder for dialect data loaded on first use; static fields and the static block run in textual
   * order, so the order below matters.
   */
  final static class LazyData {
    final static TokenClasses ourClasses = new TokenClasses(AseTokens.class);
    /**
     * Passing INSTANCE means the outer class must already be initialized, which holds because the
     * constructor never touches LazyData.
     */
    final static BuiltinFunctions ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(INSTANCE);

    static {
      // Registers the loaded functions and the AseTokens classes with the lexer, after the
      // function map exists and before the token sets below are read.
      SqlLexer.initTokens(ourFunctionMap, ourClasses);
    }

    /**
     * Wrapped as unmodifiable so callers of getSystemVariables cannot change the shared set.
     */
    final static Set<String> ourSystemVars = Collections.unmodifiableSet(loadSystemVars(INSTANCE));
    final static List<ReservedEntity.Typed> ourTypedEntities = loadEntities(INSTANCE);
    /**
     * Maps token text to its reserved token type, or null when the text is not reserved;
     * isReservedKeyword relies on that null.
     */
    final static NullableFunction<String, IElementType> ourReservedTokens = SqlTokenRegistry.getTokenProvider(ourClasses.reserved);

    /**
     * Every keyword text versus only the reserved ones, both read from the same token classes.
     */
    static Set<String> ourKeywords = SqlTokenRegistry.getTokens(ourClasses.all);
    static Set<String> ourReservedKeywords = SqlTokenRegistry.getTokens(ourClasses.reserved);
    /**
     * The ASE GO keyword also ends a statement, in addition to the common separators.
     */
    final static TokenSet ourClosingTokens = TokenSet.orSet(STATEMENT_SEPARATORS, TokenSet.create(AseOptionalKeywords.ASE_GO));
    /**
     * Set.of throws on duplicate elements when built, so each operator may appear only once; the
     * XMLTEST keyword is accepted as an operator alongside the compound assignment operators.
     */
    final static Set<IElementType> ourSupportedOperators = Set.of(
      SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_MUL, SQL_OP_DIV, SQL_OP_NEQ, SQL_OP_LE, SQL_OP_LT, SQL_OP_GE, SQL_OP_EQ, SQL_OP_GT,
      SQL_AND, SQL_NOT, SQL_OR, SQL_IS, SQL_LIKE, SQL_COLLATE, SQL_IN,

      SQL_OP_LOGICAL_AND, SQL_OP_BITWISE_AND, SQL_OP_BITWISE_NOT, SQL_OP_BITWISE_OR, SQL_OP_LOGICAL_OR, SQL_OP_BITWISE_XOR,
      SQL_OP_MODULO, SQL_OP_NEQ2, SQL_OP_NOT_LT, SQL_OP_NOT_GT, SQL_OP_PLUS_EQ, SQL_OP_MINUS_EQ, SQL_OP_MUL_EQ, SQL_OP_DIV_EQ,
      SQL_OP_MODULO_EQ, SQL_OP_BITWISE_AND_EQ, SQL_OP_BITWISE_OR_EQ, SQL_OP_BITWISE_XOR_EQ,

      ASE_XMLTEST
    );
  }

  @Nullable
  private static ObjectName getSchemaName(@Nullable DbDataSource dataSource) {
    // The schema name is the user name from the data source's connection configuration.
    return ObjectName.plain(SqlDialectImplUtilCore.getUserName(SqlImportUtil.getConnectionConfig(dataSource)));
  }

  @NotNull
  private static ObjectName getDatabaseName(@Nullable DbDataSource dataSource) {
    // The database comes from the connection configuration, and "master" is used whenever that
    // lookup yields null.
    return ObjectName.plain(chooseNotNull(SqlDialectImplUtilCore.getDatabaseName(SqlImportUtil.getConnectionConfig(dataSource)), "master"));
  }
}
