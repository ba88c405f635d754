/*
 * Builds ClickHouse tables, materialized views and columns for the database model from SQL
 * definitions or existing model objects, adding to the generic SqlObjectBuilderImpl. build sends
 * each object to a type-specific method and hands anything else to the base builder. Tables and
 * views read their engine name and parameters from the ENGINE clause through parseEngineClause.
 * Columns get a generated kind from their generated clause, and typed elements unwrap a
 * Nullable(...) type to set notNull and the inner data type together. For views, the compact
 * definition points only at the view query.
 */
package com.intellij.database.dialects.clickhouse

import com.intellij.database.dialects.base.SqlObjectBuilderImpl
import com.intellij.database.dialects.clickhouse.model.CHouseMatView
import com.intellij.database.dialects.clickhouse.model.CHouseTable
import com.intellij.database.dialects.clickhouse.model.CHouseTableColumn
import com.intellij.database.model.DasObject
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiObject
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.basic.BasicModView
import com.intellij.database.model.properties.ColumnKind
import com.intellij.database.script.CompositeText
import com.intellij.database.util.ObjectPath
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.elementType
import com.intellij.sql.dialects.clickhouse.CHouseTypes
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlCreateTableStatement
import com.intellij.sql.psi.SqlCreateViewStatement
import com.intellij.sql.psi.SqlElementTypes
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlFunctionCallExpression
import com.intellij.sql.psi.SqlTokens
import com.intellij.sql.psi.SqlTypeElement
import com.intellij.sql.psi.stubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.SqlStubbedElement
import com.intellij.sql.psi.stubs.SqlStubbedTypedDefinitionImpl

internal class CHouseObjectBuilder : SqlObjectBuilderImpl() {

  override fun build(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    if (obj is CHouseMatView) buildMatView(obj, source, context)
    else if (obj is CHouseTable) buildTable(obj, source, context)
    else if (obj is CHouseTableColumn) buildTableColumn(obj, source, context)
    else super.build(obj, source, context)
  }

  override fun getCompactDefinition(path: ObjectPath, text: CompositeText, def: PsiObject?): TextRange? {
    return when (path.kind) {
      // Both view kinds reduce to the range of their query, and routines get an empty range.
      ObjectKind.VIEW, ObjectKind.MAT_VIEW -> getViewQueryRange(def)
      ObjectKind.ROUTINE -> TextRange.EMPTY_RANGE
      else -> super.getCompactDefinition(path, text, def)
    }
  }

  private fun buildTableColumn(obj: CHouseTableColumn, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)

    var columnKind: ColumnKind = ColumnKind.NORMAL
    var genValue: String? = null
    if (source is SqlColumnDefinition) {
      val genClause = findChild(source, SqlElementTypes.SQL_COLUMN_GENERATED_CLAUSE)
      if (genClause != null) {
        // A leading MATERIALIZED token marks a stored generated column, and any other generated
        // clause counts as virtual.
        columnKind = if (genClause.firstChild?.elementType == CHouseTypes.CH_MATERIALIZED)
          ColumnKind.GENERATED_STORED else ColumnKind.GENERATED_VIRTUAL

        genValue = findChild<SqlExpression>(genClause)?.text
      }
    }

