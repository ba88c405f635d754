package com.intellij.database.script.generator

import com.intellij.database.model.ModelTreePrinter
import com.intellij.database.util.ObjectPaths
import java.io.File
import java.io.IOException
import java.util.Properties

/** Copies of scripting tasks, and their dumps to a folder (`task.xml`). */
object ScriptingTaskSerialisation {
  /**
   * The task as it is now: its lists and the values of its options copied, so that later changes of
   * the task don't show in it (its models are the task's: a script run doesn't change them).
   */
  @JvmStatic
  fun snapshot(task: ScriptingTask): ScriptingTask {
    // A task of the generator's own has no builder and comes back as it is, its options not
    // copied.
    val builder = copyTask(task, true) ?: return task
    // copyTask has copied the option values; the lists are copied here.
    builder.elements = builder.elements.toList()
    builder.correspondence = builder.correspondence.toList()
    return builder.build()
  }

  /**
   * A builder of a task like this one; with [keepOptions] its options are the task's values (copied),
   * else every option at its default. Null for a task of the generator's own.
   */
  @JvmStatic
  fun copyTask(task: ScriptingTask, keepOptions: Boolean): ScriptingTaskBuilder? {
    val builder = ScriptingTaskBuilder.of(task) ?: return null
    // Built over the defaults rather than over the task's options, so it never reads them later.
    val options = DelegateScriptingOptions(DefaultScriptingOptions)
    // Every listed option gets the task's current value, even one at its default; an option not in
    // the list reads its default.
    if (keepOptions) ScriptingOptionStatic.all.forEach { copy(it, task.options, options) }
    builder.options = options
    return builder
  }

  private fun <T> copy(option: ScriptingOption<T>, from: ScriptingOptions, to: DelegateScriptingOptions) = to.set(option, from[option])

  /**
   * Writes the task into `task.xml` of the folder, a properties file in XML: its kind, DBMS,
   * category, server version, the current database and schema by path, the values of the options
   * that aren't at their default, and the element tree of each model. Gives the file.
   */
  @JvmStatic
  @Throws(IOException::class)
  fun dumpTask(dir: File, task: ScriptingTask): File {
    val properties = Properties()
    // The simple class name, e.g. ScriptingAlterTask.
    properties["kind"] = task.javaClass.simpleName
    properties["dbms"] = task.dbms.name
    properties["category"] = task.category.name
    properties["version"] = task.version.toString()
    // Written as paths, since only text goes into the file.
    task.currentDatabase?.let { properties["currentDatabase"] = ObjectPaths.of(it).displayName }
    task.currentSchema?.let { properties["currentSchema"] = ObjectPaths.of(it).displayName }
    for (option in ScriptingOptionStatic.all) {
      val value = task.options[option]
      // Only values that differ from the default by equals are written; a null value is written as
      // "null".
      if (value != option.defaultValue) properties["option." + option.name] = value.toString()
    }
    when (task) {
      is ScriptingAlterTask -> {
        // An alter task has two models; every other task dumps its one model, an internal task
        // none.
        properties["sourceModel"] = ModelTreePrinter.print(task.sourceModel)
        properties["targetModel"] = ModelTreePrinter.print(task.targetModel)
      }
      else -> task.getAnyModel()?.let { properties["model"] = ModelTreePrinter.print(it) }
    }
    val file = File(dir, "task.xml")
    // storeToXML leaves the stream open; use closes it, even when writing fails.
    file.outputStream().use { properties.storeToXML(it, "scripting task") }
    return file
  }

  /**
   * Reads a task that [dumpTask] wrote into the folder. The dump keeps the models as their element
   * trees for reading; a model can't be made again from them here, so this fails once the file is read.
   */
  @JvmStatic
  @Throws(IOException::class)
  fun loadTask(dir: File): ScriptingTaskBuilder {
    val properties = Properties()
    File(dir, "task.xml").inputStream().use { properties.loadFromXML(it) }
    // Always throws once the file is read; a missing or malformed file throws first, from opening
    // or from loadFromXML.
    throw IOException("${properties["kind"]} of ${properties["dbms"]} in $dir: its models can't be made again from the dump")
  }
}
