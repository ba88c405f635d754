/*
 * Adapts the generic model helper to Sybase ASE. It gives packages and routines localized kind
 * names and gives packages their own icon. It also chooses function or procedure as the routine
 * generation variant from the parent's kind, fills example properties for new procedures and
 * logins, and supplies the ASE grant controller.
 */
package com.intellij.database.dialects.sybase.model

import com.intellij.credentialStore.OneTimeString
import com.intellij.database.DatabaseBundle
import com.intellij.database.dialects.sybase.model.properties.AseObjectGrantController
import com.intellij.database.model.ModelHelper
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicDataObject
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.meta.BasicMetaObject
import com.intellij.util.containers.JBIterable
import icons.DatabaseIcons
import javax.swing.Icon

class AseModelHelper : ModelHelper() {
  fun getCustomName(kind: ObjectKind, plural: Boolean): String? {
    val res: String
    when (kind) {
      // The count 2 or 1 selects the plural or singular wording of the bundle message.
      ObjectKind.PACKAGE -> res = DatabaseBundle.message("CustomObjectKind.procedure.group", if (plural) 2 else 1)
      // Kinds other than PACKAGE and ROUTINE return null, and callers such as the description
      // service then use their default text.
      ObjectKind.ROUTINE -> res = DatabaseBundle.message("CustomObjectKind.function", if (plural) 2 else 1)
      else -> return null
    }
    return res
  }

  override fun getIcon(kind: ObjectKind): Icon? {
    return if (kind == ObjectKind.PACKAGE) DatabaseIcons.ProcGroup
    else super.getIcon(kind)
  }

  override fun generationVariants(meta: BasicMetaObject<*>): JBIterable<ObjectKindVariant> {
    return when {
      meta.kind == ObjectKind.ROUTINE -> {
        val parent = meta.parent
        // A routine whose parent is a schema is generated as FUNCTION; any other parent, or none,
        // gives PROCEDURE.
        JBIterable.of(if (parent?.kind == ObjectKind.SCHEMA) FUNCTION else PROCEDURE)
      }
      else -> super.generationVariants(meta)
    }
  }

  override fun fillPropertiesWithExamples(e: BasicModElement, variant: ObjectKindVariant, vars: MutableMap<String, String>, modifyParent: Boolean) {
    super.fillPropertiesWithExamples(e, variant, vars, modifyParent)
    if (e is AseProcedure) {
      // Only for a procedure that is not a data object and only when the parent may be modified: a
      // generated template name is set on the parent and mapped to itself in vars.
      if (e !is BasicDataObject && modifyParent) {
        val name = generateTemplateName(e.kind)
        setTemplateName(e.parent as BasicModNamedElement, name)
        vars[name] = name
      }
    }
    else if (e is AseLogin) {
      // A new login starts with an empty password, and the template variable holds an empty SQL
      // string literal.
      e.setPassword(OneTimeString(""))
      vars["password"] = "''"
    }
  }

  override fun getGrantController() = AseObjectGrantController

}
