@file:JvmName("PgAmProcKt")

package com.intellij.database.dialects.postgresgreenplumbase.model.properties

import com.intellij.openapi.util.NlsSafe

/**
 * '&' must be escaped first, otherwise the '&' in "&vert;" would be escaped again.
 */
internal fun String.escapeAm() = replace("&", "&amp;").replace("|", "&vert;")

@NlsSafe
internal fun String.unescapeAm() = replace("&vert;", "|").replace("&amp;", "&")

internal fun Long.nullizeId() = if (this == Long.MIN_VALUE) "" else toString()
