// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A language, known by its id; the first language made with an id is the one found by it. */
public abstract class Language {
  private static final Map<String, Language> ourLanguages = new ConcurrentHashMap<>();

  /** The language that stands for any language: of text whose language is not known. */
  public static final Language ANY = new Language("") {
  };

  private final String myId;
  private Language myBaseLanguage;

  protected Language(String id) {
    myId = id;
    ourLanguages.putIfAbsent(id, this);
  }

  /** A language of the id that is a variant of {@code base}. */
  protected Language(Language base, String id) {
    this(id);
    myBaseLanguage = base;
  }

  public Language getBaseLanguage() {
    return myBaseLanguage;
  }

  /** The language of the id, or null when none is made or the id is null. */
  public static Language findLanguageByID(String id) {
    return id == null ? null : ourLanguages.get(id);
  }

  public String getID() {
    return myId;
  }

  @Override
  public String toString() {
    return "Language: " + myId;
  }
}
