package com.intellij.database.dialects.base.generator

/** A type's size and scale, as the server takes them when a definition leaves them out. */
data class SizeAndScale(val size: Int, val scale: Int = 0)
