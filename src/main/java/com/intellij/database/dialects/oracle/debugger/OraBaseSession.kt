package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.DatabaseConnection
import com.intellij.database.dataSource.connection.statements.CallableStatementBasis
import com.intellij.database.dataSource.connection.statements.CallableStatementData
import com.intellij.database.dataSource.connection.statements.OutParam
import com.intellij.database.dataSource.connection.statements.ResultsProducer
import com.intellij.database.dataSource.connection.statements.SmartStatements
import com.intellij.database.dataSource.connection.statements.StandardExecutionMode
import com.intellij.openapi.diagnostic.Logger
import java.lang.reflect.InvocationTargetException
import java.sql.SQLException
import java.util.BitSet

/**
 * One Oracle session of a debug run, on its connection: the target that runs the script, or the
 * one that drives it through DBMS_DEBUG. Its calls run on the connection; its trace goes to the
 * consumer the controller sets.
 */
abstract class OraBaseSession(val connection: DatabaseConnection) {
  /**
   * Keyed by the runtime class, so each subclass logs under its own name.
   */
  protected val log: Logger = Logger.getInstance(javaClass)

  /**
   * Goes to the debug log until the controller sets its own consumer.
   */
  var traceConsumer: (String) -> Unit = { message -> log.debug(message) }

  /** The session's AUDSID, as V$SESSION knows it; 0 until [initRemote]. */
  var sessionId: Int = 0
    /**
     * Only initRemote writes it.
     */
    private set

  /**
   * If the query gives no row, sessionId stays 0; use closes the statement and the result set even
   * on failure.
   */
  open fun initRemote() {
    connection.jdbcConnection.createStatement().use { statement ->
      statement.executeQuery(sessionIdQuery).use { rs ->
        if (rs.next()) sessionId = rs.getInt(1)
      }
    }
  }

  internal fun trace(message: String) = traceConsumer(message)

  /** Runs the call with the in values; the handler reads its out parameters. */
  open fun <D : CallDefinition, R> call(definition: D, vararg parameters: Any, handler: (ResultsProducer) -> R): R {
    val basis = CallableStatementBasis(definition.text, BitSet(0), definition.outParams)
    return SmartStatements.poweredBy(connection).call().noisy()
      .execute(CallableStatementData(basis, decorateInParameters(parameters)), StandardExecutionMode.GENERIC, handler)
  }

  /** Runs the call with two out parameters and the in values; their values. */
  protected fun <A, B> call(connection: DatabaseConnection, sql: String, first: OutParam<A>, second: OutParam<B>, vararg parameters: Any): Pair<A?, B?> {
    val basis = CallableStatementBasis(sql, BitSet(0), listOf(first, second))
    return SmartStatements.poweredBy(connection).call().noisy()
      .execute(CallableStatementData(basis, decorateInParameters(parameters)), StandardExecutionMode.GENERIC) {
        // Either value is null when the driver gave none.
        Pair(it.getParameterValue(first), it.getParameterValue(second))
      }
  }

  /** Runs a statement without parameters. */
  protected fun perform(connection: DatabaseConnection, sql: String) {
    // The statement is closed even when execute throws.
    connection.jdbcConnection.createStatement().use { it.execute(sql) }
  }

  /** Calls the procedure that takes no arguments. */
  protected fun callProcedure(name: String) = perform(connection, "begin $name; end;")

  /** The in values as JDBC binds them: the small numbers DBMS_DEBUG takes as numbers. */
  protected fun decorateInParameters(parameters: Array<out Any>): List<Any> = parameters.map {
    // Byte and Short widen to Int, and Boolean becomes 1 or 0: true gives 1, and a Byte 5 gives 5.
    when (it) {
      is Byte -> it.toInt()
      is Short -> it.toInt()
      is Boolean -> if (it) 1 else 0
      else -> it
    }
  }

  /**
   * Nothing to release by default; the connection isn't closed here.
   */
  open fun close() {
  }

  private companion object {
    const val sessionIdQuery = "select sys_context('USERENV', 'SESSIONID') from dual"
  }
}

/** The exception a call's wrapper threw, unwrapped to the one that tells. */
internal fun unwrapException(e: Throwable): Throwable {
  var t = e
  // The walk ends at a runtime exception without a cause, at one that is its own cause, or at any
  // checked exception other than InvocationTargetException.
  while (t is InvocationTargetException || (t is RuntimeException && t.cause != null && t.cause !== t)) t = t.cause!!
  return t
}

/** A message of the failure for the trace: what was done, and the error with its code. */
internal fun prepareGoodMessage(e: Throwable, what: String): String =
  if (e is SQLException) "$what: error ${e.errorCode} state ${e.sqlState}: ${e.message}"
  else "$what: ${e::class.java.simpleName}: ${e.message}"

/** Runs the action; a failure is only logged. */
internal inline fun silently(action: () -> Unit) {
  try {
    // Only Exception is caught; an Error still propagates.
    action()
  }
  catch (e: Exception) {
    Logger.getInstance(OraBaseSession::class.java).debug(e)
  }
}
