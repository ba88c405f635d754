/*
 * Turns database model sources (DAS objects, often SQL PSI definitions) into mutable model
 * elements, and then tidies the column names those elements refer to. The `build` overload that
 * takes a DasObject picks a type-specific builder for each element. The builders share
 * `buildBasicElement`, which fills the name, position, type and column facets. When the context is
 * a stub builder, the builders write only a subset of properties. `finalize` is meant to run after
 * building: it rewrites the stored column names to the spelling of the matching columns in the
 * owning or referenced table. A second group of helpers finds source text in the file's
 * characters, such as a view query, routine body, trigger body or text trailing a statement, and
 * wraps it as composite text. The rest are PSI child and sibling search helpers used by dialect
 * builders.
 */
package com.intellij.database.dialects.base

import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DasArgument
import com.intellij.database.model.DasConstraint
import com.intellij.database.model.DasForeignKey
import com.intellij.database.model.DasIndex
import com.intellij.database.model.DasObject
import com.intellij.database.model.DasPositioned
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.DasTableKey
import com.intellij.database.model.DasTrigger
import com.intellij.database.model.DasTypedObject
import com.intellij.database.model.DataType
import com.intellij.database.model.MultiRef
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiColumn
import com.intellij.database.model.PsiObject
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModArgument
import com.intellij.database.model.basic.BasicModArrangedElement
import com.intellij.database.model.basic.BasicModCheck
import com.intellij.database.model.basic.BasicModColumniation
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModForeignKey
import com.intellij.database.model.basic.BasicModIndex
import com.intellij.database.model.basic.BasicModKey
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.basic.BasicModNamespace
import com.intellij.database.model.basic.BasicModRoutine
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicModSynonym
import com.intellij.database.model.basic.BasicModTableOrViewColumn
import com.intellij.database.model.basic.BasicModTrigger
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.basic.BasicModView
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.basic.BasicView
import com.intellij.database.model.families.NamingFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText
import com.intellij.database.util.DbImplUtilCore
import com.intellij.database.util.DbSqlUtilCore
import com.intellij.database.util.ObjectPath
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiComment
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiWhiteSpace
import com.intellij.psi.SyntaxTraverser
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.PsiUtilCore
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.SqlColumnAliasDefinition
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlConstraintDefinition
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlCreateTriggerStatement
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlElementTypes
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlKeywordTokenType
import com.intellij.sql.psi.SqlNameElement
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlRoutineDefinition
import com.intellij.sql.psi.SqlStatement
import com.intellij.sql.psi.SqlSynonymDefinition
import com.intellij.sql.psi.SqlTableDefinition
import com.intellij.sql.psi.SqlTokens
import com.intellij.sql.psi.impl.SqlCommentClauseImpl
import com.intellij.sql.psi.impl.SqlCreateTypeStatementImpl
import com.intellij.sql.psi.impl.SqlFileImpl
import com.intellij.sql.psi.impl.SqlForeignKeyDefinitionImpl
import com.intellij.sql.psi.impl.SqlReferenceExpressionImpl
import com.intellij.sql.psi.impl.SqlStringLiteralExpressionImpl
import com.intellij.sql.psi.stubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.SqlStubbedElement
import com.intellij.util.containers.JBIterable
import com.intellij.util.containers.TreeTraversal

/**
 * Base builder whose open hooks dialect builders override; every `build*` and `finalize*` hook
 * goes through the dispatchers below, so an override changes behaviour for every element that
 * reaches it.
 */
abstract class SqlObjectBuilderImpl : SqlObjectBuilder {
  /**
   * Building from a bare SqlElement does only one thing: it copies the comment of a comment clause
   * onto a named element. Any other pairing of source and element is ignored.
   */
  open fun build(obj: BasicModElement, source: SqlElement) {
    when {
      source is SqlCommentClauseImpl && obj is BasicModNamedElement -> {
        obj.comment = source.comment
      }
    }
  }

  /**
   * The specific kinds are tested before BasicModColumniation because index, foreign key and key
   * elements are also columniations. The first matching branch wins, so the generic branch must
   * stay last or the specific finalizers would be skipped.
   */
  override fun finalize(obj: BasicModElement) {
    when (obj) {
      is BasicModForeignKey -> finalizeForeignKey(obj)
      is BasicModIndex      -> finalizeIndex(obj)
      is BasicModKey        -> finalizeKey(obj)
      is BasicModColumniation     -> finalizeColumniation(obj)
    }
  }

  /**
   * The default uses the content range of the whole text; `path` and `def` are not consulted here,
   * so dialects that want a narrower range override this.
   */
  open fun getCompactDefinition(path: ObjectPath, text: CompositeText, def: PsiObject?): TextRange? {
    return text.getContentRange()
  }

  /**
   * Normalizes the ordinary column names first, then the reverse-ordered ones. The reverse names
   * go through the Set overload, so they stay a set.
   */
  protected open fun finalizeIndex(obj: BasicModIndex) {
    finalizeColumniation(obj)
    val likeTable = obj.likeTable ?: return
    val reverseColNames = obj.reverseColNames
    // An empty set is left as is rather than replaced by a fresh empty one.
    if (!reverseColNames.isEmpty()) {
      obj.reverseColNames = normalizeNames(reverseColNames, likeTable.columns)
    }
  }

