/*
 * Decides whether a sequence's data type is the default one, turns a table's stored ancestor and
 * successor ids back into tables of its database, and shapes how new objects are offered and
 * shown. Roles get an extra user variant and object types exactly three variants, whose example
 * properties are set both on the element and in the template variables. Property fields are
 * reordered after the base helper has ordered them, with the owner reference always put last.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model

import com.intellij.database.DatabaseBundle
import com.intellij.database.dialects.postgresbase.model.PgBaseModelHelper
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind
import com.intellij.database.model.DataType
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.meta.BasicMetaField
import com.intellij.database.model.meta.BasicMetaObject
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.util.containers.JBIterable

abstract class PgGPlumBaseModelHelper : PgBaseModelHelper() {
  /**
   * Counts as default when the type is unknown or bigint, or when it is integer and the server
   * version is unknown or below getSequenceTypeSince(), since a null version makes the comparison
   * not true; any other type is not default.
   */
  open fun hasDefaultType(sequence: PgGPlumBaseSequence) = when  {
    sequence.dataType == DataType.UNKNOWN -> true
    sequence.dataType.typeName.equals("bigint", ignoreCase = true) -> true
    sequence.dataType.typeName.equals("integer", ignoreCase = true) -> sequence.model.root
                                                                         .serverVersion?.isOrGreater((getSequenceTypeSince())) != true
    else -> false
  }

  /**
   * Each id is looked up in the table's database and mapped to the first table found under it. Ids
   * with no table are dropped, the order of ancestorIds is kept, and a table without a database
   * gives an empty list.
   */
  fun getAncestors(table: PgGPlumBaseTable): List<PgGPlumBaseTable> {
    val ancestorIds = table.ancestorIds
      if (ancestorIds.isEmpty()) return emptyList()

      return table.database?.run {
        ancestorIds.mapNotNull {
          JBIterable.from(findIdentifiedElements(it))
            .filter(PgGPlumBaseTable::class.java).first()
        }
      } ?: emptyList()
  }

  fun getSuccessors(table: PgGPlumBaseTable): Set<PgGPlumBaseTable> {
    val successorIds = table.successorIds
      if (successorIds.isEmpty()) return emptySet()
      return table.database?.run {
        // A LinkedHashSet keeps the order of successorIds and holds a table only once, even when
        // two ids lead to it.
        successorIds.mapNotNullTo(LinkedHashSet()) {
          JBIterable.from(findIdentifiedElements(it)).filter(PgGPlumBaseTable::class.java).first()
        }
      } ?: emptySet()
  }

  override fun generationVariants(meta: BasicMetaObject<*>): JBIterable<ObjectKindVariant> = when (meta.kind) {
    // Roles keep the base variants and get USER appended after them.
    ObjectKind.ROLE -> super.generationVariants(meta).append(USER)
    // Object types offer only these three variants, not the base helper's list.
    ObjectKind.OBJECT_TYPE -> JBIterable.of(ENUM, DOMAIN, COMPOSITE_TYPE)
    else -> super.generationVariants(meta)
  }

  override fun fillPropertiesWithExamples(e: BasicModElement, variant: ObjectKindVariant, vars: MutableMap<String, String>, modifyParent: Boolean) {
    // The user variant is a role that can log in.
    if (variant == USER && e is PgGPlumBaseRole) {
      e.setCanLogin(true)
    }

    if (e is PgGPlumBaseOperatorClass) {
      e.inType = DataTypeFactory.of("int")
      vars["type"] = "int"
    }

    if (e is PgGPlumBaseDefType) {
      when (variant) {
        ENUM -> {
          e.subKind = PgDataTypeSubKind.ENUM
          e.labels = listOf("label")
          vars["labels"] = "'label'"
        }
        DOMAIN -> {
          e.subKind = PgDataTypeSubKind.DOMAIN
        }
        COMPOSITE_TYPE -> {
          e.subKind = PgDataTypeSubKind.COMPOSITE
          // The composite example gets one attribute named attr, of type int, matching the "attr
          // int" text put in vars.
          val attr = e.attributes.createNewOne() as PgGPlumBaseDefTypeAttribute
          attr.setTemplateName("attr")
          attr.dataType = DataTypeFactory.of("int")
          vars["attrs"] = "attr int"
        }
      }
    }

    // The base helper runs last, so it sees the values set above.
    super.fillPropertiesWithExamples(e, variant, vars, modifyParent)
  }

  override fun <E : BasicElement> reorderProperties(meta: BasicMetaObject<E>, fields: MutableList<BasicMetaField<E>>) {
    super.reorderProperties(meta, fields)
    if (meta.kindOf(PgGPlumBaseDatabase::class.java)) {
      // Template and allow-connections are placed right after the comment field.
      moveTo(fields, indexOf(fields, PgGPlumBaseDatabase.COMMENT) + 1, PgGPlumBaseDatabase.TEMPLATE, PgGPlumBaseDatabase.ALLOW_CONNECTIONS)
    }
    if (meta.kindOf(PgGPlumBaseRole::class.java)) {
      // These three fields go to the end, in this order.
      moveTo(fields, fields.size, PgGPlumBaseRole.CONNECTION_LIMIT, PgGPlumBaseRole.CONFIG, PgGPlumBaseRole.VALID_UNTIL)
    }
    if (meta.kindOf(PgGPlumBaseSequence::class.java)) {
      moveTo(fields, 2, PgGPlumBaseSequence.DATA_TYPE)
    }
    // This runs for every kind after the moves above, so the owner reference always ends up last.
    moveTo(fields, fields.size, PgGPlumBaseObjectWithOwner.OWNER_REF)
  }

  protected companion object {
    val USER: ObjectKindVariant = ObjectKindVariant(DatabaseBundle.messagePointer("ObjectKindVariant.user"))
    val ENUM: ObjectKindVariant = ObjectKindVariant(DatabaseBundle.messagePointer("ObjectKindVariant.enum"))
    val DOMAIN: ObjectKindVariant = ObjectKindVariant(DatabaseBundle.messagePointer("ObjectKindVariant.domain"))
    val COMPOSITE_TYPE: ObjectKindVariant = ObjectKindVariant(DatabaseBundle.messagePointer("ObjectKindVariant.composite.type"))
  }
}
