/*
 * Scripts ClickHouse ALTER TABLE changes for one column, declaring what the dialect can alter and
 * emitting the statements. Comments can be altered from version 18.16, while renames and
 * default-expression changes cannot. Nullability is never altered on its own. A not-null change is
 * routed through checkAlterType, so the "modify column" statement from produceAlterType, which
 * carries the full target type, covers it.
 */
package com.intellij.database.dialects.clickhouse.generator.producers

import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterTableColumn
import com.intellij.database.dialects.base.generator.supportedSince
import com.intellij.database.dialects.clickhouse.model.CHouseTableColumn
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.util.Version

class CHouseAlterTableColumn(context: ScriptingContext, elements: ElementAlteration<out CHouseTableColumn>) :
  AlterTableColumn<CHouseTableColumn>(context, elements) {
  override fun canAlterComment(): VersionedCapability<Boolean> {
    return supportedSince(Version.of(18, 16))
  }

  override fun canRename(): VersionedCapability<Boolean> {
    return UNSUPPORTED
  }

  override fun canAlterAnything(): VersionedCapability<Boolean> {
    return SUPPORTED
  }

  override fun canAlter(prop: BasicMetaId): VersionedCapability<Boolean> {
    return if (prop == CHouseTableColumn.DEFAULT_EXPRESSION) UNSUPPORTED else super.canAlter(prop)
  }

  override fun produceAlterType() {
    newCoding {
      // Names the column by its source name and writes the complete target type, so one statement
      // carries both the type and the nullability.
      alterTable() + "modify column" + name(fromNameScr()) + scriptType(this@CHouseAlterTableColumn, to)
    }
  }

  override fun produceAlterComment() {
    newCoding {
      alterTable() + "comment column" + name(toNameScr()) + commentStr(to.getComment())
    }
  }

  override fun checkAlterNotNull(): Boolean {
    return false
  }

  override fun checkAlterType(): Boolean {
    // A not-null difference found by the base check counts as a type change here, because
    // checkAlterNotNull above always returns false.
    return super.checkAlterType() || super.checkAlterNotNull()
  }
}
