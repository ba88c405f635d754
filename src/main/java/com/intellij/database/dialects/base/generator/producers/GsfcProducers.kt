package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.script.generator.ScriptingOptionStatic

