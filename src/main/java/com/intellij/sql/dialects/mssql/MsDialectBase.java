/*
 * Adapts the generic SQL dialect to the MSSQL engine. It adds extra built-in types and a fixed
 * operator set. It widens or narrows what references may resolve to, and feeds reserved names such
 * as $action, plus geometry and geography members, to scope processors. It builds import and
 * context tree patterns from the connection's database (default "master") and the schemas dbo plus
 * the connecting user. It supplies enter-handler templates that close BEGIN, TRY and CATCH blocks.
 * Static constants live in LazyData, while type-dependent member descriptors live in a
 * per-instance LazyInstanceData created on first use.
 */
package com.intellij.sql.dialects.mssql;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.database.util.SearchPath;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.TreePatternNode;
import com.intellij.database.util.TreePatternUtils;
import com.intellij.database.util.Version;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.completion.SqlCompletionScopeProcessor;
import com.intellij.sql.dataFlow.DFABuildingVisitor;
import com.intellij.sql.dialects.ReservedEntity;
import com.intellij.sql.dialects.ReservedEntity.Typed;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.mssql.dataFlow.MsDFABuildingVisitor;
import com.intellij.sql.dialects.mssql.refactoring.MsExtractFunctionHelper;
import com.intellij.sql.editor.SqlCloseBlockProcessor;
import com.intellij.sql.editor.SqlCloseBlockProcessorImpl;
import com.intellij.sql.editor.SubstitutionDescriptorImpl;
import com.intellij.sql.editor.SubstitutionDescriptorImpl.TailCheck;
import com.intellij.sql.psi.SqlCallStatement;
import com.intellij.sql.psi.SqlCommonTokens;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlExpressionList;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlMergeStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlNamedParameterValueExpression;
import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;
import com.intellij.util.ObjectUtils;
import com.intellij.util.SmartList;
import com.intellij.util.containers.ContainerUtil.ImmutableMapBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.sql.dialects.SqlDialectImplUtilCore.getUserName;
import static com.intellij.sql.dialects.SqlImportUtil.createDataSources;
import static com.intellij.sql.dialects.SqlImportUtil.createPositiveDatabase;
import static com.intellij.sql.dialects.SqlImportUtil.getConnectionConfig;
import static com.intellij.sql.dialects.SqlImportUtil.optAr;
import static com.intellij.sql.dialects.mssql.MsTypes.MSSQL_GO;
import static com.intellij.sql.dialects.mssql.MsTypes.MSSQL_TRY;
import static com.intellij.sql.dialects.mssql.MsTypes.MSSQL_UPDATE_STATISTICS_STATEMENT;
import static com.intellij.sql.psi.SqlElementTypes.*;
import static com.intellij.sql.psi.impl.SqlImplUtil.equalsInsensitiveOrTrue;
import static com.intellij.sql.psi.impl.SqlImplUtil.isProcessingOneOf;
import static com.intellij.sql.psi.impl.SqlImplUtil.sqlParents;
import static com.intellij.util.containers.ContainerUtil.ar;

public abstract class MsDialectBase extends SqlLanguageDialectEx {
  /**
   * Holds per-instance data rather than static data because its entries need this dialect's own
   * type system; it is built only on the first getValue call, inside the geometry/geography member
   * lookup.
   */
  private final NotNullLazyValue<LazyInstanceData> myInstanceData = NotNullLazyValue.atomicLazy(LazyInstanceData::new);

  protected MsDialectBase(@NotNull String id) {
    super(id);
  }

  @Override
  protected void addTypes(Map<String, SqlFunctionDefinition.Type> myTypes) {
    super.addTypes(myTypes);
    SqlFunctionDefinition.addSimpleType(myTypes, "hierarchyid", "hierarchyid", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "xml", "xml", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "geometry", "geometry", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "geography", "geography", this);
  }

  @Override
  public boolean isOperatorSupported(@Nullable IElementType tokenType) {
    // A null token is never supported; otherwise support is plain membership in the fixed LazyData
    // set, so any operator missing there is rejected for this dialect.
    return tokenType != null && LazyData.ourSupportedOperators.contains(tokenType);
  }

