/*
 * Fills MySQL-family model objects (tables, columns, events, triggers, routines, views and grants)
 * from a source that is either an existing model object or parsed DDL. Each builder first looks
 * for an already-built model element: the source itself, or the element behind the source's green
 * definition stub. It copies properties from that element when found. Otherwise it walks the
 * statement's child clauses and picks values by each clause's first token. GRANT statements are
 * split into privileges and a target path, then attached to the root or to a schema. Small helpers
 * read partitions, event schedules, parenthesised text and user@host specs.
 */
package com.intellij.database.dialects.mysqlbase

import com.intellij.database.dialects.base.SqlObjectBuilderImpl
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseGrantsHolder
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseLikeTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoot
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlBaseCharsetReference
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlEventStatus
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlRoleGrant
import com.intellij.database.model.DasObject
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiObject
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModRoutine
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicModTrigger
import com.intellij.database.model.basic.BasicModView
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.ColumnKind
import com.intellij.database.model.properties.Grants
import com.intellij.database.model.properties.RoutineSqlAccess
import com.intellij.database.script.CompositeText
import com.intellij.database.util.ObjectPath
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.util.elementType
import com.intellij.psi.util.siblings
import com.intellij.sql.dialects.mysql.MysqlTokens
import com.intellij.sql.dialects.mysql.MysqlTypes
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlCreateProcedureStatement
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlCreateTableStatement
import com.intellij.sql.psi.SqlCreateTriggerStatement
import com.intellij.sql.psi.SqlCreateViewStatement
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlGrantStatement
import com.intellij.sql.psi.SqlIdentifier
import com.intellij.sql.psi.SqlIntervalLiteralExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlStatement
import com.intellij.sql.psi.SqlStringLiteralExpression
import com.intellij.sql.psi.stubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.SqlStubbedElement
import java.util.BitSet
import java.util.Date

open class MysqlBaseObjectBuilder : SqlObjectBuilderImpl() {
  /**
   * Tables, columns, events and triggers go to the private builders here; every other element kind
   * falls through to the superclass.
   */
  override fun build(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    when (obj) {
      is MysqlBaseTable -> buildTable(obj, source, context)
      is MysqlBaseTableColumn -> buildColumn(obj, source, context)
      is MysqlBaseEvent -> buildEvent(obj, source, context)
      is MysqlBaseTrigger -> buildTrigger(obj, source, context)
      else -> super.build(obj, source, context)
    }
  }

  // A DDL file's GRANT puts its grants on the root (global and schema grants) or on the schema of the object granted, as
  // live introspection does: the schema of another database is made for its grants.
  override fun build(obj: BasicModElement, source: SqlElement) {
    // Only a root element built from a GRANT statement is handled here; any other pairing goes to
    // the superclass unchanged.
    if (obj !is MysqlBaseRoot || source !is SqlGrantStatement) return super.build(obj, source)
    buildGrants({ schema, grant ->
      val holder: MysqlBaseGrantsHolder = when {
        // path element 1 from buildGrants is the schema of a qualified target; createOrGet makes
        // that schema if the model lacks it, so grants on another database still have a holder.
        schema != null -> obj.schemas.createOrGet(schema)
        // Global (*.*) and schema-wide (db.*) grants belong to the root. An unqualified object
        // with no current schema gives null, and the elvis below drops that grant.
        grant.kind == ObjectKind.ROOT || grant.kind == ObjectKind.SCHEMA -> obj
        else -> obj.schemas.firstOrNull { it.isCurrent } // an object named without its schema: the current schema's
      } ?: return@buildGrants
      // Each call appends one grant to the holder's existing list, so several GRANT statements
      // accumulate on the same holder.
      holder.grants = holder.grants.with(holder.grants.toList() + tableGrant(holder, grant))
    }, { _, _, _ -> }, source) // role grants (GRANT role TO user) left out
  }

