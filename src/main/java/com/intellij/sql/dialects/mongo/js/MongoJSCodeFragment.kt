package com.intellij.sql.dialects.mongo.js

import com.intellij.lang.ASTNode
import com.intellij.psi.PsiElement
import com.intellij.sql.dialects.mongo.js.psi.impl.MongoJSFileImpl
import com.intellij.sql.dialects.mongo.js.psi.resolve.context.MongoJSExpressionContext

/**
 * A piece of shell JavaScript edited apart from a script, e.g. a filter of a collection's view:
 * the element it is written for (the collection's reference) and the kind of expression it holds.
 */
class MongoJSCodeFragment(name: String, root: ASTNode, val context: PsiElement?,
                          val codeFragmentType: MongoJSExpressionContext.ExpressionScope?) : MongoJSFileImpl(name, root)
