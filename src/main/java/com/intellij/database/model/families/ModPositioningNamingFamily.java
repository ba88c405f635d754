package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicModElement;

/** A naming family whose elements also keep their position (1, 2, ...) in it: columns, arguments. */
public interface ModPositioningNamingFamily<E extends BasicModElement> extends ModNamingFamily<E>, PositioningFamily<E> {
}
