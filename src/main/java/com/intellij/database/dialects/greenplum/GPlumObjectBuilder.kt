/*
 * Fills Greenplum model elements for external tables, partitions and local tables from a source
 * object, and hands every other element to the base builder. Each per-type builder first runs the
 * shared basic build and then picks a source of properties. It uses the source itself when it is
 * already a model element of that type, or the element behind its stub. Otherwise it walks the PSI
 * children of the definition or CREATE statement and parses clauses into a fresh data object.
 * Partitions also get an id and are registered in a partition tree stored on their local table.
 */
package com.intellij.database.dialects.greenplum

import com.intellij.database.dialects.greenplum.model.GPlumExternalTable
import com.intellij.database.dialects.greenplum.model.GPlumLocalTable
import com.intellij.database.dialects.greenplum.model.GPlumPartition
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree
import com.intellij.database.dialects.postgresgreenplumbase.PgGPlumBaseObjectBuilder
import com.intellij.database.model.DasObject
import com.intellij.database.model.PsiObject
import com.intellij.database.model.SqlObjectBuilder.Context
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.elementType
import com.intellij.sql.dialects.greenplum.GPlumElementTypes
import com.intellij.sql.dialects.greenplum.GPlumTypes
import com.intellij.sql.dialects.greenplum.psi.GPlumCreateTableStatement
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlDefinition
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlStringLiteralExpression
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.psi.stubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.SqlStubbedElement
import com.intellij.util.containers.JBIterable

class GPlumObjectBuilder : PgGPlumBaseObjectBuilder() {

  override fun getLazyCodeBlock() = GPlumElementTypes.Misc.GPLUM_LAZY_CODE_BLOCK

  /**
   * The first matching branch wins, so an object that matches more than one of these types is
   * built by the earliest one listed.
   */
  override fun build(obj: BasicModElement, source: DasObject, context: Context) {
    when (obj) {
      is GPlumExternalTable -> buildExternalTable(obj, source, context)
      is GPlumPartition -> buildPartition(obj, source, context)
      is GPlumLocalTable -> buildLocalTable(obj, source, context)
      else -> super.build(obj, source, context)
    }
  }

  private fun buildPartition(obj: GPlumPartition, source: DasObject, context: Context) {
    super.buildBasicElement(obj, source, context)
    // The elvis branch runs only when neither the source nor its stub gives a partition; the
    // fields are then parsed from the PSI into a throwaway data object and copied below.
    val src = when (source) {
      is GPlumPartition -> source
      is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? GPlumPartition
      else -> null
    } ?: (obj.metaObject.newDataObject() as GPlumPartition).apply {
      val def = source as? SqlDefinition
      // Scans the definition's direct children; for a null or non-definition source the loop body
      // never runs.
      var tmp = def?.firstChild
      while (tmp != null) {
        val first = tmp.firstChild
        if (tmp is SqlClause) {
          // A VALUES clause carries list-partition values, for example two expressions with texts
          // 1 and 2 are stored as "1, 2".
          if(first.node.elementType == GPlumTypes.GPLUM_VALUES) {
            values = joinExpressions(tmp)
          }
          else if (first is SqlClause) {
            var subclause = tmp.firstChild
            while (subclause != null) {
              when (subclause.firstChild?.node?.elementType) {
                GPlumTypes.GPLUM_START -> {
                  startValue = joinExpressions(subclause)
                  // START counts as inclusive unless EXCLUSIVE is present, while END counts as
                  // exclusive unless INCLUSIVE is present.
                  isStartInclusive = SqlImplUtil.getChildOfType(subclause, GPlumTypes.GPLUM_EXCLUSIVE) == null
                }
                GPlumTypes.GPLUM_END -> {
                  endValue = joinExpressions(subclause)
                  isEndInclusive = SqlImplUtil.getChildOfType(subclause, GPlumTypes.GPLUM_INCLUSIVE) != null
                }
                GPlumTypes.GPLUM_EVERY -> everyValue = joinExpressions(subclause)
              }
              subclause = subclause.nextSibling
            }
          }
        }
        tmp = tmp.nextSibling
      }
      isDefaultPartition = SqlImplUtil.getChildOfType(def, GPlumTypes.GPLUM_DEFAULT) != null
      // Kind and key columns are read from the clause enclosing the partition definition rather
      // than from the definition itself.
      partitionKind = findPartitionKind(def?.parent as? SqlClause)
      setColumns(findColumns(def?.parent as? SqlClause))
      name = if (source is PsiObject) getPartitionName(source) else source.name
    }

    // The name is copied only outside stub building.
    if (!context.isStubBuilder)
      obj.name = src.name

    obj.partitionKind = src.partitionKind
    obj.setColumns(src.getColumns_2())
    obj.values = src.values
    obj.startValue = src.startValue
    obj.endValue = src.endValue
    obj.everyValue = src.everyValue
    obj.isStartInclusive = src.isStartInclusive
    obj.isEndInclusive = src.isEndInclusive
    obj.isDefaultPartition = src.isDefaultPartition

    // The tree is fetched or created before the id is computed, so even a partition without an id
    // leaves its table with a tree.
    val tree = getOrCreateTree(obj.localTable)
    obj.objectId = calcPartitionId(obj)

    // Long.MIN_VALUE means the partition was not found in its table's list, so it is not attached
    // to root 0 of the tree.
    if (obj.objectId != Long.MIN_VALUE) {
      tree.addEdge(0, obj.objectId)
    }
  }