  /**
   * Two cases. With no referenced columns given, the referenced table's primary key supplies both
   * the key name and the columns. If the table has no primary key, refKeyName becomes null and
   * refColNames stays empty. With referenced columns given, they are normalized against the
   * referenced table's columns before any key is looked up.
   */
  protected open fun finalizeForeignKey(obj: BasicModForeignKey) {
    finalizeColumniation(obj)
    val refTable = obj.refTable ?: return

    val refCols = obj.refColNames
    if (refCols.isEmpty()) {
      val key = refTable.primaryKey
      obj.refKeyName = key?.name
      if (key != null) obj.refColNames = key.colNames
    }
    else {
      val columns = refTable.columns
      obj.refColNames = normalizeNames(refCols, columns)
      // The key is matched by the referenced column names after normalization.
      obj.refKeyName = refTable.keys.find(SqlObjectBuilderImplFinalizeForeignKeyKeyClosure(obj.refColNames))?.name
    }
  }

  /**
   * Keys need no handling beyond the shared column-name normalization.
   */
  protected open fun finalizeKey(obj: BasicModKey) {
    finalizeColumniation(obj)
  }

  /**
   * Leaves colNames untouched when the element has no table or the table has no columns, so names
   * stay as written in the source.
   */
  protected open fun finalizeColumniation(obj: BasicModColumniation) {
    val likeTable = obj.likeTable ?: return
    val columns = likeTable.columns ?: return
    obj.colNames = normalizeNames(obj.colNames, columns)
  }

  /**
   * List variant: keeps order and duplicates, one output entry per input name.
   */
  private fun normalizeNames(names: List<String>, columns: NamingFamily<out BasicNamedElement>): List<String> {
    return normalizeNames(names, ArrayList(), columns)
  }

  /**
   * Set variant backed by a LinkedHashSet, so the first-seen order is kept. Two names that resolve
   * to the same column collapse into one entry.
   */
  private fun normalizeNames(names: Set<String>, columns: NamingFamily<out BasicNamedElement>): Set<String> {
    return normalizeNames(names, LinkedHashSet(), columns)
  }

  /**
   * For each name, the first column accepted by the lookup closure supplies its name; a name with
   * no match is kept verbatim. For example, names [x, y] where only x finds column X give [X, y].
   * The caller chooses the result collection type.
   */
  private fun <C : MutableCollection<String>> normalizeNames(names: Collection<String>, res: C,
                                                             columns: NamingFamily<out BasicNamedElement>): C {
    for (c in names) {
      val element = columns.find(SqlObjectBuilderImplNormalizeNamesClosure1x1(c))
      res.add(element?.name ?: c)
    }
    return res
  }

  /**
   * Only the first matching branch runs, so a more specific element type must stay above a broader
   * one. A table-or-view column is built as a view column only when its parent is a view; any
   * unmatched element gets just the basic facets.
   */
  override fun build(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    when (obj) {
      is BasicModNamespace        -> buildNamespace(obj, source, context)
      is BasicModArgument         -> buildArgument(obj, source, context)
      is BasicModForeignKey       -> buildForeignKey(obj, source, context)
      is BasicModIndex            -> buildIndex(obj, source, context)
      is BasicModKey              -> buildKey(obj, source, context)
      is BasicModRoutine          -> buildRoutine(obj, source, context)
      is BasicModTrigger          -> buildTrigger(obj, source, context)
      is BasicModCheck            -> buildCheck(obj, source, context)
      is BasicModView             -> buildView(obj, source, context)
      is BasicModSynonym          -> buildSynonym(obj, source, context)
      is BasicModTableOrViewColumn -> if (obj.parent is BasicView) buildViewColumn(obj, source, context) else buildBasicElement(obj, source, context)
      else                        -> buildBasicElement(obj, source, context)
    }
  }

  /**
   * Overwrites the nameSurrogate that buildNamedElement derived from an empty name. A view column
   * counts as a real name only when the source is a PsiColumn whose navigation element is a column
   * alias definition; every other source marks it a surrogate. This assignment runs in stub mode
   * too.
   */
  private fun buildViewColumn(obj: BasicModTableOrViewColumn, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    obj.nameSurrogate = (source !is PsiColumn || source.navigationElement !is SqlColumnAliasDefinition)
  }

  /**
   * The facets are independent checks, not alternatives: an element implementing several
   * interfaces gets each one, in this order.
   */
  protected open fun buildBasicElement(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    if (obj is BasicModNamedElement)   buildNamedElement(obj, source, context)
    if (obj is BasicModArrangedElement) buildArranged(obj, source, context)
    if (obj is BasicModTypedElement)   buildTyped(obj, source, context)
    if (obj is BasicModColumniation)         buildColumniation(obj, source, context)
  }

