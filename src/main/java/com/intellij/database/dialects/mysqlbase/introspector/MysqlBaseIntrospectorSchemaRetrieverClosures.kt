package com.intellij.database.dialects.mysqlbase.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCheck
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseConstraint
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseForeignKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseLikeTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSubpartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrantController
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.families.ModPositioningNamingFamily
import com.intellij.database.model.properties.ColumnKind
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.model.properties.Grants.State
import com.intellij.database.model.properties.RoutineSqlAccess
import com.intellij.database.script.CompositeText
import com.intellij.openapi.util.text.StringUtil
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.util.containers.MultiMap
import java.util.BitSet
import java.util.concurrent.atomic.AtomicReference

private typealias Retriever = MysqlBaseIntrospector<*, *>.MysqlSchemaRetriever<*>

// The steps of MysqlSchemaRetriever.process, each run on the schema in the model.

/** Tables and views. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure(private val retriever: Retriever) : (MysqlBaseSchema) -> Unit {
  override fun invoke(schema: MysqlBaseSchema) = retriever.retrieveTables(schema)
}

/** Columns of tables and views. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure2(private val retriever: Retriever) : (MysqlBaseSchema) -> Unit {
  override fun invoke(schema: MysqlBaseSchema) = retriever.retrieveColumns(schema)
}

/** Indices, keys, foreign keys, checks and partitions. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure3(private val retriever: Retriever) : (MysqlBaseSchema) -> Unit {
  /**
   * retrieveTableDetails takes the retriever's own schema type, which the star projection hides.
   * The unchecked cast fixes that type to MysqlBaseSchema.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(schema: MysqlBaseSchema) = (retriever as MysqlBaseIntrospector<*, *>.MysqlSchemaRetriever<MysqlBaseSchema>).retrieveTableDetails(schema)
}

/** Routines, triggers and events. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure4(private val retriever: Retriever) : (MysqlBaseSchema) -> Unit {
  override fun invoke(schema: MysqlBaseSchema) {
    retriever.retrieveRoutines(schema)
    retriever.retrieveTriggers(schema)
    retriever.retrieveEvents(schema)
  }
}

/** The grants on the schema's tables, columns and routines, replacing those read before. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure5(private val retriever: Retriever) : (MysqlBaseSchema) -> Unit {
  override fun invoke(schema: MysqlBaseSchema) {
    val newGrants = ArrayList<MysqlObjectGrant>()
    retriever.retrieveColumnGrants(schema, newGrants)
    retriever.retrieveRoutineGrants(schema, newGrants)
    // Column and table grants go into newGrants first, then routine grants. with gets them all at
    // once.
    schema.grants = schema.grants.with(newGrants)
  }
}

/** Routine arguments from information_schema.parameters. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure6(private val retriever: Retriever) : (MysqlBaseSchema) -> Unit {
  override fun invoke(schema: MysqlBaseSchema) = retriever.retrieveRoutineParameters(schema)
}

/** What only the tables' CREATE text tells. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure7(private val retriever: Retriever) : (MysqlBaseSchema) -> Unit {
  override fun invoke(schema: MysqlBaseSchema) = retriever.retrieveInfoFromTableSrc(schema)
}

/** The sources of views, routines, triggers and events. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure8(private val retriever: Retriever) : (MysqlBaseSchema) -> Unit {
  override fun invoke(schema: MysqlBaseSchema) {
    retriever.retrieveViewSources(schema)
    retriever.retrieveRoutineSources(schema)
    retriever.retrieveTriggerSources(schema)
    retriever.retrieveEventSources(schema)
  }
}

/** Without sources and without a parameters table, the routines' arguments come from their CREATE text. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure9(private val retriever: Retriever) : (MysqlBaseSchema) -> Unit {
  override fun invoke(schema: MysqlBaseSchema) = retriever.retrieveRoutineSources(schema)
}

/** One table or view row. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesLambda1(
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.Table) -> Unit {
  override fun invoke(t: MysqlBaseIntroQueries.Table) {
    retriever.applyTable(schema, t)
  }
}

/**
 * One partition row (a row per subpartition, or one for a partition without subpartitions): the
 * table's partitioning methods and expressions, the partition, and its subpartition if named.
 */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrievePartitionsInlinedCleanupFamiliesLambda1(
  private val tableCache: NameCache<MysqlBaseTable>,
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.Subpartition) -> Unit {
  override fun invoke(p: MysqlBaseIntroQueries.Subpartition) {
    // Rows for tables not in the model are skipped.
    val table = tableCache.get(p.table_name) { lookup -> lookup(schema.tables) } ?: return
    table.partitionMethod = p.partition_method
    table.partitionExpression = p.partition_expression
    // An empty subpartition method means there is none and is stored as null.
    table.subpartitionMethod = p.subpartition_method?.ifEmpty { null }
    table.subpartitionExpression = p.subpartition_expression
    // Every subpartition row repeats its partition's columns, so the partition is set again with
    // the same values each time.
    val partition = table.partitions.renewAt(p.partition_ordinal_position, p.partition_name)
    partition.value = p.partition_description
    partition.comment = p.partition_comment?.ifEmpty { null }
    // A null subpartition name marks a partition without subpartitions, and no subpartition is
    // made.
    p.subpartition_name?.let { partition.subpartitions.renewAt(p.subpartition_ordinal_position, it) }
  }
}

