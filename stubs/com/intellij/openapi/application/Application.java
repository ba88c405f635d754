// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.application;

/** The running host program. */
public interface Application {
  boolean isUnitTestMode();
}
