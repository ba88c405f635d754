/*
 * Wraps a parser tree as program elements. psi() creates each node's element the first time it is
 * asked for and caches it by node identity, so repeated lookups return the same object. create()
 * picks the element class from the node: error nodes by their class, then whitespace, comments and
 * the listed statement and expression types, with MongoJSElementImpl for the rest. The file itself
 * stands for the root node, reports no parent and is its own containing file.
 */
package com.intellij.sql.dialects.mongo.js.psi.impl

import com.intellij.database.script.MongoJSLanguage
import com.intellij.lang.ASTNode
import com.intellij.lang.Language
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.FileViewProvider
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.TokenType
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl
import com.intellij.sql.dialects.mongo.js.JSElementTypes
import com.intellij.sql.dialects.mongo.js.psi.MongoJSFile
import java.util.IdentityHashMap

/**
 * A parsed MongoDB shell script as program elements: one element per node of the parser's tree,
 * made when first asked for, so the same node always gives the same element.
 */
open class MongoJSFileImpl(private val myName: String, private val myRoot: ASTNode,
                           private val myViewProvider: FileViewProvider? = null) : MongoJSFile {
  /**
   * Keyed by identity rather than equals(), so two distinct nodes never share an element.
   */
  private val myElements = IdentityHashMap<ASTNode, PsiElement>()

  /** The element of a node of this file's tree; the root's is the file. */
  fun psi(node: ASTNode): PsiElement {
    if (node === myRoot) return this
    // The lock makes the lookup and the creation one step, so two threads asking for the same node
    // get the same element.
    return synchronized(myElements) { myElements.getOrPut(node) { create(node) } }
  }

  private fun create(node: ASTNode): PsiElement {
    val type = node.elementType
    return when {
      // Error nodes are matched by their class, before any element type test.
      node is PsiErrorElementImpl -> MongoJSErrorElementImpl(this, node)
      type == TokenType.WHITE_SPACE -> MongoJSWhiteSpaceImpl(this, node)
      JSElementTypes.COMMENTS.contains(type) -> MongoJSCommentImpl(this, node)
      type == JSElementTypes.REFERENCE_EXPRESSION -> MongoJSReferenceExpressionImpl(this, node)
      type == JSElementTypes.CALL_EXPRESSION -> MongoJSCallExpressionImpl(this, node)
      type == JSElementTypes.ARGUMENT_LIST -> MongoJSArgumentListImpl(this, node)
      type == JSElementTypes.PROPERTY -> MongoJSPropertyImpl(this, node)
      type == JSElementTypes.USE_STATEMENT -> MongoJSUseStatementImpl(this, node)
      type == JSElementTypes.EXPRESSION_STATEMENT -> MongoJSExpressionStatementImpl(this, node)
      type == JSElementTypes.INDEXED_PROPERTY_ACCESS_EXPRESSION -> MongoJSIndexingExpressionImpl(this, node)
      type == JSElementTypes.OBJECT_LITERAL_EXPRESSION -> MongoJSObjectLiteralExpressionImpl(this, node)
      type == JSElementTypes.ARRAY_LITERAL_EXPRESSION -> MongoJSArrayLiteralExpressionImpl(this, node)
      type == JSElementTypes.LITERAL_EXPRESSION -> MongoJSLiteralExpressionImpl(this, node)
      else -> MongoJSElementImpl(this, node)
    }
  }

  override fun getName(): String = myName

  /** The file of the view provider; a script parsed from its text alone has none. */
  override fun getVirtualFile(): VirtualFile? = myViewProvider?.virtualFile

  /**
   * Without a view provider, the inherited one is used.
   */
  override fun getViewProvider(): FileViewProvider = myViewProvider ?: super.getViewProvider()

  override fun getParent(): PsiElement? = null

  override fun getLanguage(): Language = MongoJSLanguage.INSTANCE

  override fun getTextLength(): Int = myRoot.textLength

  override fun getText(): String = myRoot.text

  /**
   * Children go through psi(), so every call returns the cached elements.
   */
  override fun getFirstChild(): PsiElement? = myRoot.firstChildNode?.let(::psi)

  override fun getLastChild(): PsiElement? = myRoot.lastChildNode?.let(::psi)

  override fun getContainingFile(): PsiFile = this

  override fun getNode(): ASTNode = myRoot
}
