/*
 * Builds H2's ALTER statements with one producer per model element kind, each made from a
 * ScriptingContext and an ElementAlteration whose element is the state before and whose to is the
 * state after. Most behaviour comes from the base Alter classes. The H2 producers return
 * UNSUPPORTED from canRename or canAlterComment for what H2 cannot do, and override produceRename,
 * produceAlterComment or produceFlag to write H2 syntax inside newCoding. Some of them mark
 * changes as flags in init, which produceFlag then answers. Two private helpers supply the shared
 * comment and constraint-rename statements.
 */
package com.intellij.database.dialects.h2.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterArgument
import com.intellij.database.dialects.base.generator.producers.AlterCheck
import com.intellij.database.dialects.base.generator.producers.AlterDatabase
import com.intellij.database.dialects.base.generator.producers.AlterForeignKey
import com.intellij.database.dialects.base.generator.producers.AlterIndex
import com.intellij.database.dialects.base.generator.producers.AlterKey
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.AlterRecreating
import com.intellij.database.dialects.base.generator.producers.AlterSchema
import com.intellij.database.dialects.base.generator.producers.AlterSequence
import com.intellij.database.dialects.base.generator.producers.AlterSynonym
import com.intellij.database.dialects.base.generator.producers.AlterTable
import com.intellij.database.dialects.base.generator.producers.AlterTableColumn
import com.intellij.database.dialects.base.generator.producers.AlterTrigger
import com.intellij.database.dialects.base.generator.producers.DEFINITION_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.RECREATE_FLAG_ID
import com.intellij.database.dialects.h2.model.H2Aggregate
import com.intellij.database.dialects.h2.model.H2Argument
import com.intellij.database.dialects.h2.model.H2Check
import com.intellij.database.dialects.h2.model.H2Constant
import com.intellij.database.dialects.h2.model.H2Database
import com.intellij.database.dialects.h2.model.H2Domain
import com.intellij.database.dialects.h2.model.H2ForeignKey
import com.intellij.database.dialects.h2.model.H2Index
import com.intellij.database.dialects.h2.model.H2Key
import com.intellij.database.dialects.h2.model.H2Role
import com.intellij.database.dialects.h2.model.H2Routine
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.dialects.h2.model.H2Sequence
import com.intellij.database.dialects.h2.model.H2Synonym
import com.intellij.database.dialects.h2.model.H2Table
import com.intellij.database.dialects.h2.model.H2TableColumn
import com.intellij.database.dialects.h2.model.H2Trigger
import com.intellij.database.dialects.h2.model.H2User
import com.intellij.database.dialects.h2.model.H2View
import com.intellij.database.dialects.h2.model.H2ViewColumn
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicConstraint
import com.intellij.database.model.basic.BasicModTableColumn
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

// H2's alter statements. What H2 can't alter in place (views, aliases, aggregates, domains,
// constants, sequences, keys, checks, indexes' definitions) is dropped and created again.

/** `comment on KIND name is …`; a removed comment is set to null. */
private fun AlterProducer<*>.commentOn(kindWord: String) {
  // Addresses the element by its new qualified name and reads the comment from to, so a comment on
  // a renamed object only resolves once the rename has run. When to is not a BasicNamedElement,
  // the as? cast gives null, just as a missing comment does. Example: commentOn("view") for view V
  // in schema S with the new comment totals writes comment on S.V is followed by that text as
  // commentStr renders it.
  newCoding { +"comment on" + kindWord + fqToName() + "is" + commentStr((to as? BasicNamedElement)?.comment) }
}

/** `alter table T rename constraint A to B` */
private fun <T : BasicConstraint> AlterProducer<T>.renameConstraint() {
  // Works on the table that the old constraint belongs to and goes from the old name to the new
  // one. Keys, checks and foreign keys all use this because H2 renames each of them with rename
  // constraint.
  newCoding { alterTable(element.likeTable) + "rename constraint" + fromNameScr() + "to" + toNameScr() }
}

/**
 * No H2-specific behaviour: the database, schema, table and argument producers take everything
 * from their base classes.
 */
