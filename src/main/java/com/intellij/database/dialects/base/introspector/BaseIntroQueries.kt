package com.intellij.database.dialects.base.introspector

import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.exceptions.DBException

/**
 * The base of a dialect's introspection queries: each runs plain SQL, with its values bound as
 * parameters, in the given transaction. Rows are read into a row class with [Layouts.structOf]
 * (columns matched to fields by name), or into single values. A failing query throws
 * [com.intellij.database.remote.jdba.exceptions.DBException].
 */
abstract class BaseIntroQueries {
  /**
   * Null params bind nothing.
   */
  protected fun <T> retrieve(transaction: DBTransaction, layout: Layouts.ResultLayout<T>, sql: String, params: Array<out Any?>? = null): T =
    transaction.runQuery(sql, layout, *(params ?: emptyArray()))

  /** The first column of the first row, or null when there is no row. */
  protected fun <T> retrieveOne(transaction: DBTransaction, klass: Class<T>, sql: String, params: Array<out Any?>?): T? =
    retrieve(transaction, Layouts.singleOf(klass), sql, params)

  /** The rows as [klass]es: a value class (a string, number, boolean, date) takes the first column, another the columns by name. */
  protected fun <T> retrieveList(transaction: DBTransaction, klass: Class<T>, sql: String, params: Array<out Any?>?): List<T> =
    retrieve(transaction, Layouts.listOf(if (isValueClass(klass)) Layouts.oneOf(klass) else Layouts.structOf(klass)), sql, params)

  /**
   * Value classes are primitives, String, Boolean, Character, and any Number or Date subclass,
   * such as java.sql.Timestamp. Every other class is read by column names.
   */
  private fun isValueClass(klass: Class<*>): Boolean =
    klass.isPrimitive || klass == String::class.java || klass == java.lang.Boolean::class.java || klass == java.lang.Character::class.java ||
    Number::class.java.isAssignableFrom(klass) || java.util.Date::class.java.isAssignableFrom(klass)

  /** Reads the rows one at a time, handing each to [action] before the next is read. */
  protected fun <T> processList(transaction: DBTransaction, klass: Class<T>, sql: String, params: Array<out Any?>?, action: (T) -> Unit) {
    // The row layout is built once and reused for every row.
    val row = Layouts.structOf(klass)
    // Rows are handed to action while the result set is still open, inside the query's own
    // reading.
    retrieve(transaction, { rs -> while (rs.next()) action(row.read(rs)) }, sql, params)
  }

  /**
   * As [processList]; a failure that [exceptionHandler] takes as expected (true) ends the rows
   * instead of throwing, and [onEnd] runs once the rows are through.
   */
  protected fun <T> processList(transaction: DBTransaction, klass: Class<T>, sql: String, params: Array<out Any?>?,
                                exceptionHandler: ((Throwable) -> Boolean)?, onEnd: (() -> Unit)?, action: (T) -> Unit) {
    // Only DBException is caught here. Any other failure passes through, and onEnd does not run.
    try {
      processList(transaction, klass, sql, params, action)
    }
    catch (e: DBException) {
      // With no handler, every DBException is thrown again.
      if (exceptionHandler == null || !exceptionHandler(e)) throw e
    }
    // onEnd runs after a full read and after a failure the handler accepted, but not after one
    // thrown again.
    onEnd?.invoke()
  }

  /** [retrieveList] in this transaction, for a statement without parameters. */
  protected fun <T> DBTransaction.retrieveList(klass: Class<T>, sql: String): List<T> = retrieveList(this, klass, sql, null)

  /** [retrieve] in this transaction, for a statement without parameters. */
  protected fun <T> DBTransaction.retrieve(layout: Layouts.ResultLayout<T>, sql: String): T = retrieve(this, layout, sql)

  /** [processList] in this transaction, for a statement without parameters. */
  protected fun <T> DBTransaction.processList(klass: Class<T>, sql: String, exceptionHandler: ((Throwable) -> Boolean)? = null,
                                              onEnd: (() -> Unit)? = null, action: (T) -> Unit) =
    processList(this, klass, sql, null, exceptionHandler, onEnd, action)
}
