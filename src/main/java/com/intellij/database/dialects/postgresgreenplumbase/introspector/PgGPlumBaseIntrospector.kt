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
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntrospectorSchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x1
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntrospectorSchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x2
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

import com.intellij.database.dialects.postgresbase.introspector.IntroStep
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntroQueries
import com.intellij.database.dialects.postgresbase.introspector.REL_ANY
import com.intellij.database.dialects.postgresbase.introspector.REL_TABLE
import com.intellij.database.dialects.postgresbase.introspector.normalizeDefaultExpression
import com.intellij.database.dialects.postgresbase.introspector.parseArrayOfStrings
import com.intellij.database.dialects.postgresbase.introspector.peekColNames
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject
import com.intellij.database.dialects.postgresbase.model.PgBaseForeignKey
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeStoredTable
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseArgument
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeStoredTable
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseModelHelper
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.basic.BasicModArgument
import com.intellij.database.model.basic.BasicModCheck
import com.intellij.database.model.basic.BasicModIdentifiedElement
import com.intellij.database.model.basic.BasicModKey
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.basic.BasicModRoutine
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicModTableOrView
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.families.ModIdentifyingFamily
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.families.ModNamingIdentifyingFamily
import com.intellij.database.model.families.ModPositioningNamingFamily
import com.intellij.database.remote.jdba.sql.SqlQuery
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner as OwnedObject
import com.intellij.database.dialects.postgresbase.introspector.PgAclItem
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder
import com.intellij.database.dialects.postgresbase.model.PgBaseKey
import com.intellij.database.dialects.postgresbase.model.PgBaseTable
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController
import com.intellij.database.dialects.postgresbase.model.properties.PgPrivilege
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.families.IdentifyingFamily
import com.intellij.database.model.properties.Grants
import com.intellij.database.script.generator.NamingService
import com.intellij.lexer.Lexer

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
internal fun Long?.orNullIf(defaultVal: Long): Long? = if (this == null || this == defaultVal) null else this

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

  /** The model helper of the DBMS. */
  abstract val helper: PgGPlumBaseModelHelper

  /** Whether the session's user is a superuser (read before the database's objects). */
  protected var mySuper = false

  fun setQueryParameter(name: String, value: Any) {
    parametersMap[name] = value
  }

  /**
   * The query with its template lines resolved by [parametersMap] (version parameters, the session's
   * rights ...): a line that ends in `--#NAME` is run only when NAME is true, one that ends in
   * `--#!NAME` only when it isn't (see [preprocessQuery]).
   */
  override fun <T> prepared(query: SqlQuery<T>): SqlQuery<T> = if (query.text.contains("--#")) preprocessQuery(query) else query

  /** A listed database's comment, owner, whether it is the current one, a template, open to connections. */
  override fun applyDatabase(db: D, d: PgBaseIntroQueries.OneDatabase) {
    db.comment = d.description
    db.isCurrent = d.is_current
    db.isTemplate = d.is_template
    db.isAllowConnections = d.allow_connections
    (db as? OwnedObject)?.ownerRef = BasicNameReference.create(d.ownerName)
  }

  /** The SQL expression of the age of the transaction whose id [tx] (an expression) gives. */
  open fun generateDbAge(tx: String): String = "pg_catalog.age($tx)"

  /** Whether the server tells the session's current transaction id, which a later run starts from. */
  open fun isItPossibleToRetrieveCurrentXid(): Boolean = true

  /** Runs [query] (one taking no parameters) in a transaction of its own and gives its result. */
  fun <T> performQuery(query: SqlQuery<T>): T = inTransaction { it.query(prepared(query)).runOnce() }

  /** Reads what the session tells of its user (rights ...) into the query parameters; this base reads nothing. */
  protected open fun retrieveSessionBriefInfo(tran: DBTransaction) {
  }

  override fun introspectSessionState(tran: DBTransaction) {
    super.introspectSessionState(tran)
    retrieveSessionBriefInfo(tran)
  }

  /** Whether a run reads the server objects (roles, tablespaces) that are new since the model's last run. */
  protected open fun loadNewServerObjects(): Boolean = true

  /** Reads the time zones the server knows (name and abbreviation) into the root. */
  protected open fun retrieveTimeZones(transaction: DBTransaction) {
    val zones = transaction.query(queries.retrieveTimeZones).runOnce()
    inModel { root -> root.setTimeZones(zones.associate { it.name to PgTimeZone(it.name, it.abbrev) }) }
  }

  /**
   * Reads one item of an access list as the server writes it (`grantee=arw*d/grantor`: an empty grantee
   * is PUBLIC, a '*' after a privilege's letter gives it with the grant option); null for text that is
   * no such item. [ns] unquotes the grantee.
   */
  open fun parseAclItem(lex: Lexer, ns: NamingService, item: String): PgAclItem? {
    val eq = item.lastIndexOf('=', item.indexOf('/').let { if (it < 0) item.length else it })
    if (eq < 0) return null
    val grantee = ns.unquoteIdentifier(item.substring(0, eq))
    val granteeId = if (grantee.isEmpty()) 0L else PgObjectGrantController.findGranteeId(model.root, grantee) ?: -Long.MAX_VALUE
    val letters = item.substring(eq + 1).substringBefore('/')
    val privileges = ArrayList<PgPrivilege>()
    val grantable = ArrayList<PgPrivilege>()
    for ((i, c) in letters.withIndex()) {
      val privilege = PgPrivilege.byLetter(c) ?: continue
      privileges.add(privilege)
      if (letters.getOrNull(i + 1) == '*') grantable.add(privilege)
    }
    return PgAclItem(granteeId, privileges, grantable)
  }

  /**
   * Adds the grants of an object's access list, each item read by [parseAclItem] (one it can't read is
   * left out), to [into]. A grantee is named by its role; PUBLIC and a grantee of no role the model
   * knows are named PUBLIC.
   */
  fun aclItemGrants(objectId: Long, acl: Array<String>?, lex: Lexer, ns: NamingService, into: MutableList<PgObjectGrant>) {
    val roles = model.root.familyOf(ObjectKind.ROLE) as? IdentifyingFamily<*>
    for (text in acl.orEmpty()) {
      val item = parseAclItem(lex, ns, text) ?: continue
      val grantee = (roles?.getByObjectId(item.granteeId) as? BasicNamedElement)?.name ?: "PUBLIC"
      for (p in item.privileges) {
        val state = if (p in item.grantable) Grants.State.GRANT_WITH_GRANT_OPTION else Grants.State.GRANT
        into.add(PgObjectGrant(objectId, emptyList(), grantee, p.sqlName, state))
      }
    }
  }

  /** The items of a list the catalog writes as text (`{a,b}`), each made a value by [item]. */
  fun <T> parseList(text: String?, item: (String) -> T): List<T> = parseArrayOfStrings(text).map(item)

  companion object {
    /** The largest value of a sequence's data type, which is its default maximum. */
    fun upperBoundFor(dataType: String?): Long = when (dataType) {
      "smallint" -> Short.MAX_VALUE.toLong()
      "integer" -> Int.MAX_VALUE.toLong()
      else -> Long.MAX_VALUE
    }
  }

  abstract inner class PgGPlumBaseDatabaseRetriever<DD : D>(transaction: DBTransaction, database: DD) : DatabaseRetriever<DD>(transaction, database) {
    /** A listed schema's comment, owner and whether it is the current one. */
    override fun applySchema(schema: S, s: PgBaseIntroQueries.OneSchema) {
      schema.comment = s.description
      schema.isCurrent = s.is_current
      (schema as? OwnedObject)?.ownerRef = BasicNameReference.create(s.ownerName)
    }

    /** Whether the run reads the database's own objects that are new since the model's last run. */
    open fun loadNewIntrospectDatabase(): Boolean = true

    /**
     * Reads the comments of the database's objects apart from the objects; this base reads none, as
     * its queries give each object's comment in the object's row.
     */
    open fun introspectComments(detectDropped: Boolean, loadNew: Boolean) {
    }

    /** Reads whether the session's user is a superuser, which decides what of the database can be read. */
    override fun beforeServerAndDatabaseObjectsRetrieval() {
      super.beforeServerAndDatabaseObjectsRetrieval()
      mySuper = performQuery(queries.isSuperUser()) ?: false
    }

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
            // by schema and name, the path from the database that resolves to the routine
            cast.castFunctionRef = c.function?.let { BasicNameReference.create(listOfNotNull(c.function_schema, it)) }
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
      // a DBMS that tells its scripts whether the user mappings may be read ("umenabled") skips them when not
      if (!loadNew || parametersMap["umenabled"] == false) return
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

  /** Gives the server's own definition texts of views, materialized views and routines. */
  open inner class PgGPlumBaseNativeRetriever<DD : D>(transaction: DBTransaction, database: DD) : NativeRetriever<DD>(transaction, database) {
    override fun retrieveNativeDefinitions(elements: Iterable<BasicElement>, withNestedElements: Boolean, result: MutableMap<BasicElement, Array<String>>) {
      for (e in elements) {
        val query = when {
          e is BasicModRoutine -> queries.nativeRoutineDefinition
          e is com.intellij.database.model.basic.BasicModView || e is PgGPlumBaseMatView -> queries.nativeViewDefinition
          else -> continue
        }
        val text = transaction.query(prepared(query)).runOnce((e as BasicModIdentifiedElement).objectId) ?: continue
        result[e] = arrayOf(text)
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

    /** Whether the relations step read a table or materialized view; without one there are no indexes or keys to read. */
    private var wasTables = false

    override fun retrieveMainContent() {
      analyzeBriefInfo()
      super.retrieveMainContent()
    }

    /** Learns what the schema's steps depend on before they run (the session's rights ...); nothing in this base. */
    open fun analyzeBriefInfo() {
    }

    override fun steps(): List<IntroStep> = super.steps() + catalogSteps()

    /**
     * The steps that read the schema's catalog, by priority: relations 10, columns 30, indexes 40,
     * constraints 50, view sources 60, routines 70 and their sources 72, then aggregates, operators,
     * collations, operator families and classes from 75 on, triggers, rules and their sources, type
     * attributes and the types used from 85 on, enum labels, domain checks and foreign tables from 91 on.
     */
    protected open fun catalogSteps(): List<IntroStep> = listOf(
      IntroStep(10) { _, _ -> retrieveTables(true, true) },
      IntroStep(30) { _, _ -> retrieveRelationColumns() },
      IntroStep(40) { _, _ -> retrieveRelationIndices() },
      IntroStep(50) { _, _ -> retrieveTableConstraints() },
      IntroStep(60) { _, _ -> retrieveViewSourceTexts() },
      IntroStep(70) { _, _ -> retrieveRoutines(true, true) },
      IntroStep(72) { _, _ -> retrieveFunSources() },
      IntroStep(75) { _, _ -> retrieveAggregates(true, true) },
      IntroStep(76) { _, _ -> retrieveOperators(true, true) },
      IntroStep(77) { _, _ -> retrieveCollations(true, true) },
      IntroStep(78) { _, _ -> retrieveOperatorFamilies(true, true) },
      IntroStep(79) { _, _ -> retrieveOperatorClasses(true, true) },
      IntroStep(80) { _, _ -> retrieveAccessMethodOperators(true, true) },
      IntroStep(81) { _, _ -> retrieveAccessMethodProcedures(true, true) },
      IntroStep(85) { _, _ -> retrieveTriggers(true, true) },
      IntroStep(86) { _, _ -> retrieveRules(true, true) },
      IntroStep(87) { _, _ -> retrieveRulesSources() },
      IntroStep(88) { _, _ -> retrieveStructAttributes() },
      IntroStep(89) { _, _ -> obtainUsedTypes() },
      IntroStep(91) { _, _ -> retrieveEnumLabels() },
      IntroStep(92) { _, _ -> retrieveDataTypeChecks() },
      IntroStep(95) { _, _ -> retrieveForeignTablesInfo() },
    )

    /** Whether the column access lists are read only for the columns changed since the last run; this base reads them all. */
    open fun incrementalColAcl(): Boolean = false

    /** Whether the view sources are read only for the views changed since the last run; this base reads them all. */
    open fun incrementalViewSources(): Boolean = false

    /** Notes the types the schema's objects use; this base notes none. */
    open fun obtainUsedTypes() {
    }

    /** Reads the triggers of the schema's relations; this base reads none. */
    open fun retrieveTriggers(detectDropped: Boolean, loadNew: Boolean) {
    }

    /** Reads the rules of the schema's relations; this base reads none. */
    open fun retrieveRules(detectDropped: Boolean, loadNew: Boolean) {
    }

    /** Reads the texts of the rules; this base reads none. */
    open fun retrieveRulesSources() {
    }

    /** Reads the attributes of the schema's composite types; this base reads none. */
    open fun retrieveStructAttributes() {
    }

    /** Reads the source texts of the schema's routines; this base reads none. */
    open fun retrieveFunSources() {
    }

    /** Sets the schema's grants from the access lists of its relations, routines and types (see [aclItemGrants]). */
    fun retrieveAclItemGrants(lex: Lexer, ns: NamingService) {
      val grants = ArrayList<PgObjectGrant>()
      queries.processObjectAcls(transaction, schema, null) { aclItemGrants(it.object_id, it.acl, lex, ns, grants) }
      inSchema { sc -> (sc as? PgBaseGrantsHolder)?.grants = Grants(grants) }
    }

    /** Sets what the DBMS keeps more on a key from its row (after [retrieveTableConstraints] set the common properties); nothing in this base. */
    open fun processKey(key: PgBaseKey, table: PgBaseTable, con: PgBaseIntroQueries.OneConstraint) {
    }

    /** The schema's family of [kind] whose elements are found by object id, if it has one. */
    @Suppress("UNCHECKED_CAST")
    protected fun <E : BasicModElement> BasicModElement.identifying(kind: ObjectKind): ModNamingIdentifyingFamily<E>? =
      familyOf(kind) as? ModNamingIdentifyingFamily<E>

    /** The families the relations step syncs: tables, views, materialized views and foreign tables. */
    open fun tableFamilies(sc: SS): Array<ModNamingIdentifyingFamily<out PgBaseLikeStoredTable>> {
      val families = ArrayList<ModNamingIdentifyingFamily<out PgBaseLikeStoredTable>>()
      for (kind in listOf(ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.MAT_VIEW)) sc.identifying<PgBaseLikeStoredTable>(kind)?.let(families::add)
      families.add(sc.foreignTables)
      return families.toTypedArray()
    }

    /** The schema's families that a run removes what is gone from (with [tableFamilies]' relations, routines). */
    open fun getSchemaChildrenToDrop(schema: SS): Array<ModIdentifyingFamily<out BasicModIdentifiedElement>> {
      val families = ArrayList<ModIdentifyingFamily<out BasicModIdentifiedElement>>()
      for (kind in listOf(ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.MAT_VIEW, ObjectKind.ROUTINE)) schema.identifying<BasicModIdentifiedElement>(kind)?.let(families::add)
      @Suppress("UNCHECKED_CAST") families.add(schema.foreignTables as ModIdentifyingFamily<out BasicModIdentifiedElement>)
      return families.toTypedArray()
    }

    /** Whether the relations step read a table or materialized view whose indexes and keys are to be read. */
    open fun wasDataTables(): Boolean = wasTables

    /** Whether the schema already holds tables, so that their parts can be read again for the changed ones only. */
    open fun shouldIntrospectTableRelatedDataIncremental(): Boolean = schema.identifying<BasicModElement>(ObjectKind.TABLE)?.hasChildren() == true

    /**
     * The relation of kind [relKind] (as pg_class writes it: `r`, `p` tables, `v` views, `m`
     * materialized views, `f` foreign tables; [REL_ANY] a table, view, materialized view or foreign table) with the oid.
     */
    open fun getTableOrView(schema: SS, relKind: Char, tableId: Long): PgGPlumBaseLikeStoredTable? {
      val tables = schema.identifying<BasicModTableOrView>(ObjectKind.TABLE)
      val views = schema.identifying<BasicModTableOrView>(ObjectKind.VIEW)
      return when (relKind) {
        REL_TABLE, 'p' -> tables?.getByObjectId(tableId)
        'v' -> views?.getByObjectId(tableId)
        'm' -> schema.identifying<BasicModTableOrView>(ObjectKind.MAT_VIEW)?.getByObjectId(tableId)
        'f' -> schema.foreignTables.getByObjectId(tableId)
        REL_ANY -> tables?.getByObjectId(tableId) ?: views?.getByObjectId(tableId) ?: schema.identifying<BasicModTableOrView>(ObjectKind.MAT_VIEW)?.getByObjectId(tableId) ?: schema.foreignTables.getByObjectId(tableId)
        else -> null
      }
    }

    /** Reads the schema's relations (tables, views, materialized views, foreign tables) with their own properties. */
    open fun retrieveTables(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      reportRetrieving(ObjectKind.TABLE)
      val tables = performQuery(queries.retrieveTables)
      inSchema { sc ->
        val families = tableFamilies(sc)
        families.forEach { it.markChildrenAsSyncPending() }
        wasTables = false
        for (t in tables) {
          @Suppress("UNCHECKED_CAST")
          val family = (when (t.table_kind) {
            'v' -> sc.identifying(ObjectKind.VIEW)
            'm' -> sc.identifying(ObjectKind.MAT_VIEW)
            'f' -> sc.foreignTables
            else -> sc.identifying(ObjectKind.TABLE)
          } ?: continue) as ModNamingIdentifyingFamily<PgBaseLikeStoredTable>
          val table = family.renew(t.table_id, t.table_name)
          (table as? PgBaseCatalogObject)?.stateNumber = t.state_number
          table.comment = t.description
          (table as? OwnedObject)?.ownerRef = owner(t)
          if (t.table_kind != 'v') wasTables = true
          when (t.table_kind) {
            'm' -> processModView(table, t)
            'v' -> Unit
            else -> {
              (table as? PgGPlumBaseLikeMatTable)?.setOptions(t.options?.toList().orEmpty())
              (table as? PgGPlumBaseTable)?.setAncestorIds(t.ancestors?.toList().orEmpty())
              (table as? PgGPlumBaseTable)?.setSuccessorIds(t.successors?.toSet().orEmpty())
              if (table is PgGPlumBaseLocalTable) {
                table.persistence = if (t.persistence == 'u') PgPersistence.UNLOGGED else PgPersistence.PERSISTENT
                table.isTemporary = t.persistence == 't'
              }
            }
          }
        }
        families.forEach {
          if (detectDropped) it.removeSyncPendingChildren() else it.forEach { e -> (e as BasicModElement).resetSyncPending() }
          it.sort()
        }
      }
    }

    /** Sets a materialized view's own properties from its row: its storage options. */
    open fun processModView(table: PgBaseLikeStoredTable, t: PgBaseIntroQueries.OneTable) {
      (table as? PgGPlumBaseLikeMatTable)?.setOptions(t.options?.toList().orEmpty())
    }

    /** Reads the columns of the schema's relations, each relation's all again. */
    open fun retrieveRelationColumns() {
      reportRetrieving(ObjectKind.COLUMN)
      val columns = performQuery(queries.retrieveColumns).groupBy { it.table_id }
      inSchema { sc ->
        for ((tableId, cols) in columns) {
          val table = getTableOrView(sc, REL_ANY, tableId) ?: continue
          @Suppress("UNCHECKED_CAST")
          val family = table.columns as ModPositioningNamingFamily<PgBaseLikeColumn>
          syncFamily(family, true) {
            for (c in cols) processColumn(c, family.createOrGet(c.column_name ?: continue), family, table)
          }
        }
      }
    }

    /** Sets a column's properties from its row: position, type, nullability, default, comment. */
    open fun processColumn(col: PgBaseIntroQueries.OneColumn, column: PgBaseLikeColumn, columns: ModPositioningNamingFamily<out PgBaseLikeColumn>, table: PgBaseLikeStoredTable) {
      column.position = col.column_position
      column.dataType = dataTypeOf(col.type_spec)
      column.comment = col.description
      if (column is PgGPlumBaseTableColumn) {
        (column as BasicModTypedElement).isNotNull = col.mandatory
        column.defaultExpression = col.column_default?.let(::normalizeDefaultExpression)
        column.isInherited = col.inherited
      }
    }

    /** Reads the indexes of the schema's tables and materialized views with their columns. */
    open fun retrieveRelationIndices() {
      if (!wasDataTables()) return
      reportRetrieving(ObjectKind.INDEX)
      val indices = performQuery(queries.retrieveIndices).groupBy { it.table_id }
      inSchema { sc ->
        for (family in tableFamilies(sc)) for (table in family) {
          @Suppress("UNCHECKED_CAST")
          val indexes = table.indices as? ModNamingIdentifyingFamily<PgGPlumBaseIndex> ?: continue
          syncFamily(indexes, true) {
            for (i in indices[(table as BasicModIdentifiedElement).objectId].orEmpty()) processIndex(indexes.renew(i.index_id, i.index_name), i)
          }
        }
      }
      retrieveIndexColumns()
    }

    /** Reads the keys, foreign keys and checks of the schema's tables. */
    open fun retrieveTableConstraints() {
      if (!wasDataTables()) return
      reportRetrieving(ObjectKind.KEY)
      val constraints = performQuery(queries.retrieveConstraints).groupBy { it.table_id }
      inSchema { sc ->
        for (table in sc.identifying<PgGPlumBaseTable>(ObjectKind.TABLE) ?: emptyList()) {
          val keys = table.identifying<BasicModKey>(ObjectKind.KEY) ?: continue
          val foreignKeys = table.identifying<PgBaseForeignKey>(ObjectKind.FOREIGN_KEY) ?: continue
          val checks = table.identifying<BasicModCheck>(ObjectKind.CHECK) ?: continue
          listOf(keys, foreignKeys, checks).forEach(PgBaseIntrospectorSchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x1)
          for (con in constraints[(table as BasicModIdentifiedElement).objectId].orEmpty()) {
            val constraint = when (con.constraint_type) {
              'p', 'u' -> keys.renew(con.constraint_id, con.constraint_name).also { key ->
                key.isPrimary = con.constraint_type == 'p'
                key.underlyingIndexRef = table.indices.getByObjectIdOrNull(con.index_id)?.let { BasicNameReference.create(it.name) }
              }
              'f' -> foreignKeys.renew(con.constraint_id, con.constraint_name).also { fk ->
                val refTable = findTable(con.ref_table_id)
                fk.refTableRef = refTable?.let { BasicNameReference.create(listOfNotNull(it.schema?.name, it.name)) }
                fk.setRefColNames(refTable?.let { peekColNames(con.ref_columns, "referenced columns", it.columns as PositioningFamily<out BasicTableOrViewColumn>) }.orEmpty())
                fk.onUpdate = cascadeRule(con.on_update)
                fk.onDelete = cascadeRule(con.on_delete)
              }
              'c' -> checks.renew(con.constraint_id, con.constraint_name).also { it.predicate = con.predicate }
              else -> continue
            }
            constraint.setColNames(peekColNames(con.columns, "constraint columns", table.columns as PositioningFamily<out BasicTableOrViewColumn>))
            constraint.isDeferrable = con.is_deferrable
            constraint.isInitiallyDeferred = con.is_init_deferred
            (constraint as? PgBaseCatalogObject)?.stateNumber = con.state_number
            constraint.comment = con.description
            if (constraint is PgBaseKey) processKey(constraint, table, con)
          }
          listOf(keys, foreignKeys, checks).forEach(PgBaseIntrospectorSchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x2)
        }
      }
    }

    private fun ModFamily<*>.getByObjectIdOrNull(id: Long): BasicModNamedElement? =
      firstOrNull { (it as? BasicModIdentifiedElement)?.objectId == id } as? BasicModNamedElement

    /** A table of a schema of the database (this one first), by its oid. */
    private fun findTable(id: Long): PgGPlumBaseTable? =
      (sequenceOf<BasicModElement>(schema) + (schema.database?.familyOf(ObjectKind.SCHEMA) ?: emptyList()).asSequence())
        .firstNotNullOfOrNull { (it as BasicModElement).identifying<PgGPlumBaseTable>(ObjectKind.TABLE)?.getByObjectId(id) }

    /** Sets the texts of the schema's views and materialized views as the server gives them. */
    open fun retrieveViewSourceTexts() {
      reportRetrieving(ObjectKind.VIEW)
      val sources = performQuery(queries.retrieveViewSources)
      inSchema { sc ->
        for (v in sc.identifying<BasicModSourceAware>(ObjectKind.VIEW) ?: emptyList()) {
          v.setSourceText(sources[(v as BasicModIdentifiedElement).objectId]?.let { SimpleCompositeText(it.trim(), CompositeText.Kind.DECOMPILED_TEXT) })
        }
        for (m in sc.identifying<PgGPlumBaseMatView>(ObjectKind.MAT_VIEW) ?: emptyList()) m.applySourceText(sources[(m as BasicModIdentifiedElement).objectId])
      }
    }

    /** Reads the schema's routines with their arguments and sources; [detectDropped] and [loadNew] as for collations. */
    open fun retrieveRoutines(detectDropped: Boolean, loadNew: Boolean) {
      if (!loadNew) return
      reportRetrieving(ObjectKind.ROUTINE)
      val routines = performQuery(queries.retrieveRoutines)
      val arguments = performQuery(queries.retrieveArguments).groupBy { it.routine_id }
      inSchema { sc ->
        val family = sc.identifying<PgGPlumBaseRoutine>(ObjectKind.ROUTINE) ?: return@inSchema
        syncFamily(family, detectDropped) {
          for (r in routines) {
            val routine = family.renew(r.routine_id, r.routine_name)
            processRoutine(routine, r)
            @Suppress("UNCHECKED_CAST")
            val args = routine.arguments as ModNamingFamily<BasicModArgument>
            syncFamily(args, true) {
              for (a in arguments[r.routine_id].orEmpty()) {
                // a result has no name, an unnamed argument is named by its position
                val arg = args.createOrGet(a.name ?: if (a.position.toInt() == 0) "" else "\$${a.position}")
                arg.position = a.position
                arg.argumentDirection = when (a.mode) {
                  'r' -> ArgumentDirection.RETURN
                  'o' -> ArgumentDirection.OUT
                  'b' -> ArgumentDirection.INOUT
                  't' -> ArgumentDirection.RESULT
                  else -> ArgumentDirection.IN
                }
                (arg as? PgGPlumBaseArgument)?.isVariadic = a.mode == 'v'
                arg.dataType = dataTypeOf(a.type_spec)
              }
            }
          }
        }
      }
    }

    /** Sets a routine's own properties from its row: kind, volatility, language, definitions, source, owner. */
    open fun processRoutine(routine: PgGPlumBaseRoutine, r: PgGPlumBaseIntroQueries.OneRoutine) {
      (routine as? PgBaseCatalogObject)?.stateNumber = r.state_number
      routine.routineKind = if (r.kind == 'p') DasRoutine.Kind.PROCEDURE else DasRoutine.Kind.FUNCTION
      routine.pgRoutineKind = when {
        r.kind == 'p' -> PgRoutineKind.PG_PROCEDURE
        r.returns_trigger -> PgRoutineKind.PG_TRIGGER
        else -> PgRoutineKind.PG_FUNCTION
      }
      routine.volatilityKind = when (r.volatility) {
        'i' -> PgVolatilityKind.IMMUTABLE
        's' -> PgVolatilityKind.STABLE
        else -> PgVolatilityKind.VOLATILE
      }
      routine.isStrict = r.is_strict
      routine.isSecurityDefiner = r.is_security_definer
      routine.isReturnsSet = r.returns_set
      routine.cost = r.cost
      routine.languageRef = BasicNameReference.create(r.language)
      routine.argumentsDefinition = r.arguments_def?.ifEmpty { null }
      routine.resultsDefinition = r.result_def?.ifEmpty { null }
      routine.setSourceText(r.source_text?.let { SimpleCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) })
      routine.comment = r.description
      (routine as? OwnedObject)?.ownerRef = owner(r)
    }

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
