package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.model.basic.BasicArgument

/** The arguments a caller passes in, as [Iterable.incoming]. */
fun <A : BasicArgument> incoming(arguments: Iterable<A>): List<A> = arguments.incoming()
