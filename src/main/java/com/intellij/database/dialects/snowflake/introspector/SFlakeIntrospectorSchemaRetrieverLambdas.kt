package com.intellij.database.dialects.snowflake.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.base.introspector.toCompositeText
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.ColumnInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.FKeyColumnInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.FormatInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.FormatPropInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.RoutineInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.SequenceInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.StreamInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.TableInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.TablePropInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.TaskInfo
import com.intellij.database.dialects.snowflake.model.SFlakeForeignKey
import com.intellij.database.dialects.snowflake.model.SFlakeFormat
import com.intellij.database.dialects.snowflake.model.SFlakeSchema
import com.intellij.database.dialects.snowflake.model.SFlakeTable
import com.intellij.database.dialects.snowflake.model.properties.SFlakeTableKind
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.NameValue
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.basic.BasicModTableColumn
import com.intellij.database.model.basic.BasicModTableOrView
import com.intellij.database.model.basic.BasicModTableOrViewColumn
import com.intellij.database.model.families.ModPositioningNamingFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.script.CompositeText
import com.intellij.database.script.generator.NamingService
import com.intellij.lexer.Lexer
import com.intellij.util.text.nullize
import org.codehaus.jettison.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/**
 * One listed function or procedure: the overload of its name and argument types (a new one when
 * the model lacks it), its kind, comment (Snowflake's stock description aside), argument types
 * from position 1 and the return type. Argument names come with the sources.
 */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesImplInlinedContinueOnDbErrorLambda1(
  private val retriever: SFlakeIntrospector.SchemaRetriever,
  @Suppress("UNUSED_PARAMETER") query: (DBTransaction, SFlakeSchema, (RoutineInfo) -> Unit) -> Unit,
  private val schema: SFlakeSchema,
  private val isFunc: Boolean,
) : (RoutineInfo) -> Unit {
  override fun invoke(info: RoutineInfo) {
    val (types, returnType) = retriever.extractArguments(info)
    // Empty types are dropped so that a routine without arguments gets no argument entries and an
    // id like "F()".
    val argTypes = types.filter { it.isNotEmpty() }
    // The id is the overload key. Name F with types NUMBER and VARCHAR gives "F(NUMBER, VARCHAR)".
    val id = info.name + argTypes.joinToString(", ", "(", ")")
    val routine = with(retriever) { schema.routines.createOrGetRoutine(info.name, id) }
    routine.routineKind = if (isFunc) DasRoutine.Kind.FUNCTION else DasRoutine.Kind.PROCEDURE
    // An empty description or either stock text leaves the comment null.
    routine.comment = info.description.takeUnless { it.isEmpty() || it == "user-defined function" || it == "user-defined procedure" }
    argTypes.forEachIndexed { idx, type ->
      val argument = routine.arguments.renewAt((idx + 1).toShort(), "")
      argument.argumentDirection = ArgumentDirection.IN
      argument.dataType = DataTypeFactory.of(type)
    }
    // A null return type leaves the return argument untouched.
    if (returnType != null) {
      val result = routine.createOrGetReturnArgument()
      // This clears its pending mark so that a later removal of sync-pending children keeps it.
      result.resetSyncPending()
      result.dataType = DataTypeFactory.of(returnType.toString())
    }
  }
}

/** The schema's views from SHOW VIEWS, which lists its materialized views too ([matViewNames]: those are passed over). */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveViewsInlinedWriteSourcesClosure(
  private val retriever: SFlakeIntrospector.SchemaRetriever,
  private val schema: SFlakeSchema,
  private val matViewNames: Set<String>,
) : Runnable {
  override fun run() {
    val views = schema.views
    // Every view is marked pending first, and those this listing doesn't reach are removed
    // afterwards.
    views.markChildrenAsSyncPending()
    retriever.introspector.continueOnDbError {
      SFlakeIntroQueries.processViews(retriever.transaction, schema) { info ->
        if (info.name in matViewNames) return@processViews
        val view = views.createOrGet(info.name)
        view.comment = info.comment
        // Only the exact text "true" counts; anything else, null included, gives false.
        view.isSecure = info.is_secure == "true"
        // A null text leaves sourceText null.
        view.sourceText = info.text?.toCompositeText(CompositeText.Kind.ORIGINAL_TEXT)
      }
    }
    views.removeSyncPendingChildren()
    views.sort()
  }
}

