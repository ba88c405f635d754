package com.intellij.sql.psi;

import org.jetbrains.annotations.Nullable;

/** A name as written: plain or quoted. */
public interface SqlIdentifier extends SqlNameElement {
  /** The variable sign the name is written with (MySQL's @ or @@); null for none. */
  default @Nullable String getNamePrefix() {
    // Counts the leading @ signs: "@@version" gives "@@", "@x" gives "@", "x" gives null.
    String text = getText();
    int n = 0;
    while (n < text.length() && text.charAt(n) == '@') n++;
    return n == 0 ? null : text.substring(0, n);
  }

  /** Whether the name is written in quotes ("…", `…`, […]). */
  default boolean isQuotedIdentifier() {
    // Empty text is not quoted; otherwise only the first character is checked.
    String text = getText();
    return !text.isEmpty() && "\"`[".indexOf(text.charAt(0)) >= 0;
  }
}
