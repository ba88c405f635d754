/*
 * Declares an argument of an Exasol script; getScript returns the parent script, which may be
 * null.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface ExaScriptArgument extends BasicModArgument {
  @Nullable ExaScript getParent();
  @Nullable ExaSchema getSchema_2();
  default @Nullable ExaScript getScript() {
    return getParent();
  }
}
