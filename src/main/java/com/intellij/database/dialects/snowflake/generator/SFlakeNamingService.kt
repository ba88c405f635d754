package com.intellij.database.dialects.snowflake.generator

import com.intellij.database.script.generator.NamingService
import com.intellij.database.util.Case
import com.intellij.database.util.Casing

/**
 * Snowflake's names in scripts and in the introspector's SHOW/DESC statements: double quotes, a
 * plain name read in upper case. [enquote] always quotes, so a name is taken exactly as the
 * catalog gives it.
 */
object SFlakeNamingService : NamingService(Casing.create(Case.UPPER, Case.EXACT), '"', '"')
