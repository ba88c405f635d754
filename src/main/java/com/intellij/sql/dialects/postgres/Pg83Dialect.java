/*
 * Pg83Dialect is the abstract PostgreSQL dialect layer that supplies built-in names the resolver
 * and completion must know without reading a catalog: prepared-statement arguments, operator
 * classes, index access methods, system columns, the two built-in tablespaces and reserved objects
 * that subclasses supply. It also sets default imports (the public schema, plus pg_catalog added
 * implicitly), tightens which resolve targets count as columns or roles, and recognizes serial
 * columns as auto-increment. The remaining overrides plug in PostgreSQL helpers and define the
 * closing text the editor inserts for blocks, loops and IF statements. Per-instance reserved
 * entities are built lazily on first use and shared afterwards.
 */
package com.intellij.sql.dialects.postgres;

import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.database.util.DasUtil;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.TreePatternUtils;
import com.intellij.database.util.Version;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dataFlow.DFABuildingVisitor;
import com.intellij.sql.dataFlow.SqlErrorSpecHelper;
import com.intellij.sql.dialects.ReservedEntity;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlImportUtil;
import com.intellij.sql.dialects.postgres.dataFlow.PgDFABuildingVisitor;
import com.intellij.sql.dialects.postgres.dataFlow.PgErrorSpecHelper;
import com.intellij.sql.dialects.postgres.psi.PgCreatePreparedStatement;
import com.intellij.sql.dialects.postgres.refactoring.PgExtractFunctionHelper;
import com.intellij.sql.editor.SqlCloseBlockProcessor;
import com.intellij.sql.editor.SqlCloseBlockProcessorImpl;
import com.intellij.sql.editor.SubstitutionDescriptorImpl;
import com.intellij.sql.psi.SqlCommonKeywords;
import com.intellij.sql.psi.SqlCommonTokens;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlJoinExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlResultSetExpression;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlTypeFactory;
import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @noinspection SpellCheckingInspection
 */
public abstract class Pg83Dialect extends PgDialectBase {
  /**
   * Built once on the first getValue() call; atomicLazy makes concurrent first callers end up with
   * the same LazyInstanceData.
   */
  private final NotNullLazyValue<LazyInstanceData> myInstanceData = NotNullLazyValue.atomicLazy(() -> new LazyInstanceData());

  /**
   * Static holder: its patterns and list are created when the nested class is first initialized,
   * which happens on first access to one of its fields.
   */
  private static class LazyData {
    /**
     * Used with matches(), so the whole name must be a dollar sign followed by digits: "$1" and
     * "$12" match, "$1a" and "$" do not.
     */
    static final Pattern ARG_PATTERN = Pattern.compile("\\$\\d+");
    /**
     * Case-insensitive and matched against the whole type text: "serial", "BIGSERIAL",
     * "smallserial", "serial4" and "serial8" match; "serial16" and "bigserial4" do not.
     */
    static final Pattern SERIAL_PATTERN = Pattern.compile("(?i)(?:big|small)?serial|serial[248]");

    private static final Collection<ObjectKind> MAJOR_CHILD_KINDS =
      Arrays.asList(SqlDbElementType.KEY, SqlDbElementType.INDEX, SqlDbElementType.TRIGGER, SqlDbElementType.RULE, SqlDbElementType.POLICY);
  }

