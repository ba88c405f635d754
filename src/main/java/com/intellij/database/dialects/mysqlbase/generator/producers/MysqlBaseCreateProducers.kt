package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.BaseCreateGenerator
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.CreateCheck
import com.intellij.database.dialects.base.generator.producers.CreateForeignKey
import com.intellij.database.dialects.base.generator.producers.CreateIndex
import com.intellij.database.dialects.base.generator.producers.CreateKey
import com.intellij.database.dialects.base.generator.producers.CreateLikeColumn
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.CreateRoutine
import com.intellij.database.dialects.base.generator.producers.CreateSchema
import com.intellij.database.dialects.base.generator.producers.CreateTrigger
import com.intellij.database.dialects.base.generator.producers.CreateView
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.mysqlbase.generator.definer
import com.intellij.database.dialects.mysqlbase.generator.mariaIfNotExists
import com.intellij.database.dialects.mysqlbase.generator.mariaOrReplace
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCheck
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseForeignKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSubpartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseViewColumn
import com.intellij.database.dialects.mysqlbase.model.effectiveEngine
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlEventStatus
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.properties.ColumnKind
import com.intellij.database.model.properties.RoutineSqlAccess
import com.intellij.database.script.generator.ScriptLocus
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

/** `create schema` with its character set and collation. */
class MysqlBaseCreateSchema(context: ScriptingContext, element: MysqlBaseSchema) : CreateSchema<MysqlBaseSchema>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create schema" + ifNotExists(false) + quote(element)
      // With no collation, neither character set nor collate is written. With one, the charset
      // comes from the collation found in the model, if any.
      element.collationRef?.name?.let { name ->
        com.intellij.database.dialects.mysqlbase.generator.findCollation(element.model, name)?.charset?.let { +"character set" + it }
        +"collate" + name
      }
    }
  }

  override fun canComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

/** `create [or replace] [definer = …] view … as QUERY`. */
class MysqlBaseCreateView(context: ScriptingContext, element: MysqlBaseView) : CreateView<MysqlBaseView>(context, element) {
  override fun produceCreate() {
    newCoding {
      +createOrReplace() + definer(element.definer) + "view" + element.currentScopeName() + "as"
      val query = element.ownQuery()
      // Without a query, error is called and no body is written.
      if (query == null) error("missing source code") else { newLine(); appendSimple(query) }
    }
  }

  override fun canComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

/** A view's column: written by the view's query, never on its own. */
class MysqlBaseCreateViewColumn(context: ScriptingContext, element: MysqlBaseViewColumn) : CreateLikeColumn<MysqlBaseViewColumn>(context, element) {
  override fun produceCreate() {
    // Written only inside its view's own statement. Anywhere else a view column writes nothing.
    if (context.locus == ScriptLocus.IN_TABLE) super.produceCreate()
  }

