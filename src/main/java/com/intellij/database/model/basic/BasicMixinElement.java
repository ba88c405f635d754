package com.intellij.database.model.basic;

import com.intellij.database.util.DasUtil;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What the model's elements share beyond their properties: the casing of their names. */
public interface BasicMixinElement {
  /** The casing of names under the element: its root's default casing; null for an element outside a model's tree. */
  static @Nullable DasUtil.CasingProvider getCasingProvider(@NotNull BasicElement element) {
    BasicElement e = element;
    while (e != null && !(e instanceof BasicRoot)) e = e.getParent();
    if (e == null) return null;
    BasicRoot root = (BasicRoot)e;
    // Kind and context are ignored: every name gets the root's default casing, read on each call.
    return (kind, context) -> root.getDefaultCasing();
  }
}