  /**
   * Non-static because every entry needs getDbms() of the enclosing dialect instance.
   */
  private class LazyInstanceData {
    private final List<ReservedEntity> myAccessMethods =  Arrays.asList(
      new ReservedEntity(getDbms(), "btree", SqlDbElementType.ACCESS_METHOD), // NON-NLS
      new ReservedEntity(getDbms(), "hash", SqlDbElementType.ACCESS_METHOD), // NON-NLS
      new ReservedEntity(getDbms(), "gist", SqlDbElementType.ACCESS_METHOD), // NON-NLS
      new ReservedEntity(getDbms(), "spgist", SqlDbElementType.ACCESS_METHOD), // NON-NLS
      new ReservedEntity(getDbms(), "gin", SqlDbElementType.ACCESS_METHOD), // NON-NLS
      new ReservedEntity(getDbms(), "brin", SqlDbElementType.ACCESS_METHOD), // NON-NLS
      new ReservedEntity(getDbms(), "bloom", SqlDbElementType.ACCESS_METHOD)); // NON-NLS
    /**
     * Row-level system columns, all reported with the type system's integer type when processed as
     * columns.
     */
    private final Map<String, ReservedEntity> myIntegerEntities = SqlDialectImplUtilCore.buildEntities(
      getDbms(), SqlDbElementType.COLUMN, "OID", "TABLEOID", "XMIN", "CMIN", "XMAX", "CMAX", "CTID");
    private final ReservedEntity myPgDefaultTablespace = new ReservedEntity(getDbms(), "pg_default", SqlDbElementType.TABLESPACE); // NON-NLS
    private final ReservedEntity myPgGlobalTablespace = new ReservedEntity(getDbms(), "pg_global", SqlDbElementType.TABLESPACE); // NON-NLS
    /**
     * The resolve path looks these up with the upper-cased name it receives, so a lowercase
     * "int4_ops" in SQL is matched through typeUC.
     */
    private final Map<String, ReservedEntity> myOperatorClasses = SqlDialectImplUtilCore.buildEntities(getDbms(), ObjectKind.OPERATOR_CLASS,
                                                                                                       "INTEGER_OPS", "TEXT_PATTERN_OPS", "INT8_OPS", "INT4_OPS",
                                                                                                       "INT2_OPS", "VARCHAR_PATTERN_OPS", "BPCHAR_PATTERN_OPS",
                                                                                                       "JSONB_PATH_OPS", "JSONB_OPS");
  }

  public Pg83Dialect(@NotNull String name) {
    super(name);
  }

  /**
   * Offers each reserved entity to the processor in a fixed order: super's entities, the
   * prepared-statement argument, operator classes, access methods, system columns, tablespaces,
   * then subclass reserved objects. A false from the processor means it wants no more targets, so
   * the method returns false immediately and skips every later group. When resolve is false
   * (completion), whole groups are offered instead of looking up the single name in type.
   */
  @Override
  public boolean processReservedEntitiesWithType(@Nullable String type,
                                                 @NotNull PsiElement place,
                                                 boolean resolve,
                                                 @NotNull SqlScopeProcessor processor) {
    if (!super.processReservedEntitiesWithType(type, place, resolve, processor)) return false;
    String typeUC = type == null ? null : StringUtil.toUpperCase(type);
    // Only when resolving a name like "$2": the argument is taken from the nearest enclosing
    // PgCreatePreparedStatement and passed with UNKNOWN type; outside such a statement nothing is
    // offered.
    if (resolve && type != null && LazyData.ARG_PATTERN.matcher(type).matches()) {
      PgCreatePreparedStatement statement = PsiTreeUtil.getContextOfType(place, PgCreatePreparedStatement.class);

      if (statement != null) {
        DasArgument argument = statement.getArgument(type);

        if (!processor.executeTarget(argument, SqlType.UNKNOWN, null, ResolveState.initial())) return false;
      }
    }
    if (processor.isExpected(ObjectKind.OPERATOR_CLASS)) {
      // Completion lists every operator class; resolve hands over at most the one whose key equals
      // the upper-cased name.
      if (!resolve) {
        for (ReservedEntity operatorClass : myInstanceData.getValue().myOperatorClasses.values()) {
          if (!processor.executeTarget(operatorClass, SqlTypeFactory.REFERENCE, false, ResolveState.initial())) return false;
        }
      }
      else if (myInstanceData.getValue().myOperatorClasses.containsKey(typeUC)) {
        if (!processor.executeTarget(myInstanceData.getValue().myOperatorClasses.get(typeUC), SqlTypeFactory.REFERENCE, false, ResolveState.initial())) return false;
      }
    }
    if (processor.isExpected(SqlDbElementType.ACCESS_METHOD)) {
      for (ReservedEntity am : myInstanceData.getValue().myAccessMethods) {
        if (!processReservedEntitiesWithTypeSimple(am, SqlTypeFactory.REFERENCE, type, place, resolve, processor, false, null)) return false;
      }
    }
    if (processor.isExpected(SqlDbElementType.COLUMN)) {
      boolean process = true;
      // During completion the system columns are hidden when getQualifier finds a qualifier whose
      // SQL type is UNKNOWN; with no qualifier, a qualifier of known type, or during resolve, they
      // are processed.
      if (!resolve) {
        SqlExpression expression = getQualifier(place);
        process = expression == null || expression.getSqlType() != SqlType.UNKNOWN;
      }
      if (process) {
        for (ReservedEntity entity : myInstanceData.getValue().myIntegerEntities.values()) {
          if (!processReservedEntitiesWithTypeSimple(entity, getTypeSystem().integerType(), type, place, resolve, processor, true, false)) return false;
        }
      }
    }
    if (place instanceof SqlReferenceExpression) {
      SqlReferenceElementType type1 = ((SqlReferenceExpression)place).getReferenceElementType();
      // pg_default and pg_global are offered only where the reference itself is a tablespace
      // reference.
      if (type1 == SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE) {
        if (!processReservedEntitiesWithTypeSimple(myInstanceData.getValue().myPgDefaultTablespace, SqlTypeFactory.REFERENCE, type, place, resolve, processor, false, false)) return false;
        if (!processReservedEntitiesWithTypeSimple(myInstanceData.getValue().myPgGlobalTablespace, SqlTypeFactory.REFERENCE, type, place, resolve, processor, false, false)) return false;
      }
      // Subclass reserved objects are offered only to unqualified references, with a null type and
      // no further name filtering here.
      if (((SqlReferenceExpression)place).getQualifierExpression() == null) {
        for (ReservedEntity object : getReservedObjects()) {
          if (!processor.executeTarget(object, null, false, ResolveState.initial())) return false;
        }
      }
    }
    return true;
  }

