/*
 * Builds Oracle model elements from parsed SQL definitions or from other model objects, filling in
 * the Oracle-specific fields the generic builder leaves alone. build sends each element to a
 * per-kind private builder. Most of these builders first call buildBasicElement, or the generic
 * build, buildRoutine, buildTrigger or buildIndex, and then read Oracle tokens from the PSI. When
 * the source is a stubbed element whose stub element is a model object of the same kind, values
 * are copied from it instead of being re-read from the tree. Source text for triggers,
 * materialized views, routines, packages, object types and bodies is attached through
 * assignSources. getCompactDefinition and getRoutineBodyRange compute the inner text ranges of
 * definitions.
 */
package com.intellij.database.dialects.oracle

import com.intellij.database.dialects.base.SqlObjectBuilderImpl
import com.intellij.database.dialects.oracle.model.OraAliasType
import com.intellij.database.dialects.oracle.model.OraCluster
import com.intellij.database.dialects.oracle.model.OraClusterColumn
import com.intellij.database.dialects.oracle.model.OraCollectionTypeBase
import com.intellij.database.dialects.oracle.model.OraIndex
import com.intellij.database.dialects.oracle.model.OraMatView
import com.intellij.database.dialects.oracle.model.OraObjectType
import com.intellij.database.dialects.oracle.model.OraObjectTypeBody
import com.intellij.database.dialects.oracle.model.OraPackage
import com.intellij.database.dialects.oracle.model.OraPackageBody
import com.intellij.database.dialects.oracle.model.OraPackageCollectionType
import com.intellij.database.dialects.oracle.model.OraSequence
import com.intellij.database.dialects.oracle.model.OraSingleRoutine
import com.intellij.database.dialects.oracle.model.OraTableColumn
import com.intellij.database.dialects.oracle.model.OraTrigger
import com.intellij.database.dialects.oracle.model.properties.OraCollectionTypeKind
import com.intellij.database.model.DasCluster
import com.intellij.database.model.DasObject
import com.intellij.database.model.DasTypedObject
import com.intellij.database.model.DataType
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiObject
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.SqlObjectBuilder.Context
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicModTrigger
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.script.CompositeText
import com.intellij.database.util.DbSqlUtilCore
import com.intellij.database.util.ObjectPath
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.PsiUtilCore
import com.intellij.sql.dialects.oracle.OraDialect
import com.intellij.sql.dialects.oracle.OraElementTypes
import com.intellij.sql.dialects.oracle.OraTypes
import com.intellij.sql.dialects.oracle.psi.OraCollectionTypeElementImpl
import com.intellij.sql.dialects.oracle.psi.OraRecordTypeElementImpl
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlCreateIndexStatement
import com.intellij.sql.psi.SqlCreateTriggerStatement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlRoutineDefinition
import com.intellij.sql.psi.SqlStatement
import com.intellij.sql.psi.SqlTokens
import com.intellij.sql.psi.SqlTypeElement
import com.intellij.sql.psi.SqlTypedDefinition
import com.intellij.sql.psi.impl.SqlCreateTypeStatementImpl
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.psi.impl.SqlTypeDefinitionImpl
import com.intellij.sql.psi.stubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.SqlStubbedElement

class OraObjectBuilder : SqlObjectBuilderImpl() {

  /**
   * The first matching branch wins, so the order of these type checks decides which builder runs
   * for an element that matches more than one; anything else goes to the generic builder.
   */
  override fun build(obj: BasicModElement, source: DasObject, context: Context) {
    when (obj) {
      is OraCluster -> buildCluster(obj, source, context)
      is OraClusterColumn -> buildClusterColumn(obj, source, context)
      is OraCollectionTypeBase -> buildCollectionType(obj, source, context)
      is OraObjectType -> buildObjectType(obj, source, context)
      is OraAliasType -> buildAliasType(obj, source, context)
      is OraSingleRoutine -> buildSingleRoutine(obj, source, context)
      is OraPackage -> buildPackage(obj, source, context)
      is OraPackageBody -> buildPackageBody(obj, source, context)
      is OraObjectTypeBody -> buildObjectTypeBody(obj, source, context)
      is OraMatView -> buildMatView(obj, source, context)
      is OraTrigger -> buildTrigger(obj, source, context)
      is OraIndex -> buildOraIndex(obj, source, context)
      is OraTableColumn -> buildColumn(obj, source, context)
      is OraSequence -> buildSequence(obj, source, context)
      else -> super.build(obj, source, context)
    }
  }

