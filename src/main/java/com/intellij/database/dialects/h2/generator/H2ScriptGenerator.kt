/*
 * Script generator for H2 that adds nothing to the shared AbstractScriptGenerator beyond plugging
 * in H2ScriptGeneratorHelper as its helper.
 */
package com.intellij.database.dialects.h2.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper

/** H2's script generator. */
class H2ScriptGenerator(dbms: Dbms) : AbstractScriptGenerator(dbms) {
  override val generatorHelper: ScriptGeneratorHelper = H2ScriptGeneratorHelper
}
