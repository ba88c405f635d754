/*
 * Fills the SQLite-specific properties of model elements (tables, columns, virtual tables,
 * triggers, checks, keys, indexes) from a source object. The source may be a model object of the
 * same kind, a stubbed PSI element whose green stub carries such an object, or a raw SQL PSI tree.
 * Most builders first run the shared base filling unless the context is an introspector. They then
 * copy properties from the model object when one is found, and otherwise walk the PSI children to
 * parse them. Small helpers skip whitespace and comments, map keyword tokens to enums, and match
 * names case-insensitively against existing model families.
 */
package com.intellij.database.dialects.sqlite

import com.intellij.database.dialects.base.SqlObjectBuilderImpl
import com.intellij.database.dialects.sqlite.model.SqliteCheck
import com.intellij.database.dialects.sqlite.model.SqliteIndex
import com.intellij.database.dialects.sqlite.model.SqliteKey
import com.intellij.database.dialects.sqlite.model.SqliteRoot
import com.intellij.database.dialects.sqlite.model.SqliteTable
import com.intellij.database.dialects.sqlite.model.SqliteTableColumn
import com.intellij.database.dialects.sqlite.model.SqliteTrigger
import com.intellij.database.dialects.sqlite.model.SqliteVirtualTable
import com.intellij.database.dialects.sqlite.model.properties.SqliteGeneratedColumnKind
import com.intellij.database.dialects.sqlite.model.properties.SqliteOnConflictAlgorithm
import com.intellij.database.model.DasObject
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiObject
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.basic.BasicDataObject
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModCheck
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModIndex
import com.intellij.database.model.basic.BasicModKey
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.basic.BasicModTrigger
import com.intellij.database.model.basic.BasicModView
import com.intellij.database.model.families.Family
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.script.CompositeText
import com.intellij.database.util.ObjectPath
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiComment
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.impl.source.tree.LeafPsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.elementType
import com.intellij.sql.dialects.sqlite.SqliteTypes
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlConstraintDefinition
import com.intellij.sql.psi.SqlCreateIndexStatement
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlCreateTableStatement
import com.intellij.sql.psi.SqlCreateTriggerStatement
import com.intellij.sql.psi.SqlCreateViewStatement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlReferenceList
import com.intellij.sql.psi.SqlTableColumnsList
import com.intellij.sql.psi.SqlTableKeyDefinition
import com.intellij.sql.psi.SqlWhenClause
import com.intellij.sql.psi.SqlWhereClause
import com.intellij.sql.psi.impl.SqlConditionDefinition
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.psi.stubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.SqlStubbedElement

class SqliteObjectBuilder : SqlObjectBuilderImpl() {
  override fun build(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    // Only these four model types are routed here directly; checks, keys, indexes, views and the
    // rest go through the base class, which calls back into the overrides below.
    when (obj) {
      is SqliteTable -> buildTable(obj, source, context)
      is SqliteTableColumn -> buildColumn(obj, source, context)
      is SqliteVirtualTable -> buildVirtualTable(obj, source, context)
      is SqliteTrigger -> buildTrigger(obj, source, context)
      else -> super.build(obj, source, context)
    }
  }

  override fun getCompactDefinition(path: ObjectPath, text: CompositeText, def: PsiObject?): TextRange? {
    return when (path.kind) {
      // For views and triggers the compact definition is narrowed to the query or body range
      // instead of the base class result.
      ObjectKind.VIEW -> getViewQueryRange(def)
      ObjectKind.TRIGGER -> getTriggerBodyRange(def)
      else -> super.getCompactDefinition(path, text, def)
    }
  }

  private fun buildTable(obj: SqliteTable, source: DasObject, context: SqlObjectBuilder.Context) {
    if (!context.isIntrospector) {
      buildBasicElement(obj, source, context)
    }

    // The same three-way lookup recurs in every builder: use the source if it already is the model
    // type, else the model element held by its green stub, else null, which means the PSI tree
    // must be parsed.
    val table = when (source) {
      is SqliteTable -> source
      is SqlStubbedElement -> source.greenStub?.let { it as? SqlDefinitionStub<*> }?.element as? SqliteTable
      else -> null
    }

    // Without a model object, the flag is true only when a create-table statement has a direct
    // without-rowid clause child; any other source yields false.
    val withoutRowId = table?.isWithoutRowId ?: (findChild(source as? SqlCreateTableStatement, SqliteTypes.SQLITE_WITHOUT_ROWID_CLAUSE) != null)

    obj.isWithoutRowId = withoutRowId
  }