/**
 * One index column row (rows come ordered by table, index and position): a new index flushes the
 * columns gathered for the previous one ([MysqlBaseIntrospector.MysqlSchemaRetriever.setUpIdx]).
 */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveIndicesInlinedContinueOnDbErrorLambda1(
  private val tableCache: NameCache<MysqlBaseTable>,
  private val idxCache: NameCache<MysqlBaseIndex>,
  private val idxCols: MutableList<MysqlBaseIntroQueries.IndexColumn>,
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.IndexColumn) -> Unit {
  override fun invoke(c: MysqlBaseIntroQueries.IndexColumn) {
    val table = tableCache.get(c.table_name) { lookup -> lookup(schema.tables) } ?: return
    val index = idxCache.v
    // Index names repeat across tables, so the table is compared by identity as well as the name.
    // On the first row, setUpIdx gets a null index and the empty list. After the last row, that
    // index's columns are still in idxCols.
    if (index == null || index.table !== table || index.name != c.index_name) {
      retriever.setUpIdx(index, idxCols)
      idxCache.v = table.indices.createOrGet(c.index_name)
    }
    idxCols.add(c)
  }
}

/** A descending index part. */
internal object MysqlBaseIntrospectorMysqlSchemaRetrieverSetUpIdxClosure1x4 : (MysqlBaseIntroQueries.IndexColumn) -> Boolean {
  /**
   * Any other collation, including null for an index without order, counts as ascending.
   */
  override fun invoke(c: MysqlBaseIntroQueries.IndexColumn): Boolean = c.collation == "D"
}

/**
 * One constraint row: primary and unique keys, foreign keys and checks are made on their tables;
 * foreign keys and checks are also gathered by the schema that holds their details.
 */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveTableConstraintsInlinedContinueOnDbErrorLambda1(
  private val tableCache: NameCache<MysqlBaseTable>,
  private val fkMap: LinkedHashMap<String, MultiMap<String, MysqlBaseForeignKey>>,
  private val ckMap: LinkedHashMap<String, MultiMap<String, MysqlBaseCheck>>,
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.Constraint) -> Unit {
  override fun invoke(c: MysqlBaseIntroQueries.Constraint) {
    val table = tableCache.get(c.table_name) { lookup -> lookup(schema.tables) } ?: return
    // Only these four types are made; any other constraint type is ignored. Because of uppercase,
    // type names match in any case.
    when (c.constraint_type.uppercase()) {
      "PRIMARY KEY", "UNIQUE" -> {
        val key = table.keys.createOrGet(c.constraint_name)
        // The ignore-case test matches the case-free when above. A "UNIQUE" row clears the primary
        // flag.
        key.isPrimary = c.constraint_type.equals("PRIMARY KEY", true)
      }
      "FOREIGN KEY" -> {
        val fk = table.foreignKeys.createOrGet(c.constraint_name)
        // Constraints are grouped by schema and then by name. One name can map to constraints on
        // several tables, and the detail rows tell them apart by table_name.
        fkMap.getOrPut(c.constraint_schema) { MultiMap.create() }.putValue(c.constraint_name, fk)
      }
      "CHECK" -> {
        val check = table.checks.createOrGet(c.constraint_name)
        ckMap.getOrPut(c.constraint_schema) { MultiMap.create() }.putValue(c.constraint_name, check)
      }
    }
  }
}

