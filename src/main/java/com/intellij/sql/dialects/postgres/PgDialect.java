/*
 * Defines the PostgreSQL SQL dialect: it answers the editor's questions about keywords, reserved
 * words, built-in functions, operators, system variables, exception names and fallback objects,
 * all read from the nested LazyData holder. It also widens name resolution, adding the "excluded"
 * pseudo-table through the insert-conflict helper and the two built-in sampling methods at
 * sampling-method references. At those same references it rejects routines that do not look like
 * sampling methods. The shared INSTANCE feeds LazyData's loaders, so LazyData is built from this
 * dialect's own definition files the first time a getter touches it.
 */
package com.intellij.sql.dialects.postgres;

import com.intellij.codeInsight.daemon.impl.analysis.HighlightInfoHolder;
import com.intellij.database.Dbms;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.ObjectName;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.ReservedEntity;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.editor.SqlValidatingHighlightVisitor;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDeleteStatement;
import com.intellij.sql.psi.SqlInsertStatement;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlUpdateStatement;
import com.intellij.sql.psi.impl.SqlCommentStatementImpl;
import com.intellij.sql.psi.impl.SqlReferenceImpl;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.Dbms.POSTGRES;
import static com.intellij.database.model.ObjectKind.COLUMN;
import static com.intellij.database.model.ObjectKind.OBJECT_ATTRIBUTE;
import static com.intellij.psi.util.PsiTreeUtil.getContextOfType;
import static com.intellij.sql.dialects.SqlDialectImplUtilCore.loadObjects;
import static com.intellij.sql.dialects.SqlDialectImplUtilCore.loadSystemVars;
import static com.intellij.sql.dialects.SqlDialectImplUtilCore.loadTokens;
import static com.intellij.sql.dialects.postgres.PgElementTypes.Extra.PG_SAMPLING_METHOD_REFERENCE;
import static com.intellij.sql.psi.SqlDbElementType.FOREIGN_DATA_WRAPPER;
import static com.intellij.sql.psi.SqlDbElementType.INDEX;
import static com.intellij.sql.psi.SqlDbElementType.KEY;
import static com.intellij.sql.psi.SqlDbElementType.POLICY;
import static com.intellij.sql.psi.SqlDbElementType.ROUTINE;
import static com.intellij.sql.psi.SqlDbElementType.RULE;
import static com.intellij.sql.psi.SqlDbElementType.SERVER;
import static com.intellij.sql.psi.SqlDbElementType.TABLE;
import static com.intellij.sql.psi.SqlDbElementType.TRIGGER;
import static com.intellij.sql.psi.SqlTokens.*;
import static com.intellij.sql.psi.impl.SqlImplUtil.processExcludedRefInInsertConflict;
import static com.intellij.sql.psi.impl.SqlTypeFactory.REFERENCE;
import static com.intellij.util.ObjectUtils.tryCast;

public class PgDialect extends Pg83Dialect {
  /**
   * Shared singleton. LazyData's static initializer passes it to the function, variable, token and
   * object loaders.
   */
  public static final PgDialect INSTANCE = new PgDialect();

  public PgDialect() {
    super("PostgreSQL");
  }

  @NotNull
  @Override
  public SqlTypeSystemBase getTypeSystem() {
    return PgTypeSystem.INSTANCE;
  }

  /**
   * Lets subclasses register under their own dialect id while inheriting all PostgreSQL behaviour
   * defined here.
   */
  protected PgDialect(@NonNls @NotNull String id) {
    super(id);
  }

  @NotNull
  @Override
  public Dbms getDbms() {
    return Dbms.POSTGRES;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // Only keyword tokens can be reserved. The token's text is looked up in a provider built from
    // the reserved token class, so a non-null result means reserved. Any non-keyword token, such
    // as an identifier, gives false without a lookup.
    return tokenType instanceof SqlKeywordTokenType && LazyData.ourReservedTokens.fun(tokenType.toString()) != null;
  }

