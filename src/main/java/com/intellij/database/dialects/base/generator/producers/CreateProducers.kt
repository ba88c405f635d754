package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.BaseCreateGenerator
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.prepareNameToScript
import com.intellij.database.model.basic.BasicArgument
import com.intellij.database.model.basic.BasicCheck
import com.intellij.database.model.basic.BasicConstraint
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicForeignKey
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicKey
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicMatView
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.basic.BasicRoutine
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.basic.BasicSequence
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.model.basic.BasicSynonym
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.model.basic.BasicTrigger
import com.intellij.database.model.basic.BasicView
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.script.CompositeText
import com.intellij.database.script.generator.ScriptLocus
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.util.Version

/** Writes the statement that creates an element, then its comments. */
open class CreateProducer<T : BasicElement>(context: ScriptingContext, element: T)
  : ElementProducer<T>(context, BaseCreateGenerator.CREATE, element) {

  /**
   * Final, so every create goes through the helper. Subclasses override produceCreate() instead.
   */
  final override fun produce() {
    context.helper.produceCreate(this)
  }

  open fun produceCreate() {
    // Writes the error into the script rather than throwing. CreateOther gets this output.
    newCoding { error("creating ${element.kind.code()} is not supported") }
  }

  /** Whether the element's own statement writes [child] (a table's columns), so it needs no operation of its own. */
  open fun writesInside(child: BasicElement): Boolean = child is BasicArgument

  open fun produceComments() {
    // An unnamed element, or one without a comment, writes nothing.
    val comment = (element as? BasicNamedElement)?.comment ?: return
    if (canComment().get(task.version)) produceComment(false, comment)
  }

  /**
   * Unsupported by default, so produceComments writes nothing unless a subclass enables comments.
   */
  open fun canComment(): VersionedCapability<Boolean> = UNSUPPORTED

  /** Writes the comment of the element; [exists]: whether it has one already, to replace. */
  open fun produceComment(exists: Boolean, comment: String?) {
    commentStatement(element.kind.code(), comment)
  }

  open fun canCreate(): VersionedCapability<Boolean> = SUPPORTED
  /**
   * Defaults to canCreate(), so only a subclass that overrides it sets a separate rule.
   */
  open fun canCreateAlone(): VersionedCapability<Boolean> = canCreate()
  open fun canCreate(prop: BasicMetaId): VersionedCapability<Boolean> = SUPPORTED
  open fun isConditional(prop: BasicMetaId): Boolean = false
  open fun supportedValues(prop: BasicMetaPropertyId<*>): Collection<*>? = null
  open fun createVersion(): Int = 0
  open fun edgeVersions(): List<Version> = emptyList()

  /** The element's source as this generator would write it; null where it keeps no source. */
  open fun revisedSource(): CompositeText? = (element as? BasicSourceAware)?.sourceText

  /** Whether the element can be created with the property [prop] set. */
  open fun canCreateWith(prop: BasicMetaId): VersionedCapability<Boolean> = canCreate(prop)
  /** Called when the generator has made [op], the operation of this create, to add what it needs; nothing by default. Gives [op] back. */
  open fun register(generator: BaseCreateGenerator, op: com.intellij.database.dialects.base.generator.Operation): com.intellij.database.dialects.base.generator.Operation = op
}

/** The comment statement of the element: `comment on KIND name is 'text'`; a null comment removes it. */
fun CreateProducer<*>.commentStatement(kindWord: String, comment: String?) {
  // A null comment writes `is null`.
  newCoding {
    +"comment on" + kindWord + element.currentScopeName() + "is" + (comment?.let { commentStr(it) } ?: "null")
  }
}

/** A table with its columns and the constraints written in its body. */
open class CreateTable<T : BasicTable>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  override fun writesInside(child: BasicElement): Boolean =
    child is BasicLikeColumn || child is BasicConstraint && context.helper.canGenerateHere(context, ScriptLocus.IN_TABLE, child)

  override fun produceCreate() {
    newCoding {
      +makeCreateOrReplace() + (if (element.isTemporary) "temporary" else null) + element.tableTerm + element.currentScopeName() - " ("
      // Keeps the columns and the constraints the helper allows in the body, leaving out
      // auto-created ones, sorted by the helper's preliminary order.
      val parts = element.children.filter { writesInside(it) && !it.isAutoCreated }.sortedBy { context.helper.getObjectPreliminaryOrder(it) }
      indent()
      // Under IN_TABLE, the column and constraint producers write bare clauses rather than alter
      // table statements.
      locus(ScriptLocus.IN_TABLE) {
        // Each part starts on its own line, with a comma after every part but the last.
        parts.forEachIndexed { i, part ->
          builder.ensureEoln()
          context.helper.createProducer(context, part).produceCreate()
          if (i < parts.size - 1) builder.appendSimple(",")
        }
      }
      unindent()
      builder.ensureEoln()
      builder.appendSimple(")")
      // Written after the closing parenthesis, inside the same statement.
      produceFooter()
    }
  }

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED

  override fun produceComments() {
    super.produceComments()
    // Each column comment is its own statement after the table's, written only where that column's
    // producer can comment for the task's version.
    for (column in element.columns) {
      val comment = column.comment ?: continue
      val producer = context.helper.createProducer(context, column)
      if (producer.canComment().get(task.version)) producer.produceComment(false, comment)
    }
  }

  /** Writes what follows the table's body in its create statement (options, partitioning); nothing by default. */
  open fun produceFooter() {}

  /** The create verb of the table. */
  open fun makeCreateOrReplace(): String = createOrReplace()
}

