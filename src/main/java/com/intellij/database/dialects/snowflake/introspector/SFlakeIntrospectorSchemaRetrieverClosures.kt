package com.intellij.database.dialects.snowflake.introspector

import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.KeyColumnInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.FKeyColumnInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.RoutineInfo
import com.intellij.database.dialects.snowflake.model.SFlakeRoutine
import com.intellij.database.dialects.snowflake.model.SFlakeSchema
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.NameValue
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.families.ModNamingFamily
import java.util.function.Predicate

/**
 * The first pass over a schema: its objects. Materialized views come before views (SHOW VIEWS
 * lists both); streams come last, as reading their tables' names needs the SQL lexer.
 */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveMainContentClosure(
  private val retriever: SFlakeIntrospector.SchemaRetriever,
) : (SFlakeSchema) -> Unit {
  override fun invoke(schema: SFlakeSchema) {
    retriever.retrieveTables(schema)
    // Keep this before retrieveViews: SHOW VIEWS returns materialized views too, and the view pass
    // skips the names in its matViewNames set.
    retriever.retrieveMatViews(schema)
    retriever.retrieveViews(schema)
    retriever.retrieveRoutines(schema)
    retriever.retrieveSequences(schema)
    retriever.retrieveFormats(schema)
    retriever.retrieveTasks(schema)
    // Only an IllegalStateException from streams is caught and reported under the schema's name.
    // The objects read above stay in the model, and any other exception still propagates.
    try {
      retriever.retrieveStreams(schema)
    }
    catch (e: IllegalStateException) {
      retriever.introspector.errorSink.consume("Streams of schema ${schema.name}", e)
    }
  }
}

/** The second pass over a schema: what its objects hold (columns, keys, foreign keys, stage and format options). */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveMainContentClosure2(
  private val retriever: SFlakeIntrospector.SchemaRetriever,
) : (SFlakeSchema) -> Unit {
  override fun invoke(schema: SFlakeSchema) {
    // This runs after the first pass because a column or foreign key row whose object the model
    // lacks is skipped, so those objects must already exist.
    retriever.retrieveColumns(schema)
    retriever.retrieveKeys(schema)
    retriever.retrieveForeignKeys(schema)
    retriever.retrieveTableProperties(schema)
    retriever.retrieveFormatProperties(schema)
  }
}

/** The sources (and their properties) of the schema's functions and procedures, each described on its own. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveMainContentInlinedWriteSourcesClosure(
  private val retriever: SFlakeIntrospector.SchemaRetriever,
) : Runnable {
  override fun run() {
    retriever.inSchema { schema -> retriever.retrieveUdfSrc(schema) }
  }
}

/** The listing of the schema's user functions. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesClosure2x1(
  private val queries: SFlakeIntroQueries,
) : (DBTransaction, SFlakeSchema, (RoutineInfo) -> Unit) -> Unit {
  /**
   * Functions and procedures are listed through the same signature, so one routine loop can take
   * either listing.
   */
  override fun invoke(tran: DBTransaction, schema: SFlakeSchema, action: (RoutineInfo) -> Unit) =
    queries.processFunctions(tran, schema, action)
}

/** The listing of the schema's procedures. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesClosure2x2(
  private val queries: SFlakeIntroQueries,
) : (DBTransaction, SFlakeSchema, (RoutineInfo) -> Unit) -> Unit {
  override fun invoke(tran: DBTransaction, schema: SFlakeSchema, action: (RoutineInfo) -> Unit) =
    queries.processProcedures(tran, schema, action)
}

/** The key column rows of the schema's primary keys. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveKeysClosure2x1(
  private val queries: SFlakeIntroQueries,
) : (DBTransaction, SFlakeSchema, (KeyColumnInfo) -> Unit) -> Unit {
  override fun invoke(tran: DBTransaction, schema: SFlakeSchema, action: (KeyColumnInfo) -> Unit) =
    queries.processPrimaryKeysCols(tran, schema, action)
}

/** The key column rows of the schema's unique keys. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveKeysClosure2x2(
  private val queries: SFlakeIntroQueries,
) : (DBTransaction, SFlakeSchema, (KeyColumnInfo) -> Unit) -> Unit {
  override fun invoke(tran: DBTransaction, schema: SFlakeSchema, action: (KeyColumnInfo) -> Unit) =
    queries.processUniqueKeysCols(tran, schema, action)
}

/** Gathers the key column rows, to be sorted and grouped afterwards. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveKeysImplClosure1x1(
  private val keys: MutableList<KeyColumnInfo>,
) : (KeyColumnInfo) -> Unit {
  override fun invoke(info: KeyColumnInfo) {
    // Rows are only collected here. Grouping them into keys needs them sorted by table, constraint
    // and key sequence first.
    keys.add(info)
  }
}

/** Key column rows by table. */
internal class SFlakeIntrospectorSchemaRetrieverSpecialInlinedCompareByClosure : Comparator<KeyColumnInfo> {
  /**
   * This is plain case-sensitive string order, enough to bring one table's rows together.
   */
  override fun compare(a: KeyColumnInfo, b: KeyColumnInfo): Int = a.table_name.compareTo(b.table_name)
}

