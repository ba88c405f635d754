// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.lang;

/** A language, known by its id. */
public abstract class Language {
  private final String myId;

  protected Language(String id) {
    myId = id;
  }

  public String getID() {
    return myId;
  }

  @Override
  public String toString() {
    return "Language: " + myId;
  }
}
