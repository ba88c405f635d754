/*
 * Supplies the Oracle pieces that the shared script generator asks for: the helper that picks a
 * producer for each element's DDL, and, for each scripting context, the generator of the execute
 * script.
 */
package com.intellij.database.dialects.oracle.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.AbstractCodeGenerator
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext

/** Oracle's script generator; its execute script is the call block [OraExecuteGenerator] writes. */
class OraScriptGenerator(dbms: Dbms) : AbstractScriptGenerator(dbms) {
  override val generatorHelper: ScriptGeneratorHelper = OraScriptGeneratorHelper(dbms)

  /**
   * Each call builds a new generator for the given context, so no generator is reused between
   * scripts.
   */
  override fun createExecuteGenerator(context: ScriptingContext): AbstractCodeGenerator = OraExecuteGenerator(context)
}
