package com.intellij.sql.dialects;

import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.model.RawConnectionConfig;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.database.util.SearchPath;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.TreePatternNode;
import com.intellij.database.util.TreePatternUtils;
import com.intellij.database.util.Version;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveState;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dataFlow.DFABuildingVisitor;
import com.intellij.sql.dataFlow.SqlErrorSpecHelper;
import com.intellij.sql.dialects.dateTime.SqlDateTimeLanguageHelper;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.editor.SqlCloseBlockProcessor;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReference;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlTypeFactory;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A SQL dialect that knows its DBMS: its built-in functions, types, keywords and variables, the
 * tokens that end its statements, and how names in its code find objects. The editor's parts
 * (resolve, completion, inspections, data flow, refactoring) ask the members below; a dialect
 * overrides what its DBMS does otherwise.
 */
public abstract class SqlLanguageDialectEx extends SqlLanguageDialect {
  protected SqlLanguageDialectEx(String id) {
    super(id);
  }

  /** A dialect of the id that speaks a variant of {@code base}'s SQL. */
  protected SqlLanguageDialectEx(@NotNull SqlLanguageDialect base, String id) {
    super(base, id);
  }

  /** The functions the DBMS has built in, as this dialect knows them. */
  public abstract @NotNull BuiltinFunctions getSupportedFunctions();

  /** The dialect's types: how it reads and writes them. */
  public abstract @NotNull SqlTypeSystemBase getTypeSystem();

  /** A dialect's built-in functions, by name. */
  public interface BuiltinFunctions {
    /** Whether a function of this name is built in. */
    default boolean contains(@Nullable String name) {
      // Matches exactly as get does, ignoring case.
      return get(name) != null;
    }

    /** The function of this name, ignoring case; null for none. */
    @Nullable SqlFunctionDefinition get(@Nullable String name);

    /** The functions whose names the matcher takes. */
    @NotNull Iterable<SqlFunctionDefinition> byMatcher(@NotNull PrefixMatcher matcher);

    /** The functions whose names the lexer takes as keywords. */
    @NotNull Collection<SqlFunctionDefinition> forTokens();

    /** The methods of a built-in type (its instances' or its static ones); null for none. */
    default @Nullable BuiltinFunctions typeMethods(@NotNull String typeName, boolean forInstance) {
      return null;
    }
  }

  /** The words the dialect takes as keywords. */
  public @NotNull Set<String> getKeywords() {
    return Collections.emptySet();
  }

  /** The DBMS's built-in variables. */
  public @NotNull Set<String> getSystemVariables() {
    return Collections.emptySet();
  }

  /** The DBMS's predefined exception names. */
  public @NotNull Set<String> getExceptionNames() {
    return Collections.emptySet();
  }

  /** Whether the DBMS has the operator of this token. */
  public boolean isOperatorSupported(@Nullable IElementType tokenType) {
    return false;
  }

  /** Whether the token is a word that the dialect's procedural language reserves. */
  public boolean isReservedKeywordPL(IElementType tokenType) {
    // By default the procedural language reserves exactly the words SQL reserves.
    return isReservedKeyword(tokenType);
  }

  /** The tokens that end a statement. */
  public @NotNull TokenSet getStatementSeparators() {
    return SqlTokens.STATEMENT_SEPARATORS;
  }

  /** The node type of a call of the built-in function that the dialect parses its own way; null for none. */
  public @Nullable IElementType getFunctionParserExtension(@NotNull String name) {
    return null;
  }

  /** Whether the text the lexer gave as one raw token of that type is one (a COPY's data, a raw string). */
  public boolean isValidRawToken(@NotNull IElementType type, @NotNull CharSequence text) {
    return false;
  }

  /** Whether the prefix starts a variable's name (@, @@ …). */
  public boolean isVariablePrefix(@Nullable String prefix) {
    return false;
  }

  /** The statement delimiter in force at the offset of the file. */
  public @NotNull String getDelimiterAt(@NotNull SqlFile file, int offset) {
    // By default ";" holds at every offset; a dialect with a DELIMITER command overrides this.
    return ";";
  }

