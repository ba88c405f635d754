// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Markers for the places user-visible text goes to. */
public final class NlsContexts {
  private NlsContexts() {
  }

  /** Text of a label or field caption. */
  @Retention(RetentionPolicy.CLASS)
  public @interface Label {
  }
}
