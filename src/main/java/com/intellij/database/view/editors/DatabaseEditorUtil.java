package com.intellij.database.view.editors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.JComponent;

/** Parts of the database editors. */
public final class DatabaseEditorUtil {
  private DatabaseEditorUtil() {
  }

  /**
   * The first component beside the second, which its titled button shuts away; the first takes
   * {@code proportion} of the width. A {@code tooltip}, where given, tells what the button does.
   */
  public static @NotNull ShutSplitter createHideableSplitter(@NotNull String title, @NotNull JComponent first, @NotNull JComponent second,
                                                             @Nullable String tooltip, float proportion) {
    ShutSplitter splitter = new ShutSplitter(title, first, second, proportion);
    // The tooltip goes on the whole splitter panel, not only on its button; a null tooltip leaves
    // the panel without one.
    splitter.setToolTipText(tooltip);
    return splitter;
  }
}