  /**
   * Builds a dotted path, cached on the object and invalidated with it. It climbs the ancestors up
   * to, but not including, the file, and takes the first PsiObject among their children. That
   * object becomes the parent prefix unless it is obj itself, so subpartition q1 under partition
   * y2020 gives "y2020.q1".
   */
  private fun getPartitionName(obj: PsiObject): String =
    CachedValuesManager.getCachedValue(obj) {
      val parent = JBIterable
        .generate(obj.parent) { (it as? BasicElement)?.parent as? PsiElement }
        .takeWhile { it !is PsiFile }
        .flatten { generateSequence(it.firstChild) { it.nextSibling }.asIterable() }
        .filter(PsiObject::class.java)
        .first()
        .takeIf { it != obj }
      val result = if (parent != null) "${getPartitionName(parent)}.${obj.name}" else obj.name
      CachedValueProvider.Result.create(result ?: obj.name, obj)
    }

  /**
   * A null clause has no RANGE child either, so it yields LIST.
   */
  private fun findPartitionKind(clause: SqlClause?) =
    when (SqlImplUtil.getChildOfType(clause, GPlumTypes.GPLUM_RANGE) != null) {
      true -> GPlumPartitionKind.RANGE
      else -> GPlumPartitionKind.LIST
    }

  /**
   * When localTable is null the new tree is returned but stored nowhere.
   */
  private fun getOrCreateTree(localTable: GPlumLocalTable?): GPlumPartitionTree =
    localTable?.partitionsTree ?: GPlumPartitionTree().apply {
      localTable?.partitionsTree = this
    }

  /**
   * Uses the resolved column's own position property and drops references that do not resolve to a
   * column definition; a null clause or no references gives an empty list.
   */
  private fun findColumns(clause: SqlClause?): List<Int> =
    PsiTreeUtil.getChildrenOfType(clause, SqlReferenceExpression::class.java)
      ?.mapNotNull { (it.resolve() as? SqlColumnDefinition)?.position?.toInt() }
    ?: emptyList()

  // 1-based index among the table's partitions, or Long.MIN_VALUE when not found
  private fun calcPartitionId(obj: GPlumPartition): Long =
    obj.localTable?.partitions?.indexOf(obj)?.takeIf { it != -1 }?.plus(1L)?.toLong() ?: Long.MIN_VALUE

