package com.intellij.database.model.basic;

import com.intellij.database.model.properties.SourceError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** An element with source text: a view, a routine, a trigger. */
public interface BasicSourceAware extends BasicElement {
  /**
   * Kept apart from the text, which may be null when none was read.
   */
  int getSourceTextLength();
  /** The source text, or null when none was read. */
  @Nullable com.intellij.database.script.CompositeText getSourceText();
  boolean isInvalid();
  boolean isObfuscated();
  boolean isWithDebugInfo();
  /**
   * Never null; an element with no errors gives an empty list.
   */
  @NotNull List<SourceError> getErrors();
}