  override fun buildViewSource(obj: BasicModView, source: DasObject, context: SqlObjectBuilder.Context) {
    // The stored view source is the text of the whole create statement, not just its query.
    assignSources(obj, context) { (source as? SqlCreateViewStatement)?.wholeStatement()?.asComposite() }
  }

  override fun buildCheck(obj: BasicModCheck, source: DasObject, context: SqlObjectBuilder.Context) {
    // Only SqliteCheck carries an on-conflict value, so other check types get the base handling
    // alone.
    if (obj !is SqliteCheck) {
      super.buildCheck(obj, source, context)
      return
    }

    buildCheckFromConstraintDefinition(obj, source, context)
  }

  private fun buildCheckFromConstraintDefinition(obj: SqliteCheck, source: DasObject, context: SqlObjectBuilder.Context) {
    if (!context.isIntrospector) {
      super.buildCheck(obj, source, context)
    }

    val sqliteCheck = when (source) {
      is SqliteCheck -> source
      is SqlStubbedElement -> source.greenStub?.let { it as? SqlDefinitionStub<*> }?.element as? SqliteCheck
      else -> null
    }

    // A found model object wins even when its onConflict is null; otherwise the conflict clause is
    // read from the condition definition.
    obj.onConflict = if (sqliteCheck != null) sqliteCheck.onConflict else getConflictResolution(source as? SqlConditionDefinition)
  }

  private fun buildColumn(obj: SqliteTableColumn, source: DasObject, context: SqlObjectBuilder.Context) {
    if (!context.isIntrospector) {
      buildTyped(obj, source, context)
    }

    val sqliteColumn = when (source) {
      is SqliteTableColumn -> source
      is SqlStubbedElement -> source.greenStub?.let { it as? SqlDefinitionStub<*> }?.element as? SqliteTableColumn
      else -> null
    }
    if (sqliteColumn != null) {
      obj.collation = sqliteColumn.collation
      obj.sequenceIdentity = sqliteColumn.sequenceIdentity
      obj.generatedKind = sqliteColumn.generatedKind
      // For generated columns the default expression holds the generation expression, so it is
      // copied only when the kind is not NONE.
      if (sqliteColumn.generatedKind != SqliteGeneratedColumnKind.NONE) {
        obj.defaultExpression = sqliteColumn.defaultExpression
      }
    }
    else {
      // Walks the direct children of the column definition; leaf tokens are skipped, so only
      // composite constraint and clause nodes are examined, and a later node of the same kind
      // overwrites an earlier one.
      var colStr: String? = null
      var c = (source as? SqlColumnDefinition)?.firstChild
      while (c != null) {
        if (c is LeafPsiElement) {
          c = c.nextSibling
          continue
        }
        val elementType = c!!.elementType
        if (elementType === SqlCompositeElementTypes.SQL_COLLATE_CONSTRAINT_DEFINITION) {
          // The collation name is the raw text of the collate constraint's expression parameter.
          colStr = (c as? SqlConstraintDefinition)?.getConstraintParameter(SqlConstraintDefinition.EXPRESSION)?.text
        }
        else if (elementType === SqlCompositeElementTypes.SQL_NULLABLE_CONSTRAINT_DEFINITION) {
          // The conflict clause attached to the nullability constraint becomes the null-conflict
          // behaviour.
          obj.onNullConflict = getConflictResolution(c)
        }
        else if (elementType === SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE) {
          // A generated clause is STORED only if it contains the stored keyword; otherwise it is
          // VIRTUAL, and its first expression's text becomes the default expression.
          val isStored = SqlImplUtil.getChildOfType(c!!, SqliteTypes.SQLITE_STORED) != null
          obj.generatedKind = if (isStored) SqliteGeneratedColumnKind.STORED else SqliteGeneratedColumnKind.VIRTUAL
          obj.defaultExpression = PsiTreeUtil.getChildOfType(c!!, SqlExpression::class.java)?.text
        }
        c = c.nextSibling
      }

      // BINARY is SQLite's default collation, so it is compared case-insensitively and stored as
      // no collation.
      if (StringUtil.equalsIgnoreCase(colStr, "binary")) colStr = null
      // Data objects skip the lookup; for the rest fixName swaps in the spelling of a matching
      // root collation, for example "nocase" becomes "NOCASE" if the root lists it, while unknown
      // names stay as written.
      if (obj !is BasicDataObject) {
        // resolve the collation name against the known collations of the root
        colStr = (obj.model as BasicModModel?)?.let { fixName(colStr, (it.root as SqliteRoot).collations) } ?: colStr
      }
      obj.collation = colStr
      // Identity is only ever UNKNOWN or null here, since the PSI gives no sequence details.
      obj.sequenceIdentity = if (source !is SqlColumnDefinition || !isIdentity(source)) null else SequenceIdentity.UNKNOWN
    }
  }