  public boolean supportsJoinUsing() {
    return true;
  }

  public boolean supportsNaturalJoin() {
    return true;
  }

  public boolean supportsSql92CharSetSpecFor(@NotNull IElementType element) {
    return true;
  }

  /** The longest name the DBMS takes; 0 for no limit. */
  public int getMaxIdentifierLength(@NotNull SqlIdentifier identifier, Version version) {
    return 0;
  }

  /** Whether a column of this kind gets its values by itself. */
  public boolean isAutoIncrementColumn(@NotNull DasColumn column) {
    return false;
  }

  /** The kinds of objects that a table holds and that live in its schema's namespace. */
  public @NotNull Collection<ObjectKind> getMajorChildKinds() {
    return Collections.emptyList();
  }

  /** Adds to s the kinds whose objects may hold an object of the kind; gives s. */
  public <T extends Collection<ObjectKind>> T getParentDbTypes(T s, ObjectKind elementType) {
    // Gives back the same collection it was handed, so a call can start from a fresh set; the
    // default adds nothing.
    return s;
  }

  /** The kinds that a qualified name of the target may leave out. */
  public @NotNull Set<ObjectKind> getIgnoredParentKinds(@Nullable PsiElement context, @NotNull ObjectKind target) {
    return Collections.emptySet();
  }

  public boolean shouldSkipFromQualification(@NotNull ObjectKind kind) {
    return false;
  }

  /** Whether a reference to an object of the kind is resolved at all. */
  public boolean shallResolve(@Nullable SqlReferenceExpression element, ObjectKind kind) {
    return true;
  }

  /** Whether a candidate of the kind fits where one of the expected kinds is asked for. */
  public boolean isResolveTargetAccepted(@Nullable DasSymbol element, ObjectKind elementType, @NotNull Set<ObjectKind> expectedTypes,
                                         @Nullable PsiElement place, boolean fuzzy, boolean isCompletion) {
    // ANY among the expected kinds accepts a candidate of every kind.
    return expectedTypes.contains(elementType) || expectedTypes.contains(SqlDbElementType.ANY);
  }

  /** Whether a candidate is turned down though its kind fits. */
  public boolean isResolveTargetNotAccepted(@Nullable DasSymbol symbol, ObjectKind type, @NotNull Set<ObjectKind> expectedTypes,
                                            @Nullable PsiElement place, boolean strict, boolean isCompletion) {
    return false;
  }

  public boolean shouldHide(@Nullable DasSymbol symbol, @Nullable PsiElement place) {
    return false;
  }

  public boolean isMultiIdReference(@NotNull SqlReferenceExpression expression) {
    return false;
  }

  public boolean isSpecialFunctionReference(@NotNull IElementType elementType) {
    return false;
  }

  public boolean shouldQuotedTypeReferenceBeChecked(@NotNull String ref) {
    return true;
  }

  /** Whether a table alias may stand at the element. */
  public boolean isTableAliasAllowedAt(@NotNull PsiElement element) {
    return false;
  }

  /** Whether a table name may resolve outside the search path. */
  public boolean allowGlobalTableResolve(@NotNull PsiElement place) {
    return false;
  }

  /** Hands the processor the DBMS's built-in objects that the name may mean; false when the processor stops. */
  public boolean processReservedEntitiesWithType(@Nullable String name, @NotNull PsiElement place, boolean resolve,
                                                 @NotNull SqlScopeProcessor processor) {
    // True means go on: by default no built-in object is offered and the search continues.
    return true;
  }

