package com.intellij.database.types

import com.intellij.database.model.DasObject

/** The type that a user's type [definition] stands for (CREATE TYPE t AS …, no object type). */
fun createAliasType(definition: DasObject): DasType = DasDefinedTypeImpl(definition)
