/*
 * Resolves a statement-level Mongo JS expression context. It finds the collection expression and
 * the callee method whose scope the element lies in. A property key in scope takes precedence over
 * an enclosing call. When no scope ancestor exists, the collection comes from the `db` expression
 * of the enclosing expression statement.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve.context

import com.intellij.sql.dialects.mongo.js.psi.resolve.callExpressionClass
import com.intellij.sql.dialects.mongo.js.psi.resolve.expressionStatementClass
import com.intellij.sql.dialects.mongo.js.psi.resolve.referenceExpressionClass
import com.intellij.database.util.AnyFun
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiPolyVariantReference
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.dialects.mongo.js.extractCollectionExpr
import com.intellij.sql.dialects.mongo.js.extractDbExpr
import com.intellij.sql.dialects.mongo.js.parentIfInstanceOf
import com.intellij.sql.dialects.mongo.js.psi.resolve.getMongoHelper
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSMethod

class MongoJSStatementExpressionContext(element: PsiElement) : MongoJSExpressionContext(element) {
  object StatementContextData : ContextData

  override val contextData: StatementContextData
    get() = StatementContextData

  /**
   * Computed once per instance. With a scope ancestor, it reuses that ancestor's own context
   * result. Otherwise it searches from the element itself (not strictly above it) for an
   * expression statement and extracts the db and then the collection expression.
   */
  override val collectionExpr: PsiElement? by lazy {
    if (scopeAncestor != null) getExpressionContext(scopeAncestor ?: return@lazy null)?.collectionExpr
    else {
      val helper = element.getMongoHelper() ?: return@lazy null
      PsiTreeUtil.getParentOfType(element, helper.expressionStatementClass, false)?.let { exprStatement ->
        exprStatement.extractDbExpr()?.extractCollectionExpr()
      }
    }
  }

  /**
   * A scope property key wins over a scope callee, so a callee is consulted only when no key is in
   * scope.
   */
  override val scopeAncestor: PsiElement?
    get() = scopePropertyKey ?: scopeCallee

  /**
   * A callee qualifies only when its parent is a reference expression or an expression statement.
   * A null callee, a callee without a parent or a missing helper gives false.
   */
  override fun isScopeCallee(callee: PsiElement?): Boolean {
    val helper = element.getMongoHelper() ?: return false
    return callee?.parent?.let {
      AnyFun.isInstanceOf(it, helper.referenceExpressionClass) || AnyFun.isInstanceOf(it, helper.expressionStatementClass)
    } ?: false
  }

  private val scopeCallee: PsiElement?
    get() {
      val helper = element.getMongoHelper() ?: return null
      // The argument list's parent counts as the callee only when it is a call expression;
      // otherwise this is null.
      return scopeCalleeArgumentList?.parentIfInstanceOf(helper.callExpressionClass)
    }

  override val scopeCalleeSymbol: MongoJSMethod?
    get() {
      val helper = element.getMongoHelper() ?: return null
      val calleeReferenceExpr = helper.getCalleeReferenceExpr(scopeCallee ?: return null) ?: return null
      // Resolves with incomplete code allowed and keeps the first result the helper maps to a
      // MongoJSMethod. A reference that is not poly-variant yields null.
      val resolveResults = (calleeReferenceExpr.reference as? PsiPolyVariantReference)?.multiResolve(true)
      return resolveResults?.mapNotNull { calleeReferenceExpr.getMongoHelper()?.getSymbol(it) as? MongoJSMethod }?.firstOrNull()
    }
}