  private fun isIdentity(obj: SqlColumnDefinition): Boolean {
    // A column is an identity if its own definition has the identity clause, or if a table-level
    // key marks it as one.
    if (findChild(obj, SqlCompositeElementTypes.SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE) != null) return true

    // Scans the column's siblings for the first key definition only, then that key's children for
    // the first reference list; later key definitions are never checked.
    var tmp: PsiElement? = obj.parent?.firstChild
    while (tmp != null && tmp !is SqlTableKeyDefinition) tmp = tmp.nextSibling
    tmp = tmp?.firstChild
    while (tmp != null && tmp !is SqlReferenceList) tmp = tmp.nextSibling

    val refList = (tmp as? SqlReferenceList)?.referenceList
    // Only single-column keys count; in a key naming exactly one column followed by the identity
    // clause, the column matches if names agree ignoring case, so key "id" matches column "ID".
    if (refList != null && refList.size == 1) {
      if (findSibling(refList[0], SqlCompositeElementTypes.SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE) != null) {
        return StringUtil.notNullize(extractName(refList[0])).equals(obj.name, true)
      }
    }

    return false
  }

  private fun buildVirtualTable(obj: SqliteVirtualTable, source: DasObject, context: SqlObjectBuilder.Context) {
    if (!context.isIntrospector) {
      buildNamedElement(obj, source, context)
    }

    val vt = when (source) {
      is SqliteVirtualTable -> source
      is SqlStubbedElement -> source.greenStub?.let { it as? SqlDefinitionStub<*> }?.element as? SqliteVirtualTable
      else -> null
    }
    // With a model object the arguments and module reference are copied; otherwise they are parsed
    // from the create statement.
    if (vt != null) {
      obj.setArguments(vt.getArguments_2())
      obj.moduleRef = vt.moduleRef
    }
    else {
      // The first SqlClause child is taken as the module clause and the first reference expression
      // inside it as the module name.
      var c: PsiElement? = (source as? SqlCreateStatement)?.firstChild
      while (c != null && c !is SqlClause) c = c.nextSibling
      val moduleClause = c as? SqlClause

      c = moduleClause?.firstChild
      while (c != null && c !is SqlReferenceExpression) c = c.nextSibling

      val moduleRef = c as? SqlReferenceExpression
      // Each nested clause's text becomes one argument, in source order; with no module clause the
      // arguments are empty and the module name reference is built from null.
      obj.setArguments(PsiTreeUtil.getChildrenOfType(moduleClause, SqlClause::class.java)?.map { it.text } ?: emptyList())
      obj.moduleRef = BasicNameReference.create(moduleRef?.name)
    }
  }

  override fun buildKey(obj: BasicModKey, source: DasObject, context: SqlObjectBuilder.Context) {
    // Only a table-level key definition with an SQLite key object goes through the SQLite path;
    // all other combinations use the base behaviour.
    if (source is SqlTableKeyDefinition && obj is SqliteKey) {
      buildKeyFromTableKeyDefinition(obj, source, context)
      return
    }

    super.buildKey(obj, source, context)
  }

  private fun buildKeyFromTableKeyDefinition(obj: SqliteKey, source: SqlTableKeyDefinition, context: SqlObjectBuilder.Context) {
    if (!context.isIntrospector) {
      buildBasicElement(obj, source, context)
    }

    // Stub building skips reading isPrimary from the PSI definition.
    if (!context.isStubBuilder) {
      obj.isPrimary = source.isPrimary
    }

    val sqliteKey = when (source) {
      is SqliteKey -> source
      is SqlStubbedElement -> source.greenStub?.let { it as? SqlDefinitionStub<*> }?.element as? SqliteKey
      else -> null
    }
    // As with checks, a found model object's onConflict is taken even when null, else the
    // definition's conflict clause is parsed.
    obj.onConflict = if (sqliteKey != null) sqliteKey.onConflict else getConflictResolution(source)
  }

