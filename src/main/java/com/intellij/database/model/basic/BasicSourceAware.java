package com.intellij.database.model.basic;

import com.intellij.database.model.properties.SourceError;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** An element with source text: a view, a routine, a trigger. */
public interface BasicSourceAware extends BasicElement {
  int getSourceTextLength();
  boolean isInvalid();
  boolean isObfuscated();
  boolean isWithDebugInfo();
  @NotNull List<SourceError> getErrors();
}
