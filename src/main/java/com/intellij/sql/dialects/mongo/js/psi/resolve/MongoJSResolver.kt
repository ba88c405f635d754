/*
 * Resolves references in Mongo shell JavaScript to Mongo symbols: databases, collections, fields,
 * operators, arguments and called functions. The resolve entry point gets the element's Mongo
 * helper, then branches on whether the reference has a qualifier, whether it is a call's callee,
 * and the Mongo type the helper assigns. Local functions and closure objects, all built from that
 * helper and element, do each kind of lookup. A branch that lacks its inputs returns the empty
 * result array.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiPolyVariantReference
import com.intellij.psi.PsiQualifiedReference
import com.intellij.psi.ResolveResult
import com.intellij.psi.impl.source.resolve.ResolveCache
import com.intellij.sql.dialects.mongo.js.isDbReference
import com.intellij.sql.dialects.mongo.js.psi.resolve.place.MongoJSExpressionPlace
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSCollection
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSDatabase
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSField
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSSymbol
import com.intellij.sql.dialects.mongo.js.psi.resolve.types.MongoJSType
import com.intellij.util.SmartList

/**
 * As a stateless object it holds no data between calls; all working state lives in the locals of
 * each resolve call.
 */
object MongoJSResolver : ResolveCache.PolyVariantResolver<PsiPolyVariantReference> {