  @Override
  public boolean isResolveTargetAccepted(@Nullable DasSymbol obj,
                                         ObjectKind kind,
                                         @NotNull Set<ObjectKind> expectedKinds,
                                         @Nullable PsiElement place,
                                         boolean context,
                                         boolean forCompletion) {
    // Alias and table types count as object types, and logins and roles count wherever a user is
    // expected. An index counts as statistics only when the reference sits directly inside an
    // UPDATE STATISTICS statement. Anything else falls through to the inherited rules.
    if ((kind == ObjectKind.ALIAS_TYPE || kind == ObjectKind.TABLE_TYPE) && expectedKinds.contains(ObjectKind.OBJECT_TYPE)) return true;
    if (kind == ObjectKind.INDEX && expectedKinds.contains(SqlDbElementType.STATISTICS) &&
        place instanceof SqlReferenceExpression && PsiUtilCore.getElementType(place.getParent()) == MSSQL_UPDATE_STATISTICS_STATEMENT) return true;
    if ((kind == ObjectKind.LOGIN || kind == ObjectKind.ROLE) && expectedKinds.contains(ObjectKind.USER)) {
      return true;
    }
    return super.isResolveTargetAccepted(obj, kind, expectedKinds, place, context, forCompletion);
  }

  @Override
  public boolean allowGlobalTableResolve(@NotNull PsiElement place) {
    // Any SQL ancestor that is a generated-column clause allows global table resolve, however deep
    // the place is nested; without one the inherited decision applies.
    for (PsiElement parent : sqlParents(place)) {
      if (PsiUtilCore.getElementType(parent) == SQL_COLUMN_GENERATED_CLAUSE) {
        return true;
      }
    }
    return super.allowGlobalTableResolve(place);
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String expectedName,
                                                 @NotNull PsiElement element,
                                                 boolean completion,
                                                 @NotNull SqlScopeProcessor processor) {
    SqlTypeSystemBase ts = getTypeSystem();
    // Every matching reserved name is offered. During completion equalsInsensitiveOrTrue
    // matches every name, so all reserved names and the member lookup below are fed to the
    // processor. Returning false stops the walk as soon as the processor asks to stop.
    // The super call below still runs either way.
    if (equalsInsensitiveOrTrue(expectedName, LazyData.RE_ACTION.name, completion)) {
      if (!processor.executeTarget(LazyData.RE_ACTION, ts.stringType(), false, ResolveState.initial())) return false;
    }
    if (equalsInsensitiveOrTrue(expectedName, LazyData.RE_IDENTITY.name, completion)) {
      if (!processor.executeTarget(LazyData.RE_IDENTITY, ts.stringType(), false, ResolveState.initial())) return false;
    }
    if (equalsInsensitiveOrTrue(expectedName, LazyData.RE_ROWGUID.name, completion)) {
      if (!processor.executeTarget(LazyData.RE_ROWGUID, ts.stringType(), false, ResolveState.initial())) return false;
    }
    if (equalsInsensitiveOrTrue(expectedName, LazyData.RE_XML.name, completion)) {
      if (!processor.executeTarget(LazyData.RE_XML, null, false, ResolveState.initial())) return false;
    }
    if (equalsInsensitiveOrTrue(expectedName, LazyData.RE_ROWVERSION.name, completion)) {
      if (!processor.executeTarget(LazyData.RE_ROWVERSION, null, false, ResolveState.initial())) return false;
    }
    if (equalsInsensitiveOrTrue(expectedName, LazyData.RE_GEOMETRY.name, completion)) {
      if (!processor.executeTarget(LazyData.RE_GEOMETRY, null, false, ResolveState.initial())) return false;
    }
    if (equalsInsensitiveOrTrue(expectedName, LazyData.RE_GEOGRAPHY.name, completion)) {
      if (!processor.executeTarget(LazyData.RE_GEOGRAPHY, null, false, ResolveState.initial())) return false;
    }
    {
      // Only a reference expression supplies a member name; for any other element the name stays
      // null and no member can match below.
      String name = element instanceof SqlReferenceExpression ? ((SqlReferenceExpression)element).getName() : null;

      // Member lookup runs only for processors that accept columns or variables, so object-type
      // lookups never see geometry or geography members.
      if (isProcessingOneOf(processor, ObjectKind.COLUMN, ObjectKind.VARIABLE)) {
        // When the element has its own scoping type of geometry or geography (compared ignoring
        // case), the reserved Null entity is offered with that same type.
        SqlType type = SqlImplUtil.getScopingType(element);
        if (type != null) {
          final String typeName = type.getDisplayName();
          if (typeName.equalsIgnoreCase(LazyData.RE_GEOMETRY.name) || typeName.equalsIgnoreCase(LazyData.RE_GEOGRAPHY.name)) {
            if (!processor.executeTarget(LazyData.RE_GEO_NULL, type, null, ResolveState.initial())) return false;
          }
        }
        else {

          // Without a scoping type the qualifier's type picks the member table. For x.STX with x
          // of type geometry, COMMON_GEO_FIELDS misses, GEOMETRY_FIELDS hits, and STX is offered
          // with the real type. For x.Lat on geometry both maps miss and nothing is offered.
          SqlType targetType = SqlImplUtil.getQualifierType(element);
          String targetTypeName = targetType.getDisplayName();

          final LazyInstanceData instanceData = myInstanceData.getValue();

          Map<String, Typed> fields = null;
          if (targetTypeName.equalsIgnoreCase(LazyData.RE_GEOMETRY.name)) {
            fields = instanceData.GEOMETRY_FIELDS;
          }
          else if (targetTypeName.equalsIgnoreCase(LazyData.RE_GEOGRAPHY.name)) {
            fields = instanceData.GEOGRAPHY_FIELDS;
          }
          if (fields != null) {
            // Members shared by both types are looked up first, so a name present in the common
            // map wins over a type-specific one.
            Typed field = instanceData.COMMON_GEO_FIELDS.get(name);
            if (field == null) field = fields.get(name);
            if (field != null && !processor.executeTarget(field, field.type, null, ResolveState.initial())) return false;
          }
        }
      }
    }

    return super.processReservedEntitiesWithType(expectedName, element, completion, processor);
  }

