/*
 * Supplies the Oracle-specific behaviour that the shared SQL language layer asks a dialect for.
 * This covers keyword, operator and statement-separator sets, the resolve of pseudo-columns,
 * collection attributes, record fields and database-link references, identifier length limits, and
 * editor and refactoring helpers. One shared instance is created when the class loads. The bulky
 * tables (builtin functions, keywords, system variables, exception names and fallback objects) sit
 * in the nested LazyData holder, which the JVM initializes only when code first reads one of its
 * fields. Resolve methods walk candidates through a processor, and a false return stops the walk
 * and is passed straight back up. isResolveTargetAccepted and adjustReferenceLookupString share
 * two small predicates, so tables and columns offered in a PL/SQL type reference are completed
 * with a %rowtype or %type suffix.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.oracle.types.OraRecordType;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTypedObjectEx;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.script.generator.NamingServices;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.database.types.DasType;
import com.intellij.database.types.DasTypeUtilsKt;
import com.intellij.database.util.Casing;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.database.util.TreePattern;
import com.intellij.database.util.Version;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.registry.Registry;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.dataFlow.DFABuildingVisitor;
import com.intellij.sql.dataFlow.SqlErrorSpecHelper;
import com.intellij.sql.dialects.ReservedEntity;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlImportUtil;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.dateTime.SqlDateTimeLanguageHelper;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.oracle.dataFlow.OraDFABuildingVisitor;
import com.intellij.sql.dialects.oracle.dataFlow.OraErrorSpecHelper;
import com.intellij.sql.dialects.oracle.psi.OraModelClauseImpl;
import com.intellij.sql.dialects.oracle.psi.OraReferenceTypeElementImpl;
import com.intellij.sql.dialects.oracle.refactoring.OraExtractFunctionHelper;
import com.intellij.sql.dialects.oracle.refactoring.OraExtractVariableHelper;
import com.intellij.sql.editor.SqlCloseBlockProcessor;
import com.intellij.sql.editor.SqlCloseBlockProcessorImpl;
import com.intellij.sql.editor.SubstitutionDescriptorImpl;
import com.intellij.sql.editor.SubstitutionDescriptorImpl.TailCheck;
import com.intellij.sql.psi.SqlBinaryExpression;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateIndexStatement;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlReference;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.SqlUnaryExpression;
import com.intellij.sql.psi.SqlVariableDefinition;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlOnTargetClauseImpl;
import com.intellij.sql.psi.impl.SqlPsiMiscUtil;
import com.intellij.sql.psi.impl.SqlScopeProcessorBase;
import com.intellij.sql.psi.impl.SqlTypeFactory;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;
import com.intellij.sql.symbols.DasSymbolUtil;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.sql.editor.SubstitutionDescriptorImpl.TailCheck.tail;

public class OraDialect extends SqlLanguageDialectEx {
  /**
   * Shared dialect instance; the LazyData loaders receive it as the dialect whose resource files
   * they read.
   */
  public static final OraDialect INSTANCE = new OraDialect();
  @NotNull
  @Override
  public SqlTypeSystemBase getTypeSystem() {
    return OraTypeSystem.INSTANCE;
  }

  /**
   * Constructor for derived dialects: passes this shared Oracle instance to the superclass along
   * with the subclass's own id.
   */
  protected OraDialect(@NonNls @NotNull String id) {
    super(INSTANCE, id);
  }

  public OraDialect() {
    super("Oracle");
  }

  @NotNull
  @Override
  public Dbms getDbms() {
    return Dbms.ORACLE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // A keyword token counts as reserved when the reserved-token provider maps its text to a type;
    // a non-keyword token is never reserved. Reading the provider triggers LazyData initialization
    // on first use.
    return tokenType instanceof SqlKeywordTokenType && LazyData.ourReservedTokens.fun(tokenType.toString()) != null;
  }

  @Override
  public boolean isReservedKeywordPL(IElementType tokenType) {
    // Same test as isReservedKeyword, but against the PL/SQL reserved word class, so a word can be
    // free in SQL and reserved in PL/SQL code.
    return tokenType instanceof SqlKeywordTokenType && LazyData.ourReservedTokensPL.fun(tokenType.toString()) != null;
  }

  @NotNull
  @Override
  public SqlLanguageDialectEx.BuiltinFunctions getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(@Nullable IElementType tokenType) {
    // Null tokens are rejected before the set lookup because the set is built with Set.of.
    return tokenType != null && LazyData.ourSupportedOperators.contains(tokenType);
  }

  /**
   * Offers the hierarchical-query pseudo-columns CONNECT_BY_ISCYCLE, CONNECT_BY_ISLEAF and LEVEL,
   * all typed as integer, only when the processor expects columns. No name filter is applied here,
   * so the processor sees all three and picks by name itself. Returns false as soon as the
   * processor stops, true otherwise.
   */
  public boolean processConnectByPseudoColumns(@NotNull PsiElement place, @NotNull SqlScopeProcessorBase processor) {
    if (processor.isExpected(ObjectKind.COLUMN)) {
      for (ReservedEntity entity : LazyData.CONNECT_BY_PSEUDO_COLUMNS.values()) {
        if (!processor.executeTarget(entity, getTypeSystem().integerType(), null, ResolveState.initial())) return false;
      }
    }
    return true;
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String name,
                                                 @NotNull PsiElement place,
                                                 boolean isResolve,
                                                 @NotNull SqlScopeProcessor processor) {
    // Candidates are fed in a fixed order: the dual-table variant, then the superclass entities,
    // then the Oracle pseudo-columns, collection attributes, EXTEND, the DEFAULT profile and,
    // last, the fallback objects. Any false return ends the whole walk at once.
    if (!processReservedEntitiesWithTypeDual(name, place, isResolve, processor)) return false;
    if (!super.processReservedEntitiesWithType(name, place, isResolve, processor)) return false;
    SqlTypeSystemBase typeSystem = getTypeSystem();
    if (processor.isExpected(ObjectKind.COLUMN)) {
      // Pseudo-columns such as ROWID and ROWNUM are offered only when the qualifier's kind is a
      // data table, so they do not appear after a schema or package qualifier.
      ObjectKind kind = SqlImplUtil.getQualifierKind(place);
      if (DbImplUtilCore.isDataTable(kind)) {
        for (ReservedEntity entity : LazyData.PSEUDO_COLUMNS.values()) {
          if (!processReservedEntitiesWithTypeSimple(entity, typeSystem.integerType(), name, place, isResolve, processor, true, null)) {
            return false;
          }
        }
      }
    }
    if (processor.isExpected(ObjectKind.COLUMN) || processor.isExpected(ObjectKind.ROUTINE)) {
      // Collection attributes apply to a qualifier of array type, or to the member after
      // BULK_EXCEPTIONS. Entries of column kind (COUNT, FIRST, LAST) get the integer type, and the
      // routine entries (EXISTS, PRIOR, NEXT, DELETE) get no type.
      if (SqlType.Category.ARRAY.is(SqlImplUtil.getQualifierType(place)) || isBulkUpdateAttribute(place)) {
        for (ReservedEntity entity : LazyData.PL_TABLE_ATTRIBUTES.values()) {
          if (!processReservedEntitiesWithTypeSimple(entity, entity.getKind() == ObjectKind.COLUMN ? typeSystem.integerType() : null,
                                                     name, place, isResolve, processor, true, null)) return false;
        }
      }
    }
    // EXTEND is offered only on an array-typed qualifier and only when the name passes the
    // helper's case-insensitive match. It is passed as a reference-typed routine target.
    if (SqlImplUtil.equalsInsensitiveOrTrue(LazyData.RE_EXTEND.name, name, isResolve)
        && SqlType.Category.ARRAY.is(SqlImplUtil.getQualifierType(place))) {
      if (!processor.executeTarget(LazyData.RE_EXTEND, SqlTypeFactory.REFERENCE, false, ResolveState.initial())) return false;
    }
    // The DEFAULT profile entity is tried on every call, whatever the place, and the shared simple
    // helper does the name filtering.
    if (!processReservedEntitiesWithTypeSimple(LazyData.RE_PROFILE_DEFAULT, SqlTypeFactory.REFERENCE, name, place, isResolve, processor, true, null)) return false;
    // Fallback objects loaded from fallback.txt are offered only while resolving, never during
    // completion, and only for references without a qualifier.
    if (place instanceof SqlReferenceExpression && isResolve && ((SqlReferenceExpression)place).getQualifierExpression() == null) {
      for (ReservedEntity object : LazyData.ourObjects) {
        if (!processor.executeTarget(object, null, false, ResolveState.initial())) return false;
      }
    }
    return true;
  }

  @Override
  public boolean processQualifiedResolve(@NotNull SqlScopeProcessor processor,
                                         @NotNull ResolveState state,
                                         @NotNull SqlReference ref,
                                         @NotNull SqlExpression q) {
    // When the qualifier's type, after unwrapping any alias, is an Oracle record type, each of its
    // columns is offered as a symbol. The state carries the qualifier, so the field resolves as a
    // member of that expression.
    if (processor.mayAccept(ObjectKind.COLUMN)) {
      DasType type = DasTypeUtilsKt.unwrapAlias(q.getDasType());
      if (type instanceof OraRecordType) {
        Project project = q.getProject();
        for (DasTypedObjectEx column : ((OraRecordType)type).getColumnScope().getAllElements()) {
          ResolveState qualifiedState = SqlImplUtil.setQualifier(state, q);
          DasSymbol columnSymbol = DasSymbolUtil.wrapObjectToSymbol(column, project);
          if (!processor.execute(columnSymbol, qualifiedState)) return false;
        }
      }
    }
    SqlReference actualRef = ref;
    // When the qualifier is a database-link reference, resolution is redirected to the nearest
    // preceding reference expression, the object name written before the link. If there is none,
    // the method returns true, which finds nothing but keeps the outer walk going.
    if (q instanceof SqlReferenceExpression && ((SqlReferenceExpression)q).getKind() == ObjectKind.DB_LINK) {
      SqlReferenceExpression qualifiedRef = PsiTreeUtil.getPrevSiblingOfType(q, SqlReferenceExpression.class);
      if (qualifiedRef == null) return true;
      actualRef = qualifiedRef.getReference();
    }
    return super.processQualifiedResolve(processor, state, actualRef, q);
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

  @NotNull
  @Override
  public Set<String> getExceptionNames() {
    return LazyData.ourExceptionNames;
  }

  @NotNull
  @Override
  public TreePattern applyImplicitImports(ObjectName @Nullable [] dsNames, @NotNull TreePattern basePattern) {
    // Adds the quoted PUBLIC schema under each given data source to the pattern, with the
    // data-source then schema kinds as the path. Objects in PUBLIC then resolve without a schema
    // qualifier.
    TreePattern pattern1 = SqlImportUtil.addObjectsByPath(basePattern, dsNames, Collections.singletonList(
      ObjectName.quoted("PUBLIC")), false, new ObjectKind[]{SqlImportUtil.DATA_SOURCE, ObjectKind.SCHEMA});
    return pattern1;
  }

  @NotNull
  @Override
  public Set<ObjectKind> getIgnoredParentKinds(@Nullable PsiElement context, @NotNull ObjectKind target) {
    // For the target of a DROP of a routine, package and object-type parents are ignored, so a
    // routine name is matched without its container. Every other case uses the superclass rule.
    Set set = target == ObjectKind.ROUTINE && SqlPsiMiscUtil.isDropTarget(context)
              ? LazyData.IGNORED_ROUTINE_DROP_TARGETS
              : super.getIgnoredParentKinds(context, target);
    return set;
  }

  @Override
  public boolean isResolveTargetAccepted(@Nullable DasSymbol symbol,
                                         ObjectKind target,
                                         @NotNull Set<ObjectKind> expectedTypes,
                                         @Nullable PsiElement place,
                                         boolean item,
                                         boolean completion) {
    // The checks run in order and the first match decides. Item lookups are always refused before
    // anything else is considered.
    if (item) {
      return false;
    }
    if (SqlDialectImplUtilCore.isLabelOrRoutineQualification(symbol instanceof PsiElement ? (PsiElement)symbol : null,
                                                             target,
                                                             place,
                                                             completion)) return true;
    // Where a variable is expected, a column target is accepted outright.
    if (target == ObjectKind.COLUMN && expectedTypes.contains(ObjectKind.VARIABLE)) return true;
    // A routine can stand where a column is expected only if it can be called with no arguments.
    // find returns the first accepted argument that is not named SELF and has no default. Example:
    // f(a NUMBER DEFAULT 1) yields none and is accepted, while f(a NUMBER) yields a and is
    // refused. A symbol without a routine object is refused.
    if (target == ObjectKind.ROUTINE && expectedTypes.contains(ObjectKind.COLUMN)) {
      DasRoutine routine = symbol == null ? null : ObjectUtils.tryCast(symbol.getDasObject(), DasRoutine.class);
      if (routine == null) return false;

      DasArgument arg = SqlFunctionsUtil.getAcceptedArguments(routine).find(argument -> (!argument.getName().equalsIgnoreCase("self")) &&
                                                                                        argument.getDefault() == null);
      return arg == null;
    }
    // A local alias is accepted as a column when there is no symbol to check, or when it is
    // declared directly inside a MODEL clause.
    if (target == SqlDbElementType.LOCAL_ALIAS && expectedTypes.contains(ObjectKind.COLUMN)) {
      return symbol == null || (symbol instanceof PsiElement && ((PsiElement)symbol).getParent() instanceof OraModelClauseImpl);
    }
    // Variables and arguments are accepted wherever a collection is expected.
    if ((target == ObjectKind.VARIABLE || target == ObjectKind.ARGUMENT) &&
        expectedTypes.contains(OraElementTypes.Kinds.COLLECTION)) {
      return true;
    }
    if (expectedTypes.contains(ObjectKind.ROUTINE)) return true;
    PsiElement lookupParent = place != null ? place.getParent() : null;
    // During completion inside a reference-type element of a variable definition, tables, views
    // and columns are accepted when an object type is expected. adjustReferenceLookupString then
    // appends the matching %rowtype or %type suffix.
    if (completion && lookupParent instanceof OraReferenceTypeElementImpl && lookupParent.getParent() instanceof SqlVariableDefinition) {
      return isTableTypeLookupCandidate(target, expectedTypes) || isColumnTypeLookupCandidate(target, expectedTypes);
    }
    return super.isResolveTargetAccepted(symbol, target, expectedTypes, place, item, completion);
  }

  /**
   * True for a table or view offered where an object type is expected: the %rowtype case.
   */
  private static boolean isTableTypeLookupCandidate(ObjectKind target, @NotNull Set<ObjectKind> expectedTypes) {
    return (target == ObjectKind.TABLE || target == ObjectKind.VIEW) && expectedTypes.contains(ObjectKind.OBJECT_TYPE);
  }

  /**
   * True for a column offered where an object type is expected: the %type case.
   */
  private static boolean isColumnTypeLookupCandidate(ObjectKind target, @NotNull Set<ObjectKind> expectedTypes) {
    return target == ObjectKind.COLUMN && expectedTypes.contains(ObjectKind.OBJECT_TYPE);
  }

  @Nullable
  @Override
  public String adjustReferenceLookupString(@NotNull LookupElement le,
                                            @NotNull ObjectKind target,
                                            @NotNull Set<ObjectKind> expectedTypes) {
    // Example: completing the table EMP in a variable declaration inserts "EMP%rowtype", and its
    // column SAL inserts "SAL%type". Any other target returns null and keeps the plain lookup
    // string.
    if (isTableTypeLookupCandidate(target, expectedTypes)) {
      return le.getLookupString() + "%rowtype";
    }
    if (isColumnTypeLookupCandidate(target, expectedTypes)) {
      return le.getLookupString() + "%type";
    }
    return null;
  }

  @Override
  public int getMaxIdentifierLength(@NotNull SqlIdentifier identifier, Version version) {
    ObjectKind kind = SqlImplUtil.getIdentifierKind(identifier);
    // Long names apply when the registry flag is set, when the version is unknown (null), or from
    // 12.2 on. With version 12.1 a table name is limited to 30, and from 12.2 on to 128.
    if (Registry.is("database.oracle.names.long") || version == null || version.isOrGreater(12, 2)) {
      // A database name may reach 30 characters only when the enclosing statement is CREATE
      // DATABASE with a PLUGGABLE token after its first child, that is, a pluggable database.
      // Otherwise the limit is 8.
      if (kind == ObjectKind.DATABASE) {
        SqlCreateStatement createDb = PsiTreeUtil.getParentOfType(identifier, SqlCreateStatement.class);
        return createDb != null &&
               PsiUtilCore.getElementType(createDb) == OraTypes.ORA_CREATE_DATABASE_STATEMENT &&
               PsiTreeUtil.findSiblingForward(createDb.getFirstChild(), OraTypes.ORA_PLUGGABLE, true, null) != null ?
               30 : 8;
      }
      // In long-name mode, disk groups, rollback segments and tablespaces keep the 30 limit and
      // every other kind gets 128.
      return kind == OraElementTypes.Kinds.DISKGROUP || kind == OraElementTypes.Kinds.ROLLBACK_SEGMENT ||
             kind == ObjectKind.TABLESPACE ? 30 : 128;
    }
    // Before 12.2: database names 8, database links 128, everything else 30.
    return kind == ObjectKind.DATABASE ? 8 : kind == ObjectKind.DB_LINK ? 128 : 30;
  }

  /** How Oracle cases a name of this kind: as its naming service does for any name. */
  public @NotNull Casing getCasing(@NotNull ObjectKind kind, @Nullable DasObject context) {
    return NamingServices.getNamingService(Dbms.ORACLE).getDefaultCasing();
  }

  @NotNull
  @Override
  public <T extends Collection<ObjectKind>> T getParentDbTypes(@NotNull T result, @NotNull ObjectKind childType) {
    // The superclass fills result first, and the Oracle extras are added to the same collection
    // that is returned.
    super.getParentDbTypes(result, childType);
    // Columns may also live in a package or schema: package and schema variables.
    if (childType == ObjectKind.COLUMN) {
      result.add(ObjectKind.PACKAGE);
      result.add(ObjectKind.SCHEMA);
    }
    if (childType == ObjectKind.OPERATOR) {
      result.add(ObjectKind.SCHEMA);
    }
    // Routines may sit in a package or type body.
    if (childType == ObjectKind.ROUTINE) {
      result.add(ObjectKind.BODY);
    }
    // A routine may also sit under a column, such as a method reached through an object-typed
    // column.
    if (childType == ObjectKind.ROUTINE) {
      result.add(ObjectKind.COLUMN);
    }
    // A column may sit under another column, such as an attribute of an object-typed column.
    if (childType == ObjectKind.COLUMN) {
      result.add(ObjectKind.COLUMN);
    }
    return result;
  }

  @Override
  public TokenSet getStatementSeparators() {
    // The standard separators plus the slash and Oracle delimiter tokens, so a "/" line also ends
    // a statement.
    return LazyData.ourClosingTokens;
  }

  @Override
  public boolean shouldSkipFromQualification(@NotNull ObjectKind kind) {
    // Clusters are never written as qualifiers, in addition to the kinds the superclass skips.
    return kind == ObjectKind.CLUSTER || super.shouldSkipFromQualification(kind);
  }

  @Override
  public boolean shallResolve(@Nullable SqlReferenceExpression psi, ObjectKind kind) {
    // Conditional-compilation flags are never resolved. Exceptions are resolved only for a
    // non-null reference whose exact name is not in the predefined exception list from
    // exceptions.txt.
    return kind != OraElementTypes.Extra.CONDITIONAL_FLAG &&
           (kind != ObjectKind.EXCEPTION || psi != null && !getExceptionNames().contains(psi.getName())) &&
           super.shallResolve(psi, kind);
  }

  @Nullable
  @Override
  public IElementType getFunctionParserExtension(@NotNull String name) {
    // Two JSON clause names map to fixed element types before the generic lookup; the comparison
    // is case-sensitive.
    if (name.equals("JSON_PASSING_CLAUSE")) return OraElementTypes.Misc.ORA_JSON_PASSING_CLAUSE;
    if (name.equals("JSON_EXISTS_ON_ERROR_CLAUSE")) return OraElementTypes.Misc.ORA_JSON_EXISTS_ON_ERROR_CLAUSE;

    IElementType res = OraElementFactory.findComposite(name);
    // Names the composite factory does not know fall back to the superclass.
    return res == null ? super.getFunctionParserExtension(name) : res;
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
  public boolean isMultiIdReference(@NotNull SqlReferenceExpression expression) {
    // Only a database-link reference is treated as a multi-identifier reference.
    return expression.getReferenceElementType() == OraElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE;
  }

  @Override
  public boolean isTableAliasAllowedAt(@NotNull PsiElement place) {
    // Besides the superclass cases, a table alias is allowed anywhere within the ON target clause
    // of a CREATE INDEX statement.
    if (super.isTableAliasAllowedAt(place)) return true;
    SqlOnTargetClauseImpl target = PsiTreeUtil.getContextOfType(place, SqlOnTargetClauseImpl.class);
    PsiElement statement = PsiTreeUtil.getContextOfType(target, SqlCreateIndexStatement.class);
    if (statement != null) return true;
    return false;
  }

  @Nullable
  @Override
  public ProblemDescriptor checkIdentifierText(SqlIdentifier e, InspectionManager manager, boolean onTheFly) {
    // The starts-with-letter check runs first, and its problem, if any, is returned without the
    // keyword check.
    ProblemDescriptor result = checkIdentifierStartsWithLetter(e, manager, onTheFly);
    if (result != null) return result;
    // The topmost enclosing statement decides the keyword list. Inside the body of a routine,
    // package, object type or body definition (but not in its own name) the identifier is checked
    // against the PL/SQL reserved words. Everywhere else, including that name, it is checked
    // against the SQL reserved words.
    SqlDefinition def = ObjectUtils.tryCast(PsiTreeUtil.getTopmostParentOfType(e, SqlStatement.class), SqlDefinition.class);
    boolean isPl = false;
    if (def != null && !PsiTreeUtil.isContextAncestor(def.getNameElement(), e, false)) {
      ObjectKind kind = def.getKind();
      isPl = kind == ObjectKind.ROUTINE || kind == ObjectKind.PACKAGE || kind == ObjectKind.OBJECT_TYPE || kind == ObjectKind.BODY;
    }
    return checkIdentifierIsKeyword(e, manager, onTheFly, isPl);
  }

  @Nullable
  @Override
  public SqlExtractVariableHelper getExtractVariableHelper() {
    // A new helper is made on every call, unlike the shared function helper below.
    return new OraExtractVariableHelper();
  }

  @Nullable
  @Override
  public SqlExtractFunctionHelper getExtractFunctionHelper() {
    return OraExtractFunctionHelper.INSTANCE;
  }

  @NotNull
  @Override
  public SqlErrorSpecHelper getErrorSpecHelper() {
    return OraErrorSpecHelper.INSTANCE;
  }

  @NotNull
  @Override
  public DFABuildingVisitor createDFAVisitor() {
    // Each call builds a new data-flow visitor bound to this dialect.
    return new OraDFABuildingVisitor(this);
  }

  @NotNull
  @Override
  public SqlDateTimeLanguageHelper getDateTimeHelper() {
    return OraDateTimeLanguageHelper.INSTANCE;
  }

  @Override
  protected @Nullable SqlCloseBlockProcessor getEnterHandlerBlockProcessor() {
    // Enter after an opener inserts its closer when the matching one is missing. BEGIN in a block
    // statement gets "end;", LOOP in plain, WHILE and FOR loops gets "end loop;", and THEN in an
    // IF statement gets "end if;". Each tail check lists the token sequence of an existing closer,
    // including an optional label back-reference for blocks and loops.
    return new SqlCloseBlockProcessorImpl(
      new SubstitutionDescriptorImpl(new IElementType[]{SqlTokens.SQL_BEGIN, SqlCompositeElementTypes.SQL_BLOCK_STATEMENT},
                                     "", "end;", 1,
                                     new TailCheck[]{tail(new IElementType[]{SqlTokens.SQL_END, SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE, SqlTokens.SQL_SEMICOLON}).mask(new boolean[]{true, false, false})}),
      new SubstitutionDescriptorImpl(new IElementType[]{SqlTokens.SQL_LOOP, SqlCompositeElementTypes.SQL_LOOP_STATEMENT},
                                     "", "end loop;", 1,
                                     new TailCheck[]{tail(new IElementType[]{SqlTokens.SQL_END, SqlTokens.SQL_LOOP, SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE, SqlTokens.SQL_SEMICOLON}).mask(new boolean[]{true, true, false, false})}),
      new SubstitutionDescriptorImpl(new IElementType[]{SqlTokens.SQL_LOOP, SqlCompositeElementTypes.SQL_WHILE_LOOP_STATEMENT},
                                     "", "end loop;", 1,
                                     new TailCheck[]{tail(new IElementType[]{SqlTokens.SQL_END, SqlTokens.SQL_LOOP, SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE, SqlTokens.SQL_SEMICOLON}).mask(new boolean[]{true, true, false, false})}),
      new SubstitutionDescriptorImpl(new IElementType[]{SqlTokens.SQL_LOOP, SqlCompositeElementTypes.SQL_FOR_LOOP_STATEMENT},
                                     "", "end loop;", 1,
                                     new TailCheck[]{tail(new IElementType[]{SqlTokens.SQL_END, SqlTokens.SQL_LOOP, SqlCompositeElementTypes.SQL_LABEL_BACK_REFERENCE, SqlTokens.SQL_SEMICOLON}).mask(new boolean[]{true, true, false, false})}),
      new SubstitutionDescriptorImpl(new IElementType[]{SqlTokens.SQL_THEN, SqlCompositeElementTypes.SQL_THEN_CLAUSE, SqlCompositeElementTypes.SQL_IF_STATEMENT},
                                     "", "end if;", 2,
                                     new TailCheck[]{tail(new IElementType[]{SqlTokens.SQL_END, SqlTokens.SQL_IF, SqlTokens.SQL_SEMICOLON}).mask(new boolean[]{true, true, false})})
    );
  }

  // True when the element follows a unary expression carrying BULK_EXCEPTIONS inside a binary expression
  private static boolean isBulkUpdateAttribute(PsiElement place) {
    // Only a place whose parent is a binary expression qualifies. The nearest earlier unary
    // sibling must have ORA_BULK_EXCEPTIONS as a direct child node, so attributes such as COUNT
    // resolve after it.
    PsiElement parent = place.getParent();
    if (!(parent instanceof SqlBinaryExpression)) return false;
    SqlUnaryExpression prev = PsiTreeUtil.getPrevSiblingOfType(place, SqlUnaryExpression.class);
    ASTNode node = prev == null ? null : prev.getNode();
    ASTNode bulkException = node == null ? null : node.findChildByType(OraTypes.ORA_BULK_EXCEPTIONS);
    return bulkException != null;
  }

  /**
   * Holder for the heavy tables. The JVM initializes it on first access to any field, so the
   * loading cost is paid only once a member actually needs a table. Static initializers run in
   * textual order.
   */
  static class LazyData {
    static final Set<ObjectKind> IGNORED_ROUTINE_DROP_TARGETS = ContainerUtil.immutableSet(ObjectKind.PACKAGE, ObjectKind.OBJECT_TYPE);
    static final TokenClasses ourClasses = new TokenClasses(OraTokens.class);
    /**
     * Loaded before the static block below because SqlLexer.initTokens needs this function map.
     */
    static final SqlLanguageDialectEx.BuiltinFunctions ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(INSTANCE);
    static final Set<String> ourSystemVars;

    static {
      // Registers the lexer tokens and the PL/SQL reserved word types, then loads the system
      // variables. The token providers and keyword sets declared further down are therefore built
      // after this registration.
      SqlLexer.initTokens(ourFunctionMap, ourClasses);
      SqlTokenRegistry.initTypeMap(OraPlReservedKeywords.class, null);
      ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtilCore.loadSystemVars(INSTANCE));
    }

    static final Set<String> ourExceptionNames = Collections.unmodifiableSet(SqlDialectImplUtilCore.loadTokens(INSTANCE, "exceptions.txt"));
    /**
     * Fallback objects offered for unqualified references during resolve.
     */
    static final List<ReservedEntity> ourObjects = SqlDialectImplUtilCore.loadObjects(INSTANCE, "fallback.txt");
    static final NullableFunction<String, IElementType> ourReservedTokens = SqlTokenRegistry.getTokenProvider(ourClasses.reserved);
    static final NullableFunction<String, IElementType> ourReservedTokensPL = SqlTokenRegistry.getTokenProvider(OraPlReservedKeywords.class);
    static Set<String> ourKeywords = SqlTokenRegistry.getTokens(ourClasses.all);
    static Set<String> ourReservedKeywords = SqlTokenRegistry.getTokens(ourClasses.reserved);
    /**
     * The shared statement separators joined with the division slash and the Oracle delimiter
     * tokens.
     */
    static final TokenSet ourClosingTokens = TokenSet.orSet(SqlTokens.STATEMENT_SEPARATORS,
                                                            TokenSet.create(SqlTokens.SQL_OP_DIV, SqlTokens.ORAP_SLASH_DELIMITER_TOKEN,
                                                                            SqlTokens.ORAP_DELIMITER_TOKEN,
                                                                            SqlTokens.ORAP_BIG_DELIMITER_TOKEN)
    );

    static final Set<IElementType> ourSupportedOperators = Set.of(SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL,
                                                                  SqlTokens.SQL_OP_DIV,
                                                                  SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_LE,
                                                                  SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE,
                                                                  SqlTokens.SQL_OP_EQ, SqlTokens.ORA_POWER, SqlTokens.SQL_OP_GT,
                                                                  SqlTokens.SQL_OP_CONCAT,
                                                                  SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR, SqlTokens.SQL_IS,
                                                                  SqlTokens.SQL_LIKE, SqlTokens.SQL_COLLATE,
                                                                  SqlTokens.SQL_IN, SqlTokens.ORA_OP_JOIN,
                                                                  OraReservedKeywords.ORA_PRIOR, OraOptionalKeywords.ORA_LIKEC,
                                                                  OraOptionalKeywords.ORA_LIKE2, OraOptionalKeywords.ORA_LIKE4,
                                                                  OraTypes.ORA_AT, SqlTokens.SQL_OP_NEQ3, SqlTokens.SQL_OP_NEQ_WS,
                                                                  SqlTokens.SQL_OP_NEQ2_WS, SqlTokens.SQL_OP_NEQ3_WS,
                                                                  SqlTokens.SQL_YEAR, SqlTokens.SQL_DAY, SqlTokens.SQL_OP_ASSIGN,
                                                                  OraTypes.ORA_MEMBER, OraTypes.ORA_SUBMULTISET,
                                                                  OraTypes.ORA_CURSOR, OraOptionalKeywords.ORA_MULTISET);
    /**
     * Pseudo-columns offered, typed as integer, whenever the qualifier is a data table.
     */
    static final Map<String, ReservedEntity> PSEUDO_COLUMNS =
      SqlDialectImplUtilCore.buildEntities(Dbms.ORACLE, ObjectKind.COLUMN, "BINARY_DOUBLE_INFINITY",
                                           "BINARY_DOUBLE_NAN",
                                           "BINARY_FLOAT_INFINITY",
                                           "BINARY_FLOAT_NAN",
                                           "COLUMN_VALUE",
                                           "OBJECT_ID", "OBJECT_VALUE", "ORA_ROWSCN", "VERSIONS_STARTTIME",
                                           "VERSIONS_STARTSCN",
                                           "VERSIONS_ENDTIME",
                                           "VERSIONS_ENDSCN", "VERSIONS_XID", "VERSIONS_OPERATION", "XMLDATA",
                                           "ROWID", "ROWNUM");
    static final Map<String, ReservedEntity> CONNECT_BY_PSEUDO_COLUMNS =
      SqlDialectImplUtilCore.buildEntities(Dbms.ORACLE, ObjectKind.COLUMN, "CONNECT_BY_ISCYCLE",
                                           "CONNECT_BY_ISLEAF",
                                           "LEVEL");
    /**
     * Starts with COUNT, FIRST and LAST as columns. The static block below adds EXISTS, PRIOR,
     * NEXT and DELETE as routines, so the map holds both kinds, and the resolver types them by
     * kind.
     */
    static final Map<String, ReservedEntity> PL_TABLE_ATTRIBUTES =
      SqlDialectImplUtilCore.buildEntities(Dbms.ORACLE, ObjectKind.COLUMN, "COUNT", "FIRST", "LAST");
    /**
     * Collection method offered only after an array-typed qualifier.
     */
    static final ReservedEntity RE_EXTEND = new ReservedEntity(Dbms.ORACLE, "extend", ObjectKind.ROUTINE);
    /**
     * Profile entity named DEFAULT, offered on every reserved-entity walk.
     */
    static final ReservedEntity RE_PROFILE_DEFAULT = new ReservedEntity(Dbms.ORACLE, "DEFAULT", SqlDbElementType.PROFILE);

    static {
      PL_TABLE_ATTRIBUTES.putAll(
        SqlDialectImplUtilCore.buildEntities(Dbms.ORACLE, ObjectKind.ROUTINE, "EXISTS", "PRIOR", "NEXT", "DELETE"));
    }
  }
}
