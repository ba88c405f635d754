/*
 * Builds the short one-line text descriptions and tree-node labels for PostgreSQL and Greenplum
 * model elements. `content` picks a describe method by element type and falls back to the base
 * service for anything unmatched. Each describe method first adds the property ids it renders to
 * `context.described`, then usually calls a base-class describer and appends dialect-specific
 * fragments. Subclasses supply `helper` and may override the open collect and describe methods to
 * add or change attributes, while `updatePresentation` and `formatAdditionalPropertyValue` extend
 * tree labels and property-value formatting.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model

import com.intellij.database.dialects.postgresbase.model.PgBaseDescriptionService
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc
import com.intellij.database.model.DasObject
import com.intellij.database.model.DataType
import com.intellij.database.model.DescriptionOptions
import com.intellij.database.model.DescriptionService.Context
import com.intellij.database.model.ModelFun
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.psi.DbPresentationCore
import com.intellij.ide.projectView.PresentationData
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.util.text.nullize

/** A description service for showing short descriptions of objects in PostgreSQL and Greenplum databases */
abstract class PgGPlumDescriptionService : PgBaseDescriptionService() {

  /**
   * Dialect model helper that subclasses provide; here it decides whether a sequence has its
   * default data type and resolves a table's ancestor and successor tables.
   */
  protected abstract val helper: PgGPlumBaseModelHelper

  /**
   * Matches the element against each type in turn and returns the first matching description; any
   * element type not listed gets the base service's description.
   */
  override fun content(e: BasicElement, context: Context): String {
    when (e) {
      is PgGPlumBaseSequence -> return describePgSequence(e, context)
      is PgGPlumBaseRoutine -> return describePgRoutine(e, context)
      is PgGPlumBaseTable -> return describePgTable(e, context)
      is PgGPlumBaseTableColumn -> return describeTableColumn(e, context)
      is PgGPlumBaseDefType -> return describeDefType(e, context)
      is PgGPlumBaseOperator -> return describeOperator(e, context)
      is PgGPlumBaseTrigger -> return describeTrigger(e, context)
      is PgGPlumBaseDefTypeCheck -> return describeDefTypeCheck(e, context)
      is PgGPlumBaseRole -> return describeRole(e, context)
      is PgGPlumBaseIndex -> return describePgIndex(e, context)
      is PgGPlumBaseAggregate -> return describeAggregate(e, context)
      is PgGPlumBaseExtension -> return describeExtension(e, context)
      is PgGPlumBaseCollation -> return describeCollation(e, context)
      is PgGPlumBaseForeignDataWrapper -> return describeForeignDataWrapper(e, context)
      is PgGPlumBaseForeignServer -> return describeForeignServer(e, context)
      is PgGPlumBaseUserMapping -> return describeUserMapping(e, context)
    }
    return super.content(e, context)
  }

  /**
   * Builds "<private|shared> <base sequence text>", adding the data type and cache size only when
   * they differ from the defaults.
   */
  protected open fun describePgSequence(seq: PgGPlumBaseSequence, context: Context): String {
    context.described.add(PgGPlumBaseSequence.OWNED_BY_COLUMN)
    context.described.add(PgGPlumBaseSequence.DATA_TYPE)
    context.described.add(PgGPlumBaseSequence.CACHE_SIZE)
    val def = describeSequence(seq, context)
    // A sequence tied to a column is shown as private; any other sequence is shown as shared.
    val category = if (seq.isBelongsToColumn) "private" else "shared"
    val dataType = if (!helper.hasDefaultType(seq)) "data type: ${seq.dataType}" else ""
    val cacheSize = if (!PgGPlumBaseUtil.hasDefaultCacheSize(seq)) "cache size: ${seq.cacheSize}" else ""
    // Prefixing a space and then trimming leaves an empty part with no stray space, so a private
    // sequence with only a non-default bigint type becomes "private <def> data type: bigint".
    return "$category $def${" $dataType".trimEnd()}${" $cacheSize".trimEnd()}"
  }