  /**
   * The compact part is the routine body for routines, the text inside the parentheses for object
   * types, and the text between IS/AS and END for packages and bodies.
   */
  override fun getCompactDefinition(path: ObjectPath, text: CompositeText, def: PsiObject?): TextRange? {
    return when (path.kind) {
      ObjectKind.ROUTINE -> getRoutineBodyRange(def)
      ObjectKind.OBJECT_TYPE -> getOraTypeContentRange(def)
      ObjectKind.BODY, ObjectKind.PACKAGE -> getOraBodyContentRange(def)
      else -> super.getCompactDefinition(path, text, def)
    }
  }

  /**
   * Runs from just after the first left parenthesis to the start of the right parenthesis that
   * findSibling locates, or to the end of the definition when there is none; for "AS OBJECT (a
   * NUMBER)" it covers "a NUMBER". Returns null when no left parenthesis is found.
   */
  private fun getOraTypeContentRange(def: PsiObject?): TextRange? {
    val leftParen = def.findChild(SqlTokens.SQL_LEFT_PAREN) ?: return null
    return TextRange.create(
      leftParen.textRange.endOffset,
      (leftParen.findSibling(SqlTokens.SQL_RIGHT_PAREN)?.textRange)?.startOffset ?: def!!.textRange.endOffset
    )
  }

  /**
   * Takes the first IS or AS child as the point where the content starts; without one there is no
   * range.
   */
  private fun getOraBodyContentRange(def: PsiObject?): TextRange? {
    val defBody = def.findChild {
      val type = PsiUtilCore.getElementType(it)
      type == SqlTokens.SQL_IS || type == SqlTokens.SQL_AS
    }
    if (defBody == null) return null

    // The range ends where the END keyword starts, or at the end of the definition if findSibling
    // finds no END.
    val offset = defBody.textRange.endOffset
    return TextRange.create(
      offset,
      (defBody.findSibling(SqlTokens.SQL_END)?.textRange)?.startOffset ?: def!!.textRange.endOffset
    )
  }

  /**
   * Only a column definition that has a generated clause is changed; other sources keep what the
   * generic build set.
   */
  private fun buildColumn(obj: OraTableColumn, source: DasObject, context: Context) {
    super.build(obj, source, context)
    // A virtual column is computed: its expression is kept as its default.
    val generated = findChild(source as? SqlColumnDefinition, SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE) ?: return
    obj.defaultExpression = findChild(generated) { it is SqlExpression }?.text
    obj.isComputed = true
  }

  private fun buildSequence(obj: OraSequence, source: DasObject, context: Context) {
    // Walks the direct children in order, so each integer belongs to the option keyword seen most
    // recently before it.
    buildBasicElement(obj, source, context)
    // START WITH, INCREMENT BY, MINVALUE, MAXVALUE and CACHE: the number after each, with its sign
    val values = HashMap<IElementType, Long?>()
    var option: IElementType? = null
    var sign = ""
    forEachChild(source as? PsiElement) {
      when (val type = PsiUtilCore.getElementType(it)) {
        OraTypes.ORA_START, OraTypes.ORA_INCREMENT, OraTypes.ORA_MINVALUE, OraTypes.ORA_MAXVALUE, OraTypes.ORA_CACHE -> {
          // A new option keyword clears any minus sign left over from the previous option.
          option = type
          sign = ""
        }
        OraTypes.ORA_OP_MINUS -> sign = "-"
        // For "INCREMENT BY -5" the tokens INCREMENT, minus and 5 store -5 under INCREMENT. A
        // number that does not fit in a Long is stored as null, and a later integer for the same
        // option overwrites the earlier one.
        OraTypes.ORA_INTEGER_TOKEN -> option?.let { o -> values[o] = (sign + it.text).toLongOrNull() }
      }
    }
    // Options that are absent reach SequenceIdentity.of as null.
    obj.sequenceIdentity = SequenceIdentity.of(values[OraTypes.ORA_MINVALUE], values[OraTypes.ORA_START], values[OraTypes.ORA_INCREMENT],
                                               values[OraTypes.ORA_MAXVALUE])
    // The cache size is written only when CACHE carried a number, so otherwise the existing value
    // stays.
    values[OraTypes.ORA_CACHE]?.let { obj.cacheSize = it }
  }

