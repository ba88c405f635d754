// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks what kind of user-visible text a string is. */
public final class NlsContexts {
  private NlsContexts() {
  }

  @Retention(RetentionPolicy.CLASS)
  public @interface ParsingError {
  }

  /** Text of a label or field caption. */
  @Retention(RetentionPolicy.CLASS)
  public @interface Label {
  }
}
