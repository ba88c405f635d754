package com.intellij.database.schemaEditor

import com.intellij.database.Dbms
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.basic.BasicModRoot
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.families.ModSingletonFamily
import com.intellij.database.model.meta.BasicMetaField
import com.intellij.database.model.meta.BasicMetaObject
import com.intellij.database.model.meta.BasicMetaProperty

/**
 * Makes what the create and modify dialogs of a DBMS edit: the editable copy of the objects
 * concerned ([pull]) and the fields and editors of their property sheets. A DBMS's factory pulls
 * more, and lists or edits fields its own way, where its objects need it.
 */
open class DbObjectEditorFactory(val dbms: Dbms) {

  /**
   * Copies [source] into [target] for editing an object of [edit]'s kind and gives the copy: its
   * parents along (their properties only), and, when [source] is itself of [edit]'s kind, all that
   * it holds; else [source] is the parent that a new object goes into and comes without children.
   */
  open fun pull(target: BasicModModel, source: BasicElement, edit: BasicMetaObject<*>): BasicModElement {
    // Walks up to the root first, so every parent exists in target before the copy is found or
    // made.
    val copy = counterpart(target, source)
    // Meta objects are compared by identity; a parent given for a new object brings none of its
    // children.
    if (source.metaObject === edit) copyChildren(source, copy)
    return copy
  }

  /** Copies the elements of [kind] under [sourceRoot] that [targetRoot] lacks (by name) into it, with all they hold. */
  protected fun pullFamily(sourceRoot: BasicElement?, targetRoot: BasicModRoot, kind: ObjectKind) {
    // Does nothing where the target family isn't a naming one or there is no source root.
    val family = targetRoot.familyOf(kind) as? ModNamingFamily<*> ?: return
    for (e in sourceRoot?.familyOf(kind) ?: return) {
      // Names the target already holds are skipped, so earlier pulls are neither overwritten nor
      // doubled.
      if (family.get(e.name) != null) continue
      val copy = family.createOrGet(e.name)
      copyProperties(e, copy)
      copyChildren(e, copy)
    }
  }

  /** The element of [target] at the path of [source] (same kinds and names), made with [source]'s properties where it is missing. */
  private fun counterpart(target: BasicModModel, source: BasicElement): BasicModElement {
    // The recursion ends at the root, whose properties are copied again on every call.
    val parent = source.parent ?: return (target.root as BasicModElement).also { copyProperties(source, it) }
    val targetParent = counterpart(target, parent)
    val family = targetParent.familyOf(source.kind)
    // Only naming families are searched by name; a singleton family falls through to createOrGet,
    // which keeps the one it has.
    val existing = (family as? ModNamingFamily<*>)?.get(source.name)
    if (existing != null) return existing
    // A family is either singleton or naming here; any other kind fails the cast.
    val copy = if (family is ModSingletonFamily<*>) single(family) else (family as ModNamingFamily<*>).createOrGet(source.name)
    copyProperties(source, copy)
    return copy
  }

  private fun copyChildren(from: BasicElement, to: BasicModElement) {
    for (child in from.children) {
      val family = to.familyOf(child.kind)
      // Children aren't matched by name: each makes a new element, so copying twice into one
      // element adds them twice.
      val copy = if (family is ModSingletonFamily<*>) single(family) else (family as ModNamingFamily<*>).createNewOne()
      copyProperties(child, copy)
      copyChildren(child, copy)
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun single(family: ModSingletonFamily<*>): BasicModElement = (family as ModSingletonFamily<BasicModElement>).createOrGet()

  /** Copies the properties through their text form, as the model's export writes them. */
  private fun copyProperties(from: BasicElement, to: BasicModElement) {
    // A property the source doesn't export reads back as null on import.
    val text = HashMap<String, String>()
    from.exportProperties { name, value -> text[name] = value }
    to.importProperties { text[it] }
    // The source text is held beside the properties; the edited copy keeps it (a view's query, a routine's body).
    if (from is BasicSourceAware && to is BasicModSourceAware) to.setSourceText(from.sourceText)
  }

  /** Adjusts the [fields] that the sheet of [meta]'s kind lists (adds, drops or moves them); by default they stay as the kind declares them. */
  open fun <E> hackProperties(meta: BasicMetaObject<E>, fields: MutableList<BasicMetaField<E>>) where E : BasicElement? {
  }

  /**
   * Makes into [editors] the editor of [property] of [meta]'s kind where the DBMS edits it its own way,
   * and says whether it did; false leaves the property to the [controller]'s common editor.
   */
  open fun <E> createPropertyEditor(controller: DbObjectEditorController,
                                    meta: BasicMetaObject<E>,
                                    property: BasicMetaProperty<E, *>,
                                    fields: MutableList<BasicMetaField<E>>,
                                    editors: MutableList<DbObjectEditor>): Boolean where E : BasicElement? = false
}
