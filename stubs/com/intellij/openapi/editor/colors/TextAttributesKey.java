// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.editor.colors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The name under which a colour scheme keeps the look of a kind of text; a key may fall back to another's look. */
public final class TextAttributesKey {
  private final String myExternalName;
  private final TextAttributesKey myFallbackAttributeKey;

  private TextAttributesKey(String externalName, TextAttributesKey fallbackAttributeKey) {
    myExternalName = externalName;
    myFallbackAttributeKey = fallbackAttributeKey;
  }

  public static @NotNull TextAttributesKey createTextAttributesKey(@NotNull String externalName) {
    // New each call and unequal by name; the platform shares one.
    return new TextAttributesKey(externalName, null);
  }

  public static @NotNull TextAttributesKey createTextAttributesKey(@NotNull String externalName,
                                                                    @Nullable TextAttributesKey fallbackAttributeKey) {
    return new TextAttributesKey(externalName, fallbackAttributeKey);
  }

  public @NotNull String getExternalName() {
    return myExternalName;
  }

  @Override
  public String toString() {
    return myExternalName;
  }
}
