/*
 * Connects the MongoDB shell's PSI interfaces to the MongoJSResolveHelper contract. It reports
 * which element class fills each syntactic role, answers questions about parents, callees,
 * arguments, reference names and keys, and converts between symbols and resolve results. It also
 * builds a script's database context: a chain of scopes from its use statements, and, for one use
 * statement, the collections named as db.NAME until the next one. Both walk the whole tree in
 * document order through forEachElement.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve

import com.intellij.pom.PomTargetPsiElement
import com.intellij.pom.references.PomService
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiElementResolveResult
import com.intellij.psi.PsiFile
import com.intellij.psi.ResolveResult
import com.intellij.psi.tree.IElementType
import com.intellij.sql.dialects.mongo.js.JSElementTypes
import com.intellij.sql.dialects.mongo.js.psi.MongoJSArgumentList
import com.intellij.sql.dialects.mongo.js.psi.MongoJSArrayLiteralExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSCallExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSExpressionStatement
import com.intellij.sql.dialects.mongo.js.psi.MongoJSFile
import com.intellij.sql.dialects.mongo.js.psi.MongoJSIndexingExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSLiteralExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSObjectLiteralExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSProperty
import com.intellij.sql.dialects.mongo.js.psi.MongoJSReferenceExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSUseStatement
import com.intellij.sql.dialects.mongo.js.psi.resolve.scopes.MongoJSFileScope
import com.intellij.sql.dialects.mongo.js.psi.resolve.scopes.MongoJSScope
import com.intellij.sql.dialects.mongo.js.psi.resolve.scopes.MongoJSUseStatementScope
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSCollection
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSMethod
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSSymbol
import com.intellij.sql.dialects.mongo.js.psi.resolve.types.MongoJSType
import com.intellij.util.containers.JBIterable

/** The resolve helper of the MongoDB shell's JavaScript (`psi.MongoJS…` elements). */
internal class MongoJSResolveHelperImpl : MongoJSResolveHelper {
  override fun getFileClass(): Class<out PsiFile> = MongoJSFile::class.java
  override fun getExpressionStatementClass(): Class<out PsiElement> = MongoJSExpressionStatement::class.java
  override fun getUseStatementClass(): Class<out PsiElement> = MongoJSUseStatement::class.java
  override fun getCallExpressionClass(): Class<out PsiElement> = MongoJSCallExpression::class.java
  override fun getIndexingExpressionClass(): Class<out PsiElement> = MongoJSIndexingExpression::class.java
  override fun getObjectLiteralExpressionClass(): Class<out PsiElement> = MongoJSObjectLiteralExpression::class.java
  override fun getArrayLiteralExpressionClass(): Class<out PsiElement> = MongoJSArrayLiteralExpression::class.java
  override fun getReferenceExpressionClass(): Class<out PsiElement> = MongoJSReferenceExpression::class.java
  override fun getLiteralExpressionClass(): Class<out PsiElement> = MongoJSLiteralExpression::class.java
  override fun getPropertyClass(): Class<out PsiElement> = MongoJSProperty::class.java
  override fun getArgumentListClass(): Class<out PsiElement> = MongoJSArgumentList::class.java

  override fun getSeparatingElementTypes(): MongoJSResolveHelper.SeparatingElementTypes = SEPARATORS

  /**
   * This is an identity check, true only when e is exactly the parent call's method expression: in
   * "db.users.find(x)" the reference db.users.find qualifies, but x does not.
   */
  override fun isCalleeReference(e: PsiElement): Boolean = (e.parent as? MongoJSCallExpression)?.methodExpression === e

  override fun isUseTargetReference(e: PsiElement): Boolean = (e.parent as? MongoJSUseStatement)?.target === e

  /**
   * The same identity check, so a property's value is never taken as its key.
   */
  override fun isPropertyKey(e: PsiElement): Boolean = (e.parent as? MongoJSProperty)?.key === e

  override fun getCalleeReferenceExpr(e: PsiElement): PsiElement? = (e as? MongoJSCallExpression)?.methodExpression as? MongoJSReferenceExpression

  /**
   * Returns null both when e is not a callee and when its call has no argument list.
   */
  override fun getArgumentsByCallee(e: PsiElement): JBIterable<out PsiElement>? {
    if (!isCalleeReference(e)) return null
    return (e.parent as MongoJSCallExpression).argumentList?.let { JBIterable.from(it.arguments) }
  }

  override fun getArgumentsByArgumentList(e: PsiElement): JBIterable<out PsiElement>? =
    (e as? MongoJSArgumentList)?.let { JBIterable.from(it.arguments) }

  override fun getReferenceNameElement(e: PsiElement): PsiElement? = (e as? MongoJSReferenceExpression)?.referenceNameElement

  override fun getReferenceName(e: PsiElement): String? = (e as? MongoJSReferenceExpression)?.referenceName

