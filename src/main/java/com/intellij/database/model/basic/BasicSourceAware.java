package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

import com.intellij.database.model.properties.SourceError;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** An element with source text: a view, a routine, a trigger. */
public interface BasicSourceAware extends BasicElement {
  int getSourceTextLength();
  /** The source text as the introspector read it; null when not read. */
  default @Nullable com.intellij.database.script.CompositeText getSourceText() {
    return null;
  }
  boolean isInvalid();
  boolean isObfuscated();
  boolean isWithDebugInfo();
  @NotNull List<SourceError> getErrors();
}
