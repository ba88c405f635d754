/*
 * Describes the SQL Server (TSQL) dialect through a shared singleton. Keyword sets, reserved-token
 * lookup, system variables and built-in functions come from a nested holder that loads them on
 * first use. The type system and extract-variable helper are fixed SQL Server instances. Name
 * resolution and completion are narrowed when a reference is qualified by a linked server: only
 * databases are accepted as targets, and only root objects are expanded.
 */
package com.intellij.sql.dialects.mssql;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.mssql.refactoring.MsBaseExtractVariableHelper;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.refactoring.SqlExtractVariableHelper;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;

import java.util.Collections;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MsDialect extends MsDialectBase {
  /**
   * LazyData loads functions and system variables against this instance, so it must exist before
   * that holder is first touched.
   */
  public static final MsDialect INSTANCE = new MsDialect();

  public MsDialect() {
    super("TSQL");
  }

  @NotNull
  @Override
  public Dbms getDbms() {
    return Dbms.MSSQL;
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

  @Override
  public boolean isResolveTargetNotAccepted(@Nullable DasSymbol symbol, ObjectKind type, @NotNull Set<ObjectKind> expectedTypes, 
                                            @Nullable PsiElement place, boolean strict, boolean isCompletion) {
    // Behind a linked-server qualifier, every kind except DATABASE is rejected, whatever
    // expectedTypes, strict or isCompletion say.
    if (isQualifiedByLinkedServer(place)) {
      return type != ObjectKind.DATABASE;
    }
    return super.isResolveTargetNotAccepted(symbol, type, expectedTypes, place, strict, isCompletion);
  }

  @Nullable
  @Override
  public Condition<DasObject> getAdditionalExpandFilter(@NotNull SqlScopeProcessor processor, @NotNull PsiElement place) {
    if (isQualifiedByLinkedServer(place)) {
      // Limits expansion to root objects while the reference sits behind a linked server.
      return object -> object.getKind() == ObjectKind.ROOT;
    }
    return super.getAdditionalExpandFilter(processor, place);
  }

  /**
   * Yields false when place is not a reference, when its qualifier is not a reference, or when
   * that qualifier does not resolve. For example, in srv.db, the place db gives true when srv
   * resolves to a LINKED_SERVER symbol.
   */
  private static boolean isQualifiedByLinkedServer(@Nullable PsiElement place) {
    SqlExpression qualExpr = place instanceof SqlReferenceExpression ? ((SqlReferenceExpression)place).getQualifierExpression() : null;
    DasSymbol qual = qualExpr instanceof SqlReferenceExpression ? ((SqlReferenceExpression)qualExpr).resolveSymbol() : null;
    return qual != null && qual.getKind() == ObjectKind.LINKED_SERVER;
  }

  @NotNull
  @Override
  public BuiltinFunctions getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isReservedKeyword(final IElementType type) {
    // Both conditions must hold: the element type must be a keyword token, and its string form
    // must be found by the reserved-token provider.
    return type instanceof SqlKeywordTokenType &&
      LazyData.ourReservedTokens.fun(type.toString()) != null;
  }

  @NotNull
  @Override
  public SqlTypeSystemBase getTypeSystem() {
    return MsTypeSystem.INSTANCE;
  }

  @Override
  public @Nullable SqlExtractVariableHelper getExtractVariableHelper() {
    return MsBaseExtractVariableHelper.MS_INSTANCE;
  }

  /**
   * The JVM initializes this nested class only on its first field access, so token and function
   * loading is deferred until a dialect query needs it.
   */
  static final class LazyData {
    static final TokenClasses ourClasses = new TokenClasses(MsTokens.class);
    /**
     * Static fields and the static block run in textual order, so this map is loaded before the
     * block below uses it.
     */
    static final BuiltinFunctions ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(MsDialect.INSTANCE);
    static final Set<String> ourSystemVars;
    static final NullableFunction<String, IElementType> ourReservedTokens;

    static {
      // The lexer tokens are registered from the function map and the token classes; this needs
      // both fields above to be already set.
      SqlLexer.initTokens(ourFunctionMap, ourClasses);

      ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtilCore.loadSystemVars(MsDialect.INSTANCE));

      ourReservedTokens = SqlTokenRegistry.getTokenProvider(ourClasses.reserved);
    }

    /**
     * These initializers come after the static block, so the keyword sets are read only after
     * initTokens has run.
     */
    static Set<String> ourKeywords = SqlTokenRegistry.getTokens(ourClasses.all);
    static Set<String> ourReservedKeywords = SqlTokenRegistry.getTokens(ourClasses.reserved);
  }
}