  override fun buildTrigger(obj: BasicModTrigger, source: DasObject, context: SqlObjectBuilder.Context) {
    if (obj !is SqliteTrigger) {
      super.buildTrigger(obj, source, context)
      return
    }

    if (!context.isIntrospector) {
      buildBasicElement(obj, source, context)
    }

    val sqliteTrigger = when (source) {
      is SqliteTrigger -> source
      is SqlStubbedElement -> source.greenStub?.let { it as? SqlDefinitionStub<*> }?.element as? SqliteTrigger
      else -> null
    }
    if (sqliteTrigger != null) {
      obj.colNames = sqliteTrigger.colNames
      obj.events = sqliteTrigger.events
      obj.turn = sqliteTrigger.turn
      obj.condition = sqliteTrigger.condition
    }
    else {
      var t: TrigTurn? = null
      var e: TrigEvent? = null
      var c: List<String>? = null

      // Parsing starts after the trigger name, skipping whitespace and comments, and expects the
      // first clause to begin with either an event keyword or a turn keyword.
      var c1 = skipUnsignificant((source as? SqlCreateTriggerStatement)?.nameElement?.nextSibling)
      if (c1 is SqlClause) {
        c1 = skipUnsignificant(c1!!.firstChild)
        if (c1 != null) {
          val type = c1!!.node.elementType
          // If the clause opens with INSERT, DELETE or UPDATE, there is no turn keyword and that
          // same clause supplies the column references.
          e = getEvent(type)
          if (e == null) {
            t = getTurn(type)
            // Otherwise the first token is treated as a turn, and the next significant sibling of
            // its clause must be another clause whose first token is the event; for example, a
            // clause starting AFTER followed by one starting UPDATE with references a and b gives
            // AFTER_ROW, UPDATE and [a, b].
            c1 = skipUnsignificant(c1!!.parent.nextSibling)
            if (c1 is SqlClause) {
              c1 = skipUnsignificant(c1!!.firstChild)
              if (c1 != null) {
                e = getEvent(c1!!.node.elementType)
                c = getColumns(c1!!.parent)
              }
            }
          }
          else {
            c = getColumns(c1!!.parent)
          }
        }
      }

      // A missing or unrecognised turn keyword defaults to BEFORE_ROW.
      t = t ?: TrigTurn.BEFORE_ROW
      // The condition is the text of the WHEN clause's expression, or null if there is no WHEN
      // clause.
      val whenClause = PsiTreeUtil.getChildOfType(source as? SqlCreateTriggerStatement, SqlWhenClause::class.java)
      val sqlExpression = whenClause?.expression

      obj.condition = sqlExpression?.text
      obj.turn = t
      obj.colNames = c ?: emptyList()
      // At most one event is recorded from the PSI, and none if the event keyword was not found.
      obj.events = if (e == null) emptySet() else setOf(e)
    }

    // In both branches the source text is the whole create-trigger statement; non-statement
    // sources give null.
    assignSources(obj, context) { (source as? SqlCreateTriggerStatement)?.text?.asComposite() }
  }

  override fun buildIndex(obj: BasicModIndex, source: DasObject, context: SqlObjectBuilder.Context) {
    if (obj !is SqliteIndex) {
      super.buildIndex(obj, source, context)
      return
    }

    if (!context.isIntrospector) {
      buildNamedElement(obj, source, context)
    }

    val sqliteIndex = when (source) {
      is SqliteIndex -> source
      is SqlStubbedElement -> source.greenStub?.let { it as? SqlDefinitionStub<*> }?.element as? SqliteIndex
      else -> null
    }
    if (sqliteIndex != null) {
      obj.condition = sqliteIndex.condition
    }
    else {
      // Without a model object the condition is the partial-index WHERE expression text, or null
      // when there is no WHERE clause.
      val expr = PsiTreeUtil.getChildOfType(PsiTreeUtil.getChildOfType(source as? SqlCreateIndexStatement, SqlWhereClause::class.java), SqlExpression::class.java)
      obj.condition = expr?.text
    }

    // Stub building stops here, so column names and sort directions are only filled outside it.
    if (context.isStubBuilder) {
      return
    }

    // The indexed columns list is reached through the parent of the target table reference, which
    // must be a table columns list.
    val refList = ((source as? SqlCreateIndexStatement)?.targetReference?.parent as? SqlTableColumnsList)?.columnsReferenceList
    val expressions = PsiTreeUtil.getChildrenOfType(refList, SqlExpression::class.java)
    if (expressions != null) {
      val newNames = ArrayList<String>(expressions.size)
      val newRev: MutableSet<String> = LinkedHashSet()
      for (expr in expressions) {
        var curRev = false
        // A plain reference is renamed to the table column's spelling when the table and a
        // case-insensitive match exist, and its DESC marker is read; any other expression is kept
        // as text and is never marked reversed.
        if (expr is SqlReferenceExpression) {
          newNames.add(
            obj.table?.let { t -> t.columns?.let { fixName(expr.name, it) } ?: expr.name } ?: expr.name)
          curRev = isDesc(expr)
        }
        else {
          newNames.add(expr.text)
        }
        // The reversed set holds the stored names of descending entries, so "(a DESC, b)" gives
        // names [a, b] and reversed {a}; duplicate names collapse in the set.
        if (curRev) {
          newRev.add(newNames[newNames.size - 1])
        }
      }
      obj.colNames = newNames
      obj.reverseColNames = newRev
    }
  }