/** The schema's materialized views: clustering, comment, security, text. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveMatViewsInlinedWriteSourcesClosure(
  private val retriever: SFlakeIntrospector.SchemaRetriever,
  private val schema: SFlakeSchema,
) : Runnable {
  override fun run() {
    val matViews = schema.matViews
    matViews.markChildrenAsSyncPending()
    retriever.introspector.continueOnDbError {
      SFlakeIntroQueries.processMatViews(retriever.transaction, schema) { info ->
        val view = matViews.createOrGet(info.name)
        // nullize turns an empty cluster_by into null before it is stripped.
        view.clusterBy = retriever.stripClusterBy(info.cluster_by.nullize())
        view.comment = info.comment
        // Like isInvalid below, only the exact text "true" sets the flag.
        view.isSecure = info.is_secure == "true"
        view.isInvalid = info.invalid == "true"
        view.sourceText = info.text?.toCompositeText(CompositeText.Kind.ORIGINAL_TEXT)
      }
    }
    matViews.removeSyncPendingChildren()
    matViews.sort()
  }
}

/** One table: kind (transient; a permanent one has none), comment, clustering key, retention time. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesLambda1(
  private val retriever: SFlakeIntrospector.SchemaRetriever,
  private val schema: SFlakeSchema,
) : (TableInfo) -> Unit {
  override fun invoke(info: TableInfo) {
    val table = schema.tables.createOrGet(info.name)
    // The kind is matched by exact enum name. A kind with no entry, such as a permanent table's,
    // gives null.
    table.tableKind = SFlakeTableKind.entries.find { it.name == info.kind }
    table.comment = info.comment
    table.clusterBy = retriever.stripClusterBy(info.cluster_by.nullize())
    // Blanks are trimmed first, and a missing or non-numeric value becomes 0: " 1 " gives 1, ""
    // gives 0.
    table.retentionTime = info.retention_time?.trim()?.toIntOrNull() ?: 0
  }
}

/** One sequence: its next value and step. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveSequencesInlinedCleanupFamiliesLambda1(
  @Suppress("UNUSED_PARAMETER") retriever: SFlakeIntrospector.SchemaRetriever,
  private val schema: SFlakeSchema,
) : (SequenceInfo) -> Unit {
  override fun invoke(info: SequenceInfo) {
    val sequence = schema.sequences.createOrGet(info.name)
    sequence.sequenceIdentity = SequenceIdentity.of(null, info.next_value, info.interval, null)
    sequence.comment = info.comment
  }
}

/** One stream: its mode and its table, whose (qualified, maybe quoted) name is read with the SQL lexer. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveStreamsInlinedCleanupFamiliesLambda1(
  private val ns: NamingService,
  private val lexer: Lexer,
  @Suppress("UNUSED_PARAMETER") retriever: SFlakeIntrospector.SchemaRetriever,
  private val schema: SFlakeSchema,
) : (StreamInfo) -> Unit {
  override fun invoke(info: StreamInfo) {
    val stream = schema.streams.createOrGet(info.name)
    stream.comment = info.comment
    // Any mode other than exactly APPEND_ONLY counts as not append-only.
    stream.isAppendOnly = info.mode == "APPEND_ONLY"
    // The capacity fits database.schema.table, and a longer name still fits.
    val names = ArrayList<String>(3)
    lexer.start(info.table_name)
    while (lexer.tokenType != null) {
      val text = lexer.tokenText
      // Blank tokens and dots only separate parts. Each other token is one name part, unquoted, so
      // a quoted part containing a dot stays one name.
      if (text.isNotBlank() && text != ".") names.add(ns.unquoteIdentifier(text))
      lexer.advance()
    }
    // The reference has as many parts as were written: one for a bare table name, three for a
    // fully qualified one.
    stream.targetRef = BasicNameReference.create(names)
  }
}

/** One file format: its type and comment. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveFormatsInlinedCleanupFamiliesLambda1(
  @Suppress("UNUSED_PARAMETER") retriever: SFlakeIntrospector.SchemaRetriever,
  private val schema: SFlakeSchema,
) : (FormatInfo) -> Unit {
  override fun invoke(info: FormatInfo) {
    val format = schema.formats.createOrGet(info.name)
    format.type = info.type
    format.comment = info.comment
  }
}

/** One task: warehouse, schedule, predecessor, condition, and its statement as the source. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveTasksInlinedCleanupFamiliesLambda1(
  @Suppress("UNUSED_PARAMETER") retriever: SFlakeIntrospector.SchemaRetriever,
  private val schema: SFlakeSchema,
) : (TaskInfo) -> Unit {
  override fun invoke(info: TaskInfo) {
    val task = schema.tasks.createOrGet(info.name)
    // nullize makes empty texts null, so an unset field is stored as absent rather than "".
    task.comment = info.comment.nullize()
    task.warehouseRef = info.warehouse.nullize()
    task.schedule = info.schedule.nullize()
    // "[]" is an empty predecessor list and is stored as no predecessor.
    task.predecessorRef = info.predecessors.nullize()?.takeUnless { it == "[]" }
    task.condition = info.condition.nullize()
    task.sourceText = info.definition.nullize()?.toCompositeText(CompositeText.Kind.ORIGINAL_TEXT)
  }
}

/** One stage option of a table, into the list of its group (file format, copy options, location); other groups aren't kept. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveTablePropertiesInlinedForEachLambda1(
  @Suppress("UNUSED_PARAMETER") tab: SFlakeTable,
  private val fileFormat: MutableList<NameValue>,
  private val copyOptions: MutableList<NameValue>,
  private val location: MutableList<NameValue>,
  private val retriever: SFlakeIntrospector.SchemaRetriever,
) : (TablePropInfo) -> Unit {
  override fun invoke(info: TablePropInfo) {
    // Rows of any other parent property return without adding anything.
    val list = when (info.parent_property) {
      "STAGE_FILE_FORMAT" -> fileFormat
      "STAGE_COPY_OPTIONS" -> copyOptions
      "STAGE_LOCATION" -> location
      else -> return
    }
    with(retriever) { list.addProp(info.property, info.property_type, info.property_value) }
  }
}

/** One option of a file format; its TYPE is the format's type, kept apart. */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveFormatPropertiesInlinedForEachLambda1(
  @Suppress("UNUSED_PARAMETER") fmt: SFlakeFormat,
  private val props: MutableList<NameValue>,
  private val retriever: SFlakeIntrospector.SchemaRetriever,
) : (FormatPropInfo) -> Unit {
  override fun invoke(info: FormatPropInfo) {
    if (info.property == "TYPE") return
    with(retriever) { props.addProp(info.property, info.property_type, info.property_value) }
  }
}

