package com.intellij.database.model.meta;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.properties.BasicReference;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;

/** Functions over the metas of elements. */
public final class BasicMetaUtils {
  private BasicMetaUtils() {
  }

  /** The meta of the element's kind, typed by the element. */
  @SuppressWarnings("unchecked")
  public static @NotNull <E extends BasicElement> BasicMetaObject<E> getMetaObject(@NotNull E element) {
    // The cast is unchecked. It holds only while an element's meta describes that element's own
    // class.
    return (BasicMetaObject<E>)element.getMetaObject();
  }

  /**
   * Whether the reference {@code r1} of {@code e1} and {@code r2} of {@code e2} point to the same
   * object: both missing, or naming targets of the same name.
   */
  public static boolean isEquivalent(@NotNull BasicElement e1, @NotNull BasicElement e2, @NotNull BasicMetaReference<?, ?> meta,
                                     @Nullable BasicReference r1, @Nullable BasicReference r2) {
    if (r1 == null || r2 == null) return r1 == r2;
    if (r1.equals(r2)) return true;
    // Names come from the resolved targets first, so [main, t1] and [t1] seen from schema main
    // compare equal. A reference that doesn't resolve falls back to the name it holds.
    String n1 = r1.getName(r1.resolve(e1, meta));
    String n2 = r2.getName(r2.resolve(e2, meta));
    if (n1 == null) n1 = r1.getName();
    if (n2 == null) n2 = r2.getName();
    // Two references that give no name are never equivalent unless they were equal above.
    return n1 != null && Objects.equals(n1, n2);
  }
}
