package com.intellij.database.model.meta

import com.intellij.database.model.basic.BasicElement
import com.intellij.util.Function
import com.intellij.util.PairConsumer

/**
 * A property of an element kind read by [getter] and written by [setter] in the platform's function
 * types, as the editors' own fields are made (a Java overload of the constructor would make every
 * model's lambdas ambiguous).
 */
fun <E : BasicElement?, T> BasicMetaProperty(id: BasicMetaPropertyId<*>,
                                             defaultValue: Any?,
                                             getter: Function<in E, out T>,
                                             setter: PairConsumer<in E, in T>,
                                             technical: Boolean): BasicMetaProperty<E, T> =
  BasicMetaProperty(id, defaultValue, { e: E -> getter.`fun`(e) }, { e: E, v: T -> setter.consume(e, v) }, technical)
