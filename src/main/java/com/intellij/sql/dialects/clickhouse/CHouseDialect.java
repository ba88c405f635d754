/*
 * Defines the ClickHouse SQL dialect: the type names that function signatures may use, the
 * keyword, operator, separator and function tables, and the dialect's own resolve rules. The
 * tables live in LazyData and are built on first use. Resolution first offers the aliases of the
 * enclosing query. It also lets a schema expression earlier in a list qualify a table name,
 * resolves columns through array-of-table types, and turns dotted column names such as n.a and n.b
 * into a synthetic parent column n. Function lookup goes through SuffixedBuiltinFunctions, which
 * derives combinator variants such as sumIf or sumIfArray from aggregate definitions by rewriting
 * their prototypes, and caches each result.
 */
package com.intellij.sql.dialects.clickhouse;

import com.intellij.codeInsight.completion.PrefixMatcher;
import com.intellij.database.Dbms;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.model.PsiColumn;
import com.intellij.database.model.properties.DataTypeFactory;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.database.types.DasType;
import com.intellij.database.util.Case;
import com.intellij.database.util.TreePattern;
import com.intellij.lang.Language;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveState;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiModificationTracker;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.dialects.ReservedEntity;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCommonTokens;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReference;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlRoutineDefinition;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlTypedDefinition;
import com.intellij.sql.psi.impl.SqlArrayType;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlTypeFactory;
import com.intellij.sql.psi.impl.SubtractedSqlTableTypeImpl;
import com.intellij.sql.psi.impl.TableBasedSqlTableTypeImpl;
import com.intellij.sql.symbols.DasSymbolUtil;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ConcurrentFactoryMap;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CHouseDialect extends SqlLanguageDialectEx {
  /**
   * Shared instance that LazyData, SuffixedBuiltinFunctions, the Suffix constants and
   * MyColumnDefinition.getSqlType read, so it is created when this class is initialized and before
   * any of them runs.
   */
  public static final CHouseDialect INSTANCE = new CHouseDialect();

  public CHouseDialect() {
    super("ClickHouse");
  }

  @NotNull
  @Override
  public SqlTypeSystemBase getTypeSystem() {
    return CHouseTypeSystem.INSTANCE;
  }

  /**
   * Registers the names that function definitions may use as parameter or return types, on top of
   * the base dialect's set; the plain ClickHouse names are each registered under their own text.
   */
  @Override
  protected void addTypes(Map<String, SqlFunctionDefinition.Type> myTypes) {
    super.addTypes(myTypes);
    // Three dialect-only pseudo types from Types: one maps to the data type "any" and the other
    // two map to String.
    SqlFunctionDefinition.addSimpleType(myTypes, Types.ANY_NA);
    SqlFunctionDefinition.addSimpleType(myTypes, Types.STRING_OR_TOKEN);
    SqlFunctionDefinition.addSimpleType(myTypes, Types.STRING_OR_SCHEMA);

    SqlFunctionDefinition.addSimpleType(myTypes, "UInt8", "UInt8", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "UInt16", "UInt16", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "UInt32", "UInt32", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "UInt64", "UInt64", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "UInt256", "UInt256", this);

    SqlFunctionDefinition.addSimpleType(myTypes, "Int8", "Int8", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Int16", "Int16", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Int32", "Int32", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Int64", "Int64", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Int128", "Int128", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Int256", "Int256", this);

    SqlFunctionDefinition.addSimpleType(myTypes, "Float32", "Float32", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Float64", "Float64", this);

    SqlFunctionDefinition.addSimpleType(myTypes, "Decimal", "Decimal", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Decimal32", "Decimal32", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Decimal64", "Decimal64", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Decimal128", "Decimal128", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Decimal256", "Decimal256", this);

    SqlFunctionDefinition.addSimpleType(myTypes, "Date", "Date", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "DateTime", "DateTime", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "DateTime64", "DateTime64", this);

    SqlFunctionDefinition.addSimpleType(myTypes, "IntervalSecond", "IntervalSecond", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "IntervalMinute", "IntervalMinute", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "IntervalHour", "IntervalHour", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "IntervalDay", "IntervalDay", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "IntervalWeek", "IntervalWeek", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "IntervalMonth", "IntervalMonth", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "IntervalQuarter", "IntervalQuarter", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "IntervalYear", "IntervalYear", this);

    SqlFunctionDefinition.addSimpleType(myTypes, "String", "String", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "FixedString", "FixedString", this);
    // Array and AggregateFunction are registered through the Types constants, because the Array,
    // ForEach, State and Merge suffixes put these same objects into the prototypes they rewrite.
    SqlFunctionDefinition.addSimpleType(myTypes, Types.ARRAY);
    SqlFunctionDefinition.addSimpleType(myTypes, "Tuple", "Tuple", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Enum", "Enum", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "UUID", "UUID", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Expression", "Expression", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "LowCardinality", "LowCardinality", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "Map", "Map", this);

    SqlFunctionDefinition.addSimpleType(myTypes, "IPv4", "IPv4", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "IPv6", "IPv6", this);

    SqlFunctionDefinition.addSimpleType(myTypes, Types.AGGREGATE_FUNCTION);
  }

  @Override
  @NotNull
  public Dbms getDbms() {
    return Dbms.CLICKHOUSE;
  }

  /**
   * Offers two groups of built-in names. The four virtual columns (_part, _part_index,
   * _sample_factor, _table) are offered whenever the processor expects columns. The objects loaded
   * from fallback.txt are offered only for a reference expression without a qualifier. The method
   * returns false as soon as the processor asks to stop, and true when both loops run to the end.
   */
  @Override
  public boolean processReservedEntitiesWithType(@Nullable String name, @NotNull PsiElement place, boolean resolve, @NotNull SqlScopeProcessor processor) {
    if (processor.isExpected(ObjectKind.COLUMN)) {
      for (ReservedEntity.Typed entity : LazyData.RE_COLUMNS) {
        if (!processReservedEntitiesWithTypeSimple(entity, entity.type, name, place, resolve, processor, true, true)) return false;
      }
    }

    // Only a bare name such as x gets the fallback objects; a qualified a.x skips this loop.
    if (place instanceof SqlReferenceExpression && ((SqlReferenceExpression)place).getQualifierExpression() == null) {
      for (ReservedEntity type : LazyData.ourObjects) {
        if (!processReservedEntitiesWithTypeSimple(type, SqlTypeFactory.REFERENCE, name, place, resolve, processor, true, resolve)) return false;
      }
    }

    return true;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // A token is reserved only if it is a keyword token and its text is found by the provider
    // built from the reserved token class.
    return tokenType instanceof SqlKeywordTokenType && LazyData.ourReservedTokens.fun(tokenType.toString()) != null;
  }

  @Override
  @NotNull
  public BuiltinFunctions getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(@Nullable IElementType tokenType) {
    // A null token type is never supported; any other is supported only if it is in the fixed
    // operator set in LazyData.
    return tokenType != null && LazyData.ourSupportedOperators.contains(tokenType);
  }

  @Override
  @NotNull
  public Set<String> getKeywords() {
    return LazyData.ourKeywords;
  }

  @Override
  @NotNull
  public Set<String> getReservedKeywords() {
    return LazyData.ourReservedKeywords;
  }

  @Override
  @NotNull
  public Set<String> getSystemVariables() {
    return LazyData.ourSystemVars;
  }

  /**
   * When a default namespace exists, the import pattern is built from it with the given names;
   * otherwise the method falls back to the schema-based imports of the base class.
   */
  @NotNull
  public TreePattern getBaseImports(@Nullable DbDataSource dataSource, @Nullable ObjectName[] dsNames) {
    DasNamespace namespace = getDefaultNamespace(dataSource, null);
    if (namespace != null) return SqlDialectImplUtilCore.createObjectPattern(dsNames, namespace);

    return getSchemaBaseImports(dataSource, dsNames, true);
  }

  /**
   * Returns the table type without the columns whose source element is a computed PsiColumn. For
   * columns a, b, c with b computed: i=0 keeps a and moves to 1; b is subtracted, c moves to index
   * 1 and the count drops to 2; i=1 keeps c; the result is a, c.
   */
  public static SqlTableType filterComputedColumns(@NotNull SqlTableType type) {
    SqlTableType resultType = type;
    // removing a column shifts the following ones, so the index only advances when nothing was removed
    for (int i = 0; i < resultType.getColumnCount(); ) {
      PsiElement columnSource = resultType.getSourceColumnElement(i);
      if (columnSource instanceof PsiColumn && SqlImplUtil.isComputedVal((PsiColumn)columnSource)) resultType = SubtractedSqlTableTypeImpl.subtract(resultType,i);
      else i++;
    }
    return resultType;
  }

  @Override
  public boolean allowGlobalTableResolve(@NotNull PsiElement place) {
    // A table name resolves globally only as the right operand of IN, as in x IN t. isOpIn is
    // false for a non-null place anywhere else.
    return isOpIn(place) && !(place.getParent() instanceof SqlReferenceExpression);
  }

  @Override
  @NotNull
  public Set<SqlFunctionDefinition.Location> getExpectedFunctionLocations(@Nullable  SqlExpression expression) {
    // References to table engines, database engines, codecs and index types look functions up only
    // in their own spec location, so an engine name is never matched against ordinary functions.
    // isResolveTargetAccepted accepts routines for these same four kinds.
    SqlReferenceExpression ref = ObjectUtils.tryCast(expression, SqlReferenceExpression.class);
    if (ref != null) {
      ObjectKind kind = ref.getReferenceElementType().getTargetKind();
      if (kind == CHouseElementTypes.Kinds.TABLE_ENGINE) return EnumSet.of(SqlFunctionDefinition.Location.TABLE_ENGINE_SPEC);
      if (kind == CHouseElementTypes.Kinds.DATABASE_ENGINE) return EnumSet.of(SqlFunctionDefinition.Location.DATABASE_ENGINE_SPEC);
      if (kind == CHouseElementTypes.Kinds.CODEC) return EnumSet.of(SqlFunctionDefinition.Location.CODEC_SPEC);
      if (kind == SqlDbElementType.INDEXTYPE) return EnumSet.of(SqlFunctionDefinition.Location.INDEX_TYPE_SPEC);
    }
    return super.getExpectedFunctionLocations(expression);
  }

  @Override
  public boolean isValidRawToken(@NotNull IElementType type, @NotNull CharSequence text) {
    // Validity depends on the text alone, as judged by the ClickHouse lexer; the element type is
    // not consulted.
    return CHouseLexer.isValidRawToken(text);
  }

  @Override
  public boolean supportsJoinUsing() {
    return true;
  }

  @Override
  public boolean isSpecialFunctionReference(@NotNull IElementType elementType) {
    return LazyData.SPECIAL_FUNCTION_REFERENCES.contains(elementType);
  }

  /**
   * A routine defined in the SQL text follows the base rule, and this check comes first so that
   * such definitions never reach the next one. A model routine whose parent is the root object is
   * hidden. Everything else, including a null symbol, is shown.
   */
  @Override
  public boolean shouldHide(@Nullable  DasSymbol symbol, @Nullable PsiElement place) {
    DasObject object = symbol != null ? symbol.getDasObject() : null;
    DasObject parent = object != null ? object.getDasParent() : null;
    if (object instanceof SqlRoutineDefinition) return super.shouldHide(symbol, place);
    if (object instanceof DasRoutine && parent != null && parent.getKind() == ObjectKind.ROOT) return true;
    return false;
  }

  @Override
  public TokenSet getStatementSeparators() {
    return LazyData.ourClosingTokens;
  }

  @Override
  public <T extends Collection<ObjectKind>> T getParentDbTypes(T result, ObjectKind type) {
    // A column is allowed as the parent of a column, which is what the synthetic parent columns
    // made by getParentColumnObjects need.
    T res = super.getParentDbTypes(result, type);
    if (type == ObjectKind.COLUMN) res.add(ObjectKind.COLUMN);
    return res;
  }

  @Override
  public boolean isResolveTargetAccepted(@Nullable DasSymbol symbol,
                                         ObjectKind type,
                                         @NotNull Set<ObjectKind> expectedTypes,
                                         @Nullable PsiElement place,
                                         boolean strict,
                                         boolean isCompletion) {
    // Views, materialized views and dictionaries are accepted wherever a table is expected.
    if (((type == ObjectKind.VIEW ||
          type == ObjectKind.MAT_VIEW ||
          type == CHouseElementTypes.Kinds.DICTIONARY) && expectedTypes.contains(ObjectKind.TABLE))
    ) {
      return true;
    }
    // Local aliases are accepted where columns are expected, which matches processAliases feeding
    // AS expressions into column lookup.
    if (type == SqlDbElementType.LOCAL_ALIAS && expectedTypes.contains(ObjectKind.COLUMN)) return true;
    // Routines are accepted for the four engine, codec and index-type reference kinds, since those
    // references name functions.
    if (type == ObjectKind.ROUTINE && (
      expectedTypes.contains(CHouseElementTypes.Kinds.TABLE_ENGINE) ||
      expectedTypes.contains(CHouseElementTypes.Kinds.DATABASE_ENGINE) ||
      expectedTypes.contains(CHouseElementTypes.Kinds.CODEC) ||
      expectedTypes.contains(SqlDbElementType.INDEXTYPE)
    )) {
      return true;
    }
    return super.isResolveTargetAccepted(symbol, type, expectedTypes, place, strict, isCompletion);
  }

  @Override
  public boolean shouldQuotedTypeReferenceBeChecked(@NotNull String ref) {
    // A quoted type reference whose text is a keyword of this dialect is not checked.
    return !getKeywords().contains(ref);
  }

  @Override
  public boolean shallResolve(@Nullable SqlReferenceExpression o, ObjectKind type) {
    // FORMAT and PARTITION references are never resolved, whatever the base class would decide.
    return type != ObjectKind.FORMAT && type != ObjectKind.PARTITION  && super.shallResolve(o, type);
  }

  /**
   * Tries the aliases of the enclosing query first. If any alias stops the processor, the base
   * lookup never runs.
   */
  @Override
  public boolean processUnqualifiedResolve(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state, @NotNull PsiReference ref) {
    if (!processAliases(processor, state, ref)) return false;
    final PsiElement place = ref.getElement();
    // When tables are being looked up and the reference sits in an expression list, an earlier
    // sibling expression that refers to a schema acts as its qualifier. In the list (s, t), for
    // example, t is looked up inside schema s.
    if (SqlImplUtil.isProcessingOneOf(processor, ObjectKind.TABLE) && ObjectUtils.tryCast(place.getParent(), SqlExpressionList.class) != null) {
      SqlReferenceExpression prevRef = ObjectUtils.tryCast(PsiTreeUtil.getPrevSiblingOfType(place, SqlExpression.class), SqlReferenceExpression.class);
      if (prevRef != null && prevRef.getReferenceElementType().getTargetKind() == ObjectKind.SCHEMA && !SqlImplUtil.processQualifier(prevRef, processor, state, place)) return false;
    }

    return super.processUnqualifiedResolve(processor, state, ref);
  }

  @Override
  public boolean processQualifiedResolve(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state, @NotNull SqlReference ref, @NotNull SqlExpression qualifier) {
    // Only for column lookups: when the qualifier's type is an array, the columns are looked for
    // in the array's element type.
    if (SqlImplUtil.isProcessingOneOf(processor, ObjectKind.COLUMN)) {
      SqlType sqlType = qualifier.getSqlType();
      if (sqlType instanceof SqlArrayType) {
        SqlTableType type = ObjectUtils.tryCast(((SqlArrayType)sqlType).getInnerType(), SqlTableType.class);
        // If the element type is not a table type, true is returned with nothing offered, and the
        // base qualified lookup is skipped.
        return type == null || SqlImplUtil.processDeclarationsInType(type, processor, state, ref.getElement());
      }
    }

    return super.processQualifiedResolve(processor, state, ref, qualifier);
  }

  @Override
  public boolean processTypeExtra(SqlTableType type, SqlScopeProcessor processor, ResolveState state, PsiElement place) {
    // Synthetic parent columns for dotted column names are offered before the base processing. An
    // early false from the processor ends the whole call.
    for (DasSymbol pc : getParentColumnObjects(place.getContainingFile(), type)) {
      if (!processor.execute(pc, state)) return false;
    }

    return super.processTypeExtra(type, processor, state, place);
  }

  /**
   * True when place is the right operand of a binary expression whose operator is IN. It is also
   * true for a null place and false for every other place.
   */
  private static boolean isOpIn(@Nullable PsiElement place) {
    final SqlBinaryExpression exp = place == null ? null : ObjectUtils.tryCast(place.getParent(), SqlBinaryExpression.class);
    if (exp != null && exp.getROperand() == place) return exp.getOpSign() == SqlCommonKeywords.SQL_IN;
    return place == null;
  }

  /**
   * Offers every AS expression of the nearest enclosing query except one that contains the
   * reference itself, so in x + 1 AS x the inner x does not resolve to its own alias. Outside any
   * query it offers nothing and returns true.
   */
  private static boolean processAliases(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state, @NotNull PsiReference ref) {
    final PsiElement place = ref.getElement();

    SqlQueryExpression root = PsiTreeUtil.getContextOfType(place, SqlQueryExpression.class);
    if (root == null) return true;

    for (SqlAsExpression alias : getAliases(root)) {
      if (PsiTreeUtil.isContextAncestor(alias, place, false)) continue;

      if (!processor.execute(alias, state)) return false;
    }
    return true;
  }

  /**
   * Groups the columns whose names contain a dot by the text before the first dot. For columns id,
   * n.a and n.b, the result is one symbol n whose type lists a and b. Types without dotted names,
   * and types that are themselves built by MyAggColumnDefinition, yield an empty list, which stops
   * the grouping from recursing into its own output.
   */
  @NotNull
  public static List<DasSymbol> getParentColumnObjects(@NotNull PsiFile file, @Nullable SqlTableType type) {
    if (type == null || type.getTypeElement() instanceof MyAggColumnDefinition) return Collections.emptyList();
    Map<String, List<PsiElement>> grouped = null;
    for (int c = type.getColumnCount(), i = 0; i < c; ++i) {
      String name = type.getColumnName(i);
      int dotIdx = name.indexOf('.');
      if (dotIdx != -1) {
        if (grouped == null) grouped = new HashMap<>();
        // The source column element is preferred, with the column element as the fallback. Each
        // group keeps the column order of the table type.
        ContainerUtil.getOrCreate(grouped, name.substring(0, dotIdx), () -> new ArrayList<>())
          .add(ObjectUtils.chooseNotNull(type.getSourceColumnElement(i), type.getColumnElement(i)));
      }
    }

    if (grouped == null) return Collections.emptyList();
    List<DasSymbol> res = new ArrayList<>(grouped.size());
    // Per-file cache, cleared on any PSI change, with weak keys and values. Keying by prefix and
    // element list hands back the same MyAggColumnDefinition for the same group across calls, as
    // long as it is still referenced.
    ConcurrentMap<Pair<String, List<PsiElement>>, MyAggColumnDefinition> caches =
      CachedValuesManager.getCachedValue(file, () -> CachedValueProvider.Result.create(ContainerUtil.createConcurrentWeakKeyWeakValueMap(), PsiModificationTracker.MODIFICATION_COUNT));

    for (Map.Entry<String, List<PsiElement>> entry : grouped.entrySet()) {
      // The synthetic column is anchored at the first column of its group, which is where
      // navigation and type lookup start.
      res.add(caches.computeIfAbsent(Pair.create(entry.getKey(), entry.getValue()), (pair) -> new MyAggColumnDefinition(pair.second.get(0), pair.first, pair.second)));
    }

    return res;
  }

  /**
   * True only when the column's type element is a table type element whose first child, three
   * levels down, is the CH_NESTED token. Each step of the chain is null-checked, so a shallower
   * tree gives false.
   */
  public static boolean isNestedType(@NotNull SqlColumnDefinition o1) {
    SqlTypeElement type = PsiTreeUtil.getChildOfType(o1, SqlTypeElement.class);
    if (PsiUtilCore.getElementType(type) != SqlCompositeElementTypes.SQL_TABLE_TYPE_ELEMENT) return false;

    PsiElement name = type.getFirstChild();
    name = name == null ? null : name.getFirstChild();
    name = name == null ? null : name.getFirstChild();
    return PsiUtilCore.getElementType(name) == CHouseTypes.CH_NESTED;
  }

  private static List<SqlAsExpression> getAliases(SqlQueryExpression root) {
    // The alias list is cached on the query and recomputed when that query changes.
    return CachedValuesManager.getCachedValue(root, () -> CachedValueProvider.Result.create(calcAliases(root), root));
  }

  // aliases of this query only: nested queries are not descended into
  @NotNull
  private static List<SqlAsExpression> calcAliases(SqlQueryExpression root) {
    // The filter still runs on every visited node, so an AS expression wrapping a subquery is
    // collected; only the nodes inside the subquery are skipped.
    return SqlImplUtil.sqlTraverser(root)
      .expand(e -> e == root || !(e instanceof SqlQueryExpression))
      .filter(SqlAsExpression.class)
      .toList();
  }

  /**
   * Signature types of this dialect that are not plain type names. ARRAY and AGGREGATE_FUNCTION
   * are also the types that the suffix rewrites put into prototypes.
   */
  static class Types {
    static final SqlFunctionDefinition.Type ANY_NA = new SqlFunctionDefinition.Type("ANY_NA", DataTypeFactory.of("any"));
    static final SqlFunctionDefinition.Type STRING_OR_TOKEN = new SqlFunctionDefinition.Type("StringOrToken", DataTypeFactory.of("String"));
    static final SqlFunctionDefinition.Type STRING_OR_SCHEMA = new SqlFunctionDefinition.Type("StringOrSchema", DataTypeFactory.of("String"));
    static final SqlFunctionDefinition.Type ARRAY = new SqlFunctionDefinition.Type("Array", DataTypeFactory.of("Array"));
    static final SqlFunctionDefinition.Type AGGREGATE_FUNCTION = new SqlFunctionDefinition.Type("AggregateFunction", DataTypeFactory.of("AggregateFunction"));
  }

  /**
   * Fake column named by its constructor argument that stands for a PSI element (its parent). It
   * navigates to that element, takes its language from that element's dialect, and computes its
   * SQL type from that element's symbol each time. It reports itself as not null, with no default,
   * no type element and an unknown DasType.
   */
  private static class MyColumnDefinition extends SqlFileImpl.FakeDefinition implements SqlTypedDefinition {
    MyColumnDefinition(PsiElement parent, String name) {
      super(parent, name);
    }

    @Override
    public @NotNull Dbms getDbms() {
      return Dbms.CLICKHOUSE;
    }

    @Override
    public @NotNull Language getLanguage() {
      return SqlImplUtil.getSqlDialectSafe(getParent());
    }

    @Override
    public @NotNull PsiElement getNavigationElement() {
      return getParent();
    }

    @Override
    public boolean isNameQuoted() {
      return false;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull DataType getDataType() {
      // Goes through getSqlType, so MyAggColumnDefinition's table type also shows up here.
      return getSqlType().getDataType();
    }

    @Override
    public @NotNull DasType getDasType() {
      return DasType.UNKNOWN;
    }

    @Override
    public boolean isNotNull() {
      return true;
    }

    @Override
    public @Nullable String getDefault() {
      return null;
    }

    @Override
    public @Nullable SqlTypeElement getTypeElement() {
      return null;
    }

    @Override
    public @NotNull SqlType getSqlType() {
      PsiElement parent = getParent();
      // Uses the shared INSTANCE's type system. The parent here is the underlying column element,
      // not a containing table.
      return CHouseDialect.INSTANCE.getTypeSystem().getSqlType(null, parent, DasSymbolUtil.getSymbolByPsi(parent));
    }
  }

  /**
   * Synthetic parent column for a dotted-name group. Its SQL type is a table type whose columns
   * are the group members with the prefix and dot removed.
   */
  private static class MyAggColumnDefinition extends MyColumnDefinition {
    private final List<PsiElement> myColumns;

    MyAggColumnDefinition(PsiElement parent, String name, List<PsiElement> columns) {
      super(parent, name);
      myColumns = columns;
    }

    @Override
    public @NotNull SqlType getSqlType() {
      String preName = getName();
      List<MyColumnDefinition> columns = new ArrayList<>(myColumns.size());
      for (PsiElement column : myColumns) {
        // Elements that are not DasObjects get an empty name, which the length check below leaves
        // as it is.
        String name = column instanceof DasObject ? ((DasObject)column).getName() : "";
        // Groups are built from names of the form prefix.rest, so for preName n and name n.a the
        // substring starts at 2 and gives a. A name no longer than the prefix is kept whole.
        String cName = name.length() <= preName.length() ? name : name.substring(preName.length() + 1);
        // The member definition is cached on the column element until any PSI change. Repeated
        // type computations therefore reuse one object per column, and the name it was created
        // with stays until the cache is cleared.
        columns.add(CachedValuesManager.getCachedValue(column, () -> CachedValueProvider.Result.create(new MyColumnDefinition(column, cName), PsiModificationTracker.MODIFICATION_COUNT)));
      }
      // This definition becomes the type element of the table type, which is what the
      // MyAggColumnDefinition check in getParentColumnObjects detects.
      return new TableBasedSqlTableTypeImpl(columns, this);
    }
  }

  /**
   * Holder for the dialect's tables, filled by the static initializer below the first time any
   * field is touched. Because it reads INSTANCE and CHouseTypeSystem.INSTANCE, it has to be
   * initialized after the dialect itself.
   */
  static class LazyData {
    static final TokenClasses ourClasses = new TokenClasses(CHouseTokens.class);
    static final BuiltinFunctions ourFunctionMap = new SuffixedBuiltinFunctions();
    static final Set<String> ourSystemVars;
    static final NullableFunction<String, IElementType> ourReservedTokens;
    static Set<String> ourKeywords;
    static Set<String> ourReservedKeywords;
    static final TokenSet ourClosingTokens;
    static final Set<IElementType> ourSupportedOperators;
    static final List<ReservedEntity> ourObjects;
    static final List<ReservedEntity.Typed> RE_COLUMNS;
    static final TokenSet SPECIAL_FUNCTION_REFERENCES;

    static {
      // Runs first in the initializer, ahead of the registry lookups that read ourClasses.
      SqlLexer.initTokens(ourFunctionMap, ourClasses);
      ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtilCore.loadSystemVars(INSTANCE));
      ourReservedTokens = SqlTokenRegistry.getTokenProvider(ourClasses.reserved);
      ourKeywords = SqlTokenRegistry.getTokens(ourClasses.all);
      ourReservedKeywords = SqlTokenRegistry.getTokens(ourClasses.reserved);
      // The common statement separators plus the ClickHouse delimiter token.
      ourClosingTokens = TokenSet.orSet(SqlCommonTokens.STATEMENT_SEPARATORS, TokenSet.create(CHouseTypes.CH_DELIMITER_TOKEN));
      ourSupportedOperators = Set.of(
        SqlElementTypes.SQL_OP_PLUS, SqlElementTypes.SQL_OP_MINUS, SqlElementTypes.SQL_OP_MUL, SqlElementTypes.SQL_OP_DIV, SqlElementTypes.SQL_OP_NEQ,
        SqlElementTypes.SQL_OP_LE, SqlElementTypes.SQL_OP_LT, SqlElementTypes.SQL_OP_GE, SqlElementTypes.SQL_OP_EQ, SqlElementTypes.SQL_OP_GT,
        SqlElementTypes.SQL_AND, SqlElementTypes.SQL_NOT, SqlElementTypes.SQL_OR, SqlElementTypes.SQL_IS, SqlElementTypes.SQL_LIKE, SqlElementTypes.SQL_COLLATE, SqlElementTypes.SQL_IN,
        SqlElementTypes.SQL_OP_LOGICAL_AND, SqlElementTypes.SQL_OP_BITWISE_AND, SqlElementTypes.SQL_OP_INVERT, SqlElementTypes.SQL_OP_BITWISE_OR, SqlElementTypes.SQL_OP_LOGICAL_OR, SqlElementTypes.SQL_OP_BITWISE_XOR,
        SqlElementTypes.SQL_OP_NULLSAFE_EQ, SqlElementTypes.SQL_OP_LEFT_SHIFT, SqlElementTypes.SQL_OP_RIGHT_SHIFT, SqlElementTypes.SQL_OP_MODULO, SqlElementTypes.SQL_OP_NEQ2, SqlElementTypes.SQL_OP_NOT2, SqlElementTypes.SQL_OP_ASSIGN, CHouseOptionalKeywords.CH_SOUNDS);
      // Objects read from the fallback.txt resource. processReservedEntitiesWithType offers them
      // only to unqualified references.
      ourObjects = SqlDialectImplUtilCore.loadObjects(INSTANCE, "fallback.txt");

      // The four virtual columns, with string, integer and real types taken from the ClickHouse
      // type system.
      RE_COLUMNS = Arrays.asList(
          new ReservedEntity.Typed(Dbms.CLICKHOUSE, "_part", ObjectKind.COLUMN, CHouseTypeSystem.INSTANCE.stringType()),
          new ReservedEntity.Typed(Dbms.CLICKHOUSE, "_part_index", ObjectKind.COLUMN, CHouseTypeSystem.INSTANCE.integerType()),
          new ReservedEntity.Typed(Dbms.CLICKHOUSE, "_sample_factor", ObjectKind.COLUMN, CHouseTypeSystem.INSTANCE.realType()),
          new ReservedEntity.Typed(Dbms.CLICKHOUSE, "_table", ObjectKind.COLUMN, CHouseTypeSystem.INSTANCE.stringType())
      );
      SPECIAL_FUNCTION_REFERENCES = TokenSet.create(
        CHouseElementTypes.Extra.CH_TABLE_ENGINE_REFERENCE,
        CHouseElementTypes.Extra.CH_DATABASE_ENGINE_REFERENCE,
        CHouseElementTypes.Extra.CH_CODEC_REFERENCE,
        CHouseElementTypes.Extra.CH_INDEX_TYPE_REFERENCE
      );
    }
  }

  /**
   * Function table layered over the loaded definitions. A lookup tries the exact name first, then
   * the lower-cased name for definitions marked insensitive, and then strips combinator suffixes
   * off aggregate names.
   */
  private static class SuffixedBuiltinFunctions implements BuiltinFunctions {
    /**
     * Definitions loaded for INSTANCE. Every lookup in this class ends here.
     */
    private final BuiltinFunctions myDelegate = SqlFunctionsUtil.loadFunctionDefinition(INSTANCE);

    /**
     * Combinator suffixes. Each constant's name is the text matched at the end of a function name,
     * and its modifyProto rewrites every prototype of the base aggregate. find tries the constants
     * in declaration order.
     */
    enum Suffix {
      /**
       * Appends a comma and a cond parameter. sum(x) becomes sumIf(x, cond). When the last
       * parameter is greedy, the two are wrapped in a trailing optional sequence instead.
       */
      If {
        @Override
        protected SqlFunctionDefinition.Prototype modifyProto(SqlFunctionDefinition.Prototype p) {
          SqlFunctionDefinition.Parameter[] oldParams = p.getParams();
          // a greedy last parameter would swallow the condition, so the extra arguments go into an optional block
          boolean broken = oldParams.length != 0 && isGreedy(oldParams[oldParams.length - 1]);
          // The array grows by one slot for the wrapping block, or by two for the comma and the
          // condition themselves.
          SqlFunctionDefinition.Parameter[] params = new SqlFunctionDefinition.Parameter[oldParams.length + (broken ? 1 : 2)];
          System.arraycopy(oldParams, 0, params, 0, oldParams.length);
          // In the plain case argSeq is params itself, so the next two lines fill its last two
          // slots in place.
          SqlFunctionDefinition.Parameter[] argSeq = broken ? new SqlFunctionDefinition.Parameter[2] : params;
          argSeq[argSeq.length - 2] = COMMA.copyWithPrototype(p.getPrototypeId());
          argSeq[argSeq.length - 1] = COND.copyWithPrototype(p.getPrototypeId());
          if (broken) {
            params[params.length - 1] = new SqlFunctionDefinition.ParameterBlock(
              p.getPrototypeId(),
              SqlFunctionDefinition.ParameterBlockType.OPTIONAL_SEQUENCE,
              argSeq,
              false);
          }
          return new SqlFunctionDefinition.Prototype(null, p.getReturnType(), p.getPrototypeId(), p.getHeadBlock(), params, p.getAttributes());
        }

        // A parameter counts as greedy if it repeats or is an optional sequence. It also counts if
        // it is a block other than a choice whose last parameter is greedy, and an empty block
        // counts as greedy. Choice blocks and simple parameters that do not repeat are not greedy.
        private boolean isGreedy(SqlFunctionDefinition.Parameter param) {
          if (param.isMany()) return true;
          SqlFunctionDefinition.ParameterBlock block = ObjectUtils.tryCast(param, SqlFunctionDefinition.ParameterBlock.class);
          if (block == null || block.getBlockType() == SqlFunctionDefinition.ParameterBlockType.CHOICE) return false;
          if (block.getBlockType() == SqlFunctionDefinition.ParameterBlockType.OPTIONAL_SEQUENCE) return true;
          SqlFunctionDefinition.Parameter[] params = block.getParams();
          return params.length == 0 || isGreedy(params[params.length - 1]);
        }
      },
      /**
       * Turns every simple parameter, including those inside blocks, into an Array parameter with
       * the same name and repetition. A return type that depends on a parameter becomes ANY,
       * because those parameters are now arrays.
       */
      Array {
        @Override
        protected SqlFunctionDefinition.Prototype modifyProto(SqlFunctionDefinition.Prototype p) {
          SqlFunctionDefinition.Parameter[] params = makeArrayParams(p.getParams());
          SqlFunctionDefinition.Type ret = p.getReturnType();
          if (ret instanceof SqlFunctionDefinition.ParamType) ret = SqlFunctionDefinition.ANY;
          return new SqlFunctionDefinition.Prototype(null, ret, p.getPrototypeId(), p.getHeadBlock(), params, p.getAttributes());
        }
      },
      /**
       * Keeps the parameters and returns AggregateFunction, the type that the Merge variant takes.
       */
      State {
        @Override
        protected SqlFunctionDefinition.Prototype modifyProto(SqlFunctionDefinition.Prototype p) {
          return new SqlFunctionDefinition.Prototype(null, Types.AGGREGATE_FUNCTION, p.getPrototypeId(), p.getHeadBlock(), p.getParams(), p.getAttributes());
        }
      },
      /**
       * Replaces all parameters with a single AggregateFunction state. A return type that depends
       * on a parameter becomes ANY, because the original parameters are gone.
       */
      Merge {
        @Override
        protected SqlFunctionDefinition.Prototype modifyProto(SqlFunctionDefinition.Prototype p) {
          SqlFunctionDefinition.Type ret = p.getReturnType();
          if (ret instanceof SqlFunctionDefinition.ParamType) ret = SqlFunctionDefinition.ANY;
          return new SqlFunctionDefinition.Prototype(null, ret, p.getPrototypeId(), p.getHeadBlock(),
                                                     new SqlFunctionDefinition.Parameter[]{STATE.copyWithPrototype(p.getPrototypeId())},
                                                     p.getAttributes());
        }
      },
      /**
       * Array parameters as in Array, with an Array return type.
       */
      ForEach {
        @Override
        protected SqlFunctionDefinition.Prototype modifyProto(SqlFunctionDefinition.Prototype p) {
          SqlFunctionDefinition.Parameter[] params = makeArrayParams(p.getParams());
          return new SqlFunctionDefinition.Prototype(null, Types.ARRAY, p.getPrototypeId(), p.getHeadBlock(), params, p.getAttributes());
        }
      };

      /**
       * These shared parameters use prototype id 0 and are copied with the real prototype id at
       * every use.
       */
      private static final SqlFunctionDefinition.Parameter COMMA = new SqlFunctionDefinition.SyntaxParameter(0, ",");
      private static final SqlFunctionDefinition.Parameter COND = new SqlFunctionDefinition.SimpleParameter(0, "cond", INSTANCE.getBuiltInTypes().get("B"), false);
      private static final SqlFunctionDefinition.Parameter STATE = new SqlFunctionDefinition.SimpleParameter(0, "state", Types.AGGREGATE_FUNCTION, false);

      /**
       * The name must be strictly longer than the suffix and end with it, case-sensitively, so a
       * bare If does not match.
       */
      boolean at(String s) {
        return name().length() < s.length() && s.endsWith(name());
      }

      String trim(String s) {
        return s.substring(0, s.length() - name().length());
      }

      /**
       * One cache per suffix, keyed by base definition, with soft values, so a rewritten
       * definition may be rebuilt after memory pressure.
       */
      private final Map<SqlFunctionDefinition, SqlFunctionDefinition> myCache = ConcurrentFactoryMap.create(this::modifyDef, ContainerUtil::createConcurrentSoftValueMap);

      SqlFunctionDefinition modify(SqlFunctionDefinition def) {
        return myCache.get(def);
      }

      private SqlFunctionDefinition modifyDef(SqlFunctionDefinition def) {
        SqlFunctionDefinition.Prototype[] protos = def.getPrototypes();
        List<SqlFunctionDefinition.Prototype> newProtos = new ArrayList<>(protos.length);
        for (SqlFunctionDefinition.Prototype proto : protos) {
          newProtos.add(modifyProto(proto));
        }
        // The new name is the base name plus the suffix, for example sum gives sumIf. The alias,
        // dialect attributes and DBMS are kept.
        return new SqlFunctionDefinition(def.getName() + name(), def.getAliasedFunction(), def.getDialectAttrs(), newProtos, def.getDbms());
      }

      protected abstract SqlFunctionDefinition.Prototype modifyProto(SqlFunctionDefinition.Prototype p);

      private static @NotNull SqlFunctionDefinition.Parameter[] makeArrayParams(SqlFunctionDefinition.Parameter[] oldParams) {
        SqlFunctionDefinition.Parameter[] params = new SqlFunctionDefinition.Parameter[oldParams.length];
        for (int i = 0; i < oldParams.length; ++i) {
          SqlFunctionDefinition.Parameter param = oldParams[i];
          params[i] = makeArrayParams(param);
        }
        return params;
      }

      /**
       * Blocks are rewritten recursively. Syntax parameters and any other kind are returned
       * unchanged.
       */
      private static SqlFunctionDefinition.Parameter makeArrayParams(SqlFunctionDefinition.Parameter p) {
        if (p instanceof SqlFunctionDefinition.SimpleParameter) return new SqlFunctionDefinition.SimpleParameter(p.getPrototypeId(), ((SqlFunctionDefinition.SimpleParameter)p).getName(), Types.ARRAY, p.isMany());
        if (p instanceof SqlFunctionDefinition.ParameterBlock) {
          return new SqlFunctionDefinition.ParameterBlock(
            p.getPrototypeId(),
            ((SqlFunctionDefinition.ParameterBlock)p).getBlockType(),
            makeArrayParams(((SqlFunctionDefinition.ParameterBlock)p).getParams()),
            p.isMany());
        }
        return p;
      }

      @Nullable
      static Suffix find(@NotNull String s) {
        for (Suffix suffix : values()) {
          if (suffix.at(s)) return suffix;
        }
        return null;
      }
    }

    @Override
    public @Nullable SqlFunctionDefinition get(@Nullable String name) {
      SqlFunctionDefinition def = getImpl(name);
      // The suffix path is tried only when neither the exact nor the insensitive lookup found
      // anything.
      return def == null && name != null ? getSuffixed(name) : def;
    }

    /**
     * Handles chained combinators by recursion. For sumIfArray, Array strips the name to sumIf;
     * sumIf is not loaded, so the recursion turns sum into sumIf, and Array then rewrites that
     * into sumIfArray. A loaded base that is not marked aggregate gives null. Stripped names go
     * straight to the delegate, without the insensitive fallback.
     */
    private @Nullable SqlFunctionDefinition getSuffixed(@NotNull String name) {
      Suffix suffix = Suffix.find(name);
      if (suffix == null) return null;

      name = suffix.trim(name);
      SqlFunctionDefinition def = myDelegate.get(name);
      if (def != null && !"true".equals(def.getDialectAttribute("aggregate"))) return null;

      if (def == null) def = getSuffixed(name);
      return def == null ? null : suffix.modify(def);
    }

    @Override
    public boolean contains(@Nullable String name) {
      // Answers the same question as get without building definitions. It strips suffixes until a
      // loaded name appears and then reports whether that name is marked aggregate; for sumIfArray
      // it reaches sum. A name with no matching suffix gives false.
      if (getImpl(name) != null) return true;

      while (name != null) {
        Suffix suffix = Suffix.find(name);
        if (suffix == null) return false;

        name = suffix.trim(name);
        SqlFunctionDefinition def = myDelegate.get(name);
        if (def != null) return "true".equals(def.getDialectAttribute("aggregate"));
      }

      return false;
    }

    /**
     * An exact match wins. Otherwise the lower-cased name is accepted only if its definition is
     * marked insensitive, so COUNT finds count only when count carries that attribute.
     */
    private @Nullable SqlFunctionDefinition getImpl(@Nullable String name) {
      SqlFunctionDefinition def = myDelegate.get(name);
      if (def == null && name != null) {
        def = myDelegate.get(Case.LOWER.apply(name));
        return def != null && "true".equals(def.getDialectAttribute("insensitive")) ? def : null;
      }
      return def;
    }

    @Override
    public @NotNull Iterable<SqlFunctionDefinition> byMatcher(@NotNull PrefixMatcher matcher) {
      return myDelegate.byMatcher(matcher);
    }

    @Override
    public @NotNull Collection<SqlFunctionDefinition> forTokens() {
      return myDelegate.forTokens();
    }

    @Override
    public @Nullable BuiltinFunctions typeMethods(@NotNull String typeName, boolean forInstance) {
      return myDelegate.typeMethods(typeName, forInstance);
    }
  }
}
