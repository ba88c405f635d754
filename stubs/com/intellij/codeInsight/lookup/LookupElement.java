// Plain stand-in for the host IDE platform class com.intellij.codeInsight.lookup.LookupElement, written from the project's callers.
package com.intellij.codeInsight.lookup;

import org.jetbrains.annotations.NotNull;

/** An item that completion offers: the text it puts in. */
public abstract class LookupElement {
  public abstract @NotNull String getLookupString();
}
