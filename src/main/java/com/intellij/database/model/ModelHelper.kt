package com.intellij.database.model

import com.intellij.database.DatabaseBundle
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.basic.BasicModTableColumn
import com.intellij.database.model.meta.BasicMetaField
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.meta.BasicMetaObject
import com.intellij.database.model.properties.ObjectGrantController
import com.intellij.database.schemaEditor.SchemaApplyHelper
import com.intellij.database.schemaEditor.model.DeColumn
import com.intellij.util.containers.JBIterable
import java.util.function.Supplier
import javax.swing.Icon

/**
 * What a DBMS says about its model where the create and modify workflows ask: the variants a new
 * object of a kind may take, the example values a new object starts with and the order of the
 * fields in its property sheet. A DBMS's helper overrides the parts where it differs.
 */
abstract class ModelHelper {

  /** One way to create an object of a kind ("user" for a role that can log in), by its shown name. */
  class ObjectKindVariant(val presentableName: Supplier<String>) {
    /**
     * The supplier is read on every call, so the shown name always follows the bundle's current
     * text.
     */
    override fun toString(): String = presentableName.get()
  }

  /** The variants offered for a new object of [meta]'s kind: by default one, named after the kind. */
  open fun generationVariants(meta: BasicMetaObject<*>): JBIterable<ObjectKindVariant> =
    JBIterable.of(ObjectKindVariant { meta.kind.code() })

  /**
   * Gives a new object [e] of [variant] the example values its template shows and puts them into
   * [vars] by the template's variable names; by default the name of a named object.
   */
  open fun fillPropertiesWithExamples(e: BasicModElement, variant: ObjectKindVariant, vars: MutableMap<String, String>, modifyParent: Boolean) {
    // putIfAbsent leaves a "name" already in vars as it is.
    if (e is BasicModNamedElement) vars.putIfAbsent("name", e.name)
  }

  /** Orders the [fields] of [meta]'s kind as its property sheet shows them; by default as the kind declares them. */
  open fun <E : BasicElement> reorderProperties(meta: BasicMetaObject<E>, fields: MutableList<BasicMetaField<E>>) {
  }

  /** Applies the edited column [from] to the model column [to]: whether it is auto-increment, and its default. */
  open fun exportApplyColumn(helper: SchemaApplyHelper, from: DeColumn, to: BasicModTableColumn) {
    // Both are set on every apply, so a column without the flag has auto-increment turned off.
    to.setAutoInc(from.flags.contains(DeColumn.Flag.AUTO_INC))
    // The edited default replaces the model's, whatever it was.
    to.defaultExpression = from.defaultValue
  }

  /** The icon the DBMS shows for objects of [kind] where it has one of its own; null for the kind's common one. */
  open fun getIcon(kind: ObjectKind): Icon? = null

  /** What knows the grants on the DBMS's objects; null for a DBMS whose model keeps none. */
  open fun getGrantController(): ObjectGrantController<*>? = null

  /** The name a new object of [kind] is given in a template, e.g. "new_package". */
  protected fun generateTemplateName(kind: ObjectKind): String = "new_" + kind.code().replace('-', '_')

  /** Names [e] with its template [name]. */
  @JvmName("setTemplateNameOf")
  protected fun setTemplateName(e: BasicModNamedElement, name: String) {
    e.setTemplateName(name)
  }

  /** Names a new object with its template name. */
  protected fun BasicModNamedElement.setTemplateName(name: String) {
    setName(name)
  }

  /** The position of the field with [id] in [fields], -1 when there is none. */
  protected fun indexOf(fields: List<BasicMetaField<*>>, id: BasicMetaId): Int = fields.indexOfFirst { it.id === id }

  /**
   * Moves the fields with [ids] (those present, in the order given) to stand before the field
   * that is at [index] now; [index] = fields.size moves them to the end.
   */
  protected fun <F : BasicMetaField<*>> moveTo(fields: MutableList<F>, index: Int, vararg ids: BasicMetaId) {
    // Fields are matched by identity of id and moved in the order of ids; ids with no field are
    // skipped.
    val moved = ids.mapNotNull { id -> fields.firstOrNull { it.id === id } }
    // An index outside 0..size is clamped into it.
    var at = index.coerceIn(0, fields.size)
    // Moved fields standing before the target leave the list, so the target shifts left by their
    // count: in [a,b,c,d], moving a to 3 gives at 2 and then [b,c,a,d].
    at -= fields.subList(0, at).count { it in moved }
    fields.removeAll(moved)
    // Removal must come before insertion, or at would point past the shifted target.
    fields.addAll(at, moved)
  }

  protected companion object {
    /**
     * messagePointer reads the shown names from the bundle lazily, on each toString.
     */
    val FUNCTION: ObjectKindVariant = ObjectKindVariant(DatabaseBundle.messagePointer("ObjectKindVariant.function"))
    val PROCEDURE: ObjectKindVariant = ObjectKindVariant(DatabaseBundle.messagePointer("ObjectKindVariant.procedure"))
  }
}