/** The rules of the foreign keys of a name; a row naming its table only applies to that table's key. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveForeignKeyDetailsClosure(
  private val retriever: Retriever,
  private val fks: MultiMap<String, MysqlBaseForeignKey>,
) : (MysqlBaseIntroQueries.ForeignKey) -> Unit {
  override fun invoke(f: MysqlBaseIntroQueries.ForeignKey) {
    for (fk in fks.get(f.constraint_name)) {
      // A row with a null table_name sets the rules of every foreign key of that name.
      if (f.table_name != null && fk.table?.name != f.table_name) continue
      fk.onUpdate = retriever.asCascadeRule(f.update_rule)
      fk.onDelete = retriever.asCascadeRule(f.delete_rule)
    }
  }
}

/** The predicates of the checks of a name; a row naming its table only applies to that table's check. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveCheckDetailsClosure(
  private val retriever: Retriever,
  private val chks: MultiMap<String, MysqlBaseCheck>,
) : (MysqlBaseIntroQueries.CheckConstraint) -> Unit {
  override fun invoke(c: MysqlBaseIntroQueries.CheckConstraint) {
    for (check in chks.get(c.constraint_name)) {
      // A row with a null table_name sets the predicate of every check of that name.
      if (c.table_name != null && check.table?.name != c.table_name) continue
      // A null check_clause sets the predicate to null.
      check.predicate = c.check_clause?.let(retriever::cleanupCheckPredicate)
    }
  }
}

/**
 * One key or foreign key column row (rows come ordered by table, constraint and position): a new
 * constraint flushes the columns gathered for the previous one, and a constraint met here is kept.
 */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveTableConstraintColumnsInlinedCleanupFamiliesLambda1(
  private val tableCache: NameCache<MysqlBaseTable>,
  private val conCache: NameCache<MysqlBaseConstraint>,
  private val conCols: MutableList<MysqlBaseIntroQueries.ConstraintColumn>,
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.ConstraintColumn) -> Unit {
  override fun invoke(c: MysqlBaseIntroQueries.ConstraintColumn) {
    val table = tableCache.get(c.table_name) { lookup -> lookup(schema.tables) } ?: return
    val con = conCache.v
    // This is the same flush rule as for indices. Comparing the parent by identity keeps
    // same-named constraints of different tables apart.
    if (con == null || con.parent !== table || con.name != c.constraint_name) {
      retriever.setUpConstraint(con, conCols)
      // a name that is neither a key nor a foreign key (a check) gives no columns
      val next = (table.keys[c.constraint_name] ?: table.foreignKeys[c.constraint_name]) as MysqlBaseConstraint?
      next?.resetSyncPending()
      // A constraint found here is unmarked, so the sweep keeps it. A check name gives null, and
      // its rows are dropped until the next constraint.
      conCache.v = next
    }
    // With no current constraint, the row is dropped. setUpConstraint never sees columns of a
    // check.
    if (conCache.v != null) conCols.add(c)
  }
}