  /**
   * Basic facets first, then the view query text as the element's source.
   */
  protected open fun buildView(obj: BasicModView, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    buildViewSource(obj, source, context)
  }

  /**
   * The target reference stays null when the source is not a synonym definition, has no target
   * reference, or asBasic cannot make a reference from it.
   */
  protected open fun buildSynonym(obj: BasicModSynonym, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    val definition = source as? SqlSynonymDefinition
    val targetReference = definition?.targetReference
    obj.targetObjectRef = targetReference?.let({ this.asBasic(it) })
  }

  /**
   * The query text is only computed inside the lambda, so nothing is read from the file unless the
   * context asks for sources.
   */
  protected open fun buildViewSource(obj: BasicModView, source: DasObject, context: SqlObjectBuilder.Context) {
    assignSources(obj, context) { getViewQuery(source, CompositeText.Kind.ORIGINAL_TEXT) }
  }

  /**
   * When the parser attached the query to the definition, the definition's own text is enough.
   * Otherwise the result is a slice of the file from the definition's start to the end of the text
   * found after it. The end is never allowed to fall before the definition's own end. For example,
   * a definition at 100..150 with trailing query 152..200 yields characters 100..200.
   */
  fun wholeStatement(definition: SqlTableDefinition): String? {
    if (definition.queryExpression != null) return definition.text
    val viewQueryRange = getViewQueryRange(definition) ?: return null
    val containingFile = definition.containingFile ?: return null
    val node = containingFile.node ?: return null
    return node.chars?.subSequence(definition.startOffset, viewQueryRange.endOffset.coerceAtLeast(definition.endOffset))?.toString()
  }

  /**
   * Same scheme as for tables, but the start comes from getRoutineStart, so a dialect can include
   * text that precedes the definition element.
   */
  fun wholeStatement(definition: SqlRoutineDefinition): String? {
    if (!definition.body.isEmpty()) return definition.text
    val routineBodyRange = getRoutineBodyRange(definition) ?: return null
    val containingFile = definition.containingFile ?: return null
    val node = containingFile.node ?: return null
    return node.chars?.subSequence(getRoutineStart(definition), routineBodyRange.endOffset.coerceAtLeast(definition.endOffset))?.toString()
  }

  /**
   * Default start is the definition's own start offset in the file.
   */
  protected open fun getRoutineStart(foo: SqlRoutineDefinition) = foo.startOffset

  /**
   * The text supplier is called only when the context wants sources; it may return null, which is
   * passed to writeSource unchanged.
   */
  protected fun assignSources(target: BasicModSourceAware, context: SqlObjectBuilder.Context, src: () -> CompositeText?) {
    if (context.withSource()) context.writeSource(target, src())
  }

  /**
   * Null when the source is not a table definition or no query range can be found.
   */
  protected fun getViewQuery(source: DasObject, kind: CompositeText.Kind): SimpleCompositeText? {
    val range = getViewQueryRange(source as? PsiObject)
    return if (range != null) asCompositeText(range, source, kind) else null
  }

  /**
   * The range is in absolute file offsets, so it is cut from the file node's characters rather
   * than from the element's text. The result is null when the source is not a PSI element or its
   * file has no node.
   */
  protected fun asCompositeText(range: TextRange, source: DasObject, kind: CompositeText.Kind): SimpleCompositeText? {
    val file = (source as? PsiElement)?.containingFile ?: return null
    val chars = file.node?.chars ?: return null
    val s = range.subSequence(chars) ?: return null
    return asComposite(s.toString(), kind)
  }

  /**
   * A parsed query expression wins. Without one, the query is taken from the raw text following
   * the statement, and that path needs the definition to be an SqlStatement, otherwise null.
   */
  protected fun getViewQueryRange(source: PsiObject?): TextRange? {
    if (source !is SqlTableDefinition) return null
    val queryExpression = source.queryExpression
    if (queryExpression != null) return queryExpression.textRange
    return extractSomethingAfter(source as? SqlStatement)
  }

  /**
   * Only direct children are scanned; the first child that is a statement is the body. With none,
   * the text after the trigger statement is used instead.
   */
  protected fun getTriggerBodyRange(source: PsiObject?): TextRange? {
    if (source !is SqlCreateTriggerStatement) return null
    var element = source.firstChild
    while (element != null) {
      if (element is SqlStatement) return element.textRange
      element = element.nextSibling
    }
    return extractSomethingAfter(source)
  }

  /**
   * Null when the source is not a routine definition or no body range is found.
   */
  protected fun getRoutineBody(source: DasObject, kind: CompositeText.Kind): SimpleCompositeText? {
    val range = getRoutineBodyRange(source as? PsiObject)
    return if (range != null) asCompositeText(range, source, kind) else null
  }

  /**
   * The parsed body elements give the range; an empty body makes unionRanges return null, and then
   * the text after the definition is used.
   */
  protected open fun getRoutineBodyRange(source: PsiObject?): TextRange? {
    if (source !is SqlRoutineDefinition) return null
    val body = source.body
    return unionRanges(body) ?: extractSomethingAfter(source)
  }

