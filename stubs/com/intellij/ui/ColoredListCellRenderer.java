// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ui;

import org.jetbrains.annotations.NotNull;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** A list cell drawn from text fragments (each in its attributes' style) and an icon, set by {@link #customizeCellRenderer}. */
public abstract class ColoredListCellRenderer<T> extends JLabel implements ListCellRenderer<T> {
  private final StringBuilder myHtml = new StringBuilder();

  protected abstract void customizeCellRenderer(@NotNull JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus);

  @Override
  public Component getListCellRendererComponent(JList<? extends T> list, T value, int index, boolean selected, boolean hasFocus) {
    myHtml.setLength(0);
    setIcon(null);
    setOpaque(true);
    setBackground(selected ? list.getSelectionBackground() : list.getBackground());
    setForeground(selected ? list.getSelectionForeground() : list.getForeground());
    customizeCellRenderer(list, value, index, selected, hasFocus);
    // The fragments are drawn as Swing HTML here, unlike the platform, which paints each fragment
    // itself and reads no HTML.
    setText("<html>" + myHtml + "</html>");
    return this;
  }

  public void append(@NotNull String fragment) {
    append(fragment, SimpleTextAttributes.REGULAR_ATTRIBUTES);
  }

  public void append(@NotNull String fragment, @NotNull SimpleTextAttributes attributes) {
    String text = fragment.replace("&", "&amp;").replace("<", "&lt;");
    if (attributes.getFgColor() != null) text = "<font color='#" + Integer.toHexString(attributes.getFgColor().getRGB() & 0xFFFFFF) + "'>" + text + "</font>";
    if ((attributes.getStyle() & Font.BOLD) != 0) text = "<b>" + text + "</b>";
    if ((attributes.getStyle() & Font.ITALIC) != 0) text = "<i>" + text + "</i>";
    myHtml.append(text);
  }

  /** The fragment after a gap of padding pixels; the alignment is kept for the host's signature. */
  public void append(@NotNull String fragment, @NotNull SimpleTextAttributes attributes, int padding, int alignment) {
    myHtml.append("<span style='margin-left:").append(padding).append("px'>&nbsp;</span>");
    append(fragment, attributes);
  }
}
