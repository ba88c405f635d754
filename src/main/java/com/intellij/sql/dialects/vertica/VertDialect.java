/*
 * Supplies the Vertica SQL dialect's answers to the editor: its keywords, reserved words,
 * supported operators, built-in functions, types and identifier limits, plus how unqualified names
 * are resolved. Token classes and the function table are built once, in the nested LazyData
 * holder, the first time a method needs them. Name-resolution patterns (forcedContextPattern,
 * getBaseImports) share getDbName and getScAndDb. These take the default database from the
 * connection config and the default schema from the data source's namespace, falling back to
 * "public". applyImplicitImports then adds the built-in system schemas to any pattern.
 */
package com.intellij.sql.dialects.vertica;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.model.RawConnectionConfig;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.util.SearchPath;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.TreePatternNode;
import com.intellij.database.util.TreePatternUtils;
import com.intellij.database.util.Version;
import com.intellij.openapi.util.Couple;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlImportUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.vertica.refactoring.VertExtractFunctionHelper;
import com.intellij.sql.editor.SqlCloseBlockProcessor;
import com.intellij.sql.editor.SqlCloseBlockProcessorImpl;
import com.intellij.sql.editor.SubstitutionDescriptorImpl;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlMergeStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlUpdateStatement;
import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;
import com.intellij.util.ObjectUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VertDialect extends SqlLanguageDialectEx {
  /**
   * LazyData passes this instance to the function loader; LazyData is only reached from instance
   * methods, so this field is already assigned when that happens.
   */
  public static final VertDialect INSTANCE = new VertDialect();

  public VertDialect() {
    super("Vertica");
  }

  @Override
  public @NotNull SqlTypeSystemBase getTypeSystem() {
    return VertTypeSystem.INSTANCE;
  }

  @Override
  protected void addTypes(Map<String, SqlFunctionDefinition.Type> myTypes) {
    // Base types are registered first; the Vertica-only geometry and uuid names are then added to
    // the same map.
    super.addTypes(myTypes);

    SqlFunctionDefinition.addSimpleType(myTypes, "geom", "geometry", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "uuid", "uuid", this);
  }

  @Override
  public @NotNull Dbms getDbms() {
    return Dbms.VERTICA;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // Both checks must pass: the token must be a keyword token type and its text must resolve in
    // the reserved-token provider, so a non-keyword token is never reported as reserved.
    return tokenType instanceof SqlKeywordTokenType && LazyData.ourReservedTokens.fun(tokenType.toString()) != null;
  }

  @Override
  public @NotNull BuiltinFunctions getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(@Nullable IElementType tokenType) {
    // The null check comes first because the Set.of collection throws on contains(null) instead of
    // returning false.
    return tokenType != null && LazyData.ourSupportedOperators.contains(tokenType);
  }

  @Override
  public @NotNull Set<String> getKeywords() {
    return LazyData.ourKeywords;
  }

  @Override
  public @NotNull Set<String> getReservedKeywords() {
    return LazyData.ourReservedKeywords;
  }

  @Override
  public @NotNull Set<String> getSystemVariables() {
    return Collections.emptySet();
  }

  @Override
  public @NotNull TreePattern forcedContextPattern(@Nullable DbDataSource dataSource, @Nullable SearchPath searchPath) {
    // Yields (schema, database) names; the schema group is built first because it is also nested
    // under the database node, and the expanded pattern then receives the system schemas through
    // applyImplicitImports.
    Couple<ObjectName> scAndDb = getScAndDb(dataSource);
    TreePatternNode.Group[] schemas = SqlImportUtil.optAr(TreePatternUtils.create(scAndDb.first, SqlDbElementType.SCHEMA));
    return applyImplicitImports(
      SqlImportUtil.getRealDsNames(dataSource),
      SqlDialectImplUtilCore.forcedContextExpandedToSchemas(
        dataSource, getDbms(), searchPath, schemas,
        SqlImportUtil.optAr(TreePatternUtils.create(scAndDb.second, SqlDbElementType.DATABASE, schemas))
      )
    );
  }

  @Override
  public boolean isValidRawToken(@NotNull IElementType type, @NotNull CharSequence text) {
    // Only the text is checked; the token type plays no part in the answer.
    return SqlLexer.isValidRawCopyToken(text);
  }

  @Override
  public boolean supportsJoinUsing() {
    return true;
  }

  @Override
  public boolean supportsNaturalJoin() {
    return true;
  }

  @Override
  public boolean isTableAliasAllowedAt(@NotNull PsiElement element) {
    // Beyond the base rules, an alias is accepted anywhere inside an UPDATE or MERGE statement.
    return super.isTableAliasAllowedAt(element) ||
           PsiTreeUtil.getContextOfType(element, SqlUpdateStatement.class, SqlMergeStatement.class) != null;
  }

  @Override
  public @NotNull TreePattern getBaseImports(@Nullable DbDataSource dataSource, ObjectName @Nullable [] dsNames) {
    ObjectName dbName = getDbName(dataSource);
    DasNamespace namespace = getDefaultNamespace(dataSource, dbName);
    // With a default namespace, imports are built from it; a null group adds nothing, so "public"
    // is added beneath only when the namespace is not itself a schema.
    if (namespace != null) {
      return SqlDialectImplUtilCore.createObjectPattern(dsNames, namespace, new TreePatternNode.Group[]{
        namespace.getKind() == SqlDbElementType.SCHEMA ? null : TreePatternUtils.create(LazyData.PUBLIC_NAME, SqlDbElementType.SCHEMA)});
    }

    // With no namespace, the configured database (flagged when there is no data source at all) is
    // imported together with its "public" schema.
    return new TreePattern(
      SqlImportUtil.createDataSources(dsNames, SqlImportUtil.optAr(SqlImportUtil.createPositiveDatabase(
        dataSource == null, dbName, TreePatternUtils.create(LazyData.PUBLIC_NAME, SqlDbElementType.SCHEMA)))));
  }

  @Override
  public @NotNull TreePattern applyImplicitImports(ObjectName @Nullable [] dsNames, @NotNull TreePattern pattern) {
    // Vertica system schemas are visible without qualification
    return SqlImportUtil.addObjectsByPath(
      pattern, dsNames,
      Arrays.asList(ObjectName.quoted("v_internal"), ObjectName.quoted("v_catalog"), ObjectName.quoted("v_monitor")),
      false, SqlImportUtil.DATA_SOURCE, SqlDbElementType.DATABASE, SqlDbElementType.SCHEMA);
  }

  @Override
  public @NotNull Collection<ObjectKind> getMajorChildKinds() {
    return LazyData.MAJOR_CHILD_KINDS;
  }

  @Override
  public int getMaxIdentifierLength(@NotNull SqlIdentifier identifier, Version version) {
    // A fixed limit, regardless of the identifier or the server version.
    return 128;
  }

  @Override
  public <T extends Collection<ObjectKind>> T getParentDbTypes(final T result, ObjectKind type) {
    // Projections get SCHEMA added as a parent kind before the base kinds; the caller's collection
    // is filled in place and returned.
    if (type == SqlDbElementType.PROJECTION) result.add(SqlDbElementType.SCHEMA);
    return super.getParentDbTypes(result, type);
  }

  @Override
  public @Nullable SqlExtractFunctionHelper getExtractFunctionHelper() {
    return VertExtractFunctionHelper.INSTANCE;
  }

  @Override
  protected @Nullable SqlCloseBlockProcessor getEnterHandlerBlockProcessor() {
    // After BEGIN or inside a block statement, Enter can insert "end;" to close the block; the
    // tail check on END followed by a semicolon decides whether a closing is already present.
    return new SqlCloseBlockProcessorImpl(
      new SubstitutionDescriptorImpl(
        new IElementType[]{SqlTokens.SQL_BEGIN, SqlCompositeElementTypes.SQL_BLOCK_STATEMENT}, "", "end;", 1,
        new SubstitutionDescriptorImpl.TailCheck[]{
          SubstitutionDescriptorImpl.TailCheck.tail(SqlTokens.SQL_END, SqlTokens.SQL_SEMICOLON).mask(true, false)
        }));
  }

  private static @Nullable ObjectName getDbName(@Nullable DbDataSource dataSource) {
    RawConnectionConfig config = SqlImportUtil.getConnectionConfig(dataSource);
    // chooseNotNull prefers the configured database name and uses the user name only when the
    // database name is null.
    return ObjectName.plain(ObjectUtils.chooseNotNull(SqlDialectImplUtilCore.getDatabaseName(config),
                                                      SqlDialectImplUtilCore.getUserName(config)));
  }

  /**
   * Starts from the configured database. A schema namespace supplies the schema name, and a
   * DATABASE parent replaces the database name. Example: schema "sales" under database "dw" gives
   * (sales, dw), while a database namespace gives ("public", configured name).
   */
  private static Couple<ObjectName> getScAndDb(@Nullable DbDataSource dataSource) {
    ObjectName dbName = getDbName(dataSource);
    ObjectName scName = null;
    DasNamespace namespace = getDefaultNamespace(dataSource, dbName);
    if (namespace != null) {
      if (namespace.getKind() == SqlDbElementType.SCHEMA) scName = ObjectName.quoted(namespace.getName());
      DasObject parent = namespace.getDasParent();
      if (parent != null && parent.getKind() == SqlDbElementType.DATABASE) dbName = ObjectName.quoted(parent.getName());
    }

    if (scName == null) scName = LazyData.PUBLIC_NAME;
    return Couple.of(scName, dbName);
  }

  /**
   * Holder class, initialized on first access. Its static parts run in textual order: token
   * classes, function map, initTokens, then the reserved provider and keyword sets.
   */
  static class LazyData {
    static final TokenClasses ourClasses = new TokenClasses(VertTokens.class);
    static final BuiltinFunctions ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(INSTANCE);
    static final ObjectName PUBLIC_NAME = ObjectName.quoted("public");

    static final NullableFunction<String, IElementType> ourReservedTokens;
    static {
      // Must run before the token provider below and the two keyword sets after this block read
      // the registry; moving those field declarations above this block would make them read the
      // registry before the tokens are registered.
      SqlLexer.initTokens(ourFunctionMap, ourClasses);
      ourReservedTokens = SqlTokenRegistry.getTokenProvider(ourClasses.reserved);
    }

    static Set<String> ourKeywords = SqlTokenRegistry.getTokens(ourClasses.all);
    static Set<String> ourReservedKeywords = SqlTokenRegistry.getTokens(ourClasses.reserved);
    /**
     * Every operator token not listed here is reported as unsupported by isOperatorSupported.
     */
    static final Set<IElementType> ourSupportedOperators = Set.of(
      SqlTokens.SQL_QUESTION_MARK, SqlTokens.PG_OP_ABS, SqlTokens.SQL_OP_NOT2, SqlTokens.PG_OP_BITWISE_XOR,
      SqlTokens.SQL_OP_INVERT, SqlTokens.SQL_OP_CONCAT,
      SqlTokens.SQL_OP_NULLSAFE_EQ, SqlTokens.SQL_OP_LEFT_SHIFT, SqlTokens.SQL_OP_RIGHT_SHIFT,
      SqlTokens.SQL_OP_BITWISE_AND, SqlTokens.SQL_OP_BITWISE_OR, SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS,
      SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV,
      SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GT, SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_GE,
      SqlTokens.SQL_OP_EQEQ, SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_MODULO, SqlTokens.SQL_OP_BITWISE_XOR,
      SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_NEQ2
    );

    private static final Collection<ObjectKind> MAJOR_CHILD_KINDS = Arrays.asList(SqlDbElementType.KEY, SqlDbElementType.INDEX, SqlDbElementType.PROJECTION);
  }
}
