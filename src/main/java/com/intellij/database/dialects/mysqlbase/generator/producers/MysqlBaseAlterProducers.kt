/*
 * Alter producers for MySQL and MariaDB elements, each built from an element and its target, to.
 * Flags set in init decide whether a change is written in place or the element is recreated;
 * produceFlag, produceRename and produceAlterComment write the in-place statements. Capabilities
 * returned as UNSUPPORTED declare the renames and comment changes that a producer cannot write.
 */
package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.BaseAlterGenerator
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.AlterForeignKey
import com.intellij.database.dialects.base.generator.producers.AlterIndex
import com.intellij.database.dialects.base.generator.producers.AlterKey
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.AlterRecreating
import com.intellij.database.dialects.base.generator.producers.AlterRoutine
import com.intellij.database.dialects.base.generator.producers.AlterSchema
import com.intellij.database.dialects.base.generator.producers.DEFINITION_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.RECREATE_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.equalOrMissingContent
import com.intellij.database.dialects.mysqlbase.generator.checkAlterDefiner
import com.intellij.database.dialects.mysqlbase.generator.renameTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseForeignKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSubpartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseViewColumn
import com.intellij.database.dialects.mysqlbase.generator.findCollation
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.util.Version

/** A schema: its character set and collation; MySQL renames no schema and keeps no schema comment. */
class MysqlBaseAlterSchema(context: ScriptingContext, elements: ElementAlteration<out MysqlBaseSchema>) : AlterSchema<MysqlBaseSchema>(context, elements) {
  init {
    // The collation reference is the property this producer writes itself, in produceFlag below.
    computeFlag(MysqlBaseSchema.COLLATION_REF, true)
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    if (id == MysqlBaseSchema.COLLATION_REF) newCoding {
      // The target's collation name; findCollation supplies its character set so both are named,
      // e.g. alter schema s character set utf8mb4 collate utf8mb4_bin. When no collation is found,
      // only collate is written.
      val name = to.collationRef?.name
      +"alter schema" + fqFromName()
      findCollation(to.model, name)?.charset?.let { +"character set" + it }
      +"collate" + name
    }
    else super.produceFlag(id, produced)
  }

  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

/** A view: renamed as a table is; a changed query or definer drops it and creates it again, columns and all. */
class MysqlBaseAlterView(context: ScriptingContext, elements: ElementAlteration<out MysqlBaseView>) : AlterProducer<MysqlBaseView>(context, elements) {
  init {
    // The own queries are compared with equalOrMissingContent and the definers with
    // checkAlterDefiner; either difference sets the recreate flag.
    flags.add(RECREATE_FLAG_ID, !equalOrMissingContent(element.ownQuery(), to.ownQuery()) ||
                                checkAlterDefiner(element.definer, to.definer))
  }

  override fun produceRename() {
    // MySQL renames a view with the table rename, so the table's rename is reused.
    renameTable()
  }

  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

/** A view's column follows the view's query: nothing of its own to alter. */
class MysqlBaseAlterViewColumn(context: ScriptingContext, elements: ElementAlteration<out MysqlBaseViewColumn>) :
  AlterProducer<MysqlBaseViewColumn>(context, elements) {
  /**
   * Null registers no operation in the alter generator for the column.
   */
  override fun register(generator: BaseAlterGenerator, root: Operation): Operation? = null
}

/**
 * A routine: a changed body is written as `create or replace` where the server has it (MariaDB
 * 10.1.3 and later), else the routine is dropped and created again; its comment by `alter`.
 */
class MysqlBaseAlterRoutine(context: ScriptingContext, elements: ElementAlteration<out MysqlBaseRoutine>) : AlterRoutine<MysqlBaseRoutine>(context, elements) {
  init {
    // Example: MariaDB 10.1.3 or later gives true; MariaDB 10.0 or any MySQL server gives false.
    val orReplace = context.isMaria && context.serverVersion >= Version.of(10, 1, 3)
    // The definition flag as computed before this init runs, from checkAlterDefinition among
    // others.
    val changed = flags[DEFINITION_FLAG_ID]
    // The definition flag is re-added as true only when the definition changed and create or
    // replace is available.
    flags.add(DEFINITION_FLAG_ID, changed && orReplace)
    // A changed definition without create or replace becomes a recreate; an unchanged one sets
    // neither flag.
    if (changed && !orReplace) flags.add(RECREATE_FLAG_ID, true)
  }

