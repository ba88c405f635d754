/*
 * Holds helpers shared by the Oracle fallback options: an Oracle check for drivers and local data
 * sources, debug tracing through a logger named after OraFallbackOptionProvider, and a short
 * configuration tag used in trace messages.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.Dbms
import com.intellij.database.dataSource.DatabaseConnectivityConfiguration
import com.intellij.database.dataSource.DatabaseDriver
import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.util.DbImplUtilCore
import com.intellij.openapi.diagnostic.Logger
import kotlin.math.abs

private val logger = Logger.getInstance(OraFallbackOptionProvider::class.java)

val DatabaseConnectivityConfiguration.isOracle: Boolean
  get() = (this is DatabaseDriver && DbImplUtilCore.getDbms(this) == Dbms.ORACLE
           || this is LocalDataSource && getDbms() == Dbms.ORACLE)

private fun trace(message: String) {
  logger.debug(message)
}

/**
 * The producer runs on every call, and its text goes to logger.debug.
 */
internal inline fun trace(messageProducer: () -> String) {
  trace(messageProducer())
}

/** Kind prefix followed by the zero-padded absolute hash code. */
internal val DatabaseConnectivityConfiguration.shortDesc: String
  get() {
    val prefix = when (this) {
      is DatabaseDriver -> "DR"
      is LocalDataSource -> "DS"
      else -> javaClass.simpleName.substring(0, 2)
    }
    // The prefix is followed by the absolute hash code padded to ten digits, e.g. a driver with
    // hash -12345 gives DR0000012345.
    return prefix + abs(hashCode()).toString().padStart(10, '0')
  }
