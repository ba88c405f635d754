/*
 * Sybase ASE's script generator, which leaves the dialect's DDL writing to an
 * AseScriptGeneratorHelper built for the same Dbms.
 */
package com.intellij.database.dialects.sybase.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper

/** Sybase ASE's script generator. */
class AseScriptGenerator(dbms: Dbms) : AbstractScriptGenerator(dbms) {
  override val generatorHelper: ScriptGeneratorHelper = AseScriptGeneratorHelper(dbms)
}