/** A column: its definition in the table's body, or an alter table that adds it. */
open class CreateLikeColumn<T : BasicLikeColumn>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  override fun produceCreate() {
    // Inside a table body only the clause is written. Otherwise the column is added as `alter
    // table t add column …`.
    if (context.locus == ScriptLocus.IN_TABLE) {
      sqlClause { columnDefinition() }
    }
    else newCoding {
      alterTable(element.likeTable) + "add" + "column"
      columnDefinition()
    }
  }

  protected open fun ScriptingContext.NewCodingAdapter.columnDefinition() {
    +quote(element) + script(element.dataType)
    element.defaultExpression?.let { +"default" + it }
    // `null` is written only where the helper wants nullability spelled out.
    if (element.isNotNull) +"not null" else if (context.helper.isNullExplicit(element)) +"null"
  }

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED

  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("column", comment)

  /** The column's definition after its name: type, default, nullability. */
  open fun makeColumnSpecification(): () -> Unit = {
    with(context.adapter) {
      +script(element.dataType)
      element.defaultExpression?.let { +"default" + it }
      if (element.isNotNull) +"not null" else if (context.helper.isNullExplicit(element)) +"null"
    }
  }
}

/** A constraint: in the table's body, or added by an alter table. */
abstract class CreateConstraint<T : BasicConstraint>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  abstract fun ScriptingContext.NewCodingAdapter.definition()

  override fun produceCreate() {
    // A constraint with useName gets `constraint name` before its definition, both in the body and
    // in the alter table form.
    if (context.locus == ScriptLocus.IN_TABLE) sqlClause { named(); definition() }
    else newCoding {
      alterTable(element.likeTable) + "add"
      named()
      definition()
    }
  }

  private fun ScriptingContext.NewCodingAdapter.named() {
    if (element.useName) +"constraint" + quote(element)
  }

  /**
   * The columns [names], each as its column in [columns] writes its name (quoted as it is kept); one
   * not found plain where it reads plain, unless [plain] is false.
   */
  protected fun cols(names: List<String>, columns: List<BasicLikeColumn?> = emptyList(), plain: Boolean = true): String =
    names.withIndex().joinToString(", ", "(", ")") { (i, n) ->
      columns.getOrNull(i)?.let { context.prepareNameToScript(it, n) } ?: context.adapter.quote(n, plain) ?: n
    }
}

open class CreateKey<T : BasicKey>(context: ScriptingContext, element: T) : CreateConstraint<T>(context, element) {
  /**
   * For example, `primary key (a, b)` or `unique (a)`.
   */
  override fun ScriptingContext.NewCodingAdapter.definition() {
    +(if (element.isPrimary) "primary key" else "unique") - cols(element.colNames, element.cols)
  }
}

open class CreateForeignKey<T : BasicForeignKey>(context: ScriptingContext, element: T) : CreateConstraint<T>(context, element) {
  /** Whether the DBMS writes the key's referential actions; the default ones are left out. */
  open val writesRules: Boolean get() = false
  /** The rules the DBMS takes where none is written: left out. */
  open val defaultRules: Set<CascadeRule> get() = setOf(CascadeRule.restrict, CascadeRule.no_action)
  /** Whether the DBMS writes whether the key is checked at the end of the transaction (`deferrable initially deferred`). */
  open val writesDeferrable: Boolean get() = false

  override fun ScriptingContext.NewCodingAdapter.definition() {
    // a table that the model doesn't hold (its schema not read) as the reference names it, with its schema, its
    // columns quoted as its name parts are
    val ref = element.refTableRef
    val named = ref?.name?.let { name -> listOfNotNull(ref.parentName, name).joinToString(".") { quote(it, false)!! } }
    +"foreign key" - cols(element.colNames, element.cols) + "references" + (element.refTable?.currentScopeName() ?: named ?: "???") -
      cols(element.refColNames, element.refCols, element.refTable != null)
    // Rules are written only where the dialect sets writesRules, and defaultRules are skipped. For
    // example, set_null writes `on delete set null`.
    if (writesRules) {
      rule("on delete", element.onDelete)
      rule("on update", element.onUpdate)
    }
    // The two deferral words are written independently of each other.
    if (writesDeferrable && element.isDeferrable) +"deferrable"
    if (writesDeferrable && element.isInitiallyDeferred) +"initially deferred"
  }

  private fun ScriptingContext.NewCodingAdapter.rule(clause: String, rule: CascadeRule) {
    if (rule !in defaultRules) +clause + rule.name.replace('_', ' ')
  }
}