  @Nullable
  @Override
  public Condition<DasObject> getAdditionalExpandCondition(@NotNull SqlScopeProcessor processor, @NotNull PsiElement element) {
    // Completion expands into every schema. A routine called through a call statement expands only
    // into the schema named exactly "sys", a case-sensitive match. Every other case adds no expand
    // condition.
    if (processor instanceof SqlCompletionScopeProcessor) return (obj) -> obj.getKind() == ObjectKind.SCHEMA;
    PsiElement parent = element.getParent();
    if (processor.mayAccept(ObjectKind.ROUTINE) && parent instanceof SqlFunctionCallExpression && parent.getParent() instanceof SqlCallStatement) {
      return (obj) -> obj.getKind() == ObjectKind.SCHEMA && obj.getName().equals("sys");
    }
    return null;
  }

  @Override
  public int getMaxIdentifierLength(@NotNull SqlIdentifier identifier, Version version) {
    // The limit is fixed and ignores both the identifier and the server version.
    return 128;
  }

  @Override
  public TokenSet getStatementSeparators() {
    // Adds the batch separator GO to the common statement separators, so a GO line also ends a
    // statement.
    return LazyData.ourClosingTokens;
  }

  @Override
  public String quoteIdentifier(@NotNull SqlIdentifier ref, @NotNull String newName, @Nullable ObjectKind kind) {
    // Variable names are never quoted; spaces become underscores instead, so renaming to "my var"
    // yields my_var. Other kinds use the inherited quoting.
    return kind == ObjectKind.VARIABLE ? newName.replace(' ', '_') : super.quoteIdentifier(ref, newName, kind);
  }

  @Override
  public boolean shallResolve(@Nullable SqlReferenceExpression expr, ObjectKind kind) {
    // A reference of kind ANY that is an EXEC argument is left unresolved. Filegroup and file
    // references are never resolved, whatever the expression.
    if (kind == SqlDbElementType.ANY && isExecArg(expr)) return false;
    if (MsElementTypes.Kinds.FILEGROUP == kind || MsElementTypes.Kinds.FILE == kind) return false;
    return super.shallResolve(expr, kind);
  }

  @Override
  public <T extends Collection<ObjectKind>> T getParentDbTypes(T holder, ObjectKind kind) {
    // Runs the inherited rules first, then adds parents: table for index, column for routine and
    // linked server for database. The holder passed in is filled and returned.
    super.getParentDbTypes(holder, kind);
    if (kind == ObjectKind.INDEX) holder.add(ObjectKind.TABLE);
    if (kind == ObjectKind.ROUTINE) holder.add(ObjectKind.COLUMN);
    if (kind == ObjectKind.DATABASE) holder.add(ObjectKind.LINKED_SERVER);
    return holder;
  }

