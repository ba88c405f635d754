package com.intellij.database.view.ui;

import com.intellij.util.ui.JBUI;

import javax.swing.border.Border;

/** The look that the database tools' panels share. */
public final class DsUiDefaults {
  /** Around a panel's content. */
  public static final Border DEFAULT_PANEL_BORDER = JBUI.Borders.empty(8, 8, 8, 8);

  /**
   * Holds constants only; no instances are made.
   */
  private DsUiDefaults() {
  }
}