open class CreateCheck<T : BasicCheck>(context: ScriptingContext, element: T) : CreateConstraint<T>(context, element) {
  override fun ScriptingContext.NewCodingAdapter.definition() {
    +"check" + ("(" + (element.predicate ?: "???") + ")")
    appendSuffix()
  }

  /** What a dialect writes after the check's predicate; nothing by default. */
  open fun appendSuffix() {}
}

open class CreateIndex<T : BasicIndex>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create" + (if (element.isUnique) "unique" else null) + "index" + quote(element) + "on" + (element.likeTableOrNull()?.currentScopeName() ?: "???")
      beforeColumns()
      -element.colNames.withIndex().joinToString(", ", " (", ")") { (i, n) ->
        // a name that no column has is an expression (a function-based index), written as it is
        (element.cols.getOrNull(i)?.let { context.prepareNameToScript(it, n) } ?: n) + if (n in element.reverseColNames) " desc" else ""
      }
      afterColumns()
      // A condition makes a partial index, with `where` after the columns.
      element.condition?.let { +"where" + it }
    }
  }

  /** What a dialect writes between the table and the columns (an access method). */
  protected open fun ScriptingContext.NewCodingAdapter.beforeColumns() {}

  /** What a dialect writes between the columns and the condition (included columns). */
  protected open fun ScriptingContext.NewCodingAdapter.afterColumns() {}

  private fun BasicIndex.likeTableOrNull() = parent as? com.intellij.database.model.basic.BasicLikeTable
}

/** A source-aware element: its source as the server keeps it. */
open class CreateSourceAware<T : BasicSourceAware>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  /** Its source is the whole statement: a view's columns are its query's. */
  override fun writesInside(child: BasicElement): Boolean = child is BasicLikeColumn || super.writesInside(child)

  override fun produceCreate() {
    val source = element.sourceText
    // A missing source writes an error. Otherwise the source fragments are appended as they are
    // kept.
    if (source == null) newCoding { error("No source code for ${element.kind.code()} ${element.name}") }
    else coding { source.fragments.forEach { builder.append(it) } }
  }
}

open class CreateView<T : BasicView>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  override fun writesInside(child: BasicElement): Boolean = child is BasicLikeColumn

  override fun produceCreate() {
    newCoding {
      +createOrReplace() + "view" + element.currentScopeName() + "as"
      val query = element.sourceText
      // The query starts on the line after `as`. A missing query writes an error instead.
      if (query == null) error("missing source code") else { newLine(); appendSimple(query) }
    }
  }

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("view", comment)
}

open class CreateMatView<T : BasicMatView>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  override fun writesInside(child: BasicElement): Boolean = child is BasicLikeColumn

  override fun produceCreate() {
    newCoding {
      +"create materialized view" + element.currentScopeName() + "as"
      val query = element.sourceText
      if (query == null) error("missing source code") else { newLine(); appendSimple(query) }
    }
  }
}

open class CreateTrigger<T : BasicTrigger>(context: ScriptingContext, element: T) : CreateSourceAware<T>(context, element)

open class CreateRoutine<T : BasicRoutine>(context: ScriptingContext, element: T) : CreateSourceAware<T>(context, element)

open class CreateSchema<T : BasicSchema>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  override fun produceCreate() {
    newCoding { +"create schema" + quote(element) }
  }

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("schema", comment)
}

open class CreateSequence<T : BasicSequence>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create sequence" + element.currentScopeName()
      // `as type` is written only where a dialect gives a type.
      dataType()?.let { +"as" + it }
      element.sequenceIdentity?.let { id ->
        id.next?.let { +"start with" + it.toString() }
        id.increment?.let { +"increment by" + it.toString() }
        id.min?.let { +"minvalue" + it.toString() }
        id.max?.let { +"maxvalue" + it.toString() }
      }
      // A cache is written only above 1, and cycle only where it is set.
      if (element.cacheSize > 1) +"cache" + element.cacheSize.toString()
      if (element.isCycled) +"cycle"
    }
  }

  /** The data type written after the name (`as integer`); null where the DBMS's default is meant. */
  open fun dataType(): String? = null
}

open class CreateSynonym<T : BasicSynonym>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element) {
  override fun produceCreate() {
    // For example, a reference with parent s and name t@lnk writes s and t quoted as needed,
    // followed by @lnk unchanged. `???` marks a synonym with no target.
    newCoding {
      // a target's name parts are quoted as needed; a database link after '@' stays as written
      +"create synonym" + element.currentScopeName() + "for" + (element.targetObject?.currentScopeName() ?: element.targetObjectRef?.let { ref -> listOfNotNull(ref.parentName, ref.name).joinToString(".") { quote(it.substringBefore('@'), false)!! + it.drop(it.substringBefore('@').length) } } ?: "???")
    }
  }
}

/** An element of a kind no producer knows: the script says so. */
open class CreateOther<T : BasicElement>(context: ScriptingContext, element: T) : CreateProducer<T>(context, element)
