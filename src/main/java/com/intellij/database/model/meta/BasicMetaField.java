package com.intellij.database.model.meta;

import com.intellij.database.model.basic.BasicElement;

/** One field of an element kind as a property sheet lists it: a property or a reference, by its id. */
public interface BasicMetaField<E extends BasicElement> extends BasicMetaMember {
}