  override fun canComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

/**
 * A function or procedure from its parts: `create [or replace] [definer = …] function NAME(ARGS)
 * returns TYPE CHARACTERISTICS BODY`; the model keeps only the body as the routine's source.
 */
class MysqlBaseCreateRoutine(context: ScriptingContext, element: MysqlBaseRoutine) : CreateRoutine<MysqlBaseRoutine>(context, element) {
  override fun produceCreate() {
    newCoding {
      // Function arguments get no direction word. A procedure argument gets one unless it is IN,
      // for example "out total int" or "inout n int".
      val function = element.routineKind == DasRoutine.Kind.FUNCTION
      +"create" + mariaOrReplace() + definer(element.definer) + (if (function) "function" else "procedure") + element.currentScopeName() -
        element.arguments.filter { it.argumentDirection != ArgumentDirection.RETURN }.joinToString(", ", "(", ")") { a ->
          val dir = if (function || a.argumentDirection == ArgumentDirection.IN) "" else a.argumentDirection.name.lowercase() + " "
          // An argument without a name is written with its type alone.
          dir + (quote(a) ?: "") + " " + script(a.dataType)
        }
      // The return argument is left out of the list above and written here as returns.
      element.returnArgument?.let { +"returns" + script(it.dataType) }
      element.comment?.let { +"comment" + getSqlString(it) }
      if (element.isDeterministic) +"deterministic"
      when (element.sqlAccess) {
        RoutineSqlAccess.NO_SQL -> +"no sql"
        RoutineSqlAccess.READS_SQL_DATA -> +"reads sql data"
        RoutineSqlAccess.MODIFIES_SQL_DATA -> +"modifies sql data"
        // contains sql is the server's default, so nothing is written for it.
        RoutineSqlAccess.CONTAINS_SQL -> {}
      }
      // sql security definer is the default, so only invoker is written.
      if (!element.isSecurityDefiner) +"sql security invoker"
      newLine()
      // The model keeps only the body, so it goes on a new line after the generated header.
      source(element.sourceText)
    }
  }
}

/** `create [definer = …] trigger NAME TURN EVENT on TABLE for each row [follows|precedes T] BODY`. */
class MysqlBaseCreateTrigger(context: ScriptingContext, element: MysqlBaseTrigger) : CreateTrigger<MysqlBaseTrigger>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create" + mariaOrReplace() + definer(element.definer) + "trigger" + mariaIfNotExists(true) + element.currentScopeName() +
        (if (element.turn == TrigTurn.BEFORE_ROW) "before" else "after") +
        element.events.joinToString(" or ") { it.name.lowercase() } + "on" + (element.table?.currentScopeName() ?: "???") + "for each row"
      // Placement among the table's other triggers. Each clause is written whenever its name is
      // set.
      element.followsTriggerName?.let { +"follows" + quote(it, false) }
      element.precedesTriggerName?.let { +"precedes" + quote(it, false) }
      newLine()
      source(element.sourceText)
    }
  }

}

/** A column's definition: `NAME TYPE [collate …] [null|not null] [default …] [auto_increment] [on update …] [comment …]`. */
open class MysqlBaseCreateTableColumn<T : MysqlBaseTableColumn>(context: ScriptingContext, element: T) : CreateLikeColumn<T>(context, element) {
  /** Where set and active, the auto-increment is left to the alter that follows the keys. */
  var hack: MysqlAutoIncHack? = null

  /** An auto-increment column added to a table: its auto-increment waits for the table's keys (the server wants it a key). */
  override fun register(generator: BaseCreateGenerator, op: Operation): Operation {
    // The hack hangs on the parent operation where there is one, else on the column's own, so the
    // auto-increment can come after the table's keys.
    if (element.isAutoInc) hack = MysqlAutoIncHack(element, generator, op.parent ?: op)
    return op
  }

  override fun produceCreate() {
    // Inside create table, the base class writes the column. Anywhere else it becomes alter table
    // … add column.
    if (context.locus == ScriptLocus.IN_TABLE) super.produceCreate()
    else newCoding {
      // Activated before the definition is built, so makeColumnSpecification already sees it
      // active and holds back auto_increment.
      hack?.activate(element)
      alterTable(element.likeTable) + "add column"
      columnDefinition()
    }
  }

  override fun ScriptingContext.NewCodingAdapter.columnDefinition() {
    +quote(element)
    +makeColumnSpecification()
  }

  override fun makeColumnSpecification(): () -> Unit = {
    with(context.adapter) {
      +script(element.dataType)
      element.collationRef?.name?.let { +"collate" + it }
      // A generated column gets its expression and storage in place of null, default,
      // auto_increment and on update.
      val generated = element.columnKind == ColumnKind.GENERATED_STORED || element.columnKind == ColumnKind.GENERATED_VIRTUAL
      // The expression is taken from defaultExpression, and "???" marks a missing one in the
      // script.
      if (generated) {
        +"as" + ("(" + (element.defaultExpression ?: "???") + ")") + (if (element.columnKind == ColumnKind.GENERATED_STORED) "stored" else "virtual")
      }
      else {
        +(if (element.isNotNull) "not null" else "null")
        element.defaultExpression?.let { +"default" + it }
        // Left out while the hack is active, because the server rejects an auto-increment column
        // that isn't yet a key.
        if (element.isAutoInc && hack?.isActive() != true) +"auto_increment"
        element.onUpdate_2?.let { +"on update" + it }
      }
      // The comment is part of the column's definition and goes last, which is why canComment
      // below is unsupported.
      element.comment?.let { +"comment" + getSqlString(it) }
    }
  }

