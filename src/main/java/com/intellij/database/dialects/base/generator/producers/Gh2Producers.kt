package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicElement

/** The alteration typed by its source element, which the caller has checked: [cast] as an extension. */
fun <T : BasicElement> ElementAlteration<*>.cast(element: T): ElementAlteration<out T> = cast(this, element)
