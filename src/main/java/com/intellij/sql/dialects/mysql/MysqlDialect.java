/*
 * Answers MySQL keyword, function and type-system queries from a single shared instance,
 * delegating the keyword and function ones to static tables held in a nested class. That class is
 * initialised only when one of those queries first reaches it. Its function loader is given
 * INSTANCE, which is already assigned by then. A token counts as reserved only if it is a keyword
 * token type and the reserved-token lookup returns non-null for it.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.database.Dbms;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;
import org.jetbrains.annotations.NotNull;

import java.util.Set;

/** MySQL's SQL: its keywords (MysqlTypes' reserved and optional words), functions and types. */
public final class MysqlDialect extends MysqlDialectBase {
  public static final MysqlDialect INSTANCE = new MysqlDialect();

  /**
   * Private, so INSTANCE is the only object of this class.
   */
  private MysqlDialect() {
    super("MySQL");
  }

  @Override
  public @NotNull Dbms getDbms() {
    return Dbms.MYSQL;
  }

  @Override
  public @NotNull SqlTypeSystemBase getTypeSystem() {
    return MysqlTypeSystem.INSTANCE;
  }

  @Override
  public boolean isReservedKeyword(IElementType tokenType) {
    // The token's string form is the key into the reserved-token lookup.
    return tokenType instanceof SqlKeywordTokenType && Tokens.ourReservedTokens.fun(tokenType.toString()) != null;
  }

  @Override
  public @NotNull BuiltinFunctions getSupportedFunctions() {
    return Tokens.ourFunctionMap;
  }

  @Override
  public @NotNull Set<String> getKeywords() {
    return Tokens.ourKeywords;
  }

  @Override
  public @NotNull Set<String> getReservedKeywords() {
    return Tokens.ourReservedKeywords;
  }

  /** The token and function tables, built on first use (after INSTANCE, which the loader takes). */
  private static final class Tokens {
    /**
     * Static initialisers run in textual order, so this map exists before the static block passes
     * it to initTokens.
     */
    static final BuiltinFunctions ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(INSTANCE);
    static final NullableFunction<String, IElementType> ourReservedTokens;
    static final Set<String> ourKeywords;
    static final Set<String> ourReservedKeywords;

    static {
      // Runs first in the block, before the registry is queried for the reserved provider and
      // keyword sets below.
      SqlLexer.initTokens(ourFunctionMap, MysqlLexer.CLASSES);
      ourReservedTokens = SqlTokenRegistry.getTokenProvider(MysqlLexer.CLASSES.reserved);
      ourKeywords = SqlTokenRegistry.getTokens(MysqlLexer.CLASSES.all);
      ourReservedKeywords = SqlTokenRegistry.getTokens(MysqlLexer.CLASSES.reserved);
    }
  }
}
