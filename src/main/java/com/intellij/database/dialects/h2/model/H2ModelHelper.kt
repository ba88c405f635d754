/*
 * Adjusts the generic model helper for H2. Exporting an edited column into an H2 table column sets
 * auto-increment identity and the default here instead of in the base class. Generating routines
 * offers only the alias variant. Sample values for constants and routines are put in before the
 * base class fills the rest.
 */
package com.intellij.database.dialects.h2.model

import com.intellij.database.DatabaseBundle
import com.intellij.database.model.ModelHelper
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModTableColumn
import com.intellij.database.model.meta.BasicMetaObject
import com.intellij.database.schemaEditor.SchemaApplyHelper
import com.intellij.database.schemaEditor.model.DeColumn
import com.intellij.database.schemaEditor.model.DeColumn.Flag
import com.intellij.util.containers.JBIterable

class H2ModelHelper : ModelHelper() {
  override fun exportApplyColumn(helper: SchemaApplyHelper, from: DeColumn, to: BasicModTableColumn) {
    if (to is H2TableColumn) {
      applyH2Column(from, to)
    }
    else {
      super.exportApplyColumn(helper, from, to)
    }
  }

  private fun applyH2Column(from: DeColumn, col: H2TableColumn) {
    // Null when the edited column does not wrap an H2 column; in that case the new default is
    // always copied unchanged.
    val prev = from.unwrap() as? H2TableColumn
    // The AUTO_INC flag gives an unknown sequence identity, and its absence clears it; the default
    // check below reads col.isAutoInc only after this assignment.
    col.sequenceIdentity = if (from.flags.contains(Flag.AUTO_INC)) SequenceIdentity.UNKNOWN else null
    // Here we remove column default, if it was initially created as a sequence.

    col.defaultExpression =
      if (prev != null && prev.isAutoInc && !col.isAutoInc && from.defaultValue == prev.defaultExpression) null
      else from.defaultValue
  }

  override fun generationVariants(meta: BasicMetaObject<*>): JBIterable<ObjectKindVariant> {
    // Routines get only the alias variant; every other kind keeps the base variants.
    return if (meta.kind == ObjectKind.ROUTINE)
      JBIterable.of(ALIAS)
    else super.generationVariants(meta)
  }

  override fun fillPropertiesWithExamples(e: BasicModElement,
                                          variant: ObjectKindVariant,
                                          vars: MutableMap<String, String>,
                                          modifyParent: Boolean) {
    // The sample value is set on the element and also recorded in vars under the property name.
    if (e is H2Constant) {
      val value = "'val'"
      e.setValue(value)
      vars["value"] = value
    }
    if (e is H2Routine) {
      val value = "//todo: implement"
      e.source = value
      vars["source"] = e.source!!
    }
    // Runs after the H2 samples, so the base class fills the remaining properties.
    super.fillPropertiesWithExamples(e, variant, vars, modifyParent)
  }

  companion object {
    private val ALIAS: ObjectKindVariant = ObjectKindVariant(DatabaseBundle.messagePointer("ObjectKindVariant.alias"))
  }
}
