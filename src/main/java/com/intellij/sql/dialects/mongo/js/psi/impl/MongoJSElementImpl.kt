/*
 * Gives the PSI view of a MongoDB shell script's syntax tree: each element wraps one AST node
 * together with its file. Every navigation step moves along the nodes and maps the node it reaches
 * back to an element through the file's psi function. The subclasses tag nodes by role, and those
 * with accessors read their children through compositeChildren and firstSignificantChild.
 * Reference expressions resolve through MongoJSResolver and keep the first result they get.
 */
package com.intellij.sql.dialects.mongo.js.psi.impl

import com.intellij.database.script.MongoJSLanguage
import com.intellij.lang.ASTNode
import com.intellij.lang.Language
import com.intellij.psi.PsiComment
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiErrorElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.ResolveResult
import com.intellij.psi.impl.source.tree.PsiErrorElementImpl
import com.intellij.sql.dialects.mongo.js.JSElementTypes
import com.intellij.sql.dialects.mongo.js.psi.MongoJSArgumentList
import com.intellij.sql.dialects.mongo.js.psi.MongoJSArrayLiteralExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSCallExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSExpressionStatement
import com.intellij.sql.dialects.mongo.js.psi.MongoJSIndexingExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSLiteralExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSObjectLiteralExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSProperty
import com.intellij.sql.dialects.mongo.js.psi.MongoJSReferenceExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSUseStatement
import com.intellij.sql.dialects.mongo.js.psi.resolve.MongoJSResolver

/** An element of a MongoDB shell script over its node of the parser's tree. */
open class MongoJSElementImpl(private val myFile: MongoJSFileImpl, private val myNode: ASTNode) : PsiElement {
  override fun getNode(): ASTNode = myNode

  /**
   * Parent, children and siblings are all found through the nodes first, so the element tree
   * mirrors the AST, and a missing node gives null.
   */
  override fun getParent(): PsiElement? = myNode.treeParent?.let(myFile::psi)

  override fun getLanguage(): Language = MongoJSLanguage.INSTANCE

  override fun getTextLength(): Int = myNode.textLength

  override fun getText(): String = myNode.text

  override fun getFirstChild(): PsiElement? = myNode.firstChildNode?.let(myFile::psi)

  override fun getLastChild(): PsiElement? = myNode.lastChildNode?.let(myFile::psi)

  override fun getNextSibling(): PsiElement? = myNode.treeNext?.let(myFile::psi)

  override fun getPrevSibling(): PsiElement? = myNode.treePrev?.let(myFile::psi)

  override fun getContainingFile(): PsiFile = myFile

  override fun getTextOffset(): Int = myNode.startOffset

  override fun toString(): String = myNode.elementType.toString()

  /** The child elements that are expressions or statements: neither tokens, white space, comments nor errors. */
  protected fun compositeChildren(): List<PsiElement> {
    val result = ArrayList<PsiElement>()
    var child = firstChild
    while (child != null) {
      // A child counts only when its node has child nodes, which leaves out tokens and other
      // leaves. Error elements are left out by type, since they may hold nodes. A composite node
      // with no children is skipped too.
      if (child.node?.firstChildNode != null && child !is PsiErrorElement) result.add(child)
      child = child.nextSibling
    }
    return result
  }

  /** The first child that is neither white space nor a comment. */
  protected fun firstSignificantChild(): PsiElement? {
    var child = firstChild
    // Returns null when only white space and comments remain; tokens and error elements are
    // returned as they are.
    while (child is PsiWhiteSpace || child is PsiComment) child = child.nextSibling
    return child
  }
}

/**
 * Implementing PsiWhiteSpace here, and PsiComment below, lets firstSignificantChild skip these
 * nodes by type.
 */
class MongoJSWhiteSpaceImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), PsiWhiteSpace

class MongoJSCommentImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), PsiComment

class MongoJSErrorElementImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), PsiErrorElement {
  /**
   * The node must be a PsiErrorElementImpl, because the description is read from it.
   */
  override fun getErrorDescription(): String = (node as PsiErrorElementImpl).errorDescription
}

class MongoJSReferenceExpressionImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), MongoJSReferenceExpression {
  /**
   * Set once the resolver returns and never reset.
   */
  private var myResults: Array<ResolveResult>? = null
  /**
   * The flag is kept per thread, so a resolution running in one thread does not make another
   * thread's call return nothing.
   */
  private val myResolving = ThreadLocal.withInitial { false }

  override fun getElement(): PsiElement = this

  override fun getReference(): MongoJSReferenceExpression = this

  /** The expression before the dot: the first child when it is an expression. */
  override fun getQualifier(): PsiElement? = firstSignificantChild()?.takeIf { it.node?.firstChildNode != null && it !is PsiErrorElement }

  /** The last name token: an identifier or a word that stands as a name after a dot. */
  override fun getReferenceNameElement(): PsiElement? {
    var child = lastChild
    while (child != null) {
      val type = child.node?.elementType
      // Walks back from the last child and takes the first leaf that is an identifier or a listed
      // name word: for db.users.find it is find. For db. the only other child is the qualifier,
      // which is not a leaf, so the result is null.
      if (child.node?.firstChildNode == null && (type == JSElementTypes.IDENTIFIER || JSElementTypes.IDENTIFIER_NAMES.contains(type))) return child
      child = child.prevSibling
    }
    return null
  }

  override fun getReferenceName(): String? = referenceNameElement?.text

  /**
   * Only the bare name db counts: in db.db the outer reference has a qualifier, so it is not the
   * db reference.
   */
  override fun isDbReference(): Boolean = qualifier == null && referenceName == "db"

  /** Resolved once; a resolution that comes back to this reference while it runs (in the same thread) finds nothing. */
  override fun multiResolve(incompleteCode: Boolean): Array<ResolveResult> {
    // A stored result, an empty one included, is returned without resolving again.
    myResults?.let { return it }
    // A call that reaches this reference again during its own resolution, on the same thread, gets
    // an empty result that is not stored, so only the outer call fills the cache.
    if (myResolving.get()) return ResolveResult.EMPTY_ARRAY
    myResolving.set(true)
    try {
      return MongoJSResolver.resolve(this, incompleteCode).also { myResults = it }
    }
    finally {
      // The flag is cleared in finally, so an exception from the resolver still leaves it off; the
      // cache then stays unset and the next call resolves again.
      myResolving.set(false)
    }
  }
}

class MongoJSCallExpressionImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), MongoJSCallExpression {
  /**
   * Null when the first significant child is the argument list itself, that is, when no callee
   * comes before the parentheses.
   */
  override fun getMethodExpression(): PsiElement? = firstSignificantChild()?.takeIf { it !is MongoJSArgumentList }

  override fun getArgumentList(): MongoJSArgumentList? = compositeChildren().filterIsInstance<MongoJSArgumentList>().firstOrNull()
}

class MongoJSArgumentListImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), MongoJSArgumentList {
  /**
   * Commas, parentheses and error elements are not arguments, since compositeChildren leaves them
   * out.
   */
  override fun getArguments(): List<PsiElement> = compositeChildren()
}

class MongoJSPropertyImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), MongoJSProperty {
  /**
   * The key is whatever first child is neither white space nor a comment, so it may be a token or
   * an expression.
   */
  override fun getKey(): PsiElement? = firstSignificantChild()
}

class MongoJSUseStatementImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), MongoJSUseStatement {
  /**
   * For use mydb this is the reference mydb; it is null when no reference expression follows.
   */
  override fun getTarget(): MongoJSReferenceExpression? = compositeChildren().filterIsInstance<MongoJSReferenceExpression>().firstOrNull()
}

class MongoJSExpressionStatementImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), MongoJSExpressionStatement

class MongoJSIndexingExpressionImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), MongoJSIndexingExpression

class MongoJSObjectLiteralExpressionImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), MongoJSObjectLiteralExpression

class MongoJSArrayLiteralExpressionImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), MongoJSArrayLiteralExpression

class MongoJSLiteralExpressionImpl(file: MongoJSFileImpl, node: ASTNode) : MongoJSElementImpl(file, node), MongoJSLiteralExpression