  override fun resolve(ref: PsiPolyVariantReference, incompleteCode: Boolean): Array<ResolveResult> {
    val refExpression = ref.element
    // Every lookup below goes through the helper, so an element without one resolves to nothing.
    val helper = refExpression.mongoHelper ?: return ResolveResult.EMPTY_ARRAY

    fun resolveDatabase(name: String? = null): Array<ResolveResult> {
      val scope = refExpression.mongoScope
      // With no name the scope's current databases are offered, with a name only those matching
      // it; symbols the helper turns into no result are dropped.
      return (if (name != null) scope.getDatabases(name) else scope.currentDatabases).mapNotNull { helper.createResolveResult(it, refExpression) }.toTypedArray()
    }

    fun resolveSimpleCollection(dbRefExpression: PsiElement, collectionName: String): Array<ResolveResult> {
      // The database reference is resolved first, then each database found is asked for the
      // collection. When a database lacks that name, a new collection symbol anchored at the
      // reference's name element (or the whole expression) is made, so unknown collection names
      // still resolve.
      return (dbRefExpression.reference as? PsiPolyVariantReference)
               ?.multiResolve(incompleteCode)
               ?.mapNotNull {
                 (helper.getSymbol(it) as? MongoJSDatabase)?.let { db ->
                   val collection = db.getCollection(collectionName)
                                    ?: MongoJSCollection(collectionName, helper.getReferenceNameElement(refExpression) ?: refExpression)
                   helper.createResolveResult(collection, refExpression)
                 }
               }
               ?.toTypedArray()
             ?: ResolveResult.EMPTY_ARRAY
    }

    // Walks up the qualifiers to the database reference, collecting the dotted collection name
    fun resolveCompositeCollection(qualifier: PsiElement, collectionName: String): Array<ResolveResult> {
      var dbRefExpression = qualifier
      val names = SmartList<String?>().apply { add(collectionName) }
      // Example: resolving c in db.a.b.c collects c, b and a while walking to db, and reversing
      // gives "a.b.c". If a link is not a qualified reference, or has no qualifier before a
      // database is reached, the walk ends with an empty array.
      while (helper.getMongoType(dbRefExpression) != MongoJSType.DATABASE) {
        dbRefExpression = (dbRefExpression.reference as? PsiQualifiedReference)
                            ?.let {
                              names.add(it.referenceName)
                              it.qualifier
                            }
                          ?: return ResolveResult.EMPTY_ARRAY
      }
      return resolveSimpleCollection(dbRefExpression, names.asReversed().joinToString("."))
    }

    val resolveSimpleField = MongoJSResolverResolveClosure4(incompleteCode, helper, refExpression)
    // Composite field resolution is built on the simple field closure, so that one must be created
    // first.
    val resolveCompositeField = MongoJSResolverResolveClosure5(resolveSimpleField)
    val resolveOperator = MongoJSResolverResolveClosure6(helper, refExpression)
    val resolveArgument = MongoJSResolverResolveClosure7(helper, refExpression)

    // The cast on the next line relies on this check having passed.
    val name = (ref as? PsiQualifiedReference)?.referenceName ?: return ResolveResult.EMPTY_ARRAY
    val qualifier = (ref as PsiQualifiedReference).qualifier
    val isCall = helper.isCalleeReference(refExpression)

    return when {
      qualifier == null -> when (isCall) {
        // Unqualified calls resolve only to top-level symbols looked up by name.
        true -> MongoJSSymbol.getTopLevelSymbol(name)
                  ?.let { helper.createResolveResult(it, refExpression)?.let { arrayOf(it) } }
                ?: ResolveResult.EMPTY_ARRAY
        else -> when (ref.isDbReference()) {
          true -> resolveDatabase()
          else -> when {
            // A use target names a database directly, so the name is looked up among databases.
            helper.isUseTargetReference(refExpression) -> resolveDatabase(name)
            else -> {
              when (helper.getMongoType(refExpression)) {
                MongoJSType.FIELD -> {
                  val expressionContext = refExpression.mongoExpressionContext()
                  when (expressionContext.requireSmartFieldsResolve()) {
                    // In smart mode the field is not checked against any collection: a fresh field
                    // symbol for the name is the result.
                    true -> return helper.createResolveResult(MongoJSField(name, (helper.getReferenceNameElement(refExpression) ?: refExpression)),
                                                       refExpression)?.let { arrayOf(it) } ?: ResolveResult.EMPTY_ARRAY
                    else -> Unit
                  }
                  expressionContext.collectionExpr?.let {
                    // Where fields carry a leading dollar, only dollar-prefixed names resolve and
                    // the dollar is stripped, so "$price" looks up price; elsewhere the context's
                    // qualifier key goes to the composite lookup.
                    when (MongoJSExpressionPlace.from(refExpression).fieldStartsWithDollar) {
                      true -> when (name.startsWith("$")) {
                        true -> resolveSimpleField(it, name.substring(1))
                        else -> ResolveResult.EMPTY_ARRAY
                      }
                      else -> resolveCompositeField(it, expressionContext.fieldQualifierPropertyKey, name)
                    }
                  } ?: ResolveResult.EMPTY_ARRAY
                }
                MongoJSType.OPERATOR -> refExpression.mongoExpressionContext().let { resolveOperator(it.expressionScope, name) }
                MongoJSType.ARGUMENT -> resolveArgument(name)
                else -> ResolveResult.EMPTY_ARRAY
              }
            }
          }
        }
      }
      else -> {
        val qualifierType = helper.getMongoType(qualifier)
        when (isCall) {
          // Qualified calls are looked up as members of the qualifier's Mongo type, keyed by the
          // qualifier's source text and the called name.
          true -> qualifierType.getMember(qualifier.text, name)?.let { helper.createResolveResult(it, refExpression)?.let { arrayOf(it) } }
                    ?: ResolveResult.EMPTY_ARRAY
          else -> {
            when (helper.getMongoType(refExpression)) {
              MongoJSType.DATABASE -> resolveDatabase(name)
              // A collection directly under a database resolves simply; a deeper qualifier means a
              // dotted collection name.
              MongoJSType.COLLECTION -> when (qualifierType) {
                MongoJSType.DATABASE -> resolveSimpleCollection(qualifier, name)
                else -> resolveCompositeCollection(qualifier, name)
              }
              else -> ResolveResult.EMPTY_ARRAY
            }
          }
        }
      }
    }
  }
}