  /**
   * Appends inherited-from tables in parentheses and inheriting tables in braces, so a table with
   * parent p and child c ends in " (p) {c}"; each lookup runs only when its id list is non-empty.
   */
  protected open fun describePgTable(table: PgGPlumBaseTable, context: Context): String {
    context.described.add(PgGPlumBaseTable.ANCESTOR_IDS)
    context.described.add(PgGPlumBaseTable.SUCCESSOR_IDS)
    var d = describeTable(table, context)
    if (table.ancestorIds.isNotEmpty()) {
      val ancestors = helper.getAncestors(table) as Collection<*>
      d += " (${ModelFun.namesAsString(ancestors)})"
    }
    if (table.successorIds.isNotEmpty()) {
      val successors = helper.getSuccessors(table) as Collection<*>
      d += " {${ModelFun.namesAsString(successors)}}"
    }
    return d
  }

  /**
   * Prefixes the access method name, for example "gist ", unless it is btree or missing, in which
   * case only the base index description remains.
   */
  protected fun describePgIndex(index: PgGPlumBaseIndex, context: Context): String {
    context.described.add(PgGPlumBaseIndex.COLLATION_NAMES)
    context.described.add(PgGPlumBaseIndex.ACCESS_METHOD_REF)
    context.described.add(PgGPlumBaseIndex.PRIMARY)
    return buildString {
      val s = index.accessMethod?.name?.takeIf { it != "btree" }?.let { "$it " } ?: ""
      append(s)
      append(describeIndex(index, context))
    }
  }

  /**
   * Adds a collate clause for column position i when the index has a collation name there; a
   * missing position, an empty name or "default" adds nothing, so collation names ["", "C"] at i =
   * 1 give "<column> collate C".
   */
  override fun presentIndexColumn(index: BasicIndex, column: String?, descendants: Set<String>, i: Int): String {
    var d: String = super.presentIndexColumn(index, column, descendants, i)
    if (index is PgGPlumBaseIndex) {
      val collation = index.collationNames.getOrNull(i).nullize()?.takeIf { it != "default" }
      if (collation != null) {
        d += " collate $collation"
      }
    }
    return d
  }

  /**
   * Appends " attributes: ..." only when at least one routine attribute was collected, and formats
   * each attribute through the shared closure before joining them with commas.
   */
  private fun describePgRoutine(routine: PgGPlumBaseRoutine, context: Context): String {
    val r = describeRoutine(routine, context)
    val attributes = collectRoutineAttributes(routine, context)
    return r + if (attributes.isEmpty()) "" else " attributes: ${attributes.joinToString(transform = PgGPlumDescriptionServiceDescribePgRoutineClosure)}"
  }

  /**
   * Writes access-method operator and procedure entries on a new line in a compact form; the sort
   * family appears only when it is set, and every other value type goes to the base formatter.
   */
  override fun formatAdditionalPropertyValue(e: BasicElement, property: BasicMetaPropertyId<*>, value: Any?, options: DescriptionOptions): String {
    when (value) {
      is PgAmOp -> {
        return "\nAmOp(strategy=${value.strategy}, opSig=${value.opSig}" + (value.sortFamily?.let { ", sortFamily=$it" } ?: "") + ")"
      }
      is PgAmProc -> {
        return "\nAmProc(num=${value.supportNum}, (${value.left.specification}, ${value.right.specification}), proc=${value.procSig})"
      }
    }

    return super.formatAdditionalPropertyValue(e, property, value, options)
  }
  /**
   * Open so that subclasses can add dialect attributes; the fixed order is leakproof, strict,
   * security definer, cost, then configuration parameters as stored, so a strict routine with
   * ["search_path=public"] yields ["strict", "search_path=public"].
   */
  protected open fun collectRoutineAttributes(routine: PgGPlumBaseRoutine, context: Context): List<String> {
    context.described.add(PgGPlumBaseRoutine.LEAKPROOF)
    context.described.add(PgGPlumBaseRoutine.STRICT)
    context.described.add(PgGPlumBaseRoutine.SECURITY_DEFINER)
    context.described.add(PgGPlumBaseRoutine.COST)
    context.described.add(PgGPlumBaseRoutine.CONFIGURATION_PARAMETERS)

    val attributes = ArrayList<String>()
    if (routine.isLeakproof) attributes.add("leakproof")
    if (routine.isStrict) attributes.add("strict")
    if (routine.isSecurityDefiner) attributes.add("security definer")
    // Cost is listed only when the utility reports it as defined, and its text comes from the same
    // utility.
    if (PgGPlumBaseUtil.isCostDefined(routine)) attributes.add("cost ${PgGPlumBaseUtil.costAsString(routine)}")
    attributes.addAll(routine.configurationParameters)

    return attributes
  }