  /**
   * After the generic trigger build, the trigger's source is the statement text from its first
   * child SQL statement to the end.
   */
  private fun buildTrigger(obj: OraTrigger, source: DasObject, context: Context) {
    buildTrigger(obj as BasicModTrigger, source, context)
    assignSources(obj, context) {
      (source as? SqlCreateTriggerStatement)?.let { ct ->
        ct.findChild<SqlStatement>()?.let {
          // startOffsetInParent is relative to the trigger statement, so it indexes straight into
          // ct.text.
          val txt = ct.text.substring(it.startOffsetInParent)
          txt.asComposite()
        }
      }
    }
  }

  /**
   * A materialized view's source is its query, taken as the original text.
   */
  private fun buildMatView(obj: OraMatView, source: DasObject, context: Context) {
    buildBasicElement(obj, source, context)
    assignSources(obj, context) {
      getViewQuery(source, CompositeText.Kind.ORIGINAL_TEXT)
    }
  }

  private fun buildSingleRoutine(obj: OraSingleRoutine, source: DasObject, context: Context) {
    buildRoutine(obj, source, context)
  }

  /**
   * extractOraSourceStart returns an offset relative to the start of the definition; without it,
   * or without the file's characters, no source is assigned.
   */
  override fun buildRoutineSources(obj: BasicModSourceAware, source: DasObject, context: Context) {
    assignSources(obj, context) {
      val sourceStartOffset = extractOraSourceStart(source, OraObjectBuilderBuildRoutineSourcesClosure1x1)
      when {
        sourceStartOffset == null -> null
        else -> {
          val sourcePsi = source as PsiObject
          val rg = sourcePsi.textRange
          val chars = sourcePsi.containingFile?.node?.chars
          when {
            chars == null -> null
            else -> {
              // The text runs from the definition start plus this offset to its end, extended to
              // the routine body's end if that lies further. For a definition at 100..180 with
              // offset 7, it is characters 107..180.
              val start = sourceStartOffset!!
              val text = chars.subSequence(
                rg.startOffset + start,
                rg.endOffset.coerceAtLeast(
                  getRoutineBodyRange(sourcePsi)?.endOffset ?: start
                )
              )
              text.toString().asComposite()
            }
          }
        }
      }
    }
  }

  /**
   * Combines two positions: the point after the first IS or AS keyword, advanced by skipSpaces,
   * and the body's own range.
   */
  override fun getRoutineBodyRange(source: PsiObject?): TextRange? {
    if (source == null) return null
    var asOffset = source.findChild {
      val type = PsiUtilCore.getElementType(it)
      type == SqlCommonKeywords.SQL_IS || type == SqlCommonKeywords.SQL_AS
    }?.textRange?.let {
      val chars = source.containingFile?.node?.chars ?: ""
      skipSpaces(it.endOffset, chars, 1)
    }
    // Uses the union of the routine body's ranges, else whatever extractSomethingAfter finds after
    // the statement, else an empty range at the end of the definition.
    val ranges = ((source as? SqlRoutineDefinition)?.body?.let { unionRanges(it) }
                  ?: (source as? SqlStatement).extractSomethingAfter())
                 ?: TextRange.from(source.textRange.endOffset, 0)
    if (asOffset != null) {
      // The union stretches the range back to the IS/AS point: a body at 120..200 with that point
      // at 110 gives 110..200.
      return ranges.union(TextRange.create(asOffset, asOffset))
    }
    return ranges
  }