  /**
   * startOffsetInParent is relative to the statement, which matches indexing into the statement's
   * own text. So the result runs from the first child accepted by `cnd` to the statement's end. It
   * is null if no child matches or the source is not PSI.
   */
  protected fun extractOraSource(source: DasObject, cnd: (IElementType?) -> Boolean): CompositeText? {
    val startIndex = extractOraSourceStart(source, cnd)
    if (startIndex == null) return null
    val text = (source as? PsiElement)?.text ?: return null
    return asComposite(text.substring(startIndex))
  }

  /**
   * Scans direct children only, and stops at the first one whose element type satisfies `cnd`.
   * Returns null for non-create statements or when nothing matches.
   */
  protected fun extractOraSourceStart(source: DasObject, cnd: (IElementType?) -> Boolean): Int? {
    if (source !is SqlCreateStatement) return null
    var element = source.firstChild
    while (element != null) {
      if (cnd(element.elementType)) break
      element = element.nextSibling
    }

    return element?.startOffsetInParent
  }

  /**
   * The result covers everything from the earliest start to the latest end, gaps included. For
   * example, 10..20 and 30..40 give 10..40; an empty iterable gives null.
   */
  protected fun unionRanges(elements: JBIterable<out PsiElement>): TextRange? {
    var aggregation: TextRange? = null
    for (s in elements) {
      val textRange = s.textRange
      aggregation = if (aggregation == null) textRange else textRange.union(aggregation)
    }
    return aggregation
  }

  /**
   * Finds text that follows a statement in the file but was not parsed into it. If the statement
   * ends in a comment, the search starts at that comment, otherwise at the statement's end. There
   * is nothing to find when that start is already the end of the file.
   */
  protected fun extractSomethingAfter(statement: PsiElement?): TextRange? {
    if (statement == null) return null
    val file = statement.containingFile ?: return null
    val comment = findHungComment(statement)
    val start = comment?.startOffset ?: statement.textRange.endOffset
    if (start == file.textLength) return null

    // The first element the traversal yields after the start bounds the search; when there is
    // none, the bound is the end of the file.
    val nextStatement = SyntaxTraverser.psiTraverser(file)
      .onRange(TextRange.create(start + 1, file.textLength))
      .expandAndSkip(SqlObjectBuilderImplExtractSomethingAfterStmtClosure)
      .firstOrNull()

    // The end is clamped so it never precedes the start, which keeps the ranges below valid.
    val end = nextStatement?.textRange?.startOffset?.coerceAtLeast(start) ?: file.textLength
    val delim = SyntaxTraverser.psiTraverser(file)
      .onRange(TextRange.create(start, end))
      .traverse(TreeTraversal.LEAVES_DFS)
      .find(SqlObjectBuilderImplExtractSomethingAfterSepClosure)
    // The first leaf accepted as a separator ends the text early; without one, the text runs to
    // the bound.
    val queryEnd = delim?.textRange?.startOffset ?: end

    // If the text ends just after a line comment, cutting it there would leave the comment open to
    // the following text. Without a separator, the file's last leaf is the reference point.
    val element = delim ?: PsiTreeUtil.getDeepestLast(file)
    val needsNewLine = SqlTokens.LINE_COMMENT_TOKENS.contains(PsiUtilCore.getElementType(prevNonWS(element)))

    // Requires the file to be an SqlFileImpl; any other file type fails this cast with
    // ClassCastException.
    val s = (file as SqlFileImpl).node.chars
    // Trims whitespace on both sides; e is exclusive. For example, start 50 with spaces at 50..52
    // gives b = 53; queryEnd 80 with spaces at 78..79 gives e = 78.
    val b = skipSpaces(start, s, 1)
    val e = skipSpaces(queryEnd - 1, s, -1) + 1
    // Only whitespace between start and queryEnd means there is no trailing text.
    if (e <= b) return null
    // a trailing line comment extends the range up to the end of its line
    val e2 = if (needsNewLine) (e until end).firstOrNull { s[it] == '\n' } else null
    return TextRange.create(b, e2?.plus(1) ?: e)
  }

  /**
   * A comment counts only when it is the statement's deepest last leaf, meaning the statement
   * itself ends with it.
   */
  protected fun findHungComment(statement: PsiElement): PsiElement? {
    val psiElement = PsiTreeUtil.getDeepestLast(statement)
    if (psiElement is PsiComment) return psiElement
    return null
  }

  /**
   * Moves by `step` while inside the bounds and on whitespace. It can return -1 or chars.length
   * when whitespace reaches an edge. For example, start 5, step 1, with spaces at 5 and 6 returns
   * 7.
   */
  protected fun skipSpaces(start: Int, chars: CharSequence, step: Int): Int {
    var res = start
    while (res >= 0 && res < chars.length && Character.isWhitespace(chars.get(res))) res += step
    return res
  }

  /**
   * Starts from the leaf before `e`, never `e` itself, and returns null when no non-whitespace
   * leaf precedes it.
   */
  private fun prevNonWS(e: PsiElement?): PsiElement? {
    if (e == null) return null
    var tmp = e
    do {
      tmp = PsiTreeUtil.prevLeaf(tmp)
    }
    while (tmp is PsiWhiteSpace)
    return tmp
  }