/**
 * One column row of SHOW COLUMNS into its table, view or materialized view (rows come grouped by
 * it, in column order; [index] counts the position within the current one): type, nullability,
 * default, comment, and a table column's identity. A column of an object the model lacks is skipped.
 */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesLambda1(
  tableCache: NameCache<SFlakeTable>,
  private val index: AtomicReference<Int?>,
  private val retriever: SFlakeIntrospector.SchemaRetriever,
  private val schema: SFlakeSchema,
) : (ColumnInfo) -> Unit {
  @Suppress("UNCHECKED_CAST")
  private val owners = tableCache as NameCache<BasicModTableOrView>

  override fun invoke(info: ColumnInfo) {
    // This is the owner of the row before, used to tell whether this row starts a new object.
    val previous = owners.v
    // Owners are looked up in order: table, then view, then materialized view, and the first hit
    // wins.
    val owner = owners.get(info.table_name) { lookup -> lookup(schema.tables) ?: lookup(schema.views) ?: lookup(schema.matViews) }
    // A row of an unknown object returns before index is touched.
    if (owner == null) return
    // The position restarts at 1 on a new owner and otherwise counts on, and a null index counts
    // as 0. Columns A and B of T, then C of V, get 1, 2, 1.
    val position = (if (owner === previous) index.get() ?: 0 else 0) + 1
    index.set(position)
    val column = (owner.columns as ModPositioningNamingFamily<*>).renewAt(position.toShort(), info.column_name) as BasicModTableOrViewColumn
    column.dataType = DataTypeFactory.of(retriever.introspector.dbIntern(typeOf(info.data_type)))
    // Only "false" means NOT NULL; null or any other text reads as nullable.
    column.isNotNull = info.null_ == "false"
    column.defaultExpression = info.default_.nullize()
    column.comment = info.comment.nullize()
    if (column is BasicModTableColumn) {
      // an identity of another shape is still one, of unknown start and step
      val autoinc = info.autoincrement.nullize()
      val identity = retriever.parseSequenceIdentity(autoinc)
      // An empty or null autoincrement leaves isAutoInc false.
      if (identity != null) column.sequenceIdentity = identity else column.isAutoInc = autoinc != null
    }
  }

  /** The SQL type of SHOW COLUMNS's type description (`{"type":"FIXED","precision":38,"scale":0,…}`). */
  private fun typeOf(dataType: String?): String {
    // Null gives "". A text that doesn't start with "{" is taken as the type name itself.
    if (dataType == null || !dataType.startsWith("{")) return dataType ?: ""
    // Malformed JSON that starts with "{" throws here.
    val json = JSONObject(dataType)
    // FIXED with precision 10 and scale 2 gives NUMBER(10,2), and without them NUMBER(38,0). TEXT
    // with length 16 gives VARCHAR(16), and TIMESTAMP_NTZ with scale 9 gives TIMESTAMP_NTZ(9). A
    // missing type gives "".
    return when (val type = json.optString("type")) {
      "FIXED" -> "NUMBER(${json.optInt("precision", 38)},${json.optInt("scale", 0)})"
      "TEXT" -> if (json.has("length")) "VARCHAR(${json.optLong("length")})" else "VARCHAR"
      "BINARY" -> if (json.has("length")) "BINARY(${json.optLong("length")})" else "BINARY"
      "REAL" -> "FLOAT"
      "TIME", "TIMESTAMP_LTZ", "TIMESTAMP_NTZ", "TIMESTAMP_TZ" -> if (json.has("scale")) "$type(${json.optInt("scale")})" else type
      else -> type
    }
  }
}

