package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.model.ObjectKind
import com.intellij.database.script.generator.ScriptingOptionStatic

/**
 * "if not exists" where the options ask for it and the server can write it for [kind]; otherwise
 * null. With [checkOrReplace], left out where "or replace" is written already.
 */
fun ElementProducer<*>.ifNotExists(kind: ObjectKind, checkOrReplace: Boolean): String? {
  if (checkOrReplace && orReplace() != null) return null
  return if (options[ScriptingOptionStatic.IF_EXISTS] && context.helper.canCreateIfNotExists(kind).get(task.version)) "if not exists" else null
}
