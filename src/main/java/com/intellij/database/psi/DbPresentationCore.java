package com.intellij.database.psi;

import com.intellij.ui.SimpleTextAttributes;

import org.jetbrains.annotations.NotNull;

import java.awt.Font;

/** What the database tree shows beside an object's name. */
public final class DbPresentationCore {
  /** The attributes of the info text after a name (a sequence's range, a synonym's target …). */
  public static final SimpleTextAttributes INFO_ATTRS = new SimpleTextAttributes(Font.ITALIC);

  /**
   * Holds only constants and static helpers and is never instantiated.
   */
  private DbPresentationCore() {
  }

  /** The arrow that leads from an object to what it points to. */
  public static @NotNull String arrow() {
    // The escape is U+2192, RIGHTWARDS ARROW.
    return "\u2192";
  }
}
