/*
 * Generates Snowflake ALTER TABLE statements for a changed table. The constructor marks retention
 * time and clustering as changed when source and target values differ. produceFlag sends those two
 * flags to their own builders and any other flag to the base class.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterTable
import com.intellij.database.dialects.base.generator.sqlString
import com.intellij.database.dialects.snowflake.model.SFlakeTable
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId

internal class SFlakeAlterTable(
  context: ScriptingContext,
  elements: ElementAlteration<out SFlakeTable>,
): AlterTable<SFlakeTable>(context, elements) {

  init {
    flags.add(SFlakeTable.RETENTION_TIME, element.retentionTime != to.retentionTime)
    flags.add(SFlakeTable.CLUSTER_BY, element.clusterBy != to.clusterBy)
  }
  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when (id) {
      SFlakeTable.RETENTION_TIME -> produceAlterRetentionTime()
      SFlakeTable.CLUSTER_BY -> produceAlterClusterKey()
      else -> super.produceFlag(id, produced)
    }
  }

  /**
   * Addresses the table by its source qualified name and supplies only the new name after rename
   * to.
   */
  override fun produceRename(): Unit = newCoding {
    +"alter table" + ifExists() + name(fqFromName()) + "rename to" + name(toNameScr())
  }

  override fun produceAlterComment() {
    newCoding {
      +"alter table" + ifExists() + name(fqToName())
      // A null target comment emits unset comment rather than a set clause.
      if (to.comment == null) {
        this + "unset comment"
      } else {
        this + ("set comment = " + to.comment?.sqlString)
      }
    }
  }

  private fun produceAlterRetentionTime() {
    newCoding {
      +"alter table" + ifExists() + name(fqToName())
      // Any negative retention time, such as -1, unsets the parameter, while zero or more is
      // written as the day count.
      if (to.retentionTime < 0) {
        this + "unset data_retention_time_in_days"
      }
      else {
        this + ("set data_retention_time_in_days = " + to.retentionTime)
      }
    }
  }

  private fun produceAlterClusterKey() {
    newCoding {
      +"alter table" + ifExists() + name(fqToName())
      // A null clustering expression drops the key; otherwise the expression goes inside the
      // parentheses.
      if (to.clusterBy == null) {
        this + "drop clustering key"
      }
      else {
        this + "cluster by (" - to.clusterBy - ")"
      }
    }
  }

}
