package com.intellij.database.dialects.base.generator

/** Whether the code style asks every name of the context's script to be quoted. */
val ScriptingContext.forceQuoting: Boolean
  get() = ScriptingFun.getForceQuoting(this)
