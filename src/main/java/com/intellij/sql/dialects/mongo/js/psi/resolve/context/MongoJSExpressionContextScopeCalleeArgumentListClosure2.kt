/*
 * Returns the nearest element, starting at the context element itself and walking up its parents,
 * that passes a test built from this closure and the element's Mongo helper; returns null when the
 * element has no helper.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve.context

import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.dialects.mongo.js.psi.resolve.getMongoHelper

internal class MongoJSExpressionContextScopeCalleeArgumentListClosure2(internal val context: MongoJSExpressionContext) : () -> PsiElement? {
  override fun invoke(): PsiElement? {
    if (context.scopePropertyKey != null) context.scopePropertyKey?.let { key -> context.getExpressionContext(key)?.scopeCalleeArgumentList }
    val helper = context.element.getMongoHelper() ?: return null
    return PsiTreeUtil.findFirstParent(context.element, MongoJSExpressionContextScopeCalleeArgumentListClosure2x1(this, helper))
  }
}
