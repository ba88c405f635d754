package com.intellij.database.script.generator

import com.intellij.database.model.ElementDelta
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModel
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.util.Version

/** A scripting task to be made: what a task holds, open to change before [build]. */
class ScriptingTaskBuilder private constructor(
  private val kind: Class<out ScriptingTask>,
  var category: ScriptCategory,
  var options: ScriptingOptions,
  var version: Version,
  var model: BasicModel?,
  var sourceModel: BasicModel?,
  var elements: List<BasicElement>,
  var correspondence: List<ElementDelta<*>>,
  var currentDatabase: BasicDatabase?,
  var currentSchema: BasicSchema?,
) {
  /** A task of the same kind made of what the builder holds now. */
  fun build(): ScriptingTask = when (kind) {
    // model must be set here, and sourceModel too for an alter task, or build throws a
    // NullPointerException from !!.
    ScriptingSingleModelTask::class.java -> ScriptingSingleModelTask(model!!, elements, category, options, version, currentDatabase, currentSchema)
    // A native definition task takes no category, current database, schema or correspondence, so
    // changes to those in the builder are dropped.
    ScriptingNativeDefinitionTask::class.java -> ScriptingNativeDefinitionTask(model!!, elements, options, version)
    else -> ScriptingAlterTask(sourceModel!!, model!!, correspondence, options, version, currentDatabase, currentSchema)
  }

  /**
   * The constructor is private and of passes only the three model task classes, so the else branch
   * in build is always the alter task.
   */
  companion object {
    /** A builder holding what the task holds; null for a task of the generator's own, which names no model. */
    @JvmStatic
    fun of(task: ScriptingTask): ScriptingTaskBuilder? = when (task) {
      is ScriptingSingleModelTask -> ScriptingTaskBuilder(task.javaClass, task.category, task.options, task.version, task.model, null,
                                                          task.elements, emptyList(), task.currentDatabase, task.currentSchema)
      is ScriptingNativeDefinitionTask -> ScriptingTaskBuilder(task.javaClass, task.category, task.options, task.version, task.model, null,
                                                               task.elements, emptyList(), null, null)
      is ScriptingAlterTask -> ScriptingTaskBuilder(task.javaClass, task.category, task.options, task.version, task.targetModel, task.sourceModel,
                                                    emptyList(), task.correspondence, task.currentDatabase, task.currentSchema)
      is ScriptingInternalTask -> null
    }
  }
}
