/*
 * Plugs Snowflake into the shared script generator by supplying a helper built with the same dbms;
 * the helper chooses the producers for each element.
 */
package com.intellij.database.dialects.snowflake.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper

/** Snowflake's script generator. */
class SFlakeScriptGenerator(dbms: Dbms) : AbstractScriptGenerator(dbms) {
  override val generatorHelper: ScriptGeneratorHelper = SFlakeScriptGeneratorHelper(dbms)
}
