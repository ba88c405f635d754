package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicNamedElement}. */
public interface BasicModNamedElement extends BasicNamedElement, BasicModElement {
  /**
   * Property ids whose names match the setters below.
   */
  BasicMetaPropertyId<String> NAME = BasicMetaPropertyId.create("Name");
  BasicMetaPropertyId<Boolean> NAME_QUOTED = BasicMetaPropertyId.create("NameQuoted");
  BasicMetaPropertyId<Boolean> NAME_SCRIPTED = BasicMetaPropertyId.create("NameScripted");
  BasicMetaPropertyId<Boolean> NAME_SURROGATE = BasicMetaPropertyId.create("NameSurrogate");
  BasicMetaPropertyId<String> COMMENT = BasicMetaPropertyId.create("Comment");
  /**
   * Takes no null; setRealName turns a null into NO_NAME.
   */
  void setName(@NotNull String name);
  /** {@link #isNameQuoted()}, {@link #isNameScripted()}, {@link #isNameSurrogate()} under the names that pair them with their setters. */
  default boolean getNameQuoted() {
    return isNameQuoted();
  }
  default boolean getNameScripted() {
    return isNameScripted();
  }
  default boolean getNameSurrogate() {
    return isNameSurrogate();
  }
  void setNameQuoted(boolean nameQuoted);
  void setNameScripted(boolean nameScripted);
  void setNameSurrogate(boolean nameSurrogate);
  /**
   * Null is accepted, for an element with no comment.
   */
  void setComment(@Nullable String comment);

  /** Names the element; no name (null) is {@link com.intellij.database.model.ModelConsts#NO_NAME}. */
  default void setRealName(@Nullable String realName) {
    // setName takes no null, so a missing name is stored as NO_NAME instead.
    setName(realName == null ? com.intellij.database.model.ModelConsts.NO_NAME : realName);
  }
}
