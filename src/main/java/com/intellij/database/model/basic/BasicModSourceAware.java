/*
 * Adds the settable parts of an element with source text: the text and its length, whether it is
 * invalid, its errors, and two more flags.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.SourceError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** The changeable form of {@link BasicSourceAware}. */
public interface BasicModSourceAware extends BasicSourceAware, BasicModElement {
  /**
   * setSourceText writes this length too, so a later setSourceTextLength call replaces the length
   * it set; call them in that order when both are needed.
   */
  BasicMetaPropertyId<Integer> SOURCE_TEXT_LENGTH = BasicMetaPropertyId.create("SourceTextLength");
  BasicMetaPropertyId<Boolean> INVALID = BasicMetaPropertyId.create("Invalid");
  /**
   * The list is never null, as setErrors requires; give an empty list for no errors.
   */
  BasicMetaPropertyId<List<SourceError>> ERRORS = BasicMetaPropertyId.create("Errors");
  void setSourceTextLength(int sourceTextLength);
  /** Sets the source text, and the source text length to its length (0 for none). */
  void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText);
  void setInvalid(boolean invalid);
  void setObfuscated(boolean obfuscated);
  void setWithDebugInfo(boolean withDebugInfo);
  void setErrors(@NotNull List<SourceError> errors);
  /**
   * Property ids for the two flags written by the setters just above.
   */
  BasicMetaPropertyId<Boolean> OBFUSCATED = BasicMetaPropertyId.create("Obfuscated");
  BasicMetaPropertyId<Boolean> WITH_DEBUG_INFO = BasicMetaPropertyId.create("WithDebugInfo");
}
