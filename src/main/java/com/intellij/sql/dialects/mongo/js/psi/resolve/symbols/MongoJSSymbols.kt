package com.intellij.sql.dialects.mongo.js.psi.resolve.symbols

import com.intellij.database.model.ObjectKind
import com.intellij.database.psi.DbElement
import com.intellij.pom.PomNamedTarget
import com.intellij.psi.PsiElement
import com.intellij.sql.dialects.mongo.js.psi.resolve.context.MongoJSExpressionContext.ExpressionScope
import com.intellij.sql.dialects.mongo.js.psi.resolve.getMongoHelper
import com.intellij.sql.dialects.mongo.js.psi.resolve.types.MongoJSType

/** What a reference of a MongoDB shell script stands for: a database, collection, field, method … */
abstract class MongoJSSymbol(private val myName: String) : PomNamedTarget {
  override fun getName(): String = myName

  override fun toString(): String = javaClass.simpleName + " " + myName

  companion object {
    /** The shell's global functions and objects (print, ObjectId, rs, sh …), from methods/top_level.txt. */
    private val topLevelSymbols by lazy { loadMethods(MongoJSSymbol::class.java, "methods/top_level.txt") }

    /**
     * Null for any name not in the file. The file is read once, on the first call.
     */
    fun getTopLevelSymbol(name: String): MongoJSSymbol? = topLevelSymbols[name]
  }
}

/** A database; source is where it is named (a `use` statement's target, or the model's database). */
class MongoJSDatabase(name: String, val source: PsiElement) : MongoJSSymbol(name) {
  /**
   * The database's collection of the name, or null: a data source's database holds its model's
   * collections, a script's database those that the language's resolve helper knows.
   */
  fun getCollection(name: String): MongoJSCollection? =
    if (source is DbElement) source.getDasChildren(ObjectKind.TABLE).find { it.name == name }?.let { MongoJSCollection(it.name, it) }
    else source.getMongoHelper()?.buildDatabaseCollection(source)?.get(name)
}

/** A collection; source is where it is named. Fields are known from no script, so none is found. */
class MongoJSCollection(name: String, val source: PsiElement) : MongoJSSymbol(name) {
  /**
   * Always null, so no field is found through its collection.
   */
  fun getField(name: String): MongoJSField? = null
}

/** A field of a collection's documents (dotted for nested ones: address.city). */
class MongoJSField(name: String, val source: PsiElement) : MongoJSSymbol(name) {
  /** The scope of the field's value where the field is written in the scope. */
  fun modifyScope(scope: ExpressionScope?): ExpressionScope? = when (scope) {
    // A field inside a query, or inside another field's query value, takes a query expression: in
    // {a: {$gt: 1}} the value of a, and so $gt, is in QUERY_EXPRESSION.
    ExpressionScope.QUERY, ExpressionScope.QUERY_FIELDS, ExpressionScope.QUERY_EXPRESSION -> ExpressionScope.QUERY_EXPRESSION
    ExpressionScope.PROJECTION, ExpressionScope.PROJECTION_EXPRESSION -> ExpressionScope.PROJECTION_EXPRESSION
    // An update field's value is an update expression. A field inside that gets no scope, by the
    // else branch.
    ExpressionScope.UPDATE -> ExpressionScope.UPDATE_EXPRESSION
    // Inside a $group, a field's value is an accumulation ({total: {$sum: …}}).
    ExpressionScope.AGGREGATION_GROUP -> ExpressionScope.AGGREGATION_ACCUMULATION
    ExpressionScope.AGGREGATION_PROJECTION, ExpressionScope.AGGREGATION_EXPRESSION -> ExpressionScope.AGGREGATION_EXPRESSION
    else -> null
  }
}

/** A query, update or aggregation operator ($gt, $set, $group …); scope is that of its value. */
class MongoJSOperator(name: String, val scope: ExpressionScope?) : MongoJSSymbol(name)

/** An option of a method's argument ({upsert: true}). */
class MongoJSArgument(name: String) : MongoJSSymbol(name) {
  /** An option's value is a plain value: no scope of fields or operators. */
  fun modifyScope(scope: ExpressionScope?): ExpressionScope? = null
}

/** A method; params are the scopes of its arguments by position; pure ones change nothing. */
class MongoJSMethod(name: String, private val params: List<ExpressionScope>, val returnType: MongoJSType, val isPure: Boolean = false) :
  MongoJSSymbol(name) {
  /**
   * The index is zero-based. Arguments past the last known one get no scope.
   */
  fun getScope(index: Int): ExpressionScope? = params.getOrNull(index)
}

/** A global object of the shell (rs, sh) with its methods. */
class MongoJSObject(name: String) : MongoJSSymbol(name) {
  /**
   * Insertion order is kept, so members list in the order they were added.
   */
  val members: MutableMap<String, MongoJSSymbol> = LinkedHashMap()
}