  /**
   * Joins the texts of direct expression children with the default ", " separator; no expressions
   * give an empty string.
   */
  private fun joinExpressions(e: PsiElement): String =
    PsiTreeUtil.getChildrenOfTypeAsList(e, SqlExpression::class.java).joinToString(transform = {it.text})

  /**
   * Only distribution keys are set here, beyond what the basic build fills in.
   */
  private fun buildLocalTable(obj: GPlumLocalTable, source: DasObject, context: Context) {
    super.buildBasicElement(obj, source, context)
    val src = when (source) {
      is GPlumLocalTable -> source
      is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? GPlumLocalTable
      else -> null
    }
    // With no model source, the keys are parsed from the statement; if several DISTRIBUTED clauses
    // appear, the last one wins because result is overwritten on each.
    obj.distributionKeys = when(src){
      null -> {
        var result = emptyList<Int>()

        if (source is GPlumCreateTableStatement) {
          var tmp = source.firstChild

          while (tmp != null) {
            if (tmp is SqlClause && tmp.firstChild?.elementType == GPlumTypes.GPLUM_DISTRIBUTED) {
              result = findDistributedKeys(tmp)
            }

            tmp = tmp.nextSibling
          }
        }

        result
      }
      else -> src.distributionKeys
    }
  }

  private fun buildExternalTable(obj: GPlumExternalTable, source: DasObject, context: Context) {
    super.buildBasicElement(obj, source, context)
    val src = when (source) {
      is GPlumExternalTable -> source
      is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub)?.element as? GPlumExternalTable
      else -> null
    } ?: (obj.metaObject.newDataObject() as GPlumExternalTable).apply {
      if (source is GPlumCreateTableStatement) {
        var tmp = source.firstChild

        while (tmp != null) {
          // WRITABLE is a plain token among the statement's children, not a clause.
          if (tmp.elementType == GPlumTypes.GPLUM_WRITABLE)
            isWritable = true

          if (tmp.elementType == GPlumTypes.GPLUM_EXTERNAL_TABLE_ERROR_HANDLING) {
            findNumber(tmp)?.let {
              rejectLimit = it.toInt()
            }
          }

          // Dispatches on the clause's leading keyword; clauses with other leading tokens are
          // ignored.
          if (tmp is SqlClause && tmp.firstChild != null) {
            val first = tmp.firstChild!!
            when {
              first.elementType == GPlumTypes.GPLUM_LOCATION -> {
                locations = findStrings(tmp)
                execLocation = findExecLocation(tmp)
              }
              first.elementType == GPlumTypes.GPLUM_EXECUTE -> {
                command = findString(first)
                execLocation = findExecLocation(tmp)
              }
              first.elementType == GPlumTypes.GPLUM_FORMAT -> {
                // The format name is matched case-insensitively against the enum, and unknown
                // names fall back to TEXT; options are read only when a format string was found.
                findString(first)?.let {
                  format = GPlumExternalTableFormat.values().firstOrNull { f ->
                    f.getName() == StringUtil.toLowerCase(it)
                  } ?: GPlumExternalTableFormat.TEXT
                  formatOptions = findFormatOptions(tmp)
                }
              }
              first.elementType == GPlumTypes.GPLUM_ENCODING -> {
                encoding = findString(first)
                // A string encoding takes precedence, and the numeric form is tried only when no
                // string is found.
                if (encoding == null) {
                  encoding = findNumber(tmp)?.toString()
                }
              }
              // RANDOMLY sets the flag and leaves distributionKeys untouched; otherwise keys are
              // parsed as column positions.
              first.elementType == GPlumTypes.GPLUM_DISTRIBUTED ->
                if (SqlImplUtil.getChildOfType(tmp, GPlumTypes.GPLUM_RANDOMLY) != null) {
                  isDistributedRandomly = true
                }
                else {
                  distributionKeys = findDistributedKeys(tmp)
                }
            }
          }
          tmp = tmp.nextSibling
        }
      }
    }