  /**
   * Prefixes "inherited " to the base column description when the column comes from a parent
   * table.
   */
  private fun describeTableColumn(column: PgGPlumBaseTableColumn, context: Context): String {
    context.described.add(PgGPlumBaseTableColumn.INHERITED)
    context.described.add(PgGPlumBaseTableColumn.TYPE_REF)
    var d = describeColumn(column, context)
    if (column.isInherited) {
      d = "inherited $d"
    }
    return d
  }


  /**
   * Joins the type category with whichever of definition, enum labels, default, not-null flag and
   * base type are present, in that order; a type with labels a and b gives "<category> of {a,b}".
   */
  private fun describeDefType(dt: PgGPlumBaseDefType, context: Context): String {
    context.described.add(PgGPlumBaseDefType.DEFINITION)
    context.described.add(PgGPlumBaseDefType.LABELS)
    context.described.add(PgGPlumBaseDefType.DEFAULT_EXPRESSION)
    context.described.add(PgGPlumBaseDefType.NOT_NULL)
    context.described.add(PgGPlumBaseDefType.BASE_TYPE_REF)
    return with(StringBuilder()) {
      append(getTypeCategory(dt, context))
      if (dt.definition != null) append(" of ").append(dt.definition)
      val labels = dt.labels
      if (labels.isNotEmpty()) append(" of {").append(labels.joinToString(",")).append("}")
      if (dt.defaultExpression != null) append(" default ").append(dt.defaultExpression)
      if (dt.isNotNull) append(" NN")
      val baseType = dt.baseType
      if (baseType != null) append(" baseType: ").append(baseType.name)
      toString()
    }
  }

  /**
   * Open hook for the leading word of a defined-type description; by default it is the readable
   * name of the sub-kind.
   */
  protected open fun getTypeCategory(dt: PgGPlumBaseDefType, context: Context): String {
    context.described.add(PgGPlumBaseDefType.SUB_KIND)
    return dt.subKind.human_readable_name()
  }

  /**
   * Formats "<kind> operator (left, right) -> result" with the kind name lower-cased; unknown
   * operand types are left out and the comma appears only when both are known, so an operator with
   * only a right int4 operand gives "(int4)".
   */
  private fun describeOperator(op: PgGPlumBaseOperator, context: Context): String {
    context.described.add(PgGPlumBaseOperator.LEFT_TYPE)
    context.described.add(PgGPlumBaseOperator.RIGHT_TYPE)
    context.described.add(PgGPlumBaseOperator.RESULT_TYPE)
    context.described.add(PgGPlumBaseOperator.CALL_ROUTINE_REF)
    context.described.add(PgGPlumBaseOperator.OPERATOR_KIND)

    val b = StringBuilder(60)
    b.append(StringUtil.toLowerCase(op.operatorKind.name)).append(" operator (")
    if (op.leftType != DataType.UNKNOWN) b.append(op.leftType)
    if (op.leftType != DataType.UNKNOWN && op.rightType != DataType.UNKNOWN) b.append(", ")
    if (op.rightType != DataType.UNKNOWN) b.append(op.rightType)
    b.append(") -> ")
    b.append(op.resultType)
    // The bound routine is shown only when the operator has a reference to one, and `getName`
    // turns that reference and the resolved routine into its name.
    if (op.callRoutineRef != null)
      b.append(" [bound to ").append(getName(op.callRoutineRef, op.callRoutine)).append(']')
    return b.toString()
  }

  /**
   * Appends " -> name()" for the trigger's routine; if the reference exists but does not resolve,
   * the name shows as "???", and with no reference nothing is added.
   */
  protected fun describeTrigger(trig: PgGPlumBaseTrigger, context: Context): String {
    context.described.add(PgGPlumBaseTrigger.CALL_ROUTINE_REF)
    var d = super.describeTrigger(trig, context)
    val r = trig.callRoutine
    val rRef: BasicReference? = trig.callRoutineRef
    val rName = r?.let { ModelFun.nameInContextOfSchema(it, trig.schema) } ?: if (rRef !=null) "???" else null
    if (rName != null) {
      d += " -> $rName()"
      // With surrogates enabled, the raw reference is appended in brackets after the routine name.
      if (context.options.withSurrogates) {
        d += " [$rRef]"
      }
    }
    return d
  }

