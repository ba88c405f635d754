/*
 * Builds Cassandra scripts for altering one table column. Changes to comment and order are
 * reported as unsupported. A rename or a type change each produce an ALTER TABLE statement, and a
 * rename first checks the table's primary key.
 */
package com.intellij.database.dialects.cassandra.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterTableColumn
import com.intellij.database.dialects.cassandra.model.CassKey
import com.intellij.database.dialects.cassandra.model.CassTableColumn
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicModMajorObject
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

class CassAlterTableColumn(context: ScriptingContext, elements: ElementAlteration<out CassTableColumn>) :
  AlterTableColumn<CassTableColumn>(context, elements) {
  override fun canAlterComment(): VersionedCapability<Boolean> {
    return UNSUPPORTED
  }

  override fun canAlterOrder(): VersionedCapability<Boolean> {
    return UNSUPPORTED
  }

  override fun produceRename() = newCoding {
    // This yields null when the table is not a BasicModMajorObject, has no "primary key" entry, or
    // that entry is not a CassKey.
    val cassKey = (element.table as? BasicModMajorObject)?.keys?.get("primary key") as? CassKey
    // A column qualifies only if it is in the key under the same name with a non-null
    // clusteringOrder.
    val isClustering = cassKey?.columns_2?.any { it.clusteringOrder != null && it.name == element.name }
    // Both null (a failed lookup) and false reach the error, so a table without a usable primary
    // key blocks every rename.
    if (isClustering != true) error("Note that you can only rename clustering columns")
    alterTable(this) + "rename" + name(fromNameScr()) + "to" + name(toNameScr())
  }

  override fun produceAlterType() = newCoding {
    alterTable(this)
    indenting {
      +"alter" + name(toNameScr()) + "type" + script(to.dataType)
    }
  }
}
