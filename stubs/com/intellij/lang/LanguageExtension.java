// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Extensions of a point, one per language, as registered for it. */
public class LanguageExtension<T> {
  private final Map<String, T> myExtensions = new ConcurrentHashMap<>();

  public LanguageExtension(String epName) {
    // extensions are registered by the host's code (addExplicitExtension), not read under the point's name
  }

  /** Registers the extension of a language. */
  public void addExplicitExtension(Language language, T extension) {
    myExtensions.put(language.getID(), extension);
  }

  /** The extension registered for the language, or null. */
  public T forLanguage(Language language) {
    // Only the language's own id is looked up here; the platform falls back to its base languages.
    return language == null ? null : myExtensions.get(language.getID());
  }
}
