package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.model.DataType

// areEqual and nextOrNull as SourceAwareProducers.kt declares them; that file waits on the typed SQL PSI.
// When it comes into the build, these two go.

/** Whether two types are the same: both missing, equal, or scripted to the same text (case aside). */
fun areEqual(t1: DataType?, t2: DataType?, context: ScriptingContext): Boolean = sameType(t1, t2, context)

/** The next element, or null at the end. */
fun <T> Iterator<T>.nextOrNull(): T? = if (hasNext()) next() else null
