// Plain stand-in for the host IDE platform class com.intellij.psi.ResolveState, written from the project's callers.
package com.intellij.psi;

import org.jetbrains.annotations.NotNull;

/** What a resolve walk carries along to the candidates it hands to a processor; the walk starts from {@link #initial()}. */
public final class ResolveState {
  private static final ResolveState INITIAL = new ResolveState();

  private ResolveState() {
  }

  public static @NotNull ResolveState initial() {
    return INITIAL;
  }
}
