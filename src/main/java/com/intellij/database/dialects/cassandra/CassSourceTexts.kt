package com.intellij.database.dialects.cassandra

import com.intellij.database.model.DasObject
import com.intellij.database.model.MultiRef
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText

/** The text as a source text of the kind. */
internal fun String.asComposite(kind: CompositeText.Kind): CompositeText = SimpleCompositeText(this, kind)

/** The names that the references are written with, in order. */
internal fun MultiRef<out DasObject>.collectNames(): List<String> = names().toList()
