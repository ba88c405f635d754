package com.intellij.sql.psi.stubs;

import org.jetbrains.annotations.Nullable;

/** An element that an index of SQL files may hold as a stub instead of its tree. */
public interface SqlStubbedElement {
  /** The stub while the tree isn't loaded; null once it is. */
  @Nullable SqlDefinitionStub<?> getGreenStub();

  /** The stub of the element: its green stub, the only one an index keeps here. */
  default @Nullable SqlDefinitionStub<?> getStub() {
    // The green stub is returned, so null once the tree is loaded.
    return getGreenStub();
  }
}