  /**
   * Fixed at 63 for every identifier and version.
   */
  public int getMaxIdentifierLength(@NotNull SqlIdentifier identifier, Version version) {
    return 63; // NAMEDATALEN - 1;
  }

  /**
   * Supplied by each concrete dialect; iterated for every unqualified reference expression that
   * reaches processReservedEntitiesWithType.
   */
  @NotNull
  protected abstract List<ReservedEntity> getReservedObjects();

  @Override
  public <T extends Collection<ObjectKind>> T getParentDbTypes(T s, ObjectKind elementType) {
    // These kinds live in a schema, so SCHEMA is added before super adds any parents of its own to
    // the same collection.
    if (elementType == ObjectKind.OPERATOR_CLASS ||
        elementType == ObjectKind.OPERATOR_FAMILY ||
        elementType == PgElementTypes.Kinds.TEXT_SEARCH_PARSER ||
        elementType == PgElementTypes.Kinds.TEXT_SEARCH_DICTIONARY ||
        elementType == PgElementTypes.Kinds.TEXT_SEARCH_CONFIGURATION ||
        elementType == PgElementTypes.Kinds.TEXT_SEARCH_TEMPLATE ||
        elementType == ObjectKind.LANGUAGE) {
      s.add(SqlDbElementType.SCHEMA);
    }

    return super.getParentDbTypes(s, elementType);
  }

  @NotNull
  public TreePattern getBaseImports(@Nullable DbDataSource dataSource, ObjectName @Nullable [] qualification) {
    // Both branches depend on the database name; the namespace lookup uses it to find the default
    // namespace.
    ObjectName dbName = getDbName(dataSource);
    DasNamespace schema = getDefaultNamespace(dataSource, dbName);

    // If the default namespace is itself a schema, it alone forms the pattern; otherwise (for
    // example a database) the public schema is added as the fallback pattern.
    if (schema != null) {
      return SqlDialectImplUtilCore.createObjectPattern(qualification, schema, schema.getKind() == SqlDbElementType.SCHEMA ? null : TreePatternUtils.create(PgDialect.LazyData.PUBLIC_NAME, SqlDbElementType.SCHEMA));
    }

    // No default namespace: the pattern is built over data sources, with the database (flagged
    // when no data source is given) containing the public schema.
    return new TreePattern(
        SqlImportUtil.createDataSources(qualification, SqlImportUtil.optAr(SqlImportUtil.createPositiveDatabase(dataSource == null, dbName, TreePatternUtils.create(PgDialect.LazyData.PUBLIC_NAME, SqlDbElementType.SCHEMA)))));
  }

