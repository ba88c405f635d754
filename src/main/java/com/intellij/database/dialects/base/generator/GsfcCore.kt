package com.intellij.database.dialects.base.generator

/** The text as an SQL string literal (see [getSqlString]). */
@get:JvmName("sqlStringOf")
val String.sqlString: String get() = getSqlString(this)
