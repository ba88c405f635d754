package com.intellij.database.dialects.base.generator

import com.intellij.database.dialects.base.generator.ScriptingContext.NewCodingAdapter
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.RecompileProducer
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.util.Version

/** Ends the line: the next text starts on a new one. */
class ScriptingContextNewCodingAdapterEOLNClosure(private val adapter: NewCodingAdapter) : () -> Unit {
  override fun invoke() = adapter.newLine()
}

/** Puts the separator after the text written since the mark, when any was written. */
class ScriptingContextNewCodingAdapterMarkSeparatorClosure(private val adapter: NewCodingAdapter, private val mark: Int, private val sep: String) : () -> Any? {
  override fun invoke(): Any? {
    // The mark is an earlier length of the builder. If the builder has not grown since then,
    // nothing was written and no separator is added. If the text already ends with the separator,
    // ignoring spaces, it is not added twice.
    if (adapter.builder.length > mark && !adapter.builder.endsWithIgnoreSpace(sep)) adapter.builder.addSuffixToTheLastLine(sep)
    return null
  }
}

/** Writes the items, [sep] between them. */
class ScriptingContextNewCodingAdapterJoinedClosure<T>(private val adapter: NewCodingAdapter, private val items: Iterable<T>,
                                                       private val t: (T) -> Unit, private val sep: String) : () -> Unit {
  override fun invoke() {
    var first = true
    // No separator comes before the first item, and empty items write nothing at all. For items a,
    // b and c the output is a, sep, b, sep, c.
    for (item in items) {
      if (!first) {
        // This precedes the separator, so it follows the previous item directly rather than
        // starting a new token.
        adapter.noSpace()
        adapter.appendSimple(sep)
      }
      first = false
      t(item)
    }
  }
}

/** Writes the text, or the error where there is none. */
open class ScriptingContextNewCodingAdapterOrErrorClosure(private val adapter: NewCodingAdapter, private val text: String?,
                                                          private val err: () -> String) : () -> Unit {
  override fun invoke() {
    // The error text is built only when the text is null.
    if (text != null) adapter.appendSimple(text) else adapter.error(err())
  }
}

/** Writes a name, or an error where it is missing. */
open class NameOrErrorClosure(adapter: NewCodingAdapter, name: String?, what: String = "name")
  : ScriptingContextNewCodingAdapterOrErrorClosure(adapter, name, { "missing $what" })

/**
 * These classes differ only in their type and in the word of the error: "missing name", "missing
 * reference", "missing column name" or "missing table name".
 */
class ScriptingContextNewCodingAdapterNameInlinedOrErrorClosure(adapter: NewCodingAdapter, name: String?) : NameOrErrorClosure(adapter, name)
class ScriptingContextNewCodingAdapterNameInlinedOrErrorClosure2(adapter: NewCodingAdapter, name: String?) : NameOrErrorClosure(adapter, name)
class ScriptingContextNewCodingAdapterNameInlinedOrErrorClosure3(adapter: NewCodingAdapter, name: String?) : NameOrErrorClosure(adapter, name)
class ScriptingContextNewCodingAdapterClosure2(adapter: NewCodingAdapter, name: String?) : NameOrErrorClosure(adapter, name, "reference")
class ScriptingContextNewCodingAdapterClosure3(adapter: NewCodingAdapter, name: String?) : NameOrErrorClosure(adapter, name, "column name")
class BaseProducerNameInlinedOrErrorClosure2(adapter: NewCodingAdapter, name: String?) : NameOrErrorClosure(adapter, name)
class BaseProducerAlterTableInlinedOrErrorClosure(adapter: NewCodingAdapter, name: String?) : NameOrErrorClosure(adapter, name, "table name")

/** Says in the script that the property can't be altered. */
class ScriptGeneratorHelperProduceAlterFlagClosure(private val id: BasicMetaId) : (NewCodingAdapter) -> Unit {
  // For an id named X, the script gets the error "altering X is not supported" instead of a
  // statement.
  override fun invoke(adapter: NewCodingAdapter) = adapter.error("altering ${id.name} is not supported")
}

