package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.BaseProducer
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.ScriptingContextNewCodingAdapterOrErrorClosure
import com.intellij.database.dialects.postgresbase.model.PgBaseOperator
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorAmHolder
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind
import com.intellij.database.model.DataType
import com.intellij.database.model.properties.BasicReference

/** How statements other than its create name an operator: `schema.op(left, right)`, `none` for a missing side. */
fun signature(producer: ElementProducer<*>, op: PgGPlumBaseOperator): String = with(producer) {
  val kind = op.operatorKind
  // A side is none when the kind leaves it out (a prefix has no left operand, a postfix no right),
  // or when the kind is unknown and so is that side's type.
  fun side(type: DataType, missing: PgOperatorKind) =
    if (kind == missing || kind == PgOperatorKind.UNKNOWN && type == DataType.UNKNOWN) "none" else script(type)
  // E.g. a prefix minus on int4 gives schema.-(none, int4).
  op.currentScopeName(op.name) + "(" + side(op.leftType, PgOperatorKind.PREFIX) + ", " + side(op.rightType, PgOperatorKind.POSTFIX) + ")"
}

/**
 * The JVM name keeps this extension apart from the function above; both would compile to the same
 * static signature.
 */
@JvmName("signatureOf")
fun ElementProducer<*>.signature(op: PgGPlumBaseOperator): String = signature(this, op)

/** The routine an operator or aggregate calls: the model's routine by its name, else as the catalog wrote the reference. */
fun routineName(producer: ElementProducer<*>, routine: PgBaseRoutine?, ref: BasicReference?): String? =
  routine?.let { with(producer) { it.currentScopeName() } } ?: ref?.name

/**
 * Same JVM signature clash as signatureOf.
 */
@JvmName("routineNameOf")
fun ElementProducer<*>.routineName(routine: PgBaseRoutine?, ref: BasicReference?): String? = routineName(this, routine, ref)

/** An operator named in another operator's clause: `op`, or `operator(schema.op)` where it is qualified. */
fun ElementProducer<*>.operatorName(op: PgBaseOperator?, ref: BasicReference?): String? {
  // The model's operator wins over the reference; with neither, there is no name to write.
  val name = op?.currentScopeName(op.name) ?: ref?.name ?: return null
  // A qualified operator must be written in OPERATOR() form: s.= becomes operator(s.=), while a
  // bare = stays as is.
  return if (name.contains('.')) "operator($name)" else name
}

/** `comment on operator signature is 'text'`; a null comment removes it. */
fun commentOperatorStatement(producer: ElementProducer<*>, op: PgGPlumBaseOperator, comment: String?) {
  // commentStr quotes the text; the bare keyword null is what drops an existing comment.
  producer.newCoding { +"comment on operator" + signature(producer, op) + "is" + (comment?.let { producer.commentStr(it) } ?: "null") }
}

/**
 * Same JVM signature clash as signatureOf.
 */
@JvmName("commentOperator")
fun ElementProducer<*>.commentOperatorStatement(op: PgGPlumBaseOperator, comment: String?) = commentOperatorStatement(this, op, comment)

/**
 * The arguments of an aggregate as its create and drop write them: their types (`*` for none); an
 * ordered-set aggregate's direct arguments, then `order by` and the aggregated ones.
 */
fun BaseProducer.aggregateArgumentsDefinition(aggregate: PgGPlumBaseAggregate): String {
  // Return and result entries aren't arguments and are left out of the list.
  val types = aggregate.arguments.filter { !it.argumentDirection.isReturnOrResult }.map { script(it.dataType) }
  // With no arguments left, the aggregate is written name(*), as count(*) is.
  if (types.isEmpty()) return "*"
  if (aggregate.aggregateKind == PgAggregateKind.NORMAL) return types.joinToString()
  // Clamping keeps take and drop from throwing on a negative count, and a count above the list
  // puts every type before order by.
  val direct = aggregate.directArgs.coerceIn(0, types.size)
  // E.g. [float8, int4] with one direct argument gives "float8 order by int4"; with none, trim
  // drops the leading space: "order by int4".
  return (types.take(direct).joinToString() + " order by " + types.drop(direct).joinToString()).trim()
}

/** `comment on aggregate name(arguments) is 'text'`; a null comment removes it. */
fun ElementProducer<out PgGPlumBaseAggregate>.commentAggregateStatement(comment: String?) {
  newCoding { +"comment on aggregate" + currentScopeName(element) - "(" - aggregateArgumentsDefinition(element) - ")" + "is" + (comment?.let { commentStr(it) } ?: "null") }
}

/** Writes `using METHOD`: the access method that qualifies an operator class's or family's name. */
fun ScriptingContext.NewCodingAdapter.using(producer: ElementProducer<*>, holder: PgGPlumBaseOperatorAmHolder) {
  +"using" + with(producer) { name(holder, PgGPlumBaseOperatorAmHolder.ACCESS_METHOD_REF) }
}

/** Writes [text], or the error [err] where it is missing. */
fun ScriptingContext.NewCodingAdapter.orError(text: String?, err: String): () -> Unit =
  ScriptingContextNewCodingAdapterOrErrorClosure(this, text) { err }

/** The type as the script writes it; null for none. */
fun BaseProducer.scriptN(d: DataType?): String? = d?.let { script(it) }
