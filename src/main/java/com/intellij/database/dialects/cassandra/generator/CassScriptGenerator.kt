/*
 * Plugs Cassandra's helper into the shared generator base, which routes every dialect-specific
 * choice through that helper.
 */
package com.intellij.database.dialects.cassandra.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper

/** Cassandra's script generator. */
class CassScriptGenerator(dbms: Dbms) : AbstractScriptGenerator(dbms) {
  override val generatorHelper: ScriptGeneratorHelper = CassScriptGeneratorHelper(dbms)
}
