package com.intellij.database.script.generator

import com.intellij.openapi.project.Project

/** A DBMS's script generator: writes the scripts of scripting tasks on that DBMS's models. */
interface ScriptGenerator {
  /**
   * Writes the whole script of one task per call.
   */
  fun makeScript(project: Project, task: ScriptingTask): ScriptingResult
}