  // A grant on a named table or view (kind NONE from buildGrants) as live introspection reads it: of kind TABLE, and a
  // column privilege ("update (returned)") as the privilege on the columns' positions in the table, unknown columns left out.
  private fun tableGrant(holder: MysqlBaseGrantsHolder, grant: MysqlObjectGrant): MysqlObjectGrant {
    // Only targets that buildGrants left as NONE are rewritten; ROOT, SCHEMA, ROUTINE and
    // AGGREGATE grants pass through as they are.
    if (grant.kind != ObjectKind.NONE) return grant
    val open = grant.permission.indexOf('(')
    // A missing name becomes an empty key, so the table lookup below finds nothing.
    val name = grant.name ?: ""
    // Only a schema holder can resolve the table or view; when the holder is the root, table is
    // null and no column bits are set.
    val table = (holder as? MysqlBaseSchema)?.let { it.tables[name] ?: it.views[name] } as? MysqlBaseLikeTable
    // subs stays null when the privilege has no column list. For "update (`a`, b)", the text after
    // '(' loses its ')' and splits into "`a`" and " b". These are trimmed and unquoted to a and b,
    // and each known column's position bit is set.
    val subs = if (open < 0) null else BitSet().also { bits ->
      for (column in grant.permission.substring(open + 1).removeSuffix(")").split(',')) {
        // A column that the table lacks, or a missing table, sets no bit, so the BitSet can be
        // empty rather than null.
        table?.columns?.get(column.trim().removeSurrounding("`"))?.let { bits.set(it.position.toInt()) }
      }
    }
    // "update (a, b)" keeps only "update"; the columns now live in subs.
    val permission = if (open < 0) grant.permission else grant.permission.substring(0, open).trim()
    return MysqlObjectGrant(grant.name, ObjectKind.TABLE, subs, grant.grantee, grant.host, permission, grant.state)
  }

  override fun getCompactDefinition(path: ObjectPath, text: CompositeText, def: PsiObject?): TextRange? {
    // For routines the compact definition is the range of the routine body taken from the parse.
    return if (path.kind == ObjectKind.ROUTINE) getRoutineBodyRange(def)
    else super.getCompactDefinition(path, text, def)
  }