  private fun buildCluster(obj: OraCluster, source: DasObject, context: Context) {
    buildBasicElement(obj, source, context)
    // The cluster type stays null unless the source is a DasCluster.
    obj.clusterType = (source as? DasCluster)?.clusterType
  }

  private fun buildClusterColumn(obj: OraClusterColumn, source: DasObject, context: Context) {
    buildBasicElement(obj, source, context)

    // The stub builder skips the data type; an untyped source gets DataType.UNKNOWN.
    if (!context.isStubBuilder) {
      val dataType = (source as? DasTypedObject)?.dataType ?: DataType.UNKNOWN
      obj.dataType = dataType
    }

    val sourceColumn = when (source) {
      is OraClusterColumn -> source
      is SqlStubbedElement -> ((source as? SqlStubbedElement)?.greenStub as? SqlDefinitionStub)?.element as? OraClusterColumn
      else -> null
    }
    // A model column's flag is copied; otherwise a column definition counts as sorted only if it
    // has a SORT keyword child.
    obj.isSorted = when {
      sourceColumn != null -> sourceColumn.isSorted
      source is SqlColumnDefinition -> (source as SqlColumnDefinition).findChild(OraTypes.ORA_SORT) != null
      else -> false
    }
  }

  private fun buildCollectionType(obj: OraCollectionTypeBase, source: DasObject, context: Context) {
    buildBasicElement(obj, source, context)

    val sourceCollection = when (source) {
      is OraCollectionTypeBase -> source
      is SqlStubbedElement -> ((source as? SqlStubbedElement)?.greenStub as? SqlDefinitionStub)?.element as? OraCollectionTypeBase
      else -> null
    }
    // A model collection type supplies both element type and kind, so the PSI is not read.
    if (sourceCollection != null) {
      obj.elementType = sourceCollection.elementType
      obj.typeKind = sourceCollection.typeKind
      return
    }

    val collectionTypeElement = (source as? SqlTypedDefinition).findChild<OraCollectionTypeElementImpl>()
    // An element type written as a reference is turned into a data type of its names, each folded; it counts
    // as schema-qualified only when the qualifier itself has a qualifier.
    val elementType = collectionTypeElement.findChild<SqlTypeElement>()?.dataType ?: collectionTypeElement.findChild<
      SqlReferenceExpression>()?.let{obj ->
        val name = generateSequence(obj) { it.qualifierExpression as? SqlReferenceExpression }.toList().asReversed()
          .joinToString(".") { nameOf(it.name, it.isQuoted, ObjectKind.OBJECT_TYPE) }
        // The name is passed with a size of 0. For s.t the qualifier s has no qualifier, so the
        // schema-qualified flag is false; for d.s.t it is true.
        DataTypeFactory.of(name, 0, true,
          obj.qualifierExpression?.let { it is SqlReferenceExpression && it.qualifierExpression != null } ?: false, null, false)
      }
      ?: DataType.UNKNOWN
    obj.elementType = elementType
    // A definition with no collection element is treated as a nested table.
    obj.typeKind = collectionTypeElement?.kind ?: OraCollectionTypeKind.NESTED_TABLE
    // Only an associative array declared inside a package has an index type: the type element that
    // follows the INDEX keyword, or UNKNOWN when none follows.
    if (obj is OraPackageCollectionType && obj.typeKind == OraCollectionTypeKind.ASSOCIATIVE_ARRAY) {
      obj.indexElementType = PsiTreeUtil.getNextSiblingOfType(
        collectionTypeElement.findChild(OraTypes.ORA_INDEX),
        SqlTypeElement::class.java)
        ?.dataType
        ?: DataType.UNKNOWN
    }
  }

