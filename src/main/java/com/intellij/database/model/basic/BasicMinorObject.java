package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

/** An object that belongs to another one (an index, a key, a trigger of a table): it comes and goes with it. */
public interface BasicMinorObject extends BasicNamedElement {
  /** The object this one belongs to: its parent where that lives in a schema by itself; null for one standing alone (a schema's trigger). */
  default @Nullable BasicElement getMajorObject() {
    BasicElement parent = getParent();
    // Only the direct parent is checked, not those further up; any other parent, or none, gives
    // null.
    return parent instanceof BasicSchemaObject || parent instanceof BasicMajorObject ? parent : null;
  }
}
