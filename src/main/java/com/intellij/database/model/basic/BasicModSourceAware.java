package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.SourceError;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** The changeable form of {@link BasicSourceAware}. */
public interface BasicModSourceAware extends BasicSourceAware, BasicModElement {
  BasicMetaPropertyId<Integer> SOURCE_TEXT_LENGTH = BasicMetaPropertyId.create("SourceTextLength");
  BasicMetaPropertyId<Boolean> INVALID = BasicMetaPropertyId.create("Invalid");
  BasicMetaPropertyId<List<SourceError>> ERRORS = BasicMetaPropertyId.create("Errors");
  void setSourceTextLength(int sourceTextLength);
  /** Keeps the source text, and its length; a model that keeps no source texts throws. */
  default void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
    throw new UnsupportedOperationException(getClass().getSimpleName() + " keeps no source text");
  }
  void setInvalid(boolean invalid);
  void setObfuscated(boolean obfuscated);
  void setWithDebugInfo(boolean withDebugInfo);
  void setErrors(@NotNull List<SourceError> errors);
  BasicMetaPropertyId<Boolean> OBFUSCATED = BasicMetaPropertyId.create("Obfuscated");
  BasicMetaPropertyId<Boolean> WITH_DEBUG_INFO = BasicMetaPropertyId.create("WithDebugInfo");
}
