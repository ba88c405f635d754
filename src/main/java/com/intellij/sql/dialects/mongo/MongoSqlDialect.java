/*
 * Defines the MongoDB flavour of the SQL dialect: its DBMS id, keyword sets, built-in functions,
 * system variables, supported operators, type names and statement separators. The costly tables
 * sit in the nested LazyData holder, whose static block runs on the first read of any of its
 * fields, so they are built only when a method first needs them. Its function map and system
 * variables are loaded through INSTANCE, so INSTANCE must exist before LazyData is first read. The
 * resolve and parent-kind overrides let a column act as the parent of another column, so nested
 * field paths can resolve as columns.
 */
package com.intellij.sql.dialects.mongo;

import com.intellij.database.Dbms;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.lang.DependentLanguage;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlDialectImplUtilCore;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.dialects.base.SqlLexer;
import com.intellij.sql.dialects.base.TokenClasses;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;
import com.intellij.sql.dialects.functions.SqlFunctionsUtil;
import com.intellij.sql.editor.SqlCloseBlockProcessor;
import com.intellij.sql.editor.SqlCloseBlockProcessorImpl;
import com.intellij.sql.editor.SubstitutionDescriptorImpl;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.util.NullableFunction;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MongoSqlDialect extends SqlLanguageDialectEx implements DependentLanguage {
  /**
   * Shared instance, passed by LazyData to the function and system-variable loaders.
   */
  public static final MongoSqlDialect INSTANCE = new MongoSqlDialect();

  public MongoSqlDialect() {
    super("MongoDB");
  }

  @Override
  public @NotNull Dbms getDbms() {
    return Dbms.MONGO;
  }

  @Override
  public boolean isReservedKeyword(IElementType type) {
    // Only keyword tokens count; a non-null result from the reserved-token provider for the
    // token's text marks it as reserved.
    return type instanceof SqlKeywordTokenType && LazyData.ourReservedTokens.fun(type.toString()) != null;
  }

  /**
   * Holder whose fields are built on first access rather than when the dialect class loads.
   */
  static final class LazyData {
    static final TokenClasses ourClasses = new TokenClasses(MongoSqlTokens.class);
    static final BuiltinFunctions ourFunctionMap = SqlFunctionsUtil.loadFunctionDefinition(MongoSqlDialect.INSTANCE);
    static final Set<String> ourSystemVars;
    static final NullableFunction<String,IElementType> ourReservedTokens;
    static Set<String> ourKeywords;
    static Set<String> ourReservedKeywords;
    static final Set<IElementType> ourSupportedOperators;
    static final TokenSet ourClosingTokens;
    
    static {
      // Java runs the field initializers above before this block, so the function map and token
      // classes already exist when the lexer tokens are set up from them.
      SqlLexer.initTokens(ourFunctionMap, ourClasses);
      // Wrapped so that callers of getSystemVariables cannot change the shared set.
      ourSystemVars = Collections.unmodifiableSet(SqlDialectImplUtilCore.loadSystemVars(MongoSqlDialect.INSTANCE));
      ourReservedTokens = SqlTokenRegistry.getTokenProvider(ourClasses.reserved);
      ourKeywords = SqlTokenRegistry.getTokens(ourClasses.all);
      ourReservedKeywords = SqlTokenRegistry.getTokens(ourClasses.reserved);
      // Any token outside this set makes isOperatorSupported return false.
      ourSupportedOperators = Set.of(SqlTokens.SQL_OP_PLUS, SqlTokens.SQL_OP_MINUS, SqlTokens.SQL_OP_MUL, SqlTokens.SQL_OP_DIV,
                                     SqlTokens.SQL_OP_NEQ, SqlTokens.SQL_OP_LE, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_GE,
                                     SqlTokens.SQL_OP_EQ, SqlTokens.SQL_OP_GT, SqlTokens.SQL_AND, SqlTokens.SQL_NOT, SqlTokens.SQL_OR,
                                     SqlTokens.SQL_IS, SqlTokens.SQL_LIKE, SqlTokens.SQL_IN, SqlTokens.SQL_OP_MODULO,
                                     SqlTokens.SQL_OP_NEQ2, SqlTokens.SQL_OP_EQEQ);
      // Statement separators are the generic SQL set, unchanged.
      ourClosingTokens = SqlTokens.STATEMENT_SEPARATORS;
    }
  }

  @Override
  public @NotNull SqlLanguageDialectEx.BuiltinFunctions getSupportedFunctions() {
    return LazyData.ourFunctionMap;
  }

  @Override
  public boolean isOperatorSupported(@Nullable IElementType elementType) {
    // The null check comes first because a set built by Set.of throws on contains(null).
    return elementType != null && LazyData.ourSupportedOperators.contains(elementType);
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
  public boolean isResolveTargetAccepted(@Nullable DasSymbol symbol,
                                            ObjectKind clazz,
                                            @NotNull Set<ObjectKind> targetKinds,
                                            @Nullable PsiElement place,
                                            boolean allowResolve,
                                            boolean forCompletion) {
    // The special case applies only when the kind being resolved is ANY and a column is among the
    // accepted target kinds.
    if (place instanceof SqlReferenceExpression && clazz == SqlDbElementType.ANY && targetKinds.contains(ObjectKind.COLUMN)) {
      // a reference nested under a column reference is accepted as a column (sub-field access)
      for (PsiElement p = place.getParent(); p instanceof SqlReferenceExpression; p= p.getParent()) {
        // Walks up through the enclosing reference expressions and accepts as soon as one of them
        // targets a column; the walk stops at the first parent that is not a reference.
        ObjectKind referenceKind = ((SqlReferenceExpression)p).getReferenceElementType().getTargetKind();
        if (referenceKind == ObjectKind.COLUMN) return true;
      }
    }

    // Base rules decide in every other case, including when no enclosing reference targets a
    // column.
    return super.isResolveTargetAccepted(symbol, clazz, targetKinds, place, allowResolve, forCompletion);
  }

  @Override
  protected void addTypes(Map<String, SqlFunctionDefinition.Type> types) {
    // Base types are registered first, then each MongoDB type name, passed as both name arguments.
    super.addTypes(types);
    SqlFunctionDefinition.addSimpleType(types, "double", "double", this);
    SqlFunctionDefinition.addSimpleType(types, "string", "string", this);
    SqlFunctionDefinition.addSimpleType(types, "object", "object", this);
    SqlFunctionDefinition.addSimpleType(types, "array", "array", this);
    SqlFunctionDefinition.addSimpleType(types, "binData", "binData", this);
    SqlFunctionDefinition.addSimpleType(types, "objectId", "objectId", this);
    SqlFunctionDefinition.addSimpleType(types, "bool", "bool", this);
    SqlFunctionDefinition.addSimpleType(types, "date", "date", this);
    SqlFunctionDefinition.addSimpleType(types, "regex", "regex", this);
    SqlFunctionDefinition.addSimpleType(types, "code", "code", this);
    SqlFunctionDefinition.addSimpleType(types, "int", "int", this);
    SqlFunctionDefinition.addSimpleType(types, "timestamp", "timestamp", this);
    SqlFunctionDefinition.addSimpleType(types, "long", "long", this);
    SqlFunctionDefinition.addSimpleType(types, "decimal", "decimal", this);
    SqlFunctionDefinition.addSimpleType(types, "minKey", "minKey", this);
    SqlFunctionDefinition.addSimpleType(types, "maxKey", "maxKey", this);
    SqlFunctionDefinition.addSimpleType(types, "number", "number", this);
  }

  protected @Nullable SqlCloseBlockProcessor getEnterHandlerBlockProcessor() {
    // A new processor is created on each call, set up for BEGIN tokens and block statements with
    // "end;" as the closing text.
    return new SqlCloseBlockProcessorImpl(new SubstitutionDescriptorImpl(new IElementType[]{SqlTokens.SQL_BEGIN,
                                                                   SqlCompositeElementTypes.SQL_BLOCK_STATEMENT}, "", "end;", 1,
                                               SubstitutionDescriptorImpl.TailCheck.tail(SqlTokens.SQL_END, SqlTokens.SQL_SEMICOLON).mask(true, false)));
  }

  @Override
  public @NotNull SqlTypeSystemBase getTypeSystem() {
    return MongoSqlTypeSystem.INSTANCE;
  }

  @Override
  public <T extends Collection<ObjectKind>> T getParentDbTypes(T r, ObjectKind c) {
    // The base method fills and returns the caller's collection; for a column, COLUMN is added as
    // a possible parent so sub-fields nest under columns.
    T types = super.getParentDbTypes(r, c);
    if (c == ObjectKind.COLUMN) {
      types.add(ObjectKind.COLUMN);
    }
    return types;
  }

  @Override
  public TokenSet getStatementSeparators() {
    // Returns the separators held in LazyData.
    return LazyData.ourClosingTokens;
  }

  public boolean supportsJoinUsing() {
    // Always reports that JOIN ... USING is supported.
    return true;
  }
}
