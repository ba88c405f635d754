/*
 * Declares the per-language abstraction that Mongo JS resolve code queries for PSI element
 * classes, separator token types, reference parts, types and symbols, so one resolve logic can
 * work over different PSI trees. Implementations are registered under a language extension point.
 * getInstance finds one by the language of a given element and returns null when none is
 * registered for it.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve

import com.intellij.lang.LanguageExtension
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.ResolveResult
import com.intellij.psi.tree.IElementType
import com.intellij.sql.dialects.mongo.js.psi.resolve.scopes.MongoJSUseStatementScope
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSCollection
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSSymbol
import com.intellij.sql.dialects.mongo.js.psi.resolve.types.MongoJSType
import com.intellij.util.containers.JBIterable

internal interface MongoJSResolveHelper {
  /**
   * Each class getter hands back a PSI class, so shared resolve code can test and match nodes of
   * the implementing language by type.
   */
  fun getFileClass(): Class<out PsiFile>

  fun getExpressionStatementClass(): Class<out PsiElement>

  fun getUseStatementClass(): Class<out PsiElement>

  fun getCallExpressionClass(): Class<out PsiElement>

  fun getIndexingExpressionClass(): Class<out PsiElement>

  fun getObjectLiteralExpressionClass(): Class<out PsiElement>

  fun getArrayLiteralExpressionClass(): Class<out PsiElement>

  fun getReferenceExpressionClass(): Class<out PsiElement>

  fun getLiteralExpressionClass(): Class<out PsiElement>

  fun getPropertyClass(): Class<out PsiElement>

  fun getArgumentListClass(): Class<out PsiElement>

  /**
   * Supplies the comma, colon and left-bracket element types of the implementing language's
   * tokens.
   */
  fun getSeparatingElementTypes(): SeparatingElementTypes

  fun isCalleeReference(e: PsiElement): Boolean

  fun isUseTargetReference(e: PsiElement): Boolean

  fun isPropertyKey(e: PsiElement): Boolean

  fun getCalleeReferenceExpr(e: PsiElement): PsiElement?

  fun getArgumentsByCallee(e: PsiElement): JBIterable<out PsiElement>?

  fun getArgumentsByArgumentList(e: PsiElement): JBIterable<out PsiElement>?

  fun getReferenceNameElement(e: PsiElement): PsiElement?

  fun getReferenceName(e: PsiElement): String?

  fun getReferenceQualifier(e: PsiElement): PsiElement?

  fun getPropertyKey(e: PsiElement): PsiElement?

  fun getMongoType(e: PsiElement): MongoJSType

  /**
   * Maps a resolve result back to a Mongo symbol and is the reverse of createResolveResult; both
   * may yield null.
   */
  fun getSymbol(resolveResult: ResolveResult): MongoJSSymbol?

  fun createResolveResult(symbol: MongoJSSymbol, referenceExpression: PsiElement): ResolveResult?

  /**
   * Builds the scopes introduced by use statements in the given file
   */
  fun buildUseStatementScopes(file: PsiFile): List<MongoJSUseStatementScope>

  /**
   * Returns collections available by `db`
   *
   * @param dbSource database reference
   * @return mapping of collections
   */
  fun buildDatabaseCollection(dbSource: PsiElement): Map<String, MongoJSCollection>

  interface SeparatingElementTypes {
    val comma: IElementType

    val colon: IElementType

    val lBracket: IElementType
  }

  companion object {
    /**
     * Extension point under which each language's implementation is registered.
     */
    val EP: LanguageExtension<MongoJSResolveHelper> = LanguageExtension("com.intellij.database.mongo.resolveHelper")

    /**
     * Callers must handle null for languages without a registered helper.
     */
    fun getInstance(psi: PsiElement): MongoJSResolveHelper? {
      return EP.forLanguage(psi.getLanguage())
    }
  }
}
