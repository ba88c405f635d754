package com.intellij.sql.dialects.mongo.js.psi.resolve

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.tree.IElementType
import com.intellij.sql.dialects.mongo.js.psi.resolve.context.MongoJSExpressionContext
import com.intellij.sql.dialects.mongo.js.psi.resolve.scopes.MongoJSEmptyScope
import com.intellij.sql.dialects.mongo.js.psi.resolve.scopes.MongoJSFileScope
import com.intellij.sql.dialects.mongo.js.psi.resolve.scopes.MongoJSScope

/** The resolve helper of the element's language, or null. */
internal fun PsiElement.getMongoHelper(): MongoJSResolveHelper? = MongoJSResolveHelper.getInstance(this)

/**
 * Without its own JVM name this would clash with the extension function above, which also compiles
 * to a static getMongoHelper(PsiElement).
 */
@JvmName("mongoHelperOf")
internal fun getMongoHelper(psi: PsiElement): MongoJSResolveHelper? = psi.getMongoHelper()

/**
 * The getter would otherwise compile to getMongoHelper(PsiElement) too, the third function of that
 * signature in this file.
 */
internal val PsiElement.mongoHelper: MongoJSResolveHelper?
  @JvmName("mongoHelper") get() = getMongoHelper()

/**
 * The databases in reach of the element: those of the last `use` statement before it (which keeps
 * the ones before it as parents), else the file's (its data source's databases).
 */
internal val PsiElement.mongoScope: MongoJSScope
  get() {
    // No file, or no helper for the element's language: nothing is in reach.
    val file = containingFile ?: return MongoJSEmptyScope
    val scopes = mongoHelper?.buildUseStatementScopes(file) ?: return MongoJSEmptyScope
    // Scopes are in file order, so the last one whose target starts at or before the element wins.
    // For `use shop` with its target at offset 4, an element at 4 or later sees shop. The `use`
    // word itself, at 0, sees the file's scope. The scopes are rebuilt on every call.
    return scopes.lastOrNull { it.source.textOffset <= textOffset } ?: MongoJSFileScope(file)
  }

/** The expression context of the element: given context data, or the one its ancestors have. */
fun PsiElement.mongoExpressionContext(contextData: MongoJSExpressionContext.ContextData? = null): MongoJSExpressionContext =
  MongoJSExpressionContext.create(this, contextData)

/** The expression context of the element as seen in the file (a code fragment gives its own data). */
fun mongoExpressionContext(expression: PsiElement, file: PsiFile?): MongoJSExpressionContext =
  expression.mongoExpressionContext(file?.let { MongoJSExpressionContext.ContextData.create(it) })

internal val MongoJSResolveHelper.expressionStatementClass: Class<out PsiElement> get() = getExpressionStatementClass()
internal val MongoJSResolveHelper.useStatementClass: Class<out PsiElement> get() = getUseStatementClass()
internal val MongoJSResolveHelper.callExpressionClass: Class<out PsiElement> get() = getCallExpressionClass()
internal val MongoJSResolveHelper.arrayLiteralExpressionClass: Class<out PsiElement> get() = getArrayLiteralExpressionClass()
internal val MongoJSResolveHelper.referenceExpressionClass: Class<out PsiElement> get() = getReferenceExpressionClass()
internal val MongoJSResolveHelper.propertyClass: Class<out PsiElement> get() = getPropertyClass()
internal val MongoJSResolveHelper.argumentListClass: Class<out PsiElement> get() = getArgumentListClass()
internal val MongoJSResolveHelper.separatingElementTypes: MongoJSResolveHelper.SeparatingElementTypes get() = getSeparatingElementTypes()
