package com.intellij.database.script.generator

/** A DBMS's script generator: writes the scripts of scripting tasks on that DBMS's models. */
interface ScriptGenerator
