package com.intellij.database.util;

import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DasUtil {
  /** The name of an element that has none. */
  public static final String NO_NAME = ModelConsts.NO_NAME;

  private DasUtil() {
  }

  /** The nearest of {@code element} (unless {@code strict}) and its parents that is a {@code type}, or null. */
  public static <T> @Nullable T getParentOfClass(@Nullable BasicElement element, @NotNull Class<T> type, boolean strict) {
    for (BasicElement e = strict && element != null ? element.getParent() : element; e != null; e = e.getParent()) {
      if (type.isInstance(e)) return type.cast(e);
    }
    return null;
  }
}
