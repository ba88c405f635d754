package com.intellij.database.dialects.oracle.debugger

/** The outcome of a debugger step that may fail: a value, or the problem. */
sealed class OraResult<out T> {
  abstract val problem: String?
}

class SuccessfulResult<out T>(val value: T) : OraResult<T>() {
  /**
   * The problem is null only for a success.
   */
  override val problem: String? get() = null
}

class ProblematicResult(override val problem: String) : OraResult<Nothing>()

/** The lines DBMS_DEBUG.EXECUTE bound to its results, and its error message. */
class OraDebugExecutionResult(result: List<String?>?, val error: String?) {
  /**
   * Null lines become empty strings and a null list becomes empty: [a, null] gives [a, ""].
   */
  val result: List<String> = result?.map { it ?: "" } ?: emptyList()
}

/** A debugger call failed. */
open class OraDebugException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** The debugger can't work here; the reason is told to the user, not thrown on. */
class DebuggerUnableException(message: String) : Exception(message)

/** The debug run was abandoned for the reason. */
class OraDebuggingAbortedException(message: String) : Exception(message)
