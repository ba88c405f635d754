/*
 * Collects the translated clauses of a SELECT through one setter each and builds a MongoSelect
 * from them together with o's text. Setters may come in any order and a later call replaces an
 * earlier value. Every clause but the select list may stay null, and the aggregation calls stay an
 * empty list unless set.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator.builder

import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator.Companion.createTranslationPSIStructureException
import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoFunction
import com.intellij.database.dialects.mongo.translator.tree.query.select.*
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.MongoFrom
import com.intellij.sql.psi.SqlElement

/** A SELECT: each clause's translation; a select list is required. */
internal class MongoSelectBuilder(val o: SqlElement, val root: SqlElement) : IMongoBuilder {
  private var selectTargetList: MongoSelectTargetList? = null
  private var from: MongoFrom? = null
  private var where: MongoWhere? = null
  private var groupBy: MongoGroupBy? = null
  private var having: MongoHaving? = null
  private var orderBy: MongoOrderBy? = null
  private var limit: MongoLimit? = null
  private var offset: MongoOffset? = null
  private var aggregationCalls: List<IMongoFunction> = emptyList()

  /**
   * A missing select list throws; o.text hands the SELECT's own SQL text to the result along with
   * the clauses.
   */
  override fun build() = MongoSelect(selectTargetList ?: throw createTranslationPSIStructureException(o, root),
                                     from, where, groupBy, having, orderBy, limit, offset, aggregationCalls, o.text)

  /**
   * Each setter returns this through apply, so calls chain.
   */
  fun selectTargetList(v: MongoSelectTargetList) = apply { selectTargetList = v }
  fun from(v: MongoFrom) = apply { from = v }
  fun where(v: MongoWhere) = apply { where = v }
  fun groupBy(v: MongoGroupBy) = apply { groupBy = v }
  fun having(v: MongoHaving) = apply { having = v }
  fun orderBy(v: MongoOrderBy) = apply { orderBy = v }
  fun limit(v: MongoLimit) = apply { limit = v }
  fun offset(v: MongoOffset) = apply { offset = v }
  fun aggregationCalls(v: List<IMongoFunction>) = apply { aggregationCalls = v }
}
