package com.intellij.database.dialects.base.generator

/** [value] as an SQL string literal: in single quotes, a quote in it doubled. */
fun getSqlString(value: String): String = "'" + value.replace("'", "''") + "'"
