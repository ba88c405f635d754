/*
 * Builds the one-line description text for Redshift elements. It dispatches on element type and
 * falls back to the PostgreSQL base service for every other element. Each describer first adds the
 * properties it covers to context.described. It then appends only the attributes that are set, so
 * unset or default values leave no text.
 */
package com.intellij.database.dialects.redshift.model

import com.intellij.database.dialects.postgresbase.model.PgBaseDescriptionService
import com.intellij.database.dialects.redshift.model.properties.RsExternalTableStorageType
import com.intellij.database.dialects.redshift.model.properties.RsTableBackupMode
import com.intellij.database.dialects.redshift.model.properties.RsTableDistStyle
import com.intellij.database.model.DescriptionService
import com.intellij.database.model.basic.BasicElement
import kotlin.math.abs

class RsDescriptionService : PgBaseDescriptionService() {
  override fun content(e: BasicElement, context: DescriptionService.Context): String {
    return when (e) {
      is RsTable -> describeRedshiftTable(e, context)
      is RsTableColumn -> describeRedshiftColumn(e, context)
      is RsExternalSchema -> describeRedshiftExternalSchema(e, context)
      is RsExternalTable -> describeRedshiftExternalTable(e, context)
      is RsExternalTableColumn -> describeRedshiftExternalTableColumn(e, context)
      is RsUser -> describeRedshiftUser(e, context)
      else -> super.content(e, context)
    }
  }

  private fun describeRedshiftColumn(column: RsTableColumn, context: DescriptionService.Context): String {
    context.described.add(RsTableColumn.ENCODING)
    context.described.add(RsTableColumn.SORT_KEY_ORDER)
    // The text starts from the base column description. A non-default encoding adds a suffix, e.g.
    // encoding "zstd" adds " encode(zstd)".
    var d = describeDistColumn(column, context)
    if (!column.isDefaultEncoding) {
      d += " encode(" + column.encoding + ')'
    }
    return d
  }

  private fun describeRedshiftExternalSchema(schema: RsExternalSchema, context: DescriptionService.Context): String {
    context.described.add(RsExternalSchema.DATABASE_NAME)
    context.described.add(RsExternalSchema.IAM_ROLE)
    context.described.add(RsExternalSchema.URI)
    context.described.add(RsExternalSchema.PORT)
    context.described.add(RsExternalSchema.REGION)
    context.described.add(RsExternalSchema.SCHEMA_KIND)

    val attributes = mutableListOf<String>()
    if (schema.databaseName != null) {
      attributes.add("database name: " + schema.databaseName)
    }

    if (schema.iamRole != null) {
      attributes.add("iam role: " + schema.iamRole)
    }

    if (schema.uri != null) {
      attributes.add("uri: " + schema.uri)
    }

    if (schema.port != null) {
      attributes.add("port: " + schema.port)
    }

    if (schema.region != null) {
      attributes.add("region: " + schema.region)
    }

    // -1 adds no kind. 2 is shown as hive metastore, and any other value as data catalog.
    if (schema.schemaKind != -1) {
      attributes.add("kind: " + (if (schema.schemaKind == 2) "hive metastore" else "data catalog"))
    }

    // Parts are joined with ", "; a schema with nothing set gives an empty string.
    return attributes.joinToString()
  }

  private fun describeRedshiftExternalTable(table: RsExternalTable, context: DescriptionService.Context): String {
    context.described.add(RsExternalTable.SERIALIZATION_LIB)
    context.described.add(RsExternalTable.INPUT_FORMAT)
    context.described.add(RsExternalTable.OUTPUT_FORMAT)
    context.described.add(RsExternalTable.LOCATION)
    context.described.add(RsExternalTable.SERDE_PROPERTIES)
    context.described.add(RsExternalTable.PROPS)
    context.described.add(RsExternalTable.STORAGE_TYPE)

    val attributes = mutableListOf<String>()
    if (table.serializationLib != null) {
      attributes.add("serialization lib: " + table.serializationLib)
    }

    if (table.inputFormat != null) {
      attributes.add("input format: " + table.inputFormat)
    }

    if (table.outputFormat != null) {
      attributes.add("output fotmat: " + table.outputFormat)
    }

    if (table.location != null) {
      attributes.add("location: " + table.location)
    }

    if (table.serdeProperties.isNotEmpty()) {
      attributes.add("serde properties: " + table.serdeProperties.joinToString())
    }

    if (table.props.isNotEmpty()) {
      attributes.add("properties: " + table.props.joinToString())
    }

    // An UNKNOWN storage type is left out; any other type is shown by its SQL definition.
    if (table.storageType != RsExternalTableStorageType.UNKNOWN) {
      attributes.add("stored as: " + table.storageType.sqlDefinition)
    }

    return attributes.joinToString()
  }

  private fun describeRedshiftExternalTableColumn(column: RsExternalTableColumn, context: DescriptionService.Context): String {
    context.described.add(RsExternalTableColumn.PARTITION_KEY_ORDER)

    // A partition order of 0 still leaves a trailing space after the column text; order 2 appends
    // "partition key order: 2".
    return describeColumn(column, context) + " " + when (column.partitionKeyOrder) {
      0 -> ""
      else -> "partition key order: " + column.partitionKeyOrder
    }
  }

  private fun describeRedshiftTable(table: RsTable, context: DescriptionService.Context): String {
    context.described.add(RsTable.DIST_STYLE)
    context.described.add(RsTable.BACKUP_MODE)

    var d = describeTable(table, context)

    // The defaults, EVEN distribution and backup ON, are omitted; any other style appears by its
    // enum name.
    if (table.distStyle != RsTableDistStyle.EVEN) {
      d += " diststyle(" + table.distStyle.name + ')'
    }
    if (table.backupMode != RsTableBackupMode.ON) {
      d += " backup(no)"
    }

    // Sort-key columns are the ones with a nonzero order, ranked by its absolute value. With
    // orders a=-2, b=-1 and c=0, the result is " interleaved sortkey(b, a)".
    val sorted = table.columns.filter { it.sortKeyOrder != 0 }.sortedBy { abs(it.sortKeyOrder) }
    if (sorted.isEmpty()) return d

    if (table.hasInterleavedSortKey) d += " interleaved"

    d += " sortkey("
    for ((idx, col) in sorted.withIndex()) {
      if (idx != 0) d += ", "
      d += col.name
    }
    d += ")"
    return d
  }

  private fun describeRedshiftUser(user: RsUser, context: DescriptionService.Context): String {
    context.described.add(RsUser.SUPER_ROLE)
    context.described.add(RsUser.CREATE_DB)
    context.described.add(RsUser.CONNECTION_LIMIT)
    context.described.add(RsUser.VALID_UNTIL)
    context.described.add(RsUser.CONFIG)

    val props = mutableListOf<String>()
    if (user.isSuperRole) props.add("superuser")
    if (user.isCreateDb) props.add("create db")
    // -1 means no limit and is omitted.
    if (user.connectionLimit != -1L) props.add("connection limit: " + user.connectionLimit)
    if (user.validUntil != null) props.add("valid until: " + user.validUntil)
    // Config entries are appended unchanged after the flags.
    props.addAll(user.config)

    return props.joinToString()
  }
}