/** One routine row. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesLambda1(
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.Routine) -> Unit {
  override fun invoke(r: MysqlBaseIntroQueries.Routine) {
    val routine = schema.routines.createOrGet(r.routine_name)
    // Any routine type other than FUNCTION, in any case, is taken as a procedure.
    routine.routineKind = if (r.routine_type.equals("FUNCTION", true)) DasRoutine.Kind.FUNCTION else DasRoutine.Kind.PROCEDURE
    routine.comment = r.routine_comment?.ifEmpty { null }
    routine.definer = r.definer
    routine.isDeterministic = r.is_deterministic
    // 'D' stands for DEFINER. Any other value, such as INVOKER, clears the flag.
    routine.isSecurityDefiner = r.security_type == 'D'
    // the first letters of NO SQL, CONTAINS SQL, READS SQL DATA and MODIFIES SQL DATA
    routine.sqlAccess = when (r.sql_data_access) {
      'N' -> RoutineSqlAccess.NO_SQL
      'R' -> RoutineSqlAccess.READS_SQL_DATA
      'M' -> RoutineSqlAccess.MODIFIES_SQL_DATA
      else -> RoutineSqlAccess.CONTAINS_SQL
    }
    // Only functions get a return argument, typed from dtd_identifier.
    if (routine.routineKind === DasRoutine.Kind.FUNCTION) {
      routine.createOrGetReturnArgument().dataType = DataTypeFactory.of(r.dtd_identifier)
    }
  }
}

/** One argument row of information_schema.parameters (rows come ordered by routine). */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveRoutineParametersFromInformationSchemaInlinedContinueOnDbErrorLambda1(
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
  private val routineCache: NameCache<MysqlBaseRoutine>,
) : (MysqlBaseIntroQueries.Parameter) -> Unit {
  override fun invoke(p: MysqlBaseIntroQueries.Parameter) {
    // Rows are matched by specific_name, and rows for routines not in the model are skipped.
    val routine = routineCache.get(p.specific_name) { lookup -> lookup(schema.routines) } ?: return
    val argument = routine.arguments.renewAt(p.ordinal_position, p.parameter_name)
    argument.dataType = DataTypeFactory.of(p.dtd_identifier)
    // Any mode other than OUT or INOUT, in any case, is taken as IN.
    argument.argumentDirection = when (p.parameter_mode.uppercase()) {
      "OUT" -> ArgumentDirection.OUT
      "INOUT" -> ArgumentDirection.INOUT
      else -> ArgumentDirection.IN
    }
  }
}

/** A generated column: only those need the table's CREATE text. */
internal object MysqlBaseIntrospectorMysqlSchemaRetrieverShouldRetrieveTableSrcClosure : (MysqlBaseTableColumn) -> Boolean {
  /**
   * This compares by reference, so any column kind other than NORMAL counts.
   */
  override fun invoke(c: MysqlBaseTableColumn): Boolean = c.columnKind !== ColumnKind.NORMAL
}

/** The column of the CREATE text's column definition [c]. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveColumnGenExprFromTableSrcTargetClosure(private val c: SqlColumnDefinition)
  : (MysqlBaseTableColumn) -> Boolean {
  override fun invoke(column: MysqlBaseTableColumn): Boolean = column.name == c.name
}

/** One column row (rows come ordered by table): its table, else its view, takes the column. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesLambda1(
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
  private val tableCache: NameCache<MysqlBaseTable>,
  private val tables: Iterable<MysqlBaseTable>,
  private val views: Iterable<MysqlBaseView>,
) : (MysqlBaseIntroQueries.Column) -> Unit {
  /**
   * last keeps the previous row's table across calls, which saves a lookup while rows stay on one
   * table. One instance therefore serves a single pass.
   */
  private var last: MysqlBaseLikeTable? = null

  override fun invoke(c: MysqlBaseIntroQueries.Column) {
    // A table is looked up before a view of the same name. A row naming neither is dropped.
    val table = last?.takeIf { it.name == c.table_name }
                ?: (tableCache.get(c.table_name) { lookup -> lookup(schema.tables) } as MysqlBaseLikeTable? ?: schema.views[c.table_name])
                ?: return
    last = table
    retriever.applyColumn(table, c)
  }
}

