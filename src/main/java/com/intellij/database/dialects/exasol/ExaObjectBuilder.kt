/*
 * Builds Exasol model objects from parsed SQL or stub sources, and computes the text ranges shown
 * as compact definitions. `build` sends scripts, virtual schemas and routines to Exasol-specific
 * builders and passes every other element to the base builder. The script and virtual-schema
 * builders first try to read their data from an existing model object or its green stub. They walk
 * the PSI children only when neither is available. Compact definitions are the view's whole
 * statement, the routine body after IS/AS, or the script text after AS.
 */
package com.intellij.database.dialects.exasol

import com.intellij.database.dialects.base.SqlObjectBuilderImpl
import com.intellij.database.dialects.exasol.model.ExaRoutine
import com.intellij.database.dialects.exasol.model.ExaScript
import com.intellij.database.dialects.exasol.model.ExaVirtualSchema
import com.intellij.database.dialects.exasol.model.properties.ExaScriptType
import com.intellij.database.model.DasObject
import com.intellij.database.model.NameValue
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiObject
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicModView
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.script.CompositeText
import com.intellij.database.util.ObjectPath
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiUtilCore
import com.intellij.psi.util.elementType
import com.intellij.sql.dialects.exasol.ExaTypes
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlCreateProcedureStatement
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlCreateViewStatement
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlRoutineDefinition
import com.intellij.sql.psi.SqlStatement
import com.intellij.sql.psi.SqlTokens
import com.intellij.sql.psi.impl.SqlStringLiteralExpressionImpl
import com.intellij.sql.psi.stubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.SqlStubbedElement

class ExaObjectBuilder : SqlObjectBuilderImpl() {
  /**
   * Elements that are not an Exasol script, virtual schema or routine go unchanged to the base
   * builder.
   */
  override fun build(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    when {
      obj is ExaScript -> buildScript(obj, source, context)
      obj is ExaVirtualSchema -> buildVirtualSchema(obj, source, context)
      obj is ExaRoutine -> buildExaRoutine(obj, source, context)

      else -> super.build(obj, source, context)
    }
  }

  override fun getCompactDefinition(path: ObjectPath, text: CompositeText, def: PsiObject?) = when {
    path.kind == ObjectKind.VIEW -> getViewQueryRange(def)
    path.kind == ObjectKind.ROUTINE -> getRoutineBodyRange(def)
    path.kind == ObjectKind.SCRIPT -> getExaScriptContentRange(def)
    else -> super.getCompactDefinition(path, text, def)
  }

  /**
   * The range runs from the end of the first AS child to the end of the definition. It is null
   * when no AS child is found.
   */
  private fun getExaScriptContentRange(def: PsiObject?): TextRange? {
    val afterAs = findChild(def as PsiElement?, SqlTokens.SQL_AS)
    return if (afterAs != null) TextRange.create(afterAs.textRange.endOffset, def!!.textRange.endOffset) else null
  }

  override fun buildViewSource(obj: BasicModView, source: DasObject, context: SqlObjectBuilder.Context) {
    // The source is null when the element is not a create-view statement.
    obj.assignSources(context) { (source as? SqlCreateViewStatement)?.wholeStatement()?.asComposite(CompositeText.Kind.ORIGINAL_TEXT) }
  }

  /**
   * Scans the direct children for the first IS or AS keyword, then takes the body range as the
   * first that exists: the routine body's ranges, the text after the statement, or an empty range
   * at the statement end. It then widens that range back to the body start. For example, IS ending
   * at 35 gives a body start of 36. With body ranges 40..60 the result is 36..60, and with no body
   * it is 36..statement end.
   */
  override fun getRoutineBodyRange(source: PsiObject?): TextRange? {
    if (source == null) return null
    var afterAs: PsiElement? = null
    var tmp = (source as PsiElement).firstChild
    while (tmp != null) {
      val elementType = PsiUtilCore.getElementType(tmp)
      if (elementType === SqlCommonKeywords.SQL_IS || elementType === SqlCommonKeywords.SQL_AS) {
        afterAs = tmp
        break
      }
      tmp = tmp.nextSibling
    }
    val afterAsRange = afterAs?.textRange
    // start of the body: first non-space offset after IS/AS
    val bodyStart = if (afterAsRange != null) skipSpaces(afterAsRange.endOffset, source.containingFile?.node?.chars ?: "", 1) else null
    val stmts = (source as? SqlRoutineDefinition)?.body?.unionRanges()
                ?: (source as? SqlStatement).extractSomethingAfter()
                ?: TextRange.from(source.textRange.endOffset, 0)
    // A union with the empty range at bodyStart only moves the start back, so leading text after
    // IS/AS is kept.
    return if (bodyStart == null) stmts else stmts.union(TextRange.create(bodyStart, bodyStart))
  }

  override fun buildRoutineSources(obj: BasicModSourceAware, source: DasObject, context: SqlObjectBuilder.Context) {
    obj.assignSources(context) {
      // The returned offset is relative to the statement start, and null means the routine gets no
      // source text.
      val startOffset = source.extractOraSourceStart(ExaObjectBuilderBuildRoutineSourcesClosure1x1)
      if (startOffset != null) {
        // offsets in the file's text, as the ranges are: the statement needn't start the file
        val text = (source as PsiObject).containingFile!!.text
        val start = source.getTextRange().startOffset + startOffset
        val endOffset = source.getTextRange().endOffset
        val endBodyOffset = getRoutineBodyRange(source)?.endOffset ?: start
        // The end is the larger of the statement end and the body end, so the cut never stops
        // before the body; if no body range is found, endBodyOffset equals start.
        text.substring(start, endOffset.coerceAtLeast(endBodyOffset)).asComposite()
      }
      else {
        null
      }
    }
  }

