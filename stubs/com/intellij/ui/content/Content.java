// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui.content;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;
import javax.swing.JComponent;

/** A tab's content: its component, title, icon, and whether it is pinned (kept when unpinned tabs are removed). */
public final class Content {
  private final String myKey;
  private final JComponent myComponent;
  private final String myDisplayName;
  private final Icon myIcon;
  private boolean myPinnable;
  private boolean myPinned;

  public Content(@NotNull String key, @NotNull JComponent component, @NotNull String displayName, @Nullable Icon icon) {
    myKey = key;
    myComponent = component;
    myDisplayName = displayName;
    myIcon = icon;
  }

  /** The id the content is found by. */
  public @NotNull String getKey() {
    return myKey;
  }

  public @NotNull JComponent getComponent() {
    return myComponent;
  }

  public @NotNull String getDisplayName() {
    return myDisplayName;
  }

  public @Nullable Icon getIcon() {
    return myIcon;
  }

  public boolean isPinnable() {
    return myPinnable;
  }

  public void setPinnable(boolean pinnable) {
    myPinnable = pinnable;
  }

  public boolean isPinned() {
    return myPinned;
  }

  public void setPinned(boolean pinned) {
    myPinned = pinned;
  }
}
