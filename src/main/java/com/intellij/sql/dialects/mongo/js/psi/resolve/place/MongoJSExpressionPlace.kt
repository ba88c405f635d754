/*
 * Classifies where an expression sits in a Mongo JS script: in a `use` statement, as a whole
 * expression statement, as a property key, as a value under a scope property key, as a direct
 * argument of a scope callee, or nowhere known. `isCorrect` checks the tokens before the
 * expression and rejects positions left broken by parse errors. `fromIfCorrect` runs that check
 * first and classifies only expressions that pass it. `from` consults the expression context only
 * when the direct parent is neither a statement nor a property key.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve.place

import com.intellij.sql.dialects.mongo.js.psi.resolve.arrayLiteralExpressionClass
import com.intellij.sql.dialects.mongo.js.psi.resolve.expressionStatementClass
import com.intellij.sql.dialects.mongo.js.psi.resolve.propertyClass
import com.intellij.sql.dialects.mongo.js.psi.resolve.separatingElementTypes
import com.intellij.sql.dialects.mongo.js.psi.resolve.useStatementClass
import com.intellij.database.util.AnyFun
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiErrorElement
import com.intellij.psi.PsiFile
import com.intellij.psi.tree.TokenSet
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.elementType
import com.intellij.psi.util.isAncestor
import com.intellij.psi.util.prevLeaf
import com.intellij.sql.dialects.mongo.js.JSElementTypes
import com.intellij.sql.dialects.mongo.js.parentIfInstanceOf
import com.intellij.sql.dialects.mongo.js.psi.resolve.getMongoHelper
import com.intellij.sql.dialects.mongo.js.psi.resolve.mongoExpressionContext

/**
 * Only PROPERTY_VALUE sets fieldStartsWithDollar to true.
 */
enum class MongoJSExpressionPlace(val fieldStartsWithDollar: Boolean = false) {
  UNDEFINED, PROPERTY_KEY, PROPERTY_VALUE(true), TOP_CALLEE_VALUE, EXPRESSION_STATEMENT, USE_STATEMENT;

  companion object {
    /**
     * Leaves that `isCorrect` skips when it looks back from an expression statement for an error
     * element.
     */
    private val WS_AND_COMMENTS = TokenSet.create(JSElementTypes.WHITE_SPACE, *JSElementTypes.COMMENTS.types)

    fun fromIfCorrect(expression: PsiElement, file: PsiFile? = null): MongoJSExpressionPlace? {
      if (!isCorrect(expression)) return null
      return from(expression, file)
    }

    fun from(expression: PsiElement, file: PsiFile? = null): MongoJSExpressionPlace {
      val helper = expression.getMongoHelper() ?: return UNDEFINED
      return expression.parent?.let { parent ->
        when {
          AnyFun.isInstanceOf(parent, helper.useStatementClass) -> USE_STATEMENT
          AnyFun.isInstanceOf(parent, helper.expressionStatementClass) -> EXPRESSION_STATEMENT
          // The statement checks come first, so a direct child of a `use` or expression statement
          // is never classified as a property key.
          AnyFun.isInstanceOf(parent, helper.propertyClass) && helper.isPropertyKey(expression) -> PROPERTY_KEY
          else -> {
            val context = mongoExpressionContext(expression, file)
            val scopePropertyKey = context.scopePropertyKey
            // The argument list is computed only when no property key is in scope, so a key always
            // decides before a call does.
            val scopeCalleeArgumentList = if (scopePropertyKey == null) context.scopeCalleeArgumentList else null
            when {
              scopePropertyKey != null ->
                when {
                  // For example, an expression inside the key's own subtree is UNDEFINED, while
                  // one elsewhere in the key's scope is a PROPERTY_VALUE.
                  !scopePropertyKey.isAncestor(expression) -> PROPERTY_VALUE
                  else -> UNDEFINED
                }
              scopeCalleeArgumentList != null ->
                when {
                  // Only a direct child of the argument list is TOP_CALLEE_VALUE; deeper nesting
                  // gives UNDEFINED.
                  scopeCalleeArgumentList === parent -> TOP_CALLEE_VALUE
                  else -> UNDEFINED
                }
              else -> UNDEFINED
            }
          }
        }
      } ?: UNDEFINED
    }

    private fun isCorrect(expression: PsiElement): Boolean {
      val helper = expression.getMongoHelper() ?: return false
      return expression.parent?.let { parent ->
        when {
          AnyFun.isInstanceOf(parent, helper.propertyClass) ->
            when {
              // A key must be the property's first child, and the property must not follow an
              // error element.
              helper.isPropertyKey(expression) -> expression.prevSibling == null && parent.prevSibling !is PsiErrorElement
              else -> PsiTreeUtil.skipWhitespacesAndCommentsBackward(expression)?.elementType == helper.separatingElementTypes.colon
            }
          AnyFun.isInstanceOf(parent, helper.arrayLiteralExpressionClass) ->
            PsiTreeUtil.skipWhitespacesAndCommentsBackward(expression)?.elementType in listOf(helper.separatingElementTypes.comma, helper.separatingElementTypes.lBracket)
          AnyFun.isInstanceOf(parent, helper.useStatementClass) ->
            helper.isUseTargetReference(expression)
          AnyFun.isInstanceOf(parent, helper.expressionStatementClass) ->
            parent.prevLeaf { it.elementType !in WS_AND_COMMENTS }.let { it !is PsiErrorElement || it.parentIfInstanceOf(helper.expressionStatementClass) != null }
          else -> true
        }
      } ?: false
    }
  }
}