  @NotNull
  @Override
  public BuiltinFunctions getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(@Nullable IElementType tokenType) {
    // A null token gives false instead of reaching the set lookup.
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

  @NotNull
  @Override
  public Set<String> getExceptionNames() {
    return LazyData.ourExceptionNames;
  }

  @NotNull
  public JBIterable<ObjectKind> getExtraKindsStrict(@NotNull SqlReferenceImpl reference) {
    // A column reference whose parent is a COMMENT statement may also resolve to object
    // attributes. Any other reference adds no extra kinds.
    if (reference.getReferenceElementType().getTargetKind() == COLUMN && reference.getElement().getParent() instanceof SqlCommentStatementImpl) {
      return JBIterable.of(OBJECT_ATTRIBUTE);
    }
    return JBIterable.empty();
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String name,
                                                 @NotNull PsiElement place,
                                                 boolean resolve,
                                                 @NotNull SqlScopeProcessor processor) {
    // Each source returns false once the processor asks to stop, and that false is returned at
    // once so later sources are skipped. The inherited reserved entities are offered first.
    if (!super.processReservedEntitiesWithType(name, place, resolve, processor)) return false;
    // Offers the reserved "excluded" table through the shared insert-conflict helper.
    if (!processExcludedRefInInsertConflict(name, place, resolve, processor, LazyData.RE_EXCLUDED)) return false;
    // The sampling methods are offered only where the place is a sampling-method reference, so
    // they never show up as ordinary routines elsewhere.
    if (isSamplingMethodRef(place)) {
      for (ReservedEntity sm : LazyData.RE_SAMPLING_METHODS) {
        if (!processReservedEntitiesWithTypeSimple(sm, REFERENCE, name, place, resolve, processor, false, null)) return false;
      }
    }
    return true;
  }

  protected static boolean isSamplingMethodRef(@Nullable PsiElement place) {
    // tryCast yields null for a null place or a non-reference element, so those cases end in
    // false.
    SqlReferenceExpression ref = tryCast(place, SqlReferenceExpression.class);
    SqlReferenceElementType refType = ref == null ? null : ref.getReferenceElementType();
    return refType == PG_SAMPLING_METHOD_REFERENCE;
  }

  @Override
  public boolean isResolveTargetNotAccepted(@Nullable DasSymbol symbol, ObjectKind type, @NotNull Set<ObjectKind> expectedTypes, @Nullable PsiElement place, boolean strict, boolean isCompletion) {
    // At a sampling-method reference where routines are expected, any routine that fails
    // isSamplingMethod is rejected. Every other case is left to the base dialect.
    if (expectedTypes.contains(SqlDbElementType.ROUTINE) && symbol != null && isSamplingMethodRef(place) && !isSamplingMethod(symbol)) {
      return true;
    }
    return super.isResolveTargetNotAccepted(symbol, type, expectedTypes, place, strict, isCompletion);
  }

  @NotNull
  @Override
  public Collection<ObjectKind> getMajorChildKinds() {
    return LazyData.MAJOR_CHILD_KINDS;
  }

  @Override
  public boolean shouldSkipFromQualification(@NotNull ObjectKind kind) {
    // Foreign data wrappers are left out of qualification on top of whatever the base dialect
    // already skips.
    return super.shouldSkipFromQualification(kind) || kind == FOREIGN_DATA_WRAPPER;
  }
  
  @Override
  public @Nullable IElementType getFunctionParserExtension(@NotNull String name) {
    // A PostgreSQL composite registered under this function name wins. When none is found, the
    // base dialect decides.
    IElementType res = PgElementFactory.findComposite(name);
    return res == null ? super.getFunctionParserExtension(name) : res;
  }

  @Override
  public boolean isTableAliasAllowedAt(@NotNull PsiElement element) {
    // Also allows a table alias at any element nested inside a DELETE, UPDATE or INSERT statement,
    // wherever the base rule says no.
    return super.isTableAliasAllowedAt(element) ||
           getContextOfType(element, SqlDeleteStatement.class, SqlUpdateStatement.class, SqlInsertStatement.class) != null;
  }

  @Nullable
  public SqlValidatingHighlightVisitor.Delegate createValidationDelegate(@NotNull HighlightInfoHolder holder) {
    return new PgValidationDelegate(this, holder);
  }

  private static boolean isSamplingMethod(@NotNull DasSymbol symbol) {
    DasObject dasObject = symbol.getDasObject();
    // The built-in entries (bernoulli, system) are accepted by list membership before any
    // signature check.
    if (dasObject instanceof ReservedEntity && LazyData.RE_SAMPLING_METHODS.contains((ReservedEntity)dasObject)) return true;
    DasRoutine routine = tryCast(dasObject, DasRoutine.class);
    if (routine == null) return false;
    // single() gives null unless exactly one accepted argument exists, so zero-argument and
    // multi-argument routines fall through to false.
    DasArgument arg = SqlFunctionsUtil.getAcceptedArguments(routine).single();
    DasArgument ret = routine.getReturnArgument();
    if (arg == null || ret == null || routine.getRoutineKind() != DasRoutine.Kind.FUNCTION) return false;
    // Type names are compared case-insensitively. For example, a function taking one argument of
    // type INTERNAL and returning TSM_HANDLER is accepted, while the same signature declared as a
    // procedure fails the kind check above.
    return "internal".equalsIgnoreCase(arg.getDataType().getSpecification()) &&
           "tsm_handler".equalsIgnoreCase(ret.getDataType().getSpecification());
  }

  @NotNull
  @Override
  protected List<ReservedEntity> getReservedObjects() {
    return LazyData.ourObjects;
  }

  /**
   * Holds the loaded dialect data. Its static fields are built on first access, which happens the
   * first time one of the getters above is called. Field initializers run in textual order before
   * the static block, so ourFunctionMap exists by the time the block uses it.
   */
  static class LazyData {
    static final TokenClasses ourClasses = new TokenClasses(PgTokens.class);
    static final BuiltinFunctions ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(INSTANCE);
    static final ObjectName PUBLIC_NAME = ObjectName.quoted("public");

    static final Set<String> ourSystemVars;
    static final Set<String> ourExceptionNames;
    static final List<ReservedEntity> ourObjects;

    static final NullableFunction<String, IElementType> ourReservedTokens;
    static Set<String> ourKeywords;
    static Set<String> ourReservedKeywords;
    static final Set<IElementType> ourSupportedOperators;

    static final ReservedEntity RE_EXCLUDED = new ReservedEntity(POSTGRES, "excluded", TABLE);
    /**
     * Fixed-size list. contains, as used in isSamplingMethod, relies on ReservedEntity equality.
     */
    static final List<ReservedEntity> RE_SAMPLING_METHODS = Arrays.asList(new ReservedEntity(POSTGRES, "bernoulli", ROUTINE),
                                                                          new ReservedEntity(POSTGRES, "system", ROUTINE));

    private static final Collection<ObjectKind> MAJOR_CHILD_KINDS = Arrays.asList(KEY, INDEX, TRIGGER, RULE, POLICY, SERVER);

    static {
      // Registers the function map and token classes with the lexer before the keyword sets below
      // are read from the token registry.
      SqlLexer.initTokens(ourFunctionMap, ourClasses);

      // Wrapped read-only so callers of the getters cannot change the shared sets.
      ourSystemVars = Collections.unmodifiableSet(loadSystemVars(INSTANCE));
      ourExceptionNames = Collections.unmodifiableSet(loadTokens(INSTANCE, "exceptions.txt"));
      ourObjects = loadObjects(INSTANCE, "fallback.txt");

      // Maps keyword text to a token type for reserved tokens only; isReservedKeyword treats a
      // non-null result as reserved.
      ourReservedTokens = SqlTokenRegistry.getTokenProvider(ourClasses.reserved);
      ourKeywords = SqlTokenRegistry.getTokens(ourClasses.all);
      ourReservedKeywords = SqlTokenRegistry.getTokens(ourClasses.reserved);

      // Set.of builds an immutable set and throws on duplicate elements, so listing an operator
      // twice would make LazyData fail to initialize.
      ourSupportedOperators = Set.of(
        SQL_QUESTION_MARK, PG_OP_ABS, SQL_OP_NOT2, PG_OP_BITWISE_XOR, SQL_OP_INVERT, SQL_OP_LOGICAL_AND, SQL_OP_CONCAT, SQL_OP_NULLSAFE_EQ,
        SQL_OP_LEFT_SHIFT, SQL_OP_RIGHT_SHIFT, SQL_OP_BITWISE_AND, SQL_OP_BITWISE_OR, PG_OP_PRIME, PG_OP_CUSTOM,
        SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_MUL, SQL_OP_DIV, SQL_OP_LT, SQL_OP_GT,
        SQL_OP_PLUS_EQ, SQL_OP_MINUS_EQ, SQL_OP_MUL_EQ, SQL_OP_DIV_EQ, SQL_OP_LE, SQL_OP_GE, SQL_OP_EQEQ, SQL_OP_NEQ3,
        SQL_OP_MODULO_EQ, SQL_OP_BITWISE_AND_EQ, SQL_OP_BITWISE_OR_EQ,
        SQL_OP_EQ, SQL_OP_MODULO, SQL_OP_BITWISE_XOR, SQL_OP_NEQ, SQL_OP_NEQ2);
    }
  }
}
