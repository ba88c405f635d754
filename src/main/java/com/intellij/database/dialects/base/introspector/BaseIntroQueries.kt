package com.intellij.database.dialects.base.introspector

import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.core.Layouts

/**
 * The base of a dialect's introspection queries: each runs plain SQL, with its values bound as
 * parameters, in the given transaction. Rows are read into a row class with [Layouts.structOf]
 * (columns matched to fields by name), or into single values. A failing query throws
 * [com.intellij.database.remote.jdba.exceptions.DBException].
 */
abstract class BaseIntroQueries {
  protected fun <T> retrieve(transaction: DBTransaction, layout: Layouts.ResultLayout<T>, sql: String, params: Array<out Any?>? = null): T =
    transaction.runQuery(sql, layout, *(params ?: emptyArray()))

  /** The first column of the first row, or null when there is no row. */
  protected fun <T> retrieveOne(transaction: DBTransaction, klass: Class<T>, sql: String, params: Array<out Any?>?): T? =
    retrieve(transaction, Layouts.singleOf(klass), sql, params)

  protected fun <T> retrieveList(transaction: DBTransaction, klass: Class<T>, sql: String, params: Array<out Any?>?): List<T> =
    retrieve(transaction, Layouts.listOf(Layouts.structOf(klass)), sql, params)

  /** Reads the rows one at a time, handing each to [action] before the next is read. */
  protected fun <T> processList(transaction: DBTransaction, klass: Class<T>, sql: String, params: Array<out Any?>?, action: (T) -> Unit) {
    val row = Layouts.structOf(klass)
    retrieve(transaction, { rs -> while (rs.next()) action(row.read(rs)) }, sql, params)
  }
}
