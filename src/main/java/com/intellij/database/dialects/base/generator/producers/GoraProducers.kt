package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.model.basic.BasicArgument
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText
import com.intellij.database.script.generator.ScriptingOptionStatic

// The source helpers of SourceAwareProducers.kt that a producer needs before that file (typed SQL PSI) is built;
// they go when it comes in.

/** The element's source as the server keeps it (its source fragments); null where the compact definition is asked for. */
fun ElementProducer<*>.extractContent(e: BasicSourceAware?): CompositeText? {
  return when {
    options.get(ScriptingOptionStatic.USE_COMPACT_DEFINITION) -> null
    else -> e?.sourceText?.content
  }
}

/** The compact definition the element's source holds (its body alone); null where it holds none. */
fun ElementProducer<*>.compactDefinition(e: BasicSourceAware?): CompositeText? {
  val src = e?.sourceText ?: return null
  val fragment = src.fragments.firstOrNull { it.kind == CompositeText.Kind.COMPACT_DEFINITION } ?: return null
  return SimpleCompositeText(fragment.text, CompositeText.Kind.COMPACT_DEFINITION)
}

/** The arguments a caller passes in, as [Iterable.incoming]. */
fun <A : BasicArgument> incoming(arguments: Iterable<A>): List<A> = arguments.incoming()
