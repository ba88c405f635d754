/*
 * Emits the H2 statement for dropping a view: drop view, then the optional if-exists clause, the
 * qualified name and a restrict or cascade suffix.
 */
package com.intellij.database.dialects.h2.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.DropView
import com.intellij.database.dialects.h2.model.H2View

class H2DropView(context: ScriptingContext, element: H2View) : DropView<H2View>(context, element) {
  override fun produceDrop() {
    newCoding {
      +"drop view" + ifExists() + fqName() + restrictCascade()
    }
  }
}
