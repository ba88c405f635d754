package com.intellij.database.dialects.postgresgreenplumbase.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorAmHolder
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.families.ModFamily
import com.intellij.database.dialects.postgresbase.introspector.dataTypeOf
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.remote.jdba.exceptions.DBException
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntrospector
import com.intellij.database.dialects.postgresbase.introspector.getColumnName
import com.intellij.database.dialects.postgresbase.introspector.removeSuffix
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSchema
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.basic.BasicTableOrViewColumn
import com.intellij.database.model.families.PositioningFamily
import com.intellij.openapi.project.Project
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseMatView
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSequence
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText

import java.util.EnumSet

/**
 * Values equal to their defaults are stored as null, so only non-default parameters end up in the
 * sequence identity.
 */
internal fun assignSequenceParams(sequence: PgGPlumBaseSequence, s: PgGPlumBaseIntroQueries.OneSequence) {
  val next = s.next_value.orNullIf(1L)
  val min = s.min_value.orNullIf(1L)
  // The max default depends on the data type, so a max equal to that type's upper bound counts as
  // unset.
  val max = s.max_value.orNullIf(PgGPlumBaseIntrospector.upperBoundFor(s.data_type))
  val inc = s.inc_value.orNullIf(1L)
  sequence.setSequenceIdentity(SequenceIdentity.of(min, next, inc, max))
  sequence.setCycled(s.cycle_option)
  // A null cache size is stored as 1.
  sequence.setCacheSize(s.cache_size ?: 1)

  // Falls back to integer both when no type was read and when the type name cannot be parsed.
  sequence.setDataType(
    s.data_type?.let { DataTypeFactory.of(it) ?: DataTypeFactory.of("integer") } ?: DataTypeFactory.of("integer"))
}

/**
 * Null stays null; a value equal to defaultVal also becomes null.
 */
private fun Long?.orNullIf(defaultVal: Long): Long? = if (this == null || this == defaultVal) null else this

/**
 * Bits 2..5 of the byte map to INSERT, DELETE, UPDATE and TRUNCATE; all other bits are ignored.
 * Example: 0b00010100 yields INSERT and UPDATE.
 */
internal fun makeTrigEvents(bits: Byte): Set<TrigEvent> {
  val events = EnumSet.noneOf(TrigEvent::class.java)

  if (bits.toInt() and 0b00000100 != 0) events.add(TrigEvent.INSERT)
  if (bits.toInt() and 0b00001000 != 0) events.add(TrigEvent.DELETE)
  if (bits.toInt() and 0b00010000 != 0) events.add(TrigEvent.UPDATE)
  if (bits.toInt() and 0b00100000 != 0) events.add(TrigEvent.TRUNCATE)

  return events
}

/**
 * Any code other than c, d, n or r, including unknown ones, maps to no_action.
 */
internal fun cascadeRule(c: Char) = when (c) {
  'c' -> CascadeRule.cascade
  'd' -> CascadeRule.set_default
  'n' -> CascadeRule.set_null
  'r' -> CascadeRule.restrict
  else -> CascadeRule.no_action
}

private const val REL_MAT_VIEW = 'm'
private const val REL_FOREIGN_TABLE = 'f'

internal fun PgGPlumBaseMatView.applySourceText(sourceText: String?) {
  // Empty text is treated the same as missing text.
  if (sourceText.isNullOrEmpty()) {
    setSourceText(null)
  }
  else {
    // Trimming before removing the suffix lets a trailing semicolon followed by whitespace be
    // dropped too.
    setSourceText(SimpleCompositeText(sourceText.trim().removeSuffix(';'), CompositeText.Kind.DECOMPILED_TEXT))
  }
}

/**
 * The base of the PostgreSQL and Greenplum introspectors: the retrieval parts both catalogs share
 * (indexes, sequences, routines, triggers, types) over [queries].
 */