  @Override
  public @NotNull TreePattern applyImplicitImports(ObjectName @Nullable [] qualification,
                                                   @NotNull TreePattern pattern) {
    // Appends pg_catalog under the data source, database and schema path of any existing pattern;
    // the name is quoted so it is matched exactly as written.
    return SqlImportUtil.addObjectsByPath(pattern, qualification, Collections.singletonList(ObjectName.quoted("pg_catalog")), true, SqlImportUtil.DATA_SOURCE, SqlDbElementType.DATABASE, SqlDbElementType.SCHEMA);
  }

  /**
   * Checks run in order and the first decisive one wins; only cases not settled here reach super,
   * and super is always called with fuzzy set to false.
   */
  @Override
  public boolean isResolveTargetAccepted(@Nullable DasSymbol element,
                                         ObjectKind elementType,
                                         @NotNull Set<ObjectKind> expectedTypes,
                                         @Nullable PsiElement place,
                                         boolean fuzzy,
                                         boolean isCompletion) {
    // Applies even in fuzzy mode, because it is checked before the fuzzy rejection below.
    if (elementType == SqlDbElementType.OBJECT_ATTRIBUTE && expectedTypes.contains(SqlDbElementType.COLUMN)){
      // table_alias.(composite_data_type_column).composite_subfield node resolves to correct composite column!
      return true;
    }
    // In fuzzy mode every target not accepted by the check above is refused.
    if (fuzzy) return false;
    if (SqlDialectImplUtilCore.isLabelOrRoutineQualification(element instanceof PsiElement ? (PsiElement)element : null, elementType, place, isCompletion)) return true;
    // aliases declared in FROM/JOIN and tables inside a result set are accepted as columns, but only when referenced without a qualifier
    if (expectedTypes.contains(SqlDbElementType.COLUMN) || expectedTypes.contains(SqlDbElementType.ANY)) {
      boolean isReference;
      // A local alias counts as a column reference only when its element is null or is declared
      // directly in a FROM clause or JOIN expression.
      if (elementType == SqlDbElementType.LOCAL_ALIAS) {
        isReference = element == null ||
                      element instanceof PsiElement &&
                      (((PsiElement)element).getParent() instanceof SqlFromClause ||
                       ((PsiElement)element).getParent() instanceof SqlJoinExpression);
      }
      else if (elementType == SqlDbElementType.TABLE) {
        // A table counts only when the place sits inside a result set expression.
        isReference = PsiTreeUtil.getParentOfType(place, SqlResultSetExpression.class) != null;
      }
      else {
        isReference = false;
      }
      // Accepted exactly when place is not a reference expression or has no qualifier; a qualified
      // use returns false without consulting super.
      if (isReference) {
        SqlReferenceExpression referenceExpression = ObjectUtils.tryCast(place, SqlReferenceExpression.class);
        return referenceExpression == null || referenceExpression.getQualifierExpression() == null;
      }
    }
    // Users are accepted wherever a role is expected.
    if (elementType == SqlDbElementType.USER && expectedTypes.contains(SqlDbElementType.ROLE)) return true;
    return super.isResolveTargetAccepted(element, elementType, expectedTypes, place, false, isCompletion);
  }

  @Override
  public boolean isAutoIncrementColumn(@NotNull DasColumn column) {
    // Anything super already treats as auto-increment stays so; otherwise the declared type text
    // decides, e.g. "bigserial" returns true and "integer" false.
    if (super.isAutoIncrementColumn(column)) return true;
    String type = column.getDataType().getSpecification();
    return LazyData.SERIAL_PATTERN.matcher(type).matches();
  }

  @NotNull
  public Collection<ObjectKind> getMajorChildKinds() {
    // The same list instance is returned to every caller.
    return LazyData.MAJOR_CHILD_KINDS;
  }

  @Override
  public boolean shallResolve(@Nullable SqlReferenceExpression element, ObjectKind kind) {
    // Cursor references are never resolved, whatever super would decide.
    return kind != SqlDbElementType.CURSOR && super.shallResolve(element, kind);
  }

  @NotNull
  public JBIterable<? extends DasArgument> getParametersForCallCheck(@NotNull DasRoutine routine) {
    // Only parameters whose direction reports isIn take part in call checking; for example an OUT
    // parameter is dropped from the sequence.
    return DasUtil.getParameters(routine).filter(argument -> argument.getArgumentDirection().isIn());
  }

