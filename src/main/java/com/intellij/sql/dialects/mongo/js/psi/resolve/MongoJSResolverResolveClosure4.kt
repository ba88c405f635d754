/*
 * Resolves a field name against each collection that a collection expression resolves to, giving
 * at most one result per collection symbol found.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiPolyVariantReference
import com.intellij.psi.ResolveResult
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSCollection
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSField

internal class MongoJSResolverResolveClosure4(
  private val incompleteCode: Boolean,
  private val helper: MongoJSResolveHelper,
  private val refExpression: PsiElement
) : (PsiElement, String) -> Array<ResolveResult> {
  override operator fun invoke(collectionExpr: PsiElement, fieldName: String): Array<ResolveResult> {
    // A missing or non-polyvariant reference on the collection expression yields an empty array,
    // and resolve results that are not collections are dropped.
    return (collectionExpr.reference as? PsiPolyVariantReference)?.multiResolve(incompleteCode)
      ?.mapNotNull { resolveResult ->
        val collectionSymbol = helper.getSymbol(resolveResult)
        val collection = collectionSymbol as? MongoJSCollection ?: return@mapNotNull null

        // When the collection has no field of that name, a new MongoJSField is built on the
        // reference's name element, or on the reference expression if there is none, so unknown
        // fields still resolve.
        val field = collection.getField(fieldName) ?: MongoJSField(fieldName, helper.getReferenceNameElement(refExpression) ?: refExpression)
        helper.createResolveResult(field, refExpression)
      }?.toTypedArray() ?: ResolveResult.EMPTY_ARRAY
  }
}
