/*
 * Turns a database object kind into a localized message about retrieving objects of that kind, for
 * display while a database's structure is being introspected. The single function maps each listed
 * kind to its own key in DatabaseBundle and resolves that key at call time, so the text follows
 * the current locale. Any kind without a branch goes to one shared key that is given the kind's
 * name as a parameter. No state is kept between calls.
 */
package com.intellij.database.dialects.base.introspector

import com.intellij.database.DatabaseBundle
import com.intellij.database.model.ObjectKind
import org.jetbrains.annotations.Nls

/**
 * Stateless singleton: callers use the function directly, with no setup and no order of calls to
 * respect.
 */
object IntrospectionKindMessagesI18n {

  /**
   * The result is marked as user-visible, natural-language text, so it should be shown as is
   * rather than parsed or compared against fixed strings.
   */
  @Nls
  fun messageRetrieveObjects(kind: ObjectKind): String {
    // Branches are tried top to bottom, and each key is resolved only when its branch matches. A
    // new kind gets specific wording only after both a branch and a matching bundle key are added;
    // otherwise it falls through to the generic message.
    return when (kind) {
      // Even NONE has its own key, so no kind here maps to an absent result.
      ObjectKind.NONE -> DatabaseBundle.message("introspection.retrieve.objects.none")
      ObjectKind.ROOT -> DatabaseBundle.message("introspection.retrieve.objects.root")
      ObjectKind.DATABASE -> DatabaseBundle.message("introspection.retrieve.objects.database")
      ObjectKind.SCHEMA -> DatabaseBundle.message("introspection.retrieve.objects.schema")
      ObjectKind.SEQUENCE -> DatabaseBundle.message("introspection.retrieve.objects.sequence")
      ObjectKind.CLUSTER -> DatabaseBundle.message("introspection.retrieve.objects.cluster")
      ObjectKind.OBJECT_TYPE -> DatabaseBundle.message("introspection.retrieve.objects.objectType")
      ObjectKind.COLLECTION_TYPE -> DatabaseBundle.message("introspection.retrieve.objects.collectionType")
      ObjectKind.TABLE_TYPE -> DatabaseBundle.message("introspection.retrieve.objects.tableType")
      ObjectKind.ALIAS_TYPE -> DatabaseBundle.message("introspection.retrieve.objects.aliasType")
      ObjectKind.TABLE -> DatabaseBundle.message("introspection.retrieve.objects.table")
      // Key suffixes mostly mirror the kind in camel case, but not always: this one spells out
      // materializedLog, DB_LINK uses dblink and INDEX_SEARCH_METHOD uses searchMethod. Keys must
      // therefore be checked against the bundle, not derived from the kind name.
      ObjectKind.MAT_LOG -> DatabaseBundle.message("introspection.retrieve.objects.materializedLog")
      ObjectKind.MAT_VIEW -> DatabaseBundle.message("introspection.retrieve.objects.materializedView")
      ObjectKind.VIEW -> DatabaseBundle.message("introspection.retrieve.objects.view")
      ObjectKind.PACKAGE -> DatabaseBundle.message("introspection.retrieve.objects.package")
      ObjectKind.BODY -> DatabaseBundle.message("introspection.retrieve.objects.body")
      ObjectKind.ROUTINE -> DatabaseBundle.message("introspection.retrieve.objects.routine")
      ObjectKind.METHOD -> DatabaseBundle.message("introspection.retrieve.objects.method")
      ObjectKind.OPERATOR -> DatabaseBundle.message("introspection.retrieve.objects.operator")
      ObjectKind.OBJECT_ATTRIBUTE -> DatabaseBundle.message("introspection.retrieve.objects.objectAttribute")
      ObjectKind.COLUMN -> DatabaseBundle.message("introspection.retrieve.objects.column")
      ObjectKind.INDEX -> DatabaseBundle.message("introspection.retrieve.objects.index")
      ObjectKind.KEY -> DatabaseBundle.message("introspection.retrieve.objects.key")
      ObjectKind.FOREIGN_KEY -> DatabaseBundle.message("introspection.retrieve.objects.foreignKey")
      ObjectKind.CHECK -> DatabaseBundle.message("introspection.retrieve.objects.check")
      ObjectKind.DEFAULT -> DatabaseBundle.message("introspection.retrieve.objects.default")
      ObjectKind.RULE -> DatabaseBundle.message("introspection.retrieve.objects.rule")
      ObjectKind.TRIGGER -> DatabaseBundle.message("introspection.retrieve.objects.trigger")
      ObjectKind.ARGUMENT -> DatabaseBundle.message("introspection.retrieve.objects.argument")
      ObjectKind.VARIABLE -> DatabaseBundle.message("introspection.retrieve.objects.variable")
      ObjectKind.SYNONYM -> DatabaseBundle.message("introspection.retrieve.objects.synonym")
      ObjectKind.DB_LINK -> DatabaseBundle.message("introspection.retrieve.objects.dblink")
      ObjectKind.VIRTUAL_TABLE -> DatabaseBundle.message("introspection.retrieve.objects.virtualTable")
      ObjectKind.COLLATION -> DatabaseBundle.message("introspection.retrieve.objects.collation")
      ObjectKind.SCRIPT -> DatabaseBundle.message("introspection.retrieve.objects.script")
      ObjectKind.TABLESPACE -> DatabaseBundle.message("introspection.retrieve.objects.tablespace")
      ObjectKind.DATA_FILE -> DatabaseBundle.message("introspection.retrieve.objects.dataFile")
      ObjectKind.ROLE -> DatabaseBundle.message("introspection.retrieve.objects.role")
      ObjectKind.USER -> DatabaseBundle.message("introspection.retrieve.objects.user")
      ObjectKind.CONNECTION -> DatabaseBundle.message("introspection.retrieve.objects.connection")
      ObjectKind.FOREIGN_DATA_WRAPPER -> DatabaseBundle.message("introspection.retrieve.objects.foreignDataWrapper")
      ObjectKind.SERVER -> DatabaseBundle.message("introspection.retrieve.objects.server")
      ObjectKind.USER_MAPPING -> DatabaseBundle.message("introspection.retrieve.objects.userMapping")
      ObjectKind.FOREIGN_TABLE -> DatabaseBundle.message("introspection.retrieve.objects.foreignTable")
      ObjectKind.EXTERNAL_SCHEMA -> DatabaseBundle.message("introspection.retrieve.objects.externalSchema")
      ObjectKind.SCHEDULED_EVENT -> DatabaseBundle.message("introspection.retrieve.objects.scheduledEvent")
      ObjectKind.ACCESS_METHOD -> DatabaseBundle.message("introspection.retrieve.objects.accessMethod")
      ObjectKind.AGGREGATE -> DatabaseBundle.message("introspection.retrieve.objects.aggregate")
      ObjectKind.EXCEPTION -> DatabaseBundle.message("introspection.retrieve.objects.exception")
      ObjectKind.EXTENSION -> DatabaseBundle.message("introspection.retrieve.objects.extension")
      ObjectKind.PROJECTION -> DatabaseBundle.message("introspection.retrieve.objects.projection")
      ObjectKind.MACRO -> DatabaseBundle.message("introspection.retrieve.objects.macro")
      ObjectKind.PARTITION -> DatabaseBundle.message("introspection.retrieve.objects.partition")
      ObjectKind.WAREHOUSE -> DatabaseBundle.message("introspection.retrieve.objects.warehouse")
      ObjectKind.FORMAT -> DatabaseBundle.message("introspection.retrieve.objects.format")
      ObjectKind.INDEX_EXTENSION -> DatabaseBundle.message("introspection.retrieve.objects.indexExtension")
      ObjectKind.INDEX_SEARCH_METHOD -> DatabaseBundle.message("introspection.retrieve.objects.searchMethod")
      ObjectKind.CONSTANT -> DatabaseBundle.message("introspection.retrieve.objects.constant")
      ObjectKind.PERIOD -> DatabaseBundle.message("introspection.retrieve.objects.period")
      ObjectKind.LANGUAGE -> DatabaseBundle.message("introspection.retrieve.objects.language")
      ObjectKind.LOGIN -> DatabaseBundle.message("introspection.retrieve.objects.login")
      ObjectKind.OPERATOR_CLASS -> DatabaseBundle.message("introspection.retrieve.objects.operatorClass")
      ObjectKind.OPERATOR_FAMILY -> DatabaseBundle.message("introspection.retrieve.objects.operatorFamily")
      // UNKNOWN_OBJECT keeps a fixed message of its own. Only kinds with no branch reach the
      // fallback below, which fills the unsortedObject message with kind.name(). For example, a
      // kind named X would appear by that raw name inside the translated sentence, rather than as
      // translated wording.
      ObjectKind.UNKNOWN_OBJECT -> DatabaseBundle.message("introspection.retrieve.objects.unknownObject")
      else -> DatabaseBundle.message("introspection.retrieve.objects.unsortedObject", kind.name())
    }
  }

}
