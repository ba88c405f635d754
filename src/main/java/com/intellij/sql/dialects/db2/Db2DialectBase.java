/*
 * Supplies the DB2 dialect behaviour shared by its subclasses: keyword and reserved-word checks,
 * the built-in function table, supported operators, resolve filtering and the closing text
 * inserted on Enter for compound blocks. The static tables live in the nested LazyData holder,
 * which Java initialises on first access to any of its fields. It builds everything from the LUW
 * dialect instance, so every subclass reads the same sets. The resolve hooks adjust the base
 * rules: virtual object-type symbols may stand where routines are requested. Routines owned by a
 * user-defined type are rejected unless the reference uses the double-dot method syntax.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasUserDefinedType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.openapi.util.NotNullLazyValue;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.dialects.ReservedEntity;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.dateTime.SqlDateTimeLanguageHelper;
import com.intellij.sql.dialects.db2.refactoring.Db2ExtractFunctionHelper;
import com.intellij.sql.dialects.db2.refactoring.Db2ExtractVariableHelper;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.editor.SqlCloseBlockProcessor;
import com.intellij.sql.editor.SqlCloseBlockProcessorImpl;
import com.intellij.sql.editor.SubstitutionDescriptorImpl;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlDeleteStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlMergeStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlUpdateStatement;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlOnTargetClauseImpl;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;
import com.intellij.sql.symbols.virtual.DasVirtualSymbol;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.sql.dialects.db2.Db2OptionalKeywords.DB2_CONCAT;
import static com.intellij.sql.editor.SubstitutionDescriptorImpl.TailCheck.tail;
import static com.intellij.sql.psi.SqlElementTypes.*;

/**
 * Abstract base; each concrete subclass passes its own dialect id up while reusing the tables and
 * hooks defined here.
 */
public abstract class Db2DialectBase extends SqlLanguageDialectEx {
  public Db2DialectBase(final String id) {
    super(id);
  }

  /**
   * Pseudo-column "prevval" that is offered after a sequence qualifier; it is built on the first
   * getValue call and reused afterwards.
   */
  private final NotNullLazyValue<ReservedEntity> myPrevValColumn = NotNullLazyValue.atomicLazy(() -> new ReservedEntity(getDbms(), "prevval", ObjectKind.COLUMN));

  @Override
  public boolean isReservedKeyword(final @Nullable IElementType t) {
    // A null or non-keyword token type is never reserved, even if its text matches. A keyword
    // token is reserved only when its text maps to a token in the reserved class.
    return t instanceof SqlKeywordTokenType && LazyData.ourReservedTokens.fun(t.toString()) != null;
  }

  @Override
  public @NotNull BuiltinFunctions getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(@Nullable IElementType tokenType) {
    // Null is never supported; otherwise this is plain membership in the fixed operator set, which
    // includes DB2's concat token and the left bracket.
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
    return LazyData.ourSystemVars;
  }

  @Override
  public boolean isResolveTargetAccepted(
    @Nullable DasSymbol thing,
    @Nullable ObjectKind kind,
    @NotNull Set<ObjectKind> kinds,
    @Nullable PsiElement scope,
    boolean exact,
    boolean raw
  ) {
    // Lets a virtual symbol of object-type kind through whenever routines are among the requested
    // kinds. Every other case falls back to the base rule.
    if (thing instanceof DasVirtualSymbol && kind == ObjectKind.OBJECT_TYPE && kinds.contains(ObjectKind.ROUTINE)) {
      return true;
    }
    return super.isResolveTargetAccepted(thing, kind, kinds, scope, exact, raw);
  }

  @Override
  public @NotNull Collection<ObjectKind> getMajorChildKinds() {
    return LazyData.MAJOR_CHILD_KINDS;
  }