  /**
   * Reads one GRANT statement in two passes. The first pass finds the WITH option flag, the
   * grantee and the grant list. The second splits the list into privileges and a target path. Role
   * grants are reported through roleGrants. Object grants are reported through objectGrants, one
   * call per privilege, with the schema name or null first. A PROXY grant reports nothing.
   */
  fun buildGrants(
    objectGrants: (String?, MysqlObjectGrant) -> Unit,
    roleGrants: (String?, String?, MysqlRoleGrant) -> Unit,
    stmt: SqlGrantStatement
  ) {
    // Set when any clause of the statement starts with ADMIN or GRANT; it marks role grants as
    // admin and object grants as GRANT_WITH_GRANT_OPTION.
    var adminOrGrant = false
    var grantList: SqlClause? = null
    var user: String? = null
    var host: String? = null
    forEachChild(stmt) { c ->
      if (c is SqlClause) {
        when (c.firstChild?.elementType) {
          MysqlTypes.MYSQL_ADMIN, MysqlTypes.MYSQL_GRANT -> {
            adminOrGrant = true
            // The return skips the TO and grant-list checks for an option clause.
            return@forEachChild
          }
        }
      }

      if (c is SqlClause && c.firstChild?.elementType == MysqlTypes.MYSQL_TO) {
        // The grantee may wrap a nested user reference for the name and an at-reference for the
        // host; without a nested one, the outer reference gives the user name.
        val u = findChild(c, SqlCompositeElementTypes.SQL_USER_REFERENCE) as? SqlReferenceExpression
        if (u != null) {
          val d = findChild(u, SqlCompositeElementTypes.SQL_USER_REFERENCE) as? SqlReferenceExpression ?: u
          user = d.name
          val h = findChild(u, SqlCompositeElementTypes.SQL_GENERIC_AT_REFERENCE) as? SqlReferenceExpression
          host = h?.name
        }
      }
      else if (c is SqlClause && c.elementType == SqlCompositeElementTypes.SQL_GRANT_LIST_CLAUSE) {
        grantList = c
      }
    }

    // A statement without a grant list reports nothing.
    val first = grantList?.firstChild ?: return
    // A list that opens with a role reference is a role grant; only that first role is read, and
    // the method returns without looking for privileges.
    if (first.elementType == SqlCompositeElementTypes.SQL_ROLE_REFERENCE) {
      val s = first.extractName()
      if (s != null) roleGrants(user, host, MysqlRoleGrant(s, "", adminOrGrant))
      return
    }
    if (first.elementType == MysqlTypes.MYSQL_PROXY) {
      return
    }

    val privileges = ArrayList<String>()
    val path = ArrayList<String>()
    var kind: ObjectKind? = null
    // Child ranges are absolute in the file, so subtracting the list's own start turns them into
    // indexes into the list node's chars.
    val offset = grantList?.textRange?.startOffset ?: 0
    // The non-null assertion holds because first was read from grantList above.
    val chars = grantList!!.node.chars
    var star = false
    // s is the absolute start of the privilege text still being collected.
    var s = offset
    // privileges are the text pieces between commas up to the ON clause, which names the grant target
    forEachChild(grantList) { c ->
      val elementType = c.elementType
      // A comma or a clause closes the current piece. In "SELECT, INSERT ON db.t", the comma
      // yields "SELECT" and the ON clause yields "INSERT".
      if (elementType == MysqlTypes.MYSQL_COMMA || elementType == SqlCompositeElementTypes.SQL_CLAUSE) {
        privileges.add(chars.subSequence(s - offset, c.textRange.startOffset - offset).toString().trim())
        s = c.textRange.endOffset
      }
      // Within ON, a PROCEDURE keyword gives ROUTINE and FUNCTION gives AGGREGATE. TABLE, or no
      // keyword, leaves kind null so the path decides it below.
      if (elementType == SqlCompositeElementTypes.SQL_CLAUSE && c.firstChild.elementType == MysqlTypes.MYSQL_ON) {
        val target = findChild(c) { n ->
          val t = n.elementType
          t == MysqlTypes.MYSQL_PROCEDURE || t == MysqlTypes.MYSQL_FUNCTION || t == MysqlTypes.MYSQL_TABLE
        }
        kind = when (target?.elementType) {
          MysqlTypes.MYSQL_PROCEDURE -> ObjectKind.ROUTINE
          MysqlTypes.MYSQL_FUNCTION -> ObjectKind.AGGREGATE
          else -> null
        }
        val r = findChild(c) { n -> n is SqlReferenceExpression } as? SqlReferenceExpression
        // r is the outermost reference, whose name is the last dotted part, so "db.*" sets star
        // while "db.t" does not.
        star = r?.name == "*"
        // The path is filled last part first: "db.t" gives [t, db], "db.*" gives [db] and "*.*"
        // gives an empty path.
        grantTargetRef(r, path)
      }
    }

    // The one case skipped is a lone USAGE on *.* without an option clause. "GRANT USAGE ON *.* TO
    // u" reports nothing, while "GRANT USAGE ON db.* TO u" is still reported.
    if (path.isNotEmpty() || !"usage".equals(privileges.singleOrNull(), true) || adminOrGrant) {
      // Kinds without a keyword come from the path. An empty path is ROOT, and [db] with a star is
      // SCHEMA. Anything else is NONE, including an unqualified "t", which has a null schema and
      // so falls to the current schema.
      for (p in privileges) objectGrants(
        path.getOrNull(1),
        MysqlObjectGrant(
          path.firstOrNull() ?: "",
          kind ?: when {
            path.isEmpty() -> ObjectKind.ROOT
            path.size == 1 && star -> ObjectKind.SCHEMA
            else -> ObjectKind.NONE
          }, null,
          user ?: "", host ?: "", p,
          if (adminOrGrant) Grants.State.GRANT_WITH_GRANT_OPTION else Grants.State.GRANT
        ))
    }
  }

  /**
   * Recurses through qualifiers, adding each name before its qualifier's, so names go from last to
   * first; "*" parts are left out.
   */
  private fun grantTargetRef(r: SqlReferenceExpression?, path: MutableList<String>) {
    if (r == null) return
    val q = r.qualifierExpression as? SqlReferenceExpression
    val n = r.name
    if (n != "*") path.add(n)
    grantTargetRef(q, path)
  }

  /**
   * Runs the shared trigger build, then sets the definer from the inferred trigger or from the
   * CREATE TRIGGER's DEFINER clause. The source text is the body statement nested inside CREATE
   * TRIGGER.
   */
  private fun buildTrigger(obj: MysqlBaseTrigger, source: DasObject, context: SqlObjectBuilder.Context) {
    buildTrigger(obj as BasicModTrigger, source, context)
    // The same lookup is used by every builder here: a model source is used directly, and a
    // stubbed PSI source uses the element its definition stub holds.
    val inferred = when (source) {
      is MysqlBaseTrigger -> source
      is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? MysqlBaseTrigger
      else -> null
    }

    if (inferred != null) {
      obj.definer = inferred.definer
    }
    else {
      var definer: String? = null
      if (source is SqlCreateTriggerStatement) {
        forEachChild(source) {
          if (it is SqlClause && it.firstChild?.elementType == MysqlTypes.MYSQL_DEFINER) {
            // If several DEFINER clauses appear, the last one read wins.
            definer = getUserSpec(findChild(it, SqlCompositeElementTypes.SQL_USER_REFERENCE))
          }
        }
      }
      // For a source that is neither inferred nor a CREATE TRIGGER, the definer is cleared to
      // null.
      obj.definer = definer
    }
    obj.assignSources(context) {
      findChild(source as? SqlCreateTriggerStatement) { it is SqlStatement }?.text?.asComposite()
    }
  }

