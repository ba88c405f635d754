// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.application;

import org.jetbrains.annotations.NotNull;

public final class ApplicationManager {
  private static final Application ourApplication = new Application();

  private ApplicationManager() {
  }

  public static @NotNull Application getApplication() {
    return ourApplication;
  }
}