/**
 * One view row: its definer and source; a view whose definition the server hides (not the
 * definer's) is put in [bugged], to be read with SHOW CREATE VIEW.
 */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveViewSourcesInlinedContinueOnDbErrorLambda1(
  private val bugged: MutableList<MysqlBaseView>,
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.View) -> Unit {
  override fun invoke(v: MysqlBaseIntroQueries.View) {
    val view = schema.views[v.table_name] ?: return
    view.definer = v.definer
    val definition = v.view_definition
    // A null or empty definition sends the view to bugged and leaves its source text unchanged.
    if (definition.isNullOrEmpty()) bugged.add(view)
    else view.sourceText = BaseIntrospectionFunctions.toCompositeText(definition, CompositeText.Kind.DECOMPILED_TEXT)
  }
}

/** One routine source row. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveRoutineSourcesInlinedContinueOnDbErrorLambda1(
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.Routine) -> Unit {
  override fun invoke(r: MysqlBaseIntroQueries.Routine) {
    val routine = schema.routines[r.routine_name] ?: return
    // A null definition clears any source the routine had.
    routine.sourceText = r.routine_definition?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
  }
}

/** One trigger source row. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveTriggerSourcesInlinedContinueOnDbErrorLambda1(
  private val tableCache: NameCache<MysqlBaseTable>,
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.Trigger) -> Unit {
  override fun invoke(t: MysqlBaseIntroQueries.Trigger) {
    val table = tableCache.get(t.event_object_table) { lookup -> lookup(schema.tables) } ?: return
    val trigger = table.triggers[t.trigger_name] ?: return
    // A null action statement clears the trigger's source. Rows for unknown tables or triggers are
    // skipped.
    trigger.sourceText = t.action_statement?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
  }
}

/** One event source row. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveEventSourcesInlinedContinueOnDbErrorLambda1(
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.Event) -> Unit {
  override fun invoke(e: MysqlBaseIntroQueries.Event) {
    val event = schema.events[e.event_name] ?: return
    // A null definition clears the event's source.
    event.sourceText = e.event_definition?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
  }
}

/** One trigger row: timing, the event it fires on and its definer. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveTriggersInlinedCleanupFamiliesLambda1(
  private val tableCache: NameCache<MysqlBaseTable>,
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.Trigger) -> Unit {
  override fun invoke(t: MysqlBaseIntroQueries.Trigger) {
    val table = tableCache.get(t.event_object_table) { lookup -> lookup(schema.tables) } ?: return
    val trigger = table.triggers.createOrGet(t.trigger_name)
    // Any timing other than BEFORE, in any case, is stored as AFTER.
    trigger.turn = if (t.action_timing.equals("BEFORE", true)) TrigTurn.BEFORE_ROW else TrigTurn.AFTER_ROW
    // An event name not listed here gives an empty event set rather than an error.
    trigger.events = when (t.event_manipulation.uppercase()) {
      "INSERT" -> setOf(TrigEvent.INSERT)
      "UPDATE" -> setOf(TrigEvent.UPDATE)
      "DELETE" -> setOf(TrigEvent.DELETE)
      else -> emptySet()
    }
    trigger.definer = t.definer
  }
}

/** One mysql.procs_priv row: its privileges (a comma list, "Grant" for the grant option) on a routine. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveRoutineGrantsInlinedContinueOnDbErrorLambda1(
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
  private val newGrants: MutableList<MysqlObjectGrant>,
) : (MysqlBaseIntroQueries.RoutineGrant) -> Unit {
  override fun invoke(g: MysqlBaseIntroQueries.RoutineGrant) {
    // Blank pieces are dropped. For example, "Execute,Alter Routine,Grant" gives "execute", "alter
    // routine" and "grant option", and an empty Proc_priv gives no grant.
    for (p in g.Proc_priv.split(',').map(String::trim).filter(String::isNotEmpty)) {
      val permission = if (p.equals("Grant", true)) "grant option" else StringUtil.toLowerCase(p)
      newGrants.add(MysqlObjectGrant(g.Routine_name, ObjectKind.ROUTINE, null, g.User, g.Host, permission, State.GRANT))
    }
  }
}

/**
 * One table or column privilege row (rows come ordered by table, grantee and privilege): a table
 * privilege is kept at once; column privileges of one table, grantee and privilege are gathered
 * into one grant with the columns' positions, kept when the next key comes (the last by the caller).
 */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveColumnGrantsInlinedContinueOnDbErrorLambda1(
  private val key: AtomicReference<List<String>?>,
  private val priv: AtomicReference<MysqlObjectGrant?>,
  private val cols: BitSet,
  private val isGrantable: AtomicReference<Boolean?>,
  private val tab: NameCache<BasicModNamedElement>,
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
  private val newGrants: MutableList<MysqlObjectGrant>,
) : (MysqlBaseIntroQueries.ColumnGrant) -> Unit {
  override fun invoke(g: MysqlBaseIntroQueries.ColumnGrant) {
    // "YES" in any case counts as grantable, and anything else does not.
    val grantable = g.is_grantable.equals("yes", true)
    val introspector = retriever.introspector as MysqlBaseIntrospector<*, *>
    val (user, host) = introspector.splitUser(g.grantee)
    // An empty column name is a table privilege. It is kept at once and does not touch the column
    // grant being gathered.
    if (g.column_name.isEmpty()) {
      introspector.appendPrivilege(newGrants, MysqlObjectGrant(g.table_name, ObjectKind.TABLE, null, user, host ?: "",
                                                                          StringUtil.toLowerCase(g.privilege_type), State.GRANT), grantable)
      return
    }
    val k = listOf(g.table_name, g.grantee, g.privilege_type)
    // A new table, grantee or privilege flushes the gathered grant with its columns and
    // grantability. The last one stays in priv after the final row.
    if (k != key.get()) {
      priv.get()?.let {
        introspector.appendPrivilege(newGrants, MysqlObjectGrantController.withPermission(it, it.permission, cols, State.GRANT), isGrantable.get() == true)
      }
      key.set(k)
      // Positions are cleared before the new key's columns are gathered, so none carry over.
      cols.clear()
      priv.set(MysqlObjectGrant(g.table_name, ObjectKind.TABLE, null, user, host ?: "", StringUtil.toLowerCase(g.privilege_type), State.GRANT))
      isGrantable.set(grantable)
    }
    // For a table or view not in the model, no position is set, but the grant is still kept when
    // flushed.
    val table = tab.get(g.table_name) { lookup -> lookup(schema.tables) ?: lookup(schema.views) } as MysqlBaseLikeTable? ?: return
    // Each known column sets the bit at its position. An unknown column adds nothing.
    table.columns[g.column_name]?.let { cols.set(it.position.toInt()) }
  }
}

/** One event row. */
internal class MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveEventsInlinedCleanupFamiliesLambda1(
  private val retriever: Retriever,
  private val schema: MysqlBaseSchema,
) : (MysqlBaseIntroQueries.Event) -> Unit {
  override fun invoke(e: MysqlBaseIntroQueries.Event) {
    val event = schema.events.createOrGet(e.event_name)
    event.comment = e.event_comment?.ifEmpty { null }
    event.definer = e.definer
    // a recurring event's interval, as EVERY takes it: "1 DAY"; a one-time event has none
    event.interval = if (e.recurring && e.interval_value != null) "${e.interval_value} ${e.interval_field}" else null
    event.starts = e.starts
    event.ends = e.ends
    event.status = e.status?.let(retriever::getEventStatus)
    // A null preserve counts as false.
    event.isPreserve = e.preserve == true
    // Only the millisecond time of last_executed is kept, in a plain Date.
    event.lastExecuted = e.last_executed?.let { java.util.Date(it.time) }
  }
}
