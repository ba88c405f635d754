package com.intellij.database.dialects.base.introspector

import com.intellij.database.model.ObjectKind
import com.intellij.database.util.TreePattern

/** What a model with one database introspects by default: its current schema. */
val SINGLE_DB_SCOPE: TreePattern = TreePattern(listOf(TreePattern.Node(ObjectKind.SCHEMA, null, listOf())))
