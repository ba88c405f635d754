// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.application;

/** Gives the running host program; the command-line host runs outside unit-test mode. */
public final class ApplicationManager {
  private static final Application APPLICATION = () -> false;

  private ApplicationManager() {
  }

  public static Application getApplication() {
    return APPLICATION;
  }
}
