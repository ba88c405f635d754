/*
 * Wraps the argument name in a new MongoJSArgument and resolves it against the reference
 * expression, giving one result or an empty array if the helper returns null.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve

import com.intellij.psi.PsiElement
import com.intellij.psi.ResolveResult
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSArgument

internal class MongoJSResolverResolveClosure7(private val helper: MongoJSResolveHelper, private val refExpression: PsiElement) :
  (String) -> Array<ResolveResult> {
  override operator fun invoke(argumentName: String): Array<ResolveResult> {
    return helper.createResolveResult(MongoJSArgument(argumentName), refExpression)?.let { arrayOf(it) } ?: ResolveResult.EMPTY_ARRAY
  }
}
