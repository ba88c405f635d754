package com.intellij.database.script.generator

import com.intellij.database.Dbms
import com.intellij.database.model.ElementDelta
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModel
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.util.Version

/**
 * What a script generator is asked to write, for which server [version], with which options. The
 * current database and schema are where the script runs: names in them need no qualifier.
 */
sealed class ScriptingTask(val category: ScriptCategory, val options: ScriptingOptions, val version: Version) {
  /** Where the script runs; none where the task has no such place. */
  open val currentDatabase: BasicDatabase? get() = null
  /**
   * Only the single-model and alter tasks override these, from their constructor arguments.
   */
  open val currentSchema: BasicSchema? get() = null
}

/** A script about some elements of one model: create, drop, truncate, … them. */
class ScriptingSingleModelTask(
  val model: BasicModel,
  val elements: List<BasicElement>,
  category: ScriptCategory,
  options: ScriptingOptions = DefaultScriptingOptions,
  version: Version = Version.INFINITY,
  override val currentDatabase: BasicDatabase? = null,
  override val currentSchema: BasicSchema? = null,
) : ScriptingTask(category, options, version)

/** The definitions of the elements as the server itself would write them. */
class ScriptingNativeDefinitionTask(
  val model: BasicModel,
  val elements: List<BasicElement>,
  options: ScriptingOptions = DefaultScriptingOptions,
  version: Version = Version.INFINITY,
) : ScriptingTask(ScriptCategory.NATIVE_DEFINITION, options, version)

/** The script that turns the source model into the target model, element by element. */
class ScriptingAlterTask(
  val sourceModel: BasicModel,
  val targetModel: BasicModel,
  val correspondence: List<ElementDelta<*>>,
  options: ScriptingOptions = DefaultScriptingOptions,
  version: Version = Version.INFINITY,
  override val currentDatabase: BasicDatabase? = null,
  override val currentSchema: BasicSchema? = null,
) : ScriptingTask(ScriptCategory.ALTER, options, version)

/** A task of the generator's own, for a question about elements rather than a script. */
class ScriptingInternalTask(
  val dbms: Dbms,
  category: ScriptCategory,
  options: ScriptingOptions = DefaultScriptingOptions,
) : ScriptingTask(category, options, Version.INFINITY)

/** The DBMS of the task's model. */
val ScriptingTask.dbms: Dbms
  get() = when (this) {
    is ScriptingInternalTask -> dbms
    else -> getAnyModel()!!.metaModel.dbms
  }

/** The model the task is about; for an alter task the target model. */
fun ScriptingTask.getAnyModel(): BasicModel? = when (this) {
  is ScriptingSingleModelTask -> model
  is ScriptingNativeDefinitionTask -> model
  is ScriptingAlterTask -> targetModel
  is ScriptingInternalTask -> null
}

/**
 * Gives the same as currentDatabase: the two kinds listed override it, and every other kind keeps
 * the null default.
 */
fun ScriptingTask.getAnyCurrentDatabase(): BasicDatabase? = when (this) {
  is ScriptingSingleModelTask -> currentDatabase
  is ScriptingAlterTask -> currentDatabase
  else -> null
}

/**
 * Gives the same as currentSchema, for the same reason as getAnyCurrentDatabase.
 */
fun ScriptingTask.getAnyCurrentSchema(): BasicSchema? = when (this) {
  is ScriptingSingleModelTask -> currentSchema
  is ScriptingAlterTask -> currentSchema
  else -> null
}