  /** The comment is a part of the column's definition. */
  override fun canComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

/** `[constraint NAME] primary key|unique (COLUMNS)`; a primary key is never named (its name is always PRIMARY). */
class MysqlBaseCreateKey(context: ScriptingContext, element: MysqlBaseKey) : CreateKey<MysqlBaseKey>(context, element) {
  override fun produceCreate() {
    // Inline in a column definition only the key words are written. A primary key outside the
    // table becomes alter table … add, and other keys go to the base producer.
    if (context.locus == ScriptLocus.IN_COLUMN) sqlClause { +(if (element.isPrimary) "primary key" else "unique") }
    else if (!element.isPrimary) super.produceCreate()
    else if (context.locus == ScriptLocus.IN_TABLE) sqlClause { definition() }
    else newCoding { alterTable(element.likeTable) + "add"; definition() }
  }
}

/** A foreign key with its referential actions. */
class MysqlBaseCreateForeignKey(context: ScriptingContext, element: MysqlBaseForeignKey) : CreateForeignKey<MysqlBaseForeignKey>(context, element) {
  /**
   * The referential actions are written for every foreign key.
   */
  override val writesRules: Boolean get() = true
}

class MysqlBaseCreateCheck(context: ScriptingContext, element: MysqlBaseCheck) : CreateCheck<MysqlBaseCheck>(context, element)

/** `create [unique|fulltext|spatial] index NAME on TABLE (COLUMN[(PREFIX)] [desc], …) [using TYPE]`. */
class MysqlBaseCreateIndex(context: ScriptingContext, element: MysqlBaseIndex) : CreateIndex<MysqlBaseIndex>(context, element) {
  override fun produceCreate() {
    // the server makes the index of a foreign key by itself, under the key's name
    if (element.table?.foreignKeys?.any { it.name == element.name && it.colNames == element.colNames } == true) return
    newCoding {
      val type = element.type?.lowercase()
      // fulltext and spatial take the place of unique. btree and hash are methods, written after
      // the columns.
      val kind = when {
        type == "fulltext" || type == "spatial" -> type
        element.isUnique -> "unique"
        else -> null
      }
      // Only a positive prefix length is written: a prefix of 10 on name gives name(10), while 0
      // or no entry gives the whole column.
      val prefixes = element.prefixLengths
      +"create" + kind + "index" + quote(element) + "on" + (element.table?.currentScopeName() ?: "???") -
        element.colNames.withIndex().joinToString(", ", " (", ")") { (i, c) ->
          // a functional key part, (expression), that no column has is written as it is
          (if (element.cols.getOrNull(i) == null && c.startsWith("(")) c else context.adapter.quote(c, true) ?: c) +
            (prefixes.getOrNull(i)?.takeIf { it > 0 }?.let { "($it)" } ?: "") +
            (if (c in element.reverseColNames) " desc" else "")
        }
      // the method where it isn't the engine's default (the catalog names it either way): a memory table's btree, another's hash
      val default = if (element.table?.effectiveEngine.equals("memory", true)) "hash" else "btree"
      // For example, btree on a memory table gives "using btree", hash on any other engine gives
      // "using hash", and a method matching the default gives nothing.
      if ((type == "btree" || type == "hash") && type != default) +"using" + type
    }
  }
}

/**
 * A partition in its table's statement: `partition NAME [values …] [(subpartitions)]`; outside it, by the steps that change
 * its table's range or list partitions ([writePartitionSteps]), else added by an alter of the table.
 */
class MysqlBaseCreatePartition(context: ScriptingContext, element: MysqlBasePartition) : CreateProducer<MysqlBasePartition>(context, element) {
  override fun produceCreate() {
    if (context.locus == ScriptLocus.IN_TABLE) sqlClause { definition() }
    else if (!writePartitionSteps(element)) PartitionStep(element, emptyList(), listOf(element)).write(this)
  }

