// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.ide.projectView;

import com.intellij.ui.SimpleTextAttributes;

import javax.swing.Icon;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/** How a tree node is shown: its text parts with their attributes, its icon and a forced text colour. */
public class PresentationData {
  private final List<String> myTexts = new ArrayList<>();
  private final List<SimpleTextAttributes> myAttributes = new ArrayList<>();
  private Icon myIcon;
  private Color myForcedTextForeground;

  public void addText(String text, SimpleTextAttributes attributes) {
    myTexts.add(text);
    myAttributes.add(attributes);
  }

  public void setIcon(Icon icon) {
    myIcon = icon;
  }

  public void setForcedTextForeground(Color color) {
    myForcedTextForeground = color;
  }
}
