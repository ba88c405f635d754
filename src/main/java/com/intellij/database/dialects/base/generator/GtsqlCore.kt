package com.intellij.database.dialects.base.generator

/** The text as an SQL string literal: in single quotes, its quotes doubled. */
fun String.getSqlString(): String = getSqlString(this)