  /**
   * Hands the processor one built-in object where the processor expects its kind and, when
   * resolving, the name names it (ignoring case unless caseSensitive is true); false when the
   * processor stops.
   */
  protected boolean processReservedEntitiesWithTypeSimple(@NotNull ReservedEntity entity, @Nullable SqlType type, @Nullable String name,
                                                          @NotNull PsiElement place, boolean resolve, @NotNull SqlScopeProcessor processor,
                                                          boolean unqualifiedOnly, @Nullable Boolean caseSensitive) {
    // Order of the checks: kind, then qualification, then name. Returning true skips the entity
    // and lets the processor go on.
    if (!processor.isExpected(entity.getKind())) return true;
    if (unqualifiedOnly && getQualifier(place) != null) return true;
    // Without resolve (completion) the name isn't checked and the entity is always offered. A null
    // caseSensitive compares ignoring case, like false.
    if (resolve && (name == null || (Boolean.TRUE.equals(caseSensitive) ? !name.equals(entity.getName()) : !name.equalsIgnoreCase(entity.getName())))) {
      return true;
    }
    // Returns the processor's answer, false when it stops.
    return processor.executeTarget(entity, type, false, ResolveState.initial());
  }

  /** Offers DUAL, the one-row table that a query without a table selects from; false when the processor stops. */
  protected boolean processReservedEntitiesWithTypeDual(@Nullable String name, @NotNull PsiElement place, boolean resolve,
                                                        @NotNull SqlScopeProcessor processor) {
    // DUAL is offered only to unqualified references and matches ignoring case, so "dual" and
    // "Dual" both resolve.
    return processReservedEntitiesWithTypeSimple(new ReservedEntity(getDbms(), "DUAL", ObjectKind.TABLE), SqlTypeFactory.REFERENCE,
                                                 name, place, resolve, processor, true, false);
  }

  /** The qualifier of a reference at place, or null. */
  protected static @Nullable SqlExpression getQualifier(@NotNull PsiElement place) {
    // A place that is not a reference has no qualifier, so unqualifiedOnly lets it through.
    return place instanceof SqlReferenceExpression ? ((SqlReferenceExpression)place).getQualifierExpression() : null;
  }

  public boolean processQualifiedResolve(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state, @NotNull SqlReference ref,
                                         @NotNull SqlExpression q) {
    return true;
  }

  public boolean processUnqualifiedResolve(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state, @NotNull PsiReference ref) {
    return true;
  }

  public boolean processTypeExtra(SqlTableType type, SqlScopeProcessor processor, ResolveState state, PsiElement place) {
    return true;
  }

  public @Nullable Condition<DasObject> getAdditionalExpandCondition(@NotNull SqlScopeProcessor processor, @NotNull PsiElement element) {
    return null;
  }

  public @Nullable Condition<DasObject> getAdditionalExpandFilter(@NotNull SqlScopeProcessor processor, @NotNull PsiElement place) {
    return null;
  }

  public @NotNull Set<SqlFunctionDefinition.Location> getExpectedFunctionLocations(@Nullable SqlExpression expression) {
    return Collections.emptySet();
  }

  protected boolean checkArgumentMatch(@NotNull DasRoutine routine, @NotNull SqlFunctionCallExpression call) {
    return true;
  }

  /** Adds the dialect's named types that functions take and give. */
  protected void addTypes(Map<String, SqlFunctionDefinition.Type> myTypes) {
  }

  /**
   * Built on first use and published through this volatile field, so a reader sees either null or
   * a complete, unmodifiable map.
   */
  private volatile Map<String, SqlFunctionDefinition.Type> myBuiltInTypes;

  /** The named types that the dialect's functions take and give (those {@link #addTypes} adds), by name. */
  public @NotNull Map<String, SqlFunctionDefinition.Type> getBuiltInTypes() {
    Map<String, SqlFunctionDefinition.Type> types = myBuiltInTypes;
    // Two threads may both see null and build the map. Then addTypes runs more than once, so it
    // must do no more than fill the map it is given; the last write wins.
    if (types == null) {
      // A LinkedHashMap keeps the order in which addTypes adds the types.
      types = new java.util.LinkedHashMap<>();
      addTypes(types);
      myBuiltInTypes = types = Collections.unmodifiableMap(types);
    }
    return types;
  }

  /** The lookup string of a completion item; null keeps the item's own. */
  public @Nullable String adjustReferenceLookupString(@NotNull LookupElement le, @NotNull ObjectKind target, @NotNull Set<ObjectKind> expectedTypes) {
    // By default every item keeps its own lookup string.
    return null;
  }