  override fun getReferenceQualifier(e: PsiElement): PsiElement? = (e as? MongoJSReferenceExpression)?.qualifier

  override fun getPropertyKey(e: PsiElement): PsiElement? = (e as? MongoJSProperty)?.key

  /** A reference's type by the type resolver; a call's is what its method returns. */
  override fun getMongoType(e: PsiElement): MongoJSType = when (e) {
    is MongoJSReferenceExpression -> MongoJSTypeResolver.resolve(e, false)
    is MongoJSCallExpression -> (getCalleeReferenceExpr(e) as? MongoJSReferenceExpression)?.multiResolve(false)
                                  ?.firstNotNullOfOrNull { getSymbol(it) as? MongoJSMethod }?.returnType ?: MongoJSType.UNDEFINED
    else -> MongoJSType.UNDEFINED
  }

  /**
   * Only a resolve result wrapping a POM target that is a MongoJSSymbol gives a symbol; any other
   * result gives null.
   */
  override fun getSymbol(resolveResult: ResolveResult): MongoJSSymbol? =
    (resolveResult.element as? PomTargetPsiElement)?.target as? MongoJSSymbol

  /**
   * The symbol is wrapped as a POM target element, which is the form getSymbol unwraps.
   */
  override fun createResolveResult(symbol: MongoJSSymbol, referenceExpression: PsiElement): ResolveResult =
    PsiElementResolveResult(PomService.convertToPsi(referenceExpression.project, symbol))

  /** One scope per `use` statement, in the file's order, each the parent of the next; the file's scope is the first one's. */
  override fun buildUseStatementScopes(file: PsiFile): List<MongoJSUseStatementScope> {
    // For "use a; use b" this gives [a, b], where a's parent is the file scope and b's parent is
    // a's scope; the file scope itself is not in the list.
    val result = ArrayList<MongoJSUseStatementScope>()
    var parent: MongoJSScope = MongoJSFileScope(file)
    for (statement in useStatements(file)) {
      // A use statement with no target or no name makes no scope, and the next scope chains to the
      // last one made.
      val target = statement.target ?: continue
      val name = target.referenceName ?: continue
      parent = MongoJSUseStatementScope(parent, name, target).also { result.add(it) }
    }
    return result
  }

  /**
   * The collections that the script names as `db.NAME` while the database of the `use` statement
   * of dbSource is current (up to the next `use`), each at its first mention.
   */
  override fun buildDatabaseCollection(dbSource: PsiElement): Map<String, MongoJSCollection> {
    val file = dbSource.containingFile ?: return emptyMap()
    val uses = useStatements(file)
    // dbSource must be the very target element of a use statement; anything else gives an empty
    // map.
    val index = uses.indexOfFirst { it.target === dbSource }
    if (index < 0) return emptyMap()
    val start = dbSource.textOffset
    // The range ends at the next use statement, or runs to the end of the file for the last one.
    val end = uses.getOrNull(index + 1)?.textOffset ?: Int.MAX_VALUE
    val result = LinkedHashMap<String, MongoJSCollection>()
    // Callees are skipped, so in "use shop; db.orders.find(); db.orders.count()" the reference
    // db.orders inside each call, whose qualifier is db, counts, and "orders" is recorded once.
    forEachElement(file) { e ->
      if (e is MongoJSReferenceExpression && e.textOffset in start until end && !isCalleeReference(e)
          && (e.qualifier as? MongoJSReferenceExpression)?.isDbReference == true) {
        val name = e.referenceName
        // The first mention wins, because later ones find the name already present. The collection
        // is anchored at the name token, or at the whole reference when it has none.
        if (name != null && name !in result) result[name] = MongoJSCollection(name, e.referenceNameElement ?: e)
      }
    }
    return result
  }

  private fun useStatements(file: PsiFile): List<MongoJSUseStatement> {
    val result = ArrayList<MongoJSUseStatement>()
    forEachElement(file) { if (it is MongoJSUseStatement) result.add(it) }
    return result
  }

  /**
   * A pre-order walk: each element is visited before its children, and its children before its
   * next sibling, so the visits follow document order. The recursion goes as deep as the tree.
   */
  private fun forEachElement(root: PsiElement, action: (PsiElement) -> Unit) {
    var child = root.firstChild
    while (child != null) {
      action(child)
      forEachElement(child, action)
      child = child.nextSibling
    }
  }

  /**
   * The comma, colon and '[' token types of this lexer, handed out by getSeparatingElementTypes.
   */
  private object SEPARATORS : MongoJSResolveHelper.SeparatingElementTypes {
    override val comma: IElementType = JSElementTypes.COMMA
    override val colon: IElementType = JSElementTypes.COLON
    override val lBracket: IElementType = JSElementTypes.LBRACKET
  }
}