/** Key column rows by [first], then by constraint. */
internal class SFlakeIntrospectorSchemaRetrieverSpecialInlinedThenByClosure(
  private val first: Comparator<KeyColumnInfo>,
) : Comparator<KeyColumnInfo> {
  /**
   * takeIf turns a tie (0) into null, so the elvis falls through to the constraint name. For
   * example, rows of table T with keys PK_B and PK_A sort PK_A first.
   */
  override fun compare(a: KeyColumnInfo, b: KeyColumnInfo): Int =
    first.compare(a, b).takeIf { it != 0 } ?: a.constraint_name.compareTo(b.constraint_name)
}

/** Key column rows by [first], then by their place in the key. */
internal class SFlakeIntrospectorSchemaRetrieverSpecialInlinedThenByClosure2(
  private val first: Comparator<KeyColumnInfo>,
) : Comparator<KeyColumnInfo> {
  /**
   * After table, constraint and key_sequence, each key's rows are adjacent and in key order: (T,
   * K, 2), (T, K, 1) become 1 then 2.
   */
  override fun compare(a: KeyColumnInfo, b: KeyColumnInfo): Int =
    first.compare(a, b).takeIf { it != 0 } ?: a.key_sequence.compareTo(b.key_sequence)
}

/** A key's column rows in their place in the key. */
internal class SFlakeIntrospectorSchemaRetrieverSetUpKeyInlinedSortByClosure : Comparator<KeyColumnInfo> {
  /**
   * This compares key_sequence alone, so it orders rows correctly only when they all belong to one
   * key.
   */
  override fun compare(a: KeyColumnInfo, b: KeyColumnInfo): Int = a.key_sequence.compareTo(b.key_sequence)
}

/** A foreign key's column rows in their place in the key. */
internal class SFlakeIntrospectorSchemaRetrieverSetUpFKeyInlinedSortByClosure : Comparator<FKeyColumnInfo> {
  override fun compare(a: FKeyColumnInfo, b: FKeyColumnInfo): Int = a.key_sequence.compareTo(b.key_sequence)
}

/** The table's (or key's) element named [name] in a family; with [create], a new one when there is none. */
internal class SFlakeIntrospectorSchemaRetrieverSpecialInlinedGetClosure(
  private val create: Boolean,
  private val name: String,
) : (ModNamingFamily<*>) -> BasicModElement? {
  /**
   * Without create, a name missing from the family yields null, which the caller must handle.
   */
  override fun invoke(family: ModNamingFamily<*>): BasicModElement? = if (create) family.createOrGet(name) else family.get(name)
}

/** As [SFlakeIntrospectorSchemaRetrieverSpecialInlinedGetClosure], for keys. */
internal class SFlakeIntrospectorSchemaRetrieverSpecialInlinedGetClosure2(
  private val create: Boolean,
  private val name: String,
) : (ModNamingFamily<*>) -> BasicModElement? {
  override fun invoke(family: ModNamingFamily<*>): BasicModElement? = if (create) family.createOrGet(name) else family.get(name)
}

/** The routine named [name] whose identity (name and argument types) is [id]: one of several overloads. */
internal class SFlakeIntrospectorSchemaRetrieverFindRoutineClosure(
  private val name: String,
  private val id: String,
) : Predicate<SFlakeRoutine> {
  /**
   * Name and identity must both match, because overloads share the name. F(NUMBER) and F(VARCHAR)
   * differ only in identity.
   */
  override fun test(routine: SFlakeRoutine): Boolean = routine.name == name && routine.identity() == id
}

/** One argument type of a listed signature, without the blanks around it. */
internal object SFlakeIntrospectorSchemaRetrieverExtractArgumentsClosure : (String) -> String {
  /**
   * For example, " NUMBER" becomes "NUMBER". An all-blank item becomes "", which the routine pass
   * filters out.
   */
  override fun invoke(type: String): String = type.trim()
}

/** One item of a list option, as a string literal. */
internal object SFlakeIntrospectorSchemaRetrieverAddPropVClosure : (String) -> CharSequence {
  override fun invoke(item: String): CharSequence = getSqlString(item)
}

/** Stage file format options by name. */
internal class SFlakeIntrospectorSchemaRetrieverSpecialInlinedSortByClosure : Comparator<NameValue> {
  /**
   * Sorting by name gives the stored list the same order whatever order the rows came in; the
   * three comparators below do the same.
   */
  override fun compare(a: NameValue, b: NameValue): Int = a.name.compareTo(b.name)
}

/** Stage copy options by name. */
internal class SFlakeIntrospectorSchemaRetrieverSpecialInlinedSortByClosure2 : Comparator<NameValue> {
  override fun compare(a: NameValue, b: NameValue): Int = a.name.compareTo(b.name)
}

/** Stage location options by name. */
internal class SFlakeIntrospectorSchemaRetrieverSpecialInlinedSortByClosure3 : Comparator<NameValue> {
  override fun compare(a: NameValue, b: NameValue): Int = a.name.compareTo(b.name)
}

/** File format options by name. */
internal class SFlakeIntrospectorSchemaRetrieverSpecialInlinedSortByClosure4 : Comparator<NameValue> {
  override fun compare(a: NameValue, b: NameValue): Int = a.name.compareTo(b.name)
}
