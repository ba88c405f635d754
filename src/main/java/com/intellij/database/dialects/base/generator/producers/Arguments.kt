package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.basic.BasicArgument

/** The arguments a caller passes in (IN and INOUT), in their order; the return value and results are left out. */
fun <A : BasicArgument> Iterable<A>.incoming(): List<A> =
  filter { it.argumentDirection == ArgumentDirection.IN || it.argumentDirection == ArgumentDirection.INOUT }
