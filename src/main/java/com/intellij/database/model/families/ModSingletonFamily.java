package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;
import org.jetbrains.annotations.NotNull;

/** A family of one element, like the root of a model. */
public interface ModSingletonFamily<E extends BasicModElement> extends ModFamily<E> {
  /** The one element of the family, added with default properties when the family is empty. */
  <T extends E> @NotNull T createOrGet();
}
