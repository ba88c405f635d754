package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

/** A family of one element, like the root of a model. */
public interface ModSingletonFamily<E extends BasicModElement> extends ModFamily<E> {
}
