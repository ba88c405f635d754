/*
 * Turns a possibly qualified field into a dotted name and hands it to the simple field resolver.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiPolyVariantReference
import com.intellij.psi.ResolveResult
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSField

/**
 * Resolver of field element
 */
internal class MongoJSResolverResolveClosure5(
  private val resolveSimpleField: MongoJSResolverResolveClosure4
) : (PsiElement, PsiElement?, String) -> Array<ResolveResult> {
  override operator fun invoke(
    collectionExpr: PsiElement,
    qualifierPropertyKey: PsiElement?,
    fieldName: String
  ): Array<ResolveResult> {
    // The qualifier key is resolved in incomplete-code mode and the first MongoJSField among its
    // results is used; for example, qualifier field a and name b give a.b, while no field found
    // leaves b.
    val qualifier = qualifierPropertyKey?.let { element ->
      ((element.reference as? PsiPolyVariantReference)
        ?.multiResolve(true)
        ?.mapNotNull { element.getMongoHelper()?.getSymbol(it) as? MongoJSField } ?: emptyList())
        .firstOrNull()
    }
    return resolveSimpleField(collectionExpr, if (qualifier != null) qualifier.name + "." + fieldName else fieldName)
  }
}
