// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.credentialStore;

import org.jetbrains.annotations.NotNull;

/** A secret, such as a user's password, that a model holds. */
public final class OneTimeString {
  private final String myValue;

  public OneTimeString(@NotNull CharSequence value) {
    myValue = value.toString();
  }

  @Override
  public String toString() {
    return myValue;
  }

  /** The text; {@code clear}: whether a one-time value is wiped after the read (the stand-in keeps it). */
  public String toString(boolean clear) {
    return myValue;
  }
}