  /**
   * Deferrability and cascade rules are written in stub mode too. Referenced columns and the
   * referenced table reference are built only in a full build, where the schema name becomes the
   * parent of the table name reference.
   */
  protected open fun buildForeignKey(obj: BasicModForeignKey, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)

    obj.deferrable = buildFkIsDeferrable(source)
    obj.initiallyDeferred = buildFkIsDeferred(source)
    obj.onDelete = buildFkOnDelete(source)
    obj.onUpdate = buildFkOnUpdate(source)
    if (!context.isStubBuilder) {
      obj.refColNames = buildFkRefColumns(source)

      val tableName = buildFkRefTableName(source)
      val schemaName = buildFkRefSchemaName(source)
      obj.refTableRef = BasicParentReference.create(schemaName, BasicNameReference.create(tableName))
    }
  }

  /**
   * The PSI definition branch is tested first, so it takes precedence if a source matches both. A
   * blank schema from a DasForeignKey becomes null.
   */
  private fun buildFkRefSchemaName(source: DasObject): String? = when (source) {
    is SqlForeignKeyDefinitionImpl -> buildNameFromRef(source.refTableReference?.qualifierExpression as? SqlReferenceExpression)
    is DasForeignKey               -> StringUtil.nullize(source.refTableSchema, true)
    else -> null
  }

  private fun buildFkRefTableName(source: DasObject): String? = when (source) {
    is SqlForeignKeyDefinitionImpl -> buildNameFromRef(source.refTableReference)
    is DasForeignKey               -> source.refTableName
    else -> null
  }

  /**
   * Only DasForeignKey sources list referenced columns; anything else gives an empty list, which
   * finalizeForeignKey treats as "use the primary key".
   */
  private fun buildFkRefColumns(source: DasObject): List<String> = when (source) {
    is DasForeignKey -> collectNames(source.refColumns)
    else -> emptyList()
  }

  /**
   * The result goes through nameOf with the reference's quoting and kind, so a dialect can adjust
   * the spelling.
   */
  private fun buildNameFromRef(source: SqlReferenceExpression?): String? {
    if (source == null) return null
    // A resolved target supplies the name. An unresolved reference falls back to the name as
    // written. Either is the name the model gives it.
    return nameOf(buildNameFromPsiElement(source.resolve()) ?: source.name, source.isQuoted, source.kind)
  }

  private fun buildNameFromPsiElement(source: PsiElement?): String? = when (source) {
    is DasObject     -> source.name
    is SqlNameElement -> source.name
    else -> null
  }

  /**
   * Copies the names in iteration order, duplicates included.
   */
  protected fun collectNames(ref: MultiRef<out DasObject>): List<String> {
    val res = ArrayList<String>()
    val iterate = ref.iterate()
    while (iterate.hasNext()) {
      res += iterate.next()
    }
    return res
  }

  /**
   * Sources other than DasForeignKey get no_action.
   */
  private fun buildFkOnDelete(source: DasObject) = when (source) {
    is DasForeignKey -> DbImplUtilCore.asCascadeRule(source.getDeleteRule())
    else -> CascadeRule.no_action
  }

  private fun buildFkOnUpdate(source: DasObject) = when (source) {
    is DasForeignKey -> DbImplUtilCore.asCascadeRule(source.getUpdateRule())
    else -> CascadeRule.no_action
  }

  /**
   * True only for INITIALLY_DEFERRED.
   */
  private fun buildFkIsDeferred(source: DasObject) = when (source) {
    is DasForeignKey -> source.getDeferrability() == DasForeignKey.Deferrability.INITIALLY_DEFERRED
    else -> false
  }

  /**
   * Any known deferrability other than NOT_DEFERRABLE counts, so INITIALLY_DEFERRED makes both
   * deferrable and initiallyDeferred true. An unknown (null) value counts as not deferrable.
   */
  private fun buildFkIsDeferrable(source: DasObject): Boolean {
    if (source !is DasForeignKey) return false
    val deferrability = source.getDeferrability()
    return deferrability != null && deferrability != DasForeignKey.Deferrability.NOT_DEFERRABLE
  }

  /**
   * The routine kind is set only in a full build. Sources are attempted in both modes but are
   * still gated by context.withSource().
   */
  protected open fun buildRoutine(obj: BasicModRoutine, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    if (!context.isStubBuilder) {
      buildRoutineKind(obj, source)
    }
    buildRoutineSources(obj, source, context)
  }

  /**
   * Open hook so a dialect can compute the kind differently.
   */
  open fun buildRoutineKind(obj: BasicModRoutine, source: DasObject) {
    obj.routineKind = extractRoutineKind(source)
  }

  /**
   * Stores the whole statement, not only the body; nothing is written unless the source is a
   * routine definition.
   */
  protected open fun buildRoutineSources(obj: BasicModSourceAware, source: DasObject, context: SqlObjectBuilder.Context) {
    assignSources(obj, context) {
      val definition = source as? SqlRoutineDefinition
      val s = if (definition != null) wholeStatement(definition) else null
      val text = if (s != null) asComposite(s) else null
      text
    }
  }

  /**
   * Non-routine sources get Kind.NONE.
   */
  protected fun extractRoutineKind(source: DasObject): DasRoutine.Kind = when (source) {
    is DasRoutine -> source.routineKind
    else -> DasRoutine.Kind.NONE
  }

  /**
   * The predicate is the expression's text exactly as written.
   */
  protected open fun buildCheck(obj: BasicModCheck, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    obj.predicate = buildCheckPredicate(source)
  }

  /**
   * Null unless the source is a constraint definition whose EXPRESSION parameter is an
   * SqlExpression.
   */
  private fun buildCheckPredicate(source: DasObject): String? {
    if (source !is SqlConstraintDefinition) return null
    val constraintParameter = source.getConstraintParameter(SqlConstraintDefinition.EXPRESSION) as? SqlExpression
    return constraintParameter?.text
  }

  /**
   * Events, timing and condition are written in stub mode too.
   */
  protected open fun buildTrigger(obj: BasicModTrigger, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    obj.events = buildTriggerEvents(source)
    obj.turn = buildTriggerTurn(source)
    obj.condition = buildTriggerCondition(source)
  }

  protected fun buildTriggerEvents(source: DasObject): Set<TrigEvent> = when (source) {
    is DasTrigger -> source.getEvents()
    else -> emptySet()
  }

  protected fun buildTriggerTurn(source: DasObject): TrigTurn? = when (source) {
    is DasTrigger -> source.getTurn()
    else -> null
  }

  protected fun buildTriggerCondition(source: DasObject): String? = when (source) {
    is DasTrigger -> source.getCondition()
    else -> null
  }

  /**
   * Uniqueness is written in both modes; reverse-ordered columns only in a full build.
   */
  protected open fun buildIndex(obj: BasicModIndex, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    obj.unique = buildIndexUnique(source)
    if (!context.isStubBuilder) {
      obj.reverseColNames = buildIndexReverseColumns(source)
    }
  }

  private fun buildIndexUnique(source: DasObject) = source is DasIndex && source.isUnique

  /**
   * Keeps the index's column names accepted by the closure, as a set, so repeated names appear
   * once.
   */
  private fun buildIndexReverseColumns(source: DasObject): Set<String> = when (source) {
    is DasIndex -> source.columnsRef.names().asSequence().filter(SqlObjectBuilderImplBuildIndexReverseColumnsClosure(source)).toSet()
    else -> emptySet()
  }

  /**
   * In stub mode `primary` is left as it was, not reset.
   */
  protected open fun buildKey(obj: BasicModKey, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)

    if (!context.isStubBuilder) {
      obj.primary = buildKeyIsPrimary(source)
    }
  }

  private fun buildKeyIsPrimary(source: DasObject) = source is DasTableKey && source.isPrimary

  protected open fun buildArgument(obj: BasicModArgument, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    obj.argumentDirection = buildArgumentDir(source)
  }

  /**
   * Sources that are not DasArgument default to IN.
   */
  private fun buildArgumentDir(source: DasObject): ArgumentDirection = when (source) {
    is DasArgument -> source.getArgumentDirection()
    else -> ArgumentDirection.IN
  }

  /**
   * Column names are collected only in a full build.
   */
  protected open fun buildColumniation(obj: BasicModColumniation, source: DasObject, context: SqlObjectBuilder.Context) {
    if (context.isStubBuilder) return
    obj.colNames = buildColumniationRefs(source)
  }

  /**
   * Both constraints and indexes expose columnsRef; other sources give an empty list.
   */
  private fun buildColumniationRefs(source: DasObject): List<String> = when (source) {
    is DasConstraint -> collectNames(source.columnsRef)
    is DasIndex      -> collectNames(source.columnsRef)
    else -> emptyList()
  }

  /**
   * Position defaults to 0 when the source is not positioned; nothing is written in stub mode.
   */
  protected open fun buildArranged(obj: BasicModArrangedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    if (context.isStubBuilder) return
    obj.position = (source as? DasPositioned)?.position ?: 0
  }

  /**
   * The default expression and not-null flag are written in both modes; the data type only in a
   * full build, inside buildTypedType.
   */
  protected open fun buildTyped(obj: BasicModTypedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    obj.defaultExpression = buildTypedDef(source)
    buildTypedType(obj, source, context)
    buildTypedNotNull(obj, source, context)
  }

  protected open fun buildTypedNotNull(obj: BasicModTypedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    obj.notNull = extractTypedNotNull(source)
  }

  protected open fun buildTypedType(obj: BasicModTypedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    if (!context.isStubBuilder) obj.dataType = extractType(source)
  }

  /**
   * A create-type statement takes the data type of the type it aliases; anything without a type
   * resolves to UNKNOWN rather than null.
   */
  protected fun extractType(source: DasObject): DataType = when {
    source is DasTypedObject -> source.getDataType()
    source is SqlCreateTypeStatementImpl -> {
      val aliasedTypeElement = source.aliasedTypeElement
      aliasedTypeElement?.dataType ?: DataType.UNKNOWN
    }
    else -> DataType.UNKNOWN
  }

  private fun buildTypedDef(source: DasObject) = when (source) {
    is DasTypedObject -> source.`default`
    else -> null
  }

  protected fun extractTypedNotNull(source: DasObject) = source is DasTypedObject && source.isNotNull

  /**
   * The comment is copied in both modes; everything else only in a full build.
   */
  protected open fun buildNamedElement(obj: BasicModNamedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    obj.comment = source.comment
    if (context.isStubBuilder) return

    assignName(obj, source, context)
    obj.nameQuoted = DbSqlUtilCore.isQuoted(source)
    obj.nameScripted = DbSqlUtilCore.isSqlObject(source)
    // Must follow assignName, since it reads the name just assigned; view columns overwrite this
    // later.
    obj.nameSurrogate = obj.name.isEmpty()
  }

  /**
   * Open hook so a dialect can store a converted name.
   */
  protected open fun assignName(obj: BasicModNamedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    obj.name = source.name
  }

  /** The name in the model of an object of [kind] named [name] (written [quoted] or not): the name as written. */
  open fun nameOf(name: String, quoted: Boolean, kind: ObjectKind): String = name

  /**
   * Namespaces need nothing beyond the basic facets.
   */
  protected open fun buildNamespace(obj: BasicModNamespace, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
  }

  /**
   * Visits direct children only. Being inline, the action can return from the calling function.
   */
  protected inline fun forEachChild(el: PsiElement?, action: (PsiElement) -> Unit) {
    var tmp: PsiElement? = el?.firstChild
    while (tmp != null) {
      action(tmp)
      tmp = tmp.nextSibling
    }
  }

  /**
   * Visits `first` itself and every later sibling.
   */
  protected inline fun forEachSibling(first: PsiElement?, action: (PsiElement) -> Unit) {
    var tmp = first
    while (tmp != null) {
      action(tmp)
      tmp = tmp.nextSibling
    }
  }

  /**
   * Returns the target if it already is a T. Otherwise it reads the element kept in the target's
   * green stub, if that stub is a SqlDefinitionStub of the right type, and null otherwise.
   */
  protected inline fun <reified T : BasicElement> stubbed(target: DasObject): T? {
    return when (target) {
      is T -> target
      is SqlStubbedElement -> (target.greenStub as? SqlDefinitionStub)?.element as? T
      else -> null
    }
  }

  /**
   * The properties held in the target's definition stub, or null when there is none.
   */
  protected fun stubbedProps(target: DasObject): Map<String, String>? {
    return if (target is SqlStubbedElement) (target.greenStub as? SqlDefinitionStub)?.properties else null
  }

  /**
   * A stub-held element is returned as is, and `builder` is not called. Otherwise `tgt` only
   * supplies the meta object for a new data object, which `builder` then fills; `tgt` itself is
   * not modified.
   */
  protected inline fun <reified T : BasicElement> stubbedOrBuild(target: DasObject, tgt: T, builder: (T) -> Unit): T {
    val existing = stubbed<T>(target)
    if (existing != null) return existing

    val created = tgt.metaObject.newDataObject() as T
    builder(created)
    return created
  }

  /**
   * Direct children only; the first whose element type equals `type`.
   */
  protected fun findChild(parent: PsiElement?, type: IElementType): PsiElement? =
    findChild(parent) { it.elementType == type }

  /**
   * The predicate guarantees the match is a T, so the cast only turns the match into T or null.
   */
  protected inline fun <reified T> findChild(el: PsiElement?): T? {
    return findChild(el) { it is T } as T?
  }

  /**
   * Returns the first direct child accepted by the predicate, or null.
   */
  protected inline fun findChild(el: PsiElement?, action: (PsiElement) -> Boolean): PsiElement? {
    var tmp = el?.firstChild
    while (tmp != null) {
      if (action(tmp)) return tmp
      tmp = tmp.nextSibling
    }
    return null
  }

  /**
   * Starts at `element` itself, so it can return its argument.
   */
  protected fun findSibling(element: PsiElement?, type: IElementType): PsiElement? =
    findSibling(element) { it.elementType == type }

  protected inline fun findSibling(element: PsiElement?, action: (PsiElement) -> Boolean): PsiElement? {
    var tmp = element
    while (tmp != null) {
      if (action(tmp)) return tmp
      tmp = tmp.nextSibling
    }
    return null
  }

  /**
   * Unlike the child variant, this requires T to be a PsiElement and casts with as?.
   */
  protected inline fun <reified T : PsiElement> findSibling(element: PsiElement?): T? {
    return findSibling(element) { it is T } as? T
  }

  /**
   * Looks at the element and its following siblings, not its children. The result is null when no
   * string literal is found or it has no value.
   */
  protected fun findString(source: PsiElement?): String? {
    val element = findSibling(source, SqlElementTypes.SQL_STRING_LITERAL) as? SqlStringLiteralExpressionImpl
    return element?.value
  }

  /**
   * Null when no numeric literal child exists or its text is not an Int, for example 1.5 or a
   * number too large for Int.
   */
  protected fun findInt(source: PsiElement?): Int? = findChild(source, SqlCompositeElementTypes.SQL_NUMERIC_LITERAL)?.text?.toIntOrNull()

  /**
   * A reference gives its name, a string literal its value, and a keyword or plain identifier
   * token its raw text; anything else gives null.
   */
  protected fun extractName(element: PsiElement): String? {
    return when {
      element is SqlReferenceExpressionImpl -> element.name
      element is SqlStringLiteralExpressionImpl -> element.value
      element.elementType is SqlKeywordTokenType || element.elementType == SqlTokens.SQL_IDENT -> element.text
      else -> null
    }
  }

  /**
   * A reference keeps its qualifiers through asBasic. A string literal with no value gives null.
   */
  protected fun extractNameRef(element: PsiElement): BasicReference? {
    return when {
      element is SqlReferenceExpressionImpl -> asBasic(element)
      element is SqlStringLiteralExpressionImpl -> element.value?.let { BasicNameReference.create(it) }
      element.elementType is SqlKeywordTokenType || element.elementType == SqlTokens.SQL_IDENT -> BasicNameReference.create(element.text, true)
      else -> null
    }
  }

  /**
   * ORIGINAL_TEXT is the default kind.
   */
  protected fun asComposite(text: String, kind: CompositeText.Kind = CompositeText.Kind.ORIGINAL_TEXT): SimpleCompositeText = SimpleCompositeText(text, kind)

  /**
   * Builds from the innermost name outward. For `a.b.c` this is a name reference for c, wrapped in
   * a parent for b, wrapped in a parent for a. The walk stops at a qualifier that is not a
   * reference expression, or when a parent cannot be created, keeping what was built. It returns
   * null only if c itself yields no reference.
   */
  protected fun asBasic(reference: SqlReferenceExpression): BasicReference? {
    var res: BasicReference = BasicNameReference.create(reference.name, reference.isPlainIdentifier, false) ?: return null
    var ref = reference.qualifierExpression as? SqlReferenceExpression

    while (ref != null) {
      val parent = BasicParentReference.create(ref.name, res) ?: break
      res = parent
      ref = ref.qualifierExpression as? SqlReferenceExpression
    }

    return res
  }

  // The same helpers called on their subject, as the dialects' builders write them (JVM names apart from the helpers').
  @JvmName("asCompositeOf")
  protected fun String.asComposite(kind: CompositeText.Kind = CompositeText.Kind.ORIGINAL_TEXT): SimpleCompositeText = asComposite(this, kind)

  /**
   * A null receiver gives null instead of failing.
   */
  @JvmName("extractNameOf")
  protected fun PsiElement?.extractName(): String? = this?.let { extractName(it) }

  /**
   * This extension would have the same JVM signature as the two-argument member (receiver first,
   * then type), so it needs its own JVM name.
   */
  @JvmName("findChildOf")
  protected fun PsiElement?.findChild(type: IElementType): PsiElement? = findChild(this, type)

  @JvmName("findChildWhereOf")
  protected inline fun PsiElement?.findChild(action: (PsiElement) -> Boolean): PsiElement? = findChild(this, action)

  @JvmName("findChildTypedOf")
  protected inline fun <reified T> PsiElement?.findChild(): T? = findChild<T>(this)

  @JvmName("findSiblingOf")
  protected fun PsiElement?.findSibling(type: IElementType): PsiElement? = findSibling(this, type)

  /**
   * Receiver form of stubbed; the same stub lookup rules apply.
   */
  @JvmName("stubbedOf")
  protected inline fun <reified T : BasicElement> DasObject.stubbed(): T? = stubbed<T>(this)

  @JvmName("assignSourcesOf")
  protected fun BasicModSourceAware.assignSources(context: SqlObjectBuilder.Context, src: () -> CompositeText?) = assignSources(this, context, src)

  @JvmName("getRoutineBodyOf")
  protected fun DasObject.getRoutineBody(kind: CompositeText.Kind): SimpleCompositeText? = getRoutineBody(this, kind)

  @JvmName("extractOraSourceStartOf")
  protected fun DasObject.extractOraSourceStart(cnd: (IElementType?) -> Boolean): Int? = extractOraSourceStart(this, cnd)

  @JvmName("unionRangesOf")
  protected fun JBIterable<out PsiElement>.unionRanges(): TextRange? = unionRanges(this)

  @JvmName("extractSomethingAfterOf")
  protected fun PsiElement?.extractSomethingAfter(): TextRange? = extractSomethingAfter(this)

  /**
   * Public, like the member it forwards to, so callers outside the builder can use it.
   */
  @JvmName("wholeStatementOf")
  fun SqlTableDefinition.wholeStatement(): String? = wholeStatement(this)

  @JvmName("buildBasicElementOf")
  protected fun BasicModElement.buildBasicElement(source: DasObject, context: SqlObjectBuilder.Context) = buildBasicElement(this, source, context)
}
