/*
 * Pulls an element from a source model into the edited model the way the base factory does, then
 * also pulls the tablespace family of the source's root into the target root. The base result is
 * returned unchanged.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model

import com.intellij.database.Dbms
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectEditorFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.basic.BasicModRoot
import com.intellij.database.model.meta.BasicMetaObject

open class PgGPlumBaseObjectEditorFactory(dbms: Dbms) : PgBaseObjectEditorFactory(dbms) {
  override fun pull(target: BasicModModel, source: BasicElement, edit: BasicMetaObject<*>): BasicModElement {
    val result = super.pull(target, source, edit)
    // This runs after the base pull. When the source has no model, a null root is passed on.
    pullFamily(source.getModel()?.getRoot(), target.root as BasicModRoot, ObjectKind.TABLESPACE)
    return result
  }
}
