package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.model.ObjectKind
import com.intellij.database.script.generator.ScriptingOptionStatic

/**
 * "if not exists" where the options ask for it and the server can write it for [kind]; otherwise
 * null. With [checkOrReplace], left out where "or replace" is written already.
 */
fun ElementProducer<*>.ifNotExists(kind: ObjectKind, checkOrReplace: Boolean): String? {
  // With checkOrReplace, "or replace" wins, so the two clauses are never written together.
  if (checkOrReplace && orReplace() != null) return null
  // The same IF_EXISTS option that turns on a drop's "if exists" turns on this clause.
  return if (options[ScriptingOptionStatic.IF_EXISTS] && context.helper.canCreateIfNotExists(kind).get(task.version)) "if not exists" else null
}

/** The create verb for an element of [kind]: "create or replace" where the options ask for it and the server has it for [kind]. */
fun ElementProducer<*>.createOrReplace(kind: ObjectKind): String =
  if (options[ScriptingOptionStatic.CREATE_OR_REPLACE] && context.helper.canCreateOrReplace(kind).get(task.version)) "create or replace" else "create"
