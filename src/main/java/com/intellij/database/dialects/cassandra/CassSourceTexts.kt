package com.intellij.database.dialects.cassandra

import com.intellij.database.model.DasObject
import com.intellij.database.model.MultiRef

/** The names that the references are written with, in order. */
internal fun MultiRef<out DasObject>.collectNames(): List<String> = names().toList()