/**
 * One column row of SHOW IMPORTED KEYS: a change of table or key name completes the foreign key
 * gathered so far and starts the next (created in its table when new); rows of a table the model
 * lacks are passed over.
 */
internal class SFlakeIntrospectorSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesLambda1(
  private val fkCache: NameCache<SFlakeForeignKey>,
  private val fkCols: MutableList<FKeyColumnInfo>,
  private val tableCache: NameCache<SFlakeTable>,
  private val retriever: SFlakeIntrospector.SchemaRetriever,
  private val schema: SFlakeSchema,
) : (FKeyColumnInfo) -> Unit {
  override fun invoke(info: FKeyColumnInfo) {
    // This is null when the model lacks the table, and that table's rows are then passed over.
    val table = tableCache.get(info.fk_table_name) { lookup -> lookup(schema.tables) }
    val key = fkCache.v
    // A change of key name or table closes the key gathered so far, so one key's rows must arrive
    // together. Nothing here completes the last key, since no row follows it.
    if (key == null || key.name != info.fk_name || key.table !== table) {
      // On the first row, the key passed here is null.
      retriever.setUpFKey(key, fkCols)
      // This is null for a table the model lacks, so the check below skips its rows.
      fkCache.v = table?.foreignKeys?.createOrGet(info.fk_name)
    }
    if (fkCache.v != null) fkCols.add(info)
  }
}
