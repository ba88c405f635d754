package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.mysqlbase.generator.findCollation
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.model.families.Family
import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSubpartition
import com.intellij.database.model.basic.BasicModTableColumn
import com.intellij.database.model.basic.BasicRoutine
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.util.Version
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText

/** Whether the script is written for MariaDB (else for MySQL). */
val ScriptingContext.isMaria: Boolean
  get() = helper.dbms == Dbms.MARIA

/** The version of the server the script is for: the model's server, else the task's version. */
val ScriptingContext.serverVersion: Version
  get() = model.root.serverVersion ?: task.version

/** The flag of a column's auto-increment property. */
val autoIncFlag: BasicMetaPropertyId<Boolean> = BasicModTableColumn.AUTO_INC

/** The table option that names the engine; null for none. */
fun makeEngineSpec(engine: String?): String? = engine?.let { "engine $it" }

/** The table option that names the collation with its character set; null for none. */
fun makeTableCollationSpec(table: MysqlBaseTable, ref: BasicReference?): String? {
  // No collation reference means no option.
  val name = ref?.name ?: return null
  // For utf8mb4_general_ci with no such collation in the model, this gives `character set utf8mb4
  // collate utf8mb4_general_ci`.
  return "character set ${collationCharset(table, name)} collate $name"
}

/** The character set of the collation: the table's model's, else the collation name's first part. */
fun collationCharset(table: MysqlBaseTable, name: String): String = findCollation(table.model, name)?.charset ?: name.substringBefore('_')

/** Whether each partition of the method needs its own condition (`values less than`, `values in`), so a bare count can't stand for them. */
fun partitionRequiresCondition(method: String?): Boolean {
  // A null method needs no conditions.
  val m = method?.trim()?.lowercase() ?: return false
  // Prefixes are used so that `range columns` and `list columns` count too.
  return m.startsWith("range") || m.startsWith("list")
}

/** `alter table T` for the column's table. */
fun AlterProducer<out BasicLikeColumn>.alterTable(a: ScriptingContext.NewCodingAdapter): ScriptingContext.NewCodingAdapter =
  with(a) { alterTable(element.likeTable) }

/** `alter table T alter column C` for the column. */
fun AlterProducer<out BasicLikeColumn>.alterColumn(a: ScriptingContext.NewCodingAdapter): ScriptingContext.NewCodingAdapter =
  with(a) { alterTable(a) + "alter column" + toNameScr() }

/** The routine's kind as its statements name it. */
internal fun ElementProducer<*>.routineWord(routine: BasicRoutine): String = routine.routineKind.name.lowercase()

/** `alter table T` for the altered table. */
fun AlterProducer<out BasicLikeTable>.alterTable(): ScriptingContext.NewCodingAdapter =
  with(context.adapter) { alterTable(element, fqFromName()) }

/** The number of elements of the family. */
internal val Family<*>.size: Int
  get() = size()

/**
 * Whether the partition is one the server names by itself for `partitions N`: `p0`, `p1` … by its
 * position, with no value of its own.
 */
val MysqlBasePartition.isDefaultState: Boolean
  get() = value == null && name.equals("p${position - 1}", ignoreCase = true)

/** Whether the subpartition is one the server names by itself: its partition's name, `sp` and its position (`p0sp0`). */
val MysqlBaseSubpartition.isDefaultState: Boolean
  get() = name.equals("${partition?.name}sp${position - 1}", ignoreCase = true)

/**
 * The view's query without the qualifier of its own schema (the server keeps every name of a view
 * qualified), so that it reads the same in another schema.
 */
fun MysqlBaseView.ownQuery(): CompositeText? {
  val src = sourceText ?: return null
  val schema = schema?.name ?: return src
  // Backticks inside the schema name are doubled as the server quotes them, so a`b gives `a``b`.
  // as the qualifier.
  val qualifier = "`" + schema.replace("`", "``") + "`."
  val text = src.text.toString()
  // When there is no qualifier, the text keeps its fragments unchanged.
  if (!text.contains(qualifier)) return src
  // Every occurrence of the qualifier is removed. The result is one fragment, of the first
  // fragment's kind.
  return SimpleCompositeText(text.replace(qualifier, ""), src.fragments.firstOrNull()?.kind ?: CompositeText.Kind.ORIGINAL_TEXT)
}
