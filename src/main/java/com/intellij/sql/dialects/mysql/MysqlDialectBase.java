/*
 * Gives the MySQL dialect its rules on top of SqlLanguageDialectEx: extra type names, the
 * operators it accepts, system and user variables, statement separators, identifier length limits
 * and the templates the Enter key uses to close blocks. Name resolution takes three routes:
 * reserved entities add the result columns of SHOW statements, unqualified references to user
 * variables resolve against one chosen assignment per variable name in the file, and routines tied
 * to a shared library accept any arguments. Values that all dialects share live in the static
 * holder LazyData, which is built from MysqlDialect.INSTANCE. The table of SHOW columns lives in
 * LazyInstanceData, built once per dialect instance because each column records this dialect's
 * DBMS.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbRoutine;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.Version;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveState;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.CachedValueProvider;
import com.intellij.psi.util.CachedValuesManager;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.dataFlow.SqlErrorSpecHelper;
import com.intellij.sql.dialects.ReservedEntity;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.dateTime.SqlDateTimeLanguageHelper;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.mysql.dataFlow.MysqlErrorSpecHelper;
import com.intellij.sql.dialects.mysql.psi.MysqlDelimiterStatementImpl;
import com.intellij.sql.dialects.mysql.psi.MysqlShowStatementImpl;
import com.intellij.sql.dialects.mysql.refactoring.MysqlExtractFunctionHelper;
import com.intellij.sql.dialects.mysql.refactoring.MysqlExtractVariableHelper;
import com.intellij.sql.editor.SqlCloseBlockProcessor;
import com.intellij.sql.editor.SqlCloseBlockProcessorImpl;
import com.intellij.sql.editor.SubstitutionDescriptorImpl;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCommonTokens;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateProcedureStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlFile;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlRoutineDefinition;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlSetAssignment;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlColumnDefinitionImpl;
import com.intellij.sql.psi.impl.SqlFileImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;
import com.intellij.sql.symbols.DasSymbolUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.sql.dialects.mysql.MysqlOptionalKeywords.MYSQL_SOUNDS;
import static com.intellij.sql.dialects.mysql.MysqlReservedKeywords.MYSQL_BINARY;
import static com.intellij.sql.dialects.mysql.MysqlReservedKeywords.MYSQL_CHARACTER;
import static com.intellij.sql.dialects.mysql.MysqlReservedKeywords.MYSQL_DIV;
import static com.intellij.sql.dialects.mysql.MysqlReservedKeywords.MYSQL_MOD;
import static com.intellij.sql.dialects.mysql.MysqlReservedKeywords.MYSQL_REGEXP;
import static com.intellij.sql.dialects.mysql.MysqlReservedKeywords.MYSQL_REPEAT;
import static com.intellij.sql.dialects.mysql.MysqlReservedKeywords.MYSQL_RLIKE;
import static com.intellij.sql.dialects.mysql.MysqlReservedKeywords.MYSQL_WHILE;
import static com.intellij.sql.dialects.mysql.MysqlReservedKeywords.MYSQL_XOR;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_COLUMNS;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_DO;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_EVENTS;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_FULL;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_FUNCTION;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_OPEN;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_SONAME;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_STATUS;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_TABLES;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_TRIGGERS;
import static com.intellij.sql.dialects.mysql.MysqlTypes.MYSQL_VARIABLES;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_AND;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_BEGIN;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_COLLATE;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_COLLATION;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_END;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_IF;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_IN;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_IS;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_LIKE;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_LOOP;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_NOT;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_OR;
import static com.intellij.sql.psi.SqlCommonKeywords.SQL_THEN;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_ASSIGN;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_BITWISE_AND;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_BITWISE_OR;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_BITWISE_XOR;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_DIV;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_EQ;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_GE;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_GT;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_INVERT;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_LE;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_LEFT_SHIFT;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_LOGICAL_AND;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_LOGICAL_OR;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_LT;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_MINUS;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_MODULO;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_MUL;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_NEQ;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_NEQ2;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_NOT2;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_NULLSAFE_EQ;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_PLUS;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_OP_RIGHT_SHIFT;
import static com.intellij.sql.psi.SqlCommonTokens.SQL_SEMICOLON;
import static com.intellij.sql.psi.SqlCommonTokens.STATEMENT_SEPARATORS;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_BLOCK_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_IF_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_LOOP_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_NUMERIC_LITERAL;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_REPEAT_LOOP_STATEMENT;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_STRING_LITERAL;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_THEN_CLAUSE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_WHILE_LOOP_STATEMENT;
import static com.intellij.sql.psi.SqlTokens.MYSQL_DELIMITER_TOKEN;

public abstract class MysqlDialectBase extends SqlLanguageDialectEx {
  /**
   * atomicLazy computes the table once on first use, even when several threads ask at the same
   * time. It is a per-instance field, not a static one, because col() reads getDbms() from this
   * instance. Only processReservedEntitiesWithType reads it, so the large map is built only when a
   * SHOW statement asks for columns.
   */
  private final NotNullLazyValue<LazyInstanceData> myInstanceData = NotNullLazyValue.atomicLazy(() -> new LazyInstanceData());

  public MysqlDialectBase(String id) {
    super(id);
  }

  @Override
  protected void addTypes(Map<String, SqlFunctionDefinition.Type> myTypes) {
    // The base types are registered first, so the spatial and JSON names below are added next to
    // them in the same map.
    super.addTypes(myTypes);

    SqlFunctionDefinition.addSimpleType(myTypes, "Geometry", "geometry", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "JSON", "json", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "Point", "point", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "Curve", "curve", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "LineString", "linestring", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "Line", "line", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "LinearRing", "linearring", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "Surface", "surface", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "Polygon", "polygon", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "GeometryCollection", "geometrycollection", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "MultiPoint", "multipoint", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "MultiCurve", "multicurve", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "MultiLineString", "Multilinestring", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "MultiSurface", "multisurface", this); //NON-NLS
    SqlFunctionDefinition.addSimpleType(myTypes, "MultiPolygon", "multipolygon", this); //NON-NLS
  }

  @Override
  public boolean isOperatorSupported(@Nullable IElementType tokenType) {
    // The null check has to come first: a set made by Set.of throws NullPointerException when
    // asked whether it contains null, so a null token type must return false before contains runs.
    return tokenType != null && LazyData.ourSupportedOperators.contains(tokenType);
  }

  @Override
  public @NotNull Set<String> getSystemVariables() {
    // The set is loaded once from MysqlDialect.INSTANCE, not from this object, so every subclass
    // returns the same unmodifiable set.
    return LazyData.ourSystemVars;
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String name,
                                                 @NotNull PsiElement place,
                                                 boolean resolve,
                                                 @NotNull SqlScopeProcessor processor) {
    // Each step can end the search by returning false. Dual entities are offered first, then SHOW
    // columns, then the base class's entities, so earlier candidates are seen first.
    if (!processReservedEntitiesWithTypeDual(name, place, resolve, processor)) return false;

    // Only the nearest enclosing statement counts. SHOW columns are offered only when that
    // statement is itself a SHOW statement.
    SqlStatement stmt = PsiTreeUtil.getParentOfType(place, SqlStatement.class);
    if (stmt instanceof MysqlShowStatementImpl) {
      Pair<IElementType, IElementType> type = ((MysqlShowStatementImpl)stmt).getShowType();

      // The lookup uses Pair equality, with null as a real part of the key. A show type of
      // (MYSQL_COLUMNS, null) finds five columns (Field, Type, Null, Default, Extra), while
      // (MYSQL_FULL, MYSQL_COLUMNS) finds nine. Any pair not in the table gives null, and no
      // columns are added.
      ReservedEntity.Typed[] cols = myInstanceData.getValue().myShowColumnsByType.get(type);
      if (cols != null) {
        for (ReservedEntity.Typed col : cols) {
          if (!processReservedEntitiesWithTypeSimple(col, col.type, name, place, resolve, processor, true, false)) return false;
        }
      }
    }

    return super.processReservedEntitiesWithType(name, place, resolve, processor);
  }

  /**
   * The limit is chosen by the kind of object the identifier names. An unknown kind gets
   * Integer.MAX_VALUE, so it is never flagged. A local alias gets 256, a user or role gets 32, and
   * every other kind gets 64. For example, a column name of 70 characters is over its limit of 64.
   */
  public int getMaxIdentifierLength(@NotNull SqlIdentifier identifier, Version version) {
    ObjectKind kind = SqlImplUtil.getIdentifierKind(identifier);
    return kind == null ? Integer.MAX_VALUE :
           kind == SqlDbElementType.LOCAL_ALIAS ? 256 :
           kind == ObjectKind.USER || kind == ObjectKind.ROLE ? 32 :
           64;
  }

  public @NotNull TreePattern getBaseImports(@Nullable DbDataSource dataSource, ObjectName @Nullable [] dsNames) {
    // When a default namespace can be found, imports are scoped to that namespace alone. Otherwise
    // the schema-level pattern is built, with the flag set to false.
    DasNamespace namespace = getDefaultNamespace(dataSource, null);
    if (namespace != null) return SqlDialectImplUtilCore.createObjectPattern(dsNames, namespace);
    return getSchemaBaseImports(dataSource, dsNames, false);
  }

  @Override
  public boolean isVariablePrefix(@Nullable String prefix) {
    // Only "@" and "@@" count. Null or any other prefix gives false, because equals is called on
    // the literal.
    return "@".equals(prefix) || "@@".equals(prefix);
  }

  @Override
  public TokenSet getStatementSeparators() {
    // MYSQL_DELIMITER_TOKEN is added to the usual separators, so a statement ended by a custom
    // DELIMITER string is treated as closed, just like one ended by a semicolon.
    return LazyData.ourClosingTokens;
  }

  @Override
  public boolean isAutoIncrementColumn(@NotNull DasColumn column) {
    boolean autoInc = super.isAutoIncrementColumn(column);
    // The "serial" fallback runs only if the base check said no, and only if the column is not a
    // column definition backed by a green stub. A stub-backed definition keeps the base result.
    if (!autoInc && (!(column instanceof SqlColumnDefinitionImpl) || ((SqlColumnDefinitionImpl)column).getGreenStub() == null)) {
      String type = column.getDataType().getSpecification();
      // The comparison ignores case, so a column declared as SERIAL or serial counts as
      // auto-increment. Any other type specification returns false here.
      return StringUtil.equalsIgnoreCase(type, "serial"); //NON-NLS
    }
    return autoInc;
  }

  @Override
  public @NotNull String getDelimiterAt(@NotNull SqlFile file, int offset) {
    String result = null;

    // At offset 0 nothing can come before, so the backward search is skipped.
    if (offset > 0) {
      // Statements are read from the offset toward the start of the file. The nearest DELIMITER
      // statement that has a delimiter set wins. A DELIMITER statement without a value is passed
      // over, and the search goes on to earlier ones.
      for (MysqlDelimiterStatementImpl delimiter : SqlImplUtil.iterateStatementsBackward(file, offset).filter(MysqlDelimiterStatementImpl.class)) {
        if (delimiter.getDelimiter() != null) {
          result = delimiter.getDelimiter();
          break;
        }
      }
    }

    // If no earlier DELIMITER statement set a value, the base dialect's default delimiter is used.
    if (result == null) return super.getDelimiterAt(file, offset);
    else return result;
  }

  public boolean shouldQuotedTypeReferenceBeChecked(@NotNull String ref) {
    // A quoted name that matches one of the dialect's keywords exactly is left unchecked. Any
    // other quoted type reference is checked.
    return !getKeywords().contains(ref);
  }

  @Override
  public boolean supportsSql92CharSetSpecFor(@NotNull IElementType element) {
    // A SQL-92 character set prefix is accepted only before a string literal, a numeric literal or
    // a parameter reference. Any other element type returns false.
    return element == SQL_STRING_LITERAL || element == SQL_NUMERIC_LITERAL || element == SQL_PARAMETER_REFERENCE;
  }

  public @NotNull Collection<ObjectKind> getMajorChildKinds() {
    // Triggers are the only major child kind. The list is a shared singletonList and cannot be
    // changed.
    return LazyData.MAJOR_CHILD_KINDS;
  }

  @Override
  public boolean processUnqualifiedResolve(@NotNull SqlScopeProcessor processor, @NotNull ResolveState state, @NotNull PsiReference ref) {
    // Global user variables are fed in only when the processor expects user variables. Other
    // lookups go straight to the base class.
    if (processor.isExpected(MysqlElementTypes.Extra.USER_VARIABLE)) {
      PsiFile file = ref.getElement().getContainingFile();
      // The original file is preferred when there is one, so a working copy of the file sees the
      // variables of the file it came from. A reference with no containing file gives null, and
      // that branch is skipped.
      file = file == null ? null : ObjectUtils.<PsiFile>chooseNotNull(file.getOriginalFile(), file);

      SqlFileImpl sqlFile = ObjectUtils.tryCast(file, SqlFileImpl.class);
      if (sqlFile != null) {
        // Each variable comes from the cached per-file list, which holds one chosen reference per
        // name. It is passed to the processor as an inline symbol, and the loop stops as soon as
        // the processor returns false.
        for (SqlReferenceExpression expression : getGlobalVariables(sqlFile)) {
          if (!processor.execute(DasSymbolUtil.getInlineSymbol(expression.getReference()), state)) {
            return false;
          }
        }
      }

      // A lookup for a given name that expects user variables but not SqlDbElementType.ANY ends
      // here with false, so the base class never resolves it. A lookup with no name, or one that
      // expects ANY, goes on to the base class.
      if (processor.getReferenceName() != null && !processor.isExpected(SqlDbElementType.ANY)) return false;
    }

    return super.processUnqualifiedResolve(processor, state, ref);
  }

  public boolean supportsJoinUsing() {
    return true;
  }

  public boolean supportsNaturalJoin() {
    return true;
  }

  @Override
  protected boolean checkArgumentMatch(@NotNull DasRoutine routine, @NotNull SqlFunctionCallExpression call) {
    // routines loaded from a shared library (SONAME) accept any arguments
    Object target = routine;
    // A routine from the database model is swapped for its delegate, so that a PSI routine
    // definition behind it can be checked for a SONAME clause.
    if (target instanceof DbRoutine) target = ((DbRoutine)target).getDelegate();

    // The SONAME check looks only at direct SQL children of the definition. If any child has the
    // MYSQL_SONAME element type, any argument list matches. Otherwise the base argument check
    // decides.
    if (target instanceof SqlRoutineDefinition &&
        SqlImplUtil.sqlChildren((SqlRoutineDefinition)target).filter(e -> PsiUtilCore.getElementType(e) == MYSQL_SONAME).isNotEmpty()) {
      return true;
    }
    return super.checkArgumentMatch(routine, call);
  }

  public @Nullable SqlExtractVariableHelper getExtractVariableHelper() {
    // Each call builds a new helper bound to this dialect. The other helpers below return shared
    // INSTANCE objects.
    return new MysqlExtractVariableHelper(this);
  }

  public @Nullable SqlExtractFunctionHelper getExtractFunctionHelper() {
    return MysqlExtractFunctionHelper.INSTANCE;
  }

  public @NotNull SqlErrorSpecHelper getErrorSpecHelper() {
    return MysqlErrorSpecHelper.INSTANCE;
  }

  public @NotNull SqlDateTimeLanguageHelper getDateTimeHelper() {
    return MysqlDateTimeLanguageHelper.INSTANCE;
  }

  protected @Nullable SqlCloseBlockProcessor getEnterHandlerBlockProcessor() {
    // Five templates are made: BEGIN, LOOP, THEN/IF, WHILE ... DO and REPEAT. Each one lists the
    // tokens or elements that open a block and the text to insert to close it. Its tail check
    // describes a closing that is already there: a required END, the matching keyword where there
    // is one, an optional label back-reference, and then an optional semicolon or custom delimiter
    // token. For example, typing Enter after "loop" with no "end loop" after it leads to the "end
    // loop" text being offered.
    return
      new SqlCloseBlockProcessorImpl(
        new SubstitutionDescriptorImpl.DelimiterAware(new IElementType[]{SQL_BEGIN, SQL_BLOCK_STATEMENT}, "", "end", 1,
          new SubstitutionDescriptorImpl.TailCheck[]{SubstitutionDescriptorImpl.TailCheck.builder().man(SQL_END).opt(SQL_LABEL_BACK_REFERENCE).opt(SQL_SEMICOLON, MYSQL_DELIMITER_TOKEN).build()}),
        new SubstitutionDescriptorImpl.DelimiterAware(new IElementType[]{SQL_LOOP, SQL_LOOP_STATEMENT}, "", "end loop", 1,
          new SubstitutionDescriptorImpl.TailCheck[]{SubstitutionDescriptorImpl.TailCheck.builder().man(SQL_END).man(SQL_LOOP).opt(SQL_LABEL_BACK_REFERENCE).opt(SQL_SEMICOLON, MYSQL_DELIMITER_TOKEN).build()}),
        new SubstitutionDescriptorImpl.DelimiterAware(new IElementType[]{SQL_THEN, SQL_THEN_CLAUSE, SQL_IF_STATEMENT}, "", "end if", 2,
          new SubstitutionDescriptorImpl.TailCheck[]{SubstitutionDescriptorImpl.TailCheck.builder().man(SQL_END).man(SQL_IF).opt(SQL_SEMICOLON, MYSQL_DELIMITER_TOKEN).build()}),
        new SubstitutionDescriptorImpl.DelimiterAware(new IElementType[]{MYSQL_DO, SQL_WHILE_LOOP_STATEMENT}, "", "end while", 1,
          new SubstitutionDescriptorImpl.TailCheck[]{SubstitutionDescriptorImpl.TailCheck.builder().man(SQL_END).man(MYSQL_WHILE).opt(SQL_LABEL_BACK_REFERENCE).opt(SQL_SEMICOLON, MYSQL_DELIMITER_TOKEN).build()}),
        new SubstitutionDescriptorImpl.DelimiterAware(new IElementType[]{MYSQL_REPEAT, SQL_REPEAT_LOOP_STATEMENT}, "", "until  end repeat", 1,
          new SubstitutionDescriptorImpl.TailCheck[]{SubstitutionDescriptorImpl.TailCheck.builder().man(SQL_END).man(MYSQL_REPEAT).opt(SQL_LABEL_BACK_REFERENCE).opt(SQL_SEMICOLON, MYSQL_DELIMITER_TOKEN).build()}))
    ;
  }

  /**
   * A static holder whose fields are set up the first time the class is used, an initialization
   * the JVM makes thread-safe. Every value comes from MysqlDialect.INSTANCE, so all subclasses
   * share the same data.
   */
  static final class LazyData {
    static final @NotNull MysqlDialectBase INSTANCE = MysqlDialect.INSTANCE;
    /**
     * The loaded set is wrapped as unmodifiable, because getSystemVariables hands the same object
     * to every caller.
     */
    static final @NotNull Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtilCore.loadSystemVars(INSTANCE));
    /**
     * This adds MYSQL_DELIMITER_TOKEN to the standard separators. getStatementSeparators returns
     * the result.
     */
    static final @NotNull TokenSet ourClosingTokens = TokenSet.orSet(STATEMENT_SEPARATORS, TokenSet.create(MYSQL_DELIMITER_TOKEN));
    /**
     * Set.of throws IllegalArgumentException on duplicate elements. Listing an operator twice here
     * would make this class fail to initialize.
     */
    static final @NotNull Set<IElementType> ourSupportedOperators = Set.of(
      SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_MUL, SQL_OP_DIV, SQL_OP_NEQ, SQL_OP_LE, SQL_OP_LT, SQL_OP_GE, SQL_OP_EQ, SQL_OP_GT,
      SQL_AND, SQL_NOT, SQL_OR, SQL_IS, SQL_LIKE, SQL_COLLATE, SQL_IN, SQL_OP_LOGICAL_AND, SQL_OP_BITWISE_AND, SQL_OP_INVERT,
      SQL_OP_BITWISE_OR, SQL_OP_LOGICAL_OR, SQL_OP_BITWISE_XOR, SQL_OP_NULLSAFE_EQ, SQL_OP_LEFT_SHIFT, SQL_OP_RIGHT_SHIFT, SQL_OP_MODULO,
      SQL_OP_NEQ2, SQL_OP_NOT2, SQL_OP_ASSIGN, MYSQL_REGEXP, MYSQL_RLIKE, MYSQL_SOUNDS, MYSQL_DIV, MYSQL_MOD, MYSQL_XOR, MYSQL_BINARY
    );
    private static final Collection<ObjectKind> MAJOR_CHILD_KINDS = Collections.singletonList(ObjectKind.TRIGGER);
  }

  /**
   * A non-static inner class, so the col() calls in its initializer can reach the outer dialect's
   * getDbms().
   */
  private final class LazyInstanceData {
    /**
     * The map is keyed by the pair of keywords that identify a SHOW form, with null as the second
     * part for forms named by one keyword. For example, FUNCTION with STATUS maps to eleven
     * columns, and STATUS alone maps to two. Every column is typed as a string, an integer or a
     * date-time from MysqlTypeSystem. The built map cannot be changed.
     */
    private final Map<Pair<IElementType, IElementType>, ReservedEntity.Typed[]> myShowColumnsByType =
      ContainerUtil.<Pair<IElementType, IElementType>, ReservedEntity.Typed[]>immutableMapBuilder()
        .put(type(MYSQL_CHARACTER, null), cols(
          col("Charset", MysqlTypeSystem.INSTANCE.stringType()),
          col("Description", MysqlTypeSystem.INSTANCE.stringType()),
          col("Default collation", MysqlTypeSystem.INSTANCE.stringType()),
          col("Maxlen", MysqlTypeSystem.INSTANCE.integerType())))
        .put(type(SQL_COLLATION, null), cols(
          col("Collation", MysqlTypeSystem.INSTANCE.stringType()),
          col("Charset", MysqlTypeSystem.INSTANCE.stringType()),
          col("Id", MysqlTypeSystem.INSTANCE.integerType()),
          col("Default", MysqlTypeSystem.INSTANCE.stringType()),
          col("Compiled", MysqlTypeSystem.INSTANCE.stringType()),
          col("Sortlen", MysqlTypeSystem.INSTANCE.integerType())))
        .put(type(MYSQL_COLUMNS, null), cols(
          col("Field", MysqlTypeSystem.INSTANCE.stringType()),
          col("Type", MysqlTypeSystem.INSTANCE.stringType()),
          col("Null", MysqlTypeSystem.INSTANCE.stringType()),
          col("Default", MysqlTypeSystem.INSTANCE.stringType()),
          col("Extra", MysqlTypeSystem.INSTANCE.stringType())))
        .put(type(MYSQL_FULL, MYSQL_COLUMNS), cols(
          col("Field", MysqlTypeSystem.INSTANCE.stringType()),
          col("Type", MysqlTypeSystem.INSTANCE.stringType()),
          col("Collation", MysqlTypeSystem.INSTANCE.stringType()),
          col("Null", MysqlTypeSystem.INSTANCE.stringType()),
          col("Key", MysqlTypeSystem.INSTANCE.stringType()),
          col("Default", MysqlTypeSystem.INSTANCE.stringType()),
          col("Extra", MysqlTypeSystem.INSTANCE.stringType()),
          col("Privileges", MysqlTypeSystem.INSTANCE.stringType()),
          col("Comment", MysqlTypeSystem.INSTANCE.stringType())))
        .put(type(MysqlReservedKeywords.MYSQL_DATABASES, null), cols(col("database", MysqlTypeSystem.INSTANCE.stringType())))
        .put(type(MYSQL_EVENTS, null), cols(
          col("Db", MysqlTypeSystem.INSTANCE.stringType()),
          col("Name", MysqlTypeSystem.INSTANCE.stringType()),
          col("Definer", MysqlTypeSystem.INSTANCE.stringType()),
          col("Time Zone", MysqlTypeSystem.INSTANCE.stringType()),
          col("Type", MysqlTypeSystem.INSTANCE.stringType()),
          col("Execute At", MysqlTypeSystem.INSTANCE.dateTimeType()),
          col("Interval Value", MysqlTypeSystem.INSTANCE.stringType()),
          col("Interval Field", MysqlTypeSystem.INSTANCE.stringType()),
          col("Starts", MysqlTypeSystem.INSTANCE.dateTimeType()),
          col("Ends", MysqlTypeSystem.INSTANCE.dateTimeType()),
          col("Status", MysqlTypeSystem.INSTANCE.stringType()),
          col("Originator", MysqlTypeSystem.INSTANCE.stringType()),
          col("character_set_client", MysqlTypeSystem.INSTANCE.stringType()),
          col("collation_connection", MysqlTypeSystem.INSTANCE.stringType()),
          col("Database Collation", MysqlTypeSystem.INSTANCE.stringType())))
        .put(type(MYSQL_FUNCTION, MYSQL_STATUS), cols(
          col("Db", MysqlTypeSystem.INSTANCE.stringType()),
          col("Name", MysqlTypeSystem.INSTANCE.stringType()),
          col("Type", MysqlTypeSystem.INSTANCE.stringType()),
          col("Definer", MysqlTypeSystem.INSTANCE.stringType()),
          col("Modified", MysqlTypeSystem.INSTANCE.dateTimeType()),
          col("Created", MysqlTypeSystem.INSTANCE.dateTimeType()),
          col("Security_type", MysqlTypeSystem.INSTANCE.stringType()),
          col("Comment", MysqlTypeSystem.INSTANCE.stringType()),
          col("character_set_client", MysqlTypeSystem.INSTANCE.stringType()),
          col("collation_connection", MysqlTypeSystem.INSTANCE.stringType()),
          col("Database Collation", MysqlTypeSystem.INSTANCE.stringType())))
        .put(type(MysqlReservedKeywords.MYSQL_INDEX, null), cols(
          col("Table", MysqlTypeSystem.INSTANCE.stringType()),
          col("Non_unique", MysqlTypeSystem.INSTANCE.integerType()),
          col("Key_name", MysqlTypeSystem.INSTANCE.stringType()),
          col("Seq_in_index", MysqlTypeSystem.INSTANCE.integerType()),
          col("Column_name", MysqlTypeSystem.INSTANCE.stringType()),
          col("Collation", MysqlTypeSystem.INSTANCE.stringType()),
          col("Cardinality", MysqlTypeSystem.INSTANCE.integerType()),
          col("Sub_part", MysqlTypeSystem.INSTANCE.integerType()),
          col("Packed", MysqlTypeSystem.INSTANCE.stringType()),
          col("Null", MysqlTypeSystem.INSTANCE.stringType()),
          col("Index_type", MysqlTypeSystem.INSTANCE.stringType()),
          col("Comment", MysqlTypeSystem.INSTANCE.stringType()),
          col("Index_comment", MysqlTypeSystem.INSTANCE.stringType())))
        .put(type(MYSQL_OPEN, MYSQL_TABLES), cols(
          col("Database", MysqlTypeSystem.INSTANCE.stringType()),
          col("Table", MysqlTypeSystem.INSTANCE.stringType()),
          col("In_use", MysqlTypeSystem.INSTANCE.integerType()),
          col("Name_locked", MysqlTypeSystem.INSTANCE.integerType())))
        .put(type(MysqlReservedKeywords.MYSQL_PROCEDURE, MYSQL_STATUS), cols(
          col("Db", MysqlTypeSystem.INSTANCE.stringType()),
          col("Name", MysqlTypeSystem.INSTANCE.stringType()),
          col("Type", MysqlTypeSystem.INSTANCE.stringType()),
          col("Definer", MysqlTypeSystem.INSTANCE.stringType()),
          col("Modified", MysqlTypeSystem.INSTANCE.dateTimeType()),
          col("Created", MysqlTypeSystem.INSTANCE.dateTimeType()),
          col("Security_type", MysqlTypeSystem.INSTANCE.stringType()),
          col("Comment", MysqlTypeSystem.INSTANCE.stringType()),
          col("character_set_client", MysqlTypeSystem.INSTANCE.stringType()),
          col("collation_connection", MysqlTypeSystem.INSTANCE.stringType()),
          col("Database Collation", MysqlTypeSystem.INSTANCE.stringType())))
        .put(type(MYSQL_STATUS, null), cols(
          col("Variable_name", MysqlTypeSystem.INSTANCE.stringType()),
          col("Value", MysqlTypeSystem.INSTANCE.integerType())))
        .put(type(MysqlReservedKeywords.MYSQL_TABLE, null), cols(
          col("Name", MysqlTypeSystem.INSTANCE.stringType()),
          col("Engine", MysqlTypeSystem.INSTANCE.stringType()),
          col("Version", MysqlTypeSystem.INSTANCE.integerType()),
          col("Row_format", MysqlTypeSystem.INSTANCE.stringType()),
          col("Rows", MysqlTypeSystem.INSTANCE.integerType()),
          col("Avg_row_length", MysqlTypeSystem.INSTANCE.integerType()),
          col("Data_length", MysqlTypeSystem.INSTANCE.integerType()),
          col("Max_data_length", MysqlTypeSystem.INSTANCE.integerType()),
          col("Index_length", MysqlTypeSystem.INSTANCE.integerType()),
          col("Data_free", MysqlTypeSystem.INSTANCE.integerType()),
          col("Auto_increment", MysqlTypeSystem.INSTANCE.integerType()),
          col("Create_time", MysqlTypeSystem.INSTANCE.dateTimeType()),
          col("Update_time", MysqlTypeSystem.INSTANCE.dateTimeType()),
          col("Check_time", MysqlTypeSystem.INSTANCE.dateTimeType()),
          col("Collation", MysqlTypeSystem.INSTANCE.stringType()),
          col("Checksum", MysqlTypeSystem.INSTANCE.integerType()),
          col("Create_options", MysqlTypeSystem.INSTANCE.stringType()),
          col("Comment", MysqlTypeSystem.INSTANCE.stringType())))
        .put(type(MYSQL_TRIGGERS, null), cols(
          col("Trigger", MysqlTypeSystem.INSTANCE.stringType()),
          col("Event", MysqlTypeSystem.INSTANCE.stringType()),
          col("Table", MysqlTypeSystem.INSTANCE.stringType()),
          col("Statement", MysqlTypeSystem.INSTANCE.stringType()),
          col("Timing", MysqlTypeSystem.INSTANCE.stringType()),
          col("Created", MysqlTypeSystem.INSTANCE.dateTimeType()),
          col("sql_mode", MysqlTypeSystem.INSTANCE.stringType()),
          col("Definer", MysqlTypeSystem.INSTANCE.stringType()),
          col("character_set_client", MysqlTypeSystem.INSTANCE.stringType()),
          col("collation_connection", MysqlTypeSystem.INSTANCE.stringType()),
          col("Database Collation", MysqlTypeSystem.INSTANCE.stringType())))
        .put(type(MYSQL_VARIABLES, null), cols(
          col("Variable_name", MysqlTypeSystem.INSTANCE.stringType()),
          col("Value", MysqlTypeSystem.INSTANCE.stringType()))).build();
  }

  /**
   * This is an instance method, not a static one, because each column records this dialect's DBMS
   * through getDbms(). The suppression covers the inspection that would ask for it to be static.
   */
  @SuppressWarnings("MethodMayBeStatic")
  private ReservedEntity.Typed col(@NotNull String name, @NotNull SqlType type) {
    // Each entry is a COLUMN-kind reserved entity with a fixed type.
    // processReservedEntitiesWithType passes it on with col.type as its type.
    return new ReservedEntity.Typed(getDbms(), name, ObjectKind.COLUMN, type);
  }

  private static ReservedEntity.Typed[] cols(ReservedEntity.Typed... entities) {
    // The varargs array itself is returned, so each map entry gets its own array in the order the
    // columns are listed.
    return entities;
  }

  private static @NotNull Pair<IElementType, IElementType> type(IElementType f, IElementType s) {
    // The second element may be null for SHOW forms named by one keyword. Lookups must then pass
    // null in the same place for Pair equality to match.
    return Pair.create(f, s);
  }
  
  // user variables extraction/support

  public static @NotNull List<SqlReferenceExpression> getGlobalVariables(@NotNull SqlFile file) {
    // The result is cached on the file and depends on the file, so it is computed again after any
    // change to the file. The cast means the file passed in must be a SqlFileImpl.
    return CachedValuesManager.getCachedValue(file, () -> CachedValueProvider.Result.create(calcGlobalVariables((SqlFileImpl)file), file));
  }

  private static @NotNull List<SqlReferenceExpression> calcGlobalVariables(SqlFileImpl file) {
    SqlLanguageDialectEx language = file.getSqlLanguage();
    // Files in any dialect whose DBMS is not MySQL get an empty list, and no traversal is done.
    if (!language.getDbms().isMysql()) return Collections.emptyList();
    // While the file is backed by a stub, the result is empty instead of a walk over the file's
    // tree.
    if (file.getStub() != null) return Collections.emptyList();

    // The map goes from variable name to the best reference found so far and its grade. A lower
    // grade is better.
    Map<String, Pair<SqlReferenceExpression, Integer>> gradedVariables = new HashMap<>();
    for (SqlReferenceExpression ref : SqlImplUtil.sqlTraverser(file).filter(SqlReferenceExpression.class)) {
      // Only references parsed as MySQL user variable references count.
      if (ref.getReferenceElementType() != MysqlElementTypes.Extra.MYSQL_USER_VARIABLE_REFERENCE) continue;

      SqlIdentifier identifier = ref.getIdentifier();
      String prefix = identifier == null ? null : identifier.getNamePrefix();
      // The prefix must be "@" or "@@" as isVariablePrefix defines it. A reference with no
      // identifier gives a null prefix and is skipped.
      if (!language.isVariablePrefix(prefix)) continue;

      int grade = getVariableReferenceGrade(ref);
      String name = ref.getName();

      Pair<SqlReferenceExpression, Integer> old = gradedVariables.get(name);
      // A new reference replaces the stored one only if its grade is strictly lower, so when
      // grades are equal the first one found in traversal order is kept. For example, with SELECT
      // @a (grade 4) before SET @a = 1 (grade 0), the SET reference wins. A second SET @a = 2 at
      // grade 0 does not replace the first.
      if (old != null && grade >= old.second) continue;

      gradedVariables.put(name, Pair.create(ref, grade));
    }

    // One reference is kept per name. The order of the list follows HashMap iteration and is not
    // fixed.
    return ContainerUtil.map2List(gradedVariables.values(), p -> p.first);
  }

  private static int getVariableReferenceGrade(@NotNull SqlReferenceExpression ref) {
    int grade = 0;

    boolean insideRoutine = PsiTreeUtil.getParentOfType(ref, SqlCreateProcedureStatement.class) != null;

    SqlSetAssignment assignment = PsiTreeUtil.getParentOfType(ref, SqlSetAssignment.class);
    // Only the nearest enclosing SET assignment is checked, and the reference must be its left
    // side itself. A reference on the right side of SET falls through to the binary-expression
    // check.
    if (assignment != null && assignment.getLValue() == ref) {
      return insideRoutine ? grade + 1 : grade;
    }
    else {
      grade += 2;
    }

    SqlBinaryExpression expr = PsiTreeUtil.getParentOfType(ref, SqlBinaryExpression.class);
    // Only the nearest enclosing binary expression counts, and only when this reference is its
    // left operand and the operator is := or =. For example, @y in SELECT @x = @y is the right
    // operand, so it goes on to grade 4.
    if (expr != null && expr.getLOperand() == ref && (expr.getOpSign() == SQL_OP_ASSIGN || expr.getOpSign() == SQL_OP_EQ)) {
      return insideRoutine ? grade + 1 : grade;
    }

    grade += 2;

    return insideRoutine ? grade + 1 : grade;
  }
}