  public boolean shouldQuotedTypeReferenceBeChecked(@NotNull String ref) {
    // Keywords are never checked as quoted type references; any other text is.
    return !getKeywords().contains(ref);
  }

  @NotNull
  @Override
  public Collection<ObjectKind> getMajorChildKinds() {
    return LazyData.MAJOR_CHILD_KINDS;
  }

  @NotNull
  @Override
  public TreePattern getBaseImports(@Nullable final DbDataSource dataSource, ObjectName @Nullable [] objects) {
    // Schemas are dbo plus the connecting user, and the database falls back to "master" when no
    // name is known.
    List<ObjectName> allSchemas = getSchemaNames(dataSource);
    ObjectName database = getDatabaseName(dataSource);
    DasNamespace ns = getDefaultNamespace(dataSource, database);
    if (ns != null) {
      // A default namespace that is already a schema needs no schema group under it. Any other
      // namespace, such as a database, gets the dbo/user schema group.
      TreePatternNode.Group schemas =
        ns.getKind() == ObjectKind.SCHEMA ? null : TreePatternUtils.create(allSchemas, ObjectKind.SCHEMA);
      return SqlDialectImplUtilCore.createObjectPattern(objects, ns, schemas);
    }
    else {
      // Without a default namespace the pattern is built from the data sources, with a database
      // node that carries the schema group.
      return new TreePattern(
        createDataSources(objects, optAr(createPositiveDatabase(
          dataSource == null, database,
          TreePatternUtils.create(allSchemas, ObjectKind.SCHEMA)
        ))));
    }
  }

  @NotNull
  @Override
  public TreePattern forcedContextPattern(@Nullable DbDataSource dataSource, @Nullable SearchPath searchPath) {
    // Builds one database node holding the dbo/user schema group, then lets the shared helper
    // expand the context to schemas along the search path.
    TreePatternNode.Group[] schemas = ar(TreePatternUtils.create(getSchemaNames(dataSource), ObjectKind.SCHEMA));
    TreePatternNode.Group db = TreePatternUtils.create(getDatabaseName(dataSource), ObjectKind.DATABASE, schemas);
    TreePattern pattern =
      SqlDialectImplUtilCore.forcedContextExpandedToSchemas(dataSource, getDbms(), searchPath, ar(schemas), ar(db));
    return pattern;
  }

  protected TreePattern createRefPattern(@NotNull TreePattern parent, @NotNull SqlReferenceExpression current) {
    return SqlDialectImplUtilCore.refPatternExpandedToSchema(parent, current, this);
  }

  @NotNull
  @Override
  public TreePattern srcFilePattern(@Nullable DbDataSource dataSource, @NotNull SearchPath searchPath) {
    // Source files get exactly the forced-context pattern, so changes there affect both.
    return forcedContextPattern(dataSource, searchPath);
  }

  @Override
  public boolean isTableAliasAllowedAt(@NotNull PsiElement seed) {
    // Besides the inherited cases, a table alias is allowed anywhere that has a MERGE statement as
    // context.
    return super.isTableAliasAllowedAt(seed) || PsiTreeUtil.getContextOfType(seed, SqlMergeStatement.class) != null;
  }

  @Nullable
  @Override
  public SqlExtractFunctionHelper getExtractFunctionHelper() {
    return MsExtractFunctionHelper.INSTANCE;
  }

  @NotNull
  @Override
  public DFABuildingVisitor createDFAVisitor() {
    return new MsDFABuildingVisitor(this);
  }

  @Nullable
  @Override
  protected SqlCloseBlockProcessor getEnterHandlerBlockProcessor() {
    // Three templates, each keyed by an opening token and its block element type. BEGIN inserts
    // "end". TRY inserts the end try, begin catch and end catch lines. CATCH inserts "end catch".
    // Each carries the closing token sequence checked after the block: END then semicolon, END TRY
    // with an optional catch clause or semicolon, and END CATCH then semicolon.
    return new SqlCloseBlockProcessorImpl(
      new SubstitutionDescriptorImpl(
        ar(SqlElementTypes.SQL_BEGIN, SqlElementTypes.SQL_BLOCK_STATEMENT), "", "end", 1,
        ar(TailCheck.tail(SqlElementTypes.SQL_END, SqlElementTypes.SQL_SEMICOLON).mask(true, false))),
      new SubstitutionDescriptorImpl(
        ar(MSSQL_TRY, MsElementTypes.Misc.MSSQL_TRY_CATCH_STATEMENT), "", "end try\nbegin catch\nend catch", 1,
        ar(TailCheck.builder()
             .man(SqlElementTypes.SQL_END)
             .man(MSSQL_TRY)
             .opt(MsElementTypes.Misc.MSSQL_CATCH_CLAUSE, SqlElementTypes.SQL_SEMICOLON)
             .build())),
      new SubstitutionDescriptorImpl(
        ar(MsTypes.MSSQL_CATCH, MsElementTypes.Misc.MSSQL_CATCH_CLAUSE), "", "end catch", 1,
        ar(TailCheck.tail(SqlElementTypes.SQL_END, MsTypes.MSSQL_CATCH, SqlElementTypes.SQL_SEMICOLON).mask(true, true, false))));
  }

