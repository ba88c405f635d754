/*
 * Plugs SQL Server's rules for writing DDL into the shared script generator by supplying an
 * MsScriptGeneratorHelper made for the same dbms.
 */
package com.intellij.database.dialects.mssql.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper

/** SQL Server's script generator. */
class MsScriptGenerator(dbms: Dbms) : AbstractScriptGenerator(dbms) {
  override val generatorHelper: ScriptGeneratorHelper = MsScriptGeneratorHelper(dbms)
}
