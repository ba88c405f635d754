package com.intellij.database.dataSource.validation;

import com.intellij.openapi.progress.Progressive;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/** A task with a name to show, such as the fix of a data source problem. */
public abstract class NamedProgressive implements Progressive {
  private final @Nls String myName;

  /**
   * The name is fixed at construction. It is the name that HyperText.getFixName gives for the fix.
   */
  protected NamedProgressive(@NotNull @Nls String name) {
    myName = name;
  }

  public @NotNull @Nls String getName() {
    return myName;
  }
}
