package com.intellij.sql.psi.stubs;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

/** What an index of SQL files keeps of a definition: the object it defines, and properties as text. */
public interface SqlDefinitionStub<T extends BasicElement> extends SqlNamedElementStub<Object> {
  /**
   * The object the definition defines; null where the stub holds none.
   */
  @Nullable T getElement();

  /**
   * Property names mapped to their values as text.
   */
  @NotNull Map<String, String> getProperties();

  /** The type of the stub (of the element it stands for). */
  @NotNull com.intellij.psi.tree.IElementType getStubType();
}
