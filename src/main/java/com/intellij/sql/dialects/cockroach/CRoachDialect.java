/*
 * Supplies the CockroachDB SQL dialect by extending the Pg83Dialect and overriding its database
 * kind, type system, keyword and operator sets, built-in functions, parent object kinds, alias
 * placement and reserved-entity resolution. Most lookups read fields of the nested LazyData
 * holder, which loads function definitions, system variables, reserved objects and token sets on
 * first use. Those loaders receive the shared INSTANCE, so the singleton must be created before
 * LazyData initializes.
 */
package com.intellij.sql.dialects.cockroach;

import com.intellij.database.Dbms;
import com.intellij.database.model.ObjectKind;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.psi.PsiElement;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.ReservedEntity;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.dialects.postgres.Pg83Dialect;
import com.intellij.sql.psi.SqlCommonTokens;
import com.intellij.sql.psi.SqlDeleteStatement;
import com.intellij.sql.psi.SqlInsertStatement;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlUpdateStatement;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.refactoring.extractFunction.SqlExtractFunctionHelper;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CRoachDialect extends Pg83Dialect {
  /**
   * Shared singleton passed to the LazyData loaders and used to register the dialect's function
   * definitions and resource files.
   */
  public static final CRoachDialect INSTANCE = new CRoachDialect();

  public CRoachDialect() {
    super("Cockroach");
  }

  @Override
  public @NotNull Dbms getDbms() {
    return Dbms.COCKROACH;
  }

  @Override
  public boolean isReservedKeyword(final IElementType type) {
    // A token is reserved only if it is a keyword token type and the reserved-token provider maps
    // its text to a token, so operator or identifier types always yield false.
    return type instanceof SqlKeywordTokenType && LazyData.ourReservedTokens.fun(type.toString()) != null;
  }

  @Override
  public @NotNull SqlTypeSystemBase getTypeSystem() {
    return CRoachTypeSystem.INSTANCE;
  }

  @Override
  protected void addTypes(final Map<String, SqlFunctionDefinition.Type> myTypes) {
    super.addTypes(myTypes);
    // Registers geometry, geography and uuid as simple types after the inherited types are added.
    SqlFunctionDefinition.addSimpleType(myTypes, "geometry", "geometry", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "geography", "geography", this);
    SqlFunctionDefinition.addSimpleType(myTypes, "uuid", "uuid", this);
  }

  @Override
  public @NotNull SqlLanguageDialectEx.BuiltinFunctions getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(@Nullable IElementType type) {
    // The null check matters because the set comes from Set.of, whose contains throws
    // NullPointerException on null.
    return type != null && LazyData.ourSupportedOperators.contains(type);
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
  public @NotNull Collection<ObjectKind> getMajorChildKinds() {
    return LazyData.MAJOR_CHILD_KINDS;
  }

  @Override
  public <T extends Collection<ObjectKind>> T getParentDbTypes(T result, ObjectKind type) {
    // A column family's parent is a table, and a partition may sit under either an index or a
    // table; these kinds are added before the inherited mapping runs on the same collection.
    if (type == CRoachElementTypes.Kinds.FAMILY) result.add(ObjectKind.TABLE);
    if (type == ObjectKind.PARTITION) {
      result.add(ObjectKind.INDEX);
      result.add(ObjectKind.TABLE);
    }
    return super.getParentDbTypes(result, type);
  }

  @Override
  public @Nullable IElementType getFunctionParserExtension(@NotNull String s) {
    // A Cockroach-specific composite element type for the function name takes precedence, and the
    // parent's extension is consulted only when none is found.
    IElementType res = CRoachElementFactory.findComposite(s);
    return res == null ? super.getFunctionParserExtension(s) : res;
  }

  @Override
  public boolean isTableAliasAllowedAt(@NotNull final PsiElement element) {
    // Besides the places the parent allows, an alias is accepted anywhere whose context chain
    // includes a DELETE, UPDATE or INSERT statement.
    return super.isTableAliasAllowedAt(element) || PsiTreeUtil.getContextOfType(element, SqlDeleteStatement.class, SqlUpdateStatement.class, SqlInsertStatement.class) != null;
  }

  private static @NotNull Condition<PsiElement> isType(final IElementType type) {
    return Conditions.compose(SyntaxTraverser.psiApi().TO_TYPE, Conditions.is(type));
  }

  @Override
  public boolean processReservedEntitiesWithType(@Nullable String name, @NotNull PsiElement place, boolean resolve,
                                                 @NotNull SqlScopeProcessor processor) {
    // Inherited reserved entities are processed first; a false result means the processor asked to
    // stop, so the excluded entity is never offered after that.
    if (!super.processReservedEntitiesWithType(name, place, resolve, processor)) {
      return false;
    }
    // Offers the "excluded" pseudo-table for references inside an INSERT conflict clause, stopping
    // if the processor returns false.
    if (!SqlImplUtil.processExcludedRefInInsertConflict(name, place, resolve, processor, LazyData.RE_EXCLUDED)) {
      return false;
    }
    return true;
  }

  @Override
  protected @NotNull List<ReservedEntity> getReservedObjects() {
    return LazyData.ourObjects;
  }

  @Override
  public @Nullable SqlExtractFunctionHelper getExtractFunctionHelper() {
    // This dialect returns no extract-function helper.
    return null;
  }

  /**
   * Holder class, so its fields load on first access from a dialect method rather than when the
   * dialect class loads.
   */
  static class LazyData {
    static final TokenClasses ourClasses = new TokenClasses(CRoachTokens.class);
    static final SqlLanguageDialectEx.BuiltinFunctions ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(INSTANCE);
    static {
      // Static initializers run in textual order, so this lexer token setup sees the loaded
      // function map and runs before the token registry lookups and the system variable and object
      // loading below.
      SqlLexer.initTokens(ourFunctionMap, ourClasses);
    }
    /**
     * Wrapped read-only because getSystemVariables hands this one shared set to every caller.
     */
    static final Set<String> ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtilCore.loadSystemVars(INSTANCE));
    static final List<ReservedEntity> ourObjects = SqlDialectImplUtilCore.loadObjects(INSTANCE, "fallback.txt");

    static final NullableFunction<String, IElementType> ourReservedTokens = SqlTokenRegistry.getTokenProvider(ourClasses.reserved);
    static Set<String> ourKeywords = SqlTokenRegistry.getTokens(ourClasses.all);
    static Set<String> ourReservedKeywords = SqlTokenRegistry.getTokens(ourClasses.reserved);
    /**
     * Set.of throws IllegalArgumentException if any operator is listed twice, which would fail the
     * holder's initialization.
     */
    static final Set<IElementType> ourSupportedOperators = Set.of(
      SqlCommonTokens.SQL_QUESTION_MARK,
      CRoachTypes.CROACH_OP_ABS,
      SqlCommonTokens.SQL_OP_NOT2,
      CRoachTypes.CROACH_OP_BITWISE_XOR,
      SqlCommonTokens.SQL_OP_INVERT,
      SqlCommonTokens.SQL_OP_LOGICAL_AND,
      SqlCommonTokens.SQL_OP_CONCAT,
      SqlCommonTokens.SQL_OP_NULLSAFE_EQ,
      SqlCommonTokens.SQL_OP_LEFT_SHIFT,
      SqlCommonTokens.SQL_OP_RIGHT_SHIFT,
      SqlCommonTokens.SQL_OP_BITWISE_AND,
      SqlCommonTokens.SQL_OP_BITWISE_OR,
      SqlCommonTokens.PG_OP_PRIME,
      CRoachTypes.CROACH_OP_CUSTOM,
      SqlCommonTokens.SQL_OP_PLUS,
      SqlCommonTokens.SQL_OP_MINUS,
      SqlCommonTokens.SQL_OP_MUL,
      SqlCommonTokens.SQL_OP_DIV,
      SqlCommonTokens.SQL_OP_DIV_INT,
      SqlCommonTokens.SQL_OP_LT,
      SqlCommonTokens.SQL_OP_GT,
      SqlCommonTokens.SQL_OP_PLUS_EQ,
      SqlCommonTokens.SQL_OP_MINUS_EQ,
      SqlCommonTokens.SQL_OP_MUL_EQ,
      SqlCommonTokens.SQL_OP_DIV_EQ,
      SqlCommonTokens.SQL_OP_LE,
      SqlCommonTokens.SQL_OP_GE,
      SqlCommonTokens.SQL_OP_EQEQ,
      SqlCommonTokens.SQL_OP_NEQ3,
      SqlCommonTokens.SQL_OP_MODULO_EQ,
      SqlCommonTokens.SQL_OP_BITWISE_AND_EQ,
      SqlCommonTokens.SQL_OP_BITWISE_OR_EQ,
      SqlCommonTokens.SQL_OP_EQ,
      SqlCommonTokens.SQL_OP_MODULO,
      SqlCommonTokens.SQL_OP_BITWISE_XOR,
      SqlCommonTokens.SQL_OP_NEQ,
      SqlCommonTokens.SQL_OP_NEQ2
    );

    /**
     * Reserved name "excluded", treated as a table and tagged with the POSTGRES database kind; it
     * is handed to the INSERT conflict reference processing.
     */
    static final ReservedEntity RE_EXCLUDED = new ReservedEntity(Dbms.POSTGRES, "excluded", ObjectKind.TABLE);

    /**
     * Fixed-size list of the two major child kinds, keys and indexes.
     */
    private static final Collection<ObjectKind> MAJOR_CHILD_KINDS = Arrays.asList(ObjectKind.KEY, ObjectKind.INDEX);
  }
}
