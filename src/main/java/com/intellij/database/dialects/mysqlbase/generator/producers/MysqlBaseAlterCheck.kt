/*
 * Alter producer for MySQL-family check constraints that keeps all AlterCheck behaviour except
 * altering a comment, which it reports as UNSUPPORTED.
 */
package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterCheck
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCheck
import com.intellij.database.model.ElementAlteration
import com.intellij.database.script.generator.ScriptingCapabilities

class MysqlBaseAlterCheck(
  context: ScriptingContext,
  elements: ElementAlteration<out MysqlBaseCheck>,
) : AlterCheck<MysqlBaseCheck>(context, elements) {
  override fun canAlterComment(): ScriptingCapabilities.VersionedCapability<Boolean> = UNSUPPORTED
}
