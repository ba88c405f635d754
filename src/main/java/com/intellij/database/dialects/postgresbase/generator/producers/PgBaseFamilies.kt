package com.intellij.database.dialects.postgresbase.generator.producers

import com.intellij.database.model.families.Family

/** The number of elements of a family, as the producers here count a routine's arguments. */
internal val Family<*>.size: Int
  get() = size()