  override fun buildRoutine(obj: BasicModRoutine, source: DasObject, context: SqlObjectBuilder.Context) {
    super.buildRoutine(obj, source, context)
    // The cast throws for any routine that is not a MysqlBaseRoutine.
    obj as MysqlBaseRoutine
    val inferred = when (source) {
      is MysqlBaseRoutine -> source
      is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? MysqlBaseRoutine
      else -> null
    }

    if (inferred != null) {
      obj.definer = inferred.definer
      obj.sqlAccess = inferred.sqlAccess
      obj.isDeterministic = inferred.isDeterministic
    }
    else {
      var d: String? = null
      var a: RoutineSqlAccess? = null
      var n: Boolean? = null
      if (source is SqlCreateProcedureStatement) {
        forEachChild(source) {
          if (it is SqlClause) {
            val start = it.firstChild?.elementType
            // The branches are tried in order, so a DEFINER clause is never read as a
            // characteristic.
            when {
              start == MysqlTypes.MYSQL_DEFINER -> d = getUserSpec(findChild(it, SqlCompositeElementTypes.SQL_USER_REFERENCE))
              // A characteristic clause holding the SQL keyword picks the access by its first
              // token: NO SQL, CONTAINS SQL, READS SQL DATA or MODIFIES SQL DATA.
              findChild(it, MysqlTypes.MYSQL_SQL) != null -> when {
                start == MysqlTypes.MYSQL_NO -> a = RoutineSqlAccess.NO_SQL
                start == MysqlTypes.MYSQL_CONTAINS -> a = RoutineSqlAccess.CONTAINS_SQL
                start == MysqlTypes.MYSQL_READS -> a = RoutineSqlAccess.READS_SQL_DATA
                start == MysqlTypes.MYSQL_MODIFIES -> a = RoutineSqlAccess.MODIFIES_SQL_DATA
              }
              // A DETERMINISTIC clause means true unless it starts with NOT.
              findChild(it, MysqlTypes.MYSQL_DETERMINISTIC) != null -> n = start != MysqlTypes.MYSQL_NOT
            }
          }
        }
      }

      obj.definer = d
      // Defaults used when the characteristic is absent: CONTAINS_SQL, and not deterministic.
      obj.sqlAccess = a ?: RoutineSqlAccess.CONTAINS_SQL
      obj.isDeterministic = n ?: false
    }
  }

  override fun buildRoutineSources(obj: BasicModSourceAware, source: DasObject, context: SqlObjectBuilder.Context) {
    // The routine's source is its body in original text.
    obj.assignSources(context) { source.getRoutineBody(CompositeText.Kind.ORIGINAL_TEXT) }
  }

  override fun buildView(obj: BasicModView, source: DasObject, context: SqlObjectBuilder.Context) {
    super.buildView(obj, source, context)
    // The cast throws for any view that is not a MysqlBaseView.
    obj as MysqlBaseView
    val inferred = when (source) {
      is MysqlBaseView -> source
      is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? MysqlBaseView
      else -> null
    }

    if (inferred != null) {
      obj.definer = inferred.definer
    }
    else {
      var definer: String? = null
      if (source is SqlCreateViewStatement) {
        forEachChild(source) {
          if (it is SqlClause && it.firstChild?.elementType == MysqlTypes.MYSQL_DEFINER) {
            definer = getUserSpec(findChild(it, SqlCompositeElementTypes.SQL_USER_REFERENCE))
          }
        }
      }
      // A source that is neither inferred nor a CREATE VIEW leaves the definer null.
      obj.definer = definer
    }
  }

  override fun buildViewSource(obj: BasicModView, source: DasObject, context: SqlObjectBuilder.Context) {
    obj.assignSources(context) { super.getViewQuery(source, CompositeText.Kind.DECOMPILED_TEXT) }
  }