  @Nullable
  public SqlExtractFunctionHelper getExtractFunctionHelper() {
    return PgExtractFunctionHelper.INSTANCE;
  }

  @NotNull
  public DFABuildingVisitor createDFAVisitor() {
    // A new visitor is created on each call and bound to this dialect.
    return new PgDFABuildingVisitor(this);
  }

  @NotNull
  public SqlErrorSpecHelper getErrorSpecHelper() {
    return PgErrorSpecHelper.INSTANCE;
  }

  /**
   * Builds a new processor on each call from five descriptors, each pairing an opening keyword
   * with the statement types it may start, the text to insert ("end;", "end loop;" or "end if;"),
   * and the token tail that marks an existing close. The three loop forms share the same tail of
   * END, LOOP, optional label and semicolon, differing only in the statement type; the IF
   * descriptor also lists the THEN clause and uses 2 where the others use 1.
   */
  @Nullable
  protected SqlCloseBlockProcessor getEnterHandlerBlockProcessor() {
    return new SqlCloseBlockProcessorImpl(
      // strong matches
      new SubstitutionDescriptorImpl(
        new IElementType[]{SqlCommonKeywords.SQL_BEGIN, SqlCompositeElementTypes.SQL_BLOCK_STATEMENT},
        "", "end;", 1,
        SubstitutionDescriptorImpl.TailCheck.tail(SqlCommonKeywords.SQL_END, SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE, SqlCommonTokens.SQL_SEMICOLON).mask(true, false, false)
      ),
      new SubstitutionDescriptorImpl(
        //[<<loop_label>>] loop <STATEMENTS> end loop [loop_label];
        new IElementType[]{SqlCommonKeywords.SQL_LOOP, SqlCompositeElementTypes.SQL_LOOP_STATEMENT},
        "", "end loop;", 1,
        SubstitutionDescriptorImpl.TailCheck.tail(SqlCommonKeywords.SQL_END, SqlCommonKeywords.SQL_LOOP, SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE, SqlCommonTokens.SQL_SEMICOLON).mask(true, true, false, false)
      ),
      new SubstitutionDescriptorImpl(
        //[<<loop_label>>] WHILE condition_expr loop <STATEMENTS> end loop [loop_label];
        new IElementType[]{SqlCommonKeywords.SQL_LOOP, SqlCompositeElementTypes.SQL_WHILE_LOOP_STATEMENT},
        "", "end loop;", 1,
        SubstitutionDescriptorImpl.TailCheck.tail(SqlCommonKeywords.SQL_END, SqlCommonKeywords.SQL_LOOP, SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE, SqlCommonTokens.SQL_SEMICOLON).mask(true, true, false, false)
      ),
      new SubstitutionDescriptorImpl(
        //[<<var_name / label_name>>] FOR .. loop <STATEMENTS> end loop [label_name / var_name];
        new IElementType[]{SqlCommonKeywords.SQL_LOOP, SqlCompositeElementTypes.SQL_FOR_LOOP_STATEMENT},
        "", "end loop;", 1,
        SubstitutionDescriptorImpl.TailCheck.tail(SqlCommonKeywords.SQL_END, SqlCommonKeywords.SQL_LOOP, SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE, SqlCommonTokens.SQL_SEMICOLON).mask(true, true, false, false)
      ),
      // weak sub
      new SubstitutionDescriptorImpl(
        //if SQL_THEN (SQL_IF_STATEMENT | SQL_ELSEIF_STATEMENT)* SQL_ELSE_CLAUSE? label_name? SQL_END SQL_IF SQL_SEMICOLON
        new IElementType[]{SqlCommonKeywords.SQL_THEN, SqlCompositeElementTypes.SQL_THEN_CLAUSE, SqlCompositeElementTypes.SQL_IF_STATEMENT}, "", "end if;", 2,
        SubstitutionDescriptorImpl.TailCheck.tail(SqlCommonKeywords.SQL_END, SqlCommonKeywords.SQL_IF, SqlCommonTokens.SQL_SEMICOLON).mask(true, true, false)
      )
    );
  }
}