  private fun isDesc(expr: SqlReferenceExpression): Boolean {
    // Looks only at the siblings after the reference, up to the next expression; the first ASC or
    // DESC token decides, and none means ascending.
    var tmp = expr.nextSibling

    while (tmp != null && tmp !is SqlExpression) {
      val type = tmp.elementType
      if (type === SqliteTypes.SQLITE_ASC) {
        return false
      }
      else if (type === SqliteTypes.SQLITE_DESC) {
        return true
      }
      tmp = tmp.nextSibling
    }

    return false
  }

  /**
   * Returns the name as spelled by a case-insensitive match in the family, otherwise the given
   * name unchanged; null stays null.
   */
  private fun fixName(name: String?, src: Family<out BasicElement>): String? {
    val o = findObject(name, src)
    return o?.name ?: name
  }

  private fun findObject(name: String?, src: Family<out BasicElement>): BasicElement? {
    if (name == null) return null
    // The first case-insensitive match in iteration order wins.
    for (o in src) if (StringUtil.equalsIgnoreCase(name, o.name)) return o
    return null
  }

  private fun getColumns(el: PsiElement?): List<String>? {
    // Takes only direct reference children; PsiTreeUtil returns null when there are none, which
    // the trigger builder turns into an empty list.
    return PsiTreeUtil.getChildrenOfType(el, SqlReferenceExpression::class.java)?.map { it.name }
  }

  private fun getEvent(type: IElementType?): TrigEvent? {
    return when (type) {
      SqliteTypes.SQLITE_INSERT -> TrigEvent.INSERT
      SqliteTypes.SQLITE_DELETE -> TrigEvent.DELETE
      SqliteTypes.SQLITE_UPDATE -> TrigEvent.UPDATE
      else -> null
    }
  }

  private fun getTurn(type: IElementType?): TrigTurn? {
    return when (type) {
      SqliteTypes.SQLITE_BEFORE -> TrigTurn.BEFORE_ROW
      SqliteTypes.SQLITE_AFTER -> TrigTurn.AFTER_ROW
      SqliteTypes.SQLITE_INSTEAD -> TrigTurn.INSTEAD_OF
      else -> null
    }
  }

  private fun skipUnsignificant(el: PsiElement?): PsiElement? {
    var c = el

    // May return null when the chain ends in whitespace or comments only.
    while (c is PsiWhiteSpace || c is PsiComment) {
      c = c.nextSibling
    }
    return c
  }

  private fun getConflictResolution(def: PsiElement?): SqliteOnConflictAlgorithm? {
    val onConflict = findChild(def, SqliteTypes.SQLITE_CONFLICT_CLAUSE)
    if (onConflict != null) {
      // The last leaf of the conflict clause is the algorithm keyword, matched case-insensitively
      // against the enum values, so "ON CONFLICT REPLACE" gives REPLACE.
      val algo = PsiTreeUtil.getDeepestLast(onConflict).text
      val sqliteOnConflictAlgorithm = SqliteOnConflictAlgorithm.values().firstOrNull { StringUtil.equalsIgnoreCase(it.toString(), algo) }
      // ABORT is SQLite's default algorithm and is stored as null, the same as a missing clause or
      // an unknown word.
      return if (sqliteOnConflictAlgorithm === SqliteOnConflictAlgorithm.ABORT) null else sqliteOnConflictAlgorithm
    }
    return null
  }
}