  private fun describeDefTypeCheck(check: PgGPlumBaseDefTypeCheck, context: Context): String {
    context.described.add(PgGPlumBaseDefTypeCheck.PREDICATE)
    return "check ${check.predicate}"
  }

  /**
   * Joins the role attributes with spaces, giving an empty string for a role with none of them
   * set.
   */
  protected fun describeRole(role: PgGPlumBaseRole, context: Context): String {
    return collectRoleAttributes(role, context).joinToString(" ")
  }

  /**
   * Lists only non-default role traits: noinherit appears when inherit is off, and a negative
   * connection limit is left out, so a superuser with limit -1 shows just "superuser".
   */
  protected open fun collectRoleAttributes(role: PgGPlumBaseRole, context: Context): List<String> {
    context.described.add(PgGPlumBaseRole.SUPER_ROLE)
    context.described.add(PgGPlumBaseRole.CREATE_DB)
    context.described.add(PgGPlumBaseRole.CREATE_ROLE)
    context.described.add(PgGPlumBaseRole.INHERIT)
    context.described.add(PgGPlumBaseRole.CONNECTION_LIMIT)
    context.described.add(PgGPlumBaseRole.VALID_UNTIL)

    val attributes = ArrayList<String>()
    if (role.isSuperRole) attributes.add("superuser")
    if (role.isCreateDb) attributes.add("createdb")
    if (role.isCreateRole) attributes.add("createrole")
    if (!role.isInherit) attributes.add("noinherit")
    if (role.connectionLimit >= 0) attributes.add("connection limit ${role.connectionLimit}")
    if (role.validUntil != null) attributes.add("valid until ${role.validUntil}")

    return attributes
  }

  /**
   * Version and schema appear only when present, but available updates are always listed, for
   * example "extension version: 1.0, availableUpdates: ...".
   */
  private fun describeExtension(extension: PgGPlumBaseExtension, context: Context): String {
    context.described.add(PgGPlumBaseExtension.VERSION)
    context.described.add(PgGPlumBaseExtension.EXT_SCHEMA_REF)
    context.described.add(PgGPlumBaseExtension.AVAILABLE_UPDATES)

    val attributes = ArrayList<String>()
    if (extension.version != null) {
      attributes.add("version: ${extension.version}")
    }
    if (extension.extSchemaRef != null) {
      attributes.add("schemaName: '${getName(extension.extSchemaRef, extension.extSchema)}'")
    }
    attributes.add("availableUpdates: ${extension.availableUpdates}")

    return "extension ${attributes.joinToString(", ")}"
  }


  /**
   * Joins the collected aggregate attributes with ", ", the default separator of `joinToString`.
   */
  private fun describeAggregate(aggregate: PgGPlumBaseAggregate, context: Context): String {
    return collectAggregateAttributes(aggregate, context).joinToString()
  }

  /**
   * Always shows both locale settings, even when a value is null.
   */
  private fun describeCollation(collation: PgGPlumBaseCollation, context: Context): String {
    context.described.add(PgGPlumBaseCollation.COLLATE)
    context.described.add(PgGPlumBaseCollation.C_TYPE)

    return "lc_collate: ${collation.collate}, lc_ctype: ${collation.cType}"
  }

  /**
   * Lists the validator and handler only when referenced, then the options; the trim removes the
   * trailing space when there are no attributes, leaving "foreign data wrapper".
   */
  private fun describeForeignDataWrapper(wrapper: PgGPlumBaseForeignDataWrapper, context: Context): String {
    context.described.add(PgGPlumBaseForeignDataWrapper.VALIDATOR_REF)
    context.described.add(PgGPlumBaseForeignDataWrapper.HANDLER_REF)
    context.described.add(PgGPlumBaseForeignDataWrapper.OPTIONS)

    val attributes = ArrayList<String>()
    if (wrapper.validatorRef != null) {
      attributes.add("validator: ${getName(wrapper.validatorRef, wrapper.validator)}")
    }
    if (wrapper.handlerRef != null) {
      attributes.add("handler: ${getName(wrapper.handlerRef, wrapper.handler)}")
    }

    attributes.addAll(PgOptions(wrapper.options))

    return "foreign data wrapper ${attributes.joinToString(", ")}".trim()
  }

