/*
 * Resolves an operator name to a single result, preferring the operator that the expression scope
 * knows.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve

import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveResult
import com.intellij.sql.dialects.mongo.js.psi.resolve.context.MongoJSExpressionContext
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSOperator

internal class MongoJSResolverResolveClosure6(private val helper: MongoJSResolveHelper, private val refExpression: PsiElement) :
  (MongoJSExpressionContext.ExpressionScope?, String) -> Array<ResolveResult> {
  override operator fun invoke(scope: MongoJSExpressionContext.ExpressionScope?, operatorName: String): Array<ResolveResult> {
    // A missing scope or unknown operator still produces a new MongoJSOperator, so the name always
    // has a symbol.
    val operator = scope?.getOperator(operatorName) ?: MongoJSOperator(operatorName, null)
    return helper.createResolveResult(operator, refExpression)?.let { arrayOf(it) } ?: ResolveResult.EMPTY_ARRAY
  }
}
