package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.DataType

/** The type's full specification, as H2 writes it (name, size, suffix). */
internal val DataType.fullName: String
  get() = toString()
