package com.intellij.sql.psi;

/** A name as written: plain or quoted. */
public interface SqlIdentifier extends SqlNameElement {
  /** Whether the name is written in quotes ("…", `…`, […]). */
  default boolean isQuotedIdentifier() {
    String text = getText();
    return !text.isEmpty() && "\"`[".indexOf(text.charAt(0)) >= 0;
  }
}