  private fun buildExaRoutine(routine: ExaRoutine, source: DasObject, context: SqlObjectBuilder.Context) {
    // In introspector contexts routines are not built here at all.
    if (context.isIntrospector) return
    buildRoutine(routine, source, context)
  }

  private fun buildVirtualSchema(schema: ExaVirtualSchema, source: DasObject, context: SqlObjectBuilder.Context) {
    // The name is built first, then the adapter reference and properties are filled from the stub
    // or, failing that, from the PSI.
    buildNamedElement(schema, source, context)
    val stubbed =  when (source) {
      is ExaVirtualSchema -> source
      is SqlStubbedElement -> {
        val stub = source.getGreenStub() as? SqlDefinitionStub
        stub?.element as? ExaVirtualSchema
      }
      else -> null
    }

    if (stubbed != null) {
      schema.setAdapterRef(stubbed.getAdapterRef())
      schema.setProperties(stubbed.getProperties())
    } else {

      var adapterRef: BasicReference? = null
      val props: MutableList<NameValue> = ArrayList()
      // If the source is not a create statement, the loop does not run and the schema gets a null
      // adapter and no properties.
      var tmp: PsiElement? = (source as? SqlCreateStatement)?.firstChild
      while (tmp != null) {
        val elementType = tmp.node.elementType
        // When several script references occur, the last one wins.
        if (elementType === SqlCompositeElementTypes.SQL_SCRIPT_REFERENCE) {
          val ref = tmp as? SqlReferenceExpression
          if (ref != null) {
            val qualifier = ref.qualifierExpression as? SqlReferenceExpression
            // The parent is the qualifier's name, which is null when unqualified. The child keeps
            // the reference's quoted flag.
            adapterRef = BasicParentReference.create(refName(qualifier), BasicNameReference.create(refName(ref), ref.isQuoted))
          }
        }
        else if (elementType === SqlCompositeElementTypes.SQL_CLAUSE) {
          // `extractProps` clears the list on every call, so only the last clause keeps its
          // properties. A later clause that does not start with WITH leaves the list empty.
          extractProps(tmp, props)
        }

        tmp = tmp.nextSibling
      }

      schema.setAdapterRef(adapterRef)
      schema.setProperties(props)
    }

  }

  /**
   * Collects one name/value pair for each nested clause after a leading WITH. For example, `WITH a
   * = 'x' b` gives ("A", value of 'x') and ("B", ""). A missing '=' or string literal gives an
   * empty value.
   */
  private fun extractProps(parent: PsiElement, props: MutableList<NameValue>) {
    props.clear()
    if (parent.firstChild?.elementType != ExaTypes.EXA_WITH) return
    var tmp = parent.firstChild
    while (tmp != null) {
      if (tmp.node.elementType === SqlCompositeElementTypes.SQL_CLAUSE) {
        val key = tmp.firstChild?.text
        if (key != null) {
          val name = StringUtil.toUpperCase(key)
          if (name != null) {
            val op = findChild(tmp, SqlTokens.SQL_OP_EQ)
            val value: String = if (op != null) findSibling(op, SqlCompositeElementTypes.SQL_STRING_LITERAL).let {
              val literalExpression = it as? SqlStringLiteralExpressionImpl
              literalExpression?.getValue() ?: ""
            } else ""
            props.add(NameValue(name, value))
          }
        }
      }
      tmp = tmp.nextSibling
    }
  }

  /**
   * Unquoted names are upper-cased (foo becomes FOO), while quoted identifiers keep their case. A
   * null reference gives null.
   */
  private fun refName(ref: SqlReferenceExpression?) = if (ref == null) null else if (ref.isQuotedIdentifier) ref.name else StringUtil.toUpperCase(ref.name)

  private fun buildScript(obj: ExaScript, source: DasObject, context: SqlObjectBuilder.Context) {
    // As with routines, introspector contexts skip script building.
    if (context.isIntrospector) return

    obj.buildBasicElement(source, context)


    // If the source is already a script model, it is used directly. Otherwise the green stub's
    // element is tried, and null means the type must be read from the PSI.
    val stubbed =  when (source) {
      is ExaScript -> source
      is SqlStubbedElement -> {
        val stub = source.getGreenStub() as? SqlDefinitionStub
        stub?.element as? ExaScript
      }
      else -> null
    }

    // The first SCRIPT, SET, SCALAR or ADAPTER token decides the type: SET or SCALAR gives UDF,
    // ADAPTER gives ADAPTER, and SCRIPT gives SCRIPTING. With no such token, or a source that is
    // not a create-procedure statement, the type stays SCRIPTING.
    val scriptType = if (stubbed == null) {

      var tmp: PsiElement? = (source as? SqlCreateProcedureStatement)?.firstChild
        var type = ExaScriptType.SCRIPTING
        while (tmp != null) {
          val elementType = tmp.elementType
          if (elementType === ExaTypes.EXA_SCRIPT || elementType === ExaTypes.EXA_SET || elementType === ExaTypes.EXA_SCALAR || elementType === ExaTypes.EXA_ADAPTER) {
            type = when (elementType) {
              ExaTypes.EXA_SET, ExaTypes.EXA_SCALAR -> ExaScriptType.UDF
              ExaTypes.EXA_ADAPTER -> ExaScriptType.ADAPTER
              else -> ExaScriptType.SCRIPTING
            }
            break
          }
          tmp = tmp.nextSibling
        }
        type
    } else stubbed.scriptType

    obj.scriptType = scriptType
    // The source is the whole statement text, and null when the element is not a create-procedure
    // statement.
    obj.assignSources(context) { (source as? SqlCreateProcedureStatement)?.text?.asComposite() }
  }
}
