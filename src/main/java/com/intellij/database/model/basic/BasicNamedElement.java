/*
 * Gives an element three name flags and a comment, which may be null.
 */
package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

/** An element with a name. */
public interface BasicNamedElement extends BasicElement {
  boolean isNameQuoted();
  boolean isNameScripted();
  boolean isNameSurrogate();
  @Nullable String getComment();
}
