package com.intellij.database.dialects.mysqlbase.generator

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.ScriptingFun
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.base.generator.producers.orReplace
import com.intellij.database.dialects.mysqlbase.generator.producers.isMaria
import com.intellij.database.dialects.mysqlbase.generator.producers.serverVersion
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCollation
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoot
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.model.basic.BasicModel
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.util.Version

fun AlterProducer<out BasicLikeTable>.renameTable() {
  newCoding {
    +"rename table" + fqFromName() + "to" + name(toNameScr())
  }
}

/**
 * Returns null when the name is null, the model is null, or its root is not a MysqlBaseRoot, as
 * well as when no collation has that name.
 */
fun findCollation(model: BasicModel?, name: String?): MysqlBaseCollation? {
  if (name == null) return null
  return (model?.root as? MysqlBaseRoot)?.collations?.get(name)
}

/**
 * Emits the "or replace" clause only on MariaDB at or above the given version, 10.1.3 by default;
 * on MySQL or older servers it returns null so the clause is left out.
 */
fun CreateProducer<*>.mariaOrReplace(ver: Version = Version.of(10, 1, 3)): String? {
  if (context.isMaria && context.serverVersion >= ver) {
    return orReplace()
  }
  return null
}

/**
 * Same gate as mariaOrReplace, but for "if not exists"; checkOrReplace is forwarded unchanged.
 */
fun CreateProducer<*>.mariaIfNotExists(checkOrReplace: Boolean, ver: Version = Version.of(10, 1, 3)): String? {
  if (context.isMaria && context.serverVersion >= ver) {
    return ifNotExists(checkOrReplace)
  }
  return null
}

// Quotes the user and host parts of a definer separately
fun ElementProducer<*>.quoteDefiner(def: String): String =
  def.split('@').joinToString(separator = "@") { context.namingService.catToScript(it, null, style.quotesPriority, ScriptingFun.getForceQuoting(context)) }

/**
 * With IGNORE_DEFINER set, or with no definer, no clause is produced.
 */
fun ElementProducer<*>.definer(def: String?) : String? {
  if (options.get(ScriptingOptionStatic.IGNORE_DEFINER)) return null;
  return  def?.let{"definer = ${quoteDefiner(it)}"}
}

/**
 * True only when definers are not ignored, a target definer exists and it differs from the source;
 * a null target never triggers a change.
 */
fun ElementProducer<*>.checkAlterDefiner(from:String?, to: String?) : Boolean {
  return !options.get(ScriptingOptionStatic.IGNORE_DEFINER) && to != null && from != to
}