  @Override
  public boolean isTableAliasAllowedAt(@NotNull PsiElement what) {
    // An alias is also allowed anywhere under a DELETE, UPDATE or MERGE statement.
    if (super.isTableAliasAllowedAt(what)) return true;

    if (PsiTreeUtil.getContextOfType(what, SqlDeleteStatement.class, SqlUpdateStatement.class, SqlMergeStatement.class) != null) return true;
    // It is also allowed inside an ON-target clause when the enclosing CREATE statement defines a
    // MASK or a PERMISSION.
    SqlOnTargetClauseImpl clause = PsiTreeUtil.getContextOfType(what, SqlOnTargetClauseImpl.class);
    SqlCreateStatement def = PsiTreeUtil.getContextOfType(clause, SqlCreateStatement.class);
    // With no enclosing CREATE statement the kind falls back to NONE, which matches neither kind
    // and yields false.
    ObjectKind kind = def != null ? def.getKind() : ObjectKind.NONE;
    return kind == Db2ElementTypes.Kinds.MASK || kind == Db2ElementTypes.Kinds.PERMISSION;
  }

  @Override
  public boolean processReservedEntitiesWithType(
    @Nullable String name,
    @NotNull PsiElement scope,
    boolean exact,
    @NotNull SqlScopeProcessor processor
  ) {
    final ReservedEntity prevValColumn = myPrevValColumn.getValue();
    // Offers prevval as an integer-typed column only when the name check passes under the exact
    // flag and the qualifier in scope is a sequence.
    if (SqlImplUtil.equalsInsensitiveOrTrue(name, prevValColumn.name, exact) && SqlImplUtil.getQualifierKind(scope) == ObjectKind.SEQUENCE) {
      // A false from executeTarget means the processor asked to stop, so false is returned at once
      // and the base entities are not processed.
      if (!processor.executeTarget(prevValColumn, getTypeSystem().integerType(), false, ResolveState.initial())) {
        return false;
      }
    }
    return super.processReservedEntitiesWithType(name, scope, exact, processor);
  }

  @Override
  public <T extends Collection<ObjectKind>> T getParentDbTypes(T kinds, ObjectKind objectType) {
    // The base fills the collection first. Routines and methods then also get COLUMN as a possible
    // parent, and the same collection is returned.
    super.getParentDbTypes(kinds, objectType);
    if (objectType == ObjectKind.ROUTINE || objectType == ObjectKind.METHOD) {
      kinds.add(ObjectKind.COLUMN);
    }
    return kinds;
  }

