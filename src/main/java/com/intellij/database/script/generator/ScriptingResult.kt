package com.intellij.database.script.generator

/** The script a generator wrote for a task. */
class ScriptingResult(val scriptText: String)
