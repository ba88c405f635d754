package com.intellij.database.model

import com.intellij.database.model.basic.BasicArgument
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModArrangedElement
import com.intellij.database.model.basic.BasicModColumniation
import com.intellij.database.model.basic.BasicModIndex
import com.intellij.database.model.basic.BasicModRoutine
import com.intellij.database.model.basic.BasicModSequence
import com.intellij.database.model.basic.BasicModTrigger
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.basic.BasicRoutine
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicModToggleable
import com.intellij.database.model.basic.BasicSequence
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.model.basic.BasicToggleable
import com.intellij.database.model.basic.BasicTypedElement
import com.intellij.database.model.basic.BasicView
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.model.basic.BasicTrigger
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.model.properties.BasicReference
import com.intellij.ide.projectView.PresentationData
import com.intellij.openapi.project.Project

/**
 * Writes the short description of a model element that the database tree and the quick
 * documentation show: what the element is in a few words ("unique (id, name desc) when x > 0").
 * A DBMS's service overrides [content] for its own kinds and adds to [Context.described] the
 * properties its words cover, so that a listing of the element's other properties can leave them
 * out (the model tree printer shows the words alone, after the element's properties).
 */
abstract class DescriptionService {

  /** What one description has covered so far (properties and references), and how it is asked for. */
  class Context(val options: DescriptionOptions = DescriptionOptions()) {
    /**
     * Each describe method adds what it covers as it goes; the tree printer makes a fresh Context
     * per element.
     */
    val described: MutableSet<BasicMetaId> = HashSet()
  }

  open fun content(e: BasicElement, context: Context): String {
    // Any other kind gives its kind code alone, which the tree printer then leaves out.
    return when (e) {
      is BasicTable -> describeTable(e, context)
      is BasicLikeColumn -> describeColumn(e, context)
      is BasicIndex -> describeIndex(e, context)
      is BasicSequence -> describeSequence(e, context)
      is BasicRoutine -> describeRoutine(e, context)
      is BasicTrigger -> describeTrigger(e, context)
      else -> e.kind.code()
    }
  }

  /** The flags that follow the description in brackets: " [disabled]", " [invalid]"; empty for none. */
  open fun options(e: BasicElement, context: Context): String {
    // Both flags count as covered whether or not the element has them, so a listing never repeats
    // them.
    context.described.add(BasicModToggleable.DISABLED)
    context.described.add(BasicModSourceAware.INVALID)
    // Each flag starts with a space so it appends straight after content; both give " [disabled]
    // [invalid]".
    return (if (e is BasicToggleable && e.isDisabled) " [disabled]" else "") +
           (if (e is BasicSourceAware && e.isInvalid) " [invalid]" else "")
  }

  /**
   * Covers no property, so nothing is added to the context.
   */
  protected fun describeTable(table: BasicTable, context: Context): String = table.kind.code()

  /**
   * Same as tables: the kind code alone, with no property marked as covered.
   */
  protected fun describeView(view: BasicView, context: Context): String = view.kind.code()

  /** An element described by its kind alone. */
  protected fun describeBasicElement(e: BasicElement): String = e.kind.code()

  /** The element's data type as the DBMS writes it, e.g. "NUMBER(10)". */
  protected fun typeSpec(e: BasicTypedElement, context: Context): String {
    context.described.add(BasicModTypedElement.DATA_TYPE)
    return e.dataType.toString()
  }

  /** The type, " NN" for a column that takes no nulls and its default, e.g. "integer NN default 0". */
  protected fun describeColumn(column: BasicLikeColumn, context: Context): String {
    // Position counts as covered too, so a listing leaves it out.
    context.described.add(BasicModTypedElement.DATA_TYPE)
    context.described.add(BasicModTypedElement.NOT_NULL)
    context.described.add(BasicModTypedElement.DEFAULT_EXPRESSION)
    context.described.add(BasicModArrangedElement.POSITION)
    var d = column.dataType.toString()
    if (column.isNotNull) d += " NN"
    // The default is written as it stands; null adds nothing.
    column.defaultExpression?.let { d += " default $it" }
    return d
  }

  protected fun describeIndex(index: BasicIndex, context: Context): String {
    context.described.add(BasicModIndex.UNIQUE)
    context.described.add(BasicModIndex.CONDITION)
    context.described.add(BasicModColumniation.COL_NAMES)
    context.described.add(BasicModIndex.REVERSE_COL_NAMES)
    // An index on (id, name desc) with condition x > 0 gives "unique (id, name desc) when x > 0".
    var d = if (index.isUnique) "unique" else "index"
    describeIndexingItems(index)?.let { d += " ($it)" }
    index.condition?.let { d += " when $it" }
    return d
  }