  /**
   * A reference counts as a method call only when one of its direct children is the DB2 double-dot
   * token. Deeper descendants are not inspected, and non-references always return false.
   */
  private static boolean isMethodReference(PsiElement element) {
    if (!(element instanceof SqlReferenceExpression)) return false;
    for (PsiElement child : element.getChildren()) {
      if (PsiUtilCore.getElementType(child) == Db2Types.DB2_DOUBLE_DOT) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isResolveTargetNotAccepted(
    @Nullable DasSymbol thing,
    @Nullable ObjectKind kind,
    @NotNull Set<ObjectKind> kinds,
    @Nullable PsiElement scope,
    boolean exact,
    boolean raw
  ) {
    DasObject child = thing != null ? thing.getDasObject() : null;
    // A routine whose DAS parent is a user-defined type is a type method. It is rejected unless
    // the scope is a double-dot method reference, so a null scope also rejects it.
    if (kind == ObjectKind.ROUTINE && child instanceof DasRoutine && child.getDasParent() instanceof DasUserDefinedType &&
        !isMethodReference(scope)) {
      return true;
    }
    return super.isResolveTargetNotAccepted(thing, kind, kinds, scope, exact, raw);
  }

  @Override
  public @Nullable SqlExtractVariableHelper getExtractVariableHelper() {
    // A new helper bound to this dialect is created on each call. The function and date-time
    // helpers below are shared singletons.
    return new Db2ExtractVariableHelper(this);
  }

  @Override
  public @Nullable SqlExtractFunctionHelper getExtractFunctionHelper() {
    return Db2ExtractFunctionHelper.INSTANCE;
  }

  @Override
  public @NotNull SqlDateTimeLanguageHelper getDateTimeHelper() {
    return Db2DateTimeLanguageHelper.INSTANCE;
  }

  @Override
  protected @Nullable SqlCloseBlockProcessor getEnterHandlerBlockProcessor() {
    // Each descriptor pairs an opening token and its enclosing element types with the text
    // inserted after Enter. The tail lists the token sequence of a close that may already be
    // present, with one mask flag per tail token: FOR has four tail tokens and four flags, BEGIN
    // has three and three. In every descriptor the number argument equals the element-type array
    // length minus one. That gives 1 for the two-entry arrays and 2 for IF, whose array is THEN,
    // the then-clause and the IF statement.
    return new SqlCloseBlockProcessorImpl(
      new SubstitutionDescriptorImpl(
        new IElementType[]{Db2Types.DB2_DO, SqlElementTypes.SQL_FOR_LOOP_STATEMENT}, "", "end for;", 1,
        tail(SqlElementTypes.SQL_END, SqlElementTypes.SQL_FOR, SqlElementTypes.SQL_LABEL_BACK_REFERENCE, SqlElementTypes.SQL_SEMICOLON).mask(true, true, false, false)),
      new SubstitutionDescriptorImpl(
        new IElementType[]{SqlElementTypes.SQL_BEGIN, SqlElementTypes.SQL_BLOCK_STATEMENT}, "", "end;", 1,
        tail(SqlElementTypes.SQL_END, SqlElementTypes.SQL_LABEL_BACK_REFERENCE, SqlElementTypes.SQL_SEMICOLON).mask(true, false, false)),
      new SubstitutionDescriptorImpl(
        new IElementType[]{Db2Types.DB2_ATOMIC, SqlElementTypes.SQL_BLOCK_STATEMENT}, "", "end;", 1,
        tail(SqlElementTypes.SQL_END, SqlElementTypes.SQL_LABEL_BACK_REFERENCE, SqlElementTypes.SQL_SEMICOLON).mask(true, false, false)),
      new SubstitutionDescriptorImpl(
        new IElementType[]{Db2Types.DB2_STATIC, Db2Types.DB2_SQL_EMBEDDED_STATEMENT}, "", "end compound;", 1,
        tail(SqlElementTypes.SQL_END, Db2Types.DB2_COMPOUND, SqlElementTypes.SQL_SEMICOLON).mask(true, true, false)),
      new SubstitutionDescriptorImpl(
        new IElementType[]{Db2Types.DB2_STATEMENTS, Db2Types.DB2_SQL_EMBEDDED_STATEMENT}, "", "end compound;", 1,
        tail(SqlElementTypes.SQL_END, Db2Types.DB2_COMPOUND, SqlElementTypes.SQL_SEMICOLON).mask(true, true, false)),
      new SubstitutionDescriptorImpl(
        new IElementType[]{SqlElementTypes.SQL_LOOP, SqlElementTypes.SQL_LOOP_STATEMENT}, "", "end loop;", 1,
        tail(SqlElementTypes.SQL_END, SqlElementTypes.SQL_LOOP, SqlElementTypes.SQL_LABEL_BACK_REFERENCE, SqlElementTypes.SQL_SEMICOLON).mask(true, true, false, false)),
      new SubstitutionDescriptorImpl(
        new IElementType[]{SqlElementTypes.SQL_REPEAT, SqlElementTypes.SQL_REPEAT_LOOP_STATEMENT}, "", "until  end repeat;", 1,
        tail(SqlElementTypes.SQL_END, SqlElementTypes.SQL_REPEAT, SqlElementTypes.SQL_LABEL_BACK_REFERENCE, SqlElementTypes.SQL_SEMICOLON).mask(true, true, false, false)),

      new SubstitutionDescriptorImpl(
        new IElementType[]{Db2Types.DB2_DO, SqlElementTypes.SQL_WHILE_LOOP_STATEMENT}, "", "end while;", 1,
        tail(SqlElementTypes.SQL_END, Db2Types.DB2_WHILE, SqlElementTypes.SQL_LABEL_BACK_REFERENCE, SqlElementTypes.SQL_SEMICOLON).mask(true, true, false, false)),
      new SubstitutionDescriptorImpl(
        new IElementType[]{SqlElementTypes.SQL_THEN, SqlElementTypes.SQL_THEN_CLAUSE, SqlElementTypes.SQL_IF_STATEMENT}, "", "end if;", 2,
        tail(SqlElementTypes.SQL_END, SqlElementTypes.SQL_IF, SqlElementTypes.SQL_SEMICOLON).mask(true, true, false))
    );
  }

  /**
   * Holder class so that the function table, token sets and operator set are built once, on first
   * use, rather than when the dialect class loads.
   */
  static final class LazyData {
    /**
     * Every table below is derived from the LUW dialect instance, so all subclasses share LUW's
     * functions and tokens.
     */
    static final Db2DialectBase INSTANCE = Db2LUWDialect.INSTANCE;

    static final TokenClasses ourClasses = new TokenClasses(Db2Tokens.class);

    /**
     * The static block that follows registers these functions with the lexer alongside the token
     * classes. It must come after this assignment, or it would see a null map.
     */
    static final BuiltinFunctions ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(INSTANCE);

    static {SqlLexer.initTokens(ourFunctionMap, ourClasses);}


    /**
     * Wrapped as unmodifiable so callers of getSystemVariables cannot alter the shared set.
     */
    static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtilCore.loadSystemVars(INSTANCE));


    /**
     * Maps a word to its reserved token, or to null when the word is not reserved;
     * isReservedKeyword relies on that null.
     */
    static final NullableFunction<String, IElementType> ourReservedTokens =
      SqlTokenRegistry.getTokenProvider(ourClasses.reserved);

    /**
     * Texts of all DB2 keywords; the next set holds only the reserved subset, both taken from the
     * same token classes.
     */
    static Set<String> ourKeywords = SqlTokenRegistry.getTokens(ourClasses.all);
    static Set<String> ourReservedKeywords = SqlTokenRegistry.getTokens(ourClasses.reserved);

    /**
     * Immutable operator set read by isOperatorSupported. Besides arithmetic and comparison
     * operators, it includes the compound assignments, the bitwise operators, DB2_CONCAT and the
     * left bracket.
     */
    static final Set<IElementType> ourSupportedOperators = Set.of(SQL_OP_PLUS, SQL_OP_MINUS, SQL_OP_MUL, SQL_OP_DIV,
                                                         SQL_OP_NEQ, SQL_OP_LE, SQL_OP_LT, SQL_OP_GE, SQL_OP_EQ, SQL_OP_GT,
                                                         SQL_AND, SQL_NOT, SQL_OR, SQL_IS, SQL_LIKE, SQL_COLLATE, SQL_IN,
                                                         SQL_OP_LOGICAL_AND, SQL_OP_BITWISE_AND, SQL_OP_BITWISE_NOT, SQL_OP_BITWISE_OR,
                                                         SQL_OP_LOGICAL_OR, SQL_OP_BITWISE_XOR, SQL_OP_MODULO,
                                                         SQL_OP_NOT_LT, SQL_OP_NOT_GT, SQL_OP_NEQ2,
                                                         SQL_OP_PLUS_EQ, SQL_OP_MINUS_EQ, SQL_OP_MUL_EQ, SQL_OP_DIV_EQ, SQL_OP_MODULO_EQ, SQL_OP_BITWISE_AND_EQ, SQL_OP_BITWISE_OR_EQ, SQL_OP_BITWISE_XOR_EQ,
                                                         DB2_CONCAT, SQL_LEFT_BRACKET
                                                         );

    /**
     * Kinds reported as major children of a table, including the DB2-specific MASK and PERMISSION
     * kinds. The list is fixed-size and shared by every dialect instance.
     */
    private final static Collection<ObjectKind> MAJOR_CHILD_KINDS = Arrays.asList(
      ObjectKind.TRIGGER,
      ObjectKind.INDEX, Db2ElementTypes.Kinds.MASK, Db2ElementTypes.Kinds.PERMISSION);
  }
}
