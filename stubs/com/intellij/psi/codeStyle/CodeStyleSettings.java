// Plain stand-in for the host IDE platform class com.intellij.psi.codeStyle.CodeStyleSettings.
package com.intellij.psi.codeStyle;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/** A code style: per language, the settings objects of that language, made on first use. */
public class CodeStyleSettings {
  private static final CodeStyleSettings DEFAULTS = new CodeStyleSettings();
  private final Map<Object, Object> myCustom = new HashMap<>();

  /** The default code style, the one a project without its own uses. */
  public static @NotNull CodeStyleSettings getDefaults() {
    return DEFAULTS;
  }

  /** The settings of {@code key} (a language's settings class), made by {@code factory} the first time. */
  @SuppressWarnings("unchecked")
  public synchronized <T> @NotNull T getCustomSettings(@NotNull Object key, @NotNull Supplier<? extends T> factory) {
    return (T)myCustom.computeIfAbsent(key, k -> factory.get());
  }
}