/** The recompile producer of a DBMS that recompiles nothing. */
class ScriptGeneratorHelperCreateRecompileProducerClosure(context: ScriptingContext, element: BasicElement,
                                                          @Suppress("UNUSED_PARAMETER") ctx: ScriptingContext,
                                                          @Suppress("UNUSED_PARAMETER") e: BasicElement)
  : RecompileProducer<BasicElement>(context, element)

/** A property with whether the create statement sets it. */
class AbstractScriptGeneratorCapabilitiesCollectorGetCapsCreateCapsClosure(private val c: CreateProducer<*>)
  : (BasicMetaId) -> Pair<BasicMetaId, VersionedCapability<Boolean>> {
  /**
   * The capability is versioned, so whether the create statement sets the property can depend on
   * the task's version.
   */
  override fun invoke(id: BasicMetaId) = id to c.canCreate(id)
}

/** Keeps what is supported at some version. */
object AbstractScriptGeneratorCapabilitiesCollectorGetCapsCreateCapsClosure2 : (Pair<BasicMetaId, VersionedCapability<Boolean>>) -> Boolean {
  /**
   * A capability is dropped only when it equals UNSUPPORTED. One supported from some version on,
   * or under some condition, is kept.
   */
  override fun invoke(p: Pair<BasicMetaId, VersionedCapability<Boolean>>) = p.second != UNSUPPORTED
}

/** A property with whether an alter changes it. */
class AbstractScriptGeneratorCapabilitiesCollectorGetCapsAlterCapsClosure(private val a: AlterProducer<*>)
  : (BasicMetaId) -> Pair<BasicMetaId, VersionedCapability<Boolean>> {
  override fun invoke(id: BasicMetaId) = id to a.canAlter(id)
}

/**
 * This is the same filter as the one for create capabilities, applied to the alter pairs.
 */
object AbstractScriptGeneratorCapabilitiesCollectorGetCapsAlterCapsClosure2 : (Pair<BasicMetaId, VersionedCapability<Boolean>>) -> Boolean {
  override fun invoke(p: Pair<BasicMetaId, VersionedCapability<Boolean>>) = p.second != UNSUPPORTED
}

/** Whether the create statement writes the property only depending on others. */
class AbstractScriptGeneratorCapabilitiesCollectorGetCapsConditionalsClosure(private val c: CreateProducer<*>) : (BasicMetaId) -> Boolean {
  override fun invoke(id: BasicMetaId) = c.isConditional(id)
}

/** The id as a property's id; null for a reference's. */
object AbstractScriptGeneratorCapabilitiesCollectorGetCapsSupportedValuesClosure : (BasicMetaId) -> BasicMetaPropertyId<*>? {
  /**
   * The safe cast turns every id that is not a property id into null, and a null-skipping mapping
   * then drops it.
   */
  override fun invoke(id: BasicMetaId) = id as? BasicMetaPropertyId<*>
}

/** The values the create statement can give the property; null where it takes any. */
class AbstractScriptGeneratorCapabilitiesCollectorGetCapsSupportedValuesClosure2(private val c: CreateProducer<*>)
  : (BasicMetaPropertyId<*>) -> Pair<BasicMetaPropertyId<*>, Collection<*>>? {
  /**
   * When supportedValues is null, the whole pair is null, so a property that takes any value
   * yields no pair.
   */
  override fun invoke(id: BasicMetaPropertyId<*>) = c.supportedValues(id)?.let { id to it }
}

/** The versions a capability changes at. */
class AbstractScriptGeneratorCapabilitiesCollectorExtractVersionsClosure(private val owner: Any)
  : java.util.function.Function<VersionedCapability<*>, Iterable<Version>> {
  /**
   * An OR capability yields the versions of all its terms, flattened through nested ORs; every
   * other kind yields none. Duplicates stay, so OR(since A, since A) gives [A, A].
   */
  override fun apply(c: VersionedCapability<*>): Iterable<Version> = when (c) {
    is SupportedSinceImpl -> listOf(c.since)
    is OrSupportedImpl -> c.terms.flatMap { apply(it) }
    else -> emptyList()
  }
}