  /** The indexed columns in order, each as [presentIndexColumn] gives it; null for an index with none. */
  protected fun describeIndexingItems(index: BasicIndex): String? {
    val names = index.colNames
    if (names.isEmpty()) return null
    // The position i is passed so an override of presentIndexColumn can use it; items are joined
    // with ", ".
    return names.mapIndexed { i, column -> presentIndexColumn(index, column, index.reverseColNames, i) }.joinToString()
  }

  /** One indexed column: its name, with " desc" when it is in [descendants]. */
  open fun presentIndexColumn(index: BasicIndex, column: String?, descendants: Set<String>, i: Int): String {
    // A null name shows as "?", and such a column is never marked desc.
    return (column ?: "?") + if (column in descendants) " desc" else ""
  }

  /** "sequence", with its step when it isn't 1 and " cycled", e.g. "sequence increment 10 cycled". */
  protected fun describeSequence(seq: BasicSequence, context: Context): String {
    context.described.add(BasicModSequence.SEQUENCE_IDENTITY)
    context.described.add(BasicModSequence.CYCLED)
    var d = seq.kind.code()
    // A step of 1 and an unknown step both add nothing; the increment is a Long, hence 1L.
    seq.sequenceIdentity?.increment?.takeIf { it != 1L }?.let { d += " increment $it" }
    if (seq.isCycled) d += " cycled"
    return d
  }

  /**
   * The routine kind with its arguments and result type, e.g. "function (a integer, b text out): integer";
   * the result argument stands after the list, not in it.
   */
  protected fun describeRoutine(routine: BasicRoutine, context: Context): String {
    context.described.add(BasicModRoutine.ROUTINE_KIND)
    // NONE falls back to the element's kind code; otherwise FUNCTION gives "function".
    val kind = if (routine.routineKind == DasRoutine.Kind.NONE) routine.kind.code() else routine.routineKind.name.lowercase()
    val arguments = routine.arguments.toList()
    // the columns of a table result, else the returned type
    val columns = arguments.filter { it.argumentDirection == ArgumentDirection.RESULT }
    // With result columns the result reads "TABLE(id integer, name text)"; otherwise it is the
    // type of the last RETURN argument, or nothing.
    val result = if (columns.isNotEmpty()) columns.joinToString(prefix = "TABLE(", postfix = ")") { presentArgument(it) }
                 else arguments.lastOrNull { it.argumentDirection == ArgumentDirection.RETURN }?.dataType
    // Return and result arguments are kept out of the list; the rest stay in order.
    val list = arguments.filter { it.argumentDirection != ArgumentDirection.RETURN && it.argumentDirection != ArgumentDirection.RESULT }
      .joinToString { presentArgument(it) }
    // No result leaves off the ": ", e.g. "procedure (a integer, b text out)".
    return "$kind ($list)" + (result?.let { ": $it" } ?: "")
  }

  private fun presentArgument(a: BasicArgument): String {
    // An empty name or an UNKNOWN type is dropped, so an unnamed integer argument shows "integer",
    // with no stray space.
    val d = listOf(a.name, a.dataType.toString()).filter { it.isNotEmpty() }.joinToString(" ")
    return when (a.argumentDirection) {
      // IN and the other directions get no marker.
      ArgumentDirection.OUT -> "$d out"
      ArgumentDirection.INOUT -> "$d inout"
      else -> d
    }
  }

  /** When the trigger fires and on what, e.g. "trigger before row insert or update when (new.x > 0)". */
  protected fun describeTrigger(trig: BasicTrigger, context: Context): String {
    context.described.add(BasicModTrigger.TURN)
    context.described.add(BasicModTrigger.EVENTS)
    context.described.add(BasicModTrigger.CONDITION)
    var d = trig.kind.code()
    // Underscores become spaces, so a turn named A_B reads "a b".
    trig.turn?.let { d += " " + it.name.lowercase().replace('_', ' ') }
    // Sorted by enum order, so the same set always prints alike, joined with " or ".
    if (trig.events.isNotEmpty()) d += " " + trig.events.sorted().joinToString(" or ") { it.name.lowercase() }
    trig.condition?.let { d += " when ($it)" }
    return d
  }

  /** The name of a referenced object: that of [resolved] when it is there, else the one [ref] gives, else "?". */
  protected fun getName(ref: BasicReference?, resolved: BasicElement?): String =
    resolved?.name ?: ref?.getName(resolved) ?: ref?.name ?: "?"

  /** A property that no description covers, as text: a collection as its items joined with ", ". */
  open fun formatAdditionalPropertyValue(e: BasicElement, property: BasicMetaPropertyId<*>, value: Any?, options: DescriptionOptions): String =
    if (value is Collection<*>) value.joinToString() else value.toString()

  /** Adds what the database tree shows after an object's name; a DBMS's service adds its own (the tree shows names only by default). */
  open fun updatePresentation(project: Project, o: DasObject, presentation: PresentationData) {
  }
}
