package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.db2.model.Db2Check
import com.intellij.database.dialects.db2.model.Db2Constraint
import com.intellij.database.dialects.db2.model.Db2ForeignKey
import com.intellij.database.dialects.db2.model.Db2Key
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.Db2Table
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference

/**
 * Fills one schema's keys, foreign keys and checks from three queries, all joined through
 * constraintByName keyed as "table.constraint"; tableCache is shared across rows so consecutive
 * rows for one table skip the lookup.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveConstraintsClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val tableCache: NameCache<Db2Table>,
  private val constraintByName: HashMap<String, Db2Constraint>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    // Run the first cleanup action over the keys, foreign keys and checks of every table
    val action = Db2IntrospectorDb2SchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x1
    schema.tables.forEach {
      action(it.keys)
      action(it.foreignKeys)
      action(it.checks)
    }
    retriever.performQueryHandleEachRow(Db2IntroQueries.listTableConstraints) { constraintInfo ->
      val tableName = constraintInfo.tabname
      val constraintName = constraintInfo.constname
      // Reuse the cached table if it has the requested name, otherwise look it up and cache it
      val table = (if (tableCache.v != null && tableCache.v!!.name == tableName) tableCache.v
      else {
        // The false flag means lookup only; a table absent from the model yields null and the row
        // is skipped rather than creating a table.
        val lookup = Db2IntrospectorDb2SchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesLambda1x1x1(false, tableName)
        tableCache.v = lookup(schema.tables) as Db2Table?
        tableCache.v
      }) ?: return@performQueryHandleEachRow
      val type = constraintInfo.type
      // Constraint types other than P, U, F and K are ignored, so nothing is created or registered
      // for them.
      val constraint: Db2Constraint = when (type) {
        "P", "U" -> table.keys.createOrGet(constraintName).also { it.isPrimary = type == "P" }
        "F" -> table.foreignKeys.createOrGet(constraintName)
        "K" -> table.checks.createOrGet(constraintName)
        else -> return@performQueryHandleEachRow
      }
      constraint.isNameSurrogate = isSurrogateName(constraintName)
      constraint.comment = constraintInfo.remarks
      // Later steps depend on this map, so only constraints registered here get column names,
      // foreign key targets, predicates or index links.
      constraintByName[tableName + "." + constraintName] = constraint
    }
    retriever.performQueryHandleEachRow(Db2IntroQueries.listForeignKeys) { foreignKeyInfo ->
      // - The foreign keys were created by the table constraints query above
      // - If, for some reason, we cannot find the foreign key here, it is an unknown to us - so we skip it
      val tableName = foreignKeyInfo.tabname
      val keyName = foreignKeyInfo.constname
      // A name registered as a key or check fails the cast and is skipped the same as an unknown
      // name.
      val foreignKey = constraintByName["$tableName.$keyName"] as? Db2ForeignKey ?: return@performQueryHandleEachRow
      foreignKey.apply {
        refTableRef = BasicParentReference.create(foreignKeyInfo.reftabschema, BasicNameReference.create(foreignKeyInfo.reftabname))
        this.refKeyName = foreignKeyInfo.refkeyname
        // The lookup key is "refschema.reftable.refkey", matching the schema-qualified form used
        // for this table's own constraint columns.
        this.refColNames = (retriever.introspector as Db2Introspector).keyColumnsByName["${foreignKeyInfo.reftabschema}.$refTableName.${this.refKeyName}"].toList()
        this.onUpdate = retriever.getCascadeRule(foreignKeyInfo.updaterule)
        this.onDelete = retriever.getCascadeRule(foreignKeyInfo.deleterule)
      }
    }
    // Populate the column names of all collected constraints
    constraintByName.forEach { (name, constraint) ->
      constraint.colNames = (retriever.introspector as Db2Introspector).keyColumnsByName[schema.realName + "." + name].toList()
    }
    // Set check predicates and mark keys matching RCT checks as auto-created
    retriever.performQueryHandleEachRow(Db2IntroQueries.listChecks) { checkInfo ->
      val tableName = checkInfo.tabname
      val checkName = checkInfo.constname
      val check = constraintByName.get("$tableName.$checkName") as? Db2Check ?: return@performQueryHandleEachRow
      check.predicate = checkInfo.text
      // Checks of type "O" are auto-created; for RCT checks, surrogate non-primary keys on the same columns are auto-created too
      if (checkInfo.type == "O") {
        check.isAutoCreated = true
        // Only RCT and RCT_OFLOW checks flag keys; the table lookup comes after isAutoCreated so
        // an unknown table still leaves the check marked.
        if (checkName in arrayOf("RCT", "RCT_OFLOW")) {
          val table = (if (tableCache.v != null && tableCache.v!!.name == tableName) tableCache.v
          else {
            val lookup = Db2IntrospectorDb2SchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesLambda1x3x1(false, tableName)
            tableCache.v = lookup(schema.tables) as Db2Table?
            tableCache.v
          }) ?: return@performQueryHandleEachRow
          table.rctCheckName = checkName
          val colNamesToSearch = retriever.parseRCTPredicate(checkInfo.text, table)
          for (key in table.keys) {
            // List equality is order-sensitive, so a key whose columns appear in a different order
            // from the parsed predicate is not flagged.
            if (key.isNameSurrogate && !key.isPrimary && key.colNames == colNamesToSearch) {
              key.isAutoCreated = true
            }
          }
        }
      }
    }
    // Drop checks without a predicate and point each key to the index on its columns, if any
    for (constraint in constraintByName.values) {
      when (constraint) {
        is Db2Check -> {
          // A check not returned by the checks query keeps a null predicate and is removed from
          // the model.
          if (constraint.predicate == null) constraint.drop()
        }
        is Db2Key -> {
          val colNames = constraint.colNames
          val index = constraint.table?.indices?.find(Db2IntrospectorDb2SchemaRetrieverRetrieveConstraintsIndexClosure1x2x1(colNames))
          // With no index on the same columns the reference is built from a null name.
          constraint.underlyingIndexRef = BasicNameReference.create(index?.name)
        }
      }
    }
    // Run the second cleanup action over the keys, foreign keys and checks of every table
    val finalAction = Db2IntrospectorDb2SchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x2
    schema.tables.forEach {
      finalAction(it.keys)
      finalAction(it.foreignKeys)
      finalAction(it.checks)
    }
  }
}