  /**
   * Same layout as the wrapper description: type and version appear when set, then options, then
   * trimmed.
   */
  private fun describeForeignServer(server: PgGPlumBaseForeignServer, context: Context): String {

    context.described.add(PgGPlumBaseForeignServer.TYPE)
    context.described.add(PgGPlumBaseForeignServer.VERSION)
    context.described.add(PgGPlumBaseForeignServer.OPTIONS)

    val attributes = ArrayList<String>()
    if (server.type != null) {
      attributes.add("type: ${server.type}")
    }
    if (server.version != null) {
      attributes.add("version: ${server.version}")
    }

    attributes.addAll(PgOptions(server.options))

    return "foreign server ${attributes.joinToString(", ")}".trim()
  }

  /**
   * A mapping with no user is shown as "user: public", so the user entry is always the first
   * attribute.
   */
  private fun describeUserMapping(mapping: PgGPlumBaseUserMapping, context: Context): String {
    context.described.add(PgGPlumBaseUserMapping.USER)
    context.described.add(PgGPlumBaseUserMapping.OPTIONS)

    val attributes = ArrayList<String>()
    attributes.add("user: ${mapping.user ?: "public"}")

    attributes.addAll(PgOptions(mapping.options))

    return "user mapping ${attributes.joinToString(", ")}".trim()
  }

  /**
   * Transition function and transition type are always listed; the final function, initial value
   * and sort operator need a value, the kind only appears when it is not NORMAL, and direct
   * arguments only when non-zero.
   */
  protected open fun collectAggregateAttributes(aggregate: PgGPlumBaseAggregate, context: Context): List<String> {
    context.described.add(PgGPlumBaseAggregate.TRANSITION_REF)
    context.described.add(PgGPlumBaseAggregate.TRANSITION_DATA_TYPE)
    context.described.add(PgGPlumBaseAggregate.FINAL_REF)
    context.described.add(PgGPlumBaseAggregate.INITIAL_VALUE)
    context.described.add(PgGPlumBaseAggregate.SORT_OPERATOR_REF)
    context.described.add(PgGPlumBaseAggregate.AGGREGATE_KIND)
    context.described.add(PgGPlumBaseAggregate.DIRECT_ARGS)

    val attributes = ArrayList<String>()

    attributes.add("transition: ${getName(aggregate.transitionRef, aggregate.transition)}")
    attributes.add("transition type: ${aggregate.transitionDataType}")
    if (aggregate.finalRef != null) {
      attributes.add("final function: ${getName(aggregate.finalRef, aggregate.final)}")
    }
    if (aggregate.initialValue != null) {
      attributes.add("initial value: ${aggregate.initialValue}")
    }
    if (aggregate.sortOperatorRef != null) {
      attributes.add("sort operator: ${getName(aggregate.sortOperatorRef, aggregate.sortOperator)}")
    }
    if (aggregate.aggregateKind != PgAggregateKind.NORMAL) {
      attributes.add("kind: ${aggregate.aggregateKind.getName()}")
    }
    if (aggregate.directArgs != 0) {
      attributes.add("direct arguments: ${aggregate.directArgs}")
    }

    return attributes
  }

  /**
   * Calls the base presentation first and then appends grey info text for operator families and
   * operator classes.
   */
  override fun updatePresentation(project: Project, o: DasObject, presentation: PresentationData) {
    super.updatePresentation(project, o, presentation)
    when (o) {
      is PgGPlumBaseOperatorFamily -> {
        o.accessMethod?.let { accessMethod ->
          presentation.addText(" (${accessMethod.name})", DbPresentationCore.INFO_ATTRS)
        }
      }
      is PgGPlumBaseOperatorClass -> {
        // For an operator class, the family name is added only when it differs from the class
        // name, followed by the family's access method in parentheses.
        o.operatorFamily?.let {
          if (it.name != o.name)
            presentation.addText(" ${it.name}", DbPresentationCore.INFO_ATTRS)

          it.accessMethod?.let { accessMethod ->
            presentation.addText(" (${accessMethod.name})", DbPresentationCore.INFO_ATTRS)
          }
        }
      }
    }
  }

  /**
   * Turns stored "key=value" options into "key 'value'" by using the first and last parts of the
   * split, so "host=db" becomes "host 'db'".
   */
  private fun PgOptions(options: List<String>) =
    options.map { o ->
      val list = o.split("=")
      list.first() + " '" + list.last() + '\''
    }
}