  /** A changed body, or changed characteristics, which only a create statement writes. */
  override fun checkAlterDefinition(): Boolean =
    !equalOrMissingContent(element.sourceText, to.sourceText) || element.isDeterministic != to.isDeterministic ||
    element.sqlAccess != to.sqlAccess || element.isSecurityDefiner != to.isSecurityDefiner || checkAlterDefiner(element.definer, to.definer)

  override fun produceAlterComment() {
    // Only the comment is altered; a null target comment is written as an empty string.
    newCoding { +"alter" + routineWord(element) + fqFromName() + "comment" + getSqlString(to.comment ?: "") }
  }

  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
}

class MysqlBaseAlterKey(context: ScriptingContext, elements: ElementAlteration<out MysqlBaseKey>) : AlterKey<MysqlBaseKey>(context, elements) {
  /**
   * A key takes no comment change; its other changes follow AlterKey.
   */
  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

class MysqlBaseAlterForeignKey(context: ScriptingContext, elements: ElementAlteration<out MysqlBaseForeignKey>) :
  AlterForeignKey<MysqlBaseForeignKey>(context, elements) {
  /**
   * A foreign key takes no comment change; its other changes follow AlterForeignKey.
   */
  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

/** An index: `alter table … rename index`; any other change recreates it. */
class MysqlBaseAlterIndex(context: ScriptingContext, elements: ElementAlteration<out MysqlBaseIndex>) : AlterIndex<MysqlBaseIndex>(context, elements) {
  override fun produceRename() {
    // Example: renaming index i1 to i2 on t writes alter table t rename index i1 to i2, with the
    // names in their scripted form.
    newCoding { alterTable(element.table) + "rename index" + fromNameScr() + "to" + toNameScr() }
  }

  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

/**
 * A partition: its values changed by reorganizing it, with the partitions that take or give values, which keeps its rows (a
 * drop and add would lose them); see [writePartitionSteps].
 */
class MysqlBaseAlterPartition(context: ScriptingContext, elements: ElementAlteration<out MysqlBasePartition>) :
  AlterRecreating<MysqlBasePartition>(context, elements) {
  init {
    // The partition's value is the property this producer writes in produceFlag.
    computeFlag(MysqlBasePartition.VALUE)
  }

  /**
   * VALUE is listed by name as the property changed without recreating the partition.
   */
  override fun alteredInPlace(): Set<String> = setOf(MysqlBasePartition.VALUE.name)

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    if (id != MysqlBasePartition.VALUE) super.produceFlag(id, produced)
    else if (!writePartitionSteps(element)) PartitionStep(element, listOf(element), listOf(to)).write(this)
  }

  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

class MysqlBaseAlterSubpartition(context: ScriptingContext, elements: ElementAlteration<out MysqlBaseSubpartition>) :
  AlterRecreating<MysqlBaseSubpartition>(context, elements) {
  /**
   * A subpartition takes no rename or comment change; any change recreates it.
   */
  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

/** A user: `rename user`. */
class MysqlBaseAlterUser(context: ScriptingContext, elements: ElementAlteration<out MysqlBaseUser>) : AlterProducer<MysqlBaseUser>(context, elements) {
  override fun produceRename() {
    // userName renders both sides as 'name'@'host', so renaming a to b with the default host
    // writes rename user 'a'@'%' to 'b'@'%'.
    newCoding { +"rename user" + userName(element) + "to" + userName(to) }
  }

  /**
   * A user takes no comment change here; only its rename is written in place.
   */
  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED
}