class H2AlterDatabase(context: ScriptingContext, elements: ElementAlteration<out H2Database>) : AlterDatabase<H2Database>(context, elements)

class H2AlterSchema(context: ScriptingContext, elements: ElementAlteration<out H2Schema>) : AlterSchema<H2Schema>(context, elements)

/** A view: a changed query is written by `create or replace force view` from its new source; H2 renames no view. */
class H2AlterView(context: ScriptingContext, elements: ElementAlteration<out H2View>) : AlterProducer<H2View>(context, elements) {
  init {
    // The definition flag is set to true only when h2EqualOrMissingQuery() returns false;
    // produceFlag below turns that flag into the replace statement.
    flags.add(DEFINITION_FLAG_ID, !h2EqualOrMissingQuery())
  }

  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  override fun produceAlterComment() = commentOn("view")

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    // Only the definition flag is answered here, by orReplaceForceScript; every other flag id goes
    // to the base producer unchanged.
    if (id == DEFINITION_FLAG_ID) orReplaceForceScript() else super.produceFlag(id, produced)
  }

  /** Replaced among the creates, after the columns that its new query may read. */
  override fun getPreliminaryOrder(): String = "3" + context.helper.getObjectPreliminaryOrder(element)
}

class H2AlterTable(context: ScriptingContext, elements: ElementAlteration<out H2Table>) : AlterTable<H2Table>(context, elements)

class H2AlterIndex(context: ScriptingContext, elements: ElementAlteration<out H2Index>) : AlterIndex<H2Index>(context, elements) {
  override fun produceAlterComment() = commentOn("index")
}

/**
 * All constraint kinds share the two helpers: renameConstraint, and a comment under the word
 * constraint, which H2's COMMENT ON uses for keys, checks and foreign keys alike.
 */
class H2AlterForeignKey(context: ScriptingContext, elements: ElementAlteration<out H2ForeignKey>) : AlterForeignKey<H2ForeignKey>(context, elements) {
  override fun produceRename() = renameConstraint()
  override fun produceAlterComment() = commentOn("constraint")
}

class H2AlterKey(context: ScriptingContext, elements: ElementAlteration<out H2Key>) : AlterKey<H2Key>(context, elements) {
  override fun produceRename() = renameConstraint()
  override fun produceAlterComment() = commentOn("constraint")
}

class H2AlterCheck(context: ScriptingContext, elements: ElementAlteration<out H2Check>) : AlterCheck<H2Check>(context, elements) {
  override fun produceRename() = renameConstraint()
  override fun produceAlterComment() = commentOn("constraint")
}

/**
 * A table's column: type, default and nullability as the base alters them; its identity by `alter column` with its whole
 * definition; H2 renames by `alter column … rename to`.
 */
class H2AlterTableColumn(context: ScriptingContext, elements: ElementAlteration<out H2TableColumn>) : AlterTableColumn<H2TableColumn>(context, elements) {
  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    // Only AUTO_INC is handled here; every other flag returns through the base producer.
    if (id != BasicModTableColumn.AUTO_INC) return super.produceFlag(id, produced)
    // The statement rewrites the whole column from to, so type, default or computed expression,
    // identity and nullability are all restated. Example: an INT column ID made auto-increment and
    // not null gives alter table T alter column ID INT generated by default as identity not null,
    // with names quoted as quote() writes them.
    newCoding {
      alterTable(to.likeTable) + "alter column"
      // with makes a fresh H2CreateTableColumn the receiver, which brings its columnDefinition, a
      // member extension on NewCodingAdapter, into scope so that it appends to this same coding.
      with(H2CreateTableColumn(context, to)) { columnDefinition() }
    }
  }

  override fun produceRename() {
    // The column is named through the old element and its old name, which is the name the table
    // still holds when this statement runs.
    newCoding { alterColumn(element, fromNameScr()) + "rename to" + toNameScr() }
  }
}

