/*
 * Plugs the DB2 script helper and execute generator into the shared script generator. It also
 * refines capability keys for several DB2 element kinds. For roles, type attributes, methods and
 * routine-like elements, the base key is paired with a boolean flag. Elements that differ only in
 * that flag are then grouped separately.
 */
package com.intellij.database.dialects.db2.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.db2.generator.producers.isStructuredTypeMember
import com.intellij.database.dialects.db2.generator.producers.isSystem
import com.intellij.database.dialects.db2.model.Db2DefTypeAttribute
import com.intellij.database.dialects.db2.model.Db2LikeRoutine
import com.intellij.database.dialects.db2.model.Db2Method
import com.intellij.database.dialects.db2.model.Db2Role
import com.intellij.database.model.basic.BasicElement

class Db2ScriptGenerator(dbms: Dbms) : AbstractScriptGenerator(dbms) {
  override val generatorHelper: ScriptGeneratorHelper = Db2ScriptGeneratorHelper(dbms)

  override fun createExecuteGenerator(context: ScriptingContext): Db2ExecuteGenerator = Db2ExecuteGenerator(context)

  /**
   * Branch order matters because the first matching type wins. For example, a system role keys as
   * (baseKey, true) and a non-system role as (baseKey, false); any other element keeps the plain
   * base key.
   */
  override fun createCapsKey(element: BasicElement): Any = when(element) {
    is Db2Role -> super.createCapsKey(element) to element.isSystem()
    is Db2DefTypeAttribute -> super.createCapsKey(element) to element.isStructuredTypeMember()
    is Db2Method -> super.createCapsKey(element) to element.isAutoCreated
    is Db2LikeRoutine -> super.createCapsKey(element) to element.isExternal
    else -> super.createCapsKey(element)
  }
}
