package com.intellij.database.dialects.postgres.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.AbstractScriptGenerator
import com.intellij.database.dialects.base.generator.BaseAlterGenerator
import com.intellij.database.dialects.base.generator.BaseCreateGenerator
import com.intellij.database.dialects.base.generator.BaseDropGenerator
import com.intellij.database.dialects.base.generator.createRootOperation
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.script.generator.getAnyCurrentSchema

/** PostgreSQL's script generator. */
class PgScriptGenerator(dbms: Dbms) : AbstractScriptGenerator(dbms) {
  override val generatorHelper: ScriptGeneratorHelper = PgScriptGeneratorHelper(dbms)

  /**
   * A PostgreSQL session works in one database: where the task names no current database, it is
   * that of the current schema, and names in it (references to routines the model doesn't hold,
   * as the built-in `int4pl`) are written without it.
   */
  override fun createAlterGenerator(context: ScriptingContext): BaseAlterGenerator {
    // This is set only where absent, so a database the task names wins. With no current schema, or
    // a schema without a database, it stays null.
    if (context.currentDatabaseName == null) context.currentDatabaseName = context.task.getAnyCurrentSchema()?.database?.realName
    // One root operation is shared by the alter, create and drop generators.
    val operation = createRootOperation(context)
    return BaseAlterGenerator(context, operation, BaseCreateGenerator(context, operation), BaseDropGenerator(context, operation))
  }
}