abstract class PgGPlumBaseIntrospector<R : PgGPlumBaseRoot, D : PgGPlumBaseDatabase, S : PgGPlumBaseSchema>(
  dbms: Dbms,
  project: Project,
  factory: ModelFactory,
) : PgBaseIntrospector<R, D, S>(dbms, project, factory) {

  abstract override val queries: PgGPlumBaseIntroQueries

  companion object {
    /** The largest value of a sequence's data type, which is its default maximum. */
    fun upperBoundFor(dataType: String?): Long = when (dataType) {
      "smallint" -> Short.MAX_VALUE.toLong()
      "integer" -> Int.MAX_VALUE.toLong()
      else -> Long.MAX_VALUE
    }
  }

  abstract inner class PgGPlumBaseDatabaseRetriever<DD : D>(transaction: DBTransaction, database: DD) : DatabaseRetriever<DD>(transaction, database) {
    override fun introspectDatabaseObjects(detectDropped: Boolean, loadNew: Boolean) {
      super.introspectDatabaseObjects(detectDropped, loadNew)
      retrieveLanguages(detectDropped, loadNew)
      introspectAccessMethods(detectDropped, loadNew)
      retrieveCasts(detectDropped, loadNew)
      retrieveExtensions(detectDropped, loadNew)
      retrieveForeignDataWrappers(detectDropped, loadNew)
      retrieveForeignServers(detectDropped, loadNew)
      introspectUserMappings(detectDropped, loadNew)
    }

    /** The database's procedural languages: all of them are read again when [loadNew]; without [detectDropped] none goes. */
    open fun retrieveLanguages(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      val languages = performQuery(queries.retrieveLanguages)
      inDatabase { db ->
        syncFamily(db.languages, detectDropped) {
          for (l in languages) {
            val language = db.languages.renew(l.id, l.name)
            language.stateNumber = l.state_number
            language.isTrusted = l.trusted
            language.handlerSchema = l.handler_schema
            language.handlerName = l.handler_name
            language.inlineHandlerSchema = l.inline_schema
            language.inlineHandlerName = l.inline_name
            language.validatorSchema = l.validator_schema
            language.validatorName = l.validator_name
            language.comment = l.description
          }
        }
      }
    }

    /** The database's access methods (table and index ones); [detectDropped] and [loadNew] as for languages. */
    open fun introspectAccessMethods(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      val methods = performQuery(queries.retrieveAccessMethods)
      inDatabase { db ->
        syncFamily(db.accessMethods, detectDropped) {
          for (a in methods) {
            val method = db.accessMethods.renew(a.id, a.name)
            method.stateNumber = a.state_number
            method.type = when (a.type) {
              't' -> PgAccessMethodType.TABLE
              'i' -> PgAccessMethodType.INDEX
              else -> PgAccessMethodType.UNKNOWN
            }
            method.handlerRef = a.handler?.let { BasicNameReference.create(it) }
            method.comment = a.description
          }
        }
      }
    }

    /**
     * The casts made in the database (the built-in ones, below the first user oid, are left out),
     * each named `source as target`; [detectDropped] and [loadNew] as for languages.
     */
    open fun retrieveCasts(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      val casts = performQuery(queries.retrieveCasts)
      inDatabase { db ->
        syncFamily(db.casts, detectDropped) {
          for (c in casts) {
            val cast = db.casts.renew(c.id, "${c.source_type} as ${c.target_type}")
            cast.stateNumber = c.state_number
            cast.sourceTypeRef = c.source_type?.let { BasicNameReference.create(it) }
            cast.targetTypeRef = c.target_type?.let { BasicNameReference.create(it) }
            cast.castFunctionRef = c.function?.let { BasicNameReference.create(it) }
            cast.context = when (c.context) {
              'a' -> PgCastContext.ASSIGNMENT
              'i' -> PgCastContext.IMPLICIT
              else -> PgCastContext.EXPLICIT
            }
            cast.method = when (c.method) {
              'i' -> PgCastMethod.IO
              'b' -> PgCastMethod.BINARY
              else -> PgCastMethod.FUNCTION
            }
            cast.comment = c.description
          }
        }
      }
    }

    /** The database's extensions with their versions and schemas; [detectDropped] and [loadNew] as for languages. */
    open fun retrieveExtensions(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      val extensions = performQuery(queries.retrieveExtensions)
      inDatabase { db ->
        syncFamily(db.extensions, detectDropped) {
          for (e in extensions) {
            val ext = db.extensions.renew(e.id, e.name)
            ext.stateNumber = e.state_number
            ext.version = e.version
            ext.extSchemaRef = BasicNameReference.create(e.schema_name)
            ext.comment = e.description
          }
        }
      }
    }

    /** The database's foreign data wrappers: all of them are read again when [loadNew]; without [detectDropped] none goes. */
    open fun retrieveForeignDataWrappers(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      val wrappers = performQuery(queries.retrieveForeignDataWrappers)
      inDatabase { db ->
        syncFamily(db.foreignDataWrappers, detectDropped) {
          for (w in wrappers) {
            val wrapper = db.foreignDataWrappers.renew(w.id, w.name)
            wrapper.stateNumber = w.state_number
            wrapper.handlerRef = w.handler?.let { BasicNameReference.create(it) }
            wrapper.validatorRef = w.validator?.let { BasicNameReference.create(it) }
            wrapper.setOptions(w.options?.toList().orEmpty())
            wrapper.comment = w.description
            wrapper.ownerRef = BasicNameReference.create(w.ownerName)
          }
        }
      }
    }

    /** The servers of the database's foreign data wrappers, as [retrieveForeignDataWrappers] reads the wrappers. */
    open fun retrieveForeignServers(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      val servers = performQuery(queries.retrieveForeignServers).groupBy { it.fdw_id }
      inDatabase { db ->
        for (wrapper in db.foreignDataWrappers) {
          syncFamily(wrapper.foreignServers, detectDropped) {
            for (s in servers[wrapper.objectId].orEmpty()) {
              val server = wrapper.foreignServers.renew(s.id, s.name)
              server.stateNumber = s.state_number
              server.type = s.type
              server.version = s.version
              server.setOptions(s.options?.toList().orEmpty())
              server.comment = s.description
              server.ownerRef = BasicNameReference.create(s.ownerName)
            }
          }
        }
      }
    }

    /** The user mappings of the foreign servers, as [retrieveForeignDataWrappers] reads the wrappers. */
    open fun introspectUserMappings(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      val mappings = performQuery(queries.retrieveUserMappings).groupBy { it.server_id }
      inDatabase { db ->
        for (server in db.foreignDataWrappers.flatMap { it.foreignServers }) {
          syncFamily(server.userMappings, detectDropped) {
            for (m in mappings[server.objectId].orEmpty()) {
              val mapping = server.userMappings.renew(m.id, m.user)
              mapping.user = m.user
              mapping.setOptions(m.options?.toList().orEmpty())
            }
          }
        }
      }
    }
  }

  /** Reads the server's roles into [root]; those the server no longer has are removed. */
  protected fun retrieveRoles(tran: DBTransaction, root: R) {
    val roles = tran.query(queries.retrieveRoles).runOnce()
    syncFamily(root.roles, true) {
      for (r in roles) processRole(root.roles.renew(r.id, r.name), r)
    }
  }

  /** Sets a role's properties from its row: its rights, connection limit, expiry, settings and comment. */
  open fun processRole(role: PgGPlumBaseRole, r: PgGPlumBaseIntroQueries.OneRole) {
    role.setSuperRole(r.is_super)
    role.setCreateRole(r.can_createrole)
    role.setCreateDb(r.can_createdb)
    role.setCanLogin(r.can_login)
    role.setConnectionLimit(r.conn_limit)
    role.setValidUntil(r.valid_until)
    role.setConfig(r.config?.toList().orEmpty())
    role.comment = r.description
  }

  /** Reads the server's tablespaces into [root]: all of them again when [loadNew]; without [detectDropped] none goes. */
  open fun retrieveTablespaces(tran: DBTransaction, detectDropped: Boolean, loadNew: Boolean) {
    if (!loadNew) return
    val tablespaces = tran.query(queries.retrieveTablespaces).runOnce()
    inModel { root ->
      syncFamily(root.tablespaces, detectDropped) {
        for (t in tablespaces) {
          val tablespace = root.tablespaces.renew(t.id, t.name)
          tablespace.stateNumber = t.state_number
          tablespace.location = t.location?.ifEmpty { null }
          tablespace.setOptions(t.options?.toList().orEmpty())
          tablespace.comment = t.description
          tablespace.ownerRef = BasicNameReference.create(t.ownerName)
        }
      }
    }
  }

  /**
   * Runs [fill] as a sync of [family]: what it doesn't renew is removed when [detectDropped] (else
   * kept), the rest sorted.
   */
  protected inline fun syncFamily(family: ModFamily<*>, detectDropped: Boolean, fill: () -> Unit) {
    family.markChildrenAsSyncPending()
    fill()
    if (detectDropped) family.removeSyncPendingChildren() else family.forEach { (it as BasicModElement).resetSyncPending() }
    family.sort()
  }

  abstract inner class PgGPlumBaseSchemaRetriever<SS : S>(transaction: DBTransaction, schema: SS) : SchemaRetriever<SS>(transaction, schema) {
    override val introspector: PgGPlumBaseIntrospector<R, D, S> get() = this@PgGPlumBaseIntrospector

    /** Sets an index's properties from its row (its columns come apart, see [applyIndexColumns]). */
    open fun processIndex(index: PgGPlumBaseIndex, ind: PgGPlumBaseIntroQueries.OneIndex) {
      index.stateNumber = ind.state_number
      index.isUnique = ind.is_unique
      index.isPrimary = ind.is_primary
      index.isClustering = ind.is_clustered
      index.accessMethodRef = BasicNameReference.create(ind.access_method)
      index.condition = ind.condition
      index.comment = ind.description
    }

    /** Sets the columns of the schema's indexes (their rows come grouped by index). */
    fun retrieveIndexColumns() {
      inSchema(PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveIndexColumnsClosure(this))
    }

    /** Reads the checks of the schema's domains; those the server no longer has are removed. */
    fun retrieveDataTypeChecks() {
      inSchema(PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveDataTypeChecksClosure2(this))
    }

    /** Sets the labels of the schema's enum types; a failure goes to the error sink. */
    open fun retrieveEnumLabels() {
      try {
        val labels = performQuery(queries.retrieveEnumLabels)
        inSchema(PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveEnumLabelsInlinedContinueOnDbErrorLambda1(labels, this))
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    /** Reads the schema's operators: the dropped ones go when [detectDropped], new and changed ones come when [loadNew]. */
    open fun retrieveOperators(detectDropped: Boolean, loadNew: Boolean) {
      reportRetrieving(ObjectKind.OPERATOR)
      val existent = if (detectDropped) performQuery(queries.retrieveExistentOperators) else null
      val operators = if (loadNew) performQuery(queries.retrieveOperators) else emptyList()
      inSchema { sc ->
        sc.operators.markChildrenAsSyncPending()
        if (existent != null) for (id in existent) sc.operators.getByObjectId(id)?.resetSyncPending()
        else sc.operators.forEach { it.resetSyncPending() }
        for (o in operators) {
          val op = sc.operators.renew(o.operator_id, o.operator_name)
          op.stateNumber = o.state_number
          op.operatorKind = when (o.kind) {
            'l' -> PgOperatorKind.PREFIX
            'r' -> PgOperatorKind.POSTFIX
            'b' -> PgOperatorKind.BINARY
            else -> PgOperatorKind.UNKNOWN
          }
          op.leftType = dataTypeOf(o.left_type)
          op.rightType = dataTypeOf(o.right_type)
          op.resultType = dataTypeOf(o.result_type)
          op.callRoutineRef = o.call_routine?.let { BasicNameReference.create(it) }
          op.commuteOperatorRef = o.commute_operator?.let { BasicNameReference.create(it) }
          op.negateOperatorRef = o.negate_operator?.let { BasicNameReference.create(it) }
          op.restrictRoutineRef = o.restrict_routine?.let { BasicNameReference.create(it) }
          op.joinRoutineRef = o.join_routine?.let { BasicNameReference.create(it) }
          op.isHashes = o.hashes
          op.isMerges = o.merges
          op.comment = o.description
          if (op is PgBaseObjectWithOwner) op.ownerRef = owner(o)
        }
        sc.operators.removeSyncPendingChildren()
        sc.operators.sort()
      }
    }

    /** Reads the schema's collations: all of them are read again when [loadNew]; without [detectDropped] none goes. */
    open fun retrieveCollations(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      reportRetrieving(ObjectKind.COLLATION)
      val collations = performQuery(queries.retrieveCollations)
      inSchema { sc ->
        syncFamily(sc.collations, detectDropped) {
          for (c in collations) {
            val collation = sc.collations.renew(c.id, c.name)
            collation.stateNumber = c.state_number
            collation.collate = c.collate
            collation.cType = c.ctype
            collation.comment = c.description
            collation.ownerRef = owner(c)
          }
        }
      }
    }

    /** Reads the schema's operator families (by their access method); [detectDropped] and [loadNew] as for collations. */
    open fun retrieveOperatorFamilies(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      val families = performQuery(queries.retrieveOperatorFamilies)
      inSchema { sc ->
        syncFamily(sc.operatorFamilies, detectDropped) {
          for (f in families) applyAmHolder(sc.operatorFamilies.renew(f.id, f.name), f)
        }
      }
    }

    /** Reads the schema's operator classes with their family and types; [detectDropped] and [loadNew] as for collations. */
    open fun retrieveOperatorClasses(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      val classes = performQuery(queries.retrieveOperatorClasses)
      inSchema { sc ->
        syncFamily(sc.operatorClasses, detectDropped) {
          for (c in classes) {
            val opClass = sc.operatorClasses.renew(c.id, c.name)
            applyAmHolder(opClass, c)
            opClass.operatorFamilyRef = c.family_name?.let { BasicNameReference.create(it) }
            opClass.inType = dataTypeOf(c.in_type)
            opClass.keyType = dataTypeOf(c.key_type)
            opClass.isDefaultClass = c.is_default
          }
        }
      }
    }

    private fun applyAmHolder(holder: PgGPlumBaseOperatorAmHolder, h: PgGPlumBaseIntroQueries.OneOperatorAmHolder) {
      holder.stateNumber = h.state_number
      holder.accessMethodRef = h.access_method?.let { BasicNameReference.create(it) }
      holder.comment = h.description
      holder.ownerRef = owner(h)
    }

    /** Sets the operators of the schema's operator families; without [loadNew] they stay as they are. */
    open fun retrieveAccessMethodOperators(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      val ops = performQuery(queries.retrieveAccessMethodOperators).groupBy { it.family_id }
      inSchema { sc ->
        for (f in sc.operatorFamilies) {
          f.setAmOps(ops[f.objectId].orEmpty().map { PgAmOp(it.id, it.strategy, it.operator_id, it.operator_sig.orEmpty(), it.sort_family_id, it.sort_family) })
        }
      }
    }

    /** Sets the support routines of the schema's operator families; without [loadNew] they stay as they are. */
    open fun retrieveAccessMethodProcedures(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      val procs = performQuery(queries.retrieveAccessMethodProcedures).groupBy { it.family_id }
      inSchema { sc ->
        for (f in sc.operatorFamilies) {
          f.setAmProcs(procs[f.objectId].orEmpty().map { PgAmProc(it.id, it.support_num, dataTypeOf(it.left_type), dataTypeOf(it.right_type), it.proc_id, it.proc_sig) })
        }
      }
    }

    /** The labels of an enum type in the order they are kept in (the server's order). */
    open fun fixLabelsOrder(labels: Array<String>): List<String> = labels.toList()

    /** Sets the server, options and owner of the schema's foreign tables; a failure goes to the error sink. */
    open fun retrieveForeignTablesInfo() {
      try {
        inSchema(PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveForeignTablesInfoInlinedContinueOnDbErrorLambda1(this))
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    /**
     * Sets the index's columns from its key columns (in [columns], by position): a table column by
     * its name, an expression makes the index function-based; descending columns are the reverse
     * ones, included (non-key) columns are listed apart.
     */
    open fun applyIndexColumns(index: PgGPlumBaseIndex, columns: List<PgGPlumBaseIntroQueries.OneIndexColumn>) {
      @Suppress("UNCHECKED_CAST")
      val tableColumns = index.parent?.familyOf(com.intellij.database.model.ObjectKind.COLUMN) as PositioningFamily<out BasicTableOrViewColumn>?
      val names = ArrayList<String>()
      val included = ArrayList<String>()
      val reverse = LinkedHashSet<String>()
      var functionBased = false
      for (c in columns) {
        val name = if (c.table_column.toInt() == 0) c.column_expression else tableColumns?.getColumnName(c.table_column)
        if (c.table_column.toInt() == 0) functionBased = true
        if (name == null) continue
        if (c.is_included) included.add(name) else names.add(name)
        if (c.is_desc) reverse.add(name)
      }
      index.setColNames(names)
      index.setIncludedColNames(included)
      index.setReverseColNames(reverse)
      index.setFunctionBased(functionBased)
    }
  }
}
