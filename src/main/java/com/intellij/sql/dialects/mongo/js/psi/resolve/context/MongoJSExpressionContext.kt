/*
 * Works out, for a PSI element inside a Mongo shell JavaScript expression, which expression scope
 * applies, so that operators can be looked up per scope. The scope comes either from an enclosing
 * property key, whose own context resolves the key's symbol and derives the scope it produces, or
 * from the scope callee method and the index of the argument holding the element. Subclasses
 * supply the callee, collection expression and context data, and create picks the statement or
 * code-fragment variant. Most derived values are lazy and cached per context instance.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve.context

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiPolyVariantReference
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.dialects.mongo.js.MongoJSCodeFragment
import com.intellij.sql.dialects.mongo.js.extractParentPropertyKey
import com.intellij.sql.dialects.mongo.js.parentIfInstanceOf
import com.intellij.sql.dialects.mongo.js.psi.resolve.argumentListClass
import com.intellij.sql.dialects.mongo.js.psi.resolve.getMongoHelper
import com.intellij.sql.dialects.mongo.js.psi.resolve.mongoExpressionContext
import com.intellij.sql.dialects.mongo.js.psi.resolve.place.MongoJSExpressionPlace
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSArgument
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSField
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSMethod
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSOperator
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSSymbol
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.loadOperators
import java.util.Locale

abstract class MongoJSExpressionContext(val element: PsiElement) {
  /**
   * Passes this context's contextData along, so nested contexts keep the same statement or
   * code-fragment kind.
   */
  protected fun PsiElement.getExpressionContext(): MongoJSExpressionContext {
    return this.mongoExpressionContext(contextData)
  }

  internal fun getExpressionContext(element: PsiElement): MongoJSExpressionContext = element.getExpressionContext()

  /**
   * Each scope lists the expression places where field names are allowed, and an empty vararg
   * means none. scopeName only builds the operator file name; for AGGREGATION_STAGE_DOCUMENT it
   * differs from the enum name.
   */
  enum class ExpressionScope(scopeName: String, vararg val allowedFieldPlaces: MongoJSExpressionPlace) {
    QUERY("QUERY", MongoJSExpressionPlace.PROPERTY_KEY),
    QUERY_FIELDS("QUERY_FIELDS", MongoJSExpressionPlace.PROPERTY_KEY),
    QUERY_EXPRESSION("QUERY_EXPRESSION", MongoJSExpressionPlace.PROPERTY_KEY),
    QUERY_GEOSPEC("QUERY_GEOSPEC"),
    QUERY_TEXT("QUERY_TEXT"),

    PROJECTION("PROJECTION", MongoJSExpressionPlace.PROPERTY_KEY),
    PROJECTION_EXPRESSION("PROJECTION_EXPRESSION", MongoJSExpressionPlace.PROPERTY_KEY),

    UPDATE_STAGE("UPDATE_STAGE"),
    UPDATE("UPDATE", MongoJSExpressionPlace.PROPERTY_KEY),
    UPDATE_EXPRESSION("UPDATE_EXPRESSION",),
    DOCUMENT("DOCUMENT", MongoJSExpressionPlace.PROPERTY_KEY),

    FIELD("FIELD", MongoJSExpressionPlace.TOP_CALLEE_VALUE),
    INDEX("INDEX", MongoJSExpressionPlace.PROPERTY_KEY),
    SORTING("SORTING", MongoJSExpressionPlace.PROPERTY_KEY),

    AGGREGATION_STAGE("AGGREGATION_STAGE"),
    AGGREGATION_GROUP("AGGREGATION_GROUP", MongoJSExpressionPlace.PROPERTY_KEY),
    AGGREGATION_PROJECTION("AGGREGATION_PROJECTION", MongoJSExpressionPlace.PROPERTY_KEY),
    AGGREGATION_EXPRESSION("AGGREGATION_EXPRESSION", MongoJSExpressionPlace.PROPERTY_KEY, MongoJSExpressionPlace.PROPERTY_VALUE),
    AGGREGATION_ACCUMULATION("AGGREGATION_ACCUMULATION", MongoJSExpressionPlace.PROPERTY_VALUE),
    AGGREGATION_STAGE_DOCUMENT("AGGREGATION_STAGE_EXPRESSION", MongoJSExpressionPlace.PROPERTY_KEY),
    ;

    // Loaded on first use and cached per enum constant; for example, QUERY_GEOSPEC reads
    // operators/query_geospec.txt.
    private val operatorMap by lazy {
      // The lowercase call uses the root locale, so the file name does not depend on the default locale.
      loadOperators(MongoJSOperator::class.java, "operators/${scopeName.lowercase(Locale.ROOT)}.txt")
    }

    // Returns null when the name is absent from this scope's operator file.
    fun getOperator(name: String): MongoJSOperator? {
      return operatorMap[name]
    }

    fun getOperators(): Collection<MongoJSOperator> {
      return operatorMap.values
    }

    companion object {
      /**
       * Matches the enum constant name, not scopeName; a null or unknown name gives null.
       */
      fun from(name: String?): ExpressionScope? {
        return values().find { it.name == name }
      }
    }
  }

  interface ContextData {
    companion object {
      /**
       * Code fragments carry their context element and fragment type, while every other file
       * shares the single StatementContextData.
       */
      fun create(file: PsiFile): ContextData {
        return when (file) {
          is MongoJSCodeFragment ->
            MongoJSCodeFragmentExpressionContext.CodeFragmentContextData(file.context, file.codeFragmentType)
          else -> MongoJSStatementExpressionContext.StatementContextData
        }
      }
    }
  }

  /**
   * When this is non-null it takes precedence over the callee argument position in
   * expressionScope.
   */
  val scopePropertyKey by lazy {
    element.extractParentPropertyKey(false)
  }

  val fieldQualifierPropertyKey by lazy {
    element.extractParentPropertyKey(true)
  }

  abstract val contextData: ContextData

  abstract val collectionExpr: PsiElement?

  abstract val scopeAncestor: PsiElement?

  internal abstract fun isScopeCallee(callee: PsiElement?): Boolean

  abstract val scopeCalleeSymbol: MongoJSMethod?

  val scopeCalleeArgumentList: PsiElement? by lazy(MongoJSExpressionContextScopeCalleeArgumentListClosure2(this))

  /**
   * Recomputed on each read. It finds the element itself or its nearest ancestor whose parent is
   * the scope callee's argument list, then returns that argument's index, matched by identity. For
   * example, in find({a: 1}, {b: 1}) with the element inside {b: 1}, the index is 1. It gives null
   * when there is no helper, no argument list or no match.
   */
  protected val scopeCalleeArgIndex: Int?
    get() {
      val helper = element.getMongoHelper() ?: return null
      val calleeArgumentList = scopeCalleeArgumentList ?: return null
      val calleeArg = PsiTreeUtil.findFirstParent(element) { calleeArgumentList == it.parentIfInstanceOf(helper.argumentListClass) }
      val argumentsByArgumentList = helper.getArgumentsByArgumentList(calleeArgumentList) ?: return null
      val index = argumentsByArgumentList.indexOfFirst { it === calleeArg }
      return if (index >= 0) index else null
    }

  // A property key defines the scope through its own context; otherwise the scope comes from the callee argument position.
  val expressionScope: ExpressionScope? by lazy {
    // A present key whose context yields no scope gives null, with no fallback to the callee; a
    // missing argument index also ends in null.
    if (scopePropertyKey != null) scopePropertyKey?.getExpressionContext()?.getProducedExpressionScope()
    else scopeCalleeSymbol?.getScope(scopeCalleeArgIndex ?: return@lazy null)
  }

  /**
   * Only property keys produce scopes. It uses the first resolve target that maps to a
   * MongoJSSymbol. An operator gives its own scope, while arguments and fields adjust this
   * context's expressionScope, which may in turn consult an outer property key.
   */
  private fun getProducedExpressionScope(): ExpressionScope? {
    val mongoHelper = element.getMongoHelper() ?: return null
    if (!mongoHelper.isPropertyKey(element)) return null
    val symbol = (element.reference as? PsiPolyVariantReference)?.multiResolve(true)?.mapNotNull { element.getMongoHelper()?.getSymbol(it) }
      ?.filterIsInstance<MongoJSSymbol>()
      ?.firstOrNull()
    return when (symbol) {
      is MongoJSOperator -> symbol.scope
      is MongoJSArgument -> symbol.modifyScope(expressionScope)
      is MongoJSField -> symbol.modifyScope(expressionScope)
      else -> null
    }
  }

  /**
   * True only when the scope callee is named aggregate.
   */
  fun requireSmartFieldsResolve() = scopeCalleeSymbol?.name == "aggregate"

  companion object {
    /**
     * Explicit context data selects the variant directly. With other data, the scopeAncestor's
     * context decides: a code-fragment ancestor passes on its data, a missing ancestor context
     * defers to the containing file, and anything else gives the eagerly built statement context.
     */
    fun create(element: PsiElement, contextData: ContextData?): MongoJSExpressionContext {
      val statementExpressionContext = MongoJSStatementExpressionContext(element)
      return when (contextData) {
        is MongoJSCodeFragmentExpressionContext.CodeFragmentContextData -> MongoJSCodeFragmentExpressionContext(element, contextData)
        is MongoJSStatementExpressionContext.StatementContextData -> statementExpressionContext
        else ->
          when (val ancestorExpressionContext = statementExpressionContext.scopeAncestor?.let { it.mongoExpressionContext() }) {
            // A null containing file also falls back to the statement context.
            null -> element.containingFile?.let {
              when (it) {
                is MongoJSCodeFragment ->
                  MongoJSCodeFragmentExpressionContext(element, MongoJSCodeFragmentExpressionContext.CodeFragmentContextData(it.context, it.codeFragmentType))
                else -> statementExpressionContext
              }
            } ?: statementExpressionContext
            is MongoJSCodeFragmentExpressionContext -> MongoJSCodeFragmentExpressionContext(element, ancestorExpressionContext.contextData)
            else -> statementExpressionContext
          }
      }
    }
  }
}
