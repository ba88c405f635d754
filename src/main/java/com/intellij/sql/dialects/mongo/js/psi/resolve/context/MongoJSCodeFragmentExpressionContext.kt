package com.intellij.sql.dialects.mongo.js.psi.resolve.context

import com.intellij.psi.PsiElement
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSMethod

/**
 * The context of an expression in a code fragment: the fragment's host element names the
 * collection; the fragment's text is no call's argument, so only property keys open scopes.
 */
class MongoJSCodeFragmentExpressionContext(element: PsiElement, override val contextData: CodeFragmentContextData) :
  MongoJSExpressionContext(element) {
  class CodeFragmentContextData(val context: PsiElement?, val codeFragmentType: ExpressionScope?) : ContextData

  /**
   * A property key above the element names the collection first. Only without one does the host
   * element count, and it may be null.
   */
  override val collectionExpr: PsiElement?
    get() = scopeAncestor?.let { getExpressionContext(it).collectionExpr } ?: contextData.context

  override val scopeAncestor: PsiElement?
    get() = scopePropertyKey

  /**
   * No callee opens a scope in a fragment, so the callee symbol below is always null too.
   */
  override fun isScopeCallee(callee: PsiElement?): Boolean = false

  override val scopeCalleeSymbol: MongoJSMethod?
    get() = null
}