  private fun buildTable(obj: MysqlBaseTable, source: DasObject, context: SqlObjectBuilder.Context) {
    // Partitions are parsed only on the PSI path below; an inferred table supplies engine and
    // collation only.
    buildBasicElement(obj, source, context)
    val t = when (source) {
      is MysqlBaseTable -> source
      is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? MysqlBaseTable
      else -> null
    }
    if (t != null) {
      obj.engine = t.engine
      obj.collationRef = t.collationRef
    }
    else {
      var engine: String? = null
      var charset: String? = null
      var collation: String? = null
      if (source is SqlCreateTableStatement) {
        forEachChild(source) { c ->
          if (c is SqlClause) {
            val e = c.firstChild?.elementType
            // Each option takes the name at the clause's end, so "ENGINE = InnoDB" gives InnoDB; a
            // repeated option keeps the last value.
            if (e == MysqlTypes.MYSQL_ENGINE) engine = c.lastChild.extractName()
            else if (e == MysqlTypes.MYSQL_CHARSET) charset = c.lastChild.extractName()
            else if (e == MysqlTypes.MYSQL_COLLATE) collation = c.lastChild.extractName()
          }
        }
      }
      obj.engine = engine
      // An explicit COLLATE takes precedence over a CHARSET when both are given.
      obj.collationRef = BasicNameReference.create(collation) ?:
                         MysqlBaseCharsetReference.create<Nothing>(charset)
      buildPartitions(obj, findChild(source as? SqlCreateTableStatement, MysqlTypes.MYSQL_PARTITION_BY_CLAUSE))
    }
  }

  // PARTITION BY's method and expression, SUBPARTITION BY's, and the partitions with their values (a list's values, a range's
  // bound or MAXVALUE) and subpartitions, as live introspection reads them: RANGE, year(`sold_on`), partition p2024 of value 2025
  private fun buildPartitions(obj: MysqlBaseTable, clause: PsiElement?) {
    // Index 0 gathers PARTITION BY method words and index 1 gathers SUBPARTITION BY words; once
    // SUBPARTITION is seen, every later method token counts as level 1.
    val methods = arrayOf(ArrayList<String>(), ArrayList())
    var level = 0
    forEachChild(clause) { c ->
      when (c.elementType) {
        MysqlTypes.MYSQL_SUBPARTITION -> level = 1
        MysqlTypes.MYSQL_LINEAR, MysqlTypes.SQL92_RANGE, MysqlTypes.MYSQL_LIST, MysqlTypes.MYSQL_HASH, MysqlTypes.MYSQL_KEY, MysqlTypes.MYSQL_COLUMNS -> {
          // Method words are joined later, so "LINEAR KEY" and "RANGE COLUMNS" keep both words in
          // upper case.
          methods[level].add(c.text.uppercase())
          // Each method word overwrites the expression with the first parenthesised text after it.
          // For "RANGE COLUMNS (a)", RANGE and COLUMNS both yield "a".
          if (level == 0) obj.partitionExpression = inParentheses(c) else obj.subpartitionExpression = inParentheses(c)
        }
        MysqlTypes.MYSQL_PARTITION_DEFINITION -> {
          // Positions count from 1 in definition order. A definition without an identifier is
          // skipped and takes no position.
          val partition = obj.partitions.renewAt((obj.partitions.size() + 1).toShort(), partitionName(c) ?: return@forEachChild)
          val values = findChild(c, MysqlTypes.MYSQL_VALUES)
          // MAXVALUE anywhere in the definition wins. Otherwise the text after VALUES is used, so
          // "VALUES LESS THAN (2025)" gives "2025". A definition without VALUES gets null.
          partition.value = if (findChild(c, MysqlTypes.MYSQL_MAXVALUE) != null) "MAXVALUE" else values?.let(::inParentheses)
          forEachChild(c) { s ->
            if (s.elementType == MysqlTypes.MYSQL_PARTITION_DEFINITION) {
              // Subpartitions are partition definitions nested in the partition, numbered from 1
              // within each partition.
              partition.subpartitions.renewAt((partition.subpartitions.size() + 1).toShort(), partitionName(s) ?: return@forEachChild)
            }
          }
        }
      }
    }
    // With no method word at a level, that method is null rather than an empty string.
    obj.partitionMethod = methods[0].joinToString(" ").ifEmpty { null }
    obj.subpartitionMethod = methods[1].joinToString(" ").ifEmpty { null }
  }