    obj.columnKind = columnKind
    // The default expression is written only for generated columns, so a normal column keeps
    // whatever value was set before.
    if (columnKind != ColumnKind.NORMAL) {
      obj.defaultExpression = genValue
    }
  }

  override fun buildTypedType(obj: BasicModTypedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    val sourceElement = source as? SqlStubbedTypedDefinitionImpl<*>
    var type: SqlTypeElement? = sourceElement?.getTypeElement()

    // A missing type element counts as not null. For Nullable(String), typeName is "Nullable", so
    // notNull becomes false and the inner String child becomes the data type.
    val notNull = type == null || type.dataType.typeName != "Nullable"
    obj.notNull = notNull

    // Stub building records only notNull. If no inner type element is found, the base builder
    // resolves the type.
    if (!context.isStubBuilder) {
      if (!notNull) type = PsiTreeUtil.getChildOfType(type, SqlTypeElement::class.java)

      if (type == null) {
        super.buildTypedType(obj, source, context)
      }
      else {
        obj.dataType = type.dataType
      }
    }
  }

  /**
   * Left empty so the base not-null logic cannot overwrite the value buildTypedType already set.
   */
  override fun buildTypedNotNull(obj: BasicModTypedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    // handled in buildTypedType
  }

  private fun buildMatView(obj: CHouseMatView, source: DasObject, context: SqlObjectBuilder.Context) {
    // In an introspector context the basic element is not rebuilt here and the engine is not
    // overwritten; engine parameters are still assigned.
    if (!context.isIntrospector) {
      buildBasicElement(obj, source, context)
    }

    // An existing materialized view can supply the engine data directly, either as the source
    // itself or as the element behind the source's green stub.
    var matView: CHouseMatView? = null
    if (source is CHouseMatView) matView = source
    else if (source is SqlStubbedElement) matView = source.greenStub?.let { it as? SqlDefinitionStub<*> }?.element as? CHouseMatView

    if (matView != null) {
      obj.engine = matView.engine
      obj.engineParams = matView.engineParams
    }
    else {
      var engine: String? = null
      var engineParams: String? = null
      if (source is SqlCreateViewStatement) {
        parseEngineClause(source.findEngineClause()) { eng, params ->
          engine = eng
          engineParams = params
        }
      }
      if (!context.isIntrospector) {
        obj.engine = engine
      }

      obj.engineParams = engineParams
      buildViewSource(obj, source, context)
    }
  }

  private fun buildTable(obj: CHouseTable, source: DasObject, context: SqlObjectBuilder.Context) {
    if (!context.isIntrospector) {
      buildBasicElement(obj, source, context)
    }

    var engine: String? = null
    var engineParams: String? = null
    // For any other source, or when no ENGINE clause exists, engine and engineParams stay null.
    if (source is SqlCreateTableStatement) {
      parseEngineClause(source.findEngineClause()) { eng, params ->
        engine = eng
        engineParams = params
      }
    }
    if (!context.isIntrospector) {
      obj.engine = engine
    }
    obj.engineParams = engineParams
  }

  private fun SqlCreateStatement.findEngineClause(): PsiElement? {
    return findChild(this, SqlCompositeElementTypes.SQL_ENGINE_CLAUSE)
  }

  override fun buildViewSource(obj: BasicModView, source: DasObject, context: SqlObjectBuilder.Context) {
    assignSources(obj, context) {
      (source as? SqlCreateViewStatement)?.let { wholeStatement(it) }?.let { asComposite(it, CompositeText.Kind.DECOMPILED_TEXT) }
    }
  }

  /**
   * Calls consumer only when the clause contains a function call, so callers keep their null
   * defaults otherwise. Parameter text starts at the first non-whitespace, non-comment element
   * after the engine name and stops at a COMMENT clause or at the end of the clause.
   */
  private fun parseEngineClause(engineClause: PsiElement?, consumer: (String?, String?) -> Unit) {
    if (engineClause == null) return
    val engineCall = findChild<SqlFunctionCallExpression>(engineClause) ?: return
    val nameExpr = engineCall.nameElement
    val engineName = nameExpr?.let { extractName(it) }
    // If the call has no name element, the search starts after the whole call.
    val nextExpr = nameExpr?.nextSibling ?: engineCall.nextSibling

    val engineParamsPsi = findSibling(nextExpr) { el -> el.elementType !in SqlTokens.WS_OR_COMMENTS }
    val engineCommentPsi = findSibling(nextExpr) { el -> el.elementType == SqlCompositeElementTypes.SQL_COMMENT_CLAUSE }

    val engineParams = engineParamsPsi?.let {
      // Offsets are relative to the clause start. For a clause at offset 100 with parameters at
      // 118 and no comment clause, the substring runs from 18 to the clause length.
      val from = engineParamsPsi.textRange.startOffset - engineClause.textRange.startOffset
      val to = engineCommentPsi?.textRange?.startOffset?.let { it - engineClause.textRange.startOffset } ?: engineClause.textLength

      engineClause.text.substring(from, to)
    }

    consumer(engineName, engineParams)
  }
}
