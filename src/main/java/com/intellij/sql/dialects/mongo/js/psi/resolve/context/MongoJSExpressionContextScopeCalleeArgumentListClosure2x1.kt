/*
 * Condition over PSI elements that accepts an argument list only when its parent call is what the
 * owning context treats as its scope callee; the helper supplies the language-specific argument
 * list and call expression classes.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve.context

import com.intellij.sql.dialects.mongo.js.psi.resolve.argumentListClass
import com.intellij.sql.dialects.mongo.js.psi.resolve.callExpressionClass
import com.intellij.openapi.util.Condition
import com.intellij.psi.PsiElement
import com.intellij.sql.dialects.mongo.js.parentIfInstanceOf
import com.intellij.sql.dialects.mongo.js.psi.resolve.MongoJSResolveHelper
import com.intellij.sql.dialects.mongo.js.takeIfInstanceOf

// Matches an argument list whose enclosing call is the scope callee.
internal class MongoJSExpressionContextScopeCalleeArgumentListClosure2x1(
  private val closure: MongoJSExpressionContextScopeCalleeArgumentListClosure2,
  private val helper: MongoJSResolveHelper
) : Condition<PsiElement> {
  /**
   * Non-argument-list elements give false; when the parent is not a call expression, isScopeCallee
   * receives null and decides.
   */
  override fun value(e: PsiElement): Boolean {
    return e.takeIfInstanceOf(helper.argumentListClass)?.let { closure.context.isScopeCallee(it.parentIfInstanceOf(helper.callExpressionClass)) }
           ?: false
  }
}
