package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

/** A family of changeable elements. */
public interface ModFamily<E extends BasicModElement> extends Family<E> {
}
