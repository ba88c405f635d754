/*
 * Uses the base script generator unchanged except for the helper, which supplies ClickHouse's own
 * statement producers.
 */
package com.intellij.database.dialects.clickhouse.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper

/** ClickHouse's script generator. */
class CHouseScriptGenerator(dbms: Dbms) : AbstractScriptGenerator(dbms) {
  override val generatorHelper: ScriptGeneratorHelper = CHouseScriptGeneratorHelper(dbms)
}