    // Every parsed or copied property is written onto the target, so an unparsed field takes the
    // data object's default value.
    obj.isWritable = src.isWritable
    obj.locations = src.locations
    obj.command = src.command
    obj.execLocation = src.execLocation
    obj.format = src.format
    obj.formatOptions = src.formatOptions
    obj.encoding = src.encoding
    obj.rejectLimit = src.rejectLimit
    obj.distributionKeys = src.distributionKeys
    obj.isDistributedRandomly = src.isDistributedRandomly
  }

  /**
   * Positions come from calcPosition, not the column's position property; for columns (a, b, c)
   * with DISTRIBUTED BY (c) this returns [3].
   */
  private fun findDistributedKeys(clause: SqlClause): List<Int> {
    val distributionKeys = ArrayList<Int>()
    clause.let {
      val distributionColumns = PsiTreeUtil.getChildrenOfTypeAsList(it, SqlReferenceExpression::class.java)

      for (refExpr in distributionColumns) {
        (refExpr.resolve() as? SqlColumnDefinition)?.let { distributionColumn ->
          calcPosition(distributionColumn)?.let { position ->
            distributionKeys.add(position)
          }
        }
      }
    }

    return distributionKeys
  }

  /**
   * Counts column definitions among the direct children of the column's SQL parent, giving a
   * 1-based position. It returns null when the parent has no column definitions or def is not
   * among them.
   */
  private fun calcPosition(def: SqlColumnDefinition): Int? {
    var pos = 1
    for (child in PsiTreeUtil.getChildrenOfType(SqlImplUtil.sqlParent(def), SqlColumnDefinition::class.java) ?: return null) {
      if (child == def) return pos
      pos += 1
    }

    return null
  }


  /**
   * Returns the texts of generic settings clauses joined with single spaces, or an empty string
   * when there are none.
   */
  private fun findFormatOptions(el: PsiElement?): String {
    val formatOptions = ArrayList<String>()
    var c = el?.firstChild
    while (c != null) {
      if (c.elementType == SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE) {
        formatOptions.add(c.text)
      }
      c = c.nextSibling
    }
    return formatOptions.joinToString(separator = " ", transform = { "$it" })
  }

  /**
   * Looks for the first child clause led by ON and encodes it as a string. For example, ON ALL
   * gives ALL_SEGMENTS, and a bare number such as ON 4 gives TOTAL_SEGS:4.
   */
  private fun findExecLocation(el: PsiElement?): String? {
    var tmp = el?.firstChild

    while (tmp != null) {
      if (tmp.firstChild?.elementType == GPlumTypes.GPLUM_ON) {
        return when {
          SqlImplUtil.getChildOfType(tmp, GPlumTypes.GPLUM_ALL) != null -> "ALL_SEGMENTS"
          SqlImplUtil.getChildOfType(tmp, GPlumTypes.GPLUM_MASTER) != null -> "MASTER_ONLY"
          // HOST gives HOST: plus the string found in the ON clause's first child, or PER_HOST
          // when none is found.
          SqlImplUtil.getChildOfType(tmp, GPlumTypes.GPLUM_HOST) != null -> findString(tmp.firstChild)?.let { "HOST:$it" } ?: "PER_HOST"
          // SEGMENT without a number yields null rather than falling through to the next case.
          SqlImplUtil.getChildOfType(tmp, GPlumTypes.GPLUM_SEGMENT) != null -> findNumber(tmp)?.let { "SEGMENT_ID:$it" }
          else -> findNumber(tmp)?.let { "TOTAL_SEGS:$it" }
        }
      }
      tmp = tmp.nextSibling
    }

    // Null means the clause has no ON part at all.
    return null
  }

  /**
   * Literals whose value is null are dropped, so the list can be shorter than the number of
   * literals.
   */
  private fun findStrings(it: SqlClause): List<String>  =
    PsiTreeUtil.getChildrenOfTypeAsList(it, SqlStringLiteralExpression::class.java).mapNotNull {
        stringLiteral -> stringLiteral.value
    }
}
