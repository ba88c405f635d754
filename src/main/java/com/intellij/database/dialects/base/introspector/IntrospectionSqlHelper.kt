package com.intellij.database.dialects.base.introspector

import com.intellij.database.Dbms
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.lang.Language
import com.intellij.lexer.Lexer
import com.intellij.util.containers.JBIterable

/**
 * The SQL support that an introspector reads server-given DDL with: the DBMS's lexer, its parser
 * (the statements of a text) and its object builder. The host gives it per DBMS ([forDbms]); a DBMS
 * without one has [NONE], whose every use fails, so that what needs parsing is reported and skipped.
 */
interface IntrospectionSqlHelper {
  val builder: SqlObjectBuilder

  /** The SQL dialect of the DBMS. */
  val language: Language

  fun createLexer(): Lexer

  /** The statements of [text] that are [klass]es, in order. */
  fun <T> statements(text: String, klass: Class<T>): JBIterable<T>

  /**
   * forDbms is a plain HashMap: registration and lookup are not synchronized.
   */
  companion object {
    /** The helpers by DBMS, as the host registers them. */
    @JvmField
    val forDbms: MutableMap<Dbms, IntrospectionSqlHelper> = HashMap()

    // Getting a property throws as well, not just calling a method, so even reading language
    // fails.
    @JvmField
    val NONE: IntrospectionSqlHelper = object : IntrospectionSqlHelper {
      override val builder: SqlObjectBuilder
        get() = throw IllegalStateException("no SQL object builder is registered")

      override val language: Language
        get() = throw IllegalStateException("no SQL dialect is registered")

      override fun createLexer(): Lexer = throw IllegalStateException("no SQL lexer is registered")

      override fun <T> statements(text: String, klass: Class<T>): JBIterable<T> =
        throw IllegalStateException("no SQL parser is registered")
    }
  }
}
