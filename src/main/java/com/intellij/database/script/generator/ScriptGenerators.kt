package com.intellij.database.script.generator

import com.intellij.database.Dbms
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap
import java.util.function.Function

/** The script generators of the DBMSs, as the host registers them. */
object ScriptGenerators {
  private val factories = ConcurrentHashMap<Dbms, Function<Dbms, out ScriptGenerator>>()

  fun register(dbms: Dbms, factory: Function<Dbms, out ScriptGenerator>) {
    // A later registration for the same DBMS replaces the earlier one.
    factories[dbms] = factory
  }

  /** The script of the task, written by a new generator of its DBMS. */
  fun makeScript(project: Project, task: ScriptingTask): ScriptingResult {
    // A DBMS with no registered generator throws IllegalArgumentException.
    val factory = factories[task.dbms] ?: throw IllegalArgumentException("no script generator for ${task.dbms}")
    // A new generator per task; the factory gets the DBMS, so one factory can serve several.
    return factory.apply(task.dbms).makeScript(project, task)
  }
}