  /**
   * Static holder whose constants are created on first access to the class and then shared by
   * every dialect instance.
   */
  static final class LazyData {
    static final TokenSet ourClosingTokens = TokenSet.orSet(SqlCommonTokens.STATEMENT_SEPARATORS, TokenSet.create(MSSQL_GO));

    /**
     * Set.of rejects duplicate elements, so listing an operator twice makes class initialization
     * fail. Compound assignments, bitwise operators and the not-less and not-greater forms are
     * included.
     */
    static final Set<IElementType> ourSupportedOperators = Set.of(
      SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_MUL, SQL_OP_DIV, SQL_OP_NEQ, SQL_OP_LE, SQL_OP_LT, SQL_OP_GE, SQL_OP_EQ, SQL_OP_GT,
      SQL_AND, SQL_NOT, SQL_OR, SQL_IS, SQL_LIKE, SQL_COLLATE, SQL_IN, //keywords
      SQL_OP_LOGICAL_AND, SQL_OP_BITWISE_AND, SQL_OP_BITWISE_NOT,
      SQL_OP_BITWISE_OR, SQL_OP_LOGICAL_OR, SQL_OP_BITWISE_XOR,
      SQL_OP_MODULO, SQL_OP_NEQ2, SQL_OP_NOT_LT, SQL_OP_NOT_GT,
      SQL_OP_PLUS_EQ, SQL_OP_MINUS_EQ, SQL_OP_MUL_EQ, SQL_OP_DIV_EQ, SQL_OP_MODULO_EQ,
      SQL_OP_BITWISE_AND_EQ, SQL_OP_BITWISE_OR_EQ, SQL_OP_BITWISE_XOR_EQ);

    /**
     * Reserved names offered by processReservedEntitiesWithType. The $-prefixed names and the geo
     * names keep their exact spelling here; matching against them there ignores case.
     */
    static final ReservedEntity RE_ACTION = new ReservedEntity(Dbms.MSSQL, "$action", ObjectKind.COLUMN);
    static final ReservedEntity RE_IDENTITY = new ReservedEntity(Dbms.MSSQL, "$IDENTITY", ObjectKind.COLUMN);
    static final ReservedEntity RE_ROWGUID = new ReservedEntity(Dbms.MSSQL, "$ROWGUID", ObjectKind.COLUMN);
    static final ReservedEntity RE_XML = new ReservedEntity(Dbms.MSSQL, "XML", ObjectKind.OBJECT_TYPE);
    static final ReservedEntity RE_ROWVERSION = new ReservedEntity(Dbms.MSSQL, "rowversion", ObjectKind.OBJECT_TYPE);
    static final ReservedEntity RE_GEOMETRY = new ReservedEntity(Dbms.MSSQL, "geometry", ObjectKind.OBJECT_TYPE);
    static final ReservedEntity RE_GEOGRAPHY = new ReservedEntity(Dbms.MSSQL, "geography", ObjectKind.OBJECT_TYPE);
    /**
     * Offered only on values whose scoping type is geometry or geography, typed with that value's
     * type.
     */
    static final ReservedEntity RE_GEO_NULL = new ReservedEntity(Dbms.MSSQL, "Null", ObjectKind.VARIABLE);


    /**
     * Triggers are the only kind reported as major children.
     */
    private static final Collection<ObjectKind> MAJOR_CHILD_KINDS = Collections.singletonList(ObjectKind.TRIGGER);
  }