  private fun buildObjectType(obj: OraObjectType, source: DasObject, context: Context) {
    buildBasicElement(obj, source, context)
    // The supertype's name and schema come only from a CREATE TYPE statement; other sources leave
    // both unchanged.
    if (source is SqlCreateTypeStatementImpl) {
      val ref = source.superTypeReference
      obj.superObjectName = ref?.extractName()
      obj.superSchemaName = ref?.qualifierExpression?.extractName()
    }

    assignSources(obj, context) {
      extractOraSource(source, OraObjectBuilderBuildObjectTypeClosure1x1)
    }
  }

  private fun buildAliasType(obj: OraAliasType, source: DasObject, context: Context) {
    buildBasicElement(obj, source, context)
    // Record fields are built only while introspecting, by calling build on each one, so each
    // field's own model type picks its builder.
    if (context.isIntrospector) {
      val innerTypeElement = (source as? SqlTypeDefinitionImpl)?.aliasedTypeElement
      if (innerTypeElement is OraRecordTypeElementImpl) {
        // record column positions start at 1
        var i = 0
        for (sourceField in innerTypeElement.columns) {
          val field = obj.recordColumns.createOrGetAt((i + 1).toShort())
          build(field, sourceField, context)
          i++
        }
      }
    }
  }

  /**
   * Packages, package bodies and object type bodies differ only in the closure that
   * extractOraSource uses to find where their source begins.
   */
  private fun buildPackage(obj: OraPackage, source: DasObject, context: Context) {
    buildBasicElement(obj, source, context)

    assignSources(obj, context) {
      extractOraSource(source, OraObjectBuilderBuildPackageClosure1x1)
    }
  }

  private fun buildPackageBody(obj: OraPackageBody, source: DasObject, context: Context) {
    buildBasicElement(obj, source, context)

    assignSources(obj, context) {
      extractOraSource(source, OraObjectBuilderBuildPackageBodyClosure1x1)
    }
  }

  private fun buildObjectTypeBody(obj: OraObjectTypeBody, source: DasObject, context: Context) {
    buildBasicElement(obj, source, context)

    assignSources(obj, context) {
      extractOraSource(source, OraObjectBuilderBuildObjectTypeBodyClosure1x1)
    }
  }

  /**
   * The name goes through nameOf, which applies Oracle's casing for the source's kind unless the
   * source name is quoted.
   */
  override fun assignName(obj: BasicModNamedElement, source: DasObject, context: Context) {
    obj.setName(nameOf(source.getName(), DbSqlUtilCore.isQuoted(source), source.kind))
  }

  // Normalised with Oracle's casing for this kind of object, as Oracle stores it (a DDL file's name too); quoted names keep their case.
  override fun nameOf(name: String, quoted: Boolean, kind: ObjectKind): String =
    SqlImplUtil.getEffectiveName(name, quoted, OraDialect.INSTANCE.getCasing(kind, null))

  private fun buildOraIndex(obj: OraIndex, source: DasObject, context: Context) {
    super.buildIndex(obj, source, context)

    // Only CREATE INDEX statements get an indextype; any other source keeps only what buildIndex
    // set.
    if (source !is SqlCreateIndexStatement) return

    val sourceIndex = when (source) {
      is OraIndex -> source
      is SqlStubbedElement -> ((source as? SqlStubbedElement)?.greenStub as? SqlDefinitionStub)?.element as? OraIndex
      else -> null
    }
    // An indextype reference that the stub's model index already holds is copied as it is.
    if (sourceIndex != null) {
      obj.indextypeRef = sourceIndex.indextypeRef
      return
    }

    // Otherwise the reference comes from the ORA_INDEXTYPE_REFERENCE child, or is null when the
    // statement has none.
    obj.indextypeRef =
      SqlImplUtil.getChildOfType(source, OraElementTypes.Extra.ORA_INDEXTYPE_REFERENCE)?.let { extractNameRef(it) }
  }
}
