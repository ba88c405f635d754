/*
 * Builds MySQL and MariaDB scripts on the shared generator, swapping in a drop generator that
 * orders an index's drop after the foreign keys it serves. createAlterGenerator makes one root
 * operation and hands it to the alter, create and drop generators, so all their operations hang
 * off the same root.
 */
package com.intellij.database.dialects.mysqlbase.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator
import com.intellij.database.dialects.base.generator.BaseAlterGenerator
import com.intellij.database.dialects.base.generator.BaseCreateGenerator
import com.intellij.database.dialects.base.generator.BaseDropGenerator
import com.intellij.database.dialects.base.generator.EffectType
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.createRootOperation
import com.intellij.database.dialects.base.generator.matches
import com.intellij.database.dialects.base.generator.requires
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex
import com.intellij.database.model.basic.BasicElement

/** The script generator of MySQL and MariaDB. */
class MysqlBaseScriptGenerator(dbms: Dbms) : AbstractScriptGenerator(dbms) {
  /**
   * The dialect's helper, built for the same Dbms the generator was made for.
   */
  override val generatorHelper: ScriptGeneratorHelper = MysqlBaseScriptGeneratorHelper(dbms)

  override fun createAlterGenerator(context: ScriptingContext): BaseAlterGenerator {
    // The one root that the create and drop generators share with the alter generator.
    val operation = createRootOperation(context)
    return BaseAlterGenerator(context, operation, BaseCreateGenerator(context, operation),
                              MysqlBaseDropGenerator(context, operation))
  }
}

/**
 * Drops an index after the foreign keys whose columns lead it: the server keeps an index that a foreign key needs
 * (ERROR 1553).
 */
private class MysqlBaseDropGenerator(context: ScriptingContext, root: Operation) : BaseDropGenerator(context, root) {
  override fun makeDropOperation(element: BasicElement, root: Operation): Operation? {
    // An element the base drops nothing for gets no operation; anything other than an index keeps
    // the base operation untouched.
    val op = super.makeDropOperation(element, root) ?: return null
    if (element !is MysqlBaseIndex) return op
    // Names are compared lowercased. Example: index (A, b, c) and foreign key (a, B): take(2)
    // gives [a, b] on both sides, so the key leads the index. A key with more columns than the
    // index never matches, since take then returns a shorter list.
    val cols = element.colNames.map { it.lowercase() }
    // An index with no table has no foreign keys to wait for.
    for (fk in element.table?.foreignKeys ?: emptyList()) {
      if (cols.take(fk.colNames.size) == fk.colNames.map { it.lowercase() }) {
        // The drop now requires an effect that leaves this foreign key unexistent.
        requires(op, matches(EffectType.Unexistent, fk))
      }
    }
    return op
  }
}
