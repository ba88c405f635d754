/*
 * Turns a schema alteration into alter schema statements. The init block pairs each of three
 * properties with whether its value differs between the old element and the target to. produceFlag
 * sends changed retention time and managed access to their own statements and passes every other
 * id to the base class. canAlter reports transient status as unsupported. Rename addresses the
 * schema by its old qualified name, while the comment and property statements use the new one.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.AlterSchema
import com.intellij.database.dialects.snowflake.model.SFlakeSchema
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

class SFlakeAlterSchema(
  context: ScriptingContext,
  elements: ElementAlteration<out SFlakeSchema>
) : AlterSchema<SFlakeSchema>(context, elements) {

  init {
    // Each flag pairs a property id with whether the old and target values differ.
    flags.add(SFlakeSchema.TRANSIENT_SC, element.isTransientSc != to.isTransientSc)
    flags.add(SFlakeSchema.RETENTION_TIME, element.retentionTime != to.retentionTime)
    flags.add(SFlakeSchema.MANAGED_ACCESS, element.isManagedAccess != to.isManagedAccess)
  }

  override fun canAlter(prop: BasicMetaId): VersionedCapability<Boolean> {
    // Transient status cannot be changed here, so this property returns UNSUPPORTED instead of the
    // base class answer.
    return if (prop == SFlakeSchema.TRANSIENT_SC) UNSUPPORTED else super.canAlter(prop)
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when (id) {
      // Only these two ids are handled here, and every other id falls through to the base
      // implementation.
      SFlakeSchema.RETENTION_TIME -> produceAlterRetentionTime()
      SFlakeSchema.MANAGED_ACCESS -> produceAlterManagedAccess()
      else -> super.produceFlag(id, produced)
    }
  }

  override fun produceRename() {
    // The old qualified name is used because the schema still has that name when the statement
    // runs.
    newCoding {
      +"alter schema" + ifExists() +  //name
        name(fqFromName()) + "rename to" + //to
        name(toNameScr())
    }
  }

  override fun produceAlterComment() {
    newCoding {
      +"alter schema" + ifExists() +  //name
        name(fqToName())
      // A null comment removes the comment with unset, and any other text is quoted through
      // getSqlString.
      if (to.comment == null) {
        this + "unset comment"
      } else this + ("set comment = " + to.comment?.let { getSqlString(it) })
    }
  }

  private fun produceAlterRetentionTime() {
    newCoding {
      +"alter schema" + ifExists() +  //name
        name(fqToName())
      // A negative value means no retention time: -1 gives unset data_retention_time_in_days,
      // while 7 gives set data_retention_time_in_days = 7.
      if (to.retentionTime < 0) {
        this + "unset data_retention_time_in_days"
      } else this + "set data_retention_time_in_days = ${to.retentionTime}"
    }
  }

  /**
   * The target flag picks the keyword, so true yields enable managed access and false yields
   * disable managed access.
   */
  private fun produceAlterManagedAccess() {
    newCoding {
      +"alter schema" + ifExists() + //name
        name(fqToName()) + (if (to.isManagedAccess) "enable" else "disable") +
        "managed access"
    }
  }

}
