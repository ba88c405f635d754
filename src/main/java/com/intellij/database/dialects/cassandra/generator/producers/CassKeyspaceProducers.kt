package com.intellij.database.dialects.cassandra.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterSchema
import com.intellij.database.dialects.base.generator.producers.CreateSchema
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.cassandra.model.CassSchema
import com.intellij.database.dialects.cassandra.model.defaults.CassSchemaPropertyKind
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

// A keyspace is Cassandra's schema: its options (replication, durable_writes) are kept as CQL literals.

/** The keyspace options, in the order CQL writes them; [default]: the server's value where the keyspace doesn't set it. */
private fun keyspaceOptions(default: Boolean): List<CassElementOption<CassSchema>> = CassSchemaPropertyKind.values().map { kind ->
  CassElementOption<CassSchema>(kind.name.lowercase()) { s ->
    s.properties[kind] ?: (if (default && kind == CassSchemaPropertyKind.DURABLE_WRITES) true.toLiteral() else null)
  }
}

/** `create keyspace [if not exists] NAME with replication = {…} [and durable_writes = …]`. */
class CassCreateKeyspace(context: ScriptingContext, element: CassSchema) : CreateSchema<CassSchema>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create keyspace" + ifNotExists(false) + quote(element)
      // CQL needs replication to create a keyspace. error throws, so nothing is written for a
      // keyspace that lacks it.
      if (element.properties[CassSchemaPropertyKind.REPLICATION] == null) error("no replication")
      // Passing false leaves out an unset durable_writes, so the server's default applies.
      indenting { cassOptions(this, keyspaceOptions(false).asSequence(), element, task.version, true) }
    }
  }

  /**
   * A keyspace has no comment in CQL.
   */
  override fun canComment(): VersionedCapability<Boolean> = UNSUPPORTED
}

/** The changed options by `alter keyspace NAME with …`: a keyspace has neither a new name nor a comment. */
class CassAlterKeyspace(context: ScriptingContext, elements: ElementAlteration<out CassSchema>) : AlterSchema<CassSchema>(context, elements) {
  // a dropped durable_writes is back to the server's true; a dropped replication can't be, the keyspace keeps its own
  private val changedOptions = keyspaceOptions(true).altered(element, to, context.task.version)

  init {
    // The options flag is raised only when at least one option changed.
    flags.add(CassSchema.PROPERTIES, changedOptions.isNotEmpty())
  }

  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED
  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED

  /**
   * Every changed option goes into a single alter statement. Other flags go to the base.
   */
  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) =
    if (id == CassSchema.PROPERTIES) produceAlterOptions() else super.produceFlag(id, produced)

  private fun produceAlterOptions() = newCoding {
    +"alter keyspace" + toNameScr()
    // Values come from the target state, and only the options that changed are written.
    indenting { cassOptions(this, changedOptions.asSequence(), to, task.version, true) }
  }
}

/** `drop keyspace [if exists] NAME`: its tables and the rest go with it. */
class CassDropKeyspace(context: ScriptingContext, element: CassSchema) : DropProducer<CassSchema>(context, element) {
  override fun produceDrop() {
    // if exists lets the drop pass when the keyspace is already gone.
    newCoding { +"drop keyspace" + ifExists() + quote(element) }
  }
}
