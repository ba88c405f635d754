package com.intellij.database.script;

import org.jetbrains.annotations.NotNull;

/** The text of an object's source, and what kind of text it is. */
public interface CompositeText {
  enum Kind {
    /** The text as the database keeps it. */
    ORIGINAL_TEXT
  }

  @NotNull String getContent();

  @NotNull Kind getKind();
}