  /**
   * Inner rather than static because every member descriptor takes its type from the enclosing
   * dialect's type system.
   */
  private class LazyInstanceData {
    //fields
    private final Typed RE_GEO_STSRID = new Typed(Dbms.MSSQL, "STSrid", ObjectKind.VARIABLE, getTypeSystem().integerType());
    /**
     * Each member descriptor pairs the name with a type: SRID integer, coordinates and M/Z real,
     * HasM/HasZ boolean.
     */
    private final Typed RE_GEO_STX = new Typed(Dbms.MSSQL, "STX", ObjectKind.VARIABLE, getTypeSystem().realType());
    private final Typed RE_GEO_STY = new Typed(Dbms.MSSQL, "STY", ObjectKind.VARIABLE, getTypeSystem().realType());
    private final Typed RE_GEO_HASM = new Typed(Dbms.MSSQL, "HasM", ObjectKind.VARIABLE, getTypeSystem().booleanType());
    private final Typed RE_GEO_HASZ = new Typed(Dbms.MSSQL, "HasZ", ObjectKind.VARIABLE, getTypeSystem().booleanType());
    private final Typed RE_GEO_M = new Typed(Dbms.MSSQL, "M", ObjectKind.VARIABLE, getTypeSystem().realType());
    private final Typed RE_GEO_Z = new Typed(Dbms.MSSQL, "Z", ObjectKind.VARIABLE, getTypeSystem().realType());
    private final Typed RE_GEO_LAT = new Typed(Dbms.MSSQL, "Lat", ObjectKind.VARIABLE, getTypeSystem().realType());
    private final Typed RE_GEO_LONG = new Typed(Dbms.MSSQL, "Long", ObjectKind.VARIABLE, getTypeSystem().realType());

    //field collections
    //common
    private final Map<String, Typed> COMMON_GEO_FIELDS =
      new ImmutableMapBuilder<String, Typed>()
        .put(RE_GEO_STSRID.name, RE_GEO_STSRID)
        .put(RE_GEO_HASM.name, RE_GEO_HASM)
        .put(RE_GEO_HASZ.name, RE_GEO_HASZ)
        .put(RE_GEO_M.name, RE_GEO_M)
        .put(RE_GEO_Z.name, RE_GEO_Z)
        .build();
    //types
    private final Map<String, Typed> GEOMETRY_FIELDS =
      new ImmutableMapBuilder<String, Typed>()
        .put(RE_GEO_STX.name, RE_GEO_STX)
        .put(RE_GEO_STY.name, RE_GEO_STY)
        .build();
    /**
     * Maps are keyed by each descriptor's exact name and read with the raw reference name, so
     * lookups depend on matching that spelling.
     */
    private final Map<String, Typed> GEOGRAPHY_FIELDS =
      new ImmutableMapBuilder<String, Typed>()
        .put(RE_GEO_LAT.name, RE_GEO_LAT)
        .put(RE_GEO_LONG.name, RE_GEO_LONG)
        .build();
  }


  /**
   * Climbs SQL parents past the expression itself and any named-parameter value, expression list
   * or function call wrappers. It is true only when the first other ancestor is a statement, as
   * for a bare argument of an executed procedure. A null expression, or no such ancestor, gives
   * false.
   */
  public static boolean isExecArg(@Nullable SqlReferenceExpression expr) {
    if (expr == null) return false;
    @Nullable PsiElement type =
      sqlParents(expr)
        .skipWhile((e) -> e == expr || e instanceof SqlNamedParameterValueExpression || e instanceof SqlExpressionList ||
                          e instanceof SqlFunctionCallExpression)
        .first();
    return type instanceof SqlStatement;
  }

  private static ObjectName getDatabaseName(@Nullable DbDataSource dataSource) {
    // Uses the connection's database name when one is configured, otherwise "master", always as a
    // plain (unquoted) name.
    return ObjectName.plain(ObjectUtils.chooseNotNull(SqlDialectImplUtilCore.getDatabaseName(getConnectionConfig(dataSource)), "master"));
  }

  @NotNull
  private static List<ObjectName> getSchemaNames(@Nullable DbDataSource dataSource) {
    // dbo comes first and is quoted. The connecting user's name, when known, is appended as a
    // plain name, so the list holds one or two schemas.
    List<ObjectName> schemas = new SmartList<>(ObjectName.quoted("dbo"));
    String name = getUserName(getConnectionConfig(dataSource));
    if (name != null) schemas.add(ObjectName.plain(name));
    return schemas;
  }
}
