// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.application;

import org.jetbrains.annotations.NotNull;

/** Which modal dialogs a queued UI task may run under; here there is the one default state. */
public final class ModalityState {
  private static final ModalityState DEFAULT = new ModalityState();

  private ModalityState() {
  }

  public static @NotNull ModalityState defaultModalityState() {
    return DEFAULT;
  }
}
