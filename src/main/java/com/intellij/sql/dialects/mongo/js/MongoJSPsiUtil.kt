package com.intellij.sql.dialects.mongo.js

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiReference
import com.intellij.sql.dialects.mongo.js.psi.MongoJSArgumentList
import com.intellij.sql.dialects.mongo.js.psi.MongoJSCallExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSProperty
import com.intellij.sql.dialects.mongo.js.psi.MongoJSReference
import com.intellij.sql.dialects.mongo.js.psi.MongoJSReferenceExpression
import com.intellij.psi.util.elementType

/** Whether the reference is the shell's unqualified `db`. */
fun PsiReference.isDbReference(): Boolean = (this as? MongoJSReference)?.isDbReference ?: false

/** The element's parent when it is of the class, else null. */
fun <T : PsiElement> PsiElement?.parentIfInstanceOf(aClass: Class<out T>): T? = this?.parent?.takeIfInstanceOf(aClass)

/** The element when it is of the class, else null. */
fun <T : PsiElement> PsiElement?.takeIfInstanceOf(aClass: Class<out T>): T? = if (aClass.isInstance(this)) aClass.cast(this) else null

/**
 * The call whose function returns the expression: `expr` stands in a return statement of a
 * function passed as an argument of that call, e.g. `doc.name` in `c.find().map(function (doc) { return doc.name })`.
 */
fun calleeByReturnedExpr(expr: PsiElement): PsiElement? {
  // Only the direct child of a return statement counts. In "return a + doc.name", doc.name is not
  // the returned expression.
  val returnStatement = expr.parent?.takeIf { it.elementType == JSElementTypes.RETURN_STATEMENT } ?: return null
  var function = returnStatement.parent
  // Walks up to the nearest function expression. Declarations and other nodes are passed over.
  while (function != null && function.elementType != JSElementTypes.FUNCTION_EXPRESSION) function = function.parent
  // The function must itself be an argument of a call, not, for example, a variable's value.
  val argumentList = function?.parent as? MongoJSArgumentList ?: return null
  return (argumentList.parent as? MongoJSCallExpression)?.methodExpression
}

/**
 * The key of the nearest property whose value holds this element; with skipOperators, keys that
 * name operators ($gt, $elemMatch …) are passed over. Null when there is none.
 */
fun PsiElement.extractParentPropertyKey(skipOperators: Boolean): PsiElement? {
  var child: PsiElement = this
  var parent = child.parent
  while (parent != null) {
    if (parent is MongoJSProperty) {
      val key = parent.key
      // key !== child skips a property's own key, so a key looks to outer properties. Example: in
      // {a: {$gt: 5}}, with skipOperators, 5 gives a and not $gt.
      if (key != null && key !== child && !(skipOperators && key.text.startsWith("$"))) return key
    }
    child = parent
    parent = child.parent
  }
  return null
}

/**
 * The `db` that an expression statement starts with, following qualifiers and callees down from
 * its expression (`db` in db.users.find().limit(1)); null when it starts with something else.
 */
fun PsiElement.extractDbExpr(): PsiElement? {
  var e: PsiElement? = firstChild
  // Skips leading leaf children, such as whitespace, to reach the statement's expression.
  while (e != null && e.node?.firstChildNode == null) e = e.nextSibling
  while (e != null) {
    e = when (e) {
      is MongoJSReferenceExpression -> e.qualifier ?: return e.takeIf { it.isDbReference }
      is MongoJSCallExpression -> e.methodExpression
      else -> return null
    }
  }
  return null
}

/** The collection named right after this `db`: the reference `db.NAME`, unless it is called (db.getName()). */
fun PsiElement.extractCollectionExpr(): PsiElement? {
  val collection = parent as? MongoJSReferenceExpression ?: return null
  if (collection.qualifier !== this) return null
  // Example: in db.users.find() the result is db.users. In db.getName() the reference is the
  // callee, so the result is null.
  return collection.takeIf { (it.parent as? MongoJSCallExpression)?.methodExpression !== it }
}
