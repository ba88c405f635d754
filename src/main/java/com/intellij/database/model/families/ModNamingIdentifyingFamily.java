package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

/** A naming family whose elements are also found by their object id. */
public interface ModNamingIdentifyingFamily<E extends BasicModElement> extends ModNamingFamily<E>, IdentifyingFamily<E> {
}