  internal fun ScriptingContext.NewCodingAdapter.definition() {
    +"partition" + quote(element)
    // For an unknown or empty method, no values clause is written. range with value 10 gives
    // "values less than (10)", and maxvalue is written bare.
    val method = element.table?.partitionMethod?.trim()?.lowercase() ?: ""
    element.value?.let { v ->
      if (method.startsWith("range")) +"values less than" + (if (v.equals("maxvalue", true)) v else "($v)")
      else if (method.startsWith("list")) +"values in" + "($v)"
    }
    val subs = element.subpartitions.toList()
    // Subpartitions are listed only when at least one of them isn't in its default state.
    if (subs.isNotEmpty() && !subs.all { it.isDefaultState }) {
      +subs.joinToString(", ", "(", ")") { "subpartition " + (quote(it) ?: it.name) }
    }
  }
}

/** The definitions of [partitions] and the closing parenthesis, as their create producers write them. */
internal fun ScriptingContext.NewCodingAdapter.partitionDefinitions(producer: ElementProducer<*>, partitions: List<MysqlBasePartition>) {
  val adapter = this
  partitions.forEachIndexed { i, p ->
    if (i > 0) -"," else noSpace()
    // Each partition is written by its own create producer, which must be a
    // MysqlBaseCreatePartition or the cast throws.
    with(producer.context.helper.createProducer(producer.context, p) as MysqlBaseCreatePartition) { adapter.definition() }
  }
  // The closing parenthesis is written with no space before it.
  noSpace()
  +")"
}

/** A subpartition: written by its partition. */
class MysqlBaseCreateSubpartition(context: ScriptingContext, element: MysqlBaseSubpartition) : CreateProducer<MysqlBaseSubpartition>(context, element) {
  override fun produceCreate() {
    sqlClause { +"subpartition" + quote(element) }
  }
}

/** `create user [if not exists] 'NAME'@'HOST'`. */
class MysqlBaseCreateUser(context: ScriptingContext, element: MysqlBaseUser) : CreateProducer<MysqlBaseUser>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create user" + ifNotExists(false) + userName(element)
      // A null or empty plugin writes no identified with clause.
      element.plugin?.takeIf { it.isNotEmpty() }?.let { +"identified with" + it }
    }
  }
}

/** The user as the statements name it: `'name'@'host'`. */
internal fun userName(user: MysqlBaseUser): String {
  val name = user.name.substringBefore('@')
  // For example, name "bob@localhost" with no host gives 'bob'@'localhost', and "bob" alone gets
  // host '%'.
  val host = user.host ?: user.name.substringAfter('@', "%")
  return getSqlString(name) + "@" + getSqlString(host)
}

/** `create [definer = …] event NAME on schedule … [on completion [not] preserve] [enable|disable] [comment …] do BODY`. */
class MysqlBaseCreateEvent(context: ScriptingContext, element: MysqlBaseEvent) : CreateProducer<MysqlBaseEvent>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create" + definer(element.definer) + "event" + ifNotExists(false) + element.currentScopeName()
      val interval = element.interval
      // With an interval the event recurs, with optional starts and ends. Without one it runs once
      // at starts, and "???" marks a missing time.
      if (interval != null) {
        +"on schedule every" + interval
        element.starts?.let { +"starts" + getSqlString(it) }
        element.ends?.let { +"ends" + getSqlString(it) }
      }
      else +"on schedule at" + getSqlString(element.starts ?: "???")
      +"on completion" + (if (element.isPreserve) "preserve" else "not preserve")
      // Any status other than the two disabled ones is written as enable.
      when (element.status) {
        MysqlEventStatus.DISABLED -> +"disable"
        MysqlEventStatus.SLAVESIDE_DISABLED -> +"disable on slave"
        else -> +"enable"
      }
      element.comment?.let { +"comment" + getSqlString(it) }
      +"do"
      newLine()
      source(element.sourceText)
    }
  }
}