/** A view's column changes with its view's query; only its comment is its own. */
class H2AlterViewColumn(context: ScriptingContext, elements: ElementAlteration<out H2ViewColumn>) : AlterProducer<H2ViewColumn>(context, elements) {
  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  override fun produceAlterComment() = commentOn("column")
}

class H2AlterRoutine(context: ScriptingContext, elements: ElementAlteration<out H2Routine>) : AlterRecreating<H2Routine>(context, elements) {
  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  /**
   * A routine is an H2 alias, so its comment uses the word alias.
   */
  override fun produceAlterComment() = commentOn("alias")
}

class H2AlterArgument(context: ScriptingContext, elements: ElementAlteration<out H2Argument>) : AlterArgument<H2Argument>(context, elements)

/**
 * Aggregates can be neither renamed nor commented: COMMENT ON leaves them out, and
 * H2CreateAggregate has no comment producer either.
 */
class H2AlterAggregate(context: ScriptingContext, elements: ElementAlteration<out H2Aggregate>) : AlterRecreating<H2Aggregate>(context, elements) {
  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

class H2AlterSequence(context: ScriptingContext, elements: ElementAlteration<out H2Sequence>) : AlterSequence<H2Sequence>(context, elements) {
  // H2's model keeps the value that the sequence gives next
  override val nextWords: String get() = "restart with"

  override fun produceRename() {
    // The old name is written fully qualified and the new one bare, for example alter sequence
    // S.OLD_SEQ rename to NEW_SEQ.
    newCoding { +"alter sequence" + fqFromName() + "rename to" + toNameScr() }
  }

  override fun produceAlterComment() = commentOn("sequence")
}

class H2AlterTrigger(context: ScriptingContext, elements: ElementAlteration<out H2Trigger>) : AlterTrigger<H2Trigger>(context, elements) {
  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  override fun produceAlterComment() = commentOn("trigger")
}

/** A domain: its base type and default, which its model keeps outside the meta properties, recreate it as well. */
class H2AlterDomain(context: ScriptingContext, elements: ElementAlteration<out H2Domain>) : AlterRecreating<H2Domain>(context, elements) {
  init {
    // The != comparisons treat two nulls as equal, so a domain with no default on either side is
    // not recreated for that reason. A type change from VARCHAR(10) to VARCHAR(20), or any change
    // of the default text, sets the recreate flag.
    if (element.dataTypeText != to.dataTypeText || element.defaultExpression != to.defaultExpression) flags.add(RECREATE_FLAG_ID, true)
  }

  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  override fun produceAlterComment() = commentOn("domain")
}

class H2AlterConstant(context: ScriptingContext, elements: ElementAlteration<out H2Constant>) : AlterRecreating<H2Constant>(context, elements) {
  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  override fun produceAlterComment() = commentOn("constant")
}

class H2AlterSynonym(context: ScriptingContext, elements: ElementAlteration<out H2Synonym>) : AlterSynonym<H2Synonym>(context, elements) {
  /**
   * Renaming is the only capability this producer takes away from AlterSynonym.
   */
  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
}

class H2AlterRole(context: ScriptingContext, elements: ElementAlteration<out H2Role>) : AlterProducer<H2Role>(context, elements) {
  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  override fun produceAlterComment() = commentOn("role")
}

/** A user: renamed, commented, given or denied admin rights. */
class H2AlterUser(context: ScriptingContext, elements: ElementAlteration<out H2User>) : AlterProducer<H2User>(context, elements) {
  init {
    // ADMIN is the one meta property this producer computes a flag for; produceFlag answers its
    // id.
    computeFlag(H2User.ADMIN)
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    // The new state is written as Kotlin's Boolean text: a user made admin gives alter user U
    // admin true, and one losing it gives admin false.
    if (id == H2User.ADMIN) newCoding { +"alter user" + fqToName() + "admin" + to.isAdmin.toString() }
    else super.produceFlag(id, produced)
  }

  override fun produceRename() {
    // Unlike roles, users can be renamed: the old qualified name goes to the new bare name.
    newCoding { +"alter user" + fqFromName() + "rename to" + toNameScr() }
  }

  override fun produceAlterComment() = commentOn("user")
}
