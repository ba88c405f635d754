/*
 * Works out what kind of thing a reference names, from its tree position and text, as a resolver
 * that ResolveCache can hold. Qualified references take their type from the callee of the returned
 * expression or from the qualifier's type, while unqualified ones pass through a chain of checks
 * ending in database, object, operator, field, argument or undefined.
 */
package com.intellij.sql.dialects.mongo.js.psi.resolve

import com.intellij.psi.impl.source.resolve.ResolveCache
import com.intellij.sql.dialects.mongo.js.calleeByReturnedExpr
import com.intellij.sql.dialects.mongo.js.isDbReference
import com.intellij.sql.dialects.mongo.js.psi.MongoJSCallExpression
import com.intellij.sql.dialects.mongo.js.psi.MongoJSProperty
import com.intellij.sql.dialects.mongo.js.psi.MongoJSReference
import com.intellij.sql.dialects.mongo.js.psi.MongoJSUseStatement
import com.intellij.sql.dialects.mongo.js.psi.resolve.place.MongoJSExpressionPlace
import com.intellij.sql.dialects.mongo.js.psi.resolve.symbols.MongoJSSymbol
import com.intellij.sql.dialects.mongo.js.psi.resolve.types.MongoJSType

/**
 * Resolver of expression type.
 * Type is calculated according to context and reference text
 */
object MongoJSTypeResolver : ResolveCache.AbstractResolver<MongoJSReference, MongoJSType> {
  override fun resolve(ref: MongoJSReference, incompleteCode: Boolean): MongoJSType {
    val refExpression = ref.element
    // A reference directly under a call expression is a method whatever its qualifier.
    if (refExpression.parent is MongoJSCallExpression) return MongoJSType.METHOD
    val qualifier = ref.qualifier ?: return getTypeWithoutQualifier(ref)

    val callee = calleeByReturnedExpr(refExpression)
    if (callee != null) return callee.getMongoHelper()?.getMongoType(callee) ?: MongoJSType.UNDEFINED
    val qualifierType = qualifier.getMongoHelper()?.getMongoType(qualifier)
    // A qualifier typed as database or collection makes the reference a collection, so db.users
    // and then db.users.x both type as collection.
    return if (qualifierType != MongoJSType.DATABASE && qualifierType != MongoJSType.COLLECTION) MongoJSType.UNDEFINED
    else MongoJSType.COLLECTION
  }

  private fun getTypeWithoutQualifier(ref: MongoJSReference): MongoJSType {
    val refExpression = ref.element
    // The db reference and a name used directly in a use statement are both typed as database.
    return if (ref.isDbReference || refExpression.parent is MongoJSUseStatement) MongoJSType.DATABASE
    else { //Looking for a possible declaration of variable
      val symbol = ref.referenceName?.let { MongoJSSymbol.getTopLevelSymbol(it) }
      if (symbol != null) MongoJSType.OBJECT
      else {
        val isInPropertyKeyPosition = (refExpression.parent as? MongoJSProperty)
          ?.takeIf { refExpression.getMongoHelper()?.getPropertyKey(it) == refExpression } != null
        // This is null only when the reference has no name; a null then fails every true or false
        // test below and ends as undefined.
        val isMongoOperator = ref.referenceName?.startsWith("$")
        if (isInPropertyKeyPosition && isMongoOperator == true) MongoJSType.OPERATOR
        else {
          val expressionScope = refExpression.mongoExpressionContext().expressionScope
          val isMongoExpr = expressionScope?.allowedFieldPlaces?.contains(MongoJSExpressionPlace.from(refExpression)) ?: false

          // For example, a key such as age in an allowed field place is a field, a value such as
          // $age there is a field too, and a non-$ key outside such places is an argument.
          when {
            isInPropertyKeyPosition && isMongoOperator == false && isMongoExpr
            -> MongoJSType.FIELD

            !isInPropertyKeyPosition && isMongoOperator == true && isMongoExpr
            -> MongoJSType.FIELD

            isInPropertyKeyPosition && isMongoOperator == false && !isMongoExpr
            -> MongoJSType.ARGUMENT
            else -> MongoJSType.UNDEFINED
          }
        }
      }
    }
  }
}
