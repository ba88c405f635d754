package com.intellij.database.script.generator

import com.intellij.sql.formatter.settings.SqlCodeStyleSettings
import com.intellij.database.Dbms
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicModel
import com.intellij.database.util.Casing
import com.intellij.database.util.Case

/**
 * Writes names into scripts the way a DBMS reads them back: a name that the server would take as
 * it is stays plain, any other is quoted.
 */
open class NamingService(private val casing: Casing, private val openQuote: Char, private val closeQuote: Char) {
  /** Gives the naming service of a model (and database) of one DBMS. */
  fun interface Provider {
    fun getNamingService(model: BasicModel?, database: BasicDatabase?): NamingService
  }

  open fun getDefaultCasing(): Casing = casing

  /** Whether the identifier can be written without quotes: a letter or `_`, then letters, digits, `_`, `$`. */
  open fun isPlain(identifier: String): Boolean =
    identifier.isNotEmpty() && (identifier[0].isLetter() || identifier[0] == '_') &&
    identifier.all { it.isLetterOrDigit() || it == '_' || it == '$' }

  open fun isQuoted(identifier: String): Boolean =
    identifier.length >= 2 && identifier[0] == openQuote && identifier[identifier.length - 1] == closeQuote

  /** The name in quotes, a closing quote in it doubled. */
  open fun enquote(name: String, kind: ObjectKind?): String {
    val close = closeQuote.toString()
    return openQuote + name.replace(close, close + close) + close
  }

  /** The quoted identifier's name (quotes removed, doubled quotes made single); a plain one as it is. */
  open fun unquoteIdentifier(identifier: String): String {
    if (!isQuoted(identifier)) return identifier
    val close = closeQuote.toString()
    return identifier.substring(1, identifier.length - 1).replace(close + close, close)
  }

  /**
   * The name as a script writes it. A [plain] name is one written without quotes in SQL: it stays
   * so where it can. Any other name is the object's real name: it is quoted unless reading it
   * plain gives it back, that is, its case is the one the server gives plain names.
   */
  @JvmOverloads
  open fun catToScript(name: String, kind: ObjectKind?, plain: Boolean = false): String {
    if (!isPlain(name)) return if (plain && isQuoted(name)) name else enquote(name, kind)
    if (plain) return name
    val keepsCase = when (casing.plain) {
      Case.UPPER -> name == name.uppercase()
      Case.LOWER -> name == name.lowercase()
      else -> true
    }
    return if (keepsCase) name else enquote(name, kind)
  }

  /** The name as a script writes it under the code style's quoting: always quoted where it asks so or [forceQuoting] is set. */
  fun catToScript(name: String, kind: ObjectKind?, plain: Boolean, quotesPriority: SqlCodeStyleSettings.QuotesPriority, forceQuoting: Boolean = false): String =
    if (forceQuoting || quotesPriority == SqlCodeStyleSettings.QuotesPriority.ALWAYS) {
      if (plain && isQuoted(name)) name else enquote(if (plain && isPlain(name)) casedPlain(name) else name, kind)
    }
    else catToScript(name, kind, plain)

  fun catToScript(name: String, kind: ObjectKind?, quotesPriority: SqlCodeStyleSettings.QuotesPriority, forceQuoting: Boolean): String =
    catToScript(name, kind, false, quotesPriority, forceQuoting)

  /** A plain name as the server keeps it: in the case it gives plain names. */
  private fun casedPlain(name: String): String = when (casing.plain) {
    Case.UPPER -> name.uppercase()
    Case.LOWER -> name.lowercase()
    else -> name
  }

  /** The name as a script writes it under the code style's quoting ([catToScript] with quoting not forced). */
  fun catToScript(name: String, kind: ObjectKind?, quotesPriority: SqlCodeStyleSettings.QuotesPriority): String =
    catToScript(name, kind, false, quotesPriority)
}

/** The naming services of the DBMSs. */
object NamingServices {
  private val UPPER = Casing.create(Case.UPPER, Case.EXACT)
  private val LOWER = Casing.create(Case.LOWER, Case.EXACT)
  private val MIXED = Casing.create(Case.MIXED, Case.MIXED)
  private val EXACT = Casing.create(Case.EXACT, Case.EXACT)

  private fun defaultCasing(dbms: Dbms): Casing = when {
    dbms.isRedshift -> Casing.create(Case.LOWER, Case.LOWER)
    dbms.isPostgres || dbms == Dbms.VERTICA || dbms == Dbms.CASSANDRA -> LOWER
    dbms.isOracle || dbms == Dbms.DB2 || dbms == Dbms.DB2_LUW || dbms == Dbms.DB2_IS || dbms == Dbms.DB2_ZOS ||
    dbms == Dbms.H2 || dbms == Dbms.HSQL || dbms == Dbms.DERBY || dbms == Dbms.EXASOL || dbms.isSnowflake -> UPPER
    dbms == Dbms.CLICKHOUSE || dbms == Dbms.MONGO -> EXACT
    else -> MIXED
  }

  private fun create(dbms: Dbms, casing: Casing): NamingService = when {
    dbms.isMysql || dbms == Dbms.HIVE || dbms == Dbms.SPARK || dbms == Dbms.BIGQUERY || dbms == Dbms.COUCHBASE_QUERY ||
    dbms == Dbms.GITBASE -> NamingService(casing, '`', '`')
    dbms.isTransactSql -> NamingService(casing, '[', ']')
    else -> NamingService(casing, '"', '"')
  }

  @JvmStatic
  fun getNamingService(dbms: Dbms): NamingService = create(dbms, defaultCasing(dbms))

  /** The naming service of the model: its root's casing, the DBMS's quotes. */
  @JvmStatic
  fun getNamingService(dbms: Dbms, model: BasicModel?): NamingService =
    if (model == null) getNamingService(dbms) else create(dbms, model.root.defaultCasing)

  @JvmStatic
  fun forDbms(dbms: Dbms): NamingService.Provider =
    NamingService.Provider { model, _ -> getNamingService(dbms, model) }
}
