package com.intellij.database.dialects.oracle.introspector;

import com.intellij.database.dataSource.DbOptionProvider;
import com.intellij.openapi.util.Getter;
import com.intellij.openapi.util.Setter;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

/** An option's editor, as the Oracle fallback options of this package make it. */
public class EditorDesc<V> extends DbOptionProvider.EditorDesc<V> {
  /**
   * All three are passed to the base unchanged; none may be null.
   */
  public EditorDesc(@NotNull JComponent component, @NotNull Setter<? super V> setter, @NotNull Getter<? extends V> getter) {
    super(component, setter, getter);
  }
}
