// Plain stand-in for the host IDE platform class com.intellij.codeInsight.completion.PrefixMatcher, written from the project's callers.
package com.intellij.codeInsight.completion;

import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/** Which names completion offers for what was typed: here, those that start with it, ignoring case. */
public class PrefixMatcher {
  private final String myPrefix;

  public PrefixMatcher(@NotNull String prefix) {
    myPrefix = prefix;
  }

  /**
   * Case-blind start match here; the platform's PrefixMatcher is abstract.
   */
  public boolean prefixMatches(@NotNull String name) {
    return name.toLowerCase(Locale.ROOT).startsWith(myPrefix.toLowerCase(Locale.ROOT));
  }
}
