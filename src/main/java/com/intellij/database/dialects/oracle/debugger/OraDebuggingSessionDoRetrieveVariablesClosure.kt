package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.ResultsProducer
import com.intellij.database.dataSource.connection.statements.StringOutParam
import com.intellij.database.debugger.SqlVariable
import java.util.concurrent.atomic.AtomicReference

/**
 * Sorts the values read: chr(26) marks a variable out of scope (left out), chr(27) an error (its
 * text kept as the value); the rest are values. The counters tell how many of each.
 */
internal class OraDebuggingSessionDoRetrieveVariablesClosure(
  private val n: Int,
  private val resultParams: ArrayList<Any>,
  private val numberOfNotInScope: AtomicReference<Int?>,
  private val numberOfErrors: AtomicReference<Int?>,
  private val numberOfCorrect: AtomicReference<Int?>,
  private val entries: List<SqlVariable>,
  private val result: HashMap<Any, Any>,
) : (ResultsProducer) -> Unit {
  override fun invoke(producer: ResultsProducer) {
    var notInScope = 0
    var errors = 0
    var correct = 0
    // Expects resultParams and entries to hold at least n items each, in the same order: parameter
    // i holds entries[i].
    for (i in 0 until n) {
      val value = producer.getParameterValue(resultParams[i] as StringOutParam)
      when {
        // A variable out of scope gets no entry in result, only a count.
        value == "\u001a" -> notInScope++
        value != null && value.startsWith('\u001b') -> {
          errors++
          result[entries[i]] = value.substring(1)
        }
        else -> {
          // A NULL value is stored as the text null, so every correct variable has an entry.
          correct++
          result[entries[i]] = value ?: "null"
        }
      }
    }
    // The counters are set only after all n values are read.
    numberOfNotInScope.set(notInScope)
    numberOfErrors.set(errors)
    numberOfCorrect.set(correct)
  }
}