  private fun partitionName(definition: PsiElement): String? = (findChild(definition, SqlCompositeElementTypes.SQL_IDENTIFIER) as? SqlIdentifier)?.name

  // the text inside the parentheses that open after the element, among its siblings
  private fun inParentheses(after: PsiElement): String? {
    // Searches forward among the element's siblings, so only parentheses at the same tree level
    // count; null when either parenthesis is missing.
    val open = after.siblings().firstOrNull { it.elementType == MysqlTypes.SQL92_LEFT_PAREN } ?: return null
    val close = open.siblings().firstOrNull { it.elementType == MysqlTypes.SQL92_RIGHT_PAREN } ?: return null
    // Both offsets are relative to the shared parent, so the substring is the text strictly
    // between the parentheses, trimmed.
    return open.parent.text.substring(open.startOffsetInParent + 1, close.startOffsetInParent).trim()
  }

  private fun buildEvent(obj: MysqlBaseEvent, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    val inferred = when (source) {
      is MysqlBaseEvent -> source
      is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? MysqlBaseEvent
      else -> null
    } ?: (obj.metaObject.newDataObject() as MysqlBaseEvent).also { built ->
      if (source is SqlCreateStatement) {
        forEachChild(source) { clause ->
          if (clause.elementType == SqlCompositeElementTypes.SQL_CLAUSE) {
            when (clause.firstChild?.elementType) {
              MysqlTypes.MYSQL_DEFINER -> built.definer = getUserSpec(findChild(clause, SqlCompositeElementTypes.SQL_USER_REFERENCE))
              MysqlTypes.MYSQL_ENABLE -> built.status = MysqlEventStatus.ENABLED
              // DISABLE ON SLAVE gives SLAVESIDE_DISABLED; a plain DISABLE gives DISABLED.
              MysqlTypes.MYSQL_DISABLE -> built.status = when (findChild(clause, MysqlTypes.MYSQL_SLAVE)) {
                null -> MysqlEventStatus.DISABLED
                else -> MysqlEventStatus.SLAVESIDE_DISABLED
              }
              MysqlTypes.MYSQL_ON -> {
                // ON COMPLETION [NOT] PRESERVE ends with PRESERVE, and preserve is true only
                // without NOT.
                if (clause.lastChild?.elementType == MysqlTypes.MYSQL_PRESERVE) {
                  built.isPreserve = findChild(clause, MysqlTypes.MYSQL_NOT) == null
                }
                else {
                  // Any other ON clause is read as ON SCHEDULE, and its nested clause holds the AT
                  // or EVERY schedule.
                  getSchedule(findChild(clause, SqlCompositeElementTypes.SQL_CLAUSE)) { s, e, i ->
                    built.starts = s
                    built.ends = e
                    built.interval = i
                  }
                }
              }
            }
          }
        }
      }
    }

    // Every property is copied, so properties not parsed from the source take the new data
    // object's defaults.
    obj.definer = inferred.definer
    obj.interval = inferred.interval
    obj.starts = inferred.starts
    obj.ends = inferred.ends
    obj.isPreserve = inferred.isPreserve
    obj.status = inferred.status
    obj.assignSources(context) {
      // Only the body statement nested inside a CREATE statement becomes the source. For any other
      // source kind, the lambda finds nothing.
      findChild(source as? SqlCreateStatement) { it is SqlStatement }?.text?.asComposite()
    }
  }

  // reports (starts, ends, interval) of an AT or EVERY schedule clause
  private inline fun getSchedule(schedule: PsiElement?, res: (String?, String?, String?) -> Unit) {
    // AT sets only the start time. EVERY also reads the STARTS and ENDS times and the interval
    // text, which is "???" when no interval literal is found. Any other clause clears all three.
    when (schedule?.firstChild?.elementType) {
      MysqlTypes.MYSQL_AT -> res(
        (findChild(schedule) { n -> n is SqlExpression } as? SqlExpression)?.let(::timeOf),
        null,
        null
      )
      MysqlTypes.MYSQL_EVERY -> {
        val iv = findChild(schedule) { n -> n is SqlIntervalLiteralExpression } as? SqlIntervalLiteralExpression
        getStartsEnds(schedule) { s, e ->
          res(
            (findChild(s) { n -> n is SqlExpression } as? SqlExpression)?.let(::timeOf),
            (findChild(e) { n -> n is SqlExpression } as? SqlExpression)?.let(::timeOf),
            iv?.text ?: "???"
          )
        }
      }
      else -> res(null, null, null)
    }
  }

