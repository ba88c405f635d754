/*
 * Writes the DDL and comment of a Db2 user-defined type. produceCreate hands a structured type to
 * generateStructuredType and writes every other kind as one statement; both start with head, which
 * picks the module or schema form. Attributes come from the element's children sorted by position
 * and are listed inside that statement, which is why writesInside claims them.
 */
package com.intellij.database.dialects.db2.generator.producers

import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.commentStatement
import com.intellij.database.dialects.db2.model.Db2DefType
import com.intellij.database.dialects.db2.model.Db2DefTypeAttribute
import com.intellij.database.dialects.db2.model.Db2LikeDefType
import com.intellij.database.dialects.db2.model.Db2ModuleDefType
import com.intellij.database.dialects.db2.model.properties.Db2DataTypeSubKind
import com.intellij.database.model.DataType
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

/**
 * A user-defined Db2 type, by its kind: `create type T as source-type` (distinct), `as row (field type, …)`,
 * `as element-type array[n | index-type]`, `as cursor`, or a structured one with its attributes, options
 * and method specifications. A module's type is added to its module: `alter module M add type …`.
 */
class Db2CreateDefType(context: ScriptingContext, element: Db2LikeDefType) : CreateProducer<Db2LikeDefType>(context, element) {
  /**
   * Claiming attributes here marks them as already written in the type's own statement; any other
   * child falls to the base rule.
   */
  override fun writesInside(child: BasicElement): Boolean = child is Db2DefTypeAttribute || super.writesInside(child)

  override fun produceCreate() {
    val type = element
    // Structured types need a supertype, options and methods, so they leave early; all other kinds
    // share the single statement below.
    if (type is Db2DefType && type.subKind == Db2DataTypeSubKind.STRUCTURED) return generateStructuredType(type)
    newCoding {
      head()
      +"as"
      when (type.subKind) {
        Db2DataTypeSubKind.ROW -> {
          +"row" - "("
          // Drops the space after the opening parenthesis so the first attribute follows it
          // directly.
          noSpace()
          Db2CreateDefTypeGenerateStructuredTypeSpecialInlinedJoinedClosure1x1(this, attributes(), ", ", this@Db2CreateDefType, this).invoke()
          -")"
        }
        Db2DataTypeSubKind.ARRAY, Db2DataTypeSubKind.ASSOCIATIVE_ARRAY -> {
          // With no index type, arrayLength 10 gives [10] and 0 gives []; a known index type is
          // scripted between the brackets and the length is ignored.
          val index = if (type.arrayIndexType == DataType.UNKNOWN) (if (type.arrayLength > 0) type.arrayLength.toString() else "")
                      else script(type.arrayIndexType)
          +script(type.sourceType) + "array" - "[$index]"
        }
        Db2DataTypeSubKind.CURSOR -> +"cursor"
        else -> +script(type.sourceType)
      }
    }
  }

  /** `create type T [under S] [as (attribute type, …)] [not] instantiable [not] final mode db2sql …` with its methods. */
  private fun generateStructuredType(type: Db2DefType) {
    newCoding {
      head()
      // The supertype's schema is written only when it differs from the current one: under S2.BASE
      // from another schema, under BASE within the same one.
      type.superObjectName?.let { superName ->
        +"under" + (type.superSchemaName?.takeUnless { it == context.currentSchemaName }?.let { quote(it, false) + "." } ?: "") + quote(superName, false)
      }
      val attributes = attributes()
      if (attributes.isNotEmpty()) {
        +"as" - "("
        noSpace()
        Db2CreateDefTypeGenerateStructuredTypeSpecialInlinedJoinedClosure1x1(this, attributes, ", ", this@Db2CreateDefType, this).invoke()
        -")"
      }
      +(if (type.isInstantiable) "instantiable" else "not instantiable")
      +(if (type.isFinal) "final" else "not final")
      +"mode db2sql"
      if (type.isWithFunctionAccess) +"with function access"
      // Auto-created methods are left out; the rest follow the helper's preliminary object order.
      val methods = type.methods.filter { !it.isAutoCreated }.sortedBy { context.helper.getObjectPreliminaryOrder(it) }
      indenting(Db2CreateDefTypeGenerateStructuredTypeSpecialInlinedIndentingLambda1x1(this, methods, ",", this@Db2CreateDefType, this))
    }
  }

  private fun ScriptingContext.NewCodingAdapter.head() {
    val type = element
    // A module's type is added with alter module; when the module is null, ??? is written for its
    // name.
    if (type is Db2ModuleDefType) {
      +"alter module" + (type.module?.let { quote(it) } ?: "???") + "add type" + quote(type)
    }
    else +"create type" + type.currentScopeName()
  }

  /**
   * Sorting by position puts an attribute at position 1 before one at 2, whatever order the
   * children come in.
   */
  private fun attributes(): List<Db2DefTypeAttribute> =
    element.children.filterIsInstance<Db2DefTypeAttribute>().sortedBy { it.position }

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED

  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("type", comment)
}
