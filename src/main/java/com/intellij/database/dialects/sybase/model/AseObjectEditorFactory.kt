/*
 * Customizes the schema object editor for Sybase ASE. For a routine whose meta.getParentKind(1) is
 * PACKAGE, hackProperties adds a procedure-group NAME field. createPropertyEditor then builds the
 * editor for that field on the parent meta object. pull extends the base copy of an element into
 * the editing model by also copying logins and database users from the source model.
 */
package com.intellij.database.dialects.sybase.model

import com.intellij.database.Dbms
import com.intellij.database.model.ModelLightCopier
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.meta.BasicMetaField
import com.intellij.database.model.meta.BasicMetaObject
import com.intellij.database.model.meta.BasicMetaProperty
import com.intellij.database.schemaEditor.DbObjectEditor
import com.intellij.database.schemaEditor.DbObjectEditorController
import com.intellij.database.schemaEditor.DbObjectEditorFactory
import com.intellij.util.Function
import com.intellij.util.PairConsumer

class AseObjectEditorFactory(dbms: Dbms) : DbObjectEditorFactory(dbms) {

  override fun <E> hackProperties(meta: BasicMetaObject<E>, fields: MutableList<BasicMetaField<E>>) where E : BasicElement? {
    if (isProcedure(meta)) {
      // The getter and setter throw NotImplementedError, so this field must not be read or written
      // on the procedure itself; createPropertyEditor sends it to the parent.
      fields.add(BasicMetaProperty(
        AseProcedureGroup.NAME, "", Function { throw NotImplementedError() }, PairConsumer { _, _ -> throw NotImplementedError() }
        , false))
    }
    // The extra field is appended before the base call, so the base processing already sees it in
    // fields.
    super.hackProperties(meta, fields)
  }

  private fun isProcedure(meta: BasicMetaObject<*>): Boolean {
    return meta.kind == ObjectKind.ROUTINE && meta.getParentKind(1) == ObjectKind.PACKAGE
  }

  override fun <E> createPropertyEditor(controller: DbObjectEditorController,
                                        meta: BasicMetaObject<E>,
                                        property: BasicMetaProperty<E, *>,
                                        fields: MutableList<BasicMetaField<E>>,
                                        editors: MutableList<DbObjectEditor>): Boolean where E : BasicElement? {
    if (isProcedure(meta) && property.id == AseProcedureGroup.NAME) {
      // the group name is edited on the parent procedure group
      val parent = meta.parent!! as BasicMetaObject<E>
      // The recursive call re-enters this method with the parent meta, where isProcedure is
      // checked again.
      val property1 = property.asId(AseProcedureGroup.NAME)
      return createPropertyEditor(controller, parent, property1, fields, editors)
    }
    return super.createPropertyEditor(controller, meta, property, fields, editors)
  }

  override fun pull(target: BasicModModel, source: BasicElement, edit: BasicMetaObject<*>): BasicModElement {
    return super.pull(target, source, edit).apply {
      // If the target or source model is not an AseModel, or either has no root, the login copy is
      // skipped.
      val tgt = (target as? AseModel)?.getRoot()?.getLogins() ?: return@apply
      val src = (source.model as? AseModel)?.getRoot()?.getLogins() ?: return@apply
      // Logins are copied only into an empty target list, so a target that already holds logins
      // gets none; each copy fills a fresh element from createNewOne.
      if (tgt.isEmpty() && src.isNotEmpty()) {
        for (login in src) {
          ModelLightCopier.copyProperties(login, tgt.createNewOne(), false, true)
        }
      }
    }.apply {
      val srcDb = source.database as? AseDatabase ?: return@apply
      // Users are copied only when the source element lies in an AseDatabase and the target has a
      // database of the same name.
      val tgtDb = (target as? AseModel)?.getRoot()?.getDatabases()?.get(srcDb.getName()) as AseDatabase? ?: return@apply
      val src = srcDb.getUsers()
      val tgt = tgtDb.getUsers()
      // Only the first target user is compared: with target users A and B and source users A, B
      // and C, A is skipped while B and C are copied as new elements.
      val existing = tgt.firstOrNull()
      if (src.isNotEmpty()) {
        for (user in src) {
          // skip the user that already exists first in the target database
          if (existing?.getName() != user.getName()) {
            ModelLightCopier.copyProperties(user, tgt.createNewOne(), false, true)
          }
        }
      }
    }
  }
}
