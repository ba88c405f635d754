// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ide.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.prefs.Preferences;

/** Named values kept for the application from run to run (in the user's Java preferences). */
public final class PropertiesComponent {
  private static final PropertiesComponent ourInstance = new PropertiesComponent();
  private final Preferences myPreferences = Preferences.userRoot().node("dbtools");

  private PropertiesComponent() {
  }

  public static @NotNull PropertiesComponent getInstance() {
    return ourInstance;
  }

  public @Nullable String getValue(@NotNull String name) {
    return myPreferences.get(name, null);
  }

  /** Keeps the value; null takes it out. */
  public void setValue(@NotNull String name, @Nullable String value) {
    if (value == null) myPreferences.remove(name);
    else myPreferences.put(name, value);
  }
}
