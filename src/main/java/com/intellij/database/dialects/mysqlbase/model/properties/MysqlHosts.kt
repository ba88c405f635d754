package com.intellij.database.dialects.mysqlbase.model.properties

/** The host of an account as the model keeps it: null for any host (none, empty or the wildcard %). */
fun String?.nullizeHost(): String? = if (this.isNullOrEmpty() || this == "%") null else this