  public @Nullable ProblemDescriptor checkIdentifierText(SqlIdentifier e, InspectionManager manager, boolean onTheFly) {
    return null;
  }

  /** The problem of an identifier that doesn't start with a letter; null where there is none. */
  protected @Nullable ProblemDescriptor checkIdentifierStartsWithLetter(SqlIdentifier e, InspectionManager manager, boolean onTheFly) {
    return null;
  }

  /** The problem of an identifier that is a reserved word (of PL where pl is true); null where there is none. */
  protected @Nullable ProblemDescriptor checkIdentifierIsKeyword(SqlIdentifier e, InspectionManager manager, boolean onTheFly, boolean pl) {
    return null;
  }

  /** The name written for a renamed object. */
  public @NotNull String quoteIdentifier(@NotNull SqlIdentifier ref, @NotNull String newName, @Nullable ObjectKind kind) {
    // By default the new name is written as given, with no quoting.
    return newName;
  }

  // where unqualified names look: the data source's current database and schema

  /** The connection settings of the data source; null for none. */
  protected static @Nullable RawConnectionConfig getConnectionConfig(@Nullable DbDataSource dataSource) {
    return SqlImportUtil.getConnectionConfig(dataSource);
  }

  /**
   * The current namespace of the data source (in the database dbName); null where not known (the
   * data sources here keep no current namespace: names look where the import patterns say).
   */
  protected static @Nullable DasNamespace getDefaultNamespace(@Nullable DbDataSource dataSource, @Nullable ObjectName dbName) {
    // Always null here, so callers fall back to getSchemaBaseImports.
    return null;
  }

  public @NotNull TreePattern getBaseImports(@Nullable DbDataSource dataSource, ObjectName @Nullable [] qualification) {
    // The empty pattern imports nothing, so unqualified names find no namespace by default.
    return TreePattern.EMPTY;
  }

  /**
   * The imports where no current namespace is known: the current schema (in the current database
   * where withDatabase is true, else the schema as the top namespace, as MySQL's databases are).
   */
  protected @NotNull TreePattern getSchemaBaseImports(@Nullable DbDataSource dataSource, ObjectName @Nullable [] dsNames, boolean withDatabase) {
    TreePatternNode.Group schema = TreePatternUtils.create(List.of(), ObjectKind.SCHEMA);
    // Without withDatabase the schema pattern itself is the top level under the data source.
    TreePatternNode.Group top = withDatabase ? SqlImportUtil.createPositiveDatabase(dataSource == null, null, schema) : schema;
    return new TreePattern(SqlImportUtil.createDataSources(dsNames, SqlImportUtil.optAr(top)));
  }

  public @NotNull TreePattern applyImplicitImports(ObjectName @Nullable [] qualification, @NotNull TreePattern pattern) {
    return pattern;
  }

  public @NotNull TreePattern forcedContextPattern(@Nullable DbDataSource dataSource, @Nullable SearchPath searchPath) {
    return TreePattern.EMPTY;
  }

  public @NotNull TreePattern srcFilePattern(@Nullable DbDataSource dataSource, @NotNull SearchPath searchPath) {
    return TreePattern.EMPTY;
  }

  protected @NotNull TreePattern createRefPattern(@NotNull TreePattern prev, @NotNull SqlReferenceExpression ref) {
    return prev;
  }

  // the editor's helpers

  public @Nullable SqlExtractVariableHelper getExtractVariableHelper() {
    return null;
  }

  public @Nullable SqlExtractFunctionHelper getExtractFunctionHelper() {
    return null;
  }

  public @Nullable SqlErrorSpecHelper getErrorSpecHelper() {
    return null;
  }

  public @Nullable DFABuildingVisitor createDFAVisitor() {
    return null;
  }

  public @Nullable SqlDateTimeLanguageHelper getDateTimeHelper() {
    return null;
  }

  /** What the editor's Enter closes after a block's opening (BEGIN … END;); null for nothing. */
  protected @Nullable SqlCloseBlockProcessor getEnterHandlerBlockProcessor() {
    return null;
  }
}
