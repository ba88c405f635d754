@file:JvmName("BaseMultiDatabaseIntrospectorKt")

package com.intellij.database.dialects.base.introspector

import com.intellij.database.model.ObjectKind
import com.intellij.database.util.TreePattern

/** What a model with several databases introspects by default: the current schema of the current database. */
val MULTI_DB_SCOPE: TreePattern = TreePattern(listOf(
  TreePattern.Node(ObjectKind.DATABASE, null, listOf(TreePattern.Node(ObjectKind.SCHEMA, null, listOf())))))