  // a schedule's time as the model keeps it (the script quotes it): a string's value, another expression's text
  private fun timeOf(e: SqlExpression): String = (e as? SqlStringLiteralExpression)?.value ?: e.text

  /**
   * Gives the STARTS and ENDS sub-clauses of a schedule; either is null when absent, and a
   * repeated one keeps the last.
   */
  private inline fun getStartsEnds(schedule: PsiElement?, res: (PsiElement?, PsiElement?) -> Unit) {
    var s: PsiElement? = null
    var e: PsiElement? = null
    forEachChild(schedule) { t ->
      if (t.elementType != SqlCompositeElementTypes.SQL_CLAUSE) return@forEachChild
      when (t.firstChild?.elementType) {
        MysqlTypes.MYSQL_STARTS -> s = t
        MysqlTypes.MYSQL_ENDS -> e = t
      }
    }
    res(s, e)
  }

  private fun findDate(clause: PsiElement?): Date? =
    findChild(clause) { it is SqlExpression }?.let { evaluateDate(it as SqlExpression) }

  private fun evaluateDate(expr: SqlExpression): Date? = null

  // "user@host" when the reference has both parts, otherwise the plain name
  private fun getUserSpec(ref: PsiElement?): String? {
    // A null or non-reference element gives null.
    if (ref !is SqlReferenceExpression) return null
    val f = ref.firstChild
    val l = ref.lastChild
    return when {
      // For a reference like `root`@`localhost` whose first and last children are both references,
      // this gives root@localhost.
      f is SqlReferenceExpression && l is SqlReferenceExpression -> f.name + "@" + l.name
      else -> ref.name
    }
  }

  private fun buildColumn(obj: MysqlBaseTableColumn, source: DasObject, context: SqlObjectBuilder.Context) {
    // In an introspector context the shared element build is skipped and ON UPDATE is not parsed,
    // so those values stay as introspection set them.
    if (!context.isIntrospector) buildBasicElement(obj, source, context)
    val inferred = when (source) {
      is MysqlBaseTableColumn -> source
      is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? MysqlBaseTableColumn
      else -> null
    }

    if (inferred != null) {
      obj.columnKind = inferred.columnKind
      obj.sequenceIdentity = inferred.sequenceIdentity
      obj.onUpdate = inferred.onUpdate_2
    }
    else {
      var kind = ColumnKind.NORMAL
      var expression: String? = null
      var inc = false
      var update: String? = null
      if (source is SqlColumnDefinition) {
        forEachChild(source) {
          when (it.elementType) {
            SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE -> {
              // The kind comes from the first sibling after the generated clause whose type is in
              // computedTypeTokens. With no such sibling it is VIRTUAL; any other found token
              // means STORED.
              kind = when (it.siblings().firstOrNull { n -> n.elementType in computedTypeTokens }?.elementType ?: MysqlTokens.MYSQL_VIRTUAL) {
                MysqlTokens.MYSQL_VIRTUAL -> ColumnKind.GENERATED_VIRTUAL
                else -> ColumnKind.GENERATED_STORED
              }
              // The generated expression's text is stored below as the column's default
              // expression.
              expression = findChild(it) { n -> n is SqlExpression }.let { e -> (e as? SqlExpression)?.text }
            }
            SqlCompositeElementTypes.SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE -> {
              inc = true
            }
            SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE -> if (!context.isIntrospector) {
              // The expression in a settings clause is taken as the ON UPDATE value; the last such
              // clause wins.
              update = findChild(it) { n -> n is SqlExpression }.let { e -> (e as? SqlExpression)?.text }
            }
          }
        }
      }

      obj.columnKind = kind
      // A generated expression replaces any default already set on the column.
      if (expression != null) obj.defaultExpression = expression
      // DEFAULT NULL is no default, as live introspection reads it
      else if ("NULL".equals(obj.defaultExpression, true)) obj.defaultExpression = null
      if (!context.isIntrospector) obj.onUpdate = update
      // An identity clause gives an UNKNOWN sequence identity; without one, any earlier identity
      // is cleared to null.
      obj.sequenceIdentity = when {
        inc -> SequenceIdentity.UNKNOWN
        else -> null
      }
    }
  }
}
